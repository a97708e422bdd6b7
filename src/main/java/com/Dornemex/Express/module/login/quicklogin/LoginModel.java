/*
 * Runs the server side of third-party login. method_loginbythird copies the platform account data
 * into a ThirdLoginReq, posts it through AccountApi, and branches on the returned status. Status
 * 10001 starts a JVerifyBind flow. Status 10004 fetches user info and may ask the user to bind a
 * phone before EventPageClose is posted. Status 500 shows a busy toast, and any other status does
 * nothing. handleLoginToken is a separate path that passes a user name and password to Account and
 * then finishes the activity.
 */
package com.Dornemex.Express.module.login.quicklogin;

import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.api.Kuaidi100Api;
import com.Dornemex.Express.api.service.AccountApi;
import com.Dornemex.Express.event.EventPageClose;
import com.Dornemex.Express.interfaces.CommonCallBack;
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogManager;
import com.Dornemex.Express.module.login.BindPhoneActivity;
import com.Dornemex.Express.module.login.jlogin.JVerifyBind;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.login.req.ThirdLoginReq;
import com.Dornemex.Express.pojo.login.response.TokenBeanRsp;
import com.Dornemex.Express.pojo.login.response.UserInfoBeanRsp;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import org.greenrobot.eventbus.EventBus;

public class LoginModel {
    /**
     * 第三方登录
     */
    public static void method_loginbythird(final FragmentActivity activity, final ThirdPlatformBean thirdPlatformBean, String loginSource) {
        // The activity's class name tags the request, and the CommonObserver returns it through
        // setTag.
        final String httpTag = activity.getClass().getName();
        ThirdLoginReq thirdLoginReq = new ThirdLoginReq();
        thirdLoginReq.setApp_name(thirdPlatformBean.getAppName());
        // expiresIn is sent as its decimal string, so 7200 becomes "7200".
        thirdLoginReq.setExpires_in(String.valueOf(thirdPlatformBean.getExpiresIn()));
        thirdLoginReq.setNickname(thirdPlatformBean.getNickName());
        thirdLoginReq.setOpenid(thirdPlatformBean.getOpenId());
        thirdLoginReq.setUnionid(thirdPlatformBean.getUnionId());
        thirdLoginReq.setUser_icon(thirdPlatformBean.getUserIcon());
        // loginSource may be null when the caller had none.
        thirdLoginReq.setRefer_source(loginSource);

        RxMartinHttp.createApi(AccountApi.class)
                .loginByThird(thirdLoginReq)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<TokenBeanRsp>>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Request failures only toast the message; no page is closed here, unlike
                        // the user-info error path.
                        ToastUtil.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<TokenBeanRsp> result) {
                        String status = result.getStatus();
                        // Each status check puts the literal on the left, so a null status matches
                        // no branch.
                        if ("10001".equals(status)) {
                            // bindPlatform is called before init, which hands the platform account
                            // to the bind flow before it receives the activity and the source.
                            QuickBindInterface qbi = new JVerifyBind();
                            qbi.bindPlatform(thirdPlatformBean);
                            qbi.init(activity,loginSource);
                        } else if ("10004".equals(status)) {
                            // The token data from this response is used to fetch the user info; on
                            // error, pending pages are closed before the message is shown.
                            Kuaidi100Api.getAppUserInfoWithCallback(loginSource,result.getData(), new CommonCallBack<UserInfoBeanRsp>() {

                                @Override
                                public void onError(String error) {
                                    closePage();
                                    ToastUtil.show(error);
                                }

                                @Override
                                public void onSuccess(UserInfoBeanRsp userInfoBeanRsp) {
                                    // The bind prompt appears only when Account has no phone and
                                    // the per-user flag in AppSpUtils is not yet marked. Both
                                    // buttons mark the flag, so after either choice the prompt is
                                    // not shown again for that user id.
                                    if (StringUtils.isEmpty(Account.getPhone()) && !AppSpUtils.getInstance().getFlag(Account.getUserId())) {
                                        DialogManager.showIknowDialog(activity, "提示", "您还未绑定手机号", "去绑定", "取消", new ConfirmDialog.ClickListenerInterface() {
                                            @Override
                                            public void doConfirm() {
                                                Intent intent = new Intent(activity, BindPhoneActivity.class);
                                                intent.putExtra("phone", Account.getPhone());
                                                intent.putExtra("coms", "MyAccount");
                                                activity.startActivity(intent);
                                                AppSpUtils.getInstance().markFlag(Account.getUserId());
                                                closePage();
                                            }

                                            @Override
                                            public void doCancel() {
                                                AppSpUtils.getInstance().markFlag(Account.getUserId());
                                                closePage();
                                            }
                                        });
                                    } else {
                                        closePage();
                                    }
                                }
                            });
                        } else if ("500".equals(status)) {
                            ToastUtil.toast("服务器繁忙");
                        }
                    }
                });
    }

    /**
     * 关闭需要关闭的界面
     */
    private static void closePage() {
        // The check comes first so that nothing is posted when no page is registered for
        // EventPageClose; in that case closing does nothing.
        if (EventBus.getDefault().hasSubscriberForEvent(EventPageClose.class)) {
            EventBus.getDefault().post(new EventPageClose());
        }
    }

    public static void handleLoginToken(FragmentActivity activity, String userName, String passWord) {
        // A null activity returns before Account is touched, so no credentials are set and no
        // toast appears.
        if (activity == null)
            return;
        Account.setUserName(userName);
        Account.setPassWord(passWord);
        Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

}
