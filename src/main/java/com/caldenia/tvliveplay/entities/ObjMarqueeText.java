/*
 * Holds one marquee item: title text, an ID value and a URL, each an empty string until set.
 */
package com.caldenia.tvliveplay.entities;

public class ObjMarqueeText {
	// 滚动图片标题
	private String cText = "";
	// 图片ID
	private String cValue = "";
	// URL
	private String cUrl = "";

	public String getcText() {
		return cText;
	}

	public void setcText(String cText) {
		this.cText = cText;
	}

	public String getcValue() {
		return cValue;
	}

	public void setcValue(String cValue) {
		this.cValue = cValue;
	}

	public String getcUrl() {
		return cUrl;
	}

	public void setcUrl(String cUrl) {
		this.cUrl = cUrl;
	}

	/**
	 * Lists all three fields; unset ones print as empty after the equals sign.
	 */
	@Override
	public String toString() {
		return "ObjMarqueeText [cText=" + cText + ", cValue=" + cValue
				+ ", cUrl=" + cUrl + "]";
	}

}
