/*
 * Requests a gym's home screen data over the network, turns its home_tiles array into a list of
 * string maps, and saves the list for that gym through MiGymRepository. getUpdatedHomeTiles builds
 * the GET request and registers the inner handler as the network service's observer. The handler
 * parses and saves. Then, whatever the outcome, it notifies this object's observers with the raw
 * response, drops them, clears the GymConstants running flag and sends the completion broadcast.
 * The context is held weakly; once it is gone, the save and the broadcast are skipped.
 */
package com.syterel.com.android.migym.features.home.dao;

import android.content.Context;
import android.content.Intent;

import com.syterel.com.android.migym.api.service.MiGymNetworkService;
import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.json.JsonController;
import com.syterel.com.android.migym.util.logs.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the home screen tiles of a gym, stores them (each tile as a map of its fields), then
 * notifies its observers with the raw response and sends the "read_hometiles_async_completed"
 * broadcast.
 */
public class GetHomeTilesFromAPIDAO extends Observable {

    private static final String API_HOME_TILES = "home_tiles";

    /**
     * Held weakly so that a pending request does not keep the context alive; get() may return
     * null.
     */
    private final WeakReference<Context> context;
    private final String gymID;
    /**
     * One handler per DAO instance, registered again on each request.
     */
    private final GetHomeTilesDAOHandler getHomeTilesDAOHandler;

    public GetHomeTilesFromAPIDAO(Context context, String gymID) {
        this.context = new WeakReference<>(context);
        this.gymID = gymID;
        getHomeTilesDAOHandler = new GetHomeTilesDAOHandler();
    }

    /**
     * Reads the current gym's home tiles from the Mi Gym API
     */
    public void getUpdatedHomeTiles() {
        try {
            // Stays true until the handler's finally block, or the catch below, clears it.
            GymConstants.isReadHometilesAsyncRunning = true;
            // All whitespace is removed after formatting, including any inside gymID; for example,
            // a gym ID " 12 " gives gym_id=12.
            String urlAfter = String.format(ApiConstants.miGymApiBaseUrl + "home_screen?gym_id=%1s", gymID)
                    .replaceAll("\\s+", "");

            MiGymNetworkService miGymNetworkService = new MiGymNetworkService(urlAfter, context.get(), false, false);
            // Leaves this handler as the only observer of the response.
            if (miGymNetworkService.countObservers() > 0) {
                miGymNetworkService.deleteObservers();
            }
            miGymNetworkService.addObserver(getHomeTilesDAOHandler);
            miGymNetworkService.execute(MiGymNetworkService.RequestMethod.GET);
        } catch (Exception e) {
            // If the request could not be set up, the handler never runs, so the flag is cleared
            // here; observers are not notified and no broadcast is sent.
            GymConstants.isReadHometilesAsyncRunning = false;
            LogUtil.d(context.get(), "GetHomeTilesFromAPIDAO getUpdatedHomeTiles Exception: " + e);
        }
    }

    /**
     * Every field of every tile object in "home_tiles" becomes a map entry, read as a string.
     * Returns null when the response is an error or has no "home_tiles" array, so the stored
     * tiles are kept.
     */
    private List<Map<String, String>> parseHomeTiles(String response) {
        try {
            JSONObject json = JsonController.getNewJsonObject(response);
            // An error marker key wins even when home_tiles is also present.
            if (JsonController.doesJsonKeyExist(json, "API_RESPONSE_FAILED")
                    || !JsonController.doesJsonKeyExist(json, API_HOME_TILES)) {
                return null;
            }
            // An empty home_tiles array yields an empty list, which is not null and so is still
            // saved.
            List<Map<String, String>> homeTiles = new ArrayList<>();
            JSONArray tilesArray = JsonController.getJsonArrayFromObject(json, API_HOME_TILES);
            if (tilesArray != null) {
                for (int i = 0; i < tilesArray.length(); i++) {
                    JSONObject tileObject = JsonController.getJsonObjectFromArray(tilesArray, i);
                    // Entries that are not objects are skipped, so the list can be shorter than
                    // the array.
                    if (tileObject == null) {
                        continue;
                    }
                    Map<String, String> tile = new HashMap<>();
                    Iterator<String> keys = tileObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        tile.put(key, JsonController.getStringFromJson(tileObject, key));
                    }
                    homeTiles.add(tile);
                }
            }
            return homeTiles;
        } catch (JSONException e) {
            // The error is reported and null returned, so the handler saves nothing but still
            // notifies and broadcasts.
            FirebaseController.recordException(e);
            return null;
        }
    }

    /**
     * Observer of the network service; it runs once per response and finishes the loading chain in
     * its finally block.
     */
    class GetHomeTilesDAOHandler implements Observer {

        @Override
        public void update(Observable observable, Object data) {
            Context context = GetHomeTilesFromAPIDAO.this.context.get();
            try {
                // A null response is parsed as an empty string.
                List<Map<String, String>> homeTiles = parseHomeTiles(data == null ? "" : data.toString());
                if (homeTiles != null && context != null) {
                    // The tiles are saved under the gymID given to the constructor, not under an
                    // ID read from the response.
                    MiGymRepository.getInstance(context).saveAllHomeTileData(homeTiles, gymID);
                }
            } catch (Exception e) {
                LogUtil.d(context, "GetHomeTilesFromAPIDAO save Exception: " + e);
            } finally {
                // The loading chain moves on whether or not new tiles were stored.
                setChanged();
                notifyObservers(data);
                clearChanged();
                // Observers are dropped after a single notification, so a caller reusing this DAO
                // must add its observer again before the next request.
                deleteObservers();
                GymConstants.isReadHometilesAsyncRunning = false;
                if (context != null) {
                    // Sent only while the context still exists; the flag above is cleared in every
                    // case.
                    context.sendBroadcast(new Intent(GymConstants.READ_HOMETILES_ASYNC_COMPLETED));
                }
            }
        }
    }
}
