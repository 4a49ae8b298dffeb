package com.caldenia.tvliveplay.base;

import android.content.Context;

import com.ab.f.x;
import com.talmetec.tracker.AnalyticsTracker;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.velraNix.log.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志上报
 */
public class PlayLogReporter {
	/**
	 * 初始
	 */
	public static final String VALUE_0 = "0";
	/**
	 * 播放
	 */
	public static final String VALUE_1 = "1";
	/**
	 * 暂停
	 */
	public static final String VALUE_2 = "2";
	/**
	 * 时移
	 */
	public static final String VALUE_3 = "3";
	/**
	 * 喜爱的频道 或者默认频道
	 */
	public static final int INT_0 = 0;
	/**
	 * 现在正在播放的频道
	 */
	public static final int INT_1 = 1;
	/**
	 * 一打开就播放，需点播频道
	 */
	public static final int INT_2 = 2;

	public static boolean enabled = true; // 是否上报
	public static String playCategory = ""; // 电视游戏-点播应用等
	public static String appCategory = ""; // 应用 -应用搜索等

	public static boolean isEnabled() {
		return enabled;
	}

	public static void setEnabled(boolean enabled) {
		PlayLogReporter.enabled = enabled;
	}

	/**
	 * 设置心跳时长
	 * 
	 * @param time
	 */
	public static void setHeartbeatInterval(int time) {
		if (isEnabled()) {
			Logger.getInstance().debug(
					Thread.currentThread().getStackTrace(),
					"DACQAPI.setBeatHeartTime===" + time);
			AnalyticsTracker.getInstance().setHeartbeatInterval(time);
		}
	}

	/**
	 * 
	 * @param String
	 *            UserGroup,
	 *            用户所属用户群，若无分群上报，是唯一值，否则按对应上报的用户群上报分群的名称。
	 * @param String
	 *            reserv1,备用字段，无需填写，填空”“即可。
	 * @param String
	 *            reserv2 备用字段，无需填写，填空”“即可。
	 */
	// 用户群统计上报
	public static void reportUserGroup(String UserGroup, String reserv1,
			String reserv2) {
		Logger.getInstance().debug(
				Thread.currentThread().getStackTrace(),
				"DACQAPI.UserGroupStatistics===UserGroup:" + UserGroup
						+ "==reserv1:" + reserv1 + "==reserv2:" + reserv2);
		AnalyticsTracker.getInstance().trackUserGroup(UserGroup, reserv1,
				reserv2);
	}

	/**
	 * 初始化
	 * 
	 * @param String
	 *            appkey,
	 *            在EPG应用内，appKey为应用包名 在TVOD应用内，appKey为应用名，如：CNTV
	 *            TVOD内应用ID，详见附件1：应用ID表 注：展厅模式学习机模式设备，默认传0
	 * @param String
	 *            mac, Mac地址
	 * @param String
	 *            UserId, 用户ID
	 * @param String
	 *            OperatorID, 运营商ID，默认传0
	 * @param String
	 *            TerraceID, 营业厅或服务管理处（具体到某个营业厅）ID，默认传BJ_0000000000
	 * @param String
	 *            Brand, =设备品牌，如：HuaWei
	 * @param String
	 *            Mode, 设备型号
	 * @param String
	 *            Ipaddress, IP地址，默认传127.0.0.1
	 * @param String
	 *            ApkVersion, apk当前版本号，如果是应用是纯Web，默认不传
	 * @param String
	 *            ReserveGroup,用户群备用，默认0 用户分群上报顺序，若无需要上报的分群，默认传0，
	 *            如需上报多个分群，该字段请填示例：1，2，3，4，5，，请按上报先后顺序填写，用“，”拆分。
	 * @param String
	 *            CollectType, 终端类型，参见附件2：设备类型表,如：home1。
	 * @param context
	 *            ，实例化SDK参数
	 * @param String
	 *            reserve1, 备用字段，无需填写，填空”“即可。
	 * @param String
	 *            reserve2,备用字段，无需填写，填空”“即可。
	 */

