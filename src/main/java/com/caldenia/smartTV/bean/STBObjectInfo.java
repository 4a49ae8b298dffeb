/*
 * Serializable wrapper carrying a list of app entries; the list is null until set, and
 * serialVersionUID is fixed at 1.
 */
package com.caldenia.smartTV.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 传输的实体类
 * 
 */	 
public class STBObjectInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private List<STBAppInfo> listAppInfos = null;

	public List<STBAppInfo> getListAppInfos() {
		return listAppInfos;
	}

	public void setListAppInfos(List<STBAppInfo> listAppInfos) {
		this.listAppInfos = listAppInfos;
	}
}
