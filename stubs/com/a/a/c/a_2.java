// Replacement for Gson under its obfuscated name, handing on to com.google.gson: a small working class written from this app's callers, not the library's code.
package com.a.a.c;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * TypeToken under its obfuscated name. A subclass names T (e.g. "extends a_2<List<X>>"), and
 * b() reads it from the subclass's generic superclass. It does not extend Gson's TypeToken,
 * which rejects subclasses that are not direct.
 */
public class a_2<T> {

	private final Type type;

	protected a_2() {
		// Kept as read, unlike Gson's TypeToken, which canonicalizes it.
		type = ((ParameterizedType) getClass().getGenericSuperclass())
				.getActualTypeArguments()[0];
	}

	/** The captured type T. */
	public Type b() {
		return type;
	}
}
