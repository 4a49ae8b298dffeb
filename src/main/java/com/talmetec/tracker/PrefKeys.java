/*
 * Preference key names; heartBeatKey holds the heartbeat interval in minutes, stored as text.
 */
package com.talmetec.tracker;

public class PrefKeys {

	public static String dataKey = "data";
	public static String heartBeatKey = "heartBeatTime";

}
