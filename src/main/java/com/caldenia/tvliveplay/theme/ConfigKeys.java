/*
 * Holds string keys for theme and layout settings: title codes, theme names, corner and message
 * icons, medal and event entries, and recommendation slots. It has only constants and no behavior.
 */
package com.caldenia.tvliveplay.theme;

public class ConfigKeys {
	/**
	 * Titles 7 and 6 are listed here, and titles 1 to 5 are at the end.
	 */
	public final static String CODE_TITLE_7 = "code_title_7";
	public final static String CODE_TITLE_6 = "code_title_6";
	public final static String CODE_DXDH = "code_dxdh";
	// 主题（奥运、移动、电信）
	public final static String THEME_OLYMPIC="theme_olympic";
	public final static String THEME_YD="theme_yd"; 
	public final static String THEME_DX="theme_dx";
	
	
	/**
	 * The CM_ values drop the underscore (CM_START is "cmstart"), unlike the CODE_ and THEME_
	 * values. Use the constant rather than guessing a value from its name.
	 */
	public final static String CM_START = "cmstart";
	public final static String CM_WIN = "cmwin";
	public final static String CM_LU = "cmlu";  //左上图标
	public final static String CM_RU = "cmru";   //右上图标
	public final static String CM_LD="cmld";
	public final static String CM_RD="cmrd";
	public final static String CM_MSG_HOME="cmmsghome";
	
	public final static String MSG_ORDER="msgorder";
	public final static String MSG_REPLAY="msgreplay";
	public final static String MEDALS = "medals";  //奖牌榜
	public final static String JRMS = "jrms";  //今日赛事
	
	public final static String CODE_LIVE = "code_live";
	public final static String CODE_REC_UP = "code_rec_up"; // 精彩推荐上
	public final static String CODE_REC_DOWN = "code_rec_down"; // 精彩推荐下
	public final static String CODE_REC_1 = "code_rec_1"; // 精彩推荐1
	public final static String CODE_REC_2 = "code_rec_2"; // 精彩推荐2
	public final static String CODE_REC_3 = "code_rec_3"; // 精彩推荐3
	public final static String CODE_REC_4 = "code_rec_4"; // 精彩推荐4
	public final static String CODE_TITLE_1 = "code_title_1";
	public final static String CODE_TITLE_2 = "code_title_2";
	public final static String CODE_TITLE_3 = "code_title_3";
	public final static String CODE_TITLE_4 = "code_title_4";
	public final static String CODE_TITLE_5 = "code_title_5";
}
