/*
 * A non-cancelable dialog asking the user to set up message notifications inside the app. Both
 * buttons record through DataCacheManager that the dialog has been shown, then dismiss it. Only
 * the accept button first swaps NewMessageNotifyFragment into the activity's content frame.
 */
package com.Dornemex.Express.module.query.result;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.mine.NewMessageNotifyFragment;
import com.Dornemex.Express.util.FragmentUtils;

/**
 * 打开消息通知权限弹窗
 */
public class ManagerPushDialog extends BaseDialogFragment {

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // Back presses and outside taps can't close it, so both exits below go through the buttons
        // and both set the shown flag.
        setCancelable(false);

        view.findViewById(R.id.tv_handler_now).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {

                FragmentUtils.replaceFragment(activity.getSupportFragmentManager(),R.id.content_frame,new NewMessageNotifyFragment(),true);

                DataCacheManager.getInstance().setPushDialogShown(true);

                // Allowing state loss lets the dismiss go through even if the activity's state has
                // already been saved.
                dismissAllowingStateLoss();
            }
        });

        view.findViewById(R.id.tv_not_handler).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {

                DataCacheManager.getInstance().setPushDialogShown(true);

                dismissAllowingStateLoss();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_manager_push;
    }
}
