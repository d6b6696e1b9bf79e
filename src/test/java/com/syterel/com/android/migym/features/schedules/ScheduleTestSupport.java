/*
 * Gives the schedule tests a common start. It starts ApiStandIn, resets static state an earlier
 * test may have left, and stores chain 1 and gym 101 as chosen. It then runs the app's own
 * services to fetch chain gyms and location features, waiting on the repository after each.
 * start() must run before the other helpers and stop() after each test, since both reset the
 * repository singleton. The other helpers open screens with Robolectric, bind list rows through
 * the adapter, wait for fragments by tag, and read texts, polling with await wherever the app
 * works asynchronously.
 */
package com.syterel.com.android.migym.features.schedules;

import static org.junit.Assert.assertNotNull;
import static com.syterel.com.android.migym.AppRunner.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Event;
import com.syterel.com.android.migym.features.schedules.activities.ReservationBaseActivity;
import com.syterel.com.android.migym.features.schedules.activities.SchedulesActivity;
import com.syterel.com.android.migym.features.schedules.service.LoginService;
import com.syterel.com.android.migym.features.splashscreen.service.ChainGymsService;
import com.syterel.com.android.migym.features.splashscreen.service.UpdateLocationConfigService;
import com.syterel.com.android.migym.util.miscellaneous.StartUpManager;
import com.syterel.com.migym.memberme.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.api.ApiStandIn;

/**
 * The state the app's start leaves (chain gyms, Downtown (101) chosen with its location features)
 * against the API stand-in, and the steps the schedule tests share.
 */
public final class ScheduleTestSupport {

    /**
     * The gym id every helper passes to preferences, services and repository queries.
     */
    public static final String GYM = "101";

    private ScheduleTestSupport() {
    }

    /**
     * Each step waits for the data of the one before it: the chain gyms must be stored before the
     * location config request, and the features before the plist configuration is read.
     */
    public static Context start() throws Exception {
        ApiStandIn.start();
        // What an earlier test in this JVM left: its database, the QA URL, a running schedules read.
        MiGymRepository.resetRepository();
        // This static field is set before any service is built, so every request in the test uses
        // this base.
        ApiConstants.miGymApiBaseUrl = "https://api.fitness-platform.example/v2.5/";
        GymConstants.isReadSchedulesAsyncRunning = false;
        Context context = RuntimeEnvironment.getApplication();
        Preferences.saveCurrentChainIDToPreference(context, "1");
        Preferences.setSelectedGymIDInPreference(context, GYM);
        GymConfig.getInstance().currentChainName("Fitness Platform Demo");
        MiGymRepository repository = MiGymRepository.getInstance(context);
        // The request returns at once, so the await below is what holds the test until gym 101 is
        // stored.
        new ChainGymsService(context, new ArrayList<>()).getChainGymFromApi("", "0", "0", "mi");
        await(() -> repository.getSelectedGym(GYM) != null);
        // Fetched only after gym 101 exists; the features map filling is the sign that the
        // response was saved.
        new UpdateLocationConfigService(context, GYM).getUpdatedLocationConfigFromAPI(false);
        await(() -> !repository.getChainFeatures(GYM).isEmpty());
        new StartUpManager(context).readGymConfigurationsFromPlist();
        return context;
    }

    /**
     * The repository is reset here as well as in start(), so the next test does not reuse this
     * test's repository.
     */
    public static void stop() {
        ApiStandIn.stop();
        MiGymRepository.resetRepository();
    }

