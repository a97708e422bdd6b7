/*
 * Colours the status bar according to the running API level. On API 19–20 it makes the bar
 * translucent and lays a SystemBarTintManager tint under it, on API 21 and above it sets the
 * window colour directly, and below API 19 it does nothing.
 */
package com.eltara.widgets.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class SystemBarTintManagerUtil {

    /**
     * 设置状态栏
     *
     * @param activity
     * @param color    颜色值
     */
    public static void setStatusBarTint(Activity activity, int color) {
        //版本号API19
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //透明状态栏
            Window window = activity.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The translucent flag is OR-ed in so the other window flags stay set, and it is
            // applied before the tint manager is created.
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(attributes);
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            // enable status bar tint
            tintManager.setStatusBarTintEnabled(true);
            // enable navigation bar tint
            tintManager.setNavigationBarTintEnabled(true);

            tintManager.setStatusBarTintColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {   //版本号API21
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
