/*
 * Screen for adding a phone number to phone-based tracking, using the number, a graphic code shown
 * as an image and an SMS code. Tapping the code button checks the phone and graphic code, then
 * getSms asks the server for an SMS and, on success, starts a 59-second countdown that keeps that
 * button disabled. Tapping confirm runs the same checks plus a non-empty SMS code and sends all
 * three through bind, which calls goBack on success. Phone edits cancel the countdown while
 * changeCount is below 3, and confirm is enabled only for a valid cell number.
 */
package com.Dornemex.Express.module.query.addqueryphone;

import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.PhoneQueryApiService;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.imageloader.GlideUtil;
import com.Dornemex.Express.imageloader.config.ConfigUtil;
import com.Dornemex.Express.module.dialog.MyAlertDialog;
import com.Dornemex.Express.pojo.req.phonequery.BindPhoneReq;
import com.Dornemex.Express.util.MobileInfos;
import com.eltara.util.AppContext;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.text.MessageFormat;

/**
 * 绑定手机查询 --- > 添加手机号码
 * 1 发送验证码
 * 2 进行绑定
 */

public class AddPhoneQueryNumberFragment extends TitleBaseFragment implements View.OnClickListener {


    /***************************************************  发送验证码与点击授权 开始******************************************/
    TextView btnGetVerifyCode;
    TextView btnAddAndAuth;
    /**
     * Only read in afterTextChanged, where a value below 3 lets each phone edit cancel the
     * countdown; nothing in this class assigns it after its initial 0.
     */
    int changeCount = 0;
    /**
     * Started only after getSms succeeds; cancelled on phone edits, status 4006 and view
     * destruction. With a 59000 ms span and 1000 ms interval the first tick shows about 59s, then
     * 58s and so on, and onFinish re-enables the button.
     */
    private CountDownTimer timer = new CountDownTimer(59000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            //按钮上显示剩余秒数
            btnGetVerifyCode.setText(MessageFormat.format("{0}s", millisUntilFinished / 1000));
            btnGetVerifyCode.setEnabled(false);
            btnGetVerifyCode.setTextColor(AppContext.getColor(R.color.grey_888888));
        }

