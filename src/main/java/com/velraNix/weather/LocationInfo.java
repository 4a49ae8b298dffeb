/*
 * Province and city pair from a location reply; both default to empty strings, so toString prints
 * "LocationInfoRes -->city:,province:" before any setter runs.
 */
package com.velraNix.weather;

public class LocationInfo {
    private String province = "";
    private String city = "";

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String toString() {
        return "LocationInfoRes -->city:" + city + ",province:" + province;
    }
}
