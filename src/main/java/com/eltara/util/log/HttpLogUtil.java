package com.eltara.util.log;

import com.d.a.e;
import com.d.a.f;

/**
 * Logger工具
 */
public class HttpLogUtil {
  private static final String TAG = "HttpLogUtil";
  public static void enableLogging(boolean isDebug) {
    f.a(TAG)
        .a()
        .a(isDebug ? e.FULL : e.NONE)
        .b(2);
  }

  public static void logInfo(String msg){
    f.a((Object) msg);
  }
  public static void logDebug(String msg) {
    f.c( msg, new Object[0] );
  }

  /**
   * A null throwable is written as the text "null" instead of throwing.
   */
  public static void logError(String  msg,Throwable e) {
    f.e(msg+"："+(e!=null?e.toString():"null"));
  }
  public static void logException(String  msg,Throwable e) {
    // The throwable goes first here, unlike logError, which only appends its toString().
    f.a(e,msg);
  }
  public static void logJson(String json){
    f.c(json);
  }
}
