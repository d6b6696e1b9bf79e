/*
 * Does for secondary buttons what the primary button scheme does, reading the secondary background
 * and foreground from a passed GymConfig or, when it is null, from the shared instance. The
 * five-view method paints the container background and applies the foreground to each non-null
 * text view and, as a color filter, to the image view. Shorter overloads forward to it with nulls
 * in the unused slots.
 */
package com.syterel.com.android.migym.util.color.schemes.button;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syterel.com.android.migym.data.business.GymConfig;

public class SecondaryButtonColorScheme {

    /**
     * Null falls back to GymConfig.getInstance() on every call rather than a cached copy.
     */
    public static int getSecondaryButtonBackgroundColor(GymConfig passedGymConfig) {
        GymConfig gymConfig = passedGymConfig != null ? passedGymConfig :GymConfig.getInstance();
        return gymConfig.getSecondaryButtonBackground();
    }

    public static int getSecondaryButtonForegroundColor(GymConfig passedGymConfig) {
        GymConfig gymConfig = passedGymConfig != null ? passedGymConfig : GymConfig.getInstance();
        return gymConfig.getSecondaryButtonForeground();
    }

    /**
     * Both colors are read before any view is touched, so every view takes its colors from the
     * same config; null views are skipped.
     */
    public static void setSecondaryBackgroundColorSchemeForTheView(View view, TextView textView1, TextView textView2, TextView textView3, ImageView imageView, GymConfig gymConfig) {
        int colorForBackgroundView = getSecondaryButtonBackgroundColor(gymConfig);
        int colorForForegroundView = getSecondaryButtonForegroundColor(gymConfig);
        if (view != null) {view.setBackgroundColor(colorForBackgroundView);}
        if (textView1 != null) {textView1.setTextColor(colorForForegroundView);}
        if (textView2 != null) {textView2.setTextColor(colorForForegroundView);}
        if (textView3 != null) {textView3.setTextColor(colorForForegroundView);}
        if (imageView != null) {imageView.setColorFilter(colorForForegroundView);}
    }

    public static void setSecondaryBackgroundColorSchemeForTheView(View view, TextView textView1, GymConfig gymConfig) {
        setSecondaryBackgroundColorSchemeForTheView(view, textView1, null, null, null, gymConfig);

    }

    public static void setSecondaryBackgroundColorSchemeForTheView(View view, TextView textView1, TextView textView2, GymConfig gymConfig) {
        setSecondaryBackgroundColorSchemeForTheView(view, textView1, textView2, null, null, gymConfig);
    }

    /**
     * A bare null as the third argument is ambiguous with the two-TextView overload and must be
     * cast.
     */
    public static void setSecondaryBackgroundColorSchemeForTheView(View view, TextView textView1, ImageView imageView, GymConfig gymConfig) {
        setSecondaryBackgroundColorSchemeForTheView(view, textView1, null, null, imageView, gymConfig);
    }


    public static void setSecondaryBackgroundColorSchemeForTheView(View view, TextView textView1, TextView textView2, TextView textView3, GymConfig gymConfig) {
        setSecondaryBackgroundColorSchemeForTheView(view, textView1, textView2, textView3, null, gymConfig);
    }
}
