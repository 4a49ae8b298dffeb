/*
 * Handles the callbacks from network requests that the service starts, and chooses what to do by
 * the action name. It broadcasts weather and recommend-program results. It saves channel and
 * program data to the local store and to the shared ChannelConfig state. It passes auth and
 * abnormal-channel results on to the service, and follows a channel-type result with an
 * abnormal-channel request. The a and b callbacks that take a reason retry the channel-program
 * request while the service's shared defaultRetry counter allows it; each channel-program result
 * resets that counter to 3.
 */
package com.caldenia.tvliveplay.base.brservice;

import android.content.Intent;

import com.caldenia.tvliveplay.api.AbnormalChannelRequest;
import com.caldenia.tvliveplay.api.BehaviorApi;
import com.caldenia.tvliveplay.api.ChannelProgramApi;
import com.caldenia.tvliveplay.api.ChannelTypeApi;
import com.caldenia.tvliveplay.api.FollowChannelRequest;
import com.caldenia.tvliveplay.api.LogUploader;
import com.caldenia.tvliveplay.api.NewRecommendProgramRequest;
import com.caldenia.tvliveplay.api.UserAuthApi;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.UserActionManager;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.TvChannel;
import com.velraNix.weather.WeatherInfo;
import com.lidroid.xutils.http.g;

import java.util.List;

class NetServiceListener implements g {

	final BrlfLivePlayNetService service;

	NetServiceListener(BrlfLivePlayNetService service) {
		this.service = service;
	}

	@Override
	public void a(String actionName, String type, Object data) {
		if ("WEATHER".equals(actionName)) {
			WeatherInfo weatherInfo = (WeatherInfo) data;// 获取到天气信息
			Intent intent1 = new Intent();
			intent1.setAction(ServiceRequests.ACTION_WEATHER_DATA);
			intent1.putExtra(ServiceRequests.EXTRA_TODAY_WEATHER, weatherInfo.getWeatherDay1());
			intent1.putExtra(ServiceRequests.EXTRA_TODAY_TEMP, weatherInfo.getTempDay1());
			intent1.putExtra(ServiceRequests.EXTRA_CITY_NAME, weatherInfo.getCity());

			System.out.println("####:请求天气成功~： " + weatherInfo.getWeatherDay1() + "  " + weatherInfo.getTempDay1() + " "
					+ weatherInfo.getCity());
			ServiceRequests.sendIntent(service.getApplicationContext(), intent1);
		} else if (actionName.equals(NewRecommendProgramRequest.newRecProgramAction) && type.equals("2")) {
			// 类型2是推荐，99是收藏
			ServiceRequests.sendAction(service.getApplicationContext(), ServiceRequests.ACTION_REC_PROGRAMS_DATA);
		} else if (actionName.equals(ChannelProgramApi.action)) {
			// 重置重试次数
			service.defaultRetry = 3;
			// Saving runs on a new thread in ProgramSaveTask. That task clears and refills
			// ChannelConfig.programJsonList, then posts refreshCurrentProgram to the main thread.
			startProgramSave(data);
		} else if (actionName.equals(FollowChannelRequest.FIND_FOLLOW_CHANNEL_ACTION)) {
			// Handles the follow-channel result.
			storeProgramList(data);
		} else if (actionName.equals(LogUploader.action)) {
			// 日志上传成功后无需处理
		} else if (actionName.equals(AbnormalChannelRequest.FIND_ABNORMAL_ACTION)) {
			service.onAbnormalChannelResult(data);

		} else if (actionName.equals(UserAuthApi.action)) {
			service.onAuthResult(data);
		} else if (actionName.equals(BehaviorApi.action)) {
			handleRefresh();

		} else if (actionName.equals(ChannelTypeApi.action)) {
			// The request is sent with service.listener, so the abnormal-channel result also comes
			// back here and goes to onAbnormalChannelResult.
			ServiceRequests.requestChannelList(service.getApplicationContext(), service.listener);
		}

	}

	/**
	 * Called for behavior-request outcomes from all three callbacks.
	 */
	private void handleRefresh() {
		UserActionManager.hasPendingActions();
	}

	private void startProgramSave(Object data) {
		new Thread(new ProgramSaveTask(this,data)).start();
	}

	/**
	 * The list is stored before it is assigned to ChannelConfig.channelList. If the save throws
	 * the caught exception, the shared list keeps its old value.
	 */
	private void storeProgramList(Object data) {
		try {
			// 保存到本地
			PlayDataStore.getInstance().saveChannelList((List<TvChannel>) data);
			ChannelConfig.channelList = (List<TvChannel>) data;
		} catch (com.lidroid.xutils.c.b e) {
			e.printStackTrace();
		}
	}

	@Override
	public void a(String actionName, String reason) {
		if (actionName.equals(ChannelProgramApi.action)) {
			service.defaultRetry -= 1;
			// Starting from 3, this path retries while the decremented counter is 0 or more: 2, 1
			// and 0 each retry, and -1 stops. The b path below shares the counter, so mixed
			// outcomes draw on one budget.
			if (service.defaultRetry >= 0) {
				System.out.println("####开始重试updateNetFaild计数" + service.defaultRetry);
				ServiceRequests.requestAllChannelTodayPrograms(service.getApplicationContext(), service.listener);
			}
		} else if (actionName.equals(BehaviorApi.action)) {
			handleRefresh();
		}
	}

	@Override
	public void b(String actionName, String reason) {
		if (actionName.equals(UserAuthApi.action)) {
			// For auth, the reason string itself is what gets passed to send3aAuthData.
			service.send3aAuthData(reason);
		} else if (actionName.equals(ChannelProgramApi.action)) {
			service.defaultRetry -= 1;
			// This path needs the counter above 0: starting from 3, the values 2 and 1 retry and 0
			// stops, so this path alone gives at most two retries.
			if (service.defaultRetry > 0) {
				System.out.println("####开始重试updateDataError计数" + service.defaultRetry);
				ServiceRequests.requestAllChannelTodayPrograms(service.getApplicationContext(), service.listener);
			}
		} else if (actionName.equals(BehaviorApi.action)) {
			handleRefresh();
		}
	}

}
