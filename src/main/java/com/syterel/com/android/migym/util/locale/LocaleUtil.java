/*
 * Reads the primary locale of a context's resource configuration.
 */
package com.syterel.com.android.migym.util.locale;

import android.content.Context;

import java.util.Locale;

public class LocaleUtil {

    private LocaleUtil() {
    }

    /**
     * @return the first locale of the context's configuration, i.e. the locale the app's resources
     * are shown in
     */
    public static Locale getLocale(Context context) {
        // getLocales needs API level 24 or later; index 0 is the highest-priority locale in the
        // list.
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}
