/*
 * Full-screen activity for a subject page. It wires a live player panel, a category title strip, a
 * clock and connectivity feedback. onCreate hides the header, panel and body areas, builds the
 * loading dialog and creates a SubjectDataManager with a handler that drives tick. Each tick
 * refreshes the clock, blinks the separator, resumes the live panel and periodically reloads all
 * news. Keys are routed to volume handling first, then to a full-screen panel, then to the title
 * strip, and Back finishes with RESULT_CANCELED. The network receiver is registered in onResume
 * and unregistered in onPause. The shared PlayerManager is initialised in initInfo and torn down
 * in onDestroy.
 */
package com.caldenia.tvliveplay.subject;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.f.j;
import com.ab.f.k;
import com.ab.f.x;
import com.ab.f.y;
import com.ab.fragment.AbLoadDialogFragment;
import com.caldenia.tvliveplay.Resources2;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.PlayLogReporter;
import com.caldenia.tvliveplay.play.UploadLogTrigger;
import com.caldenia.tvliveplay.play.brlfViews.popups.Tickable;
import com.caldenia.tvliveplay.play.brlfViews.popups.VolumePopup;
import com.caldenia.tvliveplay.play.brlfViews.view.NetworkErrorDialog;
import com.velraNix.brapplication.BrBaseApplication;
import com.lidroid.xutils.http.g;

