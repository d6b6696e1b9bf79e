/*
 * Books one class event at one gym with a POST to the booking endpoint, then sends the parsed
 * result to this object's observers. bookClass builds the URL and registers the inner handler as
 * the single observer of a new MiGymNetworkService. When the service reports back, the handler
 * turns the response text into a BookClassModel, including any purchasable packages the server
 * lists, and notifies this class's observers. Observers should be added before bookClass is
 * called.
 */
package com.syterel.com.android.migym.features.schedules.dao;

import android.content.Context;

import com.syterel.com.android.migym.api.service.MiGymNetworkService;
import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.features.schedules.model.BookClassModel;
import com.syterel.com.android.migym.features.schedules.model.PurchaseModel;
import com.syterel.com.android.migym.util.json.JsonController;
import com.syterel.com.android.migym.util.logs.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookClassDAO extends Observable {

    private final Context context;
    private final BookClassDAOHandler bookClassDAOHandler;

    public BookClassDAO(Context context) {
        this.context = context;
        bookClassDAOHandler = new BookClassDAOHandler();
    }

    /**
     * This is the method to call to book a particular classEvent.
     *
     */
    public void bookClass(String eventID, String gymId) {

        String accessToken = Preferences.getAuthToken(context, gymId);

        try {
            // gym_id is filled in before event_id. Unlike the waitlist, details and cancel URLs,
            // this URL is not stripped of whitespace.
            String bookClassUrl =
                    String.format(ApiConstants.miGymApiBaseUrl + "booking?gym_id=%1s&event_id=%2s", gymId, eventID);
            // The token is appended only when it is non-null, non-empty and not "null" in any
            // letter case.
            if (accessToken != null && !accessToken.isEmpty() && !accessToken.equalsIgnoreCase("Null")) {
                bookClassUrl += "&auth_token=" + accessToken;
            }

            MiGymNetworkService miGymNetworkService = new MiGymNetworkService(bookClassUrl, context,  false, false);

            // Clearing makes the DAO's handler the only receiver of this response.
            if (miGymNetworkService.countObservers() > 0) {
                miGymNetworkService.deleteObservers();
            }
            miGymNetworkService.addObserver(bookClassDAOHandler);
            miGymNetworkService.execute(MiGymNetworkService.RequestMethod.POST);
        } catch (Exception e) {
            // A failure is only logged, and no BookClassModel reaches the observers.
            LogUtil.d("BookClass Exception", "" + e);
        }
    }

    /**
     * This is the observer class to the above MiGymNetworkService class
     */
    class BookClassDAOHandler implements Observer {
        @Override
        public void update(Observable observable, Object o) {
            BookClassModel bookClassModel = parseResponse(o.toString());
            setChanged();
            notifyObservers(bookClassModel);
            clearChanged();
        }

        private BookClassModel parseResponse(String response) {
            BookClassModel bookClassModel = new BookClassModel();

            try {
                JSONObject bookingClassesJsonObject = JsonController.getNewJsonObject(response);
                List<PurchaseModel> purchaseList = new ArrayList<>();

                // An API_RESPONSE_FAILED key marks an error reply, and only its error_message and
                // error_title are kept.
                if (JsonController.doesJsonKeyExist(bookingClassesJsonObject, "API_RESPONSE_FAILED")){
                    bookClassModel.setErrorResponse(true);
                    bookClassModel.setErrorMessage(JsonController.getStringFromJson(bookingClassesJsonObject, "error_message"));
                    bookClassModel.setErrorTitle(JsonController.getStringFromJson(bookingClassesJsonObject, "error_title"));
                } else {
                    // The raw code is kept in a local because the model's code may be replaced by
                    // PACKAGE_REQUIRED below, while the final 201 check must still see the
                    // server's value.
                    String statusCode = JsonController.getStringFromJson(bookingClassesJsonObject, "status_code");
                    bookClassModel.setStatusCode(statusCode);

                    bookClassModel.setStatusMessage(JsonController.getStringFromJson(bookingClassesJsonObject,
                            "status_message"));


                    // Each purchase_items entry becomes a PurchaseModel with price, item count,
                    // id, name and an unlimited flag, kept in the server's order.
                    if (JsonController.doesJsonKeyExist(bookingClassesJsonObject, "purchase_items")) {

                        JSONArray jsonArray = JsonController.getJsonArrayFromObject(bookingClassesJsonObject, "purchase_items");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            PurchaseModel purchaseModel = new PurchaseModel();
                            JSONObject jsonObject = JsonController.getJsonObjectFromArray(jsonArray, i);
                            purchaseModel.setPrice(JsonController.getStringFromJson(jsonObject, "price"));
                            purchaseModel.setItemCount(JsonController.getStringFromJson(jsonObject, "item_count"));
                            purchaseModel.setItemId(JsonController.getStringFromJson(jsonObject, "item_id"));
                            purchaseModel.setItemName(JsonController.getStringFromJson(jsonObject, "item_name"));
                            purchaseModel.setUnlimited(JsonController.getBooleanFromJson(jsonObject, "unlimited"));
                            purchaseList.add(purchaseModel);
                        }
                        bookClassModel.setPurchaseItems(purchaseList);

                        // An empty array leaves the server's code in place. One or more items mark
                        // the booking as needing a package.
                        if (!bookClassModel.getPurchaseItems().isEmpty()) {
                            bookClassModel.setStatusCode("PACKAGE_REQUIRED");
                        }
                    }

                    // This check runs last and tests the raw code. So a 201 reply that also lists
                    // purchase items ends as SUCCESS, not PACKAGE_REQUIRED, while a 400 reply with
                    // two items ends as PACKAGE_REQUIRED.
                    if (statusCode.equalsIgnoreCase("201")) {
                        bookClassModel.setStatusCode("SUCCESS");
                    }
                }

            } catch (JSONException e) {
                // A JSON error is only logged, and the partly filled model is still delivered to
                // observers.
                LogUtil.d("Book Class Error", e.toString());
            }

            return bookClassModel;

        }
    }

}
