/*
 * Runs the app to home, taps the articles tile, and checks the two article titles in row order. It
 * then opens one article, finds its title and body among the detail screen's texts, and checks how
 * the detail screen handles the volume and back keys.
 */
package com.syterel.com.android.migym.features.articles.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.AppRunner;
import com.syterel.com.android.migym.features.ContentScreens;
import com.syterel.com.migym.memberme.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Articles (JOBS.md 16) from the home screen's articles tile, which names the API stand-in's
 * pages 14 and 15.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticlesActivityTest {

    @Rule
    public final AppRunner.StandIn standIn = new AppRunner.StandIn();

    @Test
    public void tilesArticlesAreListedAndOneOpensWithItsContent() {
        AppRunner runner = new AppRunner();
        Activity home = ContentScreens.startAtHome(runner);
        ContentScreens.tap(home.getWindow().getDecorView(), "Wellness Tips");
        // The tile starts ArticlesActivity; the result is cast because settleOn returns a plain
        // Activity.
        ArticlesActivity articles = (ArticlesActivity) runner.settleOn(ArticlesActivity.class, 30000);
        RecyclerView list = articles.findViewById(R.id.articles_recycler_view);
        // Rows are bound asynchronously; reading children before any exist would give an empty
        // title list.
        AppRunner.await(() -> list.getChildCount() > 0);

        List<String> titles = new ArrayList<>();
        // Only rows that are laid out are children; both titles are expected among them.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.article_title_text)).getText().toString());
        }
        assertEquals(List.of("Five tips for better sleep", "Hydration before class"), titles);

        // tap searches only within the list, so the title must be on a row that is shown.
        ContentScreens.tap(list, "Hydration before class");
        Activity detail = runner.settleOn(ArticlesDetailActivity.class, 30000);
        // Texts joined with "|", so a failing contains check prints everything the screen showed.
        String shown = String.join("|", ContentScreens.texts(detail));
        assertTrue(shown, shown.contains("Hydration before class"));
        assertTrue(shown, shown.contains("Drink 500 ml of water in the two hours before a hard class."));

        // A volume key keeps its own action; back returns to the list below instead of adding one.
        assertFalse(detail.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // False from onKeyDown means the volume key was not consumed, and the screen does not
        // finish.
        assertFalse(detail.isFinishing());
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Masking keeps only the CLEAR_TOP bit, so any other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, ContentScreens.nextStarted().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
