// Replacement for the AndBase utility library: a small working class written from this app's callers, not the library's code.
package com.ab.f;

import java.net.NetworkInterface;
import java.net.SocketException;

/**
 * Device MAC address (AndBase device utility, obfuscated name).
 */
public class ag {

	/**
	 * MAC of the wired interface (else the Wi-Fi one) as "aa:bb:cc:dd:ee:ff"; "" when none is
	 * found.
	 */
	public static String a() {
		String[] names = { "eth0", "wlan0" };
		try {
			for (String name : names) {
				NetworkInterface ni = NetworkInterface.getByName(name);
				byte[] mac = ni == null ? null : ni.getHardwareAddress();
				if (mac != null && mac.length > 0) {
					StringBuilder sb = new StringBuilder();
					for (byte b : mac) {
						if (sb.length() > 0) {
							sb.append(':');
						}
						sb.append(String.format("%02x", b & 0xff));
					}
					return sb.toString();
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return "";
	}
}
