/*
 * Android log wrappers that join title and log as "title:log" and pass the result to Log.i, Log.w
 * or Log.e under the given tag. ENABLED gates all three.
 */
package com.caldenia.tvlivelaunch.util;

import android.util.Log;

public class AppLog {
	
	private static final boolean ENABLED = true;

	private AppLog() {}
	
	public static void info(String tag, String title, String log) {
		if(ENABLED) {
			String logMsg = title + ":" + log;
			Log.i(tag, logMsg);
		}
	}
	
	public static void warn(String tag, String title, String log) {
		if(ENABLED) {
			String logMsg = title + ":" + log;
			Log.w(tag, logMsg);
		}
	}
	
	public static void error(String tag, String title, String log) {
		if(ENABLED) {
			String logMsg = title + ":" + log;
			Log.e(tag, logMsg);
		}
	}
}
