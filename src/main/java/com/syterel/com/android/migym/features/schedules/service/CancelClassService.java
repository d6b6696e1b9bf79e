/*
 * Sends a cancellation for an event at a gym through CancelClassDAO and relays the result to this
 * service's observers, once per registration.
 */
package com.syterel.com.android.migym.features.schedules.service;

import android.content.Context;

import com.syterel.com.android.migym.features.schedules.dao.CancelClassDAO;

import java.util.Observable;
import java.util.Observer;

/**
 * Relays the CancelDetailsModel of CancelClassDAO to this service's own observers.
 */
public class CancelClassService extends Observable {

    private final CancelClassDAO cancelClassDAO;

    public CancelClassService(Context context) {
        CancelClassServiceHandler handler = new CancelClassServiceHandler();
        cancelClassDAO = new CancelClassDAO(context);
        // Leaves the inner handler as the DAO's only observer, so nothing else hears the DAO
        // directly.
        if (cancelClassDAO.countObservers() > 0) {
            cancelClassDAO.deleteObservers();
        }
        cancelClassDAO.addObserver(handler);
    }

    public void cancelClass(String eventId, String gymId) {
        cancelClassDAO.cancelClass(eventId, gymId);
    }

    class CancelClassServiceHandler implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            // Needed before notifyObservers, which skips delivery while the changed flag is clear.
            setChanged();
            notifyObservers(arg);
            clearChanged();
            deleteObservers();
        }
    }
}
