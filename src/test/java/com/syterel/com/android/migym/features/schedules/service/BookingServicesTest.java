package com.syterel.com.android.migym.features.schedules.service;

import static com.syterel.com.android.migym.features.schedules.ScheduleTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Event;
import com.syterel.com.android.migym.features.schedules.model.BookClassModel;
import com.syterel.com.android.migym.features.schedules.model.BookingDetailsModel;
import com.syterel.com.android.migym.features.schedules.model.CancelDetailsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;
import java.util.Observable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * The booking services (JOBS.md 7, 8) against the API stand-in: a booking takes a spot, a cancel
 * gives it back, and a refused booking carries the server's error.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BookingServicesTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        start();
        login("alex.morgan", "Passw0rd!");
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new EventsService(activity, List.of()).getAllEventsfromAPI(List.of(), false);
        await(() -> !MiGymRepository.getInstance(activity).getScheduleEvents(GYM).isEmpty() && !GymConstants.isReadSchedulesAsyncRunning);
    }

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void aBookingTakesASpotAndItsCancelGivesItBack() throws Exception {
        Event event = findEvent("Morning Vinyasa", "BOOKABLE", -1);
        int free = details(event).getSlotsAvailable();

        BookClassService book = new BookClassService(activity);
        assertEquals("SUCCESS", ((BookClassModel) call(book, s -> book.bookClass(event.getEventId(), GYM))).getStatusCode());
        BookingDetailsModel booked = details(event);
        assertEquals(free - 1, booked.getSlotsAvailable());
        assertEquals("BOOKED", booked.getBookingStatus());

        // A second booking is refused with the server's message.
        BookClassService again = new BookClassService(activity);
        BookClassModel refused = (BookClassModel) call(again, s -> again.bookClass(event.getEventId(), GYM));
        assertTrue(refused.isErrorResponse());
        assertEquals("You are already booked into Morning Vinyasa.", refused.getErrorMessage());

        CancelClassService cancel = new CancelClassService(activity);
        CancelDetailsModel cancelled = (CancelDetailsModel) call(cancel, s -> cancel.cancelClass(event.getEventId(), GYM));
        assertFalse(cancelled.isErrorResponse());
        assertEquals("SUCCESS", cancelled.getStatusCode());
        assertEquals(free, details(event).getSlotsAvailable());
    }

    private BookingDetailsModel details(Event event) throws InterruptedException {
        BookingDetailsService service = new BookingDetailsService(activity);
        return (BookingDetailsModel) call(service, s -> service.getTheEventDetails(event.getEventId(), GYM));
    }

    /** Starts the request and waits for the service's answer. */
    private static <T extends Observable> Object call(T service, Consumer<T> request) throws InterruptedException {
        AtomicReference<Object> answer = new AtomicReference<>();
        service.addObserver((observable, data) -> answer.set(data));
        request.accept(service);
        await(() -> answer.get() != null);
        return answer.get();
    }
}
