/*
 * Dialog that lets the user pick who pays for a shipment, shipper or consignee, and reports the
 * choice through PayWayListener. newInstance stores the current choice in the arguments bundle.
 * initView reads it back to highlight the matching option. Each option click notifies the
 * listener, if one was set with setListener, and then dismisses the dialog.
 */
package com.Dornemex.Express.module.bigsent.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.eltara.util.screen.DensityUtils;

public class PayWayDialog extends BaseDialogFragment {

    /**
     * Current payment side read from the arguments; any value other than "CONSIGNEE", including
     * null, highlights the shipper option.
     */
    private String payWay = null;

    public static PayWayDialog newInstance(String payway) {
        Bundle args = new Bundle();
        args.putString("payway", payway);
        PayWayDialog dialog = new PayWayDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * May stay null; option clicks then only dismiss the dialog without reporting anything.
     */
    PayWayListener listener;

    public interface PayWayListener {
        /**
         * This dialog passes payway as either "SHIPPER" or "CONSIGNEE" and always passes amount as
         * an empty string.
         */
        void onPaySelected(String payway, String amount);
    }

    public void setListener(PayWayListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getDialogHeight() {
        // Fixed height of 215dp, converted to pixels for the current screen density.
        return DensityUtils.dp2px(215f);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            payWay = getArguments().getString("payway");
        }
        TextView cancelView = view.findViewById(R.id.tv_operation_cancel);
        cancelView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss
                // would throw if the click arrives after the host has saved its state.
                dismissAllowingStateLoss();
            }
        });
        TextView payShipperView = view.findViewById(R.id.tv_pay_shipper);
        payShipperView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onPaySelected("SHIPPER", "");
                }
                dismissAllowingStateLoss();
            }
        });
        TextView payConsigneeView = view.findViewById(R.id.tv_pay_consignee);
        payConsigneeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onPaySelected("CONSIGNEE", "");
                }
                dismissAllowingStateLoss();
            }
        });
        // Each option gets both its selected state and its background drawable, so the two stay in
        // step; the shipper side is the default.
        if ("CONSIGNEE".equals(payWay)) {
            payShipperView.setSelected(false);
            payConsigneeView.setSelected(true);
            payShipperView.setBackgroundResource(R.drawable.pay_way_unselected);
            payConsigneeView.setBackgroundResource(R.drawable.pay_way_selected);
        } else {
            payShipperView.setSelected(true);
            payConsigneeView.setSelected(false);
            payConsigneeView.setBackgroundResource(R.drawable.pay_way_unselected);
            payShipperView.setBackgroundResource(R.drawable.pay_way_selected);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_pay_way;
    }

}
