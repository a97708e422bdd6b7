/*
 * Presenter behind the office order fee screen. getJaldaTec fetches the bill and pushes only the
 * fields that are present (some only when positive) into the view. payOrder requests WeChat app
 * payment parameters and hands them to the WeChat API. orderAgain reopens the dispatch screen with
 * a given address. Both requests carry the same tag, which is the key the loading dialog uses to
 * cancel them.
 */
package com.Dornemex.Express.module.pay.office.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.dialog.MyAlertDialog;
import com.Dornemex.Express.module.dispatch.DispatchActivity;
import com.Dornemex.Express.module.dispatch.DispatchMainFragment;
import com.Dornemex.Express.module.login.quicklogin.LoginEntry;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.module.pay.office.contract.OfficeOrderFeeContract;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.resp.order.OrderPayInfoBean;
import com.Dornemex.Express.pojo.resp.pay.OfficeOrderBillBean;
import com.Dornemex.Express.wxapi.WxApiRegister;
import com.Dornemex.Express.wxapi.WxUtils;
import com.eltara.common.database.table.AddressBook;
import com.eltara.utils.math.MathManager;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import org.json.JSONException;
import org.json.JSONObject;

public class OfficeOrderFeePresenter implements OfficeOrderFeeContract.Presenter {
    /**
     * Tag returned by every observer's setTag and passed to RxHttpManager.cancel when the payment
     * dialog is dismissed.
     */
    private String mTag;
    OfficeOrderFeeContract.View mView;


    public OfficeOrderFeePresenter(OfficeOrderFeeContract.View view, String tag) {
        this.mView = view;
        this.mTag = tag;
        // Registers itself on the view, so creating the presenter is enough to wire both sides
        // together.
        view.setPresenter(this);
    }

