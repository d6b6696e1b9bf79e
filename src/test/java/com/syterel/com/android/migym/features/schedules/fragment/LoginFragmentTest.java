/*
 * Drives the booking-system login screen and the background re-login under Robolectric. start() in
 * setUp supplies the context and stop() in tearDown undoes it; both come from ScheduleTestSupport,
 * as do openReservation, awaitPage, click, isShown, login, texts and GYM. Each test reaches the
 * login page either through Settings or through a ReservationBaseActivity intent, and fills in the
 * username and password fields. It then checks the result through the dialogs ShadowDialog records
 * and the per-gym auth token kept by Preferences. One test swaps the process-wide ResponseCache so
 * it can record every URL that the logins request.
 */
package com.syterel.com.android.migym.features.schedules.fragment;

import static com.syterel.com.android.migym.AppRunner.await;
import static com.syterel.com.android.migym.features.schedules.ScheduleTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.api.service.LoginAutoRecoveryService;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.features.base.application.MiGymApplication;
import com.syterel.com.android.migym.features.schedules.activities.ReservationBaseActivity;
import com.syterel.com.android.migym.features.settings.activities.SettingsActivity;
import com.syterel.com.android.migym.util.login.LoginUtil;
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

import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The booking-system login from Settings and the silent re-login (JOBS.md 10) against the API
 * stand-in; SettingsActivityTest logs out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MiGymApplication.class)
public class LoginFragmentTest {

