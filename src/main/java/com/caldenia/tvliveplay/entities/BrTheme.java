package com.caldenia.tvliveplay.entities;

import java.util.Map;

/**
 * 主题：图标编码到图标的映射
 */
public class BrTheme {
	private String name = "";
	private String themeCode = "";
	private Map<String, BrIcon> iconMap = null;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getThemeCode() {
		return themeCode;
	}

	public void setThemeCode(String themeCode) {
		this.themeCode = themeCode;
	}

	public Map<String, BrIcon> getIconMap() {
		return iconMap;
	}

	public void setIconMap(Map<String, BrIcon> iconMap) {
		this.iconMap = iconMap;
	}
}
