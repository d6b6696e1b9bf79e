/*
 * Carries the outcome of a login or logout call: an error flag with title and message, the
 * server's status code and message, and the user's auth token when a login succeeds. It is
 * Serializable, so the result can travel as one object.
 */
package com.syterel.com.android.migym.features.schedules.model;

import java.io.Serializable;

/**
 * Result of a booking-system login or logout request. The error flag starts false, so a model
 * counts as a success unless setErrorResponse(true) is called.
 */
public class LoginModel implements Serializable {

	/**
	 * Kept at 1 so serialized instances stay readable while the fields remain compatible.
	 */
	private static final long serialVersionUID = 1L;

	private boolean isErrorResponse = false;

	private String errorMessage;
	private String errorTitle;

	/**
	 * Callers compare this to decide success; the sign-in screen treats "SUCCESS" in any letter
	 * case as a completed login.
	 */
	private String statusCode;
	private String statusMessage;
	/**
	 * The token handed out on a successful login; null for a logout or a failed login.
	 */
	private String userAuthToken;

	public String getStatusCode() {
		return statusCode;
	}
	public String getUserAuthToken() {
		return userAuthToken;
	}
	public boolean isErrorResponse() {
		return isErrorResponse;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	public void setErrorResponse(boolean isErrorResponse) {
		this.isErrorResponse = isErrorResponse;
	}
	public void setErrorTitle(String errorTitle) {
		this.errorTitle = errorTitle;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}
	public void setUserAuthToken(String userAuthToken) {
		this.userAuthToken = userAuthToken;
	}

}
