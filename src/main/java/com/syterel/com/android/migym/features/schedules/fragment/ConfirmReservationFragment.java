/*
 * Shows the outcome of a booking or waitlist join. The message is chosen by isWaitlist, the class
 * name and date come from the constructor, and there are two buttons. The parent's init runs in
 * onCreate, before onViewCreated reads selectedEvent and appTextColor from the parent. Done either
 * reopens the reservation activity in its list mode and finishes the current one, or hands over to
 * the parent's toScheduleScreen.
 */
package com.syterel.com.android.migym.features.schedules.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.features.schedules.activities.ReservationBaseActivity;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.miscellaneous.ScheduleUtil;
import com.syterel.com.android.migym.util.toolbar.controller.ToolbarController;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.FragmentConfirmReservationBinding;

/**
 * Confirms a booking, or a place on the waitlist, of the selected class. Add to Calendar adds the
 * class; Done returns to the list the class was opened from (My Bookings, My Schedule or
 * Schedules).
 */
public class ConfirmReservationFragment extends ReservationParentFragment {

    private FragmentConfirmReservationBinding binding;
    private String eventName = "";
    private String eventDate = "";
    private boolean isFromReservationListPage = false;
    private boolean isWaitlist = false;

    /**
     * Leaves the defaults: empty name and date, no list origin, and the booked rather than the
     * waitlisted message.
     */
    public ConfirmReservationFragment() {
    }

    /**
     * @param remainingSpots the spots text of the class page, from before this booking took a
     *                       spot; it is not shown
     * @param isWaitlist     true for a place on the waitlist rather than a booking
     */
    public ConfirmReservationFragment(String eventName, String eventDate, String remainingSpots, boolean isFromReservationListPage, boolean isFromFavoritesListPage, boolean isWaitlist) {
        // The parent receives the reservation-list and favorites flags, with its other flags
        // passed as false; remainingSpots is not stored anywhere.
        super(isFromReservationListPage, false, false, isFromFavoritesListPage, false);
        this.eventName = eventName;
        this.eventDate = eventDate;
        this.isFromReservationListPage = isFromReservationListPage;
        this.isWaitlist = isWaitlist;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning null skips onViewCreated, so the binding is only used when a view was made.
        if (container == null) {
            return null;
        }
        // Inflated without the container, so the root's layout params do not come from it.
        binding = FragmentConfirmReservationBinding.inflate(getLayoutInflater());
        binding.getRoot().setBackgroundColor(MiGymColorUtil.getBackgroundColor());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ToolbarController.createToolbarWithSingleTitle(binding.toolbarView.appbarLayout, getString(R.string.schedules_confirmation_title), null, getActivity(), null, true);
        // Only the message tells a booking from a waitlist place; the name and date are shown
        // exactly as given.
        binding.textViewConfirmMessage.setText(getString(isWaitlist ? R.string.schedules_confirm_waitlisted : R.string.schedules_confirm_booked));
        binding.textViewConfirmClassName.setText(eventName);
        binding.textViewConfirmDate.setText(eventDate);
        binding.textViewConfirmMessage.setTextColor(appTextColor);
        binding.textViewConfirmClassName.setTextColor(appTextColor);
        binding.textViewConfirmDate.setTextColor(appTextColor);
        binding.buttonConfirmAddToCalendar.setTextColor(appTextColor);
        binding.buttonConfirmDone.setTextColor(appTextColor);
        binding.buttonConfirmAddToCalendar.setBackground(ScheduleUtil.getBookItButtonBackground(appTextColor));
        // The class comes from the stored events; without it there is nothing to add.
        binding.buttonConfirmAddToCalendar.setVisibility(selectedEvent != null ? View.VISIBLE : View.GONE);
        binding.buttonConfirmAddToCalendar.setOnClickListener(v -> addToCalendar(isFromReservationListPage));
        binding.buttonConfirmDone.setOnClickListener(v -> onDoneClicked());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this fragment as the current one each time it resumes, in the static
        // GymConstants fields.
        GymConstants.currentFragment = this;
        GymConstants.currentFragmentName = ConfirmReservationFragment.class.getSimpleName();
    }

    private void onDoneClicked() {
        if (isFromReservationListPage) {
            Intent intent = new Intent(getActivity(), ReservationBaseActivity.class);
            intent.putExtra(ReservationBaseActivity.EXTRA_IS_RESERVATION_LIST, true);
            startActivity(intent);
            // The new activity starts before this one finishes, so Back does not return to the
            // confirmation; the slide animation applies to this switch.
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
        } else {
            toScheduleScreen();
        }
    }
}
