package com.caldenia.tvliveplay.entities;

/**
 * 3A 鉴权返回实体；result "0" 为通过
 */
public class AuthRes {
	private String result = "";
	private String userToken = "";
	private String cityCode = "";
	private String epgTime = "";
	private String groupId = "";
	private String authData = "";

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getEpgTime() {
		return epgTime;
	}

	public void setEpgTime(String epgTime) {
		this.epgTime = epgTime;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getAuthData() {
		return authData;
	}

	public void setAuthData(String authData) {
		this.authData = authData;
	}
}
