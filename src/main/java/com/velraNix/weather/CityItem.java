/*
 * Pairs a city name with its id; toString gives text such as "cName:Name,cId:123", printing null
 * for a field never set.
 */
package com.velraNix.weather;

public class CityItem {
    private String cityName;

    private String cityId;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    @Override
    public String toString() {
        return "cName:" + this.cityName + ",cId:" + this.cityId;
    }
}
