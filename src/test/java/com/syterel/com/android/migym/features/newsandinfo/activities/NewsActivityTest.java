/*
 * Drives the News & Info screen under Robolectric. The app starts at home, the screen is opened
 * through the drawer, the test waits for the category list, expands one category, opens a page,
 * and checks how the detail screen handles keys. AppRunner and ContentScreens carry the shared
 * steps. The test reads only the list's visible texts, so its assertions depend on the order in
 * which headers and their pages are laid out.
 */
package com.syterel.com.android.migym.features.newsandinfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.AppRunner;
import com.syterel.com.android.migym.features.ContentScreens;
import com.syterel.com.migym.memberme.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * News & Info (JOBS.md 17) from the drawer, with the API stand-in's categories and pages.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    /**
     * JUnit applies this rule around each test method in the class.
     */
    @Rule
    public final AppRunner.StandIn standIn = new AppRunner.StandIn();

    @Test
    public void categoriesHoldTheirLivePagesAndAPageOpensWithItsContent() {
        AppRunner runner = new AppRunner();
        ContentScreens.startAtHome(runner);
        NewsActivity news = ContentScreens.openFromDrawer(runner, R.id.nav_news_and_info, NewsActivity.class);
        RecyclerView list = news.findViewById(R.id.news_recycler_view);
        // The list fills asynchronously, so the test polls until at least one row is laid out
        // before it reads any text.
        AppRunner.await(() -> list.getChildCount() > 0);
        // Downtown's own category too; all collapsed.
        assertEquals(List.of("Club News", "Member Information", "Downtown Updates"), AppRunner.visibleTexts(list));

        // Last year's charity ride, also under Club News, has ended.
        ContentScreens.tap(list, "Club News");
        // Expanding a category inserts its pages right after its header. Exactly four rows means
        // one page was added, which shows that the ended entry was left out.
        AppRunner.await(() -> list.getChildCount() == 4);
        assertEquals(List.of("Club News", "Holiday opening hours", "Member Information", "Downtown Updates"), AppRunner.visibleTexts(list));

        ContentScreens.tap(list, "Holiday opening hours");
        NewsDetailActivity detail = (NewsDetailActivity) runner.settleOn(NewsDetailActivity.class, 30000);
        // Joining with | and matching |title| checks that the whole text of one view is the title,
        // not just that the title appears inside a longer text.
        String shown = String.join("|", ContentScreens.texts(detail));
        assertTrue(shown, shown.contains("|Holiday opening hours|"));
        assertTrue(shown, shown.contains("All clubs close at 6 PM on public holidays."));

        // A volume key keeps its own action; back returns to the list below instead of adding one.
        assertFalse(detail.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // The volume key returns false, so the key is left to the system, and the activity must
        // not finish because of it.
        assertFalse(detail.isFinishing());
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back is checked through the next started intent: its CLEAR_TOP bit being set means the
        // existing list activity is brought forward rather than a new one stacked on top.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, ContentScreens.nextStarted().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
