/*
 * Serializable holder for one scheduled event's booking details: times, instructor data, slot
 * counts, price, links, bookable and cancellable flags, and an error branch with its own title and
 * message. Every field is set and read through plain accessors that check nothing. Date fields
 * stay raw strings. getStartingDate is the only conversion, and it parses whatever string it is
 * given rather than the stored startDate. Some strings start empty and the rest start null, so
 * which getters can return null depends on the field.
 */
package com.syterel.com.android.migym.features.schedules.model;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BookingDetailsModel implements Serializable {

	/**
	 * Fixed at 1; changing it makes earlier serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Starts false, so an event counts as not bookable until a setter says otherwise;
	 * isCancellable and isInstructorBioExist also default to false as Java booleans.
	 */
	private boolean bookable = false;
	private boolean isCancellable;
	private boolean isErrorResponse = false;
	private boolean isInstructorBioExist;

	/**
	 * Returns 0.0 until set; as a binary double it cannot hold most cent amounts exactly, so any
	 * exact comparison or sum of prices needs rounding.
	 */
	private double price = 0.00;

	/**
	 * Both counts default to 0, and nothing here relates them, so slotsAvailable holds whatever
	 * was set even if it is larger than slotsTotal.
	 */
	private int slotsAvailable;
	private int slotsTotal;

	/**
	 * Date-like fields are stored as the exact strings given, with no format enforced; only
	 * getStartingDate turns a string into a Date.
	 */
	private String bookableEndDate;
	private String bookableStartDate;
	private String bookingStatus;
	private String cancellableEndDate;
	/**
	 * Starts empty, as do moreInfoUrl, resourceName, reserveUrl, subCategory and timezoneShort, so
	 * these return "" rather than null until set, though their setters still accept null.
	 */
	private String category = "";
	private String className;
	private String cmsEventId;
	private String description;
	private String endDate;
	private String errorMessage;
	private String errorTitle;
	private String gymName;
	private String gymResultId;
	private String instructorDescription;
	private String instructorName;
	private String instructorPhone;
	private String instructorPictureURL;
	private String moreInfoUrl = "";
	private String resourceName = "";
	private String reserveUrl = "";
	private String startDate;
	private String statusCode;
	private String statusMessage;
	private String subCategory = "";
	private String timezoneShort = "";
	private String zoomJoinUrl;

	public String getBookableEndDate() {
		return bookableEndDate;
	}

	public String getBookableStartDate() {
		return bookableStartDate;
	}

	public String getBookingStatus() {
		return bookingStatus;
	}

	public String getCancellableEndDate() {
		return cancellableEndDate;
	}

	public String getCategory() {
		return category;
	}

	public String getClassName() {
		return className;
	}

	public String getCmsEventId() {
		return cmsEventId;
	}

	public String getDescription() {
		return description;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getErrorTitle() {
		return errorTitle;
	}

	public String getGymName() {
		return gymName;
	}

	public String getGymResultId() {
		return gymResultId;
	}

	public String getInstructorDescription() {
		return instructorDescription;
	}

	public String getInstructorName() {
		return instructorName;
	}

	public String getInstructorPhone() {
		return instructorPhone;
	}

	public String getInstructorPictureURL() {
		return instructorPictureURL;
	}

	public String getMoreInfoUrl() {
		return moreInfoUrl;
	}

	public double getPrice() {
		return price;
	}

	public String getReserveUrl() {
		return reserveUrl;
	}

	public String getResourceName() {
		return resourceName;
	}

	public int getSlotsAvailable() {
		return slotsAvailable;
	}

	public int getSlotsTotal() {
		return slotsTotal;
	}

	public String getStartDate() {
		return startDate;
	}

	/**
	 * Parses the argument, not the startDate field, so a caller wanting the stored start passes
	 * getStartDate(). Each call builds its own SimpleDateFormat, because instances of that class
	 * are not thread-safe. The pattern is year-month-day then 24-hour time, read in the device's
	 * default locale and time zone, so the same text can map to different instants on devices in
	 * different zones. Parsing reads from the first character and ignores trailing text, so a
	 * value with seconds appended still parses to the minute.
	 */
	public Date getStartingDate(String startingDate) {
		DateFormat workoutResDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm",
				Locale.getDefault());
		try {
			return workoutResDateFormat.parse(startingDate);
		} catch (Exception e) {
		}
		// Reached when parsing throws, whether from a null argument or from text that does not
		// match the pattern, so callers must handle a null Date.
		return null;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public String getStatusMessage() {
		return statusMessage;
	}

	public String getSubCategory() {
		return subCategory;
	}

	public String getTimezoneShort() {
		return timezoneShort;
	}

	public String getZoomJoinUrl() {
		return zoomJoinUrl;
	}

	public boolean isBookable() {
		return bookable;
	}

	public boolean isCancellable() {
		return isCancellable;
	}

	/**
	 * Defaults to false, so a model counts as a success unless setErrorResponse(true) was called.
	 */
	public boolean isErrorResponse() {
		return isErrorResponse;
	}

	public boolean isInstructorBioExist() {
		return isInstructorBioExist;
	}

	public void setBookable(boolean bookable) {
		this.bookable = bookable;
	}

	public void setBookableEndDate(String bookableEndDate) {
		this.bookableEndDate = bookableEndDate;
	}

	public void setBookableStartDate(String bookableStartDate) {
		this.bookableStartDate = bookableStartDate;
	}

	public void setBookingStatus(String bookingStatus) {
		this.bookingStatus = bookingStatus;
	}

	public void setCancellable(boolean isCancellable) {
		this.isCancellable = isCancellable;
	}

	public void setCancellableEndDate(String cancellableEndDate) {
		this.cancellableEndDate = cancellableEndDate;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setCmsEventId(String cmsEventId) {
		this.cmsEventId = cmsEventId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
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

	public void setGymName(String gymName) {
		this.gymName = gymName;
	}

	public void setGymResultId(String gymResultId) {
		this.gymResultId = gymResultId;
	}

	public void setInstructorBioExist(boolean isInstructorBioExist) {
		this.isInstructorBioExist = isInstructorBioExist;
	}

	public void setInstructorDescription(String instructorDescription) {
		this.instructorDescription = instructorDescription;
	}

	public void setInstructorName(String instructorName) {
		this.instructorName = instructorName;
	}

	public void setInstructorPhone(String instructorPhone) {
		this.instructorPhone = instructorPhone;
	}

	public void setInstructorPictureURL(String instructorPictureURL) {
		this.instructorPictureURL = instructorPictureURL;
	}

	public void setMoreInfoUrl(String moreInfoUrl) {
		this.moreInfoUrl = moreInfoUrl;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setReserveUrl(String reserveUrl) {
		this.reserveUrl = reserveUrl;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public void setSlotsAvailable(int slotsAvailable) {
		this.slotsAvailable = slotsAvailable;
	}

	public void setSlotsTotal(int slotsTotal) {
		this.slotsTotal = slotsTotal;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}

	public void setSubCategory(String subCategory) {
		this.subCategory = subCategory;
	}

	public void setTimezoneShort(String timezoneShort) {
		this.timezoneShort = timezoneShort;
	}

	public void setZoomJoinUrl(String zoomJoinUrl) {
		this.zoomJoinUrl = zoomJoinUrl;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

}
