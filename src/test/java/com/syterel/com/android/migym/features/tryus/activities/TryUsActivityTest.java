/*
 * Drives TryUsActivity's free-trial pass flow under Robolectric on a repository seeded in setUp:
 * chain "1", gym "101" selected, two gyms saved from JSON and the gym configuration read by
 * StartUpManager. assertVisible checks which of the four steps is showing. The test walks through
 * request, registration, terms, a rejected submit and an accepted submit, then reopens the screen
 * at the other gym. The repository is reset before and after each test, so passes stored here do
 * not carry over.
 */
package com.syterel.com.android.migym.features.tryus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.FreeTrialPass;
import com.syterel.com.android.migym.data.room.entity.Gym;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = MiGymApplication.class)
public class TryUsActivityTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Reset before seeding, so the gyms and passes below start from an empty repository.
        MiGymRepository.resetRepository();
        Preferences.saveCurrentChainIDToPreference(context, "1");
        Preferences.setSelectedGymIDInPreference(context, "101");
        MiGymRepository.getInstance(context).saveAllGymData("{\"gyms\":["
                + "{\"gym_id\":\"101\",\"chain_id\":\"1\",\"full_name\":\"Demo Downtown\",\"short_name\":\"Downtown\"},"
                + "{\"gym_id\":\"102\",\"chain_id\":\"1\",\"full_name\":\"Demo Riverside\",\"short_name\":\"Riverside\"}]}");
        // Loads the gym configuration the screen reads, after the gyms and the selected chain are
        // saved.
        new StartUpManager(context).readGymConfigurationsFromPlist();
    }

    @After
    public void tearDown() {
        MiGymRepository.resetRepository();
    }

    @Test
    public void requestedPassIsStoredForTheChosenGymAndShownAgainLater() {
        TryUsActivity activity = Robolectric.buildActivity(TryUsActivity.class).setup().get();
        assertVisible(activity, R.id.try_us_request_layout);

        // The request button moves on to the registration form.
        activity.findViewById(R.id.try_us_request_button).performClick();
        assertVisible(activity, R.id.try_us_registration_layout);

        // Terms opened from the form lead back to the form.
        activity.findViewById(R.id.try_us_registration_terms).performClick();
        assertVisible(activity, R.id.try_us_terms_text);
        // onKeyDown returns false for back on the terms, yet the screen steps back to the form
        // rather than finishing.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertVisible(activity, R.id.try_us_registration_layout);

        Spinner spinner = activity.findViewById(R.id.try_us_gym_spinner);
        // The spinner starts on the selected gym "101"; the loop then picks "102" by its id, not
        // by its position.
        assertEquals("101", ((Gym) spinner.getSelectedItem()).getId());
        for (int i = 0; i < spinner.getCount(); i++) {
            if (((Gym) spinner.getItemAtPosition(i)).getId().equals("102")) {
                spinner.setSelection(i);
            }
        }

        // Without a phone number nothing is stored and the form stays.
        ((EditText) activity.findViewById(R.id.try_us_edit_name)).setText("Jo Visitor");
        // A name without a phone number stores nothing, and the form stays on screen.
        activity.findViewById(R.id.try_us_submit_button).performClick();
        assertTrue(MiGymRepository.getInstance(context).getFreeTrialPasses("102").isEmpty());
        assertVisible(activity, R.id.try_us_registration_layout);

        ((EditText) activity.findViewById(R.id.try_us_edit_phone)).setText(" 217-555-0199 ");
        // The phone number is entered with spaces around it.
        activity.findViewById(R.id.try_us_submit_button).performClick();

        List<FreeTrialPass> passes = MiGymRepository.getInstance(context).getFreeTrialPasses("102");
        // One pass for gym "102", with id 1, the number without its surrounding spaces, and the
        // chosen gym's full name as the location.
        assertEquals(1, passes.size());
        FreeTrialPass pass = passes.get(0);
        assertEquals(1, pass.getId());
        assertEquals("Jo Visitor", pass.getNameOfUser());
        assertEquals("217-555-0199", pass.getPhoneNumberOfUser());
        assertEquals("Demo Riverside", pass.getLocationOfGym());
        // The request date is today, formatted as yyyy-MM-dd in the default locale.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()), pass.getFreePassRequestedDate());
        assertTrue(MiGymRepository.getInstance(context).getFreeTrialPasses("101").isEmpty());
        assertVisible(activity, R.id.try_us_pass_layout);

        // Reopened at that gym, the screen starts on the stored pass.
        Preferences.setSelectedGymIDInPreference(context, "102");
        TryUsActivity reopened = Robolectric.buildActivity(TryUsActivity.class).setup().get();
        assertVisible(reopened, R.id.try_us_pass_layout);
        // The phone number is shown through the try_us_pass_phone format string.
        assertEquals(context.getString(R.string.try_us_pass_phone, "217-555-0199"),
                ((TextView) reopened.findViewById(R.id.try_us_pass_phone)).getText().toString());
    }

    /**
     * Exactly the named step must be VISIBLE and the other three GONE. For example,
     * try_us_terms_text expects GONE for the request, registration and pass layouts; an id outside
     * the list would expect all four to be GONE.
     */
    private static void assertVisible(TryUsActivity activity, int layoutId) {
        int[] steps = {R.id.try_us_request_layout, R.id.try_us_registration_layout, R.id.try_us_pass_layout, R.id.try_us_terms_text};
        for (int step : steps) {
            assertEquals(step == layoutId ? View.VISIBLE : View.GONE, activity.findViewById(step).getVisibility());
        }
    }
}
