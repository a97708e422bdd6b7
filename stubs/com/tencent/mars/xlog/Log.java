// Stand-in for Tencent Mars xlog (com.tencent.mars.xlog.Log), a native logging library no registry here serves.
// Written from the project's call sites.
package com.tencent.mars.xlog;

/** Static logging front: hands each line to the installed {@link LogImp} (none: lines go to android.util.Log). */
public class Log {

    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;

    private static volatile LogImp logImp;

    /** Where log lines go. */
    public interface LogImp {
        void log(int level, String tag, String message);

        void appenderFlush(boolean isSync);

        void appenderClose();
    }

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static LogImp getImpl() {
        return logImp;
    }

    public static void i(String tag, String msg) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.log(LEVEL_INFO, tag, msg);
        } else {
            android.util.Log.i(tag, msg);
        }
    }

    /** Writes buffered lines out (isSync: before returning). */
    public static void appenderFlush(boolean isSync) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.appenderFlush(isSync);
        }
    }

    public static void appenderClose() {
        LogImp imp = logImp;
        if (imp != null) {
            imp.appenderClose();
        }
    }
}
