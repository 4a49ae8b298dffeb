package com.velraNix.brapplication;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lidroid.xutils.location.LocationApplication;

import java.util.ArrayList;

/**
 * Base Application of the app: location starts with it (LocationApplication), and it keeps the
 * open activities so they can be closed together, e.g. by LauncherStart or after a crash.
 */
public class BrBaseApplication extends LocationApplication {

	// Delay before the app is started again after a crash; the process exits in between.
	private static final long RESTART_DELAY = 1500;

	// 已打开的Activity
	public ArrayList<Activity> activityList = new ArrayList<Activity>();

	/**
	 * An activity already in the list is not added twice.
	 */
	public void addActivity(Activity activity) {
		// contains uses equals, so an activity registered twice is kept once.
		if (!activityList.contains(activity)) {
			activityList.add(activity);
		}
	}

	public void registerActivity(Activity activity) {
		addActivity(activity);
	}

	/**
	 * Called by CrashHandler right before System.exit(1): finishes every open activity and has
	 * the alarm service start restartClass (the class given to CrashHandler.init) again shortly after.
	 */
	public void onCrash(Class<?> restartClass) {
		for (Activity activity : activityList) {
			if (activity != null) {
				activity.finish();
			}
		}
		// Cleared so nothing finished here is finished a second time.
		activityList.clear();

		Intent intent = new Intent(this, restartClass);
		// NEW_TASK is needed to start an activity from the application context; CLEAR_TASK starts
		// it in a fresh task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// CANCEL_CURRENT replaces any earlier pending restart intent with this one.
		PendingIntent restartIntent = PendingIntent.getActivity(this, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// RTC does not wake the device; it fires 1500 ms on, after the process has exited.
		alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + RESTART_DELAY, restartIntent);
	}
}
