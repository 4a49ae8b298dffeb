/*
 * Plain holder for one city row: id, name, province id and the jp column stored as initials. Every
 * field starts as an empty string, so a lookup that matches nothing yields empty strings rather
 * than nulls.
 */
package com.velraNix.weather;

public class City {
	private String cityId ="";
	private String cityName = "";
	private String provinceId = "";
	private String initials = "";

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getInitials() {
		return initials;
	}

	public void setInitials(String initials) {
		this.initials = initials;
	}
}
