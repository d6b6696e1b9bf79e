/*
 * Logs the user back in for the selected gym, using the user name and password stored in
 * Preferences, while a please-wait progress dialog is shown. onPreExecute shows the dialog and
 * sets the auto-recovery retry count to 1. doInBackground posts the login form. onPostExecute
 * dismisses the dialog, runs the response through APIManager.processAPIResult and saves any
 * returned auth_token through LoginUtil. The Context is held weakly, and each step rereads it and
 * skips its work once it is gone.
 */
package com.syterel.com.android.migym.api.service;

import android.app.Activity;
import android.content.Context;

import com.syterel.com.android.migym.api.manager.APIManager;
import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.util.asyncutil.MiGymAsyncTask;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.json.JsonController;
import com.syterel.com.android.migym.util.login.LoginUtil;
import com.syterel.com.android.migym.util.miscellaneous.UTFEncoding;
import com.syterel.com.android.migym.util.progressbar.ProgressBarController;
import com.syterel.com.migym.memberme.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

import javax.net.ssl.HttpsURLConnection;

public class LoginAutoRecoveryService extends
		MiGymAsyncTask<String, Integer, String> {

	private final WeakReference<Context> context;
	private ProgressBarController mProgressBarController;

	public LoginAutoRecoveryService(Context context) {
		this.context = new WeakReference<Context>(context);
	}

	private void dismissDialog() {
		mProgressBarController.dismiss();
	}

	private void showDialog(Context context) {
		// The cast means the Context given to the constructor must be an Activity, or this throws
		// ClassCastException.
		mProgressBarController = new ProgressBarController((Activity) context);
		mProgressBarController.show(context.getResources().getString(
				R.string.please_wait));
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();

		Context context = this.context.get();
		if (context != null) {
			showDialog(context);
			Preferences.setAutoRecoveryRetryCount(1, context);
		}
	}

	@Override
	protected String doInBackground(String params) {
		Context context = this.context.get();
		if (context == null) {
			// No request is sent; onPostExecute will also find the Context gone, so nothing is
			// saved.
			return "0";
		}

		HttpsURLConnection urlConnection=null;
		String urlString;
		String loginResult;
		String gymID = Preferences.getSelectedGymIDFromPreference(context);
		String userName = Preferences.getEZFacilityUserName(context, gymID);
		String password = Preferences.getEZFacilityUserPassword(context, gymID);
		// Only the copies sent in the form body are encoded; onPostExecute rereads the raw values
		// from Preferences to save them.
		userName = UTFEncoding.encode(userName);
		password = UTFEncoding.encode(password);	
		// The gym ID fills the placeholder in base URL plus login path, and then every whitespace
		// run is removed, so a gym ID with a stray space still yields a usable URL.
		urlString = String.format(ApiConstants.miGymApiBaseUrl + ApiConstants.API_LOGIN, gymID).replaceAll("\\s+","");
		try {
			urlConnection = APIManager.setHTTPSCacheMechanism(APIManager.getHTTPSURLConnection(urlString,
							APIManager.METHOD_POST, context), context, false);										
			APIManager.writeFormBody(urlConnection, String.format(ApiConstants.API_LOGIN_BODY, userName, password));
			loginResult = APIManager.getHTTPSInputStreamAndProcess(urlConnection);
		} catch (Exception e) {
			loginResult = "{\"status_code\":\"API_RESPONSE_FAILED\",\"status_message\":\"Your connection time out\"}";
		}

		return loginResult;
	}

	@Override
	protected void onBackgroundError(Exception e) {

	}

	@Override
	protected void onPostExecute(String result) {

		super.onPostExecute(result);

		dismissDialog();

		Context context = this.context.get();
		if (context != null) {
			// In the order MiGymNetworkService uses, these are no alert, no toast, no status code,
			// and auto-recovery on.
			String loginResult = APIManager.processAPIResult(result, context, false, false, false,
					true);
			// The token of the re-login replaces the rejected one, with the stored credentials.
			try {
				JSONObject loginJson = JsonController.getNewJsonObject(loginResult);
				// A failure body or a rejected login has no auth_token, so the stored token is
				// left as it was.
				if (JsonController.doesJsonKeyExist(loginJson, "auth_token")) {
					String gymID = Preferences.getSelectedGymIDFromPreference(context);
					LoginUtil.saveLoginData(context, gymID, Preferences.getEZFacilityUserName(context, gymID),
							Preferences.getEZFacilityUserPassword(context, gymID), JsonController.getStringFromJson(loginJson, "auth_token"));
				}
			} catch (JSONException e) {
				// A parse failure is only recorded; no retry follows.
				FirebaseController.recordException(e);
			}
		}

	}
}
