package com.velraNix.log;

import java.util.Calendar;

/**
 * Gregorian festivals. Arguments are day, month (1-12), year.
 */
public class SolarCalendar
{
	// Fixed-date festivals keyed by month * 100 + day.
	private static final int[] FESTIVAL_DATES = {101, 214, 308, 312, 401, 501, 504, 601, 701, 801, 910, 1001, 1224, 1225};
	private static final String[] FESTIVAL_NAMES = {"元旦", "情人节", "妇女节", "植树节", "愚人节", "劳动节", "青年节", "儿童节", "建党节", "建军节", "教师节", "国庆节", "平安夜", "圣诞节"};

	/**
	 * Returns the festival on that date, or null if there is none. Mother's Day (second Sunday of
	 * May) and Father's Day (third Sunday of June) depend on the year.
	 */
	public static String lookup(int day, int month, int year)
	{
		// Month times 100 plus day, so 1 October gives 1001; a fixed festival wins over any Sunday
		// rule.
		int key = month * 100 + day;
		for (int i = 0; i < FESTIVAL_DATES.length; i++)
		{
			if (FESTIVAL_DATES[i] == key)
			{
				return FESTIVAL_NAMES[i];
			}
		}
		Calendar cal = Calendar.getInstance();
		// clear() drops the current time fields, so only the given date decides the weekday.
		cal.clear();
		cal.set(year, month - 1, day);
		if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
		{
			// Days 1-7 are week 1 and 8-14 are week 2: day 14 gives 13 / 7 + 1 = 2.
			int week = (day - 1) / 7 + 1;
			if (month == 5 && week == 2)
			{
				return "母亲节";
			}
			if (month == 6 && week == 3)
			{
				return "父亲节";
			}
		}
		return null;
	}
}
