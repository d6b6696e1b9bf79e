/*
 * Turns a JSON response string into a list of Article objects, one for each element of its "pages"
 * array. The list comes back empty when the response has the failure key from GymConstants, has no
 * "pages" key, or the array is null or empty. If a JsonController call throws JSONException, it is
 * passed to FirebaseController and the articles added before the failure are returned, so callers
 * always get a list and never null.
 */
package com.syterel.com.android.migym.data.room.helper;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.room.entity.Article;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.json.JsonController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleHelper {

    /**
     * Key names read from the response; each element of the pages array supplies the article
     * fields listed here.
     */
    private static final String API_ID = "id";
    private static final String API_TITLE = "title";
    private static final String API_CONTENT = "content";
    private static final String API_START_DATE = "start_date";
    private static final String API_GYM_ID = "gym_id";
    private static final String API_PAGES = "pages";


    public static List<Article> getArticleListFromJson(String articleListJson) {
        List<Article> articleList = new ArrayList<>();
        try {
            JSONObject articleListJsonObject = JsonController.getNewJsonObject(articleListJson);
            // Both conditions must hold: a response that carries the failure key is skipped even
            // when it also has a pages array.
            if (!JsonController.doesJsonKeyExist(
                    articleListJsonObject,
                    GymConstants.API_RESPONSE_FAILED) && JsonController
                    .doesJsonKeyExist(articleListJsonObject, API_PAGES)) {
                JSONArray articleJsonArray = JsonController
                        .getJsonArrayFromObject(articleListJsonObject, API_PAGES);
                if (articleJsonArray != null && articleJsonArray.length() > 0) {
                    for (int i = 0; i < articleJsonArray.length(); i++) {
                        JSONObject articleObj = JsonController
                                .getJsonObjectFromArray(articleJsonArray, i);

                        // A new Article is built for each array element, so the list keeps the
                        // same order as the array.
                        Article article = new Article();

                        article.setTitle(JsonController.getStringFromJson(articleObj, API_TITLE));
                        article.setContent(JsonController.getStringFromJson(articleObj, API_CONTENT));
                        article.setStartDate(JsonController.getStringFromJson(articleObj, API_START_DATE));

                        article.setGymId(JsonController
                                .getStringFromJson(articleObj, API_GYM_ID));
                        // Only the id is read as an int, and unlike the reads in BookItHelper this
                        // call passes no third argument.
                        article.setId(JsonController.getIntFromJson(articleObj, API_ID));
                        articleList.add(article);
                    }
                }
            }
        } catch (JSONException e) {
            FirebaseController.recordException(e);
        }
        return articleList;
    }
}
