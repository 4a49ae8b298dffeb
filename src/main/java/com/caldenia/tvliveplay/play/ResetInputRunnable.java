/*
 * Clears UploadLogTrigger's shared key buffer when it runs as the delayed reset task.
 */
package com.caldenia.tvliveplay.play;

class ResetInputRunnable implements Runnable {
	final UploadLogTrigger notUsed;

	ResetInputRunnable(UploadLogTrigger uploadLogTrigger) {
		notUsed = uploadLogTrigger;
	}

	@Override
	public void run(){
		UploadLogTrigger.inputBuffer = "";
	}
}
