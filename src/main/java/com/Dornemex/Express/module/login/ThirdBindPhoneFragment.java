/*
 * Screen that links a third-party login to a phone number by verifying that number with an SMS
 * code. setupViews reads the platform profile and login source from the arguments and wires the
 * inputs; tapping the get-code button validates the phone and calls sendSmsCode. sendSmsCode can
 * open a captcha dialog whose callback calls sendSmsCode again with the captcha result. The
 * confirm button runs attemptBind, which validates the inputs before bindThirdPlatform exchanges
 * them for a token and logs in. The shared countDownTimer and sendCount decide when the get-code
 * button is enabled.
 */
package com.Dornemex.Express.module.login;

import functions.CaptchaCallback;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ApiObserver;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.service.AccountApiService;
import com.Dornemex.Express.base.TitleBaseBgWhiteFragment;
import com.Dornemex.Express.event.PageCloseEvent;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.callback.ResultCallback;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.pojo.login.req.SendSmsReq;
import com.Dornemex.Express.pojo.login.req.ThirdBindLoginReq;
import com.Dornemex.Express.pojo.login.response.TokenBeanRsp;
import com.Dornemex.Express.pojo.login.response.UserInfoBeanRsp;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.eltara.courier.user.login.WebViewDialog;
import com.eltara.util.AppContext;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.text.MessageFormat;

import kotlin.Unit;

import com.eltara.utils.log.LogUtils;
import org.greenrobot.eventbus.EventBus;
import com.eltara.text.StringUtils;
import captcha.CaptchaResult;
import com.Dornemex.Express.constant.UrlConstant;

/**
 * 第三方 绑定手机号界面
 */
