/*
 * Collects a new phone number or email address, a verification code and a password. verifyInput
 * checks them and hands them to the host's LoginCallback, and sendVerifyCode requests the code
 * over Volley. phoneEdit, codeEdit, getCodeButton, countDownTimer and showCaptcha come from
 * BaseGetVerifyCodeFragment. Requests are tagged with className and cancelled when the loading
 * dialog is cancelled or the view is destroyed. Going back asks for confirmation before the host
 * activity is finished.
 */
package com.Dornemex.Express.module.login;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.request.ApiParams;
import com.Dornemex.Express.api.volley.ApiRequest;
import com.Dornemex.Express.api.volley.VolleyApi;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.android.volley.VolleyError;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.widgets.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.Dornemex.Express.net.ResponseChecker;
import com.eltara.text.StringUtils;
import captcha.CaptchaResult;

/**
 * 验证输入新手机号的界面
 */
public class VerifyNewPhoneSetPasswordFragment extends BaseGetVerifyCodeFragment {

    /**
     * Bound in setupViews after super, then read only by verifyInput.
     */
    private EditText passwordEdit;
    /**
     * Set in onAttach when the host implements LoginCallback; when null, input that passes the
     * checks is dropped.
     */
    private LoginCallback listener;

    /**
     * Cancels every queued Volley request tagged with className.
     */
    private void onDialogCancel(DialogInterface dialog) {
        ExpressApplication.getInstance().cancelPendingRequests(className);
    }


    /**
     * Checks run in order: phone not empty, then phone or email format, then code not empty, then
     * password length. The first failure shows a message and stops the checks; most failures also
     * shake the field. Every path returns false.
     */
    @Override
    protected boolean verifyInput() {
        String phone = phoneEdit.getEditableText().toString();
        String code = codeEdit.getEditableText().toString();

        if (StringUtils.isEmpty(phone)) {
            Animation animation = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
            phoneEdit.startAnimation(animation);
            ToastUtil.showMessage("请输入手机号");
            return false;
        }

        // An email address passes as well as a mobile number.
        if (!PhoneRegex.isMobile(phone) && !StringUtils.isEmail(phone)) {
            Animation animation = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
            phoneEdit.startAnimation(animation);
            ToastUtil.showMessage("手机号格式不正确");
            return false;
        }

        if (code.length() == 0) {
            Animation animation = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
            codeEdit.startAnimation(animation);
            ToastUtil.showMessage("");
            return false;
        }

        String password = passwordEdit.getText().toString();

        // Length bounds are inclusive: an 8-character password such as "abcd1234" passes, while 7
        // or 16 characters fail.
        if (StringUtils.isEmpty(password) || password.length() < 8 || password.length() > 15) {
            ToastUtil.showToast("密码长度最少8位最长15位");
            Animation animation = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
            passwordEdit.startAnimation(animation);
            return false;
        }

        // The values are read again from the fields and passed without trimming.
        if (listener != null) {
            listener.onResult(phoneEdit.getText().toString(), codeEdit.getText().toString(), passwordEdit.getText().toString());
        }
        return false;
    }

    /**
     * 发送获取验证码的请求
     *
     * @param phone
     */


    @Override
    protected void sendVerifyCode(final String phone, @Nullable CaptchaResult result) {

        String from = "app";
        // These entries are merged after the captcha fields, so they overwrite any parameter with
        // the same name.
        Map<String, String> extra = new HashMap<>(1);
        extra.put("", from);
        DialogInterface.OnCancelListener onCancelListener = dialog -> {
            onDialogCancel(dialog);
        };
        // Cancelling this dialog runs onDialogCancel, which aborts the pending request.
        showLoadingDialog("", onCancelListener);

        Map<String, String> params = ApiParams.buildParams("sendcode", null);
        // String.valueOf turns a null phone into the text "null".
        params.put("name", String.valueOf(phone));
        params.put("validType", "1");
        // The captcha ticket and randStr are added only when both are non-empty, which happens
        // after a captcha has been solved.
        if (result != null && StringUtils.isNotEmpty(result.getRandStr()) && StringUtils.isNotEmpty(result.getTicket())){
            params.put("ticket",result.getTicket());
            params.put("randStr",result.getRandStr());
        }

        params.putAll(extra);

        ApiRequest request = VolleyApi.postRequest("https://sso.express-app.example/pcweb/sms/sendcode", params, new VolleyApi.ResponseListener() {
            @Override
            public void onError(VolleyError error) {
                // A transport error clears the dialog and shows a toast; the countdown is not
                // started.
                dismissLoadingDialog();
                ToastUtil.showToast("");
            }

            @Override
            public void onResponse(JSONObject json) {
                dismissLoadingDialog();

                if (ResponseChecker.isSuccess(json)) {
                    // On success the countdown starts and focus moves to the code field with the
                    // keyboard open. The toast wording depends on whether the input is an email.
                    countDownTimer.start();
                    ToastUtil.showToast(StringUtils.isEmail(phone) ? "验证码已经发送到你的邮箱，请查收" : "验证码已经发送到你的手机，请查收");
                    codeEdit.requestFocus();
                    KeyboardUtils.showKeyboard(codeEdit);
                } else if ("404".equals(json.optString("status"))) {
                    ToastUtil.showToast("您的手机号尚未注册");
                    countDownTimer.cancel();
                    getCodeButton.setText(R.string.verify_code);
                    getCodeButton.setEnabled(false);
                } else if ("10010".equalsIgnoreCase(json.optString("status")) || "10011".equalsIgnoreCase(json.optString("status"))) {
                    showCaptcha();
                    countDownTimer.cancel();
                } else {
                    // Any other status shows the server's message.
                    ToastUtil.showToast(json.optString("message"));
                }
            }
        });
        // The className tag is what lets onDialogCancel and onDestroyView cancel this request.
        ExpressApplication.getInstance().addToRequestQueue(request, className);
    }

    @Override
    protected void setupViews(View view) {
        // Runs first so that phoneEdit and codeEdit are bound before they are configured.
        super.setupViews(view);

        passwordEdit = view.findViewById(R.id.et_password);

        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        // Clears any text in the phone field so it starts empty.
        phoneEdit.setText(null);
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public void goBack() {
        // Confirming finishes the host activity; cancelling leaves the user on this screen.
        DialogUtils.showConfirmDialog(activity, "", "放弃绑定手机号将无法导致登录", "", "", new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onConfirm() {
                activity.finish();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_set_password;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof  LoginCallback) {
            listener = (LoginCallback) context;
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels pending requests before the view is torn down, so their callbacks do not reach
        // destroyed views.
        ExpressApplication.getInstance().cancelPendingRequests(className);
        super.onDestroyView();
    }

    @Override
    public boolean needsTitleBar() {
        return false;
    }
}
