package com.Dornemex.Express.module.datacache;

import android.content.Context;
import android.content.SharedPreferences;

import com.Dornemex.Express.ExpressApplication;

/**
 * Records of the system push permission dialog: when it was last shown and that the user went to
 * the push settings from it.
 */
public class DataCacheHelper {

    private static volatile DataCacheHelper instance;

    private final SharedPreferences prefs;

    private DataCacheHelper() {
        prefs = ExpressApplication.getAppContext().getSharedPreferences("DataCacheHelper", Context.MODE_PRIVATE);
    }

    public static DataCacheHelper getInstance() {
        if (instance == null) {
            synchronized (DataCacheHelper.class) {
                if (instance == null) {
                    instance = new DataCacheHelper();
                }
            }
        }
        return instance;
    }

    public void recordPushDialogShown() {
        prefs.edit().putLong("pushDialogShownTime", System.currentTimeMillis()).apply();
    }

    public void updatePushSetting() {
        prefs.edit().putLong("pushSettingOpenedTime", System.currentTimeMillis()).apply();
    }
}
