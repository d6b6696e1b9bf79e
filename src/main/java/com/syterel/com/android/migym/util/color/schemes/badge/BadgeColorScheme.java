/*
 * Supplies badge colors from the shared GymConfig: the background is the configured icon tint, and
 * the foreground is the app background color.
 */
package com.syterel.com.android.migym.util.color.schemes.badge;

import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;

public class BadgeColorScheme {

    public static int getBackgroundColor() {
        return GymConfig.getInstance().getIconTintColor();
    }

    public static int getForegroundColor() {
        return MiGymColorUtil.getBackgroundColor();
    }
}
