/*
 * Request carrying one codes string naming the positions to look up at once.
 */
package com.caldenia.tvliveplay.entities;

/**
 * 位置查询请求实体
 */
public class ViewPositionContentListReq {

	/*
	 * 位置编码列表，可一次查询多个位置信息
	 */
	private String codes = "";

	public String getCodes() {
		return codes;
	}

	public void setCodes(String codes) {
		this.codes = codes;
	}
}
