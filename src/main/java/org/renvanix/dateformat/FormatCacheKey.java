/*
 * Hash key combining time zone, style, daylight flag and locale. Two keys built from the same
 * inputs are equal and hash alike, so the key can look up values in a hash map.
 */
package org.renvanix.dateformat;

import java.util.Locale;
import java.util.TimeZone;

class FormatCacheKey {
    private final TimeZone timeZone;
    private final int style;
    private final Locale locale;

    FormatCacheKey(TimeZone timeZone, boolean daylight, int style, Locale locale) {
        this.timeZone = timeZone;
        // the daylight flag is kept in the sign bit of the style
        if(daylight) {
            // For example, style 1 with daylight becomes 0x80000001, so it never equals the plain
            // style 1 key.
            this.style = Integer.MIN_VALUE | style;
        } else {
            this.style = style;
        }

        this.locale = locale;
    }

    @Override
    public boolean equals(Object other) {
        boolean result = true;
        if(this == other) {
            result = true;
        } else if(other instanceof FormatCacheKey) {
            FormatCacheKey key = (FormatCacheKey)other;
            // A null zone or locale in this key throws NullPointerException here.
            if(!this.timeZone.equals(key.timeZone) || this.style != key.style || !this.locale.equals(key.locale)) {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal keys always produce equal hashes.
        return (this.style * 31 + this.locale.hashCode()) * 31 + this.timeZone.hashCode();
    }
}
