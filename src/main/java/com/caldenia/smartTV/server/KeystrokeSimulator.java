/*
 * Turns a message whose second "@TV@"-separated part is a key code into an int, and hands it with
 * this instance to a new KeySendThread. Calls within 200 ms of lastKeyTime, messages without
 * exactly two parts and non-numeric codes are logged and dropped.
 */
package com.caldenia.smartTV.server;

import com.caldenia.smartTV.util.NumberUtils;

public class KeystrokeSimulator {

	private static KeystrokeSimulator instance = null;
	
	public static KeystrokeSimulator getInstance() {
		if(instance == null) {
			instance = new KeystrokeSimulator();
		}
		return instance;
	}
	
	/**
	 * Milliseconds of the last key; at 0 the first call always passes the 200 ms check.
	 */
	long lastKeyTime = 0l;

	/**
	 * 发送按键信息
	 * @param msgString 以 "@TV@" 分隔、第二段为按键码的消息
	 */
	public void simulateKeystroke(String msgString) {
		long elapsed = System.currentTimeMillis() - lastKeyTime;
		if(elapsed<200) {
			System.out.println("press key is too quick-------------------"+elapsed);
			return;
		}
		String[] split = msgString.split("@TV@");
		if(split.length!=2) {
			System.err.println("simulateKeystroke len is not 2");
			return;
		}
		String keyCodeS = split[1];
		if(split.length == 2 && !NumberUtils.isNumeric(keyCodeS)) {
			System.err.println("simulateKeystroke not number->"+keyCodeS);
			return;
		}
		System.out.println("simulateKeystroke-->"+msgString);
		int keyCode = Integer.parseInt(keyCodeS);				
		new KeySendThread(this,keyCode).start();
	}
}
