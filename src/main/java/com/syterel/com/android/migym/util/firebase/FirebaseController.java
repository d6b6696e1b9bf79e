package com.syterel.com.android.migym.util.firebase;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.util.amazonaws.mobile.push.PushNotificationPreference;
import com.syterel.com.android.migym.util.logs.LogUtil;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.installations.FirebaseInstallations;

/**
 * Used to control firebase Crashlytics, Analytics and Installations.
 */
public class FirebaseController {
    /**
     * Initializes the default app before the getInstance calls below. Crash collection is switched
     * on for every launch. The installation ID arrives asynchronously and is stored only on
     * success, so a failed fetch leaves any earlier stored ID in place.
     */
    public static void initializeFirebase(Context context){
            FirebaseApp.initializeApp(context);

            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

            FirebaseInstallations.getInstance().getId().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    LogUtil.d("Installations", "Installation ID: " + task.getResult());
                    Preferences.saveFirebaseInstallationId(context, task.getResult());
                } else {
                    LogUtil.e("Installations", "Unable to get Installation ID");
                }
            });

    }

    /**
     * The counter rises on every call, whether or not a token exists. An event is logged only when
     * the stored push token is empty and the counter is above 20. url must not be null.
     */
    public static void logToFirebaseIfDeviceIdEmpty(Context context, String url){

        // whenever the function is called, the counter would get increased
        Preferences.incrementDeviceIdEmptyLogCounter(context);

        int deviceIdEmptyLogCounter = Preferences.getDeviceIdEmptyCounter(context);
        boolean isDeviceTokenEmpty = PushNotificationPreference.getDeviceToken(context).isEmpty();

        // logging only when the local records have no token
        // and it has been empty more than 20 times
        if(isDeviceTokenEmpty && deviceIdEmptyLogCounter > 20){

            // Example: counter 21 and the base URL plus "gyms/5?x=1" give "21_gyms/5?x=1", which
            // is cut at "?" to "21_gyms/5". Results longer than 36 characters are cut to 34, so 35
            // or 36 characters stay whole.
            String issueFrom = deviceIdEmptyLogCounter + "_" + url.replace(ApiConstants.miGymApiBaseUrl, "");

            // Cutting off the parameters after ? in URL
            if(issueFrom.contains("?")){
                issueFrom = issueFrom.substring(0, issueFrom.indexOf("?"));
            }

            // Limiting the string length
            issueFrom = issueFrom.length() > 36 ? issueFrom.substring(0, 34) : issueFrom;

            // Replacing spaces between words with underscores
            issueFrom = issueFrom.replace(" ", "_");

            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            String osVersion = Build.VERSION.RELEASE;

            Bundle deviceIdBundle = new Bundle();
            deviceIdBundle.putString("Issue_From", issueFrom);
            deviceIdBundle.putString("Manufacturer", manufacturer);
            deviceIdBundle.putString("Model",model);
            deviceIdBundle.putString("OS_Version",osVersion);

            FirebaseAnalytics.getInstance(context).logEvent("Device_ID_empty", deviceIdBundle);

            // Records a non-fatal exception to get more insight on the device
            try {
                // Thrown and caught at once so that a real exception with a stack trace can be
                // recorded as non-fatal. issueFrom rides along as the cause message.
                throw new RuntimeException("Device_ID_Empty", new Throwable(issueFrom));
            } catch (Exception exception) {
                System.out.println("Device_ID_Empty "+ issueFrom);
                recordException(exception);
            }
        }
    }

    /**
     * Used to record the caught exception using firebase.
     * @param exception: caught exception
     */
    public static void recordException(Exception exception) {
        FirebaseCrashlytics.getInstance().recordException(exception);
    }

    /**
     * Crashlytics attaches these messages to the next crash or non-fatal report. They are not sent
     * on their own.
     */
    public static void recordLog(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }
}
