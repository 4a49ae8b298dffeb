/*
 * Holds the build-wide DEBUG switch, which must be false for release builds.
 */
package com.caldenia.tvlivelaunch;

public final class AppConfig {
	
	/**
	 * Release
	 * 将DEBUG的值设为false；
	 * 
	 */
	public static final boolean DEBUG = false;

}
