package com.fendara.sdk.util;

import java.util.Calendar;

public class DateHelper {

	/** Whether the two times fall on the same calendar day in this device's time zone. */
	public static boolean isSameDay(long time1, long time2) {
		Calendar day1 = Calendar.getInstance();
		day1.setTimeInMillis(time1);
		Calendar day2 = Calendar.getInstance();
		day2.setTimeInMillis(time2);
		// Day of year repeats every year, so the year must match as well.
		return day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR)
				&& day1.get(Calendar.DAY_OF_YEAR) == day2.get(Calendar.DAY_OF_YEAR);
	}
}
