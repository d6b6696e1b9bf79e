/*
 * Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics
 * (com.google.firebase:firebase-crashlytics). The library isn't served by any registry reachable
 * here and Firebase's servers can't be reached, so crash logs and non-fatal exceptions are
 * written to android.util.Log (tag "FirebaseCrashlytics") instead of being reported.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * Only logs; unlike Firebase, the enabled flag is neither kept across launches nor applied to
     * collection.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        Log.i(TAG, "Crash collection " + (enabled ? "enabled" : "disabled"));
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "Non-fatal exception", throwable);
    }
}
