/*
 * Front for GetBookableServicesDAO that callers observe. The constructor hooks the inner handler
 * onto the DAO, getBookableServices starts the load, and the handler re-sends the raw response and
 * removes this object's observers. As the DAO drops its observers after one answer, this handler
 * among them, each instance relays a single load; the services themselves are read from the
 * repository.
 */
package com.syterel.com.android.migym.features.bookit.service;

import android.content.Context;

import com.syterel.com.android.migym.features.bookit.dao.GetBookableServicesDAO;

import java.util.Observable;
import java.util.Observer;

/**
 * Relays the result of GetBookableServicesDAO to this service's own observers once the services
 * are stored; they are read back from MiGymRepository.
 */
public class GetBookableServices extends Observable {

    private final GetBookableServicesDAO getBookableServicesDAO;

    public GetBookableServices(Context context, String gymId) {
        GetBookableServicesHandler handler = new GetBookableServicesHandler();
        getBookableServicesDAO = new GetBookableServicesDAO(context, gymId);
        if (getBookableServicesDAO.countObservers() > 0) {
            getBookableServicesDAO.deleteObservers();
        }
        getBookableServicesDAO.addObserver(handler);
    }

    public void getBookableServices() {
        getBookableServicesDAO.getBookableServices();
    }

    class GetBookableServicesHandler implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            // Observable only notifies after setChanged; the observers are removed right after, so
            // each hears one load.
            setChanged();
            notifyObservers(arg);
            clearChanged();
            deleteObservers();
        }
    }
}
