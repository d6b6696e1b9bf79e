/*
 * Fragment where the user picks favorite classes from the class names stored for the chosen
 * locations, with search, pull-to-refresh and a toolbar title that shows the selected count. Its
 * arguments carry the selected gyms, the removed gyms, and the selected class and instructor
 * names. checkIfFavoriteLocationChanged does one of two things. If the shared refresh flag is set,
 * it clears it and starts the parent's schedule task. Otherwise it reads the repository list and
 * binds it. When the task completes, the check runs again and now binds. onGoBackKeyPressed
 * returns all four lists to the listener. On cancel it swaps in the class names read at creation.
 */
package com.syterel.com.android.migym.features.favorites.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Gym;
import com.syterel.com.android.migym.features.favorites.adapter.FavoriteClassesRecyclerAdapter;
import com.syterel.com.android.migym.features.favorites.interfaces.FavoriteClassesListener;
import com.syterel.com.android.migym.features.favorites.interfaces.FavoriteTitleUpdateListener;
import com.syterel.com.android.migym.features.favorites.interfaces.SearchFilterListener;
import com.syterel.com.android.migym.util.network.NetworkHelper;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionChecker;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionListener;
import com.syterel.com.android.migym.util.recyclerview.RecyclerviewUtil;
import com.syterel.com.android.migym.util.toolbar.controller.ToolbarController;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.FavoriteSelcectionFragmentBinding;

import java.util.ArrayList;
import java.util.List;

