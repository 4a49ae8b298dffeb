/*
 * Forwards package install and removal broadcasts to its AppListManager, first logging each action
 * and data string through p.b. PACKAGE_ADDED maps to onPackageChanged(false, …) and
 * PACKAGE_REMOVED to onPackageChanged(true, …); any other action is only logged.
 */
package com.velraNix.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ab.f.p;

class PackageChangeReceiver extends BroadcastReceiver
{
	final AppListManager m;
	PackageChangeReceiver(AppListManager a)
	{
		m=a;
	}
	@Override
	public void onReceive(Context context, Intent intent)
	{
		p.b(AppListManager.TAG, "broadcastReceiver---action:" + intent.getAction().toString() + "," + intent.getDataString());
		if (intent.getAction().toString().equals("android.intent.action.PACKAGE_ADDED"))
		{
			// The data string is trimmed here, and onPackageChanged then strips the package:
			// prefix.
			m.onPackageChanged(false, intent.getDataString().trim());
		}
		else if (intent.getAction().toString().equals("android.intent.action.PACKAGE_REMOVED"))
		{
			m.onPackageChanged(true, intent.getDataString().trim());
		}
	}
}
