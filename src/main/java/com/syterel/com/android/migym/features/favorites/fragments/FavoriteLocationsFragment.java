/*
 * Lets the user pick favorite gym locations from the gyms of the current chain, listed with
 * distances and offering search and swipe-to-refresh. The arguments written by newInstance seed
 * the selected list, the removed list, the class and instructor lists and the device coordinates,
 * and onCreateView reads them back. Search, cancel-search, selection changes and API refresh all
 * redraw through setLocationsToAdapter, which also updates the toolbar count. Selection callbacks
 * change selectedLocationList and removedLocationsList and set the static
 * refreshClassesAndInstructorsFromApi flag shared with the parent class. onGoBackKeyPressed hands
 * the lists to locationsListener, so setLocationsListener must be called before it.
 */
package com.syterel.com.android.migym.features.favorites.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Gym;
import com.syterel.com.android.migym.features.favorites.activities.FavoritesBaseActivity;
import com.syterel.com.android.migym.features.favorites.adapter.FavoriteLocationsRecyclerAdapter;
import com.syterel.com.android.migym.features.favorites.interfaces.FavoriteLocationsListener;
import com.syterel.com.android.migym.features.favorites.interfaces.FavoriteTitleUpdateListener;
import com.syterel.com.android.migym.features.favorites.interfaces.SearchFilterListener;
import com.syterel.com.android.migym.util.locale.LocaleUtil;
import com.syterel.com.android.migym.util.network.NetworkHelper;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionChecker;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionListener;
import com.syterel.com.android.migym.util.recyclerview.RecyclerviewUtil;
import com.syterel.com.android.migym.util.toast.ToastController;
import com.syterel.com.android.migym.util.toolbar.controller.ToolbarController;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.FavoriteSelcectionFragmentBinding;

import java.util.ArrayList;
import java.util.List;

