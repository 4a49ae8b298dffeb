package com.caldenia.tvliveplay.entities;

/**
 * 实体基类：id 为主键
 */
public class EntityBase {
	private String id = "";

	public String getId() {
		return id;
	}
}
