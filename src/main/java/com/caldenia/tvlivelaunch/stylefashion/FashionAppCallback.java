/*
 * Forwards application-level refresh events to FashionActivity: weather goes to the channel
 * launcher, recommendation refreshes and minute ticks go to the program loader and cards, and
 * abnormal-channel checks go to the player view.
 */
package com.caldenia.tvlivelaunch.stylefashion;

import android.content.Intent;

import com.caldenia.tvlivelaunch.module.main.SafeApplication;

/**
 * 应用层回调响应
 *
 */
class FashionAppCallback implements SafeApplication.RefreshListener {
	final FashionActivity activity;

	FashionAppCallback(FashionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onWeatherRefresh(Intent intent) {
		// 更新天气
		activity.channelLauncher.updateWeather(intent);
	}

	@Override
	public void onRecommendRefresh() {
		// 刷新推荐节目信息
		activity.programLoader.loadPrograms();
		// Read after loadPrograms returns, so the cards get the reloaded list held by the loader.
		activity.channelLauncher.bindPrograms(activity.programLoader.getPrograms());
	}

	@Override
	public void onMinuteTick() {
		// 更新节目播放进度
		activity.channelLauncher.updateCardStates(activity.programLoader.getPrograms());
		// 检测可播时间点
		activity.checkUpcomingProgram();
	}

	@Override
	public void onAbnormalChannel() {
		if (activity.playerView != null) {
			activity.playerView.checkAbnormalChannel();
		}
	}

}
