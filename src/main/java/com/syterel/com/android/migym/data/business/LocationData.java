/*
 * A plain mutable holder with a getter and a setter for each field and no checks. The numbers read
 * 0 and the context and provider read null until they are set.
 */
package com.syterel.com.android.migym.data.business;

import android.content.Context;

/**
 * A location request or fix: the context and provider a request is made with, and the position,
 * accuracy and time of the fix the provider reports.
 */
public class LocationData {

    /**
     * Holds whatever Context is passed in, so a screen context stored here stays reachable for as
     * long as this object is.
     */
    private Context context;
    /**
     * Kept as the string given, with no check against the platform's provider names.
     */
    private String provider;
    private double latitude;
    private double longitude;
    private float accuracy;
    private long time;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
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

    /**
     * @return accuracy radius in metres
     */
    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    /**
     * @return time of the fix in milliseconds since the epoch
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
