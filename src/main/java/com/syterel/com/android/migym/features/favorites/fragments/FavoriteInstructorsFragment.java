/*
 * Lets the user pick favorite instructors from the names stored in the local repository, with
 * search filtering, swipe-to-refresh, an offline banner and Save/Cancel toolbar actions.
 * newInstance packs the selected gyms, removed gyms, class names and instructor names into
 * arguments, and onCreateView unpacks them. checkIfFavoriteLocationChanged either starts an async
 * schedule fetch or loads instructors straight from the repository. When the fetch completes, the
 * completion hook runs the same check again, and because the flag is cleared by then it falls
 * through to loading the list. On leaving, onGoBackKeyPressed hands all four lists back through
 * FavoriteInstructorsListener, restoring the original instructor selection if the user cancelled.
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

import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Gym;
import com.syterel.com.android.migym.features.favorites.adapter.FavoriteInstructorRecyclerAdapter;
import com.syterel.com.android.migym.features.favorites.interfaces.FavoriteInstructorsListener;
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

public class FavoriteInstructorsFragment extends FavoritesSetupParentFragment implements SearchFilterListener, SwipeRefreshLayout.OnRefreshListener, InternetConnectionListener, FavoriteTitleUpdateListener {
    public static final String TAG = "tagFavoriteInstructorsFragment";
    private FavoriteInstructorsListener instructorsListener;
    private List<String> allInstructorsList;
    private FavoriteInstructorRecyclerAdapter adapter;
    private ArrayList<String> selectedInstructorList;
    private ArrayList<String> selectedClassList;
    private ArrayList<Gym> selectedLocationList;
    private ArrayList<Gym> removedLocationsList;
    private FavoriteSelcectionFragmentBinding binding;
    /**
     * Snapshot of the instructor selection passed in; Cancel restores it, and if nothing was
     * passed in it stays empty.
     */
    private ArrayList<String> temporaryInstructorsList = new ArrayList<>();
    private InternetConnectionChecker internetConnectionChecker;

    private void checkIfFavoriteLocationChanged() {
        // Clearing the flag before the fetch means the completion hook's second call takes the
        // else branch and loads the list instead of fetching again.
        if (refreshClassesAndInstructorsFromApi) {
            refreshClassesAndInstructorsFromApi = false;
            showProgressDialog();
            startFavoriteScheduleAsyncTask(selectedLocationList);
        } else {
            allInstructorsList = readAllInstructorsForLocation("");
            setInstructorsToAdapter(selectedInstructorList, allInstructorsList);
        }
    }

    public static FavoriteInstructorsFragment newInstance(ArrayList<Gym> favoriteSelectionList, ArrayList<String> selectedClassList, ArrayList<String> favoriteSelectionInstructorList, ArrayList<Gym> removedLocationsList) {
        FavoriteInstructorsFragment fragment = new FavoriteInstructorsFragment();
        Bundle args = new Bundle();
        args.putSerializable("selectedGyms", favoriteSelectionList);
        args.putSerializable("extraRemovedLocationList", removedLocationsList);
        args.putStringArrayList("selectedClassNames", selectedClassList);
        args.putStringArrayList("selectedInstructorNames", favoriteSelectionInstructorList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Case-insensitive substring filter; for example "an" matches both "Ann" and "Dan". A blank or
     * whitespace-only search returns every name. Only the name list is trimmed for the blank
     * check, so " an" must match including its leading space.
     */
    private List<String> readAllInstructorsForLocation(String searchText) {
        MiGymRepository repository = MiGymRepository.getInstance(getActivity());
        List<String> instructorsList = repository.getAllFavoriteInstructorList();
        List<String> instructorsNameList = new ArrayList<>();
        if (searchText.trim().isEmpty()) {
            instructorsNameList.addAll(instructorsList);
        } else {
            for (int i = 0; i < instructorsList.size(); i++) {
                if (instructorsList.get(i).toLowerCase().contains(searchText.toLowerCase())) {
                    instructorsNameList.add(instructorsList.get(i));
                }
            }
        }

        return instructorsNameList;
    }

    private void setInstructorsToAdapter(List<String> selectedInstructorsList, List<String> allInstructorsList) {
        // The placeholder text shows only when the list is null or empty.
        binding.favoritePlaceholderText.setVisibility(allInstructorsList == null || allInstructorsList.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.addInstructorsList(allInstructorsList);
        adapter.addTotalSelectedInstructors(selectedInstructorsList);
        adapter.setListener(instructorsListener);
        adapter.setFavoriteTitleUpdateListener(this);
        adapter.notifyDataSetChanged();
        // Example: three selected names give the title "<title> (3)", while zero gives the bare
        // title with no count.
        int selectedInstructorsCount = selectedInstructorsList != null ? selectedInstructorsList.size() : 0;
        setupFavoriteInstructorsTitle(selectedInstructorsCount);
    }

    private void setupFavoriteInstructorsTitle(int selectedInstructorCount) {
        String favoriteScreenTitle = getActivity().getResources().getString(R.string.myschedule_select_favorite_instructors_title) + (selectedInstructorCount > 0 ? " (" + selectedInstructorCount + ")" : "");
        // Save and Cancel both go through processSaveOrCancelButtonClickedEvent, distinguished by
        // the true or false flag.
        ToolbarController.createToolbarWithMultipleActionButtons(binding.toolbarView.appbarLayout, favoriteScreenTitle, getActivity().getResources().getString(R.string.save), view -> processSaveOrCancelButtonClickedEvent(true),
                getActivity().getResources().getString(R.string.cancel), view -> processSaveOrCancelButtonClickedEvent(false), getActivity(), true);
    }

    /**
     * Accepts any object but casts it, so a non-FavoriteInstructorsListener throws
     * ClassCastException. It must be set before onGoBackKeyPressed, which calls the listener
     * without a null check.
     */
    public void setInstructorsListener(Object listener) {
        instructorsListener = (FavoriteInstructorsListener) listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Supplies backgroundColor before the root view is painted below.
        super.init(this);
        binding = FavoriteSelcectionFragmentBinding.inflate(getLayoutInflater());
        // Shows the title without a count until the data has loaded.
        setupFavoriteInstructorsTitle(0);
        View parentView = binding.getRoot();
        parentView.setBackgroundColor(backgroundColor);
        binding.swipeToRefreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerView = RecyclerviewUtil.initializeRecyclerView(binding.favoriteSelectionFragmentRecyclerView, getActivity(), true);
        // Starts empty; setInstructorsToAdapter fills it after the arguments are read.
        adapter = new FavoriteInstructorRecyclerAdapter(new ArrayList<>(), new ArrayList<>(), null, getActivity().getString(R.string.unknown_instructor));
        recyclerView.setAdapter(adapter);

        binding.favoritePlaceholderText.setText(getResources().getString(R.string.myschedule_no_instructors_placeholder));
        binding.favoritePlaceholderText.setTextColor(iconTintColor);

        if (getArguments() != null) {
            selectedLocationList = getGymListFromBundle(getArguments(), "selectedGyms");
            removedLocationsList = getGymListFromBundle(getArguments(), "extraRemovedLocationList");
            selectedInstructorList = getStringArrayListFromBundle(getArguments(), "selectedInstructorNames");
            selectedClassList = getStringArrayListFromBundle(getArguments(), "selectedClassNames");
            // The snapshot is only replaced when the incoming selection has entries.
            if (!selectedInstructorList.isEmpty()) {
                temporaryInstructorsList = getStringArrayListFromBundle(getArguments(), "selectedInstructorNames");
            }
        }
        // Runs after the arguments are read, because it needs selectedLocationList and
        // selectedInstructorList.
        checkIfFavoriteLocationChanged();
        setupSearchFilter(binding, binding.toolbarView.toolbar);
        // The checker is kept so onDetach can unregister the same instance.
        internetConnectionChecker = NetworkHelper.setupInternetConnectionListener(this, binding.networkOfflineBannerLayout.getRoot());
        return parentView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        NetworkHelper.removeInternetConnectionListener(this, internetConnectionChecker);
    }

    public void onGoBackKeyPressed(boolean isSaveCliked) {
        dismissProgressDialog();
        // On Cancel the edited selection is discarded in favor of the snapshot taken at creation.
        if (!isSaveCliked) {
            selectedInstructorList = temporaryInstructorsList;
        }
        instructorsListener.onFavoriteInstructorsSelected(selectedLocationList, selectedClassList, selectedInstructorList, removedLocationsList);
    }

    @Override
    public void onRefresh() {
        // Forces a fetch, and leaves the flag false so the completion hook reloads the list
        // afterwards.
        refreshClassesAndInstructorsFromApi = false;
        showProgressDialog();
        startFavoriteScheduleAsyncTask(selectedLocationList);
        // The refresh spinner is hidden after a fixed 1000 ms, regardless of whether the fetch has
        // finished.
        new Handler(Looper.getMainLooper()).postDelayed(() -> binding.swipeToRefreshLayout.setRefreshing(false), 1000);
    }

    @Override
    public void onSearchButtonClicked(String searchText) {
        List<String> filteredInstructorsList = readAllInstructorsForLocation(searchText);
        setInstructorsToAdapter(selectedInstructorList, filteredInstructorsList);
    }

    @Override
    public void onCancelSearchClicked() {
        // Restores the full list cached by the last load, without querying the repository again.
        setInstructorsToAdapter(selectedInstructorList, allInstructorsList);
    }

    @Override
    public void onInternetConnectionChanged(boolean isConnected) {
        NetworkHelper.showOrHideOfflineBanner(binding.networkOfflineBannerLayout.getRoot(), isConnected);
    }

    @Override
    protected void favoriteScheduleAsyncTaskCompleted() {
        super.favoriteScheduleAsyncTaskCompleted();
        dismissProgressDialog();
        // By now the refresh flag is false, so this reloads instructors from the repository rather
        // than fetching again.
        checkIfFavoriteLocationChanged();
    }

    @Override
    public void selectedFavoriteListCount(int totalSelected) {
        setupFavoriteInstructorsTitle(totalSelected);
    }
}
