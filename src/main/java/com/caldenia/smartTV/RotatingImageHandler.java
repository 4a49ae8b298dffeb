package com.caldenia.smartTV;

import android.os.Handler;
import android.os.Message;

import com.caldenia.smartTV.server.R;

class RotatingImageHandler extends Handler {

	final MainActivity activity;

	RotatingImageHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.slideIndex++;
			// Wraps after 4 slides, so the index goes 0, 1, 2, 3, 0; this must match
			// slideImages.length and dots.length.
			if (activity.slideIndex >= 4) {
				activity.slideIndex = 0;
			}
			activity.mainImage.setImageDrawable(activity.getResources().getDrawable(
					activity.slideImages[activity.slideIndex]));
			refreshDots();
			break;
		default:
		}
	}

	/**
	 * Exactly one dot, the one at slideIndex, gets the focused image; every other dot is reset.
	 */
	private void refreshDots() {
		for (int i = 0; i < activity.dots.length; i++) {
			if (activity.slideIndex == i) {
				activity.dots[i].setImageDrawable(activity.getResources().getDrawable(
						R.drawable.dot_focused));
			} else {
				activity.dots[i].setImageDrawable(activity.getResources().getDrawable(
						R.drawable.dot_normal));
			}
		}
	}
}
