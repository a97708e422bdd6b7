/*
 * Asks a member to confirm a pending payment in one of two ways: renew, or share. initView finds
 * both buttons and then wires them, so setClickListeners needs the views to be bound first. Each
 * button reports its code to the optional callback (0 for renew, 1 for share) and then closes the
 * dialog. The dialog fills the screen and closes on an outside touch.
 */
package com.Dornemex.Express.module.member.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.interfaces.ResultCallback2;

/**
 * 会员主动支付订单（分享或者去续费）二次确认弹窗
 */

public class MemberShareConfirmDialog extends BaseDialogFragment {

    private TextView renewView;
    private TextView shareView;
    /**
     * May stay null. A button tapped without a callback set still closes the dialog but reports
     * nothing.
     */
    private ResultCallback2<Integer> callback;

    @Override
    public int getLayoutId() {
        return R.layout.member_share_confirm_dialog_layout;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        renewView = view.findViewById(R.id.tv_member_confirm_dialog_renew);
        shareView = view.findViewById(R.id.tv_member_confirm_dialog_share);
        setClickListeners();
    }

    @Override
    protected int getDialogHeight() {
        // Besides setting the full-height window and outside-touch cancelling, this returns
        // MATCH_PARENT for the base class's sizing.
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected float getWidthRatio() {
        return 1f;
    }

    /**
     * Public, but it dereferences renewView and shareView, so it only works after initView has
     * bound them.
     */
    public void setClickListeners() {
        renewView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (callback != null) {
                    // 去续费 0
                    callback.callBack(0);
                }
                MemberShareConfirmDialog.this.dismissAllowingStateLoss();
            }
        });
        shareView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (callback != null) {
                    // 分享 1
                    callback.callBack(1);
                }
                MemberShareConfirmDialog.this.dismissAllowingStateLoss();
            }
        });
    }

    public void setCallback(ResultCallback2<Integer> callback) {
        this.callback = callback;
    }
}
