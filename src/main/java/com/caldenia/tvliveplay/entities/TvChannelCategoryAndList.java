package com.caldenia.tvliveplay.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道分组及其频道列表
 */
public class TvChannelCategoryAndList {
	private String id = "";
	private String code = "";
	private String name = "";
	private List<TvChannel> tvChannels = new ArrayList<TvChannel>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<TvChannel> getTvChannels() {
		return tvChannels;
	}

	public void setTvChannels(List<TvChannel> tvChannels) {
		this.tvChannels = tvChannels;
	}
}
