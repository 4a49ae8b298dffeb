/*
 * Parses the wrapped JSON reply to a WeatherRequest, fills the owner's weatherInfo and reports
 * through the owner's listener under WEATHER_TAG. The reply must hold a JSON object inside some
 * wrapper text, and that object's weatherinfo member is parsed again as JSON to get the seven day
 * fields. Each outcome calls exactly one of listener.a or listener.b.
 */
package com.velraNix.weather;

import com.ab.f.x;
import com.lidroid.xutils.c.c;
import com.lidroid.xutils.http.a.d;
import com.lidroid.xutils.http.i;

import org.json.JSONException;
import org.json.JSONObject;

class WeatherCallback extends d<String> {
    final WeatherRequest owner;

    WeatherCallback(WeatherRequest weatherrequest) {
        owner = weatherrequest;
    }

    @Override
    public void a(i<String> respon) {
        String data = respon.a;

        System.out.println("##返回天气:" + data);

        if (x.b(data) || (data.equals("weather_callback()"))) {
            owner.listener.b(WeatherRequest.WEATHER_TAG,
                    "data is error");
            return;
        }

        // Replaced before any parsing, so after a failed reply owner.weatherInfo holds a new
        // object that is partly or wholly empty.
        owner.weatherInfo = new WeatherInfo();

        if (!data.contains("{")) {
            owner.listener.b(WeatherRequest.WEATHER_TAG,
                    "data is error");
            return;
        } else {
            // Rejects a brace at index 0 or as the last character: at least one character must
            // come before it and one after it.
            if (data.indexOf("{") <= 0 || data.length() - 1 <= data.indexOf("{")) {
                // error
                owner.listener
                        .b(WeatherRequest.WEATHER_TAG,
                                "data is error");
                return;
            }
            // strip the JSONP wrapper: from the first '{' up to the closing ')'
            data = data.substring(data.indexOf("{"), data.length() - 1);

            // For example, cb({"weatherinfo":{...}}) has its brace at index 3, and cutting off the
            // final character removes the closing parenthesis.
            try {
                JSONObject originobj = new JSONObject(data);

                data = originobj.getString("weatherinfo");

                JSONObject obj = new JSONObject(data);

                owner.weatherInfo.setWeatherDay1(obj.getString("weather1"));
                owner.weatherInfo.setTempDay1(obj.getString("temp1"));
                owner.weatherInfo.setPmLevel(obj.getString("pm-level"));
                owner.weatherInfo.setWeatherDay2(obj.getString("weather2"));
                owner.weatherInfo.setTempDay2(obj.getString("temp2"));
                owner.weatherInfo.setWeatherDay3(obj.getString("weather3"));
                owner.weatherInfo.setTempDay3(obj.getString("temp3"));

                // requestWeather sends only when cityItem is non-null, so this read has a city to
                // name.
                owner.weatherInfo.setCity(owner.cityItem.getCityName());
            } catch (JSONException jsonException) {
                owner.listener
                        .b(WeatherRequest.WEATHER_TAG,
                                "data is error");

                jsonException.printStackTrace();
                return;
            }

            // Runs only when both JSON parses succeed, so the listener gets a fully filled
            // WeatherInfo.
            owner.listener.a(WeatherRequest.WEATHER_TAG,
                    WeatherRequest.WEATHER_TAG, owner.weatherInfo);
        }
    }

    @Override
    public void a(c httpexception, String s) {
        owner.listener.b(WeatherRequest.WEATHER_TAG, "data is error");
    }
}
