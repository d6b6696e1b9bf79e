/*
 * Gym picker for the current chain. activityInitialization loads the chain's gyms from
 * MiGymRepository into the list. onCreate sets up the toolbar, map and offline banner and starts
 * the location lookup, whose callback stores distances and replaces the shared gyms list with a
 * sorted one. The map pins every gym in that list once it is ready. Go runs three asynchronous
 * steps in turn, location config, then home tiles, then SynchronizationTask, behind one progress
 * dialog. The internet listener registered in onCreate is removed in onDestroy.
 */
package com.syterel.com.android.migym.features.locations.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.business.LocationData;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Gym;
import com.syterel.com.android.migym.features.base.activities.BaseSherlockActivity;
import com.syterel.com.android.migym.features.home.service.GetHomeTilesFromAPIService;
import com.syterel.com.android.migym.features.locations.adapter.LocationsRecyclerAdapter;
import com.syterel.com.android.migym.features.splashscreen.asynctasks.SynchronizationTask;
import com.syterel.com.android.migym.features.splashscreen.service.UpdateLocationConfigService;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.google.map.util.MapUtils;
import com.syterel.com.android.migym.util.gps.GPSUtilityAgent;
import com.syterel.com.android.migym.util.gps.service.GPSLocationServiceImpl;
import com.syterel.com.android.migym.util.locale.LocaleUtil;
import com.syterel.com.android.migym.util.network.NetworkHelper;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionChecker;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionListener;
import com.syterel.com.android.migym.util.progressbar.ProgressBarController;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.ActivityLocationBinding;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import java.util.List;

/**
 * Lists the chain's gyms, nearest first when the device's location is known, with their pins on
 * a map. Tapping a gym centres the map on it and offers Go; Go stores the gym's location features
 * and home tiles, then SynchronizationTask makes it the selected gym and opens the default screen.
 */
