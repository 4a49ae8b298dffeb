/*
 * Timer task that posts message 100 to the marquee view's handler on each tick.
 */
package com.ui.views;

import java.util.TimerTask;

class MarqueeTimerTask extends TimerTask {

	final BrlfCustomMarqueeTextView marqueeView;

	MarqueeTimerTask(BrlfCustomMarqueeTextView marqueewView) {
		this.marqueeView = marqueewView;
	}

	@Override
	public void run() {
		// Posting the message means the text rotation runs on the handler's thread, not the timer
		// thread.
		marqueeView.handler.sendEmptyMessage(100);
	}
}
