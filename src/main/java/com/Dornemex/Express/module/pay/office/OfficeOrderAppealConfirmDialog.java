/*
 * Confirmation dialog for an office supplies order appeal. It sizes its container to the content,
 * inflates a fixed layout, and closes when the confirm button is tapped. It reads no arguments.
 */
package com.Dornemex.Express.module.pay.office;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseNewDialog;
import com.Dornemex.Express.interfaces.SingleClickListener;

/**
 * 描述： 办公用品申诉再次确认弹窗
 */
public class OfficeOrderAppealConfirmDialog extends BaseNewDialog {

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        ConstraintLayout.LayoutParams params = super.getContainerParams();
        // Wrap content keeps the dialog as tall as its layout rather than the height the base
        // class gives.
        params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        return params;
    }

    @Override
    protected View createContent(ViewGroup container) {
        // With attachToRoot true, inflate adds the layout to the container and returns the
        // container itself.
        return LayoutInflater.from(context).inflate(R.layout.office_order_appeal_confirm_dialog, container, true);
    }

    @Override
    protected void initContent(View v) {
        v.findViewById(R.id.tv_confirm_appeal).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // dismissAllowingStateLoss closes the dialog even after the host's state has been
                // saved, without throwing.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    protected void initArguments(@NonNull Bundle bundle) {

    }
}
