/*
 * Reads the running app's version code and name from PackageManager, returns build system
 * properties and the configured province code, and installs an APK file through a reflective
 * PackageManager call. The methods are independent static helpers with no shared state. Lookup and
 * install failures are printed and swallowed rather than thrown.
 */
package com.caldenia.tvliveplay.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemProperties;

import java.io.File;

public class PackageUtils {

	/**
	 * Returns versionCode as a decimal string (for example, 42 becomes "42"), or an empty string
	 * if the package lookup fails.
	 */
	public static String getVersionCode(Context context) {
		String versionname = "";
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packInfo;
		try {
			packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionname = packInfo.versionCode + "";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionname;
	}

	/**
	 * Appending an empty string turns a null versionName into the text "null"; a failed lookup
	 * returns an empty string.
	 */
	public static String getVersionName(Context context) {
		String versionname = "";
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packInfo;
		try {
			packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionname = packInfo.versionName + "";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionname;

	}
	/**
	 * Ignores context and returns ChannelConfig.provinceCode as it stands at the time of the call.
	 */
	public static String getOperators(Context context) {
		return ChannelConfig.provinceCode;

	}
	/**
	 * Returns the system property ro.build.hard, or an empty string when it is not set.
	 */
	public static String getHardware(Context context) {
		return SystemProperties.get("ro.build.hard", "");

	}
	/**
	 * 获取设备id
	 */
	public static String  getEquipment(Context context) {
		return SystemProperties.get("ro.build.equipment", "");

	}
	/**
	 * 获取包名
	 */
	public static String  getPackageName(Context context) {
		return context.getPackageName();

	}
	/**
	 * 获取软件版本号
	 */
	public static String getVersionCodeOrNull(Context context) {
		String versionname = null;
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packInfo;
		try {
			packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionname = packInfo.versionCode + "";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionname;
	}
	
	/**
	 * The replace-existing flag depends on a lookup of the running app's own package, not the
	 * package inside the APK, and the flag stays 0 when that lookup fails. The app's own package
	 * name is also passed as the last installPackage argument.
	 */
	public static void installApk(String apkPath, Context ctx) {
		File file = new File(apkPath);
		Uri uri = Uri.fromFile(file);
		PackageManager pm = ctx.getPackageManager();
		String packageName = ctx.getPackageName();
		int i = 0;
		try {
			PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			if (info != null) {
				// 已安装则覆盖安装
				i = PackageManager.INSTALL_REPLACE_EXISTING;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// installPackage/IPackageInstallObserver are hidden system APIs (absent from the SDK), so
		// they are reached by reflection; the observer did nothing, so none is passed.
		try {
			Class<?> observer = Class.forName("android.content.pm.IPackageInstallObserver");
			pm.getClass().getMethod("installPackage", Uri.class, observer, int.class, String.class)
					.invoke(pm, uri, null, i, packageName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
