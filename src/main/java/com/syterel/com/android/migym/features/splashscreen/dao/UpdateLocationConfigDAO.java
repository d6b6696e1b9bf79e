/*
 * Fetches one gym's location features with a GET request and passes the response to the repository
 * for saving. getUpdatedLocationConfigFromAPI registers an inner handler on a new
 * MiGymNetworkService; when the service reports back, the handler starts the save and then
 * notifies this DAO's own observers with the raw response, even when it is null or the save fails.
 * Observers are removed after that single notification, so callers must add theirs again before
 * each request.
 */
package com.syterel.com.android.migym.features.splashscreen.dao;

import android.content.Context;

import com.syterel.com.android.migym.api.service.MiGymNetworkService;
import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.util.logs.LogUtil;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

public class UpdateLocationConfigDAO extends Observable {

    private final WeakReference<Context> context;
    private final UpdateLocationConfigDAOHandler updateLocationConfigDAOHandler;
    private final String gymResultID;

    public UpdateLocationConfigDAO(Context context, String gymResultID) {
        this.context = new WeakReference<>(context);
        this.gymResultID = gymResultID;
        updateLocationConfigDAOHandler = new UpdateLocationConfigDAOHandler(gymResultID);
    }

    /**
     * Reads current gym's configuration values from the Mi Gym API
     * @param isFromPush push notification param
     */
    public void getUpdatedLocationConfigFromAPI(boolean isFromPush) {

        try {
            // gymResultID fills the format slot of the API_LOCATION_FEATURES path appended to the
            // base URL.
            String urlAfter = String.format(ApiConstants.miGymApiBaseUrl + ApiConstants.API_LOCATION_FEATURES, gymResultID);

            MiGymNetworkService miGymNetworkService = new MiGymNetworkService(urlAfter, context.get(), false,false, isFromPush);
            if(miGymNetworkService.countObservers() > 0) {
                miGymNetworkService.deleteObservers();
            }

            // The handler is an inner class, so it reaches this DAO's context and its setChanged
            // and notifyObservers.
            miGymNetworkService.addObserver(updateLocationConfigDAOHandler);
            miGymNetworkService.execute(MiGymNetworkService.RequestMethod.GET);
        } catch (Exception e) {
            LogUtil.d(context.get(),"UpdateLocationConfigDAO getUpdatedLocationConfigFromAPI Exception: " + e);
        }
    }

    class UpdateLocationConfigDAOHandler implements Observer {

        private final String gymResultID;

        UpdateLocationConfigDAOHandler(String gymResultID) {
            this.gymResultID = gymResultID;
        }
        /**
         Updated config values
         * @param observable Observable object.
         * @param data      object sent by the observable
         *                   object.
         */
        @Override
        public void update(Observable observable, Object data) {

            try {

                //save location features data
                if (data!=null) {

                    try {
                        MiGymRepository miGymRepository = MiGymRepository.getInstance(context.get());
                        miGymRepository.saveLocationFeaturesDataAsynchronously(context.get(), data.toString(), gymResultID);

                    } catch (Exception e) {
                        LogUtil.d(context.get(),"UpdateAppConfigDAO Details Error: " + e);
                    }
                }
            } finally {
                // setChanged is needed because java.util.Observable ignores notifyObservers unless
                // the changed flag is set; being in finally, the notification also happens when
                // data is null or saving throws.
                setChanged();
                notifyObservers(data);
                clearChanged();
                // Removing every observer makes each registration one-shot: a later request on
                // this DAO notifies nobody unless observers are added again.
                deleteObservers();
            }
        }
    }
}
