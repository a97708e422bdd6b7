/*
 * Sends a third-party account's identity to the server to bind it to the current user, with a
 * cancelable loading dialog shown while the request runs. The ThirdPlatformBean is copied into a
 * BindAfterLoginReq and posted through AccountApi.bindAfterLogin. On status "200" the platform's
 * nickname and openId are saved into Account, chosen by app name, and several other status codes
 * show toasts. The caller's callback receives the result for every status the server returns, but
 * is not called when the request errors.
 */
package com.Dornemex.Express.module.login.bindthird;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.api.service.AccountApi;
import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.module.dialog.MyAlertDialog;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.login.req.BindAfterLoginReq;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

public class BindThird2Server {

    public static void bindThirdApi(FragmentActivity activity, final ThirdPlatformBean thirdPlatformBean,
                                    final String httpTag, final RequestCallBack<BaseDataResult> callBack) {

        BindAfterLoginReq bindAfterLoginReq = new BindAfterLoginReq();
        bindAfterLoginReq.setUnionid(thirdPlatformBean.getUnionId());
        bindAfterLoginReq.setApp_name(thirdPlatformBean.getAppName());
        // The expiry value is sent in its string form, because the request field is a String.
        bindAfterLoginReq.setExpire_in(String.valueOf(thirdPlatformBean.getExpiresIn()));
        bindAfterLoginReq.setOpenid(thirdPlatformBean.getOpenId());
        bindAfterLoginReq.setUser_icon(thirdPlatformBean.getUserIcon());
        RxMartinHttp.createApi(AccountApi.class)
                .bindAfterLogin(bindAfterLoginReq)
                .compose(Transformer.switchObservableSchedulers(MyAlertDialog.getLoadingDialog(activity, true,
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                RxHttpManager.getInstance().cancel(httpTag);
                            }
                        })))
                .subscribe(new CommonObserver<BaseDataResult>() {

                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // On error only a toast is shown and callBack is not invoked, so the
                        // caller receives nothing in that case.
                        ToastUtil.toast("服务器繁忙");
                    }

                    @Override
                    protected void onSuccess(BaseDataResult bean) {
                        // The status is compared as a string; only "200" counts as success.
                        String status = bean.getStatus();
                        if ("200".equals(status)) {
                            // The app name must match "qq", "weixin", "weibo" or "xiaomi" exactly;
                            // any other name with status 200 stores nothing, yet the callback
                            // still fires.
                            if ("qq".equals(thirdPlatformBean.getAppName())) {
                                Account.setBindQQNickName(thirdPlatformBean.getNickName());
                                Account.setBindQQopenId(thirdPlatformBean.getOpenId());
                            } else if ("weixin".equals(thirdPlatformBean.getAppName())) {
                                Account.setBindWechatNickName(thirdPlatformBean.getNickName());
                                Account.setBindWechatOpenId(thirdPlatformBean.getOpenId());
                            } else if ("weibo".equals(thirdPlatformBean.getAppName())) {
                                Account.setBindSinaNickName(thirdPlatformBean.getNickName());
                                Account.setBindSinaOpenId(thirdPlatformBean.getOpenId());
                            } else if ("xiaomi".equals(thirdPlatformBean.getAppName())) {
                                Account.setBindXiaoMiNickName(thirdPlatformBean.getNickName());
                                Account.setBindXiaoMiOpenId(thirdPlatformBean.getOpenId());
                            }
                        } else if ("10006".equals(status)) {
                            ToastUtil.toast("参数错误");
                        } else if ("10004".equals(status)) {
                            // 10004 不提示
                        } else if ("401".equals(status)) {
                            ToastUtil.toast("参数错误");
                        } else if ("500".equals(status)) {
                            ToastUtil.toast("服务器繁忙");
                        } else if ("403".equals(status)) {
                            ToastUtil.toast("您被踢出");
                        }
                        // Runs for every status, so the caller must check the bean's status
                        // itself.
                        callBack.callBack(bean);
                    }
                });
    }
}
