/*
 * Binds a phone number through three inputs: a mobile number, a graphic code and an SMS code.
 * Typing a valid mobile number loads the graphic code image. "Get code" sends the number and
 * graphic code and, on success, starts a 60-second countdown that keeps the button disabled.
 * Confirm checks all inputs and the service-agreement box. If the box is unchecked, the agreement
 * dialog opens, and agreeing checks the box and clicks confirm again, so the bind continues. A
 * successful bind posts PhoneBindSuccessEvent and leaves the page.
 */
package com.Dornemex.Express.module.query;

import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.AddressSearchApi;
import com.Dornemex.Express.api.service.PhoneApiService;
import com.Dornemex.Express.base.BaseNewDialog;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.query.mock.PhoneBindSuccessEvent;
import com.Dornemex.Express.module.query.phonequery.dialog.AuthProtocolDialogFragment;
import com.Dornemex.Express.pojo.req.phonequery.BindPhoneReq;
import com.Dornemex.Express.util.AppUtils;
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
import com.jalravex.httplib.utils.Transformer;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;

import com.eltara.text.StringUtils;

/**
 * 添加绑定手机号
 */
public class AddPhoneQueryNumberFragment extends TitleBaseFragment implements View.OnClickListener {
    DJEditText phoneEdit;
    DJEditText codeEdit;
    QMUIRoundButton getCodeButton;
    QMUIRoundButton confirmButton;
    private ImageView imageCodeView;
    private DJEditText imageCodeEdit;
    private View divider;
    NoAutoToggleCheckBox protocolCheckBox;
    TextView protocolTextView;
    AuthProtocolDialogFragment authDialog;
    /**
     * While below 3, editing the phone number cancels a running countdown and re-enables the
     * get-code button; at 3 or more the countdown keeps running.
     */
    int retryCount = 0;

    /**
     * Counts 60 seconds in one-second ticks; both callbacks touch getCodeButton, so the timer must
     * not outlive the view.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60_000, 1000) {
        @Override
        public void onTick(long l) {
            // The remaining milliseconds are divided with integer division, e.g. 59987 ms gives
            // "59s".
            getCodeButton.setText(MessageFormat.format("{0}s", l / 1000));
            getCodeButton.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Restores the button label and re-enables it once the full minute has passed.
            getCodeButton.setEnabled(true);
            getCodeButton.setText(R.string.verify_code);

        }
    };

    private void initProtocol() {

        protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Fires on every state change, whether it comes from a tap or from the dialog
                // callbacks, so tracking and the cached agreement flag always follow the box.
                AddressSearchApi.trackEvent(className,b ? "agree" : "disagree","office_order");
                DataCacheManager.getInstance().setProtocolAgreed(b);
            }
        });
        protocolCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 未勾选时点击弹出对话框，由AuthProtocolDialogFragment控制勾选状态
                if (protocolCheckBox.isChecked()) {
                    // A tap on a checked box unchecks it directly; a tap on an unchecked box never
                    // checks it here and only opens the dialog.
                    protocolCheckBox.setChecked(false);
                } else {
                    showProtocolDialog();
                }
            }
        });
        // Only the bracketed title inside the sentence becomes a link, and tapping it opens the
        // same dialog.
        protocolTextView.setText(SpanUtils.createLinkText("我已阅读并同意《服务协议》","《服务协议》",
                ContextCompat.getColor(AppContext.getContext(),R.color.blue_kuaidi100), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showProtocolDialog();
                    }
                }));
        // Without a movement method, the link span in the text would not receive taps.
        protocolTextView.setMovementMethod(LinkClickMovement.getInstance());
    }

    /**
     * Returns true when input is invalid, so callers return early. It checks the phone and graphic
     * code first, then the SMS code, and stops at the first failure with a toast and a shake.
     */
    private boolean checkCodeInput() {
        if (checkPhoneInput()) return true;
        if (StringUtils.isEmpty(codeEdit.getText().toString())) {
            ToastUtil.show("请输入正确的短信验证码");
            Animation animation = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
            codeEdit.startAnimation(animation);
            return true;
        }
        return false;
    }

