package com.syterel.com.android.migym.features.barcode.service;

import android.content.Context;

import com.syterel.com.android.migym.features.barcode.dao.MemberProfileInfoDAO;

import java.util.Observable;
import java.util.Observer;

/**
 * Relays the DAO's profile result unchanged to this service's own observers.
 */
public class MemberProfileInfoService extends Observable {
    //Declarations
    private final MemberProfileInfoDAO memberProfileInfoDAO;

    public MemberProfileInfoService(Context context) {

        MemberProfileInfoHandler handler = new MemberProfileInfoHandler();

        memberProfileInfoDAO = new MemberProfileInfoDAO(context);
        if (memberProfileInfoDAO.countObservers() > 0) {
            memberProfileInfoDAO.deleteObservers();
        }

        // This handler is the only observer of the DAO created above, until its first result.
        memberProfileInfoDAO.addObserver(handler);
    }

    public void getMemberProfileDetails(String userAuthToken) {
        // The DAO drops its observers after each result, so a later fetch registers a handler again.
        if (memberProfileInfoDAO.countObservers() == 0) {
            memberProfileInfoDAO.addObserver(new MemberProfileInfoHandler());
        }
        memberProfileInfoDAO.getMemberProfileInfoFromAPI(userAuthToken);
    }

    class MemberProfileInfoHandler implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            // Forwards arg as received and then drops every observer, so each listener gets
            // exactly one result per registration.
            setChanged();
            notifyObservers(arg);
            clearChanged();
            deleteObservers();
        }
    }

}
