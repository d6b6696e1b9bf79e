/*
 * Turns three string-keyed layers of settings into typed answers for the app: flags, strings and
 * colors. Every getter goes through getValue, which checks location features, then chain features,
 * then plist settings, and takes the first non-null value. Flags are then read by isTrue, and
 * colors are parsed by getColor with chains of fallbacks. Nothing is cached, so replacing a layer
 * changes every later answer at once. A few plain fields (current chain, single-gym flag, time
 * filter, share message) are kept beside the layers and are not read through them.
 */
package com.syterel.com.android.migym.data.business;

import android.graphics.Color;
import android.text.TextUtils;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The configuration of the running app: branding, colors and the features the chain and the
 * selected location switch on. Values come in three layers, read in this order:
 * <ol>
 *     <li>the location features of the selected gym (API "location/schedule"),</li>
 *     <li>the chain features (API "chain_features"),</li>
 *     <li>the settings of Config.plist, which ship with the app.</li>
 * </ol>
 * The first layer holding a key gives its value. XMLPropertyListConfiguration fills the plist
 * layer and StartUpManager the two feature layers, each with the values as strings.
 */
public class GymConfig {

    // Config.plist keys that GymConstants does not name
    public static final String BRAND_ID = "brand_id";
    public static final String BRAND_NAME = "brand_name";

    /**
     * Values are trimmed and compared without case, so " Yes " and "TRUE" count as true. Anything
     * else, such as "on" or "0", is false.
     */
    private static final String[] TRUE_VALUES = {"true", "yes", "1"};

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static GymConfig instance;

    // Each layer is replaced as a whole, so readers on other threads always see a complete map.
    private volatile Map<String, String> plistSettings = new HashMap<>();
    /**
     * Because the layers start as empty maps, getValue works before any setter runs and returns
     * null for every key.
     */
    private volatile Map<String, String> chainFeatures = new HashMap<>();
    private volatile Map<String, String> locationFeatures = new HashMap<>();

    /**
     * This field is not read from the layers. It is filled from the plist only while it is empty,
     * or set directly by currentChainName.
     */
    private String currentChainName;
    private boolean onlyOneGym;
    private boolean isTimeFilterON;
    private String shareMessage;

    private GymConfig() {
    }

    /**
     * Synchronized so that two threads calling it for the first time cannot create two instances.
     */
    public static synchronized GymConfig getInstance() {
        if (instance == null) {
            instance = new GymConfig();
        }
        return instance;
    }

    /**
     * Replaces the plist layer. The current chain name is taken from the plist only while none is
     * set, so a chain chosen later (aggregate apps, pushes) is kept.
     */
    public void setPlistSettings(Map<String, String> settings) {
        // The copy keeps later changes to the caller's map out of the lookup, and a null map
        // throws NullPointerException. The copy is assigned in one write, so readers see either
        // the old layer or the new one.
        plistSettings = new HashMap<>(settings);
        // isEmpty treats null and "" the same. If the plist gives "" or has no chain name, the
        // field stays unset and the next plist load can still fill it.
        if (TextUtils.isEmpty(currentChainName)) {
            currentChainName = plistSettings.get(GymConstants.CHAIN_NAME);
        }
    }

    public void setChainFeatures(Map<String, String> features) {
        chainFeatures = new HashMap<>(features);
    }

    public void setLocationFeatures(Map<String, String> features) {
        locationFeatures = new HashMap<>(features);
    }

    /**
     * HashMap.get returns null both for a missing key and for a stored null, so either case falls
     * through to the next layer. Example: location {}, chain {K: "false"}, plist {K: "true"} gives
     * "false", so the chain switches off what the plist switches on.
     */
    private String getValue(String key) {
        String value = locationFeatures.get(key);
        if (value == null) {
            value = chainFeatures.get(key);
        }
        if (value == null) {
            value = plistSettings.get(key);
        }
        return value;
    }

