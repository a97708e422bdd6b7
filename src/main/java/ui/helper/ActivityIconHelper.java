/*
 * Adds a launcher shortcut for the given activity with the app_icon_11 drawable, printing rather
 * than rethrowing any Exception so a failure never reaches the caller.
 */
package ui.helper;

import android.app.Activity;

import com.Dornemex.Express.R;

import com.eltara.utils.shortcut.ShortCutUtils;

public class ActivityIconHelper {
    /**
     * 改变applogo显示样式
     */
    public static void showAppIcon(Activity activity, int clsName) {
        try {
            ShortCutUtils.addShortcut(activity, clsName, R.drawable.app_icon_11);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
