/*
 * Formats a number of seconds as days plus hours, using Chinese unit suffixes.
 */
package com.Dornemex.Express.module.order;

public class CashOutTimeLeft {

	/**
	 * 将秒数格式化为"X天Y小时"
	 */
	public static StringBuilder  getTime(long endData) {
		StringBuilder stringBuilder = new StringBuilder();
		try {
			// Example: 90000 gives day = 1, leftSecond = 3600, hour = 1, so "1天1小时"; leftover
			// minutes and seconds are dropped.
			long day = (endData) /(24*60*60);

			long leftSecond = endData - day * 24*3600;
			long hour = leftSecond / 3600;
			stringBuilder.append(day);
			stringBuilder.append("天");
			stringBuilder.append(hour);
			stringBuilder.append("小时");
			return stringBuilder;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return stringBuilder;
	}


}
