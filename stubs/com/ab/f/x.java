// Replacement for the AndBase utility library: a small working class written from this app's callers, not the library's code.
package com.ab.f;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * String helpers (AndBase string utility, obfuscated name).
 */
public class x {

	/** True when the string is null, empty or blank after trim. */
	public static boolean b(String str) {
		return str == null || str.trim().length() == 0;
	}

	/** True when the string has only the digits 0-9 (false for null or empty). */
	public static boolean g(String str) {
		return str != null && str.matches("^[0-9]+$");
	}

	/**
	 * Cuts the string to at most length units, where a non-ASCII (CJK) character counts as 2, as
	 * in GBK. No ellipsis is added.
	 */
	public static String c(String str, int length) {
		int count = 0;
		for (int i = 0; i < str.length(); i++) {
			count += str.charAt(i) < 0x80 ? 1 : 2;
			if (count > length) {
				return str.substring(0, i);
			}
		}
		return str;
	}

	/** Reads the whole stream as UTF-8 text and closes it. */
	public static String a(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buf = new byte[4096];
			int n;
			while ((n = is.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
		} finally {
			is.close();
		}
		return out.toString("UTF-8");
	}
}
