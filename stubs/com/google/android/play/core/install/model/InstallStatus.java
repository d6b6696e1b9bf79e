/*
 * Stand-in for com.google.android.play.core.install.model.InstallStatus
 * (com.google.android.play:core 1.x), which isn't served by any registry reachable here. The
 * values are Play Core's.
 */
package com.google.android.play.core.install.model;

/**
 * Only two of Play Core's statuses are defined; others such as DOWNLOADING and INSTALLED are
 * absent.
 */
public final class InstallStatus {
    public static final int UNKNOWN = 0;
    public static final int DOWNLOADED = 11;

    private InstallStatus() {
    }
}
