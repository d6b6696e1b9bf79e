/*
 * Stand-in for com.google.firebase.FirebaseApp (com.google.firebase:firebase-common). The Firebase
 * SDK isn't served by any registry reachable here and Firebase's servers can't be reached, so
 * this keeps only the local part: the default app and its application context, which the other
 * Firebase stand-ins use.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Returns the default app, creating it on the first call. A new Application object (as each
     * Robolectric test brings) gets a new default app, so a stale context is never kept.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (defaultApp == null || defaultApp.applicationContext != appContext) {
            defaultApp = new FirebaseApp(appContext);
        }
        return defaultApp;
    }

    /** The default app that initializeApp made (MiGymApplication makes it at start). */
    public static synchronized FirebaseApp getInstance() {
        // Before initializeApp this gives null, unlike Firebase, which throws
        // IllegalStateException.
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
