/*
 * Looks up the current chain's features on the Mi Gym API. getChainFeatureFromApi builds the URL
 * from the chain name, registers the inner handler on a new MiGymNetworkService and starts a GET.
 * The handler starts the save task with the raw answer and the selected gym ID, then reports to
 * observers once and drops them. The context is held weakly, so it may be gone when the answer
 * arrives.
 */
package com.syterel.com.android.migym.features.splashscreen.dao;

import android.content.Context;

import com.syterel.com.android.migym.api.service.MiGymNetworkService;
import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.features.splashscreen.asynctasks.SaveChainFeaturesDataFromAPIAsync;
import com.syterel.com.android.migym.util.json.JsonController;
import com.syterel.com.android.migym.util.logs.LogUtil;

import org.json.JSONException;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

/**
 * Fetches the chain features of the current chain, starts SaveChainFeaturesDataFromAPIAsync to
 * store them (it sends "read_chainfeatures_async_completed" when done), then passes the response
 * on to observers, or null when the server answered with an error.
 */
public class UpdateAppConfigDAO extends Observable {

    /**
     * Weak so a pending request does not keep a screen alive; every use reads it again and may get
     * null.
     */
    private final WeakReference<Context> context;
    private final UpdateAppConfigDAOHandler updateAppConfigDAOHandler;

    public UpdateAppConfigDAO(Context context) {
        this.context = new WeakReference<>(context);
        updateAppConfigDAOHandler = new UpdateAppConfigDAOHandler();
    }

    /**
     * Reads the chain's configuration values from the Mi Gym API
     *
     * @param loadFromCache true to let the HTTP cache answer
     */
    public void getChainFeatureFromApi(boolean loadFromCache) {

        // Any exception while building or starting the request is only logged, and then no
        // observer is ever notified.
        try {
            // The name is formatted into the URL before spaces are stripped, so a chain called
            // "North Park" ends up as "NorthPark".
            String chainName = GymConfig.getInstance().getCurrentChainName();

            // Whitespace is removed from the whole URL, chain name included, as for the chain gyms.
            String urlAfter = String.format(ApiConstants.miGymApiBaseUrl + ApiConstants.API_CHAIN_FEATURES, chainName)
                    .replaceAll("\\s+", "");

            MiGymNetworkService miGymNetworkService = new MiGymNetworkService(urlAfter, context.get(), false, false, loadFromCache);
            if (miGymNetworkService.countObservers() > 0) {
                miGymNetworkService.deleteObservers();
            }
            // Registered before execute, so no answer can arrive without a handler listening.
            miGymNetworkService.addObserver(updateAppConfigDAOHandler);
            miGymNetworkService.execute(MiGymNetworkService.RequestMethod.GET);
        } catch (Exception e) {
            LogUtil.d(context.get(), "UpdateAppConfigDAO getChainFeatureFromApi Exception: " + e);
        }
    }

    class UpdateAppConfigDAOHandler implements Observer {

        /**
         * True when the answer parses and carries the failed key, and also when it cannot be
         * parsed at all, so unreadable text is never passed on.
         */
        private boolean isErrorResponse(String response) {
            try {
                return JsonController.doesJsonKeyExist(JsonController.getNewJsonObject(response), GymConstants.API_RESPONSE_FAILED);
            } catch (JSONException e) {
                return true;
            }
        }

        @Override
        public void update(Observable observable, Object data) {
            Context context = UpdateAppConfigDAO.this.context.get();
            // A null answer becomes the empty string, so neither the save task nor the check below
            // sees null.
            String response = data == null ? "" : data.toString();

            // The save task is started for every answer: it is what moves the loading chain on
            // to the location features.
            if (context != null) {
                new SaveChainFeaturesDataFromAPIAsync(context, response,
                        Preferences.getSelectedGymIDFromPreference(context)).execute();
            }

            setChanged();
            // Observers get null for an error or an unparseable answer, and the raw response
            // string otherwise.
            notifyObservers(isErrorResponse(response) ? null : response);
            clearChanged();
            deleteObservers();
        }
    }
}
