/*
 * Base screen that gets a verification code sent to a phone number or email, either as a text
 * message or as a voice call, and checks the entered fields. setupViews finds the views, attaches
 * a watcher that resets the countdowns when the number changes, and prefills the number from
 * Account. onClick checks the number and calls sendVerifyCode or sendVoiceVerifyCode; both post
 * through AccountApiService.sendSms and can start a 59-second countdown. A reply status of 10010
 * or 10011 opens a captcha dialog, and its ticket and random string go out with a second text
 * request. The two timers share getCodeButton's enabled state and voiceCodeButton's Boolean tag,
 * which onClick reads to block repeat voice requests.
 */
package com.Dornemex.Express.module.login;

import android.app.Activity;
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

import androidx.annotation.Nullable;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.AccountApiService;
import com.Dornemex.Express.base.TitleBaseBgWhiteFragment;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.login.req.SendSmsReq;
import com.eltara.courier.user.login.WebViewDialog;
import com.eltara.util.NetworkUtils;
import com.eltara.util.AppContext;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.text.MessageFormat;

import captcha.CaptchaResult;
import com.eltara.utils.log.LogUtils;
import com.eltara.text.StringUtils;
import com.Dornemex.Express.constant.UrlConstant;

/**
 * 获取短信验证码的页面
 */


