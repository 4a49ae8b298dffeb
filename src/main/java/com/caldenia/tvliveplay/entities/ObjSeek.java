/*
 * Holds the state for a seek display: a program name, a maximum time, a current time and an
 * isAlwaysShow flag.
 */
package com.caldenia.tvliveplay.entities;

public class ObjSeek {
	private String programName="";//节目名称
	/**
	 * Both times start at -1 until set, so a progress fraction curTime / maxTime must first check
	 * that maxTime is above 0.
	 */
	private long maxTime=-1;//总时间
	private long curTime=-1;//当前时间
	private boolean isAlwaysShow = false;
	
	public boolean isAlwaysShow() {
		return isAlwaysShow;
	}
	public void setAlwaysShow(boolean isAlwaysShow) {
		this.isAlwaysShow = isAlwaysShow;
	}
	public String getProgramName() {
		return programName;
	}
	public void setProgramName(String programName) {
		this.programName = programName;
	}
	public long getMaxTime() {
		return maxTime;
	}
	public void setMaxTime(long maxTime) {
		this.maxTime = maxTime;
	}
	public long getCurTime() {
		return curTime;
	}
	public void setCurTime(long curTime) {
		this.curTime = curTime;
	}
	@Override
	public String toString() {
		return "ObjSeek [programName=" + programName + ", maxTime=" + maxTime
				+ ", curTime=" + curTime + ", isAlwaysShow=" + isAlwaysShow + "]";
	}
	
}
