package com.caldenia.tvliveplay.entities;

/**
 * 赛事内容；metalStatus：0 无，1 金牌，2 银牌，3 铜牌，4 已预约
 */
public class ObjOlympicContent {
	private String name = "";
	private String replayUrl = "";
	private String startTime = "";
	private String programStatus = "";
	private String metalStatus = "";
	private String countryName = "";
	private String gameName = "";
	private String localCid = "";
	private String channelName = "";
	private boolean selected = false;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getReplayUrl() {
		return replayUrl;
	}

	public void setReplayUrl(String replayUrl) {
		this.replayUrl = replayUrl;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getProgramStatus() {
		return programStatus;
	}

	public void setProgramStatus(String programStatus) {
		this.programStatus = programStatus;
	}

	public String getMetalStatus() {
		return metalStatus;
	}

	public void setMetalStatus(String metalStatus) {
		this.metalStatus = metalStatus;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getLocalCid() {
		return localCid;
	}

	public void setLocalCid(String localCid) {
		this.localCid = localCid;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
