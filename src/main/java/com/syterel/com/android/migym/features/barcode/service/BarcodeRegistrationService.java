/*
 * Wraps BarcodeRegistrationDAO so callers observe the service instead of the DAO. The constructor
 * makes the inner handler the DAO's observer, registerBarcodeToServer passes straight through, and
 * the handler re-notifies with the same response object before removing this service's observers.
 * Because the DAO drops its observers after its first answer, this handler among them, one service
 * instance relays one registration only.
 */
package com.syterel.com.android.migym.features.barcode.service;

import android.content.Context;

import com.syterel.com.android.migym.features.barcode.dao.BarcodeRegistrationDAO;

import java.util.Observable;
import java.util.Observer;

/**
 * Relays the barcode registration response of BarcodeRegistrationDAO unchanged to this service's
 * own observers.
 */
public class BarcodeRegistrationService extends Observable {

    private final BarcodeRegistrationDAO barcodeRegistrationDAO;

    public BarcodeRegistrationService(Context context) {
        BarcodeRegistrationHandler handler = new BarcodeRegistrationHandler();
        barcodeRegistrationDAO = new BarcodeRegistrationDAO(context);
        if (barcodeRegistrationDAO.countObservers() > 0) {
            barcodeRegistrationDAO.deleteObservers();
        }
        barcodeRegistrationDAO.addObserver(handler);
    }

    public void registerBarcodeToServer(String barcode, String deviceId) {
        barcodeRegistrationDAO.registerBarcodeToServer(barcode, deviceId);
    }

    class BarcodeRegistrationHandler implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            // Observable only notifies after setChanged, and clearChanged resets the flag for the
            // next notice.
            setChanged();
            notifyObservers(arg);
            clearChanged();
            // Current observers hear one result; anyone needing a later one must observe a new
            // service.
            deleteObservers();
        }
    }
}
