/*
 * Orders PackageInfo objects by first install time so the most recently installed package sorts
 * first.
 */
package com.caldenia.smartTV.bean;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;

import java.util.Comparator;

/**
 * 应用安装比较器
 * 
 */
@SuppressLint("NewApi")
class AppInstallTimeComparator implements Comparator<Object> {
	/**
	 * 比较应用的安装时间
	 */
	@SuppressLint("NewApi")
	@Override
	public int compare(Object object1, Object object2) {
		int result = 0;
		PackageInfo packageInfo1 = (PackageInfo) object1;
		PackageInfo packageInfo2 = (PackageInfo) object2;
		// 比较应用的安装时间，降序
		if (packageInfo1.firstInstallTime < packageInfo2.firstInstallTime) {
			// With times 100 and 200, the first call returns 1, so the 200 entry sorts ahead;
			// equal times keep the starting 0.
			result = 1;
		} else if (packageInfo1.firstInstallTime == packageInfo2.firstInstallTime) {
			result = 0;
		} else if (packageInfo1.firstInstallTime > packageInfo2.firstInstallTime) {
			result = -1;
		}
		return result;
	}
}
