// Stand-in for the Baidu location SDK callback interface.
package com.baidu.location;

public interface BDLocationListener {
	/** Receives a location result. */
	void a(BDLocation location);
}
