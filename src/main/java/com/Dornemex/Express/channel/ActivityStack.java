/*
 * Keeps one process-wide list of activities in the order they were pushed, and treats the last
 * entry as the top. The nested holder class creates the single instance the first time getInstance
 * is called. peek reads the last entry, and finishAll walks the whole list and finishes each
 * activity that is not already finishing.
 */
package com.Dornemex.Express.channel;

import android.app.Activity;
import android.os.Build;

import com.eltara.util.SdkChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * activity 栈管理
 */
public class ActivityStack {
    List<Activity> activities = new ArrayList<>();

    public void push(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    public Activity peek() {
        // Returns null on an empty stack instead of throwing.
        if (activities.isEmpty()) {
            return null;
        }
        return activities.get(activities.size() - 1);
    }

    public void finishAll() {
        if (activities == null || activities.isEmpty()) {
            return;
        }
        for (Activity activity : activities) {
            if (activity != null && !activity.isFinishing()) {
                // On Lollipop and newer, finishAndRemoveTask also removes the activity's task from
                // recents; older versions only finish the activity.
                if (SdkChecker.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
                    activity.finishAndRemoveTask();
                } else {
                    activity.finish();
                }
            }
        }
    }

    public static ActivityStack getInstance() {
        return ActivityStack.Holder.INSTANCE;
    }

    private static class Holder {
        private static final ActivityStack INSTANCE = new ActivityStack();
    }
}
