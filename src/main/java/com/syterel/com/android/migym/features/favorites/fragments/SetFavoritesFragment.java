/*
 * Runs the favorites setup summary screen, which has sections for the chosen locations, classes
 * and instructors, and each section row asks the parent fragment to open its picker. newInstance
 * puts the four lists into the arguments bundle, and onCreateView reads them back into fields. The
 * selection callbacks edit those fields and then call setupListviewItems, which rebuilds the
 * adapters and enables or disables the classes and instructors rows. Removing a location needs a
 * confirmation dialog that clears class and instructor choices and sets the inherited refresh
 * flag, which locationsChosen later honours. onCreateView registers the offline banner listener
 * and onDetach unregisters it.
 */
package com.syterel.com.android.migym.features.favorites.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Gym;
import com.syterel.com.android.migym.features.favorites.activities.FavoritesBaseActivity;
import com.syterel.com.android.migym.features.favorites.adapter.FavoriteClassesRecyclerAdapter;
import com.syterel.com.android.migym.features.favorites.adapter.FavoriteInstructorRecyclerAdapter;
import com.syterel.com.android.migym.features.favorites.adapter.FavoriteLocationsRecyclerAdapter;
import com.syterel.com.android.migym.util.alertdialog.AlertDialogController;
import com.syterel.com.android.migym.util.network.NetworkHelper;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionChecker;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionListener;
import com.syterel.com.android.migym.util.recyclerview.RecyclerviewUtil;
import com.syterel.com.android.migym.util.toolbar.controller.ToolbarController;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.SetFavoritesFragmentBinding;

import java.util.ArrayList;

/**
 * Acts as the click listener for the three section rows and as the internet listener whose
 * callback shows or hides the offline banner.
 */
public class SetFavoritesFragment extends FavoritesSetupParentFragment implements View.OnClickListener, InternetConnectionListener {

    public static final String TAG = "tagSetFavoritesFragment";

    /**
     * Bundle key under which newInstance stores the locationsValid flag.
     */
    private static final String EXTRA_CHOSEN_LOCATIONS = "extraValidLocationsWereChosen";
    private SetFavoritesFragmentBinding binding;


    private RecyclerView listViewClasses;
    private RecyclerView listViewInstructors;
    private RecyclerView listViewLocations;

    /**
     * Starts as an empty list rather than null, so the contains and add calls in
     * favoriteLocationSelected have a list to work on when no arguments were supplied.
     */
    private ArrayList<Gym> selectedLocationsList = new ArrayList<>();
    /**
     * Null until arguments supply it or a class is toggled; a confirmed location change sets it
     * back to null, which setupListviewItems treats as empty, so the classes list is hidden.
     */
    private ArrayList<String> selectedClassesList;
    private ArrayList<String> selectedInstructorsList;
    /**
     * Gyms whose removal the user confirmed; passed alongside the three selection lists to every
     * navigation and save call.
     */
    private ArrayList<Gym> removedLocationsList = new ArrayList<>();
    private InternetConnectionChecker internetConnectionChecker;

    /*
      * Create new instance for fragment
     */
    public static SetFavoritesFragment newInstance(boolean locationsValid, ArrayList<Gym> selectedGyms,
                                                   ArrayList<String> selectedInstructorNames, ArrayList<String> selectedClassNames, ArrayList<Gym> removedGymList) {
        // The lists go in as Serializable or string array list arguments; onCreateView reads four
        // of these keys back using the same literal names.
        SetFavoritesFragment setFavoritesFragment = new SetFavoritesFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_CHOSEN_LOCATIONS, locationsValid);
        bundle.putSerializable("selectedGyms", selectedGyms);
        bundle.putSerializable("extraRemovedLocationList", removedGymList);
        bundle.putStringArrayList("selectedInstructorNames", selectedInstructorNames);
        bundle.putStringArrayList("selectedClassNames", selectedClassNames);
        setFavoritesFragment.setArguments(bundle);

        return setFavoritesFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs the parent's init first; the colours and gymConfig used below are inherited
        // members.
        super.init(this);
        binding = SetFavoritesFragmentBinding.inflate(getLayoutInflater());
        setupFavoritesPageTitle();

        View rootView = binding.getRoot();
        rootView.setBackgroundColor(backgroundColor);


        // When the config reports only one gym, the whole add-locations section is hidden.
        if (gymConfig.isOnlyOneGym()) {
            binding.addLocationsMainlayout.setVisibility(View.GONE);
        }

