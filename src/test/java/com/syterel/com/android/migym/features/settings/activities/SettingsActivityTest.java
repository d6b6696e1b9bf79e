/*
 * Walks the Settings screen through the AppRunner and ContentScreens helpers. The app starts at
 * home, Settings is opened from the drawer, and each tap is followed with settleOn, which waits up
 * to the given milliseconds for the expected activity. The StandIn rule answers the API calls, and
 * Preferences is read for the per-gym auth tokens that login stores and logout clears. Within each
 * test the order matters: a token must be stored before Settings can show or clear the login.
 */
package com.syterel.com.android.migym.features.settings.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.AppRunner;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.features.ContentScreens;
import com.syterel.com.android.migym.features.feedback.activities.FeedbackActivity;
import com.syterel.com.android.migym.features.home.activities.HomeActivity;
import com.syterel.com.android.migym.features.schedules.activities.SchedulesActivity;
import com.syterel.com.android.migym.features.schedules.service.LoginService;
import com.syterel.com.migym.memberme.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Settings (JOBS.md 22) from the drawer, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Rule
    public final AppRunner.StandIn standIn = new AppRunner.StandIn();

    @Test
    public void defaultScreenChosenInSettingsIsWhereTheNextStartLands() {
        AppRunner runner = new AppRunner();
        ContentScreens.startAtHome(runner);
        SettingsActivity settings = ContentScreens.openFromDrawer(runner, R.id.nav_settings, SettingsActivity.class);
        // Nothing has been chosen yet, so the default screen reads Home.
        assertEquals("Home", ((TextView) settings.findViewById(R.id.tv_default_screen)).getText().toString());

        settings.findViewById(R.id.tv_default_screen).performClick();
        Activity choice = runner.settleOn(SelectDefaultScreenActivity.class, 30000);
        RecyclerView screens = choice.findViewById(R.id.default_screen_recycler_view);
        // The list fills after the activity starts, so the test waits for both rows before reading
        // their texts.
        AppRunner.await(() -> screens.getChildCount() == 2);
        assertEquals(List.of("Home", "Schedules"), AppRunner.visibleTexts(screens));
        // A volume key keeps its own action.
        assertFalse(choice.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // The volume key must not close the chooser either.
        assertFalse(choice.isFinishing());
        ContentScreens.tap(screens, "Schedules");
        // Choosing a screen returns to Settings, which must now show that choice.
        settings = (SettingsActivity) runner.settleOn(SettingsActivity.class, 30000);
        assertEquals("Schedules", ((TextView) settings.findViewById(R.id.tv_default_screen)).getText().toString());

        // A fresh launch has to land on Schedules, which proves the choice was stored and not just
        // displayed. It is allowed 60 seconds because the whole start chain runs again.
        runner.launchApp();
        runner.settleOn(SchedulesActivity.class, 60000);
    }

    @Test
    public void logoutClearsTheLogin() {
        Context context = RuntimeEnvironment.getApplication();
        AppRunner runner = new AppRunner();
        Activity home = ContentScreens.startAtHome(runner);
        // Logs in directly with LoginService for gym "101". The await makes sure the token is
        // stored before Settings opens, since the logout label includes the username.
        new LoginService(home, "alex.morgan", "Passw0rd!", "101").authenticateUser("alex.morgan", "Passw0rd!", "101", false);
        AppRunner.await(() -> !Preferences.getAuthToken(context, "101").isEmpty());

        SettingsActivity settings = ContentScreens.openFromDrawer(runner, R.id.nav_settings, SettingsActivity.class);
        TextView logout = settings.findViewById(R.id.tv_logout);
        assertEquals("Log Out (alex.morgan)", logout.getText().toString());
        logout.performClick();
        // Logging out returns to HomeActivity, and the token for gym "101" is then empty.
        runner.settleOn(HomeActivity.class, 30000);
        assertEquals("", Preferences.getAuthToken(context, "101"));

        settings = ContentScreens.openFromDrawer(runner, R.id.nav_settings, SettingsActivity.class);
        // Once logged out, the same entry offers a login again.
        assertEquals("Log In", ((TextView) settings.findViewById(R.id.tv_logout)).getText().toString());
    }

    @Test
    public void logoutAfterALoginMadeWhileSettingsWasOpenEndsEverySharedLocation() {
        Context context = RuntimeEnvironment.getApplication();
        ContentScreens.startAtHome(new AppRunner());
        // Settings is created before the logins below, so it must pick them up later instead of
        // when it is created.
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        // The same account at two gyms, as the reservation screen logs in.
        for (String gym : List.of("101", "102")) {
            // The application context is used here, not an activity; each gym's token is awaited
            // before the next login starts.
            new LoginService(context, "alex.morgan", "Passw0rd!", gym).authenticateUser("alex.morgan", "Passw0rd!", gym, false);
            AppRunner.await(() -> !Preferences.getAuthToken(context, gym).isEmpty());
        }
        // pause and then resume make Settings read the login state again, after the logins that
        // happened while it was open.
        settings.pause().resume();
        settings.get().findViewById(R.id.tv_logout).performClick();
        // Logout finishes Settings. The token for "102", the second gym logged in, must be cleared
        // too, not only the selected gym's.
        AppRunner.await(() -> settings.get().isFinishing());
        assertEquals("", Preferences.getAuthToken(context, "102"));
    }

    @Test
    public void personalInformationRequestPrivacyPolicyAndFeedbackReachTheGym() {
        AppRunner runner = new AppRunner();
        ContentScreens.startAtHome(runner);
        SettingsActivity settings = ContentScreens.openFromDrawer(runner, R.id.nav_settings, SettingsActivity.class);

        // The GDPR request goes by e-mail to the gym's feedback address, copied to the chain's.
        settings.findViewById(R.id.tv_submit_personal_info).performClick();
        // The request is the next intent Settings starts; its recipient and copy addresses come
        // from the gym's and the chain's configuration.
        Intent mail = ContentScreens.nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("feedback.downtown@fitness-platform.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("feedback@fitness-platform.example", mail.getStringArrayExtra(Intent.EXTRA_CC)[0]);
        // The mail body carries the username label.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Username: "));

        // The privacy text carries a ClickableSpan, and calling onClick on the first span does
        // what a tap on the link does.
        TextView privacyLink = settings.findViewById(R.id.tv_settings_privacy_description);
        ((Spanned) privacyLink.getText()).getSpans(0, privacyLink.length(), ClickableSpan.class)[0].onClick(privacyLink);
        Activity policy = runner.settleOn(PrivacyPolicyActivity.class, 30000);
        // The chain's policy from the API stand-in replaces the one in Config.plist.
        assertEquals("https://www.fitness-platform.example/privacy",
                ((TextView) policy.findViewById(R.id.text_privacy_policy_details)).getText().toString());
        // The back key on the policy screen returns to Settings, which is fetched again because it
        // may be a new instance.
        policy.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settings = (SettingsActivity) runner.settleOn(SettingsActivity.class, 30000);

        settings.findViewById(R.id.tv_send_feedback).performClick();
        // Sending feedback first asks through an AlertDialog whose message names the chain.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Fitness Platform Demo would love your feedback.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button continues to FeedbackActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runner.settleOn(FeedbackActivity.class, 30000);
    }
}
