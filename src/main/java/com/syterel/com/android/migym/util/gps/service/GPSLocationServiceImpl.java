/*
 * Finds the user's position from the GPS and network providers and reports it to an Observer.
 * getUserLocation registers listeners on two GPSLocationManager instances whose callbacks store
 * the newest fix in volatile fields. It then starts a thread that waits briefly, picks a fix,
 * writes its coordinates into the GymManager singleton and calls the observer with true or false.
 * A baseline fix read in the constructor is the fallback. Listeners are stopped through
 * unRegisterListeners, or removeLocationUpdates for GPS only.
 */
package com.syterel.com.android.migym.util.gps.service;

import android.content.Context;
import android.location.LocationManager;

import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.business.LocationData;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.gps.GPSUtilityAgent;
import com.syterel.com.android.migym.util.logs.LogUtil;
import com.syterel.com.android.migym.util.miscellaneous.Utilities;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

public class GPSLocationServiceImpl extends Observable implements GPSLocationService{

    /**
     * Written by the listener callbacks and read by the waiting thread, hence volatile; each holds
     * the latest fix from its provider, a later fix replacing an earlier one.
     */
    private volatile LocationData gpsLocation;
    private volatile LocationData ntwrkLocation;
    /**
     * Created anew in each getUserLocation call and read by the waiting thread, which is only
     * started after this is assigned.
     */
    private GPSUtilityAgent gpsUtilityAgent;
    private final LocationData lastKnownLocation;
    private final Context context;

    private final GPSLocationManager gpsLocationManager;
    private final GPSLocationManager networkLocationManager;

    public GPSLocationServiceImpl(LocationData locationData) {
        context = locationData.getContext();
        gpsLocationManager = new GPSLocationManager();
        networkLocationManager = new GPSLocationManager();
        // The baseline location is read once here and never refreshed, and every later request
        // compares fresh fixes against this snapshot. It is null when the device has no fix yet.
        lastKnownLocation = getLastKnownLocation(context);

    }

    @Override
    public LocationData getLastKnownLocation(Context context) {
        // A GPS fix wins whenever one exists, whatever its age or accuracy; otherwise the network
        // fix is returned, which may also be null.
        LocationData gpsLocation = gpsLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER, context);
        LocationData ntwrkLocation = networkLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER, context);
        if(gpsLocation!=null){
            return gpsLocation;
        }else{
            return ntwrkLocation;
        }
    }

    /**
     * Waits about half a second for the listeners to fill in fixes, then notifies the observer
     * exactly once. A fresh GPS fix is used first if GPS is still on and it beats the baseline
     * (any fix beats a missing one), then a fresh network fix, then the baseline itself. The
     * result is false only when there is neither a fresh fix nor a baseline.
     */
    private void createAndRunLocationThread(final Observer observer) {
        new Thread(){
            public void run() {
                // The wait runs on the new thread so the caller returns at once, and the finally
                // block ensures the observer is notified even if the wait throws.
                try{
                    synchronized(this){
                        LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(500));
                    }
                }catch(Exception e){
                    FirebaseController.recordException(e);
                    Thread.currentThread().interrupt();
                }finally {
                    // A fresh GPS fix counts only while the GPS provider is still enabled when the
                    // choice is made.
                    if (gpsLocation != null && gpsUtilityAgent.checkGpsStatus() &&
                            Utilities.isBetterLocation(gpsLocation, lastKnownLocation)) {
                        LogUtil.d("gpsLocation",  "returning gpsLocation");
                        setLocationGymManager(gpsLocation);
                        observer.update(GPSLocationServiceImpl.this, true);
                        // Delivered fixes are cleared; the network-only branch of getUserLocation
                        // does not reset these fields itself.
                        gpsLocation = null;
                    }else if (ntwrkLocation != null &&
                            Utilities.isBetterLocation(ntwrkLocation, lastKnownLocation)){
                        LogUtil.d("ntwrkLocation",  "returning ntwrkLocation");
                        setLocationGymManager(ntwrkLocation);
                        observer.update(GPSLocationServiceImpl.this, true);
                        ntwrkLocation = null;
                    }else if (lastKnownLocation != null){
                        LogUtil.d("last known location", "returning last location");
                        setLocationGymManager(lastKnownLocation);
                        observer.update(GPSLocationServiceImpl.this, true);
                    }else{
                        observer.update(GPSLocationServiceImpl.this, false);
                    }
                }
            }
        }.start();
    }
    @Override
    public void getUserLocation(LocationData locationData, Observer observer) {

        try {
            gpsUtilityAgent = new GPSUtilityAgent(context);

            // With GPS on, both stored fixes are reset and both providers registered; with GPS off
            // only the network provider is registered and the stored fields are left as they are.
            if (gpsUtilityAgent.checkGpsStatus()) {
                gpsLocation = null;
                ntwrkLocation = null;

                LocationData gpsLocationData = new LocationData();
                gpsLocationData.setContext(locationData.getContext());
                gpsLocationData.setProvider(LocationManager.GPS_PROVIDER);
                LocationData ntwrkLocationData = new LocationData();
                ntwrkLocationData.setContext(locationData.getContext());
                ntwrkLocationData.setProvider(LocationManager.NETWORK_PROVIDER);

                // Listeners are registered before the thread starts so fixes arriving during its
                // wait are picked up.
                registerManagerGPS(gpsLocationManager, gpsLocationData);
                registerManagerNtwrk(networkLocationManager, ntwrkLocationData);
                createAndRunLocationThread(observer);

            } else {
                LocationData ntwrkLocationData = new LocationData();
                ntwrkLocationData.setContext(locationData.getContext());
                ntwrkLocationData.setProvider(LocationManager.NETWORK_PROVIDER);

                registerManagerNtwrk(networkLocationManager, ntwrkLocationData);
                createAndRunLocationThread(observer);
            }

        } catch (Exception e) {
            FirebaseController.recordException(e);
        }
    }
    /**
     * Coordinates are stored in GymManager before the observer is called, so observers read the
     * position from there.
     */
    private void setLocationGymManager(LocationData locationData){
        GymManager gymManager = GymManager.getInstance();
        gymManager.setLatitude(locationData.getLatitude());
        gymManager.setLongitude(locationData.getLongitude());
    }

    private void registerManagerGPS(GPSLocationManager manager, LocationData locationData) {
        // The second callback argument is cast to LocationData and overwrites the field.
        manager.registerLocationManager(locationData, (o, o2) -> gpsLocation = (LocationData)o2);
    }

    private void registerManagerNtwrk(GPSLocationManager manager, LocationData locationData) {
        manager.registerLocationManager(locationData, (o,o2) -> ntwrkLocation = (LocationData)o2);
    }

    /**
     * Stops only the GPS listener; the network listener stays registered.
     */
    public void removeLocationUpdates() {
        if(gpsLocationManager!=null) {
            gpsLocationManager.unRegisterListener();
        }
    }

    @Override
    public void unRegisterListeners(){
        // Stops both listeners; a failure is recorded rather than thrown, and the network listener
        // is skipped if the GPS one throws.
        try{
            gpsLocationManager.unRegisterListener();
            networkLocationManager.unRegisterListener();
        }catch (Exception e){
            FirebaseController.recordException(e);
        }
    }
}
