/*
 * Handler that redraws a VelraNixFocusFrameLayout's focus frame when message code 0 arrives. It
 * uses the width, height and position stored on that layout, and ignores every other code.
 */
package com.ui.views;

import android.os.Handler;
import android.os.Message;

class FocusFrameHandler extends Handler {

	final VelraNixFocusFrameLayout frameLayout;

	FocusFrameHandler(VelraNixFocusFrameLayout frameLayout) {
		this.frameLayout = frameLayout;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			this.frameLayout.updateFocusFrame(
					this.frameLayout.frameWidth,
					this.frameLayout.frameHeight, this.frameLayout.frameX,
					this.frameLayout.frameY);
		}
	}

}
