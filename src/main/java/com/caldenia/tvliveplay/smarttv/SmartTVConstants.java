/*
 * Holds the static state and codes shared by the smart-TV receiver and its listeners: mode and
 * message codes, the current and pending channel and time, the broadcast action, the last receive
 * time, and a lazily built map from spoken channel aliases to the standard names used in the
 * channel list. toStandardName builds the map on first use; nothing else fills it, so
 * channelNameMap stays null until then.
 */
package com.caldenia.tvliveplay.smarttv;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class SmartTVConstants {

	/**
	 * Mode codes are compared only by value against currentMode; the MSG codes travel as the event
	 * argument of SmartTVListener.onEvent.
	 */
	public static final int MODE_DEFAULT=0x5100;
	public static final int MODE_SECOND=0x5101;
	public static final int MODE_THIRD=0x5102;
	public static final int MODE_FOURTH=0x5200;
	
	public static final int MSG_STATUS=0x4100;
	public static final int MSG_CHANNEL_LIST=0x4101;
	public static final int MSG_CHANNEL_INFO=0x4102;
	public static final int MSG_SHOW=0x4103;
	public static final int MSG_HIDE=0x4104;
	public static final int MSG_PLAY_BY_NAME=0x4105;
	public static final int MSG_PLAY_AT_TIME=0x4106;
	
	/**
	 * Starts in the default mode; the receiver accepts replay requests only while it still equals
	 * MODE_DEFAULT.
	 */
	public static int currentMode=MODE_DEFAULT;
	
	public static String currentChannel="";
	public static String pendingChannel="";//pendingChannel 表示接收到智能TV广播，对频道的一个备份
	public static String pendingTime="";//接收到智能TV广播，对频道播放时间的一个备份
	/**
	 * Clears currentChannel too, so a new replay request also drops the record of the current
	 * channel.
	 */
	public static void resetPending(){
		pendingChannel="";
		currentChannel="";
		pendingTime="";
	}
	
	
	public static String programAction="com.caldenia.smartTV.remote.program";
	public static Intent startRequest=null;// a play request the launcher was started with; PlayChannelTask re-sends it once the home plays
	/**
	 * -1 means no replay request yet; the receiver's guard checks for a positive value first.
	 */
	public static long lastReceiveTime=-1;//最后一次接收广播的时间
	
	
	
	/**
	 * Public, but non-null only after toStandardName has run at least once.
	 */
	public static Map<String, String>channelNameMap=null;
	
	/**
	 * Always builds a fresh map, replacing any earlier one. Keys are the names a voice request may
	 * carry; values must equal a channel's getChannelName to be found. Standard names map to
	 * themselves, so a name already in standard form also resolves.
	 */
	static void initChannelMap(){
		channelNameMap=new HashMap<String, String>();
		channelNameMap.put("CCTV-1", "CCTV-1");
		channelNameMap.put("CCTV-2", "CCTV-2");
		channelNameMap.put("CCTV-3", "CCTV-3");
		channelNameMap.put("CCTV-4", "CCTV-4");
		channelNameMap.put("CCTV-5", "CCTV-5");
		channelNameMap.put("CCTV-6", "CCTV-6");
		channelNameMap.put("CCTV-7", "CCTV-7");
		channelNameMap.put("CCTV-8", "CCTV-8");
		channelNameMap.put("CCTV-NEWS", "CCTV-NEWS");
		channelNameMap.put("CCTV-10", "CCTV-10");
		channelNameMap.put("CCTV-11", "CCTV-11");
		channelNameMap.put("CCTV-12", "CCTV-12");
		channelNameMap.put("CCTV-新闻", "CCTV-新闻");
		channelNameMap.put("CCTV-少儿", "CCTV-少儿");
		channelNameMap.put("CCTV-音乐", "CCTV-音乐");
		
		// Number-word and digit forms, with and without the trailing 台, all fold onto the same
		// standard names.
		channelNameMap.put("中央一台", "CCTV-1");
		channelNameMap.put("中央二台", "CCTV-2");
		channelNameMap.put("中央三台", "CCTV-3");
		channelNameMap.put("中央四台", "CCTV-4");
		channelNameMap.put("中央五台", "CCTV-5");
		channelNameMap.put("中央六台", "CCTV-6");
		channelNameMap.put("中央七台", "CCTV-7");
		channelNameMap.put("中央八台", "CCTV-8");
		channelNameMap.put("中央九台", "CCTV-NEWS");
		channelNameMap.put("中央十台", "CCTV-10");
		channelNameMap.put("中央十一台", "CCTV-11");
		channelNameMap.put("中央十二台", "CCTV-12");
		channelNameMap.put("中央1台", "CCTV-1");
		channelNameMap.put("中央2台", "CCTV-2");
		channelNameMap.put("中央3台", "CCTV-3");
		channelNameMap.put("中央4台", "CCTV-4");
		channelNameMap.put("中央5台", "CCTV-5");
		channelNameMap.put("中央6台", "CCTV-6");
		channelNameMap.put("中央7台", "CCTV-7");
		channelNameMap.put("中央8台", "CCTV-8");
		channelNameMap.put("中央9台", "CCTV-NEWS");
		channelNameMap.put("中央10台", "CCTV-10");
		channelNameMap.put("中央11台", "CCTV-11");
		channelNameMap.put("中央12台", "CCTV-12");
		channelNameMap.put("央视新闻台", "CCTV-新闻");
		channelNameMap.put("央视少儿台", "CCTV-少儿");
		channelNameMap.put("央视音乐台", "CCTV-音乐");
		
		channelNameMap.put("中央一", "CCTV-1");
		channelNameMap.put("中央二", "CCTV-2");
		channelNameMap.put("中央三", "CCTV-3");
		channelNameMap.put("中央四", "CCTV-4");
		channelNameMap.put("中央五", "CCTV-5");
		channelNameMap.put("中央六", "CCTV-6");
		channelNameMap.put("中央七", "CCTV-7");
		channelNameMap.put("中央八", "CCTV-8");
		channelNameMap.put("中央九", "CCTV-NEWS");
		channelNameMap.put("中央十", "CCTV-10");
		channelNameMap.put("中央十一", "CCTV-11");
		channelNameMap.put("中央十二", "CCTV-12");
		channelNameMap.put("中央1", "CCTV-1");
		channelNameMap.put("中央2", "CCTV-2");
		channelNameMap.put("中央3", "CCTV-3");
		channelNameMap.put("中央4", "CCTV-4");
		channelNameMap.put("中央5", "CCTV-5");
		channelNameMap.put("中央6", "CCTV-6");
		channelNameMap.put("中央7", "CCTV-7");
		channelNameMap.put("中央8", "CCTV-8");
		channelNameMap.put("中央9", "CCTV-NEWS");
		channelNameMap.put("中央10", "CCTV-10");
		channelNameMap.put("中央11", "CCTV-11");
		channelNameMap.put("中央12", "CCTV-12");
		
		// Most entries here map to themselves; a few keys differ from their value, where the
		// channel list spells the name differently.
		channelNameMap.put("山东卫视", "山东卫视");
		channelNameMap.put("湖南卫视", "湖南卫视");
		channelNameMap.put("浙江卫视", "浙江卫视");
		channelNameMap.put("江苏卫视", "江苏卫视");
		channelNameMap.put("安徽卫视", "安徽卫视");
		channelNameMap.put("北京卫视", "北京卫视");
		channelNameMap.put("上海东方卫视", "上海东方卫视");
		channelNameMap.put("深圳卫视", "深圳卫视");
		channelNameMap.put("天津卫视", "天津卫视");
		channelNameMap.put("旅游卫视", "旅游卫视");
		channelNameMap.put("辽宁卫视", "辽宁卫视");
		channelNameMap.put("黑龙江卫视", "黑龙江卫视");
		channelNameMap.put("重庆卫视", "重庆卫视");
		channelNameMap.put("广东卫视", "广东卫视");
		channelNameMap.put("东南卫视", "福建东南卫视");
		channelNameMap.put("云南卫视", "云南卫视");
		channelNameMap.put("河北卫视", "河北卫视");
		channelNameMap.put("河南卫视", "河南卫视");
		channelNameMap.put("湖北卫视", "湖北卫视");
		channelNameMap.put("吉林卫视", "吉林卫视");
		channelNameMap.put("江西卫视", "江西卫视");
		channelNameMap.put("山西卫视", "山西卫视");
		channelNameMap.put("陕西卫视", "陕西卫视");
		channelNameMap.put("四川卫视", "四川卫视");
		channelNameMap.put("贵州卫视", "贵州卫视");
		channelNameMap.put("甘肃卫视", "甘肃卫视");
		channelNameMap.put("宁夏卫视", "宁夏卫视");
		channelNameMap.put("青海卫视", "青海卫视");
		channelNameMap.put("西藏卫视", "西藏卫视");
		channelNameMap.put("新疆卫视", "新疆电视台");
		channelNameMap.put("内蒙古卫视", "内蒙古卫视");
		
		channelNameMap.put("金鹰卡通", "湖南金鹰卡通");
		channelNameMap.put("卡酷动画", "卡酷动画");
		channelNameMap.put("优漫卡通", "优漫卡通");
		channelNameMap.put("炫动卡通", "上海炫动卡通");
		channelNameMap.put("山东齐鲁", "山东齐鲁");
		channelNameMap.put("山东公共", "山东公共");
		channelNameMap.put("山东综艺", "山东综艺");
		channelNameMap.put("山东生活", "山东生活");
		channelNameMap.put("山东影视", "山东影视");
		channelNameMap.put("山东体育", "山东体育");
		channelNameMap.put("山东农科", "山东农科");
		channelNameMap.put("山东少儿", "山东少儿");
		channelNameMap.put("山东国际", "山东国际");
		channelNameMap.put("健康生活", "健康生活");
		channelNameMap.put("戏曲综艺", "戏曲综艺");
		channelNameMap.put("广西卫视", "广西卫视");
		// This key was already put above; HashMap.put replaces the value, so lookups return this
		// later one.
		channelNameMap.put("东南卫视", "福建东南");
	}
	
	/**
	 * Returns null for any name without an entry, including null; MySmartTVReceiver then falls
	 * back to the name as given.
	 */
	public static String toStandardName(String name){
		if(channelNameMap==null){
			initChannelMap();
		}
		return channelNameMap.get(name);
	}
	
}
