package com.syterel.com.android.migym.features.favorites.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentTransaction;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Event;
import com.syterel.com.android.migym.features.base.activities.BaseSherlockActivity;
import com.syterel.com.android.migym.features.favorites.controller.FavoriteController;
import com.syterel.com.android.migym.features.favorites.fragments.FavoriteEventListParentFragment;
import com.syterel.com.android.migym.features.notification.util.PushNotificationUtil;
import com.syterel.com.android.migym.features.schedules.service.EventsService;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.flurry.FlurryMetricsController;
import com.syterel.com.android.migym.util.miscellaneous.ScheduleUtil;
import com.syterel.com.android.migym.util.network.NetworkHelper;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionChecker;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionListener;
import com.syterel.com.android.migym.util.progressbar.ProgressBarController;
import com.syterel.com.android.migym.util.toolbar.controller.ToolbarController;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.FavoriteEventListActivityBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Shows the user's favorite events. When a refresh is needed, it clears the stored favorites,
 * reloads the schedules through EventsService and rebuilds the list when the
 * "read_schedules_async_completed" broadcast arrives.
 */
public class FavoritesEventListActivity extends BaseSherlockActivity implements InternetConnectionListener {
    private FavoriteEventListActivityBinding binding;
    private ProgressBar loadingProgressBar;
    private int iconTintColor = -1;
    private boolean refreshFavoriteEventsfromAPI = false;
    private InternetConnectionChecker internetConnectionChecker;

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        /* Do Nothing */
    }

    /**
     * Runs only while the receiver is registered, between onStart and onStop. A completion
     * broadcast sent while the screen is stopped is not received here; onStart makes up for it.
     */
    private final BroadcastReceiver readFavoriteScheduleAsyncListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reinitialize the favorite event list view after read schedules async completion
            initializeListViewFragment();
        }
    };

    @Override
    public void onStart() {
        super.onStart();

        // Register for the particular broadcast based on ACTION string
        registerReceiver(readFavoriteScheduleAsyncListener, new IntentFilter(GymConstants.READ_SCHEDULES_ASYNC_COMPLETED));
        // A load that ended while the screen was stopped left the progress overlay waiting.
        if (binding.blankLayout.getVisibility() == View.VISIBLE && loadingProgressBar.getVisibility() == View.VISIBLE
                && !GymConstants.isReadSchedulesAsyncRunning) {
            initializeListViewFragment();
        }

        // Start a new flurry session for the current activity
        String flurryProductKey = gymConfig.getFlurryProductKey();
        if (flurryProductKey != null && !TextUtils.isEmpty(flurryProductKey)) {
            FlurryMetricsController.startSession(this, flurryProductKey);
            FlurryMetricsController.setupPageViewedMetric("View Favorites List", null, this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Unregister the read schedules broadcast receiver
        unregisterReceiver(readFavoriteScheduleAsyncListener);
        FlurryMetricsController.endFlurrySession(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the listener that was set up at the end of onCreate.
        NetworkHelper.removeInternetConnectionListener(this, internetConnectionChecker);
    }

    @Override
    public void onInternetConnectionChanged(boolean hasNetworkConnection) {
        // If we have network connection, hide the alert. Else, if we do not have network connection show alert
        NetworkHelper.showOrHideOfflineBanner(binding.favoriteEventListNetworkOfflineAlert.getRoot(), hasNetworkConnection);
    }

    @Override
    protected boolean shouldGoHomeOnBackPress() {
        return true;
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        if (getSupportActionBar() != null) {
            outState.putInt("tab", getSupportActionBar().getSelectedNavigationIndex());
        }
    }

    /**
     * Initialize view objects based on XML
     */
    private void initializeViews() {
        binding = FavoriteEventListActivityBinding.inflate(getLayoutInflater());
        View mainContentView = binding.getRoot();

        mDrawerLayout.addView(mainContentView, 0);

        mainContentView.setBackgroundColor(MiGymColorUtil.getBackgroundColor());

        // Show Text prompts
        binding.noFavoritesSetLayout.setVisibility(View.GONE);
        binding.noFavoritesSetLayout.setBackgroundColor(MiGymColorUtil.getBackgroundColor());
        binding.favoriteListviewStar.setColorFilter(iconTintColor);
        binding.textviewFavorites.setTextColor(appTextColor);
        binding.textviewFavoriteDescription.setTextColor(appTextColor);
        binding.textviewSetupFavorites.setTextColor(appTextColor);

        binding.blankLayout.setVisibility(View.GONE);
        binding.blankLayout.setBackgroundColor(MiGymColorUtil.getBackgroundColor());
        loadingProgressBar = ProgressBarController.progressBarWithBrandColorAsBackground(binding.loadingProgress);

        //Setting background for Set Favorites
        binding.setupFavoritesLayout.setBackground(ScheduleUtil.getBookItButtonBackground(appTextColor));

        // Intent for set favorites for alert banners
        binding.setupFavoritesLayout.setOnClickListener(view -> startSetFavoritesPage());

        binding.textviewFavoriteDescription.setOnClickListener(view -> startSetFavoritesPage());

        initializeListViewFragment();
        // if NotificationPage flag is enabled then redirect to notification list page
        PushNotificationUtil.redirectToNotificationsPageIfAny(this);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GymManager.currentOpenActivity = getClass().getName();
        gymConfig = GymConfig.getInstance();
        gymManager = GymManager.getInstance();

        super.init(this);

        // Read whether favorites should be refreshed from the API
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            refreshFavoriteEventsfromAPI = extras.getBoolean("RefreshFavorites", false);
        }

        // Refresh favorites from the API when requested or when none are stored locally
        if (Preferences.isRefreshFavorites(this) || MiGymRepository.getInstance(this)
                .getUserFavoriteEvents(this).isEmpty()) {
            Preferences.setRefreshFavorites(false, this);
            refreshFavoriteEventsfromAPI = true;
        }
        // Must be read before initializeViews, which applies it to the star icon. Until then it
        // holds -1.
        iconTintColor = gymConfig.getIconTintColor();
        // Creates binding, which the toolbar and the connection listener below both use.
        initializeViews();

        // Create the toolbar
        ToolbarController.createToolbarWithSingleActionButton(
                binding.toolbarView.appbarLayout,
                getResources().getString(R.string.title_activity_favorites_activity),
                getResources().getString(R.string.edit),
                null,
                view -> startSetFavoritesPage(),
                this,
                mDrawerLayout,
                true
        );

        // Setup internet connection listener
        internetConnectionChecker = NetworkHelper.setupInternetConnectionListener(this,
                binding.favoriteEventListNetworkOfflineAlert.getRoot());
    }

    /**
     * Display tooltip alert for favorites.
     */
    private void displayTooltipAlertForFavorites() {
        String message = FavoriteController.getFavoriteTooltipMessage(this);
        // Show the favorite tooltip message
        showInfoAlertMessage(binding.favoriteEventListBanner.getRoot(), message, "alert_favorite_classes");
    }

    /**
     * Initialize List view fragment.
     */
    private void initializeListViewFragment() {
        // Without saved My Schedule settings, stored favorites are deleted and the placeholder is
        // shown in its default wording.
        if (Preferences.doesMyScheduleSettingsExist(this)) {
            List<Event> userFavoriteEvents = MiGymRepository.getInstance(this)
                    .getUserFavoriteEvents(this);

            //populate the list with whatever we have
            if (refreshFavoriteEventsfromAPI || GymConstants.isReadSchedulesAsyncRunning) {
                refreshFavoriteEventsfromAPI = false;

                // Show progress dialog for read schedules
                showProgressDialog();

                // Calling Read Schedules Async
                if (!GymConstants.isReadSchedulesAsyncRunning) {
                    List<String> locationListFilters = new ArrayList<>();
                    Map<String, Object> myScheduleObjects = Preferences.getMyScheduleObjects(this);
                    if (myScheduleObjects != null) {
                        // "location_ids" is cast to String[]. If no schedule objects are saved,
                        // the load starts with an empty list of location IDs.
                        locationListFilters.addAll(Arrays.asList((String[]) myScheduleObjects.get(Preferences.MY_SCHEDULE_LOCATION_IDS)));
                    }
                    startFavoriteScheduleAsyncTask(locationListFilters);
                }
            } else if (userFavoriteEvents == null || userFavoriteEvents.size() != 0) {
                displayTooltipAlertForFavorites();
                // refreshFavoriteEventsfromAPI is always false here, because the branch above
                // handles true.
                FavoriteEventListParentFragment favoriteEventListParentFragment = new FavoriteEventListParentFragment(refreshFavoriteEventsfromAPI);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.frame, favoriteEventListParentFragment);
                fragmentTransaction.commit();

                // Dismiss progress dialog
                dismissProgressDialog();
            } else {
                // showing no favorites set placeholder page
                showSetFavoritesPlaceHolder(true);
            }
        } else {
            refreshFavoriteEventsfromAPI = false;
            // Delete all favorites list
            MiGymRepository.getInstance(this).deleteAllFavoriteEvents();

            //showing no favorites set placeholder page
            showSetFavoritesPlaceHolder(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActionbarMenuButtonClicked() {
        startSetFavoritesPage();
    }

    @Override
    public void activityInitialization() {
        /* Do Nothing */
    }

    @Override
    public void refreshScreen() {
        /* Do Nothing */
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Start loading favorites schedule in an asynchronous task.
     *
     * @param gymsId selected location IDs.
     */
    protected void startFavoriteScheduleAsyncTask(List<String> gymsId) {
        // The global flag allows only one schedules load at a time. Setting it before the load
        // starts sends any later caller to the else branch.
        if (!GymConstants.isReadSchedulesAsyncRunning) {
            // Delete all the favorites already stored in the local database
            MiGymRepository.getInstance(this).deleteAllFavoriteEvents();

            GymConstants.isReadSchedulesAsyncRunning = true;
            EventsService eventsService = new EventsService(this, gymsId);
            // This screen adds no observer here; it redraws from the broadcast receiver instead.
            if (eventsService.countObservers() > 0) {
                eventsService.deleteObservers();
            }
            eventsService.getAllEventsfromAPI(gymsId, false);
        } else {
            // A load is already running, so this call only shows progress and does not start
            // another load.
            initializeListViewFragment();
        }
    }

    /**
     * Show no favorites set event placeholder page
     *
     * @param hasFavoritesFromAPI indicates Favorites exist or not
     */
    private void showSetFavoritesPlaceHolder(boolean hasFavoritesFromAPI) {
        binding.noFavoritesSetLayout.setVisibility(View.VISIBLE);
        binding.blankLayout.setVisibility(View.VISIBLE);
        loadingProgressBar.setVisibility(View.GONE);

        //if user have no favorites setup on Server/API, then update the text at show the page
        if (hasFavoritesFromAPI) {
            binding.setupFavoritesLayout.setVisibility(View.GONE);
            binding.textviewFavorites.setText(getResources().getString(R.string.favorites_no_events_placeholder_text));
            binding.textviewFavoriteDescription.setText(getResources().getString(R.string.edit_favorites_placeholder_text));
        }
    }

    /**
     * Start the set favorites page
     */
    private void startSetFavoritesPage() {
        Intent myFavoritesActivity = new Intent(this, FavoritesBaseActivity.class);
        startActivity(myFavoritesActivity);

        // Animate to show new activity
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
    }

    /**
     * Show Progress Dialog
     */
    public void showProgressDialog() {
        // Set visibility for progress dialog
        binding.blankLayout.setVisibility(View.VISIBLE);
        loadingProgressBar.setVisibility(View.VISIBLE);
        binding.noFavoritesSetLayout.setVisibility(View.GONE);
    }

    /**
     * Dismiss Progress Dialog
     */
    public void dismissProgressDialog() {
        // Only the overlay is hidden; the placeholder stays hidden as showProgressDialog left it.
        binding.blankLayout.setVisibility(View.GONE);
    }
}
