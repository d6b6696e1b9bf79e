/*
 * Holds one read-only map from a language_COUNTRY key to a SimpleDateFormat pattern of short
 * weekday, day and month, filled once when the class loads; it uses the same keys as
 * DateMonthFormatUtil.
 */
package com.syterel.com.android.migym.util.datetime;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Short weekday with the numeric day and month, without the year, in each locale's own order and
 * separators, for SimpleDateFormat. Keys are language_COUNTRY as built from a Locale, e.g.
 * "en_GB". DateTimeUtil falls back to "EEE, dd/MM" for locales not listed.
 */
public class DayDateMonthFormatUtil {

    /**
     * Missing keys return null from get, and later put calls throw UnsupportedOperationException
     * because of the wrapping below.
     */
    public static final Map<String, String> formats;

    static {
        Map<String, String> map = new HashMap<>();
        // Month first
        map.put("en_US", "EEE, MM/dd");
        map.put("es_US", "EEE, MM/dd");
        map.put("en_CA", "EEE, MM-dd");
        map.put("fr_CA", "EEE MM-dd");
        // EEE is the weekday abbreviation in the formatter's locale; here it follows the date in
        // brackets, so a Tuesday that is day 5 of month 3 reads "03/05 (Tue)" in an English
        // formatter.
        map.put("ja_JP", "MM/dd (EEE)");
        map.put("zh_CN", "MM/dd EEE");
        map.put("zh_TW", "MM/dd EEE");
        map.put("ko_KR", "MM. dd. (EEE)");
        // Day first, slash
        map.put("en_GB", "EEE, dd/MM");
        map.put("en_IE", "EEE, dd/MM");
        map.put("en_AU", "EEE, dd/MM");
        map.put("en_NZ", "EEE, dd/MM");
        map.put("en_IN", "EEE, dd/MM");
        map.put("en_ZA", "EEE, dd/MM");
        map.put("fr_FR", "EEE dd/MM");
        map.put("fr_BE", "EEE dd/MM");
        map.put("nl_BE", "EEE dd/MM");
        map.put("es_ES", "EEE, dd/MM");
        map.put("es_MX", "EEE, dd/MM");
        map.put("it_IT", "EEE dd/MM");
        map.put("pt_BR", "EEE, dd/MM");
        map.put("pt_PT", "EEE, dd/MM");
        map.put("el_GR", "EEE, dd/MM");
        map.put("sv_SE", "EEE d/M");
        // Day first, dot or dash
        map.put("de_DE", "EEE, dd.MM.");
        map.put("de_AT", "EEE, dd.MM.");
        map.put("de_CH", "EEE, dd.MM.");
        map.put("fr_CH", "EEE dd.MM.");
        map.put("nb_NO", "EEE dd.MM.");
        map.put("da_DK", "EEE dd.MM");
        map.put("fi_FI", "EEE d.M.");
        map.put("pl_PL", "EEE, dd.MM");
        map.put("ru_RU", "EEE, dd.MM");
        // Turkish places the weekday last, unlike the other day-first entries.
        map.put("tr_TR", "dd.MM EEE");
        map.put("nl_NL", "EEE dd-MM");
        formats = Collections.unmodifiableMap(map);
    }
}
