/*
 * Loads the CTC_MediaProcessor native library once, when the class initializes, and records
 * whether that worked in a static flag that every instance reports through isLibraryLoaded.
 */
package com.caldenia.tvliveplay.iptv;

import android.util.Log;

public class BrIPTVPlayer {
	public native void CTC_MediaProcessor();
	public native int getPlayMode();

	private static boolean libraryLoad = false;

	public boolean isLibraryLoaded() {
		return libraryLoad;
	}

	static{
		try {			
            System.loadLibrary("CTC_MediaProcessor");
            libraryLoad = true;
		} catch (Exception | UnsatisfiedLinkError e) {
			Log.e("BrIPTVPlayer","CTC_MediaProcessor LIB ERROR!!!");
			libraryLoad = false;
		}
	}
}
