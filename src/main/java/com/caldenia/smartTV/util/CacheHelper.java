package com.caldenia.smartTV.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Values shared by the LAN server: the live app that remote programme requests go to,
 * the code sent to a connecting client and the apks waiting for their install.
 */
public class CacheHelper {

	/** package name -> path of the downloaded apk, removed once the package is installed */
	public static Map<String, String> packageMap = new HashMap<String, String>();

	/** last field of the connect reply, set by SessionHelper.init */
	public static String currentCode = "";

	public static String currentPackage = null;
	public static String currentActivity = null;

	/** broadcast action of a remote programme request */
	public static String remoteProgramPackage = "com.caldenia.smartTV.remote.program";

	/**
	 * Remote programme requests go to the live launcher of this app.
	 */
	public static void useLiveLauncher() {
		currentPackage = "com.caldenia.tvlivelaunch";
		currentActivity = "com.caldenia.tvlivelaunch.stylefashion.LauncherStart";
	}
}
