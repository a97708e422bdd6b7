/*
 * Binds a third-party account to the logged-in user. bindThirdPartyAccount copies the platform's
 * identifiers into a BindAfterLoginReq and posts it through UserApi.bindAfterLogin under a loading
 * dialog. On a 200 status it stores the nickname and openId in Account for the matching platform.
 * The caller's tag links the dialog and the observer, so cancelling the dialog cancels this
 * request. Other statuses show toasts, and the callback receives every response the server
 * returns.
 */
package com.Dornemex.Express.module.login.bindthird;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.api.service.UserApi;
import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.login.req.BindAfterLoginReq;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

/**
 * 登录后绑定第三方账号
 */
public class ThirdPartyBinder {

    /**
     * @param thirdPlatform 第三方账号信息
     * @param tag           取消网络请求的标志
     * @param callback      结果回调
     */
    public static void bindThirdPartyAccount(FragmentActivity fragment, ThirdPlatformBean thirdPlatform, final String tag, SuccessCallback<BaseDataResult> callback) {
        // thirdPlatform must be non-null; its fields are read here and again inside onSuccess.
        BindAfterLoginReq bindUserIdReq = new BindAfterLoginReq();
        bindUserIdReq.setUnionid(thirdPlatform.getUnionId());
        bindUserIdReq.setApp_name(thirdPlatform.getAppName());
        // expiresIn is sent as text, e.g. 7200 becomes "7200".
        bindUserIdReq.setExpire_in(String.valueOf(thirdPlatform.getExpiresIn()));
        bindUserIdReq.setOpenid(thirdPlatform.getOpenId());
        bindUserIdReq.setUser_icon(thirdPlatform.getUserIcon());

        RxMartinHttp.createApi(UserApi.class)
                .bindAfterLogin(bindUserIdReq)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(
                        fragment, true, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Cancelling the loading dialog cancels requests registered under
                                // tag; this reaches this request because setTag below returns the
                                // same tag.
                                RxHttpManager.getInstance().cancel(tag);
                            }
                        }
                )))
                .subscribe(new CommonObserver<BaseDataResult>() {

                    @Override
                    protected void onError(String errorMsg) {
                        // On this path only a toast is shown; callback is not invoked.
                        ToastUtil.showToast("服务器繁忙");
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult bindResult) {
                        String status = bindResult.getStatus();
                        // Status is compared as a string, and only "200" updates Account. The
                        // branch is chosen by app name, e.g. "weixin" sets the wechat nickname and
                        // openId. Any other app name outside qq, weixin, weibo and xiaomi stores
                        // nothing.
                        if ("200".equals(status)) {
                            if ("qq".equals(thirdPlatform.getAppName())) {
                                Account.setBindQQNickName(thirdPlatform.getNickName());
                                Account.setBindQQopenId(thirdPlatform.getOpenId());
                            } else if ("weixin".equals(thirdPlatform.getAppName())) {
                                Account.setBindWechatNickName(thirdPlatform.getNickName());
                                Account.setBindWechatOpenId(thirdPlatform.getOpenId());
                            } else if ("weibo".equals(thirdPlatform.getAppName())) {
                                Account.setBindSinaNickName(thirdPlatform.getNickName());
                                Account.setBindSinaOpenId(thirdPlatform.getOpenId());
                            } else if ("xiaomi".equals(thirdPlatform.getAppName())) {
                                Account.setBindXiaoMiNickName(thirdPlatform.getNickName());
                                Account.setBindXiaoMiOpenId(thirdPlatform.getOpenId());
                            }
                        } else if ("10006".equals(status)) {
                            ToastUtil.showToast("参数错误");
                        } else if ("10004".equals(status)) {

                        } else if ("401".equals(status)) {
                            ToastUtil.showToast("参数错误");
                        } else if ("500".equals(status)) {
                            ToastUtil.showToast("服务器繁忙");
                        } else if ("403".equals(status)) {
                            ToastUtil.showToast("您被踢出");
                        }

                        // Runs for every response reaching onSuccess, including non-200 statuses,
                        // so the caller must inspect getStatus to tell a completed bind from a
                        // rejected one.
                        callback.callBack(bindResult);
                    }
                });
    }
}
