/*
 * Checks that sending feedback from FeedbackActivity starts a mail intent for result, with
 * recipient, cc, subject and body taken from the gym data, the configuration and the form. setUp
 * resets the repository singleton, sets chain 1, saves two gyms and reads the plist
 * configurations, and tearDown resets the repository again. The sendFeedback helper drives the
 * real screen: it selects a gym, builds a fresh activity, fills in the form, clicks send and
 * returns the intent that was started.
 */
package com.syterel.com.android.migym.features.feedback.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.features.base.application.MiGymApplication;
import com.syterel.com.android.migym.util.miscellaneous.StartUpManager;
import com.syterel.com.migym.memberme.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = MiGymApplication.class)
public class FeedbackActivityTest {

    private Context context;

    @Before
    public void setUp() {
        // Under this runner the application is a MiGymApplication instance, as the Config
        // annotation sets, so the repository and preferences below act on the app's own storage.
        context = RuntimeEnvironment.getApplication();
        // Dropping the cached repository first means gyms saved by an earlier test cannot leak
        // into this one.
        MiGymRepository.resetRepository();
        Preferences.saveCurrentChainIDToPreference(context, "1");
        // Both gyms belong to chain 1. Gym 101 has a real feedback address, and gym 102's address
        // is the literal text NULL, which the last assertion relies on.
        MiGymRepository.getInstance(context).saveAllGymData("{\"gyms\":["
                + "{\"gym_id\":\"101\",\"chain_id\":\"1\",\"full_name\":\"Demo Downtown\",\"feedback_email_address\":\"feedback.downtown@fitness-platform.example\"},"
                + "{\"gym_id\":\"102\",\"chain_id\":\"1\",\"full_name\":\"Demo Riverside\",\"feedback_email_address\":\"NULL\"}]}");
        // This read supplies the cc address. The gym JSON has no cc field.
        new StartUpManager(context).readGymConfigurationsFromPlist();
    }

    @After
    public void tearDown() {
        MiGymRepository.resetRepository();
    }

    @Test
    public void feedbackIsMailedToTheGymsFeedbackAddressWithTheChainsCc() {
        // Index 1 picks the second label of R.array.feedback_types, which the subject check builds
        // its expected text from.
        Intent mail = sendFeedback("101", 1, "The new spin bikes are great.");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // A bare mailto: with no address means the recipients travel only in the EXTRA_EMAIL and
        // EXTRA_CC extras.
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{"feedback.downtown@fitness-platform.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // cc_feedback_email of Config.plist
        assertArrayEquals(new String[]{"feedback@fitness-platform.example"}, mail.getStringArrayExtra(Intent.EXTRA_CC));
        // The subject is "Feedback: " followed by the chosen type's label. For index 1 that is the
        // second string of the array.
        assertEquals("Feedback: " + context.getResources().getStringArray(R.array.feedback_types)[1], mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("The new spin bikes are great.", mail.getStringExtra(Intent.EXTRA_TEXT));

        // A gym whose feedback address reads "Null" gets an empty recipient.
        assertArrayEquals(new String[]{""}, sendFeedback("102", 0, "Hi").getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    /**
     * A fresh activity is built on every call, after the gym preference is set, so the second call
     * in the test runs with gym 102 and not with whatever the first activity read.
     */
    private Intent sendFeedback(String gymId, int feedbackType, String message) {
        Preferences.setSelectedGymIDInPreference(context, gymId);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((Spinner) activity.findViewById(R.id.feedback_type_spinner)).setSelection(feedbackType);
        ((EditText) activity.findViewById(R.id.feedback_edit_message)).setText(message);
        activity.findViewById(R.id.feedback_send_button).performClick();

        // This takes the next intent started for result off the activity's shadow. If the click
        // started nothing, or started it without a result, started is null and the next line
        // throws.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10, started.requestCode);
        return started.intent;
    }
}
