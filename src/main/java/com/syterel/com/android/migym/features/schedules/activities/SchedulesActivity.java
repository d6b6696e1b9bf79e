/*
 * Shows the stored classes of the selected gym and keeps them current. On create it sets up the
 * toolbar, whose single action opens TimeFilterBaseActivity, and the offline banner, then asks the
 * API for the schedule and the categories. showEvents is the one redraw path, reached from
 * onResume, the completion broadcast, a tab change and refreshScreen. Each redraw filters the
 * stored events and rebuilds the list adapter and the day picker. The list's scroll position
 * outlives the screen through ScheduleController: it is saved on pause and restored on the first
 * non-empty draw of the next visit.
 */
package com.syterel.com.android.migym.features.schedules.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Event;
import com.syterel.com.android.migym.features.base.activities.BaseSherlockActivity;
import com.syterel.com.android.migym.features.schedules.adapter.DaySelectViewPagerAdapter;
import com.syterel.com.android.migym.features.schedules.adapter.EventByDateRecyclerAdapter;
import com.syterel.com.android.migym.features.schedules.controller.ScheduleController;
import com.syterel.com.android.migym.features.schedules.service.EventCategorySubcategoryAPIService;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.datetime.DateTimeUtil;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.json.JsonController;
import com.syterel.com.android.migym.util.network.NetworkHelper;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionChecker;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionListener;
import com.syterel.com.android.migym.util.recyclerview.RecyclerviewUtil;
import com.syterel.com.android.migym.util.recyclerview.decoration.RecyclerviewStickyHeaderDecoration;
import com.syterel.com.android.migym.util.toolbar.controller.ToolbarController;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.ActivitySchedulesBinding;
import com.syterel.com.migym.memberme.databinding.TabLayoutCustomBinding;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The classes of the selected gym by date. The stored classes show at once; the schedule is
 * fetched again on every start and redrawn when "read_schedules_async_completed" arrives. The
 * category tabs and the chosen times (TimeFilterBaseActivity) narrow the list, and the day picker
 * scrolls it to a day.
 */
