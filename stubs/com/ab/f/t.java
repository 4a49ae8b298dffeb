// Replacement for the AndBase utility library: a small working class written from this app's callers, not the library's code.
package com.ab.f;

import android.content.Context;

/**
 * Network check under a second obfuscated name; the same as s.
 */
public class t {

	/** True when a network is connected. */
	public static boolean a(Context context) {
		return s.a(context);
	}
}
