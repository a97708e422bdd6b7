// Stand-in for FloatWindow: com.yhao.floatwindow.m_2 is another name the (partly obfuscated) project code uses for
// the library's permission check; a library no registry here serves.
package com.yhao.floatwindow;

import android.content.Context;

/** Permission check for float windows (same as {@link l}). */
public class m_2 {

    /** Whether the app may draw over other apps. */
    public static boolean a(Context context) {
        return l.a(context);
    }
}
