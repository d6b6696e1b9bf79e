/*
 * Keeps one shared instance with the last known position and the configuration-loaded marker, plus
 * a static name of the screen shown last. The fields are plain, and other classes read and write
 * them directly or through the accessors.
 */
package com.syterel.com.android.migym.data.business;

/**
 * Process-wide state of the running app: the open screen, whether the configuration has been
 * read and the device's last known position.
 */
public class GymManager {

    /**
     * Fully qualified class name of the screen (or name of the fragment) shown last.
     */
    public static String currentOpenActivity = "";

    private static GymManager instance;

    /**
     * Set by StartUpManager once it has read the configuration. Null until then, which tells the
     * screens that the configuration has to be read again.
     */
    public boolean[] menuStatusArray;

    /**
     * Both are 0.0 until a setter runs, and nothing here records whether a position has been set.
     */
    private double latitude;
    private double longitude;

    private GymManager() {
    }

    /**
     * Synchronized so that the first concurrent calls still produce one instance.
     */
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
