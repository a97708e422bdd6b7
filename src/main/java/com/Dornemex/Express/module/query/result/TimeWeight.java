/*
 * Picks the day with the highest count from an array of day/count objects.
 */
package com.Dornemex.Express.module.query.result;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 根据json返还内分析得到寄件最频繁的日日期
 */

public class TimeWeight {

    /**
     * 根据参数获取最频繁的寄件日期
     *
     * @param jsonArray 含有"day"和"num"字段的数组
     * @return num最大的那一项的day，没有则为null
     */
    public static String getWeightMostDay(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }

        String maxDay = null;
        int num;
        int max = 0;
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject json = jsonArray.optJSONObject(i);
            num = json.optInt("num");
            // Strict greater-than keeps the first of tied entries, and with max starting at 0,
            // counts of 0 or less never win: nums 2, 4, 4 return the second entry's day.
            if (num > max) {
                maxDay = json.optString("day");
                max = num;
            }
        }

        return maxDay;
    }
}
