/*
 * Builds and shows a centred confirm dialog for clipboard prompts with fixed styling and records
 * two tracking events each time it is shown.
 */
package com.Dornemex.Express.module.clipboard;

import android.app.Activity;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.channel.DeviceInfo2;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.track.EventTracker;
import com.eltara.text.StringUtils;

import java.util.Properties;

public class ClipboardDialogs {
    /**
     * Does nothing when the activity is null or finishing; because the dialog cannot be closed by
     * touching outside, the user has to choose a button.
     */
    public static void showClipboardDialog(
            Activity activity,
            String title,
            String body,
            String confirmText,
            String cancelText,
            ConfirmDialog.ConfirmListener callback
    ){
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity, title, body, confirmText, cancelText);
        //没有取消文字时隐藏“取消”按钮
        if (StringUtils.isNullOrEmpty(cancelText))
            dialog.setCancelHidden(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitleGravity(Gravity.CENTER);
        dialog.setBodyGravity(Gravity.CENTER);
        dialog.setTitleBold(true);
        dialog.setSeparatorVisible(false);
        dialog.setWidthRatio(0.8);
        dialog.setTitleTextColor(ContextCompat.getColor(activity, R.color.black_333));
        dialog.setBodyTextColor(ContextCompat.getColor(activity, R.color.black_333));
        dialog.setListener(callback);
        // Checked again just before showing; the "s_clipboard_dialog_uv" event carries the device
        // id under "user", while "s_clipboard_dialog" has no properties.
        if (!activity.isFinishing()) {
            EventTracker.track("s_clipboard_dialog");
            Properties props = new Properties();
            String did = DeviceInfo2.getDeviceId(activity);
            props.setProperty("user", did);
            //剪贴板弹窗UV
            EventTracker.track("s_clipboard_dialog_uv", props);
            dialog.show();
        }
    }

}
