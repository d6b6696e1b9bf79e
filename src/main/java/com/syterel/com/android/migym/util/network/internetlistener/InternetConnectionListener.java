/*
 * Callback to which InternetConnectionChecker sends the state it has just read, once for each
 * change of state.
 */
package com.syterel.com.android.migym.util.network.internetlistener;

/**
 * Implemented by screens that show the offline banner; called on the main thread when the
 * connection comes or goes.
 */
public interface InternetConnectionListener {

    void onInternetConnectionChanged(boolean isConnected);
}
