package com.ui.views;

/**
 * 此类用来保存每个tab的状态信息
 */
public class TabStateInfo {

	public static final int STATE_IDLE = 0;

	public static final int STATE_ACTIVE = 1;

	public static final int STATE_FOCUSED = 2;

	public int position = 0;

	public int count = 0;

	public int mode = 0;

	public TabStateInfo(int position, int count, int mode) {
		this.position = position;
		this.count = count;
		this.mode = mode;
	}

}
