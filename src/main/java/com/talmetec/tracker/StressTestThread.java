/*
 * Posts 200 requests one after another through owner.sendHttp. Each body is the data string
 * repeated ten times, each copy followed by a newline, and the body length is logged after each
 * send.
 */
package com.talmetec.tracker;

import android.util.Log;

public class StressTestThread extends Thread {
	final AnalyticsTracker owner;
	private String data;
	private String url;

	public StressTestThread(AnalyticsTracker owner, String data, String url) {
		super();
		this.owner = owner;
		this.data = data;
		this.url = url;
	}

	@Override
	public void run() {
		String cont = "";

		for (int i = 0; i < 200; i++) {
			for (int j = 0; j < 10; j++) {
				// With the empty data passed by startTestSender, each body is ten newlines, so the
				// logged length is 10.
				cont += data + "\n";
			}

			owner.sendHttp(cont, url);
			Log.v("DACQ", "Cont: " + cont.length());
			cont = "";
		}
	}
}
