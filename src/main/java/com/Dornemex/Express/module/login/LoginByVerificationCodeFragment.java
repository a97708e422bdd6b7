/*
 * Drives the SMS-code login screen. The get-code button validates the phone number and calls
 * sendVerifyCode, whose reply either starts a 59-second countdown or, for two particular statuses,
 * opens a web captcha dialog whose callback repeats the request with the captcha ticket and random
 * string. The confirm button checks the phone and code, and sends the user to the protocol
 * activity while the agreement box is unchecked; otherwise it calls loginWithCode, which exchanges
 * the code for a token and then loads the user through ExpressApi.loginWithToken. The countdown
 * timer, sendAttempts and the agreement checkbox are shared by these listeners, and EventBus
 * events can close the page or set the checkbox.
 */
package com.Dornemex.Express.module.login;

import com.eltara.courier.user.login.WebViewDialog;
import com.eltara.util.AppContext;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.utils.span.LinkClickMovement;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.NoAutoToggleCheckBox;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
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
import com.Dornemex.Express.model.EnabledStateBean;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.callback.ResultCallback;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.login.quicklogin.LoginDataClick;
import com.Dornemex.Express.module.login.quicklogin.LoginDataClickImpl;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginHelper2;
import com.Dornemex.Express.module.privacy.LoginPrivacyProtocolActivity;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.login.req.SendSmsReq;
import com.Dornemex.Express.pojo.login.req.VerifyCodeLoginReq;
import com.Dornemex.Express.pojo.login.response.TokenBeanRsp;
import com.Dornemex.Express.pojo.login.response.UserInfoBeanRsp;
import com.Dornemex.Express.util.FragmentUtils;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;

import functions.CaptchaCallback;
import captcha.CaptchaResult;
import com.eltara.utils.log.LogUtils;
import com.eltara.text.StringUtils;
import com.Dornemex.Express.constant.UrlConstant;

/**
 * 验证码登录页面
 */
