/*
 * Stand-in for com.google.android.play.core.install.model.AppUpdateType
 * (com.google.android.play:core 1.x), which isn't served by any registry reachable here. The
 * values are Play Core's.
 */
package com.google.android.play.core.install.model;

public final class AppUpdateType {
    public static final int FLEXIBLE = 0;
    public static final int IMMEDIATE = 1;

    private AppUpdateType() {
    }
}
