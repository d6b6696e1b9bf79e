/*
 * Writes and removes per-gym login entries in the environment-specific user SharedPreferences
 * file. Each gym has three keys made by appending the gym id to a prefix. Each credential pair has
 * one string set of gym ids, which saveLoginData adds to and clearLoginData removes from.
 */
package com.syterel.com.android.migym.util.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.syterel.com.android.migym.data.preference.Preferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the booking-system login of each gym in the user preferences: the auth token, the user
 * name and password, and the set of gyms logged in with the same credentials ("name|password").
 * Preferences.getAuthToken, getEZFacilityUserName, getEZFacilityUserPassword and
 * getSharedClientLocations read these values back.
 */
public class LoginUtil {

    /**
     * Must match the separator inside the credentials string that callers pass to clearLoginData,
     * or the shared set is not found.
     */
    private static final String CREDENTIALS_SEPARATOR = "|";

    private LoginUtil() {
    }

    private static SharedPreferences getUserPreferences(Context context) {
        // The file name depends on the environment, so logins made in different environments stay
        // in separate files.
        return context.getSharedPreferences(Preferences.getPreferenceNameBasedOnEnvironment(context, Preferences.USER_PREFERENCES), Context.MODE_PRIVATE);
    }

    /**
     * Stores a successful login for the gym and adds the gym to the locations that share the
     * credentials.
     */
    public static void saveLoginData(Context context, String gymId, String userName, String password, String authToken) {
        SharedPreferences preferences = getUserPreferences(context);
        // Example: the name "ann" and the password "pw" give the shared-locations prefix followed
        // by "ann|pw".
        String sharedLocationsKey = Preferences.KEY_PREFIX_SHARED_CLIENT_LOCATIONS + userName + CREDENTIALS_SEPARATOR + password;
        // The set that getStringSet returns must not be modified, so a copy is edited and then
        // written back.
        Set<String> sharedLocations = new HashSet<>(preferences.getStringSet(sharedLocationsKey, new HashSet<>()));
        sharedLocations.add(gymId);

        // apply updates the in-memory values at once and writes to disk asynchronously.
        preferences.edit()
                .putString(Preferences.KEY_PREFIX_AUTH_TOKEN + gymId, authToken)
                .putString(Preferences.KEY_PREFIX_EZFACILITY_USER_NAME + gymId, userName)
                .putString(Preferences.KEY_PREFIX_EZFACILITY_USER_PASSWORD + gymId, password)
                .putStringSet(sharedLocationsKey, sharedLocations)
                .apply();
    }

    /**
     * Removes the login of one gym and takes the gym out of the locations that share the
     * credentials. Once no gym is left, the shared entry itself is removed.
     *
     * @param userCredentialsToCheck the credentials of the login as "name|password"
     */
    public static void clearLoginData(Context context, String gymId, String userCredentialsToCheck) {
        SharedPreferences preferences = getUserPreferences(context);
        String sharedLocationsKey = Preferences.KEY_PREFIX_SHARED_CLIENT_LOCATIONS + userCredentialsToCheck;
        Set<String> sharedLocations = new HashSet<>(preferences.getStringSet(sharedLocationsKey, new HashSet<>()));
        // Removing a gym id that is not in the set changes nothing, but the gym's own three keys
        // are still removed.
        sharedLocations.remove(gymId);

        SharedPreferences.Editor editor = preferences.edit()
                .remove(Preferences.KEY_PREFIX_AUTH_TOKEN + gymId)
                .remove(Preferences.KEY_PREFIX_EZFACILITY_USER_NAME + gymId)
                .remove(Preferences.KEY_PREFIX_EZFACILITY_USER_PASSWORD + gymId);
        // Dropping an empty set means no key is kept for credentials that no gym uses.
        if (sharedLocations.isEmpty()) {
            editor.remove(sharedLocationsKey);
        } else {
            editor.putStringSet(sharedLocationsKey, sharedLocations);
        }
        editor.apply();
    }
}
