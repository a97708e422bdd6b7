/*
 * Sends a one-key phone bind request that combines a mobile token and app id with a third-party
 * account's details. A "200" status is not treated as success on its own: the returned token must
 * then log the user in through ExpressApi.loginWithToken. Only when that login succeeds does the
 * code post a BindSuccessEvent and report true. Every other outcome shows a toast and reports
 * false: a request error, status "512", any other status, or a failed login.
 */
package com.Dornemex.Express.module.login.auth;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.service.AccountApi;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.ResultCallback;
import com.Dornemex.Express.model.BindSuccessEvent;
import com.Dornemex.Express.pojo.login.req.JiGuangBindLoginReq;
import com.Dornemex.Express.pojo.login.response.TokenBeanRsp;
import com.Dornemex.Express.pojo.login.response.UserInfoBeanRsp;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import org.greenrobot.eventbus.EventBus;

public class JiGuangBinder {

    /**
     * thirdPlatformBean must be non-null because its getters are called directly, while callback
     * may be null and is checked before every use. The result reaches the caller only through
     * callback, never through a return value.
     */
    public static void oneKeyBind(FragmentActivity activity, String token, String appId,
                                  ThirdPlatformBean thirdPlatformBean, String source, Callback<Boolean> callback) {

        JiGuangBindLoginReq jiGuangBindLoginReq = new JiGuangBindLoginReq();
        jiGuangBindLoginReq.setApp_name(thirdPlatformBean.getAppName());
        // The empty-string concatenation turns whatever getExpiresIn returns into text, so 7200 is
        // sent as "7200".
        jiGuangBindLoginReq.setExpires_in(thirdPlatformBean.getExpiresIn() + "");
        jiGuangBindLoginReq.setMobile_appid(appId);
        jiGuangBindLoginReq.setMobile_token(token);
        jiGuangBindLoginReq.setNickname(thirdPlatformBean.getNickName());
        jiGuangBindLoginReq.setSource(source);
        jiGuangBindLoginReq.setOpenid(thirdPlatformBean.getOpenId());
        jiGuangBindLoginReq.setUser_icon(thirdPlatformBean.getUserIcon());
        jiGuangBindLoginReq.setScope(thirdPlatformBean.getScope());
        jiGuangBindLoginReq.setUnionid(thirdPlatformBean.getUnionId());

        // The request goes through the AccountApi interface created by RxMartinHttp, and
        // Transformer's schedulers are applied before the observer subscribes.
        RxMartinHttp.createApi(AccountApi.class).jiGuangBindLogin(jiGuangBindLoginReq)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<TokenBeanRsp>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<TokenBeanRsp> result) {
                        handleBindResult(result);
                    }

                    @Override
                    protected void onError(String errMsg) {
                        //绑定失败
                        ToastUtil.show("一键绑定失败，请稍候重试");
                        if (callback != null) {
                            callback.callBack(false);
                        }
                    }

                    // The status is compared as a string with the literal first, so a null status
                    // falls through to the generic failure branch instead of throwing.
                    protected void handleBindResult(BaseDataResult<TokenBeanRsp> result) {
                        String status = result.getStatus();
                        if ("200".equals(status)) {
                            //登录成功
                            ExpressApi.loginWithToken(source, result.getData(), new ResultCallback<UserInfoBeanRsp>() {
                                @Override
                                public void onSuccess(UserInfoBeanRsp result) {
                                    // The event is posted only when some subscriber is registered
                                    // for BindSuccessEvent.
                                    if (EventBus.getDefault().hasSubscriberForEvent(BindSuccessEvent.class)) {
                                        EventBus.getDefault().post(new BindSuccessEvent());
                                    }

                                    //绑定成功
                                    ToastUtil.show("一键绑定成功");
                                    if (callback != null) {
                                        callback.callBack(true);
                                    }
                                }

                                @Override
                                public void onFailure(String errMsg) {
                                    //绑定失败
                                    ToastUtil.show("一键绑定失败，请稍候重试");
                                    if (callback != null) {
                                        callback.callBack(false);
                                    }
                                }
                            });
                        } else if ("512".equals(status)) {
                            ToastUtil.show("一键绑定失败，请切换其他号码绑定");
                            //请切换其他号码绑定
                            if (callback != null) {
                                callback.callBack(false);
                            }
                        } else {
                            //绑定失败
                            ToastUtil.show("一键绑定失败," + result.getMessage());
                            if (callback != null) {
                                callback.callBack(false);
                            }
                        }
                    }
                });
    }
}
