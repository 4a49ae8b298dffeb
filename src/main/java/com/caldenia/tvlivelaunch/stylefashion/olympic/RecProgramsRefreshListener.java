/*
 * When the player leaves full screen, sends the fixed recprograms action through ServiceRequests.
 * The activity's lastEventTime throttles it to at most once every ten minutes.
 */
package com.caldenia.tvlivelaunch.stylefashion.olympic;

import com.caldenia.tvliveplay.base.brservice.ServiceRequests;
import com.caldenia.tvliveplay.play.LivePlayControl;

class RecProgramsRefreshListener implements LivePlayControl.OnScreenModeListener {
	final OlympicFashionActivity activity;

	RecProgramsRefreshListener(OlympicFashionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScreenModeChanged(boolean fullScreen) {
		if (!fullScreen) {
			// 1000 * 60 * 10 = 600000 ms. Leaving full screen nine minutes after the last send
			// does nothing and keeps the old timestamp.
			if (System.currentTimeMillis() - activity.lastEventTime >= 1000 * 60 * 10) {
				activity.lastEventTime = System.currentTimeMillis();
				ServiceRequests.sendAction(activity.getApplicationContext(),
						"com.hndxrm.net.recprograms");
			}
		}
	}
}
