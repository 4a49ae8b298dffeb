/*
 * When run, schedules a PlayRetryRunnable on the owning ShiftVideoPlayer's handler after 200 ms.
 */
package org.elletra;

/**
 * 为播放添加延迟
 * 
 */
class PlayDelayRunnable implements Runnable {
	final ShiftVideoPlayer owner;

	PlayDelayRunnable(ShiftVideoPlayer innerObj) {
		owner = innerObj;
	}

	@Override
	public void run() {
		owner.handler.postDelayed(new PlayRetryRunnable(this), 200L);
	}
}
