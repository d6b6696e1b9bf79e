/*
 * Stand-in for com.google.android.play.core.install.InstallState (com.google.android.play:core
 * 1.x), which isn't served by any registry reachable here.
 */
package com.google.android.play.core.install;

/**
 * Declares only installStatus; Play Core also has installErrorCode and packageName.
 */
public abstract class InstallState {
    /** One of the InstallStatus values. */
    public abstract int installStatus();
}
