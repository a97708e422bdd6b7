/*
 * Decides whether the news red-packet entry may still be shown, using a display counter and a
 * show-again flag kept in private SharedPreferences.
 */
package com.Dornemex.Express.module.query.result;

import android.content.Context;
import android.content.SharedPreferences;

import com.Dornemex.Express.ExpressApplication;

public class RedPacketUtils {


    /**
     * 新闻红包曝光次数不足15次
     */
    public static boolean showCountLessr15() {
        SharedPreferences redPacketSp = ExpressApplication.getInstance()
                .getSharedPreferences("key_query_result_news", Context.MODE_PRIVATE);
        int showCount = redPacketSp.getInt("query_result_news_showed_count", 0);
        boolean shouldShowAgain = redPacketSp.getBoolean("query_result_news_show_again", true);
        // Once the flag is false, the count is no longer consulted. Example: a count of 14 returns
        // true; a count of 15 stores the flag as false and returns false, and every later call
        // then returns false at once while the flag stays false.
        if (!shouldShowAgain) {
            return false;
        }
        if (showCount >= 15) {
            redPacketSp.edit().putBoolean("query_result_news_show_again", false).apply();
            return false;
        } else {
            return true;
        }

    }

}
