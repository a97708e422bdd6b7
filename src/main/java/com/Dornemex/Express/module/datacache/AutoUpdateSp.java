/*
 * Stores two long values in the "auto_update_tag" SharedPreferences file, a company data version
 * and an address update time, each reading 0 until first set. The single instance lives in a
 * holder class, so it is built on the first getInstance call, and JVM class initialization ensures
 * that happens once.
 */
package com.Dornemex.Express.module.datacache;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltara.util.AppContext;

/**
 * 管理自动更新数据库的标记
 */
public class AutoUpdateSp {

    private SharedPreferences sp;

    public static AutoUpdateSp getInstance() {
        return AutoUpdateSpUtilsHolder.singleton;
    }

    private AutoUpdateSp() {
        sp = AppContext.getContext().getSharedPreferences("auto_update_tag", Context.MODE_PRIVATE);
    }

    private static class AutoUpdateSpUtilsHolder {
        private static AutoUpdateSp singleton = new AutoUpdateSp();
    }

    public long getCompanyVersion() {
        return sp.getLong("AutoUpdateSp_Version", 0L);
    }

    public void setCompanyVersion(long version) {
        sp.edit().putLong("AutoUpdateSp_Version", version).apply();
    }

    public void setAddressLastUpdateTime(long time) {
        sp.edit().putLong("AutoUpdateSp_Address_Version", time).apply();
    }

    public long getAddressLastUpdateTime() {
        return sp.getLong("AutoUpdateSp_Address_Version", 0L);
    }

}
