/*
 * Phone-code form with an added password field, built on BasePhoneCodeFragment, which supplies
 * phoneEdit, codeEdit, the resend button, the captcha row and countDownTimer. checkAndSubmit
 * validates phone, code and password in that order, shakes the first bad field and shows a toast.
 * With valid input it hands the three values to the hosting activity's LoginCallback instead of
 * calling a server itself. sendSmsCode posts a signed "sendcode" form and, depending on the
 * returned status, starts or resets the countdown or reveals an image captcha. Closing the page
 * asks for confirmation and finishes the whole activity if the user gives up.
 */
package com.Dornemex.Express.module.login;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.request.ApiParams;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.Dornemex.Express.constant.UrlConstant;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.android.volley.VolleyError;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.text.StringUtils;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.widgets.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SetPasswordFragment extends BasePhoneCodeFragment {

    /**
     * Set only when the attached context implements LoginCallback; otherwise it stays null and
     * valid input in checkAndSubmit produces no result at all.
     */
    private LoginCallback listener;

    private EditText passwordInput;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LoginCallback) {
            listener = (LoginCallback) context;
        }
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        passwordInput=view.findViewById(R.id.et_password);

        // Switches the phone field to the phone keyboard and clears any text already in it.
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneEdit.setText(null);
    }

    @Override
    protected boolean checkAndSubmit() {

        String phone = phoneEdit.getEditableText().toString();
        String smsCode = codeEdit.getEditableText().toString();

        if (StringUtils.isNullOrEmpty(phone)) {
            Animation aShake = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
            phoneEdit.startAnimation(aShake);
            ToastUtil.showShort("请输入手机号");
            return false;
        }

        // Input passes if either check accepts it; the same StringUtils.isValid test picks the
        // email wording in sendSmsCode's success toast.
        if (!(PhoneUtils.isMobileNumber(phone) || StringUtils.isValid(phone))) {
            Animation aShake = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
            phoneEdit.startAnimation(aShake);
            ToastUtil.showShort("手机号格式不正确");
            return false;
        }

        // The code is only checked for being non-empty, not for its length or digits.
        if (smsCode.length() == 0) {
            Animation aShake = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
            codeEdit.startAnimation(aShake);
            ToastUtil.showShort("请输入验证码");
            return false;
        }

        // 密码
        String password = passwordInput.getText().toString();
        // Passwords shorter than 6 characters are rejected, e.g. "abc12" (5) fails and "abc123"
        // (6) goes on to the next check.
        if (StringUtils.isNullOrEmpty(password) || password.length() < 6) {
            ToastUtil.showLong("密码长度不能小于6位");
            Animation aShake = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
            passwordInput.startAnimation(aShake);
            return false;
        }
        else {
            // Any password for which StringUtils.isSlashPath returns true is rejected with the
            // allowed-characters message.
            if (StringUtils.isSlashPath(password)) {
                Animation aShake = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
                passwordInput.startAnimation(aShake);
                ToastUtil.showLong("密码仅能包含字母、数字或.$+-_?*#字符");
                return false;
            }
            if (listener != null) {
                // Reads the three fields again; the text is the same as the local strings already
                // checked above.
                listener.onResult(phoneEdit.getText().toString(), codeEdit.getText().toString(), passwordInput.getText().toString());
            }
            return false;
        }
    }

    @Override
    protected void sendSmsCode(final String phone, final String imageCode) {
        Map<String, String> extra = new HashMap<>(1);
        extra.put("pl", "app");
        // validcode is sent only when the user has typed an image code, which is after a
        // 10010/10011 reply has shown the captcha row.
        if (StringUtils.isNotEmpty(imageCode)) {
            extra.put("validcode", imageCode);
        }
        // Cancelling the progress dialog cancels pending requests tagged "ThirdBindPhoneFragment",
        // which must match the tag used when queuing below.
        showProgressDialog("获取验证码", SetPasswordFragment::cancelVerifyRequest);
        Map<String, String> params = ApiParams.buildParams("sendcode", null);
        params.put("name", String.valueOf(phone));
        // Merged last, so "pl" and "validcode" overwrite any same-named keys that buildParams
        // produced.
        params.putAll(extra);
        SignedStringRequest request = com.Dornemex.Express.api.request.ApiRequests.postForm("https://sso.parcels.example/sso/mobileapi.do", params, new ApiRequests.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                closeLoadingDialog();
                if (KuaidiApi.isSuccess(response)) {
                    // Only a successful send starts the resend countdown; focus and keyboard then
                    // move to the code field.
                    countDownTimer.start();
                    ToastUtil.showLong(StringUtils.isValid(phone) ? "验证码已经发送到你的邮箱，请查收" : "验证码已经发送到你的手机，请查收");
                    codeEdit.requestFocus();
                    KeyboardUtils.showKeyboard(codeEdit);
                } else {
                    String status = response.optString("status");
                    // "404" means the number is not registered: the countdown stops and the resend
                    // button is reset to its label and disabled.
                    if ("404".equals(status)) {
                        ToastUtil.showLong("您的手机号尚未注册");
                        countDownTimer.cancel();
                        resendButton.setText(R.string.verify_code);
                        resendButton.setEnabled(false);
                    } else if ("10010".equalsIgnoreCase(status)) {
                        ToastUtil.showLong(response.optString("message"));
                        ImageLoader.load(imageCodeView, String.format(UrlConstant.GET_IMGEAE_CODE_OLD, phone, System.currentTimeMillis()));
                        imageCodeLayout.setVisibility(View.VISIBLE);
                        divider.setVisibility(View.VISIBLE);
                        countDownTimer.cancel();
                    } else if ("10011".equalsIgnoreCase(status)) {
                        ToastUtil.showLong(response.optString("message"));
                        ImageLoader.load(imageCodeView, String.format(UrlConstant.GET_IMGEAE_CODE_OLD, phone, System.currentTimeMillis()));
                        imageCodeLayout.setVisibility(View.VISIBLE);
                        divider.setVisibility(View.VISIBLE);
                        countDownTimer.cancel();
                    } else {
                        ToastUtil.showLong(response.optString("message"));
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                closeLoadingDialog();
                ToastUtil.showLong("服务器错误，请稍候重试");
            }
        });
        // The tag here is what cancelVerifyRequest uses to cancel the request from the progress
        // dialog.
        ExpressApplication.getInstance().addToRequestQueue(request, "ThirdBindPhoneFragment");
    }

    private static void cancelVerifyRequest(DialogInterface dialog) {
        ExpressApplication.getInstance().cancelPendingRequests("ThirdBindPhoneFragment");
    }

    @Override
    protected void sendVoiceCode(String phone, String imageCode) {
        // Only delegates to the base implementation.
        super.sendVoiceCode(phone, imageCode);
    }

    @Override
    public void closePage() {
        // "继续绑定" (continue) runs the empty onConfirm and keeps the user on the page. "放弃绑定" (give
        // up) runs onCancel, which finishes the whole activity, not just this fragment.
        DialogUtils.showConfirmDialog(activity, "提示", "放弃绑定手机号将无法导致登录", "继续绑定", "放弃绑定",
                new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                        activity.finish();
                    }
                });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_set_password;
    }

    @Override
    public String getTitleText() {
        return "新手机号";
    }

    @Override
    public boolean onAddressBookOpen() {
        return false;
    }
}
