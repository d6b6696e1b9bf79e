/*
 * Serializable holder for a waitlist response with two branches. The error branch is flagged by
 * isErrorResponse and carries a title and message. The other carries status, message, a waitLists
 * string, and lists of PurchaseModel, WaitListItemsModel and WaitlistPackagesModel entries. No
 * getter returns the flag directly; readers call isNotAnErrorResponse, which inverts it.
 */
package com.syterel.com.android.migym.features.schedules.model;

import java.io.Serializable;
import java.util.List;

public class WaitListDetailsModel implements Serializable {

	private String errorMessage;
	private String errorTitle;
	/**
	 * Message, status code, status message and waitLists start empty and return "" until set,
	 * while both error strings and all three lists start null.
	 */
	private String message = "";
	private List<PurchaseModel> purchaseItems;
	private String statusCode = "";
	private String statusMessage = "";
	private String waitLists = "";
	private List<WaitListItemsModel> waitlistItems;
	private List<WaitlistPackagesModel> waitlistPackageModels;
	/**
	 * Starts false, so a freshly built model reports isNotAnErrorResponse() as true.
	 */
	private boolean isErrorResponse = false;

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

	public String getWaitLists() {
		return waitLists;
	}

	public List<WaitListItemsModel> getWaitlistItems() {
		return waitlistItems;
	}

	public List<WaitlistPackagesModel> getWaitlistPackageModels() {
		return waitlistPackageModels;
	}

	/**
	 * Returns the negation of the flag: true for a model never flagged, false only after
	 * setErrorResponse(true).
	 */
	public boolean isNotAnErrorResponse() {
		if (isErrorResponse) {
			return false;
		} else {
			return true;
		}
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

	public void setWaitLists(String waitLists) {
		this.waitLists = waitLists;
	}

	public void setWaitlistItems(List<WaitListItemsModel> waitlistItems) {
		this.waitlistItems = waitlistItems;
	}

	public void setWaitlistPackageModels(List<WaitlistPackagesModel> waitlistPackageModels) {
		this.waitlistPackageModels = waitlistPackageModels;
	}

}
