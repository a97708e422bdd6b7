/*
 * Process-wide holder for one Android Context; setContext must run before any getContext call,
 * which throws NullPointerException while the field is still null.
 */
package com.eltara.pushsdk.push.b;

import android.content.Context;

public class AppContext {

    private static Context context;

    public static void setContext(Context context) {
        AppContext.context = context;
    }

    public static Context getContext() {
        if (context == null) {
            throw new NullPointerException("you should init in Application");
        }
        return context;
    }

}
