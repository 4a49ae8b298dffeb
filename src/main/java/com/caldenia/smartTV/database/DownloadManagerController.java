/*
 * Queues package downloads through the system DownloadManager one at a time. Each task's state is
 * kept in the local "DownloadTasks" table as the string "0" for pending, "1" for downloading or
 * "2" for finished. startDownload records a task and, if no row is marked "1", enqueues the first
 * pending row; hasActiveTask also reconciles the active row with the system status. A content
 * observer on the download URI calls sendProgress on each change, which posts to DownloadHandler
 * to drive a progress popup and, on success, install the file and start the next pending task.
 * release unregisters the observer and closes the database.
 */
package com.caldenia.smartTV.database;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.caldenia.smartTV.bean.STBDownload;
import com.caldenia.smartTV.dialog.DownloadDialog;
import com.caldenia.smartTV.server.Resources2;
import com.caldenia.smartTV.util.CacheHelper;
import com.caldenia.smartTV.util.CacheManager;
import com.caldenia.smartTV.util.LogUtil;
import com.caldenia.smartTV.util.SystemManager;

import java.io.File;
import java.util.List;

public class DownloadManagerController {

	private static final String TAG = "DownloadImp";
	
	/**
	 * Used both as the directory passed to enqueue and to rebuild the install path in installApk,
	 * so the two locations always agree.
	 */
	@SuppressLint("SdCardPath")
	private static final String CACHE_DIR_NAME = "cacheAPK"; 
	
	public static final int STATE_PENDING = 0;
	public static final int STATE_DOWNLOADING = 1;
	public static final int STATE_FINISHED = 2;
	
	public SystemDownloader downloader = null;
	public DownloadHandler handler = null;
	private Context context = null;
	
	private DownloadTaskDb taskDb = null;
	
	/**
	 * These fields describe the one task currently tracked; hasActiveTask and startPendingTask
	 * fill them, and sendProgress, installApk and the handler read them.
	 */
	private long downloadId = 0;
	private String fileName = "";
	private String downloadUrl = "";
	private String packetName = "";
	private DownloadDialog popup = null;
	
	/**
	 * Fallback total size taken from the task row, used when the system reports the total as -1.
	 */
	private int totalSize = -1;
	
	private DownloadObserver observer;
	
	/**
	 * 功能描述：构造函数
	 * @param context 应用上下文
	 */
	@SuppressLint("InlinedApi")
	public DownloadManagerController(Context context) {
		
		LogUtil.logError(TAG, "!!!", "create");
		// The handler must exist before the observer is built, because DownloadObserver passes it
		// to ContentObserver so onChange runs on that handler's thread; registerObserver comes
		// last since it needs both context and observer.
		this.downloader = new SystemDownloader((DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE));
		this.handler = new DownloadHandler();
		this.observer = new DownloadObserver();
		this.context = context;
		this.taskDb = new DownloadTaskDb(context);
		this.registerObserver();
		
	}
	
	/**
	 * 功能描述：开始下载任务
	 * @param download 下载参数
	 */
	public void startDownload(STBDownload download) {
		
		this.insertTask(download);
		//如果当前没有任务正在下载，则获取等待任务列表第一条信息，并去下载
		if (!this.hasActiveTask()) {
			this.startPendingTask();
		}
	}
	
