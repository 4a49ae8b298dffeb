/*
 * Restores a BrlfHorizontalScrollView's content: it stops the running animation and lays the
 * content back out at savedBounds.
 */
package com.ui.views;

class HorizontalScrollResetRunnable implements Runnable {

	final BrlfHorizontalScrollView scrollView;

	HorizontalScrollResetRunnable(BrlfHorizontalScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void run() {
		scrollView.contentView.clearAnimation();
		scrollView.contentView.layout(scrollView.savedBounds.left,
				scrollView.savedBounds.top, scrollView.savedBounds.right,
				scrollView.savedBounds.bottom);
		// Emptying the rectangle means each saved position is restored only once.
		scrollView.savedBounds.setEmpty();
	}

}