        @Override
        public void onFinish() {
            //恢复控件
            btnGetVerifyCode.setEnabled(true);
            btnGetVerifyCode.setText(R.string.verify_code);
            btnGetVerifyCode.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
        }
    };

    DJEditText mEtPhone;
    DJEditText mEtVerifyCode;
    private DJEditText mEtImageCode;
    private ImageView ivImageCode;

    private View mImageCodeDivider;

    @Override
    protected void setupViews(View view) {
        mEtPhone = view.findViewById(R.id.et_phone);
        mEtVerifyCode = view.findViewById(R.id.et_code);
        mEtVerifyCode.setImeOptions(EditorInfo.IME_ACTION_DONE);
        btnGetVerifyCode = view.findViewById(R.id.tv_get_verify_code);
        btnGetVerifyCode.setOnClickListener(this);

        btnAddAndAuth = view.findViewById(R.id.btn_confirm);
        btnAddAndAuth.setOnClickListener(this);

        mEtImageCode = view.findViewById(R.id.et_image_code);
        ivImageCode = view.findViewById(R.id.iv_image_code);
        mImageCodeDivider = view.findViewById(R.id.divider2);

        ivImageCode.setOnClickListener(this);

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // While changeCount is below 3, any edit stops a running countdown and restores
                // the button's label, state and blue colour, so a new number can request a fresh
                // code at once.
                if (changeCount < 3) {
                    timer.cancel();

                    btnGetVerifyCode.setText(R.string.verify_code);
                    btnGetVerifyCode.setEnabled(true);
                    btnGetVerifyCode.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));

                }
                // Empty and invalid numbers still leave the code button enabled; the real check
                // happens on click in isConditionNotOk.
                if (TextUtils.isEmpty(s.toString())) {
                    btnGetVerifyCode.setEnabled(true);
                } else {
                    if (PhoneRegex.isCellPhone(s.toString())) {
                        if (changeCount < 3) {
                            timer.cancel();

                            btnGetVerifyCode.setText(R.string.verify_code);
                            btnGetVerifyCode.setEnabled(true);
                        }
                    } else {
                        btnGetVerifyCode.setEnabled(true);

                    }
                }

                // Confirm stays disabled until the text matches PhoneRegex.isCellPhone; its other
                // field checks run in isAddConditionNotOk when tapped.
                btnAddAndAuth.setEnabled(PhoneRegex.isCellPhone(s.toString()));
            }
        });
        //默认获取焦点
        mEtPhone.requestFocus();
        //展示图形验证码
        showImageCode();
    }

    /**
     * Loads the graphic code into ivImageCode at 100x35 through GlideUtil; the URL carries the
     * URI-encoded current phone text, the MobileInfos tra value and the current time as v, so each
     * call requests a distinct URL. Called from setupViews while the phone field may still be
     * empty, on image taps and after status 4006.
     */
    private void showImageCode() {
        GlideUtil.displayImage(ConfigUtil.getDefaultConfig(100,35)
                .setFragment(this)
                .setUrl("https://api.parcel-app.example/mai-express/phone/auth/graphic/verify?phone=" + Uri.encode(mEtPhone.getText().toString()) + "&tra=" + MobileInfos.getTra(mParent)
                        + "&v=" + System.currentTimeMillis())
                .setImageView(ivImageCode)
                .build());
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_phone_query_number;
    }

    @Override
    public String getTitleText() {
        return "添加手机号";
    }

    @Override
    protected int getBackgroundColorRes() {
        return R.color.white;
    }

    @Override
    public void onClick(View view) {

        // Dispatch by view id: an image tap reloads the graphic code, while the code button and
        // confirm each validate first and stop on the first failure.
        if (view.getId() == R.id.iv_image_code) {
            //刷新图形验证码
            showImageCode();
        } else if (view.getId() == R.id.tv_get_verify_code) {
            //获取验证码
            if (isConditionNotOk()) {
                return;
            }

            KeyboardUtils.hideKeyboard(mParent);

            getSms(mEtPhone.getText().toString(), mEtImageCode.getText().toString());

        } else if (view.getId() == R.id.btn_confirm) {
            //进行绑定
            if (isAddConditionNotOk()) {
                return;
            }

            KeyboardUtils.hideKeyboard(mParent);

            bind(mEtPhone.getText().toString(), mEtImageCode.getText().toString(), mEtVerifyCode.getText().toString());

        }
    }


    //判断手机发送验证与进行授权都需要关注的条件
    private boolean isConditionNotOk() {
        // Returns true when input is not usable: the phone must match PhoneRegex.isCellPhone and
        // the graphic code must be non-empty; the first failing check shakes its field, shows a
        // toast and returns, so at most one error appears per tap.
        if (!PhoneRegex.isCellPhone(mEtPhone.getText().toString())) {
            //1 判断手机号码是否合法 手机号码输错摇晃
            Animation shake = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
            mEtPhone.startAnimation(shake);
            ToastUtil.toast("请输入正确的手机号码");
            return true;
        }
        // The graphic code is only checked for emptiness here; whether it matches is decided by
        // the server response.
        if (StringUtils.isEmpty(mEtImageCode.getText().toString())) {
            //2 判断图形验证码是否合法 为空 进行错误提示
            ToastUtil.toast("请输入正确的图形验证码");
            Animation shake = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
            mEtImageCode.startAnimation(shake);
            return true;
        }
        return false;
    }

    //判断是否可以进行授权所需的条件
    private boolean isAddConditionNotOk() {
        // Applies the phone and graphic code checks first, so the SMS code is only checked once
        // both pass.
        if (isConditionNotOk()) {
            return true;
        }
        if (StringUtils.isEmpty(mEtVerifyCode.getText().toString())) {
            //3 判断短信验证码是否合法 为空 进行错误提示
            ToastUtil.toast("请输入正确的短信验证码");
            Animation shake = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
            mEtVerifyCode.startAnimation(shake);
            return true;
        }
        return false;
    }

    void getSms(String phone, String imageCode) {

        // On a transport error only a toast appears and the countdown is not started, so the code
        // button stays usable for another try.
        RxMartinHttp.createApi(PhoneQueryApiService.class)
                .reqSmsCode(phone, imageCode)
                .compose(Transformer.switchObservableSchedulers(MyAlertDialog.getCircleLoadingDialog(mParent,"发送中",false,null)))
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected String setTag() {
                        return className;
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        ToastUtil.toast("短信验证码发送失败，请稍候重试");

                    }

                    @Override
                    protected void onSuccess(BaseDataResult baseDataResult) {
                        // Only a success result starts the countdown and moves focus and the
                        // keyboard to the SMS code field; any other status shows the server
                        // message.
                        if (baseDataResult.isSuccess()) {
                            timer.start();
                            mEtVerifyCode.requestFocus();
                            KeyboardUtils.showKeyBoard(mEtVerifyCode);
                            ToastUtil.toast("验证码已发送");
                        } else {
                            // The status string is compared ignoring case; in that case the
                            // countdown is stopped and a new graphic code is loaded before the
                            // message is shown.
                            if ("4006".equalsIgnoreCase(baseDataResult.getStatus())) {
                                //4006 时刷新图形验证码
                                timer.cancel();
                                showImageCode();
                                ToastUtil.toast(baseDataResult.getMessage());
                            } else {
                                ToastUtil.toast(baseDataResult.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Packs the inputs into a BindPhoneReq, with the SMS code going into code and the graphic code
     * into graphicCode, and posts it; only a success result calls goBack, while transport errors
     * and other statuses just show a toast.
     */
    void bind(String phone,String imageCode,String smsCode){

        BindPhoneReq bindPhoneReq = new BindPhoneReq();
        bindPhoneReq.setPhone(phone);
        bindPhoneReq.setCode(smsCode);
        bindPhoneReq.setGraphicCode(imageCode);

        RxMartinHttp.createApi(PhoneQueryApiService.class)
                .bind(bindPhoneReq)
                .compose(Transformer.switchObservableSchedulers(MyAlertDialog.getCircleLoadingDialog(mParent,"授权中",false,null)))
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected String setTag() {
                        return className;
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        ToastUtil.toast("添加失败，请稍候重试");
                    }

                    @Override
                    protected void onSuccess(BaseDataResult baseDataResult) {

                        if (baseDataResult.isSuccess()) {
                            ToastUtil.toast("添加成功");
                            goBack();
                        }else{
                            ToastUtil.toast(baseDataResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Stops the countdown so its callbacks no longer update btnGetVerifyCode after the view is
     * torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        timer.cancel();
    }

}
