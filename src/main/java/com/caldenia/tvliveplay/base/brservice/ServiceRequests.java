/*
 * Static helpers that start the service's network requests and send its broadcasts. Each request
 * method logs, builds a request object with the caller's g listener, and lets results come back
 * through that listener. Several methods choose the API by ChannelConfig.playerMode, where 0 and 2
 * are handled and other values send nothing. The action and extra constants name the broadcasts
 * and intent extras. The favorites request reads PlayDataStore and can set the shared
 * ChannelConfig.channelList directly.
 */
package com.caldenia.tvliveplay.base.brservice;

import android.content.Context;
import android.content.Intent;

import com.ab.f.j;
import com.ab.f.v;
import com.caldenia.tvliveplay.api.AbnormalChannelRequest;
import com.caldenia.tvliveplay.api.ChannelProgramApi;
import com.caldenia.tvliveplay.api.ChannelTypeApi;
import com.caldenia.tvliveplay.api.FollowChannelRequest;
import com.caldenia.tvliveplay.api.LogUploader;
import com.caldenia.tvliveplay.api.NewRecommendProgramRequest;
import com.caldenia.tvliveplay.api.RecommendProgramRequest;
import com.caldenia.tvliveplay.api.TvChannelFollowRequest;
import com.caldenia.tvliveplay.api.TvGroupTypeRequest;
import com.caldenia.tvliveplay.api.UserAuthApi;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.UserActionManager;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.LTvProgramReq;
import com.caldenia.tvliveplay.entities.TvChannel;
import com.caldenia.tvliveplay.upgrade.UpgradeChecker;
import com.velraNix.log.Logger;
import com.velraNix.weather.WeatherManager;
import com.lidroid.xutils.http.g;

import java.util.List;

public class ServiceRequests {

	public static final String ACTION_3A_AUTH = "com.hndxrm.data.3aauth";
	public static final String ACTION_NET_UPDATE = "com.hndxrm.net.update";
	public static final String ACTION_SAVE_CHANNEL = "com.hndxrm.net.savechannel";
	public static final String ACTION_ABNORMAL_CHANNEL = "com.hndxrm.net.abnormalchannel";
	public static final String ACTION_ABNORMAL_CHANNEL_RETURN = "com.hndxrm.net.abonrmalchannel.return";
	public static final String ACTION_UPLOAD = "com.hndxrm.net.upload";
	public static final String ACTION_REC_PROGRAMS_DATA = "com.hndxrm.net.recprograms.data";
	public static final String ACTION_REC_PROGRAMS = "com.hndxrm.net.recprograms";
	public static final String ACTION_LAUNCH_REC_PROGRAMS = "com.hndxrm.net.launch.recprograms";
	public static final String ACTION_WEATHER_DATA = "com.hndxrm.data.weather";
	public static final String ACTION_EVERY_MINUTE = "com.hndxrm.every.minute";
	public static final String ACTION_WEATHER = "com.hndxrm.net.weather";
	public static final String ACTION_USER_ERROR_LOG = "com.hndxrm.net.usererrorlog";
	public static final String ACTION_DATA_UPDATE = "com.hndxrm.data.update";
	public static final String ACTION_ALL_CHANNEL = "com.hndxrm.net.allchannel";
	public static final String ACTION_ALL_PROGRAMS = "com.hndxrm.net.allprograms";
	public static final String EXTRA_3A_DATA = "3adata";
	/**
	 * The next three extras carry the weather text, the temperature and the city on the
	 * ACTION_WEATHER_DATA broadcast that NetServiceListener builds.
	 */
	public static final String EXTRA_TODAY_WEATHER = "today_weather";
	public static final String EXTRA_TODAY_TEMP = "today_temp";
	public static final String EXTRA_CITY_NAME = "cityName";

	/**
	 * Broadcasts an intent that carries only the action, with no extras.
	 */
	public static void sendAction(Context ctx, String action) {
		Logger.getInstance().info(Thread.currentThread().getStackTrace(), "action:" + action);
		Intent intent = new Intent();
		intent.setAction(action);
		ctx.sendBroadcast(intent);
	}

	/**
	 * Logs the intent's action, then broadcasts the caller-built intent as it is.
	 */
	public static void sendIntent(Context ctx, Intent intent) {
		Logger.getInstance().info(Thread.currentThread().getStackTrace(), "action:" + intent.getAction());
		ctx.sendBroadcast(intent);
	}

	public static void doNothing() {

	}

	/**
	 * 请求所有频道的节目数据
	 */
	public static void requestAllChannelTodayPrograms(Context ctx, g listener) {
		Logger.getInstance().info(Thread.currentThread().getStackTrace(), "requestAllChannelTodayProgramList");
		// When NetServiceListener is the listener, a result resets the retry counter and saves the
		// programs. Failures call this method again while retries remain.
		new ChannelProgramApi(ctx, listener).requestChannelPrograms();
	}

