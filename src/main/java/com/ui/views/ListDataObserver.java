/*
 * DataSetObserver for ListViewVScroll. On a data change it marks the list for relayout while
 * holding the list's lock, then asks for a redraw and a new layout.
 */
package com.ui.views;

import android.database.DataSetObserver;

//数据观察者
class ListDataObserver extends DataSetObserver {
	final ListViewVScroll listView;

	ListDataObserver(ListViewVScroll lv) {
		this.listView = lv;
	}

	@Override
	public void onChanged() {
		synchronized (this.listView) {
			this.listView.needsRelayout = true;
		}
		this.listView.invalidate();
		this.listView.requestLayout();
	}

	/**
	 * Invalidation is ignored; only onChanged reacts.
	 */
	@Override
	public void onInvalidated() {
	}
}
