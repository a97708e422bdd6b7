/*
 * Sends a third-party login request built from a ThirdPlatformBean and acts on the status the
 * server returns, and separately finishes an account login. Status 10001 hands the same bean and
 * source to a ThirdPlatformQuickLogin presenter, 10004 logs in with the returned token through
 * ExpressApi and may ask the user once to bind a phone, and 500 shows a busy warning. The
 * token-login callbacks post a LoginChangedEvent through notifyLoginChanged on failure, after the
 * bind prompt is answered, or directly when no prompt is needed.
 */
package com.Dornemex.Express.module.login.auth;

import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.service.AccountApi;
import com.Dornemex.Express.callback.ResultCallback;
import com.Dornemex.Express.model.LoginChangedEvent;
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.login.BindPhoneActivity;
import com.Dornemex.Express.module.login.quicklogin.ThirdPlatformQuickLogin;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.login.req.ThirdLoginReq;
import com.Dornemex.Express.pojo.login.response.TokenBeanRsp;
import com.Dornemex.Express.pojo.login.response.UserInfoBeanRsp;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import org.greenrobot.eventbus.EventBus;

/**
 * 第三方登录工具类
 * 封装了第三方登录的逻辑
 */
public class ThirdLoginHelper {

    /**
     * 第三方登录方法
     *
     * @param activity     上下文用于弹出提示语
     * @param bean         第三方登录的类
     * @param loginSource  登录来源
     */
    public static void loginWithThirdPlatform(FragmentActivity activity, ThirdPlatformBean bean,String loginSource) {
        // bean must not be null, since every request field is read from it; expiresIn is sent as
        // its decimal string, so 7200 becomes "7200".
        ThirdLoginReq req = new ThirdLoginReq();
        req.setApp_name(bean.getAppName());
        req.setExpires_in(String.valueOf(bean.getExpiresIn()));
        req.setNickname(bean.getNickName());
        req.setOpenid(bean.getOpenId());
        req.setUnionid(bean.getUnionId());
        req.setUser_icon(bean.getUserIcon());
        req.setRefer_source(loginSource);

        RxMartinHttp.createApi(AccountApi.class)
                .loginByThird(req)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        // The response arrives as Object and is cast to
                        // BaseDataResult<TokenBeanRsp>; its status decides the next step.
                        handleLoginResult((BaseDataResult<TokenBeanRsp>) o);
                    }

                    @Override
                    protected void onError(String msg) {
                        ToastUtil.show(msg);
                    }

                    protected void handleLoginResult(BaseDataResult<TokenBeanRsp> result){
                        String status = result.getStatus();
                        // Any status other than 10001, 10004 and 500 is ignored without a message.
                        if ("10001".equals(status)){
                            ThirdLoginPresenter loginPresenter = new ThirdPlatformQuickLogin();
                            loginPresenter.setPlatformBean(bean);
                            loginPresenter.start(activity,loginSource);
                        } else if ("10004".equals(status)) {
                            // result.getData() is the token returned with status 10004, passed
                            // along with the login source.
                            ExpressApi.loginWithToken(loginSource, result.getData(), new ResultCallback<UserInfoBeanRsp>() {
                                @Override
                                public void onFailure(String errMsg) {
                                    // A failed token login still posts the change event before
                                    // showing the error.
                                    notifyLoginChanged();
                                    ToastUtil.show(errMsg);
                                }

                                @Override
                                public void onSuccess(UserInfoBeanRsp result) {
                                    // The bind prompt appears only when the account has no phone
                                    // and the flag for this user id is not yet marked; both dialog
                                    // choices mark it, so each user id sees the prompt at most
                                    // once.
                                    if (StringUtils.isNullOrEmpty(Account.getPhone()) && !AppSpUtils.getInstance().getFlag(Account.getUserId())) {
                                        DialogUtils.showConfirmDialog(activity, "提示", "您还未绑定手机号",
                                                "去绑定", "取消", new ConfirmDialog.ConfirmListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                        Intent intent = new Intent(activity, BindPhoneActivity.class);
                                                        intent.putExtra("phone", Account.getPhone());
                                                        intent.putExtra("coms", "MyAccount");
                                                        activity.startActivity(intent);
                                                        // The flag is marked and the event posted right
                                                        // after BindPhoneActivity is started, without
                                                        // waiting for the binding to finish.
                                                        AppSpUtils.getInstance().markFlag(Account.getUserId());
                                                        notifyLoginChanged();
                                                    }

                                                    @Override
                                                    public void onCancel() {
                                                        AppSpUtils.getInstance().markFlag(Account.getUserId());
                                                        notifyLoginChanged();
                                                    }
                                                });
                                    } else {
                                        notifyLoginChanged();
                                    }
                                }
                            });
                        } else if ("500".equals(status)) {
                            ToastUtil.showWarning("服务器繁忙");
                        }
                    }
                });
    }

    private static void notifyLoginChanged() {
        // Posting only when a subscriber exists means the event is dropped, not kept, if no screen
        // is registered at that moment.
        if (EventBus.getDefault().hasSubscriberForEvent(LoginChangedEvent.class)) {
            EventBus.getDefault().post(new LoginChangedEvent());
        }
    }

    /**
     * 完成登录，并且保存 账号信息
     */
    public static void finishLoginWithAccount(FragmentActivity activity,
                                              String userName,
                                              String password) {
        // A null activity skips everything, so the account details are not saved either; otherwise
        // the name and password are stored before the activity is finished.
        if (activity != null) {
            Account.setUserName(userName);
            Account.setPassWord(password);

            Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();

            activity.finish();
        }

    }
}
