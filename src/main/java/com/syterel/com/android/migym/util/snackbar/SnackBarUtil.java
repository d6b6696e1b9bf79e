/*
 * A single static factory that makes a Material snackbar and sets its background, message and
 * action colors; the caller adds any action and calls show.
 */
package com.syterel.com.android.migym.util.snackbar;

import android.view.View;

import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.google.android.material.snackbar.Snackbar;

/**
 * Snackbars in the app's colors.
 */
public class SnackBarUtil {

    /**
     * Makes (does not show) a snackbar on the brand color with the given text color, also used for
     * its action.
     *
     * @param duration Snackbar.LENGTH_SHORT, LENGTH_LONG, LENGTH_INDEFINITE (-2) or milliseconds
     */
    public static Snackbar getMiGymSnackBar(View view, String message, int textColor, int duration) {
        // Snackbar.make walks up from the given view to find a parent to attach to, so any view on
        // the screen can be passed.
        Snackbar snackbar = Snackbar.make(view, message, duration);
        snackbar.setBackgroundTint(MiGymColorUtil.brandColor());
        snackbar.setTextColor(textColor);
        snackbar.setActionTextColor(textColor);
        return snackbar;
    }
}
