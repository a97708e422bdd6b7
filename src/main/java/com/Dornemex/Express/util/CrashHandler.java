/*
 * Installs itself as the process-wide handler for uncaught exceptions, passes each crash to
 * DataCache for saving, and then ends the process. init must run before any crash so that the
 * previous default handler is captured for delegation.
 */
package com.Dornemex.Express.util;

import android.content.Context;
import android.os.Process;

import com.Dornemex.Express.module.datacache.DataCache;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {


    public static final String TAG = "CrashHandler";

    // CrashHandler实例
    private static CrashHandler INSTANCE = new CrashHandler();

    // 程序的Context对象


    private Context context;
    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;

    private Map<String, String> infos = new HashMap<String, String>();

    // 日期格式
    private DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    /**
     * 保证只有一个CrashHandler实例
     */
    private CrashHandler() {

    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        this.context = context;
        // 获取系统默认的UncaughtException处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Every non-null throwable counts as handled. The previous handler is called only for a
        // null throwable, and only when one existed; all other cases sleep and kill the process.
        if (!handleException(ex) && defaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // Sleep一下后结束程序
            try {
                // Waits three seconds before killing the process. An interrupt only prints its
                // trace, and the kill still follows.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }

    /*****
     * 自定义异常处理:将异常信息交给DataCache保存.
     *
     * @param ex
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {
        // A null throwable counts as unhandled. Any other is handed to saveUncaughtException and counts as
        // handled.
        if (ex == null) {
            return false;
        }
        // 保存异常信息
        DataCache.getInstance().saveUncaughtException(ex);
        return true;
    }


}
