/*
 * Polls every 2 ms on whichever thread runs it. Once more than 500 ms have passed since a positive
 * startTime, it sends message 1000 to the handler once and resets startTime to -1. Setting a new
 * positive start re-arms it, and it loops until setStopped(true).
 */
package com.caldenia.tvlivelaunch.util;

import android.os.Handler;

public class TimeoutWatcher implements Runnable {

	private long startTime = -1l;
	private boolean stopped = false;
	private Handler handler = null;
	
	public TimeoutWatcher(Handler handler) {
		this.handler = handler;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public boolean isStopped() {
		return stopped;
	}

	public void setStopped(boolean stopped) {
		this.stopped = stopped;
	}

	@Override
	public void run() {
		while(!stopped) {
			if(startTime > 0 && System.currentTimeMillis() - startTime > 500l) {
				startTime = -1l;
				handler.sendEmptyMessage(1000);
			}
			
			try {
				Thread.sleep(2l);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
