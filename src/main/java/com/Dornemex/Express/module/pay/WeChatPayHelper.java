/*
 * Builds JSON request bodies for WeChat payment calls, signs them with
 * MessageRequestParams.buildSignedBody under an action name, and sends them through RxMartinHttp
 * while a loading dialog is shown. Each observer's setTag returns the caller's tag, and cancelling
 * the dialog calls RxHttpManager.cancel with that tag, so one tag ties a dialog to its request.
 * Most successful replies end in WxApiRegister.sendReq, which hands the payment off to the WeChat
 * app. confirmPay instead posts a PayConfirmEvent on EventBus. thirdPay stores the body it sent as
 * GolbalCache's last-request JSON, and the failure paths clear it.
 */
package com.Dornemex.Express.module.pay;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.event.PayConfirmEvent;
import com.Dornemex.Express.module.citysendorder.model.PayRequestData;
import com.Dornemex.Express.module.dialog.CommonDialogs;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginLauncher;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.BatchPayBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.PayInfoBean;
import com.Dornemex.Express.pojo.resp.pay.ConfirmPayBean;
import com.Dornemex.Express.pojo.resp.pay.WechatPaySign;
import com.Dornemex.Express.wxapi.WxApiRegister;
import com.Dornemex.Express.wxapi.WxUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static methods and no fields, so each call stands alone; the only state shared between
 * calls is the last-request JSON in GolbalCache.
 */
public class WeChatPayHelper {

    /**
     * 打开微信支付授权管理界面
     * @param activity
     * @param bean
     * @param tag
     */
    public static void authorizeWechatPay(FragmentActivity activity, ThirdPlatformBean bean, String tag){

        // The activity is needed to build the loading dialog, so a null or finishing activity ends
        // the call before any request is made.
        if (null == activity || activity.isFinishing())
            return;

        JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed, so the request is still sent with whatever fields were
        // added before it; every method here handles its body this way.
        try {
            jsonObject.put("openid", bean.getOpenId());
            jsonObject.put("unionid", bean.getUnionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //请求时显示加载对话框
        RxMartinHttp.createApi(ExpressApiService.class)
                .fetchWechatPaySign(MessageRequestParams.buildSignedBody("wechatPayOpenSign", jsonObject))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true,
                        dialog -> RxHttpManager.getInstance().cancel(tag))))
                .subscribe(new DataObserver<WechatPaySign>() {
                    @Override
                    protected void onSuccess(WechatPaySign data) {

                        // A null payload gets the same toast as a request error, and WeChat is not
                        // opened.
                        if(data == null){
                            ToastUtil.showError("拉去授权信息失败，请先不勾选免预付");
                            return;
                        }

                        //判断微信版本是否支持微信支付分
                        int wxSdkVersion = WxApiRegister.getInstance().getApi().getWXAppSupportAPI();
                        // Only a support API level strictly above this threshold sends the
                        // payment-points request; an equal or lower level ends with the
                        // unsupported-version toast and no fallback request.
                        if(wxSdkVersion > 620889344){
                            // WxUtils.callWechatPaymentPoints turns the server's signed data into
                            // a WeChat request, which is sent through the shared API held by
                            // WxApiRegister.
                            WxApiRegister.getInstance().sendReq(WxUtils.callWechatPaymentPoints(data));
                        }else{
                            ToastUtil.showError("您的微信版本不支持微信支付分");
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.showError("拉去授权信息失败，请先不勾选免预付");
                    }

                    // Returning the caller's tag is what lets the dialog's cancel listener reach
                    // this request through RxHttpManager.cancel(tag).
                    @Override
                    protected String setTag() {
                        return tag;
                    }
                });
    }

