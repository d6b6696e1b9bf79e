/*
 * Describes one waitlist package for an event: the ID of the event it belongs to, plus the item's
 * ID, name, count and price, all kept as received text.
 */
package com.syterel.com.android.migym.features.schedules.model;

import java.io.Serializable;

/**
 * One waitlist item of the booking system: the package it uses and the event it belongs to. All
 * values are kept as strings as received.
 */
public class WaitListItemsModel implements Serializable {

	/**
	 * Held at 1 so serialized items stay readable across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private String eventId;
	private String itemCount;
	private String itemId;
	private String itemName;
	private String price;

	public String getItemCount() {
		return itemCount;
	}
	public String getItemId() {
		return itemId;
	}
	public String getItemName() {
		return itemName;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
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

}