	public static void reportInit(String appKey, String mac, String UserId,
			String OperatorID, String operatorExtra, String TerraceID,
			String Brand, String Mode, String Ipaddress, String ApkVersion,
			String ReserveGroup, String CollectType, Context context,
			String reserve1, String reserve2) {
		if (isEnabled()) {
			Logger.getInstance()
					.debug(Thread.currentThread().getStackTrace(),
							"DACQAPI.init===appkey:" + appKey + "==mac:" + mac
									+ "==UserId:" + UserId + "==OperatorID:"
									+ OperatorID + "==TerraceID:" + TerraceID
									+ "==Brand:" + Brand + "==Mode:" + Mode
									+ "==Ipaddress:" + Ipaddress
									+ "==ApkVersion:" + ApkVersion
									+ "==ReserveGroup:" + ReserveGroup
									+ "==CollectType:" + CollectType
									+ "==Reserve1:" + reserve1 + "==Reserve2:"
									+ reserve2);
			AnalyticsTracker.getInstance().init(appKey, mac, UserId,
					OperatorID, operatorExtra, TerraceID, Brand, Mode,
					Ipaddress, ApkVersion, ReserveGroup, CollectType, context,
					reserve1, reserve2);
		}

	}

	/**
	 * 
	 * @param TvProgram
	 *            curProgram 原先播放的节目单 用于堆取频道ID和节目单的开始地址等参数
	 * @param UserID
	 *            ，用户ID，默认传·“”
	 * @param PageName
	 *            ，页面名称，如：直播。如不涉及传“”空
	 * @param PageID
	 *            ，页面ID，如：直播，PageID=4，如不涉及传“”空
	 * @param reserve1
	 *            ，备用字段，无需填写，填空”“即可
	 * @param reserve2
	 *            ，备用字段，无需填写，填空”“即可
	 * @param reserve3
	 *            ，备用字段，无需填写，填空”“即可
	 * @param reserve4
	 *            ，备用字段，无需填写，填空”“即可
	 * @param type
	 *            , type=0 为直播，type=1 为回看
	 */

	// **************直播
	public static void reportProgramPlay(TvProgram curProgram, String UserID,
			String PageName, String PageID, String reserve1, String reserve2,
			String reserve3, String reserve4, int type) {
		if (isEnabled()) {
			String channelname = "";
			// Uses the channel name when the program name is empty (as judged by x.b), otherwise
			// the program name; curProgram must not be null or this line throws.
			channelname = x.b(curProgram.getProgramName()) ? curProgram
					.getChannelName() : curProgram.getProgramName();
			String trackerServer = curProgram.getTrackerServer();
			String Url = "";
			switch (type) {
			case INT_0: // 直播
				Url = trackerServer + "" + 1;
				Logger.getInstance().debug(
						Thread.currentThread().getStackTrace(),
						"DACQAPI.LiveAndPageData===" + channelname);
				AnalyticsTracker.getInstance().trackPageview(Url, UserID,
						channelname, PageName, PageID, reserve3, reserve4);
				// The live event passes the local channel id and channel name plus the fixed page
				// id "4" in the third slot.
				AnalyticsTracker.getInstance().trackLive(
						curProgram.getLocalCid(),
						curProgram.getChannelName(), "4", reserve1, reserve2,
						reserve3, reserve4);
				break;
			case INT_1:
				// -------------回看
				Url = buildPlaybackUrl(curProgram);
				Logger.getInstance().debug(
						Thread.currentThread().getStackTrace(),
						"DACQAPI.RESEEAndPageData===" + channelname);
				AnalyticsTracker.getInstance().trackPageview(Url, UserID,
						channelname, PageName, PageID, reserve3, reserve4);
				// The replay report reuses ChannelConfig.defaultGuideType as the user id argument
				// and "00:00:00" as the page id, with type 0 and an empty source.
				reportReplay(curProgram, 0, "", ChannelConfig.defaultGuideType,
						"00:00:00", reserve2, reserve3, reserve4);
				break;
			// Any type other than 0 or 1 sends nothing.
			default:
				break;
			}
		}
	}

