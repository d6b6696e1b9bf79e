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
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.flurry.FlurryMetricsController;
import com.syterel.com.android.migym.util.json.JsonController;
import com.syterel.com.android.migym.util.network.NetworkHelper;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionChecker;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionListener;
import com.syterel.com.android.migym.util.progressbar.ProgressBarController;
import com.syterel.com.android.migym.util.recyclerview.RecyclerviewUtil;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.ActivityNotificationsBinding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Lists the notifications the selected gym sent over the last month (NotificationListService),
 * newest first. The response is also stored for the home screen's notifications tile, and once
 * shown the gym's notifications no longer count as unread.
 */
public class NotificationsActivity extends BaseSherlockActivity implements InternetConnectionListener {

    private static final String API_NOTIFICATIONS = "notifications";
    private static final String API_MESSAGE = "message";
    private static final String API_DATE = "date";

    private ActivityNotificationsBinding binding;
    private InternetConnectionChecker internetConnectionChecker;

    @Override
    public void activityInitialization() {
        binding = ActivityNotificationsBinding.inflate(getLayoutInflater());
        LinearLayout rootView = binding.getRoot();
        // Each row draws its own divider, so the list adds none.
        RecyclerviewUtil.initializeRecyclerView(binding.notificationsRecyclerView, this, false);
        binding.notificationsActivityMainLayout.setBackgroundColor(MiGymColorUtil.getBackgroundColor());
        mDrawerLayout.addView(rootView, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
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
        if (selectedGymID.equals("0")) {
            showNotifications(null);
            return;
        }
        showCircularProgressDialog();
        NotificationListService notificationListService = new NotificationListService(this);
        if (notificationListService.countObservers() > 0) {
            notificationListService.deleteObservers();
        }
        notificationListService.addObserver(new NotificationListHandler(selectedGymID));
        notificationListService.getNotificationDetails(DateTimeUtil.getnotificationStartDate(),
                DateTimeUtil.getNotificationEndDate(), selectedGymID.replace(" ", "%20"));
    }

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
            List<Notification> notifications = null;
            if (data != null) {
                MiGymRepository.getInstance(NotificationsActivity.this).saveAllNotificationData(data.toString());
                notifications = getNotificationsFromResponse(data.toString());
            }
            // Only a list that came from the server has been seen; after an error the gym's
            // notifications stay unread.
            if (notifications != null) {
                PushNotificationUtil.saveUnreadNotificationsCount(NotificationsActivity.this, gymId, 0);
            }
            showNotifications(notifications);
        }
    }

    /**
     * The repository stores the response on its write executor, so the rows shown are read from
     * the response itself.
     *
     * @return null when the response has no "notifications" array (an error answer)
     */
    private List<Notification> getNotificationsFromResponse(String response) {
        try {
            JSONArray notificationsArray = JsonController.getJsonArrayFromObject(JsonController.getNewJsonObject(response), API_NOTIFICATIONS);
            if (notificationsArray == null) {
                return null;
            }
            List<Notification> notifications = new ArrayList<>();
            for (int i = 0; i < notificationsArray.length(); i++) {
                JSONObject notificationObject = JsonController.getJsonObjectFromArray(notificationsArray, i);
                Notification notification = new Notification();
                notification.setMessage(JsonController.getStringFromJson(notificationObject, API_MESSAGE));
                // "yyyy-MM-ddTHH:mm:ss" -> "yyyy-MM-dd HH:mm", as the repository stores it
                notification.setNotificationDate(DateTimeUtil.getFormattedDateStringWithTime(JsonController.getStringFromJson(notificationObject, API_DATE)));
                notifications.add(notification);
            }
            return notifications;
        } catch (JSONException e) {
            FirebaseController.recordException(e);
            return null;
        }
    }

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
        binding.notificationsRecyclerView.setVisibility(View.GONE);
        ProgressBarController.progressBarWithBrandColorAsBackground(binding.notificationsProgressbar).setVisibility(View.VISIBLE);
    }

    public void dismissCircularProgressDialog() {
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
        NetworkHelper.showOrHideOfflineBanner(binding.notificationsNetworkOfflineAlert.getRoot(), isInternetAvailable);
    }

    @Override
    public void onStart() {
        super.onStart();
        FlurryMetricsController.setupPageViewedMetric("View Notifications", null, this);
    }
}
