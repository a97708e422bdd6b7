/*
 * Static helpers that tell whether the app is in the foreground by querying ActivityManager, and
 * store that answer with a timestamp in private SharedPreferences. saveForegroundState calls
 * checkForeground and writes the flag and the time together. readForegroundFlag and
 * readForegroundTime read those values back later. The other checks ask the system directly and
 * ignore the stored values. Most methods catch exceptions, print them and return a fallback.
 */
package app.foreground;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.eltara.utils.ContextUtils;

import java.util.List;

import com.eltara.utils.log.LogUtils;

/**
 * 应用是否处于前台的判断
 */
public class AppForegroundUtils {

    /**
     * The preference file and flag key; the "time" key is written into the same file alongside the
     * flag.
     */
    private final static String PREFS_NAME = "key_app_in_foreground";
    private final static String KEY_IN_FOREGROUND = "app_in_foreground";

    /**
     * 获取应用前，后台的状态
     */
    public static boolean readForegroundFlag(Context context) {
        try {
            // Gives true when nothing has been saved yet; gives false only when reading throws.
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .getBoolean(KEY_IN_FOREGROUND, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //读取保存前后台状态时一起保存的时间
    public static long readForegroundTime(Context context) {
        try {
            // Gives the current time when nothing has been saved, so the elapsed time since the
            // last save reads as zero.
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .getLong("time", System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return System.currentTimeMillis();
    }


    public static String getTopActivityClassName() {
        try {
            ActivityManager activityManager = (ActivityManager) ContextUtils.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            // Looks only at the top task; an empty list or a missing service gives "" through the
            // catch.
            ComponentName topActivity = activityManager.getRunningTasks(1).get(0).topActivity;
            return topActivity != null ? topActivity.getClassName() : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isAppInBackground(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
            // A missing process list counts as not in background.
            if (appProcessInfos == null) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
                //找到本程序的
                if (appProcessInfo.processName.equals(context.getPackageName())) {
                    if (appProcessInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        Log.i(context.getPackageName(), "处于后台" + appProcessInfo.processName);
                        return true;
                    } else {
                        Log.i(context.getPackageName(), "处于前台" + appProcessInfo.processName);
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
     * 判断当前进程是否是主进程
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) return false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        if (processInfos == null) return false;
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // Both the pid and the name must match, so a secondary process of the same package
            // returns false.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 应用是否在前台
     */
    public static boolean checkForeground(Context context) {
        // There is no try here, so exceptions reach the caller; saveForegroundState catches them.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(1);
        if (taskInfos != null && !taskInfos.isEmpty()) {
            // Compares the package of the top task's top activity with this app's package.
            String currentPackName = taskInfos.get(0).topActivity.getPackageName();
            if (!TextUtils.isEmpty(currentPackName) && currentPackName.equals(context.getPackageName())) {
                //app is foreground
                LogUtils.logWarningMessage("isForeGround(true)");
                return true;
            }
        }
        LogUtils.logWarningMessage("isForeGround(false)");
        return false;
    }

    /**
     * 保存应用前台状态及时间，返回应用是否在前台
     */
    public static boolean saveForegroundState(Context context) {

        try {
            boolean isForeground = checkForeground(context);
            SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(KEY_IN_FOREGROUND, isForeground);
            editor.putLong("time", System.currentTimeMillis());
            // apply writes to disk asynchronously, but later reads in this process already see the
            // new values.
            editor.apply();
            return isForeground;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When checkForeground throws, nothing is saved and the method returns false.
        return false;
    }


}
