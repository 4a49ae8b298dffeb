package com.caldenia.tvliveplay.entities;

/**
 * 频道分组表的行；dataString 为该分组频道列表（List<TvChannel>）的 JSON
 */
public class TvChannelJson {
	/**
	 * Fields start as 0 or empty strings, so an unset row reads back as empty text, never null
	 * unless a setter is given null.
	 */
	private int id = 0;
	private String categoryId = "";
	private String name = "";
	private String code = "";
	private String dataString = "";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDataString() {
		return dataString;
	}

	public void setDataString(String dataString) {
		this.dataString = dataString;
	}

	@Override
	public String toString() {
		// Prints the whole dataString, so the output grows with the size of the channel list.
		return "TvChannelJson [id=" + id
				+ ", categoryId=" + categoryId
				+ ", name=" + name
				+ ", code=" + code
				+ ", dataString=" + dataString + "]";
	}
}
