/*
 * Lets a user link a third-party platform account to a phone number and then log in with it. The
 * platform data and login source come from the fragment arguments. The send-code button requests
 * an SMS code and starts a 59-second countdown on success. When the server answers 10010 or 10011,
 * an image-code field appears and must be filled on later sends. Confirm validates phone and code,
 * sends a bind-login request, logs in with the returned token, posts LoginSuccessEvent and closes
 * the page. getCodeCount is shared by the click handler and the phone watcher: after three sends,
 * phone edits no longer reset the countdown.
 */
package com.Dornemex.Express.module.login;

import android.content.DialogInterface;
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

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.TaggedDataObserver;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.service.AccountApi;
import com.Dornemex.Express.base.ColorBackgroundFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.callback.ResultCallback;
import com.Dornemex.Express.constant.UrlConstant;
import com.Dornemex.Express.event.LoginSuccessEvent;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.pojo.login.req.SendSmsReq;
import com.Dornemex.Express.pojo.login.req.ThirdBindLoginReq;
import com.Dornemex.Express.pojo.login.response.TokenBeanRsp;
import com.Dornemex.Express.pojo.login.response.UserInfoBeanRsp;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.eltara.util.AppContext;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.toast.ToastUtil;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import org.greenrobot.eventbus.EventBus;

import java.text.MessageFormat;

/**
 * @Description 第三方帐号绑定手机号界面
 */
public class BindPhoneFragment extends ColorBackgroundFragment implements View.OnClickListener {
    /**
     * Acts as both the send button and the countdown display; countDownTimer rewrites its text and
     * enabled state every second while running.
     */
    TextView getCodeButton;

    TextView confirmButton;

    DJEditText phoneInput;

    DJEditText codeInput;

    /**
     * Raised on each send that passes local validation, before the server answers, so failed
     * requests count too. While it is below 3, any phone edit cancels the countdown and re-enables
     * sending; from 3 on, edits leave a running countdown alone.
     */
    int getCodeCount = 0;

    //图片验证码
    private DJEditText imageCodeInput;
    /**
     * Shown together with imageCodeInput and divider only by the 10010/10011 branches of
     * requestSmsCode. Whether imageCodeInput is visible decides whether a send must include an
     * image code.
     */
    private ImageView imageCodeView;
    private View divider;
    /**
     * Sent as refer_source in the bind request and passed again to ExpressApi.loginWithToken.
     */
    private String loginSource;

