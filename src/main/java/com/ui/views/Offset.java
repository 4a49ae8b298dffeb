package com.ui.views;

/**
 * A mutable x/y pair, starting at 0,0.
 */
public class Offset {

	private int x = 0;
	private int y = 0;

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	/**
	 * Both coordinates change together; there are no separate setters.
	 */
	public void set(int x, int y) {
		this.x = x;
		this.y = y;
	}

}
