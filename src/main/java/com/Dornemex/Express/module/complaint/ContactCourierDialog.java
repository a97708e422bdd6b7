/*
 * Shows a dialog whose title and body come from the arguments, with three choices: official
 * contact, courier contact and cancel. Each button tells the optional listener first and then
 * dismisses the dialog. The listener is set through setListener and cleared in onDestroyView, so
 * it must be set again if the view is recreated.
 */
package com.Dornemex.Express.module.complaint;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;

public class ContactCourierDialog extends BaseDialogFragment {
    private ContactCourierDialogListener listener;

    /**
     * data becomes the dialog title and data1 the body text.
     */
    public static ContactCourierDialog newInstance(String data, String data1) {
        Bundle args = new Bundle();
        args.putString("data", data);
        args.putString("data1", data1);
        ContactCourierDialog fragment = new ContactCourierDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {
        // Both stay null without arguments. The TextViews then show empty text.
        String data = null, data1 = null;
        if (getArguments() != null) {
            data = getArguments().getString("data");
            data1 = getArguments().getString("data1");
        }
        TextView contactOfficialView, contactCourierView, cancelView, titleView, bodyView;
        titleView = root.findViewById(R.id.tv_dialog_title);
        bodyView = root.findViewById(R.id.tv_dialog_body);
        contactOfficialView = root.findViewById(R.id.tv_contact_offical);
        contactCourierView = root.findViewById(R.id.tv_contact_courier);
        cancelView = root.findViewById(R.id.tv_cancel);


        titleView.setText(data);
        bodyView.setText(data1);
        contactOfficialView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOfficialContact();
                }
                // dismissAllowingStateLoss lets the dismiss go through even after the host's state
                // has been saved, where a plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });

        contactCourierView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onCourierContact();
                }
                dismissAllowingStateLoss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.cancel();
                }
                dismissAllowingStateLoss();
            }
        });


    }

    /**
     * Set this before the user can click. Without a listener, each button only dismisses.
     */
    public void setListener(ContactCourierDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the listener keeps the dialog from holding on to its host after the view is
        // gone.
        listener = null;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialgo_contact_courier;
    }

    /**
     * One method is called per button click, just before the dialog dismisses.
     */
    public interface ContactCourierDialogListener {
        void onOfficialContact();

        void onCourierContact();

        void cancel();
    }
}
