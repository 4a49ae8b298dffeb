/*
 * Fetches the set-top box's app list over the network: run opens a socket to NetConfig.localIp on
 * port 30306, reads a single STBObjectInfo through a filtered ObjectInputStream, and hands it to
 * sendAppListBroadcast. Host, I/O and class errors are printed and end the thread with no
 * broadcast.
 */
package com.lidroid.xutils.wificontrol;

import android.content.Context;
import android.content.Intent;

import com.caldenia.smartTV.bean.STBAppInfo;
import com.caldenia.smartTV.bean.STBObjectInfo;
import com.lidroid.xutils.e.d;
import com.lidroid.xutils.wificontrol.device.NetConfig;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.Socket;
import java.net.UnknownHostException;

public class LocalAppReceiveThread extends Thread {

	private static final String TAG = LocalAppReceiveThread.class
			.getSimpleName();
	private Socket socket = null;
	private boolean running = false;
	private Context context = null;

	public LocalAppReceiveThread(Context context) {
		this.context = context;
		d.c("ThreadReceiveLocalApp thread start....................................");
	}

	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	@Override
	public void run() {
		super.run();
		try {
			d.c("run ip:"
					+ NetConfig.localIp);
			socket = new Socket(NetConfig.localIp,
					30306);
			ObjectInputStream ois = new ObjectInputStream(
					socket.getInputStream()) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc)
						throws IOException, ClassNotFoundException {
					// Each class named in the stream is checked before it is loaded; a rejected
					// name throws InvalidClassException, which is an IOException, so the read
					// stops.
					if (!isExpectedClass(desc.getName())) {
						throw new InvalidClassException(desc.getName(),
								"unexpected class in app list");
					}
					return super.resolveClass(desc);
				}
			};
			STBObjectInfo objectInfo = (STBObjectInfo) ois.readObject();
			sendAppListBroadcast(objectInfo);
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	private static boolean isExpectedClass(String name) {
		String className = name;
		// Array names are unwrapped first: "[[Ljava.lang.String;" loses its brackets, then its
		// leading L and trailing semicolon, leaving "java.lang.String"; primitive arrays such as
		// "[I" pass at once.
		while (className.startsWith("[")) {
			className = className.substring(1);
		}
		if (className.length() != name.length()) {
			if (!className.startsWith("L")) {
				return true;
			}
			className = className.substring(1, className.length() - 1);
		}
		String beanClass = STBObjectInfo.class.getName();
		// The prefix keeps its trailing dot, so any class in the bean package or below it passes.
		String beanPackage = beanClass.substring(0, beanClass.lastIndexOf('.') + 1);
		if (className.startsWith(beanPackage)) {
			return true;
		}
		if (className.startsWith("java.lang.")) {
			// Only direct members pass: "java.util.ArrayList" has no dot after the prefix, while
			// "java.util.concurrent.ConcurrentHashMap" does and is refused.
			return className.indexOf('.', "java.lang.".length()) < 0;
		}
		if (className.startsWith("java.util.")) {
			return className.indexOf('.', "java.util.".length()) < 0;
		}
		return false;
	}

	protected void sendAppListBroadcast(STBObjectInfo objectInfo) {
		Intent intent = new Intent();
		intent.setAction("stb_action_getallapp");
		// The intent carries no extras; receivers get the list from this singleton field, so it is
		// set before the broadcast goes out.
		ClientSendMsgUtil.getInstance().objectInfo = objectInfo;
		for (STBAppInfo stbinfo : objectInfo.getListAppInfos()) {
			d.b("sendBroadcast stbinfo = "
					+ stbinfo);
		}
		context.sendBroadcast(intent);
		d.c("sendGetLocalApp action:" + intent.getAction()
				+ "-->size:" + objectInfo.getListAppInfos().size());
	}

}
