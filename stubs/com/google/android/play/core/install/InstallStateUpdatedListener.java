/*
 * Stand-in for com.google.android.play.core.install.InstallStateUpdatedListener
 * (com.google.android.play:core 1.x), which isn't served by any registry reachable here.
 */
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