    /**
     * Same inverted result: true means a field failed. The mobile format is checked before the
     * graphic code is checked for emptiness.
     */
    private boolean checkPhoneInput() {
        //验证手机号
        if (!PhoneRegex.isMobile(phoneEdit.getText().toString())) {
            Animation animation = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
            phoneEdit.startAnimation(animation);
            ToastUtil.show("请输入正确的手机号码");
            return true;
        }
        if (StringUtils.isEmpty(imageCodeEdit.getText().toString())) {
            ToastUtil.show("请输入正确的图形验证码");
            Animation animation = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
            imageCodeEdit.startAnimation(animation);
            return true;
        }
        return false;
    }

    private void refreshImageCode() {
        // The phone is URL-encoded, and the current time is appended so each request URL is
        // distinct and a fresh image is fetched on every call.
        String imageSrc = "https://p.parceltrack.example/mai-express/phone/auth/graphic/verify?phone=" + Uri.encode(phoneEdit.getText().toString())+"&tra="+ AppUtils.getTraCode(activity) + "&v=" + System.currentTimeMillis();
        ImageLoader2.load(ImageLoadConfig.builder(100, 35)
                .with(this)
                .url(imageSrc)
                .into(imageCodeView)
                .build());
        // The image view is made visible on the first load and stays visible afterwards.
        imageCodeView.setVisibility(View.VISIBLE);
    }

    private void showProtocolDialog() {
        // The dialog and its listener are created once and reused on later taps.
        if (authDialog == null) {
            authDialog = AuthProtocolDialogFragment.newInstance("https://m.parceltrack.example/activity/snth5/setcompacts.html?termId=200016001&termType=20");

            authDialog.setListener(new BaseNewDialog.ExtendedDialogCallback() {
                @Override
                public void onResult(Object result) {
                    protocolCheckBox.setChecked(true);
                    // performClick runs onClick for confirm again; with the box now checked, it
                    // passes the agreement check and goes on to bind.
                    confirmButton.performClick();
                }

                @Override
                public void onSkip() {
                    // Declining leaves the box unchecked, so confirm keeps being blocked.
                    protocolCheckBox.setChecked(false);
                }

                @Override
                public void close() {

                }
            });

        }
        authDialog.show(activity.getSupportFragmentManager(), AuthProtocolDialogFragment.class.getSimpleName());
    }

