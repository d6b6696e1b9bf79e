/*
 * Fetches the purchase items, waitlist entries and packages offered for an event and reports them
 * to observers of this DAO in one WaitListDetailsModel. getEZFacilityWaitListPackages builds the
 * packages URL for the event and gym and adds the stored auth token when present. It then sends a
 * GET through a new MiGymNetworkService observed by the handler made in the constructor. The
 * handler reads the status fields and up to three optional arrays, purchase_items, waitlists and
 * packages, into separate model lists, then notifies observers, who stay subscribed.
 */
package com.syterel.com.android.migym.features.schedules.dao;

import android.content.Context;

import com.syterel.com.android.migym.api.service.MiGymNetworkService;
import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.features.schedules.model.PurchaseModel;
import com.syterel.com.android.migym.features.schedules.model.WaitListDetailsModel;
import com.syterel.com.android.migym.features.schedules.model.WaitListItemsModel;
import com.syterel.com.android.migym.features.schedules.model.WaitlistPackagesModel;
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

public class WaitlistPackagesDAO extends Observable {
    /**
     * JSON keys for the packages array and for each waitlist entry's event id.
     */
    private static final String PACKAGES = "packages";
    private static final String EVENT_ID = "event_id";
    /**
     * Weak so a pending request does not pin the Context; get() may return null.
     */
    private final WeakReference<Context> context;
    /**
     * One handler reused for every request made through this DAO.
     */
    private final WaitlistPackagesDAOHandler waitlistPackagesDAOHandler;


    public WaitlistPackagesDAO(Context context) {
        this.context = new WeakReference<Context>(context);
        waitlistPackagesDAOHandler = new WaitlistPackagesDAOHandler();
    }

    public void getEZFacilityWaitListPackages(String eventId, String gym_id) {
        Context context = this.context.get();
        String token = Preferences.getAuthToken(context, gym_id);

        String url;
        try {
         // Only a non-null, non-empty token other than "null" in any case is appended; otherwise
         // the URL carries no auth_token.
         if (token != null && !token.isEmpty() && !token.equalsIgnoreCase("Null")) {
                // Whitespace is removed from the whole URL, so an event id of "8 1" is sent as
                // "81". The width-1 %1s and %2s only pad an empty value to one space, which is
                // removed too.
                url = String.format(ApiConstants.miGymApiBaseUrl + "packages?event_id=%1s&gym_id=%2s", eventId, gym_id)
                        .replaceAll("\\s+", "");
                url = url + "&auth_token=" + token;
            } else {
                url = String.format(ApiConstants.miGymApiBaseUrl + "packages?event_id=%1s&gym_id=%2s", eventId, gym_id)
                        .replaceAll("\\s+", "");
            }

            // No request body is set; the event, gym and token travel in the query string.
            MiGymNetworkService service = new MiGymNetworkService(url, context, false, true);
            if (service.countObservers() > 0) service.deleteObservers();
            service.addObserver(waitlistPackagesDAOHandler);
            service.execute(MiGymNetworkService.RequestMethod.GET);
        } catch (Exception e) {
            // Failures are logged only, and observers are not notified.
            LogUtil.d(context, "WaitlistPackagesModel Exception: " + e);
        }
    }

    class WaitlistPackagesDAOHandler implements Observer {

