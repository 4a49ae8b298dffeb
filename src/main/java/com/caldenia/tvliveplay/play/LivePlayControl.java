/*
 * Owns the live player's container view and switches it between a small window and full screen,
 * passing keys, focus and play requests to the LiveMainFragment that showMainFragment creates.
 * Gaining focus in small mode posts PlayChannelTask after 200 ms unless notAuthed is set.
 * requestAuth sends a UserAuthApi request whose replies reach onAuthSuccess, onAuthError or
 * onAuthNetworkError through AuthCallback, and each reply updates notAuthed, starts
 * BrlfLivePlayNetService and notifies the OnAuthDoneListener. ProgramLoader, created in the
 * constructor, feeds smart-TV play requests back through playProgram. playProgram, showAuthError,
 * exitToPlayer and the full-screen branch of handleKeyEvent use mainFragment without checking it.
 */
package com.caldenia.tvliveplay.play;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.ab.f.j;
import com.ab.f.v;
import com.caldenia.tvliveplay.api.UserAuthApi;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.PlayLogReporter;
import com.caldenia.tvliveplay.base.ScreenUtils;
import com.caldenia.tvliveplay.base.UserActionManager;
import com.caldenia.tvliveplay.base.brservice.BrlfLivePlayNetService;
import com.caldenia.tvliveplay.entities.AuthRes;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.caldenia.tvliveplay.play.brlfViews.popups.ChannelNumberPopup;
import com.velraNix.log.Logger;
import com.lidroid.xutils.http.g;

/**
 * 直播播放器管理器
 * */
public class LivePlayControl {
	
	/**
	 * Called after each layout switch, with true from applyFullLayout and false from
	 * applySmallLayout.
	 */
	public static interface OnScreenModeListener{
		public void onScreenModeChanged(boolean isFull);
	}
	
	Context context = null;
	public static final String TAG = LivePlayControl.class.getSimpleName();
	/**
	 * These are the only values setScreenMode acts on; any other value leaves the layout
	 * unchanged.
	 */
	public static final int STATE_FULL = 0;
	public static final int STATE_SMALL = 1;
	
	/**Player VideoView 的宽和高*/
	private int width = 620;
	private int height = 469;
	
	/**Player VideoView 在屏幕上的 X／Y 坐标*/
	private int hOffset = 81;
	private int vOffset = 81;
	
	/**追加的偏移量，可以为负数，用于微调视频位置*/
	private int vOffsetAdd = 100;
	/**
	 * applySmallLayout adds these to hOffset and vOffset to get the margins, so the defaults place
	 * a 620 by 469 window at left 81 and top 81 + 100 = 181.
	 */
	private int hOffsetAdd = 0;
	
	/**
	 * Only applyFullLayout and applySmallLayout set this, and it decides which branch
	 * handleKeyEvent and onFocusChanged take.
	 */
	private boolean fullScreen = false;
	/**
	 * Starts true, so an auth success that arrives before any focus event still lets AuthCallback
	 * call onFocusChanged(true).
	 */
	private boolean focused = true;
	
	LiveMainFragment mainFragment = null;
	/**
	 * playProgram sets this, and PlayChannelTask and BackKeyHandler clear it. BackKeyHandler uses
	 * it to choose between stopping playback and allowing a replay.
	 */
	boolean playing = false;
	
	private ScaleAnimation scaleAnimation = null;
	
	RelativeLayout playerView = null;
	
	private OnScreenModeListener	screenModeListener = null;
	/**
	 * A Handler built without a looper binds to the constructing thread, so playTask and overlay
	 * creation run on that thread.
	 */
	private Handler handler = new Handler();
	
	public LivePlayControl(RelativeLayout pView, FragmentActivity c){
		context = c;
		playerView = pView;
		
		// register returns early when a receiver already exists, so a later registerReceiver call
		// adds nothing on top of this one.
		programLoader = new ProgramLoader(this, context);
		programLoader.register();
		
		notAuthed = v.b(c, "isAuth", false);
		System.out.println("NewLivePlayControl 初始化");
	}
	
	
	public void setNotAuthed(boolean n){
		notAuthed = n;
	}
	
	/**
	 * currentChannel is used only in the text that showAuthError builds.
	 */
	public void setCurrentChannel(String s, boolean auth){
		currentChannel = s;
		notAuthed = auth;
	}
	
	public boolean isNotAuthed(){
		return notAuthed;
	}
	
	public boolean isWaitingForPlay(){
		return waitingForPlay;
	}
	
