/*
 * Splash activity that sets up the database, theme, logging and heartbeat, shows a spinning
 * loading image, and waits for authentication and theme loading before it opens the main screen.
 * LauncherConnectivityReceiver sends the auth request, and LauncherAuthCallback routes the results
 * to checkAuth, onAuthError or the theme request. Paths that continue end in jumpWhenReady, which
 * keeps the splash up for at least 3000 ms before jumpToMainScreen picks an activity by theme.
 * Auth failures show an AuthErrorDialog whose button finishes this activity.
 */
package com.caldenia.tvlivelaunch.stylefashion;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.f.v;
import com.ab.f.x;
import com.caldenia.tvlivelaunch.R;
import com.caldenia.tvlivelaunch.module.launch2.LaunchHelper;
import com.caldenia.tvlivelaunch.module.main.BaseFragmentActivity;
import com.caldenia.tvlivelaunch.stylefashion.olympic.OlympicFashionActivity;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.olympic.MarqueeManager;
import com.caldenia.tvliveplay.theme.ThemeManager;
import com.velraNix.brapplication.BrBaseApplication;
import com.velraNix.log.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;

public class LauncherStart extends BaseFragmentActivity {
	private Animation loadingAnimation = null;
	private ImageView loadingView = null;
	private TextView versionView = null;
	LaunchHelper launchManager = null;
	/**
	 * Set to the current time in milliseconds during onCreate; jumpWhenReady measures its 3000 ms
	 * minimum from this value.
	 */
	private long startTime = -1;
	private Handler handler = new Handler();
	private Runnable skipRunnable = new LauncherSkipRunnable(this);
	private BroadcastReceiver connectivityReceiver = new LauncherConnectivityReceiver(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.openActivityDurationTrack(false);
		// 初始化数据库
		com.caldenia.tvliveplay.db.PlayDataStore.getInstance().initDb(this);

		// 依照当前主题预加载
		int theme = ChannelConfig.getTheme(LauncherStart.this);
		Logger.getInstance().info(Thread.currentThread().getStackTrace(), "当前的默认主题theme：" + theme);
		// 初始化主题解析器 (the theme request after 3A needs it in every theme)
		ThemeManager.getInstance().init(LauncherStart.this);
		// The built-in default theme is prepared only for theme 0; ThemeManager.init above must
		// run first because preloadImages queries ThemeManager.
		if (theme == 0) {
			preloadImages();
		}
		
		// 大厅免扰开关预加载
		MarqueeManager.getInstance().fetchDisturbSwitch(getApplicationContext());
		
		setContentView(R.layout.activity_loading);
		
		// 启动时间
		startTime = System.currentTimeMillis();
		launchManager = new LaunchHelper(getApplicationContext());
		launchManager.onActivityStart(this);
		registerConnectivityReceiver();

		// 直播启动日志上报
		com.caldenia.tvliveplay.base.PlayLogReporter.reportInit("YOUR_APP_ID", ChannelConfig.accessToken, "",
				com.caldenia.tvliveplay.upgrade.DeviceInfo.getOperator(), com.caldenia.tvliveplay.upgrade.DeviceInfo.getCdn(), com.caldenia.tvliveplay.upgrade.DeviceInfo.getLicence(),
				com.caldenia.tvliveplay.upgrade.DeviceInfo.getHardware(), com.caldenia.tvliveplay.upgrade.DeviceInfo.getEquipment(), "", com.caldenia.tvliveplay.upgrade.DeviceInfo.getVersionName(getApplicationContext()), "",
				"3", getApplicationContext(), "", "");

		// When x.b(playModes) is false and x.g(playModes) is true, the string replaces
		// heartbeatMinutes; otherwise the existing value stays. Either way, the result is passed
		// on below.
		String playModes = v.b(getApplicationContext(), ChannelConfig.heartbeatKey);
		if (!x.b(playModes) && x.g(playModes)) {
			ChannelConfig.heartbeatMinutes = Integer.valueOf(playModes);
		}
		com.caldenia.tvliveplay.base.PlayLogReporter.setHeartbeatInterval(ChannelConfig.heartbeatMinutes);

		setupViews();

		// 触发日志上报定时器
		com.caldenia.tvliveplay.play.UploadLogTrigger.getInstance().init(getApplicationContext(),0);

		com.caldenia.tvliveplay.base.UserActionManager.reportChannelView();

		BrBaseApplication application = (BrBaseApplication) getApplication();
		// 回收Activity
		final ArrayList<Activity> activities = application.activityList;
		// An explicit iterator lets ite.remove() drop entries during the loop without a
		// ConcurrentModificationException. Each non-null tracked activity other than the two
		// main-screen classes and LauncherStart is finished and removed; null entries stay in the
		// list.
		Iterator<Activity> ite = activities.iterator();
		while (ite.hasNext()) {
			Activity activity = ite.next();
			if (activity != null) {
				if (!(activity instanceof OlympicFashionActivity) && (!(activity instanceof FashionActivity))
						&& !(activity instanceof LauncherStart)) {
					activity.finish();
					ite.remove();
				}
			}
		}
	}
	
