/*
 * Null-aware equality and comparison, and conversion between primitive and boxed long and int
 * arrays.
 */
package com.caldenia.tvlivelaunch.util;

public class ConversionUtils {

	/**
	 * Two nulls are equal, and a null never equals a non-null; otherwise first.equals decides.
	 */
	public static boolean isEqual(Object first, Object second) {
		return	first == second ?
				true :
				(first == null ? second == null : first.equals(second));
	}
	
	public static Long[] toLongObjects(long[] array) {
		Long[] longObjects = new Long[array.length];
		for(int i=0; i<array.length; ++i) {
			longObjects[i] = array[i];
		}
		return longObjects;
	}
	
	/**
	 * A null element throws NullPointerException when unboxed; toPrimitiveInts behaves the same.
	 */
	public static long[] toPrimitiveLongs(Long[] array) {
		long[] longs = new long[array.length];
		for(int i=0; i<array.length; ++i) {
			longs[i] = array[i];
		}
		return longs;
	}
	
	public static Integer[] toIntegerObjects(int[] array) {
		Integer[] intObjects = new Integer[array.length];
		for(int i=0; i<array.length; ++i) {
			intObjects[i] = array[i];
		}
		return intObjects;
	}
	
	public static int[] toPrimitiveInts(Integer[] array) {
		int[] ints = new int[array.length];
		for(int i=0; i<array.length; ++i) {
			ints[i] = array[i];
		}
		return ints;
	}
	
	/**
	 * Orders null before any non-null value, e.g. (null, 5) gives -1 and (5, null) gives 1. A
	 * non-null v1 must be Comparable, or a ClassCastException is thrown.
	 */
	public static<V> int compareNullable(V v1, V v2) {
		if(v1 == null) {
			return v2 == null ? 0 : -1;
		}
		else {
			return v2 == null ? 1 : ((Comparable)v1).compareTo(v2);
		}
	}
}
