/*
 * Serves a list of fragments to a pager by position, reading the caller's list directly on each
 * call.
 */
package com.caldenia.tvliveplay.play.brlfViews.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.caldenia.tvliveplay.base.BrlfFragment;

import java.util.ArrayList;

public class AdapterFragmentPager extends FragmentPagerAdapter {
    
    private ArrayList<BrlfFragment>fragments;
    
    @Override
    public Fragment getItem(int index) {
        // The base adapter calls this only for positions with no fragment already attached, so
        // existing pages keep their fragment.
        return getFragment(index);
    }
    
    public AdapterFragmentPager(FragmentManager fm,ArrayList<BrlfFragment>fragments) {
        super(fm);
        if (fragments == null) {
            System.err.println("AdapterFragmentPager--> fragments cannot null!");
        }
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
    
    public BrlfFragment getFragment(int position) {
        return fragments.get(position);
    }
    
    
    
    /**
     * The base answer marks each page unchanged, so existing pages are not rebuilt.
     */
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
}
