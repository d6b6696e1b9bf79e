/*
 * Logs the user out of a gym through LogoutDAO and relays the result to this service's observers.
 * The DAO is built with the gym ID and the credentials to check, and logoutUser passes the gym ID
 * again when it starts the call.
 */
package com.syterel.com.android.migym.features.schedules.service;

import android.content.Context;

import com.syterel.com.android.migym.features.schedules.dao.LogoutDAO;

import java.util.Observable;
import java.util.Observer;

/**
 * Relays the LoginModel of LogoutDAO (which clears the login on success) to this service's own
 * observers.
 */
public class LogoutService extends Observable {

    private final LogoutDAO logoutDAO;

    public LogoutService(Context context, String gymId, String userCredentialsToCheck) {
        LogoutServiceHandler handler = new LogoutServiceHandler();
        logoutDAO = new LogoutDAO(context, gymId, userCredentialsToCheck);
        if (logoutDAO.countObservers() > 0) {
            logoutDAO.deleteObservers();
        }
        logoutDAO.addObserver(handler);
    }

    public void logoutUser(String gymId) {
        logoutDAO.callLogoutAPI(gymId);
    }

    class LogoutServiceHandler implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            // Set first, since notifyObservers ignores calls made while the flag is clear.
            setChanged();
            notifyObservers(arg);
            clearChanged();
            deleteObservers();
        }
    }
}