	public void setScreenModeListener(OnScreenModeListener listener){
		screenModeListener = listener;
	}
	
	/**
	 * The new bounds take effect on the next applySmallLayout; the current layout is not touched
	 * here.
	 */
	public void setPlayerBounds(int width, int height, int hOffset, int vOffset, int vAdd, int hAdd){
		this.width = width;
		this.height = height;
		this.vOffset = vOffset;
		this.hOffset = hOffset;
		this.vOffsetAdd = vAdd;
		this.hOffsetAdd = hAdd;
	}
	
	public void registerReceiver(){
		if(programLoader != null){
			programLoader.register();
		}
	}
	
	private ProgramLoader programLoader = null;
	
	private boolean waitingForPlay = false;
	private boolean notAuthed = false;
	private String currentChannel = "";
	ChannelNumberPopup overlayView = null;
	
	/**
	 * Each showMainFragment call hands this to the new fragment as its replay condition.
	 */
	private LiveMainFragment.ReplayCondition mainFragmentListener = new BackKeyHandler(this);
	
	
	/**
	 * playerMode 2 creates the IPTV fragment and 0 the plain one. Any other value reuses the
	 * previous mainFragment, which must then exist. The fragment goes into the first child of
	 * playerView, so that child must have an id.
	 */
	public void showMainFragment(FragmentActivity activity, int res){
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		System.out.println("当前的curMode="+ChannelConfig.playerMode);
		if(ChannelConfig.playerMode == 2){
			mainFragment = new IPTVLiveMainFragment();
		}
		else if(ChannelConfig.playerMode == 0){
			mainFragment = new LiveMainFragment();
		}
			
		Bundle bun = new Bundle();
		bun.putInt("res", res);
		mainFragment.setArguments(bun);
		mainFragment.setReplayCondition(mainFragmentListener);
		// commit only schedules the transaction, so the fragment is not yet attached when this
		// method returns.
		ft.replace(playerView.getChildAt(0).getId(), mainFragment);
		ft.commit();
	}
	
	/**
	 * The container is resized first and the fragment told afterwards; the fragment call is
	 * skipped while none exists.
	 */
	public void setScreenMode(int state){
		if(state == STATE_FULL){
			applyFullLayout();
			if(mainFragment != null){
				mainFragment.onPanelToggle(true);
			}
		}
		else if(state == STATE_SMALL){
			applySmallLayout();
			if(mainFragment != null){
				mainFragment.onPanelToggle(false);
			}
		}
	}
	
	private void applySmallLayout(){
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
		System.out.println("mWidth:"+width+" mHeight:"+height+" mHoffset:"+hOffset+" mVoffset:"+vOffset+" mHoffsetAdd:"+hOffsetAdd+" mVoffsetAdd:"+vOffsetAdd);
		lp.setMargins(hOffset+hOffsetAdd, vOffset+vOffsetAdd, 0, 0);
		playerView.setLayoutParams(lp);
		setFullScreen(false);
		if(screenModeListener!=null){
			screenModeListener.onScreenModeChanged(false);
		}
	}
	
	public boolean isFragmentActive(){
		// Returns false while no fragment exists.
		return mainFragment != null? mainFragment.isReplaying():false;
	}
	
	public void pauseFragment(){
		if(mainFragment != null){
			mainFragment.resetToChannelList();
		}
	}
	
	private void applyFullLayout(){
		int sW = ScreenUtils.getScreenWidth(context);
		int sH = ScreenUtils.getScreenHeight(context);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(sW, sH);
		playerView.setLayoutParams(lp);
		setFullScreen(true);
		if(screenModeListener!=null){
			screenModeListener.onScreenModeChanged(true);
		}
	}
	
	public boolean isFullScreen(){
		return fullScreen;
	}
	
	public boolean isFocused(){
		return focused;
	}
	
	/**
	 * The fragment's panel follows focus, and focused is updated even when there is no fragment.
	 */
	private void applyFocus(boolean change){
		if(mainFragment != null){
			mainFragment.setPanelShown(change);
		}
		focused = change;
	}
	
	private void setFullScreen(boolean change){
		fullScreen = change;
	}
	
