/*
 * Tag attached to a tab button. The focus listeners read its index to choose the pager page, and
 * data carries any extra object.
 */
package com.ui.views;

public class TabTag {

	private int index = 0;

	private Object data = null;

	public TabTag(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

}
