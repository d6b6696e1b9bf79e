/*
 * Fragment that shows the user's favorite events grouped by date, with a day-select pager above
 * the list and sticky date headers. onCreateView reads whether the caller asked for a refresh and
 * then calls checkIfFavoriteLocationChanged. That method binds the repository's favorite events
 * unless a refresh was requested or GymConstants.isReadSchedulesAsyncRunning is still raised. In
 * either of those cases it shows progress and starts the parent's schedule task instead, and the
 * completion callback runs the check again. The list's scroll position is saved in onPause and
 * restored in onResume through favoriteController.
 */
package com.syterel.com.android.migym.features.favorites.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Event;
import com.syterel.com.android.migym.features.schedules.adapter.DaySelectViewPagerAdapter;
import com.syterel.com.android.migym.features.schedules.adapter.EventByDateRecyclerAdapter;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.datetime.DateTimeUtil;
import com.syterel.com.android.migym.util.recyclerview.RecyclerviewUtil;
import com.syterel.com.android.migym.util.recyclerview.decoration.RecyclerviewStickyHeaderDecoration;
import com.syterel.com.migym.memberme.databinding.FragmentFavoriteEventListBinding;

import java.util.Date;
import java.util.List;

public class FavoriteEventListFragment extends FavoriteEventListParentFragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "tagFavoriteEventListFragment";
    private static final String EXTRA_IS_REFRESH_FAVORITES_API = "refresh_favorites_api";

    private FragmentFavoriteEventListBinding binding;
    /**
     * Makes sure the pager jumps to the current week only once. Nothing in this class resets it,
     * so later rebinds leave the pager where the user left it.
     */
    private boolean didExecuteDaySelectCurrentWeek = false;
    private RecyclerView mRecyclerView;
    private EventByDateRecyclerAdapter adapter;
    /**
     * When true, the next check fetches instead of binding. It is cleared as soon as that fetch
     * starts.
     */
    private boolean isFavoriteEventsChanged = false;

    private void checkIfFavoriteLocationChanged() {
        // The repository is read on every call, even when a fetch starts and the result goes
        // unused.
        List<Event> allFavoriteEvents = MiGymRepository.getInstance(getActivity()).getUserFavoriteEvents(getActivity());
        if (!isFavoriteEventsChanged && !GymConstants.isReadSchedulesAsyncRunning) {
            setClassesToAdapter(allFavoriteEvents);
        } else {
            // Cleared before the fetch starts, so the completion callback's check binds the list
            // unless a save is still marked running.
            isFavoriteEventsChanged = false;
            showProgressDialog();
            startFavoriteScheduleAsyncTask();
        }
    }

    public static FavoriteEventListFragment newInstance(boolean refreshFavoritesApi) {
        FavoriteEventListFragment fragment = new FavoriteEventListFragment();
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_IS_REFRESH_FAVORITES_API, refreshFavoritesApi);
        fragment.setArguments(args);
        return fragment;
    }

    private void setClassesToAdapter(List<Event> allFavoriteEvents) {
        // True only when the current chain has more than one gym. The value is passed to the
        // adapter.
        boolean hasMultipleLocations = MiGymRepository.getInstance(getActivity()).getAllGymsCount(Preferences.getCurrentChainIDFromPreference(getActivity())
        ) > 1;

        if (allFavoriteEvents != null && !allFavoriteEvents.isEmpty()) {
            List<Integer> dateSeparators = MiGymRepository.getInstance(getActivity()).getFavoriteDateSeparators(allFavoriteEvents);
            adapter = new EventByDateRecyclerAdapter(getActivity(), allFavoriteEvents, dateSeparators, hasMultipleLocations);
            mRecyclerView.setAdapter(adapter);
            // The sticky-header decoration is inserted at index 1 only when exactly one decoration
            // exists. This stops a new header decoration being added on each rebind.
            if (mRecyclerView.getItemDecorationCount() == 1) {
                RecyclerviewStickyHeaderDecoration decoration = new RecyclerviewStickyHeaderDecoration(adapter);
                mRecyclerView.addItemDecoration(decoration, 1);
            }
            binding.appBarLayout.setVisibility(View.VISIBLE);
            setUpDaySelectViewPager(allFavoriteEvents);
        } else {
            // With no events the adapter is cleared and the app bar, including the day pager, is
            // hidden.
            mRecyclerView.setAdapter(null);
            binding.appBarLayout.setVisibility(View.GONE);
        }
    }

    private void setUpDaySelectViewPager(List<Event> eventList) {
        // The pager range runs from the first event's start date to the last event's start date.
        // This needs the non-empty list that setClassesToAdapter guarantees.
        Date startDate = DateTimeUtil.getDateFromDateString(eventList.get(0).getStartDate());
        Date lastEventDate = DateTimeUtil.getDateFromDateString(eventList.get(eventList.size() - 1).getStartDate());
        DaySelectViewPagerAdapter daySelectViewPagerAdapter = new DaySelectViewPagerAdapter(getActivity().getSupportFragmentManager(), startDate, lastEventDate, eventList);
        daySelectViewPagerAdapter.setDaySelectListener(new DaySelectViewPagerAdapter.DaySelectPagerInterface() {
            @Override
            public void didLocateCurrentWeekIndex(int index) {
                // Only the first callback moves the pager, animated, to the current week.
                if (didExecuteDaySelectCurrentWeek == false) {
                    binding.viewpagerLayout.daySelectPager.setCurrentItem(index, true);
                    didExecuteDaySelectCurrentWeek = true;
                }
            }

            @Override
            public void didSelectDate(Date seletedDate) {
                // Reads the adapter field when the callback fires, so it always scrolls the most
                // recently bound adapter.
                RecyclerviewUtil.smoothScrollRecyclerViewToDate(seletedDate, adapter, mRecyclerView);

            }
        });
        binding.viewpagerLayout.daySelectPager.setAdapter(daySelectViewPagerAdapter);
        showDaySelect();
    }

    private void showDaySelect() {
        binding.viewpagerLayout.daySelectPager.setVisibility(View.VISIBLE);
    }

    @Override
    protected void favoriteScheduleAsyncTaskCompleted() {
        super.favoriteScheduleAsyncTaskCompleted();
        dismissProgressDialog();
        checkIfFavoriteLocationChanged();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.init(this);
        binding = FragmentFavoriteEventListBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        root.setBackgroundColor(backgroundColor);
        mRecyclerView = RecyclerviewUtil.initializeRecyclerView(binding.favoriteEventListRecyclerView, getActivity(), true);
        // The pager background is the theme's secondary color at 50% alpha.
        binding.viewpagerLayout.daySelectPager.setBackgroundColor(MiGymColorUtil.setAlphaToColor(GymConfig.getInstance().getThemeSecondaryColor(), 0.5f));
        if (getArguments() != null) {
            // A caller's refresh request makes the first check fetch instead of binding.
            isFavoriteEventsChanged = getArguments().getBoolean(EXTRA_IS_REFRESH_FAVORITES_API);
        }
        binding.swipeToRefreshLayout.setOnRefreshListener(this);
        checkIfFavoriteLocationChanged();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The layout manager's state goes into the shared controller so that onResume can restore
        // the scroll position.
        favoriteController.setRecyclerviewScrollState(mRecyclerView.getLayoutManager().onSaveInstanceState());
    }

    @Override
    public void onRefresh() {
        showProgressDialog();
        startFavoriteScheduleAsyncTask();
        // The swipe spinner stops after 1 second. The progress dialog stays until the task
        // completes.
        new Handler(Looper.getMainLooper()).postDelayed(() -> binding.swipeToRefreshLayout.setRefreshing(false), 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the position only when a state was saved earlier, for example by onPause.
        if (favoriteController.getRecyclerviewScrollState() != null) {
            mRecyclerView.getLayoutManager().onRestoreInstanceState((favoriteController.getRecyclerviewScrollState()));
        }
    }
}
