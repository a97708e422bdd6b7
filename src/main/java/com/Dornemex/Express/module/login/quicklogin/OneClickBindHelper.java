/*
 * Binds a third-party account to a phone number that was verified by a mobile token, then logs the
 * user in. The request merges the phone token and app id with the account profile held in
 * ThirdPlatformBean and posts it through UserApi.jiguangBindLogin. A status of "200" passes the
 * returned token to ExpressApi.loginWithToken. Any other status, and any network error, shows a
 * failure toast. The optional callback gets true only after loginWithToken succeeds; every failure
 * branch shown passes false.
 */
package com.Dornemex.Express.module.login.quicklogin;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.service.UserApi;
import com.Dornemex.Express.event.LoginSuccessEvent;
import com.Dornemex.Express.callback.ResultCallback;
import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.login.RegisterSource;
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

/**
 * 一键绑定
 */
public class OneClickBindHelper {

    public static void bindOneClick(FragmentActivity activity,
                                    String mobileToken,
                                    String mobileAppId,
                                    ThirdPlatformBean thirdPlatformBean,
                                    @RegisterSource String source,
                                    SuccessCallback<Boolean> callback) {

        // Only the activity's class name is kept, as a final string, so the anonymous observer can
        // return it from setTag without referring to the activity itself.
        final String className = activity.getClass().getName();

        JiGuangBindLoginReq req = new JiGuangBindLoginReq();
        req.setApp_name(thirdPlatformBean.getAppName());
        // The request carries the expiry as text, so the value is turned into a string here; the
        // other profile fields are copied unchanged.
        req.setExpires_in(String.valueOf(thirdPlatformBean.getExpiresIn()));
        req.setMobile_appid(mobileAppId);
        req.setMobile_token(mobileToken);
        req.setNickname(thirdPlatformBean.getNickName());
        req.setSource(source);
        req.setOpenid(thirdPlatformBean.getOpenId());
        req.setUser_icon(thirdPlatformBean.getUserIcon());
        req.setScope(thirdPlatformBean.getScope());
        req.setUnionid(thirdPlatformBean.getUnionId());

        // The call is made through the Transformer's scheduler switch, so the toasts and callbacks
        // in the observer run on whatever thread that transformer delivers to.
        RxMartinHttp.createApi(UserApi.class)
                .jiguangBindLogin(req)
                .compose(Transformer.<BaseDataResult<TokenBeanRsp>>switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<TokenBeanRsp>>() {
                    @Override
                    protected String setTag() {
                        return className;
                    }

                    @Override
                    protected void onError(String message) {
                        ToastUtil.show("一键绑定失败，请稍候重试");
                        if (callback != null) {
                            callback.callBack(false);
                        }
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<TokenBeanRsp> response) {
                        String code = response.getStatus();
                        // The status is compared as a string with the literal first, so a null
                        // status does not throw and falls into the generic failure branch.
                        if ("200".equals(code)) {
                            //登录成功
                            //登录后续处理
                            ExpressApi.loginWithToken(source, response.getData(), new ResultCallback<UserInfoBeanRsp>() {
                                @Override
                                public void onSuccess(UserInfoBeanRsp data) {
                                    // LoginSuccessEvent is posted only when some subscriber is
                                    // registered for it; otherwise nothing is posted.
                                    if (EventBus.getDefault().hasSubscriberForEvent(LoginSuccessEvent.class)) {
                                        EventBus.getDefault().post(new LoginSuccessEvent());
                                    }
                                    ToastUtil.show("一键绑定成功");
                                    if (callback != null) {
                                        callback.callBack(true);
                                    }
                                }

                                @Override
                                public void onFailure(String message) {
                                    ToastUtil.show("一键绑定失败，请稍候重试");
                                    if (callback != null) {
                                        callback.callBack(false);
                                    }
                                }
                            });
                        } else if ("512".equals(code)) {
                            ToastUtil.show("一键绑定失败，请切换其他号码绑定");
                            if (callback != null) {
                                callback.callBack(false);
                            }
                        } else {
                            // The server message is shown after the comma; if it is null, Java
                            // string concatenation shows the text "null".
                            ToastUtil.show("一键绑定失败," + response.getMessage());
                            if (callback != null) {
                                callback.callBack(false);
                            }
                        }
                    }
                });
    }
}
