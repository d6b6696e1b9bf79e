/*
 * Logs the user out of one gym and reports the outcome as a LoginModel to observers of this DAO.
 * callLogoutAPI reads the stored auth token for the gym and POSTs it to the logout endpoint
 * through a new MiGymNetworkService, with the shared LogoutDAOHandler as its only observer. The
 * handler unwraps any error payload and clears the saved login data unless the error is a real
 * failure. It then notifies all of this DAO's observers and removes them, so each subscription
 * serves one logout.
 */
package com.syterel.com.android.migym.features.schedules.dao;

import android.content.Context;

import com.syterel.com.android.migym.api.manager.APIErrorManager;
import com.syterel.com.android.migym.api.service.MiGymNetworkService;
import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.features.schedules.model.LoginModel;
import com.syterel.com.android.migym.util.json.JsonController;
import com.syterel.com.android.migym.util.login.LoginUtil;
import com.syterel.com.android.migym.util.logs.LogUtil;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutDAO extends Observable {

    private final WeakReference<Context> context;
    private final LogoutDAOHandler logoutDAOHandler;

    public LogoutDAO(Context context, String gymId, String userCredentialsToCheck) {
        this.context = new WeakReference<>(context);
        // gymId and userCredentialsToCheck are fixed here and passed to LoginUtil.clearLoginData
        // for every reply. The gymId given to callLogoutAPI only selects which token is sent.
        logoutDAOHandler = new LogoutDAOHandler(gymId, userCredentialsToCheck);
    }

    public void callLogoutAPI(String gymId) {

        // Runs before the try block, so an exception thrown while reading the token is not caught
        // below.
        String authToken = Preferences.getAuthToken(context.get(), gymId);

        try {


            String url = ApiConstants.miGymApiBaseUrl+"logout?auth_token="+authToken;

            MiGymNetworkService service = new MiGymNetworkService(url, context.get(),
                    true, false, false,true);

            if (service.countObservers() > 0) service.deleteObservers();
            service.addObserver(logoutDAOHandler);
            service.execute(MiGymNetworkService.RequestMethod.POST);

        } catch (Exception e) {
            // Failures while building or starting the request are only logged, and no observer is
            // notified.
            LogUtil.d(context.get(), "LogoutDAO authenticateUser Exception: "+e);
        }
    }

    class LogoutDAOHandler implements Observer {

        private final String userCredentialsToCheck;
        private final String gymId;

        public LogoutDAOHandler(String gymId, String userCredentialsToCheck) {
            this.userCredentialsToCheck = userCredentialsToCheck;
            this.gymId = gymId;
        }

        private LoginModel parseResponse(final Object response,String gymId,String userCredentialsToCheck) {

            LoginModel loginModel = new LoginModel();
            String mgInvalidAuthToken = "";
            boolean isErrorResponse = false;
            try {
                JSONObject responseJson = JsonController.getNewJsonObject(response.toString());

                // An "error" object is passed through APIErrorManager, and the JSON it returns
                // replaces responseJson. All later reads of error_message, error_title,
                // status_code and status_message therefore come from that result.
                if (JsonController.doesJsonKeyExist(responseJson, "error")) {

                    responseJson = JsonController.getNewJsonObject(APIErrorManager.retrieveAPIErrorResponse(
                            JsonController.getJsonObjectFromObject(responseJson, "error")));
                    mgInvalidAuthToken = JsonController.getStringFromJson(responseJson, "error_code");
                    isErrorResponse = true;
                }

                // An invalid auth token still counts as logged out
                if (isErrorResponse && !mgInvalidAuthToken.equalsIgnoreCase("mg_invalid_auth_token")) {
                    // Reached only for an error whose error_code, compared ignoring case, is
                    // anything other than mg_invalid_auth_token. The saved login data is kept.
                    loginModel.setErrorResponse(true);
                    loginModel.setErrorMessage(JsonController.getStringFromJson(responseJson, "error_message"));
                    loginModel.setErrorTitle(JsonController.getStringFromJson(responseJson, "error_title"));
                }else {

                    // Runs both on success and on the invalid-token error; in the latter case the
                    // status fields are read from the unwrapped error JSON.
                    LoginUtil.clearLoginData(context.get(), gymId,userCredentialsToCheck);
                    loginModel.setStatusCode(JsonController.getStringFromJson(responseJson, "status_code"));
                    loginModel.setStatusMessage(JsonController.getStringFromJson(responseJson, "status_message"));
                }

            } catch (JSONException e) {
                // On a JSONException the partly filled model is still returned and delivered.
                LogUtil.d(context.get(), "Logout Response: "+e);
            }

            return loginModel;
        }

        @Override
        public void update(Observable observable, Object data) {
            // These calls act on the enclosing LogoutDAO. The deleteObservers that follows drops
            // every subscriber, so callers re-subscribe before the next logout.
            setChanged();

            notifyObservers(parseResponse(data,gymId,userCredentialsToCheck));

            clearChanged();
            deleteObservers();
        }
    }
}
