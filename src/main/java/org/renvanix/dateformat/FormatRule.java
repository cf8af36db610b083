package org.renvanix.dateformat;

import java.util.Calendar;

/**
 * One piece of a date pattern: writes its part of the calendar into the buffer.
 */
interface FormatRule {
    /**
     * The most characters appendTo can write, used to size the output.
     */
    int getMaxLength();

    /**
     * Must write no more than getMaxLength characters, or output sized from those maxima has to
     * grow.
     */
    void appendTo(StringBuffer buffer, Calendar calendar);
}
