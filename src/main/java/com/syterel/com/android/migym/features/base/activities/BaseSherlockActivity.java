/*
 * Base for the app's screens: init records the given activity in a static field, picks the QA or
 * production environment, loads the selected gym, fills the titles and share message, inflates the
 * navigation drawer layout, runs the subclass's activityInitialization and wires the navigation
 * view. The static fields runningActivity and gymConfig are shared by every instance and are
 * filled by init, so init must run before the back key or the API helpers use them. Each fetch
 * helper builds a new service, clears its observers, optionally attaches a handler and starts the
 * request. The app-config handler triggers the location-features fetch, whose handler triggers the
 * home-tiles fetch. Subclasses react through overridable hooks such as
 * refreshHomeTilesAfterLoadingConfigFromAPI and promotionsDataLoadComplete.
 */
package com.syterel.com.android.migym.features.base.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Gym;
import com.syterel.com.android.migym.features.base.interfaces.ActivityOnStart;
import com.syterel.com.android.migym.features.base.interfaces.RefreshInterface;
import com.syterel.com.android.migym.features.contactus.service.GymContactInfoService;
import com.syterel.com.android.migym.features.home.activities.HomeActivity;
import com.syterel.com.android.migym.features.home.service.GetHomeTilesFromAPIService;
import com.syterel.com.android.migym.features.home.service.HomescreenImagesService;
import com.syterel.com.android.migym.features.locations.activities.LocationActivity;
import com.syterel.com.android.migym.features.notification.service.NotificationListService;
import com.syterel.com.android.migym.features.promotions.service.PromotionsService;
import com.syterel.com.android.migym.features.schedules.activities.SchedulesActivity;
import com.syterel.com.android.migym.features.schedules.activities.TimeFilterBaseActivity;
import com.syterel.com.android.migym.features.schedules.service.EventsService;
import com.syterel.com.android.migym.features.splashscreen.service.UpdateAppConfigService;
import com.syterel.com.android.migym.features.splashscreen.service.UpdateLocationConfigService;
import com.syterel.com.android.migym.util.alertdialog.AlertDialogController;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.datetime.DateTimeUtil;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.flurry.FlurryMetricsController;
import com.syterel.com.android.migym.util.logs.LogUtil;
import com.syterel.com.android.migym.util.miscellaneous.StartUpManager;
import com.syterel.com.android.migym.util.miscellaneous.Utilities;
import com.syterel.com.android.migym.util.navigationview.controller.NavigationViewController;
import com.syterel.com.android.migym.util.toggleproductionandqa.ToggleProductionQAController;
import com.syterel.com.android.migym.util.toolbar.controller.ToolbarController;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.NavigationDrawerMainLayoutBinding;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Subclasses implement shouldGoHomeOnBackPress and inherit the lifecycle handling, the drawer
 * setup in init, and the shared fetch helpers.
 */
public abstract class BaseSherlockActivity extends AppCompatActivity implements ActivityOnStart, RefreshInterface {

    // Declarations
    private boolean isActivityLoaded = false;
    protected DrawerLayout mDrawerLayout;
    protected int appTextColor;
    public String mDrawerTitle = "";
    public String mTitle = "";
    /**
     * Static, so it is null until the first init and is then shared by every screen; onKeyDown,
     * toBack and the fetch helpers read it directly.
     */
    protected static GymConfig gymConfig;
    /**
     * The last activity passed to init; it stays referenced here until a later init replaces it.
     */
    public static Activity runningActivity;
    //Changes for new navigation view
    protected GymManager gymManager;
    protected Gym selectedGym;
    protected NavigationDrawerMainLayoutBinding navigationDrawerMainLayoutBinding;
    /**
     * When true at the next onResume, the configuration check is skipped once and the flag is
     * reset to false.
     */
    protected boolean isLoadingExternalApplication;

    public static Activity getCurrentActivity() {

        return runningActivity;
    }

