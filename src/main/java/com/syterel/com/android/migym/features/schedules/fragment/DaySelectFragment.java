/*
 * Renders one Sunday-to-Saturday row of day names, day-of-month numbers and event dots around a
 * seed date, and reports taps to a listener. newInstance packs the seed date, its relation, the
 * event day set and the current-week flag into arguments, and onCreate reads them back.
 * onCreateView then reads theme colors into static fields, builds the label lists in setupViews
 * and fills them in setDaysForWeek. Selection styling is shared by styleSelectedLabel and the
 * static styleDeselectedLabel, and the today tag decides which color a deselected label returns
 * to.
 */
package com.syterel.com.android.migym.features.schedules.fragment;

import android.graphics.PorterDuff;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.FragmentDaySelectBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class DaySelectFragment extends Fragment implements View.OnClickListener {

    /**
     * Theme colors are static, so every instance shares the values written by the most recent
     * onCreateView, and the static styleDeselectedLabel can use them.
     */
    private static int highLightedTextColor;
    /**
     * Stays -1 until the first onCreateView reads the brand color.
     */
    private static int highlightColor = -1;
    private static int appTextColor;
    private static int appTertiaryColor;
    /**
     * These tags on date labels mark which one is today, so a deselected label goes back to the
     * highlight color instead of plain text color.
     */
    private static final String TAG_DATE_IS_TODAY = "tag_date_is_today";
    private static final String TAG_DATE_IS_NOT_TODAY = "tag_date_is_not_today";
    private static final String SEED_DATE = "seedDate";
    private static final String SEED_RELATION = "seedRelation";
    private static final String EVENT_DATES = "eventDates";
    private static final String IS_CURRENT_WEEK = "isCurrentWeek";
    private FragmentDaySelectBinding binding;

    /**
     * Anchors the week: its weekday decides its slot, and the other six days are counted out from
     * it.
     */
    private Date seedDate;
    private DayRelation seedRelation;

    /**
     * dayLabels, dateLabels, eventDotImages and dates share one indexing: 0 is Sunday through 6
     * Saturday, which is Calendar.DAY_OF_WEEK minus one.
     */
    private List<TextView> dayLabels;
    private List<TextView> dateLabels;

    private List<TextView> monthLabels;

    /**
     * Filled by setDaysForWeek with one entry per slot, and read by onClick at the same index as
     * the tapped label.
     */
    private List<Date> dates;
    private DaySelectInterface listener;
    /**
     * The label currently drawn as selected, or null until a selection happens.
     */
    private TextView selectedDateLabel;

    /**
     * True when the argument says so, or once setDaysForWeek finds today among the seven days.
     */
    private boolean isCurrentWeek;

    /**
     * Holds day-of-month numbers as strings such as "7", so matching ignores month and year.
     */
    private Set<String> eventDateSet;
    private List<ImageView> eventDotImages;

    /**
     * Makes a slot unselectable and dimmed: both labels lose click handling, the day name keeps
     * the text color, the number takes the tertiary color and the dot is hidden.
     */
    private void disableDateIndex(int index) {
        TextView labelView = dayLabels.get(index);
        TextView dateView = dateLabels.get(index);
        ImageView eventDotImage = eventDotImages.get(index);

        labelView.setOnClickListener(null);
        dateView.setOnClickListener(null);
        labelView.setTextColor(appTextColor);
        dateView.setTextColor(appTertiaryColor);
        eventDotImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Also refreshes the month label for this day. A day whose number is absent from eventDateSet
     * loses click handling on both labels and its dot, but keeps its colors.
     */
    private void displayOrHideEventDotsView(Calendar cal, int index) {
        ImageView eventDotImage = eventDotImages.get(index);

        String dateStr = "" + cal.get(Calendar.DAY_OF_MONTH);
        //setup month
        setupMonthTextView(cal);

        // For example, with the set {"9","12"}, a cal on the 9th builds "9" and the slot stays
        // tappable and dotted, while the 10th is cut off.
        if (!eventDateSet.contains(dateStr)) {
            TextView labelView = dayLabels.get(index);
            TextView dateView = dateLabels.get(index);

            labelView.setOnClickListener(null);
            dateView.setOnClickListener(null);
            eventDotImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Comparing yyyyMMdd strings ignores time of day, so 08:00 and 23:59 on the same date both
     * count as today.
     */
    private boolean isToday(Date date, Date today) {
        return (DateFormat.format("yyyyMMdd", today).equals(DateFormat.format("yyyyMMdd", date)));
    }

    public static DaySelectFragment newInstance(Date seedDate, DayRelation relation, DaySelectInterface listener, Set<String> eventDates, boolean isCurrentWeek) {
        DaySelectFragment frag = new DaySelectFragment();
        // Kept as arguments, which the system hands back when it recreates the fragment.
        Bundle arguments = new Bundle();
        arguments.putSerializable(SEED_DATE, seedDate);
        arguments.putSerializable(SEED_RELATION, relation);
        // Copying into a HashSet gives the Bundle a Serializable set that later changes to the
        // caller's set do not reach.
        arguments.putSerializable(EVENT_DATES, new HashSet<>(eventDates));
        arguments.putBoolean(IS_CURRENT_WEEK, isCurrentWeek);
        frag.setArguments(arguments);
        // A listener cannot go into the Bundle, so it is set only on this instance.
        frag.setListener(listener);
        return frag;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when no arguments exist, so instances must come from
        // newInstance.
        setSeedDate((Date) requireArguments().getSerializable(SEED_DATE), (DayRelation) requireArguments().getSerializable(SEED_RELATION));
        setEventDateSet((Set<String>) requireArguments().getSerializable(EVENT_DATES));
        isCurrentWeek = requireArguments().getBoolean(IS_CURRENT_WEEK);
    }

    /**
     * Marks the week as current and fires firstSelectedLabelForDate for today's slot.
     */
    private void selectLabelIfToday(int index, Date date) {
        if (isToday(date, new Date())) {
            isCurrentWeek = true;
            selectedFirstDateForIndex(index);
        }
    }

    private void selectedDate(TextView label, Date date) {
        // A fragment that the system recreated has no listener.
        if (listener != null) {
            listener.didSelectLabelForDate(label, date);
        }
        styleSelectedLabel(label);
    }

    /**
     * Tagging the label as today before styling it lets a later deselection restore the highlight
     * color.
     */
    private void selectedFirstDateForIndex(int index) {
        TextView label = dateLabels.get(index);
        label.setTag(TAG_DATE_IS_TODAY);
        Date date = dates.get(index);
        if (listener != null) {
            listener.firstSelectedLabelForDate(label, date);
        }
        styleSelectedLabel(label);
    }

    /**
     * Walks backward and then forward from the seed's slot. Example: a seed on Wednesday the 10th
     * with STARTING_DATE gives seedIndex 3. Slots 2, 1 and 0 become 9, 8 and 7 and are disabled,
     * and slots 4, 5 and 6 become 11, 12 and 13. Calendar.add rolls across month ends, so a seed
     * on Tuesday the 1st puts the previous month's last day in the Monday slot.
     */
    private void setDaysForWeek() {

        Calendar cal = Calendar.getInstance();
        cal.setTime(seedDate);
        int seedIndex = cal.get(Calendar.DAY_OF_WEEK) - 1;

        // The list is pre-filled with nulls because an initial capacity creates no slots, and
        // set(index) needs existing ones.
        dates = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            dates.add(null);
        }
        dates.set(seedIndex, seedDate);

        dateLabels.get(seedIndex).setText(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
        displayOrHideEventDotsView(cal, seedIndex);
        // The seed slot is never disabled, whatever the relation, so it can still be selected as
        // today.
        selectLabelIfToday(seedIndex, seedDate);

        // seedIndex lies in 0..6. Resetting cal to the seed makes each direction count from the
        // seed itself.
        if (seedIndex > -1) {
            cal.setTime(seedDate);
            for (int i = seedIndex - 1; i > -1; i--) {
                cal.add(Calendar.DAY_OF_MONTH, -1);
                dateLabels.get(i).setText(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
                dates.set(i, cal.getTime());
                displayOrHideEventDotsView(cal, i);
                // With STARTING_DATE, earlier days are disabled and never checked for today, so a
                // today before the start date is not selected.
                if (seedRelation == DayRelation.STARTING_DATE) {
                    disableDateIndex(i);
                }
                else {
                    selectLabelIfToday(i, cal.getTime());
                }
            }
        }

        // Mirrors the backward loop: with ENDING_DATE, later days are disabled and skip the today
        // check.
        if (seedIndex < 7) {
            cal.setTime(seedDate);
            for (int i = seedIndex + 1; i < 7; i++) {
                cal.add(Calendar.DAY_OF_MONTH, 1);
                dateLabels.get(i).setText(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
                dates.set(i, cal.getTime());
                displayOrHideEventDotsView(cal, i);
                if (seedRelation == DayRelation.ENDING_DATE) {
                    disableDateIndex(i);
                }
                else {
                    selectLabelIfToday(i, cal.getTime());
                }
            }
        }

    }

    /**
     * Only the slot that falls on a Wednesday writes the month name, so a week spanning two months
     * shows the month of its middle day. For example, Sunday the 29th to Saturday the 4th, with
     * Wednesday the 1st, shows the new month.
     */
    private void setupMonthTextView(Calendar cal) {
        int day = cal.get(Calendar.DAY_OF_WEEK);
        if (day == Calendar.WEDNESDAY) {
            String monthName = cal.getDisplayName(Calendar.MONTH, Calendar.LONG_FORMAT, Locale.getDefault());

            monthLabels.get(0).setText(monthName);
        }
    }

    private void setupViews() {
        // SRC_ATOP tints each dot with the brand color only where the dot image has opaque pixels.
        binding.eventDotSunday.setColorFilter(highlightColor, PorterDuff.Mode.SRC_ATOP);
        binding.eventDotMonday.setColorFilter(highlightColor, PorterDuff.Mode.SRC_ATOP);
        binding.eventDotTuesday.setColorFilter(highlightColor, PorterDuff.Mode.SRC_ATOP);
        binding.eventDotWednesday.setColorFilter(highlightColor, PorterDuff.Mode.SRC_ATOP);
        binding.eventDotThursday.setColorFilter(highlightColor, PorterDuff.Mode.SRC_ATOP);
        binding.eventDotFriday.setColorFilter(highlightColor, PorterDuff.Mode.SRC_ATOP);
        binding.eventDotSaturday.setColorFilter(highlightColor, PorterDuff.Mode.SRC_ATOP);
        // The lists are filled in Sunday-first order, which setDaysForWeek and onClick rely on
        // when they index by slot.
        eventDotImages = new ArrayList<>();
        eventDotImages.add(binding.eventDotSunday);
        eventDotImages.add(binding.eventDotMonday);
        eventDotImages.add(binding.eventDotTuesday);
        eventDotImages.add(binding.eventDotWednesday);
        eventDotImages.add(binding.eventDotThursday);
        eventDotImages.add(binding.eventDotFriday);
        eventDotImages.add(binding.eventDotSaturday);

        binding.displayMonth.setTextColor(appTextColor);

        monthLabels = new ArrayList<>();
        monthLabels.add(binding.displayMonth);

        dayLabels = new ArrayList<>(7);
        dayLabels.add(binding.textViewSunday);
        dayLabels.add(binding.textViewMonday);
        dayLabels.add(binding.textViewTuesday);
        dayLabels.add(binding.textViewWednesday);
        dayLabels.add(binding.textViewThursday);
        dayLabels.add(binding.textViewFriday);
        dayLabels.add(binding.textViewSaturday);

        for (TextView label : dayLabels) {
            label.setOnClickListener(this);
            label.setTextColor(appTextColor);
        }

        // Every date label starts with the not-today tag, because styleDeselectedLabel calls
        // equals on the tag without a null check.
        binding.dateTextViewSunday.setTag(TAG_DATE_IS_NOT_TODAY);
        binding.dateTextViewMonday.setTag(TAG_DATE_IS_NOT_TODAY);
        binding.dateTextViewTuesday.setTag(TAG_DATE_IS_NOT_TODAY);
        binding.dateTextViewWednesday.setTag(TAG_DATE_IS_NOT_TODAY);
        binding.dateTextViewThursday.setTag(TAG_DATE_IS_NOT_TODAY);
        binding.dateTextViewFriday.setTag(TAG_DATE_IS_NOT_TODAY);
        binding.dateTextViewSaturday.setTag(TAG_DATE_IS_NOT_TODAY);

        dateLabels = new ArrayList<>(7);
        dateLabels.add(binding.dateTextViewSunday);
        dateLabels.add(binding.dateTextViewMonday);
        dateLabels.add(binding.dateTextViewTuesday);
        dateLabels.add(binding.dateTextViewWednesday);
        dateLabels.add(binding.dateTextViewThursday);
        dateLabels.add(binding.dateTextViewFriday);
        dateLabels.add(binding.dateTextViewSaturday);

        for (TextView textView : dateLabels) {
            textView.setOnClickListener(this);
            textView.setTextColor(appTextColor);
        }

    }

    /**
     * Null views are ignored, but any other view must carry a tag. Today's label returns to the
     * brand color, others return to the text color, and the oval background is removed.
     */
    public static void styleDeselectedLabel(TextView view) {
        if (view != null) {
            if (view.getTag().equals(TAG_DATE_IS_TODAY)) {
                view.setTextColor(highlightColor);
            }
            else {
                view.setTextColor(appTextColor);
            }
            view.setBackground(null);
        }
    }

    /**
     * Restores the previous selection first, then draws an oval brand-colored background behind
     * the new label with contrasting text.
     */
    private void styleSelectedLabel(TextView label) {

        styleDeselectedLabel(selectedDateLabel);

        selectedDateLabel = label;

        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(highlightColor);
        label.setTextColor(highLightedTextColor);
        label.setBackground(drawable);

    }

    public boolean isCurrentWeek() {
        return isCurrentWeek;
    }

    @Override
    public void onClick(View view) {
        // The day-name and number labels of one weekday map to the same slot. Slots that are
        // disabled or have no event lost their click listener, so taps on them never reach this
        // switch.
        switch (view.getId()) {
            case R.id.date_text_view_friday:
                selectedDate(dateLabels.get(5), dates.get(5));
                break;
            case R.id.date_text_view_monday:
                selectedDate(dateLabels.get(1), dates.get(1));
                break;
            case R.id.date_text_view_saturday:
                selectedDate(dateLabels.get(6), dates.get(6));
                break;
            case R.id.date_text_view_sunday:
                selectedDate(dateLabels.get(0), dates.get(0));
                break;
            case R.id.date_text_view_thursday:
                selectedDate(dateLabels.get(4), dates.get(4));
                break;
            case R.id.date_text_view_tuesday:
                selectedDate(dateLabels.get(2), dates.get(2));
                break;
            case R.id.date_text_view_wednesday:
                selectedDate(dateLabels.get(3), dates.get(3));
                break;
            case R.id.text_view_friday:
                selectedDate(dateLabels.get(5), dates.get(5));
                break;
            case R.id.text_view_monday:
                selectedDate(dateLabels.get(1), dates.get(1));
                break;
            case R.id.text_view_saturday:
                selectedDate(dateLabels.get(6), dates.get(6));
                break;
            case R.id.text_view_sunday:
                selectedDate(dateLabels.get(0), dates.get(0));
                break;
            case R.id.text_view_thursday:
                selectedDate(dateLabels.get(4), dates.get(4));
                break;
            case R.id.text_view_tuesday:
                selectedDate(dateLabels.get(2), dates.get(2));
                break;
            case R.id.text_view_wednesday:
                selectedDate(dateLabels.get(3), dates.get(3));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Colors are read before setupViews and setDaysForWeek because both apply them, and
        // setupViews must run first because setDaysForWeek indexes the lists it builds.
        binding = FragmentDaySelectBinding.inflate(getLayoutInflater());
        LinearLayout view = binding.getRoot();

        GymConfig config = GymConfig.getInstance();
        appTextColor = config.getThemeTextColor();
        highLightedTextColor = MiGymColorUtil.getBackgroundColorAsTextColorWithOverrideEnabled();
        // The tertiary color used for disabled numbers is derived from the theme text color with
        // the factor .6.
        appTertiaryColor = MiGymColorUtil.setAlphaToColor(appTextColor, .6f);

        highlightColor = config.getBrandColor();

        setupViews();
        setDaysForWeek();

        return view;
    }

    public void setEventDateSet(Set<String> eventDateList) {
        this.eventDateSet = eventDateList;
    }

    public void setListener(DaySelectInterface listener) {
        this.listener = listener;
    }

    public void setSeedDate(Date seedDate, DayRelation relation) {
        this.seedDate = seedDate;
        this.seedRelation = relation;
    }

    //region Enums

    public enum DayRelation {
        /**
         * STARTING_DATE disables the days before the seed, ENDING_DATE disables the days after it,
         * and NO_START_NO_END disables none.
         */
        STARTING_DATE, ENDING_DATE, NO_START_NO_END
    }

    //endregion

    //region Interface

    public interface DaySelectInterface {
        /**
         * Called on a tap with the tapped slot's number label and its date.
         */
        void didSelectLabelForDate(TextView label, Date date);
        /**
         * Called while the view is being built, for today's slot, when today falls in this week
         * and the relation has not disabled it.
         */
        void firstSelectedLabelForDate(TextView label, Date date);
    }

    //endregion

}
