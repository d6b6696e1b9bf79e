/*
 * Joins a screen to InternetConnectionChecker. Setup registers the screen and shows or hides its
 * banner at once, later changes arrive through the listener, and removal undoes the registration
 * using the checker that setup returned.
 */
package com.syterel.com.android.migym.util.network;

import android.view.View;

import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionChecker;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionListener;

/**
 * Static helpers that connect a screen's offline banner to the process-wide
 * InternetConnectionChecker.
 */
public class NetworkHelper {

    /**
     * To prevent the creation of an instance of this class
     */
    private NetworkHelper() {
    }

    /**
     * Registers the screen for connection changes and sets the banner for the current state.
     *
     * @param listener      activity or fragment that shows the banner
     * @param offlineBanner root view of the offline banner
     * @return the checker to hand back to removeInternetConnectionListener
     */
    public static InternetConnectionChecker setupInternetConnectionListener(InternetConnectionListener listener, View offlineBanner) {
        // This needs InternetConnectionChecker.init to have run; before that, getInstance returns
        // null and the next line fails.
        InternetConnectionChecker internetConnectionChecker = InternetConnectionChecker.getInstance();
        internetConnectionChecker.addInternetConnectionListener(listener);
        // The checker notifies only on changes, so the banner is set here for the state at the
        // moment of registration.
        showOrHideOfflineBanner(offlineBanner, internetConnectionChecker.isConnected());
        return internetConnectionChecker;
    }

    public static void removeInternetConnectionListener(InternetConnectionListener listener, InternetConnectionChecker internetConnectionChecker) {
        // Null is accepted, so a screen can call this even if setup never ran.
        if (internetConnectionChecker != null) {
            internetConnectionChecker.removeInternetConnectionListener(listener);
        }
    }

    /**
     * The banner is visible only while offline.
     */
    public static void showOrHideOfflineBanner(View offlineBanner, boolean isConnected) {
        // GONE rather than INVISIBLE, so the hidden banner takes up no space.
        offlineBanner.setVisibility(isConnected ? View.GONE : View.VISIBLE);
    }
}
