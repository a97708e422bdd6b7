/*
 * Singleton that records, in a private SharedPreferences file, whether something was already shown
 * for an id and sign pair.
 */
package com.Dornemex.Express.module.citysendorder.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltara.utils.ContextUtils;

public class ShowFlagCache {

    private SharedPreferences prefs;

    private ShowFlagCache() {
        // ContextUtils must be able to supply a context by the first getInstance call, since the
        // holder builds the instance only then.
        prefs = ContextUtils.getContext().getSharedPreferences("CitySentOrderCache",
                Context.MODE_PRIVATE);
    }

    public static ShowFlagCache getInstance(){
        return ShowFlagCache.SingletonHolder.instance;
    }

    public boolean isShown(long expId, String sign) {
        // The key joins both values, so id 42 and sign "a" gives "show42_a"; a pair never marked
        // reads as false.
        return prefs.getBoolean("show" + expId +"_"+ sign, false);
    }

    public void markShown(long expId, String sign) {
        prefs.edit().putBoolean("show" + expId +"_"+ sign, true).apply();
    }

    private static class SingletonHolder{
        private static ShowFlagCache instance= new ShowFlagCache();
    }
}
