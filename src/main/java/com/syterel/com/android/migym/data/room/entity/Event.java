/*
 * Holds one row of the event table, the stored form of a class with its instructor, booking
 * window, capacity and links. Rows are keyed on uniqueId alone, so whoever builds an Event must
 * set it before insert; Favorite rows point back at that key. Times live in several text columns,
 * while counts, price and flags use native types whose unset value is 0 or false rather than null.
 */
package com.syterel.com.android.migym.data.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A class (event) of a gym's schedule. Dates are kept as "yyyy-MM-dd HH:mm" text in the gym's
 * local time, so they sort as text; the start time alone is "HH:mm".
 */
@Entity(tableName = Event.TABLE_NAME)
public class Event {

    public static final String TABLE_NAME = "event";

    /**
     * The event id and the gym id joined by "_" (the event id alone when the gym id is
     * empty), because event ids repeat across gyms.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "unique_id")
    private String uniqueId = "";

    @ColumnInfo(name = "event_id")
    private String eventId;

    /**
     * Also stored apart from uniqueId, which keeps it readable without splitting the joined key at
     * the "_".
     */
    @ColumnInfo(name = "gym_id")
    private String gymId;

    @ColumnInfo(name = "title")
    private String title;

    /**
     * Holds only the clock part of startDate; e.g. a start date ending in 18:30 gives "18:30", and
     * nothing here keeps the two in step.
     */
    @ColumnInfo(name = "start_time")
    private String startTime;

    @ColumnInfo(name = "start_date")
    private String startDate;

    /**
     * Same value as startDate; the column the queries sort and compare on.
     */
    @ColumnInfo(name = "start_date_in_db")
    private String startDateInDb;

    /**
     * Same text form as the start, so fixed width with zero padding makes text order equal time
     * order: a day ending "09:05" sorts before the same day ending "10:00", and the ends of two
     * classes compare correctly as strings.
     */
    @ColumnInfo(name = "end_date_in_db")
    private String endDateInDb;

    /**
     * Opens a window that bookableEndDate closes; both use the sortable text form, so a time
     * string of that form lies inside the window when it is not less than this value and not
     * greater than the end.
     */
    @ColumnInfo(name = "bookable_start_date")
    private String bookableStartDate;

    @ColumnInfo(name = "bookable_end_date")
    private String bookableEndDate;

    /**
     * Also in the sortable text form; the cancellable flag and this date are stored as separate
     * columns, and neither is derived from the other here.
     */
    @ColumnInfo(name = "cancellable_end_date")
    private String cancellableEndDate;

    @ColumnInfo(name = "event_description")
    private String eventDescription;

    @ColumnInfo(name = "instructor_name")
    private String instructorName;

    @ColumnInfo(name = "instructor_description")
    private String instructorDescription;

    @ColumnInfo(name = "instructor_phone")
    private String instructorPhone;

    @ColumnInfo(name = "instructor_picture_url")
    private String instructorPictureUrl;

    @ColumnInfo(name = "instructor_bio_exist")
    private boolean instructorBioExist;

    /**
     * Free text rather than an enum, so any status value the source sends is stored as given.
     */
    @ColumnInfo(name = "event_booking_status")
    private String eventBookingStatus;

    @ColumnInfo(name = "resource_name")
    private String resourceName;

    @ColumnInfo(name = "category")
    private String category;

    @ColumnInfo(name = "subcategory")
    private String subcategory;

    /**
     * Short label of the zone the dates are in; the date strings carry no offset, so this column
     * is the only record of it.
     */
    @ColumnInfo(name = "timezone_short")
    private String timezoneShort;

    @ColumnInfo(name = "reserve_url")
    private String reserveUrl;

    @ColumnInfo(name = "more_info_url")
    private String moreInfoUrl;

    @ColumnInfo(name = "location_full_name")
    private String locationFullName;

    /**
     * Unset counts read back as 0; nothing here keeps slotsAvailable at or below slotsTotal, so
     * with 20 total and 3 available a caller works out the 17 taken itself.
     */
    @ColumnInfo(name = "slots_total")
    private int slotsTotal;

    @ColumnInfo(name = "slots_available")
    private int slotsAvailable;

