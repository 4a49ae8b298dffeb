/*
 * Turns voice-control broadcasts into play requests: the spoken channel name is mapped to a
 * standard name, then to a channel id, and handed to the listener as a live or replay event.
 * Static state in SmartTVConstants and SmartTVState records the pending request, the mode and
 * whether a request is active. setListener must be called before a matching broadcast arrives,
 * since the listener is called without a null check.
 */
package com.caldenia.tvliveplay.smarttv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.TvChannel;

public class MySmartTVReceiver extends BroadcastReceiver{
	public static final String TAG=MySmartTVReceiver.class.getSimpleName();
	public SmartTVListener listener=null;
	public void setListener(SmartTVListener listener) {
		this.listener = listener;
	}


	@Override
	public void onReceive(Context context, Intent intent) {
		SmartTVState.active=true;
		Log.i(TAG+" onReceive", "收到广播");
		// lastReceiveTime is only set by playAtTime, so this one-second guard drops any broadcast
		// arriving within a second of the last replay request; -1 means none yet.
		if(SmartTVConstants.lastReceiveTime>0&&(System.currentTimeMillis()-SmartTVConstants.lastReceiveTime<1000)){
			Log.i(TAG+" onReceive", "1秒时间内多次接收到广播，应该忽略");
			return;
		}else{
			handleIntent(intent);
		}
	}
	
	
	/**
	 * 从广播中取出相关参数
	 * @param intent
	 */
	private void handleIntent(Intent intent){
		int type=intent.getIntExtra("type", -1);
		// -1 is the default for a missing extra; types other than 0 and 2 only get the channel
		// lookup.
		if(type==-1){
			Log.i(TAG+" onReceive", "获得直播类型失败");
		}else{
			String name=intent.getStringExtra("name");
			Log.i(TAG+" dealWithIntent", "灵动TV传来的电视台名称是："+name);
			// Listeners take the channel id, so the spoken name is turned into one here.
			name=findChannelId(name);
			if(name==null){
				Log.i(name+"dealWithIntent", "EPG没有匹配到相应的频道名称");
				SmartTVState.active=false;
			}else{
				String time=intent.getStringExtra("time");
				Log.i(TAG+"dealWithIntent", "灵动TV传来的播放时间是："+time);
				if(type==2){// 回看
					playAtTime(name,time);
				}else if(type==0){// 直播
					playByName(name);
				}
			}
		}
	}
	
	
	/**
	 * Id of the channel whose name is the standard name of the spoken one (toStandardName), or
	 * null when no channel matches.
	 */
	private String findChannelId(String name){
		// Names with no alias entry are matched as given; the first channel in list order with
		// that name wins.
		String standardName=SmartTVConstants.toStandardName(name);
		if(standardName==null) standardName=name;
		for(TvChannel channel:ChannelConfig.allChannels){
			if(channel.getChannelName().equals(standardName)){
				return channel.getId();
			}
		}
		return null;
	}

	/**
	 * 播放直播channel
	 * @param channel
	 */
	private void playByName(String channel){
		listener.onEvent(SmartTVConstants.MSG_PLAY_BY_NAME, channel, "");
	}
	
	/**
	 * 播放回看
	 * @param channel
	 * @param time
	 */
	private void playAtTime(String channel,String time){
		if(SmartTVConstants.currentMode==SmartTVConstants.MODE_DEFAULT){
			SmartTVConstants.resetPending();
			SmartTVConstants.pendingChannel=channel;
			SmartTVConstants.pendingTime=time;
			SmartTVConstants.lastReceiveTime=System.currentTimeMillis();
			listener.onEvent(SmartTVConstants.MSG_PLAY_AT_TIME, channel, time);
		}
	}
	
	public static interface SmartTVListener{
		void onEvent(int event,String channel,String time);
	}

	
}
