/*
 * Reports whether the current time is earlier than a fixed cutoff moment.
 */
package com.Dornemex.Express.module.market.order;

import java.util.Calendar;

public class MarketNoticeChecker {

	/**
	 * c2 starts as the current time and only its year-through-second fields are replaced, so its
	 * millisecond field keeps the current value.
	 */
	public static boolean isBeforeCutoff(){
		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		c2.set(Calendar.YEAR, 2019);
		c2.set(Calendar.MONTH, 1);
		c2.set(Calendar.DAY_OF_MONTH, 11);
		c2.set(Calendar.HOUR_OF_DAY, 23);
		c2.set(Calendar.MINUTE, 59);
		c2.set(Calendar.SECOND, 59);
		return c1.before(c2);
	}
}
