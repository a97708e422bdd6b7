/*
 * Thin wrappers over android.util.Log, gated by the static enabled flag; every alias ends in
 * logDebug (Log.d) or logError (Log.e), using the tag LogUtils when none is given.
 */
package com.eltara.util.log;

import android.util.Log;
import com.eltara.utils.log.LogUtils;

/**
 * 日志管理工具
 */
public class LogHelper {
  /**
   * Public and mutable: setting it false silences every method here at once.
   */
  public static boolean enabled = true;
  public static final String TAG = "LogUtils";

  public static void logError(String msg) {
      if (enabled) {
        logError(TAG,msg);
      }
  }

  public static void logError(String tag, String msg) {
    if (enabled) {
      Log.e(tag,msg);
    }
  }

  public static void logDebug(String tag, String msg) {
    if (enabled) {
      Log.d(tag,msg);
    }
  }

  // The names below are the ones the callers use.

  public static void log(String tag, String msg) {
    logDebug(tag, msg);
  }

  public static void log(String msg) {
    logDebug(TAG, msg);
  }

  public static void debug(String tag, String msg) {
    logDebug(tag, msg);
  }

  public static void debug(String msg) {
    logDebug(TAG, msg);
  }

  public static void logMessage(String msg) {
    logDebug(TAG, msg);
  }

  public static void e(String tag, String msg) {
    logError(tag, msg);
  }
}
