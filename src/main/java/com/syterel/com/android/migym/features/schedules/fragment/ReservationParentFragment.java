/*
 * Hosts the reservation flow: it chooses and stacks the first page (booking list, class details or
 * login) in the reservation frame, and gives subclasses shared helpers for titles, HTML text,
 * booking and cancellation windows, calendar entries and navigation. The five navigation flags
 * come from the argument constructor, are saved in onSaveInstanceState and read back in
 * onRestoreInstanceState, so a recreated instance routes the same way. onCreateView restores the
 * flags before checkIfUserLoggedIn reads them. Subclasses call init() to load the selected gym,
 * event and theme colours before using the helpers that read selectedEvent. Every page change is
 * an add to R.id.reservation_frame pushed on the back stack under the page's tag.
 */
package com.syterel.com.android.migym.features.schedules.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Event;
import com.syterel.com.android.migym.data.room.entity.Gym;
import com.syterel.com.android.migym.features.base.activities.BaseSherlockActivity;
import com.syterel.com.android.migym.features.favorites.activities.FavoritesEventListActivity;
import com.syterel.com.android.migym.features.mybooking.fragment.BookingsFragment;
import com.syterel.com.android.migym.features.schedules.activities.SchedulesActivity;
import com.syterel.com.android.migym.features.schedules.controller.ScheduleController;
import com.syterel.com.android.migym.util.alertdialog.AlertDialogController;
import com.syterel.com.android.migym.util.datetime.CalenderEvents;
import com.syterel.com.android.migym.util.miscellaneous.Utilities;
import com.syterel.com.android.migym.util.socialmedia.SocialShareImplementation;
import com.syterel.com.android.migym.util.toolbar.controller.ToolbarController;
import com.syterel.com.migym.memberme.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Base fragment for the reservation pages; the five private flags decide which page opens first
 * and are passed on to each page it creates.
 */
public class ReservationParentFragment extends Fragment {

    protected GymConfig gymConfig;
    protected Gym selectedGym;
    protected Event selectedEvent;
    /**
     * Navigation flags; all default to false, which is also what the no-argument constructor
     * leaves them as.
     */
    private boolean isFromFavoritesListPage = false;
    private boolean isFromReservationListPage = false;
    private boolean isFromSettingsPage = false;
    private boolean isBookitButtonClicked = false;
    protected int appTextColor;
    View toolbarView;
    String eventNameText = "";
    View currentPageView;
    static final int TAG_BOOK = 0;
    static final int TAG_CANCEL_BOOKING = 1;
    static final int TAG_ADD_TO_WAITLIST = 2;
    static final int TAG_LOGIN = 3;
    static final int TAG_NO_CLICKABLE_ACTION = 4;
    static final int TAG_REMOVE_FROM_WAITLIST = 5;
    static final int TAG_DONE = 6;
    /**
     * Package-visible codes kept apart from the 0 to 6 codes above; none of these constants is
     * read in this class.
     */
    static final int TAG_CURRENT_STATE_SELECTED = 110;
    static final int TAG_CURRENT_STATE_UNSELECTED = 111;
    final String ADD_TO_WAITLIST="add_to_waitlist";
    final String REMOVE_FROM_WAITLIST="remove_from_waitlist";
    final String GET_WAITLIST_PACKAGES="get_waitlist_packages";
    /**
     * Stays -1 until init() copies the icon tint from GymConfig.
     */
    int iconTintColor = -1;
    private boolean isAutoRecoveryFailed;

    /**
     * Sets the navigation flags used by checkIfUserLoggedIn and forwarded to the login, details
     * and confirmation pages.
     */
    public ReservationParentFragment(boolean isFrmResList, boolean isFrmSettings, boolean isBookitBtnClicked, boolean isFrmFavList, boolean isAutoRecoverFailed) {
        isFromReservationListPage = isFrmResList;
        isFromSettingsPage = isFrmSettings;
        isBookitButtonClicked = isBookitBtnClicked;
        isFromFavoritesListPage = isFrmFavList;
        isAutoRecoveryFailed = isAutoRecoverFailed;

    }

