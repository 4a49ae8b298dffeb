/*
 * Wraps Android's PackageManager, ActivityManager, StatFs and /proc/meminfo behind one shared
 * instance for listing, launching, installing and removing apps, reading their icons, labels and
 * versions, and measuring memory and storage. Every method takes its Context as an argument, and
 * the only shared state is the cached instance. The package listings each make a fresh
 * getInstalledPackages(0) call and filter it by the system flag and by the caller's own package
 * name. killProcessesAndGetFreedMemory samples getAvailableMemory before and after killing,
 * getSystemStorageSizes passes its byte counts through formatSize, and forceStopUserApps walks the
 * result of getUserPackages.
 */
package com.caldenia.smartTV.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取已安装应用
 * 
 */

public class SystemManager {
	private static SystemManager instance;
	/**
	 * Map keys shared by getStorageSizes, which stores Long byte counts, and
	 * getSystemStorageSizes, which stores strings already run through formatSize.
	 */
	public final static String totalSizeKey = "total_size";
	public final static String availableSizeKey = "available_size";

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static SystemManager getInstance() {
		if (instance == null) {
			instance = new SystemManager();
		}
		return instance;
	}

	/**
	 * 获取手机里所有的应用
	 * 
	 * @param ctx
	 * @return
	 */
	public List<PackageInfo> getInstalledPackages2(Context ctx) {
		List<PackageInfo> ret = new ArrayList<PackageInfo>();
		// 获得系统中已安装的appication
		ret = ctx.getPackageManager().getInstalledPackages(0);
		return ret;
	}

	public List<PackageInfo> getOtherPackages(final Context ctx) {
		List<PackageInfo> ret = new ArrayList<PackageInfo>();
		List<String> list = new ArrayList<String>();

		// 获得系统中已安装的appication
		PackageManager pm = ctx.getPackageManager();

		List<PackageInfo> packinfos = pm.getInstalledPackages(0);

		for (int i = 0; i < packinfos.size(); i++) {

			// 获取到除本应用外的已安装app
			PackageInfo pak = packinfos.get(i);

			// Keeps every package whose name differs from the calling app's own package, so system
			// packages stay in the list.
			boolean b = !pak.applicationInfo.packageName.equals(ctx
					.getApplicationInfo().packageName);
			if (b) {
				ret.add(pak);
			}
		}
		return ret;
	}

