package com.ui.views;

import android.view.animation.Animation;

/**
 * Tells the layout's callback when one of its focus animations has ended.
 */
class NoScaleAnimationListener implements Animation.AnimationListener {

	final VelraNixFocusNoScaleFrameLayout frameLayout;

	NoScaleAnimationListener(VelraNixFocusNoScaleFrameLayout frameLayout) {
		this.frameLayout = frameLayout;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// With no callback set, the end of the animation goes unreported.
		if (frameLayout.callback != null) {
			frameLayout.callback.onFocusAnimationEnd();
		}
	}

}
