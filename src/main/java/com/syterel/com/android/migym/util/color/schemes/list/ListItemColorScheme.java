/*
 * Colors plain and selected list rows from GymConfig. Plain rows use the app background, the theme
 * text color for text, dividers and accessories, and the icon tint for icons. A selected row
 * switches to the theme secondary background. For the chain matched by ColorSchemeUtil, its text,
 * icon and accessory use the override-aware background-as-text color instead.
 */
package com.syterel.com.android.migym.util.color.schemes.list;

import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.util.color.util.ColorSchemeUtil;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;

public class ListItemColorScheme {
    public static int getBackgroundColor() {
        return MiGymColorUtil.getBackgroundColor();
    }

    public static int getHorizontalDividerColor() {
        return GymConfig.getInstance().getThemeTextColor();
    }

    public static int getTextColor() {
        return GymConfig.getInstance().getThemeTextColor();
    }

    public static int getIconColor() {
        return GymConfig.getInstance().getIconTintColor();
    }

    public static int getAccessoryColor() {
        return GymConfig.getInstance().getThemeTextColor();
    }

    public static int getSelectedViewBackgroundColor() {
        return GymConfig.getInstance().getThemeSecondaryColor();
    }

    public static int getSelectedViewTextColor() {
        if (ColorSchemeUtil.isCrosbyWellnessApp()) {
            return MiGymColorUtil.getBackgroundColorAsTextColorWithOverrideEnabled();
        } else {
            return GymConfig.getInstance().getThemeTextColor();
        }
    }

    /**
     * Outside that chain a selected icon keeps the same icon tint as a plain one, so only the row
     * background marks the selection.
     */
    public static int getSelectedViewIconColor() {
        if (ColorSchemeUtil.isCrosbyWellnessApp()) {
            return MiGymColorUtil.getBackgroundColorAsTextColorWithOverrideEnabled();
        } else {
            return GymConfig.getInstance().getIconTintColor();
        }
    }

    public static int getSelectedViewAccessoryColor() {
        if (ColorSchemeUtil.isCrosbyWellnessApp()) {
            return MiGymColorUtil.getBackgroundColorAsTextColorWithOverrideEnabled();
        } else {
            return GymConfig.getInstance().getThemeTextColor();
        }
    }
}
