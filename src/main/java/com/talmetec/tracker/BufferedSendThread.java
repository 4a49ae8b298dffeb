/*
 * Sends one record on its own thread through owner.sendBufferedData. Any result other than
 * "Success" marks the owner offline and appends the record to the buffer file, and a later success
 * marks it online again.
 */
package com.talmetec.tracker;

import android.util.Log;

public class BufferedSendThread extends Thread {
	final AnalyticsTracker owner;
	private String data;
	private String url;

	public BufferedSendThread(AnalyticsTracker owner, String data, String url) {
		super();
		this.owner = owner;
		this.data = data;
		this.url = url;
	}

	@Override
	public void run() {
		String ret = owner.sendBufferedData(data, url);
		Log.v("DACQ", "Send: " + ret);

		if (ret != "Success") {
			if (true == owner.online) {
				owner.online = false;
			}

			Log.v("DACQ", "BuffData!");
			owner.writeToBuffer(data);
		} else if (owner.online == false) {
			owner.online = true;
			Log.v("DACQ", "Send BuffData!");
		}
	}
}
