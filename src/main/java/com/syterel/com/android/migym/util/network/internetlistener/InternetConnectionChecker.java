/*
 * Keeps one app-wide checker built by init, which registers a ConnectivityManager callback for
 * networks with internet. Each availability or loss event is posted to the main thread. There,
 * onConnectionChanged reads the state again through CheckConnectivity and compares it with
 * lastKnownConnected, so listeners hear only about real transitions, once each.
 */
package com.syterel.com.android.migym.util.network.internetlistener;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import com.syterel.com.android.migym.util.network.CheckConnectivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the networks with internet for the whole app (set up by init from the Application) and
 * tells every registered listener on the main thread when the connection state changes.
 */
public class InternetConnectionChecker {

    private static InternetConnectionChecker instance;

    private final Context context;
    /**
     * The list is copy-on-write, so a listener may add or remove listeners while it is being
     * notified without breaking the loop.
     */
    private final List<InternetConnectionListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set in the constructor and afterwards written only by the runnables posted to the main
     * thread.
     */
    private boolean lastKnownConnected;

    private InternetConnectionChecker(Context context) {
        // The application context is kept, so the long-lived singleton does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
        this.lastKnownConnected = CheckConnectivity.internetOn(this.context);

        ConnectivityManager connectivityManager =
                (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkRequest networkRequest = new NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build();
            connectivityManager.registerNetworkCallback(networkRequest, new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    // Events for single networks do not map one to one onto the app's state:
                    // losing Wi-Fi while mobile data is up still reads as connected, and no
                    // notification is sent.
                    mainHandler.post(() -> onConnectionChanged());
                }

                @Override
                public void onLost(Network network) {
                    mainHandler.post(() -> onConnectionChanged());
                }
            });
        }
    }

    /**
     * Sets up the app-wide checker for the application context of the given context.
     */
    public static synchronized void init(Context context) {
        // Each call builds a new checker and replaces the old one; listeners added to the old
        // checker stay with it.
        instance = new InternetConnectionChecker(context);
    }

    /**
     * Null until init has run.
     */
    public static InternetConnectionChecker getInstance() {
        return instance;
    }

    public boolean isConnected() {
        return CheckConnectivity.internetOn(context);
    }

    public void addInternetConnectionListener(InternetConnectionListener listener) {
        // A listener registered twice still gets one notification per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeInternetConnectionListener(InternetConnectionListener listener) {
        listeners.remove(listener);
    }

    /**
     * Re-reads the state and notifies the listeners only when it differs from the last one seen.
     */
    private void onConnectionChanged() {
        boolean connected = isConnected();
        if (connected != lastKnownConnected) {
            lastKnownConnected = connected;
            for (InternetConnectionListener listener : listeners) {
                listener.onInternetConnectionChanged(connected);
            }
        }
    }
}
