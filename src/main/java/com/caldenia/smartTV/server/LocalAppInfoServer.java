/*
 * Serves the installed-app list to network clients over TCP port 30306 from one background thread.
 * startServer builds and starts the thread only while instance is null. If the port could not be
 * bound, run clears instance and returns, so a later startServer can retry. Otherwise each
 * accepted client is sent a freshly built STBObjectInfo by Java object serialization and then
 * disconnected, one client at a time, in a loop that never ends.
 */
package com.caldenia.smartTV.server;

import android.content.Context;

import com.caldenia.smartTV.bean.ObjectInfoHandler;
import com.caldenia.smartTV.bean.STBAppInfo;
import com.caldenia.smartTV.bean.STBObjectInfo;
import com.caldenia.smartTV.util.LogUtil;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.List;

/**
 * @description 向连接的客户端发送本机已安装app列表
 */
public class LocalAppInfoServer extends Thread {
	private static final String TAG = LocalAppInfoServer.class.getSimpleName();
	public static LocalAppInfoServer instance = null;
	private Context context;

	public static void startServer(Context context) {
		if (instance == null) {
			instance = new LocalAppInfoServer(context);
			instance.start();
		}
	}

	public LocalAppInfoServer(Context context) {
		super();
		this.context = context;
		LogUtil.logInfo(TAG, "ThreadSendLocalApp",
				"Service receive thread start********************");
		try {
			// A bind failure is only printed, which leaves serverSocket null for run to detect.
			serverSocket = new ServerSocket(30306);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private ServerSocket serverSocket = null;

	@Override
	public void run() {
		super.run();
		if (serverSocket == null) {
			instance = null;
			return;
		}
		while (true) {// ----------------接收连接并返回数据
			try {
				LogUtil.logInfo(TAG, "accept client ip:", "************");
				Socket socket = serverSocket.accept();
				LogUtil.logInfo(TAG, "accept client ip:", "************rceive");

				List<STBAppInfo> listAppInfos = ObjectInfoHandler.getHandler()
						.getLocalAllAppInfos(context);

				STBObjectInfo object = new STBObjectInfo();
				object.setListAppInfos(listAppInfos);
				SocketAddress sktAddress=socket.getRemoteSocketAddress();
				LogUtil.logInfo(TAG, "accept client ip:",(sktAddress.toString())+"-->size:"+object.getListAppInfos().size());
				// Closing the ObjectOutputStream also closes the socket's stream. An IOException
				// for one client is printed and the loop keeps accepting.
				ObjectOutputStream oos = new ObjectOutputStream(
						socket.getOutputStream());
				oos.writeObject(object);
				oos.flush();
				oos.close();

				socket.close();
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
	}
}
