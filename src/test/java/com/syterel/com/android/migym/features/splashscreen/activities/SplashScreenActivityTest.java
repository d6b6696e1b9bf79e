/*
 * Launches the whole app with AppRunner under the StandIn rule and follows the splash screen's
 * loading chain until HomeActivity shows, then checks the home grid's tiles, their captions and
 * their layout. The single test sets the QA setting and a remembered gym before the launch, so the
 * app starts the way a later start would, using the QA API base URL. caption is the shared lookup
 * for one caption of one tile.
 */
package com.syterel.com.android.migym.features.splashscreen.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.syterel.com.android.migym.AppRunner;
import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.features.home.activities.HomeActivity;
import com.syterel.com.migym.memberme.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The start (JOBS.md 1, 2): launcher, loading chain, home screen, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Rule
    public final AppRunner.StandIn standIn = new AppRunner.StandIn();

    /**
     * A later start, with QA switched on and the gym chosen on an earlier one remembered.
     */
    @Test
    public void startAppliesQaAndRunsTheLoadingChainToHomeWithTheStandInsTiles() {
        // Set first: the QA setting picks the preferences the gym is kept in.
        Preferences.setCurrentDevelopmentSettingInQA(RuntimeEnvironment.getApplication(), true);
        AppRunner.rememberGym("101");

        AppRunner runner = new AppRunner();
        // The base URL is checked straight after launchApp, before settleOn lets the chain
        // continue, because it has to be in place before the first request.
        runner.launchApp();
        // set before the loader makes its first request
        assertEquals("https://api-test.fitness-platform.example/v2.5/", ApiConstants.miGymApiBaseUrl);
        // The chain is given up to 60 seconds to reach the home screen.
        Activity home = runner.settleOn(HomeActivity.class, 60000);

        assertTrue(AppRunner.title(home).contains("Downtown"));
        GridLayout grid = AppRunner.find(home.getWindow().getDecorView(), GridLayout.class);
        List<String> titles = new ArrayList<>();
        // Reads the top caption of every grid child in child order, which must match the expected
        // tile order exactly.
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(caption(grid, i, R.id.content_tile_top_caption));
        }
        assertEquals(List.of("Classes", "My Schedule", "Notifications", "Promotions", "Member Card", "News & Info",
                "Wellness Tips", "Book It", "Contact & Hours", "Shop", "Change Location"), titles);
        // Classes spans both columns of row 1; My Schedule and Notifications share row 2.
        View classes = grid.getChildAt(0), mySchedule = grid.getChildAt(1), notifications = grid.getChildAt(2);
        // The same left edge for Classes and My Schedule, and the same right edge for Classes and
        // Notifications, mean Classes covers both columns. Equal tops, with My Schedule starting
        // below Classes, put the other two side by side in the next row.
        assertEquals(classes.getLeft(), mySchedule.getLeft());
        assertEquals(classes.getRight(), notifications.getRight());
        assertEquals(mySchedule.getTop(), notifications.getTop());
        assertTrue(mySchedule.getTop() > classes.getBottom());
        // The announcements stored by the chain fill the announcement tile.
        assertEquals("Bring a friend for free every Friday this month.", caption(grid, 3, R.id.content_tile_middle_caption));
        assertEquals("Tap to see all announcements", caption(grid, 3, R.id.content_tile_bottom_caption));
    }

    /**
     * tile is the child index in the grid and captionId is a view id inside that child; the view
     * found must be a TextView.
     */
    private static String caption(GridLayout grid, int tile, int captionId) {
        return ((TextView) grid.getChildAt(tile).findViewById(captionId)).getText().toString();
    }
}
