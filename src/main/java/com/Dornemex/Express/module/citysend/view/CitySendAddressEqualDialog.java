/*
 * Dialog shown when the sender and receiver addresses match, offering three ways out. The title
 * and body come from the arguments set by newInstance. The three buttons reuse the contact-courier
 * layout and are relabeled to edit sender address, edit receiver address and continue. Each button
 * calls one ContactActionListener method and then dismisses.
 */
package com.Dornemex.Express.module.citysend.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.eltara.util.AppContext;

public class CitySendAddressEqualDialog extends BaseDialogFragment {
    private ContactActionListener actionListener;

    /**
     * The title goes under data and the body under data1; initView reads both back.
     */
    public static CitySendAddressEqualDialog newInstance(String title, String content) {
        Bundle args = new Bundle();
        args.putString("data", title);
        args.putString("data1", content);
        CitySendAddressEqualDialog fragment = new CitySendAddressEqualDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        String title = null;
        String content = null;
        // Without arguments, both texts stay null.
        if (getArguments() != null) {
            title = getArguments().getString("data");
            content = getArguments().getString("data1");
        }

        TextView titleView = contentView.findViewById(R.id.tv_dialog_title);
        TextView contentView2 = contentView.findViewById(R.id.tv_dialog_body);
        TextView btnOfficial = contentView.findViewById(R.id.tv_contact_offical);
        TextView btnCourier = contentView.findViewById(R.id.tv_contact_courier);
        TextView btnContinue = contentView.findViewById(R.id.tv_cancel);

        // The layout's official and courier buttons are repurposed. Official now edits the sender
        // address, courier edits the receiver address, and cancel continues the order.
        btnOfficial.setText("修改寄件地址");
        btnCourier.setText("修改收件地址");
        btnContinue.setText("继续下单");
        btnContinue.setTextColor(AppContext.getColor(R.color.grey_888888));

        titleView.setText(title);
        contentView2.setText(content);

        // Maps to onContactOfficial, which here means edit the sender address.
        btnOfficial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onContactOfficial();
                }
                dismissAllowingStateLoss();
            }
        });

        // Maps to onContactCourier, which here means edit the receiver address.
        btnCourier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onContactCourier();
                }
                dismissAllowingStateLoss();
            }
        });

        // Maps to onContinueOrder. Every button dismisses the dialog even when no listener is set.
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onContinueOrder();
                }
                dismissAllowingStateLoss();
            }
        });
    }

    public void setActionListener(ContactActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is dropped when the view is destroyed, so it has to be set again if the
        // view is recreated.
        actionListener = null;
    }

    public interface ContactActionListener {
        void onContactCourier();

        void onContactOfficial();

        void onContinueOrder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialgo_contact_courier;
    }
}
