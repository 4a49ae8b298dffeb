package com.caldenia.smartTV.dialog;

/**
 * 下载列表的几种状态
 */
public class DownloadCodes {
	
	/**
	 * State codes are consecutive, starting from 4096.
	 */
	public static final int STATE_PENDING = 4096;
	public static final int STATE_DOWNLOADING = 4097;
	public static final int STATE_FINISHED = 4098;
	
	public static final String ERROR_TEXT = "下载APK的大小不正确";
	public static final String SUCCESS_TEXT = "下载成功";
	
}
