/*
 * Runs the app to home and opens Contact & Hours from the drawer. One test checks the shown
 * contact texts and that tapping a number with an extension starts a dial intent. The other
 * replaces the stored contact data with a phone ending in a comma and checks that the screen still
 * lists the department.
 */
package com.syterel.com.android.migym.features.contactus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syterel.com.android.migym.AppRunner;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.features.ContentScreens;
import com.syterel.com.migym.memberme.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Contact & Hours (JOBS.md 19) from the drawer: Downtown's contact data, which the app fetched
 * from the API stand-in through GymContactInfoService.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

    @Rule
    public final AppRunner.StandIn standIn = new AppRunner.StandIn();

    @Test
    public void gymsAddressHoursAndPhonesAreShownAndCallable() {
        AppRunner runner = new AppRunner();
        ContentScreens.startAtHome(runner);
        ContactUsActivity contact = ContentScreens.openFromDrawer(runner, R.id.nav_contact_and_hours, ContactUsActivity.class);

        List<String> shown = ContentScreens.texts(contact);
        // containsAll ignores order and any extra texts; the whole list is the message on failure.
        assertTrue(shown.toString(), shown.containsAll(List.of("Fitness Platform Demo Downtown", "120 Market Street, Springfield, IL 62701",
                "Mon-Fri 5:00 AM - 10:00 PM\nSat-Sun 7:00 AM - 8:00 PM", "downtown@fitness-platform.example",
                "https://www.fitness-platform.example/downtown", "Front Desk: ", "217-555-0100", "Personal Training: ", "217-555-0101 ext. 12")));
        // Taps the combined number-and-extension text; the dial intent carries the number, a comma
        // and the extension.
        ContentScreens.tap(contact.getWindow().getDecorView(), "217-555-0101 ext. 12");
        Intent call = ContentScreens.nextStarted();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The comma makes the dialer wait before the extension.
        assertEquals("217-555-0101,12", call.getData().getSchemeSpecificPart());
    }

    @Test
    public void aStoredNumberEndingInACommaIsShown() {
        AppRunner runner = new AppRunner();
        ContentScreens.startAtHome(runner);
        // Overwrites gym 101's stored contact JSON after start-up and before the screen opens: one
        // phone with a trailing comma and an empty extension.
        MiGymRepository.getInstance(RuntimeEnvironment.getApplication()).saveCurrentGymContactInfo(
                "{\"phones\": [{\"department_name\": \"Front Desk\", \"phone\": \"217-555-0100,\", \"extension\": \"\"}]}", "101");
        ContactUsActivity contact = ContentScreens.openFromDrawer(runner, R.id.nav_contact_and_hours, ContactUsActivity.class);
        // Only the department label is checked: the screen must open and list the entry.
        assertTrue(ContentScreens.texts(contact).contains("Front Desk: "));
    }
}
