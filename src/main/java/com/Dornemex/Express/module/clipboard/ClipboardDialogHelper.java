/*
 * Builds and shows a centred clipboard confirm dialog and records its display in stats. The caller
 * supplies all the text and the listener that ConfirmDialog receives, so the button handling stays
 * with the caller. Nothing is built, shown or logged when the activity is null or finishing.
 */
package com.Dornemex.Express.module.clipboard;

import android.app.Activity;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.track.StatManager;
import com.Dornemex.Express.util.DeviceInfo;

import java.util.Properties;

import app.util.StringUtils;

/**
 * 快递单号剪切板Dialog工具
 */
public class ClipboardDialogHelper {

    /**
     * 显示快递单号剪切板Dialog，未传取消按钮文字时隐藏取消按钮
     */
    public static void showClipboardDialog(
            Activity activity,
            String title,
            String body,
            String buttonSure,
            String buttonCancel,
            ConfirmDialog.ConfirmDialogListener listener
    ) {
        // A null or finishing activity has no usable window, so the method returns before creating
        // the dialog.
        if (activity == null || activity.isFinishing())
            return;

        final ConfirmDialog pasteDialog = new ConfirmDialog(activity, title, body, buttonSure, buttonCancel);
        if (StringUtils.isBlank(buttonCancel)) {
            pasteDialog.setCancelHidden(true);
        }
        // Taps outside the dialog do not dismiss it, so the user has to answer through a button.
        pasteDialog.setCanceledOnTouchOutside(false);
        pasteDialog.setTitleGravity(Gravity.CENTER);
        pasteDialog.setBodyGravity(Gravity.CENTER);
        pasteDialog.setTitleBold(true);
        pasteDialog.setSeparatorVisible(false);
        pasteDialog.setWidthRatio(0.8);
        pasteDialog.setTitleTextColor(ContextCompat.getColor(activity, R.color.black_333));
        pasteDialog.setBodyTextColor(ContextCompat.getColor(activity, R.color.black_333));
        pasteDialog.setListener(listener);

        // Stats are logged only on the path that shows the dialog, so each logged pair of events
        // matches one display.
        if (!activity.isFinishing()) {
            StatManager.onEvent("s_clipboard_dialog");
            Properties props = new Properties();
            // The second event carries the device id under the user key, so displays can be
            // grouped per device.
            props.setProperty("user", DeviceInfo.getDeviceId(activity));
            StatManager.onEventWithProps("s_clipboard_dialog_uv", props);
            pasteDialog.show();
        }
    }
}
