/*
 * Shows a phone number and offers two buttons. Both send the same phone, area code and ticket to
 * the host's PhoneConfirmListener; only the isNew flag differs, true for grey and false for
 * orange. The values come from the "data", "data2" and "data3" arguments. A ticket is present only
 * when the fragment was built with newInstanceWithTicket. If the host does not implement the
 * listener, both buttons do nothing.
 */
package com.Dornemex.Express.module.login;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;

public class VerifyNewPhoneConfirmFragment extends TitleBaseFragment {


    private String phone;
    /**
     * Read from "data2"; it is never shown, only passed to the listener.
     */
    private String areaCode;
    /**
     * Read from "data3"; it is null when the fragment was built by newInstance.
     */
    private String ticket;

    /**
     * Leaves "data3" unset, so setupViews gets a null ticket.
     */
    public static VerifyNewPhoneConfirmFragment newInstance(String phone, String areaCode){
        Bundle bundle = new Bundle();
        bundle.putString("data", phone);
        bundle.putString("data2", areaCode);
        VerifyNewPhoneConfirmFragment f = new VerifyNewPhoneConfirmFragment();
        f.setArguments(bundle);
        return f;
    }

    public static VerifyNewPhoneConfirmFragment newInstanceWithTicket(String phone, String areaCode,String ticket){
        Bundle bundle = new Bundle();
        bundle.putString("data", phone);
        bundle.putString("data2", areaCode);
        bundle.putString("data3", ticket);
        VerifyNewPhoneConfirmFragment f = new VerifyNewPhoneConfirmFragment();
        f.setArguments(bundle);
        return f;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_verify_new_phone_confirm;
    }

    @Override
    protected void setupViews(View view) {


        // All three values are read once here and stay null if there are no arguments.
        if (getArguments() != null) {
            phone = getArguments().getString("data");
            areaCode = getArguments().getString("data2");
            ticket = getArguments().getString("data3");
        }

        TextView phoneText = view.findViewById(R.id.tv_verify_phone);
        TextView greyButton = view.findViewById(R.id.btn_grey);
        TextView orangeButton = view.findViewById(R.id.btn_orange);

        // Only the phone is shown; the area code and ticket are just passed on.
        phoneText.setText(phone);

        greyButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The grey button reports isNew as true.
                if (listener!=null){
                    listener.onConfirmChoice(phone, areaCode, ticket,true);
                }
            }
        });

        orangeButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The orange button reports the same values with isNew as false.
                if (listener!=null){
                    listener.onConfirmChoice(phone, areaCode, ticket,false);
                }
            }
        });
    }

    /**
     * Set in onAttach when the host implements PhoneConfirmListener.
     */
    PhoneConfirmListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PhoneConfirmListener) {
            listener = (PhoneConfirmListener) context;
        }
    }

    /**
     * Receives the values exactly as read from the arguments; the ticket may be null.
     */
    public interface PhoneConfirmListener{
        void onConfirmChoice(String phone, String areaCode, String ticket,boolean isNew);
    }
}
