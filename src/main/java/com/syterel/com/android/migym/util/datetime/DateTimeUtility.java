/*
 * Tries each API pattern in turn with a fresh US-locale SimpleDateFormat and returns the first
 * successful parse as epoch milliseconds, with 0 for empty or unreadable input.
 */
package com.syterel.com.android.migym.util.datetime;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Converts the date-time strings of API responses to epoch milliseconds.
 */
public class DateTimeUtility {

    /**
     * Tried in this order, so a string with an offset ("2024-05-01T18:00:00Z",
     * "2024-05-01T18:00:00+02:00") keeps its offset, and the forms without one are read in the
     * device's time zone.
     */
    private static final String[] API_DATE_TIME_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd"
    };

    private DateTimeUtility() {
    }

    /**
     * @param dateTime date-time string of an API response
     * @return milliseconds since the epoch, or 0 when the string is empty or in none of the API
     * formats
     */
    public static long getMillisecondsFromDateTimeString(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return 0;
        }
        for (String format : API_DATE_TIME_FORMATS) {
            try {
                // parse accepts a leading match and ignores the rest, so longer patterns must come
                // first; "yyyy-MM-dd" tried first would read a full date-time as midnight.
                // Locale.US keeps parsing independent of the device language.
                return new SimpleDateFormat(format, Locale.US).parse(dateTime).getTime();
            } catch (ParseException e) {
                // not this format, try the next one
            }
        }
        return 0;
    }
}
