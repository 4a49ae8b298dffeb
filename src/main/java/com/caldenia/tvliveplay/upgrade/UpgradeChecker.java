/*
 * Entry point for the upgrade flow: checkUpgrade gathers device and package data into a request
 * and sends it through SoftUpgradeApi, with this object as callback. The reply arrives in
 * a(String, String, Object), and a usable download URL opens an UpgradeDialog that starts the
 * download at once. The static apkName and forceUpdate are shared with the download thread and the
 * dialog, so changing them affects later downloads, install paths and titles.
 */
package com.caldenia.tvliveplay.upgrade;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ab.f.x;
import com.ab.f.y;
import com.caldenia.tvliveplay.Resources2;
import com.caldenia.tvliveplay.api.SoftUpgradeApi;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.base.PackageUtils;
import com.caldenia.tvliveplay.entities.LiveUpgrageRequest;
import com.caldenia.tvliveplay.entities.LiveUpgrageResponse;
import com.velraNix.log.Logger;
import com.lidroid.xutils.http.g;

/**
 * Update check entry
 */
public class UpgradeChecker implements g {
	private Context context = null;
	private UpgradeDialog dialog = null;

	public static String apkName = "dxlauncher.apk";
	public static boolean forceUpdate = false;


	public UpgradeChecker(Context context) {
		this.context = context;
	}
	
	public void checkUpgrade()
	{
		SoftUpgradeApi upgradeApi = new SoftUpgradeApi(context,this);
		LiveUpgrageRequest upgradeRequest=new LiveUpgrageRequest();
		String hard_vendor=PackageUtils.getHardware(context);
		// An empty vendor falls back to a fixed value only when ChannelConfig.accessToken contains
		// "BC20"; otherwise it is logged and sent empty.
		if(hard_vendor.equals(""))
		{
			if(ChannelConfig.accessToken.contains("BC20"))
			{
				hard_vendor="Inspur";
				Logger.getInstance().error(Thread.currentThread().getStackTrace(),"读取厂商名称为空，预置为Inspur");
			}
			else
			{
				Logger.getInstance().error(Thread.currentThread().getStackTrace(),"读取厂商名称为空");
			}
		}
		
		String operators=PackageUtils.getOperators(context);
		String equipment=PackageUtils.getEquipment(context);
		System.out.println("####====equipment"+equipment);
		// Equipment falls back in this order: the fixed value for tokens containing "BC20", then
		// Build.MODEL unless x.b(Build.MODEL) returns true, else it stays empty.
		if(equipment.equals(""))
		{
			if(ChannelConfig.accessToken.contains("BC20"))
			{
				Logger.getInstance().error(Thread.currentThread().getStackTrace(),"读取硬件型号为空，预置为IPBS7200");
				equipment="IPBS7200";
			}
			else
			{
				if(!x.b(Build.MODEL))
				{
					equipment=Build.MODEL;
				}
				else
				{
					Logger.getInstance().error(Thread.currentThread().getStackTrace(),"读取硬件型号为空"+equipment+","+Build.MODEL);
				}
			}
		}
		
		String packageName=PackageUtils.getPackageName(context);
		String versionCode=PackageUtils.getVersionCode(context);
		String versionName=PackageUtils.getVersionName(context);
		upgradeRequest.setHard(hard_vendor);
		upgradeRequest.setOperators(operators);
		upgradeRequest.setEquipment(equipment);
		upgradeRequest.setPackageName(packageName);
		upgradeRequest.setVersionCode(versionCode);
		upgradeRequest.setVersionName(versionName);
		upgradeApi.requestUpgrade(upgradeRequest);
	}

	private void handleResponse(LiveUpgrageResponse response,Context context){
    	if(response.getUrl()!=null&&response.getUrl().length()>5){
    		Logger.getInstance().info(Thread.currentThread().getStackTrace(),
					"update url is not null");
			showUpdateDialog(response);
		}
	}


	/**
	 * popup the dialog window
	 * 
	 * @param response
	 *            , the upgrade response holding the apk url and version name
	 */
	private void showUpdateDialog(LiveUpgrageResponse response) {
		Logger.getInstance().info(Thread.currentThread().getStackTrace(),
				"showUpdateDialog");
		// The dialog is built once and reused, so forceUpdate chooses its background only at first
		// creation; later calls just refresh the URL, path and version.
		if (dialog == null) {
			dialog = new UpgradeDialog(context,Resources2.style.MM_Theme_Dialog_Upgrade,UpgradeChecker.forceUpdate);
			final Window window = dialog.getWindow();
			View rootView = window.getDecorView();
			rootView.setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);
		}
		dialog.setUrl(response.getUrl());
		// Must match where DownloadThread writes, since openFileOutput with apkName lands in
		// getFilesDir().
		dialog.setApkPath(this.context.getFilesDir().getAbsolutePath() + "/"
				+ apkName);
		// Set before show(), which rewrites the version text from this value.
		dialog.setVersionName(response.getVersionName());
		dialog.show();
		dialog.startDownload();
	}


	/**
	 * Acts only while the dialog is showing: it passes the network error string to y.a and
	 * dismisses the dialog; otherwise it does nothing.
	 */
	public void onNetworkFailed() {
		
		Logger.getInstance().info(Thread.currentThread().getStackTrace(),
				"dealWithNetFailed");
		if (dialog != null && dialog.isShowing()) {
			y.a(context,
					context.getResources().getString(Resources2.string.unknow_net_error));
			dialog.dismiss();

		} else {
			return;
		}
	}

	@Override
	public void a(String action, String version, Object o) {
		// Replies for other actions are ignored; o is cast without a check, so this action must
		// deliver a LiveUpgrageResponse.
		if(action.equals(SoftUpgradeApi.action)){
			LiveUpgrageResponse upgradeResponse = (LiveUpgrageResponse)o;
			handleResponse(upgradeResponse,context);
		}

	}

	@Override
	public void a(String action, String eMsg) {
		System.out.println("###升级请求updateNetFaild"+eMsg);
	}

	@Override
	public void b(String action, String eMsg) {
		System.out.println("###升级请求updateDataError"+eMsg);
	}

	public static boolean isForceUpdate() {
		return forceUpdate;
	}

	public static void setForceUpdate(boolean forceUpdate) {
		UpgradeChecker.forceUpdate = forceUpdate;
	}
}
