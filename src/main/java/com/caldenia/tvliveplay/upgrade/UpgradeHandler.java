/*
 * Turns download and install messages into dialog updates on the thread that built the dialog;
 * error codes pass a fixed text to y.a and close the dialog.
 */
package com.caldenia.tvliveplay.upgrade;

import android.os.Handler;
import android.os.Message;

import com.ab.f.y;

/**
 * application update download handler
 */

class UpgradeHandler extends Handler {
	final UpgradeDialog dialog;

	UpgradeHandler(UpgradeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == ApkDownloader.MSG_COMPLETE) {
			dialog.onDownloadComplete();
			// The install waits on a new thread so that the two-second delay does not block
			// message handling.
			new Thread(dialog.installTask).start();
		} else if (msg.what == ApkDownloader.MSG_TOTAL) {
			dialog.totalSize = msg.arg1;
		} else if (msg.what == ApkDownloader.MSG_PROGRESS) {
			dialog.downloaded = msg.arg1;
			dialog.percentView.setText(dialog.getPercent() + "%");
		} else if (msg.what == ApkDownloader.MSG_NETWORK_ERROR) {
			y.a(dialog.context, "网络异常");
			dialog.dismissIfShowing();
		} else if (msg.what == ApkDownloader.MSG_INSTALL_ERROR) {
			y.a(dialog.context, "安装失败");
			dialog.dismissIfShowing();
		}
	}
}
