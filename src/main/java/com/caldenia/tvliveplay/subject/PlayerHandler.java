/*
 * Handles the periodic MSG_TICK on the thread that created PlayerManager: it calls the host's
 * tick() and releases an idle panel.
 */
package com.caldenia.tvliveplay.subject;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

class PlayerHandler extends Handler {

	final PlayerManager owner;

	PlayerHandler(PlayerManager manager){
		owner = manager;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void handleMessage(Message msg) {

		//定时消息（PlayerManager.MSG_TICK）
		if (msg.what==PlayerManager.MSG_TICK) {
			
			//回调宿主的定时函数
			owner.panelHost.tick();
			
			//空闲时，释放当前面板
			if (owner.currentPanel !=null && owner.currentPanel.lastActivityTime>0
					&& System.currentTimeMillis()- owner.currentPanel.lastActivityTime>=
					PlayerManager.hideDelayMillis){
				// With activity at 10000 ms and hideDelayMillis 3000, a tick at 13000 ms or later
				// releases the panel; a lastActivityTime of 0 never does.
				owner.releaseIdle();
			}
		}
	}
}
