/*
 * Resolves toolbar colors, treating -1 in the background and button getters as a request for a
 * default color.
 */
package com.syterel.com.android.migym.util.color.schemes.toolbar;

import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;

public class ToolbarColorScheme {

    /**
     * -1 is also the int value of opaque white (0xFFFFFFFF), so passing white here yields the
     * brand color.
     */
    public static int getBackgroundColor(int color) {
        return color == -1 ? MiGymColorUtil.brandColor() : color;
    }

    /**
     * The passed color is used only when the updated-modals flag is set; otherwise it is ignored.
     */
    public static int getTextColor(boolean isUpdatedToolbarModalsEnabled, int color) {
        return isUpdatedToolbarModalsEnabled ? color : MiGymColorUtil.getBackgroundColorAsTextColorWithOverrideEnabled();
    }

    public static int getButtonColor(int color) {
        return color == -1 ? MiGymColorUtil.getBackgroundColorAsTextColorWithOverrideEnabled() : color;
    }

    public static int getIconColor() {
        return MiGymColorUtil.getBackgroundColorAsTextColorWithOverrideEnabled();
    }
}
