/*
 * Runs the My Schedule set-up as one host fragment with swappable child pages. On first creation
 * the host reads the saved location ids, classes and instructors from Preferences, resolves the
 * ids to stored gyms and opens the main page. Every later move replaces the page in the host's
 * child fragment manager and passes four lists (locations, classes, instructors, removed
 * locations) through newInstance. Pages share the static refreshClassesAndInstructorsFromApi flag,
 * set whenever a location is toggled. Gym and event loads show a progress dialog, and the event
 * load reports back through a broadcast receiver that is unregistered on completion or detach.
 */
package com.syterel.com.android.migym.features.favorites.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Gym;
import com.syterel.com.android.migym.features.favorites.activities.FavoritesBaseActivity;
import com.syterel.com.android.migym.features.favorites.activities.FavoritesEventListActivity;
import com.syterel.com.android.migym.features.favorites.interfaces.FavoriteClassesListener;
import com.syterel.com.android.migym.features.favorites.interfaces.FavoriteInstructorsListener;
import com.syterel.com.android.migym.features.favorites.interfaces.FavoriteLocationsListener;
import com.syterel.com.android.migym.features.favorites.interfaces.SearchFilterListener;
import com.syterel.com.android.migym.features.schedules.service.EventsService;
import com.syterel.com.android.migym.features.splashscreen.service.ChainGymsService;
import com.syterel.com.android.migym.util.color.schemes.list.ListItemColorScheme;
import com.syterel.com.android.migym.util.color.schemes.toolbar.ToolbarColorScheme;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.miscellaneous.Utilities;
import com.syterel.com.android.migym.util.progressbar.ProgressBarController;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.FavoriteSelcectionFragmentBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The My Schedule set-up. A plain instance is the host that FavoritesBaseActivity shows: it
 * inflates favorites_base_layout and shows one page at a time in its favorites_frame, starting
 * with SetFavoritesFragment filled from the saved My Schedule settings. The pages
 * (SetFavoritesFragment and the locations, classes and instructors lists) extend this class for
 * the colors, the bundle helpers, the navigation between pages, the event and gym loads and the
 * search row. Each page gets its selections as copies through its arguments and hands them on to
 * the next page, so only Done on the main page stores them.
 */