	/**
	 * Builds a default theme from the six bundled drawables only when there is no current theme
	 * and loadThemeFromCache returns null.
	 */
	private void preloadImages() {
		// 如果无缓存主题则加载内置图片
		if (ThemeManager.getInstance().getCurrentTheme() == null && ThemeManager.getInstance().loadThemeFromCache() == null) {
			Log.e("devlog1", "1111111111");
			final int[] defaultIds = new int[] { R.drawable.start, 
					 R.drawable.dxrm_live_bg,R.drawable.olympic_mhomepage_cctv5_logo, 
					 R.drawable.olympic_mhomepage_realtime_logo, R.drawable.olympic_mhomepage_game_order_logo, R.drawable.olympic_mhomepage_replay_logo
			};
			ThemeManager.getInstance().createDefaultTheme(defaultIds);
		}
	}

	private void setupViews() {
		ImageView etIntroView = (ImageView) findViewById(R.id.iv_startbg);
		Drawable mStart = ThemeManager.getInstance().getIconDrawable("cmstart");
		etIntroView.setImageDrawable(mStart==null?  getResources().getDrawable(R.drawable.start):mStart);
		versionView = (TextView) findViewById(R.id.tv_version);
		loadingView = (ImageView) findViewById(R.id.iv_loading);
		loadingAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.new_rotate);
		versionView.setText(launchManager.getVersionName());
		loadingView.bringToFront();
		loadingView.startAnimation(loadingAnimation);
	}

	/**
	 * 注册网络状态观察者
	 */
	public void registerConnectivityReceiver() {
		IntentFilter connectivityFilter = new IntentFilter();
		connectivityFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		getApplicationContext().registerReceiver(connectivityReceiver, connectivityFilter);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only key-down events are reported. This runs before onKeyDown, so keys blocked there are
		// still reported.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			com.caldenia.tvliveplay.play.UploadLogTrigger.getInstance().onKeyPressed(event.getKeyCode());
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Enforces the minimum splash time. For example, 1200 ms after startTime it posts skipRunnable
	 * with an 1800 ms delay, while at 3500 ms it jumps at once; at exactly 3000 ms it posts with
	 * zero delay.
	 */
	final void jumpWhenReady() {
		if (System.currentTimeMillis() - startTime > 3000)
			jumpToMainScreen();
		else
			handler.postDelayed(skipRunnable, 3000 - (System.currentTimeMillis() - startTime));
	}
	
	@Override
	public void finish() {
		// Removes every pending skipRunnable post so a delayed jump cannot fire after finish,
		// whether finish comes from jumpToMainScreen, onStop or the back key.
		handler.removeCallbacks(skipRunnable);
		super.finish();
	}

	/**
	 * 鉴权请求失败时，依据本地鉴权标记决定跳转或弹出提示
	 * */
	public void checkAuth() {
		// The value v.b returns for "isAuth", with false as the last argument, decides the branch.
		// True sets deviceToken from v.b under "GID" and continues to jumpWhenReady; false shows
		// the retry dialog.
		boolean isAuth = v.b(getApplicationContext(), "isAuth", false);
		Logger.getInstance().info(Thread.currentThread().getStackTrace(), "Http3Aauth网络请求失败->isAuth:" + isAuth);
		if (isAuth) {
			ChannelConfig.deviceToken = v.b(getApplicationContext(), "GID");
			jumpWhenReady();
		} else {
			// The application context works here because AuthErrorDialog uses a system alert
			// window type; passing this activity makes the OK button finish the splash.
			new AuthErrorDialog(getApplicationContext(), R.style.dialog_mainscreen, "鉴权失败，请重试！", LauncherStart.this).show();
		}
	}

	/**
	 * Shared with LauncherConnectivityReceiver, which sends each auth request with it;
	 * LauncherAuthCallback then reuses itself for the theme request.
	 */
	com.lidroid.xutils.http.g authCallback = new LauncherAuthCallback(this);

	/**
	 * 鉴权返回错误码时清除鉴权标记并弹出提示，其余情况按鉴权失败处理
	 * */
	public void onAuthError(String errorMsg) {
		// Only these two codes pass false for "isAuth" to v.a and show a dialog. For example,
		// "aaa_001" shows accessToken, then MSG_AUTH_INVALID, then ":aaa_001". Any other code
		// falls back to checkAuth.
		if (errorMsg.equals("aaa_001") || errorMsg.equals("aaa_002")) {
			Logger.getInstance().info(Thread.currentThread().getStackTrace(), "Http3Aauth返回错误数据->errorMsg:" + errorMsg);
			v.a(getApplicationContext(), "isAuth", false);
			new AuthErrorDialog(getApplicationContext(), R.style.dialog_mainscreen,
					ChannelConfig.accessToken + ChannelConfig.MSG_AUTH_INVALID + ":" + errorMsg, LauncherStart.this)
					.show();
		} else {
			checkAuth();
		}
	}
	
	
	
	@Override
	protected void onStop() {
		super.onStop();
		if (launchManager != null) {
			launchManager.dismissLoading();
		}
		// Finishing on stop means the splash does not remain once it is hidden, and finish also
		// cancels any pending skipRunnable.
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterConnectivityReceiver();
	}
	
	/**
	 * 解除网络状态观察者
	 */
	public void unregisterConnectivityReceiver() {
		if (connectivityReceiver != null) {
			getApplicationContext().unregisterReceiver(connectivityReceiver);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		// 启动页屏蔽确认、音量与方向键
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_MUTE:
		case KeyEvent.KEYCODE_VOLUME_MUTE:
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			// Returning true keeps these keys from reaching super.onKeyDown; every other key,
			// including back after finish, reaches super.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 跳转活动界面
	 * */
	public void jumpToMainScreen() {
		// Finishing first also removes any skipRunnable posts queued by earlier jumpWhenReady
		// calls.
		this.finish();
		Logger.getInstance().info(Thread.currentThread().getStackTrace(), "跳转到直播主界面");
		Intent intent = new Intent();
		int theme = ChannelConfig.getTheme(this);
		System.out.println("当前主题：theme=" + theme);
		if (theme == 1) {
			intent.setClass(LauncherStart.this, FashionActivity.class);
		} else if (theme == 0) {
			intent.setClass(LauncherStart.this, OlympicFashionActivity.class);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Forwards the launching intent's ChannelNumber extra; if that extra is absent, it is put
		// as null.
		intent.putExtra("ChannelNumber", getIntent().getStringExtra("ChannelNumber"));
		startActivity(intent);
	}
}
