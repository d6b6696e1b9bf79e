/*
 * Saves events built in the events API's JSON form through saveAllEventsData and reads them back
 * through the repository's queries. It checks favourite filtering, day separators, booking updates
 * and schedule replacement. Events are dated relative to today, so the expectations hold on any
 * day the tests run. setUp resets the singleton before getInstance, so each test gets a new
 * repository, and selects gym 101. Unique ids have the form eventId_gymId; event 3 at gym 101, for
 * example, is 3_101.
 */
package com.syterel.com.android.migym.data.room.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.entity.Event;
import com.syterel.com.android.migym.data.room.entity.HomeScreenImage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The repository rules that My Schedule and the class screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MiGymRepositoryTest {

    private Context context;
    private MiGymRepository repository;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        MiGymRepository.resetRepository();
        repository = MiGymRepository.getInstance(context);
        Preferences.setSelectedGymIDInPreference(context, "101");
    }

    /** My Schedule (JOBS.md 12) and its home tile: favourite locations, classes, instructors. */
    @Test
    public void favouriteEventsFollowMyScheduleAndEachDayStartsASection() throws JSONException {
        // Event 1 is yesterday and event 7 is at gym 103, outside every chosen location, so
        // neither appears in any favourite list below.
        saveEvents(List.of("101", "102"),
                event("1", "101", -1, "07:00", "Yoga", "Vinyasa", "ana"),
                event("2", "101", 1, "07:00", "Yoga", "Vinyasa", "ana"),
                event("3", "101", 1, "12:15", "Cycling", "Indoor Cycling", "ben"),
                event("4", "102", 2, "19:30", "Yoga", "Yin", "ana"),
                event("5", "101", 3, "18:00", "Strength", "HIIT", "cara"),
                event("6", "101", 3, "19:00", "Cycling", "Indoor Cycling", "ben"),
                event("7", "103", 1, "06:00", "Dance", "Zumba", "fay"));
        // With no My Schedule saved, no event is a favourite and there is no next favourite event.
        assertTrue(repository.getUserFavoriteEvents(context).isEmpty());
        assertNull(repository.getNextFavoriteEvent(context));

        // A favourite class is given as its category and subcategory joined by a newline.
        Preferences.setMyScheduleObjects(context, List.of("101"), List.of(), List.of("Cycling\nIndoor Cycling"), false);
        assertEquals(List.of("3_101", "6_101"), ids(repository.getUserFavoriteEvents(context)));
        // The next favourite is the earliest upcoming match: 3_101, tomorrow at 12:15.
        assertEquals("3_101", repository.getNextFavoriteEvent(context).getUniqueId());

        Preferences.setMyScheduleObjects(context, List.of("101", "102"), List.of("ana"), List.of("Strength\nHIIT"), false);
        List<Event> favourites = repository.getUserFavoriteEvents(context);
        // The instructor and the class combine as alternatives: events 2 and 4 match by instructor
        // ana, event 5 by HIIT. Results come in start-time order.
        assertEquals(List.of("2_101", "4_102", "5_101"), ids(favourites));
        // One separator index per change of day; the three events fall on three different days, so
        // sections start at 0, 1 and 2.
        assertEquals(List.of(0, 1, 2), repository.getFavoriteDateSeparators(favourites));

        // No favourite class or instructor: every class of the chosen locations.
        Preferences.setMyScheduleObjects(context, List.of("101"), List.of(), List.of(), false);
        favourites = repository.getUserFavoriteEvents(context);
        assertEquals(List.of("2_101", "3_101", "5_101", "6_101"), ids(favourites));
        // Events 2 and 3 share tomorrow, and 5 and 6 share day three, so sections start at 0 and
        // 2.
        assertEquals(List.of(0, 2), repository.getFavoriteDateSeparators(favourites));
    }

    /** Class details and bookings (JOBS.md 6-9): the stored status and free spots. */
    @Test
    public void eventsKeepTheirBookingStatusUntilAnUpdateOrAFreshSchedule() throws JSONException {
        JSONObject booked = event("1", "101", 1, "07:00", "Yoga", "Vinyasa", "ana")
                .put("event_booking_status", "BOOKED").put("slots_available", 3);
        saveEvents(List.of(), booked, event("2", "101", 1, "09:00", "Yoga", "Vinyasa", "ana"));
        Event event = repository.getSelectedEvent("1_101");
        assertEquals("BOOKED", event.getEventBookingStatus());
        assertEquals(3, event.getSlotsAvailable());

        // The update sets status and free spots for this one unique id only; event 2 keeps the
        // BOOKABLE default from event().
        repository.saveEventBookingStatus("1_101", "BOOKING_CANCELLED", 4);
        event = repository.getSelectedEvent("1_101");
        assertEquals("BOOKING_CANCELLED", event.getEventBookingStatus());
        assertEquals(4, event.getSlotsAvailable());
        assertEquals("BOOKABLE", repository.getSelectedEvent("2_101").getEventBookingStatus());

        // A fresh schedule of the gym replaces its stored classes.
        saveEvents(List.of(), event("2", "101", 1, "09:00", "Yoga", "Vinyasa", "ana").put("event_booking_status", "WAITLISTED"));
        // Event 1 is missing from gym 101's new schedule, so it is gone, while event 2 takes the
        // new status.
        assertNull(repository.getSelectedEvent("1_101"));
        assertEquals("WAITLISTED", repository.getSelectedEvent("2_101").getEventBookingStatus());
    }

    /** The home screen image tile (JOBS.md 2): the gym's images and the chain's. */
    @Test
    public void homeScreenImagesOfTheGymAndOfItsChainAreRead() {
        List<HomeScreenImage> images = new ArrayList<>();
        for (String gymId : List.of("101", "")) {
            HomeScreenImage image = new HomeScreenImage();
            // Ids 1 and 2 come from the list size, so each image gets a distinct id.
            image.setId(images.size() + 1);
            image.setGymId(gymId);
            image.setChainId("1");
            images.add(image);
        }
        repository.saveHomeScreenImagesData(images);
        // Both saved images are returned when reading for gym 101 in chain 1.
        assertEquals(2, repository.getAllHomeScreenImageList("101", "1").size());
    }

    private void saveEvents(List<String> favouriteGymIds, JSONObject... events) throws JSONException {
        // Wraps the events in the top-level events array that saveAllEventsData parses from a
        // string.
        repository.saveAllEventsData(new JSONObject().put("events", new JSONArray(List.of(events))).toString(),
                context, favouriteGymIds);
    }

    /** An event in the shape of the events API, starting the given number of days from today. */
    private static JSONObject event(String id, String gymId, int days, String time, String category,
                                    String subcategory, String instructor) throws JSONException {
        // LocalDate's ISO form, T and the time give a start such as yyyy-MM-ddT07:00:00. The end
        // equals the start, so every event lasts zero time.
        String start = LocalDate.now().plusDays(days) + "T" + time + ":00";
        // The title is the category plus the id, so event 1 of Yoga is "Yoga 1". Each event starts
        // BOOKABLE with 5 free spots unless the caller puts those keys again, since put replaces
        // an existing key.
        return new JSONObject().put("event_id", id).put("gym_id", gymId).put("title", category + " " + id)
                .put("start_date", start).put("end_date", start).put("category", category)
                .put("subcategory", subcategory).put("event_booking_status", "BOOKABLE").put("slots_available", 5)
                .put("bookable", true).put("instructor", new JSONObject().put("name", instructor));
    }

    private static List<String> ids(List<Event> events) {
        // Keeps the list's order, so the comparisons check order as well as membership.
        return events.stream().map(Event::getUniqueId).collect(Collectors.toList());
    }
}
