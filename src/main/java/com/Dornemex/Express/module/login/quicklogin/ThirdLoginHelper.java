/*
 * Completes a third-party sign-in against the app's user service. thirdPartyLogin sends the
 * platform's identity data and then branches on the returned status: it hands the data to the
 * one-tap login presenter, logs in with the returned token, or warns that the server is busy.
 * After a token login, a one-time prompt may ask the user to bind a phone. The token-login paths
 * post a LoginEvent through notifyLoginChanged; in the bind-phone case this happens only after the
 * user answers the prompt.
 */
package com.Dornemex.Express.module.login.quicklogin;

import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.service.UserApi;
import com.Dornemex.Express.event.LoginEvent;
import com.Dornemex.Express.callback.ResultCallback;
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.login.BindPhoneActivity;
import com.Dornemex.Express.module.login.jlogin.JVerifyQuickLoginPresenter;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.login.req.ThirdLoginReq;
import com.Dornemex.Express.pojo.login.response.TokenBeanRsp;
import com.Dornemex.Express.pojo.login.response.UserInfoBeanRsp;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import org.greenrobot.eventbus.EventBus;

import app.util.StringUtils;

/**
 * 负责第三方登录的帮助类
 */
 public class ThirdLoginHelper {

    /**
     * 登录发送event通知
     */
    static void notifyLoginChanged() {
        postLoginEvent();
    }

    /**
     * The event is sent only when something subscribes to LoginEvent; otherwise it is dropped,
     * because a plain post is not sticky.
     */
    private static void postLoginEvent() {
        if (EventBus.getDefault().hasSubscriberForEvent(LoginEvent.class)) { //检查是否存在LoginEvent订阅者
            EventBus.getDefault().post(new LoginEvent()); //发送事件给订阅了LoginEvent的订阅者
        }
    }

    /**
     * A null activity skips everything, including saving the credentials. Otherwise the phone and
     * password are stored in Account before the activity is finished.
     */
    public static void onLoginSuccess(FragmentActivity fragmentActivity, String phone, String password) {
        if (fragmentActivity != null) {
            Account.setUserName(phone);
            Account.setPassWord(password);
            Toast.makeText(fragmentActivity, "登录成功", Toast.LENGTH_SHORT).show();
            //finish the activity after successfully login.
            fragmentActivity.finish();
        }
    }

    /**
     * 第三方平台登陆后共同的处理请求
     */
    public static void thirdPartyLogin(final FragmentActivity activity, final ThirdPlatformBean bean, String register_source) {
        // The activity must be non-null here; its class name becomes the observer tag for this
        // request.
        final String tag = activity.getClass().getName();
        ThirdLoginReq req = new ThirdLoginReq();
        req.setApp_name(bean.getAppName());
        // Converted with String.valueOf, so an expiry of 7200 is sent as "7200".
        req.setExpires_in(String.valueOf(bean.getExpiresIn()));
        req.setNickname(bean.getNickName());
        req.setOpenid(bean.getOpenId());
        req.setUnionid(bean.getUnionId());
        req.setUser_icon(bean.getUserIcon());
        req.setRefer_source(register_source);
        RxMartinHttp.createApi(UserApi.class)
                .loginByThird(req)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<TokenBeanRsp>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Request-level failures only show the message; no event is posted and no
                        // login screen opens.
                        ToastUtil.show(errorMsg);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<TokenBeanRsp> result) {
                        // Because equals is called on the constant, a null status simply matches
                        // no branch. Any status other than 10001, 10004 or 500 ends the request
                        // with no message to the user.
                        String status = result.getStatus();
                        //10001 带着第三方平台信息进入一键登录
                        if ("10001".equals(status)) {
                            // The platform data is handed over before showLogin so that the
                            // one-tap flow starts with it.
                            JVerifyQuickLoginPresenter registerPresenter = new JVerifyQuickLoginPresenter();
                            registerPresenter.onThirdPlatformBean(bean);
                            registerPresenter.showLogin(activity, register_source);
                        }
                        //10004 通过返回的Token登录
                        else if ("10004".equals(status)) {
                            // result.getData() is the token response from the server, and
                            // register_source is forwarded unchanged.
                            ExpressApi.loginWithToken(register_source, result.getData(), new ResultCallback<UserInfoBeanRsp>() {
                                @Override
                                public void onSuccess(UserInfoBeanRsp result) {
                                    //弹框提示用户绑定手机号的逻辑
                                    if (StringUtils.isEmpty(Account.getPhone())
                                            && !AppSpUtils.getInstance().getFlag(Account.getUserId())) {
                                        // The prompt shows only when the account has no phone and
                                        // the per-user flag is unset. Both buttons set that flag,
                                        // so each user ID is asked at most once.
                                        DialogUtils.showConfirmDialog(activity, "提示", "您还未绑定手机号", "去绑定", "取消", new ConfirmDialog.ConfirmDialogListener() {
                                            @Override
                                            public void onCancel() {
                                                AppSpUtils.getInstance().markFlag(Account.getUserId());
                                                ThirdLoginHelper.notifyLoginChanged();
                                            }

                                            @Override
                                            public void onConfirm() {
                                                // Account.getPhone() is null or empty on this path,
                                                // so the bind screen receives an empty phone extra.
                                                Intent intent = new Intent(activity, BindPhoneActivity.class);
                                                intent.putExtra("phone", Account.getPhone());
                                                intent.putExtra("coms", "MyAccount");
                                                activity.startActivity(intent);
                                                AppSpUtils.getInstance().markFlag(Account.getUserId());
                                                ThirdLoginHelper.notifyLoginChanged();
                                            }
                                        });
                                    } else {
                                        ThirdLoginHelper.notifyLoginChanged();
                                    }
                                }

                                @Override
                                public void onFailure(String errMsg) {
                                    // The event is posted even when the token login fails, before
                                    // the error toast is shown.
                                    ThirdLoginHelper.notifyLoginChanged();
                                    ToastUtil.show(errMsg);
                                }
                            });
                        }
                        //500 提示服务器繁忙
                        else if ("500".equals(status)) {
                            ToastUtil.showWarning("服务器繁忙");
                        }
                    }
                });
    }

}
