/*
 * Holds one process-wide Context in a static field that setContext must fill first. getContext
 * throws NullPointerException while it is unset, but the colour and string helpers read the field
 * directly without that check.
 */
package com.eltara.utils;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

public class ContextUtils {
    private static Context appContext;

    @ColorInt
    public static int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(appContext, resId);
    }

    public static String getString(@StringRes int resId) {
        return appContext.getString(resId);
    }

    public static String getFormattedString(@StringRes int resId, Object... formatArgs) {
        return appContext.getString(resId, formatArgs);
    }

    /**
     * The context is kept for as long as the class lives; passing null clears it.
     */
    public static void setContext(Context c) {
        appContext = c;
    }

    public static Context getContext() {
        if (appContext == null) {
            throw new NullPointerException("you should init in Application");
        }
        return appContext;
    }

}
