// Replacement for the AndBase utility library: a small working class written from this app's callers, not the library's code.
package com.ab.f;

import java.util.List;

/**
 * List helper (AndBase collection utility, obfuscated name).
 */
public class o {

	/** True for a null or empty list. */
	public static boolean b(List<?> list) {
		return list == null || list.isEmpty();
	}
}