public class LocationActivity extends BaseSherlockActivity implements LocationsRecyclerAdapter.LocationItemListener,
        OnMapReadyCallback, InternetConnectionListener {

    private ActivityLocationBinding binding;
    private LocationsRecyclerAdapter locationsAdapter;
    /**
     * Starts in repository order and is replaced by the distance-sorted list once the location is
     * found. The map pins whichever list it holds when onMapReady runs.
     */
    private List<Gym> gyms;
    /**
     * Null until onMapReady; the list callbacks centre the map through it.
     */
    private GoogleMap googleMap;
    private InternetConnectionChecker internetConnectionChecker;

    @Override
    public void activityInitialization() {
        binding = ActivityLocationBinding.inflate(getLayoutInflater());
        binding.locationMainLayout.setBackgroundColor(MiGymColorUtil.getBackgroundColor());
        // Index 0 makes the screen content the drawer layout's first child, beneath the navigation
        // drawer.
        mDrawerLayout.addView(binding.getRoot(), 0);

        gyms = MiGymRepository.getInstance(this).getAllGyms(Preferences.getCurrentChainIDFromPreference(this));
        locationsAdapter = new LocationsRecyclerAdapter(this, gyms);
        locationsAdapter.setListener(this);
        // The gym in use, if any, starts highlighted.
        String selectedGymId = Preferences.getSelectedGymIDFromPreference(this);
        // A stored id of "0" counts as no gym in use, here and in shouldGoHomeOnBackPress, so
        // nothing is highlighted then.
        if (!"0".equals(selectedGymId)) {
            locationsAdapter.setSelectedGymId(selectedGymId);
        }
        binding.locationsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.locationsRecyclerView.setAdapter(locationsAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lines below use binding, so activityInitialization must have run by this point.
        super.init(this);
        GymManager.currentOpenActivity = getClass().getName();

        createToolbarWithSingleTitle(binding.toolbarView.appbarLayout, getString(R.string.nav_title_locations), this);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.location_map);
        // Without this fragment in the layout, onMapReady never runs.
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
        internetConnectionChecker = NetworkHelper.setupInternetConnectionListener(this, binding.locationNetworkOfflineAlert.getRoot());

        // With the permission already granted, the lookup starts at once; otherwise it starts from
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            findDeviceLocation();
        } else {
            // Fine and coarse location are asked for together, and the answer arrives in
            // onRequestPermissionsResult under REQUEST_CODE_GPS.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, GPSUtilityAgent.REQUEST_CODE_GPS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The lookup runs for this request code whether or not access was granted; its found flag
        // then decides between distances and none.
        if (requestCode == GPSUtilityAgent.REQUEST_CODE_GPS) {
            findDeviceLocation();
        }
    }

    /**
     * Asks for the device's location; the list then shows each gym's distance, nearest first, or
     * no distances when the location is unknown.
     */
    private void findDeviceLocation() {
        LocationData locationData = new LocationData();
        locationData.setContext(this);
        // The result may arrive off the main thread, so the list work is posted with
        // runOnUiThread.
        new GPSLocationServiceImpl(locationData).getUserLocation(locationData, (observable, found) -> runOnUiThread(() -> {
            MiGymRepository repository = MiGymRepository.getInstance(this);
            // found is compared with Boolean.TRUE, so null or any other value takes the
            // no-distance branch.
            if (Boolean.TRUE.equals(found)) {
                // The position is read from GymManager, and the country code from the app's locale
                // is passed along.
                repository.setGymDistance(gyms, GymManager.getInstance().getLatitude(), GymManager.getInstance().getLongitude(),
                        LocaleUtil.getLocale(this).getCountry());
                // The sorted list replaces gyms, so the map setup that follows pins the sorted
                // list.
                gyms = repository.getSortGymListByDistance(gyms);
            } else {
                repository.setGymDistanceToZero(gyms);
            }
            // The adapter gets the current list and then redraws in full.
            locationsAdapter.addLocations(gyms);
            locationsAdapter.notifyDataSetChanged();
        }));
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        Gym centre = null;
        String selectedGymId = Preferences.getSelectedGymIDFromPreference(this);
        for (Gym gym : gyms) {
            MapUtils.setupMarkerAndInfoWindows(gym, null, this, gymConfig.getThemeTextColor(), MiGymColorUtil.getPrimaryColor(),
                    MiGymColorUtil.brandColor(), googleMap, gym.getCustomIconUrl(), null, true);
            // The first gym is the fallback centre, and the selected gym overrides it. With gyms
            // A, B and C and B selected, centre becomes A, then B, and stays B. With none
            // selected, it stays A.
            if (centre == null || gym.getId().equals(selectedGymId)) {
                centre = gym;
            }
        }
        // An empty gym list leaves the map where it starts.
        if (centre != null) {
            MapUtils.setCenter(this, googleMap, centre.getLatitude(), centre.getLongitude(), false);
        }
    }

    @Override
    public void onLocationSelected(Gym gym, List<Gym> gymList) {
        // Moves the map to the tapped gym's coordinates.
        MapUtils.setCenter(this, googleMap, gym.getLatitude(), gym.getLongitude(), true);
    }

    /**
     * The gym's info window on the map offers the directions.
     */
    @Override
    public void onRequestDirections(Gym gym) {
        MapUtils.setCenter(this, googleMap, gym.getLatitude(), gym.getLongitude(), true);
    }

    @Override
    public void onFavoritedLocation(Gym gym) {
        // This list has no favourite action; My Schedule sets favourite locations.
    }

    /**
     * The home screen of the chosen gym is built from its stored location features and tiles, so
     * both are fetched for it before SynchronizationTask switches to it.
     */
    @Override
    public void onGoButtonClicked(Gym gym) {
        ProgressBarController progressBarController = new ProgressBarController(this);
        progressBarController.show(getString(R.string.loading));
        // The choice is stored before any request goes out, so it stays stored even if the user
        // leaves while loading.
        Preferences.setSelectedGymIDInPreference(this, gym.getId());

        UpdateLocationConfigService locationConfigService = new UpdateLocationConfigService(this, gym.getId());
        // The tiles are requested only after the location config observer fires, so the two
        // requests run one after the other.
        locationConfigService.addObserver((locationObservable, locationFeatures) -> {
            GetHomeTilesFromAPIService homeTilesService = new GetHomeTilesFromAPIService(this, GymManager.getInstance());
            homeTilesService.addObserver((tilesObservable, homeTiles) -> {
                // The dialog is closed only in the last observer, so it covers both requests.
                progressBarController.dismiss();
                // isFinishing stops the switch when the screen is already closing by the time the
                // requests finish.
                if (!isFinishing()) {
                    new SynchronizationTask(gym.getId(), this).execute();
                }
            });
            homeTilesService.getupdatedHomeTilesFromAPI();
        });
        // The request chain starts here, and the method returns at once while the dialog stays up.
        locationConfigService.getUpdatedLocationConfigFromAPI(false);
    }

    /**
     * Back goes to the home screen once a gym is in use; before the first choice there is nowhere
     * to go back to.
     */
    @Override
    protected boolean shouldGoHomeOnBackPress() {
        return !"0".equals(Preferences.getSelectedGymIDFromPreference(this));
    }

    @Override
    public void refreshScreen() {
        // Redraws the rows from the adapter's current list without reloading the gyms.
        locationsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onInternetConnectionChanged(boolean isConnected) {
        NetworkHelper.showOrHideOfflineBanner(binding.locationNetworkOfflineAlert.getRoot(), isConnected);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in onCreate so that it does not outlive the activity.
        NetworkHelper.removeInternetConnectionListener(this, internetConnectionChecker);
    }
}
