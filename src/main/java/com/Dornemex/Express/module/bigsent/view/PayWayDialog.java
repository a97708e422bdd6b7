/*
 * Bottom sheet for choosing who pays for a shipment, the shipper or the consignee. The payway
 * argument decides which option starts highlighted. A tap on either option reports its mode code
 * and display label to the listener set through setSelectListener, then closes the dialog; cancel
 * closes it without reporting.
 */
package com.Dornemex.Express.module.bigsent.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseBottomDialogFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;

import com.eltara.util.screen.DensityUtils;

public class PayWayDialog extends BaseBottomDialogFragment {

    public interface PayWaySelectListener {
        void onPayWaySelected(String mode, String payWay);
    }

    private String payWay = null;//SHIPPER  CONSIGNEE
    /**
     * Set through setSelectListener rather than the arguments. While it is null, a choice still
     * closes the dialog but reports nothing.
     */
    PayWaySelectListener callback;

    public static PayWayDialog newInstance(String payWay) {
        Bundle bundle = new Bundle();
        bundle.putString("payway", payWay);
        PayWayDialog fragment = new PayWayDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getDialogHeight() {
        // Fixed sheet height of 215dp.
        return DensityUtils.dp2px(215);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pay_way;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            payWay = getArguments().getString("payway");
        }
        TextView tvCancel = view.findViewById(R.id.tv_operation_cancel);
        tvCancel.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // dismissAllowingStateLoss lets the dialog close even after its state has been
                // saved.
                dismissAllowingStateLoss();
            }
        });
        TextView tvShipper = view.findViewById(R.id.tv_pay_shipper);
        tvShipper.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (callback != null) {
                    // Reports the mode code first and the display label second.
                    callback.onPayWaySelected("SHIPPER", "寄付");
                }
                dismissAllowingStateLoss();
            }
        });
        TextView tvConsignee = view.findViewById(R.id.tv_pay_consignee);
        tvConsignee.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (callback != null) {
                    callback.onPayWaySelected("CONSIGNEE", "到付");
                }
                dismissAllowingStateLoss();
            }
        });

        // Any value other than "CONSIGNEE", including null when no argument was given, highlights
        // the shipper. Selected state and background are set together so the two always match.
        if ("CONSIGNEE".equals(payWay)) {
            tvShipper.setSelected(false);
            tvConsignee.setSelected(true);

            tvShipper.setBackgroundResource(R.drawable.pay_way_unselected);
            tvConsignee.setBackgroundResource(R.drawable.pay_way_selected);
        } else {
            tvShipper.setSelected(true);
            tvConsignee.setSelected(false);

            tvConsignee.setBackgroundResource(R.drawable.pay_way_unselected);
            tvShipper.setBackgroundResource(R.drawable.pay_way_selected);
        }
    }

    public void setSelectListener(PayWaySelectListener listener) {
        this.callback = listener;
    }

}
