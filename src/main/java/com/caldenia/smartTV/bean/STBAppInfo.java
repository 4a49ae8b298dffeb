package com.caldenia.smartTV.bean;

import java.io.Serializable;

/**
 * One installed app as sent to the client inside STBObjectInfo.
 */
public class STBAppInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String appName = null;
	private String appPackageName = null;
	private String appVersion = null;
	/** size text such as "12.5MB" */
	private String appSize = null;
	/** PNG bytes of the app icon */
	private byte[] bitmapBytes = null;

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppPackageName() {
		return appPackageName;
	}

	public void setAppPackageName(String appPackageName) {
		this.appPackageName = appPackageName;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setAppSize(String appSize) {
		this.appSize = appSize;
	}

	public void setBitmapBytes(byte[] bitmapBytes) {
		this.bitmapBytes = bitmapBytes;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("STBAppInfo->appName:" + appName + ",");
		sb.append("appPackageName:" + appPackageName + ",");
		sb.append("appVersion:" + appVersion + ",");
		sb.append("appSize:" + appSize + ",");
		sb.append("iconBytes:" + (bitmapBytes == null ? 0 : bitmapBytes.length));
		return sb.toString();
	}
}
