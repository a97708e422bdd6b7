/*
 * Shows a dialog asking the user to turn on push notifications. Setting up the views logs an
 * exposure event and records the first show in AppDataCache. The open button logs a click and
 * launches the system notification settings for this package. The close icon logs its own event.
 * Both buttons then mark the prompt closed and dismiss the dialog.
 */
package com.Dornemex.Express.module.main;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.channel.DeviceInfo2;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.notifycation.NotificationUtil;
import com.Dornemex.Express.module.track.EventTracker;

public class PushPermissionDialog extends CommonDialogFragment {
    @Override
    public int getLayoutId() {
        return R.layout.dialog_system_push;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        EventTracker.track("s_authoritypopup");
        // The back key and outside touches cannot dismiss the dialog, so it closes only through
        // one of the two buttons.
        setCancelable(false);
        view.findViewById(R.id.tv_open_push)
                .setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        EventTracker.track("c_authoritypopup_open");
                        NotificationUtil.openNotificationSettings(activity, DeviceInfo2.getPackageName(activity));
                        // The prompt is marked closed as soon as the settings screen opens,
                        // whether or not the user then enables push.
                        AppDataCache.getInstance().markMainNotificationClosed();
                        // Allowing state loss avoids an exception when the click arrives after the
                        // host has saved its state, for example while the settings screen is
                        // starting.
                        dismissAllowingStateLoss();
                    }
                });
        view.findViewById(R.id.iv_close_dialog)
                .setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        EventTracker.track("c_authoritypopup_close");
                        AppDataCache.getInstance().markMainNotificationClosed();
                        dismissAllowingStateLoss();
                    }
                });
        // Runs on every setupViews call, after both listeners are attached.
        AppDataCache.getInstance().markFirstShowMainNotification();
    }

}
