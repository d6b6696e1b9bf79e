/*
 * Sends a GET for one gym's announcements through MiGymNetworkService, optionally answered from
 * the HTTP cache. Each request gets its own handler, which holds the gym ID. The handler stores
 * the announcements that pass PromotionHelper's filter under that gym, and only then notifies
 * observers with the raw response. Observers are always notified and then removed, so each caller
 * hears one answer, even when storing was skipped or parsing failed.
 */
package com.syterel.com.android.migym.features.promotions.dao;

import android.content.Context;

import com.syterel.com.android.migym.api.service.MiGymNetworkService;
import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.helper.PromotionHelper;
import com.syterel.com.android.migym.util.json.JsonController;
import com.syterel.com.android.migym.util.logs.LogUtil;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;

/**
 * Fetches a gym's announcements (promotions), replaces the stored ones with the valid ones, then notifies
 * its observers with the raw response.
 */
public class PromotionsDAO extends Observable {

    private final WeakReference<Context> context;

    public PromotionsDAO(Context context) {
        this.context = new WeakReference<>(context);
    }

    /**
     * @param gymId         gym whose announcements are read
     * @param loadFromCache true to let the HTTP cache answer
     */
    public void getPromotionsDataFromAPI(String gymId, boolean loadFromCache) {
        try {
            // All whitespace is stripped from the whole URL, so a gym ID "12 A" is sent as
            // "gym_id=12A".
            String urlAfter = String.format(ApiConstants.miGymApiBaseUrl + "gym/announcements?gym_id=%1s", gymId)
                    .replaceAll("\\s+", "");

            // The Context may already be null here; it is passed on unchanged.
            MiGymNetworkService miGymNetworkService = new MiGymNetworkService(urlAfter, context.get(), false, false, loadFromCache);
            if (miGymNetworkService.countObservers() > 0) {
                miGymNetworkService.deleteObservers();
            }
            // A new handler per request, so the response is stored under the gym that was asked
            // for.
            miGymNetworkService.addObserver(new PromotionsDAOHandler(gymId));
            miGymNetworkService.execute(MiGymNetworkService.RequestMethod.GET);
        } catch (Exception e) {
            // Only logged; when setup fails, observers are never notified.
            LogUtil.d(context.get(), "PromotionsDAO getPromotionsDataFromAPI Exception: " + e);
        }
    }

    class PromotionsDAOHandler implements Observer {

        private final String gymId;

        PromotionsDAOHandler(String gymId) {
            this.gymId = gymId;
        }

        @Override
        public void update(Observable observable, Object data) {
            // Null once the Context has been collected; nothing is stored then, but observers are
            // still notified.
            Context context = PromotionsDAO.this.context.get();
            try {
                // An error answer keeps the stored announcements.
                if (data != null && context != null
                        && !JsonController.doesJsonKeyExist(JsonController.getNewJsonObject(data.toString()), "API_RESPONSE_FAILED")) {
                    MiGymRepository.getInstance(context)
                            .saveAllPromotionsData(PromotionHelper.filterValidPromotions(PromotionHelper.getPromotionsListFromJson(data.toString())), gymId);
                }
            } catch (JSONException e) {
                // A response that is not valid JSON lands here; nothing is stored, and the finally
                // block still notifies observers.
                LogUtil.d(context, "PromotionsDAO Error: " + e);
            } finally {
                // Inside finally, so observers hear the raw data after a success, an error answer,
                // a missing Context or a parse failure alike.
                setChanged();
                notifyObservers(data);
                clearChanged();
                // One-shot: observers are removed after the first answer.
                deleteObservers();
            }
        }
    }
}
