/*
 * Reads two strings from the private push_notification_preference shared preferences file; nothing
 * in this class writes them.
 */
package com.syterel.com.android.migym.util.amazonaws.mobile.push;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the push registration values (device token and SNS endpoint ARN) that are sent with every
 * API request. Both are empty strings while nothing has been stored.
 */
public class PushNotificationPreference {

    /**
     * The file and key names must match whatever writes these values; a mismatch makes both
     * getters return the empty default.
     */
    private static final String PREFERENCE_FILE_NAME = "push_notification_preference";
    private static final String KEY_DEVICE_TOKEN = "device_token";
    private static final String KEY_ARN_ENDPOINT_ID = "arn_endpoint_id";

    /**
     * To prevent the creation of an instance of this class
     */
    private PushNotificationPreference() {
    }

    private static SharedPreferences getPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app; the preferences object is looked up on every
        // call rather than kept.
        return context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getDeviceToken(Context context) {
        return getPreferences(context).getString(KEY_DEVICE_TOKEN, "");
    }

    public static String getARNEndpointID(Context context) {
        return getPreferences(context).getString(KEY_ARN_ENDPOINT_ID, "");
    }
}
