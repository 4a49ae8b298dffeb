/*
 * Handles LauncherStart's auth and theme request results and tells them apart by action string. A
 * UserAuthApi result that carries an object is passed to LaunchHelper, and then the theme request
 * is issued with this same callback. The two-argument a routes an auth result to checkAuth, and b
 * routes it to onAuthError. For the theme action, all three methods call jumpWhenReady, so startup
 * moves on whatever the theme outcome.
 */
package com.caldenia.tvlivelaunch.stylefashion;

import com.caldenia.tvliveplay.api.ThemeRequest;
import com.caldenia.tvliveplay.api.UserAuthApi;
import com.caldenia.tvliveplay.theme.ThemeManager;
import com.velraNix.log.Logger;
import com.lidroid.xutils.http.g;

/**
 * 鉴权回调
 *
 */
class LauncherAuthCallback implements g {
	final LauncherStart launcher;

	LauncherAuthCallback(LauncherStart launcher) {
		this.launcher = launcher;
	}

	@Override
	public void a(String action, String msg, Object obj) {
		if (action.equals(UserAuthApi.action)) {
			Logger.getInstance().info(Thread.currentThread().getStackTrace(), "Http3Aauth验证成功");
			launcher.launchManager.handleAuthResult(obj);
			ThemeManager.getInstance().requestTheme(true, this);
		}
		// 网络请求成功获取主题数据
		if (action.equals(ThemeRequest.PAGE_CONTENT_LIST_ACTION)) {
			launcher.jumpWhenReady();
		}
	}

	@Override
	public void a(String action, String msg) {
		if (action.equals(UserAuthApi.action)) {
			launcher.checkAuth();
		}

		if (action.equals(ThemeRequest.PAGE_CONTENT_LIST_ACTION)) {
			launcher.jumpWhenReady();
		}
	}

	@Override
	public void b(String action, String msg) {
		// 鉴权返回错误数据
		if (action.equals(UserAuthApi.action)) {
			launcher.onAuthError(msg);
		}

		if (action.equals(ThemeRequest.PAGE_CONTENT_LIST_ACTION)) {
			launcher.jumpWhenReady();
		}
	}

}
