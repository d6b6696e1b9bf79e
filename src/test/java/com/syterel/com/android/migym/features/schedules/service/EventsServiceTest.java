/*
 * Runs EventsService's schedule download under the AppRunner.StandIn rule, with gym "101" selected
 * and "102" passed as a favourite, then reads the stored events back from MiGymRepository. The
 * observer callback and the GymConstants.isReadSchedulesAsyncRunning flag together mark the end of
 * the download, so both are awaited before anything is read.
 */
package com.syterel.com.android.migym.features.schedules.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.syterel.com.android.migym.AppRunner;
import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Event;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The schedule download (JOBS.md 5, 12) against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsServiceTest {

    @Rule
    public final AppRunner.StandIn standIn = new AppRunner.StandIn();

    /**
     * Holds the data last passed to the observer; it stays null until the service notifies, which
     * is what the await tests.
     */
    private final AtomicReference<Object> answer = new AtomicReference<>();

    @Test
    public void eventsOfTheSelectedAndFavouriteGymsLandInTheRepository() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Preferences.setSelectedGymIDInPreference(context, "101");

        EventsService service = new EventsService(context, List.of("102"));
        service.addObserver((observable, data) -> answer.set(data));
        service.getAllEventsfromAPI(List.of("102"), false);
        // The flag is checked as well as the callback, so a notification sent before the
        // background read has ended does not start the reads too early.
        AppRunner.await(() -> answer.get() != null && !GymConstants.isReadSchedulesAsyncRunning);

        MiGymRepository repository = MiGymRepository.getInstance(context);
        Event next = repository.getNextEvent("101");
        assertEquals("101", next.getGymId());
        // A stored event's unique id is its event id, "_" and its gym id; for example, event 7 at
        // gym "101" becomes "7_101".
        assertEquals(next.getEventId() + "_101", next.getUniqueId());
        assertEquals("102", repository.getNextEvent("102").getGymId());
        // Gym "103" was neither selected nor a favourite, so nothing is stored for it.
        assertNull(repository.getNextEvent("103"));
    }
}
