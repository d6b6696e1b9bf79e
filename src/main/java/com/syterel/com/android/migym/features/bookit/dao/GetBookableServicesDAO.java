/*
 * Loads the Book It services of one gym and refreshes the local copy before telling observers.
 * getBookableServices builds the query URL from gymId and starts a GET whose only observer is the
 * inner handler. When the answer is usable, the handler parses it with BookItHelper and saves it
 * through MiGymRepository under the same gym. It then always notifies with the raw data and drops
 * all observers, which makes each DAO one-shot.
 */
package com.syterel.com.android.migym.features.bookit.dao;

import android.content.Context;

import com.syterel.com.android.migym.api.service.MiGymNetworkService;
import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.helper.BookItHelper;
import com.syterel.com.android.migym.util.json.JsonController;
import com.syterel.com.android.migym.util.logs.LogUtil;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;

/**
 * Fetches a gym's bookable services (Book It), replaces the stored ones with them, then notifies
 * its observers with the raw response.
 */
public class GetBookableServicesDAO extends Observable {

    private final WeakReference<Context> context;
    /**
     * Gym the services belong to; used both in the query and as the key the parsed list is saved
     * under.
     */
    private final String gymId;
    private final GetBookableServicesDAOHandler getBookableServicesDAOHandler;

    public GetBookableServicesDAO(Context context, String gymId) {
        this.context = new WeakReference<>(context);
        this.gymId = gymId;
        getBookableServicesDAOHandler = new GetBookableServicesDAOHandler();
    }

    public void getBookableServices() {
        try {
            // Whitespace is removed after formatting, so an id such as "12 3" is sent as "123".
            String urlAfter = String.format(ApiConstants.miGymApiBaseUrl + "gym/bookable_services?gym_id=%1s", gymId)
                    .replaceAll("\\s+", "");

            MiGymNetworkService miGymNetworkService = new MiGymNetworkService(urlAfter, context.get(), false, false);
            if (miGymNetworkService.countObservers() > 0) {
                miGymNetworkService.deleteObservers();
            }
            miGymNetworkService.addObserver(getBookableServicesDAOHandler);
            miGymNetworkService.execute(MiGymNetworkService.RequestMethod.GET);
        } catch (Exception e) {
            // Failures before the request starts are only logged, and observers never hear of
            // them.
            LogUtil.d(context.get(), "GetBookableServicesDAO getBookableServices Exception: " + e);
        }
    }

    class GetBookableServicesDAOHandler implements Observer {

        @Override
        public void update(Observable observable, Object data) {
            // Read again here because the request may end after the context is gone; a null
            // context skips the save but observers are still notified.
            Context context = GetBookableServicesDAO.this.context.get();
            try {
                // An error answer keeps the stored services.
                if (data != null && context != null
                        && !JsonController.doesJsonKeyExist(JsonController.getNewJsonObject(data.toString()), "API_RESPONSE_FAILED")) {
                    MiGymRepository.getInstance(context)
                            .saveAllBookItData(BookItHelper.getBookItListFromJson(data.toString(), gymId), gymId);
                }
            } catch (JSONException e) {
                LogUtil.d(context, "GetBookableServicesDAO Error: " + e);
            } finally {
                // In finally so observers hear even when parsing throws a JSONException; they get
                // the raw data whether or not anything was stored.
                setChanged();
                notifyObservers(data);
                clearChanged();
                deleteObservers();
            }
        }
    }
}
