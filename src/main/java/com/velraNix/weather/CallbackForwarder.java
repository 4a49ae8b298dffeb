/*
 * Adapts a WeatherManager.WeatherCallback to a g callback by passing each result's tag and data to
 * its a method, with null in the middle.
 */
package com.velraNix.weather;

import com.lidroid.xutils.http.g;

class CallbackForwarder implements WeatherManager.WeatherCallback {

	private final g delegate;
	final WeatherManager owner;

	CallbackForwarder(WeatherManager owner, com.lidroid.xutils.http.g httpRequestCallback) {
		this.owner = owner;
		delegate = httpRequestCallback;
	}

	@Override
	public void onResult(final String type, final Object domain) {		
		delegate.a(type, null, domain);
	}
}
