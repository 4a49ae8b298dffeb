/*
 * Runs the launcher's home screen. It builds the main view, a windowed live player and the
 * recommendation, reservation and volume popups, then wires up broadcast, voice and application
 * callbacks. The helper classes in this package hold the activity and reach its package-private
 * fields directly: programList, focusManager, player, networkMonitor and keyEnabled. Playback-stop
 * reports go out on exit confirmation, on focus leaving the live window, in onStop and in
 * onDestroy. The voice "close" command sends a separate close report.
 */
package com.caldenia.tvlivelaunch.stylefashion.olympic;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ab.util.DateUtils;
import com.ab.util.SharedPrefUtil;
import com.ab.util.StringUtil;
import com.caldenia.tvlivelaunch.R;
import com.caldenia.tvlivelaunch.module.launch.MyVoiceReceiver;
import com.caldenia.tvlivelaunch.module.launch.ProgramList;
import com.caldenia.tvlivelaunch.module.launch2.LaunchHelper;
import com.caldenia.tvlivelaunch.module.main.BaseFragmentActivity;
import com.caldenia.tvlivelaunch.module.main.SafeApplication;
import com.caldenia.tvlivelaunch.stylefashion.AuthErrorDialog;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.ChannelDataManager;
import com.caldenia.tvliveplay.base.PlayLogReporter;
import com.caldenia.tvliveplay.base.UserActionManager;
import com.caldenia.tvliveplay.base.brservice.BrlfLivePlayNetService;
import com.caldenia.tvliveplay.base.brservice.ServiceRequests;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.TvChannel;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.caldenia.tvliveplay.olympic.AutoScrollTextView;
import com.caldenia.tvliveplay.olympic.MarqueeManager;
import com.caldenia.tvliveplay.olympic.OlympicDataManager;
import com.caldenia.tvliveplay.play.LivePlayControl;
import com.caldenia.tvliveplay.play.UploadLogTrigger;
import com.caldenia.tvliveplay.play.brlfViews.FragmentDialog.FdLauncherExit;
import com.caldenia.tvliveplay.play.brlfViews.popups.PopupManager;
import com.caldenia.tvliveplay.play.brlfViews.popups.ReservePopup;
import com.caldenia.tvliveplay.play.brlfViews.popups.Tickable;
import com.caldenia.tvliveplay.play.brlfViews.popups.VolumePopup;
import com.caldenia.tvliveplay.subject.SubjectMainBaseFragmentActivity;
import com.caldenia.tvliveplay.theme.ThemeManager;
import com.velraNix.log.Logger;

import org.elletra.CAClient;
import org.elletra.ElleTraSettings;

import java.util.List;

