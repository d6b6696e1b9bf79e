/*
 * Forwards whatever its PromotionsDAO reports to this service's own observers. A call to
 * getPromotionsDataFromAPI starts the DAO's fetch, and the inner handler relays the result once.
 * The handler then removes every observer of this service, so callers must register again before
 * each fetch.
 */
package com.syterel.com.android.migym.features.promotions.service;

import android.content.Context;

import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.features.promotions.dao.PromotionsDAO;

import java.util.Observable;
import java.util.Observer;

/**
 * Relays the result of PromotionsDAO to this service's own observers once the announcements are
 * stored; they are read back from MiGymRepository.
 */
public class PromotionsService extends Observable {

    private final PromotionsDAO promotionsDAO;

    public PromotionsService(Context context, GymManager gymManager) {
        PromotionsServiceHandler handler = new PromotionsServiceHandler();
        promotionsDAO = new PromotionsDAO(context);
        if (promotionsDAO.countObservers() > 0) {
            promotionsDAO.deleteObservers();
        }
        promotionsDAO.addObserver(handler);
    }

    public void getPromotionsDataFromAPI(String gymId, boolean loadFromCache) {
        promotionsDAO.getPromotionsDataFromAPI(gymId, loadFromCache);
    }

    class PromotionsServiceHandler implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            // Observable.notifyObservers does nothing unless the changed flag is set, so the flag
            // is raised just before the relay.
            setChanged();
            notifyObservers(arg);
            clearChanged();
            // Runs on the outer PromotionsService, because the handler is not an Observable, so
            // each registration hears only one result.
            deleteObservers();
        }
    }
}
