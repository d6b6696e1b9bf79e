/*
 * Exercises the Schedules screen with the data start() prepares: the date-grouped list with its
 * category tabs and time filter, and a booking from a schedule row through My Bookings to
 * cancellation. It also checks the day picker's week fragments across a recreate. setUp and
 * tearDown wrap each test in start() and stop(), so every test begins from a new repository. Rows
 * are read through row() and texts(), which bind each adapter position directly. Headers therefore
 * appear as null titles, which distinct() removes before comparing.
 */
package com.syterel.com.android.migym.features.schedules.activities;

import static com.syterel.com.android.migym.AppRunner.await;
import static com.syterel.com.android.migym.features.schedules.ScheduleTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.room.entity.Event;
import com.syterel.com.android.migym.features.base.application.MiGymApplication;
import com.syterel.com.android.migym.features.schedules.adapter.EventByDateRecyclerAdapter;
import com.syterel.com.android.migym.features.schedules.fragment.DaySelectFragment;
import com.syterel.com.android.migym.util.datetime.DateTimeUtil;
import com.syterel.com.migym.memberme.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Schedules (JOBS.md 5) and, from a class on it, details, booking, My Bookings and cancelling
 * (JOBS.md 6, 7, 8, 11) against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MiGymApplication.class)
public class SchedulesActivityTest {

