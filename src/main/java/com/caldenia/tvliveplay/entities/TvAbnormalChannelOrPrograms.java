/*
 * Groups three lists of strings: channels, programs and channel times. Each starts as an empty
 * ArrayList, and the getters return the stored list itself, so callers can add to it in place.
 */
package com.caldenia.tvliveplay.entities;

import java.util.ArrayList;
import java.util.List;

public class TvAbnormalChannelOrPrograms {
	private List<String> channeList=new ArrayList<String>();
	private List<String> programList=new ArrayList<String>();
        private List<String> channeltimes=new ArrayList<String>();
	public List<String> getChanneltimes() {
		return channeltimes;
	}

	/**
	 * The setters keep the passed list by reference, so later changes by the caller show here;
	 * passing null makes the matching getter return null.
	 */
	public void setChanneltimes(List<String> channeltimes) {
		this.channeltimes = channeltimes;
	}

	public List<String> getChanneList() {
		return channeList;
	}

	public void setChanneList(List<String> channeList) {
		this.channeList = channeList;
	}

	public List<String> getProgramList() {
		return programList;
	}

	public void setProgramList(List<String> programList) {
		this.programList = programList;
	}
	
	
}
