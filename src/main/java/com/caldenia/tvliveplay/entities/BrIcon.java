package com.caldenia.tvliveplay.entities;

/**
 * 主题图标；图标表的行，id 为数据库自增主键
 */
public class BrIcon {
	private int id = 0;
	private String code = "";
	private String desc = "";
	private String downloadUrl = "";
	private String localUrl = "";
	private String version = "";
	private int defaultID = 0;
	private String themeCode = "";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public void setLocalUrl(String localUrl) {
		this.localUrl = localUrl;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public int getDefaultID() {
		return defaultID;
	}

	public void setDefaultID(int defaultID) {
		this.defaultID = defaultID;
	}

	public String getThemeCode() {
		return themeCode;
	}

	public void setThemeCode(String themeCode) {
		this.themeCode = themeCode;
	}

	@Override
	public String toString() {
		return "BrIcon [id=" + id
				+ ", code=" + code
				+ ", desc=" + desc
				+ ", downloadUrl=" + downloadUrl
				+ ", localUrl=" + localUrl
				+ ", version=" + version
				+ ", defaultID=" + defaultID
				+ ", themeCode=" + themeCode + "]";
	}
}