	/**
	 * 请求推荐信息节目
	 */
	public static void requestAllRecommendPrograms(Context ctx, g listener) {
		Logger.getInstance().info(Thread.currentThread().getStackTrace(), "requestAllRecommendProgramList");
		// Type "2" matches the recommend type that NetServiceListener checks before it broadcasts
		// ACTION_REC_PROGRAMS_DATA.
		String cno = "2";
		LTvProgramReq giveParam = new LTvProgramReq();
		giveParam.setTmid(cno);
		giveParam.setOperators(ChannelConfig.provinceCode);
		// playerMode selects the API: 0 uses the new request and 2 the older one; any other value
		// sends nothing.
		if (ChannelConfig.playerMode == 0) {
			new NewRecommendProgramRequest(ctx, listener).requestNewRecProgram(giveParam);
		} else if (ChannelConfig.playerMode == 2) {
			new RecommendProgramRequest(ctx, listener).requestRecProgram(giveParam);
		}
	}

	/**
	 * 请求分类频道
	 */
	public static void requestAllCategoryChannel(Context ctx, g listener) {
		Logger.getInstance().info(Thread.currentThread().getStackTrace(), "requestAllCategoryChannel");
		if (ChannelConfig.playerMode == 0) {
			// With NetServiceListener, a ChannelTypeApi result goes on to the abnormal-channel
			// request. The listener has no branch for the group-type request used in mode 2.
			new ChannelTypeApi(ctx, listener).requestChannelTypes();
		} else if (ChannelConfig.playerMode == 2) {
			new TvGroupTypeRequest(ctx, listener).requestGroupTypes();
		}
	}

	/**
	 * Always uses the group-type request, whatever playerMode is.
	 */
	public static void requestCategoryChannelDirect(Context ctx, g listener) {
		Logger.getInstance().info(Thread.currentThread().getStackTrace(), "requestAllCategoryChannel");
		new TvGroupTypeRequest(ctx, listener).requestGroupTypes();
	}
	
	/**
	 * 获取异常频道列表
	 */
	public static void requestChannelList(Context ctx, g listener) {
		new AbnormalChannelRequest(ctx, listener).fetchAbnormal();
	}

	public static void requestUpdate(Context ctx, boolean forceUpdate) {
		Logger.getInstance().info(Thread.currentThread().getStackTrace(), "requestUpdate");
		// The force flag is set on the UpgradeChecker class, not on the instance, before the check
		// starts.
		UpgradeChecker.setForceUpdate(forceUpdate);
		new UpgradeChecker(ctx).checkUpgrade();
	}

	/**
	 * 更新收藏频道列表
	 */
	public static void requestSaveChannel(Context ctx, g listener) {
		Logger.getInstance().info(Thread.currentThread().getStackTrace(), "requestSaveChannel");

		// A saved, non-empty local list wins and is loaded into ChannelConfig.channelList.
		// Otherwise the server is asked with type "99", and NetServiceListener saves a
		// FollowChannelRequest result and assigns it to channelList.
		List<TvChannel> channelList = PlayDataStore.getInstance().getSaveChannelList();
		if (ChannelConfig.playerMode == 0) {
			if (channelList != null && channelList.size() != 0) {
				System.out.println("#####读取本地收藏");
				ChannelConfig.channelList = PlayDataStore.getInstance().getSaveChannelList();
			} else {
				System.out.println("#####开始请求收藏");
				new FollowChannelRequest(ctx, listener).buildParams("99");
			}
		} else if (ChannelConfig.playerMode == 2) {
			if (channelList != null && channelList.size() != 0) {
				System.out.println("#####读取本地收藏");
				ChannelConfig.channelList = PlayDataStore.getInstance().getSaveChannelList();
			} else {
				System.out.println("#####开始请求收藏");
				// Mode 2 uses a different request class with the same "99" type.
				new TvChannelFollowRequest(ctx, listener).requestChannels("99");
			}
		}
	}

	/**
	 * 上传用户数据接口
	 */
	public static void requestUploadUserData(Context ctx, g listener) {
		Logger.getInstance().info(Thread.currentThread().getStackTrace(), "requestUploadUserData");
		int endDate = v.a(ctx, "USERACTIONENDDATE");
		// A gap over 10 days skips the upload; across month ends, 30 versus 2 counts as 28.
		// 0 = no exit day stored yet (the service was never destroyed): nothing stale, upload.
		if (endDate > 0 && Math.abs(Integer.parseInt(j.c("MM/dd").substring(3, j.c("MM/dd").length())) - endDate) > 10) {
			UserActionManager.hasPendingActions();
		} else {
			UserActionManager.uploadUserActions(ctx, listener);
		}

	}

	/**
	 * 获取定位天气信息
	 */
	public static void requestWeatherInfo(Context ctx, g listener) {
		Logger.getInstance().info(Thread.currentThread().getStackTrace(), "requestWeatherInfo");
		// NetServiceListener turns a "WEATHER" result that carries a WeatherInfo into the
		// ACTION_WEATHER_DATA broadcast.
		new WeatherManager(ctx).loadWeatherInfo(listener);
	}

	public static void uploadUserLogInfo(Context ctx, g listener) {
		Logger.getInstance().info(Thread.currentThread().getStackTrace(), "uploadUserLogInfo");
		new LogUploader(ctx).startUpload();
	}

	/**
	 * 3A认证
	 */
	public static void request3aAuth(Context ctx, g listener) {
		Logger.getInstance().info(Thread.currentThread().getStackTrace(), "request3aAuth");
		// NetServiceListener sends a UserAuthApi result to onAuthResult, and sends the reason from
		// the b callback to send3aAuthData.
		new UserAuthApi(ctx, listener).requestUserAuth();
	}
}
