/*
 * Holds one background value for each tab state.
 */
package com.ui.views;

/**
 * 此类用来保存每个tab的状态信息
 */
public class TabStateInfo {

	/**
	 * The bottom tab focus listeners pass these state codes to applyTabStyle.
	 */
	public static final int STATE_IDLE = 0;

	public static final int STATE_ACTIVE = 1;

	public static final int STATE_FOCUSED = 2;

	public int idleBackground = 0;

	public int activeBackground = 0;

	public int focusedBackground = 0;

	public TabStateInfo(int idleBackground, int activeBackground, int focusedBackground) {
		this.idleBackground = idleBackground;
		this.activeBackground = activeBackground;
		this.focusedBackground = focusedBackground;
	}

}
