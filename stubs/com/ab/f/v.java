// Replacement for the AndBase utility library: a small working class written from this app's callers, not the library's code.
package com.ab.f;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences helpers (AndBase shared-preference utility, obfuscated name). Every value lives
 * in one file, which com.ab.util.SharedPrefUtil shares.
 */
public class v {

	public static final String SHARED_PATH = "ab_share";

	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(SHARED_PATH, Context.MODE_PRIVATE);
	}

	/** getInt, default 0. */
	public static int a(Context context, String key) {
		return prefs(context).getInt(key, 0);
	}

	public static void a(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}

	public static void a(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	public static void a(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	/** getString, default null. */
	public static String b(Context context, String key) {
		return prefs(context).getString(key, null);
	}

	public static boolean b(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}
}
