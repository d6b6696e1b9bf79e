/*
 * Wraps SharedPreferences in static getters and setters, each pairing one key with a default. A
 * missing value therefore reads as that default, and null appears only where null is the chosen
 * default. Every call opens its file through the given Context, so any Context works and nothing
 * is held here. The QA flag in the app file decides which user file every later call uses, so
 * flipping it swaps all gym, login and favorites data at once without copying any of it. Writes
 * use apply, which updates the in-memory values at once and saves to disk in the background, so a
 * read right after a write sees the new value.
 */
package com.syterel.com.android.migym.data.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.login.LoginUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The app's key-value store on SharedPreferences. Two files are used: APP_PREFERENCES holds what
 * belongs to the installation (the QA/production switch itself, version data, device counters,
 * the aggregate app flag), and USER_PREFERENCES holds the gym and member data. The second file is
 * named per environment through getPreferenceNameBasedOnEnvironment, so QA and production keep
 * separate gyms, logins and favorites. Each value is read under the same key it is written.
 */
public class Preferences {

    // Preference files
    public static final String APP_PREFERENCES = "migym_app_preferences";
    public static final String USER_PREFERENCES = "migym_user_preferences";
    /**
     * With QA on, the user file becomes "migym_user_preferences_QA".
     */
    public static final String QA_SUFFIX = "_QA";

    // Keys of APP_PREFERENCES
    public static final String KEY_DEVELOPMENT_SETTING_IN_QA = "current_development_setting_in_qa";
    public static final String KEY_APPLICATION_VERSION_CODE = "application_version_code";
    public static final String KEY_APPLICATION_VERSION_NAME = "application_version_name";
    public static final String KEY_FIREBASE_INSTALLATION_ID = "firebase_installation_id";
    public static final String KEY_IN_APP_UPDATE_INVOCATION_COUNT = "in_app_update_invocation_count";
    public static final String KEY_DEVICE_ID_EMPTY_COUNTER = "device_id_empty_counter";
    public static final String KEY_ACTION_BAR_HEIGHT = "support_action_bar_height";
    /**
     * Written by StartUpManager from the "AggregateApp" entry of Config.plist.
     */
    public static final String KEY_AGGREGATE_APP = GymConstants.aggregateApp;

    // Keys of USER_PREFERENCES
    public static final String KEY_SELECTED_GYM_ID = "selected_gym_id";
    public static final String KEY_LAST_SELECTED_GYM_ID = "last_selected_gym_id";
    /**
     * These keys are built from GymConstants names, so renaming one of those constants changes the
     * stored key, and values saved under the old key are no longer found.
     */
    public static final String KEY_CURRENT_CHAIN_ID = "current_" + GymConstants.CHAIN_ID;
    public static final String KEY_CURRENT_CHAIN_NAME = "current_" + GymConstants.CHAIN_NAME;
    public static final String KEY_PREVIOUS_CHAIN_NAME = "previous_" + GymConstants.CHAIN_NAME;
    public static final String KEY_SELECTED_EVENT_ID = "selected_event_id";
    /**
     * The key has the same name as the plist setting that GymConfig reads, but it lives in the
     * user file and is a separate value.
     */
    public static final String KEY_DEFAULT_SCREEN = GymConstants.DEFAULT_SCREEN;
    public static final String KEY_MY_SCHEDULE_OBJECTS = "my_schedule_objects";
    public static final String KEY_REFRESH_FAVORITES = GymConstants.INTENT_REFRESH_FAVORITES;
    public static final String KEY_NEW_NOTIFICATION_EXISTS = "new_notification_exists";
    public static final String KEY_AUTO_RECOVERY_RETRY_COUNT = "auto_recovery_retry_count";
    /**
     * Per-gym keys: the prefix followed by the gym id.
     */
    public static final String KEY_PREFIX_AUTH_TOKEN = "auth_token_";
    public static final String KEY_PREFIX_EZFACILITY_USER_NAME = "ezfacility_user_name_";
    public static final String KEY_PREFIX_EZFACILITY_USER_PASSWORD = "ezfacility_user_password_";
    public static final String KEY_PREFIX_NOTIFICATIONS_COUNT = "notifications_count_";
    /**
     * The prefix followed by an alert type such as GymConstants.ALERT_TYPE_MY_BOOKINGS.
     */
    public static final String KEY_PREFIX_INFORMATION_ALERT = "information_alert_option_";
    /**
     * The prefix followed by the booking-system credentials "name|password"; the value is the set
     * of gym ids logged in with those credentials.
     */
    public static final String KEY_PREFIX_SHARED_CLIENT_LOCATIONS = "shared_client_locations_";

