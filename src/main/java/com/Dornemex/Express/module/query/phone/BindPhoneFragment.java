/*
 * Form that binds a phone number using a graphic captcha and an SMS code. initViews wires the
 * views and loads the first captcha; tapping the image reloads it. The send-code button checks
 * phone and captcha, then requests an SMS; on success a 59-second countdown disables the button.
 * The confirm button checks all three fields and sends the bind request, closing the page on
 * success. Editing the phone resets the countdown and enables confirm only for a valid mobile
 * number.
 */
package com.Dornemex.Express.module.query.phone;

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
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.pojo.req.phonequery.BindPhoneReq;
import com.Dornemex.Express.channel.DeviceInfo2;
import com.eltara.util.AppContext;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.text.StringUtils;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.text.MessageFormat;

/**
 * 手机号查询界面 添加手机号界面
 */
public class BindPhoneFragment extends BaseTitleFragment implements View.OnClickListener {

    DJEditText phoneInput;
    DJEditText codeInput;
    TextView sendCodeButton;
    TextView confirmButton;

    private ImageView imageCodeView;
    private DJEditText imageCodeInput;
    private View divider;

    @Override
    protected int getBackgroundColor() {
        return R.color.white;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_add_phone_query_number;
    }

    @Override
    public String getTitleText() {
        return "添加手机号";
    }

    /**
     * Gates the countdown reset in the phone watcher: resets happen only while this stays below 3.
     */
    int retryCount = 0;

    @Override
    protected void initViews(View rootView) {

        phoneInput = (DJEditText) rootView.findViewById(R.id.et_phone);
        codeInput = (DJEditText) rootView.findViewById(R.id.et_code);
        // The code field shows a Done action on the keyboard.
        codeInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        sendCodeButton = (TextView) rootView.findViewById(R.id.tv_get_verify_code);
        sendCodeButton.setOnClickListener(this);
        confirmButton = (TextView) rootView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);

        imageCodeInput = (DJEditText) rootView.findViewById(R.id.et_image_code);
        imageCodeView = (ImageView) rootView.findViewById(R.id.iv_image_code);
        divider = rootView.findViewById(R.id.divider2);
        imageCodeView.setOnClickListener(this);

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // While retryCount is below 3, any edit to the phone cancels a running countdown
                // and restores the button's label, enabled state and blue color, so a changed
                // number can request a code at once.
                if(retryCount<3) {
                    countDownTimer.cancel();
                    sendCodeButton.setText(R.string.verify_code);
                    sendCodeButton.setEnabled(true);
                    sendCodeButton.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
                }

