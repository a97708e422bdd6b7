/*
 * Formats an error through ErrorLogFormatter, with targetObject filling the line-number slot, then
 * sends it to a console writer and to LogHelper. Any Exception thrown while reporting is printed
 * and swallowed, so callers need no handling.
 */
package com.Dornemex.Express.module.logging;

import com.eltara.upload.writer.ConsoleLogWriter;
import com.eltara.upload.writer.LogDispatcher;
import com.eltara.util.log.LogHelper;

public class ErrorReporter {

    public static void report(String methodName, String targetObject, String msg, Exception exception) {
        try {
            StringBuffer logStr = ErrorLogFormatter.formatLog(methodName, targetObject, msg, exception);
            LogDispatcher<StringBuffer> dispatcher = new LogDispatcher<>(new ConsoleLogWriter());
            dispatcher.write(logStr);
            LogHelper.logError(logStr.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
