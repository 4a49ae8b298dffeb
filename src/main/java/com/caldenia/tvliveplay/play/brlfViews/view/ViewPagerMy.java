/*
 * A pager that ignores key events, so arrow keys never turn pages; paging still works by touch or
 * code.
 */
package com.caldenia.tvliveplay.play.brlfViews.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class ViewPagerMy extends ViewPager {

    public ViewPagerMy(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event)
    {
        //屏蔽方向键，让这个ViewPager不能点击左右键
        return false;
    }
}
