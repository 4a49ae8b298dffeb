/*
 * Handles message 0 posted by SeekTicker; as a Handler built with no Looper argument, it runs on
 * the thread that created the SeekPopup.
 */
package com.caldenia.tvliveplay.play.brlfViews.popups;

import android.os.Handler;
import android.os.Message;

class SeekHandler extends Handler {

	final SeekPopup seekPopup;

	SeekHandler(SeekPopup seekPopup) {
		this.seekPopup = seekPopup;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0)
			if (seekPopup.seekBar.getProgress() == seekPopup.seekBar.getMax()) {
				seekPopup.messageListener.onReplayFinished();
			} else if (!seekPopup.seekInfo.isAlwaysShow()) {
				System.out
						.println("###############执行seek操作###################");
				seekPopup.messageListener.onSeek((int) seekPopup
						.getSeekTime());
			}
	}

}
