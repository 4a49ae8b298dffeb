/*
 * Request holder carrying one collectids string, starting empty until setCollectids is called.
 */
package com.caldenia.tvliveplay.entities;

public class RecommendAndSaveChannelsReq {
	private String collectids = "";

	public String getCollectids() {
		return collectids;
	}

	public void setCollectids(String collectids) {
		this.collectids = collectids;
	}
}
