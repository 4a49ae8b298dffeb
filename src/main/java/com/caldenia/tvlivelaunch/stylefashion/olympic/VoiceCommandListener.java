/*
 * Passes each voice command text and its parameters straight to the activity's handleCommand, with
 * no filtering of its own.
 */
package com.caldenia.tvlivelaunch.stylefashion.olympic;

import com.caldenia.tvlivelaunch.module.launch.MyVoiceReceiver;

class VoiceCommandListener implements MyVoiceReceiver.VoiceCallback {
	final OlympicFashionActivity activity;

	VoiceCommandListener(OlympicFashionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCommand(String voiceText, String parameters) {
		activity.handleCommand(voiceText, parameters);
	}
}
