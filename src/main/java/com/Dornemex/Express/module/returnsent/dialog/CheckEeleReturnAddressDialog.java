/*
 * Full-width confirmation dialog that asks the user a yes/no question about the return address and
 * reports the answer through a callback. initView finds the two buttons and binds their listeners.
 * The cancel button reports false and the change-dispatch button reports true, and both then
 * dismiss the dialog. The caller sets the callback with setResultCallback before the user taps; if
 * none is set, either button only dismisses.
 */
package com.Dornemex.Express.module.returnsent.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.interfaces.ResultCallback2;

/**
 * 是否下单电子面单退货地址
 */

public class CheckEeleReturnAddressDialog extends BaseDialogFragment {

    private TextView cancelText, changeDispatchText;
    /**
     * Receives false from cancel and true from change dispatch; it may be null.
     */
    private ResultCallback2<Boolean> resultCallback;

    @Override
    public int getLayoutId() {
        return R.layout.check_elec_return_address_dialog;
    }

    @Override
    protected float getWidthRatio() {
        return 1;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        cancelText = rootView.findViewById(R.id.tv_elec_return_sent_cancel);
        changeDispatchText = rootView.findViewById(R.id.tv_change_dispatch_sent);
        bindClickListeners();
    }

    /**
     * Sets height to MATCH_PARENT both in the window attributes and in the returned value, and
     * also turns on cancel-on-touch-outside for the dialog.
     */
    @Override
    protected int getDialogHeight() {
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(true);
        window.getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public void bindClickListeners() {
        cancelText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (resultCallback != null) {
                    resultCallback.callBack(false);
                }
                dismissAllowingStateLoss();
            }
        });
        changeDispatchText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (resultCallback != null) {
                    resultCallback.callBack(true);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    public void setResultCallback(ResultCallback2<Boolean> resultCallback) {
        this.resultCallback = resultCallback;
    }
}
