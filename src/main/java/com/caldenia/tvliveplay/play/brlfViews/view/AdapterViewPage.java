/*
 * Pages a list of ready-made views: each page's key object is the view itself, added to the
 * container on demand and removed when the pager drops it.
 */
package com.caldenia.tvliveplay.play.brlfViews.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class AdapterViewPage extends PagerAdapter{
	
	
	
	private List<View>views;
	
	/**
	 * Clears the previously held list, unless the same list is passed again, before replacing it, which also empties that list for any
	 * other holder.
	 */
	public void setViews(List<View>views){
		if(this.views!=null&&this.views!=views){
			this.views.clear();
		}
		this.views = views;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// With no views there is nothing to remove, so only a message is printed.
		if(views==null||views.size()==0){
			System.err.println("destroyItem  --> this.views is null");
		}else{
			container.removeView(views.get(position));
		}
	}
	/**
	 * Inserts at child index 0 and returns the same view, which isViewFromObject then matches by
	 * identity.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if(views==null){
			System.err.println("instantiateItem  --> this.views is null");
			return null;
		}else{
			container.addView(views.get(position),0);
			return views.get(position);
		}
	}
	@Override
	public int getCount() {
		if(views==null){
			System.err.println("getCount  --> this.views is null");
			return 0;
		}else{
			return views.size();
		}
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}
	


}
