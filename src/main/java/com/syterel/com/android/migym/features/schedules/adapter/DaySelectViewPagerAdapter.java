/*
 * Turns a date range and its events into week pages for the day picker. The constructor finds the
 * Sunday of the first event's week, counts the weeks up to the last event's week, and collects the
 * days of month that have an event. getItem builds each week's fragment from a seed date and a
 * relation, along with those days and whether today falls in that week. Picks on any page pass
 * through this adapter, which keeps the single picked label across pages and forwards the date to
 * the screen's listener.
 */
package com.syterel.com.android.migym.features.schedules.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.syterel.com.android.migym.data.room.entity.Event;
import com.syterel.com.android.migym.features.schedules.fragment.DaySelectFragment;
import com.syterel.com.android.migym.util.datetime.DateTimeUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Day picker pages: one DaySelectFragment per week (Sunday to Saturday) from the week of the first
 * event to the week of the last one. Days before the first event and after the last one are
 * disabled, and only days with an event keep their dot and can be picked.
 */
public class DaySelectViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * A fixed 24-hour day that ignores daylight saving changes; the rounding below absorbs the
     * difference.
     */
    private static final long DAY_IN_MILLIS = 24L * 60 * 60 * 1000;

    private final Date startDate;
    private final Date lastDate;
    private final Date firstWeekSunday;
    private final int weekCount;
    /**
     * Days of month ("5", not "05") that have an event, as DaySelectFragment matches them.
     */
    private final Set<String> eventDates = new HashSet<>();
    private DaySelectPagerInterface daySelectListener;
    /**
     * The picked date label of any page, so picking on another page clears it.
     */
    private TextView selectedDateLabel;

    public DaySelectViewPagerAdapter(FragmentManager fragmentManager, Date startDate, Date lastDate, List<Event> eventList) {
        // With this behaviour, only the page on screen is resumed.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.startDate = startDate;
        this.lastDate = lastDate;
        for (Event event : eventList) {
            Date eventDate = DateTimeUtil.getDateFromDateString(event.getStartDate());
            if (eventDate != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(eventDate);
                eventDates.add(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            }
        }
        firstWeekSunday = getSundayOfWeek(startDate);
        // Rounded, as a week crossing a daylight saving change is an hour longer or shorter.
        weekCount = (int) Math.round((getSundayOfWeek(lastDate).getTime() - firstWeekSunday.getTime()) / (7.0 * DAY_IN_MILLIS)) + 1;
    }

    private static Date getSundayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Calendar.SUNDAY is 1, so a Wednesday (DAY_OF_WEEK 4) moves back 3 days. The week always
        // starts on Sunday, whatever the locale's first day is.
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        return calendar.getTime();
    }

    public void setDaySelectListener(DaySelectPagerInterface daySelectListener) {
        this.daySelectListener = daySelectListener;
    }

    @Override
    public int getCount() {
        return weekCount;
    }

    /**
     * The first week is seeded with the first event's day and the last week with the last
     * event's day, so the days outside the range are disabled; the weeks between are seeded with
     * their Sunday.
     */
    @NonNull
    @Override
    public Fragment getItem(int position) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(firstWeekSunday);
        // Page n starts n × 7 calendar days after the first Sunday. Using Calendar.add keeps the
        // page at local midnight across a daylight saving change.
        calendar.add(Calendar.DAY_OF_MONTH, position * 7);
        Date weekSunday = calendar.getTime();
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        Date nextWeekSunday = calendar.getTime();
        Date today = new Date();
        // Today is in this week when it falls within [weekSunday, nextWeekSunday).
        boolean isCurrentWeek = !today.before(weekSunday) && today.before(nextWeekSunday);

        Date seedDate = weekSunday;
        DaySelectFragment.DayRelation relation = DaySelectFragment.DayRelation.NO_START_NO_END;
        // With a single week, position 0 is also the last page, and this branch wins. That page is
        // then seeded with startDate as STARTING_DATE.
        if (position == 0) {
            seedDate = startDate;
            relation = DaySelectFragment.DayRelation.STARTING_DATE;
        } else if (position == weekCount - 1) {
            seedDate = lastDate;
            relation = DaySelectFragment.DayRelation.ENDING_DATE;
        }
        return DaySelectFragment.newInstance(seedDate, relation, new DaySelectFragment.DaySelectInterface() {
            @Override
            public void didSelectLabelForDate(TextView label, Date date) {
                // Picking a label on another page, or another label on this page, unstyles the
                // previous one first.
                if (selectedDateLabel != label) {
                    DaySelectFragment.styleDeselectedLabel(selectedDateLabel);
                }
                selectedDateLabel = label;
                // The listener is optional; without one, a pick only moves the highlight.
                if (daySelectListener != null) {
                    daySelectListener.didSelectDate(date);
                }
            }

            @Override
            public void firstSelectedLabelForDate(TextView label, Date date) {
                // Today is on this page: it starts picked and the pager moves to it.
                selectedDateLabel = label;
                if (daySelectListener != null) {
                    // Reports this page's position, which the screen uses to move the pager to the
                    // current week.
                    daySelectListener.didLocateCurrentWeekIndex(position);
                }
            }
        }, eventDates, isCurrentWeek);
    }

    /**
     * Callbacks of the day picker to the screen that shows it.
     */
    public interface DaySelectPagerInterface {
        void didLocateCurrentWeekIndex(int index);

        void didSelectDate(Date selectedDate);
    }
}
