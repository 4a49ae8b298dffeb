package com.caldenia.tvliveplay.entities;

/**
 * 3A 鉴权请求实体
 */
public class AuthReq {
	private String mac = "";
	private String operators = "";
	private String pid = "";

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getOperators() {
		return operators;
	}

	public void setOperators(String operators) {
		this.operators = operators;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}
}
