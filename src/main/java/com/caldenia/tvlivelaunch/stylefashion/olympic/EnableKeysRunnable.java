/*
 * Turns key handling back on; onCreate posts it with a 2000 ms delay.
 */
package com.caldenia.tvlivelaunch.stylefashion.olympic;

class EnableKeysRunnable implements Runnable {

	final OlympicFashionActivity activity;
	
	EnableKeysRunnable(OlympicFashionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.keyEnabled = true;
	}
	
}
