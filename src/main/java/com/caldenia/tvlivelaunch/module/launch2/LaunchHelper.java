/*
 * Runs the launcher activity's start-up steps and applies the user auth response, keeping the
 * results in static ChannelConfig fields and in values handed to v. onActivityStart prepares the
 * channel, the start request and the access token, then calls startStbService. handleAuthResult
 * casts its argument to AuthRes, fills ChannelConfig from it, tracks the group id against the
 * stored GID and ends by recording isAuth. updateNetworkState and dismissLoading share one lazily
 * created NetworkErrorDialog.
 */
package com.caldenia.tvlivelaunch.module.launch2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.ab.f.ag;
import com.ab.f.e;
import com.ab.f.v;
import com.ab.f.x;
import com.ab.f.y;
import com.caldenia.smartTV.server.NewSTBService;
import com.caldenia.smartTV.util.CacheHelper;
import com.caldenia.tvlivelaunch.R;
import com.caldenia.tvlivelaunch.stylefashion.MacErrorDialog;
import com.caldenia.tvliveplay.api.UserAuthApi;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.PlayLogReporter;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.AuthRes;
import com.caldenia.tvliveplay.entities.BrIcon;
import com.caldenia.tvliveplay.play.brlfViews.view.NetworkErrorDialog;
import com.caldenia.tvliveplay.smarttv.SmartTVConstants;
import com.velraNix.log.Logger;
import com.lidroid.xutils.http.g;
import org.elletra.ElleTraSettings;

import java.util.ArrayList;
import java.util.List;

public class LaunchHelper {
	private Context context = null;
	public NetworkErrorDialog loadingDialog = null;

	public LaunchHelper(Context context) {
		super();
		this.context = context;
	}

	public void onActivityStart(Activity act) {
		Logger.getInstance().info(Thread.currentThread().getStackTrace(), "当前的CITY：" + v.b(act, "CITY"));
		// While CITY is non-empty, each start passes weathercount plus one to v.a. When the count
		// read is 5, CITY gets an empty string and weathercount gets 0 instead.
		if (v.b(act, "CITY") != null && !v.b(act, "CITY").equals("")) {
			if (v.a(act, "weathercount") == 5) {
				v.a(act,
						"CITY", "");
				v.a(act, "weathercount", 0);
			} else {
				v.a(act, "weathercount",
						v.a(act, "weathercount") + 1);
			}
		}
		ElleTraSettings.clientId = ag.a();
		ChannelConfig.playerMode = 0;
		CacheHelper.useLiveLauncher();

		// A ChannelNumber extra from the launching intent is saved through
		// ChannelConfig.saveLastChannel. Without it, the saved channel is left alone.
		String ChannelNumber = act.getIntent().getStringExtra("ChannelNumber");
		Logger.getInstance().info(Thread.currentThread().getStackTrace(), "跳转到当前的直播activity时传递的参数ChannelNumber:" + ChannelNumber);
		if (ChannelNumber != null) {
			Logger.getInstance().info(Thread.currentThread().getStackTrace(), "第三方传入频道号:" + ChannelNumber);
			ChannelConfig.saveLastChannel(context, ChannelNumber);

		}
		// Copies all extras of the launching intent into a new programAction intent kept in
		// SmartTVConstants.startRequest. Without a name extra, any earlier startRequest stays.
		if (act.getIntent().hasExtra("name")) {
			SmartTVConstants.startRequest = new Intent(SmartTVConstants.programAction).putExtras(act.getIntent());
		}
		// Colons are removed, then the value is trimmed and upper-cased, e.g. "a1:b2:c3" becomes
		// "A1B2C3".
		String mac = ag.a().replaceAll(":", "")
				.trim().toUpperCase();
		Logger.getInstance().info(Thread.currentThread().getStackTrace(), "当前终端盒子mac:" + mac);
		// When x.b(mac) is true, a MacErrorDialog is shown and accessToken is not set.
		// startStbService runs either way.
		if (x.b(mac)) {
			MacErrorDialog macerror = new MacErrorDialog(context,
					R.style.dialog_mainscreen, act);
			macerror.show();

		} else {
			ChannelConfig.accessToken = mac;

		}
		startStbService();
	}