	/**
	 * 功能描述：插入新任务
	 * @param download 任务参数
	 */
	private void insertTask(STBDownload download) {
		
		LogUtil.logInfo(TAG, "insertDownloadTask", "**************************");
		STBDownload query = new STBDownload();
		query.setPacketName(download.getPacketName());
		// Only the first row with this package name is examined. A finished row is reset to "0" so
		// it is picked up again; a pending or downloading row leaves the request ignored as a
		// duplicate.
		List<?> query_resault = this.taskDb.query("DownloadTasks", STBDownload.class, null, query, null);
		if (query_resault != null && query_resault.size() != 0) {
			STBDownload task = (STBDownload)query_resault.get(0);
			LogUtil.logInfo(TAG, "find insertDownloadTask", "size->" + query_resault.size() + "-->" + task.toString());
			if (Integer.parseInt(task.getDownloadstate()) == STATE_FINISHED) {
				STBDownload where = new STBDownload();
				where.setDownloadId(task.getDownloadId()); 
				// The old downloadId stays in the row until startPendingTask re-enqueues it and
				// writes a new one.
				task.setDownloadstate("0");
				this.taskDb.update("DownloadTasks", task, where);
				//将任务重新加入队列
				LogUtil.logInfo(TAG, "insertDownloadTask", "reload-->" + download.toString());
			}
		}else {
			this.taskDb.insert("DownloadTasks", download);
			LogUtil.logInfo(TAG, "insertDownloadTask", "no find,begin insert" + download.toString());
		}
	}
	
	/**
	 * 功能描述：判断是否有正在下载的任务
	 * @return true表示有正在下载的任务，false表示没有 
	 */
	private boolean hasActiveTask() {
		
		LogUtil.logInfo(TAG, "isHaveTaskDownloading", "**********************");
		// Loads the first row marked "1" into the tracking fields as a side effect. It returns
		// true whenever such a row exists, whatever the system status, so the caller does not also
		// start a pending task.
		STBDownload query = new STBDownload();
		query.setDownloadstate("1"); 
		List<?> downloadtask = this.taskDb.query("DownloadTasks", STBDownload.class, null, query, null);
		if(downloadtask != null && downloadtask.size() > 0) {
			STBDownload task = (STBDownload)downloadtask.get(0);
			this.fileName = task.getName();
			this.downloadId = Long.parseLong(task.getDownloadId());
			this.downloadUrl = task.getDownloadurl();
			this.packetName = task.getPacketName();
			this.totalSize = Integer.parseInt(task.getSize());
			int state = this.downloader.queryStatus(this.downloadId);
			LogUtil.logInfo(TAG, "startDownloadTask->", "downloading -->state:" + state + ",dowloadId:" + task.getDownloadId());
			switch (state) {
			case DownloadManager.STATUS_PAUSED:
				LogUtil.logInfo(TAG, "startDownloadTask->", "downloading STATUS_PAUSED-->,dowloadId:" + task.getDownloadId());
				// A paused download is enqueued again, and the new id replaces the old one both in
				// the row and in downloadId.
				this.downloadId = this.enqueueDownload(task);
				break;
			case DownloadManager.STATUS_PENDING:
			case DownloadManager.STATUS_RUNNING:
				LogUtil.logInfo(TAG, "startDownloadTask->", "is downloading.......");
				break;
			case DownloadManager.STATUS_SUCCESSFUL:
				// finishAndInstall marks the row finished and itself starts the next pending task.
				this.finishAndInstall();
				break;
			case DownloadManager.STATUS_FAILED:
				LogUtil.logInfo(TAG, "isHaveTaskDownloading->", "downloading faild-->,dowloadId:" + task.getDownloadId());
				// After the failed row is deleted, autoDownload repeats the check, so each further
				// failed "1" row is dropped in turn until a live one or a pending one is found.
				this.removeTask(task.getPacketName());
				this.autoDownload();
				break;
			}
			return true;
		}else {
			LogUtil.logInfo(TAG, "isHaveTaskDownloading", "not find");
			return false;
		}
	}

