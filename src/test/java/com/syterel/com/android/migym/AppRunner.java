/*
 * Drives the app under Robolectric as a device would. launch builds an activity through an
 * ActivityController, then pauses and stops the one before it, and destroys that one if it is
 * finishing. run and await advance the main looper in 50 ms steps with short real sleeps, so work
 * on other threads can post its results. The shared state is current, the controller of the top
 * screen, plus outsideIntents. launch must run before current, settle or settleOn, since those
 * read current. StandIn resets static app state before each test, and the view helpers walk the
 * hierarchy depth-first.
 */
package com.syterel.com.android.migym;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.features.splashscreen.activities.SplashScreenActivity;
import com.google.android.material.appbar.AppBarLayout;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.api.ApiStandIn;

/**
 * The host's part of a run under Robolectric, which has no activity manager: it starts the
 * activities the app asks for, moves the previous one through its lifecycle, and lets the main
 * looper and the app's background work run. Intents for other apps (browser, maps) are kept in
 * {@link #outsideIntents} instead of being started.
 */
public final class AppRunner {

    /**
     * StandIn writes this base URL back into ApiConstants before each test, so a base set by an
     * earlier test in the same JVM doesn't carry over.
     */
    public static final String PRODUCTION_URL = "https://api.fitness-platform.example/v2.5/";

    /**
     * Holds intents for components outside the app's package, in the order run drained them;
     * nothing here ever clears the list.
     */
    public final List<Intent> outsideIntents = new ArrayList<>();
    /**
     * Null until launch first runs, so current() would throw a NullPointerException before that.
     */
    private ActivityController<? extends Activity> current;

    /**
     * Runs the API stand-in around a test, and first forgets what an earlier test in this JVM left
     * in the app's static state (the database of the previous test's files, the production/QA
     * URL, the chain in use, a schedules read still marked running).
     */
    public static class StandIn extends ExternalResource {
        @Override
        protected void before() throws IOException {
            // after() stops it again, so each ApiStandIn run spans exactly one test.
            ApiStandIn.start();
            MiGymRepository.resetRepository();
            ApiConstants.miGymApiBaseUrl = PRODUCTION_URL;
            GymConfig.getInstance().currentChainName(null);
            GymConstants.isReadSchedulesAsyncRunning = false;
        }

        @Override
        protected void after() {
            ApiStandIn.stop();
        }
    }

    /**
     * Stores the gym as chosen on an earlier start.
     */
    public static void rememberGym(String gymId) {
        // Both the selected and the last selected gym id are written, so code reading either one
        // sees the gym as already chosen.
        Preferences.setSelectedGymIDInPreference(RuntimeEnvironment.getApplication(), gymId);
        Preferences.setLastSelectedGymIDToPreference(RuntimeEnvironment.getApplication(), gymId);
    }

    /**
     * Launches the app as the launcher does.
     */
    public Activity launchApp() {
        // Gives the intent the same action, category and explicit component as a launcher intent,
        // so the splash screen gets what a cold start gives it.
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashScreenActivity.class.getName()));
    }

    /**
     * Starts the activity of the intent, as the system would for the app's own intents.
     */
    public Activity launch(Intent intent) {
        Class<? extends Activity> activityClass;
        try {
            // Only explicit intents work: a null component throws a NullPointerException here, and
            // a class that isn't an Activity makes asSubclass throw a ClassCastException.
            activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + intent.getComponent(), e);
        }
        // The old screen is paused before the new one is set up and stopped only after it, the
        // order the system uses for forward navigation.
        ActivityController<? extends Activity> previous = current;
        if (previous != null) {
            previous.pause();
        }
        current = Robolectric.buildActivity(activityClass, intent).setup();
        if (previous != null) {
            previous.stop();
            // Only a screen that called finish() is destroyed. The others stay stopped like
            // back-stack entries, and nothing here resumes them.
            if (previous.get().isFinishing()) {
                previous.destroy();
            }
        }
        return current.get();
    }

    public Activity current() {
        return current.get();
    }

    /**
     * Runs the app until no new screen has been started for quietMillis (real time), at most
     * timeoutMillis; the main looper's clock moves on with it.
     */
    public Activity settle(long quietMillis, long timeoutMillis) {
        // Any activity class matches, so only the quiet period and the timeout end the loop.
        return run(Activity.class, quietMillis, timeoutMillis);
    }

    /**
     * Runs the app until it shows the screen (and half a second more), at most timeoutMillis.
     */
    public Activity settleOn(Class<? extends Activity> screen, long timeoutMillis) {
        // The loop ends only once screen is on top and 500 ms have passed since the last launch,
        // or at the timeout. If the timeout comes first while another screen is on top, the check
        // below fails.
        run(screen, 500, timeoutMillis);
        if (!screen.isInstance(current())) {
            throw new AssertionError("the app rests on " + current().getClass().getSimpleName() + ", not " + screen.getSimpleName());
        }
        return current();
    }

    private Activity run(Class<? extends Activity> screen, long quietMillis, long timeoutMillis) {
        // quietSince starts at the call, so a screen that is already on top still waits the whole
        // quiet period. For example, settle(6000, 60000) returns after about 6 s if nothing is
        // launched.
        long start = System.currentTimeMillis();
        long quietSince = start;
        while (!(screen.isInstance(current()) && System.currentTimeMillis() - quietSince >= quietMillis)
                && System.currentTimeMillis() - start < timeoutMillis) {
            // Each round moves the looper clock 50 ms but sleeps only 10 ms of real time, so
            // looper time runs up to about five times faster than the wall clock used by the quiet
            // and timeout checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The real sleep gives other threads time to post their results to the main looper
                // before the next round.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt status and leaves the loop early, returning whatever
                // screen is current.
                Thread.currentThread().interrupt();
                break;
            }
            Intent next;
            // Drains every intent started since the last round. A launch here may start more
            // intents, and this inner loop picks those up too.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // Implicit intents (no component) and intents for another package go to
                // outsideIntents and are never started.
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    launch(next);
                    // Every launch restarts the quiet period.
                    quietSince = System.currentTimeMillis();
                } else {
                    outsideIntents.add(next);
                }
            }
        }
        return current();
    }

    /**
     * Lets the main looper (its clock moving on) and the app's requests run until the condition
     * holds, 20 s at most.
     */
    public static void await(BooleanSupplier condition) {
        // The deadline is in real time, while the looper advances 50 ms per round.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            // The condition is checked before any idling, so a condition that already holds
            // returns at once. Once the deadline passes, assertTrue fails with this message.
            assertTrue("not reached in time", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Unlike run, an interrupt here fails the test.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The shown texts under the view, in layout order.
     */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view's subtree is never visited, so texts under it are left out.
        if (!view.isShown()) {
            return;
        }
        // Empty texts add no entry. Buttons and edit texts count too, since they are TextViews.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * The first view of the type under the view, or null.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        // The view is checked before its children, so a matching root is returned itself;
        // otherwise the search goes depth-first in child order. Hidden views are included, unlike
        // in visibleTexts.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The screen's title: the texts of its toolbar.
     */
    public static String title(Activity activity) {
        AppBarLayout appBar = find(activity.getWindow().getDecorView(), AppBarLayout.class);
        // With an app bar, its visible texts are joined with " / ", so a title and a subtitle give
        // "Title / Subtitle". Without one, the activity title is used, and String.valueOf turns a
        // null title into "null".
        return appBar != null ? String.join(" / ", visibleTexts(appBar)) : String.valueOf(activity.getTitle());
    }
}
