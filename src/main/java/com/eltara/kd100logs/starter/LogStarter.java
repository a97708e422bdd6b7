package com.eltara.kd100logs.starter;

import android.content.Context;

import com.eltara.upload.log.XlogManager;

/**
 * Starts the log library: opens the xlog appender in the app's files directory, logging to the
 * console too when debuggable.
 */
public class LogStarter {

    public static final String NAME_PREFIX = "kd100logs";

    private XlogManager xlogManager;

    public void init(Context context, boolean debuggable) {
        if (xlogManager == null) {
            xlogManager = new XlogManager();
        }
        xlogManager.init(context, NAME_PREFIX, debuggable);
    }
}
