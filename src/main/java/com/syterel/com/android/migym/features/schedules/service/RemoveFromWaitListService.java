/*
 * Takes an event off the member's waitlist at a gym through RemoveFromWaitListDAO and passes the
 * DAO's result to this service's observers. The constructor hooks an inner handler to the DAO. The
 * handler forwards each result and then removes all of the service's observers, so registration
 * has to come before every removeFromWaitList call.
 */
package com.syterel.com.android.migym.features.schedules.service;

import android.content.Context;

import com.syterel.com.android.migym.features.schedules.dao.RemoveFromWaitListDAO;

import java.util.Observable;
import java.util.Observer;

/**
 * Relays the WaitListDetailsModel of RemoveFromWaitListDAO to this service's own observers.
 */
public class RemoveFromWaitListService extends Observable {

    private final RemoveFromWaitListDAO removeFromWaitListDAO;

    public RemoveFromWaitListService(Context context) {
        RemoveFromWaitListServiceHandler handler = new RemoveFromWaitListServiceHandler();
        removeFromWaitListDAO = new RemoveFromWaitListDAO(context);
        // Ensures the handler is the DAO's only listener.
        if (removeFromWaitListDAO.countObservers() > 0) {
            removeFromWaitListDAO.deleteObservers();
        }
        removeFromWaitListDAO.addObserver(handler);
    }

    public void removeFromWaitList(String eventId, String gymId) {
        removeFromWaitListDAO.removeFromWaitList(eventId, gymId);
    }

    class RemoveFromWaitListServiceHandler implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            setChanged();
            notifyObservers(arg);
            clearChanged();
            deleteObservers();
        }
    }
}