    /**
     * Reads the preference through runningActivity, so it must run after init has assigned that
     * field, as it does.
     */
    private void setupCurrentDevelopmentEnvironment() {


        if (Preferences.isCurrentDevelopmentSettingsInQA(runningActivity)) {
            ToggleProductionQAController.setCurrentEnvironmentAsQA(runningActivity);
        } else {
            ToggleProductionQAController.setCurrentEnvironmentAsProduction(runningActivity);
        }


    }


    protected abstract boolean shouldGoHomeOnBackPress();


    /**
     * Only the back key is handled here: any other key, or back on a screen that neither goes home
     * nor is HomeActivity, returns false without reaching super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (shouldGoHomeOnBackPress()) {
                // For example, a default screen equal to SCHEDULE_SCREEN in any letter case leads
                // to the schedule or location screens through toBack; any other value opens
                // HomeActivity.
                if (GymConstants.SCHEDULE_SCREEN.equalsIgnoreCase(gymConfig.getDefaultScreen())) {
                    toBack();
                } else {
                    startHomeActivity();
                }
                return true;
            }
            //Close the app if the user is on Home Activity and presses on backbutton
            if (this instanceof HomeActivity) {
                // finishAffinity ends this activity and the activities below it in the task with
                // the same affinity, so the app closes from the home screen.
                finishAffinity();
                return super.onKeyDown(keyCode, event);
            }
        }
        return false;
    }

    /**
     * Picks the screen to go back to. For the JAZZERCISE_APP chain it alternates: away from the
     * schedule screen it opens schedules, otherwise locations. For other chains it opens locations
     * when there is more than one gym, and schedules when there is one.
     */
    private void toBack() {
        Utilities.databaseName = "";


        if (GymConstants.JAZZERCISE_APP.equalsIgnoreCase(gymConfig.getChainName())) {
            if (!GymManager.currentOpenActivity.equals(GymConstants.SCHEDULE_CLASS_NAME)) {
                Intent intent = new Intent(this, SchedulesActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, LocationActivity.class);
                startActivity(intent);
            }
        } else if (!GymConfig.getInstance().isOnlyOneGym()) {
            // if more than one gym exist goto Location list screen
            Intent intent = new Intent(BaseSherlockActivity.this, LocationActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SchedulesActivity.class);
            startActivity(intent);
        }


        // Finishing removes the current screen from the back stack, and the override gives the
        // slide-right animation to this transition.
        finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }


    @Override
    protected void onPause() {
        setActivityForeground(false);
        super.onPause();
    }

    /**
     * The first resume after creation only marks the screen as loaded. A later resume re-checks
     * the configuration: for example, create then resume does no check, and pause then resume runs
     * checkForNull.
     */
    @Override
    protected void onResume() {
        setActivityForeground(true);
        if (isActivityLoaded && !isLoadingExternalApplication) {
            checkForNull();
        } else {
            isActivityLoaded = true;
            isLoadingExternalApplication = false;
        }
        super.onResume();
    }

    public void setActivityForeground(boolean activityForeground) {
        //Method defined to overriden by subclass :)
    }

    /**
     * Reloads the gym configuration from the plist when the manager exists but its menu status
     * array was lost, for example after the process was restored. It does nothing while gymManager
     * is still null.
     */
    protected void checkForNull() {
        if (gymManager != null) {
            if (gymManager.menuStatusArray == null) {
                LogUtil.d("check", "null checked");
                StartUpManager startUpManager = new StartUpManager(runningActivity);
                startUpManager.readGymConfigurationsFromPlist();
                LogUtil.d("check", "read configuration");
            }
        }
    }

    protected Context getCurrentContext() {
        return runningActivity;
    }