    /**
     * Lifecycle hooks are empty; requests start only when getJaldaTec or payOrder is called.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void orderAgain(AddressBook book) {
        // The address travels as a Serializable under the key "send". The fragment name and tab
        // index 0 select which part of DispatchActivity is shown.
        Bundle bundle = new Bundle();
        bundle.putSerializable("send", book);
        Intent intent = new Intent(mView.getAct(), DispatchActivity.class);
        intent.putExtra("fragmentName", DispatchMainFragment.class.getName());
        intent.putExtra("TabPosition", 0);
        intent.putExtras(bundle);
        mView.getAct().startActivity(intent);
    }

    @Override
    public void getJaldaTec(long expId) {
        JSONObject data = new JSONObject();
        // JSONObject.put only throws for a null or non-finite value; with a constant key and a
        // long value the catch is not expected to run.
        try {
            data.put("id", expId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(MainApiService.class).getOfficeOrderBillInfo(ReqParamsHelper.getRequestParams("billInfo", data))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<OfficeOrderBillBean>>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.toast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<OfficeOrderBillBean> data) {
                        // Runs before the status checks, so the content appears even when the
                        // response then turns out to be an error.
                        mView.showContent();
                        if (data.isServerError()) {
                            ToastUtil.show("获取数据失败,服务器错误");
                        } else if (data.isTokenInvalide()) {
                            LoginEntry.login(mView.getAct());
                        } else if (data.isSuccess() && data.getData() != null) {
                            OfficeOrderBillBean orderBill = data.getData();
                            if (orderBill.getDetail() != null) {
                                // Each fee row is set only when its string is non-empty, so a
                                // missing field leaves the view's current value in place.
                                if (StringUtils.isNotEmpty(orderBill.getDetail().getBaseprice()))
                                    mView.setBaseBill(orderBill.getDetail().getBaseprice());
                                // The insured-value fee must also parse above zero, so "0.00" is
                                // hidden while "2.5" is shown.
                                if (StringUtils.isNotEmpty(orderBill.getDetail().getValinspayPrice())
                                        && MathManager.parseDouble(orderBill.getDetail().getValinspayPrice()) > 0)
                                    mView.setValinsBill(orderBill.getDetail().getValinspayPrice());
                                // The pick price takes precedence; the packaging fee fills the
                                // same bagging row only when the pick price is empty.
                                if (StringUtils.isNotEmpty(orderBill.getDetail().getPickprice()))
                                    mView.setBaggingBill(orderBill.getDetail().getPickprice());
                                else if (StringUtils.isNotEmpty(orderBill.getDetail().getPackagingFee()))
                                    mView.setBaggingBill(orderBill.getDetail().getPackagingFee());

                                if (StringUtils.isNotEmpty(orderBill.getDetail().getOtherprice()))
                                    mView.setOtherBill(orderBill.getDetail().getOtherprice());
                                if (StringUtils.isNotEmpty(orderBill.getDetail().getCostprice()))
                                    mView.setCouponBill(orderBill.getDetail().getCostprice());
                                // Unlike the others, this row has no emptiness check; it is shown
                                // only when the parsed amount is positive.
                                if (MathManager.parseDouble(orderBill.getDetail().getDisCountsAmounts()) > 0)
                                    mView.setDisCountAmount(orderBill.getDetail().getDisCountsAmounts());
                                if (StringUtils.isNotEmpty(orderBill.getDetail().getTotalprice()))
                                    mView.setTotalBill(orderBill.getDetail().getTotalprice());
                            }

                            // An empty or missing fee list leaves the view's list untouched.
                            if (orderBill.getBaseFeeList() != null && !orderBill.getBaseFeeList().isEmpty())
                                mView.updateList(orderBill.getBaseFeeList());

                            if (orderBill.getExtData() != null) {
                                // The 1000L factor makes the product a long, so a large second
                                // count cannot overflow int arithmetic.
                                mView.setAutoPayLeftTime(orderBill.getExtData().getAutoPayRemain() * 1000L);
                                mView.setBillStatusImage(orderBill.getExtData().getComplaintStatus());
                                mView.setBillStatusText(orderBill.getExtData().getComplaintStatus());
                            }

                            // For offline bills the pay button is relabelled to start a new order.
                            if(orderBill.isOffline()){
                                mView.setPayBillBtnText("再下一单");
                            }

                        }
                    }
                });
    }

    @Override
    public void payOrder(long expId, long couponId, String sign, int payType) {
        JSONObject params = new JSONObject();
        try {
            params.put("expid", expId);
            // The pay way and trade type are fixed here. payType is not sent and is only used
            // below to read the response.
            params.put("payway", "KDWEIXINAPP");
            params.put("tradetype", "APP");
            params.put("sign", sign);
            params.put("couponid", couponId);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // A cancellable loading dialog is attached through the transformer. Dismissing it cancels
        // every request held under mTag, which can include a bill request that is still running.
        RxMartinHttp.createApi(MainApiService.class)
                .payinfoV2(ReqParamsHelper.getRequestParams("payinfoV2", params))
                .compose(Transformer.switchObservableSchedulers(MyAlertDialog.getCircleLoadingDialog(mView.getAct(), "支付中", true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(mTag);
                    }
                })))
                .subscribe(new CommonObserver<OrderPayInfoBean>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Restores the confirm-payment label so the user can retry.
                        mView.setPayBtnText("确认支付");
                        ToastUtil.toast("获取支付数据失败");
                    }

                    @Override
                    protected void onSuccess(OrderPayInfoBean response) {
                        if (response.isSuccess()) {
                            //  调取微信支付
                            OrderPayInfoBean.AppWxPayReq req = response.getAppwxpayreq();
                            // Only the prepay id, nonce and timestamp are checked. App id, partner
                            // id, sign and package are passed to WeChat as they are.
                            if (req != null
                                    && StringUtils.isNotEmpty(req.getPrepayid())
                                    && StringUtils.isNotEmpty(req.getNonceStr())
                                    && StringUtils.isNotEmpty(req.getTimeStamp())) {
                                //保存支付信息
                                GolbalCache.setLastRequestWeChatPayJson(params);
                                //微信支付
                                WxApiRegister.getInstance().sendReq(WxUtils.getPayReq(req.getAppId(), req.getPartnerId(),
                                        req.getSign(), req.getPackageValue(), req.getPrepayid(),
                                        req.getNonceStr(), req.getTimeStamp()));

                            } else if (payType == 3 && req == null) {
                                ToastUtil.toast("微信支付分免密支付成功");
                                mView.setPayBtnText("再下一单");
                            } else {
                                // Reached when the request object is incomplete, or when it is
                                // null and payType is not 3. The cached parameters are kept in
                                // this case.
                                mView.setPayBtnText("确认支付");
                                ToastUtil.toast("支付数据异常");
                            }
                        } else if (response.isTokenInvalide()) {
                            // An invalid token sends the user to login without resetting the pay
                            // button.
                            LoginEntry.login(mView.getAct());
                        } else {
                            mView.setPayBtnText("确认支付");
                            // Clears any parameters cached by an earlier attempt, so a stale
                            // request is not reused.
                            GolbalCache.setLastRequestWeChatPayJson(null);
                            ToastUtil.toast("获取支付数据失败," + response.getMessage());
                        }
                    }
                });
    }
}
