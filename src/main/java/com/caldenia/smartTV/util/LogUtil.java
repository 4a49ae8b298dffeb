package com.caldenia.smartTV.util;

import android.util.Log;

public class LogUtil {

	private LogUtil() {}

	public static void logInfo(String tag, String method, String msg) {
		Log.i(tag, method + ":" + msg);
	}

	public static void logError(String tag, String method, String msg) {
		Log.e(tag, method + ":" + msg);
	}
}
