// Replacement for the AndBase utility library: a small working class written from this app's callers, not the library's code.
package com.ab.util;

import android.content.Context;

import com.ab.f.v;

/**
 * SharedPreferences helpers under their plain names; they use the same file as com.ab.f.v.
 */
public class SharedPrefUtil {

	public static String getString(Context context, String key) {
		return v.b(context, key);
	}

	public static void putString(Context context, String key, String value) {
		v.a(context, key, value);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		v.a(context, key, value);
	}
}
