package com.caldenia.smartTV.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WifiUtil {

	/**
	 * Version name of this app, "" when it cannot be read.
	 */
	public static String getAppVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * SSID of the Wi-Fi network the box is connected to.
	 */
	public static String getWifiSsid(Context context) {
		return getConnectionInfo(context).getSSID();
	}

	/**
	 * IPv4 address of the box on the Wi-Fi network, dotted form.
	 */
	public static String getWifiIp(Context context) {
		// WifiInfo holds the address with its first byte lowest.
		int ip = getConnectionInfo(context).getIpAddress();
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "."
				+ ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
	}

	private static WifiInfo getConnectionInfo(Context context) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		return wifiManager.getConnectionInfo();
	}
}
