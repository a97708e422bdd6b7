package com.Dornemex.Express.module.datacache.orderCache;

import android.content.Context;
import android.content.SharedPreferences;

import com.Dornemex.Express.ExpressApplication;

/**
 * Delivery time forecasts shown per order (key "expid:total time") and how often each was shown.
 */
public class TrackForecastCache {

    private static volatile TrackForecastCache instance;

    private final SharedPreferences prefs;

    private TrackForecastCache() {
        prefs = ExpressApplication.getAppContext().getSharedPreferences("TrackForecastCache", Context.MODE_PRIVATE);
    }

    public static TrackForecastCache getInstance() {
        if (instance == null) {
            synchronized (TrackForecastCache.class) {
                if (instance == null) {
                    instance = new TrackForecastCache();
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

    /**
     * How many times this key was recorded.
     */
    public int getCount(String key) {
        return prefs.getInt(key, 0);
    }
}
