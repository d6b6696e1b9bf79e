/*
 * Registers a membership-card barcode for this device with a POST and passes the server's answer
 * to whoever observes the DAO. registerBarcodeToServer builds the URL from the API template, the
 * barcode, the device id and the current chain name. It then starts a MiGymNetworkService whose
 * only observer is the inner handler. The handler forwards the response object unchanged and then
 * drops every observer, so one DAO delivers one result; observers must be added again before a
 * later call is heard.
 */
package com.syterel.com.android.migym.features.barcode.dao;

import android.content.Context;

import com.syterel.com.android.migym.api.service.MiGymNetworkService;
import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.util.logs.LogUtil;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

/**
 * Registers a membership card barcode for this device with the chain and passes the raw response
 * on to its observers once.
 */
public class BarcodeRegistrationDAO extends Observable {

    /**
     * Held weakly so a pending request does not keep a screen alive; get() may return null once
     * the context is gone, and that value is passed on as it is.
     */
    private final WeakReference<Context> context;
    private final BarcodeRegistrationDAOHandler barcodeRegistrationDAOHandler;

    public BarcodeRegistrationDAO(Context context) {
        this.context = new WeakReference<>(context);
        barcodeRegistrationDAOHandler = new BarcodeRegistrationDAOHandler();
    }

    /**
     * @param barcode  the card's barcode
     * @param deviceId the Firebase installation id of this device
     */
    public void registerBarcodeToServer(String barcode, String deviceId) {
        Context context = this.context.get();
        try {
            // The chain is read at call time, so a chain switch between two calls registers
            // against the new chain.
            String chainName = GymConfig.getInstance().getCurrentChainName();
            // Whitespace is removed from the whole URL, chain name included.
            String url = String.format(ApiConstants.miGymApiBaseUrl + ApiConstants.API_ADD_BARCODE,
                    barcode, deviceId, chainName).replaceAll("\\s+", "");

            MiGymNetworkService service = new MiGymNetworkService(url, context, false, false);
            if (service.countObservers() > 0) service.deleteObservers();
            service.addObserver(barcodeRegistrationDAOHandler);
            service.execute(MiGymNetworkService.RequestMethod.POST);
        } catch (Exception e) {
            // A failure while building or starting the request is only logged; observers never
            // hear of it.
            LogUtil.d(context, "BarcodeRegistrationDAO registerBarcodeToServer Exception: " + e);
        }
    }

    class BarcodeRegistrationDAOHandler implements Observer {
        @Override
        public void update(Observable observable, Object data) {
            // Observable.notifyObservers does nothing unless the changed flag has been set first.
            setChanged();
            notifyObservers(data);
            clearChanged();
            // Removing every observer after one notice is what makes the DAO one-shot.
            deleteObservers();
        }
    }
}
