/*
 * Serializable holder for one waitlist package option: id, name, count and price, all kept as
 * strings exactly as set, plus an unlimited flag that defaults to false.
 */
package com.syterel.com.android.migym.features.schedules.model;

import java.io.Serializable;

public class WaitlistPackagesModel implements Serializable {

	private boolean unlimited;
	/**
	 * These fields are package-private, so classes in the same package can read or write them
	 * directly without the setters.
	 */
	String item_count;
	String item_id;
	String item_name;
	String price;

	public String getItemCount() {
		return item_count;
	}

	public String getItemId() {
		return item_id;
	}

	public String getItemName() {
		return item_name;
	}

	public String getPrice() {
		return price;
	}

	public boolean isUnlimited() {
		return unlimited;
	}

	public void setItemCount(String item_count) {
		this.item_count = item_count;
	}

	public void setItemId(String item_id) {
		this.item_id = item_id;
	}

	public void setItemName(String item_name) {
		this.item_name = item_name;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setUnlimited(boolean unlimited) {
		this.unlimited = unlimited;
	}

}
