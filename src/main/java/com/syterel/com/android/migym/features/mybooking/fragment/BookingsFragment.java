/*
 * Shows the member's booked sessions for the selected gym as a recycler list. Once the view
 * exists, it shows a progress dialog, asks a booking service for the list and registers an inner
 * observer. That observer's update parses the JSON reply, builds one ReservationModel per session,
 * sorts them by start date and hands them to the adapter. Error replies become a toast or a
 * server-error alert; an invalid-login message also clears the stored facility user and stacks a
 * login fragment. A connection listener, set up in onCreateView and removed in onDetach, shows or
 * hides an offline banner.
 */
package com.syterel.com.android.migym.features.mybooking.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.features.base.activities.BaseSherlockActivity;
import com.syterel.com.android.migym.features.home.activities.HomeActivity;
import com.syterel.com.android.migym.features.mybooking.adapter.BookingListRecyclerAdapter;
import com.syterel.com.android.migym.features.mybooking.service.MyBookingsListService;
import com.syterel.com.android.migym.features.schedules.fragment.LoginFragment;
import com.syterel.com.android.migym.features.schedules.fragment.ReservationParentFragment;
import com.syterel.com.android.migym.features.schedules.model.ReservationModel;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.flurry.FlurryMetricsController;
import com.syterel.com.android.migym.util.json.JsonController;
import com.syterel.com.android.migym.util.network.NetworkHelper;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionChecker;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionListener;
import com.syterel.com.android.migym.util.progressbar.ProgressBarController;
import com.syterel.com.android.migym.util.recyclerview.RecyclerviewUtil;
import com.syterel.com.android.migym.util.toast.ToastController;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.FragmentBookingBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.syterel.com.android.migym.util.datetime.DateTimeUtil.getFormattedDateStringWithTime;
import static com.syterel.com.android.migym.util.json.JsonController.doesJsonKeyExist;
import static com.syterel.com.android.migym.util.json.JsonController.getBooleanFromJson;
import static com.syterel.com.android.migym.util.json.JsonController.getDoubleFromJson;
import static com.syterel.com.android.migym.util.json.JsonController.getNewJsonObject;
import static com.syterel.com.android.migym.util.json.JsonController.getStringFromJson;

/**
 * Fragment class of Bookings
 */
public class BookingsFragment extends ReservationParentFragment implements InternetConnectionListener {

    /**
     * Most of these constants are JSON keys read from each session or from the reply.
     * RESERVATION_LIST is the exception: it is stored in GymConstants.key before the request is
     * sent.
     */
    private static final String BOOKABLE = "bookable";
    private static final String EVENT_BOOKING_STATUS = "event_booking_status";
    private static final String TEXT_STATUS_MESSAGE = "status_message";
    private static final String RESERVATION_LIST = "reservationlist";
    private static final String TITLE = "title";
    private static final String LOCATION_SHORT_NAME = "location_short_name";
    private static final String LOCATION_FULL_NAME = "location_full_name";
    private static final String END_DATE = "end_date";
    private static final String START_DATE = "start_date";
    private static final String GYM_RESULT_ID = "gym_result_id";
    private static final String EVENT_ID = "event_id";
    private static final String GYM_ID = "gym_id";
    private static final String DESCRIPTION = "event_description";
    private static final String CANCELLABLE = "cancellable";
    private static final String PRICE = "price";
    private static final String RESOURCE_NAME = "resource_name";
    /**
     * Error text may arrive under either spelling of the key, so both are checked. "Message" wins
     * when both are present.
     */
    private static final String TEXT_MESSAGE = "Message";
    private static final String TEXT_MESSAGE_IN_SMALL_LETTERS = "message";


    private View view;
    ProgressBarController mProgressBarController;

    private BookingListRecyclerAdapter bookingRecyclerAdapter;

    private BookingDescriptionHandler descriptionHandler;
    /**
     * parseResponse replaces this with a fresh list on every reply, so each parse starts empty.
     * The adapter built in onViewCreated is first given the initial empty list.
     */
    private List<ReservationModel> reservationLists = new ArrayList<>();

    private InternetConnectionChecker internetConnectionChecker;
    private FragmentBookingBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, but the view is still rebuilt. So
        // onViewCreated runs again, creates a new adapter and fetches again.
        setRetainInstance(true);

