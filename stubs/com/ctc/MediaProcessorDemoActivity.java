// Stand-in for the China Telecom CTC_MediaProcessor native player library: the native library is
// not present, so isLibraryLoaded() is false and every player call returns 0 or false.
package com.ctc;

public class MediaProcessorDemoActivity {
	public boolean isLibraryLoaded() {
		return false;
	}

	public int nativeGetPlayMode() {
		return 0;
	}

	public int nativeSetVideoWindow(int x, int y, int width, int height) {
		return 0;
	}

	public int nativeVideoShow() {
		return 0;
	}

	public int nativeVideoHide() {
		return 0;
	}

	public boolean nativeStartPlay() {
		return false;
	}

	public boolean nativePause() {
		return false;
	}

	public boolean nativeResume() {
		return false;
	}

	public boolean nativeFast() {
		return false;
	}

	public boolean nativeStopFast() {
		return false;
	}

	public boolean nativeStop() {
		return false;
	}

	public boolean nativeSeek() {
		return false;
	}

	public int nativeGetVolume() {
		return 0;
	}

	public boolean nativeSetVolume(int volume) {
		return false;
	}

	public boolean nativeSetRatio(int ratio) {
		return false;
	}

	public boolean nativeSetAudioBalance(int balance) {
		return false;
	}

	public int nativeGetAudioBalance() {
		return 0;
	}

	public boolean nativeIsSoftFit() {
		return false;
	}

	public void nativeGetVideoPixels(int width, int height) {
	}

	public long nativeGetCurrentPlayTime() {
		return 0;
	}

	public int nativeWriteData(char data, int size) {
		return 0;
	}
}
