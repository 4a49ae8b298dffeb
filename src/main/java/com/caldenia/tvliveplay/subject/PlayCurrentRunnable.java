/*
 * Runnable posted by the controller's delayed auto-play; running it plays whatever news is
 * currently selected.
 */
package com.caldenia.tvliveplay.subject;

class PlayCurrentRunnable implements Runnable{
	final SubjectLiveController controller;
	PlayCurrentRunnable(SubjectLiveController controller){
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.playCurrentNews();
	}
}
