/*
 * An Android service that talks to a set-top box over UDP on one fixed port. Outgoing text
 * messages go into a queue that SendThread drains to the address held in NetConfig.localIp.
 * ReceiveThread splits each incoming datagram on "@TV@" and turns it into an app-wide broadcast.
 * SendThread also runs a liveness probe every five seconds through connectState. startSearch
 * broadcasts discovery packets, and a reply of type 4353 reports a found device. Shared state is
 * the socket, the queue, the stopped flag and the static NetConfig fields.
 */
package com.lidroid.xutils.wificontrol;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import com.ab.f.x;
import com.lidroid.xutils.e.d;
import com.lidroid.xutils.wificontrol.device.NetConfig;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class STBClientService extends Service {

	private static final String TAG = STBClientService.class.getSimpleName();
	public static final String SERVICE_NAME = "com.caldenia.smartTV.msg.STBClientService";

	/**
	 * Used both as the local bind port and as the destination port of every outgoing datagram, so
	 * both ends must use the same port.
	 */
	private static final int UDP_PORT = 30305;

	private DatagramSocket socket = null;
	private List<String> messageQueue = new ArrayList<String>();
	/**
	 * Set only by onDestroy. Each background loop tests it once per iteration.
	 */
	private boolean stopped = false;
	private long lastCheckTime = -1;
	/**
	 * 0 means idle or lost, 1 means a probe was sent and no reply has come yet, and 2 means
	 * handlePacket saw a type 4613 reply.
	 */
	private int connectState = 0;

	private BroadcastReceiver actionReceiver = new StbActionReceiver(this);

	@Override
	public IBinder onBind(Intent intent) {
		return new LocalBinder();
	}

	public class LocalBinder extends Binder {

		public STBClientService getService() {
			return STBClientService.this;
		}

	}

	@Override
	public void onCreate() {
		super.onCreate();

		// The socket is created before the threads start. SendThread and ReceiveThread wait or
		// skip while it is still null.
		createSocket();

		new SendThread().start();
		new ReceiveThread().start();

		registerActions();
	}

	private void registerActions() {
		IntentFilter actionFilter = new IntentFilter();
		actionFilter.addAction("stb_action_send_msg");
		actionFilter.addAction("stb_action_connect_device");
		actionFilter.addAction("stb_action_req_getallapp");

		registerReceiver(actionReceiver, actionFilter);
	}

	@Override
	public void onDestroy() {
		// Set the flag before closing the socket. Closing makes a blocked receive() throw a
		// SocketException, which ReceiveThread catches; its loop then sees stopped and ends.
		stopped = true;
		unregisterReceiver(actionReceiver);
		if (socket != null) {
			socket.close();
		}
		super.onDestroy();
	}

	public synchronized void enqueueMessage(String msg) {
		// Null and empty messages are dropped. Duplicates are queued as they come.
		if (msg != null && !"".equals(msg)) {
			messageQueue.add(msg);
		}
	}

	final void sendConnectDevice(String address) {

		StringBuffer msg = new StringBuffer();
		msg.append("4355@TV@");
		msg.append(address);

		NetConfig.localIp = address;

		d.c("sendConnectDevicePacket msg:" + msg.toString());
		enqueueMessage(msg.toString());
	}

	public void startSearch() {
		SearchThread searchThread = new SearchThread();
		searchThread.start();
	}

	private void sendSearchPacket() {
		byte[] buf = "4352@TV@search device".getBytes();

		try {
			// Limited broadcast, so every host on the local segment listening on the port receives
			// the probe.
			InetAddress address = InetAddress.getByName("255.255.255.255");
			DatagramPacket packet = new DatagramPacket(buf, buf.length, address, UDP_PORT);

			socket.send(packet);
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Trace: once localIp is set, the first call fires at once because lastCheckTime starts at -1,
	 * sending a probe and moving 0 to 1. A 4613 reply moves it to 2, and the next check re-probes.
	 * If the state is still 1 five seconds later, the connection is broadcast as lost and the
	 * state goes back to 0.
	 */
	private void checkConnection() {
		if (NetConfig.localIp == null)
			return;

		if (System.currentTimeMillis() - lastCheckTime > 5000) {
			switch (connectState) {
			case 1:
				// no answer to the last check: broadcast connection is lost
				broadcastConnectState(false);
				connectState = 0;
				break;
			case 0:
			case 2:
				connectState = 1;
				// check connection is live
				StringBuilder packet = new StringBuilder();
				packet.append("4612@TV@");
				packet.append("TYPE_TV_REQ_CONNECT_ISLIVE");

				enqueueMessage(packet.toString());
				break;
			default:
				break;
			}

			// Updated in every branch, so a probe or a loss decision happens at most once per five
			// seconds.
			lastCheckTime = System.currentTimeMillis();
		}
	}

	private void createSocket() {
		d.c("createSocketConnect start connect");
		try {
			socket = new DatagramSocket(null);
			// SO_REUSEADDR only takes effect when set before bind, which is why the socket is
			// created unbound.
			socket.setReuseAddress(true);
			socket.bind(new InetSocketAddress(UDP_PORT));
		} catch (SocketException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the head of the queue, so order is first in, first out. The destination is resolved on
	 * every send, so a later change to localIp redirects queued messages.
	 */
	private synchronized void sendQueuedMessage() {

		d.c("sendSocketMsg" + messageQueue.get(0) + "--->connectServiceIp:"
				+ NetConfig.localIp);
		try {
			InetAddress ia = InetAddress.getByName(NetConfig.localIp);

			if (messageQueue.get(0) != null) {
				byte[] buf = messageQueue.get(0).getBytes();
				// Removed only after the address resolves, so an UnknownHostException leaves the
				// message queued for retry. A failed send() has already removed it, so it is lost.
				messageQueue.remove(0);

				DatagramPacket dp = new DatagramPacket(buf, buf.length, ia, UDP_PORT);

				socket.send(dp);
			}
		} catch (UnknownHostException e) {
			e.printStackTrace();
			d.b("TheadSend" + e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			d.b("TheadSend" + e.getMessage());
		}
	}

	private void sleepQuietly(int mills) {
		try {
			Thread.sleep(mills);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public class SendThread extends Thread {

		@Override
		public void run() {
			super.run();
			// Sends at most one message per pass and sleeps 100 ms when there is nothing to send.
			// checkConnection runs on every pass either way.
			while (!stopped) {
				if (messageQueue.size() > 0 && socket != null) {
					sendQueuedMessage();
				} else {
					sleepQuietly(100);
				}

				checkConnection();
			}
		}

	}

	public class ReceiveThread extends Thread {

		@Override
		public void run() {
			super.run();
			while (!stopped) {
				if (socket != null) {
					try {
						byte[] buf = new byte[102400];
						DatagramPacket dp = new DatagramPacket(buf, buf.length);
						socket.receive(dp);
						String serviceIp = dp.getAddress().getHostAddress();
						// Decodes only the bytes actually received, using offset and length, with
						// the platform default charset.
						String recMsg = new String(dp.getData(), dp.getOffset(), dp.getLength());

						d.c("ThreadReceive" + recMsg + " serviceIp=" + serviceIp);

						handlePacket(recMsg, serviceIp);
					} catch (IOException | NumberFormatException e) {
						e.printStackTrace();
					}
				} else {
					sleepQuietly(500);
				}
			}
		}
	}

	private void handlePacket(String packet, String devceIp) {
		// Example: "4353@TV@Living@TV@abc" gives ["4353", "Living", "abc"], whose length 3 selects
		// broadcastDeviceFound. split drops trailing empty fields, which changes the length
		// checks.
		String[] packetArray = packet.split("@TV@");
		// The type is parsed only when x.g accepts the first field.
		if (packetArray.length > 0 && x.g(packetArray[0])) {
			int type = Integer.parseInt(packetArray[0]);
			d.c("ThreadReceive" + packet + ",ip:" + devceIp);
			if (type == 4353
					&& packetArray.length == 3) {
				broadcastDeviceFound(packetArray, devceIp);
			} else if (type == 8194
					&& packetArray.length == 2) {
				broadcastDownloadState(true, packetArray);
			} else if (type == 8195
					&& packetArray.length == 2) {
				broadcastDownloadState(false, packetArray);
			} else if (type == 8273) {
				broadcastLocalApps(packet);
			} else if (type == 8210
					&& packetArray.length == 2) {
				broadcastInstallState(true, packetArray[1]);
			} else if (type == 8242
					&& packetArray.length == 2) {
				broadcastInstallState(false, packetArray[1]);
			} else if (type == 12291
					&& packetArray.length == 3) {
				broadcastVolume(packetArray);
			} else if (type == 4354
					&& packetArray.length >= 2) {
				// Adopts the replying sender as the target for all later sends.
				NetConfig.localIp = devceIp;
				broadcastConnectState(true);
			} else if (type == 4613
					&& packetArray.length == 2) {
				connectState = 2;
				// Reports success only on a change from not running, so regular probe replies do
				// not repeat the broadcast.
				if (!NetConfig.running) {
					broadcastConnectState(true);
				}
			}
		}
	}

	private void broadcastDeviceFound(String[] packetArray, String devceIp) {
		Intent getBroadcast = new Intent();
		getBroadcast.setAction("stb_action_device");
		getBroadcast.putExtra("ip", devceIp);
		getBroadcast.putExtra("name", packetArray[1]);
		getBroadcast.putExtra("deviceId", packetArray[2]);
		sendBroadcast(getBroadcast);
		d.c("sendGetConnectDeviceBroadcast action:"
				+ getBroadcast.getAction() + ",name:" + packetArray[1]);
	}

	public void broadcastConnectState(boolean isConnect) {
		Intent getBroadcast = new Intent();
		if (isConnect) {
			getBroadcast.setAction("stb_action_connect_success");
		} else {
			getBroadcast.setAction("stb_action_lose_connect");
		}
		// Keeps NetConfig.running equal to the last state broadcast, which handlePacket reads for
		// type 4613.
		NetConfig.running = isConnect;
		sendBroadcast(getBroadcast);
		d.c("sendConnectDevice isConnect -->" + isConnect);
	}

	private void broadcastDownloadState(boolean isSuccess, String[] packetArray) {
		Intent getBroadcast = new Intent();
		getBroadcast.setAction("stb_action_download");
		getBroadcast.putExtra("isSuccess", isSuccess);
		getBroadcast.putExtra("packetName", packetArray[1]);
		sendBroadcast(getBroadcast);
		d.c("sendDownloadAppState action:"
				+ getBroadcast.getAction() + ",isSuccess:" + isSuccess
				+ ",packet:" + packetArray[1]);
	}

	private void broadcastVolume(String[] packetArray) {
		Intent volBroadcast = new Intent();
		volBroadcast.setAction("stb_action_return_vol");
		// Non-numeric fields throw NumberFormatException here, which ReceiveThread catches.
		volBroadcast.putExtra("max", Integer.valueOf(packetArray[1]));
		volBroadcast.putExtra("cur", Integer.valueOf(packetArray[2]));
		sendBroadcast(volBroadcast);
	}

	private void broadcastLocalApps(String packet) {
		Intent getBroadcast = new Intent();
		getBroadcast.setAction("stb_action_getallapp");
		getBroadcast.putExtra("all_app", packet);
		sendBroadcast(getBroadcast);
		d.c("sendGetLocalApp action:"
				+ getBroadcast.getAction());
	}

	public void broadcastLostConnect(String ip) {
		Intent android = new Intent();
		// This action is also registered in registerActions, so this service's own actionReceiver
		// receives it along with the ip extra.
		android.setAction("stb_action_connect_device");
		android.putExtra("ip", ip);
		sendBroadcast(android);
		d.c("sendLostConnect action:"
				+ android.getAction());
	}

	private void broadcastInstallState(boolean isInstall, String packet) {
		Intent getBroadcast = new Intent();
		if (isInstall) {
			getBroadcast.setAction("stb_action_install_success");
		} else {
			getBroadcast.setAction("stb_action_uninstall_success");
		}
		getBroadcast.putExtra("packetName", packet);
		sendBroadcast(getBroadcast);
		d.c("sendApkInstallState action:"
				+ getBroadcast.getAction() + ",packet:" + packet);
	}

	public class SearchThread extends Thread {

		/**
		 * Three probes, two seconds apart. While the socket is null it waits 500 ms without using
		 * up a probe.
		 */
		int remainSearchCount = 3;

		@Override
		public void run() {
			d.c("ThreadSearch search start");
			super.run();
			while (remainSearchCount > 0) {
				if (socket == null) {
					sleepQuietly(500);
				} else {
					sendSearchPacket();

					remainSearchCount--;
					sleepQuietly(2000);
				}
			}
		}
	}

}
