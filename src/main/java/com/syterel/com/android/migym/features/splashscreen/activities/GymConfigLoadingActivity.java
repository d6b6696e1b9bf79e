/*
 * Runs a startup sequence that refreshes configuration one request at a time before leaving for
 * the next screen. onCreate requests the app config, and the receivers registered in onStart then
 * move on to location features, home tiles, the chain gym list and startLocationsActivity as each
 * completion action arrives. From there, Observer callbacks chain promotions, event categories,
 * home screen images and gym contact info. The last handler redirects to the default home page, or
 * goes through startNextScreenForAggregateApp for an aggregate app. Every handler checks
 * isFinishing first, so the chain stops once the activity is closing.
 */
package com.syterel.com.android.migym.features.splashscreen.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Gym;
import com.syterel.com.android.migym.features.contactus.service.GymContactInfoService;
import com.syterel.com.android.migym.features.home.service.GetHomeTilesFromAPIService;
import com.syterel.com.android.migym.features.home.service.HomescreenImagesService;
import com.syterel.com.android.migym.features.locations.activities.LocationActivity;
import com.syterel.com.android.migym.features.promotions.service.PromotionsService;
import com.syterel.com.android.migym.features.schedules.service.EventCategorySubcategoryAPIService;
import com.syterel.com.android.migym.features.splashscreen.service.ChainGymsService;
import com.syterel.com.android.migym.features.splashscreen.service.UpdateAppConfigService;
import com.syterel.com.android.migym.features.splashscreen.service.UpdateLocationConfigService;
import com.syterel.com.android.migym.util.miscellaneous.DefaultScreensUtil;
import com.syterel.com.android.migym.util.miscellaneous.Utilities;
import com.syterel.com.migym.memberme.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class GymConfigLoadingActivity extends AppCompatActivity {

    /**
     * This field is set only in startLocationsActivity. Later steps such as
     * getHomeScreenImagesFromAPI and startNextScreenForAggregateApp read it, so they depend on
     * that step having run first.
     */
    GymConfig gymConfig;
    private List<Gym> gymLocations;

    /**
     * This is the gym ID remembered from preferences. When it is present, it lets
     * startLocationsActivity skip the location picker and decides which gym becomes selected.
     */
    private String lastSelectedGymID;


    /**
     * Notified after the event categories request and starts the home screen images request, which
     * is the step after categories in the Observer part of the chain.
     */
    private class EventCategoryListHandler implements Observer {

        @Override
        public void update(Observable o, Object arg) {
            if (isFinishing()) return;

            getHomeScreenImagesFromAPI();
        }
    }

    /**
     * This is the last step of the chain. Aggregate apps go through
     * startNextScreenForAggregateApp, and all others are sent straight to the default home page
     * using gymConfig.
     */
    private class GymContactInfoDataHandler implements Observer {

        @Override
        public void update(Observable o, Object arg) {
            if (!isFinishing()) {
                // is it an aggregate app?
                if (Preferences.isAggregateApp(GymConfigLoadingActivity.this)){
                    triggerAggregateAppNextScreen(GymConfigLoadingActivity.this);
                } else {
                    DefaultScreensUtil.redirectToDefaultHomePage(GymConfigLoadingActivity.this,gymConfig,null);
                }
            }
        }
    }

    /**
     * These static helpers only forward to the instance methods; the inner handlers and receivers
     * call them with GymConfigLoadingActivity.this.
     */
    private static void triggerEventCategoriesFetch(final GymConfigLoadingActivity gymConfigLoadingActivity) {
        gymConfigLoadingActivity.getEventCategoriesListFromAPI();
    }

    private static void triggerGymContactInfoFetch(final GymConfigLoadingActivity gymConfigLoadingActivity) {
        gymConfigLoadingActivity.getGymContactInfoFromAPI();
    }

    private static void triggerChainGymsRetrieval(final GymConfigLoadingActivity gymConfigLoadingActivity) {
        gymConfigLoadingActivity.proceedToRetrieveChainGymsAPI();
    }

    private static void triggerLocationsActivityStart(final GymConfigLoadingActivity gymConfigLoadingActivity) {
        gymConfigLoadingActivity.startLocationsActivity();
    }

    private static void triggerAggregateAppNextScreen(final GymConfigLoadingActivity gymConfigLoadingActivity) {
        gymConfigLoadingActivity.startNextScreenForAggregateApp();
    }

    private class HomescreenImagesDataHandler implements Observer {

        @Override
        public void update(Observable o, Object arg) {
            if (!isFinishing()) {
                triggerGymContactInfoFetch(GymConfigLoadingActivity.this);
            }
        }
    }

    private class UpdatePromotionsDataHandler implements Observer {

        @Override
        public void update(Observable o, Object arg) {
            if (!isFinishing()) {
                triggerEventCategoriesFetch(GymConfigLoadingActivity.this);
            }
        }
    }

    /**
     * This is the first broadcast step: when READ_CHAINFEATURES_ASYNC_COMPLETED arrives after the
     * onCreate request, it requests location features for the selected gym.
     */
    private final BroadcastReceiver readChainFeaturesAsyncListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isFinishing()) {
                getLocationFeaturesFromAPI();

            }
        }
    };

    private final BroadcastReceiver readLocationFeaturesAsyncListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isFinishing()) {
                getHomeTilesFromAPI();
            }
        }
    };

    private final BroadcastReceiver readHomeTilesAsyncListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isFinishing()) {
                triggerChainGymsRetrieval(GymConfigLoadingActivity.this);
            }
        }
    };

    /**
     * This is the point where the broadcast part ends; startLocationsActivity then reads the
     * chain's gyms from MiGymRepository.
     */
    private final BroadcastReceiver readChainGymsListAsyncListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isFinishing()) {
                triggerLocationsActivityStart(GymConfigLoadingActivity.this);
            }
        }
    };


    /**
     * Fetch Event categories from API
     */
    private void getEventCategoriesListFromAPI() {
        // get Event Categories and Subcategories
        EventCategorySubcategoryAPIService eventCategoriesService = new EventCategorySubcategoryAPIService(this);
        // A new service instance is built for every request. Any observers it already holds are
        // removed so that only EventCategoryListHandler is notified.
        if (eventCategoriesService.countObservers() > 0) {
            eventCategoriesService.deleteObservers();
        }
        eventCategoriesService.addObserver(new EventCategoryListHandler());
        eventCategoriesService.getEventCategories(Preferences.getSelectedGymIDFromPreference(this));
    }

    /**
     * Fetch gym contact info
     */
    private void getGymContactInfoFromAPI() {

        GymContactInfoService contactService = new GymContactInfoService(this, Preferences.getSelectedGymIDFromPreference(this));
        if (contactService.countObservers() > 0) {
            contactService.deleteObservers();
        }
        contactService.addObserver(new GymContactInfoDataHandler());
        contactService.getGymContactInfo();

    }

    /**
     * Fetch app config from API
     */
    private void getUpdatedAppConfigFromAPI() {
        final UpdateAppConfigService updateAppConfigService = new UpdateAppConfigService(this);
        if (updateAppConfigService.countObservers() > 0) {
            updateAppConfigService.deleteObservers();
        }
        // No observer is attached here. The next step is driven by readChainFeaturesAsyncListener,
        // which is registered only between onStart and onStop.
        updateAppConfigService.getChainFeatureFromApi(false);
    }

    /**
     * Fetch chain gyms list from API
     */
    private void proceedToRetrieveChainGymsAPI() {
        // Sets the static flag shared through GymConstants before the request starts; nothing in
        // this class resets it.
        GymConstants.isChainGymsAsyncRunning = true;
        ChainGymsService chainGymService = new ChainGymsService(this, new ArrayList<>());
        if (chainGymService.countObservers() > 0) {
            chainGymService.deleteObservers();
        }
        chainGymService.getChainGymFromApi("", "", "", "");
    }

    private void startLocationsActivity() {
        // Loads the singleton config, the remembered gym and the current chain's gyms, which the
        // branches below decide on.
        gymConfig = GymConfig.getInstance();
        lastSelectedGymID = Preferences.getLastSelectedGymIDFromPreference(this);
        gymLocations = MiGymRepository.getInstance(this).getAllGyms(Preferences.getCurrentChainIDFromPreference(this));
        // There are three outcomes. Aggregate apps keep the stored selected gym and continue with
        // promotions. Single-gym chains, or users with a remembered gym, get a gym chosen
        // automatically and also continue. Otherwise the user must pick a location, so
        // LocationActivity opens and this activity finishes.
        if (Preferences.isAggregateApp(this)){
            getPromotionsDataFromAPI();
        } else if (gymConfig.isOnlyOneGym() || lastSelectedGymID != null) {
            Preferences.setCurrentChainName(this, gymConfig.getCurrentChainName());

            // use the first gym by default
            Gym gym = gymLocations.get(0);

            // change the gym id to the last selected one
            if (lastSelectedGymID != null && gymLocations.size() > 1) {
                // The list is searched only when it holds more than one gym. For example, with
                // gyms A, B, C and a remembered ID of B, the loop selects B at index 1, while a
                // remembered ID not in the list keeps A. The get(0) above needs the repository to
                // return at least one gym.
                for (int i = 0; i < gymLocations.size(); i++) {
                    if (gymLocations.get(i).getId().equals(lastSelectedGymID)) {
                        gym = gymLocations.get(i);
                        break;
                    }
                }
            }
            // The chosen gym is stored before getPromotionsDataFromAPI, which reads the selected
            // gym ID from preferences.
            Preferences.setSelectedGymIDInPreference(this, gym.getId());
            getPromotionsDataFromAPI();
        } else {
            Intent intent = new Intent(this, LocationActivity.class);
            startActivity(intent);
            // finish closes this screen, so on this path the remaining fetches in this class do
            // not run.
            finish();
        }

    }


    private void startNextScreenForAggregateApp() {
        lastSelectedGymID = Preferences.getLastSelectedGymIDFromPreference(this);
        gymLocations = MiGymRepository.getInstance(this).getAllGyms(Preferences.getCurrentChainIDFromPreference(this));
        Preferences.setCurrentChainName(this, gymConfig.getCurrentChainName());

        // Copies the currently selected gym ID into the last-selected slot as well, then leaves
        // for the default home page using the gymConfig set in startLocationsActivity.
        String selectedGymId = Preferences.getSelectedGymIDFromPreference(this);
        Preferences.setSelectedGymIDInPreference(this, selectedGymId);
        Preferences.setLastSelectedGymIDToPreference(this, selectedGymId);

        // redirect to the default home page as per gym config
        DefaultScreensUtil.redirectToDefaultHomePage(this,gymConfig,null);
    }


    protected void getHomeScreenImagesFromAPI() {
        Preferences.saveCurrentChainIDToPreference(this, gymConfig.getChain_ID());

        // get Home Screen Images
        HomescreenImagesService homeScreenImagesService = new HomescreenImagesService(this);
        if (homeScreenImagesService.countObservers() > 0) {
            homeScreenImagesService.deleteObservers();
        }
        homeScreenImagesService.addObserver(new HomescreenImagesDataHandler());
        homeScreenImagesService.getHomeScreenImages(Preferences.getSelectedGymIDFromPreference(this));

    }

    protected void getHomeTilesFromAPI() {
        // Get Home Tiles from API
        final GetHomeTilesFromAPIService getHomeTilesFromAPIService = new GetHomeTilesFromAPIService(this, GymManager.getInstance());
        if (getHomeTilesFromAPIService.countObservers() > 0) {
            getHomeTilesFromAPIService.deleteObservers();
        }
        getHomeTilesFromAPIService.getupdatedHomeTilesFromAPI();
    }

    protected void getLocationFeaturesFromAPI() {
        final UpdateLocationConfigService updateConfigService = new UpdateLocationConfigService(this, Preferences.getSelectedGymIDFromPreference(this));
        if (updateConfigService.countObservers() > 0) {
            updateConfigService.deleteObservers();
        }
        updateConfigService.getUpdatedLocationConfigFromAPI(false);
    }


    protected void getPromotionsDataFromAPI() {
        // Reads the chain ID from the GymConfig singleton rather than from the gymConfig field.
        Preferences.saveCurrentChainIDToPreference(this, GymConfig.getInstance().getChain_ID());

        PromotionsService promotionsService = new PromotionsService(this, GymManager.getInstance());
        if (promotionsService.countObservers() > 0) {
            promotionsService.deleteObservers();
        }
        promotionsService.addObserver(new UpdatePromotionsDataHandler());
        promotionsService.getPromotionsDataFromAPI(Preferences.getSelectedGymIDFromPreference(this), false);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utilities.currentActivity = this;
        setContentView(R.layout.activity_gym_config_loading);
        Preferences.setCurrentChainName(this, GymConfig.getInstance().getCurrentChainName());
        // Starts the chain. Its completion comes back through readChainFeaturesAsyncListener,
        // registered in onStart, which Android calls after onCreate.
        getUpdatedAppConfigFromAPI();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Receivers are registered only while the activity is started. A completion broadcast sent
        // after onStop is not delivered, so the chain does not advance from it.
        registerReceiver(readChainFeaturesAsyncListener, new IntentFilter(GymConstants.READ_CHAINFEATURES_ASYNC_COMPLETED));
        registerReceiver(readHomeTilesAsyncListener, new IntentFilter(GymConstants.READ_HOMETILES_ASYNC_COMPLETED));
        registerReceiver(readLocationFeaturesAsyncListener, new IntentFilter(GymConstants.READ_LOCATION_FEATURES_ASYNC_COMPLETED));
        registerReceiver(readChainGymsListAsyncListener, new IntentFilter(GymConstants.READ_CHAIN_GYMS_ASYNC_COMPLETED));
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(readChainFeaturesAsyncListener);
        unregisterReceiver(readLocationFeaturesAsyncListener);
        unregisterReceiver(readChainGymsListAsyncListener);
        unregisterReceiver(readHomeTilesAsyncListener);
    }


}
