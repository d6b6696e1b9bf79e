/*
 * Forwards debug, error and info messages to android.util.Log; the overloads differ only in where
 * the tag comes from.
 */
package com.syterel.com.android.migym.util.logs;

import android.content.Context;
import android.util.Log;

/**
 * Thin wrapper over android.util.Log. The tag is either given, or taken from the simple name of
 * the calling context or class.
 */
public class LogUtil {

    /**
     * Tag used when the context passed to d is null.
     */
    private static final String DEFAULT_TAG = "MiGym";

    private LogUtil() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * Callers pass WeakReference.get(), so the context may already be gone; the default tag is used
     * then.
     */
    public static void d(Context context, String message) {
        Log.d(context != null ? context.getClass().getSimpleName() : DEFAULT_TAG, message);
    }

    public static void d(Class<?> source, String message) {
        // Example: passing a class named GymActivity logs under the tag "GymActivity".
        Log.d(source.getSimpleName(), message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
