/*
 * Holder for one province row: id, name and sort, all read as text; unlike City, its fields start
 * null rather than empty.
 */
package com.velraNix.weather;

public class Province {
	private String provinceId;
	private String provinceName;
	private String sort;

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}
}
