/*
 * Holds one of the member's bookings for the My Bookings list: event and gym result IDs, title,
 * location and resource names, start and end times, price, booking status, and whether it can
 * still be booked or cancelled. The parsed start date sits beside the raw UTC strings so the list
 * can be ordered without parsing them again.
 */
package com.syterel.com.android.migym.features.schedules.model;

import java.io.Serializable;
import java.util.Date;

/**
 * One booking of the member as listed on My Bookings. Times are kept as the UTC strings received;
 * date is the parsed start, used to sort the list.
 */
public class ReservationModel implements Serializable {

	/**
	 * Kept at 1 so serialized bookings stay readable while the fields keep compatible types.
	 */
	private static final long serialVersionUID = 1L;

	private boolean bookable;
	private boolean cancellable;
	/**
	 * Stays null until setDate is called, so anything that sorts by it has to cope with a missing
	 * date.
	 */
	private Date date;
	private String endTimeUTC;
	private String eventBookingStatus;
	private String eventId;
	private String gymResultId;
	private String locationName;
	/**
	 * A double, unlike the string prices of purchase and waitlist items; it is 0.0 when never set.
	 */
	private double price;
	private String resourceName;
	private String startTimeUTC;
	private String title;

	public Date getDate() {
		return date;
	}
	public String getEndTimeUTC() {
		return endTimeUTC;
	}
	public String getEventId() {
		return eventId;
	}
	public String getGymResultId() {
		return gymResultId;
	}
	public String getLocationName() {
		return locationName;
	}
	public double getPrice() {
		return price;
	}
	public String getResourceName() {
		return resourceName;
	}
	public String getStartTimeUTC() {
		return startTimeUTC;
	}
	public String getTitle() {
		return title;
	}
	public boolean isBookable() {
		return bookable;
	}
	public boolean isCancellable() {
		return cancellable;
	}

	public void setBookable(boolean bookable) {
		this.bookable = bookable;
	}
	public void setCancellable(boolean cancellable) {
		this.cancellable = cancellable;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	public void setEndTimeUTC(String endTimeUTC) {
		this.endTimeUTC = endTimeUTC;
	}
	public void setEventBookingStatus(String eventBookingStatus) {
		this.eventBookingStatus = eventBookingStatus;
	}
	public void setEventId(String eventId) {
		this.eventId = eventId;
	}
	public void setGymResultId(String gymResultId) {
		this.gymResultId = gymResultId;
	}
	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}
	public void setStartTimeUTC(String startTimeUTC) {
		this.startTimeUTC = startTimeUTC;
	}
	public void setTitle(String title) {
		this.title = title;
	}

}
