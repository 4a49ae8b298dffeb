package com.ab.f;

import java.util.List;

/**
 * List helper (AndBase collection utility, obfuscated name).
 */
public class o {

	/** True for a null or empty list. */
	public static boolean b(List<?> list) {
		return list == null || list.isEmpty();
	}
}