        GymManager.currentOpenActivity = this.getClass().getName();
        super.init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With no parent container, no view is built and onViewCreated is not called. As a result,
        // no fetch happens.
        if (container == null) {
            return null;
        }
        binding = FragmentBookingBinding.inflate(getLayoutInflater());
        View rootView = binding.getRoot();

        // Set up here because the banner view comes from the binding. The returned checker is kept
        // so that onDetach can unregister it.
        internetConnectionChecker = NetworkHelper.setupInternetConnectionListener(this, binding.bookingFragmentNetworkOfflineAlert.getRoot());

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        NetworkHelper.removeInternetConnectionListener(this, internetConnectionChecker);
    }


    @Override
    public void onInternetConnectionChanged(boolean isConnected) {
        // Reads the binding, so it relies on onCreateView having built the view.
        NetworkHelper.showOrHideOfflineBanner(binding.bookingFragmentNetworkOfflineAlert.getRoot(), isConnected);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Publishes this fragment in shared static state while it is in the foreground.
        GymConstants.currentFragment = this;
        GymConstants.currentFragmentName = "BookingsFragment";
    }

    @Override
    public void onStart() {
        super.onStart();
        FlurryMetricsController.setupPageViewedMetric("View My Bookings",null,getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        this.view = view;
        // The adapter is created over the current reservationLists and is shown in the recycler
        // view set up here.
        RecyclerviewUtil.initializeRecyclerView(binding.bookingRecyclerView, getActivity(), true)
                .setAdapter(bookingRecyclerAdapter = new BookingListRecyclerAdapter(getActivity(), reservationLists,getFragmentManager()));

        mProgressBarController = new ProgressBarController(getActivity());

        binding.bookingListTopLayout.setBackgroundColor(MiGymColorUtil.getBackgroundColor());

        descriptionHandler = new BookingDescriptionHandler();

        // The progress controller and descriptionHandler must be created first, because the
        // request shows the one and registers the other.
        getBookedEvents();
        // Sets the plain title first; a successful parse replaces it with one that includes the
        // session count.
        setToolbarWithSingleTitle(getString(R.string.bookings));
        super.onViewCreated(view, savedInstanceState);
    }

    void setToolbarWithSingleTitle(String title){
        ((BaseSherlockActivity)getActivity()).createToolbarWithSingleTitle(binding.toolbarView.appbarLayout, title,getActivity());
    }

    /**
     * called when press Home Icon to navigate home activity
     */
    public void backToHomepage() {
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        startActivity(intent);
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
    }


    /**
     * Get list of booked Events from API
     */
    private void getBookedEvents() {

        // The dialog stays up until update dismisses it, which happens on every reply that arrives
        // while the fragment is attached.
        mProgressBarController.show(getResources().getString(R.string.please_wait));
        GymConstants.key = RESERVATION_LIST;

        MyBookingsListService myBookingsListService = new MyBookingsListService(getActivity());
        // Removes any observer already registered, so descriptionHandler is the only one notified
        // of this request's reply.
        if (myBookingsListService.countObservers() > 0) {
            myBookingsListService.deleteObservers();
        }
        myBookingsListService.addObserver(descriptionHandler);
        myBookingsListService.getBookedEventsList();
    }

    class BookingDescriptionHandler implements Observer {


        /**
         * Sorts the reply into one of three outcomes: a sessions array, a connection timeout, or
         * an error to report.
         */
        private void parseResponse(JSONObject response) {

            reservationLists = new ArrayList<>();

            // Success needs a sessions key and no API_RESPONSE_FAILED key. A reply that has
            // sessions and also the failure key goes to the error branches.
            if (!(JsonController.doesJsonKeyExist(response, "API_RESPONSE_FAILED")) && JsonController.doesJsonKeyExist(response, "sessions")) {

                JSONArray array = JsonController.getJsonArrayFromObject(response, "sessions");
                // The count comes from the raw array length, so it includes sessions that
                // setReservationListData drops. For example, 5 sessions with one unparsable date
                // give the title "(5)" but only 4 rows.
                setToolbarWithSingleTitle(getString(R.string.bookings)+" ("+array.length()+")");

                for (int i = 0; i < array.length(); i++) {

                    JSONObject jsonObject = JsonController.getJsonObjectFromArray(array, i);
                    ReservationModel reservationModel = new ReservationModel();

                    // The model joins reservationLists inside setReservationListData, and only if
                    // every field there parses.
                    setReservationListData(jsonObject, reservationModel);
                }

                // Orders bookings by start date, earliest first; sessions without one go last.
                Collections.sort(reservationLists, Comparator.comparing(ReservationModel::getDate, Comparator.nullsLast(Comparator.naturalOrder())));

                // An empty sessions array leaves the title count at 0 and falls through to hiding
                // the list.
                if (!reservationLists.isEmpty()) {
                    binding.bookingListviewFrame.setVisibility(View.VISIBLE);

                } else {
                    showPlaceHolderLayout();
                }
            }
            else if(JsonController.doesJsonKeyExist(response,"status_code") && JsonController.getStringFromJson(response,"status_code").equalsIgnoreCase("CONNECTION_TIMOUT")) {
                ToastController.showToast(getActivity(),getString(R.string.mindbody_message_connection_timout));
            }
            else {

                // Any message text is shown as a toast. If the text contains the invalid-login
                // string or "Login failed", the stored login is first cleared and the login page
                // is opened.
                if (doesJsonKeyExist(response, TEXT_MESSAGE) || doesJsonKeyExist(response, TEXT_MESSAGE_IN_SMALL_LETTERS)) {

                    String message = "";
                    if (doesJsonKeyExist(response, TEXT_MESSAGE))
                        message = getStringFromJson(response, TEXT_MESSAGE);
                    else if (doesJsonKeyExist(response, TEXT_MESSAGE_IN_SMALL_LETTERS))
                        message = getStringFromJson(response, TEXT_MESSAGE_IN_SMALL_LETTERS);

                    // handle invalid login cases
                    if (message.contains(getString(R.string.ezfacility_invalid_login)) || message.contains("Login failed")) {
                        // Clears the stored facility user for the selected event's gym. The login
                        // page then opens, and the toast below still shows afterwards.
                        Preferences.clearEZFacilityUserFromPreference(selectedEvent.getGymId(), getActivity());
                        loginPage();
                    }

                    ToastController.showToast(getActivity(), message);

                } else if (doesJsonKeyExist(response, TEXT_STATUS_MESSAGE)) {

                    // A status_message containing the invalid-login string leads to the login page
                    // without a toast. Any other status_message gives the server-error alert and
                    // keeps the list frame visible.
                    if (getStringFromJson(response, TEXT_STATUS_MESSAGE).contains(getString(R.string.ezfacility_invalid_login))) {
                        Preferences.clearEZFacilityUserFromPreference(selectedEvent.getGymId(), getActivity());
                        loginPage();
                    } else {
                        createAlert("", getActivity().getResources().getString(R.string.server_error));
                        FirebaseController.recordLog("Exception BookingsFragment parseResponse " + JsonController.getStringFromJson(response, TEXT_STATUS_MESSAGE));
                        binding.bookingListviewFrame.setVisibility(View.VISIBLE);
                    }

                } else {

                    // Used when the reply has none of the known message keys: the generic
                    // server-error alert is shown and the list frame stays visible.
                    createAlert("", getActivity().getResources().getString(R.string.server_error));
                    FirebaseController.recordLog("Exception BookingsFragment parseResponse " + JsonController.getStringFromJson(response, TEXT_STATUS_MESSAGE));
                    binding.bookingListviewFrame.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void update(Observable observable, Object data) {
            // When the fragment is no longer attached, the reply is ignored entirely, including
            // dismissing the dialog.
            if (getActivity() != null && isAdded()) {

                // Dismiss progress dialog if it's visible
                mProgressBarController.dismiss();
                if (data != null) {
                    try {
                        // Builds a JSON object from the reply's text. A JSONException from this
                        // step or from parsing shows the placeholder and records the exception.
                        JSONObject jsonObject = getNewJsonObject(data.toString());

                        parseResponse(jsonObject);

                        // The info alert and the adapter update run only when at least one session
                        // parsed. The check reads the list that parseResponse just reassigned.
                        if (!reservationLists.isEmpty()) {

                            showInfoAlertMessage(view,
                                    getString(R.string.my_bookings_alert),
                                    GymConstants.ALERT_TYPE_MY_BOOKINGS);
                            binding.bookingListviewFrame.setVisibility(View.VISIBLE);
                            bookingRecyclerAdapter.addReservationList(reservationLists);
                            bookingRecyclerAdapter.notifyDataSetChanged();
                        }

                    } catch (JSONException e) {
                        showPlaceHolderLayout();

                        FirebaseController.recordException(e);
                    }
                } else {
                    showPlaceHolderLayout();
                }
            }
        }
    }



    /**
     * Fills one model from one session. A JSONException or ParseException drops only that session;
     * the exception is recorded and the loop in parseResponse moves on.
     */
    private void setReservationListData(JSONObject jsonObject, ReservationModel reservationModel) {

        try {
            reservationModel.setEventId(getStringFromJson(jsonObject, EVENT_ID));

            // Prefers gym_result_id and falls back to gym_id. When neither key exists, the gym
            // result id is left unset.
            if(doesJsonKeyExist(jsonObject,GYM_RESULT_ID))
                reservationModel.setGymResultId(getStringFromJson(jsonObject, GYM_RESULT_ID));

            else if (doesJsonKeyExist(jsonObject,GYM_ID))
                reservationModel.setGymResultId(getStringFromJson(jsonObject, GYM_ID));

            reservationModel.setTitle(getStringFromJson(jsonObject, TITLE));

            // Prefers the full location name, then the short name, and otherwise uses a blank
            // string. A value of "null" or a blank value counts as absent.
            if (sessionHasNotNullValue(jsonObject, LOCATION_FULL_NAME)) {
                reservationModel.setLocationName(getStringFromJson(jsonObject, LOCATION_FULL_NAME));

            } else if (sessionHasNotNullValue(jsonObject, LOCATION_SHORT_NAME)) {
                reservationModel.setLocationName(getStringFromJson(jsonObject, LOCATION_SHORT_NAME));
            } else {
                reservationModel.setLocationName("");
            }

            // When start_date is missing, neither the start time nor the sort date is set.
            // Otherwise the formatted text must match the "yyyy-MM-dd HH:mm" pattern, or a
            // ParseException drops the session.
            if (JsonController.doesJsonKeyExist(jsonObject, START_DATE)) {
                String formattedStartDate = getFormattedDateStringWithTime(getStringFromJson(jsonObject, START_DATE));

                reservationModel.setStartTimeUTC(formattedStartDate);
                reservationModel.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).parse(formattedStartDate));
            }
            reservationModel.setEndTimeUTC(getFormattedDateStringWithTime(getStringFromJson(jsonObject, END_DATE)));

            reservationModel.setBookable(getBooleanFromJson(jsonObject, BOOKABLE));
            reservationModel.setEventBookingStatus(getStringFromJson(jsonObject, EVENT_BOOKING_STATUS));

            reservationModel.setResourceName(getStringFromJson(jsonObject, RESOURCE_NAME));

            reservationModel.setCancellable(getBooleanFromJson(jsonObject, CANCELLABLE));

            // Both a JSON null and a missing price key give 0, because JSONObject.isNull returns
            // true in either case.
            reservationModel.setPrice(jsonObject.isNull(PRICE) ? 0 :  getDoubleFromJson(jsonObject, PRICE));

            reservationLists.add(reservationModel);

        } catch (JSONException e) {
            FirebaseController.recordException(e);
        } catch (ParseException e) {
            FirebaseController.recordException(e);
        }


    }

    // handle null data
    private boolean sessionHasNotNullValue(JSONObject jsonObject, String key) throws JSONException {
        // Returns true only when the key exists and its text is neither "null" (in any letter
        // case) nor blank. For example, "  " and "NULL" both give false.
        if (doesJsonKeyExist(jsonObject, key)) {
            if (!jsonObject.getString(key).equalsIgnoreCase("Null") && !jsonObject.getString(key).trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private void showPlaceHolderLayout() {
        // Hides the list frame and the alert layout. The view check keeps the alert layout
        // untouched before onViewCreated has stored the view.
        binding.bookingListviewFrame.setVisibility(View.GONE);
        if (view != null) {
            binding.bookingFragmentAlertLayout.getRoot().setVisibility(View.GONE);
        }
    }


    /**
     * Opens the login page when the stored login is invalid
     */
    private void loginPage() {
        // Adds the login fragment over reservation_frame using the selected event's gym id.
        // Because it goes on the back stack, pressing back returns to the bookings list.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        LoginFragment loginFragment = new LoginFragment(this.selectedEvent.getGymId(), "", true);
        transaction.setCustomAnimations(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
        transaction.add(R.id.reservation_frame, loginFragment, "LoginFragment");
        transaction.addToBackStack("LoginFragment").commit();
    }

}
