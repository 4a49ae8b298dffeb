/*
 * Request holder for a related program or channel query, carrying an operator code and a tmid
 * value, both starting as empty strings.
 */
package com.caldenia.tvliveplay.entities;

/**
 * <和我相关节目或者频道>
 */
public class LTvProgramReq {
	/*
	 * 运营商编码
	 */
	private String operators = "";

	/*
	 * 频道编码,to_media_id为空时返回当前收藏的频道
	 */
	private String tmid = "";

	public String getTmid() {
		return tmid;
	}

	public void setTmid(String tmid) {
		this.tmid = tmid;
	}

	public String getOperators() {
		return operators;
	}

	public void setOperators(String operators) {
		this.operators = operators;
	}
}
