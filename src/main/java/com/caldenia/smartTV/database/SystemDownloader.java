package com.caldenia.smartTV.database;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.caldenia.smartTV.util.CacheManager;

import java.io.File;

/**
 * Runs downloads through the system DownloadManager.
 */
public class SystemDownloader {

	/** changes of the downloads of this app are notified on this URI */
	public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");

	private DownloadManager manager = null;

	public SystemDownloader(DownloadManager manager) {
		this.manager = manager;
	}

	/**
	 * Queues a download into <external storage>/dirName/<file name of the URL>.
	 * @return id of the download
	 */
	public long enqueue(String dirName, String url) {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		// a file URI, as setDestinationInExternalPublicDir takes only the standard directories from API 29
		File dir = new File(Environment.getExternalStorageDirectory(), dirName);
		dir.mkdirs();
		request.setDestinationUri(Uri.fromFile(new File(dir, CacheManager.getFileName(url))));
		return manager.enqueue(request);
	}

	/**
	 * @return DownloadManager.STATUS_* of the download, -1 when it is not known
	 */
	public int queryStatus(long id) {
		return queryProgress(id)[2];
	}

	/**
	 * @return {bytes downloaded, total bytes, DownloadManager.STATUS_*}, each -1 when not known
	 */
	public int[] queryProgress(long id) {
		int[] progress = new int[] { -1, -1, -1 };
		Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					// the byte counts are long columns
					progress[0] = (int) cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
					progress[1] = (int) cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
					progress[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
				}
			} finally {
				cursor.close();
			}
		}
		return progress;
	}
}