	/**
	 * 功能描述：标识开始等待任务，并开始执行
	 * @return true表示开始执行等待任务，false表示等待队列中没有要执行的任务
	 */
	private boolean startPendingTask() {
		
		LogUtil.logInfo(TAG, "dealNoStartDownloadTask", "start download*********************");
		STBDownload query = new STBDownload();
		query.setDownloadstate("0"); 
		List<?> downloadtask = this.taskDb.query("DownloadTasks", STBDownload.class, null, query, null);
		if(downloadtask != null && downloadtask.size() > 0) {
			// Only the first pending row starts; the rest wait until finishAndInstall calls this
			// again.
			STBDownload download = (STBDownload)downloadtask.get(0);
			this.fileName = download.getName();
			// enqueueDownload also writes state "1" and the new id into the row, so the next
			// hasActiveTask treats this task as active.
			this.downloadId = this.enqueueDownload(download);
			this.downloadUrl = download.getDownloadurl();
			this.packetName = download.getPacketName();
			this.totalSize = Integer.parseInt(download.getSize());
			LogUtil.logInfo(TAG, "dealNoStartDownloadTask", "downloadid:" + this.downloadId + ",downloadUrl:" + download.getDownloadurl());
			return true;
		}else {
			LogUtil.logInfo(TAG, "dealNoStartDownloadTask", "not find");
			return false;
		}
	}
	
	/**
	 * 描述：将下载任务加入下载队列，并更新下载任务状态
	 * @return 下载任务的id值
	 */
	private long enqueueDownload(STBDownload task) {
		
		LogUtil.logInfo(TAG, "downloadTask", "start download*********************");
		long downloadid = this.downloader.enqueue(DownloadManagerController.CACHE_DIR_NAME, task.getDownloadurl());
		task.setDownloadstate("1");
		task.setDownloadId(downloadid + "");
		STBDownload where = new STBDownload();
		where.setPacketName(task.getPacketName());
		// The row is matched by package name, because a re-queued task still holds its previous
		// download id.
		this.taskDb.update("DownloadTasks", task, where);
		
		return downloadid;
	}
	
	/**
	 * 自动下载一个等待状态的任务
	 */
	public void autoDownload() {
		
		if (!this.hasActiveTask()) {
			LogUtil.logInfo(TAG, "autoDownloadTask", "auto begin download task");
			this.startPendingTask();
		}
	}
	
	/**
	 * 描述：删除指定下载任务
	 * @param packetName
	 */
	private void removeTask(String packetName) {
		
		STBDownload where = new STBDownload();
		where.setPacketName(packetName);
		this.taskDb.delete("DownloadTasks", where);
	}
	
	/** 
	 * 功能描述：注册内容监视器
	 */
	public void registerObserver() {
		this.context.getContentResolver().registerContentObserver(SystemDownloader.CONTENT_URI, true, this.observer);
	}
	
	/**
	 * 功能描述：取消注册的内容监视
	 */
	public void unregisterObserver() {
		this.context.getContentResolver().unregisterContentObserver(this.observer);
	}
	
	/**
	 * 功能描述：取消内容监视并关闭任务数据库
	 */
	public void release() {
		this.unregisterObserver();
		this.taskDb.close();
	}
	
	/**
	 * 功能描述：完成下载任务，并更新任务状态
	 */
	private void onDownloadFinished(long downloadid) {
		
		LogUtil.logInfo(TAG, "dealDownloadFinished", "*******************");
		STBDownload query = new STBDownload();
		query.setDownloadId(downloadid + "");
		List<?> task = this.taskDb.query("DownloadTasks", STBDownload.class, null, query, null);
		// The popup is dismissed before the lookup, so even an unknown id clears it.
		this.dismissPopup();
		if (task != null && task.size() > 0) {
			((STBDownload)task.get(0)).setDownloadstate("2");
			this.taskDb.update("DownloadTasks", task.get(0), query);
			LogUtil.logInfo(TAG, "dealDownloadFinished", ((STBDownload)task.get(0)).toString());
		}else {
			LogUtil.logError(TAG, "dealDownloadFinished", "not find id:" + downloadid);
		}
	}
	
	/**
	 *功能描述：发送下载进度信息
	 */
	public void sendProgress() {
		
		int[] progress = downloader.queryProgress(downloadId);
		// obtainMessage boxes progress[2] into an Integer, which handleMessage unboxes as the
		// status; arg1 and arg2 carry the current and total sizes.
		handler.sendMessage(handler.obtainMessage(0, progress[0], progress[1], progress[2]));
	}
	
