/*
 * Handler that, for message code 0, redraws a VelraNixFocusNoScaleFrameLayout's focus frame from
 * the frame size and position stored on the layout. Other codes do nothing.
 */
package com.ui.views;

import android.os.Handler;
import android.os.Message;

class FocusNoScaleFrameHandler extends Handler {

	final VelraNixFocusNoScaleFrameLayout frameLayout;

	FocusNoScaleFrameHandler(VelraNixFocusNoScaleFrameLayout frameLayout) {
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
