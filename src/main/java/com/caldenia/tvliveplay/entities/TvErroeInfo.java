package com.caldenia.tvliveplay.entities;

/**
 * 错误提示信息
 */
public class TvErroeInfo {
	/**
	 * Code 0 and empty text until a setter fills them in.
	 */
	private int errorCode = 0;
	private String errorContent = "";

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorContent() {
		return errorContent;
	}

	public void setErrorContent(String errorContent) {
		this.errorContent = errorContent;
	}
}
