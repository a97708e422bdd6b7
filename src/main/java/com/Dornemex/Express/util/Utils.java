/*
 * Holds app-wide helpers that read the distribution channel, show a permission explanation before
 * a permission flow, and check for su binaries.
 */
package com.Dornemex.Express.util;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.permission.PermissionTipDialog;
import com.eltara.util.AppContext;
import com.eltara.channel.ChannelHelper;

import com.meituan.android.walle.WalleChannelReader;

import java.io.File;

import pub.devrel.easypermissions.EasyPermissions;

public class Utils {


    public static String getChannel() {
        // The Walle channel is preferred. ChannelHelper, with "default" as its fallback, is used
        // only when Walle returns null.
        String channel = WalleChannelReader.getChannel(AppContext.getContext());
        if (channel == null) {
            channel = ChannelHelper.getChannelOrDefault(AppContext.getContext(), "default");
        }
        return channel;
    }

    /**
     * 在请求权限前向用户提示为什么需要这些权限
     *
     * @param activity            activity
     * @param title               弹出框标题
     * @param tip                 弹出框提示语
     * @param clickListenerInterface 确认回调
     * @param permission          需要提前告知用户的需要的权限
     */
    public static void showDialogBeforeRequestPermissions(FragmentActivity activity, String title,
                                                          String tip, ConfirmDialog.ClickListenerInterface clickListenerInterface, String ... permission) {
        // A null or destroyed activity returns without running the callback, since showing a
        // fragment dialog needs a live activity.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // When every listed permission is already held, the callback runs at once and no dialog
        // appears.
        if (EasyPermissions.hasPermissions(activity, permission)) {
            clickListenerInterface.doConfirm();
            return;
        }
        PermissionTipDialog confirmDialog = new PermissionTipDialog();
        confirmDialog.setTip(tip);
        confirmDialog.setTitle(title);
        confirmDialog.showDialog(activity.getSupportFragmentManager(), "");
        // The callback runs right after the dialog is shown, without waiting for a tap in it; the
        // dialog is added with an empty tag.
        clickListenerInterface.doConfirm();
    }

    public static boolean isRoot() {
        boolean bool = false;
        try {
            // Reports root when su exists at either path; an exception while checking leaves the
            // result false.
            if ((!new File("/system/bin/su").exists())
                    && (!new File("/system/xbin/su").exists())) {
                bool = false;
            } else {
                bool = true;
            }
        } catch (Exception e) {

        }
        return bool;
    }

}