        private WaitListDetailsModel parseWaitListResponse(final String response) {

            WaitListDetailsModel waitListDetailsModel = new WaitListDetailsModel();

            try {
                JSONObject json = JsonController.getNewJsonObject(response);
                // A reply with API_RESPONSE_FAILED yields only the error fields; none of the
                // arrays are read.
                if (JsonController.doesJsonKeyExist(json, "API_RESPONSE_FAILED")) {

                    waitListDetailsModel.setErrorResponse(true);
                    waitListDetailsModel.setErrorMessage(JsonController.getStringFromJson(json, "error_message"));
                    waitListDetailsModel.setErrorTitle(JsonController.getStringFromJson(json, "error_title"));

                } else {
                    // Fresh lists are made for each reply, so items never carry over from an
                    // earlier response.
                    List<PurchaseModel> purchaseModelList = new ArrayList<>();
                    List<WaitListItemsModel> waitlistItemsModels = new ArrayList<>();
                    List<WaitlistPackagesModel> waitlistPackagesModels = new ArrayList<>();

                    waitListDetailsModel.setMessage(JsonController.getStringFromJson(json, "message"));
                    waitListDetailsModel.setStatusCode(JsonController.getStringFromJson(json, "status_code"));
                    waitListDetailsModel.setStatusMessage(JsonController.getStringFromJson(json, "status_message"));

                    // Each array is optional. When its key is absent the matching setter is never
                    // called, and the model keeps its default for that list.
                    if (JsonController.doesJsonKeyExist(json, "purchase_items")) {
                        // Each entry maps to a PurchaseModel whose price, item count, id and name
                        // are kept as strings. For example, two entries give a list of two, in
                        // server order.
                        JSONArray purchaseItemsArray = JsonController.getJsonArrayFromObject(json, "purchase_items");
                        for (int purchaseItemsCount = 0; purchaseItemsCount < purchaseItemsArray.length(); purchaseItemsCount++) {
                            JSONObject purchaseItemsObject = JsonController.getJsonObjectFromArray(purchaseItemsArray, purchaseItemsCount);
                            PurchaseModel purchaseModel = new PurchaseModel();
                            purchaseModel.setPrice(JsonController.getStringFromJson(purchaseItemsObject, "price"));
                            purchaseModel.setItemCount(JsonController.getStringFromJson(purchaseItemsObject, "item_count"));
                            purchaseModel.setItemId(JsonController.getStringFromJson(purchaseItemsObject, "item_id"));
                            purchaseModel.setItemName(JsonController.getStringFromJson(purchaseItemsObject, "item_name"));
                            purchaseModelList.add(purchaseModel);
                        }
                        // The list is attached only after the loop finishes. A JSONException part
                        // way through leaves this list unset, while lists attached earlier stay on
                        // the model.
                        waitListDetailsModel.setPurchaseItems(purchaseModelList);
                    }
                    // Waitlist entries carry the same fields as purchase items plus the event id
                    // they belong to.
                    if (JsonController.doesJsonKeyExist(json, "waitlists")) {
                        JSONArray waitListArray = JsonController.getJsonArrayFromObject(json, "waitlists");
                        for (int purchaseItemsCount = 0; purchaseItemsCount < waitListArray.length(); purchaseItemsCount++) {
                            JSONObject purchaseItemsObject = JsonController.getJsonObjectFromArray(waitListArray, purchaseItemsCount);
                            WaitListItemsModel waitlistItemsModel = new WaitListItemsModel();
                            waitlistItemsModel.setPrice(JsonController.getStringFromJson(purchaseItemsObject, "price"));
                            waitlistItemsModel.setItemCount(JsonController.getStringFromJson(purchaseItemsObject, "item_count"));
                            waitlistItemsModel.setItemId(JsonController.getStringFromJson(purchaseItemsObject, "item_id"));
                            waitlistItemsModel.setItemName(JsonController.getStringFromJson(purchaseItemsObject, "item_name"));
                            waitlistItemsModel.setEventId(JsonController.getStringFromJson(purchaseItemsObject, EVENT_ID));
                            waitlistItemsModels.add(waitlistItemsModel);
                        }
                        waitListDetailsModel.setWaitlistItems(waitlistItemsModels);
                    }
                    // Package entries carry an unlimited flag, read as a boolean, in place of the
                    // event id.
                    if (JsonController.doesJsonKeyExist(json, PACKAGES)){
                        JSONArray waitListArray = JsonController.getJsonArrayFromObject(json, PACKAGES);
                        for (int purchaseItemsCount=0;purchaseItemsCount<waitListArray.length();purchaseItemsCount++){
                            JSONObject purchaseItemsObject = JsonController.getJsonObjectFromArray(waitListArray, purchaseItemsCount);
                            WaitlistPackagesModel waitlistPackagesModel = new WaitlistPackagesModel();
                            waitlistPackagesModel.setPrice(JsonController.getStringFromJson(purchaseItemsObject, "price"));
                            waitlistPackagesModel.setItemCount(JsonController.getStringFromJson(purchaseItemsObject, "item_count"));
                            waitlistPackagesModel.setItemId(JsonController.getStringFromJson(purchaseItemsObject, "item_id"));
                            waitlistPackagesModel.setItemName(JsonController.getStringFromJson(purchaseItemsObject, "item_name"));
                            waitlistPackagesModel.setUnlimited(JsonController.getBooleanFromJson(purchaseItemsObject, "unlimited"));
                            waitlistPackagesModels.add(waitlistPackagesModel);
                        }
                        waitListDetailsModel.setWaitlistPackageModels(waitlistPackagesModels);
                    }
                }
            } catch (JSONException e) {
                // Parse errors are logged, and the partly filled model is still returned and
                // delivered.
                LogUtil.d(context.get(), "WaitlistPackagesModel Error: " + e);
            }

            return waitListDetailsModel;
        }

        @Override
        public void update(Observable o, Object arg) {
            // setChanged must come before notifyObservers, otherwise nothing is delivered.
            // Observers are not removed afterwards, so they receive every later reply as well.
            WaitListDetailsModel waitListDetailsModel = parseWaitListResponse(arg.toString());
            setChanged();
            notifyObservers(waitListDetailsModel);
            clearChanged();
        }
    }
}