	class DownloadObserver extends ContentObserver {
		
		public DownloadObserver() {
			super(DownloadManagerController.this.handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			DownloadManagerController.this.sendProgress();
		}
		
	}
	
	@SuppressLint("HandlerLeak")
	public class DownloadHandler extends Handler {
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int state = (Integer)msg.obj;
			LogUtil.logInfo(TAG, "handleMessage", "state:" + state + ",curSize:" + msg.arg1 + ",allSize:" + msg.arg2);
			// Both sizes at -1 means the query gave no data, so nothing is shown.
			if (msg.arg1 == -1 && msg.arg2 == -1) {
				return;
			}
			if(msg.arg2 == -1)
				msg.arg2 = totalSize;
			if (state == DownloadManager.STATUS_SUCCESSFUL) {
				// Success installs only while a popup is showing and some bytes arrived;
				// dismissPopup then nulls the popup, so later change notifications for the same
				// download do not install twice.
				if (DownloadManagerController.this.popup != null && msg.arg1 != 0) {
					DownloadManagerController.this.dismissPopup();
					DownloadManagerController.this.finishAndInstall();
				}
				Toast.makeText(context, "下载成功", Toast.LENGTH_SHORT).show();
				return;
			}else if (state == DownloadManager.STATUS_FAILED) {
				DownloadManagerController.this.dismissPopup();
				Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
				return;
			}else if (!fileName.equals("")) {
				// Percent is current times 100 over total, e.g. 512 of 2048 bytes gives 51200 /
				// 2048 = 25.
				LogUtil.logInfo(TAG, "handleMessage", "percent:" + msg.arg1 * 100 / msg.arg2 + "," + fileName);
				DownloadManagerController.this.showProgressPopup();
				DownloadManagerController.this.popup.updateProgress(msg.arg1 * 100 / msg.arg2, fileName);
			}
			
		}
	}
	
	private void finishAndInstall() {
		
		// Cleared first so progress messages arriving during installation do not reopen the popup.
		// installApk must run before startPendingTask overwrites downloadUrl and packetName, and
		// the row must be marked "2" before the next task is started.
		this.fileName = "";
		installApk();
		this.onDownloadFinished(downloadId);
		this.startPendingTask();
	}
	
	private void installApk() {
		
		// Rebuilds the saved file's location from external storage, the cache directory and the
		// file name CacheManager derives from the URL.
		String pathName = Environment.getExternalStorageDirectory() + File.separator + DownloadManagerController.CACHE_DIR_NAME
				+ File.separator + CacheManager.getFileName(downloadUrl);
		LogUtil.logError(pathName, "dealInstall", pathName);
		// PackageReceiver deletes the apk once this package is installed
		CacheHelper.packageMap.put(packetName, pathName);
		SystemManager.getInstance().installApk(pathName, context);
	}
	
	/**
	 * 功能描述：创建新的按进度显示信息框
	 */
	public void showProgressPopup() {
		
		// One dialog is built and reused, anchored bottom-right with 30 and 10 offsets, as a
		// TYPE_TOAST window; later calls only show it again.
		if (this.popup == null) {
			this.popup = new DownloadDialog(context, Resources2.Styles.download_dialog_style);
			Window dialogWindow = popup.getWindow(); 
		    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		    lp.x = 30;
		    lp.y = 10;
		    lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		    dialogWindow.setAttributes(lp);
		    dialogWindow.setType(WindowManager.LayoutParams.TYPE_TOAST);
		}
	    this.popup.show();
	}
	
	private void dismissPopup() {
		
		// Nulling the popup makes the next showProgressPopup build a fresh dialog and stops the
		// handler's success branch from installing again.
		if (this.popup != null) {
			this.popup.dismiss();
			this.popup = null;
			fileName = "";
		}
	}
	
}
