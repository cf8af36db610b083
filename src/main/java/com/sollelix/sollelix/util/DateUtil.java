/*
 * Formats and parses dates for display. It offers fixed-pattern formatting through commons-lang
 * DateFormatUtils, parsing and building millisecond timestamps wrapped in text, a calendar-day
 * comparison, and a localized "time ago" phrase whose unit words come from the app's string
 * resources. The pattern fields are public and mutable, so each format call uses whatever they
 * hold at that moment.
 */
package com.sollelix.sollelix.util;

import com.sollelix.sollelix.SolleLixApplication;
import com.scr.dating.R;

import java.util.Calendar;
import java.util.Date;

public class DateUtil {
	public static String dateTimePattern = "yyyy-MM-dd HH:mm";
	public static String timePattern = "HH:mm";
	public static String chineseDateTimePattern = "MM月 dd日 HH:mm";
	public static String datePattern = "yyyy-MM-dd";
	public static String monthDayPattern = "MM-dd";

	public static String padTwoDigits(long time) {
		// Values below 10 get one leading zero, so 5 gives "05" and 12 gives "12".
		if (time < 10) {
			return "0" + time;
		} else {
			return "" + time;
		}
	}

	/**
	 * 
	 * @param date
	 * @return “yyyy-MM-dd”
	 */
	public static String formatDate(Date date) {
		return org.apache.commons.lang3.time.DateFormatUtils.format(date, datePattern);
	}

	/**
	 * 
	 * @param ajaxJsonDate
	 *            “/Date(number)/”
	 */
	public static Date parseDate(String ajaxJsonDate) {
		// Skips the six characters before the digits and the last two: "/Date(1500)/" has length
		// 12, so substring(6, 10) is "1500". Input shorter than eight characters throws, and
		// non-digits make parseLong throw.
		ajaxJsonDate = ajaxJsonDate.substring("Date(".length() + 1,
				ajaxJsonDate.length() - 2);
		return new Date(Long.parseLong(ajaxJsonDate));
	}

	public static boolean isSameDay(Date d1, Date d2) {
		// Both calendars use the default time zone, so two instants can share a day in one zone
		// and not in another.
		Calendar c1 = Calendar.getInstance();
		c1.setTime(d1);
		Calendar c2 = Calendar.getInstance();
		c2.setTime(d2);

		return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
				&& c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
				&& c1.get(Calendar.DAY_OF_MONTH) == c2
						.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * @param date
	 * @return "MM-dd"
	 */
	public static String formatMonthDay(Date date) {
		return org.apache.commons.lang3.time.DateFormatUtils.format(date, monthDayPattern);
	}

	public static String timeAgo(Date date, Date now) {
		String str = "";

		long diff = now.getTime() - date.getTime();
		// Splits the gap into whole days, then the hours, minutes and seconds left over;
		// 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second. Only the largest nonzero unit
		// is printed, so that case reads 1, the singular day word, then the ago word.
		long days = diff / (1000 * 60 * 60 * 24);
		long hours = (diff / (1000 * 60 * 60)) - (days * 24);
		long minutes = (diff / (1000 * 60)) - (days * 24 * 60) - (hours * 60);
		long seconds = (diff / 1000) - (days * 24 * 60 * 60) - (hours * 60 * 60) - (minutes * 60);

		if (days > 0) {
			if (days > 1) {
				str += days
						+ " "
						+ SolleLixApplication.getAppContext().getResources()
								.getString(R.string.days);
			} else {
				str += days
						+ " "
						+ SolleLixApplication.getAppContext().getResources()
								.getString(R.string.day);
			}

		} else if (hours > 0) {
			if (hours > 1) {
				str += hours
						+ " "
						+ SolleLixApplication.getAppContext().getResources()
								.getString(R.string.hours) + " ";
			} else {
				str += hours
						+ " "
						+ SolleLixApplication.getAppContext().getResources()
								.getString(R.string.hour) + " ";
			}

		} else if (minutes > 0) {

			if (minutes > 1) {
				str += minutes
						+ " "
						+ SolleLixApplication.getAppContext().getResources()
								.getString(R.string.minites) + " ";
			} else {
				str += minutes
						+ " "
						+ SolleLixApplication.getAppContext().getResources()
								.getString(R.string.minite) + " ";
			}

		} else if (seconds > 1) {
			// Reached for any gap under a minute, including a negative one when date is after now;
			// above 1 second the plural word is used, while 1, 0 and negative counts take the
			// singular below.
			str += seconds
					+ " "
					+ SolleLixApplication.getAppContext().getResources()
							.getString(R.string.seconds) + " ";
		} else {
			str += seconds
					+ " "
					+ SolleLixApplication.getAppContext().getResources()
							.getString(R.string.second) + " ";
		}

		str += " "
				+ SolleLixApplication.getAppContext().getResources()
						.getString(R.string.ago);

		return str;
	}

	/**
	 * @param date
	 * @return "yyyy-MM-dd HH:mm"
	 */
	public static String formatDateTime(Date date) {
		return org.apache.commons.lang3.time.DateFormatUtils.format(date, dateTimePattern);
	}

	/**
	 * @param date
	 * @return "HH:mm"
	 */
	public static String formatTime(Date date) {
		return org.apache.commons.lang3.time.DateFormatUtils.format(date, timePattern);
	}

	/**
	 * @param date
	 * @return "MM月 dd日 HH:mm"
	 */
	public static String formatChineseDateTime(Date date) {
		return org.apache.commons.lang3.time.DateFormatUtils.format(date, chineseDateTimePattern);
	}

	/**
	 * 
	 * @param d
	 * @return "ADate(millis)A", using the current time when d is null
	 */
	public static String toTimestampString(Date d) {
		if (d != null)
			return "ADate(" + String.valueOf(d.getTime()) + ")A";
		else
			return "ADate(" + String.valueOf(new Date().getTime()) + ")A";
	}
}
