package com.syterel.com.android.migym.util.miscellaneous;

import android.content.Context;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.util.plist.XMLPropertyListConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the gym configuration into GymConfig: Config.plist at start, then the chain and location
 * features that the API returned and the repository stored.
 */
public class StartUpManager {

    private final Context context;

    public StartUpManager(Context context) {
        this.context = context;
    }

    /**
     * Reads Config.plist into GymConfig, stores whether the app is an aggregate app and records the
     * drawer menu in GymManager. The features stored from earlier API responses are applied again
     * on top, so a restarted process keeps the chain's and location's settings.
     */
    public void readreadGymConfigrationsFromPlist() {
        Map<String, Object> configuration = XMLPropertyListConfiguration.readPlist(context);

        context.getSharedPreferences(Preferences.APP_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean(Preferences.KEY_AGGREGATE_APP, Boolean.TRUE.equals(configuration.get(GymConstants.aggregateApp)))
                .apply();

        readGymConfigFromPreference(false);
        readGymConfigFromPreference(true);

        GymConfig gymConfig = GymConfig.getInstance();
        boolean[] menuStatusArray = new boolean[GymManager.MENU_FEATURES.length];
        for (int i = 0; i < GymManager.MENU_FEATURES.length; i++) {
            menuStatusArray[i] = gymConfig.isFeatureEnabled(GymManager.MENU_FEATURES[i]);
        }
        GymManager.getInstance().menuStatusArray = menuStatusArray;
    }

    /**
     * Applies the features stored for the selected gym to GymConfig.
     *
     * @param isLocationFeatures true after the location features were stored, false after the
     *                           chain features; selects the GymConfig layer that is replaced
     */
    public void readGymConfigFromPreference(boolean isLocationFeatures) {
        String gymId = Preferences.getSelectedGymIDFromPreference(context);
        Map<?, ?> storedFeatures = MiGymRepository.getInstance(context).getChainFeatures(gymId);

        Map<String, String> features = new HashMap<>();
        if (storedFeatures != null) {
            for (Map.Entry<?, ?> feature : storedFeatures.entrySet()) {
                if (feature.getValue() != null) {
                    features.put(String.valueOf(feature.getKey()), String.valueOf(feature.getValue()));
                }
            }
        }

        GymConfig gymConfig = GymConfig.getInstance();
        if (isLocationFeatures) {
            gymConfig.setLocationFeatures(features);
        } else {
            gymConfig.setChainFeatures(features);
        }
    }
}
