/*
 * Scans objects of the form {day, num} and returns the day whose num is strictly the largest. On
 * ties the earliest entry wins. A missing num counts as 0, so an empty array or one where every
 * num is 0 or less returns null.
 */
package com.Dornemex.Express.module.query.result;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 找出 num 最大的一项对应的 day
 */
public class FrequentDayFinder {

    public static String findMostFrequentDay(JSONArray jSONArray){
        if (jSONArray==null){
            return null;
        }
        if (jSONArray.length() == 0){
            return null;
        }
        int maxNum = 0;
        String maxDay = null;
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject jsonObject = jSONArray.optJSONObject(i);
            int number = jsonObject.optInt("num");
            if (number>maxNum){
                maxNum = number;
                maxDay = jsonObject.optString("day");
            }
        }
        return maxDay;
    }
}
