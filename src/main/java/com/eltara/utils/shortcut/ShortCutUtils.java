package com.eltara.utils.shortcut;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

/**
 * Asks the launcher to pin a shortcut that opens the app, with the given icon; launchers that do
 * not support pinning are left alone.
 */
public class ShortCutUtils {

    public static boolean addShortcut(Activity activity, int shortcutId, int iconRes) {
        if (activity == null || !ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
            return false;
        }
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (launch == null) {
            return false;
        }
        launch.setAction(Intent.ACTION_MAIN);
        ApplicationInfo info = activity.getApplicationInfo();
        CharSequence label = activity.getPackageManager().getApplicationLabel(info);
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(activity, String.valueOf(shortcutId))
                .setShortLabel(label)
                .setIcon(IconCompat.createWithResource(activity, iconRes))
                .setIntent(launch)
                .build();
        return ShortcutManagerCompat.requestPinShortcut(activity, shortcut, null);
    }
}
