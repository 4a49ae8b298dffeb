/*
 * Posts CLOCK_MESSAGE to the header's clockHandler each time the Timer runs this task, so view
 * work stays off the Timer thread.
 */
package com.caldenia.tvlivelaunch.module.launch;

import java.util.TimerTask;

class ClockTask extends TimerTask {

	final LaunchHeader header;
	
	ClockTask(LaunchHeader header) {
		this.header = header;
	}
	
	@Override
	public void run() {
		header.clockHandler.sendEmptyMessage(LaunchHeader.CLOCK_MESSAGE);
	}
}
