/*
 * Bottom dialog with a fixed 500dp height and full width that shows a hint layout. Drag-to-dismiss
 * is turned off, and its confirm button is wired to dismiss it.
 */
package com.Dornemex.Express.module.globalsents.dialog;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseBottomDialogFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;

import com.eltara.util.screen.DensityUtils;

public class GlobalHintDialog extends BaseBottomDialogFragment {


    @Override
    protected boolean canDragDismiss() {
        return false;
    }

    @Override
    protected float getWidthRatio() {
        return 1.0f;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // The confirm button is the only close action wired up in this class.
        rootView.findViewById(R.id.qrb_sure).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    protected int getDialogHeight() {
        return DensityUtils.dp2px(500);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_global_hint;
    }
}
