/*
 * Drives the live player beside the news list. setupList or setNewsData fills the list. Selection
 * changes record selectedNews and post a 500 ms delayed play through the handler; a click switches
 * to full screen. Playing copies the selection into playingNews, fills the shared
 * ChannelConfig.currentProgram and restarts the attached SubjectLiveMainFragment.
 * attachLiveFragment must run before key handling, and it also decides the unauthorized state that
 * blocks playback. Back and the fragment's finish callback return the player to the small layout.
 */
package com.caldenia.tvliveplay.subject;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ab.f.j;
import com.ab.f.v;
import com.ab.f.y;
import com.caldenia.tvliveplay.Resources2;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.PlayLogReporter;
import com.caldenia.tvliveplay.base.ScreenUtils;
import com.caldenia.tvliveplay.entities.SubjectNewsRes;

/**
 * 直播控制类。
 */
public class SubjectLiveController implements SubjectLiveMainFragment.FinishListener {

	public static final int MODE_FULL_SCREEN = 0;
	public static final int MODE_SMALL_SCREEN = 1;

	private static final int DEFAULT_SCREEN_MODE = MODE_FULL_SCREEN;
	
	private  ListView listView = null;
	/**
	 * Message passed to y.a instead of playing when the box is unauthorized.
	 */
	private String authFailMessage = "直播鉴权未通过，请重启机顶盒或联系客服";
	
	private boolean ready = false;

	private RelativeLayout playerContainer = null;
	private Context context = null;

	private FragmentActivity activity = null;

	// 小屏时的宽
	private int smallWidth = 690;
	// 小屏时的高
	private int smallHeight = 426;
	/**
	 * Pixel size and margins used only in small-screen mode; full-screen mode uses the screen size
	 * instead.
	 */
	private int smallMarginLeft = 516;
	private int smallMarginTop = 202;

	private boolean fullScreen = false;

	private boolean autoPlay = true;

	private SubjectLiveMainFragment liveFragment = null;
	
	private int containerId = 0;

	public static interface FullScreenCallback {
		void onSmallScreen();

		void onFullScreen();
	};

	private FullScreenCallback fullScreenCallback = null;

	private ScaleAnimation scaleAnimation = null;
	private boolean unauthorized = false;
	NewsAdapter adapter = null;
	/**
	 * playingNews is the news last started. selectedNews is the highlighted row, copied into
	 * playingNews only when playback actually starts.
	 */
	private SubjectNewsRes playingNews = new SubjectNewsRes();
	SubjectNewsRes selectedNews = new SubjectNewsRes();
	
	private AdapterView.OnItemSelectedListener itemSelectedListener = new PlayItemSelectListener(this);
	
	private AdapterView.OnItemClickListener itemClickListener = new FullScreenClickListener(this);
	/**
	 * Handler created on the thread that builds the controller; it runs the delayed auto-play.
	 */
	private Handler handler = new Handler();
	private Runnable playRunnable = new PlayCurrentRunnable(this);

	public SubjectLiveController(RelativeLayout player, FragmentActivity ctx) {
		this.playerContainer = player;
		this.context = ctx;
		this.activity = ctx;
		this.containerId = player.getId();
	}
	
	/**
	 * The adapter is created only on the first call; later calls reuse it and ignore the new data.
	 * Requesting focus lets remote-key selection reach PlayItemSelectListener.
	 */
	public void setupList(ListView listView, Object data){
		 this.listView = listView;
		 if(adapter == null){
			 adapter = new NewsAdapter(context, data);
		 }
		 this.listView.setOnItemClickListener(itemClickListener);
		 this.listView.setOnItemSelectedListener(itemSelectedListener);
		 this.listView.setAdapter(adapter);
		 this.listView.requestFocus();
	}
	
	public boolean isReady(){
		return this.ready;
	}

	public FullScreenCallback getFullScreenCallback() {
		return fullScreenCallback;
	}

	public void setFullScreenCallback(FullScreenCallback fullScreenCallback) {
		this.fullScreenCallback = fullScreenCallback;
	}

