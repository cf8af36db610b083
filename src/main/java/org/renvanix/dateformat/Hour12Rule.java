/*
 * Prints the 12-hour clock hour through an inner number rule, which also supplies the length and
 * digit formatting.
 */
package org.renvanix.dateformat;

import java.util.Calendar;

class Hour12Rule implements NumberFormatRule {
    private final NumberFormatRule inner;

    Hour12Rule(NumberFormatRule inner) {
        this.inner = inner;
    }

    @Override
    public int getMaxLength() {
        return this.inner.getMaxLength();
    }

    @Override
    public void appendInt(StringBuffer buffer, int value) {
        this.inner.appendInt(buffer, value);
    }

    @Override
    public void appendTo(StringBuffer buffer, Calendar calendar) {
        // HOUR runs from 0 to 11.
        int hour = calendar.get(Calendar.HOUR);
        // For a Gregorian calendar the least maximum of HOUR is 11, so midnight and noon print 12,
        // giving hours 1 to 12.
        if(hour == 0) {
            hour = calendar.getLeastMaximum(Calendar.HOUR) + 1;
        }

        this.inner.appendInt(buffer, hour);
    }
}
