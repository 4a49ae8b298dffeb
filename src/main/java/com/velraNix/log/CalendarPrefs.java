/*
 * Stores string values under keys in a private SharedPreferences file named CALENDAR, where "-1"
 * stands for a missing key. findAvailableDate looks for an entry on today and the next seven days.
 * It returns the day offset and the value of the first hit, or two "-1" strings when nothing is
 * found.
 */
package com.velraNix.log;

import android.content.Context;
import android.content.SharedPreferences;

import com.ab.f.j;

import java.util.Calendar;

public class CalendarPrefs
{
	private static final String PREFS_NAME = "CALENDAR";
	
	public static final String TAG = CalendarPrefs.class.getSimpleName();

	public String get(Context context, String key)
	{
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
		String defaultValue = "-1";
		String value = settings.getString(key, defaultValue);
		return value;
	}
	
	public void remove(Context context, String key)
	{
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.remove(key);
		editor.commit();
	}
	
	public void put(Context context, String key, String value)
	{
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	public String[] findAvailableDate(Context context)
	{
		String[] a = new String[2];
		// Offset 0 is today. Each pass checks the prefs key first, then LunarCalendar, then
		// SolarCalendar, and stops at the first non-null result. The two calendar lookups take the
		// same arguments on every pass and report offset 0.
		for (int i = 0; i < 8; i++)
		{
			Calendar cal = getCalendarAt(i);

			// Calendar.MONTH counts from 0, so adding 1 gives the usual month number; a MONTH of 0
			// becomes 1.
			int nextMonth = cal.get(Calendar.MONTH) + 1;
			if (nextMonth > 12)
			{
				nextMonth = 1;
			}

			// yyyyMMdd, the form of today().
			String key = String.format("%d%02d%02d", cal.get(Calendar.YEAR), nextMonth, cal.get(Calendar.DAY_OF_MONTH));
			String value = get(context,key);
			if (!value.equals("-1"))
			{
				a[0] = i + "";
				a[1] = value;
				break;
			}
			
			String lunarValue = LunarCalendar.getInstance().lookup(j.k(), j.l(), j.m());
			if (lunarValue != null)
			{
				a[0] = 0 + "";
				a[1] = lunarValue;
				break;
			}
			
			String solarValue = SolarCalendar.lookup(j.k(), j.l(), j.m());
			if (solarValue != null)
			{
				a[0] = 0 + "";
				a[1] = solarValue;
				break;
			}
		}
		
		if (a[0] == null || a[1] == null)
		{
			a[0] = "-1";
			a[1] = "-1";
		}
		return a;
	}
	
	public String today()
	{
		return j.c("yyyyMMdd");
	}
	
	/**
	 * plusDays may be negative. Adding to DAY_OF_YEAR rolls over month and year ends, so adding 1
	 * on the last day of a year gives the first day of the next year.
	 */
	public static Calendar getCalendarAt(int plusDays)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_YEAR, plusDays);
		return calendar;
	}
}