                // Every branch leaves the send button enabled; validity is checked again in
                // checkPhoneAndImage when it is tapped.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (PhoneUtils.isMobileNumber(s.toString())) {
                        if(retryCount<3){
                            countDownTimer.cancel();
                            sendCodeButton.setText(R.string.verify_code);
                            sendCodeButton.setEnabled(true);
                        }

                    } else {
                        sendCodeButton.setEnabled(true);
                    }
                } else {
                    sendCodeButton.setEnabled(true);
                }
                // Confirm follows the current text: a partial number such as "138" leaves it
                // disabled, a full valid mobile enables it.
                confirmButton.setEnabled(PhoneUtils.isMobileNumber(s.toString()));
            }
        });



        phoneInput.requestFocus();
        // The first captcha is requested with whatever the phone field holds at this point,
        // usually empty.
        loadImageCode();
    }

    /**
     * Ticks roughly each second and shows whole seconds left, so 58999 ms shows "58s". The
     * callbacks touch sendCodeButton, so the timer must not start before initViews assigns it.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(59000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeButton.setText(MessageFormat.format("{0}s", millisUntilFinished / 1000));
            sendCodeButton.setEnabled(false);
            sendCodeButton.setTextColor(AppContext.getColor(R.color.grey_888888));
        }

        @Override
        public void onFinish() {
            sendCodeButton.setEnabled(true);
            sendCodeButton.setText(R.string.verify_code);
            sendCodeButton.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
        }
    };

    // 加载图形验证码
    private void loadImageCode(){
        // The phone is URL-encoded and the device id and current time are appended; the time makes
        // every request URL distinct.
        final String url = "https://p.parcelapp.example/mai-express/phone/auth/graphic/verify?phone="+Uri.encode(phoneInput.getText().toString())
                +"&tra="+ DeviceInfo2.getUuid(activity)+"&v="+System.currentTimeMillis();

        // Loads at 100x35 into the captcha view, bound to this fragment.
        ImageLoader.load(DefaultOptions.sizeOptions(100, 35)
                .fragment(this)
                .url(url)
                .into(imageCodeView)
                .build());
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.iv_image_code){
            loadImageCode();
        }else if(v.getId() == R.id.tv_get_verify_code) {
            // The check returns true on failure, so true means stop here.
            if (checkPhoneAndImage()) return;
            KeyboardUtils.hideSoftInput(activity);
            sendSmsCode(phoneInput.getText().toString(), imageCodeInput.getText().toString());
        }else if(v.getId() == R.id.btn_confirm){
            if(checkAllInputs()) return;

            KeyboardUtils.hideSoftInput(activity);
            bindPhone(phoneInput.getText().toString(), imageCodeInput.getText().toString(), codeInput.getText().toString());
        }
    }


    /**
     * Reports only the first failing field: an invalid phone is shaken and toasted, and the
     * captcha is checked only when the phone passes.
     */
    private boolean checkPhoneAndImage(){
        if(!PhoneUtils.isMobileNumber(phoneInput.getText().toString())) {
            Animation shake = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
            phoneInput.startAnimation(shake);
            ToastUtil.show("请输入正确的手机号码");
            return true;
        }

        if(StringUtils.isNullOrEmpty(imageCodeInput.getText().toString())){
            ToastUtil.show("请输入正确的图形验证码");
            Animation shake = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
            imageCodeInput.startAnimation(shake);
            return true;
        }
        return false;
    }

    private boolean checkAllInputs(){
        // The SMS code is checked only after phone and captcha pass, with the same shake-and-toast
        // feedback.
        if (checkPhoneAndImage()) return true;

        if(StringUtils.isNullOrEmpty(codeInput.getText().toString())){
            ToastUtil.show("请输入正确的短信验证码");

            Animation shake = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
            codeInput.startAnimation(shake);
            return true;
        }
        return false;
    }


    /**
     * 发送短信验证码
     * 手机号查快递：手机号绑定短信验证码
     * @param phone
     */
    void sendSmsCode(String phone, String graphicCode){
          // A non-cancelable "发送中" loading dialog is passed to the scheduler transformer, and the
          // request carries this fragment's requestTag.
          RxMartinHttp.createApi(PhoneQueryApiService.class)
                  .reqSmsCode(phone,graphicCode)
                  .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, "发送中", false, null)))
                  .subscribe(new CommonObserver(){

                      @Override
                      protected String setTag() {
                          return requestTag;
                      }

                      @Override
                      protected void onSuccess(Object o) {
                          handleResult((BaseDataResult<Object>)o);
                      }

                      @Override
                      protected void onError(String errorMsg) {
                          ToastUtil.show("短信验证码发送失败，请稍候重试");
                      }

                      protected void handleResult(BaseDataResult<Object> result) {
                          // On success the countdown starts, focus moves to the code field and the
                          // keyboard opens there.
                          if(result.isSuccess()){
                              countDownTimer.start();
                              codeInput.requestFocus();
                              KeyboardUtils.showSoftInput(codeInput);
                              ToastUtil.show("验证码已发送");
                          }else if("4006".equalsIgnoreCase(result.getStatus())){
                              countDownTimer.cancel();
                              loadImageCode();
                              ToastUtil.show(result.getMessage());
                          }else{
                              ToastUtil.show(result.getMessage());
                          }
                      }
                  });
    }


    /**
     * 绑定手机号
     * 手机号查快递：绑定手机号
     * @param num
     * @param graphicCode
     * @param code
     */
    void bindPhone(String num, String graphicCode,String code){
        // The request carries the phone, the SMS code and the captcha text the user typed.
        BindPhoneReq req = new BindPhoneReq();

        req.setPhone(num);
        req.setCode(code);
        req.setGraphicCode(graphicCode);

        RxMartinHttp.createApi(PhoneQueryApiService.class)
                .bind(req)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, "授权中", false, null)))
                .subscribe(new CommonObserver(){
                    @Override
                    protected void onSuccess(Object o) {
                        handleResult((BaseDataResult<Object>)o);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show("添加失败，请稍候重试");
                    }

                    protected void handleResult(BaseDataResult<Object> result) {
                        // Only a successful result closes the page; otherwise the server message
                        // is shown and the form stays.
                        if(result.isSuccess()){
                            ToastUtil.show("添加成功");
                            closePage();
                        }else{
                            ToastUtil.show(result.getMessage());
                        }
                    }

                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so its callbacks do not update the button after the view is gone.
        countDownTimer.cancel();
    }
}
