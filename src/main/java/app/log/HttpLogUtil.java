/*
 * Static wrappers that send debug, warning, error and JSON messages to the orhanobut Logger.
 * configureLogging sets Logger's global tag and level, and those settings apply to every later
 * call made through these methods.
 */
package app.log;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

/**
 * Http请求信息日志，使用 Logger 日志框架打印
 */
public class HttpLogUtil {
    private static final String logTag = "HttpLogUtil";

    // 调试信息
    public static void logDebug(final String debug) {
        Logger.d(debug);
    }

    // 警告信息
    public static void logWarning(final String warning) {
        Logger.w(warning);
    }

    // 重要异常信息
    public static void logException(final String msg, final Throwable t) {
        Logger.e(t, msg);
    }

    // 初始化日志框架  调试环境打印所有日志信息， 正式环境不打印日志
    public static void configureLogging(final boolean isBuildConfigDebug) {

        // Debug builds log at FULL and all others at NONE, which silences every method here.
        // Thread info is also hidden and the method offset is set to 2.
        Logger.init(logTag)
                .hideThreadInfo()
                .logLevel(isBuildConfigDebug ? LogLevel.FULL : LogLevel.NONE)
                .methodOffset(2);
    }

    // 打印 http json
    public static void logJson(final String jsonData) {
        Logger.json(jsonData);
    }

    public static void logErrorDetail(final String label, final Throwable ex) {
        // A null throwable is written as the text null. Only toString() is logged, not the stack
        // trace that logException passes on.
        Logger.e(label + "：" + (ex != null ? ex.toString() : "null"));
    }
}
