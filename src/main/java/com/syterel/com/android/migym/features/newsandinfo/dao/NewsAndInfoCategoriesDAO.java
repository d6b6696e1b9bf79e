/*
 * A call builds the categories URL for the gym and sends a GET through MiGymNetworkService, with a
 * handler that carries the gym id to the answer. The handler parses the response. It saves the
 * result through MiGymRepository only when parsing gave a list and the context still exists. In a
 * finally block it always passes the unchanged response to this DAO's observers and then removes
 * them, so each caller must observe again before the next request.
 */
package com.syterel.com.android.migym.features.newsandinfo.dao;

import android.content.Context;

import com.syterel.com.android.migym.api.service.MiGymNetworkService;
import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.NewsAndInfoCategory;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.json.JsonController;
import com.syterel.com.android.migym.util.logs.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a gym's News & Info categories, replaces the gym's stored categories with them, then
 * notifies its observers with the raw response.
 */
public class NewsAndInfoCategoriesDAO extends Observable {

    private static final String API_CATEGORIES = "categories";
    private static final String API_ID = "id";
    private static final String API_NAME = "name";

    /**
     * Held weakly so a pending request does not keep the context alive; every use must handle it
     * being gone.
     */
    private final WeakReference<Context> context;

    public NewsAndInfoCategoriesDAO(Context context) {
        this.context = new WeakReference<>(context);
    }

    /**
     * @param gymId         gym whose categories are read
     * @param loadFromCache true to let the HTTP cache answer (coming back from a detail page)
     */
    public void getNewsAndInfoCategories(String gymId, boolean loadFromCache) {
        try {
            // %1s is a plain %s with a minimum width of one, so the id goes in whole. replaceAll
            // then removes every whitespace character from the URL, so an id "a b" is sent as
            // "ab".
            String urlAfter = String.format(ApiConstants.miGymApiBaseUrl + "gym/pages/categories?gym_id=%1s", gymId)
                    .replaceAll("\\s+", "");

            MiGymNetworkService miGymNetworkService = new MiGymNetworkService(urlAfter, context.get(), false, false, loadFromCache);
            // The service is new, so this only makes sure the handler is its single observer.
            if (miGymNetworkService.countObservers() > 0) {
                miGymNetworkService.deleteObservers();
            }
            miGymNetworkService.addObserver(new NewsAndInfoCategoriesDAOHandler(gymId));
            miGymNetworkService.execute(MiGymNetworkService.RequestMethod.GET);
        } catch (Exception e) {
            LogUtil.d(context.get(), "NewsAndInfoCategoriesDAO getNewsAndInfoCategories Exception: " + e);
        }
    }

    /**
     * Returns null when the response is an error or has no "categories" array, so the stored
     * categories are kept.
     */
    private List<NewsAndInfoCategory> parseCategories(String response, String gymId) {
        try {
            JSONObject json = JsonController.getNewJsonObject(response);
            // The error key and a missing array both give null. A present but empty array gives an
            // empty list, which is still saved.
            if (JsonController.doesJsonKeyExist(json, "API_RESPONSE_FAILED")
                    || !JsonController.doesJsonKeyExist(json, API_CATEGORIES)) {
                return null;
            }
            List<NewsAndInfoCategory> categoryList = new ArrayList<>();
            JSONArray categoriesArray = JsonController.getJsonArrayFromObject(json, API_CATEGORIES);
            // A null array also gives an empty list.
            if (categoriesArray != null) {
                for (int i = 0; i < categoriesArray.length(); i++) {
                    JSONObject categoryObject = JsonController.getJsonObjectFromArray(categoriesArray, i);
                    NewsAndInfoCategory category = new NewsAndInfoCategory();
                    category.setId(JsonController.getIntFromJson(categoryObject, API_ID));
                    category.setName(JsonController.getStringFromJson(categoryObject, API_NAME));
                    category.setGymId(gymId);
                    // true marks these rows as categories, apart from the page rows stored in the
                    // same entity type.
                    category.setCategory(true);
                    categoryList.add(category);
                }
            }
            return categoryList;
        } catch (JSONException e) {
            FirebaseController.recordException(e);
            return null;
        }
    }

    class NewsAndInfoCategoriesDAOHandler implements Observer {

        private final String gymId;

        NewsAndInfoCategoriesDAOHandler(String gymId) {
            this.gymId = gymId;
        }

        @Override
        public void update(Observable observable, Object data) {
            Context context = NewsAndInfoCategoriesDAO.this.context.get();
            try {
                // null data is parsed as an empty string rather than dereferenced.
                List<NewsAndInfoCategory> categoryList = parseCategories(data == null ? "" : data.toString(), gymId);
                // With the context gone the save is skipped, but the finally block still notifies.
                if (categoryList != null && context != null) {
                    MiGymRepository.getInstance(context).saveAllNewsAndInfoCategoriesData(categoryList, gymId);
                }
            } catch (Exception e) {
                LogUtil.d(context, "NewsAndInfoCategoriesDAO save Exception: " + e);
            } finally {
                // Observers receive the raw response, not the parsed list, and are notified even
                // if parsing or saving threw.
                setChanged();
                notifyObservers(data);
                clearChanged();
                deleteObservers();
            }
        }
    }
}
