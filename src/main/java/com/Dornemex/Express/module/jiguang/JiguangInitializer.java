package com.Dornemex.Express.module.jiguang;

import android.content.Context;

/**
 * Starts the statistics, one-tap login and share sdks (once).
 */
public class JiguangInitializer {

    public static void init(Context context) {
        JUtils.init(context);
    }
}
