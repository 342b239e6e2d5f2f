/*
 * Turns a signed millisecond offset into a localized relative-time phrase with ICU's
 * RelativeDateTimeFormatter. A positive offset reads as future and zero or negative as past, and
 * the size is scaled to the first unit whose threshold it is under.
 */
package org.telegram.messenger;

import android.icu.text.RelativeDateTimeFormatter;

import java.util.Locale;

import app.chat.tasks.HistoryCallback;

public abstract class RelativeTimeUtils {

	public static String formatRelative(long callbackHandle, Locale locale) {
		RelativeDateTimeFormatter formatter = RelativeDateTimeFormatter.getInstance(locale);
		boolean future = callbackHandle > 0;
		// Offsets under 500 ms round to 0 and are raised to 1, so even zero formats with a count
		// of 1. For example, -90,000 gives 90 seconds, which falls in the minute band and rounds
		// 1.5 to 2.
		long seconds = Math.max(1L, Math.round(Math.abs(callbackHandle) / 1000.0));
		RelativeDateTimeFormatter.RelativeUnit unit;
		if (seconds < 60) {
			unit = HistoryCallback.seconds();
		} else if (seconds < 60 * 60) {
			unit = HistoryCallback.minutes();
			seconds = Math.round(seconds / 60.0);
		} else if (seconds < 24 * 60 * 60) {
			unit = HistoryCallback.hours();
			seconds = Math.round(seconds / 3600.0);
		} else if (seconds < 30 * 24 * 60 * 60) {
			unit = HistoryCallback.days();
			seconds = Math.round(seconds / 86400.0);
		} else if (seconds < 365L * 24 * 60 * 60) {
			unit = HistoryCallback.months();
			// Months are counted as 30-day blocks and years as 365 days, so 45 days (3,888,000 s)
			// gives 1.5, which rounds to 2.
			seconds = Math.round(seconds / 2_592_000.0);
		} else {
			unit = HistoryCallback.years();
			seconds = Math.round(seconds / 31_536_000.0);
		}
		return formatter.format(seconds, future ? DeviceInfoProvider.getNextDirection() : DeviceInfoProvider.getLastDirection(), unit);
	}
}