        // With no arguments, the classes and instructors lists stay null and the locations and
        // removed lists stay empty. setupListviewItems treats null as empty.
        if (getArguments() != null) {
            selectedLocationsList = getGymListFromBundle(getArguments(), "selectedGyms");
            removedLocationsList = getGymListFromBundle(getArguments(), "extraRemovedLocationList");
            selectedClassesList = getStringArrayListFromBundle(getArguments(), "selectedClassNames");
            selectedInstructorsList = getStringArrayListFromBundle(getArguments(), "selectedInstructorNames");
        }
        listViewClasses = RecyclerviewUtil.initializeRecyclerView(binding.classesRecyclerView, getActivity(), true);
        listViewInstructors = RecyclerviewUtil.initializeRecyclerView(binding.instructorsRecyclerView, getActivity(), true);
        listViewLocations = RecyclerviewUtil.initializeRecyclerView(binding.locationsRecyclerView, getActivity(), true);
        binding.addLocationsRightArrow.setColorFilter(listItemAccessoryColor);


        binding.myscheduleChooseInstructions.setTextColor(appTextColor);
        binding.myScheduleTitle.setTextColor(appTextColor);
        binding.myscheduleChooseClassesTitle.setTextColor(listItemTextColor);
        binding.myscheduleChooseLocationsTitle.setTextColor(listItemTextColor);

        binding.addLocationsTopDivider.setBackgroundColor(listItemDividerColor);
        binding.addLocationsBottomDivider.setBackgroundColor(listItemDividerColor);
        binding.addClassesTopDivider.setBackgroundColor(listItemDividerColor);
        binding.addClassesBottomDivider.setBackgroundColor(listItemDividerColor);
        binding.addInstructorsTopDivider.setBackgroundColor(listItemDividerColor);
        binding.addInstructorsBottomDivider.setBackgroundColor(listItemDividerColor);

