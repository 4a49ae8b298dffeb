package com.caldenia.tvliveplay.entities;

/**
 * 时移信息：contentId 为频道 localCid，max 为可时移的总时长（秒）
 */
public class ObjTimeShift {
	private String channelName = "";
	private String contentId = "";
	private String cid = "";
	private int max = 0;

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}
}
