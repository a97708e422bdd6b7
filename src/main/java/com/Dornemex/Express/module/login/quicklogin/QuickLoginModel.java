/*
 * Sends a one-tap bind/login request that combines a phone-verification token and app id with
 * third-party account data, then reports the outcome. The request is built from ThirdPlatformBean
 * and the given source, sent through AccountApi with the shared scheduler transformer, and handled
 * in a CommonObserver. Every outcome shows a toast, and each path calls the optional
 * RequestCallBack once with true or false.
 */
package com.Dornemex.Express.module.login.quicklogin;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.api.Kuaidi100Api;
import com.Dornemex.Express.api.service.AccountApi;
import com.Dornemex.Express.event.EventPageClose;
import com.Dornemex.Express.interfaces.CommonCallBack;
import com.Dornemex.Express.interfaces.RequestCallBack;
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
 * -- 一键登录的 Model
 */
public class QuickLoginModel {
    /**
     * 极光 一键绑定/一键登录
     *
     * @param context     context
     * @param token       token
     * @param appId       appId
     * @param thirdBean   第三方返回的数据
     * @param loginSource 登录来源
     */
    public static void jVerifyBind(FragmentActivity context, String token, String appId, ThirdPlatformBean thirdBean,
                                   String loginSource, RequestCallBack<Boolean> callBack) {
        // The activity's class name is the tag the observer returns from setTag, so this request
        // is labelled by the screen that started it.
        String httpTag = context.getClass().getName();
        JiGuangBindLoginReq req = new JiGuangBindLoginReq();
        req.setApp_name(thirdBean.getAppName());
        // expiresIn is turned into text because the request field is a String.
        req.setExpires_in(String.valueOf(thirdBean.getExpiresIn()));
        req.setMobile_appid(appId);
        req.setMobile_token(token);
        req.setNickname(thirdBean.getNickName());
        req.setSource(loginSource);
        req.setOpenid(thirdBean.getOpenId());
        req.setUser_icon(thirdBean.getUserIcon());
        req.setScope(thirdBean.getScope());
        req.setUnionid(thirdBean.getUnionId());
        RxMartinHttp.createApi(AccountApi.class)
                .jiGuangBindLogin(req)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<TokenBeanRsp>>() {

                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Transport-level failures land here rather than in onSuccess, so they get
                        // a generic toast and report false.
                        ToastUtil.toast("一键绑定失败，请稍候重试");
                        if (callBack != null) {
                            callBack.callBack(false);
                        }
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<TokenBeanRsp> result) {
                        String status = result.getStatus();
                        // Comparing from the literal side keeps a null status from throwing; it
                        // simply falls through to the last branch.
                        if ("200".equals(status)) {
                            // The user-info fetch is only started here. The success toast, close
                            // event and true callback below run at once without waiting for its
                            // result.
                            Kuaidi100Api.getAppUserInfoWithCallback(loginSource, result.getData(), new CommonCallBack<UserInfoBeanRsp>() {
                                @Override
                                public void onSuccess(UserInfoBeanRsp bean) {

                                }

                                @Override
                                public void onError(String errorMsg) {

                                }
                            });
                            // The close event is posted only when some subscriber is registered
                            // for EventPageClose.
                            if (EventBus.getDefault().hasSubscriberForEvent(EventPageClose.class)) {
                                EventBus.getDefault().post(new EventPageClose());
                            }
                            ToastUtil.toast("一键绑定成功");
                            if (callBack != null) {
                                callBack.callBack(true);
                            }

                        } else if ("512".equals(status)) {
                            ToastUtil.toast("一键绑定失败，请切换其他号码绑定");
                            if (callBack != null) {
                                callBack.callBack(false);
                            }
                        } else {
                            // Any other status appends the server's message to the failure toast.
                            ToastUtil.toast("一键绑定失败," + result.getMessage());
                            if (callBack != null) {
                                callBack.callBack(false);
                            }
                        }
                    }
                });
    }
}