        // Order matters: setViewListeners attaches listeners to all three rows, and
        // setupListviewItems then removes the classes and instructors listeners if no location is
        // chosen. Swapping the two calls would leave those rows tappable with no location.
        setViewListeners();
        setupListviewItems();
        // Keeps the returned checker so onDetach can unregister the same listener.
        internetConnectionChecker = NetworkHelper.setupInternetConnectionListener(this
                , binding.setFavoritesNetworkOfflineAlert.getRoot());
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        NetworkHelper.removeInternetConnectionListener(this, internetConnectionChecker);
    }

    private void setViewListeners() {
        binding.addLocationsLayout.setOnClickListener(this);
        binding.addInstructorsLayout.setOnClickListener(this);
        binding.addClassesLayout.setOnClickListener(this);
    }

    private void setupFavoritesPageTitle() {
        String pageTitle = getActivity().getResources().getString(R.string.myschedule_set_favorites_title);
        ToolbarController.createToolbarWithMultipleActionButtons(binding.toolbarView.appbarLayout
                , pageTitle, getActivity().getResources().getString(R.string.done)
                , view -> processSaveOrCancelButtonClickedEvent(true)
                , getActivity().getResources().getString(R.string.cancel)
                , view -> processSaveOrCancelButtonClickedEvent(false)
                , getActivity(), true);
    }

    /**
     * Rebuilds each list from the current fields, creating a new adapter on each call. A null or
     * empty list hides its RecyclerView instead of showing an empty one.
     */
    private void setupListviewItems() {

        // set up the listview for classes
        if ((selectedClassesList != null) && !selectedClassesList.isEmpty()) {
            listViewClasses.setVisibility(View.VISIBLE);

            // The same list is passed as both adapter arguments, together with this fragment and
            // the unknown-activity string.
            FavoriteClassesRecyclerAdapter classListviewAdapter = new FavoriteClassesRecyclerAdapter(selectedClassesList, selectedClassesList, this, getActivity().getString(R.string.unknown_activity));
            listViewClasses.setAdapter(classListviewAdapter);
        } else {
            listViewClasses.setVisibility(View.GONE);
        }

        // set up the listview for instructors
        if ((selectedInstructorsList != null) && !selectedInstructorsList.isEmpty()) {
            listViewInstructors.setVisibility(View.VISIBLE);
            FavoriteInstructorRecyclerAdapter instructorsListviewAdapter = new FavoriteInstructorRecyclerAdapter(selectedInstructorsList, selectedInstructorsList, this, getActivity().getString(R.string.unknown_instructor));
            listViewInstructors.setAdapter(instructorsListviewAdapter);
        } else {
            listViewInstructors.setVisibility(View.GONE);
        }

        // set up the listview for gyms
        if ((selectedLocationsList != null) && !selectedLocationsList.isEmpty()) {
            listViewLocations.setVisibility(View.VISIBLE);
            // Unlike the other two adapters, this one takes the activity first and needs no
            // unknown-name string.
            FavoriteLocationsRecyclerAdapter locationsRecyclerAdapter = new FavoriteLocationsRecyclerAdapter(getActivity(), selectedLocationsList, selectedLocationsList, this);
            listViewLocations.setAdapter(locationsRecyclerAdapter);
        } else {
            listViewLocations.setVisibility(View.GONE);
        }

        // update the classes and Instructor section
        updateClassesAndInstructorsView(selectedLocationsList != null && !selectedLocationsList.isEmpty());
    }

    /**
     * Besides greying the icons and text, this removes the click listeners so taps on these rows
     * do nothing until the enabled view reattaches them.
     */
    private void showClassesAndInstructorsDisabledView() {
        binding.addClassesImageview.setColorFilter(listItemIconDisabledColor);
        binding.addClassesRightArrow.setColorFilter(listItemAccessoryDisabledColor);
        binding.addInstructorsImageview.setColorFilter(listItemIconDisabledColor);
        binding.addInstructorRightArrow.setColorFilter(listItemAccessoryDisabledColor);

        binding.myscheduleChooseClassesButton.setTextColor(listItemTextDisabledColor);
        binding.myscheduleChooseInstructorsButton.setTextColor(listItemTextDisabledColor);

        binding.addClassesLayout.setOnClickListener(null);
        binding.addInstructorsLayout.setOnClickListener(null);
    }

    private void showClassesAndInstructorsEnabledView() {
        binding.addClassesImageview.setColorFilter(listItemIconColor);
        binding.addClassesRightArrow.setColorFilter(listItemAccessoryColor);
        binding.addInstructorsImageview.setColorFilter(listItemIconColor);
        binding.addInstructorRightArrow.setColorFilter(listItemAccessoryColor);

        binding.myscheduleChooseClassesButton.setTextColor(listItemTextColor);
        binding.myscheduleChooseInstructorsButton.setTextColor(listItemTextColor);

        binding.addClassesLayout.setOnClickListener(this);
        binding.addInstructorsLayout.setOnClickListener(this);
    }

    /**
     * The locations row always gets normal colours because it stays clickable whatever the
     * selection.
     */
    private void updateClassesAndInstructorsView(boolean aLocationWasChosen) {
        binding.addLocationsImageview.setColorFilter(listItemIconColor);
        binding.myscheduleChooseLocationsButton.setTextColor(listItemTextColor);

        if (aLocationWasChosen) {
            showClassesAndInstructorsEnabledView();
        } else {
            showClassesAndInstructorsDisabledView();
        }
    }


    @Override
    public void onClick(View view) {
        // The parent is cast to FavoritesSetupParentFragment in every branch, so this fragment
        // must be hosted inside one, or a tap throws ClassCastException.
        Fragment parentFragmentView = getParentFragment();

        int viewId = view.getId();
        // Each branch passes the current field lists, which may include null classes or
        // instructors, so the picker starts from the present state.
        if (viewId == R.id.add_classes_layout) {
            ((FavoritesSetupParentFragment) parentFragmentView).goToFavoriteClassesFragment(selectedLocationsList, selectedClassesList, selectedInstructorsList, removedLocationsList);
        } else if (viewId == R.id.add_locations_layout) {
            ((FavoritesSetupParentFragment) parentFragmentView).goToFavoriteLocationsFragment(selectedLocationsList, selectedClassesList, selectedInstructorsList, removedLocationsList);
        } else { // We must be wanting to go to the instructor screen
            ((FavoritesSetupParentFragment) parentFragmentView).goToFavoriteInstructorsFragment(selectedLocationsList, selectedClassesList, selectedInstructorsList, removedLocationsList);
        }
    }

    /**
     * Saves through the inherited setFavoriteSchedule with the current field lists, null entries
     * included.
     */
    public void onGoBackKeyPressed() {
        setFavoriteSchedule(selectedLocationsList, selectedClassesList, selectedInstructorsList, removedLocationsList);
    }

    @Override
    public void favoriteLocationSelected(boolean locationSelected, final Gym currentGym) {
        if(!selectedLocationsList.contains(currentGym)) {
            selectedLocationsList.add(currentGym);
        }

        setupListviewItems();

        // Only Yes applies the change; No and neutral do nothing, so the earlier add stays in
        // place.
        AlertDialogController.AlertDialogListener alertDialogListener = new AlertDialogController.AlertDialogListener() {
            @Override
            public void onPositiveClick(int position) {
                // Any confirmed change sets the refresh flag and drops class and instructor
                // choices. Example: with locations [A, B] and classes [Yoga], deselecting B and
                // confirming gives locations [A], removed [B] and classes null, so the classes
                // list is hidden while its row stays enabled.
                refreshClassesAndInstructorsFromApi = true;
                selectedClassesList = null;
                selectedInstructorsList = null;
                // The null checks guard against a bundle that returned null lists.
                if(selectedLocationsList == null) {
                    selectedLocationsList = new ArrayList<>();
                }
                if(removedLocationsList == null) {
                    removedLocationsList = new ArrayList<>();
                }
                if(locationSelected){
                    if(!selectedLocationsList.contains(currentGym)) {
                        selectedLocationsList.add(currentGym);
                    }
                    // Re-selecting a gym takes it back off the removed list.
                    removedLocationsList.remove(currentGym);
                }else {
                    if (!removedLocationsList.contains(currentGym)) {
                        removedLocationsList.add(currentGym);
                    }
                    // The removal message is shown only while the current fragment name is
                    // FavoriteLocationsFragment and an interface has been set.
                    if (locationRemovedMessageInterface != null && FavoritesBaseActivity.currentFragmentName.equals("FavoriteLocationsFragment")) {
                        locationRemovedMessageInterface.showSelectedLocationRemovedMessage(currentGym);
                    }
                    selectedLocationsList.remove(currentGym);
                    // Confirming a removal also deletes every stored favorite event through the
                    // repository.
                    MiGymRepository.getInstance(getActivity()).deleteAllFavoriteEvents();
                }
                // Redraws so the hidden class and instructor lists and the new location list show
                // right away.
                setupListviewItems();
            }

            @Override
            public void onNegativeClick(int position) {
            }


            @Override
            public void onNeutralClick(int position) {

            }
        };
        new AlertDialogController(getActivity(), alertDialogListener).showAlertDialog("Reset Favorites?", "Removing a location will reset your instructor and class type favorites", getActivity().getResources().getString(R.string.yes), getActivity().getResources().getString(R.string.no));
    }

    @Override
    public void favoriteClassSelected(boolean selectedNow, String className) {
        // Calls the parent first, then mirrors the change locally. Example: with classes [Yoga],
        // selecting Spin gives [Yoga, Spin]; selecting Yoga again adds no duplicate; deselecting
        // Yoga leaves [Spin].
        super.favoriteClassSelected(selectedNow, className);
        // Created lazily because the field is null when no classes were passed in or after a
        // location change.
        if (this.selectedClassesList == null) {
            this.selectedClassesList = new ArrayList<>();
        }
        if(selectedNow){
            if (!this.selectedClassesList.contains(className)) {
                this.selectedClassesList.add(className);
            }
        }else {
            this.selectedClassesList.remove(className);
        }
        setupListviewItems();
    }

    @Override
    public void favoriteInstructorSelected(boolean selectedNow, String instructorName) {
        // Same add-without-duplicates and remove rules as for classes, applied to instructor
        // names.
        super.favoriteInstructorSelected(selectedNow, instructorName);
        if (selectedInstructorsList == null) {
            selectedInstructorsList = new ArrayList<>();
        }
        if(selectedNow){
            if (!selectedInstructorsList.contains(instructorName)) {
                selectedInstructorsList.add(instructorName);
            }
        }else {
            selectedInstructorsList.remove(instructorName);
        }
        setupListviewItems();
    }

    @Override
    public void locationsChosen(ArrayList<Gym> selectedLocationsList, ArrayList<String> selectedClassesList, ArrayList<String> selectedInstructorsList, ArrayList<Gym> removedLocationsList) {
        // After a confirmed location change, null classes and instructors go to the main fragment,
        // so earlier choices are not carried back.
        if(refreshClassesAndInstructorsFromApi){
            selectedInstructorsList = null;
            selectedClassesList = null;
        }
        popToSetFavoritesMainFragment(selectedLocationsList, selectedClassesList, selectedInstructorsList, removedLocationsList);
    }

    @Override
    public void allLocationsCleared(ArrayList<Gym> selectedLocationsList, ArrayList<String> selectedClassesList, ArrayList<String> selectedInstructorsList, ArrayList<Gym> removedLocationsList) {
        refreshClassesAndInstructorsFromApi = true;
        if (selectedLocationsList != null){
            selectedLocationsList.clear();
        }
        if(selectedClassesList != null){
            selectedClassesList.clear();
        }
        if(selectedInstructorsList != null){
            selectedInstructorsList.clear();
        }
        popToSetFavoritesMainFragment(selectedLocationsList, selectedClassesList, selectedInstructorsList, removedLocationsList);
    }

    @Override
    public void onInternetConnectionChanged(boolean isConnected) {
        NetworkHelper.showOrHideOfflineBanner(binding.setFavoritesNetworkOfflineAlert.getRoot(), isConnected);
    }
}
