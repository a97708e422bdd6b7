/*
 * Shows a verification-code dialog that cannot be dismissed with back or an outside touch. The
 * confirm view is enabled only after the code input reports completion, and a confirm click hands
 * the entered text to the listener. setListener should be called before the user acts, because
 * both click handlers skip a null listener but still dismiss. When the account phone passes the
 * mobile-number check, its last four digits prefill the input.
 */
package com.Dornemex.Express.module.query.result;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.pojo.Account;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.widgets.VerCodeEditText;
import com.eltara.widgets.VerificationCodeInput;

/**
 * Asks for a verification code and passes it to listener.onSelected, while the close icon reports
 * onCancel instead. The dialog dismisses itself either way.
 */
public class SfValidateDialog extends CommonDialogFragment {
    private VerCodeEditText codeInput;
    private TextView validateView;
    /**
     * Package-private and possibly null; only the two click handlers read it.
     */
    DialogUtils.TimeSelectCallback<String> listener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sf_validate;
    }

    public void setListener(DialogUtils.TimeSelectCallback<String> listener) {
        this.listener = listener;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        ImageView iv_close = view.findViewById(R.id.iv_close_sf_validate);
        codeInput = view.findViewById(R.id.am_et);
        validateView = view.findViewById(R.id.tv_validate);
        // With cancel disabled, the close icon and the confirm view are the only ways to end the
        // dialog, so one of the listener callbacks is reached whenever a listener is set.
        setCancelable(false);
        iv_close.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismissAllowingStateLoss();
            }
        });

        // Any edit disables confirm until the input reports a complete code again, so a shortened
        // code cannot be submitted.
        codeInput.setOnVerificationCodeChangedListener(new VerificationCodeInput.OnVerificationCodeChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateView.setEnabled(false);
            }

            @Override
            public void onCodeComplete(CharSequence verificationCode) {
                validateView.setEnabled(true);
            }
        });

        validateView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Null text produces no callback, but the dialog still dismisses.
                if (codeInput.getText() != null) {
                    String code = codeInput.getText().toString();
                    if (listener != null) {
                        listener.onSelected(code);
                    }
                }
                dismissAllowingStateLoss();
            }
        });

        // 预填手机号后四位
        final String phone = Account.getPhone();
        // The length check guarantees that substring has four characters to take; an 11-digit
        // number prefills its last four digits.
        if (PhoneUtils.isMobileNumber(phone) && phone.length() >= 4) {
            codeInput.setText(phone.substring(phone.length() - 4));
            codeInput.setFocusable(true);
            codeInput.requestFocus();
        }
    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden before the base class tears down the view, using the activity
        // reference held by the base class.
        KeyboardUtils.hideKeyboard(activity);
        super.onDestroyView();
    }
}
