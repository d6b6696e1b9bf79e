/*
 * Fetches the details of one class event with a POST to the event endpoint and delivers them to
 * this object's observers as a BookingDetailsModel. getTheEventDetails builds the URL and
 * registers the inner handler on a new MiGymNetworkService. The handler parses the response,
 * notifies observers once and then removes every observer from this DAO. A reply is read in one of
 * three shapes: an error marked by API_RESPONSE_FAILED, a full event recognised by class_name, or
 * a plain status message and code. All dates are reformatted through DateTimeUtil before they are
 * stored.
 */
package com.syterel.com.android.migym.features.schedules.dao;

import android.content.Context;

import com.syterel.com.android.migym.api.service.MiGymNetworkService;
import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.features.schedules.model.BookingDetailsModel;
import com.syterel.com.android.migym.util.datetime.DateTimeUtil;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.json.JsonController;
import com.syterel.com.android.migym.util.logs.LogUtil;

import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

public class BookingDetailsDAO extends Observable {
    private final Context context;

    /**
     * JSON keys read from the event response. EVENT_ID and CMS_EVENT_ID both name the event_id
     * key.
     */
    private static final String EVENT_ID = "event_id";
    private static final String CLASS_NAME = "class_name";
    private static final String START_DATE = "start_date";
    private static final String END_DATE = "end_date";
    private static final String GYM_ID = "gym_id";
    private static final String BOOKING_STATUS = "event_booking_status";
    private static final String RESOURCE_NAME = "resource_name";
    private static final String SLOTS_TOTAL = "slots_total";
    private static final String SLOTS_AVAILABLE = "slots_available";
    private static final String STATUS_CODE = "status_code";
    private static final String STATUS_MESSAGE = "status_message";
    /**
     * Capitalised, so it is a different key from the lowercase "message" that parseResponse tries
     * after it.
     */
    private static final String MESSAGE = "Message";
    private static final String LOCATION_FULL_NAME = "location_full_name";
    private static final String LOCATION_SHORT_NAME = "location_short_name";
    private static final String CLASS_DESCRIPTION = "event_description";
    private static final String TIMEZONE_SHORT = "timezone_short";

    private static final String INSTRUCTOR_NAME = "name";

    private static final String CATEGORY = "category";
    private static final String SUB_CATEGORY = "subcategory";
    private static final String CMS_EVENT_ID = "event_id";
    private static final String RESERVE_URL = "reserve_url";
    private static final String MORE_INFO_URL = "more_info_url";
    private static final String CANCELABLE_END_DATE = "cancellable_end_date";
    private static final String BOOKABLE_END_DATE = "bookable_end_date";
    private static final String BOOKABLE = "bookable";
    private static final String CANCELLABLE = "cancellable";
    private static final String API_INSTRUCTOR = "instructor";
    private static final String API_INSTRUCTOR_NAME = "name";
    private static final String API_INSTRUCTOR_DESCRIPTION = "description";
    private static final String API_INSTRUCTOR_PHONE = "phone";
    private static final String API_INSTRUCTOR_PICTURE_URL = "picture_url";
    private static final String ZOOM_JOIN_URL = "zoom_join_url";

    private static final String EVENT_BOOKING_STATUS = "event_booking_status";

    private final BookingDetailsDAOHandler bookingDetailsDAOHandler;

    public BookingDetailsDAO(Context context) {
        this.context = context;
        bookingDetailsDAOHandler = new BookingDetailsDAOHandler();
    }

    public void getTheEventDetails(String eventId, String gymId) {
        String accessToken = Preferences.getAuthToken(context, gymId);
        try {
            // event_id is filled in before gym_id. Whitespace is removed from the whole URL before
            // the token is appended.
            String eventDetailsUrl =
                    String.format(ApiConstants.miGymApiBaseUrl + "event?event_id=%1s&gym_id=%2s",
                            eventId, gymId).replaceAll("\\s+", "");
            // The token is added only when it is non-null, non-empty and not "null" in any letter
            // case.
            if (accessToken != null && !accessToken.isEmpty() && !accessToken.equalsIgnoreCase("Null")) {
                eventDetailsUrl += "&auth_token=" + accessToken;
            }

            MiGymNetworkService miGymNetworkService = new MiGymNetworkService(eventDetailsUrl, context,  false, false);
            // Clearing leaves only this DAO's handler listening for the reply.
            if (miGymNetworkService.countObservers() > 0) {
                miGymNetworkService.deleteObservers();
            }
            miGymNetworkService.addObserver(bookingDetailsDAOHandler);
            miGymNetworkService.execute(MiGymNetworkService.RequestMethod.POST);
        } catch (Exception e) {
            // A failure is only logged, and observers get nothing for this call.
            LogUtil.d(context, "BookingDetailsDAO getBookedEventsList Exception: " + e);
        }
    }

