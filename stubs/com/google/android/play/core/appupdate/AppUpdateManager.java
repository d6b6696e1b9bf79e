/*
 * Stand-in for com.google.android.play.core.appupdate.AppUpdateManager (com.google.android.play:core
 * 1.x). The library isn't served by any registry reachable here and there is no Play Store to ask,
 * so it always answers that no update is available (UPDATE_NOT_AVAILABLE, install status UNKNOWN),
 * delivered to success listeners on the main looper as Play Core does. No update flow or install
 * ever runs, so a registered listener is never called.
 */
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

/**
 * Declared as a class here, whereas Play Core declares AppUpdateManager as an interface.
 */
public class AppUpdateManager {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    AppUpdateManager() {
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        AppUpdateInfo info = new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE, InstallStatus.UNKNOWN);
        return new Task<AppUpdateInfo>() {
            @Override
            public Task<AppUpdateInfo> addOnSuccessListener(OnSuccessListener<? super AppUpdateInfo> listener) {
                mainHandler.post(() -> listener.onSuccess(info));
                return this;
            }
        };
    }

    /** No install ever runs here, so there are no install states to report. */
    public void registerListener(InstallStateUpdatedListener listener) {
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
    }

    /** Nothing is ever downloaded here, so there is nothing to install. */
    public void completeUpdate() {
    }

    /** Without a store no flow can start; like Play Core when it cannot, this returns false. */
    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity,
            int requestCode) throws IntentSender.SendIntentException {
        return false;
    }
}
