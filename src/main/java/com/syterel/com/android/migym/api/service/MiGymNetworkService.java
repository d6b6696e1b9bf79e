/*
 * Sends one HTTP request to a fixed URL on a background task and hands the processed response text
 * to this Observable's observers. The caller picks a constructor for its display and cache
 * options, optionally sets a request body, adds observers, then calls execute with a
 * RequestMethod. Each inner task picks HTTP or HTTPS from the URL prefix and turns any exception
 * into a fixed failure JSON. In onPostExecute the task passes the text through
 * APIManager.processAPIResult with this instance's flags, then notifies. All tasks started from
 * one instance share its fields.
 */
package com.syterel.com.android.migym.api.service;

import android.content.Context;

import com.syterel.com.android.migym.api.manager.APIManager;
import com.syterel.com.android.migym.api.util.InactiveChainOrGymUtil;
import com.syterel.com.android.migym.util.asyncutil.MiGymAsyncTask;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.Observable;

import javax.net.ssl.HttpsURLConnection;

public class MiGymNetworkService extends Observable {

	/**
	 * Held weakly, so each task reads context.get() when it runs and passes the result on, which
	 * may be null.
	 */
	private final WeakReference<Context> context;
	private final String urlString;
	/**
	 * These two and the next three flags are read only in onPostExecute, so changing them after
	 * execute still affects a result that has not arrived yet.
	 */
	private boolean showAlertDialogInErrorResponse;
	private boolean showToastInErrorResponse;
	private boolean returnStatusCodeInResponse = false;
	private boolean loadFromCache = false;
	/**
	 * Stays true unless the constructor with the leading boolean is used.
	 */
	private boolean autoRecoveryEnabled = true;
	/**
	 * Only PostServerAccess writes this body; PUT and DELETE ignore it. It is null unless set.
	 */
	private String requestBody;

	public static enum RequestMethod {
		GET, POST, PUT, DELETE
	}

	/**
	 * Each call starts a new task, so calling twice sends two requests and notifies twice. If the
	 * chain or gym is inactive nothing is sent and observers are never notified.
	 */
	public void execute(RequestMethod requestMethod) {
		if (InactiveChainOrGymUtil.isChainOrGymActive()) {
			// A null requestMethod throws NullPointerException here, since a switch on a null enum
			// does.
			switch (requestMethod) {
			case GET:
				new GetServerAccess().execute();
				break;
			case POST:
				new PostServerAccess().execute();
				break;
			case PUT:
				new PutServerAccess().execute();
				break;
			case DELETE:
				new DeleteServerAccess().execute();
				break;
			}
		}
	}

	/**
	 * Returns null once the Context has been collected.
	 */
	public Context getContext() {
		return this.context.get();
	}

	/**
	 * Form body that a POST sends, e.g. the credentials of a login; none by default.
	 */
	public void setRequestBody(String requestBody) {
		this.requestBody = requestBody;
	}

	/**
	 * Both show flags default to false, loadFromCache and returnStatusCodeInResponse to false, and
	 * autoRecoveryEnabled to true.
	 */
	public MiGymNetworkService(String urlString, Context context) {
		this.urlString = urlString;
		this.context = new WeakReference<Context>(context);
	}

	public MiGymNetworkService(String urlString, Context context,
			boolean showAlertDialogInErrorResponse,
			boolean showToastInErrorResponse) {
		this.urlString = urlString;
		this.context = new WeakReference<Context>(context);
		this.showAlertDialogInErrorResponse = showAlertDialogInErrorResponse;
		this.showToastInErrorResponse = showToastInErrorResponse;
	}

	/**
	 * The flag comes first because this and the loadFromCache overload both take three booleans,
	 * and their parameter order is all that tells them apart.
	 */
	public MiGymNetworkService(boolean autoRecoveryEnabled, String urlString,
			Context context, boolean showAlertDialogInErrorResponse,
			boolean showToastInErrorResponse) {
		this.urlString = urlString;
		this.context = new WeakReference<Context>(context);
		this.showAlertDialogInErrorResponse = showAlertDialogInErrorResponse;
		this.showToastInErrorResponse = showToastInErrorResponse;
		this.autoRecoveryEnabled = autoRecoveryEnabled;
	}

