// Replacement for Gson under its obfuscated name, handing on to com.google.gson: a small working class written from this app's callers, not the library's code.
package com.a.a;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson under its obfuscated name; hands the work on to com.google.gson.Gson.
 */
public class k {

	private final Gson gson = new Gson();

	public k() {
	}

	/** fromJson by class. */
	public <T> T a(String json, Class<T> classOfT) {
		return gson.fromJson(json, classOfT);
	}

	/** fromJson by type. */
	public <T> T a(String json, Type typeOfT) {
		return gson.fromJson(json, typeOfT);
	}

	/** toJson. */
	public String b(Object src) {
		return gson.toJson(src);
	}
}
