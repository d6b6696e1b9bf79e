/*
 * Checks, through the app's own static helpers, that values written by one component read back in
 * another. It covers login data that LoginUtil saves per gym, and the QA flag that switches
 * preference names and the database. The MiGymRepository singleton is reset before and after each
 * test. The QA test also resets it after each switch, so the next getInstance builds a repository
 * for the new environment.
 */
package com.syterel.com.android.migym.data.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.migration.MigrationPreference;
import com.syterel.com.android.migym.util.login.LoginUtil;
import com.syterel.com.android.migym.util.miscellaneous.DefaultScreensUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

/**
 * Values the jobs write in one place and read in another.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        MiGymRepository.resetRepository();
    }

    @After
    public void tearDown() {
        MiGymRepository.resetRepository();
    }

    /** Booking-system login (JOBS.md 10): LoginUtil writes what the requests read per gym. */
    @Test
    public void loginIsKeptPerGymUntilCleared() {
        // The same user and password are saved for two gyms, each gym with its own token.
        LoginUtil.saveLoginData(context, "101", "member1", "secret", "token-101");
        LoginUtil.saveLoginData(context, "102", "member1", "secret", "token-102");

        assertEquals("token-101", Preferences.getAuthToken(context, "101"));
        assertEquals("member1", Preferences.getEZFacilityUserName(context, "102"));
        // Both gyms are listed under the key user|password; Set.copyOf makes the check ignore the
        // list's order.
        assertEquals(Set.of("101", "102"), Set.copyOf(Preferences.getSharedClientLocations(context, "member1|secret")));

        // Clearing gym 101 affects only 101: gym 102 keeps its token and stays in the shared list.
        Preferences.clearEZFacilityUserFromPreference("101", context);
        assertEquals("", Preferences.getAuthToken(context, "101"));
        assertEquals("token-102", Preferences.getAuthToken(context, "102"));
        assertEquals(Set.of("102"), Set.copyOf(Preferences.getSharedClientLocations(context, "member1|secret")));

        // clearLoginData also takes the shared key, and removing the last gym leaves that list
        // empty.
        LoginUtil.clearLoginData(context, "102", "member1|secret");
        assertEquals("", Preferences.getAuthToken(context, "102"));
        assertTrue(Preferences.getSharedClientLocations(context, "member1|secret").isEmpty());
    }

    /** The production/QA switch (JOBS.md 3): each environment keeps its own gym, settings and data. */
    @Test
    public void qaAndProductionKeepSeparateValues() throws Exception {
        // In production the name passes through unchanged; in QA a _QA suffix is added, as checked
        // below.
        assertEquals("membership_card_data", Preferences.getPreferenceNameBasedOnEnvironment(context, "membership_card_data"));
        // Sets four kinds of production state before the switch: selected gym, default screen,
        // migration flag and stored gyms.
        Preferences.setSelectedGymIDInPreference(context, "101");
        Preferences.saveDefaultScreenToPreference(context, "Schedules");
        MigrationPreference.setMembershipCardDataMigrationStatus(context, true);
        MiGymRepository.getInstance(context).saveAllGymData("{\"gyms\":[{\"gym_id\":\"101\",\"chain_id\":\"1\"}]}");

        Preferences.setCurrentDevelopmentSettingInQA(context, true);
        // Drops the singleton so the next getInstance opens the QA database instead of reusing the
        // production one.
        MiGymRepository.resetRepository();

        assertTrue(Preferences.isCurrentDevelopmentSettingsInQA(context));
        assertEquals("membership_card_data_QA", Preferences.getPreferenceNameBasedOnEnvironment(context, "membership_card_data"));
        // QA starts with no gym, which reads back as "0", and none of the production values show
        // through.
        assertEquals("0", Preferences.getSelectedGymIDFromPreference(context));
        assertNull(DefaultScreensUtil.getSavedDefaultScreenFromPreference(context));
        assertFalse(MigrationPreference.isMembershipCardDataMigrated(context));
        assertTrue(MiGymRepository.getInstance(context).getAllGyms("1").isEmpty());
        // Writes a QA gym to show below that it doesn't leak into production.
        Preferences.setSelectedGymIDInPreference(context, "201");

        Preferences.setCurrentDevelopmentSettingInQA(context, false);
        MiGymRepository.resetRepository();

        // Back in production, 101 is read rather than QA's 201, and every earlier production value
        // is still there.
        assertEquals("101", Preferences.getSelectedGymIDFromPreference(context));
        assertEquals("Schedules", DefaultScreensUtil.getSavedDefaultScreenFromPreference(context));
        assertTrue(MigrationPreference.isMembershipCardDataMigrated(context));
        assertEquals(1, MiGymRepository.getInstance(context).getAllGyms("1").size());
    }
}
