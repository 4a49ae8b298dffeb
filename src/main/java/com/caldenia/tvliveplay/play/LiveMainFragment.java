/*
 * Runs the live-TV and on-demand playback screen: it builds the player and overlay views, sends
 * remote-control keys through a chain of handlers, reacts to player callbacks, and switches
 * channels or programs. Keys enter through dispatchKey, which tries the seek, digit, center,
 * left/right, menu, up/down and back handlers in that order, and most of these open popups through
 * the shared PopupManager. Every channel or program change passes through
 * onChangeChannelOrProgram, which checks maintenance status, restarts the player only when the
 * source differs, and resets the info overlays. Much of the state sits in static ChannelConfig
 * fields (current program, liveMode, replayFinished, currentChannelIndex), which are read and
 * written here. Debounced up/down switches and the end of on-demand playback are only acted on
 * inside onTimerTick, so that method has to be invoked repeatedly.
 */
package com.caldenia.tvliveplay.play;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.f.j;
import com.ab.f.x;
import com.caldenia.tvliveplay.Resources2;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.PlayLogReporter;
import com.caldenia.tvliveplay.base.UserActionManager;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.IDialogMessage;
import com.caldenia.tvliveplay.entities.ObjSeek;
import com.caldenia.tvliveplay.entities.ObjTimeShift;
import com.caldenia.tvliveplay.entities.TvChannel;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.caldenia.tvliveplay.play.brlfViews.FragmentDialog.DialogChannelProgram;
import com.caldenia.tvliveplay.play.brlfViews.popups.ChannelDigitPopup;
import com.caldenia.tvliveplay.play.brlfViews.popups.ChannelNumberPopup;
import com.caldenia.tvliveplay.play.brlfViews.popups.PopupManager;
import com.caldenia.tvliveplay.play.brlfViews.popups.ProgramGuidePopup;
import com.caldenia.tvliveplay.play.brlfViews.popups.SeekPopup;
import com.caldenia.tvliveplay.play.brlfViews.popups.TimeShiftPopup;
import com.caldenia.tvliveplay.play.brlfViews.popups.VolumePopup;
import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.elletra.CdnVideoPlayer;
import org.elletra.ElleTraSettings;
import org.elletra.IptvPlayer;
import org.elletra.PlayerCallback;
import org.elletra.PlayerControl;

public class LiveMainFragment extends Fragment implements IDialogMessage, com.lidroid.xutils.http.g, PlayerCallback {
	public static final String TAG = LiveMainFragment.class.getSimpleName();
	

	// 播放器控制模块
	public PlayerControl player = null;
	
	public PopupManager overlayManager = null;
	public Context context = null;
	/**
	 * Only read and written through the accessors below; no code in this class changes it on its
	 * own.
	 */
	private boolean panelShown = true;
	public void onPanelToggle(boolean panelShown) {
	}
	public boolean isPanelShown() {
		return panelShown;		
	}
	public void setPanelShown(boolean ps) {
		panelShown = ps;
	}
	public TextView programInfo = null;
	public TextView channelInfo = null;
	public ImageView loadingView = null;
	public Animation loadingAnimation = null;
	public DialogChannelProgram channelProgramDialog = null;
	public View rootView = null;
	
	/**
	 * Asked whether the replay list may be reopened after playback ends; onTimerTick,
	 * onReplayFinished and closeAndHide call it without a null check, so it must be set before any
	 * of them runs.
	 */
	public ReplayCondition replayCondition = null;
	/**
	 * Cleared by stopAndRelease and set again at the end of onChangeChannelOrProgram; while false,
	 * surface event 1 returns false and skips saving the last channel.
	 */
	public boolean playbackEnabled = true;

	/**速度显示 */
	public TextView speedText=null;
	// 当前节目是否结束
	public boolean programEnded = false;
	public LinearLayout controlBar = null;
	public FrameLayout maintenanceLayer = null;
	//	停服维护的文字信息
	public TextView maintenanceText = null;
	// 频道LOGO图片
	public	ImageView logoView =null;
	/**
	 * Drawable id for the channel logo, read from the "res" argument in onAttach; -1 when absent,
	 * which makes setLogoResource hide the logo.
	 */
	public int resourceId=0;

	/**
	 * Keeps the activity as context and reads the arguments, so the fragment must be created with
	 * an arguments bundle before it is attached.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;	
		PlayDataStore.getInstance().initDb(context);
		resourceId=getArguments().getInt("res", -1);
	}
	
	

	public static interface ReplayCondition {
		public boolean canReplay();
	}
	
	
	
	public ReplayCondition getReplayCondition() {
		return replayCondition;
	}
	
	
	public void setReplayCondition(ReplayCondition replayCondition) {
		this.replayCondition = replayCondition;
	}
	


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The dialog gets this fragment as its message listener, so channel and program picks made
		// in it come back through onChangeChannelOrProgram.
		rootView = inflater.inflate(Resources2.MenuIds.fragment_live_main,
				container, false);
		channelProgramDialog = new DialogChannelProgram();
		channelProgramDialog.setDialogMessage(this);

		initViews(rootView);
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Hides the channel/program dialog only if its window already exists, then the current popup,
	 * the control bar and both info labels.
	 */
	public void hideAllOverlays() {
		if (channelProgramDialog != null
				&& channelProgramDialog.getDialog() != null) {
			channelProgramDialog.getDialog().hide();
		}
		hideDialogs();
		controlBar.setVisibility(View.INVISIBLE);
		setChannelInfoVisible(false);
		setProgramInfoVisible(false);
	}

