/*
 * Stand-in for the Shuwei log-collection library (com.shuwei.logcollection.log), a vendor library that no registry serves.
 * Printer: a log destination SWLog writes to (priority as android.util.Log's).
 */
package com.shuwei.logcollection.log;

public interface Printer {
    void print(int priority, String tag, String message, Throwable error);
}
