/*
 * Starts payment and authorization flows with the server and hands them to the WeChat or Alipay
 * SDKs. Each method builds JSON parameters, wraps them with ReqParamsHelper.getRequestParams under
 * a method name, and mostly switches schedulers behind a loading dialog whose cancel aborts the
 * request by tag. Results leave as a WeChat request sent through WxApiRegister, as an EventBus
 * event, or as a toast. The pay-score flow is chained: openWechat logs in, callWechatPaymentPoints
 * fetches a sign and checks the WeChat version, and queryNowWechaPayEnable decides whether to
 * launch. thirdPay stores its parameters in GolbalCache.
 */
package com.Dornemex.Express.module.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.event.EventAliOnlinePayResult;
import com.Dornemex.Express.event.PayConfirmEvent;
import com.Dornemex.Express.event.WechatPaymentEvent;
import com.Dornemex.Express.module.citysendorder.model.ThirdPayResp;
import com.Dornemex.Express.module.dialog.DialogManager;
import com.Dornemex.Express.module.dialog.MyAlertDialog;
import com.Dornemex.Express.module.login.quicklogin.LoginDataClickImpl;
import com.Dornemex.Express.module.login.quicklogin.LoginEntry;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.BatchPayBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.PayInfoBean;
import com.Dornemex.Express.pojo.resp.pay.ConfirmPayBean;
import com.Dornemex.Express.pojo.resp.pay.WechatPaySign;
import com.Dornemex.Express.pojo.resp.pay.WechatPayStatus;
import com.Dornemex.Express.wxapi.WxApiRegister;
import com.Dornemex.Express.wxapi.WxUtils;
import com.alipay.sdk.app.OpenAuthTask;
import com.eltara.utils.log.LogUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 汇总：第三方支付功能
 * <p>
 * 注意：因为支付相关功能是通用功能，而且功能分支比较多。 所以：这里所有需要传递 context的地方，都使用activity 而不是 fragment。
 */
public class PayEntry {

    /**
     * Passed as the first argument to OpenAuthTask.execute in auth; nothing else in this class
     * uses it.
     */
    private static final String SCHEMA_KDALIPAY = "__kdalipay__";


