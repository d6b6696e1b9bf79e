/*
 * Opens Announcements from the drawer and checks the pager: its item count, the text shown for the
 * current item, the next button moving to the second item, and a tap on that text starting a view
 * intent for the item's link. The text view sits outside the pager and changes after the page
 * moves, so the test waits on its content rather than on the pager's position.
 */
package com.syterel.com.android.migym.features.promotions.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.syterel.com.android.migym.AppRunner;
import com.syterel.com.android.migym.features.ContentScreens;
import com.syterel.com.migym.memberme.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Announcements (JOBS.md 20) from the drawer: the API stand-in's current ones for Downtown.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionsActivityTest {

    @Rule
    public final AppRunner.StandIn standIn = new AppRunner.StandIn();

    @Test
    public void currentAnnouncementsArePagedAndOpenTheirTarget() {
        AppRunner runner = new AppRunner();
        ContentScreens.startAtHome(runner);
        PromotionsActivity promotions = ContentScreens.openFromDrawer(runner, R.id.nav_promotions, PromotionsActivity.class);
        ViewPager2 pager = promotions.findViewById(R.id.promotions_view_pager);
        TextView text = promotions.findViewById(R.id.promotions_text);
        // The adapter is set only once the announcements arrive, and reading the item count before
        // then would hit a null adapter.
        AppRunner.await(() -> pager.getAdapter() != null);

        // The winter offer has ended and the pool one is Riverside's.
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals("Bring a friend for free every Friday this month.", text.getText().toString());
        promotions.findViewById(R.id.promotions_next_button).performClick();
        // The text changes some time after the click rather than at once, so the test polls for
        // the second announcement.
        AppRunner.await(() -> text.getText().toString().equals("New Reformer Pilates classes at Downtown."));

        text.performClick();
        // nextStarted returns the intent Robolectric recorded for the tap, which is checked for
        // ACTION_VIEW and the item's link.
        Intent link = ContentScreens.nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.fitness-platform.example/downtown/pilates", link.getDataString());
    }
}
