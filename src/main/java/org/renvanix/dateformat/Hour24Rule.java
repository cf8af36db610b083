/*
 * Prints the 24-hour clock hour through an inner number rule, which also supplies the length and
 * digit formatting.
 */
package org.renvanix.dateformat;

import java.util.Calendar;

class Hour24Rule implements NumberFormatRule {
    private final NumberFormatRule inner;

    Hour24Rule(NumberFormatRule inner) {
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
        // HOUR_OF_DAY runs from 0 to 23.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // For a Gregorian calendar the maximum of HOUR_OF_DAY is 23, so midnight prints 24, giving
        // hours 1 to 24.
        if(hour == 0) {
            hour = calendar.getMaximum(Calendar.HOUR_OF_DAY) + 1;
        }

        this.inner.appendInt(buffer, hour);
    }
}
