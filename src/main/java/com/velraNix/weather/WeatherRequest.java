/*
 * Sends a weather request for one CityItem and holds the state its WeatherCallback fills in: the
 * listener, the cityItem and the most recently parsed weatherInfo.
 */
package com.velraNix.weather;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

import com.lidroid.xutils.http.client.c.a_2;
import com.lidroid.xutils.http.d;
import com.lidroid.xutils.http.g;
import com.lidroid.xutils.http.h;

public class WeatherRequest {
    private static final String WEATHER_URL_PREFIX = "http://weather.123.duba.net/static/weather_info/";

    public static String WEATHER_TAG = "HttpGetWeatherInfo";

    WeatherInfo weatherInfo = null;

    g listener;

    CityItem cityItem = null;

    private d request = null;

    public WeatherRequest(g listener, CityItem cityItem) {
        this.listener = listener;
        this.cityItem = cityItem;
    }

    public void requestWeather() {
        // A null cityItem sends nothing and leaves weatherInfo as it was; the id must also be
        // non-null, because trim is called on it.
        if (cityItem == null) {
            System.err.println("req is not null");

            return;
        }

        // Surrounding spaces are trimmed, so an id of " 123 " yields the prefix followed by
        // 123.html.
        String url = WEATHER_URL_PREFIX + cityItem.getCityId().trim() + ".html";
        System.out.println("##请求天气地址:" + url);

        h params = new h();

        try {
            params.a(new StringEntity("UTF-8"));
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }

        request = new d();
        request.a(a_2.GET, url, params, new WeatherCallback(this));
    }

    /**
     * Null until a reply gets past WeatherCallback's empty-text check, after which that callback
     * replaces it.
     */
    public WeatherInfo getWeatherInfo() {
        return weatherInfo;
    }

    public void setWeatherInfo(WeatherInfo weatherInfo) {
        this.weatherInfo = weatherInfo;
    }
}
