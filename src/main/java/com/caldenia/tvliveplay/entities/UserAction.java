package com.caldenia.tvliveplay.entities;

/**
 * 用户操作行为；时间格式 yyyyMMddHHmmss
 */
public class UserAction {
	private int id = 0;
	private String type = "";
	private String operators = "";
	private String userId = "";
	private String channelId = "";
	private String programsName = "";
	/**
	 * inTime, opTime and outTime are fixed-width yyyyMMddHHmmss digits, e.g. 14:05:09 ends in
	 * 140509, so comparing them as text keeps time order.
	 */
	private String inTime = "";
	private String opTime = "";
	private String outTime = "";
	private String opEntrance = "";
	/**
	 * Text like every field except id.
	 */
	private String sequence = "";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getOperators() {
		return operators;
	}

	public void setOperators(String operators) {
		this.operators = operators;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getProgramsName() {
		return programsName;
	}

	public void setProgramsName(String programsName) {
		this.programsName = programsName;
	}

	public String getInTime() {
		return inTime;
	}

	public void setInTime(String inTime) {
		this.inTime = inTime;
	}

	public String getOpTime() {
		return opTime;
	}

	public void setOpTime(String opTime) {
		this.opTime = opTime;
	}

	public String getOutTime() {
		return outTime;
	}

	public void setOutTime(String outTime) {
		this.outTime = outTime;
	}

	public String getOpEntrance() {
		return opEntrance;
	}

	public void setOpEntrance(String opEntrance) {
		this.opEntrance = opEntrance;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	@Override
	public String toString() {
		// Prints every field, userId included.
		return "UserAction [id=" + id
				+ ", type=" + type
				+ ", operators=" + operators
				+ ", userId=" + userId
				+ ", channelId=" + channelId
				+ ", programsName=" + programsName
				+ ", inTime=" + inTime
				+ ", opTime=" + opTime
				+ ", outTime=" + outTime
				+ ", opEntrance=" + opEntrance
				+ ", sequence=" + sequence + "]";
	}
}
