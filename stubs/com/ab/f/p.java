// Replacement for the AndBase utility library: a small working class written from this app's callers, not the library's code.
package com.ab.f;

import android.content.Context;
import android.util.Log;

/**
 * Log helpers (AndBase log utility, obfuscated name). b = debug, c = error.
 */
public class p {

	public static void b(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void b(Context context, String msg) {
		b(context.getClass().getSimpleName(), msg);
	}

	public static void c(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void c(Context context, String msg) {
		c(context.getClass().getSimpleName(), msg);
	}

	public static void c(Class<?> clazz, String msg) {
		c(clazz.getSimpleName(), msg);
	}
}
