/*
 * Stand-in for the Shuwei log-collection library (com.shuwei.logcollection.log), a vendor library that no registry serves.
 * SWLog: formats a message (String.format with the arguments) and hands it to every printer added.
 */
package com.shuwei.logcollection.log;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SWLog {
    private static final String TAG = "SWLog";
    private static final List<Printer> PRINTERS = new CopyOnWriteArrayList<>();

    private SWLog() {
    }

    public static void addPrinter(Printer printer) {
        if (printer != null && !PRINTERS.contains(printer)) {
            PRINTERS.add(printer);
        }
    }

    public static void info(String format, Object... args) {
        print(Log.INFO, null, format, args);
    }

    public static void debug(String format, Object... args) {
        print(Log.DEBUG, null, format, args);
    }

    public static void error(Throwable error, String format, Object... args) {
        print(Log.ERROR, error, format, args);
    }

    public static void d(Throwable error, String format, Object... args) {
        print(Log.DEBUG, error, format, args);
    }

    private static void print(int priority, Throwable error, String format, Object... args) {
        String message;
        try {
            message = args == null || args.length == 0 ? String.valueOf(format) : String.format(format, args);
        } catch (RuntimeException badFormat) {
            message = String.valueOf(format);
        }
        for (Printer printer : PRINTERS) {
            printer.print(priority, TAG, message, error);
        }
    }
}
