/*
 * A call asks the server for every page of the gym live on the device's current date, through
 * MiGymNetworkService, with a handler that carries the gym id. The handler turns the "pages" array
 * into NewsAndInfoCategory rows and saves them only when parsing gave a list and the context still
 * exists. It then always forwards the raw response to this DAO's observers and removes them, so
 * observers must be added again per request.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the News & Info pages of a gym that are live today (all categories), replaces the gym's
 * stored pages with them, then notifies its observers with the raw response. Pages are stored
 * beside the categories as NewsAndInfoCategory rows that are not categories.
 */
public class NewsAndInfoPagesDAO extends Observable {

    private static final String API_PAGES = "pages";
    private static final String API_ID = "id";
    private static final String API_TITLE = "title";
    private static final String API_CONTENT = "content";
    private static final String API_START_DATE = "start_date";
    private static final String API_CATEGORY_ID = "category_id";

    /**
     * Weak, so an in-flight request does not keep the context alive; the handler checks it before
     * saving.
     */
    private final WeakReference<Context> context;

    public NewsAndInfoPagesDAO(Context context) {
        this.context = new WeakReference<>(context);
    }

    /**
     * @param gymId         gym whose pages are read
     * @param loadFromCache true to let the HTTP cache answer (coming back from a detail page)
     */
    public void getNewsInfoPages(String gymId, boolean loadFromCache) {
        try {
            // Pages that have started by today and have not ended before today; an empty
            // category id asks for every category.
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
            // Both date bounds are the same day. Locale.ENGLISH keeps ASCII digits whatever the
            // device language, and the day follows the device's time zone. The width in %2s pads
            // the empty category id to two spaces, which replaceAll strips, leaving "category_id="
            // with no value.
            String urlAfter = String.format(ApiConstants.miGymApiBaseUrl
                            + "pages_by_gym?gym_id=%1s&category_id=%2s&lower_start_date=%3s&upper_end_date=%4s",
                    gymId, "", today, today).replaceAll("\\s+", "");

            MiGymNetworkService miGymNetworkService = new MiGymNetworkService(urlAfter, context.get(), false, false, loadFromCache);
            // Leaves the handler as the new service's only observer.
            if (miGymNetworkService.countObservers() > 0) {
                miGymNetworkService.deleteObservers();
            }
            miGymNetworkService.addObserver(new NewsAndInfoPagesDAOHandler(gymId));
            miGymNetworkService.execute(MiGymNetworkService.RequestMethod.GET);
        } catch (Exception e) {
            LogUtil.d(context.get(), "NewsAndInfoPagesDAO getNewsInfoPages Exception: " + e);
        }
    }

    /**
     * Returns null when the response is an error or has no "pages" array, so the stored pages are
     * kept.
     */
    private List<NewsAndInfoCategory> parsePages(String response, String gymId) {
        try {
            JSONObject json = JsonController.getNewJsonObject(response);
            // An error key or a missing "pages" key gives null. An empty array gives an empty
            // list, which is still saved.
            if (JsonController.doesJsonKeyExist(json, "API_RESPONSE_FAILED")
                    || !JsonController.doesJsonKeyExist(json, API_PAGES)) {
                return null;
            }
            List<NewsAndInfoCategory> pageList = new ArrayList<>();
            JSONArray pagesArray = JsonController.getJsonArrayFromObject(json, API_PAGES);
            if (pagesArray != null) {
                for (int i = 0; i < pagesArray.length(); i++) {
                    JSONObject pageObject = JsonController.getJsonObjectFromArray(pagesArray, i);
                    NewsAndInfoCategory page = new NewsAndInfoCategory();
                    page.setId(JsonController.getIntFromJson(pageObject, API_ID));
                    page.setName(JsonController.getStringFromJson(pageObject, API_TITLE));
                    page.setContent(JsonController.getStringFromJson(pageObject, API_CONTENT));
                    // The start date is kept as the server's text, unparsed, and later passed on
                    // to the detail page as is.
                    page.setStartDate(JsonController.getStringFromJson(pageObject, API_START_DATE));
                    // category_id links the page to a category row's id, which lets pages be
                    // grouped under their category.
                    page.setCategoryId(JsonController.getIntFromJson(pageObject, API_CATEGORY_ID));
                    page.setGymId(gymId);
                    // false marks the row as a page, apart from the category rows of the same
                    // type.
                    page.setCategory(false);
                    pageList.add(page);
                }
            }
            return pageList;
        } catch (JSONException e) {
            FirebaseController.recordException(e);
            return null;
        }
    }

    class NewsAndInfoPagesDAOHandler implements Observer {

        private final String gymId;

        NewsAndInfoPagesDAOHandler(String gymId) {
            this.gymId = gymId;
        }

        @Override
        public void update(Observable observable, Object data) {
            Context context = NewsAndInfoPagesDAO.this.context.get();
            try {
                // null data is parsed as an empty string rather than dereferenced.
                List<NewsAndInfoCategory> pageList = parsePages(data == null ? "" : data.toString(), gymId);
                // With no list or no context nothing is saved, and the gym's stored pages stay as
                // they were.
                if (pageList != null && context != null) {
                    MiGymRepository.getInstance(context).saveAllNewsAndInfoPagesData(pageList, gymId);
                }
            } catch (Exception e) {
                LogUtil.d(context, "NewsAndInfoPagesDAO save Exception: " + e);
            } finally {
                // Runs even if parsing or saving threw, so observers always get the raw response
                // once, then are removed.
                setChanged();
                notifyObservers(data);
                clearChanged();
                deleteObservers();
            }
        }
    }
}
