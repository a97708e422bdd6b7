/*
 * Fetches payment parameters for an express order and hands them to WeChat Pay, loads an order's
 * fee breakdown into the view, and opens the dispatch screen with a sender address filled in. The
 * constructor registers the presenter with the view, and the view then supplies the host activity
 * and takes every display call. Both network requests are tagged with the same tag string, so
 * cancelling the payment loading dialog cancels whatever is registered under that tag. The
 * CommonObserver callbacks decide which view method or toast runs, based on the success flag, the
 * invalid-token flag (which starts quick login) and the server-error flag.
 */
package com.Dornemex.Express.module.pay.office.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dispatch.DispatchActivity;
import com.Dornemex.Express.module.dispatch.DispatchMainFragment;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginLauncher;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.resp.order.OrderPayInfoBean;
import com.Dornemex.Express.pojo.resp.pay.OfficeOrderBillBean;
import com.Dornemex.Express.wxapi.WxApiRegister;
import com.Dornemex.Express.wxapi.WxUtils;
import com.eltara.common.database.table.AddressBook;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.util.number.NumberUtils;
import app.util.StringUtils;
import jaldatec.BillContract;

/**
 * Implements the bill presenter contract; start and destroy are left empty, so the presenter holds
 * no state beyond the view and the tag.
 */
public class OfficeOrderPresenter implements BillContract.BillPresenter {

    BillContract.BillView view;
    /**
     * Returned by both observers' setTag and passed to RxHttpManager.cancel, so a request tied to
     * it can be cancelled from the loading dialog.
     */
    private String tag;

    public OfficeOrderPresenter(BillContract.BillView view, String tag) {
        this.view = view;
        this.tag = tag;
        // Hands the presenter to the view during construction, so the view must be able to accept
        // it before this constructor returns.
        this.view.onResult(this);
    }

    @Override
    public void start() {

    }

