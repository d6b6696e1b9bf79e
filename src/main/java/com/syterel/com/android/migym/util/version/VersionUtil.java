/*
 * Caches the app's version code and name in Preferences. The PackageManager is asked only when the
 * stored value still equals its default, -1 for the code and "" for the name, and each lookup
 * writes its result back. initialiseAppVersionData resets the stored data first and then runs both
 * lookups.
 */
package com.syterel.com.android.migym.util.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.util.firebase.FirebaseController;

public class VersionUtil {

    private static final int DEFAULT_VERSION_CODE = -1;

    private static final String DEFAULT_VERSION_NAME = "";

    public static int generateVersionCode(Context context) {
        int versionCode = Preferences.getApplicationVersionCode(context);
        // Example: a stored 42 is returned as is, while a stored -1 triggers the package lookup.
        if (versionCode == DEFAULT_VERSION_CODE) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo pInfo = pm.getPackageInfo(context.getPackageName(), 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // From API 28 the long code is cast to int, which keeps its low 32 bits.
                    versionCode = (int) pInfo.getLongVersionCode();
                } else {
                    versionCode = pInfo.versionCode;
                }

                Preferences.setApplicationVersionCode(context, versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                // If the package is not found, the code stays -1 and nothing is stored, so the
                // next call looks it up again.
                FirebaseController.recordException(e);
            }
        }

        return versionCode;
    }

    public static String generateVersionName(Context context) {
        String versionName = Preferences.getApplicationVersionName(context);
        if (versionName.equals(DEFAULT_VERSION_NAME)) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo pInfo = pm.getPackageInfo(context.getPackageName(), 0);
                versionName = pInfo.versionName;
                Preferences.setApplicationVersionName(context, versionName);
            } catch (PackageManager.NameNotFoundException e) {
                // On this failure "" is returned and nothing is stored, so the next call retries.
                e.printStackTrace();
            }
        }
        return versionName;
    }

    public static void initialiseAppVersionData(Context context) {
        //Persist application version information into preferences store.
        Preferences.resetApplicationVersionData(context);

        generateVersionCode(context);
        generateVersionName(context);
    }
}
