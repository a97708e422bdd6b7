/*
 * Stand-in for the Shuwei log-collection library (com.shuwei.logcollection.log), a vendor library that no registry serves.
 * DebugLogPrinter: writes to logcat.
 */
package com.shuwei.logcollection.log;

import android.util.Log;

public class DebugLogPrinter implements Printer {
    @Override
    public void print(int priority, String tag, String message, Throwable error) {
        Log.println(priority, tag, error == null ? message : message + '\n' + Log.getStackTraceString(error));
    }
}
