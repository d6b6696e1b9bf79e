/*
 * Sends all touch events to a ScaleGestureDetector. Its listener multiplies the stored scale by
 * each step's factor, clamps the result and applies it as the view's scaleX and scaleY around the
 * fingers' focus point. The first step of a pinch blocks the parent from intercepting.
 */
package com.syterel.com.android.migym.util.image;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that zooms with a pinch, between its normal size and three times that, around the
 * point between the fingers. While a pinch is going on the parent (e.g. a pager) doesn't take
 * the gesture.
 */
public class ImageZoom extends AppCompatImageView {

    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 3.0f;

    private final ScaleGestureDetector scaleGestureDetector;
    /**
     * Running product of the pinch factors; it starts at the normal size and carries over from one
     * pinch to the next.
     */
    private float scale = MIN_SCALE;

    public ImageZoom(Context context) {
        super(context);
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // The parent is null while the view is detached.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamped product: a scale of 2.5 times a factor of 1.5 gives 3.75, which is held
                // at 3.0; a scale of 1.0 times 0.8 stays at 1.0.
                scale = Math.max(MIN_SCALE, Math.min(scale * detector.getScaleFactor(), MAX_SCALE));
                setPivotX(detector.getFocusX());
                setPivotY(detector.getFocusY());
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    /**
     * Takes every gesture, so all of a pinch's events reach the detector.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        return true;
    }
}
