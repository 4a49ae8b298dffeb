/*
 * Serves a caller-built list of FragmentBase pages to a FragmentPagerAdapter, so the page count
 * and page lookup both read that one list. A null list is only reported on stderr and is stored as
 * given.
 */
package com.caldenia.tvlivelaunch.module.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class AdapterFragmentPager extends FragmentPagerAdapter {
	
	private ArrayList<FragmentBase> fragments;

	public AdapterFragmentPager(FragmentManager fm,
			ArrayList<FragmentBase> fragments) {
		super(fm);
		if(null == fragments){
			System.err.println("AdapterFragmentPager--> fragments cannot null!");
		}
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int index) {
		return getFragment(index);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
	/**
	 * Returns the typed FragmentBase so callers can reach hooks such as onPageSelected. The index
	 * must lie in 0..size-1, as ArrayList.get requires.
	 */
	public FragmentBase getFragment(int index){
		return fragments.get(index);
	}
	@Override
	public int getItemPosition(Object object) { 
		return super.getItemPosition(object);
	}
}
