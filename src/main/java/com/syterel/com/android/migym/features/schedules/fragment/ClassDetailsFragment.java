/*
 * Shows one class in detail and runs the actions on it: book, cancel, join or leave a waitlist,
 * favorite, share, call and add to calendar. onCreate resolves selectedEvent, onViewCreated styles
 * the views and creates the response handlers, and onResume either requests fresh details or
 * builds them from the local Event. It requests them only when the gym has an auth token and the
 * device is online. Each request sets the shared static GymConstants.key before calling an
 * Observable service, because the Observer handlers route responses by that key. initializeViews
 * derives flags from a details model and feeds the setup methods, which choose each view's
 * visibility and text.
 */
package com.syterel.com.android.migym.features.schedules.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Event;
import com.syterel.com.android.migym.data.room.entity.Gym;
import com.syterel.com.android.migym.data.room.entity.Phone;
import com.syterel.com.android.migym.features.favorites.activities.FavoritesEventListActivity;
import com.syterel.com.android.migym.features.schedules.activities.ReservationBaseActivity;
import com.syterel.com.android.migym.features.schedules.activities.SchedulesActivity;
import com.syterel.com.android.migym.features.schedules.controller.ScheduleController;
import com.syterel.com.android.migym.features.schedules.model.BookClassModel;
import com.syterel.com.android.migym.features.schedules.model.BookingDetailsModel;
import com.syterel.com.android.migym.features.schedules.model.CancelDetailsModel;
import com.syterel.com.android.migym.features.schedules.model.ReservationModel;
import com.syterel.com.android.migym.features.schedules.model.WaitListDetailsModel;
import com.syterel.com.android.migym.features.schedules.service.AddToWaitListService;
import com.syterel.com.android.migym.features.schedules.service.BookClassService;
import com.syterel.com.android.migym.features.schedules.service.BookingDetailsService;
import com.syterel.com.android.migym.features.schedules.service.CancelClassService;
import com.syterel.com.android.migym.features.schedules.service.RemoveFromWaitListService;
import com.syterel.com.android.migym.features.schedules.service.WaitListPackagesService;
import com.syterel.com.android.migym.util.alertdialog.AlertDialogController;
import com.syterel.com.android.migym.util.color.schemes.button.PrimaryButtonColoScheme;
import com.syterel.com.android.migym.util.color.schemes.button.SecondaryButtonColorScheme;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.custom.views.RoundedCornersTransformation;
import com.syterel.com.android.migym.util.datetime.DateTimeUtil;
import com.syterel.com.android.migym.util.flurry.FlurryMetricsController;
import com.syterel.com.android.migym.util.miscellaneous.ScheduleUtil;
import com.syterel.com.android.migym.util.miscellaneous.Utilities;
import com.syterel.com.android.migym.util.network.CheckConnectivity;
import com.syterel.com.android.migym.util.network.NetworkHelper;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionChecker;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionListener;
import com.syterel.com.android.migym.util.progressbar.ProgressBarController;
import com.syterel.com.android.migym.util.socialmedia.SocialShareImplementation;
import com.syterel.com.android.migym.util.toast.ToastController;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.FragmentClassDetailsBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class ClassDetailsFragment extends ReservationParentFragment implements InternetConnectionListener {

    /**
     * Values written to GymConstants.key before a request. MinbodyDescriptionHandler compares the
     * key against them, ignoring case, to tell a details response from a cancel response; any
     * other key is read as a booking response.
     */
    private static final String BOOK_DETAILS = "bookDetails";
    private static final String BOOK_CLASS = "bookClass";
    private static final String CANCEL_CLASS = "cancelClass";
    /**
     * Title for the error alerts raised from booking, cancel and details responses.
     */
    private static final String error = "Whoops!";
    /**
     * Holds the last cancel response so its status code or message can be shown in the alert that
     * follows.
     */
    CancelDetailsModel cancelDetailsModel;
    /**
     * When true, a details render that finds the class open for booking skips showing the page and
     * starts booking at once. It is cleared when booking needs packages and none are offered, so
     * later renders stop booking on their own.
     */
    private boolean isBookItButtonClicked = false;
    /**
     * Set after a waitlist add or remove succeeds, so the render that follows the reload replaces
     * the primary button with Done.
     */
    private boolean isWaitListCompleted;
    private boolean isFromFavoritesListPage = false;
    private boolean isFromSettingsPage = false;
    /**
     * Explicit event id from the reservation constructor. When empty, requests fall back to
     * selectedEvent's own id.
     */
    private String eventId = "";
    /**
     * Host activity, set in onAttach; used for services, preferences, dialogs and transition
     * animations.
     */
    private Activity mContext;
    private boolean isFromReservationPage = false;
    private ProgressBarController mProgressBarController;
    private MinbodyDescriptionHandler descriptionHandler;
    private MinbodyDescriptionHandler cancelHandler;
    private WaitListHandler waitListHandler;
    /**
     * Texts captured while rendering and passed on to the package pages and the success view, so
     * they can repeat the event summary without reloading it.
     */
    private String eventDateText = "", availableSlotsText = "";
    /**
     * Raw available-slot count from the last render, kept even when the slots text is hidden.
     * Waitlist updates pass it on unchanged and a successful cancel adds one to it.
     */
    private int totalSlotsAvailable;
    private SocialShareImplementation socializeAlert;
    private Gym gym;
    private FragmentClassDetailsBinding binding;
    /**
     * Registered in onCreateView and removed in onDetach; it shows or hides the offline banner.
     */
    private InternetConnectionChecker internetConnectionChecker;

    /**
     * No-argument constructor, which the fragment framework needs to recreate the fragment. Every
     * field keeps its default, and selectedEvent is later loaded from the stored event id.
     */
    public ClassDetailsFragment() {
    }

    /**
     * Builds a minimal Event from a reservation so the page has an event before any server
     * response. The start time, start date and database start date all take the same UTC start
     * value.
     */
    public ClassDetailsFragment(String eventId, ReservationModel reservationModel, boolean fromReservationPage) {
        this.eventId = eventId;
        this.isFromReservationPage = fromReservationPage;
        this.isBookItButtonClicked = false;
        this.isFromSettingsPage = false;
        Event event = new Event();
        event.setStartTime(reservationModel.getStartTimeUTC());
        event.setEventId(reservationModel.getEventId());
        event.setGymId(reservationModel.getGymResultId());
        event.setTitle(reservationModel.getTitle());
        event.setStartDate(reservationModel.getStartTimeUTC());
        event.setStartDateInDb(reservationModel.getStartTimeUTC());
        event.setEndDateInDb(reservationModel.getEndTimeUTC());
        event.setResourceName(reservationModel.getResourceName());
        event.setLocationFullName(reservationModel.getLocationName());
        event.setBookable(reservationModel.isBookable());
        event.setCancellable(reservationModel.isCancellable());
        event.setPrice(reservationModel.getPrice());
        // The unique id joins event and gym ids: event 123 at gym 45 gives 123_45, and with an
        // empty gym id it is just 123. This is the value stored as the selected event id in
        // preferences.
        event.setUniqueId(event.getGymId().isEmpty() ? event.getEventId() : event.getEventId() + "_" + event.getGymId());

        if (mContext != null) {
            Preferences.setSelectedEventIdToPreference(mContext, event.getUniqueId());
        }

        // Presetting selectedEvent makes onCreate and onViewCreated keep this event instead of
        // loading one from the stored id.
        selectedEvent = event;
    }

    /*
     * When isBookItButtonClicked is set, the Book It action runs as soon as the details are loaded:
     * either the reserve website opens in the browser or the booking flow starts.
     */
    public ClassDetailsFragment(boolean isBookItButtonClicked, boolean isFromReservationPage, boolean isFromSettingsPage, boolean isFromFavoritesListPage) {
        this.isBookItButtonClicked = isBookItButtonClicked;
        this.isFromReservationPage = isFromReservationPage;
        this.isFromSettingsPage = isFromSettingsPage;
        this.isFromFavoritesListPage = isFromFavoritesListPage;
    }

    /**
     * Sends the waitlist join with an empty second argument. The response goes to a new
     * WaitListHandler, which reads ADD_TO_WAITLIST from the shared key, so the key must be set
     * before the call.
     */
    private void addToWaitListAPI() {
        mProgressBarController.show(getResources().getString(R.string.please_wait));
        GymConstants.key = ADD_TO_WAITLIST;
        AddToWaitListService service = new AddToWaitListService(getActivity());
        // Any observers already on the service are removed, so only the handler added next
        // receives this response.
        if (service.countObservers() > 0) {
            service.deleteObservers();
        }
        service.addObserver(new WaitListHandler());
        service.addToWaitList(selectedEvent.getEventId(), "", selectedEvent.getGymId());
    }

    /**
     * Books the class with descriptionHandler as the observer. Its response is read as a
     * BookClassModel because the key is neither BOOK_DETAILS nor CANCEL_CLASS.
     */
    private void bookClass() {
        GymConstants.key = BOOK_CLASS;
        BookClassService service = new BookClassService(mContext);
        if (service.countObservers() > 0)
            service.deleteObservers();

        service.addObserver(descriptionHandler);

        // The two checks are exclusive on eventId, so at most one request goes out: the explicit
        // id when set, otherwise the selected event's id. The gym id always comes from
        // selectedEvent, and the progress bar shows only when a request is sent.
        if (!eventId.isEmpty()) {
            mProgressBarController.show(getActivity().getResources().getString(R.string.please_wait));
            service.bookClass(eventId, selectedEvent.getGymId());
        }

        if (selectedEvent != null && eventId.isEmpty()) {
            mProgressBarController.show(getActivity().getResources().getString(R.string.please_wait));
            service.bookClass(selectedEvent.getEventId(), selectedEvent.getGymId());
        }
    }

    /**
     * Cancels with the CMS event id and gym id from the details model. cancelHandler gets the
     * response; on SUCCESS the page adds one slot back and returns to the list after the alert.
     */
    private void cancelClass(String cmsEventId, String gymResultId) {
        GymConstants.key = CANCEL_CLASS;
        CancelClassService service = new CancelClassService(mContext);
        if (service.countObservers() > 0)
            service.deleteObservers();

        service.addObserver(cancelHandler);
        mProgressBarController.show(getActivity().getResources().getString(R.string.please_wait));
        service.cancelClass(cmsEventId, gymResultId);
    }

    /**
     * Requests fresh details. descriptionHandler receives them under BOOK_DETAILS and either
     * renders the server model or falls back to the local Event. It also runs again after a
     * waitlist change to refresh the page.
     */
    private void getTheEventDetails() {
        GymConstants.key = BOOK_DETAILS;
        BookingDetailsService service = new BookingDetailsService(mContext);
        if (service.countObservers() > 0)
            service.deleteObservers();

        service.addObserver(descriptionHandler);

        // Same exclusive id choice as in bookClass.
        if (!eventId.isEmpty()) {
            mProgressBarController.show(getActivity().getResources().getString(R.string.please_wait));
            service.getTheEventDetails(eventId, selectedEvent.getGymId());
        }

        if (selectedEvent != null && eventId.isEmpty()) {
            mProgressBarController.show(getActivity().getResources().getString(R.string.please_wait));
            service.getTheEventDetails(selectedEvent.getEventId(), selectedEvent.getGymId());
        }
    }

    /**
     * First step of joining a waitlist: fetches the packages the member can use. WaitListHandler
     * then opens the package page, joins directly when no package is needed, or shows the purchase
     * or failure message.
     */
    private void getWaitListPackages(String cmsEventId, String gymResultId) {
        mProgressBarController.show(getActivity().getResources().getString(R.string.please_wait));
        GymConstants.key = GET_WAITLIST_PACKAGES;
        WaitListPackagesService service = new WaitListPackagesService(mContext);
        if (service.countObservers() > 0) {
            service.deleteObservers();
        }
        waitListHandler = new WaitListHandler();
        service.addObserver(waitListHandler);
        service.getEZFacilityWaitListPackages(cmsEventId, gymResultId);
    }

    /**
     * Opens the package page for a waitlist, stacking it on this fragment inside reservation_frame
     * with a back stack entry so back returns here. The bundle carries the waitlist model and the
     * name, date and slots texts captured during rendering.
     */
    private void goToWaitlistPackages(WaitListDetailsModel model) {
        // set Fragmentclass Arguments
        Bundle bundle = new Bundle();
        bundle.putSerializable("bookWaitListClass", model);
        bundle.putString("eventName", eventNameText);
        bundle.putString("eventStartDate", eventDateText);
        bundle.putString("remainingSpots", availableSlotsText);
        bundle.putInt("remainingSpotsCount", totalSlotsAvailable);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);

        PackageDetailsFragment packageDetailsFragment;
        // Event id order: the explicit eventId, then selectedEvent's id, then the empty eventId
        // when no event exists.
        if (!eventId.isEmpty())
            packageDetailsFragment = new PackageDetailsFragment(eventId, isFromReservationPage, isBookItButtonClicked, isFromFavoritesListPage);
        else {
            if (selectedEvent != null)
                packageDetailsFragment = new PackageDetailsFragment(selectedEvent.getEventId(), isFromReservationPage, isBookItButtonClicked, isFromFavoritesListPage);
            else
                packageDetailsFragment = new PackageDetailsFragment(eventId, isFromReservationPage, isBookItButtonClicked, isFromFavoritesListPage);
        }

        packageDetailsFragment.setArguments(bundle);
        transaction.add(R.id.reservation_frame, packageDetailsFragment, "PackageDetailsFragment");
        transaction.addToBackStack("PackageDetailsFragment").commit();
    }

    /**
     * Renders the page from a details model; a null model leaves the page as it is. Every flag is
     * computed once here and passed down, so each setup method works only from its arguments, the
     * gym config and the binding.
     */
    private void initializeViews(BookingDetailsModel bookingDetailsModel) {
        if (bookingDetailsModel != null) {
            String className = bookingDetailsModel.getClassName();
            String classDescription = bookingDetailsModel.getDescription();
            String instructorName = bookingDetailsModel.getInstructorName();
            String instructorDescription = bookingDetailsModel.getInstructorDescription();
            String instructorPictureUrl = bookingDetailsModel.getInstructorPictureURL();
            String resourceName = bookingDetailsModel.getResourceName();
            String category = bookingDetailsModel.getCategory();
            String subCategory = bookingDetailsModel.getSubCategory();
            String classBookingStatus = bookingDetailsModel.getBookingStatus();
            String slotsAvailableStartDate = bookingDetailsModel.getStartDate();
            String slotsAvailableEndDate = bookingDetailsModel.getEndDate();
            String bookableStartDateTime = bookingDetailsModel.getBookableStartDate();
            String bookableEndDateTime = bookingDetailsModel.getBookableEndDate();
            String cancellableEndDateTime = bookingDetailsModel.getCancellableEndDate();
            String timeZoneCode = bookingDetailsModel.getTimezoneShort();
            String reserveUrl = bookingDetailsModel.getReserveUrl();
            String moreInfoUrl = bookingDetailsModel.getMoreInfoUrl();
            int upperCapacity = bookingDetailsModel.getSlotsTotal();
            int lowerCapacity = bookingDetailsModel.getSlotsAvailable();
            // The bio section needs both a bio on the event and the gym config allowing instructor
            // bios.
            boolean hasInstructorBio = (bookingDetailsModel.isInstructorBioExist() && gymConfig.isShowInstructorBio());
            boolean isCancellable = bookingDetailsModel.isCancellable();
            boolean isBookable = bookingDetailsModel.isBookable();
            double eventPrice = bookingDetailsModel.getPrice();
            // Feature switches from the gym config, read once per render.
            boolean isEventBookingEnabled = gymConfig.isLocationFeatureBookingEnabled();
            boolean isClassDuration = gymConfig.isClassDurationEnabled();
            boolean isEventLoginEnabled = gymConfig.isLocationFeatureLoginEnabled();
            String eventEndTimeStyle = gymConfig.getLocationFeatureEventEndTimeStyle();
            boolean isEventCancellationEnabled = gymConfig.isLocationFeatureCancellationEnabled();
            boolean isWaitListEnabled = gymConfig.isLocationFeatureWaitlistEnabled();

            // Book It shortcut: the page was opened from a Book It tap and the class is bookable,
            // neither booked nor scheduled, and has at least one slot. Booking then starts without
            // showing details, and the top layout stays hidden as onViewCreated left it.
            if (isBookItButtonClicked && isBookable && !classBookingStatus.equals("BOOKED") && !classBookingStatus.equalsIgnoreCase("scheduled") && lowerCapacity > 0) {
                checkIfUserLoggedIn();
            } else {

                binding.classDeatilsLayoutTopLayout.setVisibility(View.VISIBLE);

                // isFutureDate gates most setup methods. For a past class, the explanation shows
                // the unavailable line and the contact text appears only where booking is on or a
                // reserve URL exists.
                boolean isFutureDate = DateTimeUtil.isFutureDate(bookingDetailsModel.getStartingDate(slotsAvailableStartDate));
                // Bookable by config means the event is bookable or has a reserve URL, and also
                // the gym's booking feature is on.
                boolean isEventBookableBasedOnConfigFlag = (isBookable || !TextUtils.isEmpty(reserveUrl)) && isEventBookingEnabled;

                long currentTimeMillis = System.currentTimeMillis();
                // Each window bound becomes epoch milliseconds, or 0 when the string is empty or
                // does not parse. The explanation checks below treat 0 as unset.
                long bookableStartTime = (DateTimeUtil.getDateFromDateString(bookableStartDateTime) != null && !bookableStartDateTime.isEmpty() ? DateTimeUtil.getDateFromDateString(bookableStartDateTime).getTime() : 0);
                long bookableEndTime = (DateTimeUtil.getDateFromDateString(bookableEndDateTime) != null && !bookableEndDateTime.isEmpty() ? DateTimeUtil.getDateFromDateString(bookableEndDateTime).getTime() : 0);
                long cancellableEndTime = (DateTimeUtil.getDateFromDateString(cancellableEndDateTime) != null && !cancellableEndDateTime.isEmpty() ? DateTimeUtil.getDateFromDateString(cancellableEndDateTime).getTime() : 0);
                boolean isWaitList = ScheduleController.isEventWaitListAvailable(lowerCapacity, bookableStartTime, bookableEndTime, isEventBookableBasedOnConfigFlag, classBookingStatus);

                boolean isShowAvailableSpots = gymConfig.isLocationFeatureShowClassSlots() && gymConfig.isLocationFeatureBookingEnabled();
                // Full needs a known capacity: 20 total with 0 left is full, while 0 total with 0
                // left is not, and falls to the unbookable explanation instead.
                boolean isEventFull = upperCapacity > 0 && lowerCapacity <= 0;

                // Listeners are set again on every render, so the lambdas use the newest details
                // model.
                setOnClickListener(bookingDetailsModel);
                setupClassDetailsPageTitle(binding.toolbarView.appbarLayout);
                setupInfoAlertOnTopOfTheScreen(classBookingStatus, isWaitList, isWaitListEnabled);
                setupPaidClassIconView(eventPrice);
                setupFavoritesIconView(category, subCategory, instructorName);
                setupShareButtonView(className, classBookingStatus, isFutureDate, isWaitList, isWaitListEnabled, isEventFull);

                setupClassNameTextView(className);
                // Must run before setupClassDurationText, which reads the date text back from the
                // view and appends the duration to it.
                setupDateTimeAndTimeZoneTextView(slotsAvailableStartDate, timeZoneCode);
                setupClassDurationText(slotsAvailableStartDate, slotsAvailableEndDate, timeZoneCode, eventEndTimeStyle, isClassDuration);
                setupInstructorTextView(instructorName);
                setupResourceTextView(resourceName, instructorName);
                setupSlotsTextView(upperCapacity, lowerCapacity, isShowAvailableSpots, isEventBookableBasedOnConfigFlag);
                setupClassFullTextView(classBookingStatus, isWaitList, isWaitListEnabled, isEventFull, isFutureDate);
                setupBookableExplanationTextView(classBookingStatus, reserveUrl, upperCapacity, lowerCapacity, currentTimeMillis, bookableStartTime, bookableEndTime, cancellableEndTime, isFutureDate, isEventBookableBasedOnConfigFlag, isCancellable, isEventFull);
                setupClassDescriptionTextView(classDescription);
                setupInstructorBioSectionView(instructorName, instructorDescription, instructorPictureUrl, hasInstructorBio);
                setupAddToCalendarButtonView(classBookingStatus, isFutureDate, isEventBookableBasedOnConfigFlag, isEventLoginEnabled);
                setupPrimaryActionButton(classBookingStatus, currentTimeMillis, bookableStartTime, bookableEndTime, cancellableEndTime, isEventBookableBasedOnConfigFlag, isCancellable, isEventLoginEnabled, isEventCancellationEnabled, isWaitList, isWaitListEnabled, isFutureDate);
                setupMoreInfoButtonView(moreInfoUrl);
                setupContactForDetailsTextButtonView(className, classBookingStatus, reserveUrl, currentTimeMillis, bookableStartTime, bookableEndTime, cancellableEndTime, isFutureDate, isEventBookableBasedOnConfigFlag, isCancellable, isEventBookingEnabled, isEventCancellationEnabled, isWaitList, isWaitListEnabled, isEventFull, isEventLoginEnabled);

                // After a waitlist change, Done replaces whatever primary button
                // setupPrimaryActionButton chose, since this call comes last.
                if (isWaitListCompleted) {
                    displayPrimaryActionButton(TAG_DONE);
                }
            }

        }
    }

    private void makeCalltoNumber(String phoneNumber) {
        Utilities.callPhoneNumber(mContext, phoneNumber);
    }

    /**
     * Plain login page used after a failed-login response. It stacks a no-argument LoginFragment
     * in reservation_frame, unlike gotoLoginView, which passes the gym and the origin flags.
     */
    private void loginPage() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.reservation_frame, new LoginFragment(), "LoginFragment");
        transaction.addToBackStack("LoginFragment").commit();
        mContext.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

    }

    /**
     * Opens the package page after a PACKAGE_REQUIRED booking response that has purchase items.
     * commitAllowingStateLoss lets the transaction go through even when this runs from a network
     * callback after the activity has saved its state, where commit would throw.
     */
    private void nextPackagePage(BookClassModel bookClass) {
        // set Fragmentclass Arguments
        Bundle bundle = new Bundle();
        bundle.putSerializable("bookClass", bookClass);
        bundle.putString("eventName", eventNameText);
        bundle.putString("eventStartDate", eventDateText);
        bundle.putString("remainingSpots", availableSlotsText);
        bundle.putInt("remainingSpotsCount", totalSlotsAvailable);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);

        PackageDetailsFragment packageDetailsFragment;
        if (!eventId.isEmpty())
            packageDetailsFragment = new PackageDetailsFragment(eventId, isFromReservationPage, isBookItButtonClicked, isFromFavoritesListPage);
        else {
            if (selectedEvent != null)
                packageDetailsFragment = new PackageDetailsFragment(selectedEvent.getEventId(), isFromReservationPage, isBookItButtonClicked, isFromFavoritesListPage);
            else
                packageDetailsFragment = new PackageDetailsFragment(eventId, isFromReservationPage, isBookItButtonClicked, isFromFavoritesListPage);
        }
        packageDetailsFragment.setArguments(bundle);
        transaction.add(R.id.reservation_frame, packageDetailsFragment, "PackageDetailsFragment");
        transaction.addToBackStack("PackageDetailsFragment").commitAllowingStateLoss();
    }

    /**
     * Asks for confirmation first. The remove request is sent only from the positive button, with
     * a new WaitListHandler that reads REMOVE_FROM_WAITLIST from the key.
     */
    private void removeFromWaitListAPI(final String cmsEventId, final String gymResultId) {
        AlertDialogController.AlertDialogListener listener = new AlertDialogController.AlertDialogListener() {
            @Override
            public void onPositiveClick(int from) {
                mProgressBarController.show(getActivity().getResources().getString(R.string.please_wait));
                GymConstants.key = REMOVE_FROM_WAITLIST;
                RemoveFromWaitListService service = new RemoveFromWaitListService(mContext);
                if (service.countObservers() > 0) {
                    service.deleteObservers();
                }
                waitListHandler = new WaitListHandler();
                service.addObserver(waitListHandler);
                service.removeFromWaitList(cmsEventId, gymResultId);
            }

            @Override
            public void onNegativeClick(int from) {

            }

            @Override
            public void onNeutralClick(int from) {

            }
        };
        AlertDialogController builder = new AlertDialogController(mContext, listener);
        builder.showAlertDialog(mContext.getResources().getString(R.string.remove_from_waitlist_alert), mContext.getResources().getString(R.string.remove_from_waitlist_alert_message), mContext.getResources().getString(R.string.yes), mContext.getResources().getString(R.string.no));
    }

    /**
     * Wires every button to the current details model. Favorite taps need a connection and read
     * the icon tag, which onViewCreated, setupFavoritesIconView and the favorite handlers keep in
     * step with the star image.
     */
    private void setOnClickListener(BookingDetailsModel bookingDetailsModel) {

        // The selected tag marks a filled (favorite) star, the unselected tag an unfilled one
        binding.imageViewFavoriteClassIndicator.setOnClickListener(view -> {
            if (CheckConnectivity.internetOn(getActivity())) {
                // Tags are stored as ints, so the tag goes back to an int through its string form
                // before it is compared with the state constants.
                int iconState = Integer.valueOf(view.getTag().toString());
                if (iconState == TAG_CURRENT_STATE_SELECTED) {
                    onFavoriteUnselectedEvent(selectedEvent, true, false);
                } else if (iconState == TAG_CURRENT_STATE_UNSELECTED) {
                    onFavoriteSelectedEvent(selectedEvent, true, false);
                }
            }
        });

        binding.imageViewFavoriteInstructorIndicator.setOnClickListener(view -> {
            if (CheckConnectivity.internetOn(getActivity())) {
                int iconState = Integer.valueOf(view.getTag().toString());
                if (iconState == TAG_CURRENT_STATE_SELECTED) {
                    onFavoriteUnselectedEvent(selectedEvent, false, true);
                } else if (iconState == TAG_CURRENT_STATE_UNSELECTED) {
                    onFavoriteSelectedEvent(selectedEvent, false, true);
                }
            }
        });

        binding.buttonMoreInfo.setOnClickListener(view -> Utilities.openWebsiteInFullBrowser(bookingDetailsModel.getMoreInfoUrl(), mContext));
        binding.buttonAddToCalendar.setOnClickListener(view -> addToCalendar(isFromReservationPage));
        // Calls the first phone number stored for the details model's gym; with no numbers the tap
        // does nothing.
        binding.buttonTapToCall.setOnClickListener(view -> {
            List<Phone> phoneNumberList = MiGymRepository.getInstance(getActivity()).getAllPhoneNumbers(bookingDetailsModel.getGymResultId());
            if (phoneNumberList != null && !phoneNumberList.isEmpty())
                makeCalltoNumber(phoneNumberList.get(0).getPhoneNumber());
        });
        binding.buttonLogin.setOnClickListener(view -> gotoLoginView());
        // Cancel, add and remove send their requests with the model's CMS event id and gym id;
        // Done returns to the page the flow came from.
        binding.buttonCancelBooking.setOnClickListener(view -> cancelClass(bookingDetailsModel.getCmsEventId(), bookingDetailsModel.getGymResultId()));
        binding.buttonAddToWaitlist.setOnClickListener(view -> getWaitListPackages(bookingDetailsModel.getCmsEventId(), bookingDetailsModel.getGymResultId()));
        binding.buttonRemoveFromWaitlist.setOnClickListener(view -> removeFromWaitListAPI(bookingDetailsModel.getCmsEventId(), bookingDetailsModel.getGymResultId()));
        binding.buttonDone.setOnClickListener(view -> backToSchedulepage());
        // A reserve URL opens in the browser. Without one, booking needs an auth token for the
        // gym. With no token the tap opens the login page, as checkIfUserLoggedIn does.
        binding.buttonBookIt.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(bookingDetailsModel.getReserveUrl())) {
                Utilities.openWebsiteInFullBrowser(bookingDetailsModel.getReserveUrl(), mContext);
            } else {
                if (!Preferences.getAuthToken(getActivity(), bookingDetailsModel.getGymResultId()).isEmpty()) {
                    bookClass();
                } else {
                    gotoLoginView();
                }
            }
        });


    }

    /**
     * Appends the bracketed duration to the date text already in the view, when duration is
     * enabled. With the end time style time, the date text, a line break and the bracketed
     * duration follow each other; any other style puts the brackets after a space. eventDateText
     * is updated so later pages show the same text.
     */
    private void setupClassDurationText(String slotsAvailableStartDate, String slotsAvailableEndDate, String timeZoneCode, String eventEndTimeStyle, boolean isClassDuration) {
        String eventDateTimeWithOptionalDuration = binding.textViewClassDateTime.getText().toString();
        if (isClassDuration) {
            String durationValue = DateTimeUtil.getEventDuration(slotsAvailableStartDate, slotsAvailableEndDate, timeZoneCode, false, eventEndTimeStyle, mContext);
            durationValue = "(" + durationValue + ")";
            eventDateTimeWithOptionalDuration += " " + (eventEndTimeStyle.equals("time") ? "\n" + durationValue : durationValue);
        }
        eventDateText = eventDateTimeWithOptionalDuration;
        binding.textViewClassDateTime.setText(eventDateTimeWithOptionalDuration);
    }

    /**
     * The class-full line shows only for future classes. With a waitlist open it shows for
     * WAITLIST_AVAILABLE when waitlists are enabled, or always when they are not; without a
     * waitlist it shows when the class is full.
     */
    private void setupClassFullTextView(String classBookingStatus, boolean isWaitList, boolean isWaitListEnabled, boolean isEventFull, boolean isFutureDate) {

        binding.textViewClassFullInfo.setVisibility(View.GONE);
        if (isFutureDate) {
            binding.textViewClassFullInfo.setText(getResources().getString(R.string.class_full));
            if (isWaitList) {
                if (isWaitListEnabled) {
                    if (classBookingStatus.equals("WAITLIST_AVAILABLE"))
                        binding.textViewClassFullInfo.setVisibility(View.VISIBLE);
                } else {
                    binding.textViewClassFullInfo.setVisibility(View.VISIBLE);
                }
            } else {
                if (isEventFull) {
                    binding.textViewClassFullInfo.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Strips the canceled marker and one leading star before display: *Canceled-Yoga becomes Yoga
     * and *Spin becomes Spin, while **Spin keeps one star. The cleaned name stays in eventNameText
     * for later pages and toasts.
     */
    private void setupClassNameTextView(String className) {
        this.eventNameText = className;
        this.eventNameText = this.eventNameText.replace("*Canceled-", "");
        if (this.eventNameText.startsWith("*") && !this.eventNameText.startsWith("*Canceled-"))
            this.eventNameText = this.eventNameText.substring(1);
        binding.textViewClassName.setText(this.eventNameText);
    }

    /**
     * Picks at most one message for the contact text, and the first matching branch wins. Logged
     * out with login on hides it; then come canceled, booked without cancellation, open status
     * outside the booking window, booked outside the cancellation window, an unusable waitlist,
     * and booking off or unbookable.
     */
    private void setupContactForDetailsTextButtonView(String className, String classBookingStatus, String reserveUrl, long currentTimeMillis, long bookableStartTime, long bookableEndTime, long cancellableEndTime, boolean isFutureDate, boolean isEventBookableBasedOnConfigFlag, boolean isCancellable, boolean isEventBookingEnabled, boolean isEventCancellationEnabled, boolean isWaitList, boolean isWaitListEnabled, boolean isEventFull, boolean isEventLoginEnabled) {

        binding.buttonContactForDetails.setVisibility(View.GONE);

        if (isFutureDate) {
            if (isEventLoginEnabled && isUserLoggedOut()) {
                binding.buttonContactForDetails.setVisibility(View.GONE);
            } else if (isEventCanceled(className)) {

                String eventCanceled = getActivity().getResources().getString(R.string.class_has_been_cancelled);
                binding.buttonContactForDetails.setText(eventCanceled);
                binding.buttonContactForDetails.setVisibility(View.VISIBLE);

            } else if ((classBookingStatus.equals("BOOKED") || classBookingStatus.equalsIgnoreCase("scheduled")) && !(isCancellable && isEventCancellationEnabled)) {

                String alreadyBooked = getActivity().getResources().getString(R.string.mindbody_already_booked);
                binding.buttonContactForDetails.setText(alreadyBooked);
                binding.buttonContactForDetails.setVisibility(View.VISIBLE);

            } else if ((classBookingStatus.equals("BOOKABLE") || classBookingStatus.equalsIgnoreCase("AVAILABLE") || classBookingStatus.equalsIgnoreCase("BOOKING_CANCELLED")) && !isEventInsideBookingWindow(currentTimeMillis, bookableStartTime, bookableEndTime)) {

                String bookingStatusIsNoLongerAvailable = getActivity().getResources().getString(R.string.bookings_no_longer_available);
                binding.buttonContactForDetails.setText(bookingStatusIsNoLongerAvailable);
                binding.buttonContactForDetails.setVisibility(View.VISIBLE);

            } else if ((classBookingStatus.equals("BOOKED") || classBookingStatus.equalsIgnoreCase("scheduled")) && !isEventInsideCancellationWindow(currentTimeMillis, cancellableEndTime)) {

                String cancellationStatus = getActivity().getResources().getString(R.string.cancellation_no_longer_available);

                binding.buttonContactForDetails.setText(cancellationStatus);
                binding.buttonContactForDetails.setVisibility(View.VISIBLE);

            } else if ((isWaitList && !isWaitListEnabled) || (isWaitList && isEventFull)) {

                String contactForWaitListString = getActivity().getResources().getString(R.string.contact_for_waitlist);
                binding.buttonContactForDetails.setText(contactForWaitListString);
                binding.buttonContactForDetails.setVisibility(View.VISIBLE);

            } else if (isEventBookableBasedOnConfigFlag && (!isEventBookingEnabled || classBookingStatus.equalsIgnoreCase("UNBOOKABLE"))) {

                binding.buttonContactForDetails.setText(getActivity().getResources().getString(R.string.waitlist));
                binding.buttonContactForDetails.setVisibility(View.VISIBLE);

            }
        } else {
            // For a past class the text shows when booking is on or a reserve URL exists, keeping
            // whatever text the view already has.
            if (isEventBookingEnabled || !TextUtils.isEmpty(reserveUrl))
                binding.buttonContactForDetails.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Builds the date text as start date, a comma, the device-formatted time and the time zone
     * code, and stores it in eventDateText.
     */
    private void setupDateTimeAndTimeZoneTextView(String slotsAvailableStartDate, String timeZoneCode) {
        String timeString = DateTimeUtil.getTimeString(slotsAvailableStartDate, mContext);
        timeString = DateTimeUtil.convertScheduleTimeToCurrentDeviceTimeFormat(timeString.trim(), mContext);
        eventDateText = DateTimeUtil.getStartDate(slotsAvailableStartDate, mContext) + ", " + timeString + " " + timeZoneCode;
        binding.textViewClassDateTime.setText(eventDateText);
    }

    /**
     * A top banner appears only when a waitlist applies and is enabled: WAITLISTED shows the
     * on-waitlist alert, WAITLIST_AVAILABLE the add-to-waitlist alert, and other statuses none.
     */
    private void setupInfoAlertOnTopOfTheScreen(String classBookingStatus, boolean isWaitList, boolean isWaitListEnabled) {
        if (isWaitList && isWaitListEnabled) {
            if (classBookingStatus.equals("WAITLISTED"))
                showInfoAlertMessage(currentPageView, getResources().getString(R.string.alert_text_on_waitlist), GymConstants.ALERT_TYPE_ON_THE_WAITLIST);
            else if (classBookingStatus.equals("WAITLIST_AVAILABLE"))
                showInfoAlertMessage(currentPageView, getResources().getString(R.string.alert_text_add_to_waitlist), GymConstants.ALERT_TYPE_ADD_TO_WAITLIST);
        }
    }

    /**
     * All three bio views start hidden. Each one shows only when the bio is allowed and its own
     * value is non-empty, so a bio with a name but no picture shows just the name.
     */
    private void setupInstructorBioSectionView(String instructorName, String instructorBio, String instructorPictureUrl, boolean hasInstructorBio) {

        binding.textViewInstructorBioName.setVisibility(View.GONE);
        binding.textViewInstructorBioDescription.setVisibility(View.GONE);
        binding.imageViewInstructorBioImage.setVisibility(View.GONE);

        if (hasInstructorBio) {
            if (instructorName != null && !instructorName.isEmpty()) {
                binding.textViewInstructorBioName.setVisibility(View.VISIBLE);
                binding.textViewInstructorBioName.setText(instructorName);
                binding.textViewInstructorBioName.setMovementMethod(new ScrollingMovementMethod());
            }
            if (instructorBio != null && !instructorBio.isEmpty()) {
                binding.textViewInstructorBioDescription.setVisibility(View.VISIBLE);
                setupHTMLBasedText(binding.textViewInstructorBioDescription, instructorBio);
            }
            if (instructorPictureUrl != null && !instructorPictureUrl.isEmpty()) {
                binding.imageViewInstructorBioImage.setVisibility(View.VISIBLE);
                RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(instructorPictureUrl);
                RequestOptions requestOptions = new RequestOptions().override(200, 200).fitCenter().placeholder(Utilities.getDrawable(getActivity(), R.drawable.generic_placeholder_image_one_width));
                // The picture is sized, given its placeholder and rounded corners, and loaded into the view.
                requestBuilder.apply(requestOptions).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(getActivity(), 5, 2))).into(binding.imageViewInstructorBioImage);
            }
        }
    }

    /**
     * An empty instructor name hides both the name and its favorite star, since there is no
     * instructor to favorite.
     */
    private void setupInstructorTextView(String instructorName) {
        if (TextUtils.isEmpty(instructorName)) {
            binding.textViewInstructorName.setVisibility(View.GONE);
            binding.imageViewFavoriteInstructorIndicator.setVisibility(View.GONE);

        } else {
            binding.textViewInstructorName.setVisibility(View.VISIBLE);
            binding.imageViewFavoriteInstructorIndicator.setVisibility(View.VISIBLE);
            binding.textViewInstructorName.setText(instructorName);

        }
    }

    /**
     * The paid icon shows for any price above zero; zero or a negative price hides it.
     */
    private void setupPaidClassIconView(double eventPrice) {
        if (eventPrice > 0)
            binding.imageViewPaidClassIndicator.setVisibility(View.VISIBLE);
        else
            binding.imageViewPaidClassIndicator.setVisibility(View.GONE);
    }

    /**
     * Chooses at most one primary button for a future class. Login comes first when login is on
     * and the user is logged out. Booked classes get Cancel only inside the cancellation window, a
     * waitlist gets Remove or Add by status, and BOOKABLE or BOOKING_CANCELLED gets Book It inside
     * the booking window. When no branch matches, displayPrimaryActionButton is not called.
     */
    private void setupPrimaryActionButton(String classBookingStatus, long currentTimeMillis, long bookableStartTime, long bookableEndTime, long cancellableEndTime, boolean isEventBookableBasedOnConfigFlag, boolean isCancellable, boolean isEventLoginEnabled, boolean isEventCancellationEnabled, boolean isWaitList, boolean isWaitListEnabled, boolean isFutureDate) {
        if (isFutureDate) {
            boolean isBooked = classBookingStatus.equals("BOOKED") || classBookingStatus.equals("scheduled");
            if (isEventLoginEnabled && isUserLoggedOut()) {
                displayPrimaryActionButton(TAG_LOGIN);
            } else if (isBooked) {
                if (isCancellable && isEventCancellationEnabled && isEventInsideCancellationWindow(currentTimeMillis, cancellableEndTime))
                    displayPrimaryActionButton(TAG_CANCEL_BOOKING);
            } else if (isWaitList) {
                if (isWaitListEnabled) {
                    if (classBookingStatus.equals("WAITLISTED"))
                        displayPrimaryActionButton(TAG_REMOVE_FROM_WAITLIST);
                    else if (classBookingStatus.equals("WAITLIST_AVAILABLE"))
                        displayPrimaryActionButton(TAG_ADD_TO_WAITLIST);
                }
            } else if (classBookingStatus.equalsIgnoreCase("BOOKABLE") || classBookingStatus.equalsIgnoreCase("BOOKING_CANCELLED")) {
                if (isEventBookableBasedOnConfigFlag && isEventInsideBookingWindow(currentTimeMillis, bookableStartTime, bookableEndTime))
                    displayPrimaryActionButton(TAG_BOOK);
            }
        }
    }

    /**
     * Themes a button built as a LinearLayout. Each TextView child gets the primary background
     * scheme together with the layout, and each ImageView child is tinted with the text color on
     * both the view and its drawable.
     */
    private void setupPrimaryButtonTheme(LinearLayout linearLayout, int textColor, GymConfig gymConfig) {
        int childCount = linearLayout.getChildCount();

        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            View view = linearLayout.getChildAt(childIndex);

            if (view != null) {
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    PrimaryButtonColoScheme.setPrimaryBackgroundColorSchemeForTheView(linearLayout, textView, gymConfig);
                }
                if (view instanceof ImageView) {
                    ImageView imageView = (ImageView) view;
                    imageView.setColorFilter(textColor);
                    imageView.getDrawable().setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
                }
            }
        }

    }

    /**
     * When the resource is empty or equals the instructor name, the line is hidden but keeps its
     * space, so the same person is not shown twice. Otherwise the resource label is put before the
     * name.
     */
    private void setupResourceTextView(String resourceTitle, String instructorName) {
        if (TextUtils.isEmpty(resourceTitle) || (!TextUtils.isEmpty(resourceTitle) && resourceTitle.equals(instructorName))) {
            binding.textViewResourceName.setVisibility(View.INVISIBLE);
        } else {
            binding.textViewResourceName.setVisibility(View.VISIBLE);
            resourceTitle = getActivity().getResources().getString(R.string.class_details_resource_label) + " " + resourceTitle;
            binding.textViewResourceName.setText(resourceTitle);
        }
    }

    /**
     * Share stays visible only for a future class that is not UNBOOKABLE, not canceled, not full,
     * and not waitlist-only with waitlists disabled; the empty branch leaves it visible.
     */
    private void setupShareButtonView(String className, String bookingStatus, boolean isFutureDate, boolean isWaitList, boolean isWaitListEnabled, boolean isEventFull) {
        TextView shareTextView = toolbarView.findViewById(R.id.positive_button);
        shareTextView.setVisibility(View.VISIBLE);

        if (isFutureDate) {
            boolean isEventCanceled = ScheduleController.isEventCanceled(className);

            if (!bookingStatus.equals("UNBOOKABLE") && !isEventCanceled && !(isEventFull) && !(isWaitList && !isWaitListEnabled)) {
            } else
                shareTextView.setVisibility(View.GONE);
        } else
            shareTextView.setVisibility(View.GONE);
    }

    /**
     * Stores the raw available count, then shows a line such as 3, the of text, 20 and the
     * spots-left text. It shows only when slots are configured to show, at least one slot remains
     * and the event is bookable by config.
     */
    private void setupSlotsTextView(int upperCapacity, int lowerCapacity, boolean isShowAvailableSpots, boolean isEventBookableBasedOnConfigFlag) {

        binding.textViewAvailableSpots.setVisibility(View.GONE);
        totalSlotsAvailable = lowerCapacity;

        if (isShowAvailableSpots && lowerCapacity > 0 && isEventBookableBasedOnConfigFlag) {
            String availabilityText = getResources().getString(R.string.mindbody_class_details_of);
            String remainingSpots = getResources().getString(R.string.mindbody_class_details_spots_left);
            availableSlotsText = lowerCapacity + availabilityText + upperCapacity + remainingSpots;

            binding.textViewAvailableSpots.setVisibility(View.VISIBLE);
            binding.textViewAvailableSpots.setText(availableSlotsText);
        }
    }

    private void showToastMessage(String message) {
        ToastController.showToast(getActivity(), message);
    }

    /**
     * Adds or removes the class or instructor in the stored favorites. Events are keyed as
     * category, a line break and subcategory, so Yoga with subcategory Hot keys as Yoga and Hot on
     * two lines; setupFavoritesIconView uses the same key. Adding skips values already present.
     * Removing drops the gym id only when both favorite lists end up empty, and all three lists
     * are written back together.
     */
    private void updateFavoriteListInPreference(Event event, boolean isEvent, boolean isInstructor, boolean isAdd) {
        List<String> favoriteLocationIds = new ArrayList<>(), favoriteInstructors = new ArrayList<>(), favoriteEvents = new ArrayList<>();

        if (Preferences.doesMyScheduleSettingsExist(getActivity())) {
            Map myScheduleSettings = Preferences.getMyScheduleObjects(getActivity());
            if (myScheduleSettings != null) {
                favoriteLocationIds.addAll(Arrays.asList((String[]) myScheduleSettings.get("location_ids")));
                if (myScheduleSettings.containsKey("events")) {
                    favoriteEvents = new ArrayList<>(Arrays.asList((String[]) myScheduleSettings.get("events")));
                }
                if (myScheduleSettings.containsKey("instructors")) {
                    favoriteInstructors = new ArrayList<>(Arrays.asList((String[]) myScheduleSettings.get("instructors")));
                }
            }
        }

        String favoriteEvent = event.getCategory();

        if (event.getSubcategory() != null && !event.getSubcategory().isEmpty()) {
            favoriteEvent = favoriteEvent + "\n" + event.getSubcategory();
        }

        if (isAdd) {
            if (!favoriteLocationIds.contains(event.getGymId())) {
                favoriteLocationIds.add(event.getGymId());
            }
            if (isEvent && !favoriteEvents.contains(favoriteEvent)) {
                favoriteEvents.add(favoriteEvent);
            }

            if (isInstructor && !favoriteInstructors.contains(event.getInstructorName())) {
                favoriteInstructors.add(event.getInstructorName());
            }
        } else {
            if (isEvent) {
                favoriteEvents.remove(favoriteEvent);
            }
            if (isInstructor) {
                favoriteInstructors.remove(event.getInstructorName());
            }
            if (favoriteEvents.isEmpty() && favoriteInstructors.isEmpty()) {
                favoriteLocationIds.remove(event.getGymId());
            }
        }
        Preferences.setMyScheduleObjects(getActivity(), favoriteLocationIds, favoriteInstructors, favoriteEvents, false);
    }

    /**
     * Leaves the details flow for the page it came from: the reservation list first, then the
     * favorites list, else the schedule. The current activity is finished in every case.
     */
    public void backToSchedulepage() {
        if (isFromReservationPage) {
            Intent intent = new Intent(mContext, ReservationBaseActivity.class);
            intent.putExtra("isReservationList", true);
            mContext.startActivity(intent);
            mContext.finish();
            mContext.overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
        } else if (isFromFavoritesListPage) {
            startActivity(new Intent(mContext, FavoritesEventListActivity.class));
            mContext.finish();
            mContext.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        } else {
            startActivity(new Intent(mContext, SchedulesActivity.class));
            mContext.finish();
            mContext.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        }
    }

    /**
     * Same decision as the Book It button but read from selectedEvent: a reserve URL opens in the
     * browser, a stored auth token for the gym books, and no token opens login.
     */
    @Override
    protected void checkIfUserLoggedIn() {
            if (!TextUtils.isEmpty(selectedEvent.getReserveUrl())) {
                Utilities.openWebsiteInFullBrowser(selectedEvent.getReserveUrl(), mContext);
            } else {
                if (!Preferences.getAuthToken(getActivity(), selectedEvent.getGymId()).isEmpty()) {
                    bookClass();
                } else {
                    gotoLoginView();
                }
            }
    }

    /**
     * Alert with a single OK button; pressing OK returns through backToSchedulepage.
     */
    public void createOKAlertAndGoBackToSchedules(String title, String message) {
        AlertDialogController.AlertDialogListener listener = new AlertDialogController.AlertDialogListener() {
            @Override
            public void onPositiveClick(int from) {
                backToSchedulepage();
            }

            @Override
            public void onNegativeClick(int from) {

            }

            @Override
            public void onNeutralClick(int from) {

            }
        };
        AlertDialogController builder = new AlertDialogController(getActivity(), listener);
        builder.showAlertDialog(title, message, getActivity().getResources().getString(R.string.ok));
    }

    /*
     * Shows at most one primary button: 0 Book It, 1 Cancel, 2 Add to waitlist, 3 Login,
     * 4 No packages remaining, 5 Remove from waitlist, 6 Done.
     */
    protected void displayPrimaryActionButton(int state) {
        // The container and all seven buttons are hidden first, so exactly one button is visible
        // after the switch, or none for a state not listed.
        binding.layoutPrimaryBookButtons.setVisibility(View.GONE);
        binding.buttonBookIt.setVisibility(View.GONE);
        binding.buttonLogin.setVisibility(View.GONE);
        binding.buttonCancelBooking.setVisibility(View.GONE);
        binding.buttonDone.setVisibility(View.GONE);
        binding.buttonNoPackagesRemaining.setVisibility(View.GONE);
        binding.buttonAddToWaitlist.setVisibility(View.GONE);
        binding.buttonRemoveFromWaitlist.setVisibility(View.GONE);

        switch (state) {
            case TAG_BOOK:
                binding.layoutPrimaryBookButtons.setVisibility(View.VISIBLE);
                binding.buttonBookIt.setVisibility(View.VISIBLE);
                break;
            case TAG_CANCEL_BOOKING:
                binding.layoutPrimaryBookButtons.setVisibility(View.VISIBLE);
                binding.buttonCancelBooking.setVisibility(View.VISIBLE);
                break;
            case TAG_ADD_TO_WAITLIST:
                binding.layoutPrimaryBookButtons.setVisibility(View.VISIBLE);
                binding.buttonAddToWaitlist.setVisibility(View.VISIBLE);
                break;
            case TAG_LOGIN:
                binding.layoutPrimaryBookButtons.setVisibility(View.VISIBLE);
                binding.buttonLogin.setVisibility(View.VISIBLE);
                break;
            case TAG_NO_CLICKABLE_ACTION:
                binding.layoutPrimaryBookButtons.setVisibility(View.VISIBLE);
                binding.buttonNoPackagesRemaining.setVisibility(View.VISIBLE);
                break;
            case TAG_REMOVE_FROM_WAITLIST:
                binding.layoutPrimaryBookButtons.setVisibility(View.VISIBLE);
                binding.buttonRemoveFromWaitlist.setVisibility(View.VISIBLE);
                break;
            case TAG_DONE:
                binding.layoutPrimaryBookButtons.setVisibility(View.VISIBLE);
                binding.buttonDone.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds a details model from the local Event for offline or fallback rendering. A missing
     * selectedEvent is loaded by the stored id; otherwise its unique id is stored so later loads
     * find it. Instructor bio fields are copied only when the event has a bio.
     */
    protected BookingDetailsModel getSelectedEventDetails() {
        if (selectedEvent == null) {
            selectedEvent = MiGymRepository.getInstance(mContext).getSelectedEvent(Preferences.getSelectedEventIDFromPreference(getActivity()));
        } else {
            Preferences.setSelectedEventIdToPreference(getActivity(), selectedEvent.getUniqueId());
        }

        BookingDetailsModel eventDetails = new BookingDetailsModel();
        eventDetails.setBookableStartDate(selectedEvent.getBookableStartDate());
        eventDetails.setSlotsTotal(selectedEvent.getSlotsTotal());
        eventDetails.setSlotsAvailable(selectedEvent.getSlotsAvailable());
        eventDetails.setStartDate(selectedEvent.getStartDateInDb());
        eventDetails.setEndDate(selectedEvent.getEndDateInDb());
        eventDetails.setBookable(selectedEvent.isBookable());
        eventDetails.setClassName(selectedEvent.getTitle());
        eventDetails.setDescription(selectedEvent.getEventDescription());
        eventDetails.setInstructorName(selectedEvent.getInstructorName());
        eventDetails.setBookingStatus(selectedEvent.getEventBookingStatus());
        eventDetails.setResourceName(selectedEvent.getResourceName());
        eventDetails.setCategory(selectedEvent.getCategory());
        eventDetails.setSubCategory(selectedEvent.getSubcategory());
        eventDetails.setTimezoneShort(selectedEvent.getTimezoneShort());
        eventDetails.setReserveUrl(selectedEvent.getReserveUrl());
        eventDetails.setCancellable(selectedEvent.isCancellable());
        eventDetails.setMoreInfoUrl(selectedEvent.getMoreInfoUrl());
        eventDetails.setBookableEndDate(selectedEvent.getBookableEndDate());
        eventDetails.setCancellableEndDate(selectedEvent.getCancellableEndDate());
        eventDetails.setPrice(selectedEvent.getPrice());

        if (selectedEvent.isInstructorBioExist()) {
            eventDetails.setInstructorName(selectedEvent.getInstructorName());
            eventDetails.setInstructorDescription(selectedEvent.getInstructorDescription());
            eventDetails.setInstructorPhone(selectedEvent.getInstructorPhone());
            eventDetails.setInstructorPictureURL(selectedEvent.getInstructorPictureUrl());
            eventDetails.setInstructorBioExist(true);
        } else {
            eventDetails.setInstructorBioExist(false);
        }
        return eventDetails;
    }

    /**
     * Opens login for the selected event's gym and passes the origin flags on to it.
     */
    @Override
    protected void gotoLoginView() {
        LoginFragment fragment = new LoginFragment(selectedEvent.getGymId(), "", isFromReservationPage, isFromSettingsPage, false, isFromFavoritesListPage, false);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
        transaction.add(R.id.reservation_frame, fragment, "LoginFragment");
        transaction.addToBackStack("LoginFragment").commit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, or this cast throws.
        this.mContext = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records this fragment's class name as the open screen.
        GymManager.currentOpenActivity = ClassDetailsFragment.this.getClass().getName();

        socializeAlert = new SocialShareImplementation(mContext);

        // An event set by the constructor is kept and its id stored; otherwise the event saved
        // under the stored id is loaded.
        if (selectedEvent == null)
            selectedEvent = MiGymRepository.getInstance(mContext).getSelectedEvent(Preferences.getSelectedEventIDFromPreference(mContext));
        else {
            Preferences.setSelectedEventIdToPreference(mContext, selectedEvent.getUniqueId());
        }

        // Retaining the instance keeps fields such as selectedEvent, eventId and the origin flags
        // across configuration changes.
        setRetainInstance(true);
        super.init();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        onRestoreInstanceState(savedInstanceState);

        // Without a container nothing is inflated and binding stays unset.
        if (container == null) {
            return null;
        }

        // Inflated without the container; the framework attaches the returned root view.
        binding = FragmentClassDetailsBinding.inflate(getLayoutInflater());
        View classDetailsView = binding.getRoot();

        mProgressBarController = new ProgressBarController(getActivity());

        binding.classDeatilsTopLayout.setBackgroundColor(MiGymColorUtil.getBackgroundColor());

        internetConnectionChecker = NetworkHelper.setupInternetConnectionListener(this, binding.classDetailsNetworkOfflineAlert.getRoot());

        return classDetailsView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes the offline listener added in onCreateView, so it no longer calls this fragment.
        NetworkHelper.removeInternetConnectionListener(this, internetConnectionChecker);
    }

    /**
     * Saves the favorite first, then sets the filled star and selected tag on the tapped icon and
     * shows a toast naming the class or instructor. With neither flag set, only the generic
     * message shows.
     */
    protected void onFavoriteSelectedEvent(Event event, boolean isSelectedEventFavorite, boolean isSelectedInstructorFavorite) {

        updateFavoriteListInPreference(event, isSelectedEventFavorite, isSelectedInstructorFavorite, true);

        String favoriteMessage = "added to Favorites";

        if (isSelectedEventFavorite) {
            binding.imageViewFavoriteClassIndicator.setImageResource(R.drawable.favorite_star_filled);
            binding.imageViewFavoriteClassIndicator.setTag(TAG_CURRENT_STATE_SELECTED);
            favoriteMessage = event.getTitle() + " " + getActivity().getResources().getString(R.string.myschedule_class) + " added to Favorites";
            binding.imageViewFavoriteClassIndicator.setColorFilter(iconTintColor);
        } else if (isSelectedInstructorFavorite) {
            binding.imageViewFavoriteInstructorIndicator.setImageResource(R.drawable.favorite_star_filled);
            binding.imageViewFavoriteInstructorIndicator.setTag(TAG_CURRENT_STATE_SELECTED);
            favoriteMessage = event.getInstructorName() + " " + getActivity().getResources().getString(R.string.myschedule_instructor) + " added to Favorites";
            binding.imageViewFavoriteInstructorIndicator.setColorFilter(iconTintColor);
        }

        showToastMessage(favoriteMessage);
    }

    /**
     * Mirrors onFavoriteSelectedEvent: removes the favorite and returns the icon to the unfilled
     * star with the unselected tag.
     */
    protected void onFavoriteUnselectedEvent(Event event, boolean isSelectedEventFavorite, boolean isSelectedInstructorFavorite) {

        updateFavoriteListInPreference(event, isSelectedEventFavorite, isSelectedInstructorFavorite, false);

        String favoriteMessage = "removed from Favorites";

        if (isSelectedEventFavorite) {
            binding.imageViewFavoriteClassIndicator.setImageResource(R.drawable.favorite_star_unfilled_depressed);
            binding.imageViewFavoriteClassIndicator.setTag(TAG_CURRENT_STATE_UNSELECTED);
            favoriteMessage = event.getTitle() + " " + getActivity().getResources().getString(R.string.myschedule_class) + " removed from Favorites";
            binding.imageViewFavoriteClassIndicator.setColorFilter(iconTintColor);
        } else if (isSelectedInstructorFavorite) {
            binding.imageViewFavoriteInstructorIndicator.setImageResource(R.drawable.favorite_star_unfilled_depressed);
            binding.imageViewFavoriteInstructorIndicator.setTag(TAG_CURRENT_STATE_UNSELECTED);
            favoriteMessage = event.getInstructorName() + " " + getActivity().getResources().getString(R.string.myschedule_instructor) + " removed from Favorites";
            binding.imageViewFavoriteInstructorIndicator.setColorFilter(iconTintColor);
        }

        showToastMessage(favoriteMessage);
    }

    @Override
    public void onInternetConnectionChanged(boolean connected) {
        NetworkHelper.showOrHideOfflineBanner(binding.classDetailsNetworkOfflineAlert.getRoot(), connected);
    }

    @Override
    public void onResume() {
        // Registers this fragment as the current one. It fetches from the server only with both an
        // auth token for the event's gym and a live connection, and otherwise renders from the
        // local Event; an empty gym id is used when no event is known.
        super.onResume();
        GymConstants.currentFragment = this;
        GymConstants.currentFragmentName = "ClassDetailsFragment";

        CheckConnectivity checkConnectivity = new CheckConnectivity();
        boolean internetAvailability = checkConnectivity.checkNow(getActivity());

        String gymResultId = "";

        if (selectedEvent != null && selectedEvent.getGymId() != null)
            gymResultId = selectedEvent.getGymId();

        if (!Preferences.getAuthToken(getActivity(), gymResultId).isEmpty() && internetAvailability)
            getTheEventDetails();
        else {
            initializeViews(getSelectedEventDetails());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FlurryMetricsController.setupPageViewedMetric("View Event Details", null, getActivity());
    }

    /**
     * Themes the views, sets default favorite tags, hides the content until a render, loads the
     * event's gym and creates the two response handlers. onResume runs after this, so the handlers
     * exist before any request is sent.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Kept for the info alert shown at the top of the screen.
        currentPageView = view;

        // Loads the event if none was set, as onCreate does, so the steps below can use it.
        if (selectedEvent == null && getActivity() != null)
            selectedEvent = MiGymRepository.getInstance(mContext).getSelectedEvent(Preferences.getSelectedEventIDFromPreference(mContext));

        setupClassDetailsPageTitle(binding.toolbarView.appbarLayout);
        binding.textViewBookableExplanation.setTextColor(appTextColor);

        // Add to calendar uses the secondary scheme; the primary buttons get the primary scheme
        // below.
        SecondaryButtonColorScheme.setSecondaryBackgroundColorSchemeForTheView(binding.buttonAddToCalendar, binding.buttonAddToCalendarText, binding.buttonAddToCalendarImage, gymConfig);
        binding.imageViewFavoriteClassIndicator.setColorFilter(iconTintColor);
        // Starting unselected means the first tap adds a favorite, unless a render marks the star
        // selected.
        binding.imageViewFavoriteClassIndicator.setTag(TAG_CURRENT_STATE_UNSELECTED);
        binding.imageViewFavoriteInstructorIndicator.setColorFilter(iconTintColor);
        binding.imageViewFavoriteInstructorIndicator.setTag(TAG_CURRENT_STATE_UNSELECTED);

        setupPrimaryButtonTheme(binding.buttonLogin, appTextColor, gymConfig);
        setupPrimaryButtonTheme(binding.buttonBookIt, appTextColor, gymConfig);
        setupPrimaryButtonTheme(binding.buttonRemoveFromWaitlist, appTextColor, gymConfig);
        setupPrimaryButtonTheme(binding.buttonAddToWaitlist, appTextColor, gymConfig);
        setupPrimaryButtonTheme(binding.buttonCancelBooking, appTextColor, gymConfig);
        setupPrimaryButtonTheme(binding.buttonDone, appTextColor, gymConfig);
        setupPrimaryButtonTheme(binding.buttonNoPackagesRemaining, appTextColor, gymConfig);


        binding.textViewClassDateTime.setTextColor(appTextColor);
        binding.textViewClassFullInfo.setTextColor(appTextColor);
        binding.textViewInstructorBioName.setTextColor(appTextColor);
        binding.textViewInstructorBioDescription.setTextColor(appTextColor);
        binding.imageViewPaidClassIndicator.setColorFilter(iconTintColor);
        binding.textViewAvailableSpots.setTextColor(appTextColor);
        binding.textViewClassDescription.setTextColor(appTextColor);
        binding.textViewInstructorName.setTextColor(appTextColor);
        binding.textViewClassName.setTextColor(appTextColor);
        binding.buttonTapToCall.setTextColor(appTextColor);
        binding.buttonContactForDetails.setTextColor(appTextColor);
        binding.textViewResourceName.setTextColor(appTextColor);

        // Content stays hidden until initializeViews renders it, so the Book It shortcut never
        // shows the details.
        binding.classDeatilsLayoutTopLayout.setVisibility(View.GONE);

        // The gym is used later when the event is shared.
        if (selectedEvent != null)
            gym = MiGymRepository.getInstance(getActivity()).getSelectedGym(selectedEvent.getGymId());

        // Two instances of the same class: cancelHandler serves cancel requests, and
        // descriptionHandler serves details and booking.
        descriptionHandler = new MinbodyDescriptionHandler();
        cancelHandler = new MinbodyDescriptionHandler();

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Add to calendar shows for a future class that is booked and bookable by config, scheduled,
     * waitlisted or unbookable, or for any future class when login is off. A waitlisted class gets
     * the waitlist wording.
     */
    protected void setupAddToCalendarButtonView(String classBookingStatus, boolean isFutureDate, boolean isEventBookableBasedOnConfigFlag, boolean isEventLoginEnabled) {
        binding.buttonAddToCalendar.setVisibility(View.GONE);
        if (isFutureDate) {
            if ((isEventBookableBasedOnConfigFlag && classBookingStatus.equals("BOOKED")) || (classBookingStatus.equalsIgnoreCase("scheduled")) || (classBookingStatus.equals("WAITLISTED")) || (classBookingStatus.equals("UNBOOKABLE")) || !isEventLoginEnabled) {
                binding.buttonAddToCalendar.setVisibility(View.VISIBLE);

                if (classBookingStatus.equals("WAITLISTED"))
                    binding.buttonAddToCalendarText.setText(getResources().getString(R.string.add_waitlist_class_to_calendar));
            }
        }
    }

    /**
     * Picks one explanation line, and the first match wins. For a future class bookable by config,
     * a reserve URL comes before any status, then the UNBOOKABLE reasons (window passed, full, no
     * capacity), waitlist states, and the booked and open statuses by window. For example
     * UNBOOKABLE with a booking end of 1000 and a current time of 2000 gives the
     * no-longer-available text.
     */
    protected void setupBookableExplanationTextView(String classBookingStatus, String reserveUrl, int upperCapacity, int lowerCapacity, long currentTimeMillis, long bookableStartTime, long bookableEndTime, long cancellableEndTime, boolean isFutureDate, boolean isEventBookableBasedOnConfigFlag, boolean isCancellable, boolean isEventFull) {

        binding.textViewBookableExplanation.setVisibility(View.GONE);
        if (isFutureDate) {
            if (isEventBookableBasedOnConfigFlag) {
                if (!TextUtils.isEmpty(reserveUrl)) {
                    binding.textViewBookableExplanation.setVisibility(View.VISIBLE);
                    binding.textViewBookableExplanation.setText(getActivity().getResources().getString(R.string.explanation_booking_may_be_available));
                } else if (classBookingStatus.equals("UNBOOKABLE") && bookableEndTime != 0 && currentTimeMillis > bookableEndTime) {
                    binding.textViewBookableExplanation.setVisibility(View.VISIBLE);
                    binding.textViewBookableExplanation.setText(getActivity().getResources().getString(R.string.explanation_booking_no_longer_available));
                } else if (classBookingStatus.equals("UNBOOKABLE") && isEventFull) {
                    binding.textViewBookableExplanation.setVisibility(View.VISIBLE);
                    binding.textViewBookableExplanation.setText(getActivity().getResources().getString(R.string.explanation_class_full));
                } else if (classBookingStatus.equals("UNBOOKABLE") && upperCapacity == 0 && lowerCapacity == 0) {
                    binding.textViewBookableExplanation.setVisibility(View.VISIBLE);
                    binding.textViewBookableExplanation.setText(getActivity().getResources().getString(R.string.explanation_booking_unavailable));
                } else if (classBookingStatus.equals("WAITLIST_AVAILABLE") && isEventFull) {
                    binding.textViewBookableExplanation.setVisibility(View.VISIBLE);
                    binding.textViewBookableExplanation.setText(getActivity().getResources().getString(R.string.explanation_waitlist_available));
                } else if (classBookingStatus.equals("WAITLIST_AVAILABLE")) {
                    binding.textViewBookableExplanation.setVisibility(View.VISIBLE);
                    binding.textViewBookableExplanation.setText(getActivity().getResources().getString(R.string.explanation_waitlist_available));
                } else if (classBookingStatus.equals("WAITLISTED")) {
                    binding.textViewBookableExplanation.setVisibility(View.VISIBLE);
                    binding.textViewBookableExplanation.setText(getActivity().getResources().getString(R.string.on_wait_list));
                } else if (classBookingStatus.equals("UNBOOKABLE") && bookableStartTime != 0 && bookableStartTime < currentTimeMillis && bookableEndTime != 0 && currentTimeMillis < bookableEndTime) {
                    binding.textViewBookableExplanation.setVisibility(View.VISIBLE);
                    binding.textViewBookableExplanation.setText(getActivity().getResources().getString(R.string.explanation_booking_unavailable));
                } else if (classBookingStatus.equals("BOOKED") || classBookingStatus.equalsIgnoreCase("scheduled")) {
                    // Inside the cancellation window, member-assist builds always show the booked
                    // text, and other builds show the cancellation text only when the class is
                    // cancellable. Outside the window the booked-without-cancellation text shows.
                    if (isEventInsideCancellationWindow(currentTimeMillis, cancellableEndTime)) {
                        if (Utilities.isMemberAssist(getActivity())) {
                            binding.textViewBookableExplanation.setText(getActivity().getResources().getString(R.string.explanation_booked));
                            binding.textViewBookableExplanation.setVisibility(View.VISIBLE);
                        } else {
                            if (isCancellable) {
                                binding.textViewBookableExplanation.setText(getActivity().getResources().getString(R.string.explanation_booked_cancellation_available));
                                binding.textViewBookableExplanation.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        binding.textViewBookableExplanation.setText(getActivity().getResources().getString(R.string.explanation_booked_cancellation_unavailable));
                        binding.textViewBookableExplanation.setVisibility(View.VISIBLE);
                    }
                } else if (classBookingStatus.equals("BOOKABLE") || classBookingStatus.equalsIgnoreCase("AVAILABLE") || classBookingStatus.equalsIgnoreCase("BOOKING_CANCELLED")) {
                    if (isEventInsideBookingWindow(currentTimeMillis, bookableStartTime, bookableEndTime)) {
                        binding.textViewBookableExplanation.setText(getActivity().getResources().getString(R.string.explanation_booking_available));
                        binding.textViewBookableExplanation.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // When the class is not bookable by config, only UNBOOKABLE gets a line.
                if (classBookingStatus.equals("UNBOOKABLE")) {
                    binding.textViewBookableExplanation.setVisibility(View.VISIBLE);
                    binding.textViewBookableExplanation.setText(getActivity().getResources().getString(R.string.explanation_booking_unavailable));
                }
            }
        } else {
            // A past class always shows the unavailable line.
            binding.textViewBookableExplanation.setVisibility(View.VISIBLE);
            binding.textViewBookableExplanation.setText(getActivity().getResources().getString(R.string.explanation_booking_unavailable));
        }
    }

    void setupClassDescriptionTextView(String classDescription) {
        setupHTMLBasedText(binding.textViewClassDescription, classDescription);
    }

    /**
     * Marks the stars for favorites already stored, using the same category-and-subcategory key
     * and instructor name that updateFavoriteListInPreference writes.
     */
    protected void setupFavoritesIconView(String category, String subCategory, String instructorName) {
        List<String> favoriteEvents = new ArrayList<>(), favoriteInstructors = new ArrayList<>();

        if (Preferences.doesMyScheduleSettingsExist(getActivity())) {
            Map myScheduleSettings = Preferences.getMyScheduleObjects(getActivity());
            if (myScheduleSettings != null) {
                if (myScheduleSettings.containsKey("events")) {
                    favoriteEvents = new ArrayList<>(Arrays.asList((String[]) myScheduleSettings.get("events")));
                }
                if (myScheduleSettings.containsKey("instructors")) {
                    favoriteInstructors = new ArrayList<>(Arrays.asList((String[]) myScheduleSettings.get("instructors")));
                }
            }
        }

        String event = category;
        if (subCategory != null && !subCategory.isEmpty()) {
            event = event + "\n" + subCategory;
        }

        // Only filled stars are set here. The unfilled default and its unselected tag come from
        // onViewCreated.
        if (!favoriteEvents.isEmpty() && favoriteEvents.contains(event)) {
            binding.imageViewFavoriteClassIndicator.setImageResource(R.drawable.favorite_star_filled);
            binding.imageViewFavoriteClassIndicator.setTag(TAG_CURRENT_STATE_SELECTED);
            binding.imageViewFavoriteClassIndicator.setColorFilter(iconTintColor);
        }

        if (!favoriteInstructors.isEmpty() && favoriteInstructors.contains(instructorName)) {
            binding.imageViewFavoriteInstructorIndicator.setImageResource(R.drawable.favorite_star_filled);
            binding.imageViewFavoriteInstructorIndicator.setTag(TAG_CURRENT_STATE_SELECTED);
            binding.imageViewFavoriteInstructorIndicator.setColorFilter(iconTintColor);
        }
    }

    protected void setupMoreInfoButtonView(String moreInfo) {
        // Hidden when the URL is null, empty or only whitespace.
        binding.buttonMoreInfo.setVisibility(moreInfo != null && !TextUtils.isEmpty(moreInfo.trim()) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void shareButtonClicked() {
        // Shares only while online, using the gym loaded in onViewCreated and the selected event.
        if (CheckConnectivity.internetOn(getActivity())) {
            super.shareButtonClicked();
            shareEvent(gym, selectedEvent, socializeAlert, isFromReservationPage);
        }
    }

    /*
     * Keeps the activity reference on devices below API 23.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < 23) {
            mContext = activity;
        }
    }

    /**
     * Observer for details, booking and cancel responses. Which branch handles a response depends
     * on GymConstants.key when it arrives, not on the service that sent it.
     */
    class MinbodyDescriptionHandler implements Observer {
        @Override
        public void update(Observable observable, Object data) {
            // Drops results that arrive after the fragment has left its activity, where
            // getResources would throw.
            if (getActivity() == null || !isAdded())
                return;

            mProgressBarController.dismiss();

            // A null response counts as a server error: a toast, then back to the page the flow
            // came from.
            if (data != null) {
                if (GymConstants.key.equalsIgnoreCase(BOOK_DETAILS)) {
                    if (data instanceof BookingDetailsModel) {
                        BookingDetailsModel model = (BookingDetailsModel) data;
                        // A details error falls back to the local Event instead of leaving the
                        // page empty.
                        if (model.isErrorResponse()) {
                            initializeViews(getSelectedEventDetails());
                        } else {
                            serverResponse(model);
                        }
                        // Clearing the key keeps a later response from being taken for details.
                        GymConstants.key = "";
                    }
                } else if (GymConstants.key.equalsIgnoreCase(CANCEL_CLASS)) {
                    GymConstants.key = "";
                    cancelDetailsModel = (CancelDetailsModel) data;
                    // Success needs both a non-error response and the status SUCCESS; anything
                    // else shows the server message under the error title.
                    if (!cancelDetailsModel.isErrorResponse() && cancelDetailsModel.getStatusCode().equals("SUCCESS")) {
                        // A successful cancel puts one slot back, so 4 available becomes 5, and
                        // sets BOOKING_CANCELLED before the alert that returns to the list.
                        updateEventStatus("BOOKING_CANCELLED", totalSlotsAvailable + 1);
                        createOKAlertAndGoBackToSchedules(cancelDetailsModel.getStatusCode(), getResources().getString(R.string.ezfacility_booking_canceled));
                    } else {
                        createAlert(error, cancelDetailsModel.getMessage());
                    }
                } else {
                    // Any other key is taken as a booking response, and data of other types is
                    // ignored.
                    if (data instanceof BookClassModel) {
                        BookClassModel model = (BookClassModel) data;
                        if (!model.isErrorResponse()) {
                            serverResponseBookClass(model);
                        } else {
                            createAlert(model.getErrorTitle(), model.getErrorMessage());
                        }
                    }
                }

            } else {
                ToastController.showToast(mContext, "Server error, please try again.");
                backToSchedulepage();
            }
        }

        /**
         * Handles details statuses. NOT_FOUND reloads the stored event and renders it locally if
         * it still allows booking; otherwise it says the class is gone and hides the buttons. A
         * timeout shows a toast and hides the buttons. A failed-login message clears the gym's
         * stored user and opens login, and internal server error returns to the list. Only a model
         * with no status message is rendered directly.
         */
        private void serverResponse(BookingDetailsModel model) {
            String statusCode = model.getStatusCode();
            if ("NOT_FOUND".equalsIgnoreCase(statusCode)) {
                selectedEvent = MiGymRepository.getInstance(mContext).getSelectedEvent(Preferences.getSelectedEventIDFromPreference(mContext));
                if (ScheduleUtil.isEventBookable(gymConfig, selectedEvent)) {
                    initializeViews(getSelectedEventDetails());
                } else {
                    createAlert(error, getString(R.string.ezfacility_class_no_longer_available_error));
                    binding.layoutPrimaryBookButtons.setVisibility(View.GONE);
                }
            } else if ("CONNECTION_TIMOUT".equalsIgnoreCase(statusCode)) {
                ToastController.showToast(mContext, getString(R.string.mindbody_message_connection_timout));
                binding.layoutPrimaryBookButtons.setVisibility(View.GONE);
            } else {
                if (model.getStatusMessage() != null) {
                    if (model.getStatusMessage().contains(getString(R.string.ezfacility_invalid_login)) || model.getStatusMessage().contains("Login failed")) {
                        Preferences.clearEZFacilityUserFromPreference(selectedEvent.getGymId(), getActivity());
                        ToastController.showToast(getActivity(), model.getStatusMessage());
                        loginPage();
                    } else if (model.getStatusMessage().contains("Internal server error")) {
                        ToastController.showToast(mContext, model.getStatusMessage());
                        backToSchedulepage();
                    } else if (model.getStatusMessage().contains("Event not Found")) {
                        createAlert(error, getString(R.string.ezfacility_class_no_longer_available_error));
                        binding.layoutPrimaryBookButtons.setVisibility(View.GONE);
                    }
                } else {
                    initializeViews(model);
                }
            }
        }

        /**
         * Maps booking statuses to the next screen: SUCCESS to the success view with the captured
         * texts, PAYMENT_REQUIRED to the purchase message, PACKAGE_REQUIRED to packages when
         * purchase items exist. API_RESPONSE_FAILED and unknown statuses show the same cannot-book
         * alert.
         */
        private void serverResponseBookClass(BookClassModel model) {
            String statusCode = model.getStatusCode();
            if ("API_RESPONSE_FAILED".equalsIgnoreCase(statusCode)) {
                createAlert(error, "Session is not able to be booked.");
            } else {
                if ("SUCCESS".equalsIgnoreCase(statusCode)) {
                    goToSuccessView(eventNameText, eventDateText, availableSlotsText, isFromFavoritesListPage, false);
                } else if ("PAYMENT_REQUIRED".equalsIgnoreCase(statusCode)) {
                    goToPurchaseMessageView(eventNameText);
                } else if ("PACKAGE_REQUIRED".equalsIgnoreCase(statusCode)) {

                    if (!model.getPurchaseItems().isEmpty()) {
                        nextPackagePage(model);
                    } else {
                        // With no packages to buy, the shortcut flag is cleared, and the call
                        // option and the no-packages button replace the actions.
                        isBookItButtonClicked = false;
                        binding.buttonTapToCall.setVisibility(View.VISIBLE);
                        // Numbers are read for selectedGym rather than the event's gym id.
                        List<Phone> phoneNumberList = MiGymRepository.getInstance(getActivity()).getAllPhoneNumbers(selectedGym.getId());
                        // Only a list with a number gets the tap-to-call text.
                        if (phoneNumberList != null && !phoneNumberList.isEmpty()) {
                            binding.buttonTapToCall.setText(getResources().getString(R.string.tab_to_call));
                        } else {
                            binding.buttonTapToCall.setText(getResources().getString(R.string.please_to_call));
                        }
                        displayPrimaryActionButton(TAG_NO_CLICKABLE_ACTION);
                    }

                } else {
                    createAlert(error, "Session is not able to be booked.");
                }
            }
        }
    }

    /**
     * Observer for waitlist package, add and remove responses. Responses after detach and error
     * responses are ignored.
     */
    class WaitListHandler implements Observer {

        @Override
        public void update(Observable observable, Object data) {
            if (getActivity() == null || !isAdded())
                return;

            mProgressBarController.dismiss();
            if (data instanceof WaitListDetailsModel) {
                WaitListDetailsModel waitListDetailsModel = (WaitListDetailsModel) data;
                // The class-full text is removed from the name before it fills the {1} placeholder
                // in the toasts.
                String eventName = eventNameText.replace(getResources().getString(R.string.class_full), "");

                if (waitListDetailsModel.isNotAnErrorResponse()) {
                    if (GymConstants.key.equals(REMOVE_FROM_WAITLIST)) {
                        processRemoveFromWaitListAPIResult(waitListDetailsModel, eventName);
                    } else if (GymConstants.key.equals(ADD_TO_WAITLIST)) {
                        processAddToWaitlistAPIResult(waitListDetailsModel, eventName);
                    } else if (GymConstants.key.equals(GET_WAITLIST_PACKAGES)) {
                        processGetWaitlistPackagesAPIResult(waitListDetailsModel);
                    }
                }
            }
        }

        /**
         * On SUCCESS the local status becomes WAITLISTED with the slot count unchanged, a toast
         * names the class and details reload; isWaitListCompleted makes that reload show Done. On
         * failure the server message shows, or the default text with the class name.
         */
        private void processAddToWaitlistAPIResult(WaitListDetailsModel waitListDetailsModel, String eventName) {
            if ("SUCCESS".equalsIgnoreCase(waitListDetailsModel.getStatusCode())) {
                updateEventStatus("WAITLISTED", totalSlotsAvailable);
                ToastController.showToast(mContext, getResources().getString(R.string.succesfully_added_to_waitlist).replace("{1}", eventName));
                isWaitListCompleted = true;
                getTheEventDetails();
            } else {
                String message;
                if (waitListDetailsModel.getStatusMessage() != null && !waitListDetailsModel.getStatusMessage().isEmpty())
                    message = waitListDetailsModel.getStatusMessage();
                else
                    message = getResources().getString(R.string.failed_to_add_to_waitlist).replace("{1}", eventName);
                ToastController.showToast(mContext, message);
            }
        }

        /**
         * PAYMENT_REQUIRED opens the purchase message. With neither packages nor items, a present
         * but empty package list with status 200 means no package is needed, so the member is
         * added directly; otherwise the status message shows. Any packages or items open the
         * package page.
         */
        private void processGetWaitlistPackagesAPIResult(WaitListDetailsModel waitListDetailsModel) {
            if ("PAYMENT_REQUIRED".equalsIgnoreCase(waitListDetailsModel.getStatusCode())) {
                goToPurchaseMessageView(eventNameText);
            } else if ((waitListDetailsModel.getWaitlistPackageModels() == null || waitListDetailsModel.getWaitlistPackageModels().isEmpty()) && (waitListDetailsModel.getWaitlistItems() == null || waitListDetailsModel.getWaitlistItems().isEmpty())) {
                if ((waitListDetailsModel.getWaitlistPackageModels() != null) && waitListDetailsModel.getStatusCode().equals("200")) {
                    addToWaitListAPI();
                } else {
                    // The literal text failed is shown when the server sends no message.
                    String message = (waitListDetailsModel.getStatusMessage() != null && !waitListDetailsModel.getStatusMessage().isEmpty()) ? waitListDetailsModel.getStatusMessage() : "failed";
                    ToastController.showToast(mContext, message);
                }
            } else {
                goToWaitlistPackages(waitListDetailsModel);
            }
        }

        /**
         * On SUCCESS a toast shows, the local status returns to WAITLIST_AVAILABLE and details
         * reload with Done showing. On failure the server message shows, or a default naming the
         * class.
         */
        private void processRemoveFromWaitListAPIResult(WaitListDetailsModel waitListDetailsModel, String eventName) {
            if ("SUCCESS".equalsIgnoreCase(waitListDetailsModel.getStatusCode())) {
                ToastController.showToast(mContext, getResources().getString(R.string.succesfully_removed_from_waitlist).replace("{1}", eventName));
                updateEventStatus("WAITLIST_AVAILABLE", totalSlotsAvailable);
                isWaitListCompleted = true;
                getTheEventDetails();
            } else {
                String message;
                if (waitListDetailsModel.getStatusMessage() != null && !waitListDetailsModel.getStatusMessage().isEmpty())
                    message = waitListDetailsModel.getStatusMessage();
                else
                    message = getResources().getString(R.string.failed_to_remove_from_waitlist).replace("{1}", eventName);
                ToastController.showToast(mContext, message);
            }
        }
    }
}
