/*
 * Flattens a start-ordered list of classes into one list of rows for a RecyclerView, inserting a
 * day header string before each class whose index is in the separator list. The row list is built
 * once in the constructor and never changes afterwards, so header positions stay stable for
 * getPositionForDate and for any caller of isHeader. Binding a class row works out its details,
 * status and Book button from the Event and the gym config. Both the row tap and the button go
 * through openEvent, which stores the chosen event id in preferences and then starts the
 * reservation screens.
 */
package com.syterel.com.android.migym.features.schedules.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Event;
import com.syterel.com.android.migym.features.favorites.activities.FavoritesEventListActivity;
import com.syterel.com.android.migym.features.schedules.activities.ReservationBaseActivity;
import com.syterel.com.android.migym.features.schedules.controller.ScheduleController;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.datetime.DateTimeUtil;
import com.syterel.com.android.migym.util.miscellaneous.ScheduleUtil;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.ListItemScheduleDateHeaderBinding;
import com.syterel.com.migym.memberme.databinding.ListItemScheduleEventBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Classes by date: a date header row before the first class of each day, then the classes of
 * that day. A tap on a class opens its details, the Book button starts booking it.
 */
public class EventByDateRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; they must stay
     * distinct.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_EVENT = 1;

    /**
     * Used for strings, date formatting, the repository and startActivity, and checked for
     * FavoritesEventListActivity so the reservation screens know which list the class came from.
     */
    private final Activity activity;
    /**
     * The rows: the "yyyy-MM-dd" day of a header row, or the Event of a class row.
     */
    private final List<Object> rows = new ArrayList<>();
    /**
     * Fixed at construction; decides for every class row whether the location line is shown and
     * looked up.
     */
    private final boolean hasMultipleLocations;
    /**
     * Theme text colour read once from GymConfig and applied to every row bound later.
     */
    private final int textColor;

    /**
     * @param events               classes in start order
     * @param dateSeparators       indexes of the classes that start a new day
     * @param hasMultipleLocations shows the location of each class when true
     */
    public EventByDateRecyclerAdapter(Activity activity, List<Event> events, List<Integer> dateSeparators, boolean hasMultipleLocations) {
        this.activity = activity;
        this.hasMultipleLocations = hasMultipleLocations;
        this.textColor = GymConfig.getInstance().getThemeTextColor();
        // Walks the events once; when index i is in dateSeparators, a header for that class's day
        // goes in first. With separators [0, 2] and three events the rows are header, e0, e1,
        // header, e2. The contains call scans the separator list for every event.
        for (int i = 0; i < events.size(); i++) {
            if (dateSeparators.contains(i)) {
                // The day string from MiGymRepository.getDay is what getPositionForDate compares
                // against a "yyyy-MM-dd" day, so the two formats must match.
                rows.add(MiGymRepository.getDay(events.get(i).getStartDate()));
            }
            rows.add(events.get(i));
        }
    }

    /**
     * @return true for the date header rows
     */
    public boolean isHeader(int adapterPosition) {
        // Bounds-checked, so NO_POSITION (-1) or a stale position gives false instead of an
        // exception; a row is a header exactly when it is a String, because class rows are Event
        // objects.
        return adapterPosition >= 0 && adapterPosition < rows.size() && rows.get(adapterPosition) instanceof String;
    }

    /**
     * @return the position of the header of the given day, or of the first day after it;
     * RecyclerView.NO_POSITION when no class is on or after that day
     */
    public int getPositionForDate(Date date) {
        // Locale.US keeps the digits and layout the same as the header strings whatever the device
        // locale; zero-padded yyyy-MM-dd strings sort in date order, so a plain compareTo works as
        // a date comparison.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        // Scans from the top and returns the first header on or after the day. This finds the
        // nearest later day only because the headers are in ascending order, following the start
        // order of the events: with headers for days D1 and D3, asking for D2 returns the D3
        // header.
        for (int position = 0; position < rows.size(); position++) {
            if (isHeader(position) && ((String) rows.get(position)).compareTo(day) >= 0) {
                return position;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Taken from the row object itself, so the view type always agrees with the cast made in
        // onBindViewHolder.
        return isHeader(position) ? VIEW_TYPE_HEADER : VIEW_TYPE_EVENT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_HEADER) {
            return new HeaderViewHolder(ListItemScheduleDateHeaderBinding.inflate(inflater, parent, false));
        }
        return new EventViewHolder(ListItemScheduleEventBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class was picked from the view type in onCreateViewHolder, so a header holder
        // always meets a String row and a class holder an Event row.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind((String) rows.get(position));
        } else {
            ((EventViewHolder) holder).bind((Event) rows.get(position));
        }
    }

    /**
     * Opens the class in the reservation screens; with isBookItButtonClicked the booking starts
     * at once.
     */
    private void openEvent(Event event, boolean isBookItButtonClicked) {
        // The intent carries only the two flags, so the event id goes through preferences and must
        // be written before startActivity.
        Preferences.setSelectedEventIdToPreference(activity, event.getUniqueId());
        Intent intent = new Intent(activity, ReservationBaseActivity.class);
        intent.putExtra(ReservationBaseActivity.EXTRA_IS_BOOKIT_BUTTON_CLICKED, isBookItButtonClicked);
        // The favorites flag depends only on the type of the hosting activity.
        intent.putExtra(ReservationBaseActivity.EXTRA_IS_FAVORITES_LIST, activity instanceof FavoritesEventListActivity);
        activity.startActivity(intent);
        // Called right after startActivity so the slide-left animation applies to this launch.
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final ListItemScheduleDateHeaderBinding binding;

        HeaderViewHolder(ListItemScheduleDateHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(String day) {
            // Opaque, as the sticky copy of the header is drawn over the rows.
            binding.getRoot().setBackgroundColor(MiGymColorUtil.getSecondaryColor());
            binding.textViewDateHeader.setTextColor(textColor);
            // Appends midnight so the day string has the date-and-time form that
            // DateTimeUtil.getStartDate formats into the header text.
            binding.textViewDateHeader.setText(DateTimeUtil.getStartDate(day + " 00:00", activity));
        }
    }

    class EventViewHolder extends RecyclerView.ViewHolder {
        private final ListItemScheduleEventBinding binding;

        EventViewHolder(ListItemScheduleEventBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(Event event) {
            binding.textViewEventTime.setText(DateTimeUtil.getTimeString(event.getStartDate(), activity));
            binding.textViewEventTitle.setText(event.getTitle());
            // Builds "instructor · resource". A null instructor is dropped, and the resource is
            // skipped when it is empty or equal to the instructor. For example, instructor "A" and
            // resource "R" give "A · R", a null instructor gives "R", and an instructor "R" with
            // resource "R" gives "R".
            String details = event.getInstructorName() != null ? event.getInstructorName() : "";
            if (!TextUtils.isEmpty(event.getResourceName()) && !event.getResourceName().equals(details)) {
                details = details.isEmpty() ? event.getResourceName() : details + " · " + event.getResourceName();
            }
            binding.textViewEventDetails.setText(details);
            // Visibility is set on every bind, not only when shown, because a recycled holder
            // keeps the state of its previous row.
            binding.textViewEventLocation.setVisibility(hasMultipleLocations ? View.VISIBLE : View.GONE);
            if (hasMultipleLocations) {
                // Looked up through the repository on each bind, and only when several locations
                // exist.
                binding.textViewEventLocation.setText(MiGymRepository.getInstance(activity).getEventLocationName(event));
            }
            binding.textViewEventTime.setTextColor(textColor);
            binding.textViewEventTitle.setTextColor(textColor);
            binding.textViewEventDetails.setTextColor(textColor);
            binding.textViewEventLocation.setTextColor(textColor);
            binding.textViewEventStatus.setTextColor(textColor);

            String status = event.getEventBookingStatus() != null ? event.getEventBookingStatus() : "";
            String statusText = "";
            // BOOKED and WAITLISTED match exactly, "scheduled" matches in any case. Otherwise a
            // class with a known capacity (slotsTotal > 0) and no free slots reads full, while
            // slotsTotal 0 never shows full. An empty status text hides the label.
            if (status.equals("BOOKED") || status.equalsIgnoreCase("scheduled")) {
                statusText = activity.getString(R.string.schedules_status_booked);
            } else if (status.equals("WAITLISTED")) {
                statusText = activity.getString(R.string.schedules_status_waitlisted);
            } else if (event.getSlotsTotal() > 0 && event.getSlotsAvailable() <= 0) {
                statusText = activity.getString(R.string.schedules_status_full);
            }
            binding.textViewEventStatus.setText(statusText);
            binding.textViewEventStatus.setVisibility(statusText.isEmpty() ? View.GONE : View.VISIBLE);

            // Book is offered for the open classes with a free spot, as on the class details.
            Date startDate = DateTimeUtil.getDateFromDateString(event.getStartDate());
            // Every condition must hold: the config allows booking the event, the status is
            // BOOKABLE in any case, a slot is free, the start date parses and lies in the future,
            // and the title lacks the cancelled marker. A start date that does not parse hides the
            // button.
            boolean isBookable = ScheduleUtil.isEventBookable(GymConfig.getInstance(), event) && status.equalsIgnoreCase("BOOKABLE")
                    && event.getSlotsAvailable() > 0 && startDate != null && DateTimeUtil.isFutureDate(startDate)
                    && !ScheduleController.isEventCanceled(event.getTitle());
            binding.buttonEventBookIt.setVisibility(isBookable ? View.VISIBLE : View.GONE);
            binding.buttonEventBookIt.setTextColor(textColor);
            binding.buttonEventBookIt.setBackground(ScheduleUtil.getBookItButtonBackground(textColor));
            // Listeners are reset on every bind so a recycled holder opens the event of its
            // current row; the button passes true so booking starts at once, while the row tap
            // passes false and shows details only.
            binding.buttonEventBookIt.setOnClickListener(view -> openEvent(event, true));
            binding.getRoot().setOnClickListener(view -> openEvent(event, false));
        }
    }
}