    // Entries of the My Schedule object
    public static final String MY_SCHEDULE_LOCATION_IDS = "location_ids";
    public static final String MY_SCHEDULE_INSTRUCTORS = "instructors";
    public static final String MY_SCHEDULE_EVENTS = "events";

    /**
     * These defaults read back while no version is stored. Android version codes are positive, so
     * -1 never equals a real build.
     */
    private static final int DEFAULT_VERSION_CODE = -1;
    private static final String DEFAULT_VERSION_NAME = "";
    private static final String NO_EVENT_SELECTED = "-1";

    private Preferences() {
    }

    /**
     * The platform returns the same SharedPreferences instance for a given file name, so opening
     * the file on every call does not reload it.
     */
    private static SharedPreferences getAppPreferences(Context context) {
        return context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getUserPreferences(Context context) {
        // The QA flag is read from the app file on every call, so each access to the user file
        // follows the current switch.
        return context.getSharedPreferences(getPreferenceNameBasedOnEnvironment(context, USER_PREFERENCES), Context.MODE_PRIVATE);
    }

    /**
     * @param baseName preference file name used in production
     * @return baseName in production, baseName + "_QA" while the QA setting is on
     */
    public static String getPreferenceNameBasedOnEnvironment(Context context, String baseName) {
        // Example: "migym_user_preferences" with QA on becomes "migym_user_preferences_QA".
        // APP_PREFERENCES never goes through this, so the flag itself does not move.
        return isCurrentDevelopmentSettingsInQA(context) ? baseName + QA_SUFFIX : baseName;
    }

    // Environment

    public static boolean isCurrentDevelopmentSettingsInQA(Context context) {
        return getAppPreferences(context).getBoolean(KEY_DEVELOPMENT_SETTING_IN_QA, false);
    }

    public static void setCurrentDevelopmentSettingInQA(Context context, boolean isQA) {
        // Switching moves no data. The other environment's file becomes active, and the one left
        // behind keeps its values until the switch flips back.
        getAppPreferences(context).edit().putBoolean(KEY_DEVELOPMENT_SETTING_IN_QA, isQA).apply();
    }

    /**
     * True when Config.plist describes an aggregate app (several chains in one app).
     */
    public static boolean isAggregateApp(Context context) {
        return getAppPreferences(context).getBoolean(KEY_AGGREGATE_APP, false);
    }

    public static void setAggregateApp(Context context, boolean isAggregateApp) {
        getAppPreferences(context).edit().putBoolean(KEY_AGGREGATE_APP, isAggregateApp).apply();
    }

    // Version data

    public static int getApplicationVersionCode(Context context) {
        return getAppPreferences(context).getInt(KEY_APPLICATION_VERSION_CODE, DEFAULT_VERSION_CODE);
    }

    public static void setApplicationVersionCode(Context context, int versionCode) {
        getAppPreferences(context).edit().putInt(KEY_APPLICATION_VERSION_CODE, versionCode).apply();
    }

    public static String getApplicationVersionName(Context context) {
        return getAppPreferences(context).getString(KEY_APPLICATION_VERSION_NAME, DEFAULT_VERSION_NAME);
    }

    public static void setApplicationVersionName(Context context, String versionName) {
        getAppPreferences(context).edit().putString(KEY_APPLICATION_VERSION_NAME, versionName).apply();
    }

    /**
     * Removes the stored version code and name, so both read as their defaults (-1 and "") until
     * VersionUtil stores the installed build again.
     */
    public static void resetApplicationVersionData(Context context) {
        // Both keys are removed in one editor, so they are applied together.
        getAppPreferences(context).edit()
                .remove(KEY_APPLICATION_VERSION_CODE)
                .remove(KEY_APPLICATION_VERSION_NAME)
                .apply();
    }

    // Device data

    public static String getFirebaseInstallationId(Context context) {
        return getAppPreferences(context).getString(KEY_FIREBASE_INSTALLATION_ID, "");
    }

    public static void saveFirebaseInstallationId(Context context, String installationId) {
        getAppPreferences(context).edit().putString(KEY_FIREBASE_INSTALLATION_ID, installationId).apply();
    }

    public static int getDeviceIdEmptyCounter(Context context) {
        return getAppPreferences(context).getInt(KEY_DEVICE_ID_EMPTY_COUNTER, 0);
    }

    public static void incrementDeviceIdEmptyLogCounter(Context context) {
        // Starts from 0 when nothing is stored, so the first call stores 1.
        getAppPreferences(context).edit().putInt(KEY_DEVICE_ID_EMPTY_COUNTER, getDeviceIdEmptyCounter(context) + 1).apply();
    }

    public static int getInAppUpdateInvocationCount(Context context) {
        return getAppPreferences(context).getInt(KEY_IN_APP_UPDATE_INVOCATION_COUNT, 0);
    }

    public static void incrementInAppUpdateInvocationCountInPreference(Context context) {
        getAppPreferences(context).edit().putInt(KEY_IN_APP_UPDATE_INVOCATION_COUNT, getInAppUpdateInvocationCount(context) + 1).apply();
    }

    public static void clearInAppUpdateInvocationCountInPreference(Context context) {
        // Removing the key returns the count to its default of 0.
        getAppPreferences(context).edit().remove(KEY_IN_APP_UPDATE_INVOCATION_COUNT).apply();
    }

    /**
     * @return the height stored by setActionBarHeight, or 0 when none is stored yet
     */
    public static int getSupportActionBarHeight(Context context) {
        return getAppPreferences(context).getInt(KEY_ACTION_BAR_HEIGHT, 0);
    }

    public static void setActionBarHeight(Context context, int height) {
        getAppPreferences(context).edit().putInt(KEY_ACTION_BAR_HEIGHT, height).apply();
    }

    // Gym and chain

    /**
     * @return the selected gym id, or "0" when no gym has been chosen
     */
    public static String getSelectedGymIDFromPreference(Context context) {
        // With no gym chosen, per-gym keys are built with "0", so the auth token is looked up
        // under "auth_token_0".
        return getUserPreferences(context).getString(KEY_SELECTED_GYM_ID, GymConstants.ZERO_STRING);
    }

    public static void setSelectedGymIDInPreference(Context context, String gymId) {
        getUserPreferences(context).edit().putString(KEY_SELECTED_GYM_ID, gymId).apply();
    }

    /**
     * @return the gym id chosen on the locations screen, or null when none was chosen yet
     */
    public static String getLastSelectedGymIDFromPreference(Context context) {
        // Null here, unlike the "0" returned for the selected gym, shows that no choice has been
        // made yet.
        return getUserPreferences(context).getString(KEY_LAST_SELECTED_GYM_ID, null);
    }

    public static void setLastSelectedGymIDToPreference(Context context, String gymId) {
        getUserPreferences(context).edit().putString(KEY_LAST_SELECTED_GYM_ID, gymId).apply();
    }

    public static String getCurrentChainIDFromPreference(Context context) {
        return getUserPreferences(context).getString(KEY_CURRENT_CHAIN_ID, "");
    }

    public static void saveCurrentChainIDToPreference(Context context, String chainId) {
        getUserPreferences(context).edit().putString(KEY_CURRENT_CHAIN_ID, chainId).apply();
    }

    public static String getCurrentChainName(Context context) {
        return getUserPreferences(context).getString(KEY_CURRENT_CHAIN_NAME, "");
    }

    public static void setCurrentChainName(Context context, String chainName) {
        getUserPreferences(context).edit().putString(KEY_CURRENT_CHAIN_NAME, chainName).apply();
    }

    public static String getPreviousChainNameFromPreference(Context context) {
        return getUserPreferences(context).getString(KEY_PREVIOUS_CHAIN_NAME, "");
    }

    public static void savePreviousChainNameToPreference(Context context, String chainName) {
        getUserPreferences(context).edit().putString(KEY_PREVIOUS_CHAIN_NAME, chainName).apply();
    }

    /**
     * @return the unique id of the event whose details are shown, or "-1" when none is selected
     */
    public static String getSelectedEventIDFromPreference(Context context) {
        return getUserPreferences(context).getString(KEY_SELECTED_EVENT_ID, NO_EVENT_SELECTED);
    }

    public static void setSelectedEventIdToPreference(Context context, String eventId) {
        getUserPreferences(context).edit().putString(KEY_SELECTED_EVENT_ID, eventId).apply();
    }

    /**
     * Stores the screen the user picked in settings. DefaultScreensUtil reads it back under
     * KEY_DEFAULT_SCREEN from the USER_PREFERENCES file.
     */
    public static void saveDefaultScreenToPreference(Context context, String screen) {
        getUserPreferences(context).edit().putString(KEY_DEFAULT_SCREEN, screen).apply();
    }

    /**
     * @return the screen saved by saveDefaultScreenToPreference, or null when none was saved
     */
    public static String getDefaultScreen(Context context) {
        // Null rather than "", so callers can tell "never saved" apart from a saved empty value.
        return getUserPreferences(context).getString(KEY_DEFAULT_SCREEN, null);
    }

    // Booking-system login. LoginUtil writes these values when the member logs in.

    /**
     * @return the booking-system auth token of the gym, or "" when the member is not logged in
     */
    public static String getAuthToken(Context context, String gymId) {
        // The key is the prefix plus the gym id, so gym "12" reads "auth_token_12". A null gymId
        // gives the key "auth_token_null".
        return getUserPreferences(context).getString(KEY_PREFIX_AUTH_TOKEN + gymId, "");
    }

    public static String getEZFacilityUserName(Context context, String gymId) {
        return getUserPreferences(context).getString(KEY_PREFIX_EZFACILITY_USER_NAME + gymId, "");
    }

    public static String getEZFacilityUserPassword(Context context, String gymId) {
        return getUserPreferences(context).getString(KEY_PREFIX_EZFACILITY_USER_PASSWORD + gymId, "");
    }

    /**
     * @param credentialsKey the booking-system user name and password joined as "name|password"
     * @return the ids of the gyms logged in with those credentials, empty when there are none
     */
    public static Collection<String> getSharedClientLocations(Context context, String credentialsKey) {
        // The set returned by getStringSet must not be modified, so a copy is returned that
        // callers may change freely.
        return new HashSet<>(getUserPreferences(context).getStringSet(KEY_PREFIX_SHARED_CLIENT_LOCATIONS + credentialsKey, new HashSet<>()));
    }

    /**
     * Forgets the booking-system user of one gym (user name, password and auth token), for example
     * after the booking system rejected the stored login. The gym also leaves the shared locations
     * of those credentials.
     */
    public static void clearEZFacilityUserFromPreference(String gymId, Context context) {
        // Builds the same "name|password" key the shared locations are stored under, and "|" when
        // nothing is stored. Both values are read in the argument list, before clearLoginData
        // runs.
        LoginUtil.clearLoginData(context, gymId, getEZFacilityUserName(context, gymId) + "|" + getEZFacilityUserPassword(context, gymId));
    }

    /**
     * @return 1 while a background re-login (LoginAutoRecoveryService) is pending, 0 otherwise
     */
    public static int getAutoRecoveryRetryCount(Context context) {
        return getUserPreferences(context).getInt(KEY_AUTO_RECOVERY_RETRY_COUNT, 0);
    }

    public static void setAutoRecoveryRetryCount(int count, Context context) {
        // Any int is stored as given. AutoRecoveryModeUtil treats every value other than 0 as a
        // pending re-login.
        getUserPreferences(context).edit().putInt(KEY_AUTO_RECOVERY_RETRY_COUNT, count).apply();
    }

    // Information alerts

    /**
     * @return GymConstants.SHOW_THE_INFORMATION_ALERT (0) until another option is stored for the
     * alert
     */
    public static int getCurrentInformationAlertOption(Context context, String alertKey) {
        return getUserPreferences(context).getInt(KEY_PREFIX_INFORMATION_ALERT + alertKey, GymConstants.SHOW_THE_INFORMATION_ALERT);
    }

    public static void setInformationAlertOption(Context context, String alertKey, int option) {
        // The option is stored as given and is not checked against the known options.
        getUserPreferences(context).edit().putInt(KEY_PREFIX_INFORMATION_ALERT + alertKey, option).apply();
    }

    // Notifications. The push handling writes these values when a notification arrives.

    public static boolean doesNewNotificationExist(Context context) {
        // This is one flag for all gyms, while the counts are kept per gym.
        return getUserPreferences(context).getBoolean(KEY_NEW_NOTIFICATION_EXISTS, false);
    }

    public static int getNotificationsCount(Context context, String gymId) {
        return getUserPreferences(context).getInt(KEY_PREFIX_NOTIFICATIONS_COUNT + gymId, 0);
    }

    /**
     * Stores how many notifications of the gym are unread and whether any is.
     */
    public static void setNotificationsCount(Context context, String gymId, int count) {
        // The flag and the count are applied together. Because the flag is shared, setting gym A
        // to 0 clears it even while gym B still has, say, 3 unread.
        getUserPreferences(context).edit()
                .putBoolean(KEY_NEW_NOTIFICATION_EXISTS, count > 0)
                .putInt(KEY_PREFIX_NOTIFICATIONS_COUNT + gymId, count)
                .apply();
    }

    // My Schedule (favorites)

    /**
     * Stores the favorite locations, instructors and classes as one JSON object.
     *
     * @param refreshFavorites true asks the favorites screen to load the favorite events again from
     *                         the API; false leaves a pending request as it is
     */
    public static void setMyScheduleObjects(Context context, List<String> locationIds, List<String> instructors, List<String> events, boolean refreshFavorites) {
        // The object is built fully before anything is written, so a failure leaves the stored
        // favorites as they were.
        JSONObject myScheduleObjects = new JSONObject();
        try {
            myScheduleObjects.put(MY_SCHEDULE_LOCATION_IDS, new JSONArray(locationIds));
            myScheduleObjects.put(MY_SCHEDULE_INSTRUCTORS, new JSONArray(instructors));
            myScheduleObjects.put(MY_SCHEDULE_EVENTS, new JSONArray(events));
        } catch (JSONException e) {
            // Returns without writing, so the refresh flag is not set either.
            FirebaseController.recordException(e);
            return;
        }

        SharedPreferences.Editor editor = getUserPreferences(context).edit()
                .putString(KEY_MY_SCHEDULE_OBJECTS, myScheduleObjects.toString());
        if (refreshFavorites) {
            editor.putBoolean(KEY_REFRESH_FAVORITES, true);
        }
        editor.apply();
    }

    public static boolean doesMyScheduleSettingsExist(Context context) {
        // This is true even when the stored JSON no longer parses, in which case
        // getMyScheduleObjects returns null.
        return getUserPreferences(context).contains(KEY_MY_SCHEDULE_OBJECTS);
    }

    /**
     * @return a map with a String[] under "location_ids", "instructors" and "events", or null when
     * no My Schedule settings are stored
     */
    public static Map getMyScheduleObjects(Context context) {
        String storedObjects = getUserPreferences(context).getString(KEY_MY_SCHEDULE_OBJECTS, null);
        if (storedObjects == null) {
            return null;
        }

        Map<String, String[]> myScheduleObjects = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(storedObjects);
            for (String key : new String[]{MY_SCHEDULE_LOCATION_IDS, MY_SCHEDULE_INSTRUCTORS, MY_SCHEDULE_EVENTS}) {
                // A missing array gives an empty String[], never null, so all three keys are
                // present in a successful result. Example: a stored {"events":["7"]} gives
                // location_ids [], instructors [] and events ["7"].
                JSONArray values = jsonObject.optJSONArray(key);
                String[] entries = new String[values != null ? values.length() : 0];
                for (int i = 0; i < entries.length; i++) {
                    // getString turns entries that are not strings into text, so the number 7
                    // reads as "7".
                    entries[i] = values.getString(i);
                }
                myScheduleObjects.put(key, entries);
            }
        } catch (JSONException e) {
            FirebaseController.recordException(e);
            // Any parse failure drops the whole result, and no partial lists are returned.
            return null;
        }
        return myScheduleObjects;
    }

    public static boolean isRefreshFavorites(Context context) {
        return getUserPreferences(context).getBoolean(KEY_REFRESH_FAVORITES, false);
    }

    public static void setRefreshFavorites(boolean refreshFavorites, Context context) {
        getUserPreferences(context).edit().putBoolean(KEY_REFRESH_FAVORITES, refreshFavorites).apply();
    }
}
