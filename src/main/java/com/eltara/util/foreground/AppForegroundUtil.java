/*
 * Tells whether this app is in the foreground or background, or whether the caller runs in the
 * main process, by querying ActivityManager's running tasks and processes. The foreground answer
 * is persisted with a timestamp in a private SharedPreferences file. saveForegroundState computes
 * it through isAppInForeground and writes both values. readForegroundState and
 * readLastForegroundTime read them back, defaulting to true and the current time when nothing was
 * saved.
 */
package com.eltara.util.foreground;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.eltara.util.AppContext;
import com.eltara.util.log.LogHelper;

import java.util.List;

public class AppForegroundUtil {

    /**
     * Compares the package of the top activity in the most recent task with this app's package; an
     * empty or null task list, an empty name or a different package yields false.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = mActivityManager.getRunningTasks(1);  //这里1是指取第一个任务
        if (list != null && !list.isEmpty()) {
            String packageName = list.get(0).topActivity.getPackageName(); //第一个任务就是当前运行的APP任务
            if (TextUtils.isEmpty(packageName) || !packageName.equals(context.getPackageName())) {
                LogHelper.logError("isForeGround(false)");
                return false;
            } else {
                LogHelper.logError("isForeGround(true)");
                return true;
            }
        } else {
            LogHelper.logError("isForeGround(false)");
            return false;
        }
    }

    /**
     * Finds the process named after the package and returns true only when its importance is not
     * IMPORTANCE_FOREGROUND. A null list, no matching process or any exception gives false.
     */
    public static boolean isAppInBackground(Context context) {
        try {
            ActivityManager am;
            am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
            if (appProcesses == null)
                return false;
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(context.getPackageName())) {
                    if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        // 后台运行
                        Log.i(context.getPackageName(), "处于后台" + appProcess.processName);
                        return true;
                    } else {
                        Log.i(context.getPackageName(), "处于前台" + appProcess.processName);
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Preference file and key for the stored foreground flag; the timestamp goes under the literal
     * key "time".
     */
    private static final String PREF_NAME = "key_app_in_foreground";
    private static final String KEY_IN_FOREGROUND = "app_in_foreground";

    /**
     * Returns the freshly computed flag, not the stored one, or false if anything throws.
     */
    public static boolean saveForegroundState(Context context) {
        try {
            boolean isForegroundState = isAppInForeground(context);
            SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(KEY_IN_FOREGROUND, isForegroundState);
            editor.putLong("time", System.currentTimeMillis());
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();
            return isForegroundState;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean readForegroundState(Context context) {
        try {
            SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            // Defaults to true when no state has been saved yet, while an exception yields false.
            return sp.getBoolean(KEY_IN_FOREGROUND, true);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static long readLastForegroundTime(Context context) {
        try {
            SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            // With nothing saved, or on an exception, the current time is returned.
            return sp.getLong("time", System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
            return System.currentTimeMillis();
        }
    }

    /**
     * True only when some running process has this process's pid and a name equal to the package
     * name, that is, the caller runs in the main process. A null context or a null process list
     * gives false.
     */
    public static boolean isMainProcessRunning(Context context) {
        if (context == null) {
            return false;
        }

        // 1) 通过调用ActivityManager的getRunningAppProcesses()方法获得系统里所有正在运行的进程列表
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessList = am.getRunningAppProcesses();
        if (appProcessList == null) {
            return false;
        }

        // 2) 通过用户的包名，获得应用程序的进程
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
            // 进程ID号
            int pid = appProcess.pid;

            // 进程名
            String processName = appProcess.processName;
            if (pid == myPid && mainProcessName.equals(processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取正在运行的Activity的ClassName
     */
    public static String getTopActivityClassName() {
        String className = "";
        try {
            ActivityManager manager = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            // get(0) throws on an empty task list; the catch turns that into an empty string.
            ActivityManager.RunningTaskInfo runningTaskInfo = manager.getRunningTasks(1).get(0);
            //获取运行在前台的Activity
            ComponentName componentName = runningTaskInfo.topActivity;
            // A task with no top activity also falls through to the empty-string result.
            if (componentName != null) {
                return className = componentName.getClassName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
