package com.syterel.com.android.migym.data.room.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.entity.Event;
import com.syterel.com.android.migym.data.room.entity.Gym;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The repository rules that the home tiles, My Schedule, the location lists and the class screens
 * rest on.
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

    /** Home "next class" tile (JOBS.md 2). */
    @Test
    public void nextEventIsTheGymsFirstClassFromNowOn() throws JSONException {
        saveEvents(List.of("101"),
                event("1", "101", -1, "07:00", "Yoga", "Vinyasa", "ana"),
                event("2", "101", 2, "07:00", "Yoga", "Vinyasa", "ana"),
                event("3", "101", 1, "18:00", "Strength", "HIIT", "cara"),
                event("4", "102", 1, "06:00", "Aquatics", "", "eli"));

        Event next = repository.getNextEvent("101");
        assertEquals("3_101", next.getUniqueId());
        assertEquals("18:00", next.getStartTime());
        assertEquals("4_102", repository.getNextEvent("102").getUniqueId());
        assertNull(repository.getNextEvent("103"));
    }

    /** My Schedule (JOBS.md 12) and its home tile: favourite locations, classes, instructors. */
    @Test
    public void favouriteEventsFollowMyScheduleAndEachDayStartsASection() throws JSONException {
        saveEvents(List.of("101", "102"),
                event("1", "101", -1, "07:00", "Yoga", "Vinyasa", "ana"),
                event("2", "101", 1, "07:00", "Yoga", "Vinyasa", "ana"),
                event("3", "101", 1, "12:15", "Cycling", "Indoor Cycling", "ben"),
                event("4", "102", 2, "19:30", "Yoga", "Yin", "ana"),
                event("5", "101", 3, "18:00", "Strength", "HIIT", "cara"),
                event("6", "101", 3, "19:00", "Cycling", "Indoor Cycling", "ben"),
                event("7", "103", 1, "06:00", "Dance", "Zumba", "fay"));
        assertTrue(repository.getUserFavoriteEvents(context).isEmpty());
        assertNull(repository.getNextFavoriteEvent(context));

        Preferences.setMyScheduleObjects(context, List.of("101"), List.of(), List.of("Cycling\nIndoor Cycling"), false);
        assertEquals(List.of("3_101", "6_101"), ids(repository.getUserFavoriteEvents(context)));
        assertEquals("3_101", repository.getNextFavoriteEvent(context).getUniqueId());

        Preferences.setMyScheduleObjects(context, List.of("101", "102"), List.of("ana"), List.of("Strength\nHIIT"), false);
        List<Event> favourites = repository.getUserFavoriteEvents(context);
        assertEquals(List.of("2_101", "4_102", "5_101"), ids(favourites));
        assertEquals(List.of(0, 1, 2), repository.getFavoriteDateSeparators(favourites));

        // No favourite class or instructor: every class of the chosen locations.
        Preferences.setMyScheduleObjects(context, List.of("101"), List.of(), List.of(), false);
        favourites = repository.getUserFavoriteEvents(context);
        assertEquals(List.of("2_101", "3_101", "5_101", "6_101"), ids(favourites));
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

        repository.saveEventBookingStatus("1_101", "BOOKING_CANCELLED", 4);
        event = repository.getSelectedEvent("1_101");
        assertEquals("BOOKING_CANCELLED", event.getEventBookingStatus());
        assertEquals(4, event.getSlotsAvailable());
        assertEquals("BOOKABLE", repository.getSelectedEvent("2_101").getEventBookingStatus());

        // A fresh schedule of the gym replaces its stored classes.
        saveEvents(List.of(), event("2", "101", 1, "09:00", "Yoga", "Vinyasa", "ana").put("event_booking_status", "WAITLISTED"));
        assertNull(repository.getSelectedEvent("1_101"));
        assertEquals("WAITLISTED", repository.getSelectedEvent("2_101").getEventBookingStatus());
    }

    /** Location lists (JOBS.md 4, 13): distance in the country's unit, nearest first. */
    @Test
    public void gymsGetTheirDistanceAndSortNearestFirst() throws JSONException {
        JSONArray gyms = new JSONArray()
                .put(gym("101", 40.0, -89.0))
                .put(gym("102", 41.0, -89.0))
                .put(gym("103", 40.5, -89.0));
        assertEquals(3, repository.saveAllGymData(new JSONObject().put("gyms", gyms).toString()));
        List<Gym> stored = repository.getAllGyms("1");
        assertEquals(3, stored.size());

        GymConfig.getInstance().currentChainName("Fitness_Platform_Demo");
        repository.setGymDistance(stored, 41.0, -89.0, "US");
        List<Gym> sorted = repository.getSortGymListByDistance(stored);
        assertEquals(List.of("102", "103", "101"), sorted.stream().map(Gym::getId).collect(Collectors.toList()));
        assertEquals(0.0, sorted.get(0).getDistance(), 0.01);
        assertEquals(69.0, sorted.get(2).getDistance(), 0.5);

        repository.setGymDistance(stored, 41.0, -89.0, "DE");
        assertEquals(111.2, repository.getSortGymListByDistance(stored).get(2).getDistance(), 0.5);
    }

    /** Home tiles (JOBS.md 2): stored per gym and read back as maps, in order. */
    @Test
    public void homeTilesReadBackAsMapsInTheirOrder() {
        List<Map<String, String>> tiles = List.of(
                Map.of("tile_type", "SCHEDULE", "title", "Classes", "size", "2"),
                Map.of("tile_type", "WEBSITE", "title", "Web", "url", "https://www.fitness-platform.example"),
                Map.of("tile_type", "NOTIFICATIONS", "title", "News"));
        repository.saveAllHomeTileData(tiles, "101");
        repository.saveAllHomeTileData(List.of(Map.of("tile_type", "BARCODE", "title", "Card")), "102");
        assertEquals(tiles, repository.getAllHomeTileList("101"));

        repository.saveAllHomeTileData(tiles.subList(1, 3), "101");
        assertEquals(tiles.subList(1, 3), repository.getAllHomeTileList("101"));
        assertEquals(List.of(Map.of("tile_type", "BARCODE", "title", "Card")), repository.getAllHomeTileList("102"));
    }

    private void saveEvents(List<String> favouriteGymIds, JSONObject... events) throws JSONException {
        repository.saveAllEventsData(new JSONObject().put("events", new JSONArray(List.of(events))).toString(),
                context, favouriteGymIds);
    }

    /** An event in the shape of the events API, starting the given number of days from today. */
    private static JSONObject event(String id, String gymId, int days, String time, String category,
                                    String subcategory, String instructor) throws JSONException {
        String start = LocalDate.now().plusDays(days) + "T" + time + ":00";
        return new JSONObject().put("event_id", id).put("gym_id", gymId).put("title", category + " " + id)
                .put("start_date", start).put("end_date", start).put("category", category)
                .put("subcategory", subcategory).put("event_booking_status", "BOOKABLE").put("slots_available", 5)
                .put("bookable", true).put("instructor", new JSONObject().put("name", instructor));
    }

    private static JSONObject gym(String id, double latitude, double longitude) throws JSONException {
        return new JSONObject().put("gym_id", id).put("chain_id", "1").put("full_name", "Gym " + id)
                .put("latitude", latitude).put("longitude", longitude);
    }

    private static List<String> ids(List<Event> events) {
        return events.stream().map(Event::getUniqueId).collect(Collectors.toList());
    }
}
