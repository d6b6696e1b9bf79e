/*
 * Front for GymContactInfoDAO that callers observe. The constructor makes the inner handler the
 * DAO's observer for the given gym, getGymContactInfo starts the DAO's load, and the handler
 * re-notifies with whatever argument the DAO sent. It then removes this service's observers, so
 * each of them hears one completion.
 */
package com.syterel.com.android.migym.features.contactus.service;

import android.content.Context;

import com.syterel.com.android.migym.features.contactus.dao.GymContactInfoDAO;

import java.util.Observable;
import java.util.Observer;

/**
 * Relays completion of GymContactInfoDAO to this service's own observers. The DAO sends no data:
 * the contact info is read back from MiGymRepository.
 */
public class GymContactInfoService extends Observable {

    private final GymContactInfoDAO gymContactInfoDAO;

    public GymContactInfoService(Context context, String gymId) {
        GymContactInfoServiceHandler handler = new GymContactInfoServiceHandler();
        gymContactInfoDAO = new GymContactInfoDAO(context, gymId);
        if (gymContactInfoDAO.countObservers() > 0) {
            gymContactInfoDAO.deleteObservers();
        }
        gymContactInfoDAO.addObserver(handler);
    }

    public void getGymContactInfo() {
        gymContactInfoDAO.getGymContactInfo();
    }

    class GymContactInfoServiceHandler implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            // Observable only notifies after setChanged; clearChanged and deleteObservers end this
            // relay for the current observers.
            setChanged();
            notifyObservers(arg);
            clearChanged();
            deleteObservers();
        }
    }
}
