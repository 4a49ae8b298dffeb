/*
 * Keeps one popup panel at a time (error, volume or seek) for the player screen and hides it after
 * a stretch without activity. init stores the context and host and starts a worker running
 * TickRunnable, which posts MSG_TICK to handler about once a second. PlayerHandler then calls the
 * host's tick() and releaseIdle once the panel's lastActivityTime is hideDelayMillis old. The
 * static running flag ends the worker loop; getInstance sets it again when it makes a new
 * instance, and stop or destroy clear both the flag and the instance.
 */
package com.caldenia.tvliveplay.subject;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;

import com.caldenia.tvliveplay.play.brlfViews.popups.ErrorPopup;
import com.caldenia.tvliveplay.play.brlfViews.popups.PopupBase;
import com.caldenia.tvliveplay.play.brlfViews.popups.SeekPopup;
import com.caldenia.tvliveplay.play.brlfViews.popups.Tickable;
import com.caldenia.tvliveplay.play.brlfViews.popups.VolumePopup;

public class PlayerManager {

	public static final int TYPE_NONE=0;
	public static final int TYPE_1=1;
	public static final int TYPE_2=2;
	public static final int TYPE_3=3;
	public static final int TYPE_4=4;
	public static final int TYPE_5=5;
	public static final int TYPE_6=6;
	public static final int TYPE_7=7;

	//控制信息面板的Tick事件，多少毫秒后，面板自动消失的毫秒数
	public static int hideDelayMillis=3000;

	//线程的状态，可以控制线程
	static boolean running=true;
	
	//单例实例
	private static PlayerManager instance=null;

	//当前的信息展示面板，在任何时刻只能有一个面板在使用
	public PopupBase currentPanel =null;
	
	private Context context=null;
	
	
	//外部活动,实现空闲时通知业务逻辑的回调接口
	Tickable panelHost=null;

	//------------------线程工作----------------------
	private Thread worker=null;
	
	static final int MSG_TICK=100;

	@SuppressLint("HandlerLeak")
	Handler handler=new PlayerHandler(this);
	
	//---------------------------
	private boolean locked=false;
	
	/**
	 * 获取PlayerManager的单例对象
	 * @return
	 */
	public static PlayerManager getInstance(){
		if (null==instance) {
			instance = new PlayerManager();
			running=true;
		}
		return instance;
	}

	public static void destroy(){
		stop();
		instance=null;
		running=false;
	}
	
	public  void init(Context context,Tickable host){
		
		this.context=context;

		this.panelHost=host;
		startThread();
	}
	
	/**
	 * 检测线程是否存活，如果线程不存活，那么重启线程
	 */
	public void restartIfDead(){
		System.out.println("---------------checkThreadState------------");
		// Does nothing if init has never run, since worker is then null.
		if (worker!=null && !worker.isAlive()){
			
			worker=null;
			this.startThread();
		}
	}
	
	private void startThread(){
		System.out.println("--------startThread--------");
		worker=new Thread(new TickRunnable(this));

		worker.start();
	}
	
	public static void stop(){
		running=false;
		instance=null;
	}
	
	/**
	 * 显示指定的面板
	 * @param type
	 * @param data
	 */
	public void showPanel(int type,Object data){
		hideDelayMillis=3000;
		//释放当前面板，并创建新的面板展示
		if (type==TYPE_2) {
			if (!(currentPanel instanceof ErrorPopup)) {
				releaseIdle();
				currentPanel =new ErrorPopup(this.context);
			}
		}else if (type==TYPE_3) {
			if (!(currentPanel instanceof VolumePopup)) {
				releaseIdle();
				currentPanel =new VolumePopup(this.context);
			}
		}else if (type==TYPE_7) {
			if (!(currentPanel instanceof SeekPopup)) {
				releaseIdle();
				currentPanel =new SeekPopup(this.context);
			}
		}
		
		// Any other type, or a repeat of the kind already shown, reuses the current panel with its
		// activity time refreshed; with no panel, nothing is shown.
		if (currentPanel !=null) {
			currentPanel.lastActivityTime=System.currentTimeMillis();
			currentPanel.show(data);
		}
	}

	/**
	 * @return 当前是否有面板正在显示
	 */
	public boolean isShowing(){
		return (currentPanel !=null && currentPanel.shown);
	}
	
	/**
	 * 将按键分发给当前面板
	 * @param keyCode
	 */
	public void dispatchKey(int keyCode,KeyEvent event){
		if (currentPanel !=null) {
			currentPanel.onKeyEvent(keyCode,event);
		}
	}
	
	/**
	 * 释放当前面板
	 */
	public void releaseIdle(){
		if (!locked) {
			boolean isok=false;
			if (currentPanel !=null) {
				isok=currentPanel.hide();
			}
			// The panel is kept when hide() returns false, so the next tick tries again.
			if (isok) {
				currentPanel =null;
			}
		}
	}
	
	public void setPanelListener(PopupBase.DismissListener listener){
		// currentPanel must be non-null when this is called.
		currentPanel.dismissListener=listener;
	}

	/***
	 * 面板不会因为超时而被释放
	 */
	public void lock(){
		this.locked=true;
	}
}