	/**
	 * unauthorized is computed only here. playCurrentNews and saveUserActionDate read it, so
	 * calling them before this treats the box as authorized.
	 */
	public void attachLiveFragment(FragmentActivity activity) {
		System.out.println("#### 直播框初始化的时间是："+System.currentTimeMillis());
		
		//根据是否被授权进行不同的处理
		unauthorized = !v.b(context, "isAuth", false);
		
		FragmentTransaction trans = activity.getSupportFragmentManager().beginTransaction();
		liveFragment = new SubjectLiveMainFragment();
		liveFragment.setFinishListener(this);
		Bundle bundle = new Bundle();
		bundle.putInt("res", Resources2.DrawableIds.liveFragmentRes);
		liveFragment.setArguments(bundle);
		// 替换包装容器中的View
		View child = playerContainer.getChildAt(0);
		trans.replace(child.getId(), liveFragment);
		trans.commitAllowingStateLoss();
	}

	/**
	 * Full-screen mode calls fullScreenCallback without a null check, so the callback must be set
	 * first. Any mode other than the two constants changes nothing.
	 */
	public void switchScreenMode(int mode) {
		RelativeLayout.LayoutParams params = null;
		if (mode == MODE_FULL_SCREEN) {
			int screenWidth = ScreenUtils.getScreenWidth(context);
			int screenHeight = ScreenUtils.getScreenHeight(context);

			System.out.println("#####全屏高 " + screenHeight + " #####全屏宽 " + screenWidth);
			params = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
			this.playerContainer.setLayoutParams(params);
			this.fullScreen = true;
			this.fullScreenCallback.onFullScreen();
		} else if (mode == MODE_SMALL_SCREEN) {
			params = new RelativeLayout.LayoutParams(smallWidth, smallHeight);
			params.setMargins(smallMarginLeft, smallMarginTop, 0, 0);
			this.playerContainer.setLayoutParams(params);
			this.fullScreen = false;
			if (this.fullScreenCallback != null) {
				this.fullScreenCallback.onSmallScreen();
			}
		}
	}

	public int getContainerId() {
		return containerId;
	}

	public void setContainerId(int containerId) {
		this.containerId = containerId;
	}
	
