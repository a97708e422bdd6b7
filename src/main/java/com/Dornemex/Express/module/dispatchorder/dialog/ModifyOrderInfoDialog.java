/*
 * Shows a small dialog offering three changes to an order: sender info, recipient info or the
 * company. Each row forwards its debounced click to the ModifyOrderListener set beforehand, and
 * the dialog itself calls no dismiss and changes no order data.
 */
package com.Dornemex.Express.module.dispatchorder.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.ContainerDialogFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.eltara.util.screen.DensityUtils;

public class ModifyOrderInfoDialog extends ContainerDialogFragment {


    public interface ModifyOrderListener {


        void onModifySendInfo();

        void onModifyRecInfo();

        void onModifyCompany();
    }

    /**
     * Read at click time rather than when the views are built, so a listener set after initContent
     * still takes effect.
     */
    public ModifyOrderListener listener;

    /**
     * Sets the row listener. While it is null, all three rows do nothing.
     */
    public void setModifyOrderListener(ModifyOrderListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createContentView(ViewGroup container) {
        // With attachToRoot true, inflate adds the layout to container and returns container
        // itself rather than the layout's own root.
        return LayoutInflater.from(mContext).inflate(R.layout.dialog_modify_order_info,container,true);
    }

    @Override
    protected void parseArguments(Bundle arguments) {

    }

    @Override
    protected void initContent(View view) {

        //修改寄件信息
        view.findViewById(R.id.tv_modify_send_info).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onModifySendInfo();
                }
            }
        });
        //修改收件信息
        view.findViewById(R.id.tv_modify_rec_info).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onModifyRecInfo();
                }
            }
        });
        // Third row, change company, forwarded in the same way as the two above.
        view.findViewById(R.id.tv_modify_company).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onModifyCompany();
                }
            }
        });
    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        // Keeps the container settings from the superclass and only fixes the height at 236dp,
        // converted to pixels.
        ConstraintLayout.LayoutParams params = super.getContainerParams();
        params.height = DensityUtils.dp2px(236f);
        return params;
    }
}
