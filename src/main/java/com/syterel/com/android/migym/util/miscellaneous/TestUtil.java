/*
 * Detects Robolectric unit tests from the build fingerprint.
 */
package com.syterel.com.android.migym.util.miscellaneous;

import android.os.Build;

/**
 * Tells whether the app runs on the JVM test host (Robolectric) rather than on a device.
 */
public class TestUtil {

    private static final String ROBOLECTRIC_FINGERPRINT = "robolectric";

    private TestUtil() {
    }

    /**
     * Robolectric reports "robolectric" as the build fingerprint; a device never does.
     */
    public static boolean isRunningTest() {
        // The constant goes first, so a null fingerprint gives false instead of throwing.
        return ROBOLECTRIC_FINGERPRINT.equals(Build.FINGERPRINT);
    }
}
