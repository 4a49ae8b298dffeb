/*
 * Starts a new thread for each loadIcon call. Callbacks run on that worker thread, and
 * IconDownloadTask reads the package-visible callback and context.
 */
package com.caldenia.tvliveplay.theme;

import android.content.Context;

import com.caldenia.tvliveplay.entities.BrIcon;

public class IconLoader {

	IconLoadCallback callback = null;

	Context context = null;

	private String cacheDir = "";

	public IconLoader(Context context, IconLoadCallback callback) {
		super();
		this.callback = callback;
		this.context = context;
		this.cacheDir = context.getCacheDir().getAbsolutePath() + "/icon";
	}

	public void loadIcon(BrIcon icon) {
		new Thread(new IconDownloadTask(this,icon)).start();
	}

	public interface IconLoadCallback {
		void onIconLoaded(BrIcon icon);

		void onLoadFailed();
	}
}