public class FavoritesSetupParentFragment extends Fragment
        implements FavoriteLocationsListener, FavoriteClassesListener, FavoriteInstructorsListener {

    /**
     * Tag FavoritesBaseActivity uses to find the host in its own fragment manager; pages have
     * their own tags in the host's child manager.
     */
    public static final String TAG = "tagFavoritesSetupParentFragment";

    /**
     * Set when the chosen locations changed, so the classes and instructors pages load the events
     * of the chosen locations from the API before they list them. The page that starts the load
     * clears it.
     */
    public static boolean refreshClassesAndInstructorsFromApi = false;

    /**
     * Set by init; null until the page has called it.
     */
    protected GymConfig gymConfig;
    /**
     * White until init replaces it with the theme background.
     */
    protected int backgroundColor = Color.WHITE;
    /**
     * These colors are zero, fully transparent, until init fills them.
     */
    protected int appTextColor;
    protected int iconTintColor;
    protected int listItemTextColor;
    protected int listItemDividerColor;
    protected int listItemIconColor;
    protected int listItemAccessoryColor;
    protected int listItemIconDisabledColor;
    protected int listItemAccessoryDisabledColor;
    protected int listItemTextDisabledColor;

    /**
     * The page that tells the user a location was removed: set in init for a page that implements
     * LocationRemovedMessageInterface, null for the others.
     */
    protected LocationRemovedMessageInterface locationRemovedMessageInterface;

    /**
     * Created on the first showProgressDialog and reused, so show and dismiss always act on the
     * same dialog.
     */
    private ProgressBarController progressBarController;
    /**
     * The context the completion receiver is registered with; null while none is registered.
     */
    private Context favoriteScheduleReceiverContext;

    /**
     * Shows the message for a location taken out of the favorites.
     */
    public interface LocationRemovedMessageInterface {
        void showSelectedLocationRemovedMessage(Gym removedLocation);
    }

    /**
     * Receives "read_schedules_async_completed" once the events that startFavoriteScheduleAsyncTask
     * asked for are stored.
     */
    private final BroadcastReceiver readFavoriteScheduleAsyncListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The page may have been left while the events were loading.
            if (getActivity() != null && isAdded()) {
                // The base favoriteScheduleAsyncTaskCompleted unregisters this receiver first, so
                // each registration handles one completed load.
                favoriteScheduleAsyncTaskCompleted();
            } else {
                // Unregistering here stops a detached page from receiving later broadcasts; the
                // null check in unregisterFavoriteScheduleReceiver makes the later call from
                // onDetach do nothing.
                unregisterFavoriteScheduleReceiver();
            }
        }
    };

    /**
     * Loads the colors and the gym configuration, and records the page as the current one. Pages
     * call it first in onCreateView, before any of these fields is read.
     */
    protected void init(Fragment fragment) {
        // Read fresh each time a page builds its view, so theme changes are picked up page by
        // page.
        gymConfig = GymConfig.getInstance();
        backgroundColor = MiGymColorUtil.getBackgroundColor();
        appTextColor = gymConfig.getThemeTextColor();
        iconTintColor = gymConfig.getIconTintColor();

        // Row colors come from ListItemColorScheme, apart from the toolbar colors the search row
        // uses.
        listItemTextColor = ListItemColorScheme.getTextColor();
        listItemDividerColor = ListItemColorScheme.getHorizontalDividerColor();
        listItemIconColor = ListItemColorScheme.getIconColor();
        listItemAccessoryColor = ListItemColorScheme.getAccessoryColor();
        // Disabled rows keep their colors at a third of the alpha.
        listItemIconDisabledColor = MiGymColorUtil.setAlphaToColor(listItemIconColor, 0.3f);
        listItemAccessoryDisabledColor = MiGymColorUtil.setAlphaToColor(listItemAccessoryColor, 0.3f);
        listItemTextDisabledColor = MiGymColorUtil.setAlphaToColor(listItemTextColor, 0.3f);

        // The host calls init(this) too, so the name reads "FavoritesSetupParentFragment" until
        // the first page builds its view and overwrites it, e.g. with "SetFavoritesFragment".
        FavoritesBaseActivity.currentFragmentName = fragment.getClass().getSimpleName();
        // The field is only ever assigned here, so a page without the interface keeps it null and
        // callers must check it before use.
        if (fragment instanceof LocationRemovedMessageInterface) {
            locationRemovedMessageInterface = (LocationRemovedMessageInterface) fragment;
        }
    }

    /**
     * Only the host comes here; every page builds its own view.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host's layout holds its own favorites_frame, the container every page goes into; the
        // activity's frame of the same id holds the host.
        View parentView = inflater.inflate(R.layout.favorites_base_layout, container, false);
        init(this);
        parentView.setBackgroundColor(backgroundColor);
        // A recreated host gets its page back from the fragment manager.
        if (getChildFragmentManager().findFragmentById(R.id.favorites_frame) == null) {
            showSavedFavoriteSchedule();
        }
        return parentView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Both are undone on detach so a load ending later neither leaves a dialog up nor calls
        // into a detached page.
        dismissProgressDialog();
        unregisterFavoriteScheduleReceiver();
    }

    /**
     * Opens the main page with the saved locations, classes and instructors. With a single gym the
     * locations row is hidden, so that gym counts as chosen.
     */
    private void showSavedFavoriteSchedule() {
        MiGymRepository miGymRepository = MiGymRepository.getInstance(getActivity());
        ArrayList<Gym> selectedLocations = new ArrayList<>();
        ArrayList<String> selectedClasses = new ArrayList<>();
        ArrayList<String> selectedInstructors = new ArrayList<>();

        // The map's arrays are looked up by the Preferences keys below; a null map means nothing
        // was saved and every list stays empty.
        @SuppressWarnings("unchecked")
        Map<String, String[]> myScheduleObjects = Preferences.getMyScheduleObjects(getActivity());
        if (myScheduleObjects != null) {
            // Gyms that are no longer stored are left out.
            for (String locationId : myScheduleObjects.get(Preferences.MY_SCHEDULE_LOCATION_IDS)) {
                Gym gym = miGymRepository.getSelectedGym(locationId);
                if (gym != null) {
                    selectedLocations.add(gym);
                }
            }
            // Classes and instructors are taken as saved, with no check against the current
            // events.
            selectedClasses.addAll(Arrays.asList(myScheduleObjects.get(Preferences.MY_SCHEDULE_EVENTS)));
            selectedInstructors.addAll(Arrays.asList(myScheduleObjects.get(Preferences.MY_SCHEDULE_INSTRUCTORS)));
        }
        // Example: a single-gym chain whose saved settings are empty, or list only gyms no longer
        // stored, still opens with that gym chosen; a chain with several gyms opens with none.
        if (selectedLocations.isEmpty() && gymConfig.isOnlyOneGym()) {
            selectedLocations.addAll(miGymRepository.getAllGyms(Preferences.getCurrentChainIDFromPreference(getActivity())));
        }
        // The removed-locations list starts empty because nothing has been taken out during this
        // visit.
        popToSetFavoritesMainFragment(selectedLocations, selectedClasses, selectedInstructors, new ArrayList<>());
    }

    // Bundle helpers

    /**
     * A copy of the gym list stored under the key, or an empty list when there is none. Each call
     * returns a new list, so a page can keep one copy as it was opened and change another.
     */
    @SuppressWarnings("unchecked")
    protected ArrayList<Gym> getGymListFromBundle(Bundle bundle, String key) {
        ArrayList<Gym> gyms = (ArrayList<Gym>) bundle.getSerializable(key);
        // Copying means a change to the returned list never alters the list held in the arguments.
        return gyms != null ? new ArrayList<>(gyms) : new ArrayList<>();
    }

    /**
     * A copy of the string list stored under the key, or an empty list when there is none; a new
     * list on each call, as getGymListFromBundle.
     */
    protected ArrayList<String> getStringArrayListFromBundle(Bundle bundle, String key) {
        ArrayList<String> strings = bundle.getStringArrayList(key);
        // A missing key gives an empty list, so callers never see null.
        return strings != null ? new ArrayList<>(strings) : new ArrayList<>();
    }

    // Navigation between the pages

    /**
     * The pages are children of the host, so a page navigates with its own fragment manager and
     * the host with its child fragment manager.
     */
    private FragmentManager getSetupFragmentManager() {
        // Example: the host is added to the activity, so its parent is null and it uses its own
        // child manager; SetFavoritesFragment is a child of the host, so it gets the host's child
        // manager too, and both put pages into the same frame.
        Fragment parentFragment = getParentFragment();
        FavoritesSetupParentFragment host = parentFragment instanceof FavoritesSetupParentFragment
                ? (FavoritesSetupParentFragment) parentFragment : this;
        return host.getChildFragmentManager();
    }

    /**
     * Puts the page in place of the current one. Pages are not kept on the back stack: each page
     * is opened with the selections it shows, and back goes through processSaveOrCancelButtonClickedEvent.
     */
    private void showSetupPage(FavoritesSetupParentFragment page, String tag) {
        // With no addToBackStack, system back never pops a page;
        // FavoritesBaseActivity.onBackPressed routes it instead. The commit is scheduled, not run
        // at once.
        getSetupFragmentManager().beginTransaction()
                .replace(R.id.favorites_frame, page, tag)
                .commit();
    }

    /**
     * Opens the locations page with the device position last found (0 when unknown, which the page
     * treats as no position).
     */
    public void goToFavoriteLocationsFragment(ArrayList<Gym> selectedLocations, ArrayList<String> selectedClasses,
                                              ArrayList<String> selectedInstructors, ArrayList<Gym> removedLocations) {
        GymManager gymManager = GymManager.getInstance();
        // newInstance takes the longitude before the latitude.
        FavoriteLocationsFragment fragment = FavoriteLocationsFragment.newInstance(selectedLocations, selectedClasses,
                selectedInstructors, gymManager.getLongitude(), gymManager.getLatitude(), removedLocations);
        // The page keeps its own selection up to date and reports Save or Cancel to itself.
        fragment.setLocationsListener(fragment);
        showSetupPage(fragment, FavoriteLocationsFragment.TAG);
    }

    public void goToFavoriteClassesFragment(ArrayList<Gym> selectedLocations, ArrayList<String> selectedClasses,
                                            ArrayList<String> selectedInstructors, ArrayList<Gym> removedLocations) {
        FavoriteClassesFragment fragment = FavoriteClassesFragment.newInstance(selectedLocations, selectedClasses,
                selectedInstructors, removedLocations);
        // As with the locations page, the classes page is its own listener.
        fragment.setClassesListener(fragment);
        showSetupPage(fragment, FavoriteClassesFragment.TAG);
    }

    public void goToFavoriteInstructorsFragment(ArrayList<Gym> selectedLocations, ArrayList<String> selectedClasses,
                                                ArrayList<String> selectedInstructors, ArrayList<Gym> removedLocations) {
        FavoriteInstructorsFragment fragment = FavoriteInstructorsFragment.newInstance(selectedLocations, selectedClasses,
                selectedInstructors, removedLocations);
        // The instructors page is likewise its own listener.
        fragment.setInstructorsListener(fragment);
        showSetupPage(fragment, FavoriteInstructorsFragment.TAG);
    }

    /**
     * Goes back to the main page, opened with the given selections. Null lists show as empty.
     */
    public void popToSetFavoritesMainFragment(ArrayList<Gym> selectedLocations, ArrayList<String> selectedClasses,
                                              ArrayList<String> selectedInstructors, ArrayList<Gym> removedLocations) {
        // Example: a null or empty list gives false, [gymA] gives true.
        // SetFavoritesFragment.newInstance takes instructors before classes, unlike the go-to
        // methods above.
        boolean locationsWereChosen = selectedLocations != null && !selectedLocations.isEmpty();
        showSetupPage(SetFavoritesFragment.newInstance(locationsWereChosen, selectedLocations, selectedInstructors,
                selectedClasses, removedLocations), SetFavoritesFragment.TAG);
    }

    /**
     * Done and Cancel of every page, and back. On a list page both go back to the main page (Cancel
     * with the selection the page was opened with); on the main page Done stores the selections and
     * Cancel leaves the set-up without storing anything.
     */
    public void processSaveOrCancelButtonClickedEvent(boolean save) {
        // Dispatch is by runtime type, so it must be called on the page shown, as
        // FavoritesBaseActivity does; the host itself matches no branch and closes the set-up.
        // Example: Cancel on the main page (save false) skips the SetFavoritesFragment branch and
        // closes without storing.
        if (this instanceof FavoriteLocationsFragment) {
            ((FavoriteLocationsFragment) this).onGoBackKeyPressed(save);
        } else if (this instanceof FavoriteClassesFragment) {
            ((FavoriteClassesFragment) this).onGoBackKeyPressed(save);
        } else if (this instanceof FavoriteInstructorsFragment) {
            ((FavoriteInstructorsFragment) this).onGoBackKeyPressed(save);
        } else if (save && this instanceof SetFavoritesFragment) {
            ((SetFavoritesFragment) this).onGoBackKeyPressed();
        } else {
            closeFavoritesSetup();
        }
    }

    /**
     * Stores the selections as the My Schedule settings and opens the My Schedule list again, which
     * loads the favorite events of the stored locations from the API. The removed locations need
     * nothing more: their favorite events were deleted when they were removed.
     */
    public void setFavoriteSchedule(ArrayList<Gym> selectedLocations, ArrayList<String> selectedClasses,
                                    ArrayList<String> selectedInstructors, ArrayList<Gym> removedLocations) {
        // Ids are stored in the order of the chosen list.
        List<String> locationIds = new ArrayList<>();
        if (selectedLocations != null) {
            for (Gym gym : selectedLocations) {
                locationIds.add(gym.getId());
            }
        }
        // setMyScheduleObjects takes instructors before classes; null lists are stored as empty
        // ones.
        Preferences.setMyScheduleObjects(getActivity(), locationIds,
                selectedInstructors != null ? selectedInstructors : new ArrayList<>(),
                selectedClasses != null ? selectedClasses : new ArrayList<>(), true);

        // The list below this screen is replaced, so the new one reads the stored settings.
        Intent favoritesListIntent = new Intent(getActivity(), FavoritesEventListActivity.class);
        favoritesListIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(favoritesListIntent);
        // Closing after the start leaves the reopened list as the screen shown.
        closeFavoritesSetup();
    }

    /**
     * Needs an attached activity, since getActivity() returns null once the fragment is detached.
     */
    private void closeFavoritesSetup() {
        dismissProgressDialog();
        getActivity().finish();
        // Called after finish so the close runs with these slide animations.
        getActivity().overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
    }

    // Selection callbacks. The list adapters change the selection list they were given, which is
    // the page's own list, before they call these; pages that keep more override them.

    /**
     * A location chosen or taken out means the classes and instructors to choose from change.
     */
    @Override
    public void favoriteLocationSelected(boolean selectedNow, Gym gym) {
        // Set when a location is chosen and when one is removed, since selectedNow is not checked;
        // a page that overrides this must call super to keep the flag set.
        refreshClassesAndInstructorsFromApi = true;
    }

    /**
     * The adapter has already added the class to, or removed it from, the page's selection, which
     * is all a selection holds until Save.
     */
    @Override
    public void favoriteClassSelected(boolean selectedNow, String className) {
        // Nothing is kept here beyond the page's selection list.
    }

    /**
     * As favoriteClassSelected, for instructors.
     */
    @Override
    public void favoriteInstructorSelected(boolean selectedNow, String instructorName) {
        // Nothing is kept here beyond the page's selection list.
    }

    @Override
    public void locationsChosen(ArrayList<Gym> selectedLocations, ArrayList<String> selectedClasses,
                                ArrayList<String> selectedInstructors, ArrayList<Gym> removedLocations) {
        // The four callbacks behave alike here: each returns to the main page with the lists it
        // got, replacing the current page.
        popToSetFavoritesMainFragment(selectedLocations, selectedClasses, selectedInstructors, removedLocations);
    }

    @Override
    public void allLocationsCleared(ArrayList<Gym> selectedLocations, ArrayList<String> selectedClasses,
                                    ArrayList<String> selectedInstructors, ArrayList<Gym> removedLocations) {
        // Clearing every location still returns to the main page, where the empty list turns
        // locationsWereChosen off.
        popToSetFavoritesMainFragment(selectedLocations, selectedClasses, selectedInstructors, removedLocations);
    }

    @Override
    public void onFavoriteClassesSelected(ArrayList<Gym> selectedLocations, ArrayList<String> selectedClasses,
                                          ArrayList<String> selectedInstructors, ArrayList<Gym> removedLocations) {
        popToSetFavoritesMainFragment(selectedLocations, selectedClasses, selectedInstructors, removedLocations);
    }

    @Override
    public void onFavoriteInstructorsSelected(ArrayList<Gym> selectedLocations, ArrayList<String> selectedClasses,
                                              ArrayList<String> selectedInstructors, ArrayList<Gym> removedLocations) {
        popToSetFavoritesMainFragment(selectedLocations, selectedClasses, selectedInstructors, removedLocations);
    }

    // Loads

    public void showProgressDialog() {
        // Created lazily from the current activity, so it needs the page to be attached.
        if (progressBarController == null) {
            progressBarController = new ProgressBarController(getActivity());
        }
        // Calling show again goes through the same controller rather than a new one.
        progressBarController.show(getResources().getString(R.string.please_wait));
    }

    public void dismissProgressDialog() {
        // Does nothing when no dialog was ever shown.
        if (progressBarController != null) {
            progressBarController.dismiss();
        }
    }

    /**
     * Loads the chain's gyms from the API and stores them; chainGymsFromAPIAsyncTaskCompleted gets
     * the stored gyms of the current chain. The removed locations go along with the load's
     * completion broadcast.
     */
    public void getChainGymsFromAPI(Context context, ArrayList<Gym> removedLocations) {
        showProgressDialog();
        // Sets the shared flag before the request starts.
        GymConstants.isChainGymsAsyncRunning = true;
        ChainGymsService chainGymsService = new ChainGymsService(context, removedLocations);
        if (chainGymsService.countObservers() > 0) {
            chainGymsService.deleteObservers();
        }
        // The gyms are read back from the repository for the current chain rather than taken from
        // the notification data.
        chainGymsService.addObserver((observable, data) -> {
            // The page may have been left while the gyms were loading.
            if (getActivity() != null && isAdded()) {
                // A new list, so the page can change it without touching the repository's result.
                chainGymsFromAPIAsyncTaskCompleted(new ArrayList<>(MiGymRepository.getInstance(getActivity())
                        .getAllGyms(Preferences.getCurrentChainIDFromPreference(getActivity()))));
            }
        });
        chainGymsService.getChainGymFromApi("", "", "", "");
    }

    /**
     * Called once the chain's gyms are stored.
     */
    protected void chainGymsFromAPIAsyncTaskCompleted(ArrayList<Gym> chainGyms) {
        // The base version only hides the dialog that getChainGymsFromAPI showed.
        dismissProgressDialog();
    }

    /**
     * Loads the events of the locations from the API and stores them, the events of these
     * locations as the favorite events, which the classes and instructors lists are read from.
     * favoriteScheduleAsyncTaskCompleted is called once they are stored.
     */
    public void startFavoriteScheduleAsyncTask(ArrayList<Gym> selectedLocations) {
        // Ids follow the order of the chosen list; null gives an empty id list.
        List<String> locationIds = new ArrayList<>();
        if (selectedLocations != null) {
            for (Gym gym : selectedLocations) {
                locationIds.add(gym.getId());
            }
        }
        // Favorite events of locations no longer chosen must not show up in the lists.
        MiGymRepository.getInstance(getActivity()).deleteAllFavoriteEvents();

        // Registered once per pending load: a repeat call before completion reuses the
        // registration, and the context is kept so the same one unregisters.
        if (favoriteScheduleReceiverContext == null) {
            favoriteScheduleReceiverContext = getActivity();
            favoriteScheduleReceiverContext.registerReceiver(readFavoriteScheduleAsyncListener,
                    new IntentFilter(GymConstants.READ_SCHEDULES_ASYNC_COMPLETED));
        }
        GymConstants.isReadSchedulesAsyncRunning = true;
        // No observer is added to the service; completion is known only through the
        // READ_SCHEDULES_ASYNC_COMPLETED broadcast.
        EventsService eventsService = new EventsService(getActivity(), locationIds);
        if (eventsService.countObservers() > 0) {
            eventsService.deleteObservers();
        }
        eventsService.getAllEventsfromAPI(locationIds, false);
    }

    /**
     * Called once the events of startFavoriteScheduleAsyncTask are stored. Pages that override it
     * call this first.
     */
    protected void favoriteScheduleAsyncTaskCompleted() {
        // Overrides call this first so the receiver is free before they might start another load,
        // which registers it again.
        unregisterFavoriteScheduleReceiver();
    }

    private void unregisterFavoriteScheduleReceiver() {
        // The null check makes a repeat call do nothing; Context.unregisterReceiver throws for a
        // receiver that is not registered.
        if (favoriteScheduleReceiverContext != null) {
            favoriteScheduleReceiverContext.unregisterReceiver(readFavoriteScheduleAsyncListener);
            favoriteScheduleReceiverContext = null;
        }
    }

    // Search row

    /**
     * Joins the search row of a list page to the page, which must implement SearchFilterListener:
     * Search (or the keyboard's search key) filters the list with the typed text, Cancel empties
     * the field and shows the whole list again. The row sits under the toolbar and takes its
     * colors.
     */
    protected void setupSearchFilter(FavoriteSelcectionFragmentBinding binding, Toolbar toolbar) {
        // A page that does not implement SearchFilterListener fails here with a
        // ClassCastException.
        final SearchFilterListener searchFilterListener = (SearchFilterListener) this;

        // Only a plain color background is copied; any other toolbar drawable leaves the row's own
        // background.
        if (toolbar.getBackground() instanceof ColorDrawable) {
            binding.searchLayout.setBackgroundColor(((ColorDrawable) toolbar.getBackground()).getColor());
        }
        int searchTextColor = ToolbarColorScheme.getIconColor();
        binding.searchEditText.setTextColor(searchTextColor);
        // The hint uses the text color at half alpha so it reads as a placeholder.
        binding.searchEditText.setHintTextColor(MiGymColorUtil.setAlphaToColor(searchTextColor, 0.5f));
        binding.searchButton.setTextColor(searchTextColor);
        binding.searchCancelButton.setTextColor(searchTextColor);

        // The keyboard is hidden first; the text is passed as typed and may be empty.
        binding.searchButton.setOnClickListener(view -> {
            Utilities.hideKeyboard(getActivity(), binding.searchEditText);
            searchFilterListener.onSearchButtonClicked(binding.searchEditText.getText().toString());
        });
        binding.searchEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Returning true marks the search action handled; other actions return false and get
            // the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.searchButton.performClick();
                return true;
            }
            return false;
        });
        binding.searchCancelButton.setOnClickListener(view -> {
            // The field is emptied before the listener is told, so the page sees no filter text
            // when it shows the whole list.
            binding.searchEditText.setText("");
            Utilities.hideKeyboard(getActivity(), binding.searchEditText);
            searchFilterListener.onCancelSearchClicked();
        });
    }
}
