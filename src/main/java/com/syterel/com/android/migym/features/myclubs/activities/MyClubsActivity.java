/*
 * Builds the My Clubs page inside the base activity's drawer layout and lists the clubs from
 * preferences and the local gym database. Deletions go through LogoutService. onCreate reads
 * binding right after super.init, so activityInitialization must have set binding and
 * userCredentialsToCheck by then. A delete sends one logout request. Its handler clears the club's
 * stored login and then rebuilds the whole list from preferences, so what the list shows
 * afterwards depends on what clearLoginData leaves stored.
 */
package com.syterel.com.android.migym.features.myclubs.activities;

import android.os.Bundle;
import android.view.View;

import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Gym;
import com.syterel.com.android.migym.features.base.activities.BaseSherlockActivity;
import com.syterel.com.android.migym.features.myclubs.adapter.MyClubsRecyclerAdapter;
import com.syterel.com.android.migym.features.notification.util.PushNotificationUtil;
import com.syterel.com.android.migym.features.schedules.service.LogoutService;
import com.syterel.com.android.migym.util.alertdialog.AlertDialogController;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.flurry.FlurryMetricsController;
import com.syterel.com.android.migym.util.login.LoginUtil;
import com.syterel.com.android.migym.util.network.CheckConnectivity;
import com.syterel.com.android.migym.util.network.NetworkHelper;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionChecker;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionListener;
import com.syterel.com.android.migym.util.recyclerview.RecyclerviewUtil;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.ActivityMyClubsBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The member's clubs: the gyms logged in to the booking system with the same credentials as the
 * selected gym (Preferences.getSharedClientLocations). Deleting a club logs the member out of it,
 * the way Settings logs out of each shared location, and takes it off the list.
 */
public class MyClubsActivity extends BaseSherlockActivity implements InternetConnectionListener, MyClubsRecyclerAdapter.MyClubsItemListener {

    private ActivityMyClubsBinding binding;
    /**
     * Kept so that onDestroy can unregister the same listener it registered in onCreate.
     */
    private InternetConnectionChecker internetConnectionChecker;
    private MyClubsRecyclerAdapter myClubsRecyclerAdapter;
    /**
     * "name|password" of the selected gym's login, the key of the shared locations.
     */
    private String userCredentialsToCheck;

    @Override
    public void activityInitialization() {
        binding = ActivityMyClubsBinding.inflate(getLayoutInflater());
        // Index 0 makes the page the drawer layout's first child, below the children already in
        // it.
        mDrawerLayout.addView(binding.getRoot(), 0);

        binding.myClubsTopLayout.setBackgroundColor(MiGymColorUtil.getBackgroundColor());
        binding.myClubsTextviewPlaceholder.setTextColor(appTextColor);

        // Must match the key the shared locations were saved under. For example, user name "u" and
        // password "p" give "u|p".
        userCredentialsToCheck = Preferences.getEZFacilityUserName(this, selectedGym.getId()) + "|"
                + Preferences.getEZFacilityUserPassword(this, selectedGym.getId());

        myClubsRecyclerAdapter = new MyClubsRecyclerAdapter(this);
        RecyclerviewUtil.initializeRecyclerView(binding.myClubsRecyclerView, this, true);
        binding.myClubsRecyclerView.setAdapter(myClubsRecyclerAdapter);
        // Runs after setAdapter, because loadMyClubs hands its result to myClubsRecyclerAdapter.
        loadMyClubs();
    }

    /**
     * Lists the stored gyms among the shared locations, by name; ids without a stored gym are
     * skipped.
     */
    private void loadMyClubs() {
        List<Gym> clubs = new ArrayList<>();
        MiGymRepository repository = MiGymRepository.getInstance(this);
        for (String gymId : Preferences.getSharedClientLocations(this, userCredentialsToCheck)) {
            Gym club = repository.getSelectedGym(gymId);
            if (club != null) {
                clubs.add(club);
            }
        }
        // String.valueOf turns a null name into "null", so the comparator never throws. Because
        // case is ignored, "bay" sorts before "City".
        clubs.sort((first, second) -> String.valueOf(first.getName()).compareToIgnoreCase(String.valueOf(second.getName())));

        myClubsRecyclerAdapter.setClubs(clubs);
        // An empty result hides the list and shows the placeholder text in its place.
        binding.myClubsRecyclerView.setVisibility(clubs.isEmpty() ? View.GONE : View.VISIBLE);
        binding.myClubsTextviewPlaceholder.setVisibility(clubs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDeleteClub(Gym club) {
        // With no connection only an alert is shown and the club stays.
        if (new CheckConnectivity().checkNow(this)) {
            // A new service for each delete, so each request has its own observer and club id.
            LogoutService logoutService = new LogoutService(this, club.getId(), userCredentialsToCheck);
            // Leaves the delete handler as the only observer of this request.
            if (logoutService.countObservers() > 0) {
                logoutService.deleteObservers();
            }
            // The handler carries the club id because the observer callback receives only the
            // service and its result.
            logoutService.addObserver(new DeleteClubHandler(club.getId()));
            logoutService.logoutUser(club.getId());
        } else {
            AlertDialogController alertDialogController = new AlertDialogController(this);
            alertDialogController.showAlertDialog("", getResources().getString(R.string.no_network), getResources().getString(R.string.ok));
        }
    }

    private class DeleteClubHandler implements Observer {

        private final String clubId;

        DeleteClubHandler(String clubId) {
            this.clubId = clubId;
        }

        /**
         * Clears the club's login whatever the answer, as Settings' logout does, and lists the
         * clubs again.
         */
        @Override
        public void update(Observable observable, Object o) {
            // If the answer arrives after the activity is finishing, the login is not cleared and
            // the list is not redrawn.
            if (!isFinishing()) {
                LoginUtil.clearLoginData(MyClubsActivity.this, clubId, userCredentialsToCheck);
                // loadMyClubs ends in setClubs, which also closes the open delete form.
                loadMyClubs();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);

        // Set to this class's name every time the activity is created.
        GymManager.currentOpenActivity = this.getClass().getName();
        createToolbarWithSingleTitle(binding.toolbarView.appbarLayout, getResources().getString(R.string.nav_title_my_clubs), this);
        PushNotificationUtil.redirectToNotificationsPageIfAny(this);
        // The returned checker is kept so that onDestroy can remove it.
        internetConnectionChecker = NetworkHelper.setupInternetConnectionListener(this, binding.myClubsPageNetworkOfflineAlert.getRoot());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkHelper.removeInternetConnectionListener(this, internetConnectionChecker);
    }

    @Override
    public void onInternetConnectionChanged(boolean isConnected) {
        NetworkHelper.showOrHideOfflineBanner(binding.myClubsPageNetworkOfflineAlert.getRoot(), isConnected);
    }

    @Override
    public void onStart() {
        super.onStart();
        FlurryMetricsController.setupPageViewedMetric("View My Clubs", null, this);
    }

    @Override
    public void refreshScreen() {

    }

    @Override
    protected boolean shouldGoHomeOnBackPress() {
        return true;
    }
}
