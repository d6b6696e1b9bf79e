/*
 * Builds one row per start hour found in the stored events of the selected gym. When the filter is
 * on, the gym's stored hours start ticked. The adapter keeps its own working copy of the ticks and
 * hands a fresh copy back through timeFilterSelected on every tap. Nothing is stored until Done
 * writes the latest copy and switches the filter; Cancel only finishes.
 */
package com.syterel.com.android.migym.features.schedules.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Event;
import com.syterel.com.android.migym.features.base.activities.BaseSherlockActivity;
import com.syterel.com.android.migym.features.schedules.interfaces.TimeFilterListener;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.datetime.DateTimeUtil;
import com.syterel.com.android.migym.util.recyclerview.RecyclerviewUtil;
import com.syterel.com.android.migym.util.toolbar.controller.ToolbarController;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.ActivityTimeFilterBinding;
import com.syterel.com.migym.memberme.databinding.ListItemTimeFilterBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Lets the member pick the hours ("HH:00 - HH:00") in which the selected gym's classes start.
 * Done stores the picked hours for the gym and switches the time filter of the schedule on, or
 * off when none is picked; Cancel leaves the filter as it was.
 */
public class TimeFilterBaseActivity extends BaseSherlockActivity implements TimeFilterListener {

    private ActivityTimeFilterBinding binding;
    /**
     * Starts empty, is replaced by the stored hours when the filter is on, and is replaced again
     * after every tap.
     */
    private List<String> selectedTimeFilterList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GymManager.currentOpenActivity = getClass().getName();
        super.init(this);

        ToolbarController.createToolbarWithMultipleActionButtons(binding.toolbarView.appbarLayout,
                getString(R.string.schedules_time_filter_title), getString(R.string.done), view -> saveTimeFilters(),
                getString(R.string.cancel), view -> finish(), this, true);
    }

    @Override
    public void activityInitialization() {
        binding = ActivityTimeFilterBinding.inflate(getLayoutInflater());
        mDrawerLayout.addView(binding.getRoot(), 0);
        binding.getRoot().setBackgroundColor(MiGymColorUtil.getBackgroundColor());

        String gymId = Preferences.getSelectedGymIDFromPreference(this);
        MiGymRepository repository = MiGymRepository.getInstance(this);
        // Sorted by the start hour, each hour once.
        TreeSet<String> timeFilters = new TreeSet<>();
        for (Event event : repository.getScheduleEvents(gymId)) {
            timeFilters.add(DateTimeUtil.getFormattedStringForTimeFilterStartTime(event.getStartDate()) + " - "
                    + DateTimeUtil.getFormattedStringForTimeFilterAfterOneHour(event.getStartDate()));
        }
        // With the filter off, any hours stored earlier start unticked.
        if (gymConfig.isTimeFilterON()) {
            selectedTimeFilterList = repository.getTimeFiltersList(gymId);
        }
        RecyclerviewUtil.initializeRecyclerView(binding.timeFilterRecyclerView, this, true)
                .setAdapter(new TimeFilterRecyclerAdapter(new ArrayList<>(timeFilters), selectedTimeFilterList, this));
    }

    @Override
    public void timeFilterSelected(List<String> selectedTimeFilterList) {
        this.selectedTimeFilterList = selectedTimeFilterList;
    }

    private void saveTimeFilters() {
        // Picking "09:00 - 10:00" and pressing Done stores that one hour and switches the filter
        // on. Unticking every hour stores an empty list and switches it off, and SchedulesActivity
        // then ignores the hours.
        MiGymRepository.getInstance(this).saveTimeFiltersList(Preferences.getSelectedGymIDFromPreference(this), selectedTimeFilterList);
        gymConfig.setIsTimeFilterON(!selectedTimeFilterList.isEmpty());
        finish();
    }

    @Override
    protected boolean shouldGoHomeOnBackPress() {
        return false;
    }

    @Override
    public void refreshScreen() {
        /* Do Nothing */
    }

    /**
     * One row per hour; a tap picks or unpicks it and reports the picked hours.
     */
    private class TimeFilterRecyclerAdapter extends RecyclerView.Adapter<TimeFilterRecyclerAdapter.ViewHolder> {

        private final List<String> timeFilters;
        private final List<String> selectedTimeFilters;
        private final TimeFilterListener timeFilterListener;

        TimeFilterRecyclerAdapter(List<String> timeFilters, List<String> selectedTimeFilters, TimeFilterListener timeFilterListener) {
            this.timeFilters = timeFilters;
            // Copied so that ticks change only the adapter's list until they are reported back.
            this.selectedTimeFilters = new ArrayList<>(selectedTimeFilters);
            this.timeFilterListener = timeFilterListener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ListItemTimeFilterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            String timeFilter = timeFilters.get(position);
            // The row shows a converted time, while the stored key stays in the "HH:00 - HH:00"
            // form that SchedulesActivity matches.
            holder.binding.listItemSingleLabel.setText(DateTimeUtil.getConvertedDisplayTimeForTimeFilter(timeFilter, TimeFilterBaseActivity.this));
            holder.binding.listItemSingleLabel.setTextColor(appTextColor);
            holder.binding.timefilterImage.setImageResource(android.R.drawable.checkbox_on_background);
            holder.binding.timefilterImage.setColorFilter(gymConfig.getIconTintColor());
            // INVISIBLE rather than GONE keeps the row's layout the same whether or not the hour
            // is ticked.
            holder.binding.timefilterImage.setVisibility(selectedTimeFilters.contains(timeFilter) ? View.VISIBLE : View.INVISIBLE);
            holder.binding.mainLayoutview.setOnClickListener(view -> {
                // remove returns false when the hour was not ticked, so the tap adds it instead.
                // Each tap therefore toggles the hour.
                if (!selectedTimeFilters.remove(timeFilter)) {
                    selectedTimeFilters.add(timeFilter);
                }
                // The captured position stays valid because the list of hours never changes after
                // the adapter is built.
                notifyItemChanged(position);
                // A fresh copy, so the activity's list is never the adapter's own.
                timeFilterListener.timeFilterSelected(new ArrayList<>(selectedTimeFilters));
            });
        }

        @Override
        public int getItemCount() {
            return timeFilters.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final ListItemTimeFilterBinding binding;

            ViewHolder(ListItemTimeFilterBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
