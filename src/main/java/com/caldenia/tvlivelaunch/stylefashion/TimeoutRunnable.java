/*
 * Posted task that, when run, sets FashionActivity's ready flag to true.
 */
package com.caldenia.tvlivelaunch.stylefashion;

/**
 * 到时后标记就绪
 *
 */
class TimeoutRunnable implements Runnable {
	final FashionActivity activity;

	TimeoutRunnable(FashionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.ready = true;
	}

}