public class FavoriteClassesFragment extends FavoritesSetupParentFragment implements SearchFilterListener, SwipeRefreshLayout.OnRefreshListener, InternetConnectionListener,
        FavoriteTitleUpdateListener {

    public static final String TAG = "tagFavoriteClassesFragment";

    private FavoriteSelcectionFragmentBinding binding;
    private FavoriteClassesListener favoriteClassesListener;
    private InternetConnectionChecker internetConnectionChecker;
    private ArrayList<String> selectedClassList;
    private ArrayList<String> selectedInstructorList;
    private ArrayList<Gym> selectedLocationList;
    private ArrayList<Gym> removedLocationsList;
    /**
     * A second read of the initial class names from the arguments, restored on cancel. It stays
     * this empty list when no classes were selected at start.
     */
    private ArrayList<String> temporaryClassesList = new ArrayList<>();
    /**
     * The unfiltered list from the last non-search load. onCancelSearchClicked rebinds it after a
     * search.
     */
    private List<String> allClassesList;
    private FavoriteClassesRecyclerAdapter adapter;

    /**
     * The shared flag is consumed before the task starts. The call made again from
     * favoriteScheduleAsyncTaskCompleted therefore takes the else branch and binds instead of
     * starting another task.
     */
    private void checkIfFavoriteLocationChanged() {
        if (FavoritesSetupParentFragment.refreshClassesAndInstructorsFromApi) {
            FavoritesSetupParentFragment.refreshClassesAndInstructorsFromApi = false;
            showProgressDialog();
            startFavoriteScheduleAsyncTask(selectedLocationList);
        } else {
            // Empty search text returns the repository list unfiltered.
            allClassesList = readAllClassesForLocation("");
            setClassesToAdapter(selectedClassList, allClassesList);
        }
    }

    /**
     * These keys must match the ones read back in onCreateView.
     */
    public static FavoriteClassesFragment newInstance(ArrayList<Gym> selectedLocationList,
                                                      ArrayList<String> selectedClassNamesList, ArrayList<String> selectedInstructorsList, ArrayList<Gym> removedLocationsList) {
        FavoriteClassesFragment fragment = new FavoriteClassesFragment();
        Bundle args = new Bundle();
        args.putSerializable("selectedGyms", selectedLocationList);
        args.putSerializable("extraRemovedLocationList", removedLocationsList);
        args.putStringArrayList("selectedClassNames", selectedClassNamesList);
        args.putStringArrayList("selectedInstructorNames", selectedInstructorsList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Case-insensitive substring filter: "yo" matches "Yoga" and "Power Yoga". With empty text the
     * repository list itself is returned, which may be null. With search text and a null list the
     * result is an empty list.
     */
    private List<String> readAllClassesForLocation(String searchText) {
        List<String> favoriteClassesList = MiGymRepository.getInstance(getActivity()).getAllFavoriteCategorySubcategoryList();
        List<String> filteredClassesList = new ArrayList<>();
        if (!searchText.isEmpty()) {
            if (!(favoriteClassesList == null) && !favoriteClassesList.isEmpty()) {
                for (int i = 0; i < favoriteClassesList.size(); i++) {
                    if (favoriteClassesList.get(i).toLowerCase().contains(searchText.toLowerCase())) {
                        filteredClassesList.add(favoriteClassesList.get(i));
                    }
                }
            }
        } else {
            filteredClassesList = favoriteClassesList;
        }
        return filteredClassesList;
    }

    private void setClassesToAdapter(List<String> selectedClassesList, List<String> allClassesList) {
        // The placeholder shows for both a null list and an empty list.
        binding.favoritePlaceholderText.setVisibility((allClassesList == null || allClassesList.isEmpty()) ? View.VISIBLE : View.GONE);
        adapter.addClassesList(allClassesList);
        adapter.addTotalSelectedClasses(selectedClassesList);
        adapter.setListener(favoriteClassesListener);
        adapter.setFavoriteTitleUpdateListener(this);
        adapter.notifyDataSetChanged();
        // A null selection counts as 0 in the title.
        setupFavoriteClassesTitle(selectedClassesList != null ? selectedClassesList.size() : 0);
    }

    private void setupFavoriteClassesTitle(int selectedClassesCount) {
        // Example: a count of 3 gives "<title> (3)", and a count of 0 leaves the suffix off.
        String favoriteBtnTitle = getActivity().getResources().getString(R.string.myschedule_select_favorite_classes_title) +
                ((selectedClassesCount > 0) ? " (" + selectedClassesCount + ")" : "");
        // Save passes true and Cancel passes false to processSaveOrCancelButtonClickedEvent.
        ToolbarController.createToolbarWithMultipleActionButtons(binding.toolbarView.appbarLayout, favoriteBtnTitle, getActivity().getResources().getString(R.string.save),
                view -> processSaveOrCancelButtonClickedEvent(true), getActivity().getResources().getString(R.string.cancel),
                view -> processSaveOrCancelButtonClickedEvent(false), getActivity(), true);
    }

    /**
     * listener overrides
     */

    @Override
    protected void favoriteScheduleAsyncTaskCompleted() {
        super.favoriteScheduleAsyncTaskCompleted();
        // The progress dialog closes first. The check then binds fresh data because the refresh
        // flag was already cleared.
        dismissProgressDialog();
        checkIfFavoriteLocationChanged();
    }

    @Override
    public void onCancelSearchClicked() {
        // Restores the full unfiltered list and the current selection after a search.
        setClassesToAdapter(selectedClassList, allClassesList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.init(this);
        binding = FavoriteSelcectionFragmentBinding.inflate(getLayoutInflater());
        // The title starts at count 0, before the arguments are read. Binding the list later
        // replaces it with the real count.
        setupFavoriteClassesTitle(0);
        View root = binding.getRoot();
        root.setBackgroundColor(backgroundColor);
        binding.swipeToRefreshLayout.setOnRefreshListener(this);
        // The adapter starts with empty lists and must exist before
        // checkIfFavoriteLocationChanged, which fills it through setClassesToAdapter.
        RecyclerviewUtil.initializeRecyclerView(binding.favoriteSelectionFragmentRecyclerView, getActivity(), true).setAdapter(adapter = new FavoriteClassesRecyclerAdapter(new ArrayList<>(),
                new ArrayList<>(), null, getActivity().getString(R.string.unknown_activity)));
        binding.favoritePlaceholderText.setText(getResources().getString(R.string.myschedule_no_classes_placeholder));
        binding.favoritePlaceholderText.setTextColor(iconTintColor);
        if (getArguments() != null) {
            selectedLocationList = getGymListFromBundle(getArguments(), "selectedGyms");
            removedLocationsList = getGymListFromBundle(getArguments(), "extraRemovedLocationList");
            selectedInstructorList = getStringArrayListFromBundle(getArguments(), "selectedInstructorNames");
            selectedClassList = getStringArrayListFromBundle(getArguments(), "selectedClassNames");
            // selectedClassList must be non-null here. When it is empty, temporaryClassesList
            // keeps its initial empty list.
            if (!selectedClassList.isEmpty()) {
                temporaryClassesList = getStringArrayListFromBundle(getArguments(), "selectedClassNames");
            }
        }

        // Runs after the arguments are read, so selectedLocationList is available to the schedule
        // task.
        checkIfFavoriteLocationChanged();
        setupSearchFilter(binding, binding.toolbarView.toolbar);
        internetConnectionChecker = NetworkHelper.setupInternetConnectionListener(this, binding.networkOfflineBannerLayout.getRoot());
        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the listener registered in onCreateView.
        NetworkHelper.removeInternetConnectionListener(this, internetConnectionChecker);
    }

    public void onGoBackKeyPressed(boolean doSave) {
        dismissProgressDialog();
        if (!doSave) {
            // Cancel discards the edits by restoring the class names from creation time.
            selectedClassList = temporaryClassesList;
        }
        // favoriteClassesListener must have been set through setClassesListener before this call.
        favoriteClassesListener.onFavoriteClassesSelected(selectedLocationList, selectedClassList, selectedInstructorList, removedLocationsList);
    }

    @Override
    public void onInternetConnectionChanged(boolean isConnectedToInternet) {
        NetworkHelper.showOrHideOfflineBanner(binding.networkOfflineBannerLayout.getRoot(), isConnectedToInternet);
    }

    @Override
    public void onRefresh() {
        // The flag is cleared so that the completion callback binds the list instead of starting a
        // second task.
        FavoritesSetupParentFragment.refreshClassesAndInstructorsFromApi = false;
        showProgressDialog();
        startFavoriteScheduleAsyncTask(selectedLocationList);
        // The swipe spinner stops after 1 second no matter how the task is doing. The progress
        // dialog covers the actual loading.
        new Handler(Looper.getMainLooper()).postDelayed(() -> binding.swipeToRefreshLayout.setRefreshing(false), 1000);
    }

    @Override
    public void onSearchButtonClicked(String searchText) {
        // Only the displayed list is filtered, and allClassesList stays unfiltered for
        // onCancelSearchClicked.
        List<String> filteredClassesList = readAllClassesForLocation(searchText);
        setClassesToAdapter(selectedClassList, filteredClassesList);
    }

    @Override
    public void selectedFavoriteListCount(int selectedListCount) {
        // Called by the adapter through the FavoriteTitleUpdateListener set in
        // setClassesToAdapter.
        setupFavoriteClassesTitle(selectedListCount);
    }

    public void setClassesListener(Object listener) {
        // The cast throws ClassCastException if the object does not implement
        // FavoriteClassesListener.
        this.favoriteClassesListener = (FavoriteClassesListener) listener;
    }
}
