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
