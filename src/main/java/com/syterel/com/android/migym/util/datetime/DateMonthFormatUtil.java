/*
 * Holds one read-only map from a language_COUNTRY key to a SimpleDateFormat pattern of day and
 * month, filled once when the class loads.
 */
package com.syterel.com.android.migym.util.datetime;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Numeric day and month patterns without the year, in each locale's own order and separator, for
 * SimpleDateFormat. Keys are language_COUNTRY as built from a Locale, e.g. "en_GB". DateTimeUtil
 * falls back to "dd/MM" for locales not listed.
 */
public class DateMonthFormatUtil {

    /**
     * A key that is not listed returns null from get, which is the case the caller's fallback
     * covers.
     */
    public static final Map<String, String> formats;

    static {
        Map<String, String> map = new HashMap<>();
        // Month first
        map.put("en_US", "MM/dd");
        map.put("es_US", "MM/dd");
        map.put("en_CA", "MM-dd");
        map.put("fr_CA", "MM-dd");
        map.put("ja_JP", "MM/dd");
        map.put("zh_CN", "MM/dd");
        map.put("zh_TW", "MM/dd");
        // For day 5 of month 3 this gives "03. 05.", where "MM/dd" gives "03/05".
        map.put("ko_KR", "MM. dd.");
        // Day first, slash
        map.put("en_GB", "dd/MM");
        map.put("en_IE", "dd/MM");
        map.put("en_AU", "dd/MM");
        map.put("en_NZ", "dd/MM");
        map.put("en_IN", "dd/MM");
        map.put("en_ZA", "dd/MM");
        map.put("fr_FR", "dd/MM");
        map.put("fr_BE", "dd/MM");
        map.put("nl_BE", "dd/MM");
        map.put("es_ES", "dd/MM");
        map.put("es_MX", "dd/MM");
        map.put("it_IT", "dd/MM");
        map.put("pt_BR", "dd/MM");
        map.put("pt_PT", "dd/MM");
        map.put("el_GR", "dd/MM");
        // Single letters drop the zero padding: day 5 of month 3 gives "5/3", where "dd/MM" gives
        // "05/03".
        map.put("sv_SE", "d/M");
        // Day first, dot or dash
        map.put("de_DE", "dd.MM.");
        map.put("de_AT", "dd.MM.");
        map.put("de_CH", "dd.MM.");
        map.put("fr_CH", "dd.MM.");
        map.put("nb_NO", "dd.MM.");
        map.put("da_DK", "dd.MM");
        map.put("fi_FI", "d.M.");
        map.put("pl_PL", "dd.MM");
        map.put("ru_RU", "dd.MM");
        map.put("tr_TR", "dd.MM");
        map.put("nl_NL", "dd-MM");
        // Wrapping makes later put calls throw UnsupportedOperationException, so the shared map
        // cannot change after loading.
        formats = Collections.unmodifiableMap(map);
    }
}
