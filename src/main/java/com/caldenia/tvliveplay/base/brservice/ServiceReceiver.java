/*
 * Acts on the broadcasts registered by BrlfLivePlayNetService. Each minute tick advances the
 * service's four counters; when a counter hits a multiple of its period the matching request runs,
 * and some counters are then reset. The other actions each start one ServiceRequests call with the
 * service's listener. Periods from ChannelConfig are read on every tick, so values changed by
 * onAuthResult apply from the next minute.
 */
package com.caldenia.tvliveplay.base.brservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.UserActionManager;
import com.velraNix.log.Logger;

class ServiceReceiver extends BroadcastReceiver {
	/**
	 * The counters, listener and application context all live on the service, so every branch goes
	 * through it.
	 */
	final BrlfLivePlayNetService service;

	ServiceReceiver(BrlfLivePlayNetService s) {
		service = s;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Logger.getInstance().info(Thread.currentThread().getStackTrace(),"action:"+action);
		// ACTION_TIME_TICK is a static constant read here through the intent instance.
		if (action.equals(intent.ACTION_TIME_TICK)) {
			service.minuteCount++;
			service.refreshCount++;
			service.dayCount++;
			service.programCount++;

			Logger.getInstance().info(Thread.currentThread().getStackTrace(),"每分钟执行：第" + service.dayCount + "次");
			// 刷新频道列表
			if (service.minuteCount % 2 == 0) {
				ServiceRequests.requestChannelList(
						service.getApplicationContext(), service.listener);
			}
			// 刷新所有频道节目单
			if (service.minuteCount % 61 == 0) {
				ServiceRequests.requestAllChannelTodayPrograms(
						service.getApplicationContext(), service.listener);
				service.minuteCount = 0;
			}
			// 刷新HeartBeat,CDN数据
			if (service.refreshCount % ChannelConfig.authInterval == 0) {
				ServiceRequests.request3aAuth(
						service.getApplicationContext(), service.listener);
				service.refreshCount = 0;
			}

			// 上传日志
			if (service.programCount % ChannelConfig.programValidMinutes == 0) {
				UserActionManager.recordProgramPlay(
						ChannelConfig.currentProgram, false);
			}
			// 上报用户信息
			if (service.programCount % ChannelConfig.behaviourUploadMinutes == 0) {
				service.uploadUserData();
				service.programCount = 0;
			}

			// 每天刷新全部数据
			if (service.dayCount % (60 * 24 + 1) == 0) {
				service.requestCategories();
				ServiceRequests.sendAction(context,
						"com.hndxrm.data.update");
				service.dayCount = 0;
			}
			
			// Sent on every tick, whichever checks above fired.
			ServiceRequests.sendAction(context,
					"com.hndxrm.every.minute");
		} else if (action.equals("com.hndxrm.net.allchannel")) {
			ServiceRequests.requestAllCategoryChannel(
					service.getApplicationContext(), service.listener);
		} else if (action.equals("com.hndxrm.net.savechannel")) {
			ServiceRequests.requestSaveChannel(
					service.getApplicationContext(), service.listener);
		} else if (action.equals("com.hndxrm.net.update")) {
			// 更新请求不做处理
		} else if (action.equals("com.hndxrm.net.upload")) {
			ServiceRequests.requestUploadUserData(
					service.getApplicationContext(), service.listener);
		} else if (action.equals("com.hndxrm.net.allprograms")) {
			ServiceRequests.requestAllChannelTodayPrograms(
					service.getApplicationContext(), service.listener);
		} else if (action.equals("com.hndxrm.net.recprograms")) {
			ServiceRequests.requestAllRecommendPrograms(
					service.getApplicationContext(), service.listener);
		} else if (action
				.equals("com.hndxrm.net.launch.recprograms")) {
			service.launchRecommendPrograms();
		} else if (action.equals("com.hndxrm.net.weather")) {
			ServiceRequests.requestWeatherInfo(service.getApplicationContext(),
					service.listener);
			System.out.println("####:请求天气");
		} else if (action.equals("com.hndxrm.net.usererrorlog")) {
			ServiceRequests.uploadUserLogInfo(service.getApplicationContext(),
					service.listener);
		} 


	}

}