    /**
     * 获取支付信息并拉起微信支付
     */
    @Override
    public void loadBills(long orderId, long couponId, String couponAmount, int payType) {

        // A JSONException from put is only printed, so the request is still sent with whatever
        // keys were added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("expid", orderId);
            // The pay channel and trade type are fixed, and the couponAmount argument is sent
            // under the key "sign".
            jsonObject.put("payway", "KDWEIXINAPP");
            jsonObject.put("tradetype", "APP");
            jsonObject.put("sign", couponAmount);
            jsonObject.put("couponid", couponId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The body is signed for the "payinfoV2" method, and the scheduler transformer shows a
        // cancelable "支付中" dialog on the host activity while the request runs.
        RxMartinHttp.createApi(ExpressApiService.class)
                .fetchOrderPayInfo(
                        MessageRequestParams.buildSignedBody("payinfoV2", jsonObject))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(
                        view.getHostActivity(),
                        "支付中",
                        true,
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Cancelling the dialog cancels every request registered under
                                // this presenter's tag, not only this one.
                                RxHttpManager.getInstance().cancel(tag);
                            }
                        })))
                .subscribe(new CommonObserver<OrderPayInfoBean>() {
                    @Override
                    protected void onSuccess(OrderPayInfoBean orderPayInfoBean) {
                        if (orderPayInfoBean.isSuccess()) {
                            final OrderPayInfoBean.AppWxPayReq appwxpayreq = orderPayInfoBean.getAppwxpayreq();
                            // WeChat can only be launched when the request object exists and
                            // prepayid, nonceStr and timeStamp are all non-blank.
                            if (appwxpayreq == null
                                    || !StringUtils.notBlank(appwxpayreq.getPrepayid())
                                    || !StringUtils.notBlank(appwxpayreq.getNonceStr())
                                    || !StringUtils.notBlank(appwxpayreq.getTimeStamp())) {
                                // When payType is 3 and no request object comes back, the order
                                // counts as already paid by password-free pay score and the button
                                // becomes "再下一单". For example, payType 3 with a request that has a
                                // blank nonceStr still falls to the data-error branch.
                                if (payType == 3 && appwxpayreq == null) {
                                    ToastUtil.show("微信支付分免密支付成功");
                                    view.showSender("再下一单");
                                } else {
                                    view.showSender("确认支付");
                                    ToastUtil.show("支付数据异常");
                                }
                            } else {
                                // The request body is cached before WeChat is launched; the
                                // non-token failure branch below clears it to null.
                                GolbalCache.setLastRequestWeChatPayJson(jsonObject);
                                // Arguments go in the order appId, partnerId, sign, package,
                                // prepayid, nonce, timestamp, which WxUtils.getPayReq expects.
                                WxApiRegister.getInstance().sendReq(WxUtils.getPayReq(appwxpayreq.getAppId(),
                                        appwxpayreq.getPartnerId(),
                                        appwxpayreq.getSign(),
                                        appwxpayreq.getPackageValue(),
                                        appwxpayreq.getPrepayid(),
                                        appwxpayreq.getNonceStr(),
                                        appwxpayreq.getTimeStamp()));
                            }
                        } else {
                            // An invalid token only starts quick login; the button text and the
                            // cached request body are left as they are.
                            if (orderPayInfoBean.isTokenInvalide()) {
                                QuickLoginLauncher.startQuickLogin(view.getHostActivity());
                            } else {
                                view.showSender("确认支付");
                                GolbalCache.setLastRequestWeChatPayJson(null);
                                ToastUtil.show("获取支付数据失败," + orderPayInfoBean.getMessage());
                            }
                        }
                    }

                    @Override
                    protected void onError(String message) {
                        // A transport or parse error resets the button but does not touch the
                        // cached WeChat request body.
                        view.showSender("确认支付");
                        ToastUtil.show("获取支付数据失败");
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }
                });
    }

    /**
     * Opens DispatchActivity on DispatchMainFragment at tab 0, with the address stored as a
     * Serializable extra under "send".
     */
    @Override
    public void saveAddress(AddressBook addressBook) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("send", addressBook);
        Intent intent = new Intent(view.getHostActivity(), DispatchActivity.class);
        intent.putExtra("fragmentName", DispatchMainFragment.class.getName());
        intent.putExtra("TabPosition", 0);
        intent.putExtras(bundle);
        view.getHostActivity().startActivity(intent);
    }


    @Override
    public void deleteBill(long id) {
        // Sends the id to the signed "billInfo" method and renders the returned fee breakdown; no
        // dialog is shown for this request.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(ExpressApiService.class)
                .fetchOfficeOrderBill(MessageRequestParams.buildSignedBody("billInfo", jsonObject))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<OfficeOrderBillBean>>() {

                    @Override
                    protected void onSuccess(BaseDataResult<OfficeOrderBillBean> baseDataResult) {

                        // Called before any check, so the content state is shown even when the
                        // server reports an error or the token is invalid.
                        view.showContent();

                        // A server error or an invalid token ends the callback before any data is
                        // read.
                        if (baseDataResult.isServerError()) {
                            ToastUtil.showError("获取数据失败,服务器错误");
                            return;
                        } else if (baseDataResult.isTokenInvalide()) {
                            QuickLoginLauncher.startQuickLogin(view.getHostActivity());
                            return;
                        }
                        // Fields are rendered only on success with non-null data; each field is
                        // shown only if present, so values from an earlier load stay on screen.
                        if (baseDataResult.isSuccess() && baseDataResult.getData() != null) {
                            OfficeOrderBillBean billBean = baseDataResult.getData();
                            if (billBean.getDetail() != null) {
                                if (StringUtils.notBlank(billBean.getDetail().getBaseprice())) {
                                    view.showBillStatus(billBean.getDetail().getBaseprice());
                                }
                                //增值服务费用 大于0才显示
                                if (StringUtils.notBlank(billBean.getDetail().getValinspayPrice())
                                        && NumberUtils.parseDouble(billBean.getDetail().getValinspayPrice()) > 0) {
                                    view.showMessage(billBean.getDetail().getValinspayPrice());
                                }
                                //上门取件费用，没有则取包装费用
                                if (StringUtils.notBlank(billBean.getDetail().getPickprice())) {
                                    // Both fees go to showDate: the pick-up price wins, and the
                                    // packaging fee is used only when the pick-up price is blank.
                                    view.showDate(billBean.getDetail().getPickprice());
                                } else if (StringUtils.notBlank(billBean.getDetail().getPackagingFee())) {
                                    view.showDate(billBean.getDetail().getPackagingFee());
                                }
                                //其他费用
                                if (StringUtils.notBlank(billBean.getDetail().getOtherprice())) {
                                    view.showBillNo(billBean.getDetail().getOtherprice());
                                }
                                if (StringUtils.notBlank(billBean.getDetail().getCostprice())) {
                                    view.showTrackingNo(billBean.getDetail().getCostprice());
                                }

                                // The discount is shown only when it parses to a value above zero;
                                // for example "0.00" is skipped and "5" is shown.
                                if (NumberUtils.parseDouble(billBean.getDetail().getDisCountsAmounts()) > 0) {
                                    //如果优惠金额大于0 显示优惠金额
                                    view.showPayStatus(billBean.getDetail().getDisCountsAmounts());
                                }

                                if (StringUtils.notBlank(billBean.getDetail().getTotalprice())) {
                                    view.showReceiver(billBean.getDetail().getTotalprice());
                                }
                            }
                            //费用信息
                            if (billBean.getBaseFeeList() != null && !billBean.getBaseFeeList().isEmpty()) {
                                view.showBills(billBean.getBaseFeeList());
                            }

                            // The 1000L literal makes the product a long; for example,
                            // autoPayRemain 90 becomes 90000. The same complaintStatus is passed
                            // to both showPrice and showPayTitle.
                            if (billBean.getExtData() != null) {
                                //秒转毫秒
                                view.showBillAmount(billBean.getExtData().getAutoPayRemain() * 1000L);
                                view.showPrice(billBean.getExtData().getComplaintStatus());
                                view.showPayTitle(billBean.getExtData().getComplaintStatus());
                            }

                            // For offline orders the remark area is set to the re-order text.
                            if (billBean.isOffline()) {
                                view.showRemark("再下一单");
                            }
                        }
                    }

                    @Override
                    protected void onError(String message) {
                        // Shows the observer's error message directly, with no fallback text.
                        ToastUtil.show(message);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }
                });
    }

    @Override
    public void destroy() {

    }
}
