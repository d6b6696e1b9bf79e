/*
 * Describes one package that can be bought for a class: its ID, name, item count and price as
 * received text, plus whether it is unlimited.
 */
package com.syterel.com.android.migym.features.schedules.model;

import java.io.Serializable;

/**
 * One purchase item (package) the booking system offers for a class. All values are kept as
 * strings as received.
 */
public class PurchaseModel implements Serializable {

	/**
	 * Held at 1 so stored or passed instances stay readable across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Kept as received text, so any arithmetic on the count needs parsing first.
	 */
	private String itemCount;
	private String itemId;
	private String itemName;
	private String price;
	/**
	 * Defaults to false when not set.
	 */
	private boolean unlimited;

	public String getItemCount() {
		return itemCount;
	}
	public String getItemId() {
		return itemId;
	}
	public String getItemName() {
		return itemName;
	}
	public boolean isUnlimited() {
		return unlimited;
	}

	public void setItemCount(String itemCount) {
		this.itemCount = itemCount;
	}
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setUnlimited(boolean unlimited) {
		this.unlimited = unlimited;
	}

}
