package com.eltara.widgets;

/**
 * An input for a fixed-length verification code.
 */
public interface VerificationCodeInput {

    /**
     * Told about every edit and when all digits have been entered.
     */
    interface OnVerificationCodeChangedListener {
        void onTextChanged(CharSequence s, int start, int before, int count);

        void onCodeComplete(CharSequence verificationCode);
    }

    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);
}
