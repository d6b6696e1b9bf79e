/*
 * Launches the whole app under the AppRunner.StandIn rule and waits for the home screen. It then
 * checks the drawer's visible items for the chain, that Locations starts its screen, and that
 * scrolling the rows adds no scroll listeners. Last, confirming the dialog on the version row must
 * restart at the splash screen with QA selected. Order matters: the gym is remembered before
 * launch, and the drawer is opened and scrolled so the version row is bound before it is
 * long-pressed. The main looper is idled after the click before the restart is read.
 */
package com.syterel.com.android.migym.util.navigationview.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.AppRunner;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.features.home.activities.HomeActivity;
import com.syterel.com.android.migym.features.locations.activities.LocationActivity;
import com.syterel.com.android.migym.features.splashscreen.activities.SplashScreenActivity;
import com.syterel.com.migym.memberme.R;
import com.google.android.material.navigation.NavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The drawer (JOBS.md 3) on the home screen, with the API stand-in's chain features.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNavigationViewTest {

    @Rule
    public final AppRunner.StandIn standIn = new AppRunner.StandIn();

    @Test
    public void drawerShowsTheChainsItemsOpensThemAndSwitchesToQaThroughTheLauncher() throws Exception {
        // Stored before launch so the app starts with gym 101 already chosen.
        AppRunner.rememberGym("101");
        AppRunner runner = new AppRunner();
        runner.launchApp();
        Activity home = runner.settleOn(HomeActivity.class, 60000);

        NavigationView drawer = AppRunner.find(home.getWindow().getDecorView(), NavigationView.class);
        Menu menu = drawer.getMenu();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            // Hidden items and the version row are left out, so the list holds the titles shown,
            // in menu order.
            if (menu.getItem(i).isVisible() && menu.getItem(i).getItemId() != R.id.nav_app_version_details) {
                items.add(menu.getItem(i).getTitle().toString());
            }
        }
        // Locations for a chain of three gyms; no My Bookings before a login, no My Account for this brand.
        assertEquals(List.of("Home", "Locations", "Schedules", "My Schedule", "Member Perks", "Announcements",
                "Membership Card", "Notifications", "News & Info", "Book It Services", "Try Us", "Contact & Hours",
                "Feedback", "YouTube Channel", "Tell a Friend", "Settings"), items);

        // Selecting Locations starts LocationActivity, and the application's shadow records that
        // start.
        menu.performIdentifierAction(R.id.nav_locations, 0);
        assertEquals(LocationActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // A long press on the version row offers the switch to QA; yes restarts at the launcher.
        AppRunner.find(home.getWindow().getDecorView(), DrawerLayout.class).openDrawer(GravityCompat.START);
        // Child 0 of the NavigationView is cast to the RecyclerView that holds the menu rows.
        RecyclerView rows = (RecyclerView) drawer.getChildAt(0);
        // Read by reflection because RecyclerView has no public count of its scroll listeners. The
        // count before and after scrolling must match.
        Field scrollListeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        scrollListeners.setAccessible(true);
        int listeners = ((List<?>) scrollListeners.get(rows)).size();
        // Scrolling to the last position binds the version row so findViewById can reach it;
        // settle lets the layout passes run.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        runner.settle(300, 2000);
        // The drawer's layout passes add no scroll listeners.
        assertEquals(listeners, ((List<?>) scrollListeners.get(rows)).size());
        rows.findViewById(R.id.nav_app_version_details).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the positive button left queued on the main looper, so the restart has
        // been sent before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
        // Both flags must be set exactly: the splash screen starts in a new task that replaces the
        // old one, rather than stacking on the home screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        // The confirmation also saves the QA setting, read back with the home activity as context.
        assertTrue(Preferences.isCurrentDevelopmentSettingsInQA(home));
    }
}