	public boolean handleKeyEvent(int keyCode, KeyEvent event) {
		boolean ret = false;
		
		// In small mode only Enter or D-pad centre is consumed, and only while focused, to switch
		// to full screen; every other key returns false.
		if (!isFullScreen() ) {
			if(keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER){
				if(isFocused()){
					setScreenMode(STATE_FULL);
					ret = true;
				}
			}
		
			return ret;
		} else {
			// 全屏时先交给播放器处理按键
			ret = mainFragment.dispatchKey(keyCode, event);
			
			// In full screen, Back is always consumed. If the fragment did not handle it, the
			// player shrinks, and if focus is also gone, playback is stopped and hidden before the
			// log record is sent.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (!ret) {
					setScreenMode(STATE_SMALL);
					if(!isFocused()){
						mainFragment.stopAndRelease();
						playerView.setVisibility(View.INVISIBLE);
						// A known channel index sends a watch record stamped with the time plus
						// ":00". An index of -1 sends event "4", and only while liveMode. Both
						// require a nonblank cid and channel name.
						if (ChannelConfig.currentChannelIndex != -1) {
							if(!com.ab.f.x.b(ChannelConfig.currentProgram.getLocalCid())
									&&!com.ab.f.x.b(ChannelConfig
											.findChannelById(
													ChannelConfig.currentProgram.getLocalCid())
											.getChannelName()))
							PlayLogReporter.reportTimeShift(
									ChannelConfig.currentProgram.getLocalCid(),
											ChannelConfig
											.findChannelById(
													ChannelConfig.currentProgram.getLocalCid())
											.getChannelName(), 0, "", j.b() + ":00",
											"1", "", "");
						} else if (ChannelConfig.currentChannelIndex == -1
								&& ChannelConfig.liveMode && !com.ab.f.x.b(ChannelConfig.currentProgram.getLocalCid()) 
									&&!com.ab.f.x.b(ChannelConfig
													.findChannelById(
															ChannelConfig.currentProgram.getLocalCid())
													.getChannelName())) {
										PlayLogReporter.reportLive(
										ChannelConfig.currentProgram.getLocalCid(),
												ChannelConfig
												.findChannelById(
														ChannelConfig.currentProgram.getLocalCid())
												.getChannelName(), "4", "",
												"1", "", "");

							}
					}
				}
				return true;
			}

