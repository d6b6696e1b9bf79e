/*
 * Wraps the platform LocationManager as an Observable. registerLocationManager subscribes this
 * object to one provider and adds an observer. Each onLocationChanged call converts the fix into a
 * LocationData and notifies every observer. unRegisterListener ends the updates and drops all
 * observers. getLastKnownLocation does not depend on registration and fetches its own
 * LocationManager. The context and locationManager fields are set by registration and used by the
 * later callbacks and by removal, so registration has to come first.
 */
package com.syterel.com.android.migym.util.gps.service;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.syterel.com.android.migym.data.business.LocationData;
import com.syterel.com.android.migym.util.firebase.FirebaseController;

import java.util.Observable;
import java.util.Observer;

/**
 * Location updates of one provider. Each fix the provider reports goes to the registered
 * observers as a LocationData. Without the location permission, or for a provider the device
 * doesn't have, nothing is reported and the exception is recorded.
 */
public class GPSLocationManager extends Observable implements LocationListener {

    /**
     * Null until registerLocationManager runs, which is why unRegisterListener checks it before
     * removing updates.
     */
    private LocationManager locationManager;
    /**
     * Attached to every LocationData sent out from onLocationChanged.
     */
    private Context context;

    /**
     * The last fix the provider knows, or null when it has none.
     */
    public LocationData getLastKnownLocation(String provider, Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                return toLocationData(location, context);
            }
        } catch (SecurityException | IllegalArgumentException e) {
            FirebaseController.recordException(e);
        }
        return null;
    }

    /**
     * Starts updates from the provider of the given location data, reported to the observer on
     * the main thread.
     */
    public void registerLocationManager(LocationData locationData, Observer observer) {
        context = locationData.getContext();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The observer is added before updates are requested, so it is in place for the first fix;
        // it also stays added if the request throws.
        addObserver(observer);
        try {
            // A minimum time and distance of zero ask for every fix the provider produces.
            locationManager.requestLocationUpdates(locationData.getProvider(), 0, 0, this, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            FirebaseController.recordException(e);
        }
    }

    /**
     * Stops the updates and forgets the observers.
     */
    public void unRegisterListener() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        deleteObservers();
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        // Observable notifies only after setChanged, so this call makes every fix reach the
        // observers.
        setChanged();
        notifyObservers(toLocationData(location, context));
    }

    /**
     * Copies the provider, coordinates, accuracy and fix time from the platform Location.
     */
    private static LocationData toLocationData(Location location, Context context) {
        LocationData locationData = new LocationData();
        locationData.setContext(context);
        locationData.setProvider(location.getProvider());
        locationData.setLatitude(location.getLatitude());
        locationData.setLongitude(location.getLongitude());
        locationData.setAccuracy(location.getAccuracy());
        locationData.setTime(location.getTime());
        return locationData;
    }
}
