/*
 * Turns a JSON response string into BookIt objects, one for each element of its
 * "bookable_services" array. Unlike ArticleHelper, it does not check for a failure key. It returns
 * an empty list when the key is missing or the array is null or empty. A JSONException from any
 * JsonController call is passed to FirebaseController, and the entries added before it are
 * returned.
 */
package com.syterel.com.android.migym.data.room.helper;

import com.syterel.com.android.migym.data.room.entity.BookIt;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.json.JsonController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookItHelper {

    private static final String API_BOOKABLE_SERVICES = "bookable_services";
    private static final String API_ID = "id";
    private static final String API_NAME = "name";
    private static final String API_EMAIL = "email";
    private static final String API_PHONE = "phone";
    private static final String API_URL = "url";
    private static final String API_GYM_ID = "gym_id";

    /**
     * gymId is not used to filter entries; it is only passed along with the gym_id read for each
     * entry.
     */
    public static List<BookIt> getBookItListFromJson(String bookItListJson, String gymId) {
        List<BookIt> bookItList = new ArrayList<>();
        try {
            JSONObject bookItListJsonObject = JsonController.getNewJsonObject(bookItListJson);
            if (JsonController
                    .doesJsonKeyExist(bookItListJsonObject, API_BOOKABLE_SERVICES)) {
                JSONArray bookItListJsonArray = JsonController
                        .getJsonArrayFromObject(bookItListJsonObject, API_BOOKABLE_SERVICES);
                if (bookItListJsonArray != null && bookItListJsonArray.length() > 0) {
                    for (int i = 0; i < bookItListJsonArray.length(); i++) {
                        BookIt bookIt = new BookIt();
                        JSONObject bookItObject = JsonController
                                .getJsonObjectFromArray(bookItListJsonArray, i);

                        // The id and gym_id reads take an extra third argument: the loop index i
                        // for the id and the caller's gymId for gym_id. The name, email, phone and
                        // url reads take only the key.
                        bookIt.setId(JsonController.getIntFromJson(bookItObject, API_ID, i));
                        bookIt.setGymId(JsonController
                                .getStringFromJson(bookItObject, API_GYM_ID, gymId));

                        bookIt.setName(JsonController.getStringFromJson(bookItObject, API_NAME));
                        bookIt.setEmail(JsonController.getStringFromJson(bookItObject, API_EMAIL));

                        bookIt.setPhone(JsonController.getStringFromJson(bookItObject, API_PHONE));
                        bookIt.setUrl(JsonController.getStringFromJson(bookItObject, API_URL));

                        // Entries are appended in array order, one BookIt per element.
                        bookItList.add(bookIt);
                    }
                }
            }
        } catch (JSONException e) {
            FirebaseController.recordException(e);
        }
        return bookItList;
    }
}
