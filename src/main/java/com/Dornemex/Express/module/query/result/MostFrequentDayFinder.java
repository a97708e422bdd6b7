package com.Dornemex.Express.module.query.result;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 从列表中找出 num 最大的日期
 */
public class MostFrequentDayFinder {

    /**
     * 从列表中找出 num 最大的日期
     *
     * @param pushMsgList 含 day 和 num 字段的 JSON 数组
     * @return num 最大的日期，如果列表为空或null则返回null
     */
    public static String findMostFrequentDay(JSONArray pushMsgList) {
        if (pushMsgList == null || pushMsgList.length() == 0) {
            return null;
        }

        String mostFrequentDay = null;
        int maxCount = 0;
        // Strict > keeps the earliest day on ties. If no entry has num above 0, the result stays
        // null.
        for (int i = 0; i < pushMsgList.length(); i++) {
            JSONObject pushItem = pushMsgList.optJSONObject(i);
            int count = pushItem.optInt("num");
            if (count > maxCount) {
                maxCount = count;
                mostFrequentDay = pushItem.optString("day");
            }
        }

        return mostFrequentDay;
    }
}
