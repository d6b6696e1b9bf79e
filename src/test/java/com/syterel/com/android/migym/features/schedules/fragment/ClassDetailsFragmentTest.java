/*
 * Tests the class details page for a logged-in member: joining and leaving a waitlist on a full
 * class, the favourite stars, the purchase path of a paid class, booking with a class package, and
 * the login page shown to a logged-out member. setUp runs start(), logs alex.morgan in and opens
 * the schedules, so the classes are stored before any findEvent call. After each page's request,
 * the test reads the booking status back from MiGymRepository, so the stored event and not only
 * the screen proves the outcome.
 */
package com.syterel.com.android.migym.features.schedules.fragment;

import static com.syterel.com.android.migym.AppRunner.await;
import static com.syterel.com.android.migym.features.schedules.ScheduleTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Event;
import com.syterel.com.android.migym.features.base.application.MiGymApplication;
import com.syterel.com.android.migym.features.schedules.activities.ReservationBaseActivity;
import com.syterel.com.android.migym.features.schedules.service.BookClassService;
import com.syterel.com.migym.memberme.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The favourite stars, waitlist, paid classes and class packages on a class's details (JOBS.md 6,
 * 7, 9) against the API stand-in, for a member logged in to the booking system.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MiGymApplication.class)
public class ClassDetailsFragmentTest {

