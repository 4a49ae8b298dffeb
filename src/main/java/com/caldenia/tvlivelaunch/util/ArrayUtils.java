/*
 * Finds the element before or after a given value in an array, optionally wrapping around the
 * ends. The generic versions do the work. The long and int versions box their arrays through
 * ConversionUtils and delegate, and the three-argument versions default to null.
 */
package com.caldenia.tvlivelaunch.util;

public class ArrayUtils {

	public static <V> boolean isEmpty(V[] array) {
		return array == null || array.length == 0;
	}
	
	/**
	 * Matches by ConversionUtils.isEqual, so null can be found and only the first equal element
	 * counts. E.g. in {A, B, A}, the previous of A is the default, or the last A when loop is set.
	 */
	public static <V> V findPrevious(V[] array, V currentValue, V defaultValue, boolean loop) {
		V previousValue = defaultValue;
		if(!isEmpty(array)) {
			int currentIndex = -1;
			// 查找当前值在数组中的索引
			for(int i=0; i<array.length; ++i) {
				if(ConversionUtils.isEqual(currentValue, array[i])) {
					currentIndex = i;
					break;
				}
			}
			
			// 找到当前值时，查找其前一个值
			if(currentIndex != -1) {
				// 若当前值已位于首位，在需要循环向前查找时返回尾值，否则返回默认值
				if(currentIndex == 0) {
					if(loop) {
						previousValue = array[array.length - 1];
					}
				}
				else {
					previousValue = array[currentIndex - 1];
				}
			}
		}
		
		return previousValue;
	}
	
	/**
	 * Mirror of findPrevious. For {1, 2, 3} and 3, loop gives 1 and no loop gives the default. A
	 * value not in the array also gives the default.
	 */
	public static <V> V findNext(V[] array, V currentValue, V defaultValue, boolean loop) {
		V next = defaultValue;
		if(!isEmpty(array)) {
			int currentIndex = -1;
			// 查找当前值在数组中的索引
			for(int i=0; i<array.length; ++i) {
				if(ConversionUtils.isEqual(currentValue, array[i])) {
					currentIndex = i;
					break;
				}
			}
			
			// 找到当前值时，查找其后一个值
			if(currentIndex != -1) {
				// 若当前值已位于尾位，在需要循环向后查找时返回首位值，否则返回默认值
				if(currentIndex == array.length - 1) {
					if(loop) {
						next = array[0];
					}
				}
				else {
					next = array[currentIndex + 1];
				}
			}
		}
		
		return next;
	}
	
	public static <V> V findPrevious(V[] array, V currentValue, boolean loop) {
		return findPrevious(array, currentValue, null, loop);
	}
	
	public static <V> V findNext(V[] array, V currentValue, boolean loop) {
		return findNext(array, currentValue, null, loop);
	}
	
	/**
	 * Unlike the generic version, an empty array throws IllegalArgumentException instead of
	 * returning the default, and a null array throws NullPointerException at the length check.
	 */
	public static long findPrevious(long[] array, long currentValue, long defaultValue, boolean loop) {
		if(array.length == 0) {
			throw new IllegalArgumentException("The length of source array must be greater than 0.");
		}
		return findPrevious(ConversionUtils.toLongObjects(array), currentValue, defaultValue, loop);
	}
	
	public static long findNext(long[] array, long currentValue, long defaultValue, boolean loop) {
		if(array.length == 0) {
			throw new IllegalArgumentException("The length of source array must be greater than 0.");
		}
		return findNext(ConversionUtils.toLongObjects(array), currentValue, defaultValue, loop);
	}
	
	/**
	 * Same rule as the long version. currentValue is boxed to Integer so equals can match the
	 * boxed elements.
	 */
	public static int findPrevious(int[] array, int currentValue, int defaultValue, boolean loop) {
		if(array.length == 0) {
			throw new IllegalArgumentException("The length of source array must be greater than 0.");
		}
		return findPrevious(ConversionUtils.toIntegerObjects(array), currentValue, defaultValue, loop);
	}
	
	public static int findNext(int[] array, int currentValue, int defaultValue, boolean loop) {
		if(array.length == 0) {
			throw new IllegalArgumentException("The length of source array must be greater than 0.");
		}
		return findNext(ConversionUtils.toIntegerObjects(array), currentValue, defaultValue, loop);
	}
}
