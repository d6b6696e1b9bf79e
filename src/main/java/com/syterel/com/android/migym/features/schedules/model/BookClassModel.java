/*
 * Serializable result holder with two branches: an error, flagged by isErrorResponse and carrying
 * a title and message, or a success carrying a status code, status message, message and a list of
 * PurchaseModel items. It has only plain getters and setters with no checks, so whatever fills it
 * decides which fields are set. Strings and the list stay null until set.
 */
package com.syterel.com.android.migym.features.schedules.model;

import java.io.Serializable;
import java.util.List;

public class BookClassModel implements Serializable {

	/**
	 * Fixed at 1, so previously serialized instances stay readable while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Starts false, so a model reads as a success unless a setter marks it as an error.
	 */
	private boolean isErrorResponse = false;

	private String errorMessage;
	private String errorTitle;
	
	private String message;
	private List<PurchaseModel> purchaseItems;
	private String statusCode;
	private String statusMessage;
	
	public String getErrorMessage() {
		return errorMessage;
	}
	public String getErrorTitle() {
		return errorTitle;
	}
	public String getMessage() {
		return message;
	}
	public List<PurchaseModel> getPurchaseItems() {
		return purchaseItems;
	}
	public String getStatusCode() {
		return statusCode;
	}
	public String getStatusMessage() {
		return statusMessage;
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
	public void setMessage(String message) {
		this.message = message;
	}
	public void setPurchaseItems(List<PurchaseModel> purchaseItems) {
		this.purchaseItems = purchaseItems;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}
	
	/**
	 * Static accessor that exposes the fixed serialization version.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
	
}
