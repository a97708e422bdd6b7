/*
 * Password recovery screen built on ResetPasswordByPhoneFragment. It supplies the starting
 * account, the request that sets the new password, and a link for users who no longer have their
 * phone. fillAccount prefers the "account" argument and falls back to the stored user name. It
 * prefills the field only for a phone number or a non-numeric account. resetPassword sends the
 * account, code and new password, and a success closes the page. The link opens
 * VerifyPhoneMainActivity and passes the typed account only when it is a phone number.
 */
package com.Dornemex.Express.module.login;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.login.req.ForgetPwdReq;
import com.eltara.utils.FocusHelper;
import com.eltara.util.AppContext;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import com.eltara.text.StringUtils;

/**
 * 找回密码
 */
public class FindBackPasswordByPhoneFragment extends ResetPasswordByPhoneFragment {

    /**
     * The "account" key is read back in fillAccount.
     */
    public static FindBackPasswordByPhoneFragment newInstance(String phone) {
        Bundle args = new Bundle();
        args.putString("account", phone);
        FindBackPasswordByPhoneFragment fragment = new FindBackPasswordByPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private SpannableString buildAccountLink() {
        SpannableString spannableString = SpanUtils.createLinkText(
                "如当前手机号已不用或丢失，请进行账号验证",
                "账号验证",
                AppContext.getColor(R.color.blue_kuaidi100),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View widget) {
                        final String account = getInputAccount();
                        // Reads the field at click time. For example, a typed email fails the
                        // phone check and is replaced by an empty string, so the next screen
                        // starts with no phone.
                        final String phone = PhoneRegex.isPhoneNumber(account) ? account : "";
                        VerifyPhoneMainActivity.start(activity, phone, 1);
                    }
                });
        return spannableString;
    }

    /**
     * 发起重新设置密码的请求
     */
    @Override
    protected void resetPassword(final String account, final String captchaCode, final String newPassword) {
        final ForgetPwdReq req = new ForgetPwdReq();
        req.setDpassword(captchaCode);
        req.setPassword(newPassword);
        req.setName(account);
        RxMartinHttp.createApi(com.Dornemex.Express.api.service.AccountApi.class)
                .forgetPwd(req)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<Object>>() {

                    @Override
                    protected String setTag() {
                        return className;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<Object> result) {
                        if (result.isSuccess()) {
                            ToastUtil.showToast("找回密码成功");
                            // Only a successful reply closes the page; a failure keeps it open
                            // with the server's message.
                            closePage();
                        } else {
                            ToastUtil.showToast(result.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String errMsg) {
                        ToastUtil.showToast("找回密码失败,服务器错误");
                    }
                });
    }

    @Override
    protected void fillAccount() {
        if (getArguments() != null) {
            accountName = getArguments().getString("account");
        }
        // An empty or missing argument falls back to the logged-in user name.
        if (StringUtils.isEmpty(accountName)) {
            accountName = Account.getUserName();
        }
        // A digit string that is not a valid phone number, such as a short numeric id, is not
        // shown, so the field stays empty. When the field is filled, the cursor is moved to the
        // end of the text.
        if (StringUtils.isNonNumeric(accountName) || PhoneRegex.isPhoneNumber(accountName)) {
            phoneEdit.setText(accountName);
            phoneEdit.setSelection(accountName.length());
            FocusHelper.setFocusState(phoneEdit, true);
        }
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        TextView onlineServiceView = view.findViewById(R.id.tv_online_service);
        onlineServiceView.setVisibility(View.VISIBLE);

        // Same link setup as in BindNewAfterVerifyOldPhoneFragment; it needs LinkMovementMethod so
        // that the span receives taps.
        SpannableString string = buildAccountLink();
        // 点击后字体颜色改变，取消高亮显示
        onlineServiceView.setHighlightColor(AppContext.getColor(R.color.transparent));
        onlineServiceView.setMovementMethod(LinkMovementMethod.getInstance());
        onlineServiceView.setText(string);
    }

    /**
     * Public so that the link handler reads the field's current text at the moment of the click.
     */
    public String getInputAccount() {
        return phoneEdit.getText().toString();
    }

    @Override
    public @NonNull
    String getTitleText() {
        return "忘记密码";
    }
}
