/*
 * Holds stateless schedule helpers: a bookability test that combines an event's own flags with the
 * location's booking feature, and a factory for the outlined button background.
 */
package com.syterel.com.android.migym.util.miscellaneous;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.room.entity.Event;

/**
 * Schedule rules shared by the class screens.
 */
public class ScheduleUtil {

    private ScheduleUtil() {
    }

    /**
     * An event is bookable by the gym config when it can be booked in the app or through its
     * reserve URL, and booking is enabled for the location. This is the same rule the class
     * details screen applies to a fresh server answer.
     *
     * @param gymConfig the current gym configuration
     * @param event     the event, may be null
     * @return false for a null event
     */
    public static boolean isEventBookable(GymConfig gymConfig, Event event) {
        if (event == null) {
            return false;
        }
        // Either route counts: isBookable false with a reserve URL present gives true here, while
        // a null or empty URL with isBookable false gives false.
        boolean bookableInAppOrOnline = event.isBookable() || !TextUtils.isEmpty(event.getReserveUrl());
        // The location switch overrides both routes: with booking disabled, every event is
        // unbookable, even one that has a reserve URL.
        return bookableInAppOrOnline && gymConfig.isLocationFeatureBookingEnabled();
    }

    /**
     * Outline background of the Book It style buttons: a transparent rounded rectangle with a
     * border in the given colour.
     *
     * @param color border colour
     */
    public static Drawable getBookItButtonBackground(int color) {
        // A new drawable is built on every call, so changing the state of one button's background
        // does not affect the others.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(Color.TRANSPARENT);
        background.setCornerRadius(GymConstants.BOOK_BUTTON_RADIUS);
        background.setStroke(GymConstants.BOOK_BUTTON_STROKE, color);
        return background;
    }
}
