/*
 * Static logging entry points with a shared tag constant. logObject is the only method with logic:
 * it skips null objects and otherwise hands the object's toString() text to logTagged under the
 * given tag.
 */
package app.log;

import androidx.annotation.Nullable;

public class LogUtils {
    public static final String tag = "LogUtils";

    public static void logWarningMessage(final String warning) { }

    public static void logInfo(final String message) { }

    public static void logTagged(final String tag, final String message) { }

    public static void logObject(final String tag, @Nullable final Object object) {
        // The null check keeps object.toString() from throwing.
        if (object == null)
            return;
        logTagged(tag, object.toString());
    }

    public static void logError(final String tag, final String message) { }
}
