/*
 * Decides whether news is shown on the query result page, using a display count and a "show again"
 * flag kept in private SharedPreferences.
 */
package com.Dornemex.Express.module.query.result;

import android.content.Context;
import android.content.SharedPreferences;

import com.Dornemex.Express.ExpressApplication;

public class QueryResultNewsUtils {

    /**
     * 是否显示查询结果页资讯
     */
    public static boolean shouldShowNews() {
        boolean showAgain = true;
        SharedPreferences sp;
        sp = ExpressApplication.getInstance().getSharedPreferences("key_query_result_news", Context.MODE_PRIVATE);
        int showCount = sp.getInt("query_result_news_showed_count", 0);
        showAgain = sp.getBoolean("query_result_news_show_again", true);

        if (showAgain == false) { //已标识不再展示
            return false;
        }

        // This method reads the count but never increments it. Once the count reaches 15, the
        // false flag is written, so later calls return early at the flag check.
        if (showCount >= 15) {
            //如果展示次数达到15，则标识永远不再展示
            sp.edit().putBoolean("query_result_news_show_again", false).apply();
            return false;
        }

        return true;

    }
}
