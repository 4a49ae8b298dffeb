/*
 * Handler built with the activity's looper thread, used by the activity to post its delayed
 * key-enable runnable.
 */
package com.caldenia.tvlivelaunch.stylefashion.olympic;

import android.os.Handler;
import android.os.Message;

class OlympicFashionHandler extends Handler {

	final OlympicFashionActivity activity;

	OlympicFashionHandler(OlympicFashionActivity context) {
		super();
		this.activity = context;
	}

	@Override
	public void handleMessage(Message msg) {
		int what = msg.what;

	}

}
