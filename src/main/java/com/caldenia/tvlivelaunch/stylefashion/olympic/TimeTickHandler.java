/*
 * Updates OlympicMainView's clock: each MSG_UPDATE_TIME message writes the helper's string into
 * timeText and toggles the colon's visibility.
 */
package com.caldenia.tvlivelaunch.stylefashion.olympic;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class TimeTickHandler extends Handler {
	final OlympicMainView owner;
	/**
	 * 0 means the next tick hides the colon and 1 means it shows it, so the colon blinks once
	 * every two ticks.
	 */
	int blinkPhase = 0;

	TimeTickHandler(OlympicMainView owner) {
		this.owner = owner;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void handleMessage(Message msg) {
		// Each message updates the time once and does not schedule the next tick.
		if (msg.what == OlympicMainView.MSG_UPDATE_TIME) {
			owner.timeText.setText(com.ab.f.j.a());
			// 冒号闪烁
			if (blinkPhase == 0) {
				owner.colonText.setVisibility(View.INVISIBLE);
				blinkPhase = 1;
			} else {
				owner.colonText.setVisibility(View.VISIBLE);
				blinkPhase = 0;
			}
		}
	}
}
