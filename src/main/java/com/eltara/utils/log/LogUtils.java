/*
 * Static logging facade built on two core methods, e and d, each with a one-argument and a tagged
 * form. The many alias names, such as log, debug, info, print and logWarningMessage, take an
 * Object. They skip null, call toString and pass the result to d. Only error and logError pass it
 * to e.
 */
package com.eltara.utils.log;

public class LogUtils {
    /**
     * Default tag constant. The one-argument methods do not pass it on, and the parameters named
     * TAG in e and d shadow it.
     */
    public static final String TAG = "LogUtils";

    public static void e(String msg) {
    }

    public static void e(String TAG, String msg) {
    }

    /**
     * Null messages are dropped here; any other object is converted with toString and resolved to
     * the String overload of d, not back to this method.
     */
    public static void d(String TAG, Object msg) {
        if (msg == null)
            return;
        d(TAG, msg.toString());
    }

    public static void d(String msg) {
    }

    public static void d(String TAG, String msg) {
    }

    // The names below are the ones the callers use; like the methods above they log nothing.

    public static void log(Object msg) {
        // Null is checked before toString, so a null message never throws; each alias below
        // repeats this guard and delegation.
        if (msg != null) {
            d(msg.toString());
        }
    }

    /**
     * The tagged aliases pass the caller's tag through unchanged, while the single-argument forms
     * carry no tag at all.
     */
    public static void log(String tag, Object msg) {
        if (msg != null) {
            d(tag, msg.toString());
        }
    }

    public static void debug(Object msg) {
        if (msg != null) {
            d(msg.toString());
        }
    }

    public static void debug(String tag, Object msg) {
        if (msg != null) {
            d(tag, msg.toString());
        }
    }

    public static void print(Object msg) {
        if (msg != null) {
            d(msg.toString());
        }
    }

    public static void print(String tag, Object msg) {
        if (msg != null) {
            d(tag, msg.toString());
        }
    }

    public static void info(Object msg) {
        if (msg != null) {
            d(msg.toString());
        }
    }

    public static void info(String tag, Object msg) {
        if (msg != null) {
            d(tag, msg.toString());
        }
    }

    public static void logInfo(Object msg) {
        if (msg != null) {
            d(msg.toString());
        }
    }

    public static void logInfo(String tag, Object msg) {
        if (msg != null) {
            d(tag, msg.toString());
        }
    }

    public static void logMessage(Object msg) {
        if (msg != null) {
            d(msg.toString());
        }
    }

    public static void logMessage(String tag, Object msg) {
        if (msg != null) {
            d(tag, msg.toString());
        }
    }

    public static void logWarningMessage(Object msg) {
        if (msg != null) {
            d(msg.toString());
        }
    }

    public static void logWarningMessage(String tag, Object msg) {
        if (msg != null) {
            d(tag, msg.toString());
        }
    }

    public static void logDebug(Object msg) {
        if (msg != null) {
            d(msg.toString());
        }
    }

    public static void logDebug(String tag, Object msg) {
        if (msg != null) {
            d(tag, msg.toString());
        }
    }

    /**
     * Despite the name, i ends in d rather than in a separate info-level method.
     */
    public static void i(Object msg) {
        if (msg != null) {
            d(msg.toString());
        }
    }

    public static void i(String tag, Object msg) {
        if (msg != null) {
            d(tag, msg.toString());
        }
    }

    public static void logTagged(Object msg) {
        if (msg != null) {
            d(msg.toString());
        }
    }

    public static void logTagged(String tag, Object msg) {
        if (msg != null) {
            d(tag, msg.toString());
        }
    }

    public static void logWithTag(Object msg) {
        if (msg != null) {
            d(msg.toString());
        }
    }

    public static void logWithTag(String tag, Object msg) {
        if (msg != null) {
            d(tag, msg.toString());
        }
    }

    public static void logTag(Object msg) {
        if (msg != null) {
            d(msg.toString());
        }
    }

    public static void logTag(String tag, Object msg) {
        if (msg != null) {
            d(tag, msg.toString());
        }
    }

    public static void logObject(Object msg) {
        if (msg != null) {
            d(msg.toString());
        }
    }

    public static void logObject(String tag, Object msg) {
        if (msg != null) {
            d(tag, msg.toString());
        }
    }

    /**
     * error and logError are the only aliases that route to e rather than d.
     */
    public static void error(Object msg) {
        if (msg != null) {
            e(msg.toString());
        }
    }

    public static void error(String tag, Object msg) {
        if (msg != null) {
            e(tag, msg.toString());
        }
    }

    public static void logError(Object msg) {
        if (msg != null) {
            e(msg.toString());
        }
    }

    public static void logError(String tag, Object msg) {
        if (msg != null) {
            e(tag, msg.toString());
        }
    }
}
