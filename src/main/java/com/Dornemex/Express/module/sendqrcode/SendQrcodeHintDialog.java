/*
 * Dialog fragment explaining the send QR code, shown from the help icon of SendQrcodeFragment; its
 * layout comes from getLayoutId and the close button dismisses it.
 */
package com.Dornemex.Express.module.sendqrcode;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;

/**
 * 什么是寄件二维码
 */
public class SendQrcodeHintDialog extends CommonDialogFragment {

    @Override
    public void setupViews(View rootView, Bundle savedInstanceState) {
        ((ImageButton) rootView.findViewById(R.id.iv_close_dialog)).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Allows dismissal even after state is saved, where a plain dismiss would throw an
                // exception.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_what_is_send_qrcode;
    }
}
