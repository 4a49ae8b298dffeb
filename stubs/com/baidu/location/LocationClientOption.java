// Stand-in for the Baidu location SDK options: the stand-in client has nothing to configure, so the
// setters keep nothing.
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy
	}

	/** Sets the location mode. */
	public void a(LocationMode mode) {
	}

	/** Sets the coordinate type, e.g. "gcj02". */
	public void a(String coorType) {
	}

	/** Sets whether the address is needed. */
	public void a(boolean isNeedAddress) {
	}
}
