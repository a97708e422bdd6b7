/*
 * Static front for the orhanobut Logger: enableLogging sets the tag and turns output fully on or
 * off, and the other methods forward to Logger.
 */
package com.eltara.util.log;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

/**
 * Logger工具
 */
public class HttpLogUtil {
  private static final String TAG = "HttpLogUtil";
  public static void enableLogging(boolean isDebug) {
    Logger.init(TAG)
        .hideThreadInfo()
        .logLevel(isDebug ? LogLevel.FULL : LogLevel.NONE)
        .methodOffset(2);
  }

  public static void logInfo(String msg){
    Logger.i(msg);
  }
  public static void logDebug(String msg) {
    Logger.d(msg);
  }

  /**
   * Logs at warn level, not error, with the throwable's text or null after the colon.
   */
  public static void logError(String  msg,Throwable e) {
    Logger.w(msg+"："+(e!=null?e.toString():"null"));
  }
  public static void logException(String  msg,Throwable e) {
    Logger.e(e,msg);
  }
  public static void logJson(String json){
    Logger.json(json);
  }
}
