/*
 * Wraps AddToWaitListDAO in a one-shot Observable. The constructor attaches an inner handler to
 * the DAO, and addToWaitList forwards the request. When the DAO reports, the handler passes the
 * same object to this service's observers and then drops them all, so observers must be added
 * before each call.
 */
package com.syterel.com.android.migym.features.schedules.service;

import android.content.Context;

import com.syterel.com.android.migym.features.schedules.dao.AddToWaitListDAO;

import java.util.Observable;
import java.util.Observer;

/**
 * Relays the WaitListDetailsModel of AddToWaitListDAO to this service's own observers.
 */
public class AddToWaitListService extends Observable {

    private final AddToWaitListDAO addToWaitListDAO;

    public AddToWaitListService(Context context) {
        AddToWaitListServiceHandler handler = new AddToWaitListServiceHandler();
        addToWaitListDAO = new AddToWaitListDAO(context);
        if (addToWaitListDAO.countObservers() > 0) {
            addToWaitListDAO.deleteObservers();
        }
        addToWaitListDAO.addObserver(handler);
    }

    public void addToWaitList(String eventId, String itemId, String gymId) {
        addToWaitListDAO.addToWaitList(eventId, itemId, gymId);
    }

    class AddToWaitListServiceHandler implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            // Observable.notifyObservers does nothing unless the changed flag is set first.
            setChanged();
            notifyObservers(arg);
            clearChanged();
            deleteObservers();
        }
    }
}
