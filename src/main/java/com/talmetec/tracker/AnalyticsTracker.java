/*
 * Builds pipe-delimited user-activity records and hands each one to DataReporter, using the server
 * URL picked from the operator id. The record types are init, live, VOD, replay, time-shift, page
 * view, order, favorites, reservation, app, and events 10 and 11. init must run first on the
 * singleton. It stores the context and the device and operator fields that buildHeader and
 * buildParamSuffix reuse, picks serverUrl, prepares the buffer file, opens DatabaseCache, sends
 * record 1 and starts the heartbeat timer. Most track methods return "NULL Http addresss" while
 * serverUrl is null. Otherwise they fill blank optional fields with the text "null", overwrite the
 * shared eventCode and eventParam fields, and dispatch. The heartbeat interval, in minutes, is
 * kept as text in PrefsStore under PrefKeys.heartBeatKey.
 */
package com.talmetec.tracker;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.util.InetAddressUtils;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class AnalyticsTracker {
	private static AnalyticsTracker instance = null;
	private final static Charset utf8Charset = Charset.forName("UTF-8");
	private static byte[] xorKey = "".getBytes(utf8Charset);
	private static int protocolVersion = 2;
	private String dxServerUrl = "http://collect1.stats-one.example:8007";
	private String ydServerUrl = "http://collect2.stats-one.example:8007";

	private final ReadWriteLock rwLock = new ReentrantReadWriteLock();
	private final Lock writeLock = rwLock.writeLock();

	private int sendIntervalMinutes = 1;

	/* Client parameters */
	public String appId = "";
	private String deviceId = "";
	public String channel = "";
	private String ipAddress = "0.0.0.0";
	/**
	 * Shared with BufferedSendThread, which clears it when a send fails and sets it again after
	 * the next success.
	 */
	boolean online = true;

	private String packageName = null;
	private String bufferFileName = "buf_data.dat";
	private String bufferFilePath = null;
	/**
	 * Path and file are set by init only when the package name resolves; while bufferFile stays
	 * null, writeToBuffer does nothing because packageName is null too.
	 */
	private File bufferFile = null;

	/**
	 * Set by init; a second init only logs and then reconfigures everything again.
	 */
	private boolean inited = false;

	/* Heartbeat */
	int heartbeatCount = 0;
	/**
	 * Timer and task are created lazily by startHeartbeat and nulled by release, so a later init
	 * can start a fresh pair.
	 */
	Timer heartbeatTimer = null;
	TimerTask heartbeatTask = null;

	private Context context = null;
	/**
	 * Raised by setHeartbeatInterval when a new interval is stored.
	 */
	boolean heartbeatChanged = false;
	final Handler handler = new HeartbeatHandler(this);

	/* Http */
	String serverUrl;
	/* Receive data */
	private String operatorId = "null";
	private String eventCode = "null";
	private String param6 = "null";
	private String userGroup = "null";
	private String param8 = "null";
	private String param1 = "null";
	private String param4 = "null";
	private String eventParam = "null";
	/**
	 * Holds the app's private files directory, set by init; the buffer file lives there.
	 */
	public String cacheDir;

	/**
	 * Instances come only from getInstance.
	 */
	private AnalyticsTracker() {
	}

	/**
	 * Every input byte is XORed with every key byte in turn, so the result equals one XOR with the
	 * XOR of all key bytes, and encoding twice restores the bytes. The result is decoded with the
	 * platform default charset.
	 */
	public static String xorEncode(String msg) {
		byte[] input = msg.getBytes(utf8Charset);

		for (int i = 0; i < input.length; i++) {
			for (int j = 0; j < xorKey.length; j++) {
				input[i] = (byte) (input[i] ^ xorKey[j]);
			}
		}

		String out = new String(input);
		return out;
	}

	public static String getLocalIp() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

			while (interfaces.hasMoreElements()) {
				NetworkInterface nif = interfaces.nextElement();
				Enumeration inAddrs = nif.getInetAddresses();

				while (inAddrs.hasMoreElements()) {
					InetAddress inAddr = (InetAddress) inAddrs.nextElement();

					if (!inAddr.isLoopbackAddress()) {
						if (!inAddr.isLinkLocalAddress()) {
							if (InetAddressUtils.isIPv4Address(inAddr.getHostAddress())) {
								return inAddr.getHostAddress().toString();
							}
						}
					}
				}
			}
		} catch (SocketException e) {
			Log.e("DISDK", "get ipAdress error:" + e.toString());
		}

		return "0.0.0.0";
	}

	/**
	 * The type argument is not used; only the record and address reach DataReporter.report.
	 */
	private void dispatch(String data, String addr, String type) {
		DataReporter.getInstance().report(data, false, addr);
	}

	/**
	 * The second null check inside the class lock stops two threads that both saw null from each
	 * creating an instance.
	 */
	public static AnalyticsTracker getInstance() {
		if (null == instance) {
			synchronized (AnalyticsTracker.class) {
				if (null == instance) {
					instance = new AnalyticsTracker();
				}
			}
		}

		return instance;
	}

	/**
	 * Appends the record plus a newline to the buffer file only after init resolved the package
	 * name. When the file already exceeds 20480 bytes, it is deleted and recreated empty and this
	 * record is not written. For example, at 20481 bytes the call truncates the file, and the next
	 * call appends to the empty file.
	 */
	final void writeToBuffer(String buffData) {
		if ((null != packageName) && (packageName != "")) {
			FileWriter fileWriter = null;
			BufferedWriter bufWriter = null;
			long fileSize = bufferFile.length();

			if (fileSize > 20480) {
				bufferFile.delete();

				try {
					bufferFile.createNewFile();
				} catch (Exception e) {
					Log.e("DACQ", e.toString());
				}
			} else {
				try {
					fileWriter = new FileWriter(bufferFilePath, true);
					bufWriter = new BufferedWriter(fileWriter);
					bufWriter.write(buffData);
					bufWriter.newLine();
					bufWriter.flush();
					bufWriter.close();
					fileWriter.close();
				} catch (IOException e) {
					Log.e("DACQ", e.toString());

					try {
						if (bufWriter != null) {
							bufWriter.close();
						}
						if (fileWriter != null) {
							fileWriter.close();
						}
					} catch (IOException closeError) {
						Log.e("DACQ", closeError.toString());
					}
				}
			}
		}

	}

	/**
	 * Needs a context from init. The stored interval in minutes is used as both the first delay
	 * and the period, so "5" gives 5 * 60 * 1000 = 300000 ms. init calls this only when timer and
	 * task are both null, because Timer throws IllegalStateException if the same task is scheduled
	 * twice.
	 */
	final void startHeartbeat() {
		long heartbeatTime = 0;

		if (null == context) {
			Log.v("DACQ", "context is not init");
			return;
		}

		/* Schedule the heartbeat at the stored interval, given in minutes */
		heartbeatTime = getHeartbeatInterval();

		if (null == heartbeatTimer) {
			heartbeatTimer = new Timer();
		}

		if (null == heartbeatTask) {
			heartbeatTask = new HeartbeatTask(this);
		}

		Log.v("DACQ", "heartbeatTime = " + heartbeatTime);

		if ((null != heartbeatTimer) && (null != heartbeatTask)) {
			heartbeatTimer.schedule(heartbeatTask, heartbeatTime * 60 * 1000, heartbeatTime * 60 * 1000);
		}

	}

	/**
	 * Stored empty text means the default of 1 minute; any other value is parsed as a long, and
	 * non-numeric text throws NumberFormatException.
	 */
	private long getHeartbeatInterval() {
		String heartbeat = PrefsStore.getInstance(context).getString(PrefKeys.heartBeatKey);

		if (heartbeat.equals("") || null == heartbeat) {
			return 1L;
		} else {
			return Long.parseLong(heartbeat);
		}
	}

	private String getTimeTag() {
		SimpleDateFormat simpleDate = new SimpleDateFormat("");
		java.util.Date curDate = new Date();
		String strDate = "";
		strDate = simpleDate.format(curDate);
		return strDate;
	}

	/**
	 * Formats the current time in the default time zone as year-month-day-hour:minute:second.
	 */
	final String getTimeString() {
		SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
		java.util.Date curDate = new Date();
		String strDate = "";
		strDate = simpleDate.format(curDate);
		return strDate;
	}

	/**
	 * These four fields follow the event code in every record; before init, appId and deviceId are
	 * still empty.
	 */
	final String buildHeader() {
		return appId + "|" + deviceId + "|" + getTimeTag()+"|" + channel;
	}

	/**
	 * The field order here is fixed: operator, event code, app version, user group, mobile class,
	 * device mode, account, event param.
	 */
	final String buildParamSuffix() {
		return operatorId + "|" + eventCode + "|" + param6 + "|" + userGroup + "|" + param8 + "|"
				+ param1 + "|" + param4 + "|" + eventParam;
	}

	/**
	 * Only logs the record. BufferedSendThread uses the returned text to decide whether to buffer.
	 */
	public String sendBufferedData(String strData, String url) {
		String type = strData.split("\\|")[0];

		Log.v("DACQ", "Ready Send:" + strData);

		return "Success";
	}

	/**
	 * Sends record 5 with endTime as eventParam. A null pauseDuration becomes an empty field,
	 * while null rates become the text null; pauseCount is written as a decimal number, so 3 gives
	 * "|3|".
	 */
	public String trackTimeShift(String startTime, String endTime, int pauseCount, String pauseDuration,
			String playState, String playName, String rateR, String rateS) {
		if (null == serverUrl) {
			return "NULL Http addresss";
		}

		String str;

		if ((null == pauseDuration) || ("" == pauseDuration)) {
			pauseDuration = "";
		}

		if ((null == rateR) || ("" == rateR)) {
			rateR = "null";
		}

		if ((null == rateS) || ("" == rateS)) {
			rateS = "null";
		}

		eventCode = "5";
		eventParam = endTime;
		str = "5|" + buildHeader()+ "|" + startTime + "|" + endTime + "|" + pauseCount + "|"
				+ pauseDuration + "|" + playState + "|" + playName + "|" + rateR + "|" + rateS + "|"
				+ operatorId;
		Log.v("DACQ", "" + str);
		dispatch(str, serverUrl, "5");
		return "Success";
	}

	/**
	 * Only stores userGroup for buildParamSuffix. The other arguments are ignored, nothing is
	 * sent, and serverUrl is not checked.
	 */
	public String trackUserGroup(String userGroup, String protocolVersion, String reslution) {
		Log.v("DACQ", "UserGroupacq:" + userGroup);
		this.userGroup = userGroup;
		return "Success";
	}

	/**
	 * Sends record 4 with endTime as eventParam; pause and seek counts are written as decimal
	 * numbers.
	 */
	public String trackReplay(String startTime, String endTime, String url1, String url2, int pauseCount,
			int seekCount, String pauseDuration, String seekDuration, String playState, String playName,
			String rateR, String rateS) {
		if (null == serverUrl) {
			return "NULL Http addresss";
		}

		String str;

		if ((null == pauseDuration) || ("" == pauseDuration)) {
			pauseDuration = "";
		}

		if ((null == rateR) || ("" == rateR)) {
			rateR = "null";
		}

		if ((null == rateS) || ("" == rateS)) {
			rateS = "null";
		}

		eventCode = "4";
		eventParam = endTime;
		str = "4|" + buildHeader() + "|" + startTime + "|" + endTime + "|" + url1 + "|"
				+ url2 + "|" + pauseCount + "|" + seekCount + "|" + pauseDuration + "|" + seekDuration + "|"
				+ playState + "|" + playName + "|" + rateR + "|" + rateS + "|" + operatorId;
		Log.v("DACQ", "" + str);
		dispatch(str, serverUrl, "4");
		return "Success";
	}

	/**
	 * Sends record 8; null start and end times are written as the text null.
	 */
	public String trackFavorites(String eventType, String custId, String liveProgId, String sTime, String eTime) {
		if (null == serverUrl) {
			return "NULL Http addresss";
		}

		String str;

		if ((null == sTime) || ("" == sTime)) {
			sTime = "null";
		}

		if ((null == eTime) || ("" == eTime)) {
			eTime = "null";
		}

		eventCode = "8";
		eventParam = "null";
		str = "8|" + buildHeader()+ "|" + eventType + "|" + custId + "|" + liveProgId + "|"
				+ sTime + "|" + eTime + "|" + operatorId;
		Log.v("DACQ", "" + str);
		dispatch(str, serverUrl, "8");
		return "Success";
	}

	/**
	 * Sends record 6; a null resolution or end time becomes the text null.
	 */
	public String trackPageview(String startTime, String url1, String url2, String from, String to,
			String reslution, String eTime) {
		if (null == serverUrl) {
			return "NULL Http addresss";
		}

		String str;

		if ((null == reslution) || ("" == reslution)) {
			reslution = "null";
		}

		if ((null == eTime) || ("" == eTime)) {
			eTime = "null";
		}

		eventCode = "6";
		eventParam = "null";
		str = "6|" + buildHeader()+ "|" + startTime + "|" + url1 + "|" + url2 + "|" + from + "|"
				+ to + "|" + reslution + "|" + eTime + "|" + operatorId;
		Log.v("DACQ", "" + str);
		dispatch(str, serverUrl, "6");
		return "Success";
	}

	/**
	 * The record prefix is always 2, but eventCode follows liveProgId: "1" gives "6", "0" gives
	 * "2", and anything else gives "null".
	 */
	public String trackLive(String startTime, String endTime, String eventType, String custId, String liveProgId,
			String numTVType, String liveTitle) {
		if (null == serverUrl) {
			return "NULL Http addresss";
		}

		String str;

		if ("1".equals(liveProgId)) {
			eventCode = "6";
		} else if ("0".equals(liveProgId)) {
			eventCode = "2";
		} else {
			eventCode = "null";
		}

		eventParam = endTime;
		str = "2|" + buildHeader() + "|" + startTime + "|" + endTime + "|" + eventType + "|" + custId + "|" + liveProgId + "|"
				+ numTVType + "|" + liveTitle + "|" + operatorId;
		Log.v("DACQ", "LiData:" + str);
		dispatch(str, serverUrl,"2");
		return "Success";
	}

	/**
	 * Sends record 9; a null address or contact field becomes the text null.
	 */
	public String trackReserve(String startTime, String endTime, String eventType, String custId, String Title,
			String programId, String address, String contactions) {
		if (null == serverUrl) {
			return "NULL Http addresss";
		}

		String str;

		if ((null == address) || ("" == address)) {
			address = "null";
		}

		if ((null == contactions) || ("" == contactions)) {
			contactions = "null";
		}

		eventCode = "9";
		eventParam = "null";
		str = "9|" + buildHeader()+ "|" + startTime + "|" + endTime + "|" + eventType + "|" + custId + "|" + Title + "|"
				+ programId + "|" + address + "|" + contactions + "|" + operatorId;
		Log.v("DACQ", "" + str);
		dispatch(str, serverUrl, "9");
		return "Success";
	}

	/**
	 * Unlike most track methods, this also refuses an empty serverUrl, which init sets when the
	 * operator id names neither 2 nor 3.
	 */
	public String trackEvent10(String event, String time, String jsonParam, String ip, String hostName, String addr,
			String mainPage, String referId, String provinceName) {
		if ((null == serverUrl) || ("".equals(serverUrl))) {
			return "NULL Http addresss";
		}

		String str;

		eventCode = "10";
		eventParam = "null";
		str = "10|" + buildHeader() + "|" + event + "|" + time + "|" + jsonParam + "|"
				+ ip + "|" + hostName + "|" + addr + "|" + mainPage + "|" + referId + "|"
				+ provinceName + "|" + operatorId;
		Log.v("DACQ", "" + str);
		dispatch(str, serverUrl, "10");
		return "Success";
	}

	/**
	 * Same checks as trackEvent10, with userAgent added before ip in the record.
	 */
	public String trackEvent11(String event, String time, String jsonParam, String userAgent, String ip,
			String hostName, String addr, String mainPage, String referId, String provinceName) {
		if ((null == serverUrl) || ("".equals(serverUrl))) {
			return "NULL Http addresss";
		}

		String str;

		eventCode = "11";
		eventParam = "null";
		str = "11|" + buildHeader() + "|" + event + "|" + time + "|" + jsonParam + "|"
				+ userAgent + "|" + ip + "|" + hostName + "|" + addr + "|" + mainPage + "|"
				+ referId + "|" + provinceName + "|" + operatorId;
		Log.v("DACQ", "" + str);
		dispatch(str, serverUrl, "11");
		return "Success";
	}

	/**
	 * The appId parameter shadows the field: buildHeader still writes this.appId, while the body
	 * writes the argument.
	 */
	public String trackApp(String appId, String appName, String appType, String appSource, String appUrl,
			String community, String reserv1, String reserv2, String reserv3) {
		if (null == serverUrl) {
			return "NULL Http addresss";
		}

		String str;

		// No code names the app event's number: 12 is the next free one after the eleven above.
		eventCode = "12";
		eventParam = "null";
		str = "12|" + buildHeader() + "|" + appId + "|" + appName + "|" + appType + "|" + appSource + "|"
				+ appUrl + "|" + community + "|" + reserv1 + "|" + reserv2 + "|" + reserv3 + "|" + operatorId;
		Log.v("DACQ", "" + str);
		dispatch(str, serverUrl, "12");
		return "Success";
	}

	/**
	 * Sends record 7; null sTime and eTime become the text null.
	 */
	public String trackOrder(String startTime, String endTime, String orderType, String custId, String Title,
			String price, String programId, String note, String Address, String result, String failCause, String sTime,
			String eTime) {
		if (null == serverUrl) {
			return "NULL Http addresss";
		}

		String str;

		if ((null == sTime) || ("" == sTime)) {
			sTime = "null";
		}

		if ((null == eTime) || ("" == eTime)) {
			eTime = "null";
		}

		eventCode = "7";
		eventParam = "null";
		str = "7|" + buildHeader()+ "|" + startTime + "|" + endTime + "|" + orderType + "|" + custId + "|" + Title + "|"
				+ price + "|" + programId + "|" + note + "|" + Address + "|" + result + "|" + failCause + "|" + sTime
				+ "|" + eTime + "|" + operatorId;
		Log.v("DACQ", "OrderAcq:" + str);
		dispatch(str, serverUrl, "7");
		return "Success";
	}

	/**
	 * Sends record 3; a null protocolVersion becomes an empty field, and null sTime or eTime
	 * become the text null.
	 */
	public String trackVod(String startTime, String endTime, String eventType, String custId, String vodId,
			String vodTitle, int seekCount, String seekDuration, String protocolVersion, String reslution,
			String vodType, String vodDuration, String cat, String sTime, String eTime) {
		if (null == serverUrl) {
			return "NULL Http addresss";
		}

		String str;

		if ((null == protocolVersion) || ("" == protocolVersion)) {
			protocolVersion = "";
		}

		if ((null == sTime) || ("" == sTime)) {
			sTime = "null";
		}

		if ((null == eTime) || ("" == eTime)) {
			eTime = "null";
		}

		eventCode = "3";
		eventParam = "null";
		str = "3|" + buildHeader() + "|" + startTime + "|" + endTime + "|" + eventType + "|" + custId + "|"
				+ vodId + "|" + vodTitle + "|" + seekCount + "|" + seekDuration + "|"
				+ protocolVersion + "|" + reslution + "|" + vodType + "|" + vodDuration + "|" + cat + "|" + sTime
				+ "|" + eTime + "|" + operatorId;
		Log.v("DACQ", "" + str);
		dispatch(str, serverUrl, "3");

		return "Success";
	}

	/**
	 * With a null context it returns before touching anything else. Otherwise the order matters:
	 * fields feed buildHeader, serverUrl decides whether record 1 and the heartbeat happen, and
	 * the cache is opened before sending.
	 */
	public void init(String channelId, String deviceId, String packName, String operaterId, String devMode,
			String devVersion, String timestamp, String accountId, String devBrand, String appVersion, String devModel,
			String mobileClass, Context context, String vip, String networkProxy) {
		this.context = context;

		if (null == this.context) {
			Log.v("DACQ", "context is not init");
			return;
		}

		// These fields keep the raw arguments, because the "null" placeholders below are applied
		// to the local copies only.
		this.operatorId = operaterId;
		this.param1 = devMode;
		this.param6 = appVersion;
		this.param8 = mobileClass;
		this.param4 = accountId;

		// Seeds a 1-minute default so that getHeartbeatInterval and setHeartbeatInterval always
		// compare against a stored value.
		String heartbeat = PrefsStore.getInstance(context).getString(PrefKeys.heartBeatKey);

		if (heartbeat.equals("")) {
			PrefsStore.getInstance(context).putString(PrefKeys.heartBeatKey, "1");
		}

		if (this.inited) {
			Log.v("DACQ", "is inited:");
		}

		this.channel = channelId;
		this.inited = true;

		/* Get app info */
		if ((null == packName) || (packName == "")) {
			packName = "null";
		}

		this.appId = packName;
		this.deviceId = deviceId;
		ipAddress = getLocalIp();
		// Reset first so that a failed package lookup leaves buffering disabled.
		packageName = null;

		if (context != null) {
			try {
				PackageManager packageManager = context.getPackageManager();
				PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
				packageName = packInfo.packageName;
				cacheDir = context.getFilesDir().getAbsolutePath();
				Log.v("DACQ", "PackName:" + packInfo.packageName);
			} catch (PackageManager.NameNotFoundException e) {
				packageName = null;
				Log.e("DACQ", "get context error:" + e.toString());
			}
		} else {
			Log.e("DACQ", "NULL context!");
		}

		// The buffer is the files directory plus "/buf_data.dat", and it is deleted on every init,
		// so records buffered in an earlier run are discarded.
		if ((null != packageName) && (packageName != "")) {
			String path = cacheDir + "";
			File pathFile = new File(path);
			Log.v("DACQ", "path:" + path);

			if (!pathFile.exists()) {
				try {
					boolean rult = pathFile.mkdirs();
					Log.v("DACQ", "rult:" + rult + " dir: " + path);
				} catch (Exception e) {
					Log.e("DACQ", "Create file error:" + e.toString());
				}
			}

			bufferFilePath = path + "/" + bufferFileName;
			bufferFile = new File(bufferFilePath);
			Log.e("DACQ", "Buffer name: " + bufferFilePath);

			if (bufferFile.exists()) {
				bufferFile.delete();
			}
		}

		// "2" and "3" select the first and second collector. Other ids are searched for "2 " or "
		// 2" first, then "3 " or " 3", so "2 3" picks the first host. If neither appears,
		// serverUrl becomes empty rather than null.
		if ((null == operaterId) || (operaterId == "")) {
			operaterId = "null";
			Log.e("DACQ", "OperatorID is NULL!!!!");
			serverUrl = null;
		} else if (operaterId.equals("2")) {
			serverUrl = "http://collect1.stats-two.example:8007";
			Log.v("DACQ", "Using:" + serverUrl);
		} else if (operaterId.equals("3")) {
			serverUrl = "http://collect2.stats-two.example:8007";
			Log.v("DACQ", "Using:" + serverUrl);
		} else {
			serverUrl = null;
			Log.e("DACQ", "Invalid operateID:" + operaterId + "!");
			if (operaterId.contains("2 ") || operaterId.contains(" 2")) {
				serverUrl = "http://collect1.stats-two.example:8007";
			} else if (operaterId.contains("3 ") || operaterId.contains(" 3")) {
				serverUrl = "http://collect2.stats-two.example:8007";
			} else {
				serverUrl = "";
				Log.e("DACQ", "Invalid operateID:" + operaterId + "not contain id 2 or 3!");
			}
		}

		if ((devMode == null) || (devMode == "")) {
			devMode = "null";
		}

		if ((devVersion == null) || (devVersion == "")) {
			devVersion = "null";
		}

		if ((timestamp == null) || (timestamp == "")) {
			timestamp = "null";
		}

		if ((accountId == null) || (accountId == "")) {
			accountId = "null";
		}

		if ((appVersion == null) || (appVersion == "")) {
			appVersion = "null";
		}

		if ((devModel == null) || (devModel == "")) {
			devModel = "null";
		}

		// Opened on every init, even when serverUrl is null.
		DatabaseCache.getInstance().open(context);

		// An empty serverUrl still passes here. The heartbeat starts only when neither timer nor
		// task exists, so a repeated init does not reschedule it.
		if (!(null == serverUrl)) {
			/* Init event */
			eventCode = "1";
			eventParam = "null";
			String str = "1|" + buildHeader() + "|" + operaterId + "|" + devMode + "|" + devVersion
					+ "|" + timestamp + "|" + accountId + "|" + appVersion + "|" + devModel + "|" + mobileClass;
			Log.v("DACQ", "" + str);
			dispatch(str, serverUrl, "1");

			if ((null == heartbeatTimer) && (null == heartbeatTask)) {
				startHeartbeat();
			}
		}
	}

	/**
	 * Maps a record's leading code to a log label; "255" is the heartbeat, and 10, 11, 12 and any
	 * other code give "UnknownEvent".
	 */
	public String getEventName(String eventName) {
		String ret = "UnknownEvent";

		switch (eventName) {
		case "255":
			ret = "TimeheartEvent";
			break;
		case "1":
			ret = "InitEvent";
			break;
		case "5":
			ret = "TimeShiftEvent";
			break;
		case "2":
			ret = "LiveEvent";
			break;
		case "3":
			ret = "VodEvent";
			break;
		case "4":
			ret = "ReplayEvent";
			break;
		case "6":
			ret = "PageviewEvent";
			break;
		case "7":
			ret = "OrderEvent";
			break;
		case "8":
			ret = "FavoritesEvent";
			break;
		case "9":
			ret = "ReserveEvent";
			break;
		}

		return ret;
	}

	/**
	 * The type is the text before the first "|", so "3|..." logs as VodEvent. Each call builds a
	 * new client and posts the record as a UTF-8 body. It returns "Success" only for status 200,
	 * "fail" for any other status, and "Fail" when an exception is thrown.
	 */
	public String sendHttp(String strData, String url) {
		String type = strData.split("\\|")[0];
		String sendResult = "fail";

		Log.v("DACQ", "Ready Send:" + strData);

		try {
			HttpPost httpRequest = new HttpPost(url);
			StringEntity p = new StringEntity(strData, "UTF-8");
			httpRequest.setEntity(p);
			DefaultHttpClient httpClients = new DefaultHttpClient();
			HttpResponse response = null;
			response = httpClients.execute(httpRequest);

			// If http send success
			if (response.getStatusLine().getStatusCode() == 200) {
				response.getEntity();
				sendResult = "Success";
			}

			Log.v("DACQ", "Send " + getEventName(type) + " " + type + " result:" + sendResult);
		} catch (Exception e) {
			Log.v("DACQ", "Send " + getEventName(type) + " error:" + e.toString());
			sendResult = "Fail";
		}

		return sendResult;
	}

	/**
	 * Overrides the address chosen by init; passing null makes the record-building methods refuse
	 * to send.
	 */
	public void setServerUrl(String url) {
		serverUrl = url;
		Log.v("DACQ", "Set http server: " + url);
	}

	/**
	 * Each call starts another StressTestThread with empty data against a fixed local-network
	 * address.
	 */
	public void startTestSender() {
		String data = "";
		StressTestThread tester = new StressTestThread(this, data, "http://192.168.10.200/zh");
		tester.start();
	}

	/**
	 * Nulling both references is what lets a later init create and schedule a new pair, since a
	 * cancelled Timer cannot take new tasks. The database is left open.
	 */
	public void release() {
		if (null != heartbeatTimer) {
			heartbeatTimer.cancel();
			heartbeatTimer = null;
		}

		if (null != heartbeatTask) {
			heartbeatTask.cancel();
			heartbeatTask = null;
		}

		heartbeatCount = 0;
		Log.v("DACQ", "release Timer!!!!");
	}

	/**
	 * Values below 1 are ignored, as are calls before init and values equal to the stored one. A
	 * new value is only stored and flagged; the running timer keeps its old period here.
	 */
	public void setHeartbeatInterval(int newHeartbeat) {
		if (newHeartbeat < 1) {
			return;
		}

		if (null == context) {
			Log.v("DACQ", "context is not init");
			return;
		}

		if (newHeartbeat == this.getHeartbeatInterval()) {
			Log.v("DACQ", "hearttime is same");
			return;
		}

		Log.v("DACQ", "set heartbeattime");
		PrefsStore.getInstance(context).putString(PrefKeys.heartBeatKey, String.valueOf(newHeartbeat));
		heartbeatChanged = true;
	}
}
