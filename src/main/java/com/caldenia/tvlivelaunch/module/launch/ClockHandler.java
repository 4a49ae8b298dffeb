/*
 * Handles CLOCK_MESSAGE on the thread the handler belongs to. It refreshes the time text from
 * j.a() and makes the colon blink.
 */
package com.caldenia.tvlivelaunch.module.launch;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.ab.f.j;

class ClockHandler extends Handler {

	final LaunchHeader header;
	int blinkState = 0;
	
	ClockHandler(LaunchHeader header) {
		this.header = header;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case LaunchHeader.CLOCK_MESSAGE:
			header.timeView.setText(j.a());
			// blinkState alternates between 0 and 1 on each tick, so the colon is shown on one
			// tick and cleared on the next.
			if (blinkState == 0) {
				header.colonView.setText(":");
				blinkState = 1;
			} else {
				header.colonView.setText("");
				blinkState = 0;
			}
			break;
		default:
			break;
		}
	}
}
