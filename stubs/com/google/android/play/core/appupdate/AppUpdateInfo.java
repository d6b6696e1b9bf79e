/*
 * Stand-in for com.google.android.play.core.appupdate.AppUpdateInfo (com.google.android.play:core
 * 1.x), which isn't served by any registry reachable here. AppUpdateManager creates it.
 */
package com.google.android.play.core.appupdate;

/**
 * Holds only two values; Play Core's isUpdateTypeAllowed and availableVersionCode are absent.
 */
public final class AppUpdateInfo {
    private final int updateAvailability;
    private final int installStatus;

    AppUpdateInfo(int updateAvailability, int installStatus) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
    }

    /** One of the UpdateAvailability values. */
    public int updateAvailability() {
        return updateAvailability;
    }

    /** One of the InstallStatus values. */
    public int installStatus() {
        return installStatus;
    }
}