	/**
	 * Adds the dialog only while it has no window yet; once it exists, callers reshow it through
	 * showDialog instead. commitAllowingStateLoss lets the transaction go through even after the
	 * fragment state has been saved.
	 */
	public void showChannelDialog(int tab) {
		if (channelProgramDialog.getDialog() == null) {
			System.out.println("addLeftDialog-----------" + tab);
			channelProgramDialog.setCurrentTab(tab);
			android.support.v4.app.FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.add(channelProgramDialog, null);
			ft.commitAllowingStateLoss();
		}
	}

	public void initViews(View rootView) {
		maintenanceLayer = (FrameLayout) rootView
				.findViewById(Resources2.StyleIds.maintenance_layer);
		maintenanceText = (TextView) rootView
				.findViewById(Resources2.StyleIds.maintenance_text);
		channelInfo = (TextView) rootView.findViewById(Resources2.StyleIds.channel_info);
		programInfo = (TextView) rootView.findViewById(Resources2.StyleIds.program_info);
		overlayManager = PopupManager.getInstance();
		// A playerMode of 2 selects IptvPlayer; any other value selects CdnVideoPlayer. Both are
		// initialised into the same video container with this fragment as callback.
		player = ChannelConfig.playerMode == 2 ? new IptvPlayer() : new CdnVideoPlayer();
		player.init(context, rootView.findViewById(Resources2.StyleIds.video_container), this);

		loadingView = (ImageView) rootView.findViewById(Resources2.StyleIds.loading_image);
		loadingAnimation = AnimationUtils.loadAnimation(context,Resources2.LayoutIds.loading_rotate);
		speedText=(TextView)rootView.findViewById(Resources2.StyleIds.speed_text);
		controlBar = (LinearLayout)rootView.findViewById(Resources2.StyleIds.control_bar);
		controlBar.setVisibility(View.INVISIBLE);
		logoView=(ImageView) rootView.findViewById(Resources2.StyleIds.channel_logo);
		setLogoResource(resourceId);
	}

	/**设置频道logo资源*/
	public void setLogoResource(int resID) {
		// Only positive ids are shown; the default -1 or 0 hides the logo entirely.
		if(logoView!=null&&resID>0){
			logoView.setBackgroundDrawable(getResources().getDrawable(resID));
		}else{
			logoView.setVisibility(View.GONE);
		}

	}

	@Override
	public void onVideoSizeChanged(int width, int height) {

	}

	/**
	 * Codes 2, 1 and 6 are handled and any other code just returns true. Code 2 ends the loading
	 * state and, outside live playback, unlocks a showing seek popup. Code 1 ends loading and, in
	 * live playback, stores the current program's local id as the last channel. Code 6 resets the
	 * player and calls setControlsVisible(true).
	 */
	@Override
	public boolean onSurfaceEvent(int what) {
		if (what == 2) {
			setLoadingVisible(false);
			if(player.isLive()){
				
			}else if(overlayManager.currentPopup instanceof SeekPopup){
				((SeekPopup)overlayManager.currentPopup).setSeekLocked(false);
			}
		} else if (what == 1) {
			setLoadingVisible(false);
			// After stopAndRelease the fragment no longer reports the event as handled and does
			// not store a last channel.
			if(!playbackEnabled){
				return false;
			}
			if(player.isLive()){
				ChannelConfig.saveLastChannel(
						context,
						ChannelConfig.currentProgram
								.getLocalCid());
				setControlsVisible(false);
			}
		} else if (what == 6) {
			setLoadingVisible(false);
			player.reset();
			setControlsVisible(true);
		}
		return true;
	}

	
	@Override
	public void onPlayerInfo(int varience, int kbps) {
		// Uses the standard MediaPlayer buffering-start and buffering-end codes to show and hide
		// the rotating loading image.
		if (varience == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
			System.out.println("#####由于网络原因，缓冲开始#####");
			setLoadingVisible(true);
		} else if (varience == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
			setLoadingVisible(false);
			System.out.println("#####缓冲结束#####");
		}
	}
	


	@Override
	public void onPlayerError(int varience, int kbps) {
	}

	@Override
	public void onBufferingUpdate(int percent) {
		if(!player.isLive()){
			if(overlayManager.currentPopup instanceof SeekPopup){
				
			}
		}
	}

	/**
	 * Each handler returns true when it consumed the key, which stops the chain. handleCenterKey
	 * and handleMenuKey cannot stop it. For example, DPAD_CENTER in live mode fails the seek check
	 * (live), reaches handleDigitKey (not consumed unless a digit popup is showing), then toggles
	 * the channel list in handleCenterKey and ends at handleUpDownSwitch, which returns false.
	 * Back is only passed to handleBackKey when every earlier handler declined it, and its result
	 * becomes the return value.
	 */
	public boolean dispatchKey(int keyCode, KeyEvent event) {
		boolean isUsed = true;// 是否截获了按键
		if (!handleSeekKey(keyCode, event)) {
			if (!handleDigitKey(keyCode, event)) {
				handleCenterKey(keyCode, event);
				if (!handleLeftRightKey(keyCode, event)) {
					if (ChannelConfig.liveMode)
						handleMenuKey(keyCode, event);
					if (!handleUpDownSwitch(keyCode, event)) {
						if (keyCode == KeyEvent.KEYCODE_BACK)
							isUsed = handleBackKey(keyCode, event);
							
					}
				}
			}
		}
		return isUsed;
	}

