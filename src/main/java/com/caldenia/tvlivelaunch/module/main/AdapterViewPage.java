/*
 * Shows a list of already-built Views as pager pages. instantiateItem adds the view at a position
 * to the container and returns that same view as the page key. isViewFromObject matches that key
 * by identity, and destroyItem removes the view again.
 */
package com.caldenia.tvlivelaunch.module.main;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class AdapterViewPage extends PagerAdapter {
	private List<View> views;

	/**
	 * Replacing the list clears the previous one first, unless the same list is passed again. Any
	 * caller still holding the old list object will find it empty.
	 */
	public void setViews(List<View> views) {
		if (null != this.views && this.views != views) {
			this.views.clear();
		}
		this.views = views;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (null != views && 0 != views.size()) {
			container.removeView(views.get(position));
		} else {
			System.err.println("destroyItem  --> this.views is null");
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (null == views) {
			System.err.println("instantiateItem  --> this.views is null");
			return null;
		} else {
			// The view is inserted at child index 0 rather than appended. The returned view is
			// also the key that isViewFromObject compares against.
			container.addView(views.get(position), 0);
			return views.get(position);
		}
	}

	@Override
	public int getCount() {
		if (null == views) {
			System.err.println("getCount  --> this.views is null");
			return 0;
		} else {
			return views.size();
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
