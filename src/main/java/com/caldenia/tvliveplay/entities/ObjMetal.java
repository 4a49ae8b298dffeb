/*
 * Holds one row of a medal table: rank, country and the gold, silver, copper and total counts.
 * Every value, counts included, is a String that starts empty, so sorting or summing needs parsing
 * first, and Integer.parseInt throws on an empty string.
 */
package com.caldenia.tvliveplay.entities;

public class ObjMetal {
	//排名
	private String order = "";
	//国家
	private String country = "";
	//金牌数
	private String metalGold = "";
	//银牌数
	private String metalSilver = "";
	//铜牌数
	private String metalCopper = "";
	//奖牌数
	private String metalTotal = "";
	public String getOrder() {
		return order;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getMetalGold() {
		return metalGold;
	}
	public void setMetalGold(String metalGold) {
		this.metalGold = metalGold;
	}
	public String getMetalSilver() {
		return metalSilver;
	}
	public void setMetalSilver(String metalSilver) {
		this.metalSilver = metalSilver;
	}
	public String getMetalCopper() {
		return metalCopper;
	}
	public void setMetalCopper(String metalCopper) {
		this.metalCopper = metalCopper;
	}
	/**
	 * metalTotal is stored as given; nothing here checks it against the sum of gold, silver and
	 * copper.
	 */
	public String getMetalTotal() {
		return metalTotal;
	}
	public void setMetalTotal(String metalTotal) {
		this.metalTotal = metalTotal;
	}
	/**
	 * Prints all six fields in declaration order.
	 */
	@Override
	public String toString() {
		return "ObjMetal [order=" + order + ", country=" + country
				+ ", metalGold=" + metalGold + ", metalSilver=" + metalSilver
				+ ", metalCopper=" + metalCopper + ", metalTotal=" + metalTotal
				+ "]";
	}
	
}