    /**
     * A double, so an unset price and a free class both read as 0.0.
     */
    @ColumnInfo(name = "price")
    private double price;

    /**
     * The flags are primitives, so their columns never hold null; an unset flag reads as false,
     * the same as a closed one.
     */
    @ColumnInfo(name = "bookable")
    private boolean bookable;

    @ColumnInfo(name = "cancellable")
    private boolean cancellable;

    @NonNull
    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * Nothing in this class builds the key; the caller passes the joined form, e.g. event "42" at
     * gym "7" gives "42_7", and event "42" with an empty gym id gives "42".
     */
    public void setUniqueId(@NonNull String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getGymId() {
        return gymId;
    }

    public void setGymId(String gymId) {
        this.gymId = gymId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartDateInDb() {
        return startDateInDb;
    }

    /**
     * Call it with the same string passed to setStartDate; a row where the two differ sorts and
     * compares by one date while carrying the other in startDate.
     */
    public void setStartDateInDb(String startDateInDb) {
        this.startDateInDb = startDateInDb;
    }

    public String getEndDateInDb() {
        return endDateInDb;
    }

    public void setEndDateInDb(String endDateInDb) {
        this.endDateInDb = endDateInDb;
    }

    public String getBookableStartDate() {
        return bookableStartDate;
    }

    public void setBookableStartDate(String bookableStartDate) {
        this.bookableStartDate = bookableStartDate;
    }

    public String getBookableEndDate() {
        return bookableEndDate;
    }

    public void setBookableEndDate(String bookableEndDate) {
        this.bookableEndDate = bookableEndDate;
    }

    public String getCancellableEndDate() {
        return cancellableEndDate;
    }

    public void setCancellableEndDate(String cancellableEndDate) {
        this.cancellableEndDate = cancellableEndDate;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public String getInstructorName() {
        return instructorName;
    }

    public void setInstructorName(String instructorName) {
        this.instructorName = instructorName;
    }

    public String getInstructorDescription() {
        return instructorDescription;
    }

    public void setInstructorDescription(String instructorDescription) {
        this.instructorDescription = instructorDescription;
    }

    public String getInstructorPhone() {
        return instructorPhone;
    }

    public void setInstructorPhone(String instructorPhone) {
        this.instructorPhone = instructorPhone;
    }

    public String getInstructorPictureUrl() {
        return instructorPictureUrl;
    }

    public void setInstructorPictureUrl(String instructorPictureUrl) {
        this.instructorPictureUrl = instructorPictureUrl;
    }

    public boolean isInstructorBioExist() {
        return instructorBioExist;
    }

    public void setInstructorBioExist(boolean instructorBioExist) {
        this.instructorBioExist = instructorBioExist;
    }

    public String getEventBookingStatus() {
        return eventBookingStatus;
    }

    public void setEventBookingStatus(String eventBookingStatus) {
        this.eventBookingStatus = eventBookingStatus;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    public String getTimezoneShort() {
        return timezoneShort;
    }

    public void setTimezoneShort(String timezoneShort) {
        this.timezoneShort = timezoneShort;
    }

    public String getReserveUrl() {
        return reserveUrl;
    }

    public void setReserveUrl(String reserveUrl) {
        this.reserveUrl = reserveUrl;
    }

    public String getMoreInfoUrl() {
        return moreInfoUrl;
    }

    public void setMoreInfoUrl(String moreInfoUrl) {
        this.moreInfoUrl = moreInfoUrl;
    }

    public String getLocationFullName() {
        return locationFullName;
    }

    public void setLocationFullName(String locationFullName) {
        this.locationFullName = locationFullName;
    }

    public int getSlotsTotal() {
        return slotsTotal;
    }

    public void setSlotsTotal(int slotsTotal) {
        this.slotsTotal = slotsTotal;
    }

    public int getSlotsAvailable() {
        return slotsAvailable;
    }

    public void setSlotsAvailable(int slotsAvailable) {
        this.slotsAvailable = slotsAvailable;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isBookable() {
        return bookable;
    }

    public void setBookable(boolean bookable) {
        this.bookable = bookable;
    }

    public boolean isCancellable() {
        return cancellable;
    }

    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }
}