public abstract class BaseGetVerifyCodeFragment extends TitleBaseBgWhiteFragment implements
        View.OnClickListener {

    TextView confirmButton;// 确认按钮

    EditText phoneEdit;// 手机号

    EditText codeEdit;//短信验证码
    TextView getCodeButton;// 获取验证码button

    TextView voiceCodeButton; //语音验证码

    /**
     * The image-code views are looked up in setupViews. Only imageCodeView gets a click handler in
     * this class, and the fields are protected so subclasses can reach them.
     */
    protected LinearLayout imageCodeLayout;
    protected EditText imageCodeEdit;// 图形验证码
    protected ImageView imageCodeView;
    protected View dividerView;

    /**
     * Counts code requests from both buttons. onClick increments it before sending, whatever the
     * outcome, and nothing here resets it. After the third request, editing a valid mobile number
     * no longer cancels a running countdown.
     */
    int requestCount = 0;

    /**
     * Created on the first captcha and reused on later ones; showCaptcha sets a fresh callback
     * each time.
     */
    WebViewDialog captchaDialog;

    /**
     * 59-second countdown ticking every second. The button shows the remaining seconds, for
     * example "58s", and stays disabled. On finish the text button is restored and the voice tag
     * is set back to true.
     */
    protected CountDownTimer countDownTimer = new CountDownTimer(59 * 1000, 1000) {
        // The button is disabled again on every tick, so a watcher that re-enables it
        // mid-countdown is overridden within about a second.
        @Override
        public void onTick(long millisUntilFinished) {
            //倒计时
            getCodeButton.setText(MessageFormat.format("{0}s", millisUntilFinished / 1000));
            getCodeButton.setEnabled(false);
            //同时禁用语音验证码
            voiceCodeButton.setTag(false);
        }

        @Override
        public void onFinish() {
            //结束
            getCodeButton.setEnabled(true);
            getCodeButton.setText(R.string.verify_code);
            voiceCodeButton.setTag(true);
        }
    };
    /**
     * Runs for the same 59 seconds as the text timer but leaves the button text unchanged. While
     * it runs it keeps the text button disabled and the voice tag false, so a voice request also
     * blocks text requests until it finishes.
     */
    private final CountDownTimer voiceCountDownTimer = new CountDownTimer(59 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            //倒计时
            voiceCodeButton.setTag(false);
            getCodeButton.setEnabled(false);
        }

        @Override
        public void onFinish() {
            //结束
            voiceCodeButton.setTag(true);
            getCodeButton.setEnabled(true); //恢复文字验证码
        }
    };

    /**
     * Hides the keyboard first, then checks in order: phone not empty, phone is a mobile number,
     * code not empty. It shakes the first failing field, shows a toast and returns false. Unlike
     * the text-code button, an email address fails here.
     */
    protected boolean verifyInput() {
        String phone = this.phoneEdit.getEditableText().toString();
        String vertifyCode = this.codeEdit.getEditableText().toString();

        phoneEdit.clearFocus();
        codeEdit.clearFocus();
        KeyboardUtils.hideKeyboard(phoneEdit, activity);
        KeyboardUtils.hideKeyboard(codeEdit, activity);
        // 当输入框获取到焦点,却未输入内容时
        if (StringUtils.isEmpty(phone)) {
            Animation animation = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(),
                    R.anim.shake);
            this.phoneEdit.startAnimation(animation);
            ToastUtil.show("请输入手机号码");
            return false;
        }
        // 手机号码格式不正确时
        else if (!(PhoneRegex.isMobile(phone))) {
            Animation animation = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(),
                    R.anim.shake);
            this.phoneEdit.startAnimation(animation);
            ToastUtil.show("手机号码格式不正确");
            return false;
        }
        // 验证码不能为空
        else if (vertifyCode.length() == 0) {
            Animation animation = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(),
                    R.anim.shake);
            this.codeEdit.startAnimation(animation);
            ToastUtil.show("请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * Hides the soft keyboard for the window that holds the given view, using the application's
     * InputMethodManager.
     */
    void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) ExpressApplication.getInstance().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Sends a text code with validType "1". When a captcha result is given, its ticket and random
     * string travel with the request. The loading dialog can be cancelled, and cancelling it
     * cancels every request tagged with className, which is the tag setTag returns below.
     */
    protected void sendVerifyCode(String phone, @Nullable CaptchaResult result) {
        //获取验证码
        SendSmsReq req = new SendSmsReq();
        req.setPhone(phone);
        req.setValidType("1");

        if (result != null) {
            req.setTicket(result.getTicket());
            req.setRandStr(result.getRandStr());
        }

        RxMartinHttp.createApi(AccountApiService.class)
                .sendSms(req)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(getContext(), "获取验证码", true, dialogInterface -> RxHttpManager.getInstance().cancel(className))))
                .subscribe(new CommonObserver<BaseDataResult<Object>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        showToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<Object> responseData) {
                        // Only a successful reply starts the countdown. Every other status leaves
                        // the timer as it was, except 404 and the captcha statuses, which cancel
                        // it.
                        String status = responseData.getStatus();
                        if (responseData.isSuccess()) {
                            countDownTimer.start();
                            // The toast wording depends on whether the target looks like an email,
                            // since this path also accepts email addresses.
                            com.eltara.widgets.toast.ToastUtil.showText(StringUtils.isEmail(phone) ? "验证码已经发送到你的邮箱，请查收" : "验证码已经发送到你的手机，请查收");
                            //自动将焦点给验证码输入框
                            codeEdit.requestFocus();
                            KeyboardUtils.showKeyboard(codeEdit);
                        } else if ("404".equals(status)) {
                            com.eltara.widgets.toast.ToastUtil.showText("您的手机号尚未注册");
                            countDownTimer.cancel();
                            getCodeButton.setText(R.string.verify_code);
                            getCodeButton.setEnabled(false);
                        } else if ("10010".equalsIgnoreCase(status) || "10011".equalsIgnoreCase(status)) {
                            showCaptcha();
                            countDownTimer.cancel();
                        } else {
                            com.eltara.widgets.toast.ToastUtil.showText(responseData.getMessage());
                        }
                    }

                    // The tag lets RxHttpManager cancel this request when the loading dialog is
                    // cancelled.
                    @Override
                    protected String setTag() {
                        return className;
                    }
                });
    }

    /**
     * 发送验证码
     *
     * @param smsType 验证码类型，如 voicesms：语音
     */
    protected void sendVoiceVerifyCode(String phone, String smsType) {
        // Voice requests carry only the phone and the sms type. No validType or captcha fields are
        // set, and the captcha statuses get no special handling.
        SendSmsReq req = new SendSmsReq();
        req.setPhone(phone);
        req.setSms_type(smsType);

        RxMartinHttp.createApi(AccountApiService.class)
                .sendSms(req)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(getContext(), "语音验证码", true, dialogInterface -> RxHttpManager.getInstance().cancel(className))))
                .subscribe(new CommonObserver<BaseDataResult<Object>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        showToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<Object> responseData) {
                        String status = responseData.getStatus();
                        // The timer starts before the status is checked, so any reply, including
                        // an error status other than 404, blocks both buttons for 59 seconds. Only
                        // the 404 branch cancels it.
                        voiceCountDownTimer.start();
                        if (responseData.isSuccess()) {
                            DialogUtils.showTipDialog(activity, "语音验证码", "我们将通过电话方式告知您验证码，请注意接听", "知道了", null, null);
                            //自动将焦点给验证码输入框
                            codeEdit.requestFocus();
                            KeyboardUtils.showKeyboard(codeEdit);
                        } else if ("404".equals(status)) {
                            com.eltara.widgets.toast.ToastUtil.showText("您的手机号尚未注册");
                            voiceCountDownTimer.cancel();
                            getCodeButton.setText(R.string.verify_code);
                            getCodeButton.setEnabled(false);
                        } else if ("502".equals(status)) {
                            com.eltara.widgets.toast.ToastUtil.showText("验证码发送过于频繁");
                        } else {
                            com.eltara.widgets.toast.ToastUtil.showText(responseData.getMessage());
                        }
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }
                });
    }

    /**
     * Shows the captcha in a child dialog and clears any code already typed. The dialog's callback
     * closes the dialog. Only when both the random string and the ticket are non-empty does it
     * resend the text code, with the number currently in the phone field.
     */
    protected void showCaptcha() {
        if (captchaDialog == null) {
            captchaDialog = new WebViewDialog();
        }
        captchaDialog.setCaptchaCallback((ticket, result, dialog) -> {
            if (result != null) {
                LogUtils.log(String.format("randstr：%s;ticket: %s", result.getRandStr(), result.getTicket()));
                if (captchaDialog != null && captchaDialog.isShowing()) {
                    captchaDialog.dismiss();
                }
                if (StringUtils.isNotEmpty(result.getRandStr())
                        && StringUtils.isNotEmpty(result.getTicket())) {
                    // If the field has no editable text, the phone passed on is null.
                    String phone = phoneEdit.getEditableText() == null ? null : phoneEdit.getEditableText().toString();
                    sendVerifyCode(phone, result);
                }
            }
            return null;
        });
        captchaDialog.show(getChildFragmentManager(), "txCaptcha");
        codeEdit.setText("");
    }

    /**
     * The watcher is attached before the prefill below, so setText fires afterTextChanged. With
     * requestCount at 0, that call enables the code button and sets the voice tag to true, and
     * onClick later unboxes that tag.
     */
    @Override
    protected void setupViews(View rootView) {
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        phoneEdit = rootView.findViewById(R.id.et_phone);
        codeEdit = rootView.findViewById(R.id.et_code);
        getCodeButton = rootView.findViewById(R.id.btn_repeate);
        getCodeButton.setOnClickListener(this);
        voiceCodeButton = rootView.findViewById(R.id.tv_get_voice_sms);
        voiceCodeButton.setOnClickListener(this);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入框改变内容后，请求次数少于3次时结束倒计时，按钮可以点击
                if (requestCount < 3) {
                    countDownTimer.cancel();
                    voiceCountDownTimer.cancel();
                    getCodeButton.setText(R.string.verify_code);
                    getCodeButton.setEnabled(true);
                    voiceCodeButton.setTag(true);
                }
                if (!TextUtils.isEmpty(s.toString())) {
                    if (PhoneRegex.isMobile(s.toString())) {
                        if (requestCount < 3) {
                            countDownTimer.cancel();
                            voiceCountDownTimer.cancel();
                            getCodeButton.setText(R.string.verify_code);
                            getCodeButton.setEnabled(true);
                            voiceCodeButton.setTag(true);
                        }
                    } else {
                        getCodeButton.setEnabled(true);
                        voiceCodeButton.setTag(true);
                    }
                } else {
                    getCodeButton.setEnabled(true);
                    voiceCodeButton.setTag(true);
                }
            }
        });

        // Prefers the stored phone if it is a mobile number, otherwise the user name if it is a
        // mobile number or an email. The cursor goes to the end of the text.
        if (PhoneRegex.isMobile(Account.getPhone())) {// 默认填上手机号码
            phoneEdit.setText(Account.getPhone());
            phoneEdit.setSelection(Account.getPhone().length());
        } else if (PhoneRegex.isMobile(Account.getUserName()) || StringUtils.isEmail(Account.getUserName())) {// 默认填上用户名
            phoneEdit.setText(Account.getUserName());
            phoneEdit.setSelection(Account.getUserName().length());
        }

        imageCodeLayout = rootView.findViewById(R.id.layout_image_code);
        imageCodeEdit = rootView.findViewById(R.id.et_image_code);
        imageCodeView = rootView.findViewById(R.id.iv_image_code);
        dividerView = rootView.findViewById(R.id.divider2);

        // The image code is only requested for a valid mobile number. The phone and the current
        // time are formatted into the URL, so each tap loads from a distinct address.
        imageCodeView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (PhoneRegex.isMobile(phoneEdit.getText().toString())) {
                    ImageLoader2.loadImage(imageCodeView, String.format(UrlConstant.GET_IMGEAE_CODE
                            , phoneEdit.getText().toString(), System.currentTimeMillis()));
                } else {
                    Animation animation = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(),
                            R.anim.shake);
                    phoneEdit.startAnimation(animation);
                    ToastUtil.showText("请输入正确的手机号码");
                }
            }
        });
        phoneEdit.requestFocus();
    }

    /**
     * The text button accepts a mobile number or an email. The voice button accepts only a mobile
     * number, and it also checks the network and the voice tag before sending.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_repeate) {
            //重发按钮
            String numberText = this.phoneEdit.getEditableText().toString();
            if (StringUtils.isEmpty(numberText)) {
                Animation animation = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
                this.phoneEdit.startAnimation(animation);
                ToastUtil.show("请输入手机号码或者邮箱");
                return;
            }
            if (!(PhoneRegex.isMobile(numberText) || StringUtils.isEmail(numberText))) {
                Animation animation = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
                this.phoneEdit.startAnimation(animation);
                ToastUtil.show("手机号码或者邮箱不合法");
                return;
            }
            // The keyboard is hidden before the request so it does not cover the loading dialog;
            // sendVerifyCode shows it again on the code field after a success.
            hideKeyboard(this.phoneEdit);


            //num不为空，手机或邮箱地址合法
            requestCount++;
            sendVerifyCode(numberText, null);

        } else if (view.getId() == R.id.tv_get_voice_sms) {
            //语音验证码
            String numberText = this.phoneEdit.getEditableText().toString();
            if (StringUtils.isEmpty(numberText)) {
                Animation animation = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
                this.phoneEdit.startAnimation(animation);
                ToastUtil.show("请输入手机号码");
                return;
            }
            if (!PhoneRegex.isMobile(numberText)) {
                Animation animation = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
                this.phoneEdit.startAnimation(animation);
                ToastUtil.show("手机号码格式不正确");
                return;
            }
            KeyboardUtils.hideKeyboard(phoneEdit, activity);
            if (!NetworkUtils.isNetworkAvailable(this.activity)) {
                ToastUtil.show(AppContext.getString(R.string.error_no_network));
                return;
            }
            // The tag is false while either countdown is ticking and becomes true again on edits
            // or when either timer finishes.
            if (!(Boolean) voiceCodeButton.getTag()) {
                ToastUtil.show("语音验证码一分钟内不能重复发送");
                return;
            }
            // The count rises before the reply arrives, so failed requests also count toward the
            // limit of 3 that the watcher checks.
            requestCount++;
            sendVoiceVerifyCode(numberText, "voicesms");
        } else if (view.getId() == R.id.btn_confirm) {
            //校验输入
            verifyInput();
        }
    }

    /**
     * Both timers are cancelled before the views go away, so no later tick or finish touches
     * getCodeButton or voiceCodeButton after the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (voiceCountDownTimer != null) {
            voiceCountDownTimer.cancel();
        }
        super.onDestroyView();
    }

}
