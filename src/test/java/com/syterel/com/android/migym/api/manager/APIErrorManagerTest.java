/*
 * Checks the dialogs and screens that server errors produce. It either feeds error JSON straight
 * into APIManager.processAPIResult or sends real GET requests through MiGymNetworkService to
 * ApiStandIn. Each test gets a fresh ApiStandIn and a plain AppCompatActivity as host. assertAlert
 * reads ShadowDialog's latest dialog, so each check sees the alert raised just before it. tearDown
 * clears the static is404ErrorActivityShowing flag, because while it is set, a 404 opens no error
 * screen.
 */
package com.syterel.com.android.migym.api.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.syterel.com.android.migym.AppRunner;
import com.syterel.com.android.migym.api.service.MiGymNetworkService;
import com.syterel.com.android.migym.api.util.InactiveChainOrGymUtil;
import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.features.base.activities.Error404AlertActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import standin.api.ApiStandIn;

/**
 * Server error answers (JOBS.md 24) as APIManager handles them: APIErrorManager's alert, or
 * Error404AlertActivity for a 404; an inactive chain or gym stops all further requests; a
 * rejected login token is shown when no login is stored to renew it (LoginFragmentTest renews one).
 */
@RunWith(RobolectricTestRunner.class)
public class APIErrorManagerTest {

    /**
     * A bare AppCompatActivity with no app layout, enough to host the alerts.
     */
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        ApiStandIn.start();
        // setup() takes the host through create, start and resume before any request is made.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        ApiStandIn.stop();
        GymConstants.is404ErrorActivityShowing = false;
    }

    @Test
    public void errorAnswersAreShownWithTheirTitle() throws Exception {
        // The result comes back as a JSON string with the error flag as the string "true" and the
        // error code at the top level, as the two asserts below read it.
        JSONObject flat = new JSONObject(APIManager.processAPIResult(
                "{\"error\":{\"code\":\"mg_class_full\",\"message\":{\"en\":\"This class is full.\"}}}", host, true, false, false, true));
        assertEquals("true", flat.getString(APIErrorManager.API_RESPONSE_ERROR));
        assertEquals("mg_class_full", flat.getString(APIErrorManager.ERROR_CODE));
        assertAlert("Class Full", "This class is full.");
        // An unknown code takes the forbidden-request title.
        APIManager.processAPIResult("{\"error\":{\"code\":\"mg_other\",\"message\":{\"en\":\"No.\"}}}", host, true, false, false, true);
        assertAlert("Request Not Allowed", "No.");
        // Quotes and line breaks stay part of the message.
        APIManager.processAPIResult("{\"error\":{\"code\":\"mg_class_full\",\"message\":{\"en\":\"The \\\"HIIT\\\" class\\nis full.\"}}}", host, true, false, false, true);
        assertAlert("Class Full", "The \"HIIT\" class\nis full.");
    }

    /**
     * The inactive state lasts for the process, so this test runs in a sandbox of its own (one
     * more instrumented package gives it its own class loader).
     */
    @Test
    @Config(instrumentedPackages = "com.syterel.com.android.migym.api.util")
    public void anInactiveGymIsShownAndStopsFurtherRequests() {
        APIManager.processAPIResult("{\"error\":{\"code\":\"mg_inactive_gym\",\"message\":{\"en\":\"Closed.\"}}}", host, false, false, false, true);
        assertAlert("Location Unavailable", "Closed.");
        // MiGymNetworkService starts no request while this says so.
        assertFalse(InactiveChainOrGymUtil.isChainOrGymActive());
    }

    @Test
    public void notFoundAnswerOpensTheErrorScreenOnce() {
        // Requests a path the server answers with 404; request blocks until the observer has an
        // answer.
        request(host, "no_such_service");
        // The 404 starts an activity by intent rather than showing a dialog, and it finishes the
        // screen that made the request.
        Intent errorScreen = shadowOf(host).getNextStartedActivity();
        assertEquals(Error404AlertActivity.class.getName(), errorScreen.getComponent().getClassName());
        assertTrue(host.isFinishing());

        // While the screen is up, another 404 opens no second one.
        AppCompatActivity other = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A second host's 404, sent while the flag is still set, starts nothing.
        request(other, "no_such_service");
        assertNull(shadowOf(other).getNextStartedActivity());

        // Builds the recorded intent into a real Error404AlertActivity so its own alert and button
        // can be exercised.
        ActivityController<Error404AlertActivity> controller = Robolectric.buildActivity(Error404AlertActivity.class, errorScreen).setup();
        assertAlert("Service Unavailable", "Service Not Implemented").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's effect goes through the main looper, so the looper must idle before
        // finishing is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        // By the time the error screen is destroyed, the flag is clear again, so a later 404 could
        // open it anew.
        assertFalse(GymConstants.is404ErrorActivityShowing);
    }

    @Test
    public void aRejectedTokenWithoutAStoredLoginIsShown() {
        // Selects gym 101 so the request belongs to it; no login is saved for that gym in this
        // test.
        Preferences.setSelectedGymIDInPreference(host, "101");
        request(host, "bookings?gym_id=101&auth_token=ended-session");
        assertAlert("Session Expired", "Invalid username or password: your session has ended, please log in again.");
    }

    /**
     * A request from the screen with error alerts on; returns the answer the observer gets.
     */
    private static String request(AppCompatActivity screen, String path) {
        AtomicReference<Object> reply = new AtomicReference<>();
        // Builds the URL from whatever base ApiConstants holds at call time.
        MiGymNetworkService service = new MiGymNetworkService(ApiConstants.miGymApiBaseUrl + path, screen, true, false);
        // AtomicReference makes the observer's write visible to the polling loop, whichever thread
        // calls the observer.
        service.addObserver((observable, data) -> reply.set(data));
        service.execute(MiGymNetworkService.RequestMethod.GET);
        // Idles the looper until an answer arrives, failing after 20 s; a null answer would never
        // end the wait.
        AppRunner.await(() -> reply.get() != null);
        // Returns the answer's toString(), so a non-string answer comes back in its string form.
        return reply.get().toString();
    }

    private static AlertDialog assertAlert(String title, String message) {
        // Only the most recent dialog is read, so a test must check each alert before raising the
        // next one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title comes from AppCompat's alertTitle view and the message from the platform's
        // message view; a dialog of another class fails the cast above.
        assertEquals(title, ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }
}
