package com.caldenia.tvliveplay.entities;

/**
 * 位置内容返回实体
 */
public class ViewPositionContentRes {
	/**
	 * All four values start as empty strings and stay text; none is parsed here.
	 */
	private String cCode = "";
	private String cText = "";
	private String cUrl = "";
	private String cValue = "";

	public String getcCode() {
		return cCode;
	}

	public void setcCode(String cCode) {
		this.cCode = cCode;
	}

	public String getcText() {
		return cText;
	}

	public void setcText(String cText) {
		this.cText = cText;
	}

	public String getcUrl() {
		return cUrl;
	}

	public void setcUrl(String cUrl) {
		this.cUrl = cUrl;
	}

	public String getcValue() {
		return cValue;
	}

	public void setcValue(String cValue) {
		this.cValue = cValue;
	}
}
