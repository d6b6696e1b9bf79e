/*
 * A button created in code that takes the primary button colors once, in its constructor: a
 * rounded drawable from MiGymViewFactory and the foreground text color.
 */
package com.syterel.com.android.migym.util.button;

import android.content.Context;

import androidx.appcompat.widget.AppCompatButton;

import com.syterel.com.android.migym.util.color.schemes.button.PrimaryButtonColoScheme;
import com.syterel.com.android.migym.util.factory.MiGymViewFactory;

/**
 * Button in the gym's primary button colors: a rounded background in the primary button
 * background color and text in its foreground color.
 */
public class MiGymPrimaryButton extends AppCompatButton {

    public MiGymPrimaryButton(Context context) {
        super(context);
        // The colors are read only here, so a button keeps them if the scheme changes later.
        setBackground(MiGymViewFactory.createColoredButtonDrawable(
                PrimaryButtonColoScheme.getPrimaryButtonBackgroundColor(null)));
        setTextColor(PrimaryButtonColoScheme.getPrimaryButtonForegroundColor(null));
    }
}
