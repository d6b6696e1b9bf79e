/*
 * Hosts the favorite events screen. Creating the view inflates a container, applies the background
 * color from init, and replaces the child favorites_frame with a FavoriteEventListFragment that is
 * told whether to refresh from the API. Between onStart and onStop a receiver listens for the
 * READ_SCHEDULES_ASYNC_COMPLETED broadcast and calls the overridable
 * favoriteScheduleAsyncTaskCompleted hook. startFavoriteScheduleAsyncTask launches the events
 * fetch that this broadcast is expected to report on.
 */
package com.syterel.com.android.migym.features.favorites.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.features.favorites.activities.FavoritesEventListActivity;
import com.syterel.com.android.migym.features.favorites.controller.FavoriteController;
import com.syterel.com.android.migym.features.schedules.service.EventsService;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.migym.memberme.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class FavoriteEventListParentFragment extends Fragment {
    protected FavoriteController favoriteController;
    /**
     * Passed to the child list fragment to choose whether it reloads favorites from the API.
     */
    protected boolean refreshFavoriteEventsfromAPI = false;
    protected int backgroundColor = Color.WHITE;
    public FavoriteEventListParentFragment() {
    }

    public FavoriteEventListParentFragment(boolean refreshFavoriteEventsfromAPI) {
        this.refreshFavoriteEventsfromAPI = refreshFavoriteEventsfromAPI;
    }

    protected void favoriteScheduleAsyncTaskCompleted() {

    }

    private void proceedToFavoritesListFragment() {
        FavoriteEventListFragment fragmentMyScheduleOption = FavoriteEventListFragment.newInstance(refreshFavoriteEventsfromAPI);
        getChildFragmentManager().beginTransaction().addToBackStack(FavoriteEventListFragment.TAG)
                .replace(R.id.favorites_frame, fragmentMyScheduleOption, FavoriteEventListFragment.TAG)
                .commit();
    }

    /**
     * The host activity must be a FavoritesEventListActivity, otherwise this cast throws
     * ClassCastException; the same holds for dismissProgressDialog.
     */
    protected void showProgressDialog() {
        ((FavoritesEventListActivity)getActivity()).showProgressDialog();
    }

    protected void dismissProgressDialog() {
        ((FavoritesEventListActivity)getActivity()).dismissProgressDialog();
    }

    /**
     * Must run before the background color is applied, since backgroundColor keeps its white
     * default until here.
     */
    protected void init(Fragment fragment) {
        backgroundColor = MiGymColorUtil.getBackgroundColor();
        favoriteController = new FavoriteController();
        GymManager.currentOpenActivity = fragment.getClass().getName();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.favorites_base_layout, container, false);
        init(this);
        parentView.setBackgroundColor(backgroundColor);
        proceedToFavoritesListFragment();
        return parentView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps the two calls paired, so the
        // receiver is only active while the fragment is started.
        getActivity().registerReceiver(readFavoriteScheduleAsyncListener, new IntentFilter(GymConstants.READ_SCHEDULES_ASYNC_COMPLETED));
    }

    @Override
    public void onStop() {
        super.onStop();
        getActivity().unregisterReceiver(readFavoriteScheduleAsyncListener);
    }

    private final BroadcastReceiver readFavoriteScheduleAsyncListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Skips the hook when the fragment has no activity or is not added, so subclasses
            // never touch a detached UI.
            if (getActivity() != null && isAdded()) {
                favoriteScheduleAsyncTaskCompleted();
            }
        }
    };

    protected void startFavoriteScheduleAsyncTask() {
        // The static flag stops a second fetch from starting while one is in progress; this method
        // only sets it to true.
        if (!GymConstants.isReadSchedulesAsyncRunning) {
            List<String> showFavoritesVisibleKeysList = new ArrayList<>();

            if (Preferences.doesMyScheduleSettingsExist(getActivity())) {
                Map<String, Object> myScheduleMap = Preferences.getMyScheduleObjects(getActivity());
                if (myScheduleMap != null) {
                    // Expects the value stored under MY_SCHEDULE_LOCATION_IDS to be a String array
                    // of location ids.
                    showFavoritesVisibleKeysList.addAll(Arrays.asList((String[]) myScheduleMap.get(Preferences.MY_SCHEDULE_LOCATION_IDS)));
                    // Cached favorite events are cleared only when at least one location id was
                    // found, so an empty preference leaves the stored events untouched.
                    if (!showFavoritesVisibleKeysList.isEmpty()) {
                        MiGymRepository miGymRepository = MiGymRepository.getInstance(getActivity());
                        miGymRepository.deleteAllFavoriteEvents();
                    }
                }
            }
            GymConstants.isReadSchedulesAsyncRunning = true;
            EventsService eventsService = new EventsService(getActivity(), showFavoritesVisibleKeysList);
            // Clears any observers the new service already holds before the fetch begins.
            if (eventsService.countObservers() > 0) {
                eventsService.deleteObservers();
            }

            eventsService.getAllEventsfromAPI(showFavoritesVisibleKeysList, true);
        }
    }
}
