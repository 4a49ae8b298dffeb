package com.caldenia.tvliveplay.entities;

/**
 * 专题分类
 */
public class SubjectCateRes {
	private String tname = "";
	private String typeId = "";

	public String getTname() {
		return tname;
	}

	public void setTname(String tname) {
		this.tname = tname;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
}
