package com.velraNix.log;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Chinese lunar calendar for 1900-2100: converts a Gregorian date to the lunar date and gives the
 * cyclical (干支) year, the animal (生肖) year, the lunar date text and the lunar festival.
 * All date arguments are day, month (1-12), year.
 */
public class LunarCalendar
{
	/**
	 * One entry per lunar year from 1900: bits 15..4 = months 1..12 (1 = 30 days, 0 = 29 days),
	 * bits 3..0 = leap month (0 = none), bit 16 = leap month length (1 = 30 days).
	 */
	private static final int[] LUNAR_INFO = {
			0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
			0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
			0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
			0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
			0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
			0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
			0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
			0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
			0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
			0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
			0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
			0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
			0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
			0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
			0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
			0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06aa0, 0x1a6c4, 0x0aae0,
			0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
			0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
			0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
			0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a4d0, 0x0d150, 0x0f252,
			0x0d520,
	};

	private static final String[] GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
	private static final String[] ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
	private static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
	private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
	private static final String[] DAY_DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
	private static final String[] DAY_TENS = {"初", "十", "廿"};

	// Lunar festivals keyed by month * 100 + day; 除夕 (last day of 腊月) is handled in lookup.
	private static final int[] FESTIVAL_DATES = {101, 115, 505, 707, 715, 815, 909, 1208, 1223};
	private static final String[] FESTIVAL_NAMES = {"春节", "元宵节", "端午节", "七夕", "中元节", "中秋节", "重阳节", "腊八节", "小年"};

	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	private static LunarCalendar instance;

	private LunarCalendar()
	{
	}

	public static LunarCalendar getInstance()
	{
		if (instance == null)
		{
			instance = new LunarCalendar();
		}
		return instance;
	}

	/**
	 * Returns {lunar year, lunar month, lunar day, 1 if the month is a leap month else 0}.
	 */
	public long[] solarToLunar(int day, int month, int year)
	{
		// Days since 1900-01-31, the first day of lunar year 1900.
		int offset = (int) ((utcMillis(year, month, day) - utcMillis(1900, 1, 31)) / DAY_MILLIS);

		// Subtracts whole lunar years. The 2100 cap keeps the loop from reading past the last
		// entry. A date before 1900-01-31 leaves offset negative, giving month 1 with day 0 or
		// less.
		int lunarYear = 1900;
		while (lunarYear < 2100 && offset >= yearDays(lunarYear))
		{
			offset -= yearDays(lunarYear);
			lunarYear++;
		}

		// 0 when the year has no leap month, so the isLeap branch below is never taken.
		int leap = leapMonth(lunarYear);
		int lunarMonth = 1;
		boolean isLeap = false;
		while (true)
		{
			// Months run in order 1, 2, …, and with leap 4 the order is 4, leap 4, 5, each taking
			// its own 29 or 30 days.
			int days = isLeap ? leapDays(lunarYear) : monthDays(lunarYear, lunarMonth);
			if (offset < days)
			{
				break;
			}
			offset -= days;
			// The leap month follows the ordinary month of the same number.
			if (!isLeap && lunarMonth == leap)
			{
				isLeap = true;
			}
			else
			{
				isLeap = false;
				lunarMonth++;
			}
		}
		// offset is 0 on the first day of the month, hence the + 1.
		return new long[] {lunarYear, lunarMonth, offset + 1, isLeap ? 1 : 0};
	}

	/**
	 * e.g. 2024 gives "甲辰".
	 */
	public String getCyclicalYear(int lunarYear)
	{
		// Subtracting 4 puts a 甲子 year at index 0 of both cycles: 2024 - 4 = 2020, 2020 % 10 = 0
		// gives 甲, 2020 % 12 = 4 gives 辰.
		int n = lunarYear - 4;
		return GAN[n % 10] + ZHI[n % 12];
	}

