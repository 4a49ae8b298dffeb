package com.caldenia.smartTV.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caldenia.smartTV.bean.STBMsgType;
import com.caldenia.smartTV.util.CacheHelper;
import com.caldenia.smartTV.util.LogUtil;
import com.caldenia.smartTV.util.SystemManager;

class PackageReceiver extends BroadcastReceiver {

	final UdpServer server;

	PackageReceiver(UdpServer service) {
		server = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtil.logInfo("STBDatagramSocket", "BroadcastReceiver", intent.getAction());
		if (intent.getAction().toString()
				.equals(Intent.ACTION_PACKAGE_ADDED)) {
			// 获取安装的应用程序
			String packageName = intent.getData().getSchemeSpecificPart();
			SystemManager.getInstance().onPackageAdded(
					CacheHelper.packageMap.get(packageName));
			CacheHelper.packageMap.remove(packageName);
			StringBuffer sb = new StringBuffer();
			sb.append(STBMsgType.TYPE_APP_RES_INSTALL_SUCCESS);
			sb.append("@TV@");
			sb.append(packageName);
			server.broadcastToClients(sb.toString());
		} else if (intent.getAction().toString()
				.equals(Intent.ACTION_PACKAGE_REMOVED)) {
			String packageName = intent.getData().getSchemeSpecificPart();
			StringBuffer sb = new StringBuffer();
			sb.append(STBMsgType.TYPE_APP_RES_UNINSTALL_SUCCESS);
			sb.append("@TV@");
			sb.append(packageName);
			server.broadcastToClients(sb.toString());
		}
	}
}