	/**
	 * The fragment sees every key first. Back always returns true, and it also shrinks the player
	 * when the fragment did not use it. Other keys return false. This requires attachLiveFragment
	 * to have run.
	 */
	public boolean handleKeyEvent(int keyCode, KeyEvent event) {
		boolean used = this.liveFragment.handleKey(keyCode, event);
		boolean finish = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!used) {
				switchScreenMode(SubjectLiveController.MODE_SMALL_SCREEN);
			}
			finish = true;
		}
		return finish;
	}

	public boolean isFullScreen() {
		return fullScreen;
	}

	public void setFullScreen(boolean fullScreen) {
		this.fullScreen = fullScreen;
	}
	
	/**
	 * Cancels any pending auto-play before telling the fragment to exit, so no delayed play fires
	 * afterwards.
	 */
	public void release(){
		if(this.handler != null){
			this.handler.removeCallbacks(this.playRunnable);
		}
		if(this.liveFragment != null){
			this.liveFragment.onExit();
		}
	}

	/**
	 * Grows the container from 0 to 1.4 times its size around its centre over 1000 ms. With a
	 * repeat count of 1 it runs twice and then keeps the final scale.
	 */
	public void startScaleAnimation() {
		// float fromX 动画起始时 X坐标上的伸缩尺寸
		// float toX 动画结束时 X坐标上的伸缩尺寸
		// float fromY 动画起始时Y坐标上的伸缩尺寸
		// float toY 动画结束时Y坐标上的伸缩尺寸
		// int pivotXType 动画在X轴相对于物件位置类型
		// float pivotXValue 动画相对于物件的X坐标的开始位置
		// int pivotYType 动画在Y轴相对于物件位置类型
		// float pivotYValue 动画相对于物件的Y坐标的开始位置
		scaleAnimation = new ScaleAnimation(0.0f, 1.4f, 0.0f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		// 动画周期为1000毫秒
		scaleAnimation.setDuration(1000);
		// 设置重复次数，若是一直重复则设置为INFINITE
		scaleAnimation.setRepeatCount(1);
		// setFillAfter(true)：整个动画执行完毕后是否保持动画状态
		scaleAnimation.setFillAfter(true);
		// 设置动画延迟时间
		scaleAnimation.setStartOffset(0);
		playerContainer.setAnimation(scaleAnimation);
	}
	
	/**
	 * 保存用户行为日期
	 */
	public void saveUserActionDate() {
		// Stores under USERACTIONENDDATE the integer parsed from the text after index 3 of
		// j.c("MM/dd"). This runs only when authorized.
		if(!this.unauthorized){
			v.a(context, "USERACTIONENDDATE", Integer.parseInt(j.c("MM/dd").substring(3,
					j.c("MM/dd").length())));
		}
	}
	
	/**
	 * Timeout is the minutes derived from the play URL. Channel name and ids are cleared because
	 * news items have none. The replay report is skipped when com.ab.f.x.b returns true for the
	 * program name.
	 */
	public void playCurrentNews(){
		if(this.unauthorized){
			y.a(context, authFailMessage);
		}else {
			this.playingNews = this.selectedNews;
			ChannelConfig.currentProgram.setProgramName(playingNews.getNewsName());
			ChannelConfig.currentProgram.setTimeOut(parseDurationMinutes(playingNews.getPlayUrl()));
			ChannelConfig.currentProgram.setChannelName("");
			ChannelConfig.currentProgram.setId("");
			ChannelConfig.currentProgram.setLocalCid("");
			if(this.liveFragment != null){
				this.liveFragment.stopPlayback();
				this.liveFragment.startPlayback(playingNews);
				if(!com.ab.f.x.b(ChannelConfig.currentProgram.getProgramName())){
					PlayLogReporter.reportReplay(ChannelConfig.currentProgram, 0, "", ChannelConfig.defaultGuideType, "00:00:00", "0", "", "");
				}
			}
		}
	}
	
	/**
	 * Restarts playingNews without touching currentProgram, so the report reuses the program
	 * details set by the last playCurrentNews.
	 */
	public void updateLiveFragment(){
		if(this.liveFragment != null){
			this.liveFragment.stopPlayback();
			this.liveFragment.startPlayback(playingNews);
			if(!com.ab.f.x.b(ChannelConfig.currentProgram.getProgramName())){
				PlayLogReporter.reportReplay(ChannelConfig.currentProgram, 0, "", ChannelConfig.defaultGuideType, "00:00:00", "0", "", "");
			}
		}
	}

	/**
	 * Does nothing until setupList has set the list. With data, row 0 is selected and auto-play is
	 * scheduled. Empty data schedules nothing, and current playback keeps running.
	 */
	public void setNewsData(Object data) {
		if(this.listView != null){
			if(adapter == null){
				adapter = new NewsAdapter(context, data);
				listView.setAdapter(adapter);
			}else {
				adapter.setItems(data);
			}
	
			if(adapter.getCount() > 0){
				this.listView.requestFocus();
				listView.setSelection(0);
				selectedNews = (SubjectNewsRes)adapter.getItem(0);
				System.out.println("准备播放:"+selectedNews.getNewsName());
				scheduleAutoPlay();
			}
		}
	}

	/**
	 * Removing before posting keeps one pending play. Example: selections at 0 ms and 300 ms lead
	 * to a single play at 800 ms.
	 */
	final void scheduleAutoPlay() {
		handler.removeCallbacks(this.playRunnable);
		//500毫秒后自动播放
		handler.postDelayed(this.playRunnable, 500);
	}

	public void pauseLiveFragment() {
		if (this.liveFragment != null) {
			this.liveFragment.hideControls();
		}
	}

	@Override
	public void onFinish() {
		switchScreenMode(MODE_SMALL_SCREEN);
	}

	public void resumeLive() {
		if (this.liveFragment != null) {
			this.liveFragment.handleEndOfProgram();
		}

	}
	
	/**
	 * The URL must hold playseek= exactly once, followed by start-end stamps in yyyyMMddHHmmss;
	 * otherwise the result is "0". Example: if j.b gives values 1,800,000 apart, that difference
	 * divided by 1000 and then by 60 gives "30".
	 */
	private String parseDurationMinutes(String playUrl){
		String playtime = "0";
		if(com.ab.f.x.b(playUrl)){
			playtime = "0";
		}else {
			String[] front = playUrl.split("playseek=");
			long tm = 0;
			if(front.length == 2){
				String[] strs = front[1].split("-");
				tm = (j.b(strs[1], "yyyyMMddHHmmss") - j.b(strs[0], "yyyyMMddHHmmss"))/1000/60;
			}
			playtime = tm + "";
		}
		return playtime;
	}
}
