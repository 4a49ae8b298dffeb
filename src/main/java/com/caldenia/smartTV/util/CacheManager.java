package com.caldenia.smartTV.util;

import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

/**
 * Queries the size of an installed package and clears its cache through the hidden
 * PackageManager calls getPackageSizeInfo / deleteApplicationCacheFiles; the results
 * come back on the CacheCallback.
 */
public class CacheManager {

	private static final double MB = 1024 * 1024;

	private Context context;
	private CacheCallback callback;

	public CacheManager(Context context, CacheCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	public CacheManager(Context context) {
		this(context, null);
	}

	/**
	 * Starts the size query of a package; queryCacheFinished is called once for it.
	 */
	public void querySizeInfo(String pkg) {
		context.getPackageManager().getPackageSizeInfo(pkg, new SizeObserver(pkg));
	}

	/**
	 * Clears the cache of a package; clearCacheFinished is called when it is done.
	 */
	public void clearAppCache(String pkg) {
		context.getPackageManager().deleteApplicationCacheFiles(pkg, new ClearObserver());
	}

	/**
	 * Name of the file a URL points at: the text after its last '/'.
	 */
	public static String getFileName(String url) {
		return url.substring(url.lastIndexOf('/') + 1);
	}

	private static double toMB(long size) {
		return Math.round(size * 100 / MB) / 100.0;
	}

	class SizeObserver extends IPackageStatsObserver.Stub {

		private final String pkg;

		SizeObserver(String pkg) {
			this.pkg = pkg;
		}

		@Override
		public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
			double[] info = new double[4];
			// A failed query reports every size as 0, so each query still gets its answer.
			if (succeeded && stats != null) {
				info[0] = toMB(stats.codeSize);
				info[1] = toMB(stats.dataSize);
				info[2] = toMB(stats.cacheSize);
				info[3] = toMB(stats.codeSize + stats.dataSize + stats.cacheSize);
			}
			callback.queryCacheFinished(info, pkg);
		}
	}

	class ClearObserver extends IPackageDataObserver.Stub {

		@Override
		public void onRemoveCompleted(String packageName, boolean succeeded) {
			if (callback != null) {
				callback.clearCacheFinished();
			}
		}
	}
}
