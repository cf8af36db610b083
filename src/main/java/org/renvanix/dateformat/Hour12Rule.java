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
        // Field 10 is HOUR, 0 to 11.
        int hour = calendar.get(10);
        if(hour == 0) {
            // Midnight and noon print as 12 rather than 0 on a GregorianCalendar.
            hour = calendar.getLeastMaximum(10) + 1;
        }

        this.inner.appendInt(buffer, hour);
    }
}