public class FavoriteLocationsFragment
        extends FavoritesSetupParentFragment
        implements SearchFilterListener,
        SwipeRefreshLayout.OnRefreshListener,
        FavoritesSetupParentFragment.LocationRemovedMessageInterface,
        InternetConnectionListener,
        FavoriteTitleUpdateListener {
    public static final String TAG = "tagSelectFavoriteLocationsFragment";
    /**
     * Bundle keys that newInstance writes and that onCreateView and setLocationsToAdapter read
     * back, so each key must match in both places.
     */
    private static final String EXTRA_SELECTED_GYMS = "selectedGyms";
    private static final String EXTRA_REMOVED_LIST = "extraRemovedLocationList";
    private static final String EXTRA_SELECTED_INSTRUCTORS = "selectedInstructorNames";
    private static final String EXTRA_SELECTED_CLASSES = "selectedClassNames";
    private static final String EXTRA_DEVICE_LATITUDE = "extraDeviceLatitude";
    private static final String EXTRA_DEVICE_LONGITUDE = "extraDeviceLongitude";


    private FavoriteSelcectionFragmentBinding binding;
    private FavoriteLocationsRecyclerAdapter locationsAdapter;
    private List<Gym> allLocations;
    /**
     * Selection to restore when the user cancels. It is read separately from the arguments only
     * when the initial selection is non-empty; otherwise it stays empty, and a cancel then ends in
     * allLocationsCleared.
     */
    private ArrayList<Gym> temporaryLocationsList = new ArrayList<>();
    private FavoriteLocationsListener locationsListener;
    private ArrayList<Gym> selectedLocationList;
    private ArrayList<Gym> removedLocationsList;
    private InternetConnectionChecker internetConnectionChecker;
    private ArrayList<String> selectedInstructorList;
    private ArrayList<String> selectedClassList;

    public FavoriteLocationsFragment() {
    }

    /**
     * The parameters take longitude before latitude, but each value is stored under its own key,
     * so callers must keep this order.
     */
    public static FavoriteLocationsFragment newInstance(ArrayList<Gym> selectedLocationList,
                                                        ArrayList<String> selectedClassList,
                                                        ArrayList<String> selectedInstructorList,
                                                        double deviceLongitude,
                                                        double deviceLatitude,
                                                        ArrayList<Gym> removedLocationList) {
        FavoriteLocationsFragment fragment = new FavoriteLocationsFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_SELECTED_GYMS, selectedLocationList);
        args.putSerializable(EXTRA_REMOVED_LIST, removedLocationList);
        args.putStringArrayList(EXTRA_SELECTED_CLASSES, selectedClassList);
        args.putStringArrayList(EXTRA_SELECTED_INSTRUCTORS, selectedInstructorList);
        args.putDouble(EXTRA_DEVICE_LATITUDE, deviceLatitude);
        args.putDouble(EXTRA_DEVICE_LONGITUDE, deviceLongitude);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads every gym of the chain stored in preferences. An empty filter returns them all;
     * otherwise it keeps names containing the filter without regard to case, so "fit" keeps
     * "CityFitness".
     */
    private List<Gym> readFilteredLocationsForGym(String filter) {
        List<Gym> gyms = MiGymRepository.getInstance(getActivity()).getAllGyms(
                Preferences.getCurrentChainIDFromPreference(getActivity()));
        List<Gym> filteredList = new ArrayList<>();
        if (filter.isEmpty()) {
            filteredList.addAll(gyms);
        } else {
            for (int i = 0; i < gyms.size(); i++) {
                if (gyms.get(i).getName().toLowerCase().contains(filter.toLowerCase()))
                    filteredList.add(gyms.get(i));
            }
        }
        return filteredList;
    }

    /**
     * A null or empty list shows the placeholder text. A null list also skips the adapter update,
     * but the list is still redrawn and the title is still refreshed.
     */
    private void setLocationsToAdapter(List<Gym> selectedLocationList, List<Gym> locationList) {
        if (locationList == null || locationList.isEmpty()) {
            binding.favoritePlaceholderText.setVisibility(View.VISIBLE);
        } else binding.favoritePlaceholderText.setVisibility(View.GONE);
        double currentLatitude = getArguments().getDouble(EXTRA_DEVICE_LATITUDE, 0.0);
        double currentLongitude = getArguments().getDouble(EXTRA_DEVICE_LONGITUDE, 0.0);
        if (locationList != null) {
            // A coordinate of exactly 0.0 on either axis counts as an unknown position. With
            // latitude 52.3 and longitude 0.0, distances are set to zero and the repository order
            // is kept instead of sorting by distance.
            if (currentLatitude == 0.0 || currentLongitude == 0.0) {
                MiGymRepository.getInstance(getActivity()).setGymDistanceToZero(locationList);
            } else {
                // Distances are computed with the country of the current locale, and only this
                // branch re-sorts the list by distance.
                MiGymRepository.getInstance(getActivity()).setGymDistance(locationList,
                        currentLatitude, currentLongitude,
                        LocaleUtil.getLocale(getActivity()).getCountry());
                locationList = MiGymRepository.getInstance(getActivity())
                        .getSortGymListByDistance(locationList);
            }
            locationsAdapter.addLocationsList(locationList);
            locationsAdapter.addTotalSelectedLocations(selectedLocationList);
            // Listeners are set again on every redraw so the adapter always reports to the current
            // listener and to this fragment.
            locationsAdapter.setFavoriteLocationsListener(locationsListener);
            locationsAdapter.setFavoriteTitleUpdateListener(this);
        }
        locationsAdapter.notifyDataSetChanged();
        // The title count comes from the selection, not from the shown list, so it stays correct
        // while a search filter narrows the rows.
        setupFavoriteLocationsTitle(selectedLocationList != null ? selectedLocationList.size() : 0);
    }

    /**
     * Rebuilds the whole toolbar each time. A size of 3 gives the title with " (3)" appended, and
     * 0 adds nothing; Save and Cancel route to processSaveOrCancelButtonClickedEvent with true and
     * false.
     */
    private void setupFavoriteLocationsTitle(int size) {
        String title = getActivity().getResources().getString(R.string.myschedule_select_favorite_locations_title) +
                ((size > 0) ? " (" + size + ")" : "");
        ToolbarController.createToolbarWithMultipleActionButtons(binding.toolbarView.appbarLayout,
                title,
                getActivity().getResources().getString(R.string.save),
                view -> processSaveOrCancelButtonClickedEvent(true),
                getActivity().getResources().getString(R.string.cancel),
                view -> processSaveOrCancelButtonClickedEvent(false),
                getActivity(),
                true);
    }

    @Override
    public void allLocationsCleared(ArrayList<Gym> gyms,
                                    ArrayList<String> classes,
                                    ArrayList<String> instructors,
                                    ArrayList<Gym> removedLocationsList) {
        // The lists are cleared in place, so the caller's objects, which are this fragment's own
        // fields when called from onGoBackKeyPressed, end up empty too.
        FavoritesSetupParentFragment.refreshClassesAndInstructorsFromApi = true;
        if (gyms != null) gyms.clear();
        if (instructors != null) instructors.clear();
        if (classes != null) classes.clear();
        popToSetFavoritesMainFragment(gyms, classes, instructors, removedLocationsList);
    }

    @Override
    protected void chainGymsFromAPIAsyncTaskCompleted(ArrayList<Gym> gyms) {
        // Rebinds from a fresh unfiltered repository read rather than from the gyms passed in, so
        // any search filter is dropped.
        List<Gym> filteredGyms = readFilteredLocationsForGym("");
        setLocationsToAdapter(selectedLocationList, filteredGyms);
        dismissProgressDialog();
    }

    @Override
    public void favoriteLocationSelected(boolean checked, Gym gym) {
        // Any change to the selection invalidates the class and instructor choices: the shared
        // flag is set and both lists are nulled.
        FavoritesSetupParentFragment.refreshClassesAndInstructorsFromApi = true;
        selectedInstructorList = null;
        selectedClassList = null;
        if (selectedLocationList == null) selectedLocationList = new ArrayList<>();
        if (removedLocationsList == null) removedLocationsList = new ArrayList<>();
        // Checking a gym adds it without duplicates and takes it off the removed list. Unchecking
        // records it as removed, drops it from the selection and deletes every favorite event.
        if (checked) {
            if (!selectedLocationList.contains(gym))
                selectedLocationList.add(gym);
            removedLocationsList.remove(gym);
        } else {
            if (!removedLocationsList.contains(gym))
                removedLocationsList.add(gym);
            // The removal message shows only while this screen is the current favorites fragment,
            // so selection changes made from elsewhere stay silent.
            if (locationRemovedMessageInterface != null &&
                    FavoritesBaseActivity.currentFragmentName.equals("FavoriteLocationsFragment")) {
                locationRemovedMessageInterface.showSelectedLocationRemovedMessage(gym);
            }
            selectedLocationList.remove(gym);
            //Delete all selected classes when a location is removed
            MiGymRepository.getInstance(getActivity()).deleteAllFavoriteEvents();
        }
        // Redraws from allLocations, so the full list replaces any filtered search result after
        // each toggle.
        setLocationsToAdapter(selectedLocationList, allLocations);
    }

    @Override
    public void locationsChosen(ArrayList<Gym> gyms,
                                ArrayList<String> classes,
                                ArrayList<String> instructors,
                                ArrayList<Gym> removedLocationsList) {
        // After a location change, null class and instructor lists go back so that stale choices
        // are not reused.
        if (FavoritesSetupParentFragment.refreshClassesAndInstructorsFromApi) {
            instructors = null;
            classes = null;
        }
        popToSetFavoritesMainFragment(gyms, classes, instructors, removedLocationsList);
    }

    @Override
    public void onCancelSearchClicked() {
        // Restores the unfiltered list kept from onCreateView.
        setLocationsToAdapter(selectedLocationList, allLocations);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.init(this);
        binding = FavoriteSelcectionFragmentBinding.inflate(getLayoutInflater());
        // Draws the title with no count before the arguments are read; setLocationsToAdapter
        // replaces it with the real count.
        setupFavoriteLocationsTitle(0);
        View myInflatedView = binding.getRoot();
        myInflatedView.setBackgroundColor(backgroundColor);
        binding.swipeToRefreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerView = RecyclerviewUtil.initializeRecyclerView(
                binding.favoriteSelectionFragmentRecyclerView,
                getActivity(),
                true);

        // The adapter starts empty and is filled only through setLocationsToAdapter.
        locationsAdapter = new FavoriteLocationsRecyclerAdapter(getActivity(), new ArrayList<>(), new ArrayList<>(), null);

        recyclerView.setAdapter(locationsAdapter);
        if (getArguments() != null) {
            selectedLocationList = getGymListFromBundle(getArguments(), EXTRA_SELECTED_GYMS);
            removedLocationsList = getGymListFromBundle(getArguments(), EXTRA_REMOVED_LIST);
            selectedInstructorList = getStringArrayListFromBundle(getArguments(), EXTRA_SELECTED_INSTRUCTORS);
            selectedClassList = getStringArrayListFromBundle(getArguments(), EXTRA_SELECTED_CLASSES);
            if (!selectedLocationList.isEmpty())
                temporaryLocationsList = getGymListFromBundle(getArguments(), EXTRA_SELECTED_GYMS);
        }
        // Resets the shared flag on opening, so only changes made on this screen mark classes and
        // instructors for reloading.
        FavoritesSetupParentFragment.refreshClassesAndInstructorsFromApi = false;
        allLocations = readFilteredLocationsForGym("");
        binding.favoritePlaceholderText.setText(getResources().getString(R.string.myschedule_no_locations_placeholder));
        binding.favoritePlaceholderText.setTextColor(iconTintColor);
        setLocationsToAdapter(selectedLocationList, allLocations);
        setupSearchFilter(binding, binding.toolbarView.toolbar);
        internetConnectionChecker = NetworkHelper.setupInternetConnectionListener(this,
                binding.networkOfflineBannerLayout.getRoot());
        return myInflatedView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters the connection listener registered in onCreateView so it no longer reaches
        // this fragment after detach.
        NetworkHelper.removeInternetConnectionListener(this, internetConnectionChecker);
    }

    public void onGoBackKeyPressed(boolean saveChanges) {
        dismissProgressDialog();
        // Cancel swaps in the saved snapshot. An empty result goes to allLocationsCleared, and
        // anything else goes to locationsChosen.
        if (!saveChanges)
            selectedLocationList = temporaryLocationsList;
        if (selectedLocationList.isEmpty())
            locationsListener.allLocationsCleared(selectedLocationList, selectedClassList,
                    selectedInstructorList, removedLocationsList);
        else locationsListener.
                locationsChosen(selectedLocationList, selectedClassList, selectedInstructorList,
                        removedLocationsList);
    }

    @Override
    public void onInternetConnectionChanged(boolean isConnected) {
        NetworkHelper.showOrHideOfflineBanner(binding.networkOfflineBannerLayout.getRoot(), isConnected);
    }

    @Override
    public void onRefresh() {
        // Requests the chain's gyms from the API along with the removed list; the result comes
        // back through chainGymsFromAPIAsyncTaskCompleted.
        getChainGymsFromAPI(getActivity(), removedLocationsList);
        // The refresh spinner is hidden after a fixed 1000 ms, whether or not the request has
        // finished.
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> binding.swipeToRefreshLayout.setRefreshing(false),
                1000);
    }

    @Override
    public void onSearchButtonClicked(String query) {
        List<Gym> filteredList = readFilteredLocationsForGym(query);
        setLocationsToAdapter(selectedLocationList, filteredList);
    }

    @Override
    public void selectedFavoriteListCount(int count) {
        // Called by the adapter when its selected count changes, which keeps the toolbar count in
        // step with taps.
        setupFavoriteLocationsTitle(count);
    }

    public void setLocationsListener(Object listener) {
        // The argument is cast at once, so an object that does not implement
        // FavoriteLocationsListener throws ClassCastException here.
        locationsListener = (FavoriteLocationsListener) listener;
    }

    @Override
    public void showSelectedLocationRemovedMessage(Gym selectedLocation) {
        // Fills the "$gym_name" placeholder of the localized message with the removed gym's name.
        String title = getString(R.string.alert_remove_favorite_location).replace(
                "$gym_name",
                selectedLocation.getName());
        ToastController.showToast(getActivity(), title);
    }

}
