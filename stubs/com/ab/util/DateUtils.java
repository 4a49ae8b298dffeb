// Replacement for the AndBase utility library: a small working class written from this app's callers, not the library's code.
package com.ab.util;

import com.ab.f.j;

/**
 * Date helpers under their plain names; the same as com.ab.f.j.
 */
public class DateUtils {

	/** Now, formatted with the pattern. */
	public static String getCurrentDate(String format) {
		return j.c(format);
	}

	/** Now as "yyyy-MM-dd HH:mm". */
	public static String getCurrentTime() {
		return j.b();
	}

	/** Parses "yyyy-MM-dd HH:mm:ss" to epoch milliseconds. */
	public static long toMillis(String str) {
		return j.a(str);
	}
}
