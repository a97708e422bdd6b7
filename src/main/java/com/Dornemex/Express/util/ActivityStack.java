/*
 * Tracks activities in a singleton list in the order callers add them, so the last one added
 * serves as the top and exitApp can finish every listed activity still running.
 */
package com.Dornemex.Express.util;

import android.app.Activity;

import com.eltara.utils.APIUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    public static ActivityStack getInstance() {
        return ActivityStackHolder.instance;
    }

    /**
     * The instance is built when this nested class is first loaded, which happens on the first
     * getInstance call.
     */
    private static class ActivityStackHolder {
        private static final ActivityStack instance = new ActivityStack();
    }

    List<Activity> activityList = new ArrayList<Activity>();


    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 获取栈顶元素
     */
    public Activity getTopActivity() {
        if (activityList.isEmpty()) return null;
        return activityList.get(activityList.size() - 1);
    }


    public void exitApp() {
        if (activityList != null && !activityList.isEmpty()) {
            for (Activity activity : activityList) {
                if (activity != null && !activity.isFinishing()) {
                    // finishAndRemoveTask also drops the task from recents; it exists from API 21,
                    // so the else branch falls back to finish().
                    if (APIUtil.isSupport(21)) {
                        activity.finishAndRemoveTask();
                    } else {
                        activity.finish();
                    }
                }
            }
        }
    }

}
