package com.caldenia.smartTV.util;

import android.content.Context;

import com.caldenia.tvliveplay.upgrade.DeviceInfo;

/**
 * Prepares what a connecting client is told about this box.
 */
public class SessionHelper {

	private static SessionHelper instance = null;

	public static SessionHelper getInstance() {
		if (instance == null) {
			instance = new SessionHelper();
		}
		return instance;
	}

	/**
	 * Reads the IPTV account of the box into CacheHelper.currentCode, the code sent in the
	 * connect reply; it is read on every connect, so a changed account is picked up.
	 */
	public void init(Context context) {
		CacheHelper.currentCode = DeviceInfo.readAccountFile(context);
	}
}
