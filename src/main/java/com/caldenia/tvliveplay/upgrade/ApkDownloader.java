/*
 * Starts a background download of the upgrade apk. The spawned DownloadThread reads this object's
 * handler and context and posts the what-codes defined here, which UpgradeHandler turns into
 * dialog updates.
 */
package com.caldenia.tvliveplay.upgrade;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import java.io.OutputStream;

/**
 * Downloads the upgrade apk and reports progress to a handler.
 */
public class ApkDownloader {
	/**
	 * Message what-codes; UpgradeHandler dispatches on these exact values.
	 */
	public static final int MSG_COMPLETE = 0;
	public static final int MSG_TOTAL = 1;
	public static final int MSG_PROGRESS = 2;
	public static final int MSG_NETWORK_ERROR = 3;
	public static final int MSG_INSTALL_ERROR = 4;

	private String tempPath;
	private OutputStream outputStream;
	private String cachedName = null;
	public String savePath = "";
	public ProgressDialog progressDialog;
	Handler handler = null;
	Context context = null;


	public ApkDownloader(Handler handler, Context context){
		this.handler = handler;
		this.context = context;
	}

	/**
	 * Returns at once; results arrive only as messages on the handler.
	 */
	public void startDownload(String urlString) {
		DownloadThread downloadThread = new DownloadThread(this, urlString);
		downloadThread.start();

	}
}
