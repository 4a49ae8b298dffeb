/*
 * Handler that calls rotateText on a BrlfCustomMarqueeTextView when message code 100 arrives,
 * which is the code MarqueeTimerTask sends. Other codes are dropped.
 */
package com.ui.views;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

class MarqueeHandler extends Handler {

	final BrlfCustomMarqueeTextView marqueeView;

	MarqueeHandler(BrlfCustomMarqueeTextView marqueewView) {
		this.marqueeView = marqueewView;
	}

	@Override
	@SuppressLint("HandlerLeak")
	public void handleMessage(Message msg) {
		if (msg.what == 100) {
			this.marqueeView.rotateText();
		}
	}
}
