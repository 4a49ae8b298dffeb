package com.caldenia.tvliveplay.entities;

/**
 * 推荐/收藏节目表的行；type 为 PlayDataStore 的 *_KEY，date 为 yyyy-MM-dd，jsonData 为节目列表 JSON
 */
public class TvTJOrSaveProgramJson {
	private int id = 0;
	/**
	 * Holds one of PlayDataStore's *_KEY values; together with date (yyyy-MM-dd) it labels the
	 * stored list.
	 */
	private String type = "";
	private String date = "";
	/**
	 * The program list as JSON text, not objects.
	 */
	private String jsonData = "";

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

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getJsonData() {
		return jsonData;
	}

	public void setJsonData(String jsonData) {
		this.jsonData = jsonData;
	}
}
