/*
 * A TextView that scrolls its text by moving the first character to the end, driven by a timer
 * task that startScroll schedules once a second. stopScroll cancels the timer and puts back the
 * given text. The scrolling flag survives detach, so a scroll that onDetachedFromWindow paused
 * restarts in onAttachedToWindow.
 */
package com.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 	跑马灯
 *
 */
public class BrlfCustomMarqueeTextView extends TextView {
	private static final int SCROLL_INTERVAL = 100;
	/**
	 * Set to null once cancelled, and startScroll then builds a new one, because a cancelled
	 * java.util.Timer cannot schedule further tasks.
	 */
	Timer timer = new Timer();
	/**
	 * True between startScroll and stopScroll, so scrolling resumes when the view is attached again.
	 */
	private boolean scrolling;
	@SuppressLint("HandlerLeak")
	Handler handler = new MarqueeHandler(this);
	
	public BrlfCustomMarqueeTextView(Context context) {
		super(context);
	}
	
	public BrlfCustomMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public BrlfCustomMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void startScroll() {
		if (timer == null) {
			timer = new Timer();
		}
		scrolling = true;
		TimerTask task = new MarqueeTimerTask(this);
		// Each call adds another task, first run after 1 ms and then every 1000 ms, so two calls
		// without a stop run two tasks.
		timer.schedule(task, 1, 1000);
	}
	
	public void stopScroll(String content) {
		// A scroll that a detach paused has no timer left, but its text is put back too.
		boolean wasScrolling = scrolling || timer != null;
		scrolling = false;
		cancelTimer();
		if (wasScrolling) {
			setText(content);
		}
	}

	private void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts only when a scroll was active and a detach cancelled its timer.
		if (scrolling && timer == null) {
			startScroll();
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		cancelTimer();
		super.onDetachedFromWindow();
	}
	
	@SuppressLint("NewApi")
	final void rotateText() {
		String text = getText().toString();
		if (text.length() == 0) {
			return;
		}
		
		// Text with fewer characters than the max ems setting is left as it is; getMaxEms needs
		// API 16, hence the NewApi suppression.
		if (text.length() < getMaxEms()) {
			return;
		}
		
		// For example "abcd" becomes "bcda", so repeated calls cycle through all rotations.
		String append = text.substring(0, 1);
		String remain = text.substring(1, text.length());
		
		text = remain + append;			
		
		setText(text);
		
	}
}
