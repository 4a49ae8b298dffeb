// Stand-in for the Baidu location SDK result: a location type (61 GPS, 161 network) and an address.
package com.baidu.location;

public class BDLocation {
	private final int locType;
	private final String addrStr;

	public BDLocation(int locType, String addrStr) {
		this.locType = locType;
		this.addrStr = addrStr;
	}

	/** The location type. */
	public int m() {
		return locType;
	}

	/** The address text. */
	public String s() {
		return addrStr;
	}
}