	public MiGymNetworkService(String urlString, Context context,
			boolean showAlertDialogInErrorResponse,
			boolean showToastInErrorResponse, boolean loadFromCache) {
		this.urlString = urlString;
		this.context = new WeakReference<Context>(context);
		this.showAlertDialogInErrorResponse = showAlertDialogInErrorResponse;
		this.showToastInErrorResponse = showToastInErrorResponse;
		this.loadFromCache = loadFromCache;
	}

	public MiGymNetworkService(String urlString, Context context,
			boolean showAlertDialogInErrorResponse,
			boolean showToastInErrorResponse, boolean loadFromCache,
			boolean returnStatusCodeInResponse) {
		this.urlString = urlString;
		this.context = new WeakReference<Context>(context);
		this.showAlertDialogInErrorResponse = showAlertDialogInErrorResponse;
		this.showToastInErrorResponse = showToastInErrorResponse;
		this.loadFromCache = loadFromCache;
		this.returnStatusCodeInResponse = returnStatusCodeInResponse;
	}

	public class GetServerAccess extends MiGymAsyncTask<String, Integer, String> {

		/**
		 * The params argument is unused; URL, method and flags all come from the outer instance.
		 */
		@Override
		protected String doInBackground(String params) {
			String result;
			HttpURLConnection httpURLConnection;
			HttpsURLConnection httpsURLConnection;

			try {
				if (urlString.startsWith("http://")) {
					httpURLConnection = APIManager.setHTTPCacheMechanism(
							APIManager.getHTTPURLConnection(urlString, APIManager.METHOD_GET,
									context.get()), context.get(), loadFromCache);
					result = APIManager
							.getHTTPInputStreamAndProcess(httpURLConnection);
				} else {
					httpsURLConnection = APIManager.setHTTPSCacheMechanism(
							APIManager.getHTTPSURLConnection(urlString, APIManager.METHOD_GET,
									context.get()), context.get(), loadFromCache);
					result = APIManager
							.getHTTPSInputStreamAndProcess(httpsURLConnection);
				}

			} catch (Exception e) {
				// Observers still get a result: this failure JSON after processing, e.g. after a
				// timeout or an unreachable host.
				result = "{\"status_code\":\"API_RESPONSE_FAILED\",\"status_message\":\"Your connection time out\"}";
			}
			return result;
		}

		@Override
		protected void onBackgroundError(Exception e) {

		}

		@Override
		protected void onPostExecute(String fromServer) {

			super.onPostExecute(fromServer);

			// The Context is read again here, after the request, and may now be null.
			String gymServersResult =
					APIManager.processAPIResult(fromServer, context.get(),
							showAlertDialogInErrorResponse,
							showToastInErrorResponse, 
							returnStatusCodeInResponse,
							autoRecoveryEnabled);

			// Observable notifies only after setChanged; notifyObservers clears the flag itself,
			// so it is clear either way once this block ends.
			setChanged();
			notifyObservers(gymServersResult);
			clearChanged();
		}
	}

