/*
 * SLF4J logger extension with numeric levels spaced by ten and one logging method that takes all
 * parameters.
 */
package app.logging;

import org.slf4j.Marker;

public interface LoggerAdapter extends org.slf4j.Logger {

    int TRACE_LEVEL = 0;
    int DEBUG_LEVEL = 10;
    int INFO_LEVEL = 20;
    int WARN_LEVEL = 30;
    int ERROR_LEVEL = 40;

    void logMessage(Marker marker, String fqcn, int level, String message, Object[] argArray, Throwable throwable);
}
