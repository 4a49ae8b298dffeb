/*
 * Watches connectivity broadcasts for LauncherStart. Each one updates LaunchHelper's network
 * state, and when t.a(context) returns true it also sends the auth request with LauncherStart's
 * shared authCallback.
 */
package com.caldenia.tvlivelaunch.stylefashion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ab.f.t;
import com.velraNix.log.Logger;

/**
 * 网络状态变更处理
 *
 */
class LauncherConnectivityReceiver extends BroadcastReceiver {
	final LauncherStart launcher;

	LauncherConnectivityReceiver(LauncherStart launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			if (!t.a(context)) {
				launcher.launchManager.updateNetworkState(false);
			} else {
				launcher.launchManager.updateNetworkState(true);
				Logger.getInstance().info(Thread.currentThread().getStackTrace(), "Http3Aauth开始请求");
				// Runs for every connectivity broadcast where t.a is true, so repeated broadcasts
				// send repeated auth requests.
				launcher.launchManager.sendAuthRequest(launcher.authCallback);
			}
		}
	}

}
