/*
 * Icon request carrying one codes string, read and written through getCode and setCode.
 */
package com.caldenia.tvliveplay.entities;

/**
 * 图标查询请求实体
 */
public class IconReq {
	/*
	 * 运营商编码,程序编码，用-分割	
	 * 如：“V_10001-P_10002”
	 */
	private String codes = "";

	public String getCode() {
		return codes;
	}

	public void setCode(String codes) {
		this.codes = codes;
	}
}
