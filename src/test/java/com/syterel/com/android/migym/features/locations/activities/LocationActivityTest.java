package com.syterel.com.android.migym.features.locations.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.GridLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.AppRunner;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.features.home.activities.HomeActivity;
import com.syterel.com.migym.memberme.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Choosing a location (JOBS.md 1, 4) on a first start against the API stand-in's three gyms.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    @Rule
    public final AppRunner.StandIn standIn = new AppRunner.StandIn();

    @Test
    public void firstStartStopsAtTheLocationsAndGoOpensTheChosenGymsHome() {
        AppRunner runner = new AppRunner();
        runner.launchApp();
        Activity screen = runner.settleOn(LocationActivity.class, 60000);

        RecyclerView list = AppRunner.find(screen.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(3, list.getAdapter().getItemCount());
        View riverside = list.getChildAt(1);
        assertEquals("Fitness Platform Demo Riverside", AppRunner.visibleTexts(riverside).get(0));
        riverside.findViewById(R.id.view_location_name_address_container).performClick();
        riverside.findViewById(R.id.linear_layout_select_layout).performClick();
        Activity home = runner.settleOn(HomeActivity.class, 60000);

        Context context = RuntimeEnvironment.getApplication();
        assertEquals("102", Preferences.getSelectedGymIDFromPreference(context));
        assertEquals("102", Preferences.getLastSelectedGymIDFromPreference(context));
        assertTrue(AppRunner.title(home).contains("Riverside"));
        // The chosen gym's tiles are stored before its home screen opens.
        assertEquals(11, AppRunner.find(home.getWindow().getDecorView(), GridLayout.class).getChildCount());
    }
}
