package com.caldenia.smartTV.server;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class BaseService extends Service {
	private static final Class<?>[] START_FOREGROUND_SIGNATURE = new Class[] {
			int.class, Notification.class };
	private static final Class<?>[] STOP_FOREGROUND_SIGNATURE = new Class[] { boolean.class };
	private static final Class<?>[] SET_FOREGROUND_SIGNATURE = new Class[] { boolean.class };
	private Method setForegroundMethod;
	private Method startForegroundMethod;
	private Method stopForegroundMethod;
	private Object[] setForegroundArgs = new Object[1];
	private Object[] startForegroundArgs = new Object[2];
	private Object[] stopForegroundArgs = new Object[1];

	protected void startForegroundCompat() {
		if (startForegroundMethod != null) {
			startForegroundArgs[0] = Integer.valueOf(1024);
			startForegroundArgs[1] = new Notification();
			invokeMethod(startForegroundMethod, startForegroundArgs);
		} else {
			// Running on an older platform.
			setForegroundArgs[0] = Boolean.TRUE;
			invokeMethod(setForegroundMethod, setForegroundArgs);
		}
	}

	protected void stopForegroundCompat() {
		if (stopForegroundMethod != null) {
			stopForegroundArgs[0] = Boolean.TRUE;
			invokeMethod(stopForegroundMethod, stopForegroundArgs);
		} else {
			setForegroundArgs[0] = Boolean.FALSE;
			invokeMethod(setForegroundMethod, setForegroundArgs);
		}
	}

	private void invokeMethod(Method method, Object[] args) {
		try {
			method.invoke(this, args);
		} catch (InvocationTargetException e) {
		} catch (IllegalAccessException e) {
		}
	}

	@Override
	public void onCreate() {
		// Look up startForeground/stopForeground; fall back to setForeground if missing
		try {
			startForegroundMethod = getClass().getMethod("startForeground",
					START_FOREGROUND_SIGNATURE);
			stopForegroundMethod = getClass().getMethod("stopForeground",
					STOP_FOREGROUND_SIGNATURE);
		} catch (NoSuchMethodException e) {
			stopForegroundMethod = null;
			startForegroundMethod = null;
			try {
				setForegroundMethod = getClass().getMethod("setForeground",
						SET_FOREGROUND_SIGNATURE);
			} catch (NoSuchMethodException e1) {
			}
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}
}
