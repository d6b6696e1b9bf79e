package com.syterel.com.android.migym.util.color.util;

import com.syterel.com.android.migym.data.business.GymConfig;

/**
 * Steps for adding the color scheme for the client.
 * Step 1: Add the clientChainName with "final static String CHAIN_NAME_CONSTANT = "CHAIN_NAME";"
 * Step 2: Add the "isClientUsingCHAIN_NAME_CONSTANT()" with similar to the below methods from example isCrosbyWellnessApp.
 * Step 3: Add the client info in GymConfig ApiUrlManager.configureGymWebsite method .
 * Step 4: Update the Methods in schemes to check for your address in the static function is clientUsingCHAIN_NAME_CONSTANT and add the method schemes you require
 * Eg:
 *          public static int getTextColor() {
 *         if (ColorSchemeUtil.isCrosbyWellnessApp()) {
 *             return MiGymColorUtil.getBackgroundColorAsTextColorWithOverrideEnabled();
 *         } else {
 *             return GymConfig.getInstance().getThemeTextColor();
 *         }
 *     }
 */
public class ColorSchemeUtil {

    /**
     * Matched with exact, case-sensitive equals. The YMCA_Chicago check in MiGymColorUtil ignores
     * case and trims instead.
     */
    final static String CROSBY_WELLNESS_CENTER = "Crosby_Wellness_Center";

    /**
     * A null chain name returns false instead of throwing.
     */
    public static boolean isCrosbyWellnessApp() {
        String currentChainName = GymConfig.getInstance().getCurrentChainName();
        return currentChainName != null
                && currentChainName.equals(CROSBY_WELLNESS_CENTER);
    }
}
