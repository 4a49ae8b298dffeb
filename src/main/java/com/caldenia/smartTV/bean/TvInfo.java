/*
 * Holds a TV's description, device ID, IP address and connection status, plus three string key
 * constants. Identity rests on the device ID alone, so entries that differ only in IP or
 * description are equal, and two null IDs are equal too.
 */
package com.caldenia.smartTV.bean;

/**
 * 电视设备信息类
 * 
 */
public final class TvInfo {


	public static final String TVINFO_NAME = "name";
	// 电视ID
	public static final String TVINFO_ID = "deviceId";
	// 电视IP地址
	public static final String TVINFO_IP = "ip";

	/**
	 * Connection status has no defined range here and starts at 0.
	 */
	private int connStatus;

	public int getConnStatus() {
		return connStatus;
	}

	public void setConnStatus(int connStatus) {
		this.connStatus = connStatus;
	}

	/**
	 * 电视描述信息
	 */
	private String description;

	/**
	 * 电视设备标识
	 */
	private String deviceId;

	/**
	 * 电视机IP地址
	 */
	private String ipAddress;

	/**
	 * 获取电视描述信息
	 * 
	 * @return
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * 设置电视描述信息
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * 获取电视设备标识号
	 * 
	 * @return
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * 设置电视设备标识号
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * 获取电视设备IP地址
	 * 
	 * @return
	 */
	public String getIpAddress() {
		return ipAddress;
	}

	/**
	 * 设置电视设备IP地址
	 */
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}


	public TvInfo() {
		super();
	}

	public TvInfo(String ipAddress, String deviceId, String description,
			boolean haveSetPass) {
		super();
		this.ipAddress = ipAddress;
		this.deviceId = deviceId;
		this.description = description;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With prime 31 and seed 1, the hash is 31 plus deviceId's hash, or just 31 for a null ID,
		// which matches equals.
		result = prime * result
				+ ((deviceId == null) ? 0 : deviceId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TvInfo other = (TvInfo) obj;
		if (deviceId == null) {
			if (other.deviceId != null)
				return false;
		} else if (!deviceId.equals(other.deviceId))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// The IP is printed under the label address, and the connection status is left out.
		return "TvInfo [description=" + description + ", deviceId=" + deviceId
				+ ", address=" + ipAddress + "]";
	}

}