    /**
     * The application context returned by start(), used for string resources and to build intents.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = start();
    }

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void classesByDateNarrowToTheChosenCategoryAndTime() throws Exception {
        ActivityController<SchedulesActivity> controller = openSchedules();
        SchedulesActivity schedules = controller.get();
        RecyclerView list = schedules.findViewById(R.id.schedules_recycler_view);
        EventByDateRecyclerAdapter adapter = (EventByDateRecyclerAdapter) list.getAdapter();
        // Position 0 is a date header, so the list never opens with a class.
        assertTrue(adapter.isHeader(0));
        assertTrue(texts(list, R.id.text_view_event_title).containsAll(
                List.of("Morning Vinyasa", "Spin Express", "HIIT Circuit", "Reformer Pilates", "Personal Training Intro")));
        // One header per day, before that day's classes.
        Event last = findEvent("Morning Vinyasa", "BOOKABLE", -1);
        // The header position comes from the class's date. Its text must equal the formatted start
        // of that day, built from the first ten characters of the start date plus 00:00.
        int header = adapter.getPositionForDate(DateTimeUtil.getDateFromDateString(last.getStartDate()));
        assertEquals(DateTimeUtil.getStartDate(last.getStartDate().substring(0, 10) + " 00:00", schedules),
                ((TextView) row(list, header)).getText().toString());

        TabLayout tabs = schedules.findViewById(R.id.schedules_category_tabs);
        // The tabs are added once categories load, so the test waits for all six.
        await(() -> tabs.getTabCount() == 6);
        // Selecting the tab narrows the list's adapter. selectTab does nothing when no tab carries
        // the given tag.
        selectTab(tabs, "Cycling");
        assertEquals(List.of("Spin Express"), distinct(texts(list, R.id.text_view_event_title)));

        // The time filter keeps the classes of the chosen hour, in every category.
        selectTab(tabs, "");
        schedules.findViewById(R.id.positive_button).performClick();
        // The filter screen is built from the intent the schedules screen started, because
        // Robolectric only records that intent.
        TimeFilterBaseActivity timeFilter = Robolectric.buildActivity(TimeFilterBaseActivity.class, nextStarted(schedules)).setup().get();
        RecyclerView hours = timeFilter.findViewById(R.id.time_filter_recycler_view);
        // Five hour rows, where the third one (position 2) must begin with 12:00.
        assertEquals(5, hours.getAdapter().getItemCount());
        View noon = row(hours, 2);
        assertTrue(((TextView) noon.findViewById(R.id.list_item_single_label)).getText().toString().startsWith("12:00"));
        noon.performClick();
        timeFilter.findViewById(R.id.positive_button).performClick();
        assertTrue(timeFilter.isFinishing());
        // The test relies on pausing and resuming the schedules screen to make it apply the filter
        // chosen on the other screen.
        controller.pause().resume();
        assertEquals(List.of("Spin Express"), distinct(texts(list, R.id.text_view_event_title)));
        selectTab(tabs, "Yoga");
        // With only the noon hour kept, the Yoga tab has no classes left, so the empty message
        // shows.
        assertEquals(View.VISIBLE, schedules.findViewById(R.id.text_view_no_classes).getVisibility());
    }

    @Test
    public void aClassOpenedFromTheScheduleIsBookedListedAndCancelled() throws Exception {
        // Logged in first, so that the booking steps below run as alex.morgan.
        login("alex.morgan", "Passw0rd!");
        SchedulesActivity schedules = openSchedules().get();
        RecyclerView list = schedules.findViewById(R.id.schedules_recycler_view);
        Event vinyasa = findEvent("Morning Vinyasa", "BOOKABLE", -1);
        // The day's classes follow its header.
        int header = ((EventByDateRecyclerAdapter) list.getAdapter()).getPositionForDate(DateTimeUtil.getDateFromDateString(vinyasa.getStartDate()));
        List<String> titles = texts(list, R.id.text_view_event_title);
        row(list, header + titles.subList(header, titles.size()).indexOf("Morning Vinyasa")).performClick();

        // Clicking the row only records an intent, so the reservation activity is built from it.
        ReservationBaseActivity reservation = openReservation(nextStarted(schedules), "ClassDetailsFragment");
        Fragment details = awaitPage(reservation, "ClassDetailsFragment");
        // click waits for Book it to show, and then the confirmation page takes over under its own
        // tag.
        click(details, R.id.button_book_it);
        assertEquals("Morning Vinyasa", text(details, R.id.text_view_class_name));
        Fragment confirmation = awaitPage(reservation, "ConfirmReservationFragment");
        assertEquals(context.getString(R.string.schedules_confirm_booked), text(confirmation, R.id.text_view_confirm_message));
        assertEquals("Morning Vinyasa", text(confirmation, R.id.text_view_confirm_class_name));
        click(confirmation, R.id.button_confirm_done);
        // Done starts SchedulesActivity again, which is checked through the class name of the
        // component.
        assertEquals(SchedulesActivity.class.getName(), nextStarted(reservation).getComponent().getClassName());

        // My Bookings from the drawer lists it beside the member's earlier booking.
        GymConstants.isReservationsList = true;
        // The static flag set just above makes the reservation screen open on the booking list, so
        // it has to be set before the activity is built.
        ReservationBaseActivity bookings = openReservation(new Intent(context, ReservationBaseActivity.class), "ReservationList");
        RecyclerView bookingList = bookings.findViewById(R.id.booking_recycler_view);
        // Two bookings are expected: the one just made and the one the member already had.
        await(() -> bookingList.getAdapter().getItemCount() == 2);
        List<String> booked = texts(bookingList, R.id.text_view_booking_title);
        assertTrue(booked.containsAll(List.of("Morning Vinyasa", "HIIT Circuit")));

        // Its details offer the cancellation, which gives the booking up.
        row(bookingList, booked.indexOf("Morning Vinyasa")).performClick();
        Fragment bookedDetails = awaitPage(bookings, "ClassDetailsFragment");
        click(bookedDetails, R.id.button_cancel_booking);
        // The cancellation result comes back as an alert, awaited until it is an AlertDialog that
        // is showing.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(context.getString(R.string.ezfacility_booking_canceled),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // This time the list is opened through the intent extra instead of the static flag, and it
        // must now hold one booking.
        ReservationBaseActivity again = openReservation(new Intent(context, ReservationBaseActivity.class)
                .putExtra(ReservationBaseActivity.EXTRA_IS_RESERVATION_LIST, true), "ReservationList");
        RecyclerView remaining = again.findViewById(R.id.booking_recycler_view);
        await(() -> remaining.getAdapter().getItemCount() == 1);
        assertEquals(List.of("HIIT Circuit"), texts(remaining, R.id.text_view_booking_title));
    }

    @Test
    public void theDayPickerMarksOnlyTodayKeepsEachWeeksDaysAndComesBackWhenTurned() throws Exception {
        ActivityController<SchedulesActivity> controller = openSchedules();
        // Today's day of the month both marks the day that has a class and builds a date with the
        // same day number in another month's week.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        List<Date> picked = new ArrayList<>();
        // Both callbacks add to picked, so its size shows how many fragments made a selection when
        // they were shown.
        DaySelectFragment.DaySelectInterface listener = new DaySelectFragment.DaySelectInterface() {
            @Override
            public void didSelectLabelForDate(TextView label, Date date) {
                picked.add(date);
            }

            @Override
            public void firstSelectedLabelForDate(TextView label, Date date) {
                picked.add(date);
            }
        };
        // This week with a class today, then a week of another month with none.
        DaySelectFragment thisWeek = DaySelectFragment.newInstance(new Date(), DaySelectFragment.DayRelation.NO_START_NO_END, listener, Set.of(String.valueOf(today)), true);
        DaySelectFragment otherMonth = DaySelectFragment.newInstance(new GregorianCalendar(2020, Calendar.JANUARY, today).getTime(),
                DaySelectFragment.DayRelation.NO_START_NO_END, listener, Set.of(), false);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, thisWeek, "thisWeek")
                .add(android.R.id.content, otherMonth, "otherMonth").commitNow();
        // Only the current week makes a first selection, so the other month's week adds nothing
        // and picked has one entry.
        assertEquals(1, picked.size());
        assertFalse(otherMonth.isCurrentWeek());
        // The today tag is absent from a week outside the current one.
        assertNull(otherMonth.getView().findViewWithTag("tag_date_is_today"));

        // Turned, the screen builds each week again from what it was made with: today, with its class.
        controller.recreate();
        // Found again by its tag after recreate, the restored fragment must still mark today and
        // keep that label clickable.
        DaySelectFragment restored = (DaySelectFragment) controller.get().getSupportFragmentManager().findFragmentByTag("thisWeek");
        assertTrue(restored.getView().findViewWithTag("tag_date_is_today").hasOnClickListeners());
    }

    /**
     * Selects every tab whose tag equals category. The comparison is made from the category side,
     * so a tab with a null tag is simply skipped.
     */
    private static void selectTab(TabLayout tabs, String category) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (category.equals(tabs.getTabAt(i).getTag())) {
                tabs.getTabAt(i).select();
            }
        }
    }

    /**
     * Drops null header texts and repeated titles while keeping the first-seen order, so a class
     * that recurs on several days compares as one title.
     */
    private static List<String> distinct(List<String> texts) {
        return texts.stream().filter(Objects::nonNull).distinct().toList();
    }
}
