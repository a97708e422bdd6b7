/*
 * A dialog fragment that inflates a fixed explanatory layout and closes only through its close
 * button.
 */
package com.Dornemex.Express.module.sendqrcode;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;

public class WhatIsSendQrcodeDialog extends BaseDialogFragment {

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ImageButton ibClose = view.findViewById(R.id.iv_close_dialog);
        ibClose.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Dismisses without throwing even if the host has already saved its instance
                // state, so a tap arriving after onSaveInstanceState cannot crash.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_what_is_send_qrcode;
    }
}