    /**
     * The whole setup sits in one try: an exception is recorded and every later step is skipped.
     * runningActivity is assigned first because the environment setup and the repository calls
     * below read it.
     */
    protected void init(Activity activity) {

        try {

            Utilities.currentActivity = activity;
            BaseSherlockActivity.runningActivity = activity;
            // Leaving the schedule screens turns the time filter off and clears the stored time
            // filters for the selected gym; only these two screens keep them.
            if (!(activity instanceof SchedulesActivity) && !(activity instanceof TimeFilterBaseActivity)) {
                GymConfig.getInstance().setIsTimeFilterON(false);
                MiGymRepository
                        .getInstance(runningActivity)
                        .clearTimeFiltersList(Preferences.getSelectedGymIDFromPreference(activity));
            }
            setupCurrentDevelopmentEnvironment();
            GymConstants.scheduleLoaded = false;
            gymManager = GymManager.getInstance();
            //Get the currently selected gym details and set it in the selectedGym as the entity object
            selectedGym = MiGymRepository
                    .getInstance(activity)
                    .getSelectedGym(Preferences.getSelectedGymIDFromPreference(activity));

            // With no stored gym for the selected id, both titles become empty strings.
            String gymShortName = "";
            if (selectedGym != null) {
                gymShortName = selectedGym.getShortName();
            }
            mDrawerTitle = gymShortName;
            mTitle = gymShortName;
            gymConfig = GymConfig.getInstance();


            // A non-empty chain name saved in preferences overrides the one in the config. If the
            // config still has none, the configuration is reloaded.
            String currentChainName = Preferences.getCurrentChainName(this);
            if (currentChainName != null && !currentChainName.isEmpty()) {
                gymConfig.currentChainName(currentChainName);
            }
            if (gymConfig.getCurrentChainName() == null || gymConfig.getCurrentChainName().isEmpty()) {
                checkForNull();
            }
            appTextColor = gymConfig.getThemeTextColor();
            // Set before the layout is inflated, so the inflated views use this theme.
            setTheme(R.style.Theme_Example);

            //Changes for new navigation view
            // inflate the view using binding. Assign the view to a variable
            navigationDrawerMainLayoutBinding = NavigationDrawerMainLayoutBinding.inflate(getLayoutInflater());
            // get the root layout of the bound view and set it as the view context
            setContentView(navigationDrawerMainLayoutBinding.getRoot());
            //Set the reference to the drawer layout which is a part of the NavigatioinDrawerMainLayoutBinding object
            mDrawerLayout = navigationDrawerMainLayoutBinding.getRoot();
            mDrawerLayout.setDrawerShadow(R.drawable.nav_drawer_main_shadow_bg, GravityCompat.START);
            if (selectedGym != null) {
                if (selectedGym.getShortName() != null) {
                    // For these two chains the share message is the check-in text alone. Other
                    // chains append the gym name and, when the website is not blank, a new line
                    // and the website. For example, a gym named Downtown with an empty website
                    // gives the check-in text, a space and Downtown.
                    if (GymConstants.WORLD_HEALTH.equalsIgnoreCase(gymConfig.getCurrentChainName()) || GymConstants.CLUB_WOODSIDE.equalsIgnoreCase(gymConfig.getCurrentChainName())) {
                        gymConfig.setShareMessage(getString(R.string.im_checking_in));
                    } else {
                        String appendTxtForShare = getString(R.string.im_checking_in);
                        appendTxtForShare += " " + selectedGym.getName();
                        if (!selectedGym.getWebsiteUrl().trim().isEmpty()) {
                            appendTxtForShare += "\n " + selectedGym.getWebsiteUrl();
                            gymConfig.setShareMessage(appendTxtForShare);
                        } else {
                            gymConfig.setShareMessage(appendTxtForShare);
                        }

                    }
                }
            } else {
                // With no selected gym stored, the configuration is reloaded instead of building a
                // share message.
                checkForNull();
            }
            // A separate try, so a failure in the subclass's initialization is recorded while the
            // navigation view below is still set up.
            try {
                activityInitialization();
            } catch (Exception exc) {
                FirebaseController.recordException(exc);
            }
            //Set up the listener for checking when user selects an item
            NavigationViewController navigationViewController = new NavigationViewController(this, navigationDrawerMainLayoutBinding.navigationView, mDrawerLayout, gymConfig);
            navigationViewController.setupNavigationView();

        } catch (Exception e) {
            FirebaseController.recordException(e);
        }

    }

