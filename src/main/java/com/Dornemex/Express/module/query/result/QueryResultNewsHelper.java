/*
 * Decides whether the result page shows news, using the counter that QueryResultFragment2
 * increments in the same preferences file.
 */
package com.Dornemex.Express.module.query.result;

import android.content.Context;
import android.content.SharedPreferences;

import com.Dornemex.Express.ExpressApplication;

public class QueryResultNewsHelper {
    public static boolean shouldShowNews() {
        SharedPreferences sp =
                ExpressApplication.getInstance().
                        getSharedPreferences("key_query_result_news", Context.MODE_PRIVATE);
        int count = sp.getInt("query_result_news_showed_count", 0);
        boolean show = sp.getBoolean("query_result_news_show_again", true);
        // Once the stay-off flag is false, later calls return at once without looking at the
        // count. Example: a count of 14 shows news, and a count of 15 writes the flag and returns
        // false.
        if (!show) return false;
        if (count < 15) {
            return true;
        } else {
            //显示满15次，就不显示了
            sp.edit().putBoolean("query_result_news_show_again", false).apply();
            return false;
        }
    }

}
