package com.caldenia.tvliveplay.entities;

/**
 * 取消收藏频道请求实体
 */
public class CancelChannelReq {
	private String type = "";
	private String channelids = "";
	private String operators = "";

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getChannelids() {
		return channelids;
	}

	public void setChannelids(String channelids) {
		this.channelids = channelids;
	}

	public String getOperators() {
		return operators;
	}

	public void setOperators(String operators) {
		this.operators = operators;
	}
}
