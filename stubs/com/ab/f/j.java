// Replacement for the AndBase utility library: a small working class written from this app's callers, not the library's code.
package com.ab.f;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers (AndBase date utility, customised, obfuscated name). Local time zone throughout.
 */
public class j {

	private static final String[] WEEK_DAYS = { "星期日", "星期一", "星期二",
			"星期三", "星期四", "星期五", "星期六" };

	/** Current clock time, "HH:mm". */
	public static String a() {
		return c("HH:mm");
	}

	/** Formats epoch milliseconds with the pattern. */
	public static String a(long ms, String format) {
		return new SimpleDateFormat(format).format(new Date(ms));
	}

	/** Parses "yyyy-MM-dd HH:mm:ss" to epoch milliseconds (0 when it cannot be parsed). */
	public static long a(String str) {
		return b(str, "yyyy-MM-dd HH:mm:ss");
	}

	/** The calendar's date as "yyyy-MM-dd". */
	public static String a(Calendar calendar) {
		return a(calendar.getTimeInMillis(), "yyyy-MM-dd");
	}

	/** Parses str with the pattern to epoch milliseconds (0 when it cannot be parsed). */
	public static long b(String str, String format) {
		try {
			return new SimpleDateFormat(format).parse(str).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/** Now as "yyyy-MM-dd HH:mm". */
	public static String b() {
		return c("yyyy-MM-dd HH:mm");
	}

	/** Now, formatted with the pattern. */
	public static String c(String format) {
		return a(System.currentTimeMillis(), format);
	}

	/** Today plus days as "yyyy-MM-dd". */
	public static String c(int days) {
		return e(d(days), "yyyy-MM-dd");
	}

	/** The date days from today (same time of day). */
	public static Date d(int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return calendar.getTime();
	}

	/** Formats the date with the pattern. */
	public static String e(Date date, String format) {
		return new SimpleDateFormat(format).format(date);
	}

	/** Today's weekday text, e.g. "星期三". */
	public static String f() {
		return WEEK_DAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
	}

	/** Today plus days as "yyyy-MM-dd". */
	public static String f(int days) {
		return c(days);
	}

	/** Weekday text of the date parsed with the pattern. */
	public static String g(String date, String format) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(b(date, format));
		return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/**
	 * Whole days from today to the day of the "yyyy-MM-dd HH:mm:ss" argument: 0 today, positive in
	 * the future, negative in the past.
	 */
	public static int h(String str) {
		Calendar day = Calendar.getInstance();
		day.setTimeInMillis(a(str));
		Calendar today = Calendar.getInstance();
		clearTime(day);
		clearTime(today);
		return (int) Math.round((day.getTimeInMillis() - today.getTimeInMillis())
				/ (24d * 60 * 60 * 1000));
	}

	private static void clearTime(Calendar calendar) {
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}

	/** Today's day of month. */
	public static int k() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	/** Today's month, 1-12. */
	public static int l() {
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	/** Today's year. */
	public static int m() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/** Today's date text, "MM月dd日". */
	public static String n() {
		return c("MM月dd日");
	}
}
