/*
 * Stand-in for com.google.firebase.analytics.FirebaseAnalytics (com.google.firebase:firebase-analytics).
 * The library isn't served by any registry reachable here and Firebase's servers can't be
 * reached, so events are written to android.util.Log (tag "FirebaseAnalytics") instead of being
 * uploaded.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        // Event names and parameters are not checked here, unlike Firebase, which drops events
        // with invalid or reserved names.
        Log.i(TAG, "Event " + name + " " + params);
    }
}
