/*
 * Holds one process-wide Context in a static field; the Application must set it first, or
 * getContext throws.
 */
package push.util;

import android.content.Context;

/**
 * 需要在Application中进行初始化
 */
public class AppContextHolder {
    private static Context context;

    public static void setContext(Context context) {
        AppContextHolder.context = context;
    }

    public static Context getContext() {
        if (context==null) {
            throw new NullPointerException("you should init in Application");
        }
        return context;
    }
}
