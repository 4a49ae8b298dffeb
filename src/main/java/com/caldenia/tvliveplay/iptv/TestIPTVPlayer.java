/*
 * Activity that calls the player's native interface once at startup and writes each call's result
 * into one text view. onCreate inflates the layout, creates the player, finds the view and then
 * runs the report methods in a fixed order. Each report reads the view's current text, appends one
 * line and writes it back, so the view builds up a log in call order. The view and the player must
 * both exist before the first report, because every report uses both.
 */
package com.caldenia.tvliveplay.iptv;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.caldenia.tvliveplay.R;
import com.ctc.MediaProcessorDemoActivity;

public class TestIPTVPlayer extends FragmentActivity{

	/**
	 * Set in onCreate. Each report method reads its full text and replaces it with that text plus
	 * one new line.
	 */
	TextView statusView = null;
	/**
	 * Created in onCreate before any report runs. Every report calls through this object.
	 */
	MediaProcessorDemoActivity player = null;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.channel_input);

		player = new MediaProcessorDemoActivity();

		// Must come before the reports, which all dereference statusView.
		statusView = (TextView)this.findViewById(R.id.channel_preview);

		// The order of these calls is the order of lines in the view. The library check runs
		// first, so its result is the first line of the log.
		reportLibraryLoad();
		reportGetPlayMode();
		reportSetVideoWindow();
		reportVideoShow();
		reportVideoHide();
		reportStartPlay();
		reportPause();
		reportResume();
		reportFast();
		reportStopFast();
		reportStop();
		reportGetVolume();
		reportSetVolume();
		reportSetRatio();
		reportSetAudioBalance();
		reportGetAudioBalance();
		reportIsSoftFit();
		reportVideoPixels();
		
	}

	private void doNothing(){

	}

	/**
	 * getVideoPixels ---- native interface
	 * */
	private void reportVideoPixels(){
		// Builds on the existing text so that earlier results stay visible.
		String text = statusView.getText().toString();
		int w = 0;
		int h = 0;
		player.nativeGetVideoPixels(w,h);
		// Each report line reads, in Chinese, "called native method …, got return value:",
		// followed by the value and a newline.
		text = text + "调用native方法getVideoPixels，获得返回值：width:"+w+" height:"+h+"\n";
		statusView.setText(text);
	}

	/**
	 * setAudioBalance ---- native interface
	 */
	private void reportSetAudioBalance(){
		String text = statusView.getText().toString();
		// Fixed test input 2. Only the boolean result is shown, not the balance that was set.
		int balance = 2;
		boolean result = player.nativeSetAudioBalance(balance);
		text = text + "调用native方法setAudioBalance，获得返回值："+ result+"\n";
		statusView.setText(text);
	}

	/**
	 * getAudioBalance ---- native interface
	 */
	private void reportGetAudioBalance(){
		String text = statusView.getText().toString();
		int balance = player.nativeGetAudioBalance();
		text = text + "调用native方法getAudioBalance，获得返回值："+ balance+"\n";
		statusView.setText(text);
	}

	/**
	 * setRatio ---- native interface
	 */
	private void reportSetRatio(){
		String text = statusView.getText().toString();
		// Fixed test ratio 1. The line records only whether the call succeeded.
		int ratio = 1;
		boolean result = player.nativeSetRatio(ratio);
		text = text + "调用native方法setRatio，获得返回值："+ result+"\n";
		statusView.setText(text);
	}

	/**
	 * setVolume ---- native interface
	 */
	private void reportSetVolume(){
		String text = statusView.getText().toString();
		// Fixed test volume 5. A reportGetVolume run afterward would show whether the value took
		// effect.
		int vol = 5;
		boolean result = player.nativeSetVolume(vol);
		text = text + "调用native方法setVolume，获得返回值："+ result+"\n";
		statusView.setText(text);
	}

	/**
	 * getVolume ---- native interface
	 */
	private void reportGetVolume(){
		String text = statusView.getText().toString();
		int vol = player.nativeGetVolume();
		text = text + "调用native方法getVolume，获得返回值："+ vol+"\n";
		statusView.setText(text);
	}

	/**
	 * getCurrentPlayTime  ---- native interface
	 */
	private void reportGetCurrentPlayTime(){
		String text = statusView.getText().toString();
		long result = player.nativeGetCurrentPlayTime();
		text = text + "调用native方法isSoftFit，获得返回值："+result+"\n";
		statusView.setText(text);
	}

	/**
	 * isSoftFit  ---- native interface
	 */
	private void reportIsSoftFit(){
		String text = statusView.getText().toString();
		boolean result = player.nativeIsSoftFit();
		text = text + "调用native方法isSoftFit，获得返回值："+result+"\n";
		statusView.setText(text);
	}

	/**
	 * seek  ---- native interface
	 */
	private void reportSeek(){
		String text = statusView.getText().toString();
		boolean result = player.nativeSeek();
		text = text + "调用native方法seek，获得返回值："+result+"\n";
		statusView.setText(text);
	}

	/**
	 * stop  ---- native interface
	 */
	private void reportStop(){
		String text = statusView.getText().toString();
		boolean result = player.nativeStop();
		text = text + "调用native方法stop，获得返回值："+result+"\n";
		statusView.setText(text);
	}

	/**
	 * stopFast  ---- native interface
	 */
	private void reportStopFast(){
		String text = statusView.getText().toString();
		// Runs after reportFast in onCreate, so it tests leaving fast mode once fast mode has been
		// requested.
		boolean result = player.nativeStopFast();
		text = text + "调用native方法stopFast，获得返回值："+result+"\n";
		statusView.setText(text);
	}

	/**
	 * fast  ---- native interface
	 */
	private void reportFast(){
		String text = statusView.getText().toString();
		boolean result = player.nativeFast();
		text = text + "调用native方法fast，获得返回值："+result+"\n";
		statusView.setText(text);
	}

	/**
	 * resume  ---- native interface
	 */
	private void reportResume(){
		String text = statusView.getText().toString();
		// Runs after reportPause in the startup sequence, so it resumes whatever state the pause
		// call left.
		boolean result = player.nativeResume();
		text = text + "调用native方法resume，获得返回值："+result+"\n";
		statusView.setText(text);
	}

	/**
	 * pause  ---- native interface
	 */
	private void reportPause(){
		String text = statusView.getText().toString();
		boolean result = player.nativePause();
		text = text + "调用native方法pause，获得返回值："+result+"\n";
		statusView.setText(text);
	}

	/**
	 * writeData  ---- native interface
	 */
	private void reportWriteData(){
		String text = statusView.getText().toString();
		int size = player.nativeWriteData('a', 1);
		text = text + "调用native方法writeData，获得返回值："+size+"\n";
		statusView.setText(text);
	}

	/**
	 * startPlay ---- native interface
	 */
	private void reportStartPlay(){
		String text = statusView.getText().toString();
		// Called after the window has been set and the video shown and hidden, which matches the
		// order in onCreate.
		boolean result = player.nativeStartPlay();
		text = text + "调用native方法startPlay，获得返回值："+result+"\n";
		statusView.setText(text);
	}

	/**
	 * VideoHide ---- native interface
	 */
	private void reportVideoHide(){
		String text = statusView.getText().toString();
		int result = player.nativeVideoHide();
		text = text + "调用native方法videoHide，获得返回值："+result+"\n";
		statusView.setText(text);
	}

	/**
	 * VideoShow ---- native interface
	 */
	private void reportVideoShow(){
		String text = statusView.getText().toString();
		int result = player.nativeVideoShow();
		text = text + "调用native方法videoShow，获得返回值："+result+"\n";
		statusView.setText(text);
	}

	/**
	 * setVideoWindow ---- native interface
	 */
	private void reportSetVideoWindow(){
		String text = statusView.getText().toString();
		// Requests a 100x100 window at the origin 0,0. The line shows the integer result code.
		int result = player.nativeSetVideoWindow(0,0,100,100);
		text = text + "调用native方法setVideoWindow，获得返回值："+result+"\n";
		statusView.setText(text);
	}

	/**
	 * GetPlayMode  ---- native interface
	 */
	private void reportGetPlayMode(){
		String text = statusView.getText().toString();
		int info = player.nativeGetPlayMode();
		text = text + "调用native方法GetPlayMode，获得返回值："+info+"\n";
		statusView.setText(text);
	}

	/**
	 * Load
	 */
	private void reportLibraryLoad(){
		String text = statusView.getText().toString();
		boolean libraryLoaded = player.isLibraryLoaded();
		// Writes a success or failure line for loading CTC_MediaProcessor.so instead of a raw
		// value.
		if(libraryLoaded){
			text = text + "载入IPTV播放中间件CTC_MediaProcessor.so结果是：成功\n";
		}else{
			text = text + "载入IPTV播放中间件CTC_MediaProcessor.so结果是：失败\n";
		}
		statusView.setText(text);
	}



}
