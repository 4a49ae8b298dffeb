// Replacement for the AndBase utility library: a small working class written from this app's callers, not the library's code.
package com.ab.util;

import android.content.Context;

import com.ab.f.s;

/**
 * Network check under its plain name; the same as com.ab.f.s.
 */
public class NetworkUtil {

	public static boolean isNetworkAvailable(Context context) {
		return s.a(context);
	}
}
