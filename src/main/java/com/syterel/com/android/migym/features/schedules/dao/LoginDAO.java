/*
 * Sends a login request and turns the server's JSON reply into a LoginModel for whoever observes
 * this DAO. callLoginAPI encodes the credentials, builds the gym-specific URL and POSTs it through
 * a new MiGymNetworkService whose only observer is the shared LoginDAOHandler. The handler parses
 * the reply and stores the login data on success. It then notifies every observer of the enclosing
 * LoginDAO and detaches them all, so callers must subscribe again before each call.
 */
package com.syterel.com.android.migym.features.schedules.dao;

import android.content.Context;

import com.syterel.com.android.migym.api.service.MiGymNetworkService;
import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.features.schedules.model.LoginModel;
import com.syterel.com.android.migym.util.json.JsonController;
import com.syterel.com.android.migym.util.login.LoginUtil;
import com.syterel.com.android.migym.util.logs.LogUtil;
import com.syterel.com.android.migym.util.miscellaneous.UTFEncoding;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginDAO extends Observable {

    /**
     * Held weakly so a pending request does not keep the Context alive; every use calls get(),
     * which can return null.
     */
    private final WeakReference<Context> context;
    private final LoginDAOHandler loginDAOHandler;

    public LoginDAO(Context context, String userName, String password, String gymId) {
        this.context = new WeakReference<>(context);
        // The handler later saves the credentials given here, not the ones passed to callLoginAPI.
        this.loginDAOHandler = new LoginDAOHandler(userName, password, gymId);
    }

    public void callLoginAPI(String userName, String password, String gymId, boolean showProgressController) {
        try {

            String encodedUserName = UTFEncoding.encode(userName);
            String encodedPassword = UTFEncoding.encode(password);

            // All whitespace is stripped from the finished URL, so a gymId of "1 2" is sent as
            // "12".
            String url = String.format(ApiConstants.miGymApiBaseUrl + ApiConstants.API_LOGIN, gymId).replaceAll("\\s+", "");

            MiGymNetworkService service = new MiGymNetworkService(false, url, context.get(), showProgressController, false);
            service.setRequestBody(String.format(ApiConstants.API_LOGIN_BODY, encodedUserName, encodedPassword));
            // Ensures the handler is the service's sole observer, so each reply is parsed once.
            if (service.countObservers() > 0) {
                service.deleteObservers();
            }
            service.addObserver(loginDAOHandler);
            service.execute(MiGymNetworkService.RequestMethod.POST);
        } catch (Exception e) {
            // Any failure while building or starting the request is only logged, and observers of
            // this DAO are never notified.
            LogUtil.d(context.get(), "LoginDAO callLoginAPI Exception" + e);
        }
    }

    class LoginDAOHandler implements Observer {

        private final String userName;
        private final String password;
        private final String gymId;

        public LoginDAOHandler(String userName, String password, String gymId) {
            this.userName = userName;
            this.password = password;
            this.gymId = gymId;
        }

        /**
         * A reply carrying the API_RESPONSE_FAILED key becomes an error model. Otherwise the
         * status and auth token are copied and the login data is saved with the new token. On a
         * JSONException the model is returned with whatever fields were set before the failure.
         */
        private LoginModel parseResponse(final String response, String userName, String password, String gymId) {

            LoginModel loginModel = new LoginModel();

            try {
                JSONObject responseJson = JsonController.getNewJsonObject(response);

                if (JsonController.doesJsonKeyExist(responseJson, "API_RESPONSE_FAILED")) {
                    loginModel.setErrorResponse(true);
                    loginModel.setErrorMessage(JsonController.getStringFromJson(responseJson, "error_message"));
                    loginModel.setErrorTitle(JsonController.getStringFromJson(responseJson, "error_title"));
                } else {

                    loginModel.setStatusCode(JsonController.getStringFromJson(responseJson, "status_code"));
                    loginModel.setStatusMessage(JsonController.getStringFromJson(responseJson, "status_message"));
                    loginModel.setUserAuthToken(JsonController.getStringFromJson(responseJson, "auth_token"));

                    LoginUtil.saveLoginData(context.get(), gymId, userName, password, loginModel.getUserAuthToken());
                }
            } catch (JSONException e) {
                LogUtil.d(context.get(), "Login Response: "+e);
            }

            return loginModel;
        }

        @Override
        public void update(Observable observable, Object data) {
            // These calls act on the enclosing LoginDAO, because the handler is an inner class.
            // setChanged must come first or notifyObservers delivers nothing.
            setChanged();

            // data must be non-null, since toString is called on it.
            final LoginModel loginModel = parseResponse(data.toString(), userName, password, gymId);

            notifyObservers(loginModel);

            clearChanged();
            // Removes all subscribers after one delivery, making each subscription single-use.
            deleteObservers();
        }
    }
}
