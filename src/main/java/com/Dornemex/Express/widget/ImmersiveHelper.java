package com.Dornemex.Express.widget;

import android.view.View;

/**
 * Readies a window's decor view for the tinted, translucent status bar of the old screens: the
 * layout is kept stable, so content does not jump when the bars change.
 */
public class ImmersiveHelper {

    public static void setup(View decorView) {
        if (decorView == null) {
            return;
        }
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void apply(View decorView) {
        setup(decorView);
    }
}