	/**
	 * 获取本地APP版本号
	 *
	 * @return 版本名，获取失败时为空字符串
	 */
	public String getVersionName() {
		// Empty by default, so a failed lookup returns "" instead of throwing.
		String version = "";
		try {
			// 获取packagemanager的实例
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			version = packInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * Builds a new UserAuthApi on each call and passes it the context and the caller's callback.
	 * Nothing is returned here.
	 */
	public void sendAuthRequest(g ajaxCallBack) {
		UserAuthApi authApi = new UserAuthApi(context, ajaxCallBack);
		authApi.requestUserAuth();
	}

	/**
	 * The dialog is made once and reused. Without network it is shown if hidden. When the network
	 * returns, it is dismissed and y.a gets a recovery message, but only if it was showing, so
	 * repeated true calls stay silent.
	 */
	public void updateNetworkState(boolean hasNetwork) {
		if (loadingDialog == null) {
			loadingDialog = new NetworkErrorDialog(context,
					R.style.dialog_mainscreen);
		}
		if (!hasNetwork) {
			if (!loadingDialog.isShowing()) {
				loadingDialog.show();
			}
		}
		if (hasNetwork) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				y.a(context, "网络恢复正常！");
			}
		}
	}

	/**
	 * Does nothing if the dialog was never created or is already hidden.
	 */
	public void dismissLoading() {
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
	}
	/**
	 * Both services are looked up by fully qualified class-name strings. Renaming either class
	 * without updating these strings would let a second service start.
	 */
	public void startStbService() {
		// 两种 STB 服务都未运行时启动 NewSTBService
		if (!e.b(context,
				"com.caldenia.smartTV.server.STBService")&&
				!e.b(context,
						"com.caldenia.smartTV.server.NewSTBService")) {
			Intent serverLanIntent = new Intent(context, NewSTBService.class);
			serverLanIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startService(serverLanIntent);
		}
	}
	/**
	 * A non-AuthRes argument throws ClassCastException. authData is split on "_" and up to four
	 * parts are read by position. Each part is applied only if it passes the x.b and x.g checks.
	 * E.g. "30_60_10_5" gives upload 31, program validity 60, auth interval 11 and heartbeat 5
	 * minutes, while "30_60" sets just the first two.
	 */
	public void handleAuthResult(Object t) {
		AuthRes rs = (AuthRes)t;
		ChannelConfig.appFlavor = rs.getUserToken();
		ChannelConfig.refreshToken = rs.getCityCode();
		if (!x.b(rs.getAuthData())) {// 按 "_" 分隔的各项时间配置
			String[] authDataTime = rs.getAuthData().split("_");
			if (authDataTime.length >= 1
					&& !x.b(authDataTime[0])
					&& x
					.g(authDataTime[0])) {
				// One is added here and to authInterval; programValidMinutes and heartbeatMinutes
				// are used as received.
				ChannelConfig.behaviourUploadMinutes = Integer
						.valueOf(authDataTime[0]) + 1;// 用户行为数据上传时间
				Log.e("tvdev", "当前用户行为数据上传时间="
						+ ChannelConfig.behaviourUploadMinutes);
			}
			if (authDataTime.length >= 2
					&& !x.b(authDataTime[1])
					&& x
					.g(authDataTime[1])) {
				ChannelConfig.programValidMinutes = Integer
						.valueOf(authDataTime[1]);// 当前用户行为数据节目有效时间
				Log.e("tvdev", "当前用户行为数据节目有效时间="
						+ ChannelConfig.programValidMinutes);
			}
			if (authDataTime.length >= 3
					&& !x.b(authDataTime[2])
					&& x
					.g(authDataTime[2])) {
				ChannelConfig.authInterval = Integer
						.valueOf(authDataTime[2]) + 1;// 当前3A鉴权请求间隔时间
				Log.e("tvdev", "当前3A鉴权请求间隔时间="
						+ ChannelConfig.authInterval);
			}
			if (authDataTime.length >= 4
					&& !x.b(authDataTime[3])
					&& x
					.g(authDataTime[3])) {
				ChannelConfig.heartbeatMinutes = Integer
						.valueOf(authDataTime[3]);// 每次心跳时间间隔
				Log.e("tvdev", "当前\u661f\u7ea2\u6849心跳时间="
						+ ChannelConfig.heartbeatMinutes);
				// The heartbeat is also passed to v as a string under heartbeatKey and given to
				// PlayLogReporter.
				v
						.a(context, ChannelConfig.heartbeatKey,
								ChannelConfig.heartbeatMinutes
										+ "");
				PlayLogReporter
						.setHeartbeatInterval(ChannelConfig.heartbeatMinutes);
			}
		}
		// Both branches take the same steps: compare the new id with the stored GID, reset icon
		// versions on a change, set deviceToken, store GID and report the group. Only the source
		// of the id differs.
		if (!x.b(rs.getGroupId())) {
			String oldGroupID = v.b(context,
					"GID");
			Logger.getInstance().info(
					Thread.currentThread().getStackTrace(),
					"获取到分组id:" + rs.getGroupId());
			// The stored GID must be read before the write below, or a group change would never be
			// seen.
			if (!rs.getGroupId().equals(oldGroupID)) {// 当前分组id和旧分组id不相等时
													// 将旧分组数据的版本号重置
				/**
				 * 将旧分组图标数据的版本号都设置为初始的0
				 */
				List<BrIcon> iconlist = new ArrayList<BrIcon>();
				// If no icons are cached, updateIconList still receives an empty list.
				List<BrIcon> oldiconlist = PlayDataStore
						.getInstance().getIconList();
				if (oldiconlist != null && oldiconlist.size() > 0) {
					for (int i = 0; i < oldiconlist.size(); i++) {// 将版本号都设置为0
						BrIcon brIcon = oldiconlist.get(i);
						System.out.println("####" + i + "###版本号:"
								+ brIcon.getVersion() + "#####描述:"
								+ brIcon.getDesc() + "###code:"
								+ brIcon.getCode());
						// The cached BrIcon objects are changed in place as well as collected into
						// the new list.
						brIcon.setVersion("0");
						iconlist.add(brIcon);
					}
				}
				System.out.println("分组变更，版本号初始0");
				PlayDataStore.getInstance().updateIconList(iconlist);
			}
			ChannelConfig.deviceToken = rs.getGroupId();
			// 将分组id存起来
			v.a(context, "GID",
					ChannelConfig.deviceToken);
			PlayLogReporter.reportUserGroup(
					ChannelConfig.deviceToken, "", "");
		} else {
			// 分组为空，设置默认分组
			ChannelConfig.deviceToken = "10086";// 当前分组id
			// 本地保存的分组id与默认分组不同时，重置图标数据的版本号
			String oldDefaultGID = v.b(context,
					"GID");
			// For example, a stored GID of "123" and no group id from the server triggers the
			// reset.
			if (!ChannelConfig.deviceToken.equals(oldDefaultGID)) {
				List<BrIcon> iconlist = new ArrayList<BrIcon>();
				List<BrIcon> oldiconlist = PlayDataStore.getInstance().getIconList();
				if (oldiconlist != null && oldiconlist.size() > 0) {
					for (int i = 0; i < oldiconlist.size(); i++) {// 将版本号都设置为0
						BrIcon brIcon = oldiconlist.get(i);
						System.out.println("####" + i + "###版本号:"
								+ brIcon.getVersion() + "#####描述:"
								+ brIcon.getDesc() + "###code:"
								+ brIcon.getCode());
						brIcon.setVersion("0");
						iconlist.add(brIcon);
					}
				}
				System.out.println("分组变更，版本号初始0");
				PlayDataStore.getInstance().updateIconList(iconlist);
			}
			// 将分组id存起来
			v.a(context, "GID",
					ChannelConfig.deviceToken);// 默认分组id
			PlayLogReporter.reportUserGroup(
					ChannelConfig.deviceToken, "", "");
		}
		v.a(context, "isAuth", true);// 当前鉴权已经结束 标志
	}
}
