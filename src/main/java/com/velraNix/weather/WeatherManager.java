/*
 * Finds the located city, builds the list of cities in its province with that city first, and
 * requests weather for them one at a time. The manager itself is the g callback passed to
 * LocationRequest and WeatherRequest, and a(String, String, Object) sends on each result. cityList
 * and requestIndex are shared between requestNextWeather and that handler, and each weather result
 * both reports to the callback and starts the next request. In manual mode only the located city
 * is requested, and its name is passed to v.a under CITY_KEY.
 */
package com.velraNix.weather;

import android.content.Context;

import com.ab.f.p;
import com.ab.f.v;
import com.lidroid.xutils.http.g;

import java.util.ArrayList;
import java.util.List;

public class WeatherManager implements g {
	
	public static final String CITY_KEY = "CITY";
	public static final String WEATHER_KEY = "WEATHER";
	
	private static final String TAG = WeatherManager.class.getSimpleName();

	private WeatherCallback callback = null;
	private List<City> cityList = null;
	/**
	 * Position in cityList of the pending weather request, incremented only when a weather result
	 * arrives.
	 */
	private int requestIndex = 0;
	private CityDatabase cityStore = null;
	private String cityCode = "";
	private boolean autoMode = false;
	private Context context = null;

	public WeatherManager(Context context) {
		cityStore = new CityDatabase(context);
		 this.context = context;
	}
	
	/**
	 * The location result comes back through a() with the tag "HttpGetLocationInfo", where
	 * autoMode picks the branch.
	 */
	public void setAutoMode(boolean autoMode) {
		this.autoMode = autoMode;
		LocationRequest locationRequest = new LocationRequest(this);
		locationRequest.requestLocation();
		
	}

	public List<City> loadCityList(LocationInfo locationInfo) {
		if (locationInfo == null) {
			p.c(TAG, "requestGetCitys  ---res is null");
			return null;
		}
		// Replaces any earlier list, which the later weather chain then walks.
		cityList = CityService.getInstance().getCitiesInProvinceOf(cityStore,locationInfo.getCity());
		moveCityToFront(CityService.getInstance().getCity(cityStore,locationInfo.getCity()), cityList);
		return cityList;
	}
	
	public List<WeatherInfo> buildWeatherList(LocationInfo locationInfo) {
		if (locationInfo == null) {
			return null;
		}
		
		List<WeatherInfo> cities = new ArrayList<WeatherInfo>();
		cityList = CityService.getInstance().getCitiesInProvinceOf(cityStore,locationInfo.getCity());
		moveCityToFront(CityService.getInstance().getCity(cityStore,locationInfo.getCity()), cityList);
		// Each entry holds only the city name, and the weather results that arrive later carry the
		// same position through setIndex.
		for (int i = 0; i < cityList.size(); i++) {
			WeatherInfo childCity = new WeatherInfo();
			childCity.setCity(cityList.get(i).getCityName());
			cities.add(childCity);
		}
		
		return cities;
	}

	public void requestNextWeather() {
		if (cityList == null || cityList.size() == 0) {
			return;
		}

		p.c(TAG, "requestGetWeatherInfo  cityList.size()--curRequestIndex:" + requestIndex);

		// Requests one city, and a() asks for the next after its result, so requests never
		// overlap.
		if (requestIndex < cityList.size()) {
			requestWeatherForCity(cityList.get(requestIndex));
		}
	}
	
	public void requestWeatherForCity(City city) {
		CityItem cityItem = new CityItem();
		cityItem.setCityId(city.getCityId());
		cityItem.setCityName(city.getCityName());
		p.b(TAG, "reqCurCityWeatherInfo --->" + cityItem.toString());
		WeatherRequest wr = new WeatherRequest(this, cityItem);
		wr.requestWeather();		
	}

	public void handleLocationResult(LocationInfo locationInfo) {
		City city = CityService.getInstance().getCity(cityStore,locationInfo.getCity());
		requestWeatherForCity(city);
	}

	/**
	 * Removes entries whose name matches c, then inserts c at index 0: [A, B, C] with c = B gives
	 * [B, A, C]. With a null argument cl is left unchanged.
	 */
	private List<City> moveCityToFront(City c, List<City> cl) {
		if (cl == null || c == null)
			return null;

		for (int x = 0; x < cl.size(); x++) {
			if (c.getCityName().equals(cl.get(x).getCityName())) {
				cl.remove(x);
			}
		}
		cl.add(0, c);
		return cl;
	}

	

	

	public interface WeatherCallback {
		void onResult(String tag, Object data);
	}
	
	public void setCallback(WeatherCallback callback) {
		this.callback = callback;
	}

	public String getCityCode() {
		return cityCode;
	}
	
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void clearCityList() {
		cityList = null;
	}

	@Override
	public void a(String t, String s, Object result) {
		if ("HttpGetLocationInfo".equals(t)) {
			LocationInfo locationInfo = (LocationInfo) result;
			if (autoMode) {
				List<WeatherInfo> weatherList = buildWeatherList(locationInfo);
				if (callback != null) {
					// The city code is stored only when a callback is set.
					setCityCode(locationInfo.getCity());
					callback.onResult(CITY_KEY, weatherList);
				}
				requestNextWeather();
			} else {
				City city = CityService.getInstance().getCity(cityStore,locationInfo.getCity());
				v.a(context, CITY_KEY, city.getCityName());				
				requestWeatherForCity(city);
			}
		} else if (WeatherRequest.WEATHER_TAG.equals(t)) {
			WeatherInfo w = (WeatherInfo) result;
			// Ties the result to its position in the list sent earlier under CITY_KEY.
			w.setIndex(requestIndex);
			if (callback != null) {
				callback.onResult(WEATHER_KEY, w);
			}
			requestIndex++;
			if (cityList != null) {
				if (requestIndex < cityList.size()) {
					requestNextWeather();
				}
			}
		}
	}

	@Override
	public void a(String t, String s) {
		// Failures are only printed; requestIndex does not advance, so no further city is
		// requested.
		if (WeatherRequest.WEATHER_TAG.equals(t)) {
			System.out.println("##请求天气失败");
		}
	}

	@Override
	public void b(String t, String s) {
		if (WeatherRequest.WEATHER_TAG.equals(t)) {
			System.out.println("##请求天气失败");
		}
	}

	/**
	 * Works through a second WeatherManager: a city read from v.b under CITY_KEY is requested
	 * directly, otherwise a manual location lookup runs. Results go to httpRequestCallback through
	 * a CallbackForwarder.
	 */
	public void loadWeatherInfo(g httpRequestCallback) {
		String city = v.b(context, CITY_KEY);
		WeatherManager weatherManager = new WeatherManager(context);
		
		if (city != null && !city.equals("")) {
			LocationInfo locationInfo = new LocationInfo();
			locationInfo.setCity(city);
			weatherManager.handleLocationResult(locationInfo);			
		} else {
			weatherManager.setAutoMode(false);
		}			
		
		weatherManager.setCallback(new CallbackForwarder(this, httpRequestCallback));
		
	}
}
