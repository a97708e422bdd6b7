/*
 * Resets an account password using the account, a verification code and a new password. The
 * account field and the code field come from BasePhoneCodeFragment. The account field is filled
 * from the "account" argument, or otherwise from the logged-in user, and locked when that value
 * passes validation. checkAndSubmit validates the fields in order and starts resetPassword. On
 * success, the page pops back to MyAccountInfoFragment, the stored account is cleared and
 * LoginActivity is opened.
 */
package com.Dornemex.Express.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.AccountApi;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.module.mine.MyAccountInfoFragment;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.login.req.ResetPwdReq;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import com.eltara.util.EditTextUtil;

import org.greenrobot.eventbus.EventBus;

public class ResetPasswordByPhoneFragment extends BasePhoneCodeFragment {

    private EditText passwordInput;

    /**
     * Taken from the "account" argument; if that is null or empty, the current
     * Account.getUserName() is used instead.
     */
    protected String accountName;

    public static ResetPasswordByPhoneFragment newInstance(String account) {
        Bundle bundle = new Bundle();
        bundle.putString("account", account);
        ResetPasswordByPhoneFragment fragment = new ResetPasswordByPhoneFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);
        // Plain text input is used because the field accepts an email address as well as a phone
        // number, as the validation messages show.
        phoneEdit.setHint(R.string.hint_login_account);
        phoneEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        codeEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        //重置密码的输入
        passwordInput = root.findViewById(R.id.et_password);

        fillAccount();
    }

    protected void fillAccount() {
        if (getArguments() != null) {
            accountName = getArguments().getString("account");
        }
        // When neither source yields a usable value, the field is left empty and editable.
        if (StringUtils.isNullOrEmpty(accountName)) {
            //如果没有默认帐号则填充当前登录的帐号
            accountName = Account.getUserName();
        }
        //能填充的时候，填充并且不允许修改
        if (StringUtils.isValid(accountName) || PhoneUtils.isMobileNumber(accountName)) {
            phoneEdit.setText(accountName);
            phoneEdit.setSelection(accountName.length());
            EditTextUtil.setFocusState(phoneEdit, false);
        }
    }

    @Override
    protected boolean checkAndSubmit() {
        String phone = phoneEdit.getEditableText().toString();
        String code = codeEdit.getEditableText().toString();
        if (StringUtils.isNullOrEmpty(phone)) {
            Animation animation = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
            phoneEdit.startAnimation(animation);
            ToastUtil.toast("请输入手机号码或者邮箱");
            return false;
        }
        // The value passes if it is either a mobile number or passes StringUtils.isValid, matching
        // the "phone or email" wording of the toast.
        if (!PhoneUtils.isMobileNumber(phone) && !StringUtils.isValid(phone)) {
            Animation animation = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
            phoneEdit.startAnimation(animation);
            ToastUtil.toast("手机号码格式或者邮箱格式不正确");
            return false;
        }
        if (code.length() == 0) {
            Animation animation = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
            codeEdit.startAnimation(animation);
            ToastUtil.toast("请输入验证码");
            return false;
        }
        String password = passwordInput.getText().toString();
        // A password must be at least 6 characters long: "abc12" (5 characters) is rejected, while
        // "abc123" passes.
        if (StringUtils.isNullOrEmpty(password) || password.length() < 6) {
            ToastUtil.show("密码长度不能小于6位");
            Animation animation = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
            passwordInput.startAnimation(animation);
            return false;
        }
        //密码只允许包含规定的字符
        if (StringUtils.isSlashPath(password)) {
            Animation animation = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
            passwordInput.startAnimation(animation);
            ToastUtil.show("密码仅能包含字母、数字或.$+-_?*#字符");
            return false;
        }
        // The fields are read again instead of reusing the local variables, which hold the same
        // text. The method returns false on every path, including after the request has started.
        resetPassword(phoneEdit.getText().toString(), codeEdit.getText().toString(), passwordInput.getText().toString());
        return false;
    }

    /**
     * The verification code travels in the request's dpassword field, and the account in its name
     * field.
     */
    protected void resetPassword(String userName, String code, String newPassword) {
        ResetPwdReq req = new ResetPwdReq();
        req.setName(userName);
        req.setPassword(newPassword);
        req.setDpassword(code);
        RxMartinHttp.createApi(AccountApi.class).changePwd(req).
                compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<Object>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<Object> objectBaseDataResult) {
                        handleResult(objectBaseDataResult);
                    }

                    @Override
                    protected void onError(String e) {
                        ToastUtil.show("重置密码失败，服务器错误");
                    }

                    protected void handleResult(BaseDataResult<Object> result) {
                        // On success, the page first pops back to MyAccountInfoFragment, then
                        // posts ToggleBean(false) and clears the stored account through
                        // Account.clearButPassword(false).
                        if (result.isSuccess()) {
                            ToastUtil.show("重置密码成功，请重新登录");
                            popBackStackTo(MyAccountInfoFragment.class.getSimpleName());
                            EventBus.getDefault().post(new ToggleBean(false));
                            Account.clearButPassword(false);
                            //跳转到登录界面
                            if (isAdded()) {
                                Intent loginIntent = new Intent(activity, LoginActivity.class);
                                // The login screen is opened with a "user_type" extra of
                                // "kuaidi100".
                                loginIntent.putExtra("user_type", "kuaidi100");
                                startActivity(loginIntent);
                            }
                        } else {
                            ToastUtil.show("重置密码失败，" + result.getMessage());
                        }
                    }

                });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_reset_password_by_phone;
    }

    @Override
    public String getTitleText() {
        return "重设密码";
    }
}
