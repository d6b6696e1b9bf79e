/*
 * Passes home tile results from a DAO on to this service's own observers. The constructor reads
 * the selected gym id from preferences, builds a DAO for that gym and makes an inner handler that
 * DAO's sole observer. getupdatedHomeTilesFromAPI starts the fetch. When the DAO reports, the
 * handler forwards its payload and then unregisters every observer of this service, so each
 * observer must be added again before a fetch if it is to hear the next result.
 */
package com.syterel.com.android.migym.features.home.service;

import android.content.Context;

import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.features.home.dao.GetHomeTilesFromAPIDAO;

import java.util.Observable;
import java.util.Observer;

public class GetHomeTilesFromAPIService extends Observable {

    private final GetHomeTilesFromAPIDAO getHomeTilesFromAPIDAO;

    public GetHomeTilesFromAPIService(final Context context, final GymManager gymManager) {
        final String gymID = Preferences.getSelectedGymIDFromPreference(context);
        final GetHomeTilesHandler getHomeTilesHandler = new GetHomeTilesHandler();
        this.getHomeTilesFromAPIDAO = new GetHomeTilesFromAPIDAO(context, gymID);

        // A freshly built DAO may already carry observers, so they are dropped to make the handler
        // the only receiver.
        if (this.getHomeTilesFromAPIDAO.countObservers() > 0) {
            this.getHomeTilesFromAPIDAO.deleteObservers();
        }

        this.getHomeTilesFromAPIDAO.addObserver(getHomeTilesHandler);
    }

    public void getupdatedHomeTilesFromAPI() {
        this.getHomeTilesFromAPIDAO.getUpdatedHomeTiles();
    }

    class GetHomeTilesHandler implements Observer {

        @Override
        public void update(Observable observable, Object o) {
            // Observable.notifyObservers does nothing unless the changed flag is set first.
            GetHomeTilesFromAPIService.this.setChanged();
            GetHomeTilesFromAPIService.this.notifyObservers(o);
            GetHomeTilesFromAPIService.this.clearChanged();
            GetHomeTilesFromAPIService.this.deleteObservers();
        }
    }
}
