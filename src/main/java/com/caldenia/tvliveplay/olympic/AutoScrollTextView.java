/*
 * A TextView that reports itself as focused at all times; TextView runs its marquee only for
 * focused or selected views, so the text keeps scrolling while another view holds input focus.
 */
package com.caldenia.tvliveplay.olympic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 自动滚动播放的TextView
 */
public class AutoScrollTextView  extends TextView {
	
	/** 
	 * 自动滚动需要强制获取焦点.
	 * @see android.widget.TextView#isFocused()
	 */
	@Override
	public boolean isFocused() {
		
		return true;
	}

	public AutoScrollTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public AutoScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public AutoScrollTextView(Context context) {
		super(context);

	}

}