    /**
     * Used when the system re-creates the fragment; the flags then stay false until
     * onRestoreInstanceState reads them from the saved bundle.
     */
    public ReservationParentFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so fields such as selectedEvent and
        // gymConfig survive a rotation.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before the routing below so a re-created fragment routes with its saved flags.
        onRestoreInstanceState(savedInstanceState);
        inflater.inflate(R.layout.activity_reservation_base,container,false);
        // Only the first view adds a page: a rebuilt one (rotation, recreation) finds its pages
        // restored by the fragment manager.
        if (savedInstanceState == null) {
            checkIfUserLoggedIn();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Routes by flag and token: from settings it always opens login; from the booking list it
     * opens BookingsFragment only if the selected gym has a non-empty auth token, otherwise login;
     * in all other cases it opens ClassDetailsFragment whether or not a token exists. For example,
     * with isFromReservationListPage true and an empty token, the condition is false and
     * gotoLoginView runs.
     */
    protected void checkIfUserLoggedIn() {
        gymConfig = GymConfig.getInstance();
        // Open the requested page unless coming from settings, or from the booking list without an auth token
        if (!isFromSettingsPage && (!Preferences.getAuthToken(getActivity(), Preferences.getSelectedGymIDFromPreference(getActivity())).isEmpty() || !isFromReservationListPage)) {
            if (isFromReservationListPage) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.add(R.id.reservation_frame, new BookingsFragment(), "ReservationList");
                transaction.addToBackStack("ReservationList").commit();
                // Returns so the class details page is not also stacked on top of the booking
                // list.
                return;
            }
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.reservation_frame, new ClassDetailsFragment(isBookitButtonClicked, isFromReservationListPage, isFromSettingsPage, isFromFavoritesListPage), "ClassDetailsFragment");
            transaction.addToBackStack("ClassDetailsFragment").commit();
            return;
        }
        gotoLoginView();
    }

    /**
     * Does nothing on a null bundle; each key's default is the current field value, so a missing
     * key leaves that flag unchanged.
     */
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            isBookitButtonClicked = savedInstanceState.getBoolean("isBookitButtonClicked", isBookitButtonClicked);
            isFromReservationListPage = savedInstanceState.getBoolean("isFromReservationListPage", isFromReservationListPage);
            isFromSettingsPage = savedInstanceState.getBoolean("isFromSettingsPage", isFromSettingsPage);
            isFromFavoritesListPage = savedInstanceState.getBoolean("isFromFavoritesListPage", isFromFavoritesListPage);
            isAutoRecoveryFailed = savedInstanceState.getBoolean("isAutoRecoveryFailed", isAutoRecoveryFailed);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read in onRestoreInstanceState.
        outState.putBoolean("isBookitButtonClicked", isBookitButtonClicked);
        outState.putBoolean("isFromReservationListPage", isFromReservationListPage);
        outState.putBoolean("isFromSettingsPage", isFromSettingsPage);
        outState.putBoolean("isFromFavoritesListPage", isFromFavoritesListPage);
        outState.putBoolean("isAutoRecoveryFailed", isAutoRecoveryFailed);
        super.onSaveInstanceState(outState);
    }

    /**
     * Looks up the gym and event by the IDs stored in preferences; isUserLoggedOut, addToCalendar
     * and updateEventStatus dereference selectedEvent and depend on it being set here.
     */
    protected void init() {
        gymConfig = GymConfig.getInstance();
        selectedGym = MiGymRepository.getInstance(getActivity()).getSelectedGym(Preferences.getSelectedGymIDFromPreference(getActivity()));
        selectedEvent = MiGymRepository.getInstance(getActivity()).getSelectedEvent(Preferences.getSelectedEventIDFromPreference(getActivity()));
        appTextColor = gymConfig.getThemeTextColor();
        iconTintColor = gymConfig.getIconTintColor();
    }

    /**
     * Builds the title from the gym name, but when an event is selected the title is replaced by
     * the chain name, or by the app name if there is no chain name, and the event's location is
     * appended.
     */
    public void setupClassDetailsPageTitle(AppBarLayout appBarLayout) {
        String title = "";
        String location = "";
        if (selectedGym != null && selectedGym.getName() != null) {
            title = selectedGym.getName();
        } else {
            // Reloads the gym for later use; the title stays empty on this path.
            selectedGym = MiGymRepository.getInstance(getActivity()).getSelectedGym(Preferences.getSelectedGymIDFromPreference(getActivity()));
        }
        if (selectedEvent != null) {
            location = MiGymRepository.getInstance(getActivity()).getEventLocationName(selectedEvent);
            if (gymConfig.getChainName() != null && !gymConfig.getChainName().isEmpty()) {
                title = gymConfig.getChainName();
            } else {
                title = getActivity().getResources().getText(R.string.app_name).toString();
            }
        }
        //If title and location are same, show only one of them
        if (title != null && location != null && !title.trim().equals(location.trim())) {
            title = title + " " + location;
        }
        toolbarView = ToolbarController.createToolbarWithBackArrowAndActionButton(appBarLayout, title, "", Utilities.getDrawable(getActivity(), R.drawable.generic_share_icon), view -> shareButtonClicked(), null, getActivity(), true);
    }

    /**
     * Hook for the toolbar's share icon; it does nothing here, and subclasses override it.
     */
    protected void shareButtonClicked() {
    }

    protected void gotoLoginView() {
        // Passes all current flags on so the login page can resume the same route after sign-in.
        LoginFragment loginFragment = new LoginFragment(null, "", isFromReservationListPage, isFromSettingsPage, isBookitButtonClicked, isFromFavoritesListPage, isAutoRecoveryFailed);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
        transaction.add(R.id.reservation_frame, loginFragment, "LoginFragment");
        transaction.addToBackStack("LoginFragment").commit();
    }

    /**
     * Shows HTML with tappable links; null, empty or the text "(NULL)" in any letter case clears
     * the view instead.
     */
    protected void setupHTMLBasedText(TextView textView, String html) {
        if (html != null && !html.isEmpty() && !html.equalsIgnoreCase("(NULL)")) {
            Spanned sp;
            // FROM_HTML_MODE_LEGACY exists only from API 24; older releases use the one-argument
            // form.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                sp = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
            } else {
                sp = Html.fromHtml(html);
            }
            // Kept before Linkify runs so the HTML's own anchors can be put back over the same
            // ranges afterwards.
            URLSpan[] currentSpans = sp.getSpans(0, sp.length(), URLSpan.class);

            SpannableString buffer = new SpannableString(sp);
            Linkify.addLinks(buffer, Linkify.ALL);

            // Linkify drops the spans from the HTML, so put them back
            for (URLSpan span : currentSpans) {
                int end = sp.getSpanEnd(span);
                int start = sp.getSpanStart(span);
                buffer.setSpan(span, start, end, 0);
            }

            textView.setText(buffer);
            // Without LinkLinkMovementMethod the spans would show as links but taps would not open
            // them.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            textView.setText("");
        }
    }

    /**
     * Uses the isFromFavoritesListPage argument, not the field, together with the field
     * isFromReservationListPage.
     */
    protected void goToSuccessView(String eventName, String eventDate, String remainingSpots, boolean isFromFavoritesListPage, boolean isWaitlist) {
        ConfirmReservationFragment confirmReservationFragment = new ConfirmReservationFragment(eventName, eventDate, remainingSpots, isFromReservationListPage, isFromFavoritesListPage, isWaitlist);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
        transaction.add(R.id.reservation_frame, confirmReservationFragment, "ConfirmReservationFragment");
        transaction.addToBackStack("ConfirmReservationFragment").commit();
    }

    protected void goToPurchaseMessageView(String message) {
        MembershipRequiredMessageFragment membershipRequiredMessageFragment = new MembershipRequiredMessageFragment(message);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
        transaction.add(R.id.reservation_frame, membershipRequiredMessageFragment, "MembershipRequiredMessageFragment");
        transaction.addToBackStack("MembershipRequiredMessageFragment").commit();
    }

    /**
     * A missing login shows as an empty token for the gym that owns the selected event.
     */
    protected boolean isUserLoggedOut() {
        return Preferences.getAuthToken(getActivity(), selectedEvent.getGymId()).isEmpty();
    }

    /**
     * A zero bound means no limit on that side. For example, with now=50, dateFrom=100 and
     * dateTo=0 the result is false because booking has not opened yet; with dateFrom=0 the result
     * is true.
     */
    protected boolean isEventInsideBookingWindow(long currentTimeStamp, long dateFrom, long dateTo) {
        if (dateFrom != 0 && dateFrom > currentTimeStamp) {
            return false;
        }
        if (dateTo != 0 && currentTimeStamp > dateTo) {
            return false;
        }
        return true;
    }

    /**
     * Only the end bound applies: with dateTo=0 cancelling is always allowed, and with now past a
     * non-zero dateTo it is refused.
     */
    protected boolean isEventInsideCancellationWindow(long currentTimeStamp, long dateTo) {
        if (dateTo != 0 && currentTimeStamp > dateTo) {
            return false;
        } else {
            return true;
        }
    }

    protected boolean isEventCanceled(String className) {
        return ScheduleController.isEventCanceled(className);
    }

    protected void createAlert(String title, String Message) {
        new AlertDialogController(getActivity()).showAlertDialog(title, Message, getActivity().getResources().getString(R.string.ok));
    }

    protected void shareEvent(Gym gym, Event selectedEvent, SocialShareImplementation shareImplementation, boolean isFromReservationsPage) {
        shareImplementation.shareScheduleData(gym, selectedEvent, isFromReservationsPage);
    }

    /**
     * The host activity must be a BaseSherlockActivity, or the cast throws.
     */
    protected void showInfoAlertMessage(View parentView, String alertMessage, String alertOptionKey) {
        ((BaseSherlockActivity) getActivity()).showInfoAlertMessage(parentView, alertMessage, alertOptionKey);
    }

    /**
     * Records the event in the shared static bookedOrCancelledClassList under its ID, then
     * persists the new status and waitlist position.
     */
    protected void updateEventStatus(String status, int waitlistPosition) {
        String eventID = Preferences.getSelectedEventIDFromPreference(getActivity());
        GymConstants.bookedOrCancelledClassList.put(eventID, selectedEvent);
        MiGymRepository.getInstance(getActivity()).saveEventBookingStatus(eventID, status, waitlistPosition);
    }

    /**
     * The entry is added only when the user presses OK; the negative and neutral buttons do
     * nothing.
     */
    private void showPaidClassAlert(Event event, boolean isFromReservationPage) {
        AlertDialogController.AlertDialogListener listener = new AlertDialogController.AlertDialogListener() {

            @Override
            public void onPositiveClick(int which) {
                addEventToCalendarNow(event, isFromReservationPage);
            }

            @Override
            public void onNegativeClick(int which) {

            }

            @Override
            public void onNeutralClick(int which) {

            }

        };

        new AlertDialogController(getActivity(), listener).showAlertDialog(getActivity().getResources().getString(R.string.paid_class_alert_title), getActivity().getResources().getString(R.string.paid_class_alert_message), getActivity().getResources().getString(R.string.ok));
    }
    protected void addToCalendar(boolean isFromReservationPage) {
        // Paid classes (price above zero) show the alert first; free ones go straight to the
        // calendar.
        if (selectedEvent.getPrice() > 0) showPaidClassAlert(selectedEvent, isFromReservationPage);
        else addEventToCalendarNow(selectedEvent, isFromReservationPage);
    }

    private void addEventToCalendarNow(Event event, boolean isFromReservationPage) {
        CalenderEvents calenderEvents = new CalenderEvents(getActivity());
        calenderEvents.addToCalender(event, isFromReservationPage);
    }

    /**
     * Opens the favourites list if the flow started there, otherwise the schedule, then finishes
     * the host activity so back does not return to the reservation pages.
     */
    public void toScheduleScreen() {
        if (isFromFavoritesListPage) {
            startActivity(new Intent(getActivity(), FavoritesEventListActivity.class));

        } else {
            startActivity(new Intent(getActivity(), SchedulesActivity.class));
        }
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }


}