    class BookingDetailsDAOHandler implements Observer {
        @Override
        public void update(Observable observable, Object o) {
            // The changed flag is set before parsing, so the notifyObservers call that follows is
            // not ignored.
            setChanged();
            BookingDetailsModel response = parseResponse(o.toString());
            notifyObservers(response);
            clearChanged();
            // Every observer is dropped after the first response, so a screen that calls
            // getTheEventDetails again must call addObserver again or it will receive nothing.
            deleteObservers();
        }

        private BookingDetailsModel parseResponse(String response) {
            BookingDetailsModel bookingDetailsModel = new BookingDetailsModel();

            try {
                JSONObject responseJsonObject = JsonController.getNewJsonObject(response);

                // An error reply fills only the error flag, message and title.
                if (JsonController.doesJsonKeyExist(responseJsonObject, "API_RESPONSE_FAILED")) {
                    bookingDetailsModel.setErrorResponse(true);
                    bookingDetailsModel.setErrorMessage(JsonController.getStringFromJson(responseJsonObject, "error_message"));
                    bookingDetailsModel.setErrorTitle(JsonController.getStringFromJson(responseJsonObject, "error_title"));

                } else if (JsonController.doesJsonKeyExist(responseJsonObject, CLASS_NAME)) {
                    // A class_name key is taken to mean a full event record, and each field below
                    // is read from the top-level object.
                    bookingDetailsModel.setClassName(JsonController.getStringFromJson(responseJsonObject, CLASS_NAME));
                    bookingDetailsModel.setZoomJoinUrl(JsonController.getStringFromJson(responseJsonObject, ZOOM_JOIN_URL));
                    bookingDetailsModel.setCategory(JsonController.getStringFromJson(responseJsonObject, CATEGORY));
                    bookingDetailsModel.setSubCategory(JsonController.getStringFromJson(responseJsonObject, SUB_CATEGORY));
                    // The CMS event id is read from the same event_id key that the request sends.
                    bookingDetailsModel.setCmsEventId(JsonController.getStringFromJson(responseJsonObject, CMS_EVENT_ID));

                    String startDate = JsonController.getStringFromJson(responseJsonObject, START_DATE);
                    String endDate = JsonController.getStringFromJson(responseJsonObject, END_DATE);
                    String cancellableEndDate = JsonController.getStringFromJson(responseJsonObject, CANCELABLE_END_DATE);
                    String bookableEndDate = JsonController.getStringFromJson(responseJsonObject, BOOKABLE_END_DATE);

                    // All four dates, including the booking and cancellation deadlines, go through
                    // the same formatter, so they all display in one format.
                    String startDateWithTime = DateTimeUtil.getFormattedDateStringWithTime(startDate);
                    String endDateWithTime = DateTimeUtil.getFormattedDateStringWithTime(endDate);
                    String bookableEndDateWithTime = DateTimeUtil.getFormattedDateStringWithTime(bookableEndDate);
                    String cancellableEndDateWithTime = DateTimeUtil.getFormattedDateStringWithTime(cancellableEndDate);

                    // The short location name is preferred, with the value of location_full_name
                    // passed as the fallback when the short name is absent.
                    String displayGymName = JsonController.getStringFromJson(responseJsonObject,
                            LOCATION_SHORT_NAME, (JsonController.getStringFromJson(responseJsonObject,
                                    LOCATION_FULL_NAME)));

                    bookingDetailsModel.setStartDate(startDateWithTime);
                    bookingDetailsModel.setEndDate(endDateWithTime);
                    bookingDetailsModel.setBookableEndDate(bookableEndDateWithTime);
                    bookingDetailsModel.setCancellableEndDate(cancellableEndDateWithTime);
                    bookingDetailsModel.setGymName(displayGymName);
                    bookingDetailsModel.setGymResultId(JsonController.getStringFromJson(responseJsonObject, GYM_ID));
                    // Slot counts are read as integers rather than strings.
                    bookingDetailsModel.setSlotsTotal(JsonController.getIntFromJson(responseJsonObject, SLOTS_TOTAL));
                    bookingDetailsModel.setSlotsAvailable(JsonController.getIntFromJson(responseJsonObject, SLOTS_AVAILABLE));
                    bookingDetailsModel.setBookingStatus(JsonController.getStringFromJson(responseJsonObject,
                            BOOKING_STATUS, (JsonController.getStringFromJson(responseJsonObject,
                                    EVENT_BOOKING_STATUS))));
                    bookingDetailsModel.setDescription(JsonController.getStringFromJson(responseJsonObject, CLASS_DESCRIPTION));
                    // The bookable and cancellable flags are read as booleans.
                    bookingDetailsModel.setBookable(JsonController.getBooleanFromJson(responseJsonObject, BOOKABLE));
                    bookingDetailsModel.setResourceName(JsonController.getStringFromJson(responseJsonObject, RESOURCE_NAME));
                    bookingDetailsModel.setTimezoneShort(JsonController.getStringFromJson(responseJsonObject, TIMEZONE_SHORT));
                    bookingDetailsModel.setReserveUrl(JsonController.getStringFromJson(responseJsonObject, RESERVE_URL));
                    bookingDetailsModel.setCancellable(JsonController.getBooleanFromJson(responseJsonObject, CANCELLABLE));
                    bookingDetailsModel.setMoreInfoUrl(JsonController.getStringFromJson(responseJsonObject, MORE_INFO_URL));

                    // Instructor data sits in its own nested object, and the name is copied
                    // whenever that object exists.
                    if (JsonController.doesJsonKeyExist(responseJsonObject, API_INSTRUCTOR)){
                        JSONObject instructorObject = JsonController.getJsonObjectFromObject(responseJsonObject, API_INSTRUCTOR);
                        bookingDetailsModel.setInstructorName(JsonController.getStringFromJson(instructorObject, API_INSTRUCTOR_NAME));

                        String instructorDesc = JsonController.getStringFromJson(instructorObject, API_INSTRUCTOR_DESCRIPTION);
                        String instructorPictureURL = JsonController.getStringFromJson(instructorObject, API_INSTRUCTOR_PICTURE_URL);

                        // The bio is marked as present only when there is a description or a
                        // picture; a phone number alone is not enough. For example, an empty
                        // description with a picture URL sets the flag and stores the empty
                        // description.
                        if (!instructorDesc.isEmpty() || !instructorPictureURL.isEmpty()){
                            bookingDetailsModel.setInstructorDescription(instructorDesc);
                            bookingDetailsModel.setInstructorPhone(JsonController.getStringFromJson(instructorObject, API_INSTRUCTOR_PHONE));
                            bookingDetailsModel.setInstructorPictureURL(instructorPictureURL);
                            bookingDetailsModel.setInstructorBioExist(true);
                        }
                    }

                } else {

                    // A reply that is neither an error nor an event takes its message from
                    // status_message, else Message, else message, and the first match wins.
                    if (JsonController.doesJsonKeyExist(responseJsonObject, STATUS_MESSAGE)) {
                        bookingDetailsModel.setStatusMessage(JsonController.getStringFromJson(responseJsonObject, STATUS_MESSAGE));

                    } else if (JsonController.doesJsonKeyExist(responseJsonObject, MESSAGE)){
                        bookingDetailsModel.setStatusMessage(JsonController.getStringFromJson(responseJsonObject, MESSAGE));
                    } else if (JsonController.doesJsonKeyExist(responseJsonObject, "message")) {
                        bookingDetailsModel.setStatusMessage(JsonController.getStringFromJson(responseJsonObject, "message"));
                    }

                    // status_code is copied only when present, so otherwise the model keeps its
                    // own default.
                    if (JsonController.doesJsonKeyExist(responseJsonObject, STATUS_CODE)) {
                        bookingDetailsModel.setStatusCode(JsonController.getStringFromJson(responseJsonObject, STATUS_CODE));
                    }
                }
            } catch (Exception e) {

                // Any exception, not only a JSON error, is passed to
                // FirebaseController.recordException, and the partly filled model is still
                // returned.
                FirebaseController.recordException(e);
            }
            return bookingDetailsModel;
        }
    }
}
