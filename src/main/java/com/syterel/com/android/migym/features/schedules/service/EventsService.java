/*
 * Relays an event-list fetch from EventListDAO to this service's own observers. The constructor
 * builds the DAO and attaches an inner handler; getAllEventsfromAPI starts the fetch, and the
 * handler passes on whatever the DAO reports unchanged. Observers must be registered before the
 * DAO reports.
 */
package com.syterel.com.android.migym.features.schedules.service;

import android.content.Context;

import com.syterel.com.android.migym.features.schedules.dao.EventListDAO;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class EventsService extends Observable {

	private final EventListDAO eventResultListDAO;

	public EventsService(Context context, List<String> venueIds) {
		EventServiceHandler eventServiceHandler = new EventServiceHandler();
		eventResultListDAO = new EventListDAO(context, venueIds);
		if (eventResultListDAO.countObservers() > 0) {
			eventResultListDAO.deleteObservers();
		}
		eventResultListDAO.addObserver(eventServiceHandler);
	}

	public void getAllEventsfromAPI(List<String> gymIdsList, boolean showLoader) {
		eventResultListDAO.getAllEventsFromAPI(gymIdsList, showLoader);
	}

	class EventServiceHandler implements Observer {
		@Override
		public void update(Observable observable, Object data) {
			// Observable.notifyObservers does nothing unless the changed flag is set first.
			setChanged();
			notifyObservers(data);
			clearChanged();
			// Removes every listener after the first delivery, so a later fetch reaches no one
			// unless listeners are added again.
			deleteObservers();
		}
	}

}
