/*
 * Shows a full-width, centered dialog of fixed 414 dp height that invites the user to turn on push
 * notifications. Building the view records in DataCacheHelper that the dialog was shown. The open
 * button logs an event, opens the system notification settings for this app's package, updates the
 * cached push setting and then dismisses the dialog.
 */
package com.Dornemex.Express.module.main;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.datacache.DataCacheHelper;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.util.AppUtils;

import com.eltara.util.screen.DensityUtils;

import com.Dornemex.Express.module.notifycation.NotificationUtil;

public class SystemPushDialog extends BaseDialogFragment {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_system_push;
    }

    @Override
    protected float getWidthRatio() {
        return 1;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.tv_open_push).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                EventTracker.onEvent("c_authoritypopup_open");
                NotificationUtil.openNotificationSettings(activity, AppUtils.getPackageName(activity));
                DataCacheHelper.getInstance().updatePushSetting();
                // dismissAllowingStateLoss lets the dismissal go through even if the host has
                // already saved its state.
                dismissAllowingStateLoss();
            }
        });

        //记录
        DataCacheHelper.getInstance().recordPushDialogShown();
    }


    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getDialogHeight() {
        return DensityUtils.dp2px(414);
    }

}
