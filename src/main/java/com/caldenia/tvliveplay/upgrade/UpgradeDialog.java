/*
 * Shows download progress for an upgrade and drives the install. Callers set the URL, apk path and
 * version name, call show(), then call startDownload(). The ApkDownloader built in setupViews
 * posts to this dialog's UpgradeHandler, which updates totalSize, downloaded and the percent text.
 * On MSG_COMPLETE, a DelayedInstall waits two seconds and calls installApk, which checks the
 * archive before handing it to ApkInstaller.
 */
package com.caldenia.tvliveplay.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenia.tvliveplay.Resources2;
import com.velraNix.log.Logger;

public class UpgradeDialog extends Dialog {
	private UpdateListener updateListener;
	private RelativeLayout progressLayout = null;
	private RelativeLayout rootLayout = null;
	private Animation rotateAnimation = null;

	private ImageView icon = null;
	private TextView titleView = null;
	private TextView versionView = null;
	TextView percentView = null;

	Context context = null;
	private ApkDownloader downloader = null;

	private String url = "";
	public String apkPath = "";
	private String versionName = "";

	public interface UpdateListener{
		void onFinished();
	}
	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getApkPath() {
		return apkPath;
	}

	public void setApkPath(String apkPath) {
		this.apkPath = apkPath;
	}

	/**
	 * Called from every constructor after field initializers have run, so handler and installTask
	 * already exist when the downloader is created. The version text set here still holds the
	 * empty default until show() refreshes it.
	 */
	private void setupViews(boolean forceUpdate) {
		context = getContext();
		setContentView(Resources2.MenuIds.dialog_upgrade);
		this.downloader = new ApkDownloader(handler, context);

		rootLayout = (RelativeLayout) this.findViewById(Resources2.StyleIds.upgrade_root);

		if (forceUpdate) {
			rootLayout.setBackgroundResource(Resources2.DrawableIds.upgrade_bg_force);
		} else {
			rootLayout.setBackgroundResource(Resources2.DrawableIds.upgrade_bg);
		}

		titleView = (TextView) this.findViewById(Resources2.StyleIds.upgrade_title);
		percentView = (TextView) this.findViewById(Resources2.StyleIds.upgrade_percent);
		versionView = (TextView) this.findViewById(Resources2.StyleIds.upgrade_version);

		versionView.setText("新版本：" + getVersionName());
		progressLayout = (RelativeLayout) this.findViewById(Resources2.StyleIds.upgrade_progress);
		percentView.setText(getPercent() + "%");

		icon = (ImageView) this.findViewById(Resources2.StyleIds.upgrade_icon);

		rotateAnimation = AnimationUtils.loadAnimation(context, Resources2.LayoutIds.rotate);
		icon.bringToFront();
		icon.startAnimation(rotateAnimation);

		showDownloading();
	}

	public UpdateListener getUpdateListener() {
		return updateListener;
	}

	public void setUpdateListener(UpdateListener updateListener) {
		this.updateListener = updateListener;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return this.url;
	}

	/**
	 * Written by UpgradeHandler from message arg1 values and read by getPercent.
	 */
	int totalSize = 0;
	int downloaded = 0;
	private int spare = 0;
	/**
	 * Handler's no-argument constructor binds to the current thread's Looper, so the dialog must
	 * be built on a thread that has one, such as the main thread.
	 */
	private Handler handler = new UpgradeHandler(this);

	/**
	 * Uses float division and truncates: 512 of 2048 gives 25 and 2047 of 2048 gives 99; a total
	 * of zero or below, as from an unknown length, gives 0.
	 */
	final int getPercent() {
		int percent = 0;
		if (totalSize > 0) {
			percent = (int) ((((float) downloaded) / totalSize) * 100);
		}
		return percent;
	}

	private void showDownloading() {
		titleView.setText(context.getResources().getString(
				Resources2.string.check_update_downloading));
		progressLayout.setVisibility(View.VISIBLE);
		versionView.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the progress and version views and switches the title to the forced or normal finished
	 * text; UpgradeHandler starts the install itself right after.
	 */
	final void onDownloadComplete() {
		Logger.getInstance().info(Thread.currentThread().getStackTrace(),
				"下载完成");
		progressLayout.setVisibility(View.INVISIBLE);

		if (UpgradeChecker.isForceUpdate()) {
			titleView.setText(context.getResources().getString(
					Resources2.string.check_update_force));
		} else {
			titleView.setText(context.getResources().getString(
					Resources2.string.check_update_success));
		}

		versionView.setVisibility(View.INVISIBLE);

	}

	private void onNetworkError() {
		Logger.getInstance().info(Thread.currentThread().getStackTrace(),
				"net faild");
		if (UpgradeChecker.isForceUpdate()) {
			if (this.isShowing()) {
				this.dismiss();
			}
		} else {
			if (this.isShowing()) {
				this.dismiss();
			}
		}
	}

	/**
	 * With a forced update the dialog stays open and shows the failure text; otherwise it closes.
	 */
	private void onInstallError() {
		Logger.getInstance().info(Thread.currentThread().getStackTrace(),
				"install faild");

		if (UpgradeChecker.isForceUpdate()) {
			progressLayout.setVisibility(View.INVISIBLE);
			titleView.setText(context.getResources().getString(
					Resources2.string.check_update_install_failed));
			versionView.setVisibility(View.INVISIBLE);
		} else {
			if (this.isShowing()) {
				this.dismiss();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key keeps the user from closing the dialog during download or
		// install.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public UpgradeDialog(Context context, boolean forceUpdate) {
		super(context);
		setupViews(forceUpdate);
	}

	public UpgradeDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener onCancelListener, boolean forceUpdate) {
		super(context, cancelable, onCancelListener);
		setupViews(forceUpdate);
	}

	public UpgradeDialog(Context context, int theme, boolean forceUpdate) {
		super(context, theme);
		setupViews(forceUpdate);
	}

	final void dismissIfShowing() {
		if (isShowing()) {
			dismiss();
		}
	}

	/**
	 * Each run sleeps on its own thread before calling installApk, which keeps the wait off the UI
	 * thread.
	 */
	Runnable installTask = new DelayedInstall(this);

	/**
	 * Runs on the DelayedInstall thread; a failed check is reported through the handler as
	 * MSG_INSTALL_ERROR, so the UI reacts on the handler's thread.
	 */
	public void installApk() {
		boolean validity = DeviceInfo.isArchiveValid(context, apkPath)
				&& isArchiveOfThisPackage(apkPath);
		if (!validity) {
			Logger.getInstance().info(Thread.currentThread().getStackTrace(),
					"package is not complete");
			handler.sendEmptyMessage(ApkDownloader.MSG_INSTALL_ERROR);
		} else {
			Logger.getInstance().info(Thread.currentThread().getStackTrace(),
					"package start install");
			ApkInstaller.installPackage(apkPath, context);
		}
	}

	/**
	 * Rejects an archive that does not parse or whose package name differs from this app's, so
	 * only an update of the running app is installed.
	 */
	private boolean isArchiveOfThisPackage(String path) {
		PackageInfo archive = context.getPackageManager()
				.getPackageArchiveInfo(path, 0);
		return archive != null
				&& context.getPackageName().equals(archive.packageName);
	}

	public void startDownload() {
		Logger.getInstance().info(Thread.currentThread().getStackTrace(),
				"update download start");
		downloader.startDownload(url);
	}

	@Override
	public void show() {
		super.show();
		versionView.setText("新版本：" + getVersionName());
	}
}
