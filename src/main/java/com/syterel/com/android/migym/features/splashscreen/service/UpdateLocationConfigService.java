/*
 * Fetches the location features for one gym result ID through UpdateLocationConfigDAO and forwards
 * the DAO's answer to this service's observers. The ID is fixed at construction, so a different
 * location needs a new service, while the push flag travels with each request.
 */
package com.syterel.com.android.migym.features.splashscreen.service;

import android.content.Context;

import com.syterel.com.android.migym.features.splashscreen.dao.UpdateLocationConfigDAO;

import java.util.Observable;
import java.util.Observer;

/**
 * Relays the location features response of UpdateLocationConfigDAO unchanged to this service's
 * own observers.
 */
public class UpdateLocationConfigService extends Observable {

    private final UpdateLocationConfigDAO updateLocationConfigDAO;

    public UpdateLocationConfigService(Context context, String gymResultID) {
        UpdateLocationConfigServiceHandler handler = new UpdateLocationConfigServiceHandler();
        updateLocationConfigDAO = new UpdateLocationConfigDAO(context, gymResultID);
        if (updateLocationConfigDAO.countObservers() > 0) {
            updateLocationConfigDAO.deleteObservers();
        }
        updateLocationConfigDAO.addObserver(handler);
    }

    public void getUpdatedLocationConfigFromAPI(boolean isFromPush) {
        // isFromPush is passed through untouched; its effect lies in the DAO.
        updateLocationConfigDAO.getUpdatedLocationConfigFromAPI(isFromPush);
    }

    class UpdateLocationConfigServiceHandler implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            setChanged();
            notifyObservers(arg);
            clearChanged();
            // Observers are dropped after each forward, so add one before every request.
            deleteObservers();
        }
    }
}
