/*
 * Formats epoch-millisecond timestamps into display strings. createPrettyValueFromHammertime shows
 * a time of day for timestamps at most 24 hours old and a date otherwise, and createSentAtText
 * puts that choice into a string resource. The date and time formatters build a fresh
 * SimpleDateFormat in the US locale on each call, using the device's default time zone, while
 * toTimeString uses the system's long time format.
 */
package com.weldero.app.util;

import android.content.Context;

import com.weldero.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {

	private static final int HOURS = 24;
	private static final int MINUTES = 60;
	private static final int SECONDS = 60;

	public final static String PRETTY_DATE_FORMAT = "MM/dd/yy";
	public final static String PRETTY_TIME_FORMAT = "hh:mm a";

	/**
	 * The resource string needs one specifier that takes the pretty value, for example "03:15 PM"
	 * for a message sent an hour ago.
	 */
	public static String createSentAtText(Context context, Long hammerTime) {
		String hammerTimeString = createPrettyValueFromHammertime(hammerTime);
		String textFormat = context.getText(R.string.message_row_sent_at)
				.toString();
		return String.format(textFormat, hammerTimeString);
	}
	
	/**
	 * Uses the system's time format.
	 */
	public static String toTimeString(Long millis) {
		return millis == null ? null : SimpleDateFormat.getTimeInstance(SimpleDateFormat.LONG).format(new Date(millis));
	}
	
	/**
	 * A null hammerTime throws NullPointerException when it is unboxed for isWithin24Hours, so
	 * callers must pass a value.
	 */
	public static String createPrettyValueFromHammertime(Long hammerTime) {
		if (isWithin24Hours(hammerTime)) {
			return createPrettyTimeFromHammertime(hammerTime);
		} else {
			return createPrettyDateFromHammertime(hammerTime);
		}
	}
	
	public static String createPrettyDateTimeFromHammertime(Long hammerTime) {
		return new StringBuilder()
				.append(createPrettyDateFromHammertime(hammerTime))
				.append(", ")
				.append(createPrettyTimeFromHammertime(hammerTime))
				.toString();
	}

	public static String createPrettyDateFromHammertime(Long hammerTime) {
		return createPrettyDateFromHammertime(hammerTime, PRETTY_DATE_FORMAT);
	}

	public static String createPrettyDateFromHammertime(Long hammerTime, String dateFormat) {
		// Locale.US fixes the digits and the "a" marker as AM or PM whatever the device locale is,
		// while the time zone still follows the device.
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
		String date = sdf.format(new Date(hammerTime));
		
		return date;
	}

	public static String createPrettyTimeFromHammertime(Long hammerTime) {
		return createPrettyTimeFromHammertime(hammerTime, PRETTY_TIME_FORMAT);
	}

	public static String createPrettyTimeFromHammertime(Long hammerTime, String timeFormat) {
		SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, Locale.US);
		String time = sdf.format(new Date(hammerTime));
		
		return time;
	}
	
	public static String createPrettyDateTimeFromHammertime(Long hammerTime, String dateFormat, String timeFormat) {
		return new StringBuilder()
		.append(createPrettyDateFromHammertime(hammerTime, dateFormat))
		.append(", ")
		.append(createPrettyTimeFromHammertime(hammerTime, timeFormat))
		.toString();
	}

	private static boolean isWithin24Hours(long hammerTime) {
		// Example: a timestamp 23 hours old gives a delta of 82,800,000, so a time is shown, and
		// one 25 hours old shows a date.
		long now = System.currentTimeMillis();
		long delta = now - hammerTime;
		// The comparison uses milliseconds. 86,400,000 ms counts as within, and anything later
		// does not. Future times give a negative delta and count as within.
		return (delta <= HOURS * MINUTES * SECONDS * 1000);
	}
	
}
