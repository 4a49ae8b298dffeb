/*
 * Applies icon load results on the manager's handler thread: each success (what 0) or failure
 * (what 1) increments ThemeManager.finishedCount and calls notifyUpdateFinished once it reaches
 * pendingCount.
 */
package com.caldenia.tvliveplay.theme;

import android.os.Handler;
import android.os.Message;

import com.ab.f.l;
import com.caldenia.tvliveplay.entities.BrIcon;

/**
 * 图标的消息处理
 * 
 */

class ThemeMessageHandler extends Handler {
	final ThemeManager manager;

	ThemeMessageHandler(ThemeManager manager) {
		this.manager = manager;
	}

	@Override
	public void handleMessage(final Message msg) {
		if (msg.what == 0) {
			ThemeManager.finishedCount++;
			BrIcon netIcon = (BrIcon) msg.obj;
			// The icon's code must already be in currentTheme's map, otherwise localIcon is null
			// and the next lines throw.
			BrIcon localIcon = manager.currentTheme.getIconMap().get(
					netIcon.getCode());
			System.out.println("AAAAAAA+localIcon.getLocalUrl()"
					+ localIcon.getLocalUrl());
			// The old file is handed to l.b only when the new local path differs, so a reload to
			// the same path keeps the file.
			if (!localIcon.getLocalUrl().equals(
					((BrIcon) msg.obj).getLocalUrl())) {
				// 删除缓存文件
				l.b(localIcon.getLocalUrl());
			}

			manager.updateIcon((BrIcon) msg.obj);
			manager.finishedCodes.add(((BrIcon) msg.obj).getCode());

			if (ThemeManager.finishedCount >= ThemeManager.pendingCount) {
				manager.notifyUpdateFinished();
			}
		} else if (msg.what == 1) {
			ThemeManager.finishedCount++;
			if (ThemeManager.finishedCount >= ThemeManager.pendingCount) {
				manager.notifyUpdateFinished();
			}
		}
	}
}
