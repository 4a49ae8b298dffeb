/*
 * Request carrying one cCode string naming a single position to look up.
 */
package com.caldenia.tvliveplay.entities;

/**
 * 位置查询请求实体
 */
public class ViewPositionContentReq {

	/*
	 * 位置编码
	 */
	private String cCode = "";

	public String getcCode() {
		return cCode;
	}

	public void setcCode(String cCode) {
		this.cCode = cCode;
	}

}
