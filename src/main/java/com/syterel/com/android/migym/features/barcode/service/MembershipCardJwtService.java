/*
 * Wraps MembershipCardJwtDAO so callers observe the service instead of the DAO. The constructor
 * hooks the inner handler onto the DAO, getMembershipCardJwt passes the five card values through,
 * and the handler re-sends the JWTModel and then removes this service's observers. As the DAO
 * drops its observers, this handler included, after one answer, each instance relays a single
 * request.
 */
package com.syterel.com.android.migym.features.barcode.service;

import android.content.Context;

import com.syterel.com.android.migym.features.barcode.dao.MembershipCardJwtDAO;

import java.util.Observable;
import java.util.Observer;

/**
 * Relays the JWTModel of MembershipCardJwtDAO unchanged to this service's own observers.
 */
public class MembershipCardJwtService extends Observable {

    private final MembershipCardJwtDAO membershipCardJwtDAO;

    public MembershipCardJwtService(Context context) {
        MembershipCardJwtHandler handler = new MembershipCardJwtHandler();
        membershipCardJwtDAO = new MembershipCardJwtDAO(context);
        if (membershipCardJwtDAO.countObservers() > 0) {
            membershipCardJwtDAO.deleteObservers();
        }
        membershipCardJwtDAO.addObserver(handler);
    }

    public void getMembershipCardJwt(String gymId, String barcode, String barcodeText, String accountName, String accountId) {
        membershipCardJwtDAO.getMembershipCardJwtFromAPI(gymId, barcode, barcodeText, accountName, accountId);
    }

    class MembershipCardJwtHandler implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            // Observable only notifies after setChanged.
            setChanged();
            notifyObservers(arg);
            clearChanged();
            // Removing the observers makes this relay one-shot for those listening now.
            deleteObservers();
        }
    }
}
