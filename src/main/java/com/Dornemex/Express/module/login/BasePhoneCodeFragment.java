/*
 * Lets a user enter a phone number, request an SMS or voice verification code, and check the
 * number and code before a subclass submits them. initViews binds the views, prefills the number
 * from Account and installs a watcher that resets the countdowns when the number changes. onClick
 * routes the three buttons to sendSmsCode, sendVoiceCode or checkAndSubmit. Two 59-second timers
 * share state through resendButton's enabled flag and through a Boolean tag on voiceSmsButton that
 * means a voice code may be sent. A server reply of 10010 or 10011 reveals the image-code row, and
 * from then on an SMS request needs the text typed there.
 */
package com.Dornemex.Express.module.login;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.AccountApi;
import com.Dornemex.Express.base.ColorBackgroundFragment;
import com.Dornemex.Express.constant.UrlConstant;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.login.req.SendSmsReq;
import com.eltara.util.AppContext;
import com.eltara.util.NetworkUtils;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.text.StringUtils;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.text.MessageFormat;

/**
 * 绑定手机号基类
 *
 */
public abstract class BasePhoneCodeFragment extends ColorBackgroundFragment implements View.OnClickListener {
    EditText phoneEdit;
    TextView resendButton, voiceSmsButton;
    TextView confirmButton;
    /**
     * Shown only by handleSmsResult for status 10010 or 10011; the resend branch of onClick reads
     * imageCodeEdit only while this row is visible.
     */
    protected LinearLayout imageCodeLayout;
    protected EditText imageCodeEdit;
    protected ImageView imageCodeView;
    protected View divider;
    EditText codeEdit;

