/*
 * Shows the selected gym's notification list. onCreate sets up the toolbar, starts one request and
 * then attaches the offline-banner listener, which onDestroy removes again. The request runs
 * through NotificationListService, which passes the DAO's raw response to a
 * NotificationListHandler made for that request. The handler stores the rows through
 * MiGymRepository, clears the gym's unread count when a list came back, and hands the result to
 * showNotifications. The progress bar is shown before the request, and showNotifications hides it
 * on every path, including when no gym is selected.
 */
package com.syterel.com.android.migym.features.notification.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Notification;
import com.syterel.com.android.migym.features.base.activities.BaseSherlockActivity;
import com.syterel.com.android.migym.features.notification.adapter.NotificationListRecyclerAdapter;
import com.syterel.com.android.migym.features.notification.service.NotificationListService;
import com.syterel.com.android.migym.features.notification.util.PushNotificationUtil;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.datetime.DateTimeUtil;
import com.syterel.com.android.migym.util.flurry.FlurryMetricsController;
import com.syterel.com.android.migym.util.network.NetworkHelper;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionChecker;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionListener;
import com.syterel.com.android.migym.util.progressbar.ProgressBarController;
import com.syterel.com.android.migym.util.recyclerview.RecyclerviewUtil;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.ActivityNotificationsBinding;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Lists the notifications the selected gym sent over the last month (NotificationListService),
 * newest first. The response is also stored for the home screen's notifications tile, and once
 * shown the gym's notifications no longer count as unread.
 */
public class NotificationsActivity extends BaseSherlockActivity implements InternetConnectionListener {

    /**
     * Set in activityInitialization and read by every other method here, so it must already exist
     * when onCreate builds the toolbar.
     */
    private ActivityNotificationsBinding binding;
    /**
     * Kept so onDestroy can unregister the same listener that onCreate registered.
     */
    private InternetConnectionChecker internetConnectionChecker;

    @Override
    public void activityInitialization() {
        binding = ActivityNotificationsBinding.inflate(getLayoutInflater());
        LinearLayout rootView = binding.getRoot();
        // Each row draws its own divider, so the list adds none.
        RecyclerviewUtil.initializeRecyclerView(binding.notificationsRecyclerView, this, false);
        binding.notificationsActivityMainLayout.setBackgroundColor(MiGymColorUtil.getBackgroundColor());
        // Index 0 puts this screen first among the drawer layout's children, so the children added
        // after it are drawn over it.
        mDrawerLayout.addView(rootView, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
        // Shared, app-wide record of which screen is open; it is written on every creation of this
        // screen.
        GymManager.currentOpenActivity = this.getClass().getName();
        createToolbarWithSingleTitle(binding.toolbarView.appbarLayout, getResources().getString(R.string.nav_title_notifications), this);

        getNotificationsFromAPI();
        internetConnectionChecker = NetworkHelper.setupInternetConnectionListener(this, binding.notificationsNetworkOfflineAlert.getRoot());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkHelper.removeInternetConnectionListener(this, internetConnectionChecker);
    }

    /**
     * Same request as BaseSherlockActivity.getNotificationFromAPI, with this screen as observer.
     * Nothing is requested while no gym is selected ("0").
     */
    private void getNotificationsFromAPI() {
        String selectedGymID = Preferences.getSelectedGymIDFromPreference(this);
        // showNotifications(null) hides the progress bar, which was never shown on this path, and
        // shows the "no notifications" placeholder.
        if (selectedGymID.equals("0")) {
            showNotifications(null);
            return;
        }
        showCircularProgressDialog();
        // A new service for each call gives every request its own one-shot observer chain.
        NotificationListService notificationListService = new NotificationListService(this);
        if (notificationListService.countObservers() > 0) {
            notificationListService.deleteObservers();
        }
        // The handler keeps the gym ID as it was at request time. The unread count it clears
        // therefore belongs to the gym that was asked about, even if the selection changes before
        // the answer arrives.
        notificationListService.addObserver(new NotificationListHandler(selectedGymID));
        // The gym ID goes into the URL path, so spaces are encoded; for example "12 A" is sent as
        // "12%20A".
        notificationListService.getNotificationDetails(DateTimeUtil.getNotificationStartDate(),
                DateTimeUtil.getNotificationEndDate(), selectedGymID.replace(" ", "%20"));
    }

    /**
     * Called at most once per request, because the service removes all its observers after
     * relaying the answer.
     */
    private class NotificationListHandler implements Observer {

        private final String gymId;

        NotificationListHandler(String gymId) {
            this.gymId = gymId;
        }

        @Override
        public void update(Observable observable, Object data) {
            // The response can arrive after the user has left; the views are then left alone.
            if (isFinishing()) {
                return;
            }
            // Stays null when no response data arrived, which leads to the placeholder rather than
            // the list.
            List<Notification> notifications = null;
            if (data != null) {
                // The repository stores them on its write executor; the rows come from the response.
                notifications = MiGymRepository.getInstance(NotificationsActivity.this).saveAllNotificationData(data.toString());
            }
            // Only a list that came from the server has been seen; after an error the gym's
            // notifications stay unread.
            if (notifications != null) {
                // Zero resets the gym's drawer badge.
                PushNotificationUtil.saveUnreadNotificationsCount(NotificationsActivity.this, gymId, 0);
            }
            showNotifications(notifications);
        }
    }

    /**
     * Null and empty lists both show the placeholder. A non-empty list gets a new adapter every
     * time, and that adapter copies the list.
     */
    private void showNotifications(List<Notification> notifications) {
        dismissCircularProgressDialog();
        if (notifications == null || notifications.isEmpty()) {
            binding.notificationsRecyclerView.setVisibility(View.GONE);
            binding.notificationsTextviewPlaceholder.setVisibility(View.VISIBLE);
            binding.notificationsTextviewPlaceholder.setTextColor(GymConfig.getInstance().getThemeTextColor());
            binding.notificationsTextviewPlaceholder.setText(getResources().getString(R.string.no_notifications_available));
        } else {
            binding.notificationsTextviewPlaceholder.setVisibility(View.GONE);
            binding.notificationsRecyclerView.setVisibility(View.VISIBLE);
            binding.notificationsRecyclerView.setAdapter(new NotificationListRecyclerAdapter(this, notifications));
        }
    }

    public void showCircularProgressDialog() {
        // Only the list is hidden here; the placeholder keeps whatever visibility it had until
        // showNotifications sets it.
        binding.notificationsRecyclerView.setVisibility(View.GONE);
        ProgressBarController.progressBarWithBrandColorAsBackground(binding.notificationsProgressbar).setVisibility(View.VISIBLE);
    }

    public void dismissCircularProgressDialog() {
        // Hides only the progress bar; showNotifications then decides whether the list or the
        // placeholder is visible.
        binding.notificationsProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void refreshScreen() {
    }

    @Override
    protected boolean shouldGoHomeOnBackPress() {
        return true;
    }

    @Override
    public void onInternetConnectionChanged(boolean isInternetAvailable) {
        // Called whenever connectivity changes; the banner is shown while offline and hidden again
        // when the connection returns.
        NetworkHelper.showOrHideOfflineBanner(binding.notificationsNetworkOfflineAlert.getRoot(), isInternetAvailable);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to the screen from the background records another
        // page view.
        FlurryMetricsController.setupPageViewedMetric("View Notifications", null, this);
    }
}
