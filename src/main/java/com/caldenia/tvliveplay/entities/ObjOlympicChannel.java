package com.caldenia.tvliveplay.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事频道：按日期分组的内容列表
 */
public class ObjOlympicChannel {
	private String code = "";
	private String channelName = "";
	private List<List<ObjOlympicContent>> mContentList = new ArrayList<List<ObjOlympicContent>>();
	private List<String> mDateList = new ArrayList<String>();

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public List<List<ObjOlympicContent>> getmContentList() {
		return mContentList;
	}

	public void setmContentList(List<List<ObjOlympicContent>> mContentList) {
		this.mContentList = mContentList;
	}

	public List<String> getmDateList() {
		return mDateList;
	}

	public void setmDateList(List<String> mDateList) {
		this.mDateList = mDateList;
	}
}