    /**
     * The context from start(), used for strings and repository lookups.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = start();
        login("alex.morgan", "Passw0rd!");
        // Opening the schedules stores the gym's classes, which findEvent then reads from the
        // repository.
        openSchedules();
    }

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void aFullClassOffersTheWaitlistWhichTheMemberJoinsAndLeaves() throws Exception {
        // Another member takes the last spot of a Spin Express class.
        Event spin = findEvent("Spin Express", "BOOKABLE", 1);
        // A second member takes the single free spot of the class found with exactly 1 available,
        // which leaves the class full for alex.morgan.
        login("lee.chen", "lee-2024");
        AtomicReference<Object> booked = new AtomicReference<>();
        BookClassService bookClassService = new BookClassService(context);
        // The observer stores whatever the service reports, and any non-null value ends the wait
        // below.
        bookClassService.addObserver((observable, data) -> booked.set(data));
        bookClassService.bookClass(spin.getEventId(), GYM);
        await(() -> booked.get() != null);
        // Switching back to the first member; login() waits until that member's new token is
        // stored.
        login("alex.morgan", "Passw0rd!");

        Fragment details = awaitPage(openClass(spin), "ClassDetailsFragment");
        click(details, R.id.button_add_to_waitlist);
        // The done button showing marks the end of the waitlist request. The toast puts the class
        // name in place of {1}.
        await(() -> isShown(details, R.id.button_done));
        assertEquals(context.getString(R.string.succesfully_added_to_waitlist).replace("{1}", "Spin Express"), toastText());
        // The event is read again by unique id, so the status checked is the one stored after the
        // response.
        assertEquals("WAITLISTED", MiGymRepository.getInstance(context).getSelectedEvent(spin.getUniqueId()).getEventBookingStatus());

        // Opened again, the class offers to leave the waitlist, after a confirmation.
        Fragment again = awaitPage(openClass(spin), "ClassDetailsFragment");
        click(again, R.id.button_remove_from_waitlist);
        // Leaving asks for confirmation first. The confirmation is the latest dialog, and its
        // positive button sends the request.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> context.getString(R.string.succesfully_removed_from_waitlist).replace("{1}", "Spin Express").equals(toastText()));
        // After leaving, the status is WAITLIST_AVAILABLE rather than BOOKABLE, because the other
        // member still holds the spot.
        assertEquals("WAITLIST_AVAILABLE", MiGymRepository.getInstance(context).getSelectedEvent(spin.getUniqueId()).getEventBookingStatus());

        // The toolbar's back arrow leaves the class.
        again.getView().findViewById(R.id.nav_icon).performClick();
        // The nav icon finishes the reservation activity that hosts the page.
        assertTrue(again.requireActivity().isFinishing());
    }

    @Test
    public void aPaidClassLeadsToThePurchasePageAndAPackageClassBooksWithTheChosenPackage() throws Exception {
        ReservationBaseActivity paid = openClass(findEvent("Personal Training Intro", "BOOKABLE", -1));
        Fragment details = awaitPage(paid, "ClassDetailsFragment");
        // Neither the class nor its instructor is a favourite yet: both stars show unfilled, and a
        // tap fills each.
        for (int star : new int[]{R.id.image_view_favorite_class_indicator, R.id.image_view_favorite_instructor_indicator}) {
            // Each star is checked through the resource its drawable was created from: the
            // unfilled star before the click and the filled star after it.
            ImageView view = details.getView().findViewById(star);
            assertEquals(R.drawable.favorite_star_unfilled_depressed, shadowOf(view.getDrawable()).getCreatedFromResId());
            view.performClick();
            assertEquals(R.drawable.favorite_star_filled, shadowOf(view.getDrawable()).getCreatedFromResId());
        }
        click(details, R.id.button_book_it);
        // The paid class leads to the membership-required page instead of the confirmation, and
        // that page names the class.
        Fragment purchase = awaitPage(paid, "MembershipRequiredMessageFragment");
        assertEquals("Personal Training Intro", text(purchase, R.id.text_purchase_message_class_name));
        click(purchase, R.id.btn_purchase_message_website);
        // The website button shows a dialog fragment tagged "dialog", which is awaited before its
        // WebView is read.
        await(() -> paid.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        // An alert of the reservation page is answered, so its script goes on.
        WebView page = ((DialogFragment) paid.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().findViewById(R.id.web_view_reserve_web);
        AtomicBoolean answered = new AtomicBoolean();
        // onJsAlert is called directly with a JsResult whose callback sets answered. The flag
        // turns true only if the client confirms or cancels the result.
        shadowOf(page).getWebChromeClient().onJsAlert(page, "", "Reserved", new JsResult(result -> answered.set(true)));
        assertTrue(answered.get());

        Event pilates = findEvent("Reformer Pilates", "BOOKABLE", -1);
        ReservationBaseActivity reservation = openClass(pilates);
        click(awaitPage(reservation, "ClassDetailsFragment"), R.id.button_book_it);
        // A class sold by package goes to the package list. The member's one package shows with 2
        // left, and tapping its row books the class with it.
        Fragment packages = awaitPage(reservation, "PackageDetailsFragment");
        RecyclerView list = packages.getView().findViewById(R.id.package_recycler_view);
        assertEquals(List.of("Pilates 5-Class Pack"), texts(list, R.id.package_name));
        assertEquals(List.of("2 left"), texts(list, R.id.count));
        row(list, 0).performClick();
        Fragment confirmation = awaitPage(reservation, "ConfirmReservationFragment");
        assertEquals("Reformer Pilates", text(confirmation, R.id.text_view_confirm_class_name));
        // The stored status BOOKED confirms that the booking went through with the chosen package.
        assertEquals("BOOKED", MiGymRepository.getInstance(context).getSelectedEvent(pilates.getUniqueId()).getEventBookingStatus());

    }

    @Test
    public void bookItTakesALoggedOutMemberToTheLoginWhereLoginIsNotRequiredFirst() throws Exception {
        // A copy of the stored features, with login_enabled set to false, is given to GymConfig,
        // so the stored map itself stays unchanged.
        Map<String, String> features = new HashMap<>(MiGymRepository.getInstance(context).getChainFeatures(GYM));
        features.put("login_enabled", "false");
        GymConfig.getInstance().setLocationFeatures(features);
        // Clearing the booking-system user for gym 101 leaves the member logged out for this
        // class.
        Preferences.clearEZFacilityUserFromPreference(GYM, context);
        ReservationBaseActivity reservation = openClass(findEvent("Morning Vinyasa", "BOOKABLE", -1));
        click(awaitPage(reservation, "ClassDetailsFragment"), R.id.button_book_it);
        // awaitPage acts as the assertion here: the test passes once LoginFragment is resumed.
        awaitPage(reservation, "LoginFragment");
    }
}