    /**
     * Clears the shared database name before leaving, as toBack and startScheduleActivity do.
     */
    protected void startHomeActivity() {

        Utilities.databaseName = "";
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);

        finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    protected void startScheduleActivity() {
        Utilities.databaseName = "";
        Intent intent = new Intent(this, SchedulesActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }


    public void onActionbarMenuButtonClicked() {

    }

    /**
     * Unless this is an aggregate app, the config's chain id is saved to preferences before the
     * request starts. A non-null result then starts the location-features fetch and the home-tiles
     * refresh hook.
     */
    protected void getUpdatedAppConfigFromAPI() {

        if (!Preferences.isAggregateApp(BaseSherlockActivity.this)) {
            Preferences.saveCurrentChainIDToPreference(runningActivity, gymConfig.getChain_ID());
        }

        UpdateAppConfigService updateAppConfigService = new UpdateAppConfigService(BaseSherlockActivity.this);
        if (updateAppConfigService.countObservers() > 0) {
            updateAppConfigService.deleteObservers();
        }

        updateAppConfigService.addObserver(new UpdateAppConfigHandler());
        updateAppConfigService.getChainFeatureFromApi(false);
    }

    /**
     * A null result skips both follow-up steps; each non-null result runs them in this order.
     */
    protected class UpdateAppConfigHandler implements Observer {

        @Override
        public void update(Observable o, Object arg) {

            // check if there has been any changes to the app config
            if (arg != null) {
                /* At this point we need to load the location features
                   from the API and refresh the Home Tiles */
                getLocationFeaturesFromAPI();
                refreshHomeTilesAfterLoadingConfigFromAPI();
            }
        }
    }

    /**
     * Requests the features for the gym id stored in preferences; a non-null result then leads to
     * the home-tiles fetch.
     */
    protected void getLocationFeaturesFromAPI() {

        UpdateLocationConfigService updateLocationConfigService = new UpdateLocationConfigService(BaseSherlockActivity.this, Preferences.getSelectedGymIDFromPreference(BaseSherlockActivity.this));
        if (updateLocationConfigService.countObservers() > 0) {
            updateLocationConfigService.deleteObservers();
        }

        updateLocationConfigService.addObserver(new UpdatedLocationFeaturesHandler());
        updateLocationConfigService.getUpdatedLocationConfigFromAPI(false);

    }

    /**
     * No observer is attached, so nothing in this class is notified when the images arrive.
     */
    protected void getHomeScreenImagesFromAPI() {

        if (!Preferences.isAggregateApp(BaseSherlockActivity.this)) {
            Preferences.saveCurrentChainIDToPreference(runningActivity, gymConfig.getChain_ID());
        }

        HomescreenImagesService homescreenimgservice = new HomescreenImagesService(runningActivity);
        if (homescreenimgservice.countObservers() > 0) {
            homescreenimgservice.deleteObservers();
        }

        homescreenimgservice.getHomeScreenImages(Preferences.getSelectedGymIDFromPreference(runningActivity));
    }

    // Call the Home Tiles API call
    protected void getHomeTilesFromAPI() {
        // Like the images fetch, this attaches no observer here.
        GetHomeTilesFromAPIService getHomeTilesFromAPIService = new GetHomeTilesFromAPIService(BaseSherlockActivity.this, GymManager.getInstance());
        if (getHomeTilesFromAPIService.countObservers() > 0) {
            getHomeTilesFromAPIService.deleteObservers();
        }

        // Call the service to fetch the updated List of Home Tiles
        getHomeTilesFromAPIService.getupdatedHomeTilesFromAPI();
    }

    protected void getGymContactInfo() {
        // Uses the gym id from preferences and attaches no observer.
        GymContactInfoService gymContactInfoService = new GymContactInfoService(this, Preferences.getSelectedGymIDFromPreference(this));
        if (gymContactInfoService.countObservers() > 0) {
            gymContactInfoService.deleteObservers();
        }

        gymContactInfoService.getGymContactInfo();
    }

    protected void getPromotionsDataFromAPI() {

        if (!Preferences.isAggregateApp(BaseSherlockActivity.this)) {
            Preferences.saveCurrentChainIDToPreference(runningActivity, gymConfig.getChain_ID());
        }

        // Promotions are requested for the selected gym, and any result, null included, calls
        // promotionsDataLoadComplete.
        PromotionsService promotionsService = new PromotionsService(BaseSherlockActivity.this, gymManager);
        if (promotionsService.countObservers() > 0) {
            promotionsService.deleteObservers();
        }

        promotionsService.addObserver(new UpdatePromotionsDataHandler());
        promotionsService.getPromotionsDataFromAPI(Preferences.getSelectedGymIDFromPreference(runningActivity), false);
    }

    // This listener's purpose is to call the Home Tiles API
    protected class UpdatedLocationFeaturesHandler implements Observer {

        // This method will be called when we call notifyObservers
        @Override
        public void update(Observable o, Object arg) {
            // check if there has been any changes to the app config
            if (arg != null) {
                // Call the Home Tiles service if this flag is true
                getHomeTilesFromAPI();
            }
        }
    }

    // Will be overriden in the subclasses that extend this class to refresh
    // the Home Tiles
    protected void refreshHomeTilesAfterLoadingConfigFromAPI() {
        // Overriden by subclass
    }


    /**
     * The shared flag prevents overlapping schedule fetches. It is set before the service starts,
     * and nothing in this class sets it back to false. Location ids come from the My Schedule
     * settings; when there are none, an empty list is passed.
     */
    public void getAllEventsFromAPI(Context context, boolean showLoadingIndicator) {
        if (!GymConstants.isReadSchedulesAsyncRunning) {

            List<String> locationIDLIst = new ArrayList<>();
            if (Preferences.doesMyScheduleSettingsExist(context)) {
                Map<String, String[]> myScheduleObjectsMap = Preferences.getMyScheduleObjects(context);
                if (myScheduleObjectsMap != null) {
                    locationIDLIst.addAll(Arrays.asList(myScheduleObjectsMap.get("location_ids")));
                    //Clean up the stored favorite events when My Schedule locations are selected
                    if (!locationIDLIst.isEmpty()) {
                        // Stored favorite events are deleted only when at least one My Schedule
                        // location is selected.
                        MiGymRepository
                                .getInstance(context)
                                .deleteAllFavoriteEvents();
                    }
                }
            }
            GymConstants.isReadSchedulesAsyncRunning = true;
            EventsService eventsService = new EventsService(context, locationIDLIst);
            if (eventsService.countObservers() > 0) {
                eventsService.deleteObservers();
            }
            eventsService.getAllEventsfromAPI(locationIDLIst, showLoadingIndicator);

        }
    }


    public void getNotificationFromAPI() {

        String selectedGymID = Preferences.getSelectedGymIDFromPreference(this);
        // The id "0" skips the request. Otherwise spaces in the id become %20 so it can sit in the
        // request URL.
        if (!selectedGymID.equals("0")) {
            NotificationListService notificationListService = new NotificationListService(this);
            if (notificationListService.countObservers() > 0) {
                notificationListService.deleteObservers();
            }

            notificationListService.addObserver(new NotificationDescriptionHandler());
            // The request covers the span between the start and end dates that DateTimeUtil
            // supplies.
            String currentDate = DateTimeUtil.getNotificationStartDate();
            String oneYearFrmNew = DateTimeUtil.getNotificationEndDate();
            notificationListService.getNotificationDetails(currentDate, oneYearFrmNew, selectedGymID.replace(" ", "%20"));
        }
    }

    /**
     * Static, so it can reach only static state; it saves the raw response string through
     * runningActivity.
     */
    private static class NotificationDescriptionHandler implements Observer {

        @Override
        public void update(Observable o, Object arg) {

            MiGymRepository.getInstance(runningActivity).saveAllNotificationData(arg.toString());

        }
    }

    public void createToolbarWithSingleTitle(AppBarLayout appBarLayout, String title, Activity activity) {
        // Passes the drawer layout set by init, so init must have run for the toolbar to be tied
        // to the drawer.
        ToolbarController.createToolbarWithSingleTitle(appBarLayout, title, null, activity, mDrawerLayout, true);
    }

    @Override
    public void onStart() {
        super.onStart();

        // A session starts only when the config holds a non-empty key, while onStop always ends
        // it.
        final String flurryKey = GymConfig.getInstance().getFlurryProductKey();

        if (flurryKey != null && !TextUtils.isEmpty(flurryKey)) {
            FlurryMetricsController.startSession(this, flurryKey);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryMetricsController.endFlurrySession(this);
    }

    public void showAlertDialog(String title, String alertMessage) {
        AlertDialogController alertDialogController = new AlertDialogController(this, null);
        alertDialogController.showAlertDialog(title, alertMessage, getResources().getString(R.string.ok));
    }

    /**
     * Shows the information banner for the given key until the user taps its close area. That tap
     * stores NEVER_SHOW_THE_INFORMATION_ALERT_AGAIN for the key, so later calls hide the banner.
     * The background is the brand colour passed through setAlphaToColor with 0.5f.
     */
    public void showInfoAlertMessage(View parentView, String alertMessage, String alertOptionKey) {

        View alertMainLayout = parentView.findViewById(R.id.alert_main_layout);
        int alertOption = Preferences.getCurrentInformationAlertOption(getCurrentActivity(), alertOptionKey);

        if (alertOption == GymConstants.SHOW_THE_INFORMATION_ALERT) {
            int textColor = MiGymColorUtil.getBackgroundColorAsTextColorWithOverrideEnabled();
            int backgroundColor = MiGymColorUtil.setAlphaToColor(gymConfig.getBrandColor(), 0.5f);

            TextView alertTextView = parentView.findViewById(R.id.alert_text);
            TextView gotItTextView = parentView.findViewById(R.id.alert_got_it_text);
            ImageView closeImageView = parentView.findViewById(R.id.alert_close_imageview);
            View gotItLayout = parentView.findViewById(R.id.alert_close_layout);

            alertTextView.setTextColor(textColor);
            alertTextView.setText(alertMessage);

            gotItTextView.setTextColor(textColor);
            closeImageView.setColorFilter(textColor);

            alertMainLayout.setBackgroundColor(backgroundColor);
            alertMainLayout.setVisibility(View.VISIBLE);

            gotItLayout.setOnClickListener(view -> {
                Preferences.setInformationAlertOption(getCurrentActivity(), alertOptionKey, GymConstants.NEVER_SHOW_THE_INFORMATION_ALERT_AGAIN);
                alertMainLayout.setVisibility(View.GONE);
            });

        } else {
            alertMainLayout.setVisibility(View.GONE);
        }
    }


    private class UpdatePromotionsDataHandler implements Observer {

        @Override
        public void update(Observable o, Object arg) {

            // Called for every promotions result, without checking it; subclasses override the
            // hook to react.
            promotionsDataLoadComplete();
        }
    }

    protected void promotionsDataLoadComplete() {
        // this will be overwritten in activities that uses this method
    }

}