    /**
     * 获取支付宝授权信息
     */
    public static void openAlipay(Activity activity) {
        // The sign string in the response data goes straight into auth, and a response flagged
        // unsuccessful only toasts its message. The loading dialog's cancel listener is empty, so
        // cancelling the dialog does not cancel this request, unlike the other methods here. The
        // observer tag is fixed to queryAlipaysign.
        RxMartinHttp.createApi(MainApiService.class)
                .queryAlipaysign(ReqParamsHelper.getRequestParams("queryAlipaysign", null))
                .compose(Transformer.switchObservableSchedulers(MyAlertDialog.getLoadingDialog(activity, false,
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                            }
                        })))
                .subscribe(new CommonObserver<BaseDataResult<String>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.toast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<String> stringBaseDataResult) {
                        if (stringBaseDataResult.isSuccess()) {
                            auth(activity, stringBaseDataResult.getData());
                        } else {
                            ToastUtil.toast(stringBaseDataResult.getMessage());
                        }
                    }

                    @Override
                    protected String setTag() {
                        return "queryAlipaysign";
                    }
                });
    }


    /**
     * 通过微信登录获取用户信息后呼起微信支付分
     */
    public static void openWechat(FragmentActivity activity) {
        // The anonymous LoginDataClickImpl receives the WeChat login result in
        // onPlatformInfoCallBack and passes it on with an empty http tag. The whole request chain
        // started there is therefore tagged with an empty string.
        new LoginDataClickImpl(activity) {
            @Override
            public void onPlatformInfoCallBack(ThirdPlatformBean thirdPlatformBean) {
                callWechatPaymentPoints(activity, thirdPlatformBean, "");
            }
        }.onWeChatLogin();
    }


    /**
     * 唤醒支付宝授权
     *
     * @param activity
     * @param sign
     */
    private static void auth(Activity activity, String sign) {
        // The server-provided sign goes to Alipay under the key sign_params with the Deduct
        // business type. The outcome is reported only through EventAliOnlinePayResult: status 9000
        // posts true, and any other status posts false and also toasts the raw result string.
        OpenAuthTask authTask = new OpenAuthTask(activity);
        Map<String, String> params = new HashMap<>();
        params.put("sign_params", sign);
        authTask.execute(SCHEMA_KDALIPAY, OpenAuthTask.BizType.Deduct, params,
                new OpenAuthTask.Callback() {
                    @Override
                    public void onResult(int status, String result, Bundle extras) {
                        LogUtils.d(result);
                        if (status == 9000) {
                            EventBus.getDefault().post(new EventAliOnlinePayResult(true));
                        } else {
                            EventBus.getDefault().post(new EventAliOnlinePayResult(false));
                            ToastUtil.toast(result);
                        }
                    }
                }, true);
    }




    /**
     * 值得买 - 微信支付
     *
     * @param activity
     * @param expId
     * @param sign
     * @param httpTag
     */
    public static void payZalvaLix(FragmentActivity activity, long expId, String sign,
                                     long couponId,
                                     final String httpTag) {
        // Sends the same request as payCitySent, except that the coupon id is forwarded; thirdPay
        // sends it only when it is greater than zero.
        thirdPay(activity, expId, sign, couponId, httpTag);
    }

    /**
     * 同城 - 微信支付
     *
     * @param activity
     * @param expId
     * @param sign
     * @param httpTag
     */
    public static void payCitySent(FragmentActivity activity, long expId, String sign,
                                   final String httpTag) {
        // Passing 0 as the coupon id makes thirdPay leave couponid out of the request.
        thirdPay(activity, expId, sign, 0, httpTag);
    }


    /**
     * 第三方支付：结合值得买和同城
     *
     * @param activity
     * @param expId
     * @param sign
     * @param couponId
     * @param httpTag
     */
    public static void thirdPay(FragmentActivity activity, long expId, String sign,
                                long couponId,
                                final String httpTag) {

        // A JSONException while filling the params is only printed; the request is still sent with
        // whatever keys were put before it.
        JSONObject params = new JSONObject();
        try {
            params.put("expid", expId);
            params.put("payway", "KDWEIXINAPP");
            params.put("tradetype", "APP");
            params.put("sign", sign);

            // Zero or negative ids are left out of the request instead of being sent.
            if (couponId > 0) {
                params.put("couponid", couponId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        RxMartinHttp.createApi(MainApiService.class)
                .thirdPay(ReqParamsHelper.getRequestParams("thirdPay", params))
                .compose(Transformer.switchObservableSchedulers(
                        MyAlertDialog.getLoadingDialog(activity, true,
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        // Cancelling the loading dialog aborts the request by
                                        // httpTag, which matches because setTag below returns the
                                        // same tag.
                                        RxHttpManager.getInstance().cancel(httpTag);
                                    }
                                })))
                .subscribe(new CommonObserver<ThirdPayResp>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Network or parse errors show a fixed failure toast and leave the cached
                        // parameters as they were, unlike the server-failure branch.
                        ToastUtil.toast("获取支付数据失败");
                    }

                    @Override
                    protected void onSuccess(ThirdPayResp thirdPayBean) {
                        if (thirdPayBean.isSuccess()) {
                            try {
                                // The parameters are stored in GolbalCache before the SDK call, so
                                // they stay set even if building or sending the WeChat request
                                // then throws. A response without a WxPayReq also ends in the
                                // catch below and its failure toast.
                                GolbalCache.setLastRequestWeChatPayJson(params);
                                ThirdPayResp.WxPayReq req = thirdPayBean.getWxPayReq();
                                // Only the prepay id, nonce and timestamp from the response go to
                                // WxUtils.getPayReq; this method does not observe the payment
                                // outcome.
                                WxApiRegister.getInstance().sendReq(WxUtils.getPayReq(req.getPrepayId(),
                                        req.getNonceStr(),
                                        req.getTimeStamp()));

                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.toast("获取支付数据失败");
                            }
                        } else if (thirdPayBean.isTokenInvalide()) {
                            ToastUtil.show("登录已失效，请重新登录");
                            DialogManager.dialog2Login(activity,()-> LoginEntry.login(activity));
                        } else {
                            // Any other server failure clears the cached parameters before the
                            // server message is shown.
                            GolbalCache.setLastRequestWeChatPayJson(null);
                            ToastUtil.toast("获取支付数据失败," + thirdPayBean.getMessage());
                        }
                    }
                });
    }


    /**
     * 预支付
     *
     * @param httpTag
     */
    public static void prePayDispatch(FragmentActivity activity, long expId, final String httpTag) {


        // Unlike thirdPay, no sign or coupon is sent, and nothing is stored in GolbalCache.
        JSONObject params = new JSONObject();
        try {
            params.put("expid", expId);
            params.put("payway", "KDWEIXINAPP");
            params.put("tradetype", "APP");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(MainApiService.class)
                .prePay(ReqParamsHelper.getRequestParams("prePay", params))
                .compose(Transformer.switchObservableSchedulers(
                        MyAlertDialog.getLoadingDialog(activity, true,
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        RxHttpManager.getInstance().cancel(httpTag);
                                    }
                                })))
                .subscribe(new CommonObserver<PayInfoBean>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.toast("获取支付数据失败");
                    }

                    @Override
                    protected void onSuccess(PayInfoBean bean) {
                        // 成功以后调取微信支付相关sdk
                        if ("200".equals(bean.getStatus())) {
                            WxApiRegister.getInstance().sendReq(WxUtils.getPayReq(bean.getPrepayid(),
                                    bean.getNonceStr(),
                                    bean.getTimeStamp()));
                        } else {
                            // There is no token-invalid branch here, so an expired login is
                            // reported like any other failure.
                            ToastUtil.toast("获取支付数据失败," + bean.getMessage());
                        }
                    }
                });

    }


    /**
     * 支付年卡
     *
     * @param httpTag
     */
    public static void payCardPackage(FragmentActivity activity, long cardPackageId, final String httpTag) {
        // Uses the cardPackagePay method name on the cardPay endpoint and, unlike thirdPay, sends
        // no expid or sign.
        JSONObject params = new JSONObject();
        try {
            params.put("payway", "KDWEIXINAPP");
            params.put("tradetype", "APP");
            params.put("cardPackageId", cardPackageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(MainApiService.class)
                .cardPay(ReqParamsHelper.getRequestParams("cardPackagePay", params))
                .compose(Transformer.switchObservableSchedulers(
                        MyAlertDialog.getLoadingDialog(activity, true,
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        RxHttpManager.getInstance().cancel(httpTag);
                                    }
                                })))
                .subscribe(new CommonObserver<ThirdPayResp>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.toast("获取支付数据失败");
                    }

                    @Override
                    protected void onSuccess(ThirdPayResp bean) {
                        // Success sends the WeChat request without storing the parameters. The
                        // plain failure branch below still clears GolbalCache's last WeChat pay
                        // parameters, dropping any value an earlier thirdPay set.
                        if (bean.isSuccess()) {
                            try {
                                ThirdPayResp.WxPayReq req = bean.getWxPayReq();
                                WxApiRegister.getInstance().sendReq(WxUtils.getPayReq(req.getPrepayId(),
                                        req.getNonceStr(),
                                        req.getTimeStamp()));

                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.toast("获取支付数据失败");
                            }
                        } else if (bean.isTokenInvalide()) {
                            ToastUtil.show("登录已失效，请重新登录");
                            DialogManager.dialog2Login(activity,()->LoginEntry.login(activity));
                        } else {
                            GolbalCache.setLastRequestWeChatPayJson(null);
                            ToastUtil.toast("获取支付数据失败," + bean.getMessage());
                        }
                    }
                });

    }


    /**
     * 呼起积分支付
     */
    public static void callWechatPaymentPoints(Activity activity, ThirdPlatformBean thirdPlatFormBean, final String httpTag) {

        // With no activity, or with one that is finishing, the method returns without any request,
        // toast or event.
        if (activity == null || activity.isFinishing()) return;

        JSONObject params = new JSONObject();
        try {
            // The pay-score sign is requested with the WeChat openid and unionid taken from the
            // login result.
            params.put("openid", thirdPlatFormBean.getOpenId());
            params.put("unionid", thirdPlatFormBean.getUnionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(MainApiService.class)
                .wechatPayOpenSign(ReqParamsHelper.getRequestParams("wechatPayOpenSign", params))
                .compose(Transformer.switchObservableSchedulers(
                        MyAlertDialog.getLoadingDialog(activity, true,
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        RxHttpManager.getInstance().cancel(httpTag);
                                    }
                                })))
                .subscribe(new DataObserver<WechatPaySign>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.toast("拉去授权信息失败，请先不勾选免预付");
                    }

                    @Override
                    protected void onSuccess(WechatPaySign wechatPaySign) {
                        if (wechatPaySign == null) {
                            ToastUtil.toast("拉去授权信息失败，请先不勾选免预付");
                            return;
                        }
                        if (WxApiRegister.getInstance().getApi().getWXAppSupportAPI() > 620889344) {//判断当前版本是否支持微信支付分
                            // The enable state is queried only after the version check passes, and
                            // that query's result decides whether the pay-score request is
                            // actually sent.
                            queryNowWechaPayEnable(wechatPaySign, httpTag);
                        } else {
                            // Older WeChat versions get only a toast; no event is posted, so the
                            // pay-score flow stops here.
                            ToastUtil.toast("您的微信版本不支持微信支付分");
                        }
                    }
                });
    }



    /**
     * 查询微信支付分开通状态
     */
    public static void queryNowWechaPayEnable(WechatPaySign data, final String httpTag) {


        // Only cache=N is sent with the state query; a JSONException while putting it is ignored.
        JSONObject params = new JSONObject();
        try {
            params.put("cache", "N");
        } catch (JSONException e) {
        }

        RxMartinHttp.createApi(MainApiService.class)
                .wechatpayUserState(ReqParamsHelper.getRequestParams("wechatpayUserState", params))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<WechatPayStatus>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // 查询状态失败时直接拉起微信支付分
                        WxApiRegister.getInstance().sendReq(WxUtils.callWechatPaymentPoints(data));
                    }

                    @Override
                    protected void onSuccess(WechatPayStatus wechatPayStatus) {
                        // Only a successful response where both the platform and the user have it
                        // enabled skips the launch. In that case WechatPaymentEvent is posted
                        // instead.
                        if (wechatPayStatus != null && wechatPayStatus.isSuccess()
                                && wechatPayStatus.isPlatformOpenWechat()
                                && wechatPayStatus.isUserOpenWechat()) {
                            EventBus.getDefault().post(new WechatPaymentEvent());
                        } else {
                            // 未开通时直接拉起微信支付分
                            WxApiRegister.getInstance().sendReq(WxUtils.callWechatPaymentPoints(data));
                        }
                    }

                    @Override
                    protected String setTag() {
                        return httpTag;
                    }
                });
    }




    /**
     * 确认支付，结果通过 PayConfirmEvent 发出
     *
     * @param expId
     * @param sign
     * @param httpTag
     */
    public static void confirmPay(FragmentActivity activity, long expId, String sign,
                                  final String httpTag) {
        // The server reply becomes a PayConfirmEvent posted on EventBus, and nothing is toasted
        // here, so a caller learns the result only by subscribing to that event.
        JSONObject params = new JSONObject();
        try {
            params.put("expid", expId);
            params.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(ExpressApiService.class)
                .confirmPay(ReqParamsHelper.getRequestParams("confirmPay", params))
                .compose(Transformer.switchObservableSchedulers(
                        MyAlertDialog.getLoadingDialog(activity, false,
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        RxHttpManager.getInstance().cancel(httpTag);
                                    }
                                })))
                .subscribe(new CommonObserver<BaseDataResult<ConfirmPayBean>>() {

                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Transport or server errors post success=false together with the error
                        // message.
                        PayConfirmEvent result = new PayConfirmEvent();
                        result.setSuccess(false);
                        result.setMessage(errorMsg);
                        EventBus.getDefault().post(result);
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<ConfirmPayBean> result) {
                        // There are three outcomes. Success posts the event with only
                        // success=true. A failure that carries data sets autoPay from getPayResult
                        // and sends no message. A failure without data carries the server message.
                        // A null result posts no event at all.
                        PayConfirmEvent eventConfirmPayResult = new PayConfirmEvent();
                        eventConfirmPayResult.setSuccess(result != null && result.isSuccess());
                        if (result != null && result.isSuccess()) {
                            EventBus.getDefault().post(eventConfirmPayResult);
                        } else if (result != null && result.getData() != null) {
                            eventConfirmPayResult.setAutoPay(result.getData().getPayResult());
                            EventBus.getDefault().post(eventConfirmPayResult);
                        } else if (result != null) {
                            eventConfirmPayResult.setMessage(result.getMessage());
                            EventBus.getDefault().post(eventConfirmPayResult);
                        }
                    }
                });
    }


    /**
     * 带优惠券确认支付，结果通过 PayConfirmEvent 发出
     *
     * @param activity
     * @param expId
     * @param sign
     * @param httpTag
     * @param couponId
     */
    public static void confirmPayWithCoupon(FragmentActivity activity, long expId, String sign,
                                            final String httpTag,long couponId,String costPrice) {
        // Follows the same flow as confirmPay with couponid and costprice added; couponid is
        // always sent, even when it is 0, unlike in thirdPay.
        JSONObject params = new JSONObject();
        try {

            params.put("expid", expId);
            params.put("sign", sign);
            params.put("couponid", couponId);
            params.put("costprice", costPrice);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(ExpressApiService.class)
                .confirmPay(ReqParamsHelper.getRequestParams("confirmPay", params))
                .compose(Transformer.switchObservableSchedulers(
                        MyAlertDialog.getLoadingDialog(activity, false,
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        RxHttpManager.getInstance().cancel(httpTag);
                                    }
                                })))
                .subscribe(new CommonObserver<BaseDataResult<ConfirmPayBean>>() {

                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        PayConfirmEvent result = new PayConfirmEvent();
                        result.setSuccess(false);
                        result.setMessage(errorMsg);
                        EventBus.getDefault().post(result);
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<ConfirmPayBean> result) {
                        PayConfirmEvent eventConfirmPayResult = new PayConfirmEvent();
                        eventConfirmPayResult.setSuccess(result != null && result.isSuccess());
                        if (result != null && result.isSuccess()) {
                            EventBus.getDefault().post(eventConfirmPayResult);
                        } else if (result != null && result.getData() != null) {
                            // Unlike confirmPay, a failure that carries data passes the server
                            // message along with autoPay.
                            eventConfirmPayResult.setAutoPay(result.getData().getPayResult());
                            eventConfirmPayResult.setMessage(result.getMessage());
                            EventBus.getDefault().post(eventConfirmPayResult);
                        } else if (result != null && !result.isSuccess() && result.getData() == null) {
                            eventConfirmPayResult.setMessage(result.getMessage());
                            EventBus.getDefault().post(eventConfirmPayResult);
                        }
                    }
                });
    }

    /**
     * 批量支付
     *
     * @param expIds
     * @param httpTag
     */
    public static void batchPay(FragmentActivity activity, String expIds, final String httpTag) {

        // expIds is sent as one string under expids, in whatever format the caller built it.
        JSONObject params = new JSONObject();
        try {
            params.put("expids", expIds);
            params.put("tradetype", "APP");
            params.put("payway", "KDWEIXINAPP");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(MainApiService.class)
                .batchPay(ReqParamsHelper.getRequestParams("batchPay", params))
                .compose(Transformer.switchObservableSchedulers(
                        MyAlertDialog.getLoadingDialog(activity, true,
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        RxHttpManager.getInstance().cancel(httpTag);
                                    }
                                })))
                .subscribe(new CommonObserver<BatchPayBean>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    // Errors are shown to the user as a load failure.
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.toast("获取支付数据失败");
                    }


                    @Override
                    protected void onSuccess(BatchPayBean bean) {
                        if (bean.isSuccess()) {
                            // The batch response supplies every field of the WeChat request: app
                            // id, partner id, sign, package, prepay id, nonce and timestamp. This
                            // is why the seven-argument getPayReq is used here instead of the
                            // three-argument form used elsewhere.
                            WxApiRegister.getInstance().sendReq(WxUtils.getPayReq(bean.getAppId(),
                                    bean.getPartnerId(),
                                    bean.getSign(),
                                    bean.getPackageValue(),
                                    bean.getPrepayid(),
                                    bean.getNonceStr(),
                                    bean.getTimeStamp()));
                        } else {
                            // A server-side failure shows the message from the batch response;
                            // there is no token-invalid handling here either.
                            ToastUtil.toast("获取支付数据失败," + bean.getMessage());
                        }
                    }
                });

    }


}
