/*
 * Puts a BrlfHVScrollView's content back in place: it clears the animation and re-lays the content
 * out at savedBounds.
 */
package com.ui.views;

/**
 * 滑动恢复
 */
class ScrollResetRunnable implements Runnable {

	final BrlfHVScrollView scrollView;

	ScrollResetRunnable(BrlfHVScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void run() {
		scrollView.contentView.clearAnimation();
		scrollView.contentView.layout(scrollView.savedBounds.left,
				scrollView.savedBounds.top, scrollView.savedBounds.right,
				scrollView.savedBounds.bottom);
		// Emptying the rectangle means each saved position serves a single reset.
		scrollView.savedBounds.setEmpty();
	}

}
