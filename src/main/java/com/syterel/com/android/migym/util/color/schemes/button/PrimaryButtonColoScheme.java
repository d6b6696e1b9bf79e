/*
 * Colors primary buttons from GymConfig, using a caller-supplied config or the shared instance
 * when that argument is null. The five-view method resolves both colors once. It then paints the
 * container background and gives each non-null text view and the image view the foreground color.
 * Every shorter overload forwards to it with null in the unused slots.
 */
package com.syterel.com.android.migym.util.color.schemes.button;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syterel.com.android.migym.data.business.GymConfig;

public class PrimaryButtonColoScheme {

    /**
     * The config is resolved on each call, so callers may pass an explicit config, or pass null to
     * read GymConfig.getInstance() at that moment.
     */
    public static int getPrimaryButtonBackgroundColor(GymConfig passedGymConfig) {
        GymConfig gymConfig = passedGymConfig != null ? passedGymConfig :GymConfig.getInstance();
        return gymConfig.getPrimaryButtonBackground();
    }

    public static int getPrimaryButtonForegroundColor(GymConfig passedGymConfig) {
        GymConfig gymConfig = passedGymConfig != null ? passedGymConfig : GymConfig.getInstance();
        return gymConfig.getPrimaryButtonForeground();
    }

    /**
     * Any view argument may be null and is then skipped. The image view is tinted through a color
     * filter rather than a text color, so its drawable takes the foreground color.
     */
    public static void setPrimaryBackgroundColorSchemeForTheView(View view, TextView textView1, TextView textView2, TextView textView3, ImageView imageView, GymConfig passedGymConfig) {
        int colorForBackgroundView = getPrimaryButtonBackgroundColor(passedGymConfig);
        int colorForForegroundView = getPrimaryButtonForegroundColor(passedGymConfig);
        if (view != null) {view.setBackgroundColor(colorForBackgroundView);}
        if (textView1 != null) {textView1.setTextColor(colorForForegroundView);}
        if (textView2 != null) {textView2.setTextColor(colorForForegroundView);}
        if (textView3 != null) {textView3.setTextColor(colorForForegroundView);}
        if (imageView != null) {imageView.setColorFilter(colorForForegroundView);}
    }

    public static void setPrimaryBackgroundColorSchemeForTheView(View view, TextView textView1, GymConfig passedGymConfig) {
        setPrimaryBackgroundColorSchemeForTheView(view, textView1, null, null, null, passedGymConfig);

    }

    public static void setPrimaryBackgroundColorSchemeForTheView(View view, TextView textView1, TextView textView2, GymConfig passedGymConfig) {
        setPrimaryBackgroundColorSchemeForTheView(view, textView1, textView2, null, null, passedGymConfig);
    }

    /**
     * This overload and the two-TextView one differ only in the third parameter's type, so passing
     * a bare null there is a compile-time ambiguity and needs a cast.
     */
    public static void setPrimaryBackgroundColorSchemeForTheView(View view, TextView textView1, ImageView imageView, GymConfig passedGymConfig) {
        setPrimaryBackgroundColorSchemeForTheView(view, textView1, null, null, imageView, passedGymConfig);
    }

    public static void setPrimaryBackgroundColorSchemeForTheView(View view, TextView textView1, TextView textView2, ImageView imageView, GymConfig passedGymConfig) {
        setPrimaryBackgroundColorSchemeForTheView(view, textView1, textView2, null, imageView, passedGymConfig);
    }

    public static void setPrimaryBackgroundColorSchemeForTheView(View view, TextView textView1, TextView textView2, TextView textView3, GymConfig passedGymConfig) {
        setPrimaryBackgroundColorSchemeForTheView(view, textView1, textView2, textView3, null, passedGymConfig);
    }
}