public class SubjectMainBaseFragmentActivity extends FragmentActivity
		implements Tickable, SubjectTitleLinearLayout.TypeSelectListener,
		SubjectLiveController.FullScreenCallback, g {
	public static final String TAG = "SubjectMain";

	SubjectLiveController subjectPanel = null;

	SubjectDataManager tickTimer = null;

	SubjectTitleLinearLayout titleLayout = null;

	AbLoadDialogFragment loadDialog = null;

	private TextView timeText = null;
	private TextView dateText = null;
	private TextView separatorText = null;

	private RelativeLayout bodyLayout = null;
	private RelativeLayout panelLayout = null;
	private RelativeLayout headerLayout = null;

	private VolumePopup volumeOverlay = null;

	public NetworkErrorDialog loadingDialog = null;

	/**
	 * Registered in onResume and unregistered in onPause. The two calls must stay paired, because
	 * unregistering a receiver that is not registered throws.
	 */
	private BroadcastReceiver networkReceiver = new ConnectivityReceiver(this);

	/**
	 * Handed to SubjectDataManager in onCreate. tick runs through this handler.
	 */
	private Handler tickHandler = new LoadCompleteHandler(this);

	boolean stopped = false;

	/**
	 * Starts at 1 and is pre-incremented in tick, so all news is reloaded on every 600th tick.
	 */
	private int tickCount = 1;

	/**
	 * Flips between -1 and 1 on each tick, so the ':' separator blinks.
	 */
	private int separatorState = -1;

	public void updateNetworkStatus(boolean isConnected) {
		// The dialog is created lazily on the first status update and reused afterwards.
		if (loadingDialog == null) {
			loadingDialog = new NetworkErrorDialog(this,
					Resources2.DimenIds.network_dialog);
		}

		if (!isConnected) {
			if (!loadingDialog.isShowing())
				loadingDialog.show();
		}

		if (isConnected) {
			// The dialog is dismissed and y.a called only if the dialog was open, so repeated
			// connected broadcasts do nothing.
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				y.a(this, "网络恢复正常！");
			}
		}
	}

	@Override
	public void finishActivity(int requestCode) {
		super.finishActivity(requestCode);
	}

	public void initLoadDialog() {
		int transparentColor;
		int marginLeft;

		// ---- initialize loading dialog ----
		marginLeft = (int) this.getResources().getDimension(
				Resources2.StringIds.load_dialog_margin);
		transparentColor = this.getResources().getColor(
				android.R.color.transparent);
		loadDialog = k.c(this,
				Resources2.DrawableIds.load_dialog_icon,
				"正在查询,请稍候");
		loadDialog.c(marginLeft);
		loadDialog.f(transparentColor);
		loadDialog.a(new DialogRetryListener(this));
		loadDialog.a(new DialogCancelListener(this));
	}

	public void registerNetworkReceiver() {
		IntentFilter networkFilter;

		// ---- initialize network receiver ----
		networkFilter = new IntentFilter();
		// This is the literal value of ConnectivityManager.CONNECTIVITY_ACTION.
		networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

		this.registerReceiver(networkReceiver, networkFilter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(Resources2.MenuIds.activity_subject_main);

		((BrBaseApplication) getApplication()).addActivity(this);

		panelLayout = (RelativeLayout) findViewById(Resources2.StyleIds.panel_area);
		bodyLayout = (RelativeLayout) findViewById(Resources2.StyleIds.body_area);
		headerLayout = (RelativeLayout) findViewById(Resources2.StyleIds.header_area);
		// All three areas start INVISIBLE and keep their layout space until setHeaderVisible(true)
		// is called.
		setHeaderVisible(false);
		initLoadDialog();
		// Created before initInfo and before any tick, because tick calls loadAllNews on it.
		tickTimer = new SubjectDataManager(tickHandler);

		initInfo();
	}

	final void setHeaderVisible(boolean b) {
		if (b) {
			panelLayout.setVisibility(View.VISIBLE);
			bodyLayout.setVisibility(View.VISIBLE);
			headerLayout.setVisibility(View.VISIBLE);
		} else {
			panelLayout.setVisibility(View.INVISIBLE);
			bodyLayout.setVisibility(View.INVISIBLE);
			headerLayout.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerNetworkReceiver();

		if (tickTimer != null) {
			// If news arrived and the panel exists, resuming switches the panel to mode 1 and
			// refreshes its live fragment.
			if (tickTimer.hasNews() && subjectPanel != null) {
				subjectPanel.switchScreenMode(1);
				subjectPanel.updateLiveFragment();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.unregisterReceiver(networkReceiver);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Sets the stopped flag, releases the panel's player and logs the exit each time the
		// activity stops.
		stopped = true;

		if (subjectPanel != null) {
			subjectPanel.release();
		}
		
		logExit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The shared PlayerManager is released and destroyed when the activity is destroyed.
		PlayerManager.getInstance().releaseIdle();
		PlayerManager.destroy();
	}

	final void initTitle() {
		titleLayout = (SubjectTitleLinearLayout) findViewById(Resources2.StyleIds.title_layout);
		titleLayout.setFocusable(false);
		titleLayout.setListener(this);
		titleLayout.setScrollView((SubjectHSV) findViewById(Resources2.StyleIds.title_scroll));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Volume keys are handled on both down and up and always consumed, so they never reach the
		// panel or the title strip.
		if (handleVolumeKey(event)) {
			return true;
		}

		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// In full-screen mode the panel receives every key-down and each is consumed,
			// including Back.
			if (subjectPanel != null && subjectPanel.isFullScreen()) {
				subjectPanel.handleKeyEvent(event.getKeyCode(), event);
				return true;
			}

			if (titleLayout != null
					&& titleLayout.onKeyDown(event.getKeyCode(), event)) {
				return true;
			}

			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				// The report is skipped when x.b returns true for the program name. Before
				// finishing, any volume popup is hidden and "res" 0 is returned.
				if(!x.b(ChannelConfig.currentProgram.getProgramName())){
					PlayLogReporter.reportReplay(ChannelConfig.currentProgram, 0, "", ChannelConfig.defaultGuideType, "00:00:00", "1", "", "");
				}
				if (volumeOverlay != null) {
					volumeOverlay.hide();
				}
				System.out.println("!!!!finish ");
				Intent in = new Intent();
				in.putExtra("res", 0);
				setResult(RESULT_CANCELED, in);
				finish();
				return true;
			}
		}

		// Key-up events and unhandled key-downs go to the default dispatch.
		return super.dispatchKeyEvent(event);
	}

	private boolean handleVolumeKey(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// Every key-down reaches UploadLogTrigger before the volume check.
			UploadLogTrigger.getInstance().onKeyPressed(event.getKeyCode());

			if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN
					|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP
					|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_MUTE
					|| event.getKeyCode() == KeyEvent.KEYCODE_MUTE) {
				return showVolumeOverlay(event);
			}
			
		} else if (event.getAction() == KeyEvent.ACTION_UP) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN
					|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP
					|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_MUTE
					|| event.getKeyCode() == KeyEvent.KEYCODE_MUTE) {
				return showVolumeOverlay(event);
			}

		}

		return false;
	}

	private boolean showVolumeOverlay(KeyEvent event) {
		if (volumeOverlay == null) {
			volumeOverlay = new VolumePopup(this);
		}

		// The popup is shown before the key is forwarded to it, and the key is always reported as
		// consumed.
		volumeOverlay.show(getWindow().getDecorView());
		volumeOverlay.onKeyEvent(event.getKeyCode(), event);
		return true;
	}

	// ---------- 专题类别选择监听事件----------
	@Override
	public void onTypeSelected(String newsType) {
		// This method needs both subjectPanel and tickTimer to be set.
		subjectPanel.setNewsData(tickTimer.getNewsByType(newsType));
	}

	// -------------- initialize default subject panel ----------------
	public void initSubjectPanel() {
		// The panel is built on the header area, with this activity as its second argument.
		subjectPanel = new SubjectLiveController(
				(RelativeLayout) findViewById(Resources2.StyleIds.header_area),
				this);
		subjectPanel.attachLiveFragment((FragmentActivity) this);
		subjectPanel.setFullScreenCallback((SubjectLiveController.FullScreenCallback) this);
	}

	private void initInfo() {
		TextView titleView = (TextView) findViewById(Resources2.StyleIds.title_text);
		
		if(this.getIntent().getExtras() != null){
			// The "title" extra is appended in parentheses to the existing title text.
			titleView.setText(titleView.getText() + "(" + this.getIntent().getExtras().getString("title") + ")");
		}

		// This must run before any panel or fragment uses PlayerManager. onDestroy releases and
		// destroys the singleton.
		PlayerManager.getInstance().init(this, this);

		timeText = (TextView) findViewById(Resources2.StyleIds.time_text);
		dateText = (TextView) findViewById(Resources2.StyleIds.date_text);
		separatorText = (TextView) findViewById(Resources2.StyleIds.separator_text);
		dateText.setText(j.a());
		timeText.setText(j.n());
	}

	@Override
	public void a(String tag, String responseBody, Object param) {
	}

	@Override
	public void a(String tag, String message) {
	}

	@Override
	public void b(String tag, String message) {
	}

	@Override
	public void tick() {
		dateText.setText(j.a());
		timeText.setText(j.n());

		if (separatorState == -1) {
			separatorText.setText(":");
		} else {
			separatorText.setText("");
		}

		// Multiplying by -1 swaps between -1 and 1.
		separatorState *= -1;

		if (subjectPanel != null) {
			// The live panel is asked to resume on every tick.
			subjectPanel.resumeLive();
		}

		// Example: the count goes 2, 3, …, 601. At 601 it passes 600, so news reloads and the
		// count resets to 1.
		if (++tickCount > 10 * 60) {
			tickTimer.loadAllNews();
			tickCount = 1;
		}
	}

	@Override
	public void onSmallScreen() {

	}

	@Override
	public void onFullScreen() {

	}
	
	private void logExit(){
		System.out.println("DXexit======");
		// The fixed "00:00:00" and "1" arguments match the report sent on Back in
		// dispatchKeyEvent.
		PlayLogReporter.reportReplay(ChannelConfig.currentProgram, 0, "", ChannelConfig.defaultGuideType, "00:00:00", "1", "", "");
	}
}
