package com.Dornemex.Express.module.clipboard;

import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

/**
 * Sizes the clipboard result dialog once it is laid out: 95% of the screen wide, and no taller
 * than dialogMaxHeight (80% of the screen). Removes itself after the first pass.
 */
class ExpressLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final ClipBoardMonitorResultActivity activity;

    ExpressLayoutListener(ClipBoardMonitorResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.relayoutDialog.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int height = activity.relayoutDialog.getHeight();
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.height = height > activity.dialogMaxHeight ? activity.dialogMaxHeight : height;
        params.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.95);
        activity.getWindow().setAttributes(params);
        activity.getWindow().setGravity(Gravity.CENTER);
    }
}
