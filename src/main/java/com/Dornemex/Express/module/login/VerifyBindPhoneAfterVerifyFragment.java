/*
 * Second step of phone rebinding: the user types a new phone number, requests a verification code
 * and submits, and the pair is handed to the host activity through BindPhoneListener.
 * sendVerifyCode queues a request under requestTag and reacts to the status: on success it starts
 * the countdown and focuses the code field; on certain failure statuses it disables the code
 * button or shows a captcha image. That tag is shared by the loading dialog's cancel hook and
 * onDestroyView, so leaving the screen or cancelling the dialog drops any pending request. Going
 * back is refused, and abandoning shows a confirm dialog whose cancel action finishes the host
 * activity.
 */
package com.Dornemex.Express.module.login;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.request.ApiParams;
import com.Dornemex.Express.api.volley.HttpRequests;
import com.Dornemex.Express.api.volley.RequestHandle;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogManager;
import com.android.volley.VolleyError;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.widgets.toast.ToastUtil;

import java.util.Map;

import org.json.JSONObject;

import constant.UrlConstants;
import response.ResponseUtils;
import validation.EmailUtils;

/**
 * @Description 验证后, 绑定新手机号
 */
public class VerifyBindPhoneAfterVerifyFragment extends BaseGetVerifyCodeFragment {

    /**
     * Set only in onAttach, and only when the host context implements BindPhoneListener; otherwise
     * it stays null.
     */
    BindPhoneListener callback;

    /**
     * Returns the layout resource used for this fragment.
     */
    @Override
    public int onCouponChecked() {
        return R.layout.fragment_bind_after_verify_phone;
    }

    /**
     * Returns the same label text that initViews puts into tv_page_label.
     */
    @NonNull
    @Override
    public String onCouponUnchecked() {
        return "新手机号";
    }

    /**
     * Runs after the base setup, then clears the phone field so a new number is typed, switches it
     * to a phone keypad, shows the bind tip, relabels the submit button and hides the online
     * service view.
     */
    @Override
    protected void initViews(View view) {
        super.initViews(view);
        ((TextView) view.findViewById(R.id.tv_page_label)).setText("新手机号");

        phoneInput.setText(null);
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);

        TextView tip = view.findViewById(R.id.tv_bind_phone_tips);
        tip.setVisibility(View.VISIBLE);
        tip.setText("下次登录即可使用新手机号登录");
        submitButton.setText("绑定");
        view.findViewById(R.id.tv_online_service).setVisibility(View.GONE);
    }

    /**
     * picCodeId is the text of the captcha, sent only when the server asked for one in an earlier
     * attempt.
     */
    @Override
    protected void sendVerifyCode(String phoneNum, String picCodeId) {
        // Cancelling the loading dialog calls cancelRequest, which drops every request queued
        // under requestTag.
        showLoading("获取验证码", this::cancelRequest);
        Map<String, String> args = ApiParams.buildParams("sendcode", null);
        args.put("name", String.valueOf(phoneNum));
        // The validcode parameter is left out when no captcha value is given, as on the first
        // request.
        if (picCodeId != null) args.put("validcode", picCodeId);
        RequestHandle handle = HttpRequests.createRequest(
                "https://sso.parcel.example/sso/mobileapi.do", args, new HttpRequests.ResultListener() {
                    @Override
                    public void onError(VolleyError error) {
                        dismissLoading();
                        ToastUtil.show("服务器错误，请稍候重试");
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        dismissLoading();
                        if (ResponseUtils.isSuccess(response)) {
                            // The countdown starts only after the server accepts the request, not
                            // when the button is tapped.
                            countDownTimer.start();
                            // The phone field can hold an email address, so the toast names the
                            // mailbox or the phone depending on EmailUtils.
                            ToastUtil.show(EmailUtils.isEmail(phoneNum) ? "验证码已经发送到你的邮箱，请查收" : "验证码已经发送到你的手机，请查收");
                            codeInput.requestFocus();
                            KeyboardUtils.showSoftInput(codeInput);
                        } else {
                            // This status leaves the code button disabled with its default text,
                            // so no further code request can be made from this screen.
                            if ("404".equals(response.optString("status"))) {
                                ToastUtil.show("您的手机号尚未注册");
                                countDownTimer.cancel();
                                getCodeButton.setText(R.string.verify_code);
                                getCodeButton.setEnabled(false);
                            } else if ("10010".equalsIgnoreCase(response.optString("status"))) {
                                //10010表示要显示验证码图片
                                ToastUtil.show(response.optString("message"));
                                // The phone number and the current time fill the format, so each
                                // captcha URL differs and a fresh image is fetched.
                                String captchaUrl = String.format(UrlConstants.CAPTCHA_URL_FORMAT, phoneNum, System.currentTimeMillis());
                                ImageLoader.loadImage(captchaImage, captchaUrl);
                                captchaLayout.setVisibility(View.VISIBLE);
                                captchaInput.setVisibility(View.VISIBLE);
                                countDownTimer.cancel();
                            } else if ("10011".equalsIgnoreCase(response.optString("status"))) {
                                //10011同样显示验证码图片, 使用另一个地址
                                ToastUtil.show(response.optString("message"));
                                // Same handling as the 10010 branch, but the URL comes from the
                                // alternate format.
                                String captchaUrl = String.format(UrlConstants.CAPTCHA_URL_FORMAT_ALT, phoneNum, System.currentTimeMillis());
                                ImageLoader.loadImage(captchaImage, captchaUrl);
                                captchaLayout.setVisibility(View.VISIBLE);
                                captchaInput.setVisibility(View.VISIBLE);
                                countDownTimer.cancel();
                            } else {
                                // Any other status only shows the server's message and leaves the
                                // countdown and captcha views unchanged.
                                ToastUtil.show(response.optString("message"));
                            }
                        }
                    }
                });
        // Queuing under requestTag lets cancelRequest and onDestroyView cancel this request
        // together with any others under the same tag.
        ExpressApplication.getInstance().addToRequestQueue(handle, requestTag);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement BindPhoneListener leaves callback unset, and submit then
        // has nothing to report to.
        if (context instanceof BindPhoneListener) {
            callback = (BindPhoneListener) context;
        }
    }

    /**
     * Always false, so this page never allows going back.
     */
    @Override
    public boolean canGoBack() {
        return false;
    }

    /**
     * The base check decides whether to report the phone and code to the host; this method returns
     * false in both cases.
     */
    @Override
    protected boolean submit() {
        if (super.submit())
            callback.onBindPhone(phoneInput.getText().toString(), codeInput.getText().toString(), null);
        return false;
    }

    /**
     * The cancel action, bound to the give-up choice, finishes the host activity; the confirm
     * action is empty and leaves the page open.
     */
    @Override
    public void showAbandonDialog() {
        DialogManager.showConfirmDialog(hostActivity, "提示", "放弃绑定手机号将无法导致登录",
            "继续绑定", "放弃绑定", new ConfirmDialog.DialogButtonListener() {
                @Override
                public void onCancel() {
                    hostActivity.finish();
                }

                @Override
                public void onConfirm() {

                }
            });
    }

    /**
     * The dialog argument is ignored; it exists so this method fits the loading dialog's cancel
     * listener.
     */
    private void cancelRequest(DialogInterface dialog) {
        ExpressApplication.getInstance().cancelPendingRequests(requestTag);
    }

    /**
     * Pending requests are cancelled before the view is torn down, so no response handler runs
     * against a destroyed view.
     */
    @Override
    public void onDestroyView() {
        ExpressApplication.getInstance().cancelPendingRequests(requestTag);
        super.onDestroyView();
    }
}