public class SchedulesActivity extends BaseSherlockActivity implements InternetConnectionListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in activityInitialization. onCreate uses it right after init(this), so it must be
     * set by then.
     */
    private ActivitySchedulesBinding binding;
    private EventByDateRecyclerAdapter adapter;
    private InternetConnectionChecker internetConnectionChecker;
    /**
     * The category of the selected tab; empty for all classes.
     */
    private String selectedCategory = "";
    /**
     * Lets the pager jump to the current week only on the first draw of this screen.
     */
    private boolean didExecuteDaySelectCurrentWeek = false;
    /**
     * Limits the scroll restore to one per screen instance.
     */
    private boolean isScrollStateRestored = false;

    /**
     * Registered only between onStart and onStop. A completion that arrives while the screen is
     * stopped is missed, but onResume redraws anyway.
     */
    private final BroadcastReceiver readSchedulesAsyncListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Stops the pull-to-refresh spinner started by onRefresh, whether or not this fetch
            // came from a pull.
            binding.swipeToRefreshLayout.setRefreshing(false);
            showEvents();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GymManager.currentOpenActivity = getClass().getName();
        super.init(this);

        ToolbarController.createToolbarWithSingleActionButton(binding.toolbarView.appbarLayout,
                getString(R.string.nav_title_schedules), getString(R.string.schedules_time_filter), null,
                view -> startActivity(new Intent(this, TimeFilterBaseActivity.class)), this, mDrawerLayout, true);
        // The checker is kept so that onDestroy can remove the same listener.
        internetConnectionChecker = NetworkHelper.setupInternetConnectionListener(this, binding.schedulesNetworkOfflineAlert.getRoot());

        // Fetches on every creation. onResume already shows the stored events, and the broadcast
        // redraws once the fetch completes.
        getAllEventsFromAPI(this, false);
        getEventCategories();
    }

    @Override
    public void activityInitialization() {
        binding = ActivitySchedulesBinding.inflate(getLayoutInflater());
        mDrawerLayout.addView(binding.getRoot(), 0);
        binding.getRoot().setBackgroundColor(MiGymColorUtil.getBackgroundColor());
        binding.textViewNoClasses.setTextColor(appTextColor);
        binding.textViewNoClasses.setText(getString(R.string.schedules_no_classes));
        // The day picker background is the theme's secondary colour at half opacity.
        binding.viewpagerLayout.daySelectPager.setBackgroundColor(MiGymColorUtil.setAlphaToColor(gymConfig.getThemeSecondaryColor(), 0.5f));
        RecyclerviewUtil.initializeRecyclerView(binding.schedulesRecyclerView, this, true);
        binding.swipeToRefreshLayout.setOnRefreshListener(this);
        binding.schedulesCategoryTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab carries its category as a tag, and the all-classes tab carries "", so
                // the cast always finds a String.
                selectedCategory = (String) tab.getTag();
                showEvents();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                /* Do Nothing */
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                /* Do Nothing */
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // This pairs with the unregister in onStop. Unregistering a receiver that was never
        // registered would throw, so these two must stay in matching lifecycle calls.
        registerReceiver(readSchedulesAsyncListener, new IntentFilter(GymConstants.READ_SCHEDULES_ASYNC_COMPLETED));
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(readSchedulesAsyncListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also after the time filter screen, whose choice applies now.
        showEvents();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stored statically in ScheduleController so that a later instance of this screen can
        // restore the same position.
        RecyclerView.LayoutManager layoutManager = binding.schedulesRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            ScheduleController.setRecyclerviewScrollState(layoutManager.onSaveInstanceState());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkHelper.removeInternetConnectionListener(this, internetConnectionChecker);
    }

    @Override
    public void onRefresh() {
        // The spinner started by the pull is stopped when "read_schedules_async_completed"
        // arrives.
        getAllEventsFromAPI(this, false);
    }

    @Override
    public void onInternetConnectionChanged(boolean isConnected) {
        NetworkHelper.showOrHideOfflineBanner(binding.schedulesNetworkOfflineAlert.getRoot(), isConnected);
    }

    /**
     * The stored classes of the selected gym in the selected category and, while the time filter
     * is on, in one of the chosen hours.
     */
    private List<Event> getFilteredEvents() {
        String gymId = Preferences.getSelectedGymIDFromPreference(this);
        MiGymRepository repository = MiGymRepository.getInstance(this);
        // An empty list means no hour filtering, so a switched-off filter ignores any stored
        // hours. The stored hours are kept per gym.
        List<String> timeFilters = gymConfig.isTimeFilterON() ? repository.getTimeFiltersList(gymId) : new ArrayList<>();
        List<Event> events = new ArrayList<>();
        for (Event event : repository.getScheduleEvents(gymId)) {
            // An empty category keeps every event. With "Yoga" selected, an event of any other
            // category, or with no category, is skipped.
            if (!selectedCategory.isEmpty() && !selectedCategory.equals(event.getCategory())) {
                continue;
            }
            if (!timeFilters.isEmpty() && !isEventInsideTimeFilters(event, timeFilters)) {
                continue;
            }
            events.add(event);
        }
        return events;
    }

    /**
     * A time filter is an hour as "HH:00 - HH:00"; the class matches when it starts in that hour.
     */
    private static boolean isEventInsideTimeFilters(Event event, List<String> timeFilters) {
        // An event whose start formats to "09" gives "09:", which matches the filter "09:00 -
        // 10:00".
        String startHour = DateTimeUtil.getFormattedStringForTimeFilter(event.getStartDate()) + ":";
        for (String timeFilter : timeFilters) {
            if (timeFilter.startsWith(startHour)) {
                return true;
            }
        }
        return false;
    }

    private void showEvents() {
        List<Event> events = getFilteredEvents();
        if (events.isEmpty()) {
            // The adapter is nulled so that didSelectDate stops scrolling. The day picker is
            // hidden because setUpDaySelectViewPager needs at least one event.
            adapter = null;
            binding.schedulesRecyclerView.setAdapter(null);
            binding.viewpagerLayout.daySelectPager.setVisibility(View.GONE);
            binding.textViewNoClasses.setVisibility(View.VISIBLE);
            return;
        }
        binding.textViewNoClasses.setVisibility(View.GONE);
        // A fresh adapter is built from the filtered list on every draw.
        adapter = new EventByDateRecyclerAdapter(this, events, MiGymRepository.getInstance(this).getFavoriteDateSeparators(events), false);
        binding.schedulesRecyclerView.setAdapter(adapter);
        // The sticky header goes after the divider, once.
        if (binding.schedulesRecyclerView.getItemDecorationCount() == 1) {
            binding.schedulesRecyclerView.addItemDecoration(new RecyclerviewStickyHeaderDecoration(adapter), 1);
        }
        // The position the list had when the screen was left last; once, so a redraw keeps the
        // member's scrolling.
        if (!isScrollStateRestored && ScheduleController.getRecyclerviewScrollState() != null) {
            // Relies on initializeRecyclerView having given the list a layout manager.
            binding.schedulesRecyclerView.getLayoutManager().onRestoreInstanceState(ScheduleController.getRecyclerviewScrollState());
            isScrollStateRestored = true;
        }
        setUpDaySelectViewPager(events);
    }

    private void setUpDaySelectViewPager(List<Event> events) {
        // The first and last entries set the picker's range, so the picker's weeks follow the
        // order of the list.
        Date startDate = DateTimeUtil.getDateFromDateString(events.get(0).getStartDate());
        Date lastEventDate = DateTimeUtil.getDateFromDateString(events.get(events.size() - 1).getStartDate());
        // The pager gets a new adapter on every draw, built from the same filtered events as the
        // list.
        DaySelectViewPagerAdapter daySelectViewPagerAdapter = new DaySelectViewPagerAdapter(getSupportFragmentManager(), startDate, lastEventDate, events);
        daySelectViewPagerAdapter.setDaySelectListener(new DaySelectViewPagerAdapter.DaySelectPagerInterface() {
            @Override
            public void didLocateCurrentWeekIndex(int index) {
                // Only once, so a redraw does not move the pager off the week the member chose.
                if (!didExecuteDaySelectCurrentWeek) {
                    binding.viewpagerLayout.daySelectPager.setCurrentItem(index, true);
                    didExecuteDaySelectCurrentWeek = true;
                }
            }

            @Override
            public void didSelectDate(Date selectedDate) {
                // The adapter can be null here after a draw that found no classes.
                if (adapter != null) {
                    RecyclerviewUtil.smoothScrollRecyclerViewToDate(selectedDate, adapter, binding.schedulesRecyclerView);
                }
            }
        });
        binding.viewpagerLayout.daySelectPager.setAdapter(daySelectViewPagerAdapter);
        binding.viewpagerLayout.daySelectPager.setVisibility(View.VISIBLE);
    }

    private void getEventCategories() {
        EventCategorySubcategoryAPIService eventCategoriesService = new EventCategorySubcategoryAPIService(this);
        if (eventCategoriesService.countObservers() > 0) {
            eventCategoriesService.deleteObservers();
        }
        // The handler draws the tabs when the category response arrives; getEventCategories itself
        // returns at once.
        eventCategoriesService.addObserver(new EventCategoriesHandler());
        eventCategoriesService.getEventCategories(Preferences.getSelectedGymIDFromPreference(this));
    }

    /**
     * Adds a tab for all classes and one per category of the response; the tabs stay hidden when
     * the gym has no categories.
     */
    private class EventCategoriesHandler implements Observer {
        @Override
        public void update(Observable observable, Object data) {
            // The response can arrive after the screen is closing, when its views should not be
            // touched. A null response leaves the tabs as they are.
            if (isFinishing() || data == null) {
                return;
            }
            try {
                JSONObject response = JsonController.getNewJsonObject(data.toString());
                JSONArray categories = JsonController.getJsonArrayFromObject(response, "categories");
                if (categories == null || categories.length() == 0) {
                    return;
                }
                TabLayout tabs = binding.schedulesCategoryTabs;
                // The tabs are cleared first so that a repeated response does not duplicate them.
                tabs.removeAllTabs();
                addCategoryTab(getString(R.string.schedules_all_categories), "");
                for (int i = 0; i < categories.length(); i++) {
                    String category = JsonController.getStringFromJson(JsonController.getJsonObjectFromArray(categories, i), "category");
                    // A category's tab shows the category as its title and uses the same string as
                    // its tag.
                    addCategoryTab(category, category);
                }
                tabs.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                FirebaseController.recordException(e);
            }
        }

        private void addCategoryTab(String title, String category) {
            TabLayoutCustomBinding tabBinding = TabLayoutCustomBinding.inflate(getLayoutInflater());
            tabBinding.customTabTextView.setText(title);
            tabBinding.customTabTextView.setTextColor(appTextColor);
            TabLayout tabs = binding.schedulesCategoryTabs;
            // Only the tab matching selectedCategory is selected, so a rebuild keeps the member's
            // choice. With "" selected, the all-classes tab is the one picked. Selecting a tab
            // fires onTabSelected, which redraws.
            tabs.addTab(tabs.newTab().setCustomView(tabBinding.getRoot()).setTag(category), category.equals(selectedCategory));
        }
    }

    @Override
    protected boolean shouldGoHomeOnBackPress() {
        // Back from the schedule asks the base class to go home.
        return true;
    }

    @Override
    public void refreshScreen() {
        showEvents();
    }
}
