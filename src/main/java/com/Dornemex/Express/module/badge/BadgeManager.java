/*
 * Sets the launcher icon badge count through BadgeUtil.
 */
package com.Dornemex.Express.module.badge;

import android.app.Activity;

import com.Dornemex.Express.R;
import com.eltara.utils.badge.BadgeUtil;

public class BadgeManager {


    public static void showLaunchBadge(Activity activity,int count){
        // Exceptions are printed and swallowed, so a badge failure cannot crash the caller.
        try {
            BadgeUtil.setBadgeCount(activity, count, R.drawable.app_icon_11);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
