/*
 * Fetches the forgot-password details through ForgotPasswordDAO, which takes no arguments, and
 * forwards whatever it reports to this service's observers.
 */
package com.syterel.com.android.migym.features.schedules.service;

import android.content.Context;

import com.syterel.com.android.migym.features.schedules.dao.ForgotPasswordDAO;

import java.util.Observable;
import java.util.Observer;

/**
 * Relays the password and user name reset links of ForgotPasswordDAO to this service's own
 * observers.
 */
public class ForgotPasswordService extends Observable {

    private final ForgotPasswordDAO forgotPasswordDAO;

    /**
     * The handler is attached here, before getForgetPasswordDetails can start a request, and it
     * stays the DAO's only observer.
     */
    public ForgotPasswordService(Context context) {
        ForgotPasswordServiceHandler handler = new ForgotPasswordServiceHandler();
        forgotPasswordDAO = new ForgotPasswordDAO(context);
        if (forgotPasswordDAO.countObservers() > 0) {
            forgotPasswordDAO.deleteObservers();
        }
        forgotPasswordDAO.addObserver(handler);
    }

    public void getForgetPasswordDetails() {
        forgotPasswordDAO.getForgetPasswordDetails();
    }

    class ForgotPasswordServiceHandler implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            setChanged();
            notifyObservers(arg);
            clearChanged();
            // Each registration hears one result; observers are gone before a second request
            // answers.
            deleteObservers();
        }
    }
}
