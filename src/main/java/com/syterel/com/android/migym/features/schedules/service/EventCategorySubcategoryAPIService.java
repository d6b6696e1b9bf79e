/*
 * Requests the event categories of a gym through EventCategorySubcategoryDAO and passes the DAO's
 * answer, untouched, to this service's observers. The inner handler is wired in the constructor.
 * After each delivery it removes every observer of the service, so callers add their observer and
 * then call getEventCategories each time.
 */
package com.syterel.com.android.migym.features.schedules.service;

import android.content.Context;

import com.syterel.com.android.migym.features.schedules.dao.EventCategorySubcategoryDAO;

import java.util.Observable;
import java.util.Observer;

/**
 * Relays the raw event categories response of EventCategorySubcategoryDAO to this service's own
 * observers.
 */
public class EventCategorySubcategoryAPIService extends Observable {

    private final EventCategorySubcategoryDAO eventCategorySubcategoryDAO;

    public EventCategorySubcategoryAPIService(Context context) {
        EventCategorySubcategoryHandler handler = new EventCategorySubcategoryHandler();
        eventCategorySubcategoryDAO = new EventCategorySubcategoryDAO(context);
        if (eventCategorySubcategoryDAO.countObservers() > 0) {
            eventCategorySubcategoryDAO.deleteObservers();
        }
        eventCategorySubcategoryDAO.addObserver(handler);
    }

    public void getEventCategories(String gymId) {
        eventCategorySubcategoryDAO.getEventCategories(gymId);
    }

    class EventCategorySubcategoryHandler implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            // Without this the changed flag is clear and notifyObservers returns without calling
            // anyone.
            setChanged();
            notifyObservers(arg);
            clearChanged();
            deleteObservers();
        }
    }
}
