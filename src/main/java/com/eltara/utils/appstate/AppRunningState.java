package com.eltara.utils.appstate;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * Whether this process is the app's main process and whether the app is in the background,
 * read from ActivityManager.
 */
public class AppRunningState {

    public static boolean isMainProcess(Context context) {
        ActivityManager.RunningAppProcessInfo info = currentProcess(context);
        return info == null || context.getPackageName().equals(info.processName);
    }

    /**
     * True when no activity of the app is in the foreground.
     */
    public static boolean isBackground(Context context) {
        ActivityManager.RunningAppProcessInfo info = currentProcess(context);
        return info != null
                && info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    private static ActivityManager.RunningAppProcessInfo currentProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info;
            }
        }
        return null;
    }
}