    /**
     * The default is used only when no layer holds the key. An empty string in a layer is returned
     * as it is.
     */
    private String getString(String key, String defaultValue) {
        String value = getValue(key);
        return value != null ? value : defaultValue;
    }

    /**
     * @return true when the value of the key reads "true", "yes" or "1" (any case)
     */
    public boolean isFeatureEnabled(String key) {
        // Example: location {K: "0"} with plist {K: "true"} gives false, because the location
        // value is found first and "0" is not a true value.
        return isTrue(getValue(key));
    }

    /**
     * True for "true", "yes" or "1", case and surrounding spaces ignored; false for null.
     */
    public static boolean isTrue(String value) {
        if (value == null) {
            return false;
        }
        for (String trueValue : TRUE_VALUES) {
            if (trueValue.equalsIgnoreCase(value.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Colors are given as "#RRGGBB", "#AARRGGBB", "rgb(r, g, b)" or "rgba(r, g, b, alpha)".
     *
     * @return the parsed color, or null when the key has no color
     */
    private Integer getColor(String key) {
        // A missing key and an empty value both give null here, which lets the callers fall back
        // to their defaults.
        String value = getValue(key);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        value = value.trim();
        try {
            // Color.parseColor accepts #RRGGBB and #AARRGGBB here. A value such as "#FFF" throws
            // IllegalArgumentException and ends as null.
            if (value.startsWith("#")) {
                return Color.parseColor(value);
            }
            // Any value starting with "rgb", which includes "rgba", is parsed by MiGymColorUtil.
            // What it accepts is decided there.
            if (value.startsWith("rgb")) {
                return MiGymColorUtil.getColorInArgbFormat(value);
            }
        } catch (IllegalArgumentException e) {
            // not a color; NumberFormatException is an IllegalArgumentException too
        }
        // This is reached by values that fail to parse and by values with neither prefix, so a
        // named color such as "red" also gives null.
        return null;
    }

    /**
     * Java evaluates the default before this call runs, so every fallback in a chain is computed
     * even when the key itself is set.
     */
    private int getColor(String key, int defaultColor) {
        Integer color = getColor(key);
        return color != null ? color : defaultColor;
    }

    // Chain and brand

    /**
     * @return the display name of the chain
     */
    public String getChainName() {
        return getValue(GymConstants.CHAIN_NAME);
    }

    public String getChain_ID() {
        return getValue(GymConstants.CHAIN_ID);
    }

    /**
     * @return the chain the app currently works with, as sent to the API
     */
    public String getCurrentChainName() {
        // Unlike getChainName, this does not read the layers, so a chain name in the feature
        // layers never changes it.
        return currentChainName;
    }

    /**
     * There is no empty check here. Passing null or "" lets the next setPlistSettings fill the
     * name from the plist again.
     */
    public void currentChainName(String chainName) {
        this.currentChainName = chainName;
    }

    public String getBrandID() {
        return getValue(BRAND_ID);
    }

    public String getBrandName() {
        return getValue(BRAND_NAME);
    }

    public boolean isOnlyOneGym() {
        return onlyOneGym;
    }

    public void setOnlyOneGym(boolean onlyOneGym) {
        this.onlyOneGym = onlyOneGym;
    }

    /**
     * @return true while the schedule screens filter the classes by the chosen times
     */
    public boolean isTimeFilterON() {
        return isTimeFilterON;
    }

    public void setIsTimeFilterON(boolean isTimeFilterON) {
        this.isTimeFilterON = isTimeFilterON;
    }

    /**
     * @return the check-in text that the screens share, set by BaseSherlockActivity for the
     * selected gym
     */
    public String getShareMessage() {
        return shareMessage;
    }

    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }

    public String getDefaultScreen() {
        return getString(GymConstants.DEFAULT_SCREEN, "");
    }

    public String getFlurryProductKey() {
        return getValue(GymConstants.FLURRY_PRODUCT_KEY_ANDROID);
    }

    public String getLogoTileTarget() {
        return getValue(GymConstants.LOGO_TILE_TARGET);
    }

    public String getCcFeedbackEmail() {
        return getString(GymConstants.CC_FEEDBACK_EMAIL, "");
    }

    public String getPrivacyPolicy() {
        return getValue(GymConstants.PRIVACY_POLICY);
    }

    // Colors

    public boolean isPrimaryColor() {
        // This is true only when the value parses. A value that is present but not a valid color
        // counts as not set.
        return getColor(GymConstants.THEME_PRIMARY_COLOR) != null;
    }

    public boolean isSecondaryColor() {
        return getColor(GymConstants.THEME_SECONDARY_COLOR) != null;
    }

    public boolean isTertiaryColor() {
        return getColor(GymConstants.THEME_TERTIARY_COLOR) != null;
    }

    /**
     * The theme colors fall back to the greys MiGymColorUtil uses when a theme color is not set.
     */
    public int getThemePrimaryColor() {
        // Color.rgb(48, 48, 48) is 0xFF303030 in ARGB.
        return getColor(GymConstants.THEME_PRIMARY_COLOR, Color.rgb(48, 48, 48));
    }

    public int getThemeSecondaryColor() {
        return getColor(GymConstants.THEME_SECONDARY_COLOR, Color.rgb(81, 81, 81));
    }

    public int getThemeTertiaryColor() {
        return getColor(GymConstants.THEME_TERTIARY_COLOR, Color.rgb(108, 108, 108));
    }

    public int getThemeTextColor() {
        return getColor(GymConstants.THEME_TEXT_COLOR, Color.WHITE);
    }

    /**
     * Falls back to the primary theme color.
     */
    public int getBrandColor() {
        // The fallback chain is brand color, then primary color, then 0xFF303030. With neither
        // color set, getBrandColor, getIconTintColor and getPrimaryButtonBackground all give
        // 0xFF303030.
        return getColor(GymConstants.BRAND_COLOR, getThemePrimaryColor());
    }

    /**
     * Falls back to the brand color.
     */
    public int getIconTintColor() {
        return getColor(GymConstants.ICON_TINT_COLOR, getBrandColor());
    }

    public int getPrimaryButtonBackground() {
        return getColor(GymConstants.PRIMARY_BUTTON_BACKGROUND, getBrandColor());
    }

    public int getPrimaryButtonForeground() {
        // The foregrounds fall back to the text color, which is white unless one is set.
        return getColor(GymConstants.PRIMARY_BUTTON_FOREGROUND, getThemeTextColor());
    }

    public int getSecondaryButtonBackground() {
        // The secondary button falls back to the secondary theme color, not to the brand color.
        return getColor(GymConstants.SECONDARY_BUTTON_BACKGROUND, getThemeSecondaryColor());
    }

    public int getSecondaryButtonForeground() {
        return getColor(GymConstants.SECONDARY_BUTTON_FOREGROUND, getThemeTextColor());
    }

    public boolean isTextColorOverridesDefaultStyles() {
        return isFeatureEnabled(GymConstants.TEXT_COLOR_OVERRIDES_DEFAULT_STYLES);
    }

    // Menu features

    public boolean isMyScheduleEnabled() {
        // Every menu flag is read through all three layers. A location can switch off a chain
        // feature, and a chain or location value can switch on one the plist leaves off.
        return isFeatureEnabled(GymConstants.MY_SCHEDULE_ENABLED);
    }

    public boolean isPromotionEnabled() {
        return isFeatureEnabled(GymConstants.PROMOTION_ENABLED);
    }

    public boolean isBarcode_enabled() {
        return isFeatureEnabled(GymConstants.BARCODE_ENABLED);
    }

    public boolean isAutomaticMembershipCardEnabled() {
        return isFeatureEnabled(GymConstants.AUTOMATIC_MEMBERSHIP_CARD_ENABLED);
    }

    public boolean isYoutubeEnabled() {
        return isFeatureEnabled(GymConstants.YOUTUBE_ENABLED);
    }

    public boolean isBookitEnabled() {
        return isFeatureEnabled(GymConstants.BOOKIT_ENABLED);
    }

    public boolean isTrialPassEnabled() {
        return isFeatureEnabled(GymConstants.TRIAL_PASS_ENABLED);
    }

    public boolean isContactHoursEnabled() {
        return isFeatureEnabled(GymConstants.CONTACTS_HOURS_ENABLED);
    }

    public boolean isFeedbackEnabled() {
        return isFeatureEnabled(GymConstants.FEEDBACK_ENABLED);
    }

    public boolean isFeedbackFlowEnabled() {
        return isFeatureEnabled(GymConstants.FEEDBACK_FLOW);
    }

    public boolean isAdminNotificationEnabled() {
        return isFeatureEnabled(GymConstants.ADMIN_NOTIFICATION_ENABLED);
    }

    public boolean isLoginFlowEnabledOnDownload() {
        return isFeatureEnabled(GymConstants.LOGIN_FLOW_ENABLED);
    }

    public boolean isNewsInfoEnabled() {
        return isFeatureEnabled(GymConstants.NEWS_INFO_ENABLED);
    }

    public boolean isTellAFriendEnabled() {
        return isFeatureEnabled(GymConstants.TELL_A_FRIEND_ENABLED);
    }

    public boolean isSettingScheduleHomeEnabled() {
        return isFeatureEnabled(GymConstants.SETTING_SCHEDULE_HOME_ENABLED);
    }

    public boolean isPrivacyPolicyEnabled() {
        return isFeatureEnabled(GymConstants.PRIVACY_POLICY_ENABLED);
    }

    public boolean isShowInstructorBio() {
        return isFeatureEnabled(GymConstants.SHOW_INSTRUCTOR_BIO);
    }

    // Location features

    public boolean isLocationFeatureSchedulesEnabled() {
        // These keys are also read through all three layers. When the location's feature list has
        // no entry, a chain or plist value applies.
        return isFeatureEnabled(GymConstants.SCHEDULES_ENABLED);
    }

    public boolean isLocationFeatureBookingEnabled() {
        return isFeatureEnabled(GymConstants.BOOKING_ENABLED);
    }

    public boolean isLocationFeatureCancellationEnabled() {
        return isFeatureEnabled(GymConstants.CANCELLATION_ENABLED);
    }

    public boolean isLocationFeatureWaitlistEnabled() {
        return isFeatureEnabled(GymConstants.WAITLIST_ENABLED);
    }

    public boolean isLocationFeatureLoginEnabled() {
        return isFeatureEnabled(GymConstants.LOGIN_ENABLED);
    }

    public boolean isLocationFeatureShowClassSlots() {
        return isFeatureEnabled(GymConstants.SHOW_CLASS_SLOTS);
    }

    /**
     * @return "time", "duration_hours" or "duration_minutes" (see DateTimeUtil.getEventDuration),
     * or "" when the location sets no end time style
     */
    public String getLocationFeatureEventEndTimeStyle() {
        return getString(GymConstants.EVENT_END_TIME_STYLE, "");
    }

    /**
     * The class duration is shown whenever the location sets an end time style.
     */
    public boolean isClassDurationEnabled() {
        // Any non-empty value turns the duration on, even one that is none of the three documented
        // styles.
        return !getLocationFeatureEventEndTimeStyle().isEmpty();
    }

    // Membership card in Google Wallet

    public String getBarcodeType() {
        // Gives "" when no layer holds the key, while the issuer and program getters below give
        // null.
        return getString(GymConstants.BARCODE_TYPE, "");
    }

    public String getLoyaltyIssuerId() {
        return getValue(GymConstants.ANDROID_PAY_ISSUER_ID);
    }

    public String getLoyaltyIssuerName() {
        return getValue(GymConstants.ANDROID_PAY_ISSUER_NAME);
    }

    public String getLoyaltyProgramName() {
        return getValue(GymConstants.ANDROID_PAY_PROGRAM_NAME);
    }

    public String getLoyaltyClassId() {
        return getValue(GymConstants.LOYALTY_CLASS_ID);
    }
}
