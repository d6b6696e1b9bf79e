/*
 * Starts the app at home, opens Book It from the drawer, and checks the services' labels and
 * buttons in layout order. It then taps the first website button and reads the view intent that
 * the tap starts.
 */
package com.syterel.com.android.migym.features.bookit.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import com.syterel.com.android.migym.AppRunner;
import com.syterel.com.android.migym.features.ContentScreens;
import com.syterel.com.migym.memberme.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Book It (JOBS.md 18) from the drawer: Downtown's services of the API stand-in with a button per
 * way to book them.
 */
@RunWith(RobolectricTestRunner.class)
public class BookItActivityTest {

    @Rule
    public final AppRunner.StandIn standIn = new AppRunner.StandIn();

    @Test
    public void servicesOfferTheirWebsiteEmailAndCall() {
        AppRunner runner = new AppRunner();
        ContentScreens.startAtHome(runner);
        BookItActivity bookIt = ContentScreens.openFromDrawer(runner, R.id.nav_book_it_services, BookItActivity.class);
        ViewGroup services = bookIt.findViewById(R.id.book_it_content_layout);
        // Service rows are added after loading; wait until the container has at least one child.
        AppRunner.await(() -> services.getChildCount() > 0);

        // Massage Therapy has no booking site.
        assertEquals(List.of("Personal Training", "Visit Website", "Send Email", "Call", "Massage Therapy", "Send Email", "Call"),
                AppRunner.visibleTexts(services));
        // tap picks the first "Visit Website" in layout order, the one under Personal Training.
        ContentScreens.tap(services, "Visit Website");
        Intent site = ContentScreens.nextStarted();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://members.fitness-platform.example/downtown/pt", site.getDataString());
    }
}
