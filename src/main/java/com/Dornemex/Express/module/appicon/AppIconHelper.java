/*
 * Pins a launcher shortcut for the given id using the app_icon_11 drawable; any Exception thrown
 * by ShortCutUtils is printed instead of reaching the caller.
 */
package com.Dornemex.Express.module.appicon;

import android.app.Activity;

import com.Dornemex.Express.R;
import com.eltara.utils.shortcut.ShortCutUtils;

public class AppIconHelper {
    public static void addShortcut(Activity activity, int shortcutId) {
        try {
            ShortCutUtils.addShortcut(activity, shortcutId,
                    R.drawable.app_icon_11);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
