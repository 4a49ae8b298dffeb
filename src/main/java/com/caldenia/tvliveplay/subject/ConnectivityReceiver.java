package com.caldenia.tvliveplay.subject;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ab.f.t;

/**
 * 网络状态变更处理
 *
 */
class ConnectivityReceiver extends BroadcastReceiver {

	final SubjectMainBaseFragmentActivity activity;

	ConnectivityReceiver(SubjectMainBaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Other actions reaching this receiver are ignored; only connectivity changes update the
		// status.
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			activity.updateNetworkStatus(t.a(context));
		}
	}

}
