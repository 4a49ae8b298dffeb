package com.caldenia.tvliveplay.entities;

/**
 * 回看日期：date 为 M月d日，alldate 为 yyyy-MM-dd
 */
public class TvPlayDate {
	/**
	 * date and alldate give the same day in the two formats above; all three fields start empty.
	 */
	private String date = "";
	private String week = "";
	private String alldate = "";

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getAlldate() {
		return alldate;
	}

	public void setAlldate(String alldate) {
		this.alldate = alldate;
	}
}
