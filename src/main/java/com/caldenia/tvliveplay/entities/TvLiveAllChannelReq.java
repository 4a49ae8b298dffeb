/*
 * Request carrying one operators string, which starts as null rather than empty.
 */
package com.caldenia.tvliveplay.entities;

public class TvLiveAllChannelReq {
	private String operators;

	public String getOperators() {
		return operators;
	}

	public void setOperators(String operators) {
		this.operators = operators;
	}
}
