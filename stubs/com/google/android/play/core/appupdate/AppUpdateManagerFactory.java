/*
 * Stand-in for com.google.android.play.core.appupdate.AppUpdateManagerFactory
 * (com.google.android.play:core 1.x), which isn't served by any registry reachable here.
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    /**
     * The context is ignored here; Play Core uses it to reach the Play Store.
     */
    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
