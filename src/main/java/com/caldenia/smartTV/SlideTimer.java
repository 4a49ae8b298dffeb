package com.caldenia.smartTV;

class SlideTimer implements Runnable {

	final MainActivity activity;

	SlideTimer(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (!activity.destroyed) {
			try {
				// One slide step every 2000 ms; an interrupt only skips that step and the loop
				// goes on.
				Thread.sleep(2000);
				activity.slideHandler.sendEmptyMessage(0);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
