/*
 * Adds the user to the waitlist for one event at one gym with a POST request, then passes the
 * parsed reply to whoever observes this object. addToWaitList builds the URL and starts a new
 * MiGymNetworkService with the inner handler as its only observer. The handler turns the response
 * text into a WaitListDetailsModel and notifies this class's observers. Callers should call
 * addObserver before addToWaitList.
 */
package com.syterel.com.android.migym.features.schedules.dao;

import android.content.Context;

import com.syterel.com.android.migym.api.service.MiGymNetworkService;
import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.features.schedules.model.WaitListDetailsModel;
import com.syterel.com.android.migym.util.json.JsonController;
import com.syterel.com.android.migym.util.logs.LogUtil;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

public class AddToWaitListDAO extends Observable {

    private static final String STATUS_CODE = "status_code";
    private static final String MESSAGE = "message";
    private static final String STATUS_MESSAGE = "status_message";
    /**
     * Held weakly so the DAO does not keep the Context alive; get() returns null once it has been
     * collected.
     */
    private final WeakReference<Context> context;
    private final AddToWaitListDAOPackageHandler addToWaitListDAOHandler;

    public AddToWaitListDAO(Context context) {
        this.context = new WeakReference<>(context);
        addToWaitListDAOHandler = new AddToWaitListDAOPackageHandler();
    }

    public void addToWaitList(String eventID, String itemId, String gymId) {

        Context context = this.context.get();
        String accessToken = Preferences.getAuthToken(context, gymId);

        try {
            // event_id and gym_id are filled in that order, then every run of whitespace in the
            // whole URL is removed, so a gym id of "12 A" becomes "12A"; the parts appended after
            // this are not stripped.
            String addToWaitListAPIUrl = String.format(ApiConstants.miGymApiBaseUrl
                    + "waitlist" + "?event_id=%1s&gym_id=%2s", eventID, gymId).replaceAll("\\s+", "");

            // The token is sent only when it is non-null, non-empty and not the text "null" in any
            // letter case, so a stored "NULL" gives a URL without auth_token.
            if (accessToken != null && !accessToken.isEmpty() && !accessToken.equalsIgnoreCase("Null")) {
                addToWaitListAPIUrl += "&auth_token=" + accessToken;
            }

            if (itemId != null && !itemId.isEmpty()) {
                addToWaitListAPIUrl += "&item_id=" + itemId;
            }

            MiGymNetworkService miGymNetworkService = new MiGymNetworkService(addToWaitListAPIUrl, context, true, false, false);

            // Clearing leaves the DAO's handler as the only receiver of this request's response.
            if (miGymNetworkService.countObservers() > 0) {
                miGymNetworkService.deleteObservers();
            }

            miGymNetworkService.addObserver(addToWaitListDAOHandler);
            miGymNetworkService.execute(MiGymNetworkService.RequestMethod.POST);

        } catch (Exception e) {
            // A failure while building or starting the request is only logged, and this DAO's
            // observers are not notified.
            LogUtil.d("AddToWaitlist Exception", "" + e);
        }
    }

    /**
     * Inner rather than static, so setChanged and notifyObservers below act on the enclosing DAO.
     */
    class AddToWaitListDAOPackageHandler implements Observer {
        @Override
        public void update(Observable observable, Object o) {
            WaitListDetailsModel waitListDetailsModel = parseWaitListResponse(o.toString());
            // java.util.Observable ignores notifyObservers unless setChanged was called first.
            setChanged();
            notifyObservers(waitListDetailsModel);
            clearChanged();
        }

        private WaitListDetailsModel parseWaitListResponse(String response) {

            WaitListDetailsModel waitListDetailsModel = new WaitListDetailsModel();

            try {

                JSONObject jsonwaitListObject = JsonController.getNewJsonObject(response);

                // A reply carrying the API_RESPONSE_FAILED key is an error, and only error_message
                // and error_title are read from it.
                if (JsonController.doesJsonKeyExist(jsonwaitListObject, "API_RESPONSE_FAILED")) {
                    waitListDetailsModel.setErrorResponse(true);
                    waitListDetailsModel.setErrorMessage(JsonController.getStringFromJson(jsonwaitListObject, "error_message"));
                    waitListDetailsModel.setErrorTitle(JsonController.getStringFromJson(jsonwaitListObject, "error_title"));
                } else {
                    waitListDetailsModel.setMessage(JsonController.getStringFromJson(jsonwaitListObject, MESSAGE));
                    waitListDetailsModel.setStatusCode(JsonController.getStringFromJson(jsonwaitListObject, STATUS_CODE));

                    // A raw "201" becomes "SUCCESS"; any other code, such as "409", is passed on
                    // unchanged.
                    if (waitListDetailsModel.getStatusCode().equalsIgnoreCase("201")) {
                        waitListDetailsModel.setStatusCode("SUCCESS");
                    }
                    waitListDetailsModel.setStatusMessage(JsonController.getStringFromJson(jsonwaitListObject, STATUS_MESSAGE));
                }

            } catch (JSONException e) {
                // On a JSON error the partly filled model is still returned, so observers are
                // notified either way.
                LogUtil.d("AddToWaitlist Error", e.toString());
            }
            return waitListDetailsModel;
        }

    }

}
