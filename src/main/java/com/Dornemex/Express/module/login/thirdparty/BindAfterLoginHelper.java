/*
 * Links a third-party account to the signed-in account. It copies the platform bean's fields into
 * a BindAfterLoginReq and posts it through AccountApi.bindAfterLogin, showing a loading dialog
 * whose cancellation cancels the request by requestTag. For every response the server returns,
 * handleBindResponse runs first and updates the stored Account bindings or shows a status toast.
 * The raw result is then passed to the caller's callback. On a transport error only a toast is
 * shown and the callback is never called.
 */
package com.Dornemex.Express.module.login.thirdparty;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.api.service.AccountApi;
import com.Dornemex.Express.callback.Callback;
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

public class BindAfterLoginHelper {

    /**
     * requestTag is used both to cancel from the dialog and as the observer's tag. callback is
     * called without a null check on every server response, so it must not be null.
     */
    public static void bind(FragmentActivity activity, ThirdPlatformBean platformBean, final String requestTag, Callback<BaseDataResult> callback) {
        BindAfterLoginReq bindAfterLoginReq = new BindAfterLoginReq();
        bindAfterLoginReq.setUnionid(platformBean.getUnionId());
        bindAfterLoginReq.setApp_name(platformBean.getAppName());
        // The SDK's expiry value is sent as its string form, e.g. 7200 becomes "7200".
        bindAfterLoginReq.setExpire_in(String.valueOf(platformBean.getExpiresIn()));
        bindAfterLoginReq.setOpenid(platformBean.getOpenId());
        bindAfterLoginReq.setUser_icon(platformBean.getUserIcon());

        RxMartinHttp.createApi(AccountApi.class)
                .bindAfterLogin(bindAfterLoginReq)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true,
                                dialog -> RxHttpManager.getInstance().cancel(requestTag))))
                .subscribe(new CommonObserver<BaseDataResult>() {

                    @Override
                    public String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult baseDataResult) {
                        // Account is updated before callback runs, so the caller already sees the
                        // new binding when it is notified.
                        handleBindResponse(platformBean, baseDataResult);
                        callback.callBack(baseDataResult);
                    }

                    @Override
                    protected void onError(String e) {
                        // The callback is not invoked here, so callers get no notice of a failed
                        // request.
                        ToastUtil.showLong("服务器繁忙");
                    }
                });
    }

    /**
     * Maps the server status to side effects. "200" stores the nickname and openid under the
     * matching platform, and an app name other than qq, weixin, weibo or xiaomi stores nothing.
     * "10006", "401", "500" and "403" show toasts. "10004" and any unlisted status, including
     * null, do nothing.
     */
    private static void handleBindResponse(ThirdPlatformBean platformBean
            , BaseDataResult baseDataResult) {
        String status = baseDataResult.getStatus();
        if ("200".equals(status)) {
            if ("qq".equals(platformBean.getAppName())) {
                Account.setBindQQNickName(platformBean.getNickName());
                Account.setBindQQopenId(platformBean.getOpenId());
            } else if ("weixin".equals(platformBean.getAppName())) {
                Account.setBindWechatNickName(platformBean.getNickName());
                Account.setBindWechatOpenId(platformBean.getOpenId());
            } else if ("weibo".equals(platformBean.getAppName())) {
                Account.setBindSinaNickName(platformBean.getNickName());
                Account.setBindSinaOpenId(platformBean.getOpenId());
            } else if ("xiaomi".equals(platformBean.getAppName())) {
                Account.setBindXiaoMiNickName(platformBean.getNickName());
                Account.setBindXiaoMiOpenId(platformBean.getOpenId());
            }
        } else if ("10006".equals(status)) {
            ToastUtil.showLong("参数错误");
        } else if ("10004".equals(status)) {
            // 不需要提示什么
        } else if ("401".equals(status)) {
            ToastUtil.showLong("参数错误");
        } else if ("500".equals(status)) {
            ToastUtil.showLong("服务器繁忙");
        } else if ("403".equals(status)) {
            ToastUtil.showLong("您被踢出");
        }
    }
}
