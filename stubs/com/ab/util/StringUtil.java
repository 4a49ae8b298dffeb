// Replacement for the AndBase utility library: a small working class written from this app's callers, not the library's code.
package com.ab.util;

import com.ab.f.x;

/**
 * String helpers under their plain names; the same as com.ab.f.x.
 */
public class StringUtil {

	public static boolean isEmpty(String str) {
		return x.b(str);
	}

	public static boolean isNumber(String str) {
		return x.g(str);
	}
}
