/*
 * Prints the month as exactly two digits; one shared instance serves all callers.
 */
package org.renvanix.dateformat;

import java.util.Calendar;

class MonthRule implements NumberFormatRule {
    static final MonthRule instance = new MonthRule();

    @Override
    public int getMaxLength() {
        return 2;
    }

    @Override
    public final void appendInt(StringBuffer buffer, int value) {
        // 48 is the character '0'. For example, 7 gives "07" and 12 gives "12". The value must be
        // from 0 to 99.
        buffer.append((char)(48 + value / 10));
        buffer.append((char)(48 + value % 10));
    }

    @Override
    public void appendTo(StringBuffer buffer, Calendar calendar) {
        // MONTH is zero-based; January prints "01".
        this.appendInt(buffer, calendar.get(Calendar.MONTH) + 1);
    }
}
