/*
 * Starts a location lookup and keeps the listener that LocationCallback reads through its owner
 * field to report results. Each requestLocation call builds fresh parameters, a new d object and a
 * new callback, replacing whatever request held.
 */
package com.velraNix.weather;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

import com.lidroid.xutils.http.client.c.a_2;
import com.lidroid.xutils.http.d;
import com.lidroid.xutils.http.g;
import com.lidroid.xutils.http.h;

public class LocationRequest {
    /**
     * Same text as TAG and as the literal tag LocationCallback reports with.
     */
    public static final String LOG_TAG = "HttpGetLocationInfo";

    private static final String TAG = "HttpGetLocationInfo";

    // 根据ip获取位置的http地址
    private final static String LOCATION_URL = "http://int.dpool.sina.com.cn/iplookup/iplookup.php?format=json";

    /**
     * Package-visible because LocationCallback calls it through owner.listener.
     */
    g listener = null;

    // 获取地址位置http请求
    private d request = null;

    public LocationRequest(g listener) {
        this.listener = listener;
    }

    public void requestLocation() {
        h params = new h();

        try {
            params.a(new StringEntity("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        request = new d();
        System.out
                .println("###根据ip请求地址:http://int.dpool.sina.com.cn/iplookup/iplookup.php?format=json");
        request.a(a_2.GET, LOCATION_URL, params, new LocationCallback(this));

    }
}