	public List<PackageInfo> getUserPackages(final Context ctx) {
		List<PackageInfo> ret = new ArrayList<PackageInfo>();
		List<String> list = new ArrayList<String>();
		PackageManager pm = ctx.getPackageManager();
		List<PackageInfo> packinfos = pm.getInstalledPackages(0);
		for (int i = 0; i < packinfos.size(); i++) {

			// 获取到已安装的非系统的app
			PackageInfo pak = packinfos.get(i);

			// Drops packages that have FLAG_SYSTEM set and also drops the caller's own package.
			// The non-short-circuit & still evaluates both tests, which gives the same result as
			// &&.
			boolean b = !((pak.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
					& !(pak.applicationInfo.packageName.equals(ctx
							.getApplicationInfo().packageName));
			if (b) {
				ret.add(pak);
			}
		}
		return ret;
	}

	public List<PackageInfo> getSystemPackages(final Context ctx) {
		List<PackageInfo> ret = new ArrayList<PackageInfo>();
		List<String> list = new ArrayList<String>();
		PackageManager pm = ctx.getPackageManager();
		List<PackageInfo> packinfos = pm.getInstalledPackages(0);
		for (int i = 0; i < packinfos.size(); i++) {

			// 获取到已安装的系统app
			PackageInfo pak = packinfos.get(i);

			// Keeps only packages with FLAG_SYSTEM set. The caller's own package is not excluded
			// here.
			boolean b = (pak.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
			if (b) {
				ret.add(pak);
			}
		}
		return ret;
	}

	/**
	 * 启动应用
	 * 
	 * @param pi
	 * @param ctx
	 */
	public void launchPackage(PackageInfo pi, Context ctx) {
		PackageManager pm = ctx.getPackageManager();
		java.lang.String packi = pi.packageName;
		// A package with no launcher activity yields null, and the call then does nothing.
		Intent si = pm.getLaunchIntentForPackage(packi);
		if (si != null) {
			ctx.startActivity(si);
		}
	}

	public void launchApp(String packageName, Context ctx) {
		PackageManager pm = ctx.getPackageManager();
		Intent si = pm.getLaunchIntentForPackage(packageName);
		if (si != null) {
			ctx.startActivity(si);
		}
	}

	public void launchAppInNewTask(String packageName, Context ctx) {
		PackageManager pm = ctx.getPackageManager();
		Intent si = pm.getLaunchIntentForPackage(packageName);
		if (si != null) {
			// setFlags replaces any flags already on the launch intent with NEW_TASK alone.
			// NEW_TASK lets a non-Activity context start the activity.
			si.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.startActivity(si);
		}
	}

	public void startIntentInNewTask(Context ctx, Intent si) {
		if (si != null) {
			// This overwrites every flag the caller set on the intent.
			si.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.startActivity(si);
		}
	}

	public void startIntent(Context ctx, Intent si) {
		if (si != null) {
			ctx.startActivity(si);
		}
	}

	public boolean hasLaunchIntent(String packageName, Context ctx) {
		PackageManager pm = ctx.getPackageManager();
		Intent si = pm.getLaunchIntentForPackage(packageName);
		return si != null;
	}

	/**
	 * 安装应用
	 * 
	 * @param apk
	 */
	public void installApk(String apk, Context ctx) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		// Builds a file URI from the raw path and tags it with the APK MIME type, so the system
		// package installer handles the VIEW intent.
		i.setDataAndType(Uri.fromFile(new File(apk)),
				"application/vnd.android.package-archive");
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(i);
	}

	public void uninstallPackage(String pkg, Context ctx) {
		// The "package:" scheme names the app that the system uninstall screen should offer to
		// remove.
		Uri uriPkg = Uri.parse("package:" + pkg);
		Intent it = new Intent(Intent.ACTION_DELETE, uriPkg);
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(it);
	}

	public String getVersionName(Context ctx, String packageName) {
		PackageManager pm = ctx.getPackageManager();
		String ret = "";
		try {
			PackageInfo pi = pm.getPackageInfo(packageName, 0);
			// Returns "" when the package is not installed. versionName itself may be null for a
			// package that declares none.
			ret = pi.versionName;

		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 删除文件
	 * 
	 * @param filePath
	 */
	public void deleteFile(String filePath) {
		LogUtil.logError("SystemInstall", "delFile", "path = " + filePath);

		if (filePath != null) {
			File file = new File(filePath);
			// Acts only on an existing regular file. A null path, a missing file or a directory is
			// ignored, and the boolean returned by delete is discarded.
			if (file != null && file.exists() && !file.isDirectory()) {
				file.delete();

			}
		}
	}

	// 远程下载的应用安装完成后删除其安装包
	public void onPackageAdded(String apkPath) {
		// Takes the stored path of a downloaded APK and removes that file through deleteFile.
		deleteFile(apkPath);
	}

	/**
	 * 获取应用图标
	 * 
	 * @param packageName
	 * @return
	 */
	public Drawable getApplicationIcon2(Context ctx, String packageName) {
		Drawable ret = null;
		try {
			// 获取相应包名的程序的图标，此包名对应的程序必须已安装
			ret = ctx.getPackageManager().getApplicationIcon(packageName);

		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return ret;

	}

	/**
	 * 获得系统可用内存
	 * 
	 * @param context
	 * @return
	 */
	public long getAvailableMemory(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		// availMem is in bytes, and dividing by 1 leaves the value unchanged.
		return mi.availMem / 1;
	}

	public long getTotalMemory(Context context) {
		long initial_memory = 0;
		try {
			File file = new File("/proc/meminfo");
			FileReader fr = new FileReader(file);
			BufferedReader br = new BufferedReader(fr, 8192);
			// Only the first line of /proc/meminfo is read. That line is normally the MemTotal
			// entry.
			String line = br.readLine();
			String[] arrayOfString = line.split("\\s+");
			for (String num : arrayOfString) {
				Log.i(line, num + "\t");
			}

			// 获得系统总内存，meminfo 中单位是KB，换算为字节
			long bootMem = Integer.valueOf(arrayOfString[1]).intValue() * 1024L;
			initial_memory = bootMem;
			br.close();
		} catch (Exception e) {
		}
		return initial_memory / 1;
	}

	public void killBackgroundApps(Context ctx) {
		ActivityManager mActivityManager = (ActivityManager) ctx
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> appProcessList = mActivityManager
				.getRunningAppProcesses();
		if (appProcessList != null) {
			for (int i = 0; i < appProcessList.size(); i++) {
				ActivityManager.RunningAppProcessInfo appProcess = appProcessList
						.get(i);
				System.out.println("pid          " + appProcess.pid);
				System.out.println("processName  " + appProcess.processName);
				System.out.println("importance   " + appProcess.importance);
				String[] pkgNameList = appProcess.pkgList;
				// Importance values above 300 (IMPORTANCE_SERVICE) are less important than service
				// processes, such as cached or empty ones. Every package hosted in such a process
				// is passed to killBackgroundProcesses.
				if (appProcess.importance > 300) {
					for (int j = 0; j < pkgNameList.length; j++) {
						String pkgName = pkgNameList[j];
						mActivityManager.killBackgroundProcesses(pkgName);
					}
				}

			}
		}
	}

	/**
	 * 转换文件大小
	 * 
	 * @param fileSize
	 * @return
	 */

	public String formatSize(long fileSize) {
		String fileSizeString = "";
		DecimalFormat df = new DecimalFormat("#.00");
		// Zero needs its own case because the "#.00" pattern would format it as ".00B".
		if (fileSize == 0) {
			fileSizeString = "0B";
		} else if (fileSize < 1024) {
			// Each branch divides by the largest unit that fits and keeps two decimals. For
			// example, 1536 becomes 1.50KB and 5242880 becomes 5.00MB.
			fileSizeString = df.format((double) fileSize) + "B";
		} else if (fileSize < 1048576) {
			fileSizeString = df.format((double) fileSize / 1024) + "KB";
		} else if (fileSize < 1073741824) {
			fileSizeString = df.format((double) fileSize / 1048576) + "MB";
		} else {
			// Everything from 1 GiB upward is shown in GB, so 1099511627776 becomes 1024.00GB.
			fileSizeString = df.format((double) fileSize / 1073741824) + "GB";
		}
		return fileSizeString;
	}

	public Map<String, Long> getStorageSizes() {
		Map<String, Long> ret = new HashMap<String, Long>();
		// When external storage is not mounted, the returned map is empty and has neither key.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			StatFs sf = new StatFs(sdcardDir.getPath());
			long blockSize = sf.getBlockSize();
			long blockCount = sf.getBlockCount();

			long availCount = sf.getAvailableBlocks();
			Log.d("", "block大小:" + blockSize + ",block数目:" + blockCount + ",总大小:"
					+ blockSize * blockCount / 1024 + "KB");
			Log.d("", "可用的block数目：:" + availCount + ",剩余空间:" + availCount
					* blockSize / 1024 + "KB");
			// The byte totals are block count times block size. For example, 1000 blocks of 4096
			// bytes give 4096000.
			ret.put(totalSizeKey, blockCount * blockSize);// byte
			ret.put(availableSizeKey, availCount * blockSize);// byte
		}
		return ret;
	}

	public Map<String, String> getSystemStorageSizes() {
		Map<String, String> ret = new HashMap<String, String>();
		// Measures the root (system) partition, which has no mount-state check, and returns sizes
		// as display strings rather than numbers.
		File sdcardDir = Environment.getRootDirectory();
		StatFs sf = new StatFs(sdcardDir.getPath());
		long blockSize = sf.getBlockSize();
		long blockCount = sf.getBlockCount();

		long availCount = sf.getAvailableBlocks();
		Log.d("", "block大小:" + blockSize + ",block数目:" + blockCount + ",总大小:"
				+ blockSize * blockCount / 1024 + "KB");
		Log.d("", "可用的block数目：:" + availCount + ",剩余空间:" + availCount
				* blockSize / 1024 + "KB");
		ret.put(totalSizeKey, formatSize(blockCount * blockSize));// byte
		ret.put(availableSizeKey, formatSize(availCount * blockSize));// byte
		return ret;
	}

	public void forceStopUserApps(Context ctx) {
		CacheManager cm = new CacheManager(ctx);
		List<PackageInfo> l = new ArrayList<PackageInfo>();
		l = getUserPackages(ctx);
		for (PackageInfo pi : l) {

			// Hands each non-system package other than the caller's own to
			// CacheManager.clearAppCache. No packages are stopped directly here.
			cm.clearAppCache(pi.packageName);
		}
	}

	public boolean isOwnAppOnTop(Context ctx) {
		String packageName = CacheHelper.currentPackage;

		ActivityManager am = (ActivityManager) ctx
				.getSystemService(Context.ACTIVITY_SERVICE);
		// getRunningTasks(1) returns at most the top task. The result is true only if that task's
		// top activity belongs to the package stored in CacheHelper.currentPackage.
		List<RunningTaskInfo> rti = am.getRunningTasks(1);

		for (RunningTaskInfo task : rti) {
			ComponentName cn = task.topActivity;

			if (cn.getPackageName().equals(packageName)) {
				return true;
			}
		}

		return false;
	}

	public boolean isPackageArchiveValid(Context ctx, String packageArchive) {
		PackageManager pm = ctx.getPackageManager();
		// A path that cannot be parsed as a package archive makes getPackageArchiveInfo return
		// null, which this method reports as invalid.
		PackageInfo pi = pm.getPackageArchiveInfo(packageArchive,
				PackageManager.GET_ACTIVITIES);
		return pi != null;
	}

	/**
	 * 杀死后台应用
	 * 
	 * @param context
	 * @return 释放的内存（MB）
	 */
	public long killProcessesAndGetFreedMemory(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = am
				.getRunningAppProcesses();
		List<RunningServiceInfo> l = am.getRunningServices(100);
		// The available-memory reading taken here is compared with a second reading after the
		// kills to estimate how much memory was freed.
		long before = getAvailableMemory(context);
		long freed = 0;
		int count = 0;
		if (appProcesses != null) {
			for (int i = 0; i < appProcesses.size(); i++) {
				ActivityManager.RunningAppProcessInfo appProcess = appProcesses
						.get(i);
				// The process whose name equals this literal is never killed. All other processes
				// use the same importance threshold as killBackgroundApps.
				if (!appProcess.processName.equals("com.caldenia.tvapplaunch")) {
					System.out.println("pid          " + appProcess.pid);
					System.out
							.println("processName  " + appProcess.processName);
					System.out.println("importance   " + appProcess.importance);

					String[] pkgNameList = appProcess.pkgList;
					if (appProcess.importance > 300) {
						for (int j = 0; j < pkgNameList.length; j++) {
							String pkgName = pkgNameList[j];
							am.killBackgroundProcesses(pkgName);
							count++;
						}
					}
				}
			}
		}
		long after = getAvailableMemory(context);

		// The result is in whole megabytes and truncates toward zero. For example, going from 500
		// MiB to 620 MiB available returns 120. If available memory drops in between, the result
		// is negative.
		freed = (after - before) / 1024 / 1024;
		return freed;
	}

	public Drawable getPackageIcon(Context context, String iconPackage) {
		PackageManager pm = context.getPackageManager();
		Drawable iconDrawable = null;
		try {
			// loadIcon falls back to a default icon for an app that has none. An uninstalled
			// package leaves the result null.
			iconDrawable = pm.getApplicationInfo(iconPackage, 0).loadIcon(pm);

		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return iconDrawable;
	}

	public String getAppLabel(Context ctx, String pkg) {
		String name = "";
		PackageManager pm = ctx.getPackageManager();
		try {

			// Returns "" when the package cannot be found.
			name = pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0))
					.toString();
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return name;
	}

}