    /** Logs the member in to the booking system as LoginFragment does. */
    public static void login(String userName, String password) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // The previous token is kept so that the wait ends only on a new token. When another
        // member is already logged in, a non-empty check alone would pass at once.
        String previousToken = Preferences.getAuthToken(context, GYM);
        new LoginService(context, userName, password, GYM).authenticateUser(userName, password, GYM, false);
        await(() -> !Preferences.getAuthToken(context, GYM).isEmpty() && !Preferences.getAuthToken(context, GYM).equals(previousToken));
    }

    /** Opens the Schedules screen and waits until it has stored and shown the gym's classes. */
    public static ActivityController<SchedulesActivity> openSchedules() throws InterruptedException {
        ActivityController<SchedulesActivity> controller = Robolectric.buildActivity(SchedulesActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.schedules_recycler_view);
        // Both conditions are needed: the cleared flag shows the schedules read has finished, and
        // the adapter shows the screen has displayed its result.
        await(() -> !GymConstants.isReadSchedulesAsyncRunning && list.getAdapter() != null);
        return controller;
    }

    /** The view of a list row, bound by the list's adapter as the list itself does. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        // Creating and binding a holder directly gives the row for any position, including ones
        // outside the children the RecyclerView has laid out.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The text of the view in each row of the list by position, null for rows without it. */
    public static List<String> texts(RecyclerView list, int viewId) {
        List<String> texts = new ArrayList<>();
        // Iterates over the adapter's item count, not the child count, so header rows are included
        // and give null when they lack the view.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            TextView text = row(list, position).findViewById(viewId);
            texts.add(text != null ? text.getText().toString() : null);
        }
        return texts;
    }

    public static String text(Fragment page, int viewId) {
        return ((TextView) page.getView().findViewById(viewId)).getText().toString();
    }

    /**
     * The first stored class with the title, booking status and free spots (-1 for any) whose
     * cancellation is still open, so it does not start while the test runs.
     */
    public static Event findEvent(String title, String status, int slotsAvailable) {
        for (Event event : MiGymRepository.getInstance(RuntimeEnvironment.getApplication()).getScheduleEvents(GYM)) {
            // A negative slotsAvailable skips the spots check. For example, findEvent("Spin
            // Express", "BOOKABLE", 1) matches only a class with exactly one spot left.
            if (event.getTitle().equals(title) && event.getEventBookingStatus().equals(status) && event.isCancellable()
                    && (slotsAvailable < 0 || event.getSlotsAvailable() == slotsAvailable)) {
                return event;
            }
        }
        // When nothing matches, the test fails with the status and title in the message instead of
        // receiving null.
        throw new AssertionError("no " + status + " " + title);
    }

    /** Opens a class's details the way a schedule row does. */
    public static ReservationBaseActivity openClass(Event event) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // The chosen class is passed through the stored event id, which has to be written before
        // the activity is built.
        Preferences.setSelectedEventIdToPreference(context, event.getUniqueId());
        return openReservation(new Intent(context, ReservationBaseActivity.class), "ClassDetailsFragment");
    }

    public static ReservationBaseActivity openReservation(Intent intent, String firstPageTag) throws InterruptedException {
        // setup() takes the activity through create, start and resume, and the first page is then
        // awaited by its tag.
        ReservationBaseActivity activity = Robolectric.buildActivity(ReservationBaseActivity.class, intent).setup().get();
        awaitPage(activity, firstPageTag);
        return activity;
    }

    /** Waits for the page on top of the reservation screens and for its requests to settle. */
    public static Fragment awaitPage(FragmentActivity activity, String tag) throws InterruptedException {
        await(() -> {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
            // The fragment must exist, have a view and be resumed, so a page that was added but is
            // not yet on screen does not count.
            return fragment != null && fragment.getView() != null && fragment.isResumed();
        });
        // Looked up again by tag after the wait, because the fragment found inside the lambda is
        // not available outside it.
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Waits until the view of the page is shown, then clicks it. */
    public static void click(Fragment page, int viewId) throws InterruptedException {
        // Polling isShown avoids clicking a button that is still hidden, or whose parent is
        // hidden, when the page first appears.
        await(() -> page.getView().findViewById(viewId).isShown());
        page.getView().findViewById(viewId).performClick();
    }

    public static boolean isShown(Fragment page, int viewId) {
        View view = page.getView().findViewById(viewId);
        // A view missing from the page counts as not shown instead of throwing.
        return view != null && view.isShown();
    }

    /** The text of the app's latest toast (a custom view on the screens). */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown. Otherwise the message is read from the custom
        // layout's text view, not from the toast's own text.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.text_view_toast_message)).getText().toString();
    }

    public static Intent nextStarted(Activity activity) {
        // Each call consumes the next recorded intent, so a second call returns the following one.
        // A missing intent fails the test.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }
}
