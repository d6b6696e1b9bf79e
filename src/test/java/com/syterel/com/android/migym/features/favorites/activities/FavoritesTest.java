/*
 * Walks My Schedule and its favorites set-up under AppRunner.StandIn with gym 101 remembered. The
 * set-up activity hosts FavoritesSetupParentFragment, whose child fragments (the main page and the
 * location, class and instructor pickers) are found by tag through page. Each choice is checked on
 * screen and, through assertSaved, in Preferences; FavoritesEventListActivity must then list the
 * favorites' classes. Tests share GymManager's position, which tearDown sets back to zero, and
 * GymConstants.isReadSchedulesAsyncRunning, which they poll to know that a schedule load has
 * ended.
 */
package com.syterel.com.android.migym.features.favorites.activities;

import static com.syterel.com.android.migym.AppRunner.await;
import static com.syterel.com.android.migym.features.schedules.ScheduleTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.syterel.com.android.migym.AppRunner;
import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.features.favorites.fragments.FavoriteClassesFragment;
import com.syterel.com.android.migym.features.favorites.fragments.FavoriteEventListFragment;
import com.syterel.com.android.migym.features.favorites.fragments.FavoriteInstructorsFragment;
import com.syterel.com.android.migym.features.favorites.fragments.FavoriteLocationsFragment;
import com.syterel.com.android.migym.features.favorites.fragments.FavoritesSetupParentFragment;
import com.syterel.com.android.migym.features.favorites.fragments.SetFavoritesFragment;
import com.syterel.com.android.migym.features.home.activities.HomeActivity;
import com.syterel.com.migym.memberme.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * My Schedule (JOBS.md 12) and setting its favorites (JOBS.md 13) against the API stand-in, with
 * Downtown (101) as the chosen gym.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @Rule
    public final AppRunner.StandIn standIn = new AppRunner.StandIn();

    private Context context;
    /**
     * JUnit makes a new instance per test, so each test gets its own runner.
     */
    private final AppRunner runner = new AppRunner();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Static switch set before launch; nothing in this class sets it back.
        FavoritesSetupParentFragment.refreshClassesAndInstructorsFromApi = false;
        AppRunner.rememberGym("101");
    }

    @After
    public void tearDown() {
        // The position is cleared so it does not carry into later tests.
        GymManager.getInstance().setLatitude(0);
        GymManager.getInstance().setLongitude(0);
    }

    @Test
    public void theChosenLocationClassAndInstructorAreSavedAndTheirClassesListed() throws Exception {
        // From the drawer, without a My Schedule: the list offers the set-up.
        runner.launchApp();
        Activity home = runner.settleOn(HomeActivity.class, 60000);
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_favorites, 0);
        runner.settleOn(FavoritesEventListActivity.class, 10000).findViewById(R.id.setup_favorites_layout).performClick();
        FavoritesBaseActivity setup = (FavoritesBaseActivity) runner.settleOn(FavoritesBaseActivity.class, 10000);

        // Classes and instructors wait for a location.
        Fragment main = page(setup, SetFavoritesFragment.TAG);
        // performClick returns false when no listener ran: the classes entry does nothing until a
        // location is chosen.
        assertFalse(main.getView().findViewById(R.id.add_classes_layout).performClick());
        // With the device's position known (here at Downtown), the gyms come nearest first.
        GymManager.getInstance().setLatitude(39.799);
        GymManager.getInstance().setLongitude(-89.644);
        main.getView().findViewById(R.id.add_locations_layout).performClick();
        Fragment locations = page(setup, FavoriteLocationsFragment.TAG);
        RecyclerView gyms = list(locations, R.id.favorite_selection_fragment_recycler_view);
        assertEquals(List.of("Downtown", "Riverside", "Lakeside"), texts(gyms, R.id.favorite_locations_item_name));
        // The second gym's distance must read as digits, a point, two decimals and "mi", for
        // example "3.25 mi".
        assertTrue(texts(gyms, R.id.favorite_locations_item_distance).get(1).matches("\\d+\\.\\d\\d mi"));
        // The search ignores case: "RIVER" finds Riverside.
        search(locations, "RIVER");
        assertEquals(List.of("Riverside"), texts(gyms, R.id.favorite_locations_item_name));
        locations.getView().findViewById(R.id.search_cancel_button).performClick();
        // Cancelling the search brings back all three gyms.
        assertEquals(3, gyms.getAdapter().getItemCount());
        tap(gyms, R.id.favorite_locations_item_name, "Downtown");
        // The title counts the chosen items: one location gives "Locations (1)".
        assertEquals("Locations (1)", text(locations, R.id.title));
        locations.getView().findViewById(R.id.positive_button).performClick();

        // The classes and instructors to choose from are those of Downtown, loaded from the API.
        page(setup, SetFavoritesFragment.TAG).getView().findViewById(R.id.add_classes_layout).performClick();
        Fragment classes = page(setup, FavoriteClassesFragment.TAG);
        RecyclerView classList = list(classes, R.id.favorite_selection_fragment_recycler_view);
        // Classes are loaded from the API asynchronously, so wait for at least one item.
        await(() -> classList.getAdapter().getItemCount() > 0);
        assertEquals(List.of("Cycling", "Personal Training", "Pilates", "Strength", "Yoga"), texts(classList, R.id.category_name));
        tap(classList, R.id.category_name, "Yoga");
        classes.getView().findViewById(R.id.positive_button).performClick();

        page(setup, SetFavoritesFragment.TAG).getView().findViewById(R.id.add_instructors_layout).performClick();
        Fragment instructors = page(setup, FavoriteInstructorsFragment.TAG);
        RecyclerView instructorList = list(instructors, R.id.favorite_selection_fragment_recycler_view);
        assertEquals(List.of("Ana Reyes", "Ben Okafor", "Cara Lind", "Dee Novak"), texts(instructorList, R.id.list_item_single_label));
        tap(instructorList, R.id.list_item_single_label, "Cara Lind");
        instructors.getView().findViewById(R.id.positive_button).performClick();

        main = page(setup, SetFavoritesFragment.TAG);
        // The main page now lists the chosen class under its category label.
        assertEquals(List.of("Yoga"), texts(list(main, R.id.classes_recycler_view), R.id.category_name));
        main.getView().findViewById(R.id.positive_button).performClick();
        // The stored class value, "Yoga\nVinyasa", differs from the label "Yoga" the page shows.
        assertSaved(List.of("101"), List.of("Yoga\nVinyasa"), List.of("Cara Lind"));

        // The list shows Downtown's yoga class and Cara's class, by date with the day pager.
        Activity mySchedule = runner.settleOn(FavoritesEventListActivity.class, 10000);
        // Done finishes the set-up and opens the list.
        assertTrue(setup.isFinishing());
        RecyclerView events = awaitEvents(mySchedule);
        // A Set compares titles without regard to order or repeats.
        assertEquals(Set.of("Morning Vinyasa", "HIIT Circuit"), titles(events));
        assertEquals(View.VISIBLE, mySchedule.findViewById(R.id.day_select_pager).getVisibility());
        assertTrue(((TextView) mySchedule.findViewById(R.id.alert_text)).getText().toString().contains("1 favorite location"));
    }

    @Test
    public void cancelKeepsTheSavedChoiceAndResetClearsIt() throws Exception {
        // From Home's My Schedule tile, with a My Schedule saved.
        Preferences.setMyScheduleObjects(context, List.of("101"), List.of("Cara Lind"), List.of("Yoga\nVinyasa"), false);
        runner.launchApp();
        Activity home = runner.settleOn(HomeActivity.class, 60000);
        GridLayout tiles = AppRunner.find(home.getWindow().getDecorView(), GridLayout.class);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if ("My Schedule".equals(((TextView) tiles.getChildAt(i).findViewById(R.id.content_tile_top_caption)).getText().toString())) {
                tiles.getChildAt(i).performClick();
            }
        }
        Activity mySchedule = runner.settleOn(FavoritesEventListActivity.class, 10000);
        assertEquals(Set.of("Morning Vinyasa", "HIIT Circuit"), titles(awaitEvents(mySchedule)));
        // The list's positive button reopens the set-up with the saved choice.
        mySchedule.findViewById(R.id.positive_button).performClick();
        FavoritesBaseActivity setup = (FavoritesBaseActivity) runner.settleOn(FavoritesBaseActivity.class, 10000);

        // Cancel on the classes page brings back the classes it opened with.
        Fragment main = page(setup, SetFavoritesFragment.TAG);
        main.getView().findViewById(R.id.add_classes_layout).performClick();
        Fragment classes = page(setup, FavoriteClassesFragment.TAG);
        RecyclerView classList = list(classes, R.id.favorite_selection_fragment_recycler_view);
        tap(classList, R.id.category_name, "Cycling");
        // Two classes: the saved Yoga plus Cycling.
        assertEquals("Classes (2)", text(classes, R.id.title));
        classes.getView().findViewById(R.id.negative_button).performClick();
        main = page(setup, SetFavoritesFragment.TAG);
        assertEquals(List.of("Yoga"), texts(list(main, R.id.classes_recycler_view), R.id.category_name));

        // Cancel on the main page leaves without storing or reopening the list.
        main.getView().findViewById(R.id.negative_button).performClick();
        assertTrue(setup.isFinishing());
        // No queued intent, so the list was not reopened.
        assertNull(shadowOf(setup).getNextStartedActivity());
        assertSaved(List.of("101"), List.of("Yoga\nVinyasa"), List.of("Cara Lind"));

        // Taking out the location resets the classes and instructors, and Done stores the empty choice.
        mySchedule.findViewById(R.id.positive_button).performClick();
        setup = (FavoritesBaseActivity) runner.settleOn(FavoritesBaseActivity.class, 10000);
        main = page(setup, SetFavoritesFragment.TAG);
        // Tapping the saved location asks for confirmation; the positive button confirms the
        // removal.
        tap(list(main, R.id.locations_recycler_view), R.id.favorite_locations_item_name, "Downtown");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the confirmation's effects reach the page before its views are read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, main.getView().findViewById(R.id.classes_recycler_view).getVisibility());
        assertFalse(main.getView().findViewById(R.id.add_classes_layout).performClick());
        main.getView().findViewById(R.id.positive_button).performClick();
        // Done with nothing chosen stores three empty arrays.
        assertSaved(List.of(), List.of(), List.of());

        Activity emptySchedule = runner.settleOn(FavoritesEventListActivity.class, 10000);
        await(() -> emptySchedule.findViewById(R.id.no_favorites_set_layout).isShown());
        assertEquals(context.getString(R.string.favorites_no_events_placeholder_text),
                ((TextView) emptySchedule.findViewById(R.id.textview_favorites)).getText().toString());
    }

    @Test
    public void theListComesAfterALoadEndedWhileAwayAndEmptiesWhenNoFavoriteIsLeft() throws Exception {
        // Done has stored a My Schedule, and the user leaves the list while it loads the classes.
        Preferences.setMyScheduleObjects(context, List.of("101"), List.of("Cara Lind"), List.of("Yoga\nVinyasa"), true);
        runner.launchApp();
        runner.settleOn(HomeActivity.class, 60000);
        // Waits for any load started at home to end, so the load that follows is the one started
        // by the list.
        await(() -> !GymConstants.isReadSchedulesAsyncRunning);
        ActivityController<FavoritesEventListActivity> mySchedule = Robolectric.buildActivity(FavoritesEventListActivity.class).setup();
        // Stopped while its load may still be running.
        mySchedule.pause().stop();
        await(() -> !GymConstants.isReadSchedulesAsyncRunning);
        // Back after the load has ended; the events must appear all the same.
        mySchedule.restart().resume();
        RecyclerView events = awaitEvents(mySchedule.get());
        assertEquals(Set.of("Morning Vinyasa", "HIIT Circuit"), titles(events));

        // With every favorite taken out, a pull to refresh lists none of the old classes.
        Preferences.setMyScheduleObjects(context, List.of(), List.of(), List.of(), false);
        Fragment parent = mySchedule.get().getSupportFragmentManager().findFragmentById(R.id.frame);
        ((SwipeRefreshLayout.OnRefreshListener) parent.getChildFragmentManager().findFragmentByTag(FavoriteEventListFragment.TAG)).onRefresh();
        await(() -> !GymConstants.isReadSchedulesAsyncRunning);
        ShadowLooper.idleMainLooper();
        // A null adapter means the old rows are gone.
        assertNull(events.getAdapter());
    }

    @Test
    public void aMainPageOpenedWithoutSelectionsTakesAChosenLocation() throws Exception {
        runner.launchApp();
        runner.settleOn(HomeActivity.class, 60000);
        // Opened directly, not from the list.
        FavoritesBaseActivity setup = (FavoritesBaseActivity) runner.launch(new Intent(context, FavoritesBaseActivity.class));
        SetFavoritesFragment main = new SetFavoritesFragment();
        // Puts a fresh main page in place of the current one; commitNow makes its view exist at
        // once.
        page(setup, SetFavoritesFragment.TAG).getParentFragmentManager().beginTransaction()
                .replace(R.id.favorites_frame, main, SetFavoritesFragment.TAG).commitNow();
        // Calls the location callback directly, passing gym 101 as the repository stores it.
        main.favoriteLocationSelected(true, MiGymRepository.getInstance(context).getSelectedGym("101"));
        assertEquals(List.of("Downtown"), texts(list(main, R.id.locations_recycler_view), R.id.favorite_locations_item_name));
    }

    /** The set-up page with the tag, once it is shown. */
    private static Fragment page(FavoritesBaseActivity setup, String tag) throws InterruptedException {
        // Waits until the page exists and is resumed, then looks it up again because the lambda's
        // result is not kept.
        await(() -> {
            Fragment page = findPage(setup, tag);
            return page != null && page.isResumed();
        });
        return findPage(setup, tag);
    }

    private static Fragment findPage(FavoritesBaseActivity setup, String tag) {
        Fragment host = setup.getSupportFragmentManager().findFragmentByTag(FavoritesSetupParentFragment.TAG);
        // Null while the host fragment is not yet attached.
        return host != null ? host.getChildFragmentManager().findFragmentByTag(tag) : null;
    }

    private static RecyclerView list(Fragment page, int listId) {
        return page.getView().findViewById(listId);
    }

    private static void search(Fragment page, String text) {
        ((EditText) page.getView().findViewById(R.id.search_edit_text)).setText(text);
        page.getView().findViewById(R.id.search_button).performClick();
    }

    /** Taps the row whose view shows the text, as the user does. */
    private static void tap(RecyclerView list, int viewId, String text) {
        // The row position is the text's index among the rows' texts, so both must follow the same
        // row order.
        row(list, texts(list, viewId).indexOf(text)).performClick();
    }

    private static RecyclerView awaitEvents(Activity mySchedule) throws InterruptedException {
        await(() -> {
            RecyclerView events = mySchedule.findViewById(R.id.favorite_event_list_recycler_view);
            // A set adapter marks the list as loaded.
            return events != null && events.getAdapter() != null;
        });
        return mySchedule.findViewById(R.id.favorite_event_list_recycler_view);
    }

    private static Set<String> titles(RecyclerView events) {
        // Null texts are dropped from the titles.
        return texts(events, R.id.text_view_event_title).stream().filter(Objects::nonNull).collect(Collectors.toSet());
    }

    @SuppressWarnings("unchecked")
    private void assertSaved(List<String> locationIds, List<String> classes, List<String> instructors) {
        // Each key is compared as an array, so order counts; an empty list matches an empty stored
        // array.
        Map<String, String[]> saved = Preferences.getMyScheduleObjects(context);
        assertArrayEquals(locationIds.toArray(), saved.get(Preferences.MY_SCHEDULE_LOCATION_IDS));
        assertArrayEquals(classes.toArray(), saved.get(Preferences.MY_SCHEDULE_EVENTS));
        assertArrayEquals(instructors.toArray(), saved.get(Preferences.MY_SCHEDULE_INSTRUCTORS));
    }
}
