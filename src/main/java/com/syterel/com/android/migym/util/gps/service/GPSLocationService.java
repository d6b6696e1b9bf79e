package com.syterel.com.android.migym.util.gps.service;

import android.content.Context;

import com.syterel.com.android.migym.data.business.LocationData;

import java.util.Observer;

/**
 * Finds the user's location from the device's GPS and network providers.
 */
public interface GPSLocationService {

    /**
     * The last fix the device knows, or null when there is none.
     */
    LocationData getLastKnownLocation(Context context);

    /**
     * Requests a fresh location; the observer is told once with true when a location was found
     * (stored in GymManager) or false when there is none.
     */
    void getUserLocation(LocationData locationData, Observer observer);

    /**
     * Stops the location updates that getUserLocation started.
     */
    void unRegisterListeners();
}
