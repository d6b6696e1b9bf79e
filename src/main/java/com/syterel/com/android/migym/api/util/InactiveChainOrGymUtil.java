/*
 * Blocks all further API traffic for the rest of the process once the server reports a deactivated
 * chain or gym. isGymOrChainInactive inspects a raw response, processInactiveGymChainMode records
 * the state and shows the alert, and isChainOrGymActive reports that state to the network layer.
 * The three share one static flag, which nothing here sets back to false.
 */
package com.syterel.com.android.migym.api.util;

import android.content.Context;

import com.syterel.com.android.migym.api.manager.APIErrorManager;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.json.JsonController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detects the server's answer that the chain or the gym has been deactivated. Once seen, no
 * further API request is started in this process (MiGymNetworkService asks isChainOrGymActive
 * first) and the server's message is shown.
 */
public class InactiveChainOrGymUtil {

    /**
     * The flag is static, so it lasts as long as the process does. Only a new process starts with
     * requests allowed again.
     */
    private static boolean chainOrGymInactive = false;

    /**
     * To prevent the creation of an instance of this class
     */
    private InactiveChainOrGymUtil() {
    }

    /**
     * False once an inactive chain or gym answer has been processed.
     */
    public static boolean isChainOrGymActive() {
        return !chainOrGymInactive;
    }

    /**
     * True when the response is an error whose code is mg_inactive_gym or mg_inactive_chain.
     * Anything that is not a JSON object, or has no "error" object, is not such an answer.
     */
    public static boolean isGymOrChainInactive(String apiResult) {
        // Null or empty responses count as ordinary answers and are not parsed.
        if (apiResult == null || apiResult.isEmpty()) {
            return false;
        }
        // A body that is not valid JSON raises JSONException and is treated as an ordinary answer,
        // not an inactive one.
        try {
            JSONObject jsonError = errorObject(apiResult);
            if (jsonError == null) {
                return false;
            }
            String errorCode = JsonController.getStringFromJson(jsonError, APIErrorManager.API_ERROR_CODE);
            // The comparison ignores case, and a missing code (null) matches neither constant.
            return APIErrorUtil.ERROR_CODE_INACTIVE_GYM.equalsIgnoreCase(errorCode)
                    || APIErrorUtil.ERROR_CODE_INACTIVE_CHAIN.equalsIgnoreCase(errorCode);
        } catch (JSONException jsonException) {
            return false;
        }
    }

    /**
     * Stops further requests and shows the server's message in an alert.
     *
     * @param context   screen that made the request
     * @param apiResult raw response that isGymOrChainInactive accepted
     */
    public static void processInactiveGymChainMode(Context context, String apiResult) {
        // The flag is set before the message is built, so requests stay blocked even if parsing
        // the message fails.
        chainOrGymInactive = true;
        try {
            // Only the raw string is passed in, so the response is parsed a second time to get its
            // error object.
            APIErrorManager.showAPIErrorMessage(context,
                    APIErrorManager.retrieveAPIErrorResponse(errorObject(apiResult)), true, false);
        } catch (JSONException jsonException) {
            // A parse failure only loses the alert; the block on requests stays in place.
            FirebaseController.recordException(jsonException);
        }
    }

    /**
     * The response's "error" object, or null when it has none.
     */
    private static JSONObject errorObject(String apiResult) throws JSONException {
        // The whole string is parsed first, and then its "error" entry is taken out. A parse
        // failure is passed on to the caller as JSONException.
        return JsonController.getJsonObjectFromObject(JsonController.getNewJsonObject(apiResult), APIErrorManager.API_ERROR);
    }
}