	private class PostServerAccess extends
			MiGymAsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String params) {
			String result;
			HttpURLConnection httpURLConnection;
			HttpsURLConnection httpsURLConnection;

			try {
				if (urlString.startsWith("http://")) {
					httpURLConnection = APIManager.setHTTPCacheMechanism(
							APIManager.getHTTPURLConnection(urlString, APIManager.METHOD_POST,
									context.get()), context.get(), loadFromCache);
					// The body must be written before the response is read, since a connection
					// takes no output once its input stream is opened.
					APIManager.writeFormBody(httpURLConnection, requestBody);
					result = APIManager
							.getHTTPInputStreamAndProcess(httpURLConnection);
				} else {
					httpsURLConnection = APIManager.setHTTPSCacheMechanism(
							APIManager.getHTTPSURLConnection(urlString, APIManager.METHOD_POST,
									context.get()), context.get(), loadFromCache);
					APIManager.writeFormBody(httpsURLConnection, requestBody);
					result = APIManager
							.getHTTPSInputStreamAndProcess(httpsURLConnection);
				}

			} catch (Exception e) {
				result = "{\"status_code\":\"API_RESPONSE_FAILED\",\"status_message\":\"Your connection time out\"}";
			}

			return result;
		}

		@Override
		protected void onBackgroundError(Exception e) {

		}

		@Override
		protected void onPostExecute(String serverResult) {

			super.onPostExecute(serverResult);

			serverResult = APIManager.processAPIResult(serverResult,
					context.get(), showAlertDialogInErrorResponse,
					showToastInErrorResponse, returnStatusCodeInResponse,
					autoRecoveryEnabled);

			setChanged();
			notifyObservers(serverResult);
			clearChanged();
		}
	}

	/**
	 * Works like GetServerAccess with the PUT method; requestBody is never sent.
	 */
	public class PutServerAccess extends MiGymAsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String params) {
			String result;
			HttpURLConnection httpURLConnection;
			HttpsURLConnection httpsURLConnection;

			try {
				if (urlString.startsWith("http://")) {
					httpURLConnection = APIManager.setHTTPCacheMechanism(
							APIManager.getHTTPURLConnection(urlString, APIManager.METHOD_PUT,
									context.get()), context.get(), loadFromCache);
					result = APIManager
							.getHTTPInputStreamAndProcess(httpURLConnection);
				} else {
					httpsURLConnection = APIManager.setHTTPSCacheMechanism(
							APIManager.getHTTPSURLConnection(urlString, APIManager.METHOD_PUT,
									context.get()), context.get(), loadFromCache);
					result = APIManager
							.getHTTPSInputStreamAndProcess(httpsURLConnection);
				}

			} catch (Exception e) {
				result = "{\"status_code\":\"API_RESPONSE_FAILED\",\"status_message\":\"Your connection time out\"}";
			}

			return result;
		}

		@Override
		protected void onBackgroundError(Exception e) {

		}

		@Override
		protected void onPostExecute(String serverResult) {

			super.onPostExecute(serverResult);

			serverResult = APIManager.processAPIResult(serverResult,
					context.get(), showAlertDialogInErrorResponse,
					showToastInErrorResponse, returnStatusCodeInResponse,
					autoRecoveryEnabled);

			setChanged();
			notifyObservers(serverResult);
			clearChanged();
		}
	}

	/**
	 * Works like GetServerAccess with the DELETE method; requestBody is never sent.
	 */
	public class DeleteServerAccess extends
			MiGymAsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String params) {
			String result;
			HttpURLConnection httpURLConnection;
			HttpsURLConnection httpsURLConnection;

			try {
				if (urlString.startsWith("http://")) {
					httpURLConnection = APIManager.setHTTPCacheMechanism(
							APIManager.getHTTPURLConnection(urlString,
									APIManager.METHOD_DELETE, context.get()), context.get(),
							loadFromCache);
					result = APIManager
							.getHTTPInputStreamAndProcess(httpURLConnection);
				} else {
					httpsURLConnection = APIManager.setHTTPSCacheMechanism(
							APIManager.getHTTPSURLConnection(urlString,
									APIManager.METHOD_DELETE, context.get()), context.get(),
							loadFromCache);
					result = APIManager
							.getHTTPSInputStreamAndProcess(httpsURLConnection);
				}

			} catch (Exception e) {
				result = "{\"status_code\":\"API_RESPONSE_FAILED\",\"status_message\":\"Your connection time out\"}";
			}
			return result;
		}

		@Override
		protected void onBackgroundError(Exception e) {

		}

		@Override
		protected void onPostExecute(String serverResult) {

			super.onPostExecute(serverResult);

			serverResult = APIManager.processAPIResult(serverResult,
					context.get(), showAlertDialogInErrorResponse,
					showToastInErrorResponse, returnStatusCodeInResponse,
					autoRecoveryEnabled);

			setChanged();
			notifyObservers(serverResult);
			clearChanged();
		}
	}
}
