/*
 * First step of deleting an account: the user enters the account and a verification code, and the
 * server's reply decides what comes next. Success pushes SureDeleteAccountFragment with the
 * account and code. Status 30000 asks for confirmation first and then pushes that screen with the
 * uid token the server returned. Status 30001 offers a customer service chat, and 403 means the
 * session was dropped, so quick login is shown. Unlike the sibling screens, verifyInput does its
 * own empty-field checks and does not call the base check.
 */
package com.Dornemex.Express.module.login;

import android.text.InputType;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginHelper;
import com.Dornemex.Express.pojo.login.req.CancelAccountStep1Req;
import com.eltara.utils.FocusHelper;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import com.eltara.text.StringUtils;

import customerservice.CustomerServiceHelper;

/**
 * des:注销账户
 *
 */
public class DeleteAccountFragment extends BaseGetVerifyCodeFragment {

    /**
     * Both values are final so that the observer callbacks can pass them on to the confirmation
     * screen.
     */
    private void cancelAccount(final String account, final String code) {
        CancelAccountStep1Req req = new CancelAccountStep1Req();
        req.setDpassword(code);
        req.setName(account);
        RxMartinHttp.createApi(com.Dornemex.Express.api.service.AccountApi.class)
                .cancelAccountStep1(req)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<String>>() {

                    private void goToSureDeleteWithCode(BaseDataResult<String> result, String account, String code) {
                        // The reply's data field is used as the uid token. This path is reached
                        // only from the 30000 dialog.
                        String uidToken = result.getData();
                        addFragmentSlideRight(R.id.content_frame, SureDeleteAccountFragment.newInstanceWithCode(account, code, uidToken));
                    }

                    private void trackDetailPage() {
                        CustomerServiceHelper.openChatWithChannel(activity, CustomerServiceHelper.detailPageChannel);
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<String> result) {
                        final String status = result.getStatus();
                        // The status codes are digit strings, so equalsIgnoreCase behaves exactly
                        // like equals here.
                        if (result.isSuccess()) {
                            // 直接进入注销确认页完成注销
                            addFragmentSlideRight(R.id.content_frame, SureDeleteAccountFragment.newInstance(account, code));
                        } else if ("403".equalsIgnoreCase(status)) {
                            // 被踢出了,重新登录
                            ToastUtil.showToast("您被踢出了,请重新登录");
                            // The reply may arrive after the user has left, so quick login is only
                            // shown over a live activity.
                            if (activity != null && !activity.isFinishing()) {
                                QuickLoginHelper.showQuickLogin(activity);
                            }
                        } else if("30000".equalsIgnoreCase(status)){
                            // The server wants the user to confirm first. The dialog callback
                            // forwards to the confirmation screen, carrying the returned token.
                            DialogUtils.showConfirmDialog(activity,result.getMessage(),"继续使用","残忍注销",()->{
                                goToSureDeleteWithCode(result,account,code);
                            });
                        } else if("30001".equalsIgnoreCase(status)){
                            // "联系客服" opens the customer service chat.
                            DialogUtils.showConfirmDialog(activity, result.getMessage(),"取消","联系客服",()->{
                                trackDetailPage();
                            });
                        } else {
                            // Any other status, success excepted, ends up here with the server's
                            // message appended.
                            ToastUtil.showToast("删除失败," + result.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String errMsg) {
                        ToastUtil.showToast("删除失败,服务器错误");
                    }
                });
    }

    @Override
    protected boolean verifyInput() {
        // Reads both fields directly. The account is checked first, so when both are empty only
        // the account field shakes and only "请输入账号" (enter account) is shown.
        String account = phoneEdit.getEditableText().toString();
        String code = codeEdit.getEditableText().toString();
        if (StringUtils.isEmpty(account)) {
            //账号为空时提示
            Animation shake = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
            phoneEdit.startAnimation(shake);
            ToastUtil.showToastCenter("请输入账号");
            return false;
        }
        if (code.length() == 0) {
            //验证码为空时提示
            Animation shake = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
            codeEdit.startAnimation(shake);
            ToastUtil.showToastCenter("请输入验证码");
            return false;
        }
        // Starts the request and returns false, as the sibling screens do.
        cancelAccount(account, code);
        return false;
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        phoneEdit.setHint(R.string.hint_login_account);
        // The code field's input type follows whatever account is in the phone field when the
        // views are built. For example, a non-numeric account gets text input and a digit account
        // gets number input. Nothing in this fragment changes it afterwards.
        if (StringUtils.isNonNumeric(phoneEdit.getText().toString())) {
            codeEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        FocusHelper.setFocusState(phoneEdit, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_delete_account_verify_phone;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "注销账户";
    }
}
