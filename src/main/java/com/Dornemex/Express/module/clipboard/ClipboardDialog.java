/*
 * Shows clipboard prompts as dialogs over an activity in three forms: a generic confirm dialog
 * with text and buttons, a tracking-number prompt with carrier logo and name, and a sender-details
 * prompt with name, phone and address. Each overload returns early for a null or finishing
 * activity, builds a dialog that ignores outside touches and is 0.8 of the width, records two stat
 * events and then shows it. The two ClipBoardOperaDialog forms differ in operation type: 1 for
 * tracking and 2 for sender.
 */
package com.Dornemex.Express.module.clipboard;

import android.app.Activity;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.track.Kd100StatManager;
import com.Dornemex.Express.util.MobileInfos;
import com.eltara.common.database.table.Company;
import com.eltara.utils.string.StringUtils;

import java.util.Properties;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ClipboardDialog {

    public static void showClipboardDialog(Activity activity, String title, String message,
                                           String confirmButtonText, String cancelButtonText, ConfirmDialog.ClickListenerInterface clickListener) {
        // Nothing is shown, and no event is recorded, for a missing or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity, title, message, confirmButtonText, cancelButtonText);
        // An empty cancel text hides the cancel button, which leaves a single-button dialog.
        if (StringUtils.isEmpty(cancelButtonText)) {
            dialog.setCancelHidden(true);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitleGravity(Gravity.CENTER);
        dialog.setBodyGravity(Gravity.CENTER);
        dialog.setTitleBold(true);
        dialog.setSeparatorVisible(false);
        dialog.setWidthRatio(0.8);
        dialog.setTitleTextColor(ContextCompat.getColor(activity, R.color.black_333));
        dialog.setBodyTextColor(ContextCompat.getColor(activity, R.color.black_333));
        dialog.setClicklistener(clickListener);
        // Finishing is checked again just before showing, because setup runs in between; the
        // events are recorded only on this path, so they count dialogs actually shown.
        if (!activity.isFinishing()) {
            Kd100StatManager.statCustomEvent("s_clipboard_dialog");
            Properties properties = new Properties();
            // Unlike in the other two overloads, this unique-visitor event is sent with an empty
            // property set.
            Kd100StatManager.statCustomEvent("s_clipboard_dialog_uv", properties);
            dialog.show();
        }
    }

    public static void showClipboardDialog(Activity activity, String title, Company com, String trackingNumber, Function1<ClipBoardOperaDialog, Unit> onConfirmClickListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        ClipBoardOperaDialog dialog = new ClipBoardOperaDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(title);
        dialog.setWidthScale(0.8);
        dialog.setOperationType(1);
        // com must be non-null here, since its logo and short name are read directly.
        dialog.setExpressLogo(com.getLogo());
        dialog.setExpressName(com.getShortName());
        dialog.setTrackingNumber(trackingNumber);
        dialog.setOnConfirmClickListener(onConfirmClickListener);

        if (!activity.isFinishing()) {
            Kd100StatManager.statCustomEvent("s_clipboard_dialog");
            Properties properties = new Properties();
            // The user property is the value returned by MobileInfos.getImei for this activity.
            properties.setProperty("user", MobileInfos.getImei(activity));
            Kd100StatManager.statCustomEvent("s_clipboard_dialog_uv", properties);
            dialog.show();
        }
    }

    public static void showClipboardDialog(Activity activity, String title, String sendName, String sendPhone,
                                          String sendAddress, Function1<ClipBoardOperaDialog, Unit> onConfirmClickListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        ClipBoardOperaDialog dialog = new ClipBoardOperaDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(title);
        dialog.setWidthScale(0.8);
        // Type 2 selects the sender-details form, filled by the three setters below.
        dialog.setOperationType(2);
        dialog.setSendName(sendName);
        dialog.setSendPhone(sendPhone);
        dialog.setSendAddress(sendAddress);
        dialog.setOnConfirmClickListener(onConfirmClickListener);

        if (!activity.isFinishing()) {
            Kd100StatManager.statCustomEvent("s_clipboard_dialog");
            Properties properties = new Properties();
            properties.setProperty("user", MobileInfos.getImei(activity));

            Kd100StatManager.statCustomEvent("s_clipboard_dialog_uv", properties);
            dialog.show();
        }
    }

}
