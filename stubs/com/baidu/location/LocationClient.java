// Stand-in for the Baidu location SDK client: no location service is available here, so start()
// reports one network fix (type 161) with an empty address to the registered listener.
package com.baidu.location;

import android.content.Context;

/**
 * Reported at once; Baidu's SDK reports later.
 */
public class LocationClient {
	private BDLocationListener listener;

	public LocationClient(Context context) {
	}

	/** Registers the listener that receives the location. */
	public void b(BDLocationListener listener) {
		this.listener = listener;
	}

	/** Sets the location options; the stand-in has nothing to configure. */
	public void a(LocationClientOption option) {
	}

	/** Starts locating. */
	public void h() {
		if (listener != null) {
			listener.a(new BDLocation(161, ""));
		}
	}

	/** Stops locating. */
	public void i() {
	}
}