	/**
	 * Works only for on-demand playback, meaning neither live nor time-shifted; in the other modes
	 * it always returns false.
	 */
	public boolean handleSeekKey(int keyCode, KeyEvent event) {
		if (!player.isLive() && !player.isShifted()) {
			if (keyCode == KeyEvent.KEYCODE_ENTER
					|| keyCode == KeyEvent.KEYCODE_DPAD_CENTER
					|| keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
				// Another popup that is not the seek popup is left to the later handlers.
				if (overlayManager.isShowing()
						&& !(overlayManager.currentPopup instanceof SeekPopup)) {
					return false;
				}
				// Play/pause toggle. When playing, it logs, pauses, shows the control bar and
				// opens a seek popup (type 7) that stays visible. When paused, it logs, resumes
				// and hides the bar and any popup.
				if (player.isPlaying()) {
					if (!x.b(ChannelConfig.currentProgram
							.getLocalCid())
							&& !x.b(ChannelConfig.currentProgram
									.getChannelName())) {
						PlayLogReporter.reportReplay(
								ChannelConfig.currentProgram,
								3,
								"",
								"3",
								j.a(player.getCurrentPosition() - 28800000, "HH:mm:ss"),
								"0", "", "");
					}
					player.pause();
					controlBar.setVisibility(View.VISIBLE);
					ObjSeek seek = new ObjSeek();
					seek.setProgramName(ChannelConfig.currentProgram
							.getProgramName());
					System.out.println("#####要播放的回看节目是#####  "
							+ ChannelConfig.currentProgram.getProgramName());
					System.out.println("暂停回看节目的总时长是： " + player.getDuration()
							+ "  回看节目的当前位置是：" + player.getCurrentPosition() + " EPG时长是："
							+ ChannelConfig.currentProgram.getTimeOut());
					seek.setMaxTime(player.getDuration());
					seek.setCurTime(player.getCurrentPosition());
					seek.setAlwaysShow(true);
					// The seek popup is only created when no popup is current; an existing popup
					// is left as it is.
					if (overlayManager.currentPopup == null) {
						overlayManager.show(7, seek);
						overlayManager.currentPopup.setMessageListener(this);
					}
				} else {
					
					if (!x.b(ChannelConfig.currentProgram
							.getLocalCid())
							&& !x.b(ChannelConfig.currentProgram
									.getChannelName())) {
						PlayLogReporter.reportReplay(
								ChannelConfig.currentProgram,
								0,
								"",
								"3",
								j.a(player.getCurrentPosition()
										- 28800000,
										"HH:mm:ss"), "0", "", "");
					}
					player.start();
					hideDialogs();
					controlBar.setVisibility(View.GONE);
				}
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (controlBar.getVisibility() == View.VISIBLE) {
					if (player.isPlaying()) {
					} else {
						if (!x.b(ChannelConfig.currentProgram
								.getLocalCid())
								&& !x.b(ChannelConfig.currentProgram
										.getChannelName())) {
							PlayLogReporter.reportReplay(
									ChannelConfig.currentProgram,
									0,
									"",
									"3",
									j.a(
											player.getCurrentPosition()
													- 28800000,
											"HH:mm:ss"), "0", "", "");
						}
						player.start();
					}
					controlBar.setVisibility(View.GONE);
					hideDialogs();
					return true;
				} else if (overlayManager.isShowing()) {
					return true;
				}
				if (isVisible()) {
					System.out.println("#####这里收到了");
					toggleChannelList();
				}
				return true;

			}
		}

		return false;
	}

