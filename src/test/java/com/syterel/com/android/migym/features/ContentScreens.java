/*
 * Holds the steps shared by the drawer-screen tests. startAtHome clears push state, remembers gym
 * 101 and runs the app to HomeActivity. openFromDrawer and tap drive the UI, while texts and
 * nextStarted read what the app shows or asks to open. Every step goes through an AppRunner, whose
 * settleOn waits up to the given number of milliseconds for a screen.
 */
package com.syterel.com.android.migym.features;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syterel.com.android.migym.AppRunner;
import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.features.home.activities.HomeActivity;
import com.google.android.material.navigation.NavigationView;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Shared steps of the content screens' tests (JOBS.md 16-22), run with AppRunner.StandIn: the app
 * started at Downtown (gym 101 of the API stand-in's chain, chosen on an earlier run), screens
 * opened from the drawer.
 */
public final class ContentScreens {

    /**
     * No instances; everything is static.
     */
    private ContentScreens() {
    }

    /**
     * Launches the app as the launcher does and runs it until the home screen shows.
     */
    public static Activity startAtHome(AppRunner runner) {
        // A push handled by an earlier test in this JVM leaves nothing to open.
        GymConstants.pageId = 0;
        GymConstants.adminNotification = null;
        // Stored before launch, so start-up finds gym 101 already chosen.
        AppRunner.rememberGym("101");
        runner.launchApp();
        // Waits up to 60000 ms, longer than the 30000 ms given to screens opened later, because
        // this wait also covers start-up.
        return runner.settleOn(HomeActivity.class, 60000);
    }

    /**
     * Picks the drawer item on the current screen and runs the app until the item's screen shows.
     */
    public static <T extends Activity> T openFromDrawer(AppRunner runner, int itemId, Class<T> screen) {
        // Runs the menu item's action as a tap on it would, without opening the drawer first.
        drawer(runner.current()).getMenu().performIdentifierAction(itemId, 0);
        // The cast throws ClassCastException if settleOn returns an activity of another type.
        return screen.cast(runner.settleOn(screen, 30000));
    }

    public static NavigationView drawer(Activity activity) {
        return AppRunner.find(activity.getWindow().getDecorView(), NavigationView.class);
    }

    /**
     * The texts shown on the activity's screen, in layout order.
     */
    public static List<String> texts(Activity activity) {
        return AppRunner.visibleTexts(activity.getWindow().getDecorView());
    }

    /**
     * Taps the shown text, once it shows: the first view under root that shows it, or its nearest
     * clickable parent.
     */
    public static void tap(View root, String text) {
        // Waits first because the text may appear only after asynchronous loading; the second
        // lookup then finds the same view.
        AppRunner.await(() -> viewWithText(root, text) != null);
        View view = viewWithText(root, text);
        // Climbs from the matching view to the nearest ancestor with a click listener, so tapping
        // a label clicks the row or button that holds it.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View viewWithText(View view, String text) {
        // Hidden subtrees are skipped, so a text shown only in a hidden view never matches and the
        // await above keeps waiting.
        if (!view.isShown()) {
            return null;
        }
        // Whole-text, case-sensitive match: "Call" does not match "Call now".
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so the first match in layout order wins; for example,
            // the first "Visit Website" on Book It.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The intent of the next screen the app asked for (an outside app for links, mail and calls).
     */
    public static Intent nextStarted() {
        // Removes the intent from Robolectric's queue, so each call returns the next started
        // activity, or null once none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
