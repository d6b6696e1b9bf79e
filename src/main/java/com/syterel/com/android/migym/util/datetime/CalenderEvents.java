/*
 * Builds an ACTION_INSERT intent on the calendar events URI and starts it, so the calendar app
 * opens its new-event editor prefilled from an Event. Start, end, location and description are
 * added only when present. A missing calendar app is recorded through FirebaseController instead
 * of ending the app.
 */
package com.syterel.com.android.migym.util.datetime;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Event;
import com.syterel.com.android.migym.util.firebase.FirebaseController;

import java.util.Date;

/**
 * Adds a class to the device calendar: the calendar app opens a new entry filled with the class
 * title, start and end, location and description, for the user to save.
 */
public class CalenderEvents {

    private final Context context;

    public CalenderEvents(Context context) {
        this.context = context;
    }

    /**
     * Opens the calendar's new-entry screen for the event. Start and end are read from the
     * event's stored dates ("yyyy-MM-dd HH:mm"); a date that does not parse is left out. The
     * location is the event's location name; the description is the class description, or the
     * resource name when the event has none (as for a booking built from My Bookings).
     *
     * @param event                 the class
     * @param isFromReservationPage true when the class was opened from My Bookings; the entry is
     *                              filled the same way
     */
    public void addToCalender(Event event, boolean isFromReservationPage) {
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setData(CalendarContract.Events.CONTENT_URI);
        intent.putExtra(CalendarContract.Events.TITLE, event.getTitle());

        // The stored start is turned into epoch milliseconds, as the calendar extras expect; a
        // null date leaves the extra out.
        Date begin = DateTimeUtil.getDateFromDateString(event.getStartDateInDb());
        if (begin != null) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin.getTime());
        }
        Date end = DateTimeUtil.getDateFromDateString(event.getEndDateInDb());
        if (end != null) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end.getTime());
        }

        // The location name comes from MiGymRepository for this event and is skipped when null or
        // empty.
        String location = MiGymRepository.getInstance(context).getEventLocationName(event);
        if (!TextUtils.isEmpty(location)) {
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, location);
        }

        // Example: with an empty description and the resource name "Studio 2", the entry's
        // description reads "Studio 2"; when both are empty, no description is set.
        String description = TextUtils.isEmpty(event.getEventDescription()) ? event.getResourceName() : event.getEventDescription();
        if (!TextUtils.isEmpty(description)) {
            intent.putExtra(CalendarContract.Events.DESCRIPTION, description);
        }

        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, which Android otherwise rejects.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No calendar app on the device.
            FirebaseController.recordException(e);
        }
    }
}
