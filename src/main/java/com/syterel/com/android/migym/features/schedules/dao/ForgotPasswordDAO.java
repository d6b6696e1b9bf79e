/*
 * Builds the reset-details URL from the gym id kept in preferences and starts a GET through
 * MiGymNetworkService. The inner handler relays the answer to this DAO's observers and then
 * removes them. Unlike the categories DAO, it keeps no running flag and sends no broadcast.
 */
package com.syterel.com.android.migym.features.schedules.dao;

import android.content.Context;

import com.syterel.com.android.migym.api.service.MiGymNetworkService;
import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.util.logs.LogUtil;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

/**
 * Reads the selected gym's booking-system links for resetting the password and recovering the
 * user name, and passes the raw response (forgot_password_url, recover_username_url) on to its
 * observers once.
 */
public class ForgotPasswordDAO extends Observable {

    private final WeakReference<Context> context;
    private final ForgotPasswordDAOHandler forgotPasswordDAOHandler;

    public ForgotPasswordDAO(Context context) {
        this.context = new WeakReference<>(context);
        forgotPasswordDAOHandler = new ForgotPasswordDAOHandler();
    }

    public void getForgetPasswordDetails() {
        // Read once from the weak reference and used for the preferences read, the service and the
        // log.
        Context context = this.context.get();
        try {
            String gymId = Preferences.getSelectedGymIDFromPreference(context);
            String url = String.format(ApiConstants.miGymApiBaseUrl + "reset?gym_id=%1s", gymId)
                    .replaceAll("\\s+", "");

            MiGymNetworkService service = new MiGymNetworkService(url, context, false, false);
            // Clears any observers on the new service first, so the handler is the only one
            // notified.
            if (service.countObservers() > 0) service.deleteObservers();
            service.addObserver(forgotPasswordDAOHandler);
            service.execute(MiGymNetworkService.RequestMethod.GET);
        } catch (Exception e) {
            LogUtil.d(context, "ForgotPasswordDAO getForgetPasswordDetails Exception: " + e);
        }
    }

    class ForgotPasswordDAOHandler implements Observer {
        @Override
        public void update(Observable observable, Object data) {
            setChanged();
            notifyObservers(data);
            clearChanged();
            // Observers are dropped after one answer, so each request needs its observers added
            // again.
            deleteObservers();
        }
    }
}
