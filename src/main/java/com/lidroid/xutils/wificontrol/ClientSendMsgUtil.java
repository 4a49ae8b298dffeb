package com.lidroid.xutils.wificontrol;

import android.content.Context;
import android.content.Intent;

import com.caldenia.smartTV.bean.STBObjectInfo;
import com.lidroid.xutils.e.d;

public class ClientSendMsgUtil {

	private static ClientSendMsgUtil instance = null;

	private static final String TAG = "ClientSendMsgUtil";

	/**
	 * get instance of this class
	 */
	public static ClientSendMsgUtil getInstance() {
		if (instance == null) {
			instance = new ClientSendMsgUtil();
		}
		return instance;
	}

	/**
	 * build the message
	 * 
	 * @param type
	 */
	public String buildMessage(int type) {
		StringBuffer sb = new StringBuffer();
		// Example: type 5 gives "1@TV@5".
		sb.append("1@TV@"+type);
		return sb.toString();
	}

	/**
	 * Set by LocalAppReceiveThread before it sends stb_action_getallapp, so readers of that
	 * broadcast take the list from here. It is null until the first list arrives.
	 */
	public STBObjectInfo objectInfo = null;

	/**
	 * send the message by broadcast
	 * 
	 * @param context
	 * @param message
	 */
	public void sendMessage(Context context, String message) {
		Intent intent = new Intent();
		intent.setAction("stb_action_send_msg");
		intent.putExtra("message", message);
		context.sendBroadcast(intent);
	}

	/**
	 * send the app download broadcast
	 * 
	 * @param context
	 * @param appName
	 * @param packetName
	 * @param downloaclUrl
	 * @param size size of the apk in bytes (the STB parses it as int)
	 * @param isAutoInstall
	 */
	public void sendDownloadApp(Context context, String appName,
			String packetName, String downloaclUrl,
			String size, String isAutoInstall) {
		// Field order read by the STB: url, package, name, size, then one more field.
		StringBuffer sb = new StringBuffer();
		sb.append("8192");
		sb.append("@TV@");
		sb.append(downloaclUrl + "@TV@");
		sb.append(packetName + "@TV@");
		sb.append(appName + "@TV@");
		sb.append(size + "@TV@");
		sb.append(isAutoInstall);

		sendMessage(context, sb.toString());
		d.c("sendDownloadAppBroadcast " + sb.toString());
	}

	/**
	 * send the uninstall app broadcast
	 * 
	 * @param context
	 * @param packet
	 */
	public void sendUninstallApp(Context context, String packet) {
		StringBuffer sb = new StringBuffer();
		sb.append("8240");
		sb.append("@TV@");
		sb.append(packet);

		sendMessage(context, sb.toString());
		d.c("sendUninstallAppBroadcast " + sb.toString());
	}

	/**
	 * send the open app broadcast, or the clean / turbo order
	 * 
	 * @param context
	 * @param packet
	 */
	public void sendAppCommand(Context context, String packet) {
		// packet must not be null. "clean" and "turbo" are taken as orders, so a package with
		// either name can never be opened through this method.
		if (packet.equals("clean")) {
			requestClean(context);
		} else if (packet.equals("turbo")) {
			requestTurbo(context);
		} else {
			StringBuffer sb = new StringBuffer();
			sb.append("8256");
			sb.append("@TV@");
			sb.append(packet);

			sendMessage(context, sb.toString());
			d.c("sendOpenAppBroadcast " + sb.toString());
		}
	}

	/**
	 * send the install app broadcast
	 * 
	 * @param context
	 * @param packet
	 */
	public void sendInstallApp(Context context, String packet) {
		StringBuffer sb = new StringBuffer();
		sb.append("8208");
		sb.append("@TV@");
		sb.append(packet);

		sendMessage(context, sb.toString());
		d.c("sendInstallAppBroadcast " + sb.toString());
	}

	/**
	 * send the install app broadcast
	 * 
	 * @param context
	 * @param packet
	 * @param appName
	 * @param market
	 */
	public void sendInstallAppWithPacket(Context context, String packet,
			String appName, String market) {
		StringBuffer sb = new StringBuffer();
		sb.append("4096"+"@TV@");
		sb.append(packet + "@TV@");
		sb.append(appName + "@TV@");
		sb.append(market);

		sendMessage(context, sb.toString());
		d.c("sendInstallAppBroadcast " + sb.toString());
	}

	/**
	 * send the get all app packet
	 * 
	 * @param context
	 */
	public void sendGetAllApps(Context context) {
		StringBuffer sb = new StringBuffer();
		sb.append("8272");
		sb.append("@TV@");
		sb.append("getApps");

		// Uses its own action, so STBClientService answers by starting a TCP read of the app list
		// instead of queueing a UDP send.
		Intent intent = new Intent();
		intent.setAction("stb_action_req_getallapp");
		intent.putExtra("message", sb.toString());
		context.sendBroadcast(intent);

		d.c("sendGetAllAppBroadcast " + sb.toString());
	}

	/**
	 * send the volume to STB
	 * 
	 * @param context
	 * @param vol
	 */
	public void sendSetVolume(Context context, int vol) {
		// The volume is sent as decimal text. Example: 30 gives "12289@TV@30".
		String msg = "12289"+"@TV@" + vol;
		sendMessage(context, msg);
	}

	/**
	 * request the volume from STB
	 * 
	 * @param context
	 */
	public void requestVolume(Context context) {
		String msg = "12290"+"@TV@" + "requestVol";
		sendMessage(context, msg);
	}

	/**
	 * send order requestTurbo to STB
	 * 
	 * @param context
	 */
	public void requestTurbo(Context context) {
		String msg = "4356"+"@TV@" + "requestTurbo";
		sendMessage(context, msg);
	}

	/**
	 * send order requestClean to STB
	 * 
	 * @param context
	 */
	public void requestClean(Context context) {
		String msg = "4357"+"@TV@" + "requestClean";
		sendMessage(context, msg);
	}

	/**
	 * The service makes ip the target of all later UDP sends and queues a 4355 packet to it.
	 */
	public void sendConnectDeviceBroadcast(Context context, String ip) {
		Intent getBroadcast = new Intent();
		getBroadcast.setAction("stb_action_connect_device");
		getBroadcast.putExtra("ip", ip);
		context.sendBroadcast(getBroadcast);
	}

}
