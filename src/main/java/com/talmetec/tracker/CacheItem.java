/*
 * One cached record: an id, used as the key in DatabaseCache and in tb_cache, and its text
 * content.
 */
package com.talmetec.tracker;

public class CacheItem {
	private String id;
	private String content;

	public CacheItem(String key, String content) {
		id = key;
		this.content = content;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
