/*
 * Keeps one process-wide Context, set through init, and serves colors and strings from it.
 * getContext throws if init was never called, while the resource helpers read the field directly.
 */
package com.eltara.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class AppContext {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context;
    }

    public static Context getContext() {
        // Fails fast with a message when init has not run, instead of handing out null.
        if (appContext == null) {
            throw new NullPointerException("you should init in Application");
        }
        return appContext;
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(appContext, id);
    }

    public static String getString(int id) {
        return appContext.getString(id);
    }

    public static String getFormattedString(int id, Object... args) {
        return appContext.getString(id, args);
    }

    public static String getString(int id, Object... args) {
        return appContext.getString(id, args);
    }

    public static Context getAppContext() {
        return getContext();
    }

}
