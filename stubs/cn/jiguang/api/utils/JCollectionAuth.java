/*
 * Stand-in for JiGuang JCore (cn.jiguang.api), not served by any registry here.
 * JCollectionAuth: whether the user allowed JiGuang to collect device data; kept for the other stand-ins to read.
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static volatile boolean allowed;

    public static void setAuth(Context context, boolean auth) {
        allowed = auth;
    }

    public static boolean getAuth(Context context) {
        return allowed;
    }
}