public class LoginByVerificationCodeFragment extends TitleBaseBgWhiteFragment
        implements View.OnClickListener {

    /**
     * Phone number input; its text watcher resets the countdown and decides whether confirm is
     * enabled, and both the get-code and confirm paths read it.
     */
    DJEditText phoneEdit;

    /**
     * SMS code input; it gets focus and the soft keyboard once an SMS has been sent successfully.
     */
    DJEditText codeEdit;

    /**
     * While the countdown runs this button is disabled, greyed and shows the seconds left;
     * onFinish restores its label, colour and enabled state.
     */
    TextView getCodeButton;

    TextView confirmButton;

    TextView passwordLoginText;

    private TextView miuiLoginText;
    private ImageView imageCodeView;
    private DJEditText imageCodeEdit;
    private View dividerView;

    private TextView yunzhijiaLoginText;

    private NoAutoToggleCheckBox protocolCheckBox;

    private ImageView wechatLoginIcon;
    private ImageView qqLoginIcon;
    private ImageView sinaLoginIcon;

    /**
     * Created lazily by showCaptcha and kept for later rounds; its callback is replaced each time
     * the dialog is shown.
     */
    WebViewDialog captchaDialog;

    /**
     * Counts get-code taps that passed phone validation; from 3 on, editing the phone number no
     * longer cancels a running countdown.
     */
    int sendAttempts = 0;

    /**
     * Read from the arguments in setupViews and passed to the login request, the quick-login
     * handler and both password-login switches.
     */
    private String loginSource;

    /**
     * 59 seconds with one-second ticks; onTick divides with truncation, so 58,400 ms left shows
     * "58s", and it re-disables the button on every tick.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(59000, 1000) {
        @Override
        public void onTick(long l) {
            getCodeButton.setText(MessageFormat.format("{0}s", l / 1000));
            getCodeButton.setEnabled(false);
            getCodeButton.setTextColor(AppContext.getColor(R.color.grey_888888));
        }

        @Override
        public void onFinish() {
            getCodeButton.setEnabled(true);
            getCodeButton.setText(R.string.verify_code);
            getCodeButton.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
        }
    };

    /**
     * Returning true opts this fragment into the EventBus handling that onPageClose and
     * setAgreeProtocol depend on.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Stores the source under the "loginSource" key that setupViews reads back; without this
     * factory the arguments are null and loginSource stays null.
     */
    public static LoginByVerificationCodeFragment newInstance(String loginSource) {
        Bundle args = new Bundle();
        args.putString("loginSource", loginSource);
        LoginByVerificationCodeFragment fragment = new LoginByVerificationCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No title bar is shown, which is why getTitleText below returns an empty string.
     */
    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_by_code;
    }

    /**
     * 显示图形验证弹窗，验证通过后重新发送短信验证码
     */
    private void showCaptcha() {
        // Reusing the existing dialog means repeated captcha prompts share one instance.
        if (captchaDialog == null) {
            captchaDialog = new WebViewDialog();
        }
        captchaDialog.setCaptchaCallback(new CaptchaCallback<String, CaptchaResult, DialogFragment, Unit>() {
            @Override
            public Unit invoke(String s, @Nullable CaptchaResult result, DialogFragment fragment) {
                // A null result does nothing, so the dialog stays open and no SMS is requested.
                if (result != null) {
                    LogUtils.log(String.format("randstr：%s;ticket: %s", result.getRandStr(), result.getTicket()));
                    // The dialog is closed whenever a result arrives, even when the ticket or
                    // random string turns out empty and no request follows.
                    if (captchaDialog != null && captchaDialog.isShowing()) {
                        captchaDialog.dismiss();
                    }
                    if (StringUtils.isNotEmpty(result.getRandStr()) && StringUtils.isNotEmpty(result.getTicket())) {
                        // The phone is read again from the field now, so any edit made while the
                        // captcha was open is what gets sent.
                        String phone = phoneEdit.getEditableText() == null ? null : phoneEdit.getEditableText().toString();
                        sendVerifyCode(phone, result);
                    }
                }
                // Kotlin's Unit return type is satisfied with null; the caller gets no value back.
                return null;
            }
        });
        captchaDialog.show(getChildFragmentManager(), "txCaptcha");
    }

    /**
     * 发送登录短信验证码
     */
    private void sendVerifyCode(String phone, @Nullable CaptchaResult result) {
        // validType is "1" for every request from this screen; ticket and random string are set
        // only on the captcha path, while onClick passes a null result.
        SendSmsReq sendSmsReq = new SendSmsReq();
        sendSmsReq.setPhone(phone);
        sendSmsReq.setValidType("1");
        if (result != null) {
            sendSmsReq.setTicket(result.getTicket());
            sendSmsReq.setRandStr(result.getRandStr());
        }
        // The loading dialog is cancellable; cancelling it cancels requests tagged with className,
        // the same tag returned by setTag below, so the pending SMS call is dropped.
        RxMartinHttp.createApi(AccountApiService.class)
                .sendSms(sendSmsReq)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(getContext(), "获取验证码",
                        true, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                RxHttpManager.getInstance().cancel(className);
                            }
                        })))
                .subscribe(new CommonObserver<BaseDataResult<Object>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<Object> result) {
                        // Success starts the countdown and moves focus and the keyboard to the
                        // code field.
                        if (result.isSuccess()) {
                            showToast("登录验证码已经发送到你的手机，请查收");
                            countDownTimer.start();
                            codeEdit.requestFocus();
                            KeyboardUtils.showKeyboard(codeEdit);
                        } else if ("404".equals(result.getStatus())) {
                            showToast("您的手机号尚未注册");
                            countDownTimer.cancel();
                            getCodeButton.setText(R.string.verify_code);
                            getCodeButton.setEnabled(false);
                        } else if ("10010".equalsIgnoreCase(result.getStatus()) || "10011".equalsIgnoreCase(result.getStatus())) {
                            showCaptcha();
                            countDownTimer.cancel();
                        } else {
                            // Any other status only shows the server message; the countdown is not
                            // started.
                            showToast(result.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String errMsg) {
                        // Request failures show the message and leave the button and countdown
                        // untouched.
                        showToast(errMsg);
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }
                });
    }

    @Override
    protected void setupViews(View rootView) {
        // Status bar goes white only when the host has set a colour listener.
        if (colorListener != null) {
            colorListener.setStatusBarColor(AppContext.getColor(R.color.white));
        }
        // loginSource stays null when the fragment was built without newInstance.
        if (getArguments() != null) {
            loginSource = getArguments().getString("loginSource");
        }
        rootView.findViewById(R.id.iv_close_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
        protocolCheckBox = rootView.findViewById(R.id.cv_check);
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        passwordLoginText = rootView.findViewById(R.id.tv_login_by_password);
        passwordLoginText.setOnClickListener(this);

        phoneEdit = rootView.findViewById(R.id.et_phone);
        codeEdit = rootView.findViewById(R.id.et_code);
        getCodeButton = rootView.findViewById(R.id.tv_get_verify_code);
        getCodeButton.setOnClickListener(this);

        imageCodeEdit = rootView.findViewById(R.id.et_image_code);
        imageCodeView = rootView.findViewById(R.id.iv_image_code);
        dividerView = rootView.findViewById(R.id.divider2);

        // Checks run in order: empty phone, phone format, empty code; each failure shakes the
        // field at fault and shows a toast, so only the first problem is reported.
        confirmButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String phone = phoneEdit.getEditableText().toString();
                String code = codeEdit.getEditableText().toString();
                if (StringUtils.isEmpty(phone)) {
                    Animation shake = AnimationUtils.loadAnimation(
                            ExpressApplication.getAppContext(), R.anim.shake);
                    phoneEdit.startAnimation(shake);
                    showToast("请输入手机号码");
                } else if (!PhoneRegex.isMobile(phone)) {
                    Animation shake = AnimationUtils.loadAnimation(
                            ExpressApplication.getAppContext(), R.anim.shake);
                    phoneEdit.startAnimation(shake);
                    showToast("手机号码格式不正确");
                } else if (code.length() == 0) {
                    Animation shake = AnimationUtils.loadAnimation(
                            ExpressApplication.getAppContext(), R.anim.shake);
                    codeEdit.startAnimation(shake);
                    showToast("请输入验证码");
                } else {
                    hideKeyboard(codeEdit);
                    // With the box unchecked no login is sent; the user goes to the protocol
                    // activity and has to tap confirm again after agreeing.
                    if (!protocolCheckBox.isChecked()) {
                        Intent infoIntent = new Intent(activity, LoginPrivacyProtocolActivity.class);
                        // SINGLE_TOP keeps a repeated tap from stacking a second protocol activity
                        // when one is already on top.
                        infoIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(infoIntent);
                    } else {
                        loginWithCode(phone, code);
                    }
                }
            }
        });

        // Tapping a checked box clears it here, but an unchecked box is not checked by a tap;
        // instead the protocol activity opens, and setAgreeProtocol is the code here that can
        // check it.
        protocolCheckBox.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (protocolCheckBox.isChecked()) {
                    protocolCheckBox.setChecked(false);
                } else {
                    Intent infoIntent = new Intent(activity, LoginPrivacyProtocolActivity.class);
                    infoIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(infoIntent);
                }
            }
        });

        // The image is requested only for a valid mobile number; the current time in milliseconds
        // fills the second format slot so every tap builds a different URL.
        imageCodeView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (PhoneRegex.isMobile(phoneEdit.getText().toString())) {
                    ImageLoader2.loadImage(imageCodeView,
                            String.format(UrlConstant.GET_IMGEAE_CODE, phoneEdit.getText().toString(), System.currentTimeMillis()));
                } else {
                    Animation shake = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
                    phoneEdit.startAnimation(shake);
                    ToastUtil.showMessage("请输入正确的手机号码");
                }
            }
        });

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Below three sends, any edit stops the countdown and re-enables the button, so a
                // changed number can request a code at once.
                if (sendAttempts < 3) {
                    countDownTimer.cancel();
                    getCodeButton.setText(R.string.verify_code);
                    getCodeButton.setEnabled(true);
                }
                // Empty or non-mobile text re-enables the button too, so a tap reaches onClick and
                // shows the matching validation toast.
                if (!TextUtils.isEmpty(editable.toString())) {
                    if (PhoneRegex.isMobile(editable.toString())) {
                        if (sendAttempts < 3) {
                            countDownTimer.cancel();
                            getCodeButton.setText(R.string.verify_code);
                            getCodeButton.setEnabled(true);
                        }
                    } else {
                        getCodeButton.setEnabled(true);
                    }
                } else {
                    getCodeButton.setEnabled(true);
                }
                // Confirm follows only the phone format here; an empty code is caught later by the
                // confirm listener.
                confirmButton.setEnabled(PhoneRegex.isMobile(editable.toString()));
            }
        });

        // Prefills the last login name only when it is a mobile number; setText fires the watcher
        // above, so the button states are set at once.
        String userName = Account.getLastLoginUserName();
        if (PhoneRegex.isMobile(userName)) {
            phoneEdit.setText(userName);
        } else {
            phoneEdit.setText(null);
        }
        phoneEdit.requestFocus();

        TextView brangContactPhone = rootView.findViewById(R.id.tv_agree_protocol);

        // Each link listener holds the activity weakly and does nothing once it has been
        // collected.
        View.OnClickListener privacyListener = new View.OnClickListener() {
            final WeakReference<Activity> a = new WeakReference<>(activity);

            @Override
            public void onClick(View v) {
                if (a.get() != null) {
                    WebPageActivity.start(a.get(),
                            "https://m.parcel-portal.example/activity/snth5/setcompacts.html?termId=10003001&termType=10");
                }
            }
        };

        View.OnClickListener userAgreementListener = new View.OnClickListener() {
            final WeakReference<Activity> a = new WeakReference<>(activity);

            @Override
            public void onClick(View v) {
                if (a.get() != null) {
                    WebPageActivity.start(a.get(),
                            "https://m.parcel-portal.example/activity/snth5/setcompacts.html?termId=20003001&termType=20");
                }
            }
        };

        // The title array, colour array and listener array are given in the same order: first the
        // privacy title, its colour and listener, then the user agreement.
        brangContactPhone.setText(SpanUtils.createLinkTexts(
                "阅读并同意《隐私政策》与《用户协议》",
                new String[]{"《隐私政策》", "《用户协议》"},
                new int[]{AppContext.getColor(R.color.blue_kuaidi100),
                        AppContext.getColor(R.color.blue_kuaidi100)},
                new View.OnClickListener[]{privacyListener, userAgreementListener}));
        // A movement method is needed for clickable spans in a TextView to receive taps; the
        // transparent highlight removes the press background.
        brangContactPhone.setMovementMethod(LinkClickMovement.getInstance());
        brangContactPhone.setHighlightColor(AppContext.getColor(R.color.transparent));

        bindQuickLoginViews(rootView);
    }

    /**
     * Binds the third-party entries: WeChat, QQ and Sina require the agreement box first, the MIUI
     * entry does not, and the yunzhijia entry switches to the password fragment.
     */
    private void bindQuickLoginViews(View rootView) {
        wechatLoginIcon = rootView.findViewById(R.id.iv_login_by_wechat);
        qqLoginIcon = rootView.findViewById(R.id.iv_login_by_qq);
        sinaLoginIcon = rootView.findViewById(R.id.iv_login_by_sina);
        miuiLoginText = rootView.findViewById(R.id.tv_login_by_miui);
        yunzhijiaLoginText = rootView.findViewById(R.id.tv_login_by_yunzhijia);

        // One handler carrying loginSource serves all quick-login entries; it is built after
        // setupViews has read loginSource.
        LoginDataClick quickLoginAction = new LoginDataClickImpl(activity, loginSource);
        wechatLoginIcon.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (!protocolCheckBox.isChecked()) {
                    com.eltara.widgets.toast.ToastUtil.show("请先阅读并勾选用户协议及隐私条款");
                    return;
                }
                quickLoginAction.onWeChatLogin();
            }
        });
        qqLoginIcon.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (!protocolCheckBox.isChecked()) {
                    com.eltara.widgets.toast.ToastUtil.show("请先阅读并勾选用户协议及隐私条款");
                    return;
                }
                quickLoginAction.onQQLogin();
            }
        });
        sinaLoginIcon.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (!protocolCheckBox.isChecked()) {
                    com.eltara.widgets.toast.ToastUtil.show("请先阅读并勾选用户协议及隐私条款");
                    return;
                }
                quickLoginAction.onSinaLogin();
            }
        });
        miuiLoginText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                quickLoginAction.onMIUILogin();
            }
        });
        yunzhijiaLoginText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Replaces this screen with the password fragment, passing "yunzhijia" as its
                // first argument along with the same loginSource.
                FragmentUtils.hideAndShow(activity.getSupportFragmentManager(), R.id.content_frame,
                        LoginByVerificationCodeFragment.this,
                        LoginByPasswordFragment.newInstance("yunzhijia", loginSource), true);
            }
        });
    }

    /**
     * 验证码登录的请求
     */
    private void loginWithCode(final String phone, String code) {
        // Login is two steps: the code is exchanged for a token, then ExpressApi.loginWithToken
        // loads the user info, and only when both succeed does QuickLoginHelper2.onLoginSuccess
        // run with the phone and an empty string.
        VerifyCodeLoginReq req = new VerifyCodeLoginReq();
        req.setCode(code);
        req.setPhone(phone);
        req.setRefer_source(loginSource);
        // Cancelling the loading dialog cancels requests tagged with className, the tag this
        // ApiObserver is built with.
        RxMartinHttp.createApi(AccountApiService.class)
                .loginByVerifyCode(req)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(getContext(),
                        "正在登录", true, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                RxHttpManager.getInstance().cancel(className);
                            }
                        })))
                .subscribe(new ApiObserver<TokenBeanRsp>(className) {
                    @Override
                    protected void onSuccess(TokenBeanRsp tokenBeanRsp) {
                        ExpressApi.loginWithToken(loginSource, tokenBeanRsp,
                                new ResultCallback<UserInfoBeanRsp>() {
                                    @Override
                                    public void onSuccess(UserInfoBeanRsp result) {
                                        QuickLoginHelper2.onLoginSuccess(getActivity(), phone, "");
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        // A failure in the user-info step only shows its message;
                                        // the user stays on this screen.
                                        showToast(msg);
                                    }
                                });

                    }

                    @Override
                    protected void onError(String errMsg) {
                        showToast(errMsg);
                    }
                });
    }


    /**
     * Uses the application's input method service with the view's window token; flag 0 hides the
     * keyboard even if it was opened explicitly.
     */
    void hideKeyboard(View view) {
        InputMethodManager ims = (InputMethodManager) ExpressApplication
                .getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        ims.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        // Repeats confirm's phone checks; sendAttempts grows only for taps that pass them, and
        // this first request carries no captcha data.
        if (vId == R.id.tv_get_verify_code) {
            String phone = phoneEdit.getEditableText() == null ? null : phoneEdit.getEditableText().toString();
            if (StringUtils.isEmpty(phone)) {
                Animation shake = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
                phoneEdit.startAnimation(shake);
                showToast("请输入手机号码");
            } else if (!PhoneRegex.isMobile(phone)) {
                Animation shake = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
                phoneEdit.startAnimation(shake);
                showToast("手机号码格式不正确");
            } else {
                hideKeyboard(phoneEdit);
                sendAttempts++;
                sendVerifyCode(phone, null);
            }
        } else if (vId == R.id.tv_login_by_password) {
            // Switches to the password fragment with a fixed source string and the same
            // loginSource.
            FragmentUtils.hideAndShow(activity.getSupportFragmentManager(), R.id.content_frame,
                    this, LoginByPasswordFragment.newInstance("kuaidi100", loginSource), true);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling the timer stops later ticks and onFinish from touching getCodeButton after
        // the view is destroyed.
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * A PageCloseEvent posted elsewhere closes this page through goBack.
     */
    @Subscribe
    public void onPageClose(PageCloseEvent event) {
        goBack();
    }

    /**
     * Sets the agreement box from the posted bean; unlike the box's own click handler, this can
     * also check it.
     */
    @Subscribe
    public void setAgreeProtocol(EnabledStateBean bean) {
        protocolCheckBox.setChecked(bean.getEnabled());
    }
}
