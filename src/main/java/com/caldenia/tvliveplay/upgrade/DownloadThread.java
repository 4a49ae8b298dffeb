/*
 * Downloads the apk on its own thread with a blocking HTTP GET and streams the body into an
 * app-private file named UpgradeChecker.apkName. It reports to the owner's handler in this order:
 * one MSG_TOTAL with the content length, one MSG_PROGRESS per chunk read, then MSG_COMPLETE. If
 * the request or a read fails, it sends MSG_NETWORK_ERROR instead.
 */
package com.caldenia.tvliveplay.upgrade;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class DownloadThread extends Thread {
	private final String url;
	final ApkDownloader owner;

	DownloadThread(ApkDownloader owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@SuppressLint("WorldReadableFiles")
	@Override
	public void run() {
		// Operations that take a long time should not be run in the main
		// thread. Here it creates a separate thread for file download.
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		try {
			HttpResponse httpResponse = httpClient.execute(httpGet);
			HttpEntity httpEntity = httpResponse.getEntity();
			long totalSize = httpEntity.getContentLength();
			Message total = Message.obtain();
			// The length is cast to int, so an unknown length of -1 arrives as -1, and
			// UpgradeDialog.getPercent then shows 0%.
			total.arg1 = (int) totalSize;
			total.what = ApkDownloader.MSG_TOTAL;
			owner.handler.sendMessage(total);

			InputStream inputStream = null;
			FileOutputStream outputStream = null;
			inputStream = httpEntity.getContent();

			if (inputStream != null) {
				File file = new File(owner.savePath);
				// openFileOutput writes under the app's files directory, the same place
				// UpgradeChecker points the dialog's apkPath, so the installer finds this file.
				outputStream = owner.context.openFileOutput(
						UpgradeChecker.apkName, Context.MODE_WORLD_READABLE);
				byte buffer[] = new byte[1024];
				int length = 0;
				int downloaded = 0;
				while ((length = inputStream.read(buffer)) != -1) {
					outputStream.write(buffer, 0, length);
					downloaded += length;

					Message msg = Message.obtain();
					// arg1 carries the running total, not the chunk size; a read may return fewer
					// than 1024 bytes.
					msg.arg1 = downloaded;
					msg.what = ApkDownloader.MSG_PROGRESS;
					owner.handler.sendMessage(msg);
				}
			}
			if (outputStream != null) {
				outputStream.flush();
				outputStream.close();
			}
			owner.handler.sendEmptyMessage(ApkDownloader.MSG_COMPLETE);
		} catch (ClientProtocolException e) {
			owner.handler.sendEmptyMessage(ApkDownloader.MSG_NETWORK_ERROR);
			e.printStackTrace();
		} catch (IOException e) {
			owner.handler.sendEmptyMessage(ApkDownloader.MSG_NETWORK_ERROR);
			e.printStackTrace();
		}
	}
}