    /**
     * 确认支付，结果通过事件发出
     * @param activity  用于显示加载对话框的Activity
     * @param expId 待支付订单ID
     * @param tag
     */
    public static void confirmPay(FragmentActivity activity,long expId,String sign, String tag) {

        // The body has only the order id and the caller's sign; unlike the pay calls, no payway or
        // tradetype is sent, and the activity is not checked for null or finishing before it is
        // used.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("expid", expId);
            jsonObject.put("sign",sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //请求时显示加载对话框
        RxMartinHttp.createApi(ExpressApiService.class)
                .confirmPay(MessageRequestParams.buildSignedBody("confirmPay",jsonObject))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity,false,
                    dialogInterface -> RxHttpManager.getInstance().cancel(tag))))
                .subscribe(new CommonObserver<BaseDataResult<ConfirmPayBean>>() {
                    // The caller learns the outcome only from a PayConfirmEvent on the default
                    // EventBus, so a screen must be registered there to see it; this method
                    // returns nothing and shows no toast.
                    @Override
                    protected void onSuccess(BaseDataResult<ConfirmPayBean> result) {
                        // The event reports success only when the result does.
                        PayConfirmEvent event=new PayConfirmEvent();
                        event.setSuccess(result!=null&&result.isSuccess());
                        // On success the event is posted without an autoPay value.
                        if(result!=null&&result.isSuccess()){
                            EventBus.getDefault().post(event);
                        }else{
                            // A failed result can still carry data, and its payResult is copied
                            // into autoPay; a null result or null data leaves autoPay unset, and
                            // this path sets no message, unlike onError.
                            if(result!=null&&result.getData()!=null){
                                event.setAutoPay(result.getData().getPayResult());
                            }
                            EventBus.getDefault().post(event);
                        }
                    }
                    @Override
                    protected void onError(String errorMsg) {
                        // Every network error posts a failed event whose message is the error
                        // message.
                        PayConfirmEvent event=new PayConfirmEvent();
                        event.setSuccess(false);
                        event.setMessage(errorMsg);
                        EventBus.getDefault().post(event);
                    }
                    @Override
                    protected String setTag() {
                        return tag;
                    }
                });
    }
    /**
     * 购买城配卡包
     * @param activity
     * @param cardPackageId
     * @param tag
     */
    public static void payCardPackage(final FragmentActivity activity, long cardPackageId, String tag) {
        // payway and tradetype are fixed values shared with the other pay calls; only the card
        // package id changes between calls.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("payway", "KDWEIXINAPP");
            jsonObject.put("tradetype", "APP");
            jsonObject.put("cardPackageId",cardPackageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //请求时显示加载对话框
        RxMartinHttp.createApi(ExpressApiService.class)
                .fetchCitySendCard(MessageRequestParams.buildSignedBody("cardPackagePay",jsonObject))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity,true, new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(tag);
                    }
                })))
                .subscribe(new CommonObserver<PayRequestData>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.showError("获取支付数据失败");
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(PayRequestData dataBean) {
                        // There are three outcomes: success hands the pay parameters to WeChat, an
                        // invalid token prompts a new login, and any other failure clears the
                        // cached request JSON and shows the server's message.
                        if (dataBean.isSuccess()) {
                            // Any exception from toPayParams or from building the request is
                            // caught and turned into the generic failure toast, so WeChat is not
                            // opened.
                            try {
                                final PayRequestData.PayParams result = dataBean.toPayParams();
                                // The three-argument getPayReq takes the package value, nonce and
                                // timestamp; prePay uses the same overload but passes the prepay
                                // id as the first argument.
                                WxApiRegister.getInstance().sendReq(WxUtils.getPayReq(result.getPackageValue(), result.getNonceStr(), result.getTimeStamp()));
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showError("获取支付数据失败");
                            }
                        } else if (dataBean.isTokenInvalide()) {

                            ToastUtil.showWarning("登录已失效，请重新登录");

                            // The prompt's confirm action only opens quick login on the same
                            // activity; the pay request is not sent again after login.
                            CommonDialogs.showLoginPrompt(activity, () -> retryLogin(activity));

                        } else {

                            // This method never stores a body itself, so clearing here drops
                            // whatever an earlier successful thirdPay call cached.
                            GolbalCache.setLastRequestWeChatPayJson(null);

                            ToastUtil.showError("获取支付数据失败," + dataBean.getMessage());
                        }
                    }

                    // Only forwards the activity to QuickLoginLauncher.startQuickLogin, for use by
                    // the login prompt's lambda.
                    private static void retryLogin(FragmentActivity activity) {
                        QuickLoginLauncher.startQuickLogin(activity);
                    }
                });
    }

    /**
     * 批量支付
     * @param activity  用于显示加载对话框的Activity
     * @param expIds 待支付订单ID
     * @param tag
     */
    public static void payBatch(FragmentActivity activity,String expIds, String tag) {

        JSONObject jsonObject = new JSONObject();
        try {
            // The ids are sent as one string exactly as given; nothing here splits, joins or
            // checks them.
            jsonObject.put("expids", expIds);
            jsonObject.put("tradetype", "APP");
            jsonObject.put("payway", "KDWEIXINAPP");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //请求时显示加载对话框
        RxMartinHttp.createApi(ExpressApiService.class)
                .fetchBatchPay(MessageRequestParams.buildSignedBody("batchPay",jsonObject))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity,true, new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(tag);
                    }
                })))
                .subscribe(new CommonObserver<BatchPayBean>() {

                    @Override
                    protected void onSuccess(BatchPayBean dataBean) {

                        // Here the server supplies every field of the WeChat request (app id,
                        // partner id, sign, package, prepay id, nonce and timestamp), so the
                        // seven-argument getPayReq is used. There is no token-invalid branch, so
                        // an expired login shows as an ordinary failure toast with the server's
                        // message.
                        if (dataBean.isSuccess()) {

                                WxApiRegister.getInstance().sendReq(WxUtils.getPayReq(dataBean.getAppId(),
                                        dataBean.getPartnerId(),
                                        dataBean.getSign(),
                                        dataBean.getPackageValue(),
                                        dataBean.getPrepayid(),
                                        dataBean.getNonceStr(),
                                        dataBean.getTimeStamp()));
                        } else {

                            ToastUtil.showError("获取支付数据失败,"+dataBean.getMessage());
                        }
                    }
                    // Network errors in batch pay show the same toast as the other pay flows.
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.showError("获取支付数据失败");
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }
                });

    }

    /**
     * 不使用优惠券的微信支付
     * @param activity  用于显示加载对话框的Activity
     * @param expId 待支付订单ID
     * @param sign 签名
     * @param tag
     */
    public static void prePayWithSign(FragmentActivity activity, long expId,String sign ,String tag) {
        // Passing 0 as the coupon id makes thirdPay leave couponid out of the body, so the order
        // is paid without a coupon.
        thirdPay(activity,expId,sign,0L,tag);
    }

    /**
     * 使用优惠券的微信支付
     * @param activity  用于显示加载对话框的Activity
     * @param expId 待支付订单ID
     * @param couponId 优惠券ID
     * @param tag
     */
    public static void prePayWithCoupon(FragmentActivity activity,long expId,String sign,long couponId, String tag) {
        // The coupon id is passed through unchanged, and thirdPay decides whether it is sent.
        thirdPay(activity,expId,sign,couponId,tag);
    }

    /**
     * 预支付后调起微信支付
     * @param activity  用于显示加载对话框的Activity
     * @param expId 待支付订单ID
     * @param tag
     */
    public static void prePay(FragmentActivity activity, long expId, String tag) {

        // No sign is sent here, unlike thirdPay; the body is only expid, payway and tradetype.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("expid", expId);
            jsonObject.put("payway", "KDWEIXINAPP");
            jsonObject.put("tradetype", "APP");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //请求时显示加载对话框
        RxMartinHttp.createApi(ExpressApiService.class)
                .fetchPayInfo(MessageRequestParams.buildSignedBody("prePay",jsonObject))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity,true, new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(tag);
                    }
                })))
                .subscribe(new CommonObserver<PayInfoBean>() {

                    @Override
                    protected void onSuccess(PayInfoBean dataBean) {

                        // Success depends on an exact string match with "200", so a null status or
                        // a form such as "200.0" goes to the failure toast.
                        if ("200".equals(dataBean.getStatus())) {

                                WxApiRegister.getInstance().sendReq(WxUtils.getPayReq(dataBean.getPrepayid(),
                                         dataBean.getNonceStr(), dataBean.getTimeStamp()));
                        } else {

                            ToastUtil.showError("获取支付数据失败,"+dataBean.getMessage());
                        }
                    }
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.showError("获取支付数据失败");
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }
                });

    }
    /**
     * Used by both prePayWithSign and prePayWithCoupon. The body is final so that the success
     * callback can store the exact JSON that was sent.
     */
    public static void thirdPay(final FragmentActivity activity,final long expId,final String sign,final long couponId, String tag) {

        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("expid", expId);
            jsonObject.put("payway", "KDWEIXINAPP");
            jsonObject.put("tradetype", "APP");
            jsonObject.put("sign",sign);
            // couponid is added only for a positive id: 15 is sent, while 0 (the no-coupon value
            // from prePayWithSign) and -1 are left out.
            if (couponId > 0) {
                jsonObject.put("couponid", couponId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //请求时显示加载对话框
        RxMartinHttp.createApi(ExpressApiService.class)
                .fetchCitySendOrderItem(MessageRequestParams.buildSignedBody("thirdPay",jsonObject))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity,true, new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(tag);
                    }
                })))
                .subscribe(new CommonObserver<PayRequestData>() {

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.showError("获取支付数据失败");
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }
                    @Override
                    protected void onSuccess(PayRequestData datas) {

                        // The body is cached before toPayParams runs, so if that call throws, the
                        // cache still holds this body while the failure toast is shown.
                        if (datas.isSuccess()) {

                            try {

                                //保存请求支付的数据
                                GolbalCache.setLastRequestWeChatPayJson(jsonObject);

                                final PayRequestData.PayParams data = datas.toPayParams();
                                WxApiRegister.getInstance().sendReq(WxUtils.getPayReq(data.getPackageValue(), data.getNonceStr(), data.getTimeStamp()));

                            } catch (final Exception e) {
                                e.printStackTrace();

                                ToastUtil.showError("获取支付数据失败");
                            }
                        } else if(datas.isTokenInvalide()){

                            ToastUtil.showWarning("登录已失效，请重新登录");

                            // This uses the same login prompt as payCardPackage, and the cached
                            // body is left as it was, whereas the generic failure path below
                            // clears it.
                            CommonDialogs.showLoginPrompt(activity,()->retryLogin(activity));

                        } else {

                            // Clears any body stored by an earlier successful call, so a rejected
                            // request leaves no cached JSON behind.
                            GolbalCache.setLastRequestWeChatPayJson(null);

                            ToastUtil.showError("获取支付数据失败,"+datas.getMessage());
                        }
                    }
                    private static void retryLogin(final FragmentActivity activity) {
                        QuickLoginLauncher.startQuickLogin(activity);
                    }
                });
    }

}
