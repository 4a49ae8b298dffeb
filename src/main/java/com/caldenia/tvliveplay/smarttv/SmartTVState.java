/*
 * One global flag; the receiver raises it on every broadcast.
 */
package com.caldenia.tvliveplay.smarttv;

/**
 * 这个为当前状态
 */
public class SmartTVState {
	public static boolean active=false;
}
