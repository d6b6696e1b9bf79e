package com.syterel.com.android.migym.features.schedules.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Event;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.api.ApiStandIn;

/**
 * The schedule download (JOBS.md 5, 12) and the server error alert (JOBS.md 24) against the API
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
// Conscrypt, which Robolectric installs first, cannot set up the JDK's TLS that the stand-in and
// HttpsURLConnection use here.
@ConscryptMode(ConscryptMode.Mode.OFF)
public class EventsServiceTest {

    private final AtomicReference<Object> answer = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        ApiStandIn.start();
        // The production base URL, as the start applies it (ToggleProductionQAController).
        ApiConstants.miGymApiBaseUrl = "https://api.fitness-platform.example/v2.5/";
        MiGymRepository.resetRepository();
        GymConstants.isReadSchedulesAsyncRunning = false;
    }

    @After
    public void tearDown() {
        ApiStandIn.stop();
    }

    @Test
    public void eventsOfTheSelectedAndFavouriteGymsLandInTheRepository() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Preferences.setSelectedGymIDInPreference(context, "101");

        fetchEvents(context, List.of("102"), false);

        MiGymRepository repository = MiGymRepository.getInstance(context);
        Event next = repository.getNextEvent("101");
        assertEquals("101", next.getGymId());
        assertEquals(next.getEventId() + "_101", next.getUniqueId());
        assertEquals("102", repository.getNextEvent("102").getGymId());
        assertNull(repository.getNextEvent("103"));

        // Only the favourite gym's classes count for My Schedule.
        Preferences.setMyScheduleObjects(context, List.of("101", "102"), List.of(), List.of(), false);
        List<Event> favourites = repository.getUserFavoriteEvents(context);
        assertTrue(favourites.size() > 1);
        for (Event event : favourites) {
            assertEquals("102", event.getGymId());
        }
    }

    @Test
    public void anUnknownGymReachesTheErrorAlert() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Preferences.setSelectedGymIDInPreference(activity, "999");

        fetchEvents(activity, List.of(), true);

        JSONObject error = new JSONObject(answer.get().toString());
        assertEquals("mg_not_found", error.getString("error_code"));
        assertEquals("Not Found", error.getString("error_title"));
        assertEquals("Unknown location: 999", error.getString("error_message"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Unknown location: 999", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Not Found", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertNull(MiGymRepository.getInstance(activity).getNextEvent("999"));
    }

    /** Fetches the events as the schedule screens do and waits until they are stored. */
    private void fetchEvents(Context context, List<String> favouriteGymIds, boolean showAlerts) throws InterruptedException {
        EventsService service = new EventsService(context, favouriteGymIds);
        service.addObserver((observable, data) -> answer.set(data));
        service.getAllEventsfromAPI(favouriteGymIds, showAlerts);
        await(() -> answer.get() != null && !GymConstants.isReadSchedulesAsyncRunning);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("no answer in time", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }
}
