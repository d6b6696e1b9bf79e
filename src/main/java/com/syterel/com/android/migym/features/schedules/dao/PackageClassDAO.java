/*
 * Books a class event with a chosen package and hands the server's JSON reply to observers of this
 * DAO. bookClassWithSelectedPackage builds the booking URL, adds the stored auth token when one
 * exists, and POSTs through a new MiGymNetworkService observed by the single handler created in
 * the constructor. The handler relabels a 201 status and forwards the JSONObject itself rather
 * than a model. Unlike the login and logout DAOs, it leaves subscribers attached between calls.
 */
package com.syterel.com.android.migym.features.schedules.dao;

import android.content.Context;

import com.syterel.com.android.migym.api.service.MiGymNetworkService;
import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.util.json.JsonController;
import com.syterel.com.android.migym.util.logs.LogUtil;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

/*****************************************************************
 This class is developed to perform network call to Book Class API
 ******************************************************************/
public class PackageClassDAO extends Observable {

    /**
     * One handler instance serves every booking made through this DAO.
     */
    private final BookClassDAOPackageHandler bookClassDAOHandler;
    private final WeakReference<Context> context;

    public PackageClassDAO(Context context) {
        this.context = new WeakReference<Context>(context);
        bookClassDAOHandler = new BookClassDAOPackageHandler();
    }

    public void bookClassWithSelectedPackage(String eventId,String packageId,String gym_id) {

        Context context = this.context.get();
        String token = Preferences.getAuthToken(context, gym_id);

        String url;
        try {
            // The token is added only when it is non-null, non-empty and not the text "null" in
            // any case. Otherwise the same base URL goes out with no token.
            if (token != null && !token.isEmpty() && !token.equalsIgnoreCase("Null")) {
                // The event id argument also carries the item id. This gives e.g.
                // booking?gym_id=5&event_id=9&item_id=3, with &auth_token=T appended afterwards
                // when a token exists.
                url = String.format(ApiConstants.miGymApiBaseUrl + "booking?gym_id=%1s&event_id=%2s", gym_id,
                        eventId+"&item_id="+packageId);

                url = url+"&auth_token="+token;
            } else {
                url = String.format(ApiConstants.miGymApiBaseUrl + "booking?gym_id=%1s&event_id=%2s", gym_id,
                        eventId+"&item_id="+packageId);
            }


            MiGymNetworkService service = new MiGymNetworkService(url, context, true,
                    false, false, true);

            if (service.countObservers() > 0) service.deleteObservers();
            service.addObserver(bookClassDAOHandler);
            service.execute(MiGymNetworkService.RequestMethod.POST);

        } catch (Exception e) {
            // Failures are only logged, and observers are not notified.
            LogUtil.d("BookClass Exception", "" + e);
        }
    }

    class BookClassDAOPackageHandler implements Observer {


        /**
         * Parses the server Response and marks a "201" status code as success
         *
         * @param responseJson JsonObject representing server response
         * @return JSONObject the same response object
         */
        private JSONObject parseResponseData(JSONObject responseJson) throws JSONException {
            if(JsonController.doesJsonKeyExist(responseJson,"status_code") && JsonController.getStringFromJson(responseJson, "status_code").equalsIgnoreCase("201")){
              responseJson.put("status_code","SUCCESS");
            }
            return responseJson;
        }

        @Override
        public void update(Observable observable, Object data) {
            try {
                JSONObject packageObject = JsonController.getNewJsonObject(data.toString());
                // Success is marked in place, e.g. {"status_code":"201"} becomes
                // {"status_code":"SUCCESS"}; any other code passes through unchanged.
                packageObject = parseResponseData(packageObject);
                // Notification happens only inside the try, so a reply that fails to parse reaches
                // no observer.
                setChanged();
                notifyObservers(packageObject);
                clearChanged();
            } catch (JSONException e) {
                LogUtil.d("Book Class Error", e.toString());
            }
        }
    }
}
