/*
 * Finds the foreground activity by reading the framework's internal ActivityThread state through
 * reflection, without any list kept by the app. getCurrentActivity walks the records in the
 * mActivities map and returns the activity of the first one whose paused flag is false;
 * getCurrentActivityName turns that into a name, with an empty string standing for no result.
 */
package com.Dornemex.Express.util;

import android.app.Activity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class ActivityUtils {
    public static Activity getCurrentActivity() {
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            // Map iteration order decides which record wins if several report not paused; if none
            // qualifies, the loop falls through to the final return of null.
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity currentActivity = (Activity) activityField.get(activityRecord);
                    return currentActivity;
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
        return null;
    }

    public static String getCurrentActivityName() {

        try {
            Activity currentActivity = getCurrentActivity();
            // getLocalClassName gives the activity's class name relative to the app package.
            return currentActivity != null ? currentActivity.getLocalClassName() : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
