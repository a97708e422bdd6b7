/*
 * Dialog that shows a title and a body passed as arguments, with three buttons: contact the
 * official side, contact the courier, or cancel. Each button first notifies the optional
 * ContactListener and then dismisses with state loss allowed. The listener is dropped in
 * onDestroyView, so a recreated view needs it set again.
 */
package com.Dornemex.Express.module.complaint;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.CommonDialogFragment;

public class ContactDialogFragment extends CommonDialogFragment {
    public interface ContactListener {
        void onContactOfficial();

        void onContactCourier();

        void onCancel();
    }

    private ContactListener listener;

    /**
     * msg becomes the title under "data" and msg2 the body under "data1".
     */
    public static ContactDialogFragment newInstance(String msg, String msg2) {
        Bundle bundle = new Bundle();
        bundle.putString("data", msg);
        bundle.putString("data1", msg2);
        ContactDialogFragment dialogFragment = new ContactDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * The listener set here receives all three button callbacks. null is allowed, and the buttons
     * then only dismiss.
     */
    public void setDismissListener(ContactListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialgo_contact_courier;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        // Without arguments both texts stay null, and setText(null) shows empty text.
        String title = null, body = null;
        if (getArguments() != null) {
            title = getArguments().getString("data");
            body = getArguments().getString("data1");
        }
        TextView tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_body = view.findViewById(R.id.tv_dialog_body);
        TextView tv_contact_offical = view.findViewById(R.id.tv_contact_offical);
        TextView tv_contact_courier = view.findViewById(R.id.tv_contact_courier);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_dialog_title.setText(title);
        tv_dialog_body.setText(body);
        tv_contact_offical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onContactOfficial();
                }
                // dismissAllowingStateLoss still closes the dialog after the host's state has been
                // saved, where a plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
        tv_contact_courier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onContactCourier();
                }
                dismissAllowingStateLoss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the listener is not held past the view. This is why every click handler
        // checks for null.
        listener = null;
    }
}
