package org.renvanix.dateformat;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Prints the display name of the calendar's time zone, choosing the daylight or standard form from
 * the calendar's current DST offset.
 */
class TimeZoneNameRule implements FormatRule {
    private final Locale locale;
    private final int style;
    private final String standardName;
    private final String daylightName;

    TimeZoneNameRule(TimeZone zone, Locale locale, int style) {
        this.locale = locale;
        this.style = style;
        // Both names are computed once for the constructor's zone, and they are used only to
        // report the maximum length.
        this.standardName = DateFormatter.getTimeZoneDisplay(zone, false, style, locale);
        this.daylightName = DateFormatter.getTimeZoneDisplay(zone, true, style, locale);
    }

    @Override
    public int getMaxLength() {
        return Math.max(this.standardName.length(), this.daylightName.length());
    }

    @Override
    public void appendTo(StringBuffer buffer, Calendar calendar) {
        // The name comes from the calendar's own zone, which can differ from the zone given to the
        // constructor.
        TimeZone timeZone = calendar.getTimeZone();
        // The daylight name is used only when the zone observes DST and
        // the DST offset is nonzero.
        if(timeZone.useDaylightTime() && calendar.get(Calendar.DST_OFFSET) != 0) {
            buffer.append(DateFormatter.getTimeZoneDisplay(timeZone, true, this.style, this.locale));
        } else {
            buffer.append(DateFormatter.getTimeZoneDisplay(timeZone, false, this.style, this.locale));
        }

    }
}
