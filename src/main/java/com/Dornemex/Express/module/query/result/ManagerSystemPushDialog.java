/*
 * A non-cancelable dialog that offers to open the system notification settings for this app's
 * package. The accept button launches those settings through NotificationUtil and then dismisses.
 * The other button only dismisses, and neither button records anything about the dialog having
 * been shown.
 */
package com.Dornemex.Express.module.query.result;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.util.AppUtils;

import com.Dornemex.Express.module.notifycation.NotificationUtil;

/**
 * 打开系统消息通知弹窗
 */
public class ManagerSystemPushDialog extends BaseDialogFragment {

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // Only the two buttons can close the dialog.
        setCancelable(false);

        view.findViewById(R.id.tv_handler_now).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {

                // The package name selects which app's notification page opens.
                NotificationUtil.jumpToNotificationSettings(
                        activity,
                        AppUtils.getPackageName(activity)
                );

                dismissAllowingStateLoss();
            }
        });

        view.findViewById(R.id.tv_not_handler).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {

                dismissAllowingStateLoss();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_manager_system_push;
    }
}
