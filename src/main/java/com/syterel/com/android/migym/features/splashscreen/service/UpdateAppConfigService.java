/*
 * A thin wrapper over UpdateAppConfigDAO: getChainFeatureFromApi forwards the cache flag, and the
 * inner handler relays the DAO's single report to this service's observers before removing them.
 */
package com.syterel.com.android.migym.features.splashscreen.service;

import android.content.Context;

import com.syterel.com.android.migym.features.splashscreen.dao.UpdateAppConfigDAO;

import java.util.Observable;
import java.util.Observer;

/**
 * Relays the chain features result of UpdateAppConfigDAO to this service's own observers: the
 * response, or null when nothing new could be read.
 */
public class UpdateAppConfigService extends Observable {

    private final UpdateAppConfigDAO updateAppConfigDAO;

    public UpdateAppConfigService(Context context) {
        UpdateAppConfigServiceHandler handler = new UpdateAppConfigServiceHandler();
        updateAppConfigDAO = new UpdateAppConfigDAO(context);
        if (updateAppConfigDAO.countObservers() > 0) {
            updateAppConfigDAO.deleteObservers();
        }
        updateAppConfigDAO.addObserver(handler);
    }

    /**
     * Passing true lets the HTTP cache answer; the DAO starts the save task before this service is
     * told.
     */
    public void getChainFeatureFromApi(boolean loadFromCache) {
        updateAppConfigDAO.getChainFeatureFromApi(loadFromCache);
    }

    class UpdateAppConfigServiceHandler implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            setChanged();
            notifyObservers(arg);
            clearChanged();
            // After one relay the service has no observers left.
            deleteObservers();
        }
    }
}
