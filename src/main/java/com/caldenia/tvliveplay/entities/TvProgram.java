package com.caldenia.tvliveplay.entities;

/**
 * 节目实体；也是预约节目表的行（id 为节目ID，即表主键）
 * playDtime 格式 yyyy-MM-dd HH:mm，timeOut 为时长（分钟）
 */
public class TvProgram {
	/**
	 * Also the reservation table's primary key, so two programs with the same id map to one row.
	 */
	private String id = "";
	private String channelId = "";
	private String channelName = "";
	private String cid = "";
	private String localCid = "";
	/**
	 * Start as text, yyyy-MM-dd HH:mm; adding timeOut minutes gives the end, e.g. 20:00 with
	 * timeOut 45 ends at 20:45.
	 */
	private String playDtime = "";
	private String playId = "";
	private String programName = "";
	/**
	 * Minutes held as text; it must be parsed to a number before any time arithmetic.
	 */
	private String timeOut = "";
	private String trackerServer = "";
	private String logoImgUrl = "";
	private String hlogoImgUrl = "";
	private String wlogoImgUrl = "";
	private String groupLiveServer = "";
	private String groupLiveServer2 = "";
	private String groupMoveServer = "";
	private String groupBackServer = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getLocalCid() {
		return localCid;
	}

	public void setLocalCid(String localCid) {
		this.localCid = localCid;
	}

	public String getPlayDtime() {
		return playDtime;
	}

	public void setPlayDtime(String playDtime) {
		this.playDtime = playDtime;
	}

	public String getPlayId() {
		return playId;
	}

	public void setPlayId(String playId) {
		this.playId = playId;
	}

	public String getProgramName() {
		return programName;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}

	public String getTimeOut() {
		return timeOut;
	}

	public void setTimeOut(String timeOut) {
		this.timeOut = timeOut;
	}

	public String getTrackerServer() {
		return trackerServer;
	}

	public void setTrackerServer(String trackerServer) {
		this.trackerServer = trackerServer;
	}

	public String getLogoImgUrl() {
		return logoImgUrl;
	}

	public void setLogoImgUrl(String logoImgUrl) {
		this.logoImgUrl = logoImgUrl;
	}

	public String getHlogoImgUrl() {
		return hlogoImgUrl;
	}

	public void setHlogoImgUrl(String hlogoImgUrl) {
		this.hlogoImgUrl = hlogoImgUrl;
	}

	public String getWlogoImgUrl() {
		return wlogoImgUrl;
	}

	public void setWlogoImgUrl(String wlogoImgUrl) {
		this.wlogoImgUrl = wlogoImgUrl;
	}

	public String getGroupLiveServer() {
		return groupLiveServer;
	}

	public void setGroupLiveServer(String groupLiveServer) {
		this.groupLiveServer = groupLiveServer;
	}

	public String getGroupLiveServer2() {
		return groupLiveServer2;
	}

	public void setGroupLiveServer2(String groupLiveServer2) {
		this.groupLiveServer2 = groupLiveServer2;
	}

	public String getGroupMoveServer() {
		return groupMoveServer;
	}

	public void setGroupMoveServer(String groupMoveServer) {
		this.groupMoveServer = groupMoveServer;
	}

	public String getGroupBackServer() {
		return groupBackServer;
	}

	public void setGroupBackServer(String groupBackServer) {
		this.groupBackServer = groupBackServer;
	}

	@Override
	public String toString() {
		// Lists every field, including all server addresses and image URLs, so the text is long.
		return "TvProgram [id=" + id
				+ ", channelId=" + channelId
				+ ", channelName=" + channelName
				+ ", cid=" + cid
				+ ", localCid=" + localCid
				+ ", playDtime=" + playDtime
				+ ", playId=" + playId
				+ ", programName=" + programName
				+ ", timeOut=" + timeOut
				+ ", trackerServer=" + trackerServer
				+ ", logoImgUrl=" + logoImgUrl
				+ ", hlogoImgUrl=" + hlogoImgUrl
				+ ", wlogoImgUrl=" + wlogoImgUrl
				+ ", groupLiveServer=" + groupLiveServer
				+ ", groupLiveServer2=" + groupLiveServer2
				+ ", groupMoveServer=" + groupMoveServer
				+ ", groupBackServer=" + groupBackServer + "]";
	}
}
