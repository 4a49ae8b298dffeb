/*
 * Dispatches the four broadcast actions that the activity registers for. A connectivity change
 * sets the network monitor's state from current availability. The auth action passes its intent to
 * the activity's auth handler. The update action requests a service update, and the
 * abnormal-channel return resumes the player. Any other action falls through with no effect.
 */
package com.caldenia.tvlivelaunch.stylefashion.olympic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ab.util.NetworkUtil;
import com.caldenia.tvliveplay.base.brservice.ServiceRequests;

class ConnectivityReceiver extends BroadcastReceiver {

	final OlympicFashionActivity activity;

	ConnectivityReceiver(OlympicFashionActivity context) {
		super();
		this.activity = context;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			// Availability is read again from the context instead of from the intent, so the state
			// passed on reflects the network at the moment of receipt.
			if (!NetworkUtil.isNetworkAvailable(context)) {
				activity.networkMonitor.updateNetworkState(false);
			} else {
				activity.networkMonitor.updateNetworkState(true);
			}
		} else if (action.equals("com.hndxrm.data.3aauth")) {
			activity.handleAuthIntent(intent);
		} else if (action.equals("com.hndxrm.data.update")) {
			ServiceRequests.requestUpdate(activity, true);
		} else if (action.equals("com.hndxrm.net.abonrmalchannel.return")) {
			activity.refreshPlayer();
		}
	}

}
