/*
 * Stand-in for com.flurry.android.FlurryAgent (com.flurry.android:analytics). The library isn't
 * served by any registry reachable here and Flurry's servers can't be reached, so sessions and
 * events are written to android.util.Log (tag "FlurryAgent") instead of being uploaded. As in
 * Flurry, withLogEnabled/withLogLevel decide whether and at which priority that output appears;
 * nothing is written before build().
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    private static boolean logEnabled = false;
    private static int logLevel = Log.WARN;

    private FlurryAgent() {
    }

    public static void onStartSession(Context context) {
        log("Session started");
    }

    public static void onEndSession(Context context) {
        log("Session ended");
    }

    /**
     * Returns nothing here, unlike Flurry, whose logEvent returns a FlurryEventRecordStatus.
     */
    public static void logEvent(String eventId, Map<String, String> parameters) {
        log("Event " + eventId + " " + parameters);
    }

    private static synchronized void log(String message) {
        if (logEnabled) {
            Log.println(logLevel, TAG, message);
        }
    }

    public static class Builder {
        private boolean logEnabled = false;
        private int logLevel = Log.WARN;

        public Builder withDataSaleOptOut(boolean dataSaleOptOut) {
            // No data leaves the device here, so there is nothing to opt out of.
            return this;
        }

        public Builder withLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder withLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public void build(Context context, String apiKey) {
            synchronized (FlurryAgent.class) {
                FlurryAgent.logEnabled = logEnabled;
                FlurryAgent.logLevel = logLevel;
            }
            log("Agent built for API key " + apiKey);
        }
    }
}
