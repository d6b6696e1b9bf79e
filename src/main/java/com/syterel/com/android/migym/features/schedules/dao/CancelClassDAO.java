/*
 * Cancels a booking by sending DELETE to the same booking URL that BookClassDAO posts to, then
 * passes a CancelDetailsModel to this object's observers. cancelClass builds the URL and registers
 * the inner handler on a new MiGymNetworkService. The handler parses the response and notifies
 * observers. Unlike the booking and waitlist parsers, this one flags a body that cannot be parsed
 * as an error.
 */
package com.syterel.com.android.migym.features.schedules.dao;

import android.content.Context;

import com.syterel.com.android.migym.api.service.MiGymNetworkService;
import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.features.schedules.model.CancelDetailsModel;
import com.syterel.com.android.migym.util.json.JsonController;
import com.syterel.com.android.migym.util.logs.LogUtil;

import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelClassDAO extends Observable {

    private final Context context;
    private final CancelClassDAOHandler cancelClassDAOHandler;
    public CancelClassDAO(Context context) {
        this.context = context;
        cancelClassDAOHandler = new CancelClassDAOHandler();
    }

    public void cancelClass(String eventID, String gymId){

        String accessToken = Preferences.getAuthToken(context, gymId);
        try {
            // gym_id is filled in before event_id, and all whitespace is removed before the token
            // is added.
            String cancelClassUrl =
                    String.format(ApiConstants.miGymApiBaseUrl + "booking?gym_id=%1s&event_id=%2s",
                            gymId,
                            eventID).replaceAll("\\s+", "");
            // The token is appended only when it is non-null, non-empty and not "null" in any
            // letter case.
            if (accessToken != null && !accessToken.isEmpty() && !accessToken.equalsIgnoreCase("Null")) {

                cancelClassUrl += "&auth_token=" + accessToken;

            }
            MiGymNetworkService miGymNetworkService = new MiGymNetworkService(cancelClassUrl,
                    context, true, false);

            if (miGymNetworkService.countObservers() > 0) {
                miGymNetworkService.deleteObservers();
            }
            miGymNetworkService.addObserver(cancelClassDAOHandler);
            // The DELETE method, not the URL, is what makes this request a cancellation rather
            // than a booking.
            miGymNetworkService.execute(MiGymNetworkService.RequestMethod.DELETE);
        } catch (Exception e) {
            // A failure is only logged, and observers are not notified.
            LogUtil.d("BookClass Exception", "" + e);
        }
    }

    /**
     * This is the observer class to the above MiGymNetworkService class
     */
    class CancelClassDAOHandler implements Observer {


        @Override
        public void update(Observable observable, Object o) {
            // The changed flag must be set before notifyObservers, or java.util.Observable skips
            // the notification.
            setChanged();
            CancelDetailsModel model = parseResponse(o.toString());
            notifyObservers(model);
            clearChanged();
        }

        private CancelDetailsModel parseResponse(String response){

            CancelDetailsModel cancelObject = new CancelDetailsModel();

            try {
                JSONObject bookingClassesJsonObject = JsonController.getNewJsonObject(response);

                // An API_RESPONSE_FAILED key marks an error reply, and only its error message and
                // title are kept.
                if (JsonController.doesJsonKeyExist(bookingClassesJsonObject, "API_RESPONSE_FAILED")){
                    cancelObject.setErrorResponse(true);
                    cancelObject.setErrorMessage(JsonController.getStringFromJson(bookingClassesJsonObject, "error_message"));
                    cancelObject.setErrorTitle(JsonController.getStringFromJson(bookingClassesJsonObject, "error_title"));
                } else {

                    // A missing status_code defaults to SUCCESS, and a raw "200" is also mapped to
                    // SUCCESS; a code such as "404" stays "404".
                    cancelObject.setStatusCode(JsonController.getStringFromJson(bookingClassesJsonObject,
                            "status_code", "SUCCESS"));
                    cancelObject.setStatusMessage(JsonController.getStringFromJson(bookingClassesJsonObject,
                            "status_message"));
                    if (cancelObject.getStatusCode().equalsIgnoreCase("200")) {
                        cancelObject.setStatusCode("SUCCESS");
                    }

                }
            } catch (JSONException e) {
                // A body that is not JSON is an error response.
                cancelObject.setErrorResponse(true);
                LogUtil.d("Book Class Error",e.toString());
            }
            return cancelObject;
        }
    }
}
