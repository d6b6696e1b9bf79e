/*
 * Runs a login for a user at a gym through LoginDAO and relays the resulting object to this
 * service's observers once. The credentials go to the DAO twice: when it is built, and again with
 * authenticateUser, together with whether to show progress.
 */
package com.syterel.com.android.migym.features.schedules.service;

import android.content.Context;

import com.syterel.com.android.migym.features.schedules.dao.LoginDAO;

import java.util.Observable;
import java.util.Observer;

/**
 * Relays the LoginModel of LoginDAO (which stores the login on success) to this service's own
 * observers.
 */
public class LoginService extends Observable {

    private final LoginDAO loginDAO;

    public LoginService(Context context, String userName, String password, String gymId) {
        LoginServiceHandler handler = new LoginServiceHandler();
        loginDAO = new LoginDAO(context, userName, password, gymId);
        if (loginDAO.countObservers() > 0) {
            loginDAO.deleteObservers();
        }
        loginDAO.addObserver(handler);
    }

    public void authenticateUser(String userName, String password, String gymId, boolean showProgressController) {
        loginDAO.callLoginAPI(userName, password, gymId, showProgressController);
    }

    class LoginServiceHandler implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            setChanged();
            notifyObservers(arg);
            clearChanged();
            // Clears every observer after one result, so a sign-in attempt must add its observer
            // before calling authenticateUser.
            deleteObservers();
        }
    }
}
