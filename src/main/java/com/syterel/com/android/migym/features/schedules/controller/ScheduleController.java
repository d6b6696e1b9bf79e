/*
 * Static schedule helpers plus one static scroll state for the schedules list; the class is never
 * instantiated. The scroll state is shared by every caller in the process: it is saved and read
 * back by the schedules screen, and a reset sets it to null so the next open starts without a
 * saved position. The two checks depend only on their arguments, apart from reading the clock.
 */
package com.syterel.com.android.migym.features.schedules.controller;

import android.os.Parcelable;

/**
 * Schedule rules shared by the class screens, and the remembered scroll position of the
 * schedules list.
 */
public class ScheduleController {

    /**
     * Marker the booking system puts into the name of a cancelled class, e.g. "*Canceled-Yoga".
     */
    private static final String CANCELED_MARKER = "*Canceled-";

    /**
     * Static, so the position survives the schedules screen being recreated; the drawer and Home
     * reset it.
     */
    private static Parcelable schedulesRecyclerviewScrollState;

    /**
     * Private, as every member is static.
     */
    private ScheduleController() {
    }

    /**
     * To reset the schedules list scrolling state in memory
     */
    public static void resetSchedulesRecyclerviewScrollingState() {
        schedulesRecyclerviewScrollState = null;
    }

    /**
     * @return Scroll state of the schedules list, null when none was saved
     */
    public static Parcelable getRecyclerviewScrollState() {
        return schedulesRecyclerviewScrollState;
    }

    public static void setRecyclerviewScrollState(Parcelable scrollState) {
        schedulesRecyclerviewScrollState = scrollState;
    }

    /**
     * @param className the class name as the booking system sends it
     * @return true when the name carries the "*Canceled-" marker
     */
    public static boolean isEventCanceled(String className) {
        // Null-safe; the match is case-sensitive and may sit anywhere in the name.
        return className != null && className.contains(CANCELED_MARKER);
    }

    /**
     * A class is a waitlist class when the member is on its waitlist, or when the booking system
     * offers the waitlist and the class is full while booking is open (a zero time means no
     * limit on that side) and booking is allowed by the gym config.
     */
    public static boolean isEventWaitListAvailable(int slotsAvailable, long bookableStartTime, long bookableEndTime,
                                                   boolean isEventBookableBasedOnConfigFlag, String bookingStatus) {
        // Checked first: a member already on the waitlist counts whatever the slots, window or
        // config.
        if ("WAITLISTED".equals(bookingStatus)) {
            return true;
        }
        // One clock read serves both ends of the window. With start 0 and end 0 the window is
        // always open, while a start in the future or an end in the past closes it.
        long now = System.currentTimeMillis();
        boolean isInsideBookingWindow = (bookableStartTime == 0 || bookableStartTime <= now) && (bookableEndTime == 0 || now <= bookableEndTime);
        return "WAITLIST_AVAILABLE".equals(bookingStatus) && slotsAvailable <= 0 && isInsideBookingWindow && isEventBookableBasedOnConfigFlag;
    }
}
