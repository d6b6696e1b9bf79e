/*
 * Creates button backgrounds as GradientDrawable objects at run time, so whatever color the caller
 * passes fills them; the corner radius is converted from dp to pixels on each call.
 */
package com.syterel.com.android.migym.util.factory;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

/**
 * Builds the drawables of the app's themed views in code, since their colors come from the gym
 * configuration at run time.
 */
public class MiGymViewFactory {

    /**
     * Same corner radius as the app's edit text and outlined text backgrounds.
     */
    private static final float BUTTON_CORNER_RADIUS_DP = 4f;

    /**
     * A filled rectangle with rounded corners in the given color, for button backgrounds.
     */
    public static Drawable createColoredButtonDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        // The system display metrics are used because no context is passed in; on a screen of
        // density 2.0, the 4 dp radius becomes 8 px.
        drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                BUTTON_CORNER_RADIUS_DP, Resources.getSystem().getDisplayMetrics()));
        return drawable;
    }
}
