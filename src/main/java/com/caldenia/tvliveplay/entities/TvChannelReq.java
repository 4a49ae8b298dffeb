package com.caldenia.tvliveplay.entities;

/**
 * 分组频道列表请求实体
 */
public class TvChannelReq {
	/**
	 * page and limit are held as text, not numbers, and start empty like the other fields.
	 */
	private String tid = "";
	private String page = "";
	private String limit = "";
	private String operators = "";

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getLimit() {
		return limit;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}

	public String getOperators() {
		return operators;
	}

	public void setOperators(String operators) {
		this.operators = operators;
	}
}
