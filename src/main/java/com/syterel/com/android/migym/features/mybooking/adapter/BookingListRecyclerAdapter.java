/*
 * Shows one row per reservation with its title, its start date and time, and its location, all in
 * the gym's theme text color. A tap on a row opens a ClassDetailsFragment for that reservation.
 * The adapter keeps its own list, filled from the one it is given, so adding to or removing from
 * the caller's list does not change the rows. Only the constructor or addReservationList changes
 * them.
 */
package com.syterel.com.android.migym.features.mybooking.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.features.schedules.fragment.ClassDetailsFragment;
import com.syterel.com.android.migym.features.schedules.model.ReservationModel;
import com.syterel.com.android.migym.util.datetime.DateTimeUtil;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.ListItemBookingBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's bookings on My Bookings; a tap opens the class details of the booking on the
 * reservation back stack.
 */
public class BookingListRecyclerAdapter extends RecyclerView.Adapter<BookingListRecyclerAdapter.ViewHolder> {

    private final Activity activity;
    private final FragmentManager fragmentManager;
    /**
     * Owned list that the rows are read from by position; it is never handed out.
     */
    private final List<ReservationModel> reservationList = new ArrayList<>();

    public BookingListRecyclerAdapter(Activity activity, List<ReservationModel> reservationList, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.reservationList.addAll(reservationList);
    }

    /**
     * Replaces the shown bookings; the caller notifies the change.
     */
    public void addReservationList(List<ReservationModel> reservationList) {
        // Clearing first makes a second call replace the rows rather than append to them, so no
        // booking is listed twice.
        this.reservationList.clear();
        this.reservationList.addAll(reservationList);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ListItemBookingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ReservationModel reservation = reservationList.get(position);
        int textColor = GymConfig.getInstance().getThemeTextColor();
        holder.binding.textViewBookingTitle.setText(reservation.getTitle());
        // Date and time both come from the same UTC start time and are joined as "date, time".
        holder.binding.textViewBookingDate.setText(DateTimeUtil.getStartDate(reservation.getStartTimeUTC(), activity) + ", "
                + DateTimeUtil.getTimeString(reservation.getStartTimeUTC(), activity));
        holder.binding.textViewBookingLocation.setText(reservation.getLocationName());
        holder.binding.textViewBookingTitle.setTextColor(textColor);
        holder.binding.textViewBookingDate.setTextColor(textColor);
        holder.binding.textViewBookingLocation.setTextColor(textColor);
        // The listener is set again on every bind, so a recycled row opens the reservation now at
        // its position, not the one it showed before.
        holder.binding.getRoot().setOnClickListener(view -> openClassDetails(reservation));
    }

    private void openClassDetails(ReservationModel reservation) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
        // add, unlike replace, leaves the booking list in reservation_frame under the details;
        // with the back stack entry below, Back pops the details and shows the list again.
        transaction.add(R.id.reservation_frame, new ClassDetailsFragment(reservation.getEventId(), reservation, true), "ClassDetailsFragment");
        transaction.addToBackStack("ClassDetailsFragment").commit();
    }

    @Override
    public int getItemCount() {
        return reservationList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ListItemBookingBinding binding;

        ViewHolder(ListItemBookingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
