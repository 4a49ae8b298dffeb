/*
 * Dialog showing a download progress bar with a percentage label. The views are looked up in
 * onCreate, so setMax, addProgress and resetProgress need the dialog created first; addProgress
 * returns true once progress reaches the maximum.
 */
package com.caldenia.smartTV.database;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldenia.smartTV.server.Resources2;

/**
 * 功能描述：下载进度条提示框
 */
public class DownloadProgressDialog extends Dialog {

	private ProgressBar progressBar = null;
	private TextView percentText = null;
	
	public DownloadProgressDialog(Context context) {
		super(context);
	}
	
	public DownloadProgressDialog(Context context, int theme) {
		super(context, theme);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Resources2.Arrays.dialog_download_progress);
		progressBar = (ProgressBar) findViewById(Resources2.Strings.download_progress_bar);
		percentText = (TextView) findViewById(Resources2.Strings.download_percent_text);
	}
	
	public void setMax(int max) {
		progressBar.setMax(max);
	}
	
	public boolean addProgress(int add) {
		progressBar.setProgress(progressBar.getProgress() + add);
		percentText.setText(formatPercent(progressBar.getProgress()));
		return progressBar.getProgress() >= progressBar.getMax();
	}

	private CharSequence formatPercent(int progress) {
		// Float division keeps fractions before scaling, e.g. 30 of 120 gives 0.25 * 100 = "25%"
		// instead of integer division's 0.
		return (int)((float)progress / progressBar.getMax() * 100)+ "%" ;
	}
	
	public void resetProgress(int setZero) {
		progressBar.setProgress(setZero);
		percentText.setText("0%");
	}
}
