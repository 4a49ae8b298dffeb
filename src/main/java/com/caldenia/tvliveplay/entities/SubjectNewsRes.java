package com.caldenia.tvliveplay.entities;

/**
 * 专题新闻
 */
public class SubjectNewsRes {
	private String newsName = "";
	private String playUrl = "";

	public String getNewsName() {
		return newsName;
	}

	public void setNewsName(String newsName) {
		this.newsName = newsName;
	}

	public String getPlayUrl() {
		return playUrl;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}
}
