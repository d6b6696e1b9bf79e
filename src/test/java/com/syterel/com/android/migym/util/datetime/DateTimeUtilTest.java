/*
 * Checks the strings DateTimeUtil builds from class times written like 2024-05-01 18:00, with the
 * default locale set to US. It covers short dates with and without the weekday, and the class
 * length in three end-time styles. Each test sets the locale itself, and tearDown puts the earlier
 * one back.
 */
package com.syterel.com.android.migym.util.datetime;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/**
 * Date helpers of the schedule, class details, promotion and home image screens.
 */
@RunWith(RobolectricTestRunner.class)
public class DateTimeUtilTest {

    /**
     * Captured when the test object is built, before any test changes it. JUnit makes a new
     * instance for each test, so this is the locale in force when that test began.
     */
    private final Locale defaultLocale = Locale.getDefault();
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Without this, the US locale set by a test would stay the default for later tests run in
        // the same process.
        Locale.setDefault(defaultLocale);
    }

    /** Class dates (JOBS.md 5, 6, 11) in the order of the device's region. */
    @Test
    public void classDatesFollowTheRegionsDayAndMonthOrder() {
        // US order puts the month first, so 1 May 2024, a Wednesday, reads 05/01.
        Locale.setDefault(Locale.US);
        assertEquals("Wed, 05/01", DateTimeUtil.getStartDate("2024-05-01 18:00", context));
        assertEquals("05/01", DateTimeUtil.getDateMonth("2024-05-01 18:00", context));
    }

    /** The class duration on the class details screen (JOBS.md 6), per end time style. */
    @Test
    public void classDurationFollowsTheEndTimeStyle() {
        Locale.setDefault(Locale.US);
        String start = "2024-05-01 18:00";
        // 18:00 to 19:30 is 90 minutes, split into 1 hour and 30 minutes. A whole number of hours
        // drops the minute part (2hr), and under an hour drops the hour part (45min).
        assertEquals("1hr 30min", DateTimeUtil.getEventDuration(start, "2024-05-01 19:30", "CST", false, "duration_hours", context));
        assertEquals("2hr", DateTimeUtil.getEventDuration(start, "2024-05-01 20:00", "CST", false, "duration_hours", context));
        assertEquals("45min", DateTimeUtil.getEventDuration(start, "2024-05-01 18:45", "CST", false, "duration_hours", context));
        // duration_minutes gives the total without splitting it, so 90 minutes stays 90min.
        assertEquals("90min", DateTimeUtil.getEventDuration(start, "2024-05-01 19:30", "CST", false, "duration_minutes", context));
        // The time style shows the end time with the zone label it was given. When the end falls
        // on a later day, the date is put in front (Thu, 05/02).
        assertEquals("Till 7:30 PM CST", DateTimeUtil.getEventDuration(start, "2024-05-01 19:30", "CST", false, "time", context));
        assertEquals("Till Thu, 05/02, 7:30 PM CST", DateTimeUtil.getEventDuration(start, "2024-05-02 19:30", "CST", false, "time", context));
    }
}
