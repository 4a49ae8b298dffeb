package com.caldenia.smartTV.server;

import android.app.Instrumentation;

/**
 * Delivers one key code from a remote client as a key press (down and up) to the window in
 * front; injecting into other apps needs the INJECT_EVENTS permission (system app).
 * Instrumentation waits for the key to be handled, so this runs off the receive thread.
 */
public class KeySendThread extends Thread {

	private final KeystrokeSimulator owner;
	private final int keyCode;

	public KeySendThread(KeystrokeSimulator owner, int keyCode) {
		this.owner = owner;
		this.keyCode = keyCode;
	}

	@Override
	public void run() {
		// Marks the time of this key so the simulator drops keys that follow within 200 ms.
		owner.lastKeyTime = System.currentTimeMillis();
		new Instrumentation().sendKeyDownUpSync(keyCode);
	}
}
