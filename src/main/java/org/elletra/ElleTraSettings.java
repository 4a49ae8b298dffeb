package org.elletra;

/**
 * Settings shared by the players and the P2P/CA clients.
 */
public class ElleTraSettings
{

	// 播放模式：1001 直播，1002 点播/回看，1003 时移。isLive and isShifted of every player read it.
	public static int playMode;

	// 是否准备播放
	public static boolean ready;

	// 维护中的错误码：1001 频道维护，1002 节目维护
	public static int errorCode;

	// 客户端标识（机顶盒MAC），启动CA客户端时传入
	public static String clientId = "";
}
