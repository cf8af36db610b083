package org.renvanix.dateformat;

import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

class DateFormatter {
    /**
     * Time zone display names, looked up once per zone, daylight flag, style and locale.
     */
    private static final Map timeZoneDisplayCache = new ConcurrentHashMap();

    static String getTimeZoneDisplay(TimeZone zone, boolean daylight, int style, Locale locale) {
        // Lookups rely on FormatCacheKey being equal for equal zone, flag, style and locale;
        // entries are never removed.
        FormatCacheKey key = new FormatCacheKey(zone, daylight, style, locale);
        String name = (String) timeZoneDisplayCache.get(key);
        // Two threads missing at once both compute the name, and the later put overwrites with a
        // name from the same inputs.
        if (name == null) {
            name = zone.getDisplayName(daylight, style, locale);
            timeZoneDisplayCache.put(key, name);
        }
        return name;
    }
}
