/*
 * Builds and runs the home screen, a grid of tiles that each open another screen or show rotating
 * text drawn from the local repository. Every onResume re-reads the selected gym and chain from
 * preferences and rebuilds the tile grid inside the drawer layout. It then requests fresh data
 * from the API, restarts the tile timers and flips the tiles in one by one on a Timer. Tiles call
 * back through primaryStringForTile for their text, and clicks arrive in onClick, where most
 * branches start another activity and finish this one. Play in-app update checks run through the
 * AppUpdateManager listeners registered on each resume.
 */
package com.syterel.com.android.migym.features.home.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Event;
import com.syterel.com.android.migym.data.room.entity.Notification;
import com.syterel.com.android.migym.data.room.entity.Promotion;
import com.syterel.com.android.migym.data.room.migration.RealmDatabaseToRoom;
import com.syterel.com.android.migym.features.articles.activities.ArticlesActivity;
import com.syterel.com.android.migym.features.barcode.activities.BarcodeCreateActivity;
import com.syterel.com.android.migym.features.barcode.activities.LoginEnabledBarcodeActivity;
import com.syterel.com.android.migym.features.base.activities.BaseSherlockActivity;
import com.syterel.com.android.migym.features.bookit.activities.BookItActivity;
import com.syterel.com.android.migym.features.contactus.activities.ContactUsActivity;
import com.syterel.com.android.migym.features.favorites.activities.FavoritesEventListActivity;
import com.syterel.com.android.migym.features.favorites.controller.FavoriteController;
import com.syterel.com.android.migym.features.feedback.activities.FeedbackActivity;
import com.syterel.com.android.migym.features.home.factory.HomeTileLayoutFactory;
import com.syterel.com.android.migym.features.home.tiles.AbstractTile;
import com.syterel.com.android.migym.features.locations.activities.LocationActivity;
import com.syterel.com.android.migym.features.newsandinfo.activities.NewsActivity;
import com.syterel.com.android.migym.features.notification.activities.NotificationsActivity;
import com.syterel.com.android.migym.features.notification.util.PushNotificationUtil;
import com.syterel.com.android.migym.features.promotions.activities.PromotionsActivity;
import com.syterel.com.android.migym.features.schedules.activities.SchedulesActivity;
import com.syterel.com.android.migym.features.schedules.controller.ScheduleController;
import com.syterel.com.android.migym.features.tryus.activities.TryUsActivity;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.datetime.DateTimeUtil;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.flurry.FlurryMetricsController;
import com.syterel.com.android.migym.util.image.ImageLoadingUtil;
import com.syterel.com.android.migym.util.logs.LogUtil;
import com.syterel.com.android.migym.util.miscellaneous.Utilities;
import com.syterel.com.android.migym.util.network.NetworkHelper;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionChecker;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionListener;
import com.syterel.com.android.migym.util.snackbar.SnackBarUtil;
import com.syterel.com.android.migym.util.socialmedia.SocialShareImplementation;
import com.syterel.com.android.migym.util.toast.ToastController;
import com.syterel.com.android.migym.util.toolbar.controller.ToolbarController;
import com.syterel.com.migym.memberme.databinding.ActivityHomeBinding;
import com.syterel.com.migym.memberme.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class HomeActivity extends BaseSherlockActivity implements View.OnClickListener, View.OnLongClickListener,
AbstractTile.DataRequestListener, OnSuccessListener<AppUpdateInfo>, InstallStateUpdatedListener,
        InternetConnectionListener {

    /**
     * Gym ID read from preferences on each resume; it is the key used for repository lookups of
     * notifications, promotions and the selected gym.
     */
    String gymResultId;

    /**
     * Matched case-insensitively against an event title; such an event yields the "no classes"
     * tile text instead of a formatted title and time.
     */
    private static final String IDENTIFIER_NO_CLASSES = "no classes";
    /**
     * Every call to inAppUpdateManagerStartUpdate from onSuccess passes this flexible type, so the
     * every-fourth-call throttle applies to them.
     */
    private static final int IN_APP_UPDATE_TYPE = AppUpdateType.FLEXIBLE;
    /**
     * Lets onActivityResult tell the update flow's result apart from other results, which go to
     * the superclass.
     */
    private static final int IN_APP_UPDATE_MANAGER_REQUEST_CODE = 12321;
    /**
     * Milliseconds between two tile flips; the first flip waits ANIMATE_IN_DELAY milliseconds.
     */
    private static final int ANIMATE_IN_PERIOD = 75;
    private static final int ANIMATE_IN_DELAY = 800;
    /**
     * Holds the single Timer that drives the flip-in; it is cancelled in animateTiles before a new
     * one starts and in stopAllTileTimers.
     */
    private Timer animateTimer;

    /**
     * Direct AbstractTile children of tileLayout, in child order; this order is both the flip
     * order and the order of the timer start and stop loops.
     */
    private List<AbstractTile> tiles;
    private GridLayout tileLayout;
    /**
     * Tile configuration maps for the selected gym; the first map also carries the home screen
     * background image and color keys.
     */
    List<Map<String, String>> homeTiles = null;
    private SocialShareImplementation socializeAlert;
    /**
     * Chain ID read from preferences; only the aggregate-app branch of currentNotificationText
     * uses it.
     */
    private String currentChainId;

    /**
     * In-App-Update
     */
    private AppUpdateManager appUpdateManager;

    /**
     * Binding
     */
    private ActivityHomeBinding binding;
    /**
     * Set when no action bar height is stored yet (a stored value below 1); onPause then saves the
     * measured height once and clears the flag.
     */
    private boolean storeActionBarHeight = false;

    /**
     * Kept so onDestroy can remove the same listener that createTilesAndAnimate registered.
     */
    private InternetConnectionChecker internetConnectionChecker;

    @Override
    public void activityInitialization() {

    }

    /**
     * Runs on every onResume, not only at creation, so the gym, tiles and toolbar reflect any
     * location or config change made while another screen was open.
     */
    private void activityOnCreateTasks() {
        super.init(this);

        // Runs before any repository read below, so the queries see migrated data.
        RealmDatabaseToRoom.migrate(this);

        GymManager.currentOpenActivity = HomeActivity.this.getClass().getName();

        gymResultId = Preferences.getSelectedGymIDFromPreference(HomeActivity.this);

        currentChainId = Preferences.getCurrentChainIDFromPreference(HomeActivity.this);

        this.selectedGym = MiGymRepository.getInstance(this).getSelectedGym(gymResultId);

        homeTiles = new ArrayList<>();

        // In an aggregate app, the current chain name is saved as the previous chain name before
        // tiles are loaded.
        if (Preferences.isAggregateApp(this)) {
            Preferences.savePreviousChainNameToPreference(this, GymConfig.getInstance().getCurrentChainName());
        }

        // Replaces the empty list created just above with the repository's tile list for the gym
        // ID currently in preferences.
        homeTiles = MiGymRepository.getInstance(this).getAllHomeTileList(Preferences.getSelectedGymIDFromPreference(this));

        if (Preferences.getSelectedGymIDFromPreference(this).equals("0") && selectedGym != null ) {        // My gymID is not set
            Preferences.setSelectedGymIDInPreference(this, this.gymResultId);
        }

        // The drawer layout is the container the tile layout gets inserted into, so it must be
        // assigned before createTilesAndAnimate.
        mDrawerLayout = navigationDrawerMainLayoutBinding.drawerLayout;

        tileLayout = null;
        socializeAlert = new SocialShareImplementation(getCurrentContext());

        // call method to set up tiles
        createTilesAndAnimate();

        // A nonzero page ID opens the news screen, and startActivityForClass also finishes this
        // activity; the rest of this method still runs afterwards because neither call returns
        // early.
        if (GymConstants.pageId != 0 ) {
            startActivityForClass(NewsActivity.class);
        }

        PushNotificationUtil.redirectToNotificationsPageIfAny(this);

        // Passes the chain name and location ID together as the two topic tags, with true as the
        // flag argument.
        subscribeOrUnsubscribeAWSTopic(GymConfig.getInstance().getCurrentChainName(), Preferences.getSelectedGymIDFromPreference(this));

        // Reset the views and the position of the scrollview whenever the activity gets open
        ScheduleController.resetSchedulesRecyclerviewScrollingState();
        FavoriteController.resetFavoriteListViewScrollingState();

        // Shows the location toast only while its alert option is still 0; showSnackBarMessage
        // then sets the option to 1.
        showSnackBarMessage();
    }

    /**
     * Only an existing, non-empty tile list is animated; with no tiles no timer is created.
     */
    private void animateTiles() {

        if (tiles != null && !tiles.isEmpty()) {
            // A flip-in still pending from an earlier call stops, so one timer flips the tiles.
            if (animateTimer != null) {
                animateTimer.cancel();
            }
            // A cancelled Timer cannot be rescheduled, so a new one is created each time; the flip
            // task itself starts at index 0 because it animates in.
            animateTimer = new Timer();
            // post animation task with delay
            animateTimer.scheduleAtFixedRate(new AnimateTilesTask(tiles, true), ANIMATE_IN_DELAY, ANIMATE_IN_PERIOD);
        }
    }

    /**
     * Creating the home screen tiles before animating them will be displayed on to the screen.
     */
    private void createTilesAndAnimate() {

        // A stored height below 1, including 0, is treated as not stored.
        if (Preferences.getSupportActionBarHeight(this) < 1) {
            storeActionBarHeight = true;
        }

        // Cancel timers of previous tile layout and clear the view
        if (tileLayout != null) {
            // Teardown of an earlier grid: tile timers stop first so no timer touches a tile after
            // it is detached, then the tiles and the grid's parent are removed from the drawer.
            stopAllTileTimers();
            tileLayout.removeAllViews();
            mDrawerLayout.removeView((View) tileLayout.getParent());
            ((ViewGroup) tileLayout.getParent()).removeView(tileLayout);
            tileLayout = null;
        }

        // CREATE AN EMPTY GRID LAYOUT AND ADD TILE VIEWS
        HomeTileLayoutFactory homeTileFactory = new HomeTileLayoutFactory(this);
        // When the factory throws, the exception is recorded and an empty GridLayout is used, so
        // the screen still shows the toolbar without tiles.
        try {
            tileLayout = homeTileFactory.layoutForHomeTiles(this, homeTiles);
        } catch (Exception e) {
            FirebaseController.recordException(e);
            tileLayout = new GridLayout(this);
        }

        // A fresh binding is inflated on each rebuild; binding.mainLayout and the offline banner
        // used later refer to this latest inflation.
        binding = ActivityHomeBinding.inflate(getLayoutInflater());

        // The frame layout stacks the optional background image beneath the inflated home view.
        FrameLayout frameLayout = new FrameLayout(this);

        //Setup main home screen background.
        setupMainHomeScreenBackground(homeTiles, frameLayout);

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // Adds the grid into the scroll view, the home view into the frame, and the frame at index
        // 0 of the drawer so it sits beneath the drawer's other children.
        if (tileLayout != null) {
            binding.homeScreenScroll.getRoot().addView(tileLayout);
            frameLayout.addView(binding.getRoot());
            mDrawerLayout.addView(frameLayout, 0);

            // Internet Connection checker
            internetConnectionChecker = NetworkHelper.setupInternetConnectionListener(HomeActivity.this, binding.homeActivityNetworkOfflineAlert.getRoot());

            // load grid layout tiles into collection
            tiles = getListOfTiles(tileLayout);

            // Animate tiles
            animateTiles();
        }

        // Setup Toolbar
        String viewedTitle = gymConfig.getChainName() != null && !gymConfig.getChainName().isEmpty() ?
        gymConfig.getChainName() : getResources().getText(R.string.app_name).toString();

        // Get subtitle and check if gym short name exists if not will use the long name
        String viewedSubtitle = "";
        // Title is the chain name, or the app name when the chain name is null or empty; subtitle
        // is the gym's short name, or its full name when the short name is null or empty. Example:
        // chain "City Gym" with short name "City Gym" gives an empty subtitle.
        if (selectedGym != null && (selectedGym.getShortName() != null || selectedGym.getName() != null)) {
            viewedTitle = gymConfig.getChainName() != null && !gymConfig.getChainName().isEmpty() ?
            gymConfig.getChainName() : getResources().getText(R.string.app_name).toString();
            viewedSubtitle = selectedGym.getShortName() != null && !selectedGym.getShortName().isEmpty() ?
            selectedGym.getShortName() : selectedGym.getName();
            Preferences.setSelectedGymIDInPreference(HomeActivity.this, gymResultId);

            // Check if subtitle is same as the Chain Name and clear if so
            if (viewedTitle.equals(viewedSubtitle)) {
                viewedSubtitle = "";
            }
        }

        // Trim text and then if equal dont show gym name
        if (viewedTitle != null && viewedSubtitle!=null && viewedTitle.trim().equals(viewedSubtitle.trim())) {
            viewedSubtitle = "";
        }

        // The toolbar is built after the binding exists, since it attaches to
        // binding.toolbarView.appbarLayout.
        ToolbarController.createToolbarWithFloatingTitles(binding.toolbarView.appbarLayout, viewedTitle, viewedSubtitle, this, mDrawerLayout, true);
    }

    /**
     * Returns null when the repository has no notifications; the index wraps, so a tile's growing
     * counter cycles through the list.
     */
    private String currentNotificationText(int currentViewNotificationIndex) {
        List<Notification> notificationList = new ArrayList<>();

        if (Preferences.isAggregateApp(this)) {
            notificationList.addAll(MiGymRepository.getInstance(this).getAllAggregateAppNotifications(currentChainId));
        } else {
            notificationList.addAll(MiGymRepository.getInstance(this).getAllNotifications(gymResultId));
        }

        int arraySize = notificationList.size(); // dynamically get the array size to cycle through the array
        if (arraySize == 0) {
            return null;
        } else {
            // Worked example: index 7 with 3 notifications gives 7 % 3 = 1, the second message.
            int adjustedIndex = currentViewNotificationIndex % arraySize;
            Notification data = notificationList.get(adjustedIndex);
            return data.getMessage();
        }
    }

    /**
     * Same wrap-around as for notifications, but a promotion with empty text is replaced by a
     * count line, e.g. 3 promotions gives "3 " followed by the tile_promotion_count string.
     */
    private String currentPromotionText(int currentViewPromotionIndex) {
        List<Promotion> promotionList = MiGymRepository.getInstance(this).getAllPromotionsData(gymResultId);
        int arraySize = promotionList != null ? promotionList.size() : 0;

        if (arraySize == 0) {
            return null;
        } else {
            int adjustedIndex = currentViewPromotionIndex % arraySize;
            String text = promotionList.get(adjustedIndex).getText();
            // TextUtils.isEmpty treats null and "" alike, so a null text also yields the count
            // line.
            if (TextUtils.isEmpty(text)) {
                return (String.valueOf(arraySize) + " " + getString(com.syterel.com.migym.memberme.R.string.tile_promotion_count));
            } else {
                return text;
            }
        }
    }

    /**
     * Returns the next event after the current time
     */
    private String nextEventStringForDynamicTile() throws ParseException {
        // The event is accepted only if it has a title and its start time converts to a non-empty
        // device-format time.
        Event nextEvent = MiGymRepository.getInstance(this).getNextEvent(Preferences.getSelectedGymIDFromPreference(this));

        if (nextEvent != null && !TextUtils.isEmpty(nextEvent.getTitle()) && !TextUtils.isEmpty(DateTimeUtil.convertScheduleTimeToCurrentDeviceTimeFormat(nextEvent.getStartTime() , this))) {
            return formatEventStringForTile(nextEvent);
        } else {
            // While the schedule read is still running an empty string is returned, so the tile
            // shows nothing rather than the "unknown" text for data that may still arrive.
            return GymConstants.isReadSchedulesAsyncRunning ? "" : getString(com.syterel.com.migym.memberme.R.string.tile_schedule_class_unknown);
        }
    }

    /**
     * Returns the next upcoming event in My Favorite's List
     */
    private String nextMyFavoriteEventString() {
        // Without saved My Schedule settings no favorite lookup is done and the result is "".
        if (Preferences.doesMyScheduleSettingsExist(this)) {
            Event nextFavEvent = MiGymRepository.getInstance(this).getNextFavoriteEvent(this);
            if (nextFavEvent != null && !TextUtils.isEmpty(nextFavEvent.getTitle()) && !TextUtils.isEmpty(nextFavEvent.getStartTime())) {
                return formatEventStringForTile(nextFavEvent);
            }
        }
        return "";
    }

    /**
     * Formats the string for the Tile when Event is not null
     */
    private String formatEventStringForTile(Event nextEvent) {

        // Converted time is used for the {2} placeholder; the title fills {1} and the instructor
        // fills {3}.
        String startTimeFormatInDeviceTimeFormat = DateTimeUtil.convertScheduleTimeToCurrentDeviceTimeFormat(nextEvent.getStartTime(), this);

        String tileString;
        // The "no classes" check comes first, so such an event never reaches the placeholder
        // replacement.
        if (nextEvent.getTitle().equalsIgnoreCase(IDENTIFIER_NO_CLASSES)) {
            // No Classes for Favorites for Multi-Location
            return getString(com.syterel.com.migym.memberme.R.string.tile_schedule_class_none);
        } else {
            tileString = getString(com.syterel.com.migym.memberme.R.string.dynamic_text_for_events)
                    .replace("{1}", nextEvent.getTitle());

            // remove the leading zero in time
            if (startTimeFormatInDeviceTimeFormat.startsWith("0")) {
                // replaceFirst removes the first "0", which is the leading one because the string
                // starts with it; e.g. "07:30 AM" becomes "7:30 AM".
                tileString = tileString.replace("{2}", startTimeFormatInDeviceTimeFormat.replaceFirst("0", ""));
            } else {
                tileString = tileString.replace("{2}", startTimeFormatInDeviceTimeFormat);
            }

            // Without an instructor, the literal " with {3}" is removed from the template; if the
            // template lacks that exact text, {3} is left in place.
            if (TextUtils.isEmpty(nextEvent.getInstructorName())) {
                tileString = tileString.replace(" with {3}", "");
            } else {
                // After the name is inserted, any ".." in the whole string is collapsed to ".",
                // e.g. a name ending in a period followed by the template's period.
                tileString = tileString.replace("{3}", nextEvent.getInstructorName()).replace("..", ".");
            }
        }
        return tileString;

    }

    /**
     * initialize AppUpdateManager
     */
    private void inAppUpdateManagerInitialise() {
        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(this);
    }

    /**
     * The snackbar stays up indefinitely until the user taps RESTART, which asks the update
     * manager to complete the downloaded update.
     */
    private void inAppUpdateManagerPopupSnackbarAfterUpdate() {
        // After the update is downloaded, show a notification
        // and request user confirmation to restart the app.
        Snackbar snackbar = SnackBarUtil.getMiGymSnackBar(binding.mainLayout, "An update has just been downloaded.", MiGymColorUtil.getBackgroundColorAsTextColorWithOverrideEnabled(), Snackbar.LENGTH_INDEFINITE);

        snackbar.setAction("RESTART", view -> appUpdateManager.completeUpdate());

        snackbar.show();
    }

    /**
     * Start in app update flow
     */
    private void inAppUpdateManagerStartUpdate(AppUpdateInfo appUpdateInfo, int updateType) {
        // For Flexible case, only start the flow on every 4th invocation
        // If Immediate, go ahead
        if (updateType == AppUpdateType.IMMEDIATE || (Preferences.getInAppUpdateInvocationCount(HomeActivity.this) % 4 == 0)) {
            // Worked example: with the stored count at 0 the flow starts, and the count becomes 1;
            // counts 1, 2 and 3 skip; count 4 starts again. An immediate update always starts.
            new Thread(() -> {
                try {
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            updateType,
                            this,
                            IN_APP_UPDATE_MANAGER_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    FirebaseController.recordException(e);
                }
            }).start();
        }
        // The count goes up on every call, whether or not the flow was started, which is what
        // spaces the flexible prompts four calls apart.
        Preferences.incrementInAppUpdateInvocationCountInPreference(HomeActivity.this);
    }

    /**
     * Register listener
     */
    private void inAppUpdateRegisterListeners() {
        // Register listener before starting the update.
        appUpdateManager.registerListener(this);
        // Checks that the platform will allow the specified type of update.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this);
    }

    private String nextMyScheduleText() throws ParseException {
        String nextMyScheduleTileText;
        String ifNotNullPrefix = getResources().getString(com.syterel.com.migym.memberme.R.string.dynamic_text_for_myschedules_tile_top_not_null);
        String ifNullPrefix = getResources().getString(com.syterel.com.migym.memberme.R.string.dynamic_text_for_myschedules_tile_top_null);
        // The pipe is appended here so the favorite branch joins top and middle with one "|".
        ifNotNullPrefix = ifNotNullPrefix + "|";

        String ifNotNullMiddlePrefix = getResources().getString(com.syterel.com.migym.memberme.R.string.dynamic_text_for_myschedules_tile_middle_not_null);
        String ifNullMiddlePrefix = getResources().getString(com.syterel.com.migym.memberme.R.string.dynamic_text_for_myschedules_tile_middle_null);

        String nextFavoriteEvent = nextMyFavoriteEventString();
        // A favorite event takes priority; the general schedule is consulted only when there is no
        // favorite text.
        if (nextFavoriteEvent != null && !nextFavoriteEvent.isEmpty()) {
            nextMyScheduleTileText = ifNotNullPrefix + ifNotNullMiddlePrefix.replace("{1}", nextFavoriteEvent);
        } else {

            String nextEventText = nextEventStringForDynamicTile();
            // Without a favorite, show the next schedule event if there is a valid one
            if (nextEventText != null && !nextEventText.isEmpty()
                    && !nextEventText.equals(getString(com.syterel.com.migym.memberme.R.string.tile_schedule_class_unknown))
                    && !nextEventText.equals(getString(com.syterel.com.migym.memberme.R.string.tile_myschedule_class_none_for_multilocation_chain))) {
                // The general next event is used only when it is real text, not empty and not one
                // of the two placeholder strings it is compared against.
                nextMyScheduleTileText = ifNullPrefix + "|" + ifNullMiddlePrefix.replace("{1}", nextEventText);
            } else {
                // With neither a favorite nor a usable schedule event, only the null-case top text
                // is returned.
                nextMyScheduleTileText = ifNullPrefix;
            }
        }
        return nextMyScheduleTileText;
    }

    /**
     * Only the first tile map is read for background settings; a null or empty list leaves the
     * frame layout without image or color.
     */
    private void setupMainHomeScreenBackground(List<Map<String, String>> homeTiles, FrameLayout frameLayout) {

        if (homeTiles != null && !homeTiles.isEmpty()) {

            // An image is added only when "background_image" is present and non-empty; it goes
            // into the frame first so views added later draw on top.
            Map<String, String> homeTapTile = homeTiles.get(0);

            if (homeTapTile.containsKey("background_image") && homeTapTile.get("background_image") != null &&
                    !homeTapTile.get("background_image").isEmpty()) {

                String backgroundImageUrl = homeTapTile.get("background_image");
                ImageView backgroundImage = new ImageView(this);
                backgroundImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

                //Load Background Image
                ImageLoadingUtil.displayImage(this, backgroundImageUrl, backgroundImage,
                        0, null, 0);

                //Set ImageView as the height of the of other main activity content that will be placed on top of it.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                backgroundImage.setLayoutParams(params);

                //Add background image to frame layout first then other views so that they appear on top.
                frameLayout.addView(backgroundImage);
            }

            //Background color is used after background image incase it is there because the Background image takes WrapContent by default.
            //But if we use color in background, then set to Match Parent.
            int backgroundColorValue = Color.WHITE;
            // The color defaults to white, and a missing key or a value that fails to parse, with
            // the failure recorded, leaves it white.
            if (homeTapTile.containsKey("main_homescreen_background_color")) {
                try {
                    backgroundColorValue = MiGymColorUtil.getColorInArgbFormat(homeTapTile.get("main_homescreen_background_color"));
                } catch (NumberFormatException e) {
                    FirebaseController.recordException(e);
                } catch (Exception e) {
                    FirebaseController.recordException(e);
                }
            }

            // The color is set on the frame itself, so it fills behind both the wrap-content image
            // and the home view.
            frameLayout.setBackgroundColor(backgroundColorValue);
        }
    }

    /**
     * Name lookup prefers the gym's full name and falls back to the short name when the full name
     * is null or empty; with no selected gym the placeholder becomes "".
     */
    private void showSnackBarMessage() {
        if (Preferences.getCurrentInformationAlertOption(this, "alert_new_location_selected") == 0) {
            String gymName = "";
            if (selectedGym != null) {
                if (selectedGym.getName() != null) {
                    gymName = selectedGym.getName();
                }

                if (gymName.isEmpty()) {
                    if (selectedGym.getShortName() != null) {
                        gymName = selectedGym.getShortName();
                    }
                }
            }
            ToastController.showToast(this,
                    this.getString(com.syterel.com.migym.memberme.R.string.alert_selected_location)
                            .replace("$gym_name", gymName));
            // Setting the option to 1 keeps the toast from showing again on later resumes until
            // something resets the option to 0.
            Preferences.setInformationAlertOption(this, "alert_new_location_selected", 1);
        }
    }

    // start timers for all tiles
    private void startAllTileTimers() {

        // Assumes tiles is non-null; onResume calls this only when tileLayout is set, which is
        // when createTilesAndAnimate has filled tiles.
        for (AbstractTile tile : tiles) {
            tile.startTimer();
        }
    }

    // cancel timers for all tiles
    private void stopAllTileTimers() {

        // Stops the flip-in as well as each tile's own timer, so nothing fires while the activity
        // is paused or the grid is being rebuilt.
        if (animateTimer != null) {
            animateTimer.cancel();
        }
        if (tiles != null) {
            for (AbstractTile tile : tiles) {
                tile.cancelTimer();
            }
        }
    }

    /**
     * Unsubscribes aws topic of old location ID and chain ID and subscribes for the new one.
     */
    private void subscribeOrUnsubscribeAWSTopic(String chainName, String location) {

        // Chain name and location ID are sent together as one tag array with true as the flag
        // argument.
        String[] tags = new String[]{chainName, location};
        PushNotificationUtil.subscribeOrUnsubscribeAWSTopic(this, tags, true);
    }

    @Override
    protected boolean shouldGoHomeOnBackPress() {
        // Returning false leaves back-press handling to the base activity's non-home path.
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown on this screen.
        return false;
    }

    @Override
    protected void refreshHomeTilesAfterLoadingConfigFromAPI() {
        super.refreshHomeTilesAfterLoadingConfigFromAPI();
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }

    /**
     * Only direct children are checked; tiles nested inside another view group are not collected.
     */
    protected List<AbstractTile> getListOfTiles(ViewGroup group) {

        List<AbstractTile> views = new ArrayList<>();

        for (int i = 0; i < group.getChildCount(); i++) {

            if (group.getChildAt(i) instanceof AbstractTile) {
                views.add((AbstractTile) group.getChildAt(i));
            }
        }

        return views;
    }

    @Override
    public void refreshScreen() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The update flow's result is only logged; any other request code goes to the superclass.
        if (requestCode == IN_APP_UPDATE_MANAGER_REQUEST_CODE) {
            if (resultCode != Activity.RESULT_OK) {
                LogUtil.e(HomeActivity.class.getSimpleName(), "Update flow failed! Result code: " + resultCode);
            } else {
                LogUtil.i(HomeActivity.class.getSimpleName(), "Update flow completed! Result code: " + resultCode);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Tile On click events
     */
    @Override
    public void onClick(View v) {
        String url;
        // Clicks on views that are not tiles are ignored.
        if (v instanceof AbstractTile) {
            AbstractTile tile = (AbstractTile) v;

            LogUtil.i("Clicked Tile", tile.getType().toString());
            // Branches that call startActivityForClass also finish this activity, so returning
            // later goes through onCreate again rather than only onResume.
            switch (tile.getType()) {

                case APP_LINK:
                    url = "";
                    if (tile.getAndroidPackageName() != null) {
                        url = tile.getAndroidPackageName();
                    }
                    // The package name defaults to "" when null, so nothing is opened for a tile
                    // without one.
                    if (url != null && !url.isEmpty()) {
                        Utilities.openApplicationIfAlreadyInstalled(url, HomeActivity.this);
                    }
                    break;
                case NEWS_INFO_TILE:
                    // news
                    startActivityForClass(NewsActivity.class);
                    break;

                case WEB_LINK:
                    // web link
                    url = "";
                    if (tile.getWebLinkURL() != null) {
                        url = tile.getWebLinkURL();
                    }
                    // An empty web-link URL falls back to the selected gym's website, when a gym is
                    // selected.
                    if (!TextUtils.isEmpty(url)) {
                        Utilities.openWebsiteInFullBrowser(url, getCurrentContext());
                    } else if (selectedGym != null) {
                        Utilities.openWebsiteInFullBrowser(selectedGym.getWebsiteUrl(), getCurrentContext());
                    }
                    break;

                case CONTACT_US:
                    startActivityForClass(ContactUsActivity.class);
                    break;

                case FREE_TRIAL:
                    startActivityForClass(TryUsActivity.class);
                    break;

                case MY_SCHEDULE:
                    // Opens the favorites list when My Schedule settings exist, otherwise the
                    // general schedule screen.
                    if (Preferences.doesMyScheduleSettingsExist(this)) {
                        startActivityForClass(FavoritesEventListActivity.class);
                    } else {
                        startActivityForClass(SchedulesActivity.class);
                    }
                    break;
                case CHECK_IN:
                    // check in
                    socializeAlert.shareCheckInData(gymConfig, v, selectedGym);
                    break;
                case BOOK_IT:
                    startActivityForClass(BookItActivity.class);
                    break;
                case PROMO:
                    // announcements
                    startActivityForClass(PromotionsActivity.class);
                    break;

                case SCHEDULE:
                    // schedules
                    startActivityForClass(SchedulesActivity.class);
                    break;

                case FACEBOOK:
                    // facebook
                    Utilities.openWebsiteInFullBrowser(selectedGym != null ? selectedGym.getFacebookUrl() : null, getCurrentContext());
                    break;

                case TWITTER:
                    // twitter
                    Utilities.openWebsiteInFullBrowser(selectedGym != null ? selectedGym.getTwitterUrl() : null, getCurrentContext());
                    break;

                case YOUTUBE:
                    // youtube
                    Utilities.openWebsiteInFullBrowser(selectedGym != null ? selectedGym.getYoutubeUrl() : null, getCurrentContext());
                    break;

                case CHANGE_LOCATION:
                    // location
                    startActivityForClass(LocationActivity.class);
                    break;

                case NOTIFICATION:
                    // notifications
                    startActivityForClass(NotificationsActivity.class);
                    break;

                // The login-enabled barcode screen is chosen only when both the location login
                // feature and the automatic membership card are enabled.
                case MEMBER_CARD:
                    // barcode
                    if (gymConfig.isLocationFeatureLoginEnabled() && gymConfig.isAutomaticMembershipCardEnabled()) {
                        startActivityForClass(LoginEnabledBarcodeActivity.class);
                    } else {
                        startActivityForClass(BarcodeCreateActivity.class);
                    }
                    break;

                case LOGO:
                    // gym website
                    String logoTarget = gymConfig.getLogoTileTarget();
                    // An empty or missing logo target falls back to the selected gym's website, when
                    // a gym is selected.
                    url = (logoTarget == null || logoTarget.isEmpty()) ? (selectedGym != null ? selectedGym.getWebsiteUrl() : null) : logoTarget;
                    Utilities.openWebsiteInFullBrowser(url, getCurrentContext());
                    break;

                case ARTICLES:
                    // articles
                    Intent intent = new Intent(HomeActivity.this, ArticlesActivity.class);
                    // Article page IDs are passed as an extra only when the tile has them; like
                    // the other navigation branches, this one finishes the home activity.
                    if (tile.getPageIDs() != null) {
                        intent.putExtra("ARTICLE_IDS_LIST", tile.getPageIDs());
                    }
                    startActivity(intent);
                    finish();
                    break;

                case SELF_ACCOUNT:
                    url = "";
                    if (tile.getSelfAccountUrl() != null) {
                        url = tile.getSelfAccountUrl();
                    }
                    // An empty self-account URL shows an "Invalid URL" toast instead of opening a
                    // browser.
                    if (url != null && !TextUtils.isEmpty(url)) {
                        Utilities.openWebsiteInFullBrowser(url, getCurrentContext());
                    } else {
                        ToastController.showToast(this, "Invalid URL");
                    }
                    break;
                case FEEDBACK:
                    startActivityForClass(FeedbackActivity.class);
                    break;

                case FAVORITE:
                    // favorites
                    startActivityForClass(FavoritesEventListActivity.class);
                    break;

                case INSTAGRAM_TILE:
                    Utilities.openWebsiteInFullBrowser(selectedGym != null ? selectedGym.getInstagramUrl() : null, getCurrentContext());
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The manager is created once here; onResume registers listeners on it, so it must exist
        // before the first resume.
        inAppUpdateManagerInitialise();
    }

    @Override
    protected void onDestroy() {
        // Removes the connectivity listener kept in internetConnectionChecker and unregisters this
        // activity as the install-state listener.
        super.onDestroy();
        // Remove Internet Connection Listener
        NetworkHelper.removeInternetConnectionListener(this, internetConnectionChecker);
        // Pairs with the install state listener registered on each resume.
        appUpdateManager.unregisterListener(this);
    }

    @Override
    public void onInternetConnectionChanged(boolean isInternetConnectionAvailable) {
        // Uses the banner in the latest binding, which createTilesAndAnimate replaces on each
        // rebuild.
        NetworkHelper.showOrHideOfflineBanner(binding.homeActivityNetworkOfflineAlert.getRoot(), isInternetConnectionAvailable);
    }

    @Override
    protected void onPause() {
        // The action bar height is saved only once, and only when it was missing at build time and
        // a support action bar exists.
        if (storeActionBarHeight && getSupportActionBar() != null) {
            Preferences.setActionBarHeight(this, getSupportActionBar().getHeight());
            storeActionBarHeight = false;
        }
        // Tile and flip timers stop before the superclass pause, matching their restart in
        // onResume.
        stopAllTileTimers();
        super.onPause();
    }

    @Override
    protected void onResume() {

        // Rebuilds state and the tile grid first, so the API requests and tile timers below work
        // with the current gym and the new tiles.
        activityOnCreateTasks();

        // Get info from API
        getUpdatedAppConfigFromAPI();
        // These requests run on every resume; notifications are fetched only when the
        // new-notification preference is set.
        getGymContactInfo();
        getAllEventsFromAPI(this, false);
        getPromotionsDataFromAPI();
        getHomeScreenImagesFromAPI();

        if (Preferences.doesNewNotificationExist(this)) {
            getNotificationFromAPI();
        }

        // animateTiles here cancels the timer that createTilesAndAnimate just started and starts a
        // fresh one, so only one flip-in runs.
        if (tileLayout != null) {
            startAllTileTimers();

            animateTiles();
        }

        // Registers the install listener and requests update info; onSuccess receives the result.
        inAppUpdateRegisterListeners();

        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Records a page view named "View Home Tiles" each time the activity starts.
        FlurryMetricsController.setupPageViewedMetric("View Home Tiles", null, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void tileRequestsUpdate(AbstractTile tile) {
    }

    // returns the string to display on the tile, based on the tile type
    @Override
    public String primaryStringForTile(AbstractTile.TileType tileType, int currentViewIndex) throws ParseException {
        String dynamicText;

        // The switch uses tileType.ordinal(), so reordering the TileType constants changes which
        // tile gets which text.
        switch (tileType.ordinal()) {

            case 2:
                // announcements
                String promoTileText = currentPromotionText(currentViewIndex);
                // Promotion text is returned with a "|" separator; when there are no promotions
                // the null-case text is followed by an empty second part.
                if (promoTileText == null) {
                    dynamicText = getResources().getString(com.syterel.com.migym.memberme.R.string.dynamic_text_for_announcements_tile_null) + "|";
                } else {
                    dynamicText = promoTileText + "|" + getResources().getString(com.syterel.com.migym.memberme.R.string.dynamic_text_for_announcements_tile_not_null);
                }
                break;

            case 3:
                // schedules
                dynamicText = "";
                if (!GymConstants.isReadSchedulesAsyncRunning) {
                    // Dynamic tiles text
                    String nextEvent = nextEventStringForDynamicTile();

                    // Empty text and both placeholder strings collapse to the "unknown" text plus
                    // the null-case suffix; anything else is shown with the not-null suffix.
                    if (!GymConstants.isReadSchedulesAsyncRunning && (nextEvent == null || nextEvent.isEmpty()
                            || nextEvent.equals(getString(com.syterel.com.migym.memberme.R.string.tile_schedule_class_unknown))
                            || nextEvent.equals(getString(com.syterel.com.migym.memberme.R.string.tile_myschedule_class_none_for_multilocation_chain)))) {
                        dynamicText = getString(com.syterel.com.migym.memberme.R.string.tile_schedule_class_unknown) + "|" + getString(com.syterel.com.migym.memberme.R.string.dynamic_text_for_schedule_tile_null);
                    } else {
                        dynamicText = nextEvent + "|" + getString(com.syterel.com.migym.memberme.R.string.dynamic_text_for_schedule_tile_not_null);
                    }
                }
                break;

            // Unlike the other cases, this one can return null when there are no notifications.
            case 8:
                // notifications
                dynamicText = currentNotificationText(currentViewIndex);
                break;

            case 17:
                // my schedule
                dynamicText = "";
                // While schedules are being read, this tile gets "" and the schedule tiles stay
                // blank.
                if (!GymConstants.isReadSchedulesAsyncRunning) {
                    dynamicText = nextMyScheduleText();
                }
                break;

            case 23:
                // favorites
                dynamicText = "";
                // A favorite fills {1} of the not-null text; otherwise {1} of the null text gets
                // the chain name, or the app name when the chain name is null or empty.
                if (!GymConstants.isReadSchedulesAsyncRunning) {
                    String favoriteString = nextMyFavoriteEventString();

                    // If there is a favorite upcoming then display the dynamic text
                    if (favoriteString != null && !favoriteString.isEmpty()) {
                        dynamicText = getResources().getString(com.syterel.com.migym.memberme.R.string.dynamic_text_for_favorites_tile_not_null).replace("{1}", favoriteString);
                    } else {
                        String gymName = gymConfig.getChainName() != null && !gymConfig.getChainName().isEmpty()? gymConfig.getChainName(): getResources().getText(R.string.app_name).toString();
                        dynamicText = getResources().getString(com.syterel.com.migym.memberme.R.string.dynamic_text_for_favorites_tile_null).replace("{1}", gymName);
                    }
                }
                break;
            default:
                dynamicText = "";
        }
        return dynamicText;
    }

    /**
     * Starts the target activity and finishes this one, so the home screen is rebuilt when the
     * user comes back to it.
     */
    protected void startActivityForClass(Class<?> activityClass) {
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
        finish();
    }

    // Checks that the update is not stalled during 'onResume()'.
    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        // An update already in progress is resumed first; otherwise a downloaded update shows the
        // restart prompt, and a newly available update starts the throttled flow.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            // If an in-app update is already running, resume the update.
            inAppUpdateManagerStartUpdate(appUpdateInfo, IN_APP_UPDATE_TYPE);
        } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            inAppUpdateManagerPopupSnackbarAfterUpdate();

        } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            // Update is available
            inAppUpdateManagerStartUpdate(appUpdateInfo, IN_APP_UPDATE_TYPE);
        }
    }

    @Override
    public void onStateUpdate(InstallState state) {
        // Fired by the registered listener during a flexible download; once the download
        // completes, the same restart snackbar is shown.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            inAppUpdateManagerPopupSnackbarAfterUpdate();
        }
    }

    /**
     * Flips one tile per run, starting at the first tile when animating in or the last tile when
     * animating out, and cancels itself after the last one.
     */
    class AnimateTilesTask extends TimerTask {

        List<AbstractTile> tileList = null;
        /**
         * Direction is fixed at construction: true walks indices upward, false walks down from the
         * last index.
         */
        final boolean animatesIn;
        int iteration = 0;

        public AnimateTilesTask(List<AbstractTile> tileList, boolean animatesIn) {

            this.tileList = tileList;
            this.animatesIn = animatesIn;

            // Animating out starts at the last index, e.g. index 5 for 6 tiles, and walks down to
            // -1.
            if (!animatesIn) {
                this.iteration = tileList.size() - 1;
            }

        }

        @Override
        public boolean cancel() {

            // Resets the index so a later run would start from index 0 again.
            iteration = 0;

            return super.cancel();
        }

        @Override
        public void run() {

            // Timer tasks run off the main thread, so the flip is posted to the UI thread, and the
            // index is also updated there.
            runOnUiThread(() -> {
                // animate in
                if (animatesIn) {
                    AbstractTile tile = tileList.get(iteration);
                    tile.flipInView();
                    iteration++;
                } else { // animate out
                    AbstractTile tile = tileList.get(iteration);
                    tile.flipOutView();
                    iteration--;
                }
                // Worked example: 6 tiles at 800 ms delay and 75 ms period flip at 800, 875, …
                // 1175 ms; after the sixth flip the index is 6 and the task cancels itself.
                if (iteration == tileList.size() || iteration < 0) {
                    cancel();
                }
            });
        }
    }
}
