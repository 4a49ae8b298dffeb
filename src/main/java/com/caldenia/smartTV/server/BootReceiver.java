package com.caldenia.smartTV.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {
	public BootReceiver() {

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		startStbService(context);
	}

	private void startStbService(Context context) {
		Intent mIntent = new Intent(context, NewSTBService.class);
		context.getApplicationContext().startService(mIntent);
	}
}
