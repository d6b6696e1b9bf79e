package com.syterel.com.android.migym.util.navigationview.helper;

import android.content.Context;
import android.content.res.Resources;

import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Gym;
import com.syterel.com.android.migym.util.miscellaneous.Utilities;
import com.syterel.com.android.migym.util.plist.XMLPropertyListConfiguration;
import com.syterel.com.android.migym.util.version.VersionUtil;

import java.lang.ref.WeakReference;

/**
 * Stateless lookups used by NavigationViewController to feed the drawer.
 */
public class NavigationViewHelper {
    /**
     * Method to get Gym location count.
     *
     * @param context current context object
     * @return gym location count
     */
    public static long getGymLocationCount(Context context) {
        String currentChainID = Preferences.getCurrentChainIDFromPreference(context);
        long gymLocationCount = MiGymRepository.getInstance(context).getAllGymsCount(currentChainID);

        // With no stored gyms for the chain, the plist is read. The count returned is still the 0
        // taken before that read.
        if (gymLocationCount == 0) {
            XMLPropertyListConfiguration.readPlist(context);
        }

        return gymLocationCount;
    }

    /**
     * Method to get header text
     *
     * @param currentGym current gym object
     * @return gym short name
     */
    public static String getHeaderText(Gym currentGym) {
        return currentGym.getShortName();
    }

    /**
     * Method to get notification count.
     *
     * @param context current context object
     * @param gymId   current gym id
     * @return notification count
     */
    public static int getNotificationsCount(Context context, String gymId) {
        return Preferences.getNotificationsCount(context, gymId);
    }

    /**
     * Method to get width of the view.
     *
     * @param requiredWidth required width ratio
     * @return width of the view
     */
    public static double getRequiredWidth(double requiredWidth) {
        // Uses the system display metrics, which is the full screen width in pixels, and does not
        // round. For example, 720 px and 0.68 give 489.6.
        return Resources.getSystem().getDisplayMetrics().widthPixels * requiredWidth;
    }

    /**
     * Method to check gym feature availability.
     *
     * @param featureKey   feature key
     * @param gymConfig    gym config object
     * @param gymId        current gym id
     * @param context      weak reference to the current context
     * @return true or false
     */
    public static boolean isFeatureExists(String featureKey, GymConfig gymConfig, String gymId, WeakReference<Context> context) {
        // Utilities.getBoolean decides the result from the chain feature value for the key (null
        // when absent), the key and gymConfig.
        return Utilities.getBoolean(MiGymRepository.getInstance(context.get()).getChainFeatures(gymId).get(featureKey), featureKey, gymConfig);

    }

    /**
     * Method to check user is logged in or not
     *
     * @param context current context object
     * @param gymId   current gym id
     * @return true or false
     */
    public static boolean isUserLoggedIn(Context context, String gymId) {
        // Logged in means a non-empty auth token is stored for this gym. The token must not be
        // null here.
        return !Preferences.getAuthToken(context, gymId).isEmpty();
    }

    /**
     * Method to get app version data
     *
     * @param context current context object
     * @return app data
     */
    public static String getApplicationVersionData(Context context) {
        // Produces "Version: <name> Build: <code>". setupNavigationViewItems shows it above the
        // API line in the same row.
        return "Version: " + VersionUtil.generateVersionName(context) + " Build: " + VersionUtil.generateVersionCode(context);
    }

    /**
     * Method to get API version data
     *
     * @return API Version Data
     */
    public static String getApiVersionData() {
        return "API 2.5";
    }
}