    /**
     * Sends all three values in one request; a non-cancelable loading dialog is shown while it
     * runs.
     */
    void bindPhone(String phone, String graphicCode, String code) {
        BindPhoneReq bindPhoneReq = new BindPhoneReq();
        bindPhoneReq.setPhone(phone);
        bindPhoneReq.setCode(code);
        bindPhoneReq.setGraphicCode(graphicCode);
        RxMartinHttp.createApi(PhoneApiService.class).bindPhone(bindPhoneReq)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, "授权中", false, null)))
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected void onSuccess(BaseDataResult baseDataResult) {
                        // A response can arrive without error and still be unsuccessful; then the
                        // server's message is shown and the page stays.
                        if (baseDataResult.isSuccess()) {
                            ToastUtil.show("保存成功");
                            EventBus.getDefault().post(new PhoneBindSuccessEvent());
                            // Posts the event before leaving so listeners know the phone list
                            // changed.
                            goBack();
                        } else {
                            ToastUtil.show(baseDataResult.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show("保存失败，请稍候重试");
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }
                });
    }

    /**
     * Requests the SMS code with the graphic code; the countdown starts only after a successful
     * response.
     */
    void sendSmsCode(String phone, String graphicCode) {
        RxMartinHttp.createApi(PhoneApiService.class)
                .sendSmsCode(phone, graphicCode)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, "发送中", false, null)))
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected void onSuccess(BaseDataResult baseDataResult) {
                        if (baseDataResult.isSuccess()) {
                            // After a successful send, focus moves to the SMS code field and the
                            // keyboard opens so the user can type the code at once.
                            countDownTimer.start();
                            codeEdit.requestFocus();
                            KeyboardUtils.showSoftInput(codeEdit);
                            ToastUtil.show("验证码已发送");
                        } else if ("4006".equalsIgnoreCase(baseDataResult.getStatus())) {
                            countDownTimer.cancel();
                            refreshImageCode();
                            ToastUtil.show(baseDataResult.getMessage());
                        } else {
                            ToastUtil.show(baseDataResult.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // On a failed request the countdown is not started, so the button stays
                        // usable.
                        ToastUtil.show("短信验证码发送失败，请稍候重试");
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }
                });
    }

    @Override
    protected void setupViews(View view) {
        phoneEdit = view.findViewById(R.id.et_phone);
        codeEdit = view.findViewById(R.id.et_code);
        // The keyboard's action key on the SMS code field shows "done".
        codeEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        protocolCheckBox = view.findViewById(R.id.cb_market_agree_protocol);
        getCodeButton = view.findViewById(R.id.tv_get_verify_code);
        getCodeButton.setOnClickListener(this);
        confirmButton = view.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);


        imageCodeEdit = view.findViewById(R.id.et_image_code);
        imageCodeView = view.findViewById(R.id.iv_image_code);
        divider = view.findViewById(R.id.divider2);
        protocolTextView = view.findViewById(R.id.tv_privacy_message);

        // Tapping the graphic code image loads a new one.
        imageCodeView.setOnClickListener(this);

        phoneEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit resets the countdown and button, subject to the retryCount gate.
                if (retryCount < 3) {
                    countDownTimer.cancel();
                    getCodeButton.setText(R.string.verify_code);
                    getCodeButton.setEnabled(true);
                }
                // Empty text or an incomplete number leaves the button enabled; only a valid
                // mobile number also loads a graphic code for that number.
                if (!TextUtils.isEmpty(editable.toString())) {
                    if (PhoneRegex.isMobile(editable.toString())) {
                        if (retryCount < 3) {
                            countDownTimer.cancel();
                            getCodeButton.setText(R.string.verify_code);
                            getCodeButton.setEnabled(true);
                        }
                        refreshImageCode();
                    } else {
                        getCodeButton.setEnabled(true);
                    }
                } else {
                    getCodeButton.setEnabled(true);
                }
                // Confirm is enabled only while the phone field holds a valid mobile number, e.g.
                // deleting one digit disables it.
                confirmButton.setEnabled(PhoneRegex.isMobile(editable.toString()));
            }
        });


        phoneEdit.requestFocus();

        initProtocol();

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_image_code) {
            refreshImageCode();
        } else if (view.getId() == R.id.tv_get_verify_code) {
            // The phone and graphic code must be valid before an SMS request is sent.
            if (checkPhoneInput()) {
                return;
            }
            KeyboardUtils.hideSoftInput(activity);
            sendSmsCode(phoneEdit.getText().toString(), imageCodeEdit.getText().toString());

        } else if (view.getId() == R.id.btn_confirm) {
            if (checkCodeInput()) {
                return;
            }
            //如果未同意服务协议则弹框提示
            if (!protocolCheckBox.isChecked()) {
                ToastUtil.show("请先同意服务协议");
                // 弹出服务协议对话框，让用户点击“同意”后自动勾选协议勾选框
                showProtocolDialog();
                return;
            }
            KeyboardUtils.hideSoftInput(activity);
            bindPhone(phoneEdit.getText().toString(), imageCodeEdit.getText().toString(), codeEdit.getText().toString());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the timer so its callbacks do not touch getCodeButton after the view is gone.
        countDownTimer.cancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_phone_query_number;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "添加手机号";
    }
}
