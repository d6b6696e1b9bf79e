/*
 * Answers whether the device is connected by asking ConnectivityManager for the active network.
 * The static internetOn does the work, and checkNow forwards to it for callers that hold an
 * instance.
 */
package com.syterel.com.android.migym.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device currently has a connected network.
 */
public class CheckConnectivity {

    /**
     * Instance form used by the API layer and some screens; same answer as internetOn.
     */
    public boolean checkNow(Context context) {
        return internetOn(context);
    }

    /**
     * True when the active network exists and is connected. A null context counts as offline.
     */
    public static boolean internetOn(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // With no active network, as in airplane mode, the call returns null and the answer is
        // false; a network that is still connecting does not count as connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
