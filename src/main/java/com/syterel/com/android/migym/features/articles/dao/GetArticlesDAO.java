/*
 * Requests article pages by id and stores them before passing the raw response on. getArticles
 * builds the URL and starts a MiGymNetworkService with the inner handler as its observer. When the
 * response arrives, the handler saves the parsed articles through MiGymRepository, unless the
 * answer is an error or the context is gone. It then notifies this DAO's observers with the
 * unchanged data and removes them, so every observer hears exactly one response.
 */
package com.syterel.com.android.migym.features.articles.dao;

import android.content.Context;

import com.syterel.com.android.migym.api.service.MiGymNetworkService;
import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.helper.ArticleHelper;
import com.syterel.com.android.migym.util.json.JsonController;
import com.syterel.com.android.migym.util.logs.LogUtil;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;

/**
 * Fetches article pages by id, stores them, then notifies its observers with the raw response;
 * the articles are read back from MiGymRepository.
 */
public class GetArticlesDAO extends Observable {

    /**
     * Weak so that a pending request does not hold an Activity in memory. If the reference has
     * been cleared, the response is not stored, but observers are still notified.
     */
    private final WeakReference<Context> context;
    private final GetArticlesDAOHandler getArticlesDAOHandler;

    public GetArticlesDAO(Context context) {
        this.context = new WeakReference<>(context);
        getArticlesDAOHandler = new GetArticlesDAOHandler();
    }

    /**
     * @param articleIdsQuery the page ids as a query, for example "page_id=12&page_id=34"
     * @param loadFromCache   true to let the HTTP cache answer (coming back from a detail page)
     */
    public void getArticles(String articleIdsQuery, boolean loadFromCache) {
        try {
            // For example, "page_id=12&page_id=34" gives base + "pages?page_id=12&page_id=34". A
            // null query formats through "%1s" to a single space, and the whitespace removal turns
            // that into "pages?". The removal also drops any spaces inside the query.
            String urlAfter = String.format(ApiConstants.miGymApiBaseUrl + "pages?%1s",
                    articleIdsQuery == null ? "" : articleIdsQuery).replaceAll("\\s+", "");

            // loadFromCache is passed as the last argument, which lets the HTTP cache answer the
            // request.
            MiGymNetworkService miGymNetworkService = new MiGymNetworkService(urlAfter, context.get(), false, false, loadFromCache);
            if (miGymNetworkService.countObservers() > 0) {
                miGymNetworkService.deleteObservers();
            }
            miGymNetworkService.addObserver(getArticlesDAOHandler);
            miGymNetworkService.execute(MiGymNetworkService.RequestMethod.GET);
        } catch (Exception e) {
            LogUtil.d(context.get(), "GetArticlesDAO getArticles Exception: " + e);
        }
    }

    class GetArticlesDAOHandler implements Observer {

        @Override
        public void update(Observable observable, Object data) {
            // Read once. It is null if the Activity has already been collected, and then nothing
            // is saved.
            Context context = GetArticlesDAO.this.context.get();
            try {
                // An error answer keeps the stored articles.
                if (data != null && context != null
                        && !JsonController.doesJsonKeyExist(JsonController.getNewJsonObject(data.toString()), "API_RESPONSE_FAILED")) {
                    // Replaces the stored articles with the list parsed from this response.
                    MiGymRepository.getInstance(context)
                            .saveAllArticleData(ArticleHelper.getArticleListFromJson(data.toString()));
                }
            } catch (JSONException e) {
                LogUtil.d(context, "GetArticlesDAO Error: " + e);
            } finally {
                // java.util.Observable notifies only after setChanged. deleteObservers then drops
                // every listener after this one delivery, so the next request needs its observers
                // added again.
                setChanged();
                notifyObservers(data);
                clearChanged();
                deleteObservers();
            }
        }
    }
}
