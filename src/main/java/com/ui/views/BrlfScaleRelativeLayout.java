/*
 * Enlarges this RelativeLayout to 1.1 scale when it gains focus and shrinks it back when it loses
 * focus. On gain it is first brought in front of its siblings, so the enlarged view is not covered
 * by them.
 */
package com.ui.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

/**
 * 所以焦点类型放大为1.1的RelativeLayout
 * 
 */
public class BrlfScaleRelativeLayout extends RelativeLayout {

	public BrlfScaleRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BrlfScaleRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BrlfScaleRelativeLayout(Context context) {
		super(context);
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		AnimationHelper helper = new AnimationHelper();

		if (gainFocus) {

			bringToFront();
			helper.setScaleParams(1.0f, 1.1f, 1.0f, 1.1f, 100);
			Animation animation = helper.createScaleAnimation();
			startAnimation(animation);
		} else {
			// Loss plays the reverse scale pair, 1.1 back to 1.0, with 0 in place of the 100 used
			// on gain.
			helper.setScaleParams(1.1f, 1.0f, 1.1f, 1.0f, 0);
			Animation animation = helper.createScaleAnimation();
			startAnimation(animation);
		}
	}

}
