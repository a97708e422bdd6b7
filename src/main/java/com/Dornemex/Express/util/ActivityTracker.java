/*
 * Finds the foreground activity by reading the framework's private ActivityThread state through
 * reflection. currentActivity walks the activity records in mActivities and returns the activity
 * of the first record whose paused field is false. currentActivityName turns that result into its
 * local class name. Both methods fall back instead of throwing, returning null and an empty string
 * respectively.
 */
package com.Dornemex.Express.util;

import android.app.Activity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * 当前Activity追踪器
 */
@SuppressWarnings("unchecked")
public class ActivityTracker {
    /**
     * 获取当前未暂停的Activity，获取不到时返回null
     */
    public static Activity currentActivity() {
        Object activityThread = null;
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Method m = activityThreadClass.getMethod("currentActivityThread");
            activityThread = m.invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            // The records are visited in the map's own order. With several unpaused activities,
            // the one returned is whichever the map yields first.
            Map activities = (Map) activitiesField.get(activityThread);
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {//根据是否暂停过滤出当前活跃的Activity
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(activityRecord);
                    return activity;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when every record is paused, the map is empty, or any reflective step fails,
        // since each exception is only printed.
        return null;
    }

    /**
     * 获取当前Activity类名
     */
    public static String currentActivityName() {
        try {
            Activity activity = currentActivity();
            if (activity != null) {
                return activity.getLocalClassName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
