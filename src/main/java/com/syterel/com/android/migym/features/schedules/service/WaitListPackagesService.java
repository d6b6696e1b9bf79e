/*
 * Relays waitlist package lookups from WaitlistPackagesDAO to this service's observers. The
 * constructor attaches an inner handler to a new DAO. getEZFacilityWaitListPackages passes the
 * event and gym ids to that DAO. Each report comes back through the handler, which casts it to
 * WaitListDetailsModel and notifies observers. Unlike EventsService, observers stay registered
 * across calls.
 */
package com.syterel.com.android.migym.features.schedules.service;

import android.content.Context;

import com.syterel.com.android.migym.features.schedules.dao.WaitlistPackagesDAO;
import com.syterel.com.android.migym.features.schedules.model.WaitListDetailsModel;

import java.util.Observable;
import java.util.Observer;

public class WaitListPackagesService extends Observable {

	private final WaitlistPackagesDAO waitlistPackagesDAO;

	public WaitListPackagesService(Context context) {
		WaitlistPackagesServiceHandler waitlistServiceHandler = new WaitlistPackagesServiceHandler();
		waitlistPackagesDAO = new WaitlistPackagesDAO(context);
		// Clears any observers the new DAO already holds, so only this handler receives its
		// reports.
		if (waitlistPackagesDAO.countObservers() > 0) {
			waitlistPackagesDAO.deleteObservers();
		}
		waitlistPackagesDAO.addObserver(waitlistServiceHandler);
	}

	public void getEZFacilityWaitListPackages(String eventId, String gymId) {
		waitlistPackagesDAO.getEZFacilityWaitListPackages(eventId, gymId);
	}

	class WaitlistPackagesServiceHandler implements Observer {

		@Override
		public void update(Observable observable, Object data) {
			// The cast throws ClassCastException if the DAO reports any other type, while a null
			// report passes through as null.
			WaitListDetailsModel model = (WaitListDetailsModel) data;
			setChanged();
			notifyObservers(model);
			clearChanged();
		}

	}

}
