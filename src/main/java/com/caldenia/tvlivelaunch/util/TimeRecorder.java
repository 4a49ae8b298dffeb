/*
 * Records labelled timestamps in a lazily created shared instance and logs each mark's time
 * through AppLog. Passing isNew on a second or later mark clears both lists, so the next mark
 * starts a new series.
 */
package com.caldenia.tvlivelaunch.util;

import java.util.ArrayList;
import java.util.List;

public class TimeRecorder {

	private static TimeRecorder instance = null;
	private static final String TAG = TimeRecorder.class.getSimpleName();
	private List<String> labels = new ArrayList<String>();
	private List<Long> timestamps = new ArrayList<Long>();
	
	public static TimeRecorder getInstance() {
		if(instance == null) {
			instance = new TimeRecorder();
			init();
		}
		return instance;
	}
	
	private static void init() {
		
	}
	
	public TimeRecorder() {
	}
	
	/**
	 * labels and timestamps grow in step, one entry per call. isNew on the very first mark does
	 * not clear, since clearing happens only in the branch for later marks.
	 */
	public void addMark(String title , boolean isNew) {
		labels.add(title);
		timestamps.add(System.currentTimeMillis());
		if(labels.size() == 1) {
			AppLog.info(TAG, "makTimer", title+" 时间是："+timestamps.get(0));
		}
		else {
			AppLog.info(TAG, "makTimer", title+" 时间是："+timestamps.get(timestamps.size() - 1));
			long timerOfOneChannel = timestamps.get(timestamps.size() - 1) - timestamps.get(timestamps.size() - 2);
			if(isNew) {
				long totalTimerOfOneChannel = timestamps.get(timestamps.size() - 1) - timestamps.get(0);
				labels.clear();
				timestamps.clear();
			}
		}
	}

}
