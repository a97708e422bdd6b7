/*
 * Lets the user enter or confirm an old phone number, prefilled from the "data" argument. On
 * confirm, the typed text is checked with PhoneRegex.isMobile. An invalid number only shows a
 * toast. A valid one is reported to the host's OnPhoneChangeListener, and this fragment is
 * replaced by VerifyCheckVerifyPermissionFragment carrying that number.
 */
package com.Dornemex.Express.module.login;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseBgWhiteFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.util.FragmentUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.widgets.toast.ToastUtil;

public class VerifyInputOldPhoneFragment extends TitleBaseBgWhiteFragment {

    /**
     * Prefill value only; the number sent onward is whatever is in the input when confirm is
     * clicked.
     */
    private String phone;
    /**
     * Set in onAttach when the host implements OnPhoneChangeListener; otherwise it is null.
     */
    OnPhoneChangeListener listener;
    public static VerifyInputOldPhoneFragment newInstance(String phone){
        Bundle bundle = new Bundle();
        bundle.putString("data", phone);
        VerifyInputOldPhoneFragment f = new VerifyInputOldPhoneFragment();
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
        return R.layout.fragment_input_old_phone;
    }

    @Override
    protected void setupViews(View view) {

        if (getArguments() != null) {
            phone = getArguments().getString("data");
        }

        DJEditText phoneInput = view.findViewById(R.id.et_phone);
        // The prefill is null when the fragment was created without arguments.
        phoneInput.setText(phone);
        // Sets the phone input type so the keyboard shows a phone keypad.
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        TextView inputNextButton = view.findViewById(R.id.btn_confirm);

        inputNextButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Read at click time, so edits made after setup are used.
                String data = phoneInput.getText().toString();
                // An invalid number keeps the user on this screen with a toast.
                if (!PhoneRegex.isMobile(data)){
                    ToastUtil.showToast("您输入的手机号格式不正确，请重新输入");
                } else {
                    if (listener!=null){
                        listener.onPhoneChanged(data);
                    }
                    // Passes the typed number, not the original argument, into the next fragment's
                    // "data2" key.
                    FragmentUtils.replaceFragment(activity.getSupportFragmentManager(), R.id.content_frame,
                            VerifyCheckVerifyPermissionFragment.newInstance12(data), false);
                }
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnPhoneChangeListener) {
            listener = (OnPhoneChangeListener) context;
        }
    }
}