    @Override
    protected void initViews(View container) {

        confirmButton = (TextView) container
                .findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        phoneEdit = (EditText) container.findViewById(R.id.et_phone);
        codeEdit = (EditText) container.findViewById(R.id.et_code);
        resendButton = (TextView) container.findViewById(R.id.btn_repeate);
        resendButton.setOnClickListener(this);
        voiceSmsButton = (TextView) container.findViewById(R.id.tv_get_voice_sms);
        voiceSmsButton.setOnClickListener(this);
        // Apart from the two timers, this watcher is the only writer of the voice tag; when the
        // number is prefilled below, that setText runs it once before any click.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // While fewer than three codes have been requested, any edit stops both countdowns
                // and restores the resend label, so a changed number can get a code at once.
                if (sendCount < 3) {
                    countDownTimer.cancel();
                    voiceCountDownTimer.cancel();
                    resendButton.setText(R.string.verify_code);
                    resendButton.setEnabled(true);
                    voiceSmsButton.setTag(true);
                }

                // After the third request a valid mobile number changes nothing here, so a running
                // countdown keeps resend locked; empty or non-mobile text still re-enables resend
                // and sets the voice tag.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (PhoneUtils.isMobileNumber(s.toString())) {
                        if (sendCount < 3) {
                            countDownTimer.cancel();
                            voiceCountDownTimer.cancel();
                            resendButton.setText(R.string.verify_code);
                            resendButton.setEnabled(true);
                            voiceSmsButton.setTag(true);
                        }
                    } else {
                        resendButton.setEnabled(true);
                        voiceSmsButton.setTag(true);
                    }
                } else {
                    resendButton.setEnabled(true);
                    voiceSmsButton.setTag(true);
                }
            }
        });
        // Prefers the account phone when it is a mobile number, otherwise the user name if either
        // check accepts it, with the cursor placed at the end of the text.
        if (PhoneUtils.isMobileNumber(Account.getPhone())) {
            phoneEdit.setText(Account.getPhone());
            phoneEdit.setSelection(Account.getPhone().length());

        } else {
            if (PhoneUtils.isMobileNumber(Account.getUserName()) ||
                    StringUtils.isValid(Account.getUserName())) {
                phoneEdit.setText(Account.getUserName());
                phoneEdit.setSelection(Account.getUserName().length());
            }

        }

        imageCodeLayout = container.findViewById(R.id.layout_image_code);
        imageCodeEdit = container.findViewById(R.id.et_image_code);
        imageCodeView = container.findViewById(R.id.iv_image_code);
        divider = container.findViewById(R.id.divider2);
        // Tapping the image reloads it, but only for a valid mobile number, because the image URL
        // is built from that number.
        imageCodeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if (!PhoneUtils.isMobileNumber(phoneEdit.getText().toString())) {
                    Animation animation = AnimationUtils
                            .loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
                    phoneEdit.startAnimation(animation);// 加载动画
                    ToastUtil.showMessage("请输入正确的手机号码");
                } else {
                    // The current time fills the second format slot, so each tap produces a
                    // different URL.
                    ImageLoader.load(imageCodeView, String.format(UrlConstant.GET_IMGEAE_CODE_OLD, phoneEdit.getText().toString(), System.currentTimeMillis()));
                }
            }
        });
        phoneEdit.requestFocus();
    }

    /**
     * Counts send attempts of both kinds and grows before the server answers, so failed requests
     * count too; from 3 on, the watcher stops resetting countdowns for a valid number.
     */
    int sendCount = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_repeate: { // 重发验证码
                String phone = phoneEdit.getEditableText().toString();
                if (StringUtils.isNullOrEmpty(phone)) {
                    Animation animation = AnimationUtils
                            .loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
                    phoneEdit.startAnimation(animation);// 加载动画
                    ToastUtil.showToast("请输入手机号码或者邮箱");
                    return;
                }
                // Either a mobile number or text accepted by StringUtils.isValid passes here,
                // matching the toast that asks for a phone or mailbox; the voice branch below
                // accepts mobile numbers only.
                if (!PhoneUtils.isMobileNumber(phone) && !StringUtils.isValid(phone)) {

                    Animation animation = AnimationUtils
                            .loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
                    phoneEdit.startAnimation(animation);// 加载动画
                    ToastUtil.showToast("手机号码或者邮箱不合法");
                    return;
                }

                // Stays null while the image-code row is hidden, so the request then carries a
                // null valicode.
                String code = null;
                if (imageCodeLayout.getVisibility() == View.VISIBLE) {
                    code = imageCodeEdit.getText().toString();
                    if (StringUtils.isNullOrEmpty(code)) {
                        ToastUtil.showMessage("请输入图片验证码");
                        return;
                    }
                }

                onEmptyRetry(phoneEdit);
                sendCount++;
                sendSmsCode(phone, code);
            }

            break;
            case R.id.tv_get_voice_sms:
                String phone = phoneEdit.getEditableText().toString();
                if (StringUtils.isNullOrEmpty(phone)) {
                    Animation animation = AnimationUtils
                            .loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
                    phoneEdit.startAnimation(animation);// 加载动画
                    ToastUtil.showToast("请输入手机号码");
                    return;
                }
                if (!PhoneUtils.isMobileNumber(phone)) {

                    Animation animation = AnimationUtils
                            .loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
                    phoneEdit.startAnimation(animation);// 加载动画
                    ToastUtil.showToast("手机号码格式不正确");
                    return;
                }

                KeyboardUtils.hideKeyboard(phoneEdit, activity);
                // Only the voice branch checks connectivity, and without a network it returns
                // before sendCount is raised.
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ToastUtil.showToast(AppContext.getString(R.string.error_no_network));
                    return;
                }
                // Each countdown sets this to false on every tick and back to true on finish. An
                // edit to the number also sets it back to true.
                boolean canSend = (boolean) voiceSmsButton.getTag();
                if (!canSend) {
                    ToastUtil.showToast("语音验证码一分钟内不能重复发送");

                } else {
                    // The tag check blocks a second voice request while either countdown runs,
                    // since both timers clear the tag on each tick.
                    sendCount++;
                    sendVoiceCode(phone, "voicesms");
                }

                break;
            case R.id.btn_confirm: { // 绑定，确定 按钮

                // Only validates here; subclasses override checkAndSubmit to act when it returns true.
                checkAndSubmit();

            }
            break;

            default:
                break;
        }
    }

    /**
     * Started only after a successful SMS reply. Each second it shows the remaining whole seconds,
     * e.g. 30500 ms left gives 30500 / 1000 = 30 and the label reads 30s. Each tick also disables
     * resend and clears the voice tag again, so a re-enable by the watcher lasts only until the
     * next tick unless the timer was cancelled.
     */
    protected CountDownTimer countDownTimer = new CountDownTimer(59000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            resendButton.setText(MessageFormat.format("{0}s",
                    millisUntilFinished / 1000));
            resendButton.setEnabled(false);
            voiceSmsButton.setTag(false);

        }

        @Override
        public void onFinish() {
            resendButton.setEnabled(true);
            resendButton.setText(R.string.verify_code);
            voiceSmsButton.setTag(true);
        }
    };

    /**
     * Both timers are fields that outlive the view, so they are stopped here; a tick after this
     * point would write to the buttons of a destroyed view.
     */
    @Override
    public void onDestroyView() {
        countDownTimer.cancel();
        voiceCountDownTimer.cancel();
        super.onDestroyView();
    }

    /**
     * Started by every voice reply that reaches handleVoiceResult. Unlike the SMS timer it leaves
     * the resend label unchanged and only toggles resend's enabled state together with the voice
     * tag.
     */
    private CountDownTimer voiceCountDownTimer = new CountDownTimer(59000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            voiceSmsButton.setTag(false);
            resendButton.setEnabled(false);
        }

        @Override
        public void onFinish() {
            voiceSmsButton.setTag(true);
            resendButton.setEnabled(true);
        }
    };

    /**
     * Reads both fields, clears focus and hides the keyboard first. It then returns false at the
     * first failed check, after shaking the offending field and showing a toast. True means a
     * mobile number and a non-empty code are present; unlike resend, text accepted only by
     * StringUtils.isValid fails here.
     */
    protected boolean checkAndSubmit() {
        String phone = phoneEdit.getEditableText().toString();
        String code = codeEdit.getEditableText().toString();
        phoneEdit.clearFocus();
        codeEdit.clearFocus();
        KeyboardUtils.hideKeyboard(phoneEdit, activity);
        KeyboardUtils.hideKeyboard(codeEdit, activity);
        if (StringUtils.isNullOrEmpty(phone)) {
            Animation animation = AnimationUtils
                    .loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
            phoneEdit.startAnimation(animation);// 加载动画
            ToastUtil.showToast("请输入手机号码");
            return false;
        }
        if (!PhoneUtils.isMobileNumber(phone)) {

            Animation animation = AnimationUtils
                    .loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
            phoneEdit.startAnimation(animation);// 加载动画
            ToastUtil.showToast("手机号码格式不正确");
            return false;
        }

        // The code is checked only for being non-empty; its length and characters are not
        // validated here.
        if (code.length() == 0) {
            Animation animation = AnimationUtils
                    .loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
            codeEdit.startAnimation(animation);// 加载动画
            ToastUtil.showToast("请输入验证码");
            return false;
        }


        return true;
    }

    /**
     * 发送手机验证码
     *
     * @param phone     手机号
     * @param valicode  图片验证码
     */
    protected void sendSmsCode(String phone, String valicode) {
        // Posts the number and the optional image code to sendSmsPwd behind a cancellable loading
        // dialog, and handles the reply in handleSmsResult.
        SendSmsReq body = new SendSmsReq();
        body.setPhone(phone);
        body.setValicode(valicode);
        RxMartinHttp.createApi(AccountApi.class)
                .sendSmsPwd(body)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(getContext(), "获取验证码", true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // Cancelling the dialog cancels by the same string this observer returns
                        // from setTag, which ties the dialog to this request.
                        RxHttpManager.getInstance().cancel("ThirdBindPhoneFragment");
                    }
                })))
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        handleSmsResult((BaseDataResult<Object>) result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        showWarning(errorMsg);
                    }

                    @Override
                    protected String setTag() {
                        return "ThirdBindPhoneFragment";
                    }

                    protected void handleSmsResult(BaseDataResult<Object> result) {
                        String status = result.getStatus();
                        // On success the 59-second lock starts and focus moves to the code field;
                        // the toast names the mailbox when StringUtils.isValid accepts the entered
                        // text, otherwise the phone.
                        if (result.isSuccess()) {
                            countDownTimer.start();
                            ToastUtil.showMessage(StringUtils.isValid(phone) ? "验证码已经发送到你的邮箱，请查收" : "验证码已经发送到你的手机，请查收");
                            //弹出键盘
                            codeEdit.requestFocus();
                            KeyboardUtils.showKeyboard(codeEdit);
                        } else if ("404".equals(status)) {
                            ToastUtil.showMessage("您的手机号尚未注册");
                            countDownTimer.cancel();
                            resendButton.setText(R.string.verify_code);
                            resendButton.setEnabled(false);
                        } else if ("10010".equalsIgnoreCase(status)) {
                            ToastUtil.showMessage(result.getMessage());
                            ImageLoader.load(imageCodeView, String.format(UrlConstant.GET_IMGEAE_CODE_OLD, phone, System.currentTimeMillis()));
                            imageCodeLayout.setVisibility(View.VISIBLE);
                            divider.setVisibility(View.VISIBLE);
                            countDownTimer.cancel();
                        } else if ("10011".equalsIgnoreCase(status)) {
                            ToastUtil.showMessage(result.getMessage());
                            ImageLoader.load(imageCodeView, String.format(UrlConstant.GET_IMGEAE_CODE_OLD, phone, System.currentTimeMillis()));
                            imageCodeLayout.setVisibility(View.VISIBLE);
                            divider.setVisibility(View.VISIBLE);
                            countDownTimer.cancel();
                        } else {
                            ToastUtil.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 发送语音验证码
     */
    protected void sendVoiceCode(String phone, String smsType) {
        // Voice requests use the same sendSmsPwd endpoint as SMS and differ only in the sms_type
        // field, which onClick sets to voicesms; no image code is sent.
        SendSmsReq body = new SendSmsReq();
        body.setPhone(phone);
        body.setSms_type(smsType);
        RxMartinHttp.createApi(AccountApi.class)
                .sendSmsPwd(body)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(getContext(), "语音验证码", true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        RxHttpManager.getInstance().cancel("sendSmsPwd");
                    }
                })))
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        handleVoiceResult((BaseDataResult<Object>) result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        showWarning(errorMsg);
                    }

                    @Override
                    protected String setTag() {
                        return "sendSmsPwd";
                    }

                    protected void handleVoiceResult(BaseDataResult<Object> result) {
                        String status = result.getStatus();
                        // The voice lock starts before the status is read, so every reply passed
                        // to this handler blocks another voice request for 59 seconds; only status
                        // 404 cancels it, while 502 and other failures keep it running.
                        voiceCountDownTimer.start();
                        if (result.isSuccess()) {
                            DialogUtils.showTipDialog(activity, "语音验证码",
                                    "我们将通过电话方式告知您验证码，请注意接听",
                                    "知道了", null, null);

                            //弹出键盘
                            codeEdit.requestFocus();
                            KeyboardUtils.showKeyboard(codeEdit);
                        } else if ("404".equals(status)) {
                            ToastUtil.showMessage("您的手机号尚未注册");
                            voiceCountDownTimer.cancel();
                            resendButton.setText(R.string.verify_code);
                            resendButton.setEnabled(false);
                        } else if ("502".equals(status)) {
                            ToastUtil.showMessage("验证码发送过于频繁");
                        } else {
                            ToastUtil.showMessage(result.getMessage());
                        }
                    }
                });
    }


    /**
     * Only hides the soft keyboard, through the system InputMethodManager and the window token of
     * the given view.
     */
    void onEmptyRetry(View view) {
        InputMethodManager imm = (InputMethodManager) ExpressApplication
                .getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

}
