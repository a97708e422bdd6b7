package com.Dornemex.Express.module.datacache.orderCache;

import android.content.Context;
import android.content.SharedPreferences;

import com.Dornemex.Express.ExpressApplication;

/**
 * Orders (by id) whose notice was shown on the order detail page.
 */
public class OrderNoticeCache {

    private static volatile OrderNoticeCache instance;

    private final SharedPreferences prefs;

    private OrderNoticeCache() {
        prefs = ExpressApplication.getAppContext().getSharedPreferences("OrderNoticeCache", Context.MODE_PRIVATE);
    }

    public static OrderNoticeCache getInstance() {
        if (instance == null) {
            synchronized (OrderNoticeCache.class) {
                if (instance == null) {
                    instance = new OrderNoticeCache();
                }
            }
        }
        return instance;
    }

    public boolean has(String key) {
        return prefs.getInt(key, 0) > 0;
    }

    public void put(String key) {
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }
}