	/**
	 * 预约统计上报
	 * 
	 * @param curProgram
	 *            ，curProgram对象
	 * @param UserID
	 *            ，用户ID
	 * @param PageID
	 *            ，页面ID
	 * @param reserve1
	 *            ，备用字段，无需填写，填空”“即可。
	 * @param reserve2
	 *            ，备用字段，无需填写，填空”“即可。
	 */
	public static void reportReserve(TvProgram curProgram, String UserID,
			String PageID, String reserve1, String reserve2) {
		if (isEnabled()) {
			String ChannelID = curProgram.getLocalCid();
			String ChannelName = curProgram.getChannelName();
			String ProgramID = curProgram.getId();
			String ProgramName = curProgram.getProgramName();
			Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
					"DACQAPI.ReserveData===" + ChannelName);
			AnalyticsTracker.getInstance().trackReserve(ChannelID,
					ChannelName, ProgramID, ProgramName, UserID, PageID,
					reserve1, reserve2);
		}
	}

	/**
	 * 直播上报事件
	 * 
	 * @param UserID
	 *            ，用户ID
	 * @param channelname
	 *            ，频道名称
	 * @param channelid
	 *            ，频道ID
	 * @param PageName
	 *            ，页面名称
	 * @param PageID
	 *            ，页面ID
	 * @param reserve1
	 *            ，备用字段，无需填写，填空”“即可。
	 * @param reserve2
	 *            ，备用字段，无需填写，填空”“即可。
	 */
	public static void reportLive(String UserID, String channelname,
			String channelid, String PageName, String PageID, String reserve1,
			String reserve2) {
		if (isEnabled()) {
			Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
					"DACQAPI.LiveData===" + channelname);
			AnalyticsTracker.getInstance().trackLive(UserID, channelname,
					channelid, PageName, PageID, reserve1, reserve2);
		}
	}

	/**
	 * 回看上报事件
	 * 
	 * @param curProgram
	 *            ，curProgram对象
	 * @param UserID
	 *            ，用户ID
	 * @param PageID
	 *            ，页面ID
	 * @param reserve1
	 *            ，备用字段，无需填写，填空”“即可。
	 * @param reserve2
	 *            ，备用字段，无需填写，填空”“即可。
	 * @param reserve3
	 *            ，备用字段，无需填写，填空”“即可。
	 */
	public static void reportReplay(TvProgram curProgram, int type,
			String from, String UserID, String PageID, String reserve1,
			String reserve2, String reserve3) {
		if (isEnabled()) {
			String ChannelID = curProgram.getLocalCid();
			String ProgramID = curProgram.getId();
			String ChannelName = curProgram.getChannelName();
			String ProgramName = curProgram.getProgramName();
			int playeTime = 0;
			// Only a non-empty value that x.g accepts is parsed, so other values leave the play
			// time at 0 instead of throwing NumberFormatException.
			if (!x.b(curProgram.getTimeOut())
					&& x.g(curProgram.getTimeOut())) {
				// Timeout is read as minutes and sent in seconds, e.g. "45" becomes 2700.
				playeTime = Integer.valueOf(curProgram.getTimeOut()) * 60;

			}
			Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
					"DACQAPI.ReplayData===" + ProgramName);
			AnalyticsTracker.getInstance().trackReplay(ChannelID, ChannelName,
					ProgramID, ProgramName, playeTime, type, from, UserID,
					PageID, reserve1, reserve2, reserve3);
		}
	}

	/**
	 * 时移上报事件
	 * 
	 * @param String
	 *            UserID ，用户ID
	 * @param String
	 *            ChannelName，频道名称
	 * @param int SecondTime
	 *            ，时移时间，单位是s
	 * @param reserve1
	 *            ，备用字段，无需填写，填空”“即可。
	 * @param reserve2
	 *            ，备用字段，无需填写，填空”“即可。
	 * @param reserve3
	 *            ，备用字段，无需填写，填空”“即可。
	 * @param reserve4
	 *            ， 备用字段
	 * @param reserve5
	 *            ， 备用字段
	 */
	public static void reportTimeShift(String UserID, String ChannelName,
			int SecondTime, String reserve1, String reserve2, String reserve3,
			String reserve4, String reserve5) {
		if (isEnabled()) {
			Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
					"DACQAPI.TimeShiftData===" + ChannelName);
			AnalyticsTracker.getInstance().trackTimeShift(UserID, ChannelName,
					SecondTime, reserve1, reserve2, reserve3, reserve4, reserve5);
		}
	}

	// *************大象

	/**
	 * 大象直播实时节目信息上报
	 * 
	 * @param url
	 *            ：大象直播中播放器播放地
	 * @param UserID
	 *            ，用户ID
	 * @param channelname
	 *            ，频道名称
	 * @param PageName
	 *            ，页面名称，如：直播
	 * @param PageID
	 *            ，页面ID，如：直播，PageID=4
	 * @param reserve1
	 *            ，备用字段，无需填写，填空”“即可。
	 * @param reserve2
	 *            ，备用字段，无需填写，填空”“即可。
	 */
	public static void reportDaxiang(String Url, String UserID,
			String channelname, String PageName, String PageID,
			String reserve1, String reserve2) {
		if (isEnabled()) {
			Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
					"DACQAPI.DAXIANGData===" + channelname);
			AnalyticsTracker.getInstance().trackPageview(Url, UserID,
					channelname, PageName, PageID, reserve1, reserve2);
		}

	}

	/**
	 * 频道收藏统计上报
	 * 
	 * @param category
	 *            喜爱直播 0 打开直播列表 -1 电视频道 -1 广播频道 1
	 * @param channelId
	 * @param channelName
	 * @param channelStatus
	 *            0：添加 1：取消
	 * @param reserve1
	 *            ，备用字段，无需填写，填空”“即可。
	 * @param reserve2
	 *            ，备用字段，无需填写，填空”“即可。
	 */
	public static void reportFavorites(int category, String channelId,
			String channelName, String channelStatus, String reserve1,
			String reserve2) {
		if (isEnabled()) {
			Logger.getInstance().debug(
					Thread.currentThread().getStackTrace(),
					"DACQAPI.FavoritesData===" + channelName
							+ "===ChannelStatus:" + channelStatus);
			String ChannelID = "";
			String ChannelName = "";
			String Status = "";
			// Category 0 passes the status through unchanged; categories 1 and 2 map "0"/"1" to
			// "4"/"5" and "2"/"3" and strip "id=" from the channel id.
			if (category == 0) {
				Status = channelStatus;
				ChannelID = channelId;
				ChannelName = channelName;
			} else if (category == 1) {
				ChannelID = channelId.replace("id=", "");
				ChannelName = channelName;
				// Statuses other than "0" or "1" leave Status empty, and a null channelStatus
				// throws here.
				if (channelStatus.equals("0")) {
					Status = "4";
				} else if (channelStatus.equals("1")) {
					Status = "5";
				}
			} else if (category == 2) {
				ChannelID = channelId.replace("id=", "");

				ChannelName = channelName;
				if (channelStatus.equals("0")) {
					Status = "2";
				} else if (channelStatus.equals("1")) {
					Status = "3";
				}
			}
			AnalyticsTracker.getInstance().trackFavorites(ChannelID,
					ChannelName, Status, reserve1, reserve2);
		}

	}

	/**
	 * 页面事件上报 PageviewData
	 * 
	 * @param url
	 *            ，上报的服务器地址
	 * @param UserID
	 *            ，用户ID
	 * @param PageName
	 *            ，页面名称
	 * @param PageID
	 *            ，页面ID
	 * @param reserve1
	 *            ，备用字段，无需填写，填空”“即可。
	 * @param reserve2
	 *            ，备用字段，无需填写，填空”“即可。
	 * @param reserve3
	 *            ，备用字段，无需填写，填空”“即可。
	 */

	public static void reportPageview(String url, String UserID,
			String PageName, String reserve1, String PageID, String reserve2,
			String reserve3) {
		if (isEnabled()) {
			Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
					"DACQAPI.PageviewData===" + PageName + "===Id:" + PageID);
			// Argument order follows this method's signature, where reserve1 sits between PageName
			// and PageID; callers must keep that order.
			AnalyticsTracker.getInstance().trackPageview(url, UserID, PageName,
					reserve1, PageID, reserve2, reserve3);
		}

	}

	/**
	 * VOD反馈统计
	 * 
	 * @param userid
	 *            ,是用户ID
	 * @param EventType
	 *            ：事件类型 开始播放点播内容传入“ON”，结束播放点播内容传入“OFF”
	 * @param AssetID
	 *            ：被点播内容的ID，无需上报出数值为”“即可
	 * 
	 * @param ProgramName
	 *            ：被点播内容的名称
	 * @param CotentType
	 *            ：被点播内容类型,传入 TV 表示电视剧；AD 表示广告；MOVIE 表示电影；OTHER 其他
	 *            ，无需上报出数值为”“即可
	 * @param RequestURL
	 *            ：播放点播内容请求的 URL，无需上报出数值为”“即可
	 * @param TotalDuration
	 *            ：内容总时长，单位分钟，如60，直接传入想上报的数字就可以，不要加""。无需上报出，默认传0即可
	 * @param VSessionID
	 *            ：点播内容的播放会话ID ,由点播提供方自定义
	 * @param VSessionName
	 *            ：点播内容的会话名 ,无需上报出数值为”“即可
	 * @param PageName
	 *            ：上报的页面名称，如：我的应用，无需上报出数值为”“即可
	 * @param PageID
	 *            ：上报的页面ID，无需上报出数值为”“即可
	 * @param iLocalServer
	 *            ：点播内容在本地服务器的ID ,无需上报出数值为”“即可
	 * @param AdContent
	 *            ：广告内容
	 */
	public static void reportVod(String userid, String EventType,
			String AssetID, String ProgramName, String CotentType,
			String RequestURL, int TotalDuration, String VSessionID,
			String VSessionName, String PageName, String PageID,
			String iLocalServer, String AdContent, String reserv1,
			String reserve2) {

		// Unlike most methods here, this report is sent even when reporting is disabled.
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"DACQAPI.VodStatistics===FilmName:" + ProgramName + "===AssetID:"+AssetID);
		AnalyticsTracker.getInstance().trackVod(userid, EventType, AssetID,
				ProgramName, CotentType, RequestURL, TotalDuration,
				VSessionID, VSessionName, PageName, PageID, iLocalServer,
				AdContent, reserv1, reserve2);

	}

	/**
	 * 应用反馈统计
	 * 
	 * @param AppID
	 *            应用ID，详见附件1：应用ID表 注：展厅模式学习机模式设备，默认传0
	 * @param AppName
	 *            ：应用名称 ，无需上报出数值为”“即可
	 * @param appType
	 * @param AppSource
	 *            ：应用来源，无需上报出数值为”“即可
	 * @param AppUrl
	 *            ：应用路径，无需上报出数值为”“即可
	 * @param Community
	 *            ： 命令：“”默认传空
	 *            格式：应用版本号|路径|大小|MD5|参数|引擎版本|图标路径|图标名|框架版本
	 */
	public static void reportApp(String AppID, String AppName,
			String appType, String AppSource, String AppUrl,
			String Community, String reserv1, String reserv2, String reserv3) {

		// Unlike most methods here, this report is sent even when reporting is disabled.
		Logger.getInstance().debug(Thread.currentThread().getStackTrace(),
				"DACQAPI.AppStatistics===ApplylName:" + AppName + "===ApplylID:" + AppID);
		AnalyticsTracker.getInstance().trackApp(AppID, AppName,
				appType, AppSource, AppUrl, Community, reserv1, reserv2, reserv3);
	}

	/**
	 * 构造回看的URL
	 * 
	 * @param curProgram
	 *            ，传入curProgram
	 */
	private static String buildPlaybackUrl(TvProgram curProgram) {
		String url = "";
		if (x.b(curProgram.getTrackerServer())) {
			url = "";
		} else {
			String Url = curProgram.getTrackerServer();
			// Playback uses the same server path with "PLTV" replaced by "TVOD".
			String RTurl = Url.replace("PLTV", "TVOD");
			// The program start time is expected as "yyyy-MM-dd HH:mm", so appending ":00" gives a
			// full seconds value for parsing.
			String playDtime = curProgram.getPlayDtime() + ":00";
			// 时长为空或不是数字时按5分钟处理
			if (x.b(curProgram.getTimeOut())
					|| !x.g(curProgram.getTimeOut())) {
				Logger.getInstance().debug(
						Thread.currentThread().getStackTrace(),
						"点击了推荐位回看#####回看节目时长返回有误#### 时长是：" + curProgram.getTimeOut());
				// Writes the fallback back into the program object, so later reads of getTimeOut
				// on it also see "5".
				curProgram.setTimeOut("5");
			}
			String timeOut = formatTimeShifted(playDtime, Integer.valueOf(curProgram
					.getTimeOut()));
			// Strips separators, e.g. "2020-01-02 08:30:00" becomes "20200102083000".
			String playseek = playDtime.replace("-", "")
					.replace(" ", "").replace(":", "");
			// Result is the TVOD URL with "3" appended, then "&playseek=start-end", e.g.
			// "...3&playseek=20200102083000-20200102083500" for a 5 minute program.
			url = RTurl + "" + 3 + "&playseek=" + playseek + "-" + timeOut;
			Logger.getInstance().debug(
					Thread.currentThread().getStackTrace(),
					"点击了推荐位回看#####回看url##### " + url);
		}
		return url;
	}

	/**
	 * 回看时,构建回看结束时间
	 * 
	 * @param String
	 *            startDate ,回看开始时间
	 * @param int playTime，回看时长，单位分钟
	 * 
	 */
	private static String formatTimeShifted(String startDate, int playTime) {
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date startTime = null;
		try {
			startTime = formatter.parse(startDate);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
		// If parsing failed an empty end time is returned; e.g.
		// start 08:30:00 plus 5 minutes gives 08:35:00.
		Date endDate = new Date(startTime.getTime() + playTime * 60 * 1000);
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMddHHmmss");
		return dateformat.format(endDate);
	}

	/**
	 * @param String
	 *            type ,点播或者推荐类型 type:点播 or带有点播一级页面的字符串
	 *            type:电影or带有电影一级页面的字符串 type:电视剧 or带有电视剧一级页面的字符串
	 *            type:最近观看 台type:我的收藏 or带有我的收藏一级页面的字符串 type:直播or带有直播一级页面字符串
	 *            type:时移or带有时移一级页面的字符串 type:预约or带有预约一级页面的字符串
	 * @param String
	 *            keywords ,搜索关键字type
	 */
	public static void setPlayCategory(String type, String keywords) {
		// A null or empty type leaves the previous category in place.
		if (!x.b(type)) {
			if (type.equals("点播")) {
				if (x.b(keywords)) {
					playCategory = "1";
				} else if (keywords.equals("点播搜索")) {
					playCategory = "0";
				} else {
					playCategory = "2";
				}
			} else if (type.equals("电影") | type.equals("电视剧")) {
				playCategory = "1";
			} else if (type.equals("最近观看")) {
				playCategory = "3";
			} else if (type.equals("我的收藏")) {
				playCategory = "4";
			} else {
				playCategory = "5";
			}
		}

	}

	public static void setAppCategory(String type, String keywords) {
		// Only type "应用" changes the category; any other type keeps the previous value.
		if (!x.b(type)) {
			if (type.equals("应用")) {
				if (x.b(keywords)) {
					appCategory = "1";
				} else if (keywords.equals("应用搜索")) {
					appCategory = "3";
				} else {
					appCategory = "2";
				}
			}
		}
	}
}
