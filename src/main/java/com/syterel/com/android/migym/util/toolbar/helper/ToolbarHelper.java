/*
 * Static helpers for toolbar title views: show and colour a TextView's text, measure its natural
 * width, build a horizontal scrolling animation for text wider than its parent, set a view's width
 * through its layout params, and hide an action bar. The width from getTextViewWidth is meant to
 * be passed to getMarqueeAnimation with the parent's width, and the helpers share no state.
 */
package com.syterel.com.android.migym.util.toolbar.helper;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.firebase.FirebaseController;

public class ToolbarHelper {

    /*A TextView / flowing text utility methods*/

    public static void setTextViewData(final TextView textView, final String title) {
        // The view is made visible before the text is set, so a view hidden earlier shows once it
        // has a title; the colour comes from the app's colour utility, not from the theme.
        textView.setVisibility(View.VISIBLE);
        textView.setTextColor(MiGymColorUtil.getBackgroundColorAsTextColorWithOverrideEnabled());
        textView.setText(title);
    }

    public static int getTextViewWidth(TextView textView) {
        // Measuring with no limit makes the view report the full width of its text rather than the
        // width a parent would allow.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return textView.getMeasuredWidth();
    }

    /*The text only scrolls when it is at least as wide as its parent*/
    public static TranslateAnimation getMarqueeAnimation(int textViewWidth,
                                                         float translatePixels, int parentWidth) {

        TranslateAnimation translateAnimation;

        // Example: text 300 px wide in a 400 px parent gets an animation that starts and ends at x
        // = 1, so it stays put. Text 600 px wide gets an animation that moves from x = 1 to
        // translatePixels.
        if (textViewWidth < parentWidth) {
            translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 1.0f,
                    Animation.ABSOLUTE, 1.0f, Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
                    0);
        } else {
            translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 1.0f,
                    Animation.ABSOLUTE, translatePixels, Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, 0);

            // One pass takes 20 s after a 2 s delay. It then restarts from the first position
            // forever at constant speed, and the fill flags keep the last frame applied.
            translateAnimation.setDuration(20000);
            translateAnimation.setStartOffset(2000);//2s
            translateAnimation.setRepeatCount(Animation.INFINITE);
            translateAnimation.setRepeatMode(Animation.RESTART);
            translateAnimation.setInterpolator(new LinearInterpolator());
            translateAnimation.setFillAfter(true);
            translateAnimation.setFillEnabled(true);
        }

        return translateAnimation;
    }

    public static ViewGroup.LayoutParams getLayoutParams(View view, int scale) {
        // The view's current params object is changed in place and returned, so the view must
        // already have params; scale is used as a width in pixels.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = scale;
        return layoutParams;
    }

    public static void hideActionBar(ActionBar mSupportActionBar) {
        if (mSupportActionBar != null) {
            // A null bar is skipped, and a failure while hiding is reported through
            // FirebaseController instead of reaching the caller.
            try {
                mSupportActionBar.hide();
            } catch (Exception ex) {
                FirebaseController.recordException(ex);
            }
        }
    }

}