public class ThirdBindPhoneFragment extends TitleBaseBgWhiteFragment
implements View.OnClickListener {

    /**
     * Filled from the fragment arguments in setupViews; when no arguments were passed it stays
     * null and bindThirdPlatform silently does nothing.
     */
    private ThirdPlatformBean thirdPlatformBean;
    DJEditText phoneEditText;
    DJEditText codeEditText;
    TextView getCodeButton;
    TextView confirmButton;
    //图片验证码
    private ImageView imageCodeView;
    private DJEditText imageCodeEditText;
    private View divider;
    private String loginSource;

    /**
     * The bean and source are passed through the argument Bundle under the keys that setupViews
     * reads back, so they survive fragment re-creation.
     */
    public static ThirdBindPhoneFragment newInstance(ThirdPlatformBean thirdPlatformBean,String loginSource) {
        Bundle args = new Bundle();
        args.putParcelable("thirdPlatformBean", thirdPlatformBean);
        args.putString("loginSource", loginSource);
        ThirdBindPhoneFragment fragment = new ThirdBindPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies the platform profile plus the verified phone and SMS code into one request, with
     * expires-in sent as its string form. A successful response's token is then used to log in, so
     * two server round trips happen before the page closes.
     */
    private void bindThirdPlatform(ThirdPlatformBean threeParty, String phone, String code) {
        if(threeParty == null){
            return;
        }
        ThirdBindLoginReq req = new ThirdBindLoginReq();
        req.setPhone(phone);
        req.setCode(code);
        req.setApp_name(threeParty.getAppName());
        req.setExpires_in(String.valueOf(threeParty.getExpiresIn()));
        req.setNickname(threeParty.getNickName());
        req.setOpenid(threeParty.getOpenId());
        req.setUnionid(threeParty.getUnionId());
        req.setUser_icon(threeParty.getUserIcon());
        req.setRefer_source(loginSource);
        // Errors from the bind call and from the token login both reach the user only as a toast;
        // the page stays open so the user can retry.
        RxMartinHttp.createApi(AccountApiService.class)
                .thirdBindLogin(req)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new ApiObserver<TokenBeanRsp>(className) {
                    @Override
                    protected void onSuccess(TokenBeanRsp rsp) {
                        // 进入登录
                        ExpressApi.loginWithToken(loginSource,rsp, new ResultCallback<UserInfoBeanRsp>() {
                            @Override
                            public void onSuccess(UserInfoBeanRsp bean) {
                                //登录成功
                                if (EventBus.getDefault().hasSubscriberForEvent(PageCloseEvent.class)) {
                                    EventBus.getDefault().post(new PageCloseEvent());
                                }
                                goBack();
                            }

                            @Override
                            public void onFailure(String message) {
                                ToastUtil.showMessage(message);
                            }
                        });
                    }

                    @Override
                    protected void onError(String msg) {
                        ToastUtil.showMessage(msg);
                    }
                });
    }

    @Override
    protected void setupViews(View view) {
        if (getArguments() != null) {
            thirdPlatformBean = getArguments().getParcelable("thirdPlatformBean");
            loginSource = getArguments().getString("loginSource");
        }
        if (colorListener != null) {
            colorListener.setStatusBarColor(AppContext.getColor(R.color.white));
        }
        view.findViewById(R.id.iv_close_page).setOnClickListener(v -> goBack());
        confirmButton = view.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);

        phoneEditText = view.findViewById(R.id.et_phone);
        codeEditText = view.findViewById(R.id.et_code);
        getCodeButton = view.findViewById(R.id.tv_get_verify_code);
        getCodeButton.setOnClickListener(this);

        imageCodeEditText = view.findViewById(R.id.et_image_code);
        imageCodeView = view.findViewById(R.id.iv_image_code);

        divider = view.findViewById(R.id.divider2);

        // Tapping the image fetches a captcha image for the typed phone, but only when the number
        // passes PhoneRegex.isMobilePhone; otherwise the phone field shakes.
        imageCodeView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (PhoneRegex.isMobilePhone(phoneEditText.getText().toString())) {
                    // The URL format gets the phone and the current time in milliseconds, so every
                    // tap builds a different URL, e.g. one ending in a value like 1700000000000
                    // and the next in a later value.
                    ImageLoader2.loadImage(
                            imageCodeView,
                            String.format(UrlConstant.GET_IMGEAE_CODE,
                                    phoneEditText.getText().toString(),
                                    System.currentTimeMillis()));
                } else {
                    Animation shake = AnimationUtils.loadAnimation(
                            ExpressApplication.getAppContext(), R.anim.shake);
                    phoneEditText.startAnimation(shake);
                    ToastUtil.showTip("请输入正确的手机号码");
                }
            }
        });

        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //手机号码变更 且 次数小于3，则直接将发送间隔放出，点击获取验证码正常流程走
                if (sendCount < 3) {
                    countDownTimer.cancel();
                    //将间隔去掉
                    getCodeButton.setText(R.string.verify_code);
                    getCodeButton.setEnabled(true);
                }
                //手机号长度不为0才进行验证
                if (!TextUtils.isEmpty(editable.toString())) {
                    //手机格式合规
                    if (PhoneRegex.isMobilePhone(editable.toString())) {
                        //若次数小于3，则直接将发送间隔剔除，点击获取验证码正常流程走
                        if (sendCount < 3) {
                            countDownTimer.cancel();
                            //将间隔去掉
                            getCodeButton.setText(R.string.verify_code);
                            getCodeButton.setEnabled(true);
                        }
                    } else {//手机号不合规、则允许发送、不做其他处理、不限次数
                        // For an invalid or empty number the button is enabled without cancelling
                        // the timer, so a running countdown's next onTick disables it again within
                        // about a second.
                        getCodeButton.setEnabled(true);
                    }
                } else {
                    //为空的情况下，也允许发送
                    getCodeButton.setEnabled(true);
                }

            }
        });
        phoneEditText.requestFocus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bind_phone;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "绑定手机";
    }

    /**
     * Incremented once per get-code tap that passes validation, and never reset in this class;
     * resends from the captcha callback do not count. The value gates the cooldown reset in the
     * phone TextWatcher.
     */
    int sendCount = 0;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_get_verify_code) {
            String phone = phoneEditText.getEditableText().toString();
            if (StringUtils.isEmpty(phone)) {
                Animation shake = AnimationUtils.loadAnimation(
                        ExpressApplication.getAppContext(), R.anim.shake);
                phoneEditText.startAnimation(shake);
                ToastUtil.showMessage("请输入手机号码");
                return;
            }
            // A number passes here if either check accepts it, but attemptBind only accepts
            // numbers that PhoneRegex.isMobilePhone accepts.
            if (!PhoneRegex.isMobilePhone(phone) && !StringUtils.isPhoneNumber(phone)) {
                Animation shake = AnimationUtils.loadAnimation(
                        ExpressApplication.getAppContext(), R.anim.shake);
                phoneEditText.startAnimation(shake);
                ToastUtil.showMessage("手机格式不正确");
                return;
            }
            // The keyboard is hidden before the request so the loading dialog opened in
            // sendSmsCode is not covered.
            KeyboardUtils.hideKeyboard(phoneEditText, activity);
            sendCount += 1;
            sendSmsCode(phone, null);
        } else if (view.getId() == R.id.btn_confirm) {
            attemptBind();

        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling first stops further onTick or onFinish calls from touching getCodeButton
        // after the view is gone.
        countDownTimer.cancel();
        super.onDestroyView();
        KeyboardUtils.releaseSoftInput(activity);
    }

    /**
     * Both fields lose focus and the keyboard is hidden before validation, so the shake animation
     * and toast stay visible. The checks run in order: empty phone, phone format, then empty code;
     * any non-empty code is accepted.
     */
    protected void attemptBind() {
        String phone = phoneEditText.getEditableText().toString();
        String code = codeEditText.getEditableText().toString();

        phoneEditText.clearFocus();
        codeEditText.clearFocus();
        KeyboardUtils.hideKeyboard(phoneEditText, activity);
        KeyboardUtils.hideKeyboard(codeEditText, activity);

        if (StringUtils.isEmpty(phone)) {
            Animation shake = AnimationUtils.loadAnimation(
                    ExpressApplication.getAppContext(), R.anim.shake);
            phoneEditText.startAnimation(shake);
            ToastUtil.showMessage("请输入手机号码");
            return;
        }
        if (!PhoneRegex.isMobilePhone(phone)) {
            Animation shake = AnimationUtils.loadAnimation(
                    ExpressApplication.getAppContext(), R.anim.shake);
            phoneEditText.startAnimation(shake);
            ToastUtil.showMessage("手机格式不正确");
            return;
        }
        if (code.length() == 0) {
            Animation shake = AnimationUtils.loadAnimation(
                    ExpressApplication.getAppContext(), R.anim.shake);
            codeEditText.startAnimation(shake);
            ToastUtil.showMessage("请输入验证码");
            return;
        }
        bindThirdPlatform(thirdPlatformBean, phone, code);
    }

    /**
     * A null result sends a plain request; a captcha result adds its ticket and random string. The
     * response decides between starting the 59-second cooldown, locking the button, or showing the
     * captcha dialog.
     */
    protected void sendSmsCode(String phone, @Nullable CaptchaResult result) {
        SendSmsReq sendSmsReq = new SendSmsReq();
        sendSmsReq.setPhone(phone);
        sendSmsReq.setValidType("1");
        if (result != null) {
            sendSmsReq.setTicket(result.getTicket());
            sendSmsReq.setRandStr(result.getRandStr());
        }
        // Cancelling the loading dialog cancels requests tagged with className, and setTag below
        // returns the same value, so the observer is unsubscribed.
        RxMartinHttp.createApi(AccountApiService.class)
                .sendSmsCode(sendSmsReq)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(getContext(), "获取验证码", true, dialog -> {
                    //下面的语句取消订阅
                    RxHttpManager
                            .getInstance()
                            .cancel(className);
                })))
                .subscribe(new CommonObserver<BaseDataResult<Object>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<Object> baseDataResult) {
                        String status = baseDataResult.getStatus();
                        if (baseDataResult.isSuccess()) {
                            showToast("登录验证码已经发送到你的手机，请查收");
                            // The cooldown only starts once the server confirms the send, so
                            // failed requests leave the button usable.
                            countDownTimer.start();

                            codeEditText.requestFocus();
                            KeyboardUtils.showKeyboard(codeEditText);
                        } else {//失败的情况
                            if ("404".equals(status)) {
                                showToast("您的手机号尚未注册");
                                countDownTimer.cancel();
                                getCodeButton.setText(R.string.verify_code);
                                // The button is disabled with no timer running; it becomes enabled
                                // again only when the phone text changes and the TextWatcher runs.
                                getCodeButton.setEnabled(false);
                            } else if ("10010".equalsIgnoreCase(status) || "10011".equalsIgnoreCase(status)) {
                                //需要先完成图形验证
                                showCaptchaDialog();
                                // Stops any countdown still running from an earlier send while the
                                // captcha dialog is shown.
                                countDownTimer.cancel();
                            } else {
                                // Any other failure status only shows the server's message and
                                // leaves the button and timer as they are.
                                showToast(baseDataResult.getMessage());
                            }
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        showToast(msg);
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }
                });
    }

    /**
     * Created on first use and reused afterwards; each call to showCaptchaDialog replaces its
     * callback.
     */
    WebViewDialog webViewDialog;

    /**
     * 弹出图形验证码窗口，验证通过后重新发送短信验证码
     */
    protected void showCaptchaDialog() {
        if(webViewDialog==null){
            webViewDialog = new WebViewDialog();
        }
        // A null result does nothing, so the dialog stays open. A result dismisses the dialog and
        // resends only when both randStr and ticket are non-empty.
        webViewDialog.setCaptchaCallback(new CaptchaCallback<String, CaptchaResult, DialogFragment, Unit>() {
            @Override
            public Unit invoke(String s, @Nullable CaptchaResult captchaResult, DialogFragment dialogFragment) {
                if (captchaResult != null) {
                    LogUtils.info(String.format("randstr：%s;ticket: %s", captchaResult.getRandStr(),
                            captchaResult.getTicket()));
                    if (webViewDialog != null && webViewDialog.isShowing()) {
                        webViewDialog.dismiss();
                    }
                    //回调字段都非空，那么可以继续发送短信验证码
                    if (StringUtils.isNotEmpty(captchaResult.getRandStr())
                            && StringUtils.isNotEmpty(captchaResult.getTicket())) {
                        // The phone is read again at callback time, so an edit made while the
                        // dialog was open is the number that gets resent.
                        String phone = phoneEditText.getEditableText() == null ? null :
                                phoneEditText.getEditableText().toString();
                        //携带ticket和randStr发送短信验证码
                        sendSmsCode(phone, captchaResult);
                    }
                }
                return null;
            }
        });
        webViewDialog.show(getChildFragmentManager(),"txCaptcha");
        //先清空验证码
        codeEditText.setText("");
    }

    /**
     * Runs for 59 seconds with one-second ticks, showing whole seconds from integer division. A
     * tick at 58400 ms left shows "58s"; onFinish restores the label and re-enables the button.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(59 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getCodeButton.setText(MessageFormat.format("{0}s", (millisUntilFinished / 1000)));
            getCodeButton.setEnabled(false);
        }

        @Override
        public void onFinish() {
            getCodeButton.setEnabled(true);
            getCodeButton.setText(R.string.verify_code);
        }
    };
}
