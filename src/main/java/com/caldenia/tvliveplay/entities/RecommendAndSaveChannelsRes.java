/*
 * One returned channel entry with a local ID, a name and a logo URL; all three are Strings that
 * start empty, so a missing value reads as an empty string.
 */
package com.caldenia.tvliveplay.entities;

public class RecommendAndSaveChannelsRes {
	private String localId = "";
	private String cname = "";
	private String clogourl = "";
	
	public String getLocalId() {
		return localId;
	}
	public void setLocalId(String localId) {
		this.localId = localId;
	}
	public String getCname() {
		return cname;
	}
	public void setCname(String cname) {
		this.cname = cname;
	}
	public String getClogourl() {
		return clogourl;
	}
	public void setClogourl(String clogourl) {
		this.clogourl = clogourl;
	}
}
