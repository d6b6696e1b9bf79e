/*
 * Builds the GymConfig layers in order. readGymConfigurationsFromPlist loads the plist layer
 * through XMLPropertyListConfiguration and then applies the stored features again.
 * readGymConfigFromPreference refreshes one feature layer after new features have been stored.
 * Both read from MiGymRepository under the gym ID currently saved in Preferences, so the selected
 * gym must be saved before either runs.
 */
package com.syterel.com.android.migym.util.miscellaneous;

import android.content.Context;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.util.plist.XMLPropertyListConfiguration;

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
     * Reads Config.plist into GymConfig, stores whether the app is an aggregate app and marks the
     * configuration as read in GymManager. The features stored from earlier API responses are applied again
     * on top, so a restarted process keeps the chain's and location's settings.
     */
    public void readGymConfigurationsFromPlist() {
        // Besides returning the parsed top-level dict, this call already hands the flattened
        // settings to GymConfig, so the feature layers set below sit on top of that plist layer.
        Map<String, Object> configuration = XMLPropertyListConfiguration.readPlist(context);

        // Only a real plist boolean true counts: a missing key, or a value written as the string
        // "true", stores false.
        Preferences.setAggregateApp(context, Boolean.TRUE.equals(configuration.get(GymConstants.aggregateApp)));

        // Chain and location features are both stored under the selected gym: one read serves both.
        Map<String, String> features = readStoredFeatures();
        GymConfig.getInstance().setChainFeatures(features);
        GymConfig.getInstance().setLocationFeatures(features);

        GymManager.getInstance().menuStatusArray = new boolean[0];
    }

    /**
     * Applies the features stored for the selected gym to GymConfig.
     *
     * @param isLocationFeatures true after the location features were stored, false after the
     *                           chain features; selects the GymConfig layer that is replaced
     */
    public void readGymConfigFromPreference(boolean isLocationFeatures) {
        Map<String, String> features = readStoredFeatures();
        GymConfig gymConfig = GymConfig.getInstance();
        // Only the named layer is replaced; the other layer keeps the values from its last update.
        if (isLocationFeatures) {
            gymConfig.setLocationFeatures(features);
        } else {
            gymConfig.setChainFeatures(features);
        }
    }

    private Map<String, String> readStoredFeatures() {
        return MiGymRepository.getInstance(context).getChainFeatures(Preferences.getSelectedGymIDFromPreference(context));
    }
}
