/*
 * Singleton wrapper around AudioManager that reads and changes only the music stream. Each public
 * method fetches the AudioManager from the given context on first use and reuses it afterwards.
 * Adjustments pass flags of 0, so no volume UI is shown. volumeUp and volumeDown return the level
 * read back after the change.
 */
package com.velraNix.log;

import android.content.Context;
import android.media.AudioManager;

public class VolumeController
{

	private static VolumeController instance = null;
	private AudioManager audioManager = null;

	public static VolumeController getInstance() {
		if (instance == null){
			instance = new VolumeController() ;
		}
		return instance;
	}

	private void initAudio(Context ctx){
		audioManager = (AudioManager)ctx.getSystemService(Context.AUDIO_SERVICE);
	}
	
	public int volumeUp(Context ctx) {
		if (this.audioManager == null) {
			initAudio(ctx);
		}
		audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
		return getVolume(ctx);
	}

	public int volumeDown(Context ctx) {
		if (this.audioManager == null) {
			initAudio(ctx);
		}
		audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
		return getVolume(ctx);
	}

	public int getVolume(Context ctx) {
		if (this.audioManager == null) {
			initAudio(ctx);
		}
		return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}
	public int getMaxVolume(Context ctx) {
		if (this.audioManager == null) {
			initAudio(ctx);
		}
		return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}
	public void setMute(boolean mute,Context ctx){
		if (this.audioManager == null) {
			initAudio(ctx);
		}
		// Both branches pass the flag straight through, so calling setMute(true, ctx) mutes the
		// music stream and setMute(false, ctx) unmutes it.
		if (mute==true) {
			audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true );
		}else{
			audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false );
		}

	}
	public void setVolume(int vol,Context ctx){
		if (this.audioManager == null) {
			initAudio(ctx);
		}
		// No range check is done here; the stream's valid range is 0 through getMaxVolume.
		audioManager.setStreamVolume( AudioManager.STREAM_MUSIC, vol , 0);
	}
}
