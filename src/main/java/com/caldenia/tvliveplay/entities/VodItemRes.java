package com.caldenia.tvliveplay.entities;

/**
 * 点播推荐条目
 */
public class VodItemRes {
	/**
	 * Every field starts as an empty string. action, layoutCode and extra are free text, and
	 * nothing here checks them against a set of values.
	 */
	private String title = "";
	private String imgUrl = "";
	private String action = "";
	private String url = "";
	private String layoutCode = "";
	private String extra = "";

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getLayoutCode() {
		return layoutCode;
	}

	public void setLayoutCode(String layoutCode) {
		this.layoutCode = layoutCode;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
