/*
 * Holds one process-wide Foreground object, created lazily under the class lock so that concurrent
 * first calls still share a single instance; the application argument is not stored.
 */
package com.syterel.com.android.migym.util.miscellaneous;

import android.app.Application;

/**
 * The single instance that MiGymApplication asks for at start.
 */
public class Foreground {

    private static Foreground instance;

    private Foreground() {
    }

    /**
     * Returns the instance, creating it on the first call.
     */
    public static synchronized Foreground get(Application application) {
        if (instance == null) {
            instance = new Foreground();
        }
        return instance;
    }
}
