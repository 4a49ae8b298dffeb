package com.lidroid.xutils.wificontrol.device;

/**
 * Connection state of the remote-control link, shared by STBClientService and LocalAppReceiveThread.
 */
public class NetConfig {
	/** Address of the device to talk to; null until one is chosen. */
	public static String localIp = null;

	/** Whether a device is connected. */
	public static boolean running = false;
}
