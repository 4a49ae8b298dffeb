/*
 * Handles the reply to LocationRequest's call and sends each outcome back through the owner's
 * listener under the tag HttpGetLocationInfo. Each delivered reply leads to exactly one call,
 * either listener.a or listener.b, depending on which check stops it.
 */
package com.velraNix.weather;

import com.ab.f.x;
import com.lidroid.xutils.c.c;
import com.lidroid.xutils.http.a.d;
import com.lidroid.xutils.http.i;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the IP lookup response into a LocationInfo; parse failures print a stack trace and are
 * reported to the listener.
 */
class LocationCallback extends d<String> {
    final LocationRequest owner;

    LocationCallback(LocationRequest weatherrequest) {
        owner = weatherrequest;
    }

    @Override
    public void a(i<String> respon) {
        com.lidroid.xutils.e.d.c("HttpGetLocationInfo:请求返回码为:" + respon.d);

        // Any value other than 200 goes to the two-argument listener.a, and nothing is parsed.
        if (respon.d != 200) {
            owner.listener.a("HttpGetLocationInfo", "Net request failed");

            return;
        }

        String data = respon.a;

        if (x.b(data)) {
            owner.listener.b("HttpGetLocationInfo", "data is error");
            return;
        }

        com.lidroid.xutils.e.d.c(data);

        LocationInfo locationinfo = new LocationInfo();

        try {
            JSONObject obj = new JSONObject(data);

            // Both keys must exist: if city is missing after province was set, getString throws,
            // the half-filled LocationInfo is dropped, and listener.b is called instead.
            locationinfo.setProvince(obj.getString("province"));
            locationinfo.setCity(obj.getString("city"));

            owner.listener.a("HttpGetLocationInfo", null, locationinfo);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            owner.listener.b("HttpGetLocationInfo", "data is error");
        }
    }

    @Override
    public void a(c httpexception, String s) {
        owner.listener.a("HttpGetLocationInfo", "Net request failed");
    }
}
