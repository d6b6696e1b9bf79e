/*
 * Launches the whole app through AppRunner, under the StandIn rule, with gym 101 remembered, and
 * waits for HomeActivity. It then clicks every tile of the home grid and records, per tile
 * caption, the simple class name of the activity it starts, or the data string for a link. It also
 * samples the Promotions tile text. The second test builds a paused HomeActivity directly and
 * waits in real time, to show that no tile became visible.
 */
package com.syterel.com.android.migym.features.home.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.syterel.com.android.migym.AppRunner;
import com.syterel.com.android.migym.features.ContentScreens;
import com.syterel.com.android.migym.features.home.tiles.AbstractTile;
import com.syterel.com.migym.memberme.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The home screen's tiles (JOBS.md 2) as the API stand-in configures them.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * JUnit applies this rule around each test in the class.
     */
    @Rule
    public final AppRunner.StandIn standIn = new AppRunner.StandIn();

    @Test
    public void eachTileOpensItsScreenOrLink() throws Exception {
        // Remembering gym 101 before launch makes the launch settle on HomeActivity. A launch with
        // no remembered gym stops at LocationActivity, as LocationActivityTest shows.
        AppRunner.rememberGym("101");
        AppRunner runner = new AppRunner();
        runner.launchApp();
        // 60000 is the limit handed to settleOn while it waits for HomeActivity.
        Activity home = runner.settleOn(HomeActivity.class, 60000);

        // The tiles are the direct children of the first GridLayout found under the decor view.
        GridLayout grid = AppRunner.find(home.getWindow().getDecorView(), GridLayout.class);
        Map<String, String> targets = new LinkedHashMap<>();
        Intent articles = null;
        // Each click must start exactly one activity. getNextStartedActivity removes that intent
        // from the application shadow's queue, so each pass reads its own tile's intent. A tile
        // that starts nothing yields null and throws on the next line.
        for (int i = 0; i < grid.getChildCount(); i++) {
            grid.getChildAt(i).performClick();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Explicit intents are cut to their simple class name by removing everything through
            // the last dot, so a class name ending in ".SchedulesActivity" becomes
            // SchedulesActivity. Implicit intents, such as the Shop link, keep their data string.
            String target = intent.getComponent() != null ? intent.getComponent().getClassName().replaceAll(".*\\.", "") : intent.getDataString();
            // The map is keyed by caption, so two tiles with the same caption would keep only the
            // later target.
            targets.put(((TextView) grid.getChildAt(i).findViewById(R.id.content_tile_top_caption)).getText().toString(), target);
            if ("ArticlesActivity".equals(target)) {
                articles = intent;
            }
        }

        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("Classes", "SchedulesActivity");
        // no My Schedule set up yet
        expected.put("My Schedule", "SchedulesActivity");
        expected.put("Notifications", "NotificationsActivity");
        expected.put("Promotions", "PromotionsActivity");
        // the chain issues cards automatically and Downtown has member login
        expected.put("Member Card", "LoginEnabledBarcodeActivity");
        expected.put("News & Info", "NewsActivity");
        expected.put("Wellness Tips", "ArticlesActivity");
        expected.put("Book It", "BookItActivity");
        expected.put("Contact & Hours", "ContactUsActivity");
        expected.put("Shop", "https://shop.fitness-platform.example");
        expected.put("Change Location", "LocationActivity");
        // Map equality ignores insertion order but compares every key and value, so a missing,
        // extra or renamed tile, or a changed target, fails here.
        assertEquals(expected, targets);
        // The articles tile passes one page_id pair per article, joined with ampersands.
        assertEquals("page_id=14&page_id=15", articles.getStringExtra("ARTICLE_IDS_LIST"));

        // The Promotions tile cycles through the current announcements only.
        Set<String> promotions = new HashSet<>();
        // Four samples at indices 0 to 3 fold into a set. With two current announcements, repeats
        // collapse to two entries. The split uses an escaped pipe because split takes a regex, and
        // only the text before the first pipe is kept.
        for (int i = 0; i < 4; i++) {
            promotions.add(((HomeActivity) home).primaryStringForTile(AbstractTile.TileType.PROMO, i).split("\\|")[0]);
        }
        assertEquals(Set.of("Bring a friend for free every Friday this month.", "New Reformer Pilates classes at Downtown."), promotions);
    }

    @Test
    public void aPausedHomeScreenFlipsNoTiles() {
        ContentScreens.startAtHome(new AppRunner());
        // setup runs the activity through to resumed, and pause follows straight after, before any
        // tile flips in.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().pause().get();
        // Past the flip-in delay and every tile's turn, in real time as the timer runs.
        long end = System.currentTimeMillis() + 3000;
        // end is a final local, so the lambda can capture it. await polls until the wall clock
        // passes it.
        AppRunner.await(() -> System.currentTimeMillis() > end);
        GridLayout grid = AppRunner.find(home.getWindow().getDecorView(), GridLayout.class);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // assertNotEquals accepts both INVISIBLE and GONE.
            assertNotEquals(View.VISIBLE, grid.getChildAt(i).getVisibility());
        }
    }
}
