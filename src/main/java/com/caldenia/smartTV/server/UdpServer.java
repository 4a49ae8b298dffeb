package com.caldenia.smartTV.server;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.caldenia.smartTV.bean.ObjectInfoHandler;
import com.caldenia.smartTV.bean.STBDownload;
import com.caldenia.smartTV.bean.STBMsgType;
import com.caldenia.smartTV.bean.STBReceiveMsgObject;
import com.caldenia.smartTV.database.DownloadManagerController;
import com.caldenia.smartTV.util.CacheHelper;
import com.caldenia.smartTV.util.LogUtil;
import com.caldenia.smartTV.util.NumberUtils;
import com.caldenia.smartTV.util.SessionHelper;
import com.caldenia.smartTV.util.SystemManager;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UdpServer {
	private static final String TAG = "STBDatagramSocket";
	private DatagramSocket socket = null;
	private Context context = null;
	private boolean running = true; // 线程控制标志
	private List<InetAddress> clientAddresses = new ArrayList<InetAddress>();
	private List<STBReceiveMsgObject> pendingMessages = new ArrayList<STBReceiveMsgObject>();
	private DownloadManagerController downloadManager = null;
	private MessageHandler messageHandler = null;

	//广播接收器 用于处理应用安装或卸载后的通知消息
	private BroadcastReceiver packageReceiver = new PackageReceiver(this);
	public void start2(Context context) {
		this.context = context;
		try {
			socket = new DatagramSocket(null);
			socket.setReuseAddress(true);
			socket.bind(new InetSocketAddress(30305));
			downloadManager = new DownloadManagerController(context);
			messageHandler = new MessageHandler();
		} catch (SocketException e) {
			e.printStackTrace();
		}
		registerPackageReceiver();
		new ReceiveThread().start();
		new SendThread().start();
		LocalAppInfoServer.startServer(context);
	}

	private void processQueuedMessage() {
		synchronized (pendingMessages) {
			STBReceiveMsgObject object = pendingMessages.get(0);
			sendMsgToClient(object.getMsg(), object.getClientAddress());
			pendingMessages.remove(object);
		}
	}

	public void sendMsgToClient(String msg, InetAddress ip) {
		LogUtil.logInfo(TAG, "sendMsgToClient", "info:" + msg + "--ip:"
				+ ip.getHostAddress());
		byte[] buf = msg.getBytes();
		DatagramPacket packet = new DatagramPacket(buf, buf.length, ip,
				30305);
		try {
			socket.send(packet);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void receiveMsg() {
		try {
			byte[] buf = new byte[1024];
			DatagramPacket packet = new DatagramPacket(buf, buf.length);
			socket.receive(packet);
			String info = new String(packet.getData(), packet.getOffset(),
					packet.getLength());
			LogUtil.logInfo(TAG, "receiveMsg", info);
			String[] info_array = info.split("@TV@");
			// 根据消息的结构的固定位置数据得到消息的类型
			if (info_array.length > 0 && NumberUtils.isNumeric(info_array[0])) {
				if(Integer.parseInt(info_array[0]) == STBMsgType.TYPE_KEYCODE){
					KeystrokeSimulator.getInstance().simulateKeystroke(info);
				}else {
					Message msg = Message.obtain();
					msg.obj = new STBReceiveMsgObject(info, packet.getAddress());
					messageHandler.sendMessage(msg);
				}
			}
		} catch (Exception e) {

		}

	}

	private void handleClientMsg(STBReceiveMsgObject object) {
		String[] info_array = object.getMsg().split("@TV@");
		int msg_flag = Integer.parseInt(info_array[0]);
		System.out.println("flag:"+msg_flag+"xxxxxxxxxxxxxx:"+info_array.length);
		//获取客户端的设备信息
		if (msg_flag == STBMsgType.TYPE_TV_REQ_SEARCH_DEVICE) {
			sendDeviceInfo(object.getClientAddress());
			addClient(object.getClientAddress());
			//处理apk的下载
		} else if (msg_flag == STBMsgType.TYPE_APP_REQ_DOWNLOAD) {
			handleDownload(info_array);
			//手机端请求卸载应用 直接调用卸载逻辑
		} else if (msg_flag == STBMsgType.TYPE_APP_REQ_UNINSTALL && info_array.length == 2) {
			SystemManager.getInstance().uninstallPackage(info_array[1],context);
			//直接启动应用
		} else if (msg_flag == STBMsgType.TYPE_APP_REQ_OPEN && info_array.length == 2) {
			SystemManager.getInstance().launchAppInNewTask(info_array[1],context);
			//开启电视节目
		} else if (msg_flag == STBMsgType.TYPE_TV_PLAY && info_array.length == 4) {
			ObjectInfoHandler.getHandler().launchTvProgram(context,info_array);
			//设置系统音量大小
		} else if (msg_flag == STBMsgType.TYPE_SEND_VOL_TO_STB && info_array.length == 2) {
			ObjectInfoHandler.getHandler().setSTBVol(context,Integer.parseInt(info_array[1]));
			//获取系统音量大小
		} else if (msg_flag == STBMsgType.TYPE_REQUEST_VOL && info_array.length == 2) {
			sendVolumeInfo(object.getClientAddress());
			//清理内存
		} else if (msg_flag == STBMsgType.TYPE_TV_REQ_ONEKEY_TURBO && info_array.length == 2) {
			clearMemory();
			//清理SDCARD
		} else if (msg_flag == STBMsgType.TYPE_TV_REQ_CLEAN && info_array.length == 2) {
			clearSdCard();
			//手机端连接TV
		} else if (msg_flag == STBMsgType.TYPE_TV_REQ_CONNECT && info_array.length == 2) {
			SessionHelper.getInstance().init(context);
			addClient(object.getClientAddress());
			StringBuffer sb = new StringBuffer();
			sb.append(STBMsgType.TYPE_TV_RES_CONNCET_SUCCESS);
			sb.append("@TV@");
			sb.append("TYPE_TV_RES_CONNCET_SUCCESS ");
			sb.append("@TV@");
			sb.append("河南省郑州市");
			sb.append("@TV@");
			sb.append(CacheHelper.currentCode);
			enqueueMsg(new STBReceiveMsgObject(sb.toString(),object.getClientAddress()));
			//手机通知TV节目加入到直播过程中
		} else if (msg_flag == STBMsgType.TYPE_TV_REQ_CONNECT_ISLIVE && info_array.length == 2) {
			StringBuffer sb = new StringBuffer();
			sb.append(STBMsgType.TYPE_TV_RES_CONNECT_LIVE);
			sb.append("@TV@");
			sb.append("TYPE_TV_RES_CONNECT_LIVE ");
			enqueueMsg(new STBReceiveMsgObject(sb.toString(),object.getClientAddress()));
		}
	}

	public void enqueueMsg(STBReceiveMsgObject object) {
		synchronized (pendingMessages) {
			pendingMessages.add(object);
		}
	}

	/**
	 * 
	 * 发送广播给手机，用于提醒手机端应用安装安装应用 启动应用
	 * 
	 * @param msg
	 */
	void broadcastToClients(String msg) {
		synchronized (pendingMessages) {
			for (InetAddress host : clientAddresses) {
				STBReceiveMsgObject object = new STBReceiveMsgObject(msg, host);
				pendingMessages.add(object);
			}
		}
	}
	private void sendDownloadBroadcast(String packageName) {
		Intent intent = new Intent();
		intent.setAction("smart_download_action");
		intent.putExtra("id", packageName);
		context.sendBroadcast(intent);
	}

	/**
	 * 处理APK下载
	 * 
	 * @param info_array
	 */
	private void handleDownload(String[] info_array) {
		if(info_array.length != 6) {
			System.err.println("handler-->download param error");
		}else {
			STBDownload stbDownload = new STBDownload();
			stbDownload.setDownloadurl(info_array[1]);
			stbDownload.setPacketName(info_array[2]);
			stbDownload.setDownloadstate("0");
			stbDownload.setName(info_array[3]);
			stbDownload.setSize(info_array[4]);
			LogUtil.logInfo(TAG, "handle", stbDownload.toString());
			downloadManager.startDownload(stbDownload);
		}
	}

	private void handleDownloadBroadcast(String[] info_array){
		if(info_array.length != 6){
			System.err.println("handler-->download param error");
		}else {
			String packageName = info_array[5];
			if(packageName != null && packageName.length()>0){
				sendDownloadBroadcast(packageName);
			}
		}
	}
	/**
	 * 发送设备信息给手机
	 */
	private void sendDeviceInfo(InetAddress ipAddress) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String tvCode = tm.getDeviceId();
		String tvName = android.os.Build.MODEL;
		StringBuffer sb = new StringBuffer();
		sb.append(STBMsgType.TYPE_TV_RES_SEARCH_DEVICE);
		sb.append("@TV@");
		sb.append(tvName + "@TV@");
		sb.append(tvCode);
		enqueueMsg(new STBReceiveMsgObject(sb.toString(),ipAddress));
	}

	private void sendVolumeInfo(InetAddress address) {
		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		//获取最大音量
		int maxVolume = am.getStreamMaxVolume (AudioManager.STREAM_MUSIC);
		//获取当前音量
		int currentVolume = am.getStreamVolume (AudioManager.STREAM_MUSIC);
		StringBuffer sb = new StringBuffer();
		sb.append(STBMsgType.TYPE_REQUEST_VOL_RES);
		sb.append("@TV@");
		sb.append(maxVolume + "@TV@");
		sb.append(currentVolume);
		enqueueMsg(new STBReceiveMsgObject(sb.toString(),address));
	}

	/**
	 * 清理系统内存
	 */
	private void clearMemory(){
		long clearBeforeSize = SystemManager.getInstance().getAvailableMemory(context);
		SystemManager.getInstance().killBackgroundApps(context);
		long clearAfterSize = SystemManager.getInstance().getAvailableMemory(context);
		showToast("清理完成可用内存为:"
				+ SystemManager.getInstance().formatSize(clearAfterSize)
				+ "\n为您释放了："
				+ SystemManager.getInstance().formatSize(
				Math.abs(clearBeforeSize - clearAfterSize))
				+ "的空间");
	}

	/**
	 * 清理SDCARD中的垃圾
	 */
	private void clearSdCard(){
		Map<String, Long> beforeClear = new HashMap<String, Long>();
		Map<String, Long> afterClear = new HashMap<String, Long>();
		beforeClear = SystemManager.getInstance().getStorageSizes();
		SystemManager.getInstance().forceStopUserApps(context);
		afterClear = SystemManager.getInstance().getStorageSizes();
		showToast("清理完成可用SD卡空间为："
				+ SystemManager.getInstance().formatSize(
				afterClear.get("available_size"))
				+ "\n为您节省了"
				+ SystemManager.getInstance().formatSize(
				Math.abs(beforeClear.get("available_size")
						- afterClear.get("available_size"))));
	}

	/**
	 * 注册 广播接收器用于处理应用的安装和卸载的 广播通知
	 */
	private void registerPackageReceiver(){
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addDataScheme("package");
		context.registerReceiver(packageReceiver, filter);
	}

	private void showToast(String text){
		Toast.makeText(context, text, Toast.LENGTH_LONG)
				.show();
	}

	/**
	 * 存储手机的ip地址
	 * 
	 * @param client_ip
	 */
	private void addClient(InetAddress client_ip) {
		boolean flag = false;
		for (InetAddress host : clientAddresses) {
			if (host.equals(client_ip)) {
				flag = true;
				break;
			}
		}
		if (!flag) {
			clientAddresses.add(client_ip);
		}
	}

	@SuppressLint("HandlerLeak")
	class MessageHandler extends Handler {

		@Override
		public void handleMessage(Message msg_recv) {
			super.handleMessage(msg_recv);

			try {
				handleClientMsg((STBReceiveMsgObject) msg_recv.obj);
			} catch (Exception e) {
				System.err.println("dealRecvClientMsg-->" + e.getMessage().toString());
			}
		}
	}

	/**
	 * 接收数据线程
	 *
	 */
	public class ReceiveThread extends Thread {
		@Override
		public void run() {
			super.run();
			while (running) {
				receiveMsg();
			}
		}
	}

	/**
	 * 发送数据线程
	 *
	 */
	public class SendThread extends Thread {
		@Override
		public void run() {
			super.run();
			while (running) {
				if (pendingMessages.size() > 0) {
					processQueuedMessage();
				} else {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}
			}
		}
	}
}
