package com.caldenia.tvliveplay.entities;

/**
 * 回看节目请求实体
 */
public class TvLookbackProgramReq {
	/**
	 * All three start empty; nothing here checks that any was set.
	 */
	private String cid = "";
	private String pname = "";
	private String operators = "";

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public String getOperators() {
		return operators;
	}

	public void setOperators(String operators) {
		this.operators = operators;
	}
}
