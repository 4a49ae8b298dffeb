package com.caldenia.tvliveplay.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个频道一天的节目单；id 为频道的 localCid
 */
public class TvChannelProgramList {
	private String id = "";
	private String playDate = "";
	/**
	 * Starts as an empty list; setmList keeps the caller's list itself, so later changes to that
	 * list show here.
	 */
	private List<TvProgram> mList = new ArrayList<TvProgram>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPlayDate() {
		return playDate;
	}

	public void setPlayDate(String playDate) {
		this.playDate = playDate;
	}

	public List<TvProgram> getmList() {
		return mList;
	}

	public void setmList(List<TvProgram> mList) {
		this.mList = mList;
	}
}
