/*
 * Dispatches FashionActivity's broadcasts by action string. Connectivity changes update the data
 * loader's network state, "com.hndxrm.data.3aauth" goes to handleAuthError, the update action
 * calls ServiceRequests.requestUpdate, and the abnormal-channel return pauses the player. Any
 * other action is ignored.
 */
package com.caldenia.tvlivelaunch.stylefashion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ab.f.t;
import com.caldenia.tvliveplay.base.brservice.ServiceRequests;

/**
 * 网络状态及业务广播接收事件
 *
 */
class FashionConnectivityReceiver extends BroadcastReceiver {
	final FashionActivity activity;

	FashionConnectivityReceiver(FashionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			// A false result from t.a marks the network down, and any other result marks it up.
			if (!t.a(context)) {
				activity.dataLoader.updateNetworkState(false);
			} else {
				activity.dataLoader.updateNetworkState(true);
			}
		} else if (action.equals("com.hndxrm.data.3aauth")) {
			activity.handleAuthError(intent);
		} else if (action.equals("com.hndxrm.data.update")) {
			// 检测APK升级
			ServiceRequests.requestUpdate(activity, true);
		} else if (action.equals("com.hndxrm.net.abonrmalchannel.return")) {
			activity.pausePlayer();
		}
	}

}
