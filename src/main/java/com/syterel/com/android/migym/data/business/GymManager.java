package com.syterel.com.android.migym.data.business;

import com.syterel.com.android.migym.constants.GymConstants;

/**
 * Process-wide state of the running app: the open screen, the drawer menu loaded from the
 * configuration and the device's last known position.
 */
public class GymManager {

    /**
     * The drawer menu features, in the order of menuStatusArray.
     */
    public static final String[] MENU_FEATURES = {
            GymConstants.SCHEDULES_ENABLED,
            GymConstants.MY_SCHEDULE_ENABLED,
            GymConstants.BOOKING_ENABLED,
            GymConstants.PROMOTION_ENABLED,
            GymConstants.BARCODE_ENABLED,
            GymConstants.YOUTUBE_ENABLED,
            GymConstants.BOOKIT_ENABLED,
            GymConstants.TRIAL_PASS_ENABLED,
            GymConstants.CONTACTS_HOURS_ENABLED,
            GymConstants.FEEDBACK_ENABLED,
            GymConstants.ADMIN_NOTIFICATION_ENABLED,
            GymConstants.NEWS_INFO_ENABLED,
            GymConstants.TELL_A_FRIEND_ENABLED,
            GymConstants.SETTING_SCHEDULE_HOME_ENABLED
    };

    /**
     * Fully qualified class name of the screen (or name of the fragment) shown last.
     */
    public static String currentOpenActivity = "";

    private static GymManager instance;

    /**
     * Whether each of MENU_FEATURES is on, set by StartUpManager when it reads the configuration.
     * Null until then, which tells the screens that the configuration has to be read again.
     */
    public boolean[] menuStatusArray;

    private double latitude;
    private double longitude;

    private GymManager() {
    }

    public static synchronized GymManager getInstance() {
        if (instance == null) {
            instance = new GymManager();
        }
        return instance;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
