/*
 * Decides and opens the screen shown after loading. redirectToDefaultHomePage reads the saved
 * screen name and asks getGymDefaultActivity when there is none, otherwise getDefaultActivity.
 * Either way it gets a class name, loads it with Class.forName, starts it with the given extras
 * and finishes the caller. getListOfAvailableDefaultScreens supplies the names that the settings
 * list offers.
 */
package com.syterel.com.android.migym.util.miscellaneous;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.migym.memberme.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen the app opens on after loading. The gym config names a default ("schedules" or
 * home); a screen the user picked in Settings (SelectDefaultScreenActivity) takes its place.
 * Screens are saved by the names shown in that list.
 */
public class DefaultScreensUtil {

    /**
     * Display names that also serve as the saved values; getDefaultActivity compares against
     * Schedules ignoring case.
     */
    public static final String DEFAULT_SCREEN_HOME = "Home";
    public static final String DEFAULT_SCREEN_SCHEDULES = "Schedules";

    private DefaultScreensUtil() {
    }

    /**
     * Reads the screen that Preferences.saveDefaultScreenToPreference stored.
     *
     * @return the screen name the user saved in Settings, or null when none was saved
     */
    public static String getSavedDefaultScreenFromPreference(Context context) {
        return Preferences.getDefaultScreen(context);
    }

    /**
     * Screens the user can choose from: Home always, Schedules when the location shows schedules.
     * The list is a new mutable list on every call.
     */
    public static List<String> getListOfAvailableDefaultScreens(GymConfig gymConfig, Context context) {
        List<String> defaultScreens = new ArrayList<>();
        defaultScreens.add(DEFAULT_SCREEN_HOME);
        // Example: a config with schedules turned off gives just ["Home"].
        if (gymConfig.isLocationFeatureSchedulesEnabled()) {
            defaultScreens.add(DEFAULT_SCREEN_SCHEDULES);
        }
        return defaultScreens;
    }

    /**
     * Class name of the activity for a saved screen name. Schedules opens only while the location
     * shows schedules; any other name, or Schedules without schedules, falls back to Home.
     *
     * @param savedScreen screen name as saved by SelectDefaultScreenActivity
     * @return fully qualified class name, for Class.forName
     */
    public static String getDefaultActivity(String savedScreen, GymConfig gymConfig, Activity activity) {
        // The null check on gymConfig lets a saved Schedules choice fall back to Home when no
        // config is loaded.
        if (DEFAULT_SCREEN_SCHEDULES.equalsIgnoreCase(savedScreen)
                && gymConfig != null && gymConfig.isLocationFeatureSchedulesEnabled()) {
            return GymConstants.SCHEDULE_CLASS_NAME;
        }
        return GymConstants.HOME_CLASS_NAME;
    }

    /**
     * Class name of the gym's own default: Schedules when the config's default screen is
     * "schedules" (any case), otherwise Home.
     */
    private static String getGymDefaultActivity(GymConfig gymConfig) {
        // The config value is compared with GymConstants.SCHEDULE_SCREEN, a separate constant from
        // DEFAULT_SCREEN_SCHEDULES, which is what the saved choice is compared with.
        if (gymConfig != null && GymConstants.SCHEDULE_SCREEN.equalsIgnoreCase(gymConfig.getDefaultScreen())) {
            return GymConstants.SCHEDULE_CLASS_NAME;
        }
        return GymConstants.HOME_CLASS_NAME;
    }

    /**
     * Opens the default screen and finishes the calling activity. The screen saved in Settings is
     * used when there is one; otherwise the gym config's default.
     *
     * @param activity  the loading screen
     * @param gymConfig the current gym configuration
     * @param extras    extras handed on to the opened screen; null for none
     */
    public static void redirectToDefaultHomePage(Activity activity, GymConfig gymConfig, Bundle extras) {
        String savedDefaultScreen = getSavedDefaultScreenFromPreference(activity);
        // TextUtils.isEmpty treats both null and an empty string as no saved choice, so either one
        // falls back to the gym's default.
        String className = TextUtils.isEmpty(savedDefaultScreen)
                ? getGymDefaultActivity(gymConfig)
                : getDefaultActivity(savedDefaultScreen, gymConfig, activity);

        try {
            // The class is looked up by name, so a name that does not exist ends in the catch,
            // which records it and leaves the calling activity open.
            Intent intent = new Intent(activity, Class.forName(className));
            if (extras != null) {
                intent.putExtras(extras);
            }
            activity.startActivity(intent);
            // Called right after startActivity so that the transition applies to this switch.
            activity.overridePendingTransition(R.anim.hold, R.anim.slide_left_out);
            // Finishing removes the loading screen from the back stack, so Back does not return to
            // it.
            activity.finish();
        } catch (ClassNotFoundException e) {
            FirebaseController.recordException(e);
        }
    }
}
