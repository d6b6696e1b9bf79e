/*
 * Holds what a cancel-booking request returned: an error flag with a title and message for
 * failures, and the server's status code and status message, passed along as one Serializable
 * object.
 */
package com.syterel.com.android.migym.features.schedules.model;

import java.io.Serializable;

/**
 * Result of a cancel-booking request. The error flag starts false, so a model counts as a success
 * unless setErrorResponse(true) is called.
 */
public class CancelDetailsModel implements Serializable {

	/**
	 * Fixed at 1 so serialized instances stay readable while the fields keep compatible types.
	 */
	private static final long serialVersionUID = 1L;

	private boolean isErrorResponse = false;

	private String errorMessage;
	private String errorTitle;

	/**
	 * Never filled by CancelClassDAO, so it stays null.
	 */
	private String message;
	private String statusCode;
	private String statusMessage;

	public String getMessage() {
		return message;
	}
	public String getStatusCode() {
		return statusCode;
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

}
