/*
 * Colors list section headers: the background is always the theme secondary color. Text, divider
 * and accessory colors share one rule: the chain matched by ColorSchemeUtil gets the
 * override-aware background-as-text color, and every other chain gets the theme text color.
 */
package com.syterel.com.android.migym.util.color.schemes.list;

import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.util.color.util.ColorSchemeUtil;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;

public class HeaderSectionColorScheme {

    public static int getBackgroundColor() {
        return GymConfig.getInstance().getThemeSecondaryColor();
    }

    /**
     * The chain check reads the current chain name on each call, so the branch follows whatever
     * configuration is active at that moment.
     */
    public static int getTextColor() {
        if (ColorSchemeUtil.isCrosbyWellnessApp()) {
            return MiGymColorUtil.getBackgroundColorAsTextColorWithOverrideEnabled();
        } else {
            return GymConfig.getInstance().getThemeTextColor();
        }
    }

    public static int getHorizontalDividerColor() {
        if (ColorSchemeUtil.isCrosbyWellnessApp()) {
            return MiGymColorUtil.getBackgroundColorAsTextColorWithOverrideEnabled();
        } else {
            return GymConfig.getInstance().getThemeTextColor();
        }
    }

    public static int getAccessoryColor() {
        if (ColorSchemeUtil.isCrosbyWellnessApp()) {
            return MiGymColorUtil.getBackgroundColorAsTextColorWithOverrideEnabled();
        } else {
            return GymConfig.getInstance().getThemeTextColor();
        }
    }
}