public class OlympicFashionActivity extends BaseFragmentActivity implements
		Tickable {

	/**
	 * Shared with AppEventListener, which reloads it. playRecommended maps selection position 4 to
	 * its index 0.
	 */
	ProgramList programList = null;

	OlympicMainView focusManager = null;

	LivePlayControl player = null;

	/** 普通推荐以及预约推荐弹出 */
	private ReservePopup programPopup = null;
	/** 音量调节 */
	private VolumePopup keyHandler = null;

	LaunchHelper networkMonitor = null;

	long lastEventTime = -1;

	private AutoScrollTextView messageView = null;

	/**
	 * While this is false, dispatchKeyEvent swallows every key. EnableKeysRunnable sets it to
	 * true.
	 */
	boolean keyEnabled = true;

	/**
	 * A new instance is registered in each onResume and unregistered in onPause.
	 */
	private MyVoiceReceiver voiceReceiver = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView; Android rejects it once content
		// has been set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.olympic_activity_fashion_main);

		// The default channel is forced only when the launching intent carries no "ChannelNumber"
		// extra.
		ChannelConfig.forceDefaultChannel = getIntent().getStringExtra("ChannelNumber") == null;
		startService(new Intent(getApplicationContext(),
				BrlfLivePlayNetService.class));

		// Views and player are built first, and networkMonitor is set before the receiver is
		// registered. A connectivity broadcast delivered right at registration would otherwise
		// reach a null monitor.
		initComponents();
		networkMonitor = new LaunchHelper(getApplicationContext());
		registerEventReceiver();

		SafeApplication app = (SafeApplication) getApplication();
		// appListener is a field initializer, so it is already set when onCreate runs, like every
		// listener field declared further down.
		app.setListener(appListener);

		/* 初始化弹出框管理类 */
		PopupManager.getInstance().init(this, this);
		ServiceRequests.requestUpdate(this, true);
		messageView = (AutoScrollTextView) findViewById(R.id.tv_home_msg);
		messageView.setVisibility(View.INVISIBLE);
		MarqueeManager.getInstance().showHomeMarquee(messageView, this);

		// After 2000 ms the runnable sets keyEnabled to true.
		handler.postDelayed(enableKeysRunnable, 2000);
	}

	/**
	 * Created at construction on the thread that builds the activity; it is only used here to post
	 * the delayed key-enable runnable.
	 */
	private Handler handler = new OlympicFashionHandler(this);
	
	private Runnable enableKeysRunnable = new EnableKeysRunnable(this);
	
	/**
	 * Maps voice command keys onto the player; unknown keys are ignored. prev and next act only in
	 * full screen, as DPAD_DOWN and DPAD_UP. Screen mode 0 is used to enter full screen and 1 to
	 * leave it. "select" switches channel when the player is unfocused and otherwise shows the
	 * tip, entering full screen first if the player is windowed.
	 */
	protected void handleCommand(String key, String value) {
		if (key.equals("prev")) {
			if (player.isFullScreen()) {
				player.selectChannel(KeyEvent.KEYCODE_DPAD_DOWN);
			}
		} else if (key.equals("next")) {
			if (player.isFullScreen()) {
				player.selectChannel(KeyEvent.KEYCODE_DPAD_UP);
			}
		} else if (key.equals("open")) {

		} else if (key.equals("close")) {
			reportPlaybackClose();
			finish();
		} else if (key.equals("fullScreen")) {
			if (player.isFocused() && !player.isFullScreen()) {
				player.setScreenMode(0);
			}
		} else if (key.equals("exitScreen")) {
			if (player.isFocused() && player.isFullScreen()) {
				player.setScreenMode(1);
			} else if (!player.isFocused() && player.isFullScreen()) {
				player.exitToPlayer();
			}
		} else if (key.equals("select")) {
			if (!player.isFocused()) {
				selectChannel(value);
			} else if (player.isFullScreen()) {
				player.showTip(value);
			} else if (!player.isFullScreen()) {
				player.setScreenMode(0);
				player.showTip(value);
			}
		}
	}

	/**
	 * Order matters. The theme callback and data-manager context are set before anything reads
	 * them. The program list exists before the main view receives it. The CA client is started
	 * before the player is created.
	 */
	private void initComponents() {
		ThemeManager.getInstance().setCallback(dataListener);
		OlympicDataManager.getInstance().setContext(this);
		/* 获取节目列表 */
		programList = new ProgramList();

		focusManager = new OlympicMainView(getApplicationContext(), this
				.getWindow().getDecorView(), focusListener);
		focusManager.setProgramList(programList.getPrograms());

		// An empty stored value is replaced by the default and written back, so the next launch
		// reads it from preferences.
		String servers = SharedPrefUtil.getString(getApplicationContext(),
				ChannelConfig.ctcDescription);
		System.out.println("####获取解扰串:" + servers);
		if (StringUtil.isEmpty(servers)) {
			System.out.println("#####未获取到解扰地址，读取本地初始解扰地址######");
			servers = ChannelConfig.defaultServers;
			System.out.println("#####默认解扰串:" + servers);
			SharedPrefUtil.putString(getApplicationContext(), ChannelConfig.ctcDescription,
					servers);
		}

		CAClient.getInstance().start(servers, ElleTraSettings.clientId);

		player = new LivePlayControl(
				(RelativeLayout) findViewById(R.id.root), this);
		player.showMainFragment(this, R.drawable.dxrm_live_bg);
		player.setPlayerBounds(594, 452, 84, 210, 0, 0);
		player.setCurrentChannel("", false);

		player.setScreenModeListener(playerListener);

		programPopup = new ReservePopup(this, popupListener);
		keyHandler = new VolumePopup(this);
	}

	/**
	 * Registered on the application context, so unregisterEventReceiver must use that same
	 * context.
	 */
	private BroadcastReceiver eventReceiver = new ConnectivityReceiver(this);

	/**
	 * 注册事件接收器
	 */
	public void registerEventReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction("com.hndxrm.data.3aauth");
		filter.addAction("com.hndxrm.data.update");
		filter.addAction("com.hndxrm.net.abonrmalchannel.return");
		this.getApplicationContext().registerReceiver(eventReceiver, filter);
	}

	/**
	 * Playback uses a program holding only the local id. The report program gets name and tracker
	 * only if the channel is found; otherwise it is sent empty. Reports carry source + 1, so tile
	 * 0 is reported as "1".
	 */
	protected void playChannel(String cid, int source) {
		if (player != null) {
			TvProgram program = new TvProgram();
			program.setLocalCid(cid);
			player.playProgram(program, true);
			TvChannel channel = ChannelConfig.findChannelById(cid);
			TvProgram program2 = new TvProgram();
			if (channel != null) {
				program2.setLocalCid(cid);
				program2.setTrackerServer(channel.getTrackerServer());
				program2.setChannelName(channel.getChannelName());
			}
			PlayLogReporter.reportProgramPlay(program2, "", "", source + 1 + "", "", "0",
					"", "", 0);
			UserActionManager.reportClick("1", "", ChannelConfig.getChannelIdById(cid),
					source + 1 + "");
		}
	}

	/**
	 * Plays only ids found in allChannels, then reports live with code "11" from
	 * ChannelConfig.currentProgram. An unknown id just hides the tip.
	 */
	protected void selectChannel(String cid) {
		if (selectChannelById(cid)) {
			if (player != null) {
				TvProgram program = new TvProgram();
				program.setLocalCid(cid);
				player.playProgram(program, true);
				TvChannel channel = ChannelConfig.findChannelById(cid);
				TvProgram program2 = new TvProgram();
				if (channel != null) {
					program2.setLocalCid(cid);
					program2.setTrackerServer(channel.getTrackerServer());
					program2.setChannelName(channel.getChannelName());
				}
				PlayLogReporter.reportLive(ChannelConfig.currentProgram
						.getLocalCid(), ChannelConfig.currentProgram
						.getChannelName(), "11",
						"", "0", "", "");
			}
		} else {
			player.hideTip();
		}
	}

	/**
	 * Linear scan where the first match becomes the current channel. No match, including an empty
	 * list, returns false and leaves the current channel unchanged.
	 */
	public boolean selectChannelById(String cid) {
		boolean isFound = false;
		for (int i = 0; i < ChannelConfig.allChannels.size(); i++) {
			if (ChannelConfig.allChannels.get(i).getId().equals(cid)) {
				ChannelConfig.setCurrentChannel(ChannelConfig.allChannels
						.get(i));
				isFound = true;
				break;
			}
		}
		return isFound;
	}

	/**
	 * Volume keys go to the popup first, then the player gets ACTION_DOWN events. In full screen
	 * every remaining key is consumed, so BACK reaches onKeyDown and its exit dialog only in
	 * windowed mode.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (!keyEnabled) {
			return true;
		}
		boolean handled = handleRemoteKey(event);
		if (!handled) {
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& player.handleKeyEvent(event.getKeyCode(), event)) {
				handled = true;
			} else if (player.isFullScreen()) {
				handled = true;
			}
			if (!handled) {
				handled = super.dispatchKeyEvent(event);
			}
		}
		return handled;
	}

	/**
	 * Both the press and the release of a volume or mute key open the popup and return true, so
	 * these keys never reach the player. Only presses are passed to the upload-log trigger.
	 */
	private boolean handleRemoteKey(KeyEvent event) {
		boolean isHandleKey = false;
		int keyCode = event.getKeyCode();
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			UploadLogTrigger.getInstance().onKeyPressed(keyCode);
			if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
					|| keyCode == KeyEvent.KEYCODE_VOLUME_UP
					|| keyCode == KeyEvent.KEYCODE_VOLUME_MUTE
					|| keyCode == KeyEvent.KEYCODE_MUTE) {
				isHandleKey = showVolumePopup(event);
			}
		} else if (event.getAction() == KeyEvent.ACTION_UP) {
			if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
					|| keyCode == KeyEvent.KEYCODE_VOLUME_UP
					|| keyCode == KeyEvent.KEYCODE_VOLUME_MUTE
					|| keyCode == KeyEvent.KEYCODE_MUTE) {
				isHandleKey = showVolumePopup(event);
			}
		}
		return isHandleKey;
	}

	/**
	 * Only the codes "aaa_001" and "aaa_002" count as an auth failure. The stored "isAuth" flag is
	 * cleared, the error dialog is shown and the player is released. Other codes are ignored.
	 */
	void handleAuthIntent(Intent intent) {
		if (intent != null) {
			String errorMsg = intent.getStringExtra("3adata");
			if (errorMsg.equals("aaa_001")
					|| errorMsg.equals("aaa_002")) {
				Logger.getInstance().info(
						Thread.currentThread().getStackTrace(),
						"每隔三小时Http3Aauth返回错误数据->errorMsg:" + errorMsg);
				SharedPrefUtil.putBoolean(this.getApplicationContext(), "isAuth",
						false);
				new AuthErrorDialog(getApplicationContext(),
						R.style.dialog_mainscreen,
						ChannelConfig.accessToken
								+ ChannelConfig.MSG_AUTH_INVALID + ":"
								+ errorMsg, this).show();
				player.release();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the registration in onResume.
		this.unregisterReceiver(voiceReceiver);
	}

	@Override
	protected void onStop() {
		// Releasing here stops playback while hidden; onResume re-registers the player's receiver.
		super.onStop();
		System.out.println("####进入stop:" + System.currentTimeMillis());
		if (player != null) {
			player.dismissPanel();
			player.release();
		}
		reportPlaybackStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (player != null) {
			player.dismissPanel();
			player.registerReceiver();
			// A player waiting to play is put back in windowed mode (1) and told its current focus
			// state again.
			if (player.isWaitingForPlay() && player.isFocused()) {
				player.setScreenMode(1);
				player.onFocusChanged(true);
			} else if (player.isWaitingForPlay() && !player.isFocused()) {
				System.out.println("###It should not be invoked at first time !!!###");
				player.setScreenMode(1);
				player.onFocusChanged(false);
			}
		}

		// Re-created on each resume, because onPause unregisters the previous one.
		voiceReceiver = new MyVoiceReceiver();
		voiceReceiver.setListener(new VoiceCommandListener(this));
		IntentFilter mFilter_test = new IntentFilter();
		mFilter_test.addAction("com.iflytek.xiri.action.LIVE");
		try {
			mFilter_test
					.addDataType("xiri/com.iflytek.xiri.hndxrm.livechannels");
		} catch (IntentFilter.MalformedMimeTypeException e) {
			e.printStackTrace();
		}
		registerReceiver(voiceReceiver, mFilter_test);
	}

	/**
	 * The popup is recreated if missing. It always returns true, so callers treat every volume key
	 * as handled.
	 */
	private boolean showVolumePopup(KeyEvent event) {
		if (keyHandler == null) {
			keyHandler = new VolumePopup(this);
		}
		keyHandler.show(this.getWindow().getDecorView());
		keyHandler.onKeyEvent(event.getKeyCode(), event);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHandleKey = false;
		switch (keyCode) {
		// BACK opens the exit dialog instead of finishing. The dialog's FinishClickListener
		// reports and finishes.
		case KeyEvent.KEYCODE_BACK:
			showExitDialog();
			isHandleKey = true;
			break;
		default:
			isHandleKey = super.onKeyDown(keyCode, event);
			break;
		}
		return isHandleKey;
	}

	private void showExitDialog() {
		FdLauncherExit dialogFragment = new FdLauncherExit(
				new FinishClickListener(this));
		dialogFragment.show(getSupportFragmentManager(), "tag_launcherexit");
	}

	private OlympicMainView.OlympicViewCallback focusListener = new FocusListener(this);

	/**
	 * Positions 0 to 3 are the fixed tiles, so position p reads program p - 4; for example, 5
	 * reads index 1. Only the upper bound is checked. A program with no name, or with play type 0,
	 * is played directly. Any other program opens the reservation popup.
	 */
	protected void playRecommended(int position) {
		if (position - 4 < programList.getPrograms().size()) {
			TvProgram program = new TvProgram();
			program.setChannelId(programList.getPrograms().get(position - 4)
					.getChannelId());
			program.setChannelName(programList.getPrograms().get(position - 4)
					.getChannelName());
			program.setLocalCid(programList.getPrograms().get(position - 4)
					.getLocalCid());
			program.setProgramName(programList.getPrograms().get(position - 4)
					.getProgramName());
			program.setTimeOut(programList.getPrograms().get(position - 4)
					.getTimeOut());
			program.setPlayDtime(programList.getPrograms().get(position - 4)
					.getPlayDtime());
			TvChannel channel = ChannelConfig.findChannelById(
					programList.getPrograms().get(position - 4).getLocalCid());
			if (channel != null) {
				program.setTrackerServer(channel.getTrackerServer());
			}
			if (StringUtil.isEmpty(program.getProgramName())
					|| ChannelDataManager.getInstance()
							.getCurProgramPlayType(program) == 0) {
				player.playProgram(program, true);
				if (StringUtil.isEmpty(program.getLocalCid())
						|| StringUtil.isEmpty(program.getChannelName())) {

				} else {
					// The play report sends position + 1, while the click report sends position
					// unchanged.
					PlayLogReporter.reportProgramPlay(program, "", "",
							position + 1 + "",
							"", "0", "", "", 0);
					UserActionManager.reportClick("4",
							program.getProgramName(),
							program.getChannelId(), position + "");
					UserActionManager.recordPlayback("3", "3", program);
				}
			} else {
				// Position 5 gives visit id "6" and popup type 1.
				showRecommendPopup(programList
						.getPrograms().get(position - 4), position + 1);

			}
		}
	}

	@Override
	protected void onDestroy() {
		// Reports first, then stops the popup thread and the CA client, resets the shared
		// singletons, releases the player, stops the service started in onCreate and unregisters
		// the event receiver.
		reportPlaybackStop();
		PopupManager.getInstance().stopThread();
		ThemeManager.getInstance().reset();
		OlympicDataManager.getInstance().reset();
		CAClient.getInstance().stop();
		player.release();
		stopService(new Intent(getApplicationContext(),
				BrlfLivePlayNetService.class));
		unregisterEventReceiver();
		super.onDestroy();
	}

	private void unregisterEventReceiver() {
		if (eventReceiver != null) {
			this.getApplicationContext().unregisterReceiver(eventReceiver);
		}
	}

	/**
	 * Set on the player in initComponents.
	 */
	private LivePlayControl.OnScreenModeListener playerListener = new RecProgramsRefreshListener(this);

	/**
	 * Passed to the reservation popup in initComponents.
	 */
	private ReservePopup.ReserveListener popupListener = new ProgramActionListener(this);

	private void showRecommendPopup(TvProgram program, int position) {
		String visitId = position + "";
		programPopup.show(this.getWindow().getDecorView(), program,
				1, visitId);
	}

	/**
	 * Runs on each minute tick. The first reserved program with offset below 120000 ms is shown as
	 * type 0 with visit "0", and the search stops. For example, a start at 20:30 and a current
	 * time of 20:29:15 give 45000, which shows it. A negative offset also passes.
	 */
	final void showUpcomingPopup() {
		// 查询符合条件的预约节目（马上播放提醒）
		List<TvProgram> programs = PlayDataStore.getInstance()
				.queryTodayReservedPrograms(DateUtils.getCurrentDate("yyyy-MM-dd HH:mm"));
		for (TvProgram program : programs) {
			long playTime = DateUtils.toMillis(program.getPlayDtime()
					+ ":00");
			long now = DateUtils.toMillis(DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
			long offset = playTime - now;
			// remind only when the program starts within two minutes
			if (offset < 120000L) {
				programPopup.show(this.getWindow().getDecorView(), program,
						0, "0");
				break;
			}
		}

	}

	private SafeApplication.RefreshListener appListener = new AppEventListener(this);

	/**
	 * Tickable callback: refreshes the marquee and the main view's time and data, and hides the
	 * channel bar.
	 */
	@Override
	public void tick() {
		MarqueeManager.getInstance().showHomeMarquee(messageView, this);
		if (player != null) {
			player.hideChannelBar();
		}
		if (focusManager != null) {
			focusManager.refresh();
			focusManager.requestTimeUpdate();
		}
	}

	public void openNewsSubject(int source) {
		UserActionManager.reportClick(
				"1",
				"星河资讯",
				"",
				source
						+ "");
		// The guide type is set before the report and stays set for later replay reports.
		ChannelConfig.defaultGuideType = "4";
		PlayLogReporter.reportDaxiang(
				"",
				"",
				"星河资讯",
				"",
				source + "",
				"", "");
		ChannelConfig.isLoading = true;
		Intent i = new Intent();
		i.setClass(this,
				SubjectMainBaseFragmentActivity.class);
		startActivity(i);
	}

	/**
	 * Reports only when the current program's local id maps to a channel with a name. A time-shift
	 * report is sent when currentChannelIndex is not -1. A live report with code "4" is sent when
	 * the index is -1 in live mode. Otherwise a replay report is sent.
	 */
	final void reportPlaybackStop() {
		if (!StringUtil.isEmpty(ChannelConfig.currentProgram
				.getLocalCid())
				&& ChannelConfig.findChannelById(
						ChannelConfig.currentProgram.getLocalCid()) != null
				&& !StringUtil.isEmpty(ChannelConfig.findChannelById(
						ChannelConfig.currentProgram.getLocalCid())
						.getChannelName())) {
			UserActionManager.startPlayRecord(
					ChannelConfig.currentProgram, true);
			System.out.println("live is lost focus");
			if (ChannelConfig.currentChannelIndex != -1) {

				PlayLogReporter.reportTimeShift(
						ChannelConfig.currentProgram.getLocalCid(),
						ChannelConfig
								.findChannelById(
										ChannelConfig.currentProgram
												.getLocalCid())
								.getChannelName(),
						0,
						"",
						DateUtils.getCurrentTime() + ":00", "1", "", "");
			} else if (ChannelConfig.currentChannelIndex == -1
					&& ChannelConfig.liveMode) {
				PlayLogReporter.reportLive(
						ChannelConfig.currentProgram.getLocalCid(),
						ChannelConfig
								.findChannelById(
										ChannelConfig.currentProgram
												.getLocalCid())
								.getChannelName(),
						"4",
						"", "1", "", "");
			} else {
				PlayLogReporter.reportReplay(
						ChannelConfig.currentProgram,
						0,
						"",
						ChannelConfig.defaultGuideType,
						"00:00:00",
						"1", "", "");
			}
		}
	}

	/**
	 * Same branches as reportPlaybackStop, except that the live report uses code "11"; the voice
	 * "close" command uses this.
	 */
	private void reportPlaybackClose() {
		if (!StringUtil.isEmpty(ChannelConfig.currentProgram
				.getLocalCid())
				&& ChannelConfig.findChannelById(
						ChannelConfig.currentProgram.getLocalCid()) != null
				&& !StringUtil.isEmpty(ChannelConfig.findChannelById(
						ChannelConfig.currentProgram.getLocalCid())
						.getChannelName())) {
			UserActionManager.startPlayRecord(
					ChannelConfig.currentProgram, true);
			System.out.println("live is lost focus");
			if (ChannelConfig.currentChannelIndex != -1) {

				PlayLogReporter.reportTimeShift(
						ChannelConfig.currentProgram.getLocalCid(),
						ChannelConfig
								.findChannelById(
										ChannelConfig.currentProgram
												.getLocalCid())
								.getChannelName(),
						0,
						"",
						DateUtils.getCurrentTime() + ":00", "1", "", "");
			} else if (ChannelConfig.currentChannelIndex == -1
					&& ChannelConfig.liveMode) {
				PlayLogReporter.reportLive(
						ChannelConfig.currentProgram
								.getLocalCid(),
						ChannelConfig
								.findChannelById(
										ChannelConfig.currentProgram
												.getLocalCid())
								.getChannelName(),
						"11", "", "1", "", "");
			} else {
				PlayLogReporter.reportReplay(
						ChannelConfig.currentProgram,
						0,
						"",
						ChannelConfig.defaultGuideType,
						"00:00:00",
						"1", "", "");
			}
		}
	}

	/**
	 * Called by the receiver when the abnormal-channel return broadcast arrives.
	 */
	final void refreshPlayer() {
		player.resumeFragment();
	}

	/**
	 * Registered with ThemeManager at the start of initComponents.
	 */
	private ThemeManager.ThemeUpdateCallback dataListener = new ChannelUpdateListener(this);
}