	/**
	 * e.g. 2024 gives "龙".
	 */
	public String getAnimalYear(int lunarYear)
	{
		// 2024 - 4 = 2020, and 2020 % 12 = 4 gives 龙.
		return ANIMALS[(lunarYear - 4) % 12];
	}

	/**
	 * e.g. "七月初八", "闰四月廿一", "腊月三十".
	 */
	public String getLunarDayText(int day, int month, int year)
	{
		long[] lunar = solarToLunar(day, month, year);
		int lunarDay = (int) lunar[2];
		String dayText;
		// Whole tens have their own forms: 10 gives 初十, 20 gives 二十, 30 gives 三十.
		if (lunarDay == 10 || lunarDay == 20 || lunarDay == 30)
		{
			dayText = (lunarDay == 10 ? "初" : DAY_DIGITS[lunarDay / 10 - 1]) + "十";
		}
		else
		{
			// 21 gives 廿 + 一, 8 gives 初 + 八; days ending in 0 are handled above, since % 10 - 1
			// would be -1.
			dayText = DAY_TENS[lunarDay / 10] + DAY_DIGITS[lunarDay % 10 - 1];
		}
		// Month 11 shows as 冬 and month 12 as 腊.
		return (lunar[3] == 1 ? "闰" : "") + MONTHS[(int) lunar[1] - 1] + "月" + dayText;
	}

	/**
	 * Returns the lunar festival on that Gregorian date, or null if there is none. Leap months
	 * have no festivals.
	 */
	public String lookup(int day, int month, int year)
	{
		long[] lunar = solarToLunar(day, month, year);
		// A leap month repeats a month number, so its days must not match the festivals of the
		// ordinary month.
		if (lunar[3] == 1)
		{
			return null;
		}
		int lunarYear = (int) lunar[0];
		int lunarMonth = (int) lunar[1];
		int lunarDay = (int) lunar[2];
		// 腊月 has 29 or 30 days depending on the year, so its last day is read from the table, not
		// fixed at 30.
		if (lunarMonth == 12 && lunarDay == monthDays(lunarYear, 12))
		{
			return "除夕";
		}
		// e.g. 八月十五 gives 8 * 100 + 15 = 815, the 中秋节 key.
		int key = lunarMonth * 100 + lunarDay;
		for (int i = 0; i < FESTIVAL_DATES.length; i++)
		{
			if (FESTIVAL_DATES[i] == key)
			{
				return FESTIVAL_NAMES[i];
			}
		}
		return null;
	}

	private static long utcMillis(int year, int month, int day)
	{
		// UTC has no daylight saving, so every day is exactly DAY_MILLIS and the difference
		// divides evenly.
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// clear() drops the current time of day, so the result is midnight.
		cal.clear();
		// Calendar months are 0-based.
		cal.set(year, month - 1, day);
		return cal.getTimeInMillis();
	}

	private static int leapMonth(int lunarYear)
	{
		// Low 4 bits: the leap month number, 0 when there is none.
		return LUNAR_INFO[lunarYear - 1900] & 0xf;
	}

	private static int leapDays(int lunarYear)
	{
		// Bit 16 (0x10000) holds the leap month's length.
		return (LUNAR_INFO[lunarYear - 1900] & 0x10000) != 0 ? 30 : 29;
	}

	private static int monthDays(int lunarYear, int month)
	{
		// 0x10000 >> 1 = 0x8000 tests bit 15 for month 1, and 0x10000 >> 12 = 0x10 tests bit 4 for
		// month 12.
		return (LUNAR_INFO[lunarYear - 1900] & (0x10000 >> month)) != 0 ? 30 : 29;
	}

	private static int yearDays(int lunarYear)
	{
		int days = 0;
		for (int month = 1; month <= 12; month++)
		{
			days += monthDays(lunarYear, month);
		}
		// Twelve months give 348 to 360 days, and a leap month adds 29 or 30 more.
		return leapMonth(lunarYear) == 0 ? days : days + leapDays(lunarYear);
	}
}
