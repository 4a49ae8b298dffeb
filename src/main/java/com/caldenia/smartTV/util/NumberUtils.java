package com.caldenia.smartTV.util;

public class NumberUtils {

	/**
	 * True when the text is not empty and holds only the digits 0-9.
	 */
	public static boolean isNumeric(String str) {
		return str.matches("[0-9]+");
	}
}