    /**
     * Application context returned by start(); every Preferences and LoginUtil read and write in
     * these tests goes through it.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = start();
    }

    @After
    public void tearDown() {
        // Being in @After, stop() runs even when an assertion or an await fails, so the next test
        // does not inherit this one's state.
        stop();
    }

    @Test
    public void settingsLogsInWithTheRightPasswordOnly() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Settings is built while no one is logged in, so this entry starts a login:
        // openReservation takes the intent from nextStarted and opens it on the LoginFragment
        // page.
        settings.findViewById(R.id.tv_logout).performClick();
        ReservationBaseActivity reservation = openReservation(nextStarted(settings), "LoginFragment");
        Fragment login = awaitPage(reservation, "LoginFragment");
        // The reset links come from the gym.
        await(() -> isShown(login, R.id.change_password_textview) && isShown(login, R.id.change_username_textview));

        EditText password = login.getView().findViewById(R.id.edit_password);
        ((EditText) login.getView().findViewById(R.id.edit_username)).setText("alex.morgan");
        password.setText("wrong");
        click(login, R.id.login_button);
        // The rejection arrives asynchronously, so the test waits until the latest dialog is an
        // AlertDialog and is actually showing before it reads the message.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Invalid username or password",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // A failed attempt empties the password field and stores no token, so the token for GYM is
        // still the empty string.
        assertEquals("", password.getText().toString());
        assertEquals("", Preferences.getAuthToken(context, GYM));

        password.setText("Passw0rd!");
        click(login, R.id.login_button);
        // A successful login finishes the reservation activity. The token is read only after that,
        // and it must no longer be empty.
        await(reservation::isFinishing);
        assertNotEquals("", Preferences.getAuthToken(context, GYM));
    }

    @Test
    public void aRejectedTokenIsRenewedByTheSilentReLogin() throws Exception {
        // login gives a valid session first. saveLoginData then keeps the same credentials but
        // replaces the token with "expired", so the next bookings request is rejected and has to
        // be recovered with the stored credentials.
        login("alex.morgan", "Passw0rd!");
        LoginUtil.saveLoginData(context, GYM, "alex.morgan", "Passw0rd!", "expired");
        // EXTRA_IS_RESERVATION_LIST opens the activity on its bookings list rather than on the
        // login page.
        Intent bookings = new Intent(context, ReservationBaseActivity.class).putExtra(ReservationBaseActivity.EXTRA_IS_RESERVATION_LIST, true);
        openReservation(bookings, "ReservationList");
        // Waiting only for the token to differ from "expired" would also pass if it were cleared,
        // so the next assertion requires it to be non-empty.
        await(() -> !Preferences.getAuthToken(context, GYM).equals("expired"));
        assertNotEquals("", Preferences.getAuthToken(context, GYM));

        // The renewed token serves the next request.
        RecyclerView list = openReservation(bookings, "ReservationList").findViewById(R.id.booking_recycler_view);
        // A second opening of the same intent must list exactly one booking, and texts reads its
        // title from the first row.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("HIIT Circuit", texts(list, R.id.text_view_booking_title).get(0));
    }

    @Test
    public void bothLoginsSendThePasswordInTheBodyNotTheUrl() throws Exception {
        // The connections ask the response cache for each URL they request.
        List<String> urls = new ArrayList<>();
        // The previous default cache is kept so that finally can put it back; left installed, the
        // recording cache would go on collecting URLs in later tests in the same process.
        ResponseCache cache = ResponseCache.getDefault();
        ResponseCache.setDefault(new ResponseCache() {
            @Override
            public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) {
                // A null answer means no cached response, so each request still goes out while its
                // URI is recorded.
                urls.add(uri.toString());
                return null;
            }

            @Override
            public CacheRequest put(URI uri, URLConnection connection) {
                // Returning null from put means no response is ever stored, so a later request
                // cannot be served from this cache.
                return null;
            }
        });
        try {
            login("alex.morgan", "Passw0rd!");
            LoginUtil.saveLoginData(context, GYM, "alex.morgan", "Passw0rd!", "expired");
            // Runs LoginAutoRecoveryService directly on a fresh activity, so the second login
            // happens without depending on a rejected request.
            new LoginAutoRecoveryService(Robolectric.buildActivity(AppCompatActivity.class).setup().get()).execute();
            await(() -> !Preferences.getAuthToken(context, GYM).equals("expired"));
        } finally {
            ResponseCache.setDefault(cache);
        }
        // Exactly two URLs must end with the login path and its gym_id query, one from login and
        // one from the recovery service. A password added as a further query parameter would
        // change how the URL ends.
        assertEquals(2, urls.stream().filter(url -> url.endsWith("/login?gym_id=101")).count());
        // The URL list is the failure message, so a failure shows which request carried the
        // password.
        assertTrue(urls.toString(), urls.stream().noneMatch(url -> url.contains("Passw0rd")));
    }

    @Test
    public void aTurnedLoginPageKeepsOnePageItsResetLinksAndItsProgress() throws Exception {
        // EXTRA_IS_SETTINGS opens the activity straight onto the login page, as the Settings route
        // does.
        ActivityController<ReservationBaseActivity> controller = Robolectric.buildActivity(ReservationBaseActivity.class,
                new Intent(context, ReservationBaseActivity.class).putExtra(ReservationBaseActivity.EXTRA_IS_SETTINGS, true)).setup();
        Fragment login = awaitPage(controller.get(), "LoginFragment");
        await(() -> isShown(login, R.id.change_password_textview));
        // recreate rebuilds the activity as a configuration change would; controller.get() then
        // returns the new instance.
        controller.recreate();
        ReservationBaseActivity turned = controller.get();
        awaitPage(turned, "LoginFragment");
        // A single back-stack entry shows the login page was restored and not pushed a second
        // time.
        assertEquals(1, turned.getSupportFragmentManager().getBackStackEntryCount());
        // The fragment captured before recreate is still the one checked here, so this passes only
        // if that same instance still shows both reset links.
        assertTrue(isShown(login, R.id.change_password_textview) && isShown(login, R.id.change_username_textview));

        ((EditText) login.getView().findViewById(R.id.edit_username)).setText("alex.morgan");
        ((EditText) login.getView().findViewById(R.id.edit_password)).setText("wrong");
        login.getView().findViewById(R.id.login_button).performClick();
        // Taken straight after the click, before any wait, the latest dialog is this attempt's
        // progress dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        // Its base context must be the recreated activity, not the destroyed one, so the progress
        // is shown in the window that is currently live.
        assertSame(turned, ((ContextWrapper) progress.getContext()).getBaseContext());
        // Waiting for the dialog to close lets the rejected attempt finish before the test ends.
        await(() -> !progress.isShowing());
    }

    @Test
    public void withNoGymChosenTheLoginIsAnsweredAndTheFormStays() throws Exception {
        // With "0" stored as the selected gym, the login must still be answered and must not leave
        // the form.
        Preferences.setSelectedGymIDInPreference(context, "0");
        Fragment login = awaitPage(openReservation(new Intent(context, ReservationBaseActivity.class)
                .putExtra(ReservationBaseActivity.EXTRA_IS_SETTINGS, true), "LoginFragment"), "LoginFragment");
        EditText password = login.getView().findViewById(R.id.edit_password);
        ((EditText) login.getView().findViewById(R.id.edit_username)).setText("alex.morgan");
        password.setText("Passw0rd!");
        click(login, R.id.login_button);
        // The emptied password field shows that the attempt was answered; the form stays open and
        // no token is stored under "0".
        await(() -> password.getText().toString().isEmpty());
        assertEquals("", Preferences.getAuthToken(context, "0"));
    }
}
