/*
 * Relays application-wide refresh events into the activity that owns it. Weather goes to the main
 * view, a recommendation refresh reloads the program list and hands it over, and each minute tick
 * checks the popup thread, updates the program list and looks for imminent reservations.
 */
package com.caldenia.tvlivelaunch.stylefashion.olympic;

import android.content.Intent;

import com.caldenia.tvlivelaunch.module.main.SafeApplication;
import com.caldenia.tvliveplay.play.brlfViews.popups.PopupManager;

class AppEventListener implements SafeApplication.RefreshListener {

	final OlympicFashionActivity activity;

	AppEventListener(OlympicFashionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onWeatherRefresh(Intent intent) {
		activity.focusManager.updateWeather(intent);
	}

	@Override
	public void onRecommendRefresh() {
		// The list must be reloaded before it is passed on; otherwise the view keeps the stale
		// entries.
		activity.programList.loadPrograms();
		activity.focusManager.setProgramList(activity.programList.getPrograms());
	}

	@Override
	public void onMinuteTick() {
		PopupManager.getInstance().checkThreadState();

		activity.focusManager.updateProgramList(activity.programList
				.getPrograms());

		activity.showUpcomingPopup();
	}

	@Override
	public void onAbnormalChannel() {
		// The player is only checked when one exists.
		if (activity.player != null) {
			activity.player.checkAbnormalChannel();
		}
	}

}