			return ret;
		}
	}

	/**
	 * In full screen neither branch runs, so only the focus flag and the fragment's panel change.
	 */
	public void onFocusChanged(boolean hasFocus) {
		applyFocus(hasFocus);
		System.out.println("###New LivePlayControl change focus");
		
		if(hasFocus && !isFullScreen()){
			if(notAuthed){
				System.out.println("###Auth error!!!");
			}
			else{
				waitingForPlay = true;
				// PlayChannelTask checks focus again when it fires, and a small-mode focus loss
				// removes it before then.
				handler.postDelayed(playTask, 200);
				
			}
		}
		else if(!hasFocus && !isFullScreen()){
			handler.removeCallbacks(playTask);
			playerView.setVisibility(View.INVISIBLE);
			if(mainFragment != null){
				mainFragment.stopAndRelease();
			}
		}
	}
	
	public boolean isPlaying(){
		return playing;
	}
	
	public void release(){
		// While ChannelConfig.isLoading is true, the pending playTask and the receiver are left in
		// place; the fragment's onExit runs either way.
		if(!ChannelConfig.isLoading){
			handler.removeCallbacks(playTask);
			programLoader.unregister();
		}
		if(mainFragment != null){
			mainFragment.onExit();
		}
	}
	
	// 进入要播放时候的动画
	private void playScaleAnimation(){
		// Scales from 0 to 1.4 around the view centre over 1000 ms and runs twice because the
		// repeat count is 1. fillAfter keeps the final 1.4 scale.
		scaleAnimation = new  ScaleAnimation(0.0f, 1.4f, 0.0f, 1.4f,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(1000);
		scaleAnimation.setRepeatCount(1);
		scaleAnimation.setFillAfter(true);
		scaleAnimation.setStartOffset(0);
		playerView.setAnimation(scaleAnimation);
	}
	
	private Runnable playTask = new PlayChannelTask(this);
	
	public void playProgram(TvProgram program, boolean firstPlay){
		// Nothing happens while notAuthed is set. From small mode the player is first shown and
		// made full screen.
		if(!notAuthed){
			ChannelConfig.currentProgram = program;
			playing = true;
			if(!fullScreen){
				playerView.setVisibility(View.VISIBLE);
				setScreenMode(STATE_FULL);
			}
			
			//如果是推荐回看：
			if(!firstPlay && !focused){
				System.out.println("!!!!!是个推荐回看节目");
				UserActionManager.recordPlayback("4", "4", ChannelConfig.currentProgram);
				ChannelConfig.isSwitching = true;	
			}
			else
				ChannelConfig.liveFlag = true;
			
			UserActionManager.recordPlayback("3", "4", ChannelConfig.currentProgram);
			
			waitingForPlay = true;
			// mainFragment has to exist by now, as nothing here checks it.
			mainFragment.onChangeChannelOrProgram(ChannelConfig.currentProgram, firstPlay);
		}
	}
	
	public void checkAbnormalChannel(){
		if(mainFragment != null){
			System.out.println("!!!!!检查异常频道");
			mainFragment.checkMaintenanceState();
		}
	}
	
	public void hideChannelBar(){
		if(mainFragment != null){
			mainFragment.onTimerTick();
		}
	}
	
	public void dismissPanel(){
		if(mainFragment != null){
			mainFragment.hideAllOverlays();
		}
	}
	
	public void showChannelList(){
		if(mainFragment != null){
			mainFragment.pausePlayer();
		}
	}
	
	public void requestAuth(){
		// The reply comes back through authCallback, which drops replies carrying any other
		// action.
		UserAuthApi api = new UserAuthApi(context, authCallback );
		Logger.getInstance().info(Thread.currentThread().getStackTrace(), "Http3Aauth开始请求");
		api.requestUserAuth(); 
	}
	
	private g authCallback = new AuthCallback(this);

	/**
	 * authData fields are split on "_". Each of the four is applied only when present, nonblank
	 * and passing the numeric check. For example "30_5_2_1" gives behaviourUploadMinutes 31,
	 * programValidMinutes 5, authInterval 3 and heartbeatMinutes 1, and only heartbeatMinutes is
	 * persisted.
	 */
	public void onAuthSuccess(Object data) {
		AuthRes res = (AuthRes) data;
		ChannelConfig.appFlavor = res.getUserToken();
		ChannelConfig.refreshToken = res.getCityCode();
		if (!com.ab.f.x.b(res.getAuthData())){
			String[] authData = res.getAuthData().split("_");
			if(authData.length >= 1 
					&& !com.ab.f.x.b(authData[0]) 
					&& com.ab.f.x.g(authData[0]))
				ChannelConfig.behaviourUploadMinutes = Integer.valueOf(authData[0]) + 1;
			if(authData.length >= 2 
					&& !com.ab.f.x.b(authData[1]) 
					&& com.ab.f.x.g(authData[1]))
				ChannelConfig.programValidMinutes = Integer.valueOf(authData[1]);
			if(authData.length >= 3 
					&& !com.ab.f.x.b(authData[2]) 
					&& com.ab.f.x.g(authData[2]))
				ChannelConfig.authInterval = Integer.valueOf(authData[2]) + 1;
			if(authData.length >= 4 
					&& !com.ab.f.x.b(authData[3]) 
					&& com.ab.f.x.g(authData[3])){
				ChannelConfig.heartbeatMinutes = Integer.valueOf(authData[3]);
				v.a(context, ChannelConfig.heartbeatKey, ChannelConfig.heartbeatMinutes + "");
				PlayLogReporter.setHeartbeatInterval(ChannelConfig.heartbeatMinutes);
			}
		}
		if(!com.ab.f.x.b(res.getGroupId())){
			// A group change is reported only when the id differs from the stored deviceToken. The
			// id is then stored, so a repeat reply with the same group reports nothing.
			if(!ChannelConfig.deviceToken.equals(res.getGroupId())){
				PlayLogReporter.reportUserGroup(res.getGroupId(), "", "");
			}
			ChannelConfig.deviceToken = res.getGroupId();
		}
		
		v.a(context, "isAuth",	true);
		notAuthed = false;
		
		// The service is started on success, on a recognised auth error and on a network failure
		// alike.
		context.startService(
				new Intent(
						context, 
						BrlfLivePlayNetService.class));
		
		// The listener runs after notAuthed and the config values have been updated.
		if(authDoneListener != null){
		    authDoneListener.onAuthDone();
		}
	}
	
	public void onAuthError(String errorMsg){
		// Only "aaa_001" and "aaa_002" mark the user unauthorised. Any other message goes to
		// onAuthNetworkError, which also starts the service and notifies the listener.
		if(errorMsg.equals("aaa_001") 
				|| errorMsg.equals("aaa_002")){
			Logger.getInstance().info(Thread.currentThread().getStackTrace(), 
					"Http3Aauth返回错误数据->errorMsg:" + errorMsg);
			v.a(context, "isAuth",	false);
			notAuthed = true;
			this.errorMsg = errorMsg;
			showAuthError(this.errorMsg);
			
			context.startService(
					new Intent(
							context, 
							BrlfLivePlayNetService.class));
			
			if(authDoneListener != null){
			    authDoneListener.onAuthDone();
			}
		}
		// 网络请求错误
		else {
			onAuthNetworkError();
		}
	}
	
	public void onAuthNetworkError(){
		
		// With no usable reply, the value v.b returns for "isAuth" decides the outcome: false
		// shows the error, and true clears notAuthed and restarts playback if focused.
		boolean isAuth = v.b(context, "isAuth", false);
		
		Logger.getInstance().info(Thread.currentThread().getStackTrace(), 
				"Http3Aauth网络请求失败->isAuth:" + isAuth);
		if(!isAuth){
			showAuthError("");
		}
		else{
			notAuthed = false;
			if(isFocused()){
				onFocusChanged(true);
			}
		}
		
		context.startService(
				new Intent(
						context, 
						BrlfLivePlayNetService.class));
		
		if(authDoneListener != null){
		    authDoneListener.onAuthDone();
		}
	}
	
	private String errorMsg = "";

	public void showAuthError(String errorMsg){
		v.a(context, "isAuth",	false);
		notAuthed = true;
		// The tip puts the message, the current channel and the access token on separate lines;
		// from onAuthNetworkError the message is empty, so the first line is blank.
		String tips = errorMsg + "\n" + currentChannel + "\n" + ChannelConfig.accessToken;
		mainFragment.showMaintenanceMessage(tips);
		// The container is shown and the fragment's onExit called only while focused.
		if(focused){
			playerView.setVisibility(View.VISIBLE);
			if(mainFragment != null){
				mainFragment.onExit();
			}
		}
	}
	
	public void initOverlay(final FragmentActivity activity){
		if(overlayView == null){
			// overlayView stays null until CreateOverlayTask runs after 200 ms.
			handler.postDelayed(new CreateOverlayTask(this, activity), 200);
		}
	}
	
	private OnAuthDoneListener authDoneListener = null;
	
	public void setAuthDoneListener(OnAuthDoneListener listener){
	    authDoneListener = listener;
	}
	
	public static interface OnAuthDoneListener{
	    public void onAuthDone();
	}


	public void resumeFragment() {
		if(mainFragment != null){
			mainFragment.applyBlockedChannels();
		}
	}


	public void selectChannel(int channel) {
		if(mainFragment != null){
			mainFragment.handleVoiceSwitch(channel, null);
		}
	}


	public void showTip(String tip) {
		if(mainFragment != null){
			mainFragment.changeChannelByName(tip);
		}
	}


	public void hideTip() {
		if(mainFragment != null){
			mainFragment.showChannelNotFound();
		}
	}


	/**
	 * Follows the same shrink, stop and log sequence as an unconsumed Back in handleKeyEvent, but
	 * does not ask the fragment first and sends event "11" instead of "4" in the live record.
	 */
	public void exitToPlayer() {
		setScreenMode(STATE_SMALL);
		if(!isFocused()){
			mainFragment.stopAndRelease();
			playerView.setVisibility(View.INVISIBLE);
			// A known channel index logs a time-shift record; index -1 logs a live record only
			// while ChannelConfig.liveMode is true.
			if (ChannelConfig.currentChannelIndex != -1) {
				if(!com.ab.f.x.b(ChannelConfig.currentProgram.getLocalCid())
						&&!com.ab.f.x.b(ChannelConfig
								.findChannelById(
										ChannelConfig.currentProgram.getLocalCid())
								.getChannelName()))
				PlayLogReporter.reportTimeShift(
						ChannelConfig.currentProgram.getLocalCid(),
								ChannelConfig
								.findChannelById(
										ChannelConfig.currentProgram.getLocalCid())
								.getChannelName(), 0, "", j.b() + ":00",
								"1", "", "");
			} else if (ChannelConfig.currentChannelIndex == -1
					&& ChannelConfig.liveMode && !com.ab.f.x.b(ChannelConfig.currentProgram.getLocalCid()) 
						&&!com.ab.f.x.b(ChannelConfig
										.findChannelById(
												ChannelConfig.currentProgram.getLocalCid())
										.getChannelName())) {
							PlayLogReporter.reportLive(
							ChannelConfig.currentProgram.getLocalCid(),
									ChannelConfig
									.findChannelById(
											ChannelConfig.currentProgram.getLocalCid())
									.getChannelName(), "11", "",
									"1", "", "");

				}
		}
	}
}
