/*
 * Drives a single background re-login after the server rejects the stored auth token.
 * haveToProcessAutoRecovery decides whether a response qualifies, processAutoRecoveryMode either
 * starts the re-login or gives up, and checkAutoRecoverySuccess clears the pending state on the
 * next good response. The only state the three share is the retry count in Preferences, kept in
 * the user file of the current environment. The order of these calls across requests is what
 * limits recovery to one attempt per rejection streak.
 */
package com.syterel.com.android.migym.api.util;

import android.content.Context;

import com.syterel.com.android.migym.api.manager.APIErrorManager;
import com.syterel.com.android.migym.api.service.LoginAutoRecoveryService;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.util.json.JsonController;

import org.json.JSONObject;

/**
 * Auto recovery of the booking-system login: when the server rejects the stored auth token and
 * the member's credentials are stored for the selected gym, the app logs in again once in the
 * background (LoginAutoRecoveryService, which sets the retry count to 1). A later successful
 * response resets the count; a second rejection while the count is still 1 ends the recovery, so
 * the stored login is cleared and the server's message is shown.
 */
public class AutoRecoveryModeUtil {

    /**
     * To prevent the creation of an instance of this class
     */
    private AutoRecoveryModeUtil() {
    }

    /**
     * @param context           Application Context
     * @param allowAutoRecovery false for requests that must not trigger a re-login (login itself)
     * @param json              the "error" object of the response, or its "result" object
     * @return true when the server rejected the auth token and credentials are stored to log in
     * again
     */
    public static boolean haveToProcessAutoRecovery(Context context, boolean allowAutoRecovery, JSONObject json) {
        // A request that opts out, a null context or a null json never qualifies, and no
        // preference is read for it.
        if (!allowAutoRecovery || context == null || json == null) {
            return false;
        }
        String errorCode = JsonController.getStringFromJson(json, APIErrorManager.API_ERROR_CODE);
        // With the constant on the left, a missing code cannot throw, because equalsIgnoreCase
        // returns false for null. Any case matches, so MG_INVALID_AUTH_TOKEN qualifies too.
        if (!APIErrorUtil.ERROR_CODE_INVALID_AUTH_TOKEN.equalsIgnoreCase(errorCode)) {
            return false;
        }
        // With no gym chosen, the id reads "0", and the user name is then looked up under "0".
        String gymId = Preferences.getSelectedGymIDFromPreference(context);
        String userName = Preferences.getEZFacilityUserName(context, gymId);
        // Only the user name is checked. An empty one, which is the default when nothing is
        // stored, means a re-login has no credentials to use.
        return userName != null && !userName.isEmpty();
    }

    /**
     * Starts the background re-login on the first rejection. When the re-login has already been
     * tried (retry count 1), recovery has failed: the count is reset, the stored login for the
     * selected gym is cleared and the error is shown.
     *
     * @param context   screen that made the request
     * @param apiResult the processed error response
     */
    public static void processAutoRecoveryMode(Context context, String apiResult) {
        // A count of 0 means no re-login is pending, so this is the first rejection. Any other
        // count, including values above 1, is treated as a failed retry.
        if (Preferences.getAutoRecoveryRetryCount(context) == 0) {
            // The service runs in the background, and per the class doc it sets the count to 1.
            // That count is what sends the next rejection to the else branch instead of starting a
            // second re-login.
            new LoginAutoRecoveryService(context).execute();
        } else {
            // The count is reset first, so after the member logs in again a later rejection can
            // again trigger one re-login.
            Preferences.setAutoRecoveryRetryCount(0, context);
            // Clears the credentials of the gym selected at this moment. haveToProcessAutoRecovery
            // then returns false for that gym until a new login stores a user name.
            Preferences.clearEZFacilityUserFromPreference(Preferences.getSelectedGymIDFromPreference(context), context);
            APIErrorManager.showAPIErrorMessage(context, apiResult, true, false);
        }
    }

    /**
     * Called for every response that needs no recovery: a pending recovery has then succeeded, so
     * the retry count goes back to 0.
     */
    public static void checkAutoRecoverySuccess(Context context) {
        // Reading the count first avoids writing the preference file on every successful response.
        if (context != null && Preferences.getAutoRecoveryRetryCount(context) > 0) {
            Preferences.setAutoRecoveryRetryCount(0, context);
        }
    }
}
