/*
 * Sets up Mars xlog as the Log backend, writing under the app's internal files directory, and
 * exposes flush and close.
 */
package com.eltara.upload.log;

import android.content.Context;

import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

public class XlogManager {
    static {
        // Runs once, when the class initializes, and a missing library throws UnsatisfiedLinkError
        // here.
        System.loadLibrary("c++_shared");
        System.loadLibrary("marsxlog");

    }

    public void init(Context context,String namePrefix,boolean debuggable){
        final String logPath = context.getFilesDir() + "";
        // Debuggable builds log from debug level and echo to the console, while others log from
        // info level only.
        if(debuggable){
            Xlog.appenderOpen(Xlog.LEVEL_DEBUG, Xlog.AppednerModeAsync,logPath, namePrefix, "parcelapp",0,"");
            Xlog.setConsoleLogOpen(true);
        }else{
            Xlog.appenderOpen(Xlog.LEVEL_INFO, Xlog.AppednerModeAsync, logPath, namePrefix, "parcelapp",0,"");
            Xlog.setConsoleLogOpen(false);
        }
        Log.setLogImp(new Xlog());
    }

    public static void close(){
        Log.appenderClose();
    }

    /**
     * 刷新日志缓冲
     */
    public static void flush(){
        Log.appenderFlush(false);
    }

}
