/*
 * Request to record a channel for an operator, with an operate code choosing between the TYPE_SAVE
 * and TYPE_LASTER_SEE kinds.
 */
package com.caldenia.tvliveplay.entities;

/**
 * <保存收藏的频道>
 */
public class SaveChannelReq {
	/*
	 * 运营商编码
	 */
	private String operators = "";
	/*
	 * 操作类型,1保存，2最近浏览
	 */
	private String operate = "";
	/*
	 * 频道ID
	 */
	private String channelid = "";

	public String getOperators() {
		return operators;
	}

	public void setOperators(String operators) {
		this.operators = operators;
	}

	/**
	 * Values for operate; setOperate does not check its argument, so pass one of these constants.
	 */
	public final static String TYPE_SAVE = "1";
	public final static String TYPE_LASTER_SEE = "2";

	public String getOperate() {
		return operate;
	}

	public void setOperate(String operate) {
		this.operate = operate;
	}

	public String getChannelid() {
		return channelid;
	}

	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}

	@Override
	public String toString() {
		return "SaveChannelReq [operators=" + operators + ", operate="
				+ operate + ", channelid=" + channelid + ", operators="
				+ operators + "]";
	}

}
