/*
 * Downloads one icon on a worker thread and reports to the loader's callback: onLoadFailed on a
 * null result, otherwise onIconLoaded after storing the result as the local URL.
 */
package com.caldenia.tvliveplay.theme;

import com.ab.f.l;
import com.caldenia.tvliveplay.entities.BrIcon;

class IconDownloadTask implements Runnable{
	
	private final BrIcon icon;
	final IconLoader loader;
	IconDownloadTask(IconLoader loader,BrIcon icon) {
		this.loader = loader;
		this.icon = icon;
	}

	@Override
	public void run() {
		l.f(loader.context);
		String rs = l.a(
				icon.getDownloadUrl(), "");
		System.out.println("###下载图片的结果是： " + rs);
		if (rs == null) {
			// 加载失败
			if (loader.callback != null)
				loader.callback.onLoadFailed();
		}
		if (rs != null && loader.callback != null) {
			// 加载成功
			icon.setLocalUrl(rs);
			loader.callback.onIconLoaded(icon);
		}
	}

}
