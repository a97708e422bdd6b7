// Stand-in for FloatWindow: com.yhao.floatwindow.l is the name the (partly obfuscated) project code uses for the
// library's permission check; a library no registry here serves.
package com.yhao.floatwindow;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** Permission check for float windows. */
public class l {

    /** Whether the app may draw over other apps (always on systems before Android 6). */
    public static boolean a(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }
}
