/*
 * Prints the calendar's combined zone and DST offset as a sign, two-digit hours and two-digit
 * minutes, with an optional colon. Two shared instances cover both forms.
 */
package org.renvanix.dateformat;

import java.util.Calendar;

class TimeZoneOffsetRule implements FormatRule {
    static final TimeZoneOffsetRule withColon = new TimeZoneOffsetRule(true);
    static final TimeZoneOffsetRule withoutColon = new TimeZoneOffsetRule(false);
    final boolean includeColon;

    TimeZoneOffsetRule(boolean includeColon) {
        this.includeColon = includeColon;
    }

    @Override
    public int getMaxLength() {
        return 5;
    }

    @Override
    public void appendTo(StringBuffer buffer, Calendar calendar) {
        // The zone and DST offsets are in milliseconds. Example: -19800000
        // gives "-05:30", or "-0530" without the colon.
        int offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        if(offset < 0) {
            buffer.append('-');
            offset = -offset;
        } else {
            buffer.append('+');
        }

        // Hours are printed as exactly two digits, so offsets of 100 hours or more cannot be
        // shown; any leftover seconds are dropped.
        int hours = offset / 3600000;
        buffer.append((char)(48 + hours / 10));
        buffer.append((char)(48 + hours % 10));
        if(this.includeColon) {
            buffer.append(':');
        }

        // For example, an offset of 19800000 gives 330 total minutes; subtracting 60 times 5 hours
        // leaves 30.
        int minutes = offset / 60000 - 60 * hours;
        buffer.append((char)(48 + minutes / 10));
        buffer.append((char)(48 + minutes % 10));
    }
}
