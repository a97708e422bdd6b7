/*
 * Persists a per-order shown flag in a private SharedPreferences file, reached through one
 * instance that a holder class creates on the first getInstance call.
 */
package com.Dornemex.Express.module.dispatchorder.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltara.util.AppContext;

public class DispatchOrderCache {

    private SharedPreferences prefs;

    public static DispatchOrderCache getInstance() {
        return DispatchOrderCache.Holder.instance;
    }

    private DispatchOrderCache() {
        prefs = AppContext.getContext().getSharedPreferences("DispatchOrderCache", Context.MODE_PRIVATE);
    }

    public boolean isOrderShown(long expId, long dispatchId) {
        // The key is "show" + expId + "_" + dispatchId, e.g. show12_34, and a key never written
        // reads as false.
        return prefs.getBoolean("show" + expId + "_" + dispatchId, false);
    }

    public void markOrderShown(long expId, long dispatchId) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later isOrderShown sees true right away.
        prefs.edit().putBoolean("show" + expId + "_" + dispatchId, true).apply();
    }

    private static class Holder {
        /**
         * The JVM initialises the holder class on first access, so the preferences are opened only
         * when getInstance is first called.
         */
        private static DispatchOrderCache instance = new DispatchOrderCache();
    }
}
