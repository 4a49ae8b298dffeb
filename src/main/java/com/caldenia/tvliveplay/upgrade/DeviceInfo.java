/*
 * Static readers of device and package data: archive validity, this app's version, build
 * properties and an account name. Build properties are read through SystemProperties with an empty
 * default and then trimmed, so a missing key yields an empty string. The account comes from one of
 * two sources chosen by ChannelConfig.deviceModel, or from a text file on external storage.
 */
package com.caldenia.tvliveplay.upgrade;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemProperties;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import com.caldenia.tvliveplay.base.ChannelConfig;

public class DeviceInfo {
	/**
	 * An apk counts as valid when PackageManager can parse it, so a truncated download returns
	 * false; UpgradeDialog.installApk combines this with a package-name check.
	 */
	public static boolean isArchiveValid(Context context, String apkPath) {
		PackageInfo packInfo = context.getPackageManager()
				.getPackageArchiveInfo(apkPath,
						PackageManager.GET_ACTIVITIES);
		return packInfo != null;
	}

	/**
	 * Unlike the getters in ApkInstaller, returns null rather than an empty string when the lookup
	 * fails.
	 */
	public static String getVersionCode(Context context) {
		PackageManager manager = context.getPackageManager();
		PackageInfo info;
		try {
			info = manager.getPackageInfo(context.getPackageName(), 0);
			return info.versionCode + "";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getVersionName(Context context) {
		PackageManager manager = context.getPackageManager();
		PackageInfo info;
		try {
			info = manager.getPackageInfo(context.getPackageName(), 0);
			return info.versionName + "";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getOperator() {
		return SystemProperties.get("ro.build.operator", "").trim();
	}

	public static String getHardware() {
		return SystemProperties.get("ro.build.hard", "").trim();
	}

	public static String getEquipment() {
		return SystemProperties.get("ro.build.equipment", "").trim();
	}

	public static String getAndroidVersion() {
		return SystemProperties.get("ro.build.android", "").trim();
	}

	/**
	 * ro.build.licence
	 * 
	 * @return
	 */
	public static String getLicence() {
		String licence = SystemProperties.get("ro.build.licence", "").trim();
		return licence;
	}

	public static String getCdn() {
		return SystemProperties.get("ro.build.cdn", "").trim();
	}

	/**
	 * Picks the source by exact, case-sensitive match on ChannelConfig.deviceModel: one model
	 * reads a system service named "data", six others query a provider for the row whose name is
	 * "username", and any other model returns an empty string.
	 */
	public static String getAccount(Context context) {

		String account = "";
		if (ChannelConfig.deviceModel.equals("ZTE")) {
			account = ((android.a.a_2) context
					.getSystemService("data"))
					.a("Account");
		} else if (ChannelConfig.deviceModel.equals("Fiberhome")
				|| ChannelConfig.deviceModel.equals("HUAWEI")
				|| ChannelConfig.deviceModel.equals("Hisense")
				|| ChannelConfig.deviceModel.equals("HT660")
				|| ChannelConfig.deviceModel.equals("Skyworth")
				|| ChannelConfig.deviceModel.equals("JIESAI")) {

			Uri uri = Uri.parse("content://stbconfig/authentication");
			Cursor cursor = context.getContentResolver().query(uri, null, null,
					null, null);
			if (cursor == null) {
				return account;
			}
			// Stops at the first row whose name column is "username"; if no such row exists, the
			// account stays empty.
			while (cursor.moveToNext()) {
				String name = cursor.getString(cursor.getColumnIndex("name"));
				if (name.equals("username")) {
					account = cursor.getString(cursor.getColumnIndex("value"));
					break;
				}
			}
			cursor.close();
		}
		return account.trim();
	}

	/**
	 * 读取账号文件的全部内容
	 * 
	 * @param context
	 * @return
	 */
	public static String readAccountFile(Context context) {
		String sdPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/HNDXLauncher/";
		String filePath = sdPath + "HNDXIptvAccount.txt";
		String username = "";
		File file = new File(filePath);
		boolean flag = file.exists();
		try {
			if (flag) {
				InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file),"UTF-8");
				BufferedReader br = new BufferedReader(inputStreamReader);
				String str = "";
				String readLine = null;
				// Lines are joined with no separator, so a file holding "ab" and "cd" on two lines
				// yields "abcd"; a missing file or any read error gives an empty string.
				while ((readLine = br.readLine()) != null) {
					str += readLine;
				}
				
				username = str;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return username;
	}
}
