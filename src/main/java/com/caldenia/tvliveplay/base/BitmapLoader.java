/*
 * Keeps a single shared `e` instance, created from the first Context given to getInstance together
 * with a cache directory on external storage. display then passes either the URI or a path derived
 * from it to `e.a` with the target view.
 */
package com.caldenia.tvliveplay.base;

import android.content.Context;
import android.os.Environment;
import android.view.View;

import com.ab.f.l;
import com.ab.f.x;
import com.lidroid.xutils.a.e;

import java.io.Serializable;

public class BitmapLoader implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Created by initBitmapUtils and shared by every caller; display relies on getInstance having
     * run first.
     */
    private static e bitmapUtils;
    private static String cacheDir = Environment.getExternalStorageDirectory()
	    + "/HNDXLauncherCacheFileDir/";
    private static Context context = null;

    public static BitmapLoader getInstance(Context c) {
	initBitmapUtils(c);
	return SingletonHolder.instance;
    }

    private static class SingletonHolder {
	static final BitmapLoader instance = new BitmapLoader();
    }

    private BitmapLoader() {
    }

    /**
     * Only the first Context is kept, and later calls leave both fields untouched; the null check
     * is not synchronized.
     */
    private static e initBitmapUtils(Context c) {
	if (bitmapUtils == null) {
	    bitmapUtils = new e(c, cacheDir);
	    context = c;
	}
	return bitmapUtils;
    }

    /**
     * Does nothing when `x.b(uri)` is true. When `e.d(uri)` is non-null, the path is cacheDir +
     * lowercased `l.g(uri)` + ".0".
     */
    public <T extends View> void display(T v, String uri) {
	if (!x.b(uri)) {
	    String cacheName = l.g(uri).toLowerCase() + ".0";
	    if (bitmapUtils.d(uri) == null) {
		bitmapUtils.a(v, uri);
	    } else {
		bitmapUtils.a(v, cacheDir + cacheName);
	    }
	}
    }
}
