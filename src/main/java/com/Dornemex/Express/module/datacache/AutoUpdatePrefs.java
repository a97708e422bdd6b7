/*
 * Stores two version numbers, the app update version and the address data version, as longs in the
 * private SharedPreferences file auto_update_tag; each reads 0 until it is set.
 */
package com.Dornemex.Express.module.datacache;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltara.util.AppContext;

/**
 * 自动升级相关Sp,使用时得慎重，最好别贸贸然放其它数据
 *
 */
public class AutoUpdatePrefs {

    private SharedPreferences prefs;

    public static AutoUpdatePrefs getInstance() {
        return Holder.INSTANCE;
    }

    private AutoUpdatePrefs() {
        this.prefs = AppContext.getContext().getSharedPreferences("auto_update_tag", Context.MODE_PRIVATE);
    }

    /**
     * 升级相关使用
     */
    public long getAutoUpdateVersion() {
        return prefs.getLong("AutoUpdateSp_Version", 0);
    }

    public void setAutoUpdateVersion(long version) {
        prefs.edit().putLong("AutoUpdateSp_Version", version).apply();
    }

    /**
     * 地址数据版本
     */
    public long getAutoUpdateAddressVersion() {
        return prefs.getLong("AutoUpdateSp_Address_Version", 0);
    }

    public void setAutoUpdateAddressVersion(long version) {
        prefs.edit().putLong("AutoUpdateSp_Address_Version", version).apply();
    }

    /**
     * The JVM initialises this holder class on the first getInstance call, so the instance is
     * created lazily and only once, with no explicit locking.
     */
    private static class Holder {
        private static AutoUpdatePrefs INSTANCE = new AutoUpdatePrefs();
    }
}