    /**
     * Stays null if no arguments were set; bindThirdPlatform then returns without any request or
     * message.
     */
    private ThirdPlatformBean thirdPlatformBean;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_bind_phone;
    }

    @Override
    public String getTitleText() {
        return "绑定手机";
    }

    /**
     * The bundle keys used here must match the ones read back in initViews.
     */
    public static BindPhoneFragment newInstance(ThirdPlatformBean platformBean, String loginSource) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("thirdPlatformBean", platformBean);
        bundle.putString("loginSource", loginSource);
        BindPhoneFragment fragment = new BindPhoneFragment();
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    protected void initViews(View root) {
        // Without arguments both fields stay null.
        if (getArguments() != null) {
            thirdPlatformBean = getArguments().getParcelable("thirdPlatformBean");
            loginSource = getArguments().getString("loginSource");
        }
        setTitleBarColor(AppContext.getColor(R.color.white));
        root.findViewById(R.id.iv_close_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });

        confirmButton = root.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);

        phoneInput = root.findViewById(R.id.et_phone);
        codeInput = root.findViewById(R.id.et_code);
        getCodeButton = root.findViewById(R.id.tv_get_verify_code);
        getCodeButton.setOnClickListener(this);
        //图片验证码的views
        imageCodeInput = root.findViewById(R.id.et_image_code);
        imageCodeView = root.findViewById(R.id.iv_image_code);
        divider = root.findViewById(R.id.divider2);
        // A tap reloads the image code only for a phone number that passes
        // PhoneUtils.isMobileNumber. The current time is added to the URL, so each tap requests a
        // different address. Otherwise the phone field shakes and a toast asks for a valid number.
        imageCodeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                //如果输入了手机
                if (PhoneUtils.isMobileNumber(phoneInput.getText().toString())) {
                    ImageLoader.load(imageCodeView, String.format(UrlConstant.GET_IMGEAE_CODE, phoneInput.getText().toString(), System.currentTimeMillis()));
                    return;
                }
                Animation shake = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
                phoneInput.startAnimation(shake);
                ToastUtil.show("请输入正确的手机号码");
            }
        });
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: after two sends, with the countdown at 40s, editing one digit cancels
                // the timer and restores the button label and enabled state. The branches below
                // only ever enable the button; they never disable it. While a timer is still
                // running, its next tick disables the button again.
                if (getCodeCount < 3) {
                    countDownTimer.cancel();
                    getCodeButton.setText(R.string.verify_code);
                    getCodeButton.setEnabled(true);
                }
                if (TextUtils.isEmpty(s.toString())) {
                    getCodeButton.setEnabled(true);
                } else if (PhoneUtils.isMobileNumber(s.toString())) {
                    if (getCodeCount < 3) {
                        countDownTimer.cancel();
                        getCodeButton.setText(R.string.verify_code);
                        getCodeButton.setEnabled(true);
                    }
                } else {
                    getCodeButton.setEnabled(true);
                }
            }
        });
        // Focus starts on the phone field.
        phoneInput.requestFocus();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Checks run in order: empty input, format, then the image code only when its field is
            // visible. Unlike checkAndBind, this format check also accepts text that passes
            // StringUtils.isValid.
            case R.id.tv_get_verify_code://发送验证码
                String phone = phoneInput.getEditableText().toString();
                // Stays null when the image-code field is hidden, so the SMS request then carries
                // a null valicode.
                String imageCode = null;
                if (StringUtils.isNullOrEmpty(phone)) {
                    Animation shake = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
                    phoneInput.startAnimation(shake);
                    ToastUtil.toast("请输入手机号码");
                    return;
                }
                if (!PhoneUtils.isMobileNumber(phone) && !StringUtils.isValid(phone)) {
                    Animation shake = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
                    phoneInput.startAnimation(shake);
                    ToastUtil.toast("手机格式不正确");
                    return;
                }
                //图片验证码不为空，就传递过去
                if (imageCodeInput.getVisibility() == View.VISIBLE) {
                    imageCode = imageCodeInput.getText().toString();
                    if (StringUtils.isNullOrEmpty(imageCode)) {
                        ToastUtil.show("请输入图片验证码");
                        return;
                    }
                }
                //隐藏软盘
                KeyboardUtils.hideKeyboard(phoneInput, activity);
                // The counter is raised here, before requestSmsCode, so it also counts requests
                // that the server rejects.
                getCodeCount++;
                requestSmsCode(phone, imageCode);
                break;
            case R.id.btn_confirm://确认手机号码
                checkAndBind();
                break;
            default:
                break;
        }
    }

    /**
     * Focus is cleared and the keyboard hidden before validation, so this also happens when a
     * check fails. Unlike the send branch, only PhoneUtils.isMobileNumber is accepted here. The
     * code is only checked for being non-empty.
     */
    protected void checkAndBind() {
        String phone = phoneInput.getEditableText().toString();
        String code = codeInput.getEditableText().toString();

        phoneInput.clearFocus();
        codeInput.clearFocus();

        KeyboardUtils.hideKeyboard(phoneInput, activity);
        KeyboardUtils.hideKeyboard(codeInput, activity);


        if (StringUtils.isNullOrEmpty(phone)) {
            Animation shake = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
            phoneInput.startAnimation(shake);
            ToastUtil.toast("请输入手机号码");
            return;
        }
        if (!PhoneUtils.isMobileNumber(phone)) {
            Animation shake = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
            phoneInput.startAnimation(shake);
            ToastUtil.toast("手机格式不正确");
            return;
        }
        if (code.length() == 0) {
            Animation shake = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
            codeInput.startAnimation(shake);
            ToastUtil.toast("请输入验证码");
            return;
        }
        bindThirdPlatform(thirdPlatformBean, phone, code);
    }


    /**
     * 倒计时，限制用户申请验证码的频率
     */
    private CountDownTimer countDownTimer = new CountDownTimer(59 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            getCodeButton.setText(MessageFormat.format("{0}s", millisUntilFinished / 1000));
            getCodeButton.setEnabled(false);
        }

        @Override
        public void onFinish() {
            getCodeButton.setEnabled(true);
            getCodeButton.setText(R.string.verify_code);
        }
    };

    /**
     * The loading dialog can be cancelled. Cancelling calls RxHttpManager.cancel with
     * "ThirdBindPhoneFragment", which matches the tag this observer returns from setTag, so the
     * pending request is dropped.
     */
    protected void requestSmsCode(final String phone, String valicode) {
        SendSmsReq req = new SendSmsReq();
        req.setPhone(phone);
        req.setValicode(valicode);
        RxMartinHttp.createApi(AccountApi.class).sendSmsPwd(req)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(getContext(), "获取验证码", true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel("ThirdBindPhoneFragment");
                    }
                })))
                .subscribe(new CommonObserver<BaseDataResult<Object>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<Object> baseDataResult) {
                        handleResult(baseDataResult);
                    }

                    @Override
                    protected void onError(String e) {
                        showWarning(e);
                    }

                    protected void handleResult(BaseDataResult<Object> dest) {
                        String status = dest.getStatus();
                        // On success, the countdown starts and focus and the keyboard move to the
                        // code field so the user can type the SMS code.
                        if (dest.isSuccess()) {
                            showWarning("登录验证码已经发送到你的手机，请查收");
                            countDownTimer.start();
                            codeInput.requestFocus();
                            KeyboardUtils.showKeyboard(codeInput);
                        } else if ("404".equals(status)) {//未注册的手机号
                            showWarning("您的手机号尚未注册");
                            countDownTimer.cancel();
                            getCodeButton.setText(R.string.verify_code);
                            // The button stays disabled until the phone text changes, because
                            // afterTextChanged enables it again.
                            getCodeButton.setEnabled(false);
                        } else if ("10010".equalsIgnoreCase(status)) {
                            // Statuses 10010 and 10011 are handled identically. The image-code
                            // views appear, and the next send must include the typed image code.
                            ToastUtil.show(dest.getMessage());
                            //获取一个图片验证码
                            ImageLoader.load(imageCodeView, String.format(UrlConstant.GET_IMGEAE_CODE, phone, System.currentTimeMillis()));
                            //显示图片验证码相关的views
                            imageCodeInput.setVisibility(View.VISIBLE);
                            imageCodeView.setVisibility(View.VISIBLE);
                            divider.setVisibility(View.VISIBLE);
                            //计时器也取消掉
                            countDownTimer.cancel();
                        } else if ("10011".equalsIgnoreCase(status)) {
                            ToastUtil.show(dest.getMessage());
                            //获取一个图片验证码
                            ImageLoader.load(imageCodeView, String.format(UrlConstant.GET_IMGEAE_CODE, phone, System.currentTimeMillis()));
                            //显示图片验证码相关的views
                            imageCodeInput.setVisibility(View.VISIBLE);
                            imageCodeView.setVisibility(View.VISIBLE);
                            divider.setVisibility(View.VISIBLE);
                            //计时器也取消掉
                            countDownTimer.cancel();
                        } else {
                            // On any other status, the server message is shown and the countdown
                            // is not started, so the button stays usable.
                            showWarning(dest.getMessage());
                        }
                    }

                    // This tag has to stay equal to the string passed to RxHttpManager.cancel in
                    // the dialog's cancel listener.
                    @Override
                    protected String setTag() {
                        return "ThirdBindPhoneFragment";
                    }

                });
    }

    /**
     * 第三方帐号绑定手机号登录
     */
    private void bindThirdPlatform(final ThirdPlatformBean platformBean, String phone, String code) {
        if (platformBean == null) {
            return;
        }
        ThirdBindLoginReq req = new ThirdBindLoginReq();
        req.setPhone(phone);
        req.setCode(code);
        req.setApp_name(platformBean.getAppName());
        req.setExpires_in(String.valueOf(platformBean.getExpiresIn()));
        req.setNickname(platformBean.getNickName());
        req.setOpenid(platformBean.getOpenId());
        req.setUnionid(platformBean.getUnionId());
        req.setUser_icon(platformBean.getUserIcon());
        req.setRefer_source(loginSource);

        RxMartinHttp.createApi(AccountApi.class).isBindLogin(req)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new TaggedDataObserver<TokenBeanRsp>("") {
                    @Override
                    protected void onSuccess(TokenBeanRsp dataResult) {
                        handleResult(dataResult);
                    }

                    @Override
                    protected void onError(String e) {
                        ToastUtil.toast(e);
                    }

                    protected void handleResult(TokenBeanRsp tokenBeanRsp) {
                        ExpressApi.loginWithToken(loginSource, tokenBeanRsp, new ResultCallback<UserInfoBeanRsp>() {
                            @Override
                            public void onFailure(String errMsg) {
                                ToastUtil.toast(errMsg);
                            }

                            @Override
                            public void onSuccess(UserInfoBeanRsp userInfo) {
                                // The event is posted only when some subscriber is registered for
                                // LoginSuccessEvent; otherwise the post is skipped and the page
                                // still closes.
                                if (EventBus.getDefault().hasSubscriberForEvent(LoginSuccessEvent.class)) {
                                    EventBus.getDefault().post(new LoginSuccessEvent());
                                }
                                closePage();
                            }
                        });
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        countDownTimer.cancel();
        KeyboardUtils.hideActivityKeyboard(activity);
    }

    @Override
    public boolean hasTitleBar() {
        // No shared title bar is used; the layout's own iv_close_page button closes the page.
        return false;
    }

}
