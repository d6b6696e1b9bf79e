/*
 * Converts date and time strings between the server's fixed layouts (mostly "yyyy-MM-dd HH:mm",
 * "yyyy-MM-dd" and 12- or 24-hour clock times) and display text that follows the device locale and
 * its 12/24-hour clock setting. Most public methods build a fresh SimpleDateFormat on each call,
 * parse the input, then format it through a private helper such as the language_country lookup
 * into the day/date/month pattern maps or the year-stripped MEDIUM date pattern. Parse failures
 * are usually recorded through FirebaseController and answered with an empty string or the
 * unchanged input instead of being thrown. The only shared state is the static pattern maps,
 * filled when the class loads.
 */
package com.syterel.com.android.migym.util.datetime;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.syterel.com.android.migym.util.firebase.FirebaseController;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateTimeUtil {
    private static final Map<String, String> DAY_DATE_MONTH_FORMATS_USING_REGION = new HashMap<>();
    /**
     * Locale-specific weekday/day/month patterns keyed as language_country, read by
     * getLongFormatWithoutYear; DATE_MONTH_FORMATS is the same idea without the weekday and is
     * read by getDateMonthFormatWithoutYear.
     */
    private static final Map<String, String> DAY_DATE_MONTH_FORMATS = DayDateMonthFormatUtil.formats;
    private static final Map<String, String> DATE_MONTH_FORMATS = DateMonthFormatUtil.formats;
    /**
     * Fallback patterns, used when the default locale has no entry in the maps or its entry is
     * empty.
     */
    private static final String DEFAULT_DAY_DATE_MONTH_FORMAT = "EEE, dd/MM";
    private static final String DEFAULT_DATE_MONTH_FORMAT = "dd/MM";

    static {
        DAY_DATE_MONTH_FORMATS_USING_REGION.put("GB", "EEE, d/ mm");
    }

    /**
     * Parses a clock time in 12-hour form ("hh:mm a", US markers) or else 24-hour form and renders
     * it in the device's clock style with two-digit hours. The 12-hour parser goes first so "02:30
     * PM" keeps its PM; "14:30" fails there and is read by the 24-hour parser. Input matching
     * neither is recorded and returned unchanged. Example: "14:30" on a 12-hour English device
     * gives "02:30 PM".
     */
    public static String convertGivenTimeToCurrentDeviceTimeFormat(String startTime, Context mContext) {
        String convertedTime;
        Date dateFormat;

        SimpleDateFormat twelve = new SimpleDateFormat("hh:mm a", Locale.US);
        SimpleDateFormat twentyFour = new SimpleDateFormat("HH:mm", Locale.US);

        try {
            dateFormat = twelve.parse(startTime);
        } catch (ParseException e) {
            try {
                dateFormat = twentyFour.parse(startTime);
            } catch (ParseException e1) {
                FirebaseController.recordException(e1);
                return startTime;
            }
        }

        SimpleDateFormat format;
        if (DateFormat.is24HourFormat(mContext)) {
            format = new SimpleDateFormat("HH:mm", Locale.getDefault());
            // Some locales write the marker as "a.m." or "p.m."; the replace calls turn those into
            // AM and PM.
            convertedTime = format.format(dateFormat).replace("a.m.", "AM").replace("p.m.", "PM");
        } else {
            format = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
            convertedTime = format.format(dateFormat).replace("a.m.", "AM").replace("p.m.", "PM");
        }
        return convertedTime;
    }

    /**
     * Same two-step parse and re-render as convertGivenTimeToCurrentDeviceTimeFormat, but with
     * single-letter hour patterns, so hours are not zero-padded: "9:05" gives "9:05 AM" on a
     * 12-hour device and stays "9:05" on a 24-hour one. getEventDuration and
     * getTimeFromDateTimeString feed it the time part of a date-time.
     */
    public static String convertScheduleTimeToCurrentDeviceTimeFormat(String startTime, Context mContext) {
        String convertedTime;
        Date dateFormat;

        SimpleDateFormat twelve = new SimpleDateFormat("h:mm a", Locale.US);
        SimpleDateFormat twentyFour = new SimpleDateFormat("H:mm", Locale.US);

        try {
            dateFormat = twelve.parse(startTime);
        } catch (ParseException e) {

            try {
                dateFormat = twentyFour.parse(startTime);
            } catch (ParseException e1) {
                FirebaseController.recordException(e1);
                return startTime;
            }
        }

        SimpleDateFormat format;
        if (DateFormat.is24HourFormat(mContext)) {
            format = new SimpleDateFormat("H:mm", Locale.getDefault());
            convertedTime = format.format(dateFormat).replace("a.m.", "AM").replace("p.m.", "PM");
        } else {
            format = new SimpleDateFormat("h:mm aa", Locale.getDefault());
            convertedTime = format.format(dateFormat).replace("a.m.", "AM").replace("p.m.", "PM");
        }
        return convertedTime;
    }

    /**
     * Reads a "yyyy-MM-dd" date with English digits and renders it in the device locale's MEDIUM
     * date style, which keeps the year. Any failure is recorded and yields an empty string.
     */
    public static String formattedDateForNewsDetailPage(String dateTime) {

        java.text.DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        java.text.DateFormat targetFormat;
        Date date;
        String formattedDate = "";
        try {
            date = originalFormat.parse(dateTime);
            targetFormat = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, Locale.getDefault());
            formattedDate = targetFormat.format(date);
        } catch (Exception e) {
            FirebaseController.recordException(e);
        }
        return formattedDate;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" and formats with the locale's weekday/day/month pattern, so the
     * year and time are dropped from the result. On failure the input comes back unchanged.
     */
    public static String getBookingDate(String dateTime, Context mContext) {

        String formattedDate = dateTime;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            Date d = sdf.parse(dateTime);
            formattedDate = new SimpleDateFormat(getLongFormatWithoutYear(Locale.getDefault(), mContext), Locale.getDefault()).format(d);
            return formattedDate;
        } catch (Exception e) {
            FirebaseController.recordException(e);
            return formattedDate;
        }
    }

    /**
     * Parses and reformats with the same "yyyy-MM-dd" pattern in the default locale, so the output
     * is a normalised copy: lenient parsing accepts single-digit month or day and writes them back
     * zero-padded. A parse failure is recorded and gives an empty string.
     */
    public static String getCategoryDate(String dateTime) {

        String formattedDate = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date d = sdf.parse(dateTime);
            formattedDate = new SimpleDateFormat("yyyy-MM-dd").format(d);
            return formattedDate;
        } catch (ParseException e) {
            FirebaseController.recordException(e);
            return formattedDate;
        }
    }

    /**
     * Expects "start - end", each side a time accepted by
     * convertGivenTimeToCurrentDeviceTimeFormat. One leading zero is then stripped from each side:
     * "09:00 - 17:00" on a 12-hour English device converts to "09:00 AM" and "05:00 PM" and is
     * returned as "9:00 AM - 5:00 PM". Input without "-" splits into one part, so index 1 throws
     * ArrayIndexOutOfBoundsException to the caller.
     */
    public static String getConvertedDisplayTimeForTimeFilter(String strTimehours, Context mContext) {
        String[] strTimehoursSplit1 = strTimehours.split("-");
        String strTimeBelow = convertGivenTimeToCurrentDeviceTimeFormat(strTimehoursSplit1[0].trim(), mContext);
        String strTimeAbove = convertGivenTimeToCurrentDeviceTimeFormat(strTimehoursSplit1[1].trim(), mContext);

        if (strTimeBelow.startsWith("0")) {
            strTimeBelow = strTimeBelow.substring(1);
        }

        if (strTimeAbove.startsWith("0")) {
            strTimeAbove = strTimeAbove.substring(1);
        }

        return strTimeBelow + " - " + strTimeAbove;
    }

    /**
     * Current time in the same "yyyy-MM-dd HH:mm" layout that getDateFromDateString and the other
     * parsers read.
     */
    public static String getCurrentDateTimeInTwentyFourHourFormat() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return simpleDateFormat.format(new Date());
    }

    /**
     * Formats epoch milliseconds in the default time zone as month/day/year with a 12-hour time
     * whose marker follows the minutes with no space, such as "02:30PM".
     */
    public static String getDate(long milliSeconds, Context mContext) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mma", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    private static String getDateFormatFromLocale(Context mContext) {
        // Casts Android's user-preferred short date format to SimpleDateFormat to read its
        // pattern, which getHeaderStartDate then formats with.
        return ((SimpleDateFormat) DateFormat.getDateFormat(mContext)).toLocalizedPattern();
    }

    /**
     * Every parse failure is swallowed and null is returned, so callers must check for null.
     */
    public static Date getDateFromDateString(String dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date d = null;
        try {
            d = sdf.parse(dateTime);
        } catch (Exception ignored) {
        }
        return d;
    }

    /**
     * Parses with a 12-hour hour field and no marker, then formats with the day/month pattern from
     * getDateMonthFormatWithoutYear, so the time part only has to parse and never reaches the
     * result. A parse failure gives an empty string.
     */
    public static String getDateMonth(String dateTime, Context mContext) {
        String formattedDate = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm", Locale.getDefault());
        Date d;
        try {
            d = sdf.parse(dateTime);
            formattedDate = new SimpleDateFormat(getDateMonthFormatWithoutYear(Locale.getDefault(), mContext), Locale.getDefault()).format(d);
        } catch (ParseException ignored) {
        }

        return formattedDate;
    }

    private static String getDateMonthFormatWithoutYear(Locale locale, Context mContext) {
        if (locale != null) {
            // The key combines language and country, such as "en_GB"; a miss or an empty value
            // falls back to DEFAULT_DATE_MONTH_FORMAT.
            String localeKey = locale.getLanguage() + "_" + locale.getCountry();
            String dateFormat = DATE_MONTH_FORMATS.get(localeKey);
            if (!TextUtils.isEmpty(dateFormat)) {
                return dateFormat;
            }
        }
        return DEFAULT_DATE_MONTH_FORMAT;
    }

    /**
     * Builds a duration or "Till …" label for two "yyyy-MM-dd HH:mm" strings, choosing the mode by
     * durationCalc. A mode not listed leaves the label empty, and a ParseException is recorded and
     * also gives an empty label.
     */
    public static String getEventDuration(String strStartDate, String strEndDate, String strHrs, boolean isCustom, String durationCalc, Context mContext) {
        String formattedDate;

        SimpleDateFormat sdf;
        Date startDate, endDate;
        long difference;

        String strDays;
        String strHour = "hr";
        String strMinute = "min";

        formattedDate = "";

        try {
            switch (durationCalc) {
                case "duration_hours":
                    sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    startDate = sdf.parse(strStartDate);
                    endDate = sdf.parse(strEndDate);
                    difference = endDate.getTime() - startDate.getTime();
                    // Equal times leave the label empty. Traces: 90 minutes gives hours 1 and
                    // remainder 30, so "1hr 30min"; 120 minutes gives "2hr"; 45 minutes gives
                    // "45min". An end before the start yields negative minutes, which take the
                    // minutes branch, as in "-30min".
                    if (difference != 0) {
                        long minutes = difference / 1000 / 60;
                        long hours = minutes / 60;
                        long remainingMinutes = minutes % 60;
                        if (minutes >= 60) {
                            formattedDate = remainingMinutes > 0 ? hours + strHour + " " + remainingMinutes + strMinute : hours + strHour;
                        } else {
                            formattedDate = minutes + strMinute;
                        }
                    }
                    break;
                case "duration_minutes":
                    sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    startDate = sdf.parse(strStartDate);
                    endDate = sdf.parse(strEndDate);
                    difference = endDate.getTime() - startDate.getTime();
                    if (difference != 0) {
                        // Whole minutes only, with no split into hours: 90 minutes gives "90min".
                        formattedDate = difference / 1000 / 60 + strMinute;
                    }
                    break;

                case "time":
                    sdf = new SimpleDateFormat("yyyy-MM-dd");
                    // Only the date parts (text before the last space) are compared, so whole
                    // calendar days decide whether the end date is named; Math.abs makes the order
                    // of the two dates irrelevant. A string with no space makes lastIndexOf return
                    // -1 and substring throw StringIndexOutOfBoundsException, which this catch
                    // does not handle.
                    startDate = sdf.parse(strStartDate.substring(0, strStartDate.lastIndexOf(" ")));
                    endDate = sdf.parse(strEndDate.substring(0, strEndDate.lastIndexOf(" ")));
                    difference = endDate.getTime() - startDate.getTime();
                    long days = Math.abs(TimeUnit.MILLISECONDS.toDays(difference));
                    if (days > 0) {
                        // An end on another day names that day: custom events use getDateMonth
                        // (day and month), others getStartDate (weekday, day and month) plus the
                        // strHrs suffix, and both add the end time converted for the device clock.
                        formattedDate = isCustom ? "Till " + getDateMonth(strEndDate, mContext) + ", " + convertScheduleTimeToCurrentDeviceTimeFormat(strEndDate.substring(strEndDate.lastIndexOf(" ") + 1), mContext) :
                                "Till " + getStartDate(strEndDate, mContext) + ", " + convertScheduleTimeToCurrentDeviceTimeFormat(strEndDate.substring(strEndDate.lastIndexOf(" ") + 1), mContext) + " " + strHrs;
                    } else {
                        // A same-day end shows only the end time, as "Till 5:30 PM", with strHrs
                        // appended when the event is not custom.
                        strDays = convertScheduleTimeToCurrentDeviceTimeFormat(strEndDate.substring(strEndDate.lastIndexOf(" ") + 1), mContext);
                        if (isCustom) {
                            formattedDate = "Till " + strDays;
                        } else {
                            formattedDate = "Till " + strDays + " " + strHrs;
                        }
                    }
                    break;
            }
        } catch (ParseException e) {
            FirebaseController.recordException(e);
        }
        return formattedDate;
    }

    /**
     * Reads month/day and writes the abbreviated month name followed by a two-digit day in the
     * default locale. Both parse and other failures are recorded and give an empty string.
     */
    private static String getFormattedDateForClassDetailPage(String dateTime) {
        String formattedDate = "";
        java.text.DateFormat originalFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
        java.text.DateFormat targetFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());

        Date parsedDate;
        try {
            parsedDate = originalFormat.parse(dateTime);
            formattedDate = targetFormat.format(parsedDate);
        } catch (ParseException e) {
            FirebaseController.recordException(e);
        } catch (Exception e) {
            FirebaseController.recordException(e);
        }
        return formattedDate;
    }

    /**
     * Returns the hour of a "yyyy-MM-dd HH:mm" string as two digits, counting digits with log10.
     * Hour 9 gives log10 0.95 plus 1, cast to 1, so "09"; hour 14 gives 2.15, cast to 2, so "14";
     * hour 0 gives log10 of negative infinity, which casts to a negative int, so "00".
     */
    public static String getFormattedStringForTimeFilter(String dateTime) {
        String formattedDate;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        Date date = null;
        try {
            date = sdf.parse(dateTime);
        } catch (ParseException e) {
            FirebaseController.recordException(e);
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int hourLength = (int) (Math.log10(hour) + 1);
        if (hourLength > 1) {
            formattedDate = hour + "";
        } else {
            formattedDate = "0" + hour + "";
        }
        return formattedDate;
    }

    /**
     * Adding one hour through Calendar wraps past midnight: 9:45 gives "10:00" and 23:15 gives
     * hour 0, so "00:00". Minutes are always replaced by ":00".
     */
    public static String getFormattedStringForTimeFilterAfterOneHour(String dateTime) {
        String formattedDate;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        Date date = null;
        try {
            date = sdf.parse(dateTime);
        } catch (ParseException e) {
            FirebaseController.recordException(e);
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.HOUR, 1);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int hourLength = (int) (Math.log10(hour) + 1);
        if (hourLength > 1) {
            formattedDate = hour + ":00";
        } else {
            formattedDate = "0" + hour + ":00";
        }
        return formattedDate;
    }

    /**
     * Same digit logic as getFormattedStringForTimeFilter with ":00" appended, so the time rounds
     * down to its full hour: 9:45 gives "09:00".
     */
    public static String getFormattedStringForTimeFilterStartTime(String dateTime) {
        String formattedDate;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        Date date = null;
        try {
            date = sdf.parse(dateTime);
        } catch (ParseException e) {
            FirebaseController.recordException(e);
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int hourLength = (int) (Math.log10(hour) + 1);
        if (hourLength > 1) {
            formattedDate = hour + ":00";
        } else {
            formattedDate = "0" + hour + ":00";
        }
        return formattedDate;
    }

    /**
     * Turns an ISO string such as "…T10:00:00+05:30" into "yyyy-MM-dd HH:mm" by replacing "T" with
     * a space and keeping the first 16 characters. Null or empty gives an empty string; a
     * non-empty string shorter than 16 characters makes substring throw.
     */
    public static String getFormattedDateStringWithTime(String dateTime) {
        if (dateTime != null && !dateTime.isEmpty()) {
            dateTime = dateTime.replace("T", " ").substring(0, 16);
        } else {
            dateTime = "";
        }

        return dateTime;
    }

    /**
     * Applies the same trimming, then parses. Null or empty input leaves an empty string, which
     * fails to parse, so null is returned; the substring call sits outside the try, so a short
     * non-empty string throws.
     */
    public static Date getFormattedDateWithTime(String dateTime) {
        String formattedDate = "";
        if (dateTime != null && !dateTime.isEmpty()) {
            formattedDate = dateTime.replace("T", " ").substring(0, 16);
        }

        java.text.DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date date = null;
        try {
            date = originalFormat.parse(formattedDate);
        } catch (Exception ignored) {
            // ignoring date parsing exception
        }
        return date;
    }

    public static String getHeaderStartDate(String dateTime, Context mContext) {
        String formattedDate = "";
        // The device's short date pattern from getDateFormatFromLocale is the output pattern; a
        // parse failure is recorded and gives an empty string.
        String dateString = getDateFormatFromLocale(mContext);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d;
        try {
            d = sdf.parse(dateTime);
            formattedDate = new SimpleDateFormat(dateString).format(d);
        } catch (ParseException e) {
            FirebaseController.recordException(e);
        }
        return formattedDate;
    }

    /**
     * Formats a date with the default locale's MEDIUM pattern minus its year; a null date gives an
     * empty string.
     */
    private static String getLocalizedDateWithoutYear(Date date) {
        String datePattern;
        SimpleDateFormat simpleDateFormat;
        String formattedDate = "";
        if (date != null) {
            java.text.DateFormat dateFormat = java.text.DateFormat.getDateInstance(
                    java.text.DateFormat.MEDIUM,
                    Locale.getDefault());
            datePattern = ((SimpleDateFormat) dateFormat).toPattern();

            // This expression removes all the following sub-patterns from the pattern string: "y",
            // "yy", "yyy", "yyyy", ", y", ". y", " y" and so on.
            datePattern = datePattern.replaceAll("\\W?[Yy]+\\W?", "");

            // Trace: an English MEDIUM pattern "MMM d, y" matches at " y", leaving "MMM d,";
            // callers then strip the comma. A pattern "d MMM y" becomes "d MMM".
            simpleDateFormat = new SimpleDateFormat(datePattern, Locale.getDefault());
            formattedDate = simpleDateFormat.format(date);
        }
        return formattedDate;
    }

    private static String getLongFormatWithoutYear(Locale locale, Context mContext) {
        if (locale != null) {
            // Same key scheme as getDateMonthFormatWithoutYear, but reading DAY_DATE_MONTH_FORMATS
            // with "EEE, dd/MM" as fallback.
            String localeKey = locale.getLanguage() + "_" + locale.getCountry();
            String dateFormat = DAY_DATE_MONTH_FORMATS.get(localeKey);
            if (!TextUtils.isEmpty(dateFormat)) {
                return dateFormat;
            }
        }
        return DEFAULT_DAY_DATE_MONTH_FORMAT;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" in the default locale and formats without the year; every comma is
     * then removed, so "MMM d," output loses its trailing comma. A parse failure is recorded and
     * gives an empty string.
     */
    public static String getMonthDateFormat(String dateTime) {
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String formattedDate = "";
        try {
            Date date = originalFormat.parse(dateTime);
            formattedDate = getLocalizedDateWithoutYear(date);
        } catch (ParseException e) {
            FirebaseController.recordException(e);
        }
        return formattedDate.replace(",", "");
    }

    /**
     * Today in the default time zone as "yyyy-MM-dd"; getNotificationStartDate gives the date one
     * month earlier in the same layout.
     */
    public static String getNotificationEndDate() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdfOut = new SimpleDateFormat("yyyy-MM-dd");
        return sdfOut.format(calendar.getTime());
    }

    /**
     * Like getDateMonth but with the weekday/day/month pattern from getLongFormatWithoutYear;
     * getEventDuration uses it for events that are not custom.
     */
    public static String getStartDate(String dateTime, Context mContext) {
        String formattedDate = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm", Locale.getDefault());
        Date d;
        try {
            d = sdf.parse(dateTime);
            formattedDate = new SimpleDateFormat(getLongFormatWithoutYear(Locale.getDefault(), mContext), Locale.getDefault()).format(d);
        } catch (ParseException ignored) {
        }
        return formattedDate;
    }

    private static String getSystemTimeFormat(Context mContext) {
        // The "12" and "24" strings are what getTimeString compares against.
        return DateFormat.is24HourFormat(mContext) ? "24" : "12";
    }

    /**
     * Expects [date as "yyyy-MM-dd", time as "HH:mm"]. The date is reordered to month/day, turned
     * into "MMM dd", reparsed and rendered without the year; the time is rendered for the device
     * clock with one leading zero removed, and the two join with " @ ". On any exception the value
     * built so far is returned, so a bad time still yields the date text alone.
     */
    public static String getTime(String[] strTimehours, Context mContext) {
        String strTime;
        String strDateTime = "";
        try {
            String[] strDates = strTimehours[0].split("-");
            String strDate = strDates[2];
            String strMonth = strDates[1];

            String timeunformatted = strTimehours[1];

            strDateTime = strMonth + "/" + strDate;
            strDateTime = getFormattedDateForClassDetailPage(strDateTime);

            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd", Locale.getDefault());
            java.util.Date date = null;
            try {
                date = sdf.parse(strDateTime);
            } catch (ParseException e) {
                FirebaseController.recordException(e);
            }
            strDateTime = getLocalizedDateWithoutYear(date).replace(",", "");
            Date dateFormat;
            SimpleDateFormat sdataformat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            dateFormat = sdataformat.parse(timeunformatted);

            SimpleDateFormat format;

            if (DateFormat.is24HourFormat(mContext)) {
                format = new SimpleDateFormat("HH:mm", Locale.getDefault());
                // Lowercase "am"/"pm", as some locales render the marker, is turned into AM and
                // PM.
                strTime = format.format(dateFormat).replace("am", "AM").replace("pm", "PM");
            } else {
                format = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                strTime = format.format(dateFormat).replace("am", "AM").replace("pm", "PM");
            }

            if (strTime.startsWith("0")) {
                strTime = strTime.substring(1);
            }
            strDateTime = strDateTime + " @ " + strTime;
        } catch (Exception e) {
            FirebaseController.recordException(e);
        }

        return strDateTime;
    }

    /**
     * Keeps only the time of a "yyyy-MM-dd HH:mm" string, rewritten as "H:mm" for
     * convertScheduleTimeToCurrentDeviceTimeFormat; on failure the input comes back unchanged.
     */
    public static String getTimeFromDateTimeString(String dateString, Context mContext) {
        String formattedTime = dateString;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date d;
        try {
            d = sdf.parse(dateString);
            String timeOnly = new SimpleDateFormat("H:mm").format(d);
            return convertScheduleTimeToCurrentDeviceTimeFormat(timeOnly, mContext);
        } catch (Exception e) {
            FirebaseController.recordException(e);
        }
        return formattedTime;

    }

    public static String getTimeOffset(String classStartDateTime) {
        String timeOffset = "";
        try {
            if (classStartDateTime != null && !classStartDateTime.isEmpty()) {
                // Expects an ISO string with seconds and offset, where the offset starts at
                // character 19. "…T10:00:00+05:30" gives "GMT+05:30". A shorter string throws, and
                // the empty default is returned.
                timeOffset = classStartDateTime.substring(19);
                timeOffset = "GMT" + timeOffset;
            }
        } catch (Exception e) {
            FirebaseController.recordException(e);
        }
        return timeOffset;
    }

    /**
     * Returns the time from date in required format.
     */
    public static String getTimeString(String date, Context mContext) {
        String strDisplayTime = "";
        if (date != null && !date.isEmpty()) {
            // Expects "date time" separated by a space, with the time as "HH:mm" or longer; only
            // hour and minute are used, so seconds are dropped. One leading zero is removed from
            // the hour before the clock rules below.
            String time = date.split(" ")[1];
            String[] hourMin = time.split(":");
            int hour = 0;
            String strHour = hourMin[0];
            String strMin = hourMin[1];
            if (strHour.startsWith("0")) {
                strHour = strHour.substring(1);
            }
            // The default time zone ID decides the branch: in "Europe/London" the hour is shown as
            // given even on a 12-hour device.
            String timeFormatWithLocalTimeZone = TimeZone.getDefault().getID();

            String strDateTime;
            // In 12-hour mode outside Europe/London, hours above 12 subtract 12 and get PM, except
            // 24, which becomes 12 AM. An hour of 12 gets PM, 0 becomes 12 AM, and 1 to 11 get
            // AM. Otherwise the hour is shown without a suffix.
            if (getSystemTimeFormat(mContext).equals("12")) {
                if (!"Europe/London".equals(timeFormatWithLocalTimeZone)) {
                    hour = Integer.parseInt(strHour);
                    String am_pm;
                    if (hour > 12) {
                        strHour = (hour - 12) + "";
                        if ((hour - 12) == 12) {
                            am_pm = " AM";
                        } else {
                            am_pm = " PM";
                        }

                    } else if (hour < 10) {
                        strHour = (hour == 0 ? 12 : hour) + "";
                        am_pm = " AM";
                    } else {
                        strHour = hour + "";
                        if (hour == 12) {
                            am_pm = " PM";
                        } else {
                            am_pm = " AM";
                        }
                    }


                    // Trace: "13:05" on a 12-hour device outside London gives strHour "1" and "
                    // PM", so "1:05 PM"; "08:15" gives "8:15 AM".
                    strDateTime = strHour + ":" + strMin;
                    strDisplayTime = strDateTime + am_pm;
                } else {
                    strDateTime = strHour + ":" + strMin;
                    strDisplayTime = strDateTime;
                }
            } else {
                strDateTime = strHour + ":" + strMin;
                strDisplayTime = strDateTime;
            }


        }
        return strDisplayTime;
    }

    /**
     * Returns the date one month before today.
     */
    public static String getNotificationStartDate() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdfOut = new SimpleDateFormat("yyyy-MM-dd");
        int monthInt = calendar.get(Calendar.MONTH);
        int yearInt = calendar.get(Calendar.YEAR);
        int calMonth;

        // January (index 0) wraps to December of the previous year. The day of month is kept, or
        // is the last day of that month when that month is shorter.
        int dayInt = calendar.get(Calendar.DAY_OF_MONTH);
        // Moving to day 1 before changing year and month stops a day such as 31 from overflowing
        // into the following month while the month is switched; the real day is restored after the
        // clamp.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        if (monthInt != 0) {
            calMonth = monthInt - 1;
        } else {
            calMonth = 11;
            yearInt = yearInt - 1;
        }
        calendar.set(Calendar.YEAR, yearInt);
        calendar.set(Calendar.MONTH, calMonth);
        // getActualMaximum is read for the new month, so day 31 in March becomes the last day of
        // February, 28 or 29.
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(dayInt, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return sdfOut.format(calendar.getTime());
    }

    public static boolean isFutureDate(Date pickedDate) {
        // True only for a time strictly after now; equal to now counts as not future.
        return pickedDate.getTime() > System.currentTimeMillis();
    }

    /**
     * Splits on spaces: with more than three parts the first two are joined with no separator,
     * otherwise the first part alone is returned. On a null input the exception is recorded and
     * null comes back, since strDate already holds the input.
     */
    public static String getDate(String date) {
        String strDate = "";
        try {
            strDate = date;
            String[] dateSplit = strDate.split(" ");
            if (dateSplit.length > 3) {/*date spans the first two parts*/
                strDate = dateSplit[0] + dateSplit[1];
            } else {
                strDate = dateSplit[0];
            }
        } catch (Exception e) {
            FirebaseController.recordException(e);
        }
        return strDate;
    }

    public static String getTime(String date, Context mContext) {
        String strTime = "";
        try {
            // Time parts are chosen by part count: more than three takes parts 2 and 3, three
            // takes parts 1 and 2, and two takes part 1 alone, which lacks the marker "hh:mm a"
            // needs, so parsing fails and an empty string is returned.
            String[] dateSplit = date.split(" ");
            String strDate = "";
            if (dateSplit.length > 3) {/*time and am/pm are the third and fourth parts*/
                strDate = dateSplit[2] + " " + dateSplit[3];
            } else {
                strDate = dateSplit[1];
                if (dateSplit.length > 2) {/*time followed by am/pm*/
                    strDate = dateSplit[1] + " " + dateSplit[2];
                }
            }
            Date dateFormat;
            SimpleDateFormat sdataformat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            dateFormat = sdataformat.parse(strDate);

            SimpleDateFormat format;

            String finalTime;
            if (DateFormat.is24HourFormat(mContext)) {
                format = new SimpleDateFormat("HH:mm", Locale.getDefault());
                finalTime = format.format(dateFormat).replace("am", "AM").replace("pm", "PM");
            } else {
                format = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                finalTime = format.format(dateFormat).replace("am", "AM").replace("pm", "PM");
            }
            // One leading zero is removed, so "09:30 AM" becomes "9:30 AM" and 24-hour "08:00"
            // becomes "8:00".
            if (finalTime.startsWith("0")) {
                finalTime = finalTime.substring(1);
            }
            strTime = finalTime;
        } catch (Exception e) {
            FirebaseController.recordException(e);
        }
        return strTime;
    }
}
