package org.renvanix.dateformat;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class HourRulesTest {
    private static String format(FormatRule rule, int hourOfDay) {
        Calendar calendar = new GregorianCalendar(2024, Calendar.MARCH, 5, hourOfDay, 0);
        StringBuffer buffer = new StringBuffer();
        rule.appendTo(buffer, calendar);
        return buffer.toString();
    }

    @Test
    public void hoursAtMidnightAndNoon() {
        Hour12Rule hour12 = new Hour12Rule(MonthRule.instance);
        Hour24Rule hour24 = new Hour24Rule(MonthRule.instance);
        assertEquals("12", format(hour12, 0));
        assertEquals("12", format(hour12, 12));
        assertEquals("24", format(hour24, 0));
        assertEquals("12", format(hour24, 12));
        assertEquals("07", format(hour12, 19));
    }
}
