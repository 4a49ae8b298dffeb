/*
 * Holds one download's name, URL, icon URL, ID, package name, state and size, all as strings that
 * stay null until set.
 */
package com.caldenia.smartTV.bean;

public class STBDownload {
	private String name = null;
	private String downloadurl = null;
	private String urlIcon = null;
	private String downloadId = null;
	private String packetName = null;
	/**
	 * State is kept as free text; nothing in this class limits its values.
	 */
	private String downloadstate = null;
	/**
	 * Size is stored as text, not as a number.
	 */
	private String size = null;

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDownloadurl() {
		return downloadurl;
	}

	public void setDownloadurl(String downloadurl) {
		this.downloadurl = downloadurl;
	}

	public String getUrlIcon() {
		return urlIcon;
	}

	public void setUrlIcon(String urlIcon) {
		this.urlIcon = urlIcon;
	}

	public String getDownloadId() {
		return downloadId;
	}

	public void setDownloadId(String downloadId) {
		this.downloadId = downloadId;
	}

	public String getPacketName() {
		return packetName;
	}

	public void setPacketName(String packetName) {
		this.packetName = packetName;
	}

	public String getDownloadstate() {
		return downloadstate;
	}

	public void setDownloadstate(String downloadstate) {
		this.downloadstate = downloadstate;
	}

	@Override
	public String toString() {
		// Prints only the ID, package name, URL and state, each followed by a comma, so name, icon
		// URL and size never appear; unset fields print as null.
		StringBuffer sb = new StringBuffer();
		sb.append("STBDonwload->downloadid:" + getDownloadId() + ",");
		sb.append("packetName:" + getPacketName() + ",");
		sb.append("downloadurl:" + downloadurl + ",");
		sb.append("state:" + downloadstate + ",");
		return sb.toString();
	}

}
