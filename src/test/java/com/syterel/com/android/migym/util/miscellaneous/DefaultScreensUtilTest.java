/*
 * Checks how DefaultScreensUtil picks the screen to open and the screens Settings may offer. With
 * no saved choice it follows the chain's DEFAULT_SCREEN; a saved choice is honoured only while the
 * features still enable that screen. setUp gives the chain schedules enabled, with schedules as
 * its default screen, and clears the location features. A location feature can later turn
 * schedules off for that location.
 */
package com.syterel.com.android.migym.util.miscellaneous;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.preference.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/**
 * The screen chosen in Settings (JOBS.md 22) and the one the app opens on (JOBS.md 1).
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultScreensUtilTest {

    /**
     * Shared singleton; setUp rewrites both feature maps so settings from other tests do not leak
     * into these.
     */
    private final GymConfig gymConfig = GymConfig.getInstance();

    @Before
    public void setUp() {
        gymConfig.setChainFeatures(Map.of(GymConstants.SCHEDULES_ENABLED, "true", GymConstants.DEFAULT_SCREEN, "schedules"));
        gymConfig.setLocationFeatures(Map.of());
    }

    @Test
    public void withoutASavedScreenTheStartOpensTheGymsDefault() {
        Bundle extras = new Bundle();
        extras.putString("page_id", "7");
        // A real, set-up activity lets the shadow record the Intent it starts and whether it
        // finished.
        Activity loading = Robolectric.buildActivity(Activity.class).setup().get();
        // No screen is saved, so the chain's DEFAULT_SCREEN decides and the schedule screen opens.
        DefaultScreensUtil.redirectToDefaultHomePage(loading, gymConfig, extras);
        Intent opened = shadowOf(loading).getNextStartedActivity();
        assertEquals(GymConstants.SCHEDULE_CLASS_NAME, opened.getComponent().getClassName());
        // The extras passed in reach the opened screen, and the loading activity finishes so back
        // does not return to it.
        assertEquals("7", opened.getStringExtra("page_id"));
        assertTrue(loading.isFinishing());
    }

    @Test
    public void savedScheduleScreenOpensOnlyWhileTheLocationOffersIt() {
        Context context = RuntimeEnvironment.getApplication();
        // With nothing saved the answer is null, not a fallback screen.
        assertNull(DefaultScreensUtil.getSavedDefaultScreenFromPreference(context));
        // Home is listed along with Schedules because the chain enables schedules.
        assertEquals(List.of("Home", "Schedules"), DefaultScreensUtil.getListOfAvailableDefaultScreens(gymConfig, context));
        Preferences.saveDefaultScreenToPreference(context, "Schedules");
        String saved = DefaultScreensUtil.getSavedDefaultScreenFromPreference(context);
        // The saved choice of Schedules resolves to the schedule screen's class name.
        assertEquals(GymConstants.SCHEDULE_CLASS_NAME, DefaultScreensUtil.getDefaultActivity(saved, gymConfig, null));

        // A location feature setting schedules to false wins over the chain's true. Schedules
        // leaves the list, and the same saved choice falls back to Home.
        gymConfig.setLocationFeatures(Map.of(GymConstants.SCHEDULES_ENABLED, "false"));
        assertEquals(List.of("Home"), DefaultScreensUtil.getListOfAvailableDefaultScreens(gymConfig, context));
        assertEquals(GymConstants.HOME_CLASS_NAME, DefaultScreensUtil.getDefaultActivity(saved, gymConfig, null));
    }
}
