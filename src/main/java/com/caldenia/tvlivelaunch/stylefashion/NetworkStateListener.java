/*
 * Player screen-mode callback that, on leaving fullscreen, sends "com.hndxrm.net.recprograms" at
 * most once per 600000 ms.
 */
package com.caldenia.tvlivelaunch.stylefashion;

import com.caldenia.tvliveplay.base.brservice.ServiceRequests;
import com.caldenia.tvliveplay.play.LivePlayControl;

/**
 * 播放器回调
 *
 */
class NetworkStateListener implements LivePlayControl.OnScreenModeListener {
	final FashionActivity activity;

	NetworkStateListener(FashionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScreenModeChanged(boolean fullscreen) {
		if (fullscreen)
			return;
		// 推荐节目请求间隔为10分钟
		if (System.currentTimeMillis() - activity.lastPlayTime < 600000L)
			return;
		// Updated before sending so later exits are throttled: with lastPlayTime at T, an exit at
		// T+300000 ms is skipped and one at T+600000 ms sends.
		activity.lastPlayTime = System.currentTimeMillis();
		ServiceRequests.sendAction(activity.getApplicationContext(), "com.hndxrm.net.recprograms");
	}

}
