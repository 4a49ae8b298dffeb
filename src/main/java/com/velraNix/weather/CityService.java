/*
 * Lazily created single instance with no state of its own; each method passes straight through to
 * the CityDatabase the caller supplies, so results match that class exactly. getCity and
 * getCityInfo run the same lookup, as do getProvinceByCity and getProvinceNameByCity.
 */
package com.velraNix.weather;

import java.util.List;

public class CityService {
	private static CityService instance = null;
	
	/**
	 * The first call creates the instance; later calls return that same object.
	 */
	public static  CityService getInstance(){
		if(instance == null){
			instance = new CityService();
		}
		
		return instance;
	}
	
	// 1.同省份下的所以城市
	public List<City> getCitiesInProvinceOf(CityDatabase db, String cityName){
		return db.getCitiesInProvinceOf(cityName);
	}
	
	// 2.获取城市信息
	public City getCity(CityDatabase db, String cityName){
		return db.getCityByName(cityName);
	}
	
	// 3.获取省份信息
	public List<Province> getProvinces(CityDatabase db){
		return db.getProvinces();
	}
	
	// 4.获取省份下所有城市
	public List<City> getCitiesByProvinceName(CityDatabase db, String provinceName){
		return db.getCitiesByProvinceName(provinceName);
	}
	
	// 5.获取城市所属省份,比如:济南-->山东
	public String getProvinceByCity(CityDatabase db, String city){		
		return db.getProvinceByCity(city);
	}
	
	// 获取城市信息
	public City getCityInfo(CityDatabase db, String city){		
		return db.getCityByName(city);
	}
	
	// 获取老黄历
	public Almanac getAlmanac(CityDatabase db, String jx, String gz){
		return db.getAlmanac(jx, gz);		
	}
	
	// 根据城市获取区域
	public String getProvinceNameByCity(CityDatabase db, String cityName){
		return db.getProvinceByCity(cityName);
	}
}
