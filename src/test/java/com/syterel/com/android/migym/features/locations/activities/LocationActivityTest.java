/*
 * Launches the app with no remembered gym, checks that it stops at LocationActivity with three
 * gyms, and follows the path from choosing a gym through to its home screen. The first test taps
 * Riverside's row and checks the selected and last selected gym preferences, the title and the
 * tile count. The second test grants location permission, enables GPS, calls the permission
 * callback directly and simulates a fix, then waits for the list to reorder nearest first.
 * tearDown zeroes GymManager's shared latitude and longitude so that a position left by one test
 * does not carry into the next.
 */
package com.syterel.com.android.migym.features.locations.activities;

import static com.syterel.com.android.migym.features.schedules.ScheduleTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.GridLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.AppRunner;
import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.features.home.activities.HomeActivity;
import com.syterel.com.android.migym.util.gps.GPSUtilityAgent;
import com.syterel.com.migym.memberme.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Choosing a location (JOBS.md 1, 4) on a first start against the API stand-in's three gyms.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    @Rule
    public final AppRunner.StandIn standIn = new AppRunner.StandIn();

    @After
    public void tearDown() {
        // GymManager is reached through getInstance, so its values outlive the activity that set
        // them.
        GymManager.getInstance().setLatitude(0);
        GymManager.getInstance().setLongitude(0);
    }

    @Test
    public void firstStartStopsAtTheLocationsAndGoOpensTheChosenGymsHome() {
        AppRunner runner = new AppRunner();
        runner.launchApp();
        Activity screen = runner.settleOn(LocationActivity.class, 60000);

        RecyclerView list = AppRunner.find(screen.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(3, list.getAdapter().getItemCount());
        // Child 1 is the second laid-out row, and before any fix it is Riverside, as the next line
        // asserts. Child index matches adapter position only because the list has not scrolled.
        View riverside = list.getChildAt(1);
        assertEquals("Fitness Platform Demo Riverside", AppRunner.visibleTexts(riverside).get(0));
        // The name and address container is clicked before the select layout. After both clicks,
        // the launch is expected to move on to HomeActivity.
        riverside.findViewById(R.id.view_location_name_address_container).performClick();
        riverside.findViewById(R.id.linear_layout_select_layout).performClick();
        Activity home = runner.settleOn(HomeActivity.class, 60000);

        Context context = RuntimeEnvironment.getApplication();
        // Both the selected and the last selected gym IDs must be 102 once the choice completes.
        assertEquals("102", Preferences.getSelectedGymIDFromPreference(context));
        assertEquals("102", Preferences.getLastSelectedGymIDFromPreference(context));
        assertTrue(AppRunner.title(home).contains("Riverside"));
        // The chosen gym's tiles are stored before its home screen opens.
        assertEquals(11, AppRunner.find(home.getWindow().getDecorView(), GridLayout.class).getChildCount());
    }

    @Test
    public void aFirstFixOfTheDeviceSortsTheGymsNearestFirst() {
        AppRunner runner = new AppRunner();
        runner.launchApp();
        LocationActivity screen = (LocationActivity) runner.settleOn(LocationActivity.class, 60000);

        // The user allows the location; the device knows no earlier position, and GPS then finds
        // one near Lakeside.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // No system dialog appears under Robolectric, so the result callback is invoked by hand
        // with GPSUtilityAgent's request code. Permission and the GPS provider are set up first,
        // so both are in place when the screen reacts.
        screen.onRequestPermissionsResult(GPSUtilityAgent.REQUEST_CODE_GPS,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.68);
        fix.setLongitude(-89.70);
        // The fix carries the current time, as a live reading would.
        fix.setTime(System.currentTimeMillis());
        // simulateLocation hands the fix to the listeners registered with this LocationManager's
        // shadow.
        shadowOf(locationManager).simulateLocation(fix);

        RecyclerView list = AppRunner.find(screen.getWindow().getDecorView(), RecyclerView.class);
        List<String> nearestFirst = List.of("Fitness Platform Demo Lakeside", "Fitness Platform Demo Downtown", "Fitness Platform Demo Riverside");
        // Rows are compared by their location name text, in order. The check is polled rather than
        // asserted once, so a reorder that lands after simulateLocation returns still passes.
        AppRunner.await(() -> texts(list, R.id.text_view_location_name).equals(nearestFirst));
    }
}
