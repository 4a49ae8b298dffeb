package com.caldenia.smartTV.util;

public interface CacheCallback {

	/**
	 * Called once the cache of a package has been cleared.
	 */
	void clearCacheFinished();

	/**
	 * Called once per size query.
	 * @param info code, data, cache and total size of the package, in MB
	 * @param pkgName the package that was queried
	 */
	void queryCacheFinished(double[] info, String pkgName);
}