	/**
	 * Skipped while a time-shift popup is on screen, so Enter there belongs to that popup.
	 * Otherwise the current popup is hidden, and in live mode the channel list is toggled.
	 */
	public void handleCenterKey(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_DPAD_CENTER == keyCode
				|| KeyEvent.KEYCODE_ENTER == keyCode) {

			if (!isReplayActive()) {
				hideDialogs();
				if (ChannelConfig.liveMode) {
					toggleChannelList();
				}
			}
		}
	}

	/** 显示左侧的列表 */
	public void toggleChannelList() {
		if (channelProgramDialog.getDialog() != null) {
			channelProgramDialog.showDialog();
		} else if (ChannelConfig.liveMode) {
			showChannelDialog(1);
		} else {
			showChannelDialog(2);
		}
	}

	/**
	 * True only while the current popup is a TimeShiftPopup that is shown; a time-shift popup that
	 * is held but hidden does not count.
	 */
	public boolean isReplayActive() {
		return overlayManager.currentPopup != null
				&& overlayManager.currentPopup instanceof TimeShiftPopup
				&& overlayManager.currentPopup.shown;
	}



	public void pausePlayer() {
		if(player!=null)
		{
			player.pause();
		}
	}

	/**
	 * 处理数字1~0
	 */
	public boolean handleDigitKey(int keyCode, KeyEvent event) {
		// While the control bar is visible every key is swallowed here, so nothing reaches the
		// later handlers.
		boolean isUsed = true;
		if (controlBar.getVisibility() == View.VISIBLE) {
			return true;
		} else {
			// With the program guide popup current, digits and Enter go on to the other handlers.
			if (overlayManager.currentPopup instanceof ProgramGuidePopup) {
				return false;
			}
			// Android key codes 7 to 16 are KEYCODE_0 to KEYCODE_9; each digit is passed to the
			// digit popup (type 0).
			if (7 <= keyCode && 16 >= keyCode) {
				overlayManager.show(0, keyCode);
				overlayManager.currentPopup.setMessageListener(this);
			}

			// Enter or Center confirms the number in an open digit popup. Any other key is
			// swallowed while a digit popup is showing and passed on otherwise.
			if ((KeyEvent.KEYCODE_DPAD_CENTER == keyCode
					|| KeyEvent.KEYCODE_ENTER == keyCode)
					&& overlayManager.currentPopup != null
					&& overlayManager.currentPopup instanceof ChannelDigitPopup) {
				overlayManager.dispatchKey(keyCode, event);
			} else if (overlayManager.currentPopup instanceof ChannelDigitPopup
					&& overlayManager.isShowing()) {
				return true;
			} else {
				isUsed = false;
			}
		}

		return isUsed;
	}

	/**
	 * The menu popup (type 4) replaces the channel dialog, and the dismiss listener lets the
	 * fragment react when the popup closes.
	 */
	public void handleMenuKey(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_MENU == keyCode) {
			channelProgramDialog.hideDialog();
			overlayManager.show(4, Integer.valueOf(keyCode));
			overlayManager.setDismissListener(new FragmentListener(this));
		}
	}

	/**
	 * Reports whether the player is playing in any mode, not only replay; false when no player
	 * exists yet.
	 */
	public boolean isReplaying() {
		return player == null ? false : player.isPlaying();
	}

	/**
	 * Sets the guide type to "2" and the standby flag before opening the dialog on tab 2, or on
	 * its replay tab if the dialog already exists.
	 */
	public void resetToChannelList() {
		ChannelConfig.defaultGuideType = "2";
		ChannelConfig.isStandby = true;
		if (channelProgramDialog.getDialog() == null) {
			showChannelDialog(2);
		} else {
			channelProgramDialog.showDialog();
			channelProgramDialog.showReplayTab();
		}
	}
	
	/**
	 * Time of the last up/down switch key in milliseconds, or -1 when no switch is pending;
	 * onTimerTick commits the switch once 500 ms pass without another key.
	 */
	public long lastKeyTime=-1;
	/**
	 * 	频道上下选台
	 */
	public boolean handleUpDownSwitch(int keyCode, KeyEvent event) {
		boolean isUsed = true;
		if (controlBar.getVisibility() == View.VISIBLE) {
			return true;
		} else {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_DOWN:
			case KeyEvent.KEYCODE_CHANNEL_UP:
			case KeyEvent.KEYCODE_CHANNEL_DOWN:
				System.out.println("####按上下键换台#####");
				overlayManager.show(1, keyCode);
				lastKeyTime = System.currentTimeMillis();
				break;
			default:
				isUsed = false;
				break;
			}
		}
		return isUsed;
	}
	
	/** 通过语音的方式上下选台 */
	public boolean handleVoiceSwitch(int keyCode, KeyEvent event) {
		boolean isUsed = true;
		if (controlBar.getVisibility() == View.VISIBLE) {
			return true;
		} else {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_DOWN:
			case KeyEvent.KEYCODE_CHANNEL_UP:
			case KeyEvent.KEYCODE_CHANNEL_DOWN:
				System.out.println("####通过语音上下换台#####");
				overlayManager.show(8, keyCode);
				lastKeyTime = System.currentTimeMillis();
				break;
			default:
				isUsed = false;
				break;
			}
		}
		return isUsed;
	}

	public boolean handleLeftRightKey(int keyCode, KeyEvent event) {
		boolean isUsed = true;
		// An open volume popup is closed first by any key routed here, before the key is examined.
		VolumePopup v = (PopupManager.getInstance().currentPopup instanceof VolumePopup) ? (VolumePopup) PopupManager
				.getInstance().currentPopup : null;
		if (v != null) {
			hideDialogs();
		}
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_MEDIA_REWIND:
			// While the maintenance layer is visible, seek keys are swallowed without effect.
			// Otherwise on-demand playback seeks, and live or shifted playback goes to the
			// time-shift popup. The key is reported as used in each of these branches.
			if (maintenanceLayer.getVisibility() != View.VISIBLE) {
				if (!player.isLive() && !player.isShifted()) {
					seekByKey(keyCode, event);
				} else {
					if (!timeShiftByKey(keyCode, event)) {
						isUsed = true;
					}
				}
			} else {

				isUsed = true;
			}

			break;
		default:
			isUsed = false;
			break;
		}
		
		
		return isUsed;
	}

	/** 快进键 */
	public void seekByKey(int keyCode, KeyEvent event) {
		// Only acts while playing; a paused program is seeked only through the popup opened by
		// handleSeekKey.
		if (player.isPlaying()) {
			ObjSeek seek = new ObjSeek();
			seek.setProgramName(ChannelConfig.currentProgram.getProgramName());
			System.out.println("#####要播放的回看节目是#####  "
					+ ChannelConfig.currentProgram.getProgramName());
			System.out.println("回看节目的总时长是： " + player.getDuration() + "  回看节目的当前位置是："
					+ player.getCurrentPosition() + " EPG时长是："
					+ ChannelConfig.currentProgram.getTimeOut());
			seek.setMaxTime(player.getDuration());
			seek.setCurTime(player.getCurrentPosition());
			if (overlayManager.currentPopup == null) {
				overlayManager.show(7, seek);
				overlayManager.currentPopup.setMessageListener(this);
			}

			overlayManager.dispatchKey(keyCode, event);
		}
	}

	public boolean timeShiftByKey(int keyCode, KeyEvent event) {
		// getPts is taken as the length of the time-shift window and truncated to int. When it is
		// 0, no time-shift popup is opened.
		int min = (int) player.getPts();
		System.out.println("#####时移的总时长#####： " + min);
		if (min != 0) {
			ObjTimeShift ots = new ObjTimeShift();
			ots.setChannelName(ChannelConfig.currentProgram.getChannelName());
			ots.setContentId(ChannelConfig.currentProgram.getLocalCid());
			ots.setCid(ChannelConfig.currentProgram.getCid());
			ots.setMax(min);
			if (overlayManager.currentPopup == null) {
				overlayManager.show(5, ots);
				overlayManager.currentPopup.setMessageListener(this);
			}

			// Left and rewind keys are always forwarded. Right and fast-forward are forwarded only
			// when currentChannelIndex is not -1, and onChangeChannelOrProgram sets it to -1 on
			// each switch.
			if (!(KeyEvent.KEYCODE_DPAD_RIGHT == keyCode || KeyEvent.KEYCODE_MEDIA_FAST_FORWARD == keyCode)
					|| ChannelConfig.currentChannelIndex != -1) {
				overlayManager.dispatchKey(keyCode, event);
			}
		}

		return true;

	}

	/**
	 * Looks up the filter entry for the current channel, written as "channelId-timestamp", and
	 * measures the seconds from that timestamp to now. That value replaces the offset only when it
	 * is below getPts. For example, with a gap of 120000 ms and a pts of 300, the result is 120;
	 * with a pts of 100, the given offset is returned. If parsing fails, the loop moves on to the
	 * next entry.
	 */
	public int getTimeShiftOffset(int offset) {
		for (int i = 0; i < ChannelConfig.filterIds.size(); i++) {
			String[] x = ChannelConfig.filterIds.get(i).split("-");
			if (x.length >= 2) {
				if (ChannelConfig.currentProgram.getChannelId().equals(x[0])) {
					String kk = j.a(System.currentTimeMillis(),
							"yyyyMMddHHmmss");
					DateFormat fr = new SimpleDateFormat("yyyyMMddHHmmss");
					x[1] = x[1].substring(0, 13);
					try {
						Date d1 = fr.parse(kk);
						Date d2 = fr.parse(x[1]);
						long diff = d1.getTime() - d2.getTime();

						if (!((float) (diff / 1000) >= player.getPts())) {
							offset = (int) diff / 1000;
						}
						// The first matching channel returns at once, whether or not the offset
						// was replaced.
						return offset;
					} catch (Exception e) {
					}
				}
			}
		}
		return offset;
	}

	/**
	 * In live mode it hides popups and returns false, so Back counts as not consumed here; in
	 * other modes it is swallowed.
	 */
	public boolean handleBackKey(int keyCode, KeyEvent event) {
		boolean isUsed = true;

		if (ChannelConfig.liveMode) {
			hideDialogs();
			isUsed = false;
		}
		
		return isUsed;
	}

	

	public void hideDialogs() {
		if (overlayManager != null) {
			overlayManager.hideCurrent();
		}
	}

	/**
	 * Rebuilds the player on the same container before starting playback at the given offset, so
	 * that no earlier stream stays attached.
	 */
	@Override
	public void onTimeShift(String url, int timeOffset) {
		if (player.getMediaPlayer() != null) {
			player.stop();
			player.reset();
		}
		player.init(context, rootView.findViewById(Resources2.StyleIds.video_container), this);
		setLoadingVisible(true);
		setProgramInfoVisible(true);
		player.playShifted(url, timeOffset);
	}

	/**
	 * The loading image stays up until a later surface event or buffering-end callback hides it.
	 */
	@Override
	public void onSeek(int progress) {
		setLoadingVisible(true);
		player.seekTo(progress);
	}

	/**
	 * Text size is reset to 30 on each call because showMaintenanceMessage uses 25. isChannel only
	 * chooses the message, so it does not matter when hiding.
	 */
	public void setMaintenanceVisible(boolean visible, boolean isChannel) {
		if (maintenanceText != null && maintenanceLayer != null) {
			maintenanceText.setTextSize(30);
			if (visible) {
				if(isChannel){
				maintenanceText.setText("本频道正在维护，请换其他频道观看！");
				}else
				{
					maintenanceText.setText("本节目正在维护，请换其他节目观看！");
				}
				
				maintenanceLayer.setVisibility(View.VISIBLE);
			} else {
				maintenanceLayer.setVisibility(View.GONE);
			}
		}
	}





	@Override
	public void onChangeChannelOrProgram(TvProgram channel, boolean isChannel) {
		if (channelProgramDialog != null
				&& channelProgramDialog.getDialog() != null) {
			channelProgramDialog.getDialog().hide();
		}
		if (isChannel) {
			if (!ChannelConfig.isNotBlocked(channel.getChannelId())) {
				//当频道处于维护中时
				setLoadingVisible(false);
				ChannelConfig.liveMode = true;
				ElleTraSettings.errorCode = 1001;
				// The URL is stored even for a blocked channel, so checkMaintenanceState can later
				// find it and restart it once the block is lifted.
				player.setUrl(channel.getLocalCid());
				player.stop();
				setChannelInfoVisible(false);
				setProgramInfoVisible(false);
				setMaintenanceVisible(true, true);
				return;
			} else {
				setMaintenanceVisible(false, true);//直播模式
			}
			// The program name "resume" forces a restart even when the channel's source is
			// unchanged.
			if (!channel.getLocalCid().equals(player.getUrl())||channel.getProgramName().equals("resume")) {
				if (player.getMediaPlayer() != null) {
					player.stop();
					player.reset();
				}
				player.init(context, rootView.findViewById(Resources2.StyleIds.video_container), this);
				ChannelConfig.liveMode = true;
				setLoadingVisible(true);
				// Cancels any pending up/down switch and resets the end-of-program flags, so
				// onTimerTick does not act on the previous source.
				lastKeyTime = -1;
				programEnded = false;
				System.out.println("isReseeProgramPlayComplete==="
						+ ChannelConfig.replayFinished);
				ChannelConfig.replayFinished = false;
				setChannelInfoVisible(false);
				setProgramInfoVisible(false);
				ChannelConfig.currentChannelIndex = -1;
				ChannelConfig.saveLastChannel(
						context,
						channel.getLocalCid());
				player.playSource(channel, true);
			}
		} else {

			// Programs under maintenance use errorCode 1002, and liveMode is cleared because
			// on-demand mode disables channel-list keys.
			if (!ChannelConfig.isNotAllowed(channel.getId())) {
				//当点播节目为正在维护节目时：
				ElleTraSettings.errorCode = 1002;
				ChannelConfig.liveMode = false;
				player.setUrl(channel.getId());
				setMaintenanceVisible(true, false);
				player.stop();
				setChannelInfoVisible(false);
				setProgramInfoVisible(false);
				return;
			}else{
				setMaintenanceVisible(false, true);//节目模式
			}
			setChannelInfoVisible(true);

			// Programs are matched on getId, while live channels are matched on getLocalCid.
			if(!channel.getId().equals(player.getUrl())) {
				if(player.getMediaPlayer()!=null){
					player.stop();
					player.reset();
				}
				player.init(context, rootView.findViewById(Resources2.StyleIds.video_container), this);

				ChannelConfig.liveMode = false;
				setLoadingVisible(true);
				lastKeyTime = -1;
				programEnded = false;
				ChannelConfig.replayFinished = false;
				setProgramInfoVisible(false);
				ChannelConfig.currentChannelIndex = -1;
				player.playSource(channel, false);
			}
		}
		// Runs only when the item is not blocked, because both blocked branches return early.
		playbackEnabled = true;
		updatePlayInfo(channel.getChannelName(),channel.getProgramName(), isChannel);
		
		// Drops the reference to a used digit popup so that later digit keys open a new one.
		if (overlayManager.currentPopup instanceof ChannelDigitPopup) {
			overlayManager.currentPopup = null;
		}
	}

	@Override
	public Bundle getMenuUsedChannelInfo() {
		Bundle bundle = new Bundle();
		String localCid = ChannelConfig.currentProgram.getLocalCid();
		bundle.putBoolean("issaved", PlayDataStore.getInstance().isChannelSaved(localCid));
		bundle.putString("channelid", localCid);
		return bundle;
	}

	@Override
	public int getDuration() {
		return player != null ? player.getDuration() : 0;
	}

	@Override
	public int getCurrentPosition() {
		return player != null ? player.getCurrentPosition() : 0;
	}


	@Override
	public void onExit() {
		if (overlay != null) {
			overlay.dismiss();
		}
		player.release();
		System.out.println("####onExit----:"+System.currentTimeMillis());
		stopPlayer();
	}
	
		public void stopPlayer() {
			if (player!=null) {
				player.clearUrl();
			}
		}

	@Override
	public void a(String pauseTimes, String totalDuration, Object positions) {
		
	}

	@Override
	public void a(String playList, String playPosition) {
		
	}

	@Override
	public void b(String deledPosition, String deledPlayList) {
	
	}

	/**
	 * Created and shown the first time the loading image is hidden, and dismissed in onExit.
	 */
	ChannelNumberPopup overlay ;

	/**
	 * Clears the URL before releasing, so a later onChangeChannelOrProgram sees a different source
	 * and rebuilds the player.
	 */
	public void stopAndRelease() {
		if (player!=null) {
			player.clearUrl();
			playbackEnabled = false;
			releasePlayer();
		}
	}

	public void releasePlayer() {
		player.release();
	}
	public void suspendPlayer() {
		if (player!=null) {
			player.stop();
		}
	}
	public void onPlayerIdle() {

	}

	/**
	 * Linear scan that makes the first channel with the given id current; returns false and leaves
	 * the current channel unchanged when none matches.
	 */
	public boolean selectChannelById(String number) {
		boolean result = false;
		for (int i = 0; i < ChannelConfig.allChannels.size(); i++) {
			if (ChannelConfig.allChannels.get(i).getId()
					.equals(number)) {
				ChannelConfig.setCurrentChannel(ChannelConfig.allChannels.get(i));
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Showing the program label hides the channel label, and the reverse is also true. The two
	 * methods call each other only with false, whose branch does not call back, so the recursion
	 * stops after one step.
	 */
	public void setProgramInfoVisible(boolean visible) {
		if (visible) {
			programInfo.setVisibility(View.VISIBLE);
			programInfo.bringToFront();
			setChannelInfoVisible(false);
			setControlsVisible(false);
		} else {
			programInfo.setVisibility(View.GONE);
		}
	}

	public void setChannelInfoVisible(boolean visible) {
		if (visible) {
			channelInfo.setVisibility(View.VISIBLE);
			channelInfo.bringToFront();
			setProgramInfoVisible(false);
			setControlsVisible(false);
			
		} else {
			channelInfo.setVisibility(View.GONE);
		}
	}

	/**
	 * Passing true hides both info labels. Passing false leaves the labels alone and hides the
	 * channel logo instead.
	 */
	public void setControlsVisible(boolean visible) {
		if (visible) {
			setProgramInfoVisible(false);
			setChannelInfoVisible(false);
		} else {
			logoView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The visibility check keeps a repeated show from restarting the rotation animation.
	 */
	public void setLoadingVisible(boolean visible) {
		if (visible) {
			if (loadingView.getVisibility() != View.VISIBLE) {
				loadingView.setVisibility(View.VISIBLE);
				loadingView.bringToFront();
				loadingView.startAnimation(loadingAnimation);
			}
		} else {
			// The number popup is built and shown only on the first hide, and later hides reuse
			// it.
			if(overlay == null){
				overlay = new ChannelNumberPopup(context);
				overlay.show(null);
			}
			loadingView.clearAnimation();
			loadingView.setVisibility(View.GONE);
		}
	}

	@Override
	public void changeChannelByNumber(String number) {
		if (selectChannelById(number)) {
			onChangeChannelOrProgram(ChannelConfig.currentProgram, true);
			if (!x.b(ChannelConfig.currentProgram
					.getLocalCid())
					&& !x.b(ChannelConfig.currentProgram
							.getChannelName())) {
				UserActionManager.recordPlayback("3", "3", ChannelConfig.currentProgram);
				PlayLogReporter.reportLive( 
						ChannelConfig.currentProgram.getLocalCid(),
						ChannelConfig.currentProgram.getChannelName(),"2",
						"", "0", "", "");
			}

		} else {
			overlayManager.show(0, Integer.valueOf(-1));
		}
	}

	public void changeChannelByName(String channel_name_id) {
		if (selectChannelById(channel_name_id)) {
			onChangeChannelOrProgram(ChannelConfig.currentProgram , true);
			if (!x.b(ChannelConfig.currentProgram
					.getLocalCid())
					&& !x.b(ChannelConfig.currentProgram
							.getChannelName())) {
				UserActionManager.recordPlayback("3", "3", ChannelConfig.currentProgram);
				PlayLogReporter.reportLive( 
						ChannelConfig.currentProgram.getLocalCid(),
						ChannelConfig.currentProgram.getChannelName(),"11",
						"", "0", "", "");
			}
		} else {
			overlayManager.show(0, Integer.valueOf(-1));
		}
	}

	public void showChannelNotFound() {
		overlayManager.show(0, Integer.valueOf(-1));
	}

	public void updatePlayInfo(String what,String type,boolean isFirst) {
		
	}

	/**
	 * Commits a pending up/down switch 500 ms after the last key. For example, a key at t=1000 is
	 * ignored by a tick at 1400 and committed by a tick at 1600, where 600 > 500. It also ends
	 * on-demand playback once the position reaches the duration, unless the duration is 1.
	 */
	public void onTimerTick() {
		if (channelProgramDialog != null) {
			channelProgramDialog.hideIfIdle();
		}
		if (lastKeyTime > 0
				&& 500 < System.currentTimeMillis() - lastKeyTime) {
			System.out.println("上下键的换台信息是："+ChannelConfig.currentProgram);
			lastKeyTime = -1;
			onChangeChannelOrProgram(ChannelConfig.currentProgram,
					true);
			
		}
		if (player!=null&&!player.isLive()&&!programEnded
				&&maintenanceLayer.getVisibility()!=View.VISIBLE) {
			System.out.println("##########mmm停止判断getDuration="+player.getDuration()
					+"---------------getCurrentPosition:"+player.getCurrentPosition());
			// Matches onReplayFinished without the log report: it stops and releases, and reopens
			// the replay list only when allowed, a dialog exists and no switch is in progress.
			if (player.getDuration() != 1&&player.getCurrentPosition()>=player.getDuration()) {
				programEnded = true;
				ChannelConfig.replayFinished = true;
				player.stop();
				setControlsVisible(true);
				player.release();
				if (replayCondition.canReplay()&&channelProgramDialog.getDialog()!=null&&!ChannelConfig.isSwitching) {
					System.out.println("##############显示回看列表");
					channelProgramDialog.showDialog();
				}
				hideDialogs();
			}

		}
	}
	
	/**
	 * Without a dialog, blocked channels are removed directly from allChannels; with one, the
	 * dialog refreshes its lists. Afterwards, if the current URL maps to a blocked channel id, the
	 * player is stopped and maintenance is shown.
	 */
	public void applyBlockedChannels() {
		if (ChannelConfig.blockedIds == null
				&&ChannelConfig.blockedIds.size()<=0&&
				ChannelConfig.filterIds == null
				&&ChannelConfig.filterIds.size()<=0) {
			return;
		}
		if(channelProgramDialog==null){
			if (ChannelConfig.blockedIds != null && 0 < ChannelConfig.blockedIds.size()) {
				// For example, with channels [A, B, C] and B blocked, removing B at i=1 moves C
				// into slot 1; the i-- followed by the loop's i++ checks slot 1 again, so C is not
				// skipped.
				for (int i = 0; i < ChannelConfig.allChannels.size(); i++) {
					for (int j = 0; j < ChannelConfig.blockedIds.size(); j++) {
						if (ChannelConfig.allChannels.get(i).getChannelId().equals(ChannelConfig.blockedIds.get(j))) {
							ChannelConfig.allChannels.remove(i);
							// 删除后下标回退，继续检查同一位置
							i--;
							break;
						}
					}
				}
			}
		}else{
			channelProgramDialog.refreshLiveAndReplay();
		}
		

			for (int i = 0; i < ChannelConfig.blockedIds.size(); i++) {
				if (ChannelConfig.getChannelIdFromServer(player.getUrl()).equals(ChannelConfig.blockedIds.get(i))) {
					suspendPlayer();
					setMaintenanceVisible(true, true);
				}
			}

	}
	
	
	/**显示速度*/
	public String speedFormat="speedin= %s ,speedout= %s ,cachebyte= %s";
	public void showSpeedInfo(){
		 // getTracks gives the player's last download status (speed in, speed out, cached bytes);
		 // hideSurface asks the descrambling service for the next one.
		 String[] speeds = player.getTracks();
		// Expects at least three entries from getTracks for the format placeholders.
		speedText.setText(String.format(speedFormat, speeds[0],speeds[1],speeds[2]));
		player.hideSurface();
	}
	

	@Override
	public void onResume() {
		super.onResume();
		// Reports page start and end to the Umeng analytics agent, keyed by class name.
		MobclickAgent.onPageStart(getClass().getSimpleName()); 
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	@Override
	public void closeAndHide() {
		// Pauses and logs the replay position with flag "1"; the result of canReplay is not used
		// here.
		player.pause();
		replayCondition.canReplay();
		if (!x.b(ChannelConfig.currentProgram.getLocalCid())
				&& !x.b(ChannelConfig.currentProgram.getChannelName())) {
			PlayLogReporter.reportReplay(
					ChannelConfig.currentProgram,
					0,
					"",
					ChannelConfig.defaultGuideType,
					j.a(player.getCurrentPosition() - 28800000,
							"HH:mm:ss"), "1", "", "");
		}
	}

	public void hideChannelDialog() {
		channelProgramDialog.hideDialog();
	}

	/**
	 * Polled re-check of maintenance for the current source. On-demand checks the URL against the
	 * allowed list; live first maps the URL to a channel id. A source that is newly blocked is
	 * stopped and the maintenance layer shown. A source that is unblocked while the layer is up is
	 * resumed if paused, or otherwise rebuilt through stopAndRelease and onChangeChannelOrProgram.
	 */
	public void checkMaintenanceState() {
		if (!player.isLive()&&!player.isShifted()) {// 点播状态时的处理
			if (!ChannelConfig.isNotAllowed(player.getUrl())) {
				player.pause();
				setChannelInfoVisible(false);
				setProgramInfoVisible(false);
				setMaintenanceVisible(true, false);
			} else {
				if(maintenanceLayer.getVisibility()==View.VISIBLE){
					if(player.isPaused()){
						player.start();
						setChannelInfoVisible(true);
						setMaintenanceVisible(false, false);
					}else{
						stopAndRelease();
						onChangeChannelOrProgram(ChannelConfig.currentProgram, false);		
					}
				}
			}
		} else {// 直播状态时的处理
			System.out.println("### 频道号 = "+player.getUrl());
			String contentId = getChannelIdById(player.getUrl());
			System.out.println("### contentId = "+contentId);
			// An empty id means the URL matches no known channel, and nothing is changed.
			if (!contentId.equals("")) {
				if (!ChannelConfig.isNotBlocked(contentId)) {
					player.stop();
					setChannelInfoVisible(false);
					setProgramInfoVisible(false);
					setMaintenanceVisible(true, true);
				} else {
					// Live playback is rebuilt only when it is not playing and no popup is open,
					// so that a popup the user is using is not interrupted.
					if(!player.isPlaying()&&!overlayManager.isShowing()&&maintenanceLayer.getVisibility()==View.VISIBLE){
						stopAndRelease();
						onChangeChannelOrProgram(ChannelConfig.currentProgram, true);
					}
				}
			}
		}
	}
	
	/**
	 * Returns the channel id of the first channel whose id equals the argument, or an empty string
	 * when none match.
	 */
	public String getChannelIdById(String id) {
		String value = "";
		for (TvChannel ch : ChannelConfig.allChannels) {
			if (ch.getId().equals(id)) {
				value = ch.getChannelId();
				break;
			}
		}
		return value;
	}



	/**
	 * 播放完成的处理措施
	 */
	@Override
	public void onReplayFinished() {
		System.out.println("####回看结束");
		programEnded = true;
		ChannelConfig.replayFinished = true;
		player.stop();
		setControlsVisible(true);
		
		player.release();
		if (replayCondition.canReplay()&&channelProgramDialog.getDialog()!=null&&!ChannelConfig.isSwitching) {
			System.out.println("##############AAA显示回看列表");
			channelProgramDialog.showDialog();
		}
		hideDialogs();
		if (!x
				.b(ChannelConfig.currentProgram.getLocalCid())
				&& !x.b(ChannelConfig.currentProgram
						.getChannelName())) {
			PlayLogReporter
					.reportReplay(
							ChannelConfig.currentProgram,
							0,
							"",
							ChannelConfig.defaultGuideType,
							j.a(player.getCurrentPosition()
									- 28800000,
									"HH:mm:ss"), "1", "", "");
		}
	}

	/**
	 * Shows arbitrary text at size 25; setMaintenanceVisible later resets it to 30.
	 */
	public void showMaintenanceMessage(String msg) {
		if (maintenanceLayer != null &&maintenanceText != null ) {
			maintenanceLayer.setVisibility(View.VISIBLE);
			maintenanceText.setTextSize(25);
			maintenanceText.setText(msg);
		}
		
	}

	/**
	 * Returns true only for on-demand playback, which is neither live nor time-shifted.
	 */
	public boolean isLiveMode() {
		return !player.isLive() &&!player.isShifted();
	}
}
