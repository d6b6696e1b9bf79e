/*
 * Wraps the map view of a SupportMapFragment in a frame layout, together with a transparent
 * overlay of the same size. The overlay's dispatchTouchEvent sees a touch before the map does and
 * calls the registered OnTouchListener for down and move actions. It then hands the event to
 * normal dispatch, so the map still handles it. The listener is set from outside with setListener
 * and read only when a touch arrives, so it can be set before or after the view exists.
 */
package com.syterel.com.android.migym.util.miscellaneous;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * Map fragment for a map inside a scroll view. A transparent layer over the map reports every
 * touch that goes down on or moves over the map to the listener, which can then stop the scroll
 * view from taking the gesture, so drags pan the map instead of scrolling the page.
 */
public class GoogleMapWithScrollFix extends SupportMapFragment {

    /**
     * Called when a touch goes down on, or moves over, the map.
     */
    public interface OnTouchListener {
        void onTouch();
    }

    /**
     * Null until setListener is called; while it is null, touches are not reported but still reach
     * the map.
     */
    private OnTouchListener listener;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mapView = super.onCreateView(inflater, container, savedInstanceState);

        FrameLayout layout = new FrameLayout(requireContext());
        layout.addView(mapView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added last, so it sees each touch first; it passes them all on to the map below.
        layout.addView(new TouchableWrapper(requireContext()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    public void setListener(OnTouchListener listener) {
        this.listener = listener;
    }

    private class TouchableWrapper extends FrameLayout {

        TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            int action = event.getActionMasked();
            if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) && listener != null) {
                listener.onTouch();
            }
            // The overlay has no children and is not clickable, so it does not consume the event,
            // and the frame layout offers the event to the map view beneath.
            return super.dispatchTouchEvent(event);
        }
    }
}
