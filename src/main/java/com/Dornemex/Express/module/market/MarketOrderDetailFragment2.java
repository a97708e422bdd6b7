/*
 * Shows the detail page of one courier-market order and keeps it in step with the server.
 * initViews reads the launch arguments, asks for the order through refreshOrder, wires the fixed
 * click listeners and inserts an ad view. When the inherited loader delivers JSON to
 * onOrderLoaded, that method fills the address, company, pay and remark views. It then chooses one
 * status branch from tabId, payment fields and refund status, and that branch sets the status
 * text, the elapsed-time view and up to three action buttons. EventBus subscribers reload the
 * order after reassignment, complaint, payment or login events. The phone field is written just
 * before contactCourier, and the dialCourier override later reads it.
 */
package com.Dornemex.Express.module.market;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.api.request.ApiRequests.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.event.ComplaintRefreshEvent;
import com.Dornemex.Express.model.MarketChangeBean;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.model.TextBean;
import com.Dornemex.Express.module.ads.AdViewCallback;
import com.Dornemex.Express.module.ads.provider.NativeImageAd;
import com.Dornemex.Express.module.ads.provider.SendExpressBannerAd;
import com.Dornemex.Express.module.cancelorder.CancelOrderFragment;
import com.Dornemex.Express.module.comment.CourierCommentDialog;
import com.Dornemex.Express.module.complaint.ComplaintMainActivity;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.module.ordertype.SentOrderType;
import com.Dornemex.Express.module.shareorder.ShareOrderDialog;
import com.Dornemex.Express.module.shareorder.ShareOrderFragment;
import com.Dornemex.Express.module.shareorder.ShareStat;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.track.StatEvent;
import com.Dornemex.Express.module.web.OrderInfoUDeskWebActivity;
import com.Dornemex.Express.module.web.UDeskWebActivity;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.market.BillingTransformBean;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.eltara.util.AppContext;
import com.eltara.util.phone.CallUtils;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.number.NumberUtils;
import com.eltara.d.span.DebouncedLinkMovementMethod;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds the state-specific rendering on top of MarketOrderDetailFragment by overriding
 * onOrderLoaded, initViews and the title-bar hooks. It relies on inherited fields such as sign,
 * expId, optor, marketInfo, pendingOrder, pendingFlag and the bound views.
 */
public class MarketOrderDetailFragment2 extends MarketOrderDetailFragment {
    /**
     * Read from the "isFromSubmitOrder" argument in initViews. onOrderLoaded shows the success
     * dialog while it is true and then clears it, so later reloads of the same view do not show
     * the dialog again.
     */
    private boolean fromSubmitOrder;

    /**
     * Taken from detail "orderType" on every load, and 0 before the first load or when the key is
     * missing. The share button, the cancel flow, the billing beans and the orderRightBtn tag read
     * it when they run, so they see the latest loaded value.
     */
    private int orderTypeCode;

    /**
     * Stops the elapsed-time view so it no longer ticks on a discarded view. It then drops queued
     * "getOrderInfo" requests so that no response arrives after the views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        orderCostTime.stop();

        //取消获取订单信息的请求
        ExpressApplication.getInstance().cancelPendingRequests("getOrderInfo");
    }

    @Override
    public void onRightTextClick() {
        // The "THRID" roletype check is case-insensitive and opens the plain help page without
        // order data. Every other case needs pendingOrder from a finished load, so that the order,
        // the complaint flag and expId can go to the order help page.
        if (marketInfo != null && "THRID".equalsIgnoreCase(marketInfo.getRoletype())){
            EventTracker.track(StatEvent.AppEvent.C_APP_ORDERDETAILPAGE_HELP);
            UDeskWebActivity.start(activity, "https://m.parcel.example/help/?pagetype=1");
        }else {
            if (pendingOrder != null) {
                OrderInfoUDeskWebActivity.start(
                        activity,
                        "https://m.parcel.example/help/?pagetype=1",
                        pendingFlag,
                        expId,
                        pendingOrder
                );
                EventTracker.track("c_app_orderdetailpage_orderinformation_help");
            } else {
                // pendingOrder is still null before the first load completes, so the user is told
                // to retry rather than getting a page without order data.
                ToastUtil.show("数据加载中，请稍后重试");
            }
        }
    }

    /**
     * Builds a fragment that never shows the success dialog. "isFromSubmitOrder" is absent from
     * the bundle, so getBoolean in initViews returns false.
     */
    public static MarketOrderDetailFragment2 newInstance(String sign, long id) {
        Bundle args = new Bundle();
        args.putString("sign", sign);
        args.putLong("exp_id", id);
        MarketOrderDetailFragment2 fragment = new MarketOrderDetailFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used after placing an order. With fromSubmitOrder true, the first onOrderLoaded pops the
     * share dialog once.
     */
    public static MarketOrderDetailFragment2 newInstanceFromSubmit(String sign, long id, boolean fromSubmitOrder) {
        Bundle args = new Bundle();
        args.putString("sign", sign);
        args.putLong("exp_id", id);
        args.putBoolean("isFromSubmitOrder", fromSubmitOrder);

        MarketOrderDetailFragment2 fragment = new MarketOrderDetailFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        // The superclass runs first, and the rest of this method works on the views it binds
        // (rootLayout, contentRoot and the buttons).
        super.initViews(rootView);

        if (getArguments() != null) {
            // The flag is read before refreshOrder so that it is already set when onOrderLoaded
            // checks it.
            fromSubmitOrder = getArguments().getBoolean("isFromSubmitOrder");
        }
        refreshOrder();

        setupClickListeners();

        // The banner ad takes priority over the image ad, and only one of the two is inserted.
        // removeView runs before addView because a view that still has a parent makes addView
        // throw IllegalStateException. The banner then sits at index 2 of rootLayout.
        if (GolbalCache.mOrderBannerNativeAds != null) {
            //优先展示横幅广告
            AdViewCallback adViewCallback = new SendExpressBannerAd(activity, rootLayout, GolbalCache.mOrderBannerNativeAds);
            adViewCallback.onAdShow();
            adViewCallback.onAdClick();
            rootLayout.removeView(adViewCallback.getAdView());
            rootLayout.addView(adViewCallback.getAdView(), 2);
        } else {
            //没有横幅广告时展示图片广告
            if (GolbalCache.mFWImgNativeAd != null) {
                // The image ad gets a 100dp by 100dp size and is appended as the last child of
                // contentRoot. It is also removed first, for the same parent reason as the banner.
                AdViewCallback adViewCallback = new NativeImageAd(
                        activity,
                        contentRoot,
                        DensityUtils.dp2px(100f),
                        DensityUtils.dp2px(100f),
                        GolbalCache.mFWImgNativeAd);
                adViewCallback.onAdShow();
                adViewCallback.onAdClick();
                contentRoot.removeView(adViewCallback.getAdView());
                contentRoot.addView(adViewCallback.getAdView());
            }
        }
    }

    /**
     * Attaches the listeners that do not depend on order state. Each one is a
     * DebouncedClickListener, so repeated taps within the debounce window are ignored. Listeners
     * that depend on state are set in onOrderLoaded instead.
     */
    private void setupClickListeners() {
        //查看骑手详情点击事件
        marketInfoRoot.setBackgroundResource(R.drawable.bg_coupon_content);
        marketInfoLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                EventTracker.track("c_app_orderdetailpage_orderinformation_comment");
                // Opens courier details for the current sign and optor. These are read at click
                // time, so they reflect the values set when the fragment loaded.
                CourierDetailFragment courierDetailFragment = CourierDetailFragment.newInstance(sign, optor);
                FragmentNavigator.addFragmentWithAnim(
                        activity.getSupportFragmentManager(),
                        R.id.content_frame,
                        courierDetailFragment,
                        true
                );
            }
        });
        //关闭tips，并记住已关闭
        closeTipsIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Remembers the dismissal per expId. onOrderLoaded keeps the tip hidden while the
                // order still has no tracking number, and clears the record once a number exists
                // or the order is cancelled.
                specialTipsLayout.setVisibility(View.GONE);
                MarketSpUtils.getInstance().setCloseTips(expId);
            }
        });
        //申请退款
        applyRefund.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // If put throws JSONException, the stack trace is printed and the request still
                // goes out with whatever fields were already added.
                JSONObject params = new JSONObject();
                try {
                    params.put("expid", expId);
                    params.put("sign", sign);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The body is signed under the method name "applyRefund". The loading dialog can
                // be cancelled, and cancelling calls cancelMarketRequest with requestTag. setTag
                // returns the same requestTag, which is what lets that cancel reach this
                // subscription.
                RxMartinHttp.createApi(MainApiService.class)
                        .applyRefund(MessageParams.buildSignedParams("applyRefund", params))
                        .compose(Transformer.switchObservableSchedulers(
                                LoadingDialogHelper.createLoadingDialog(activity, true, this::cancelMarketRequest)))
                        .subscribe(new CommonObserver<BaseDataResult>() {
                            @Override
                            protected void onSuccess(BaseDataResult baseDataResult) {
                                handleApplyRefundResult(baseDataResult);
                            }

                            @Override
                            protected String setTag() {
                                return requestTag;
                            }

                            @Override
                            protected void onError(String errorMsg) {
                                ToastUtil.show("系统错误，请稍后重试");
                            }

                            // A null result and a transport error show the same generic toast. On
                            // success the refund button is hidden and the order is reloaded, so
                            // the refund-status branch of onOrderLoaded takes over. Any other
                            // result shows the server message after the failure text.
                            protected void handleApplyRefundResult(BaseDataResult baseDataResult) {
                                if (baseDataResult == null) {
                                    ToastUtil.show("系统错误，请稍后重试");
                                } else if (baseDataResult.isSuccess()) {
                                    ToastUtil.show("申请退款成功");
                                    applyRefund.setVisibility(View.GONE);
                                    refreshOrder();
                                } else {
                                    ToastUtil.show("申请退款失败，" + baseDataResult.getMessage());
                                }
                            }
                        });
            }

            // Cancels every request registered under requestTag, not only this refund call.
            private void cancelMarketRequest(DialogInterface dialog) {
                RxMartinHttp.cancel(requestTag);
            }
        });

        //分享单号或者通知收件人
        shareOrder.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The stat type is derived from the label that setShareButton wrote. "分享单号"
                // (tracking number known) gives "share", and "通知收件人" gives "notice". The
                // comparison only works while both methods use the same literal.
                String type = "分享单号".equalsIgnoreCase(shareOrder.getText().toString()) ? "share" : "notice";
                // Built from orderTypeCode of the last load, then tagged with btn_type before
                // tracking.
                Properties props = ShareStat.getPropertiesByOrderType(orderTypeCode);
                props.setProperty("btn_type", type);
                EventTracker.trackWithProperties("orderpage_share_btn", props);
                ShareOrderFragment fragment = ShareOrderFragment.newInstance(pendingOrder);
                FragmentNavigator.addFragmentWithAnim(activity.getSupportFragmentManager(), R.id.content_frame, fragment, true);
            }
        });
    }

    //接收eventbus中刷新订单的事件
    @SuppressWarnings(value = "unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(MarketChangeBean marketChangeBean) {
        // Events with an empty message or a zero timestamp are dropped before any type check.
        if (StringUtils.isNullOrEmpty(marketChangeBean.message) || marketChangeBean.timestamp == 0) {
            return;
        }
        // For a reassignment, message is used as the order sign and timestamp as the order id, the
        // same pair that loadOrderInfo(sign, expId) takes elsewhere. The courier info and the
        // order are reloaded independently.
        if ("CHANGEMKT".equals(marketChangeBean.type)) {//改派
            //重新获取骑手信息和订单信息
            loadMarketInfo(marketChangeBean.message, maraketInfo ->
                    postMarketChange(marketChangeBean, (MarketInfo) maraketInfo));

            loadOrderInfo(marketChangeBean.message, marketChangeBean.timestamp);
            return;
        }
        // Other events only reload when both id and sign match this page. An event for order 42 is
        // ignored while expId is 43.
        if (marketChangeBean.timestamp == expId
                && sign != null
                && sign.equals(marketChangeBean.message)) {
            refreshOrder();
        }
    }

    //携带新的骑手信息重新发送事件
    private static void postMarketChange(MarketChangeBean market, MarketInfo result) {
        // Re-posts the new courier data as a MarketOrder for other subscribers. The fields map as
        // sign to orderSource, joinSign to receiverName, logo to expressNo and mktName to
        // expressName, and the event timestamp travels as userId. The method is static and touches
        // no fragment state.
        MarketOrder marketOrder = new MarketOrder();
        marketOrder.setOrderSource(result.getSign());
        marketOrder.setReceiverName(result.getJoinSign());
        marketOrder.setExpressNo(result.getLogo());
        marketOrder.setExpressName(result.getMktName());
        marketOrder.setUserId(market.timestamp);
        EventBus.getDefault().post(marketOrder);
    }

    @SuppressWarnings(value = "unused")
    @Subscribe
    public void onComplaintRefresh(ComplaintRefreshEvent event) {
        // Reloads so that pendingFlag and the complaint button text ("投诉" or "投诉进度") reflect the
        // new complaint.
        refreshOrder();
    }

    @SuppressWarnings(value = "unused")
    @Subscribe
    public void onEventPayResult(PayResultEvent event) {
        //支付完成后刷新页面
        loadOrderInfo(sign, expId);
    }

    @SuppressWarnings(value = "unused")
    @Subscribe
    public void onEventLogin(TextBean textBean) {
        // Any TextBean event triggers a full reload, whatever its content.
        refreshOrder();
    }

    /**
     * Posts "evaluateCourier" with expid, level, content and the account user id as openid. If a
     * put fails, the stack trace is printed and the request still goes out with the remaining
     * fields.
     */
    private void submitEvaluate(long expid, int level, String content, final BottomSheetDialog dialog) {
        JSONObject params = new JSONObject();
        try {
            params.put("expid", expid);
            params.put("level", level);
            params.put("content", content);
            params.put("openid", Account.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendRequest(
                "https://p.parcel.example/apicenter/order.dox",
                "evaluateCourier",
                params,
                new Callback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // On success the sheet is closed and the right button becomes "再次寄件" (send
                        // again) before the reload, so the user sees the change at once. A
                        // forbidden result asks the user to log in. Any other result shows a retry
                        // message.
                        if (KuaidiApi.isSuccess(result)) {
                            dialog.dismiss();
                            showWarning("评价成功");
                            orderRightBtn.setText("再次寄件");
                            orderRightBtn.setOnClickListener(null);
                            orderRightBtn.setOnClickListener(sendAgainClickListener);
                            //刷新界面
                            refreshOrder();
                        } else if (KuaidiApi.isForbidden(result)) {
                            showLoginDialog();
                        } else {
                            showWarning("评价失败，请稍候重试");
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        showWarning("系统异常，请稍候重试");
                    }
                });
    }

    @Override
    public void onLeftClick() {
        // In either of these two host activities the fragment is the whole page, so back finishes
        // the activity. Elsewhere it falls to closePage.
        if (activity instanceof PlaceOrderFromCourierAroundActivity) {
            activity.finish();
            return;
        }
        if (activity instanceof MarketOrderDetailActivity) {
            activity.finish();
            return;
        }
        closePage();
    }

    /**
     * Expects a "detail" object in jsonData. detailData is used without a null check, and
     * optString returns "" for missing keys. Most widgets are rewritten on every call, but each
     * status branch only sets the buttons it needs.
     */
    @Override
    protected void onOrderLoaded(JSONObject jsonData) {
        JSONObject detailData = jsonData.optJSONObject("detail");

        orderId.setText(String.valueOf(expId));

        // Stored in fields because buildCompanyEntity, the billing listeners and the company
        // entity read them later. They must be set before buildCompanyEntity runs.
        kuaidiNum = detailData.optString("kuaidiNum");
        kuaidiCom = detailData.optString("kuaidiCom");
        String kuaidiComLogo = detailData.optString("kuaidiComLogo");
        String kuaidiComName = detailData.optString("kuaidiComName");
        String tabId = detailData.optString("tabId");
        String tabIdName = detailData.optString("tabIdName");
        String cargo = detailData.optString("cargo");
        String payMent = detailData.optString("payment");
        String sentUnit = detailData.optString("sentunit");
        String servicetype = detailData.optString("servicetype");
        String weight = detailData.optString("weight");
        String price = detailData.optString("price");
        String payAmount = detailData.optString("payamount");
        String payCost = detailData.optString("paycost");
        String doorTimeStr = detailData.optString("doorTime");

        sendAgainSource = detailData.optString("orderSource");

        JSONObject courierInfo = jsonData.optJSONObject("courierinfo");

        // The door-time row is hidden when the server sends no doorTime.
        doorTimeLayout.setVisibility(StringUtils.isNullOrEmpty(doorTimeStr) ? View.GONE : View.VISIBLE);
        doorTime.setText(StringUtils.nullToEmpty(doorTimeStr));

        // Stays null when there is no courierinfo object, and fillMarkerOrder receives that null.
        String courierMobile = null;
        if (courierInfo != null) {
            courierMobile = courierInfo.optString("mobile");
        }

        // Cleared first so that tips from a previous load do not remain. Only some branches write
        // new tips.
        orderTips.setText("");

        //计算实际应付金额
        if (StringUtils.isNullOrEmpty(payAmount)) {
            double payCostDouble = NumberUtils.parseDoubleSafe(payCost);
            double priceDouble = NumberUtils.parseDoubleSafe(price);

            if ((priceDouble - payCostDouble) <= 0) {
                payAmount = "";
            } else {
                payAmount = String.valueOf(priceDouble - payCostDouble);
            }
        }

        String created = detailData.optString("created");
        // Only the separators change: "yyyy-MM-dd HH:mm:ss" becomes "yyyy/MM/dd HH:mm:ss". A
        // second, date-only form is made below for the pay info.
        orderCreateTime.setText(DateTimeUtils.convertDateFormat(created, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss"));

        //支付状态
        String payStatus = detailData.optString("paystatus");
        String wechatPayFail = detailData.optString("wechatpayfail");
        String payWay = detailData.optString("payway");
        String priceTimeInfo = detailData.optString("priceTimeInfo");
        String orderCreatedTime = DateTimeUtils.convertDateFormat(created, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日");

        // Must be set before the share dialog and the button tags below read it.
        orderTypeCode = detailData.optInt("orderType");

        long createdTime = detailData.optLong("createtime");
        int valins = detailData.optInt("valins");
        String comment = detailData.optString("comment");
        String count = detailData.optString("count");
        String applyRefundStatus = detailData.optString("refundStatus");
        String sentOrderType = detailData.optString("sentOrderType");
        String complaint = detailData.optString("complaint");
        // Only "Y" marks a complaint as already filed. Any other value, including a missing key,
        // leaves pendingFlag false.
        pendingFlag = "Y".equals(complaint);

        // Clearing the flag here means later reloads on the same view skip the dialog.
        if (fromSubmitOrder) {
            //分享弹窗
            showOrderSuccessDialog(sentOrderType, orderTypeCode);
            //确保只弹一次
            fromSubmitOrder = false;
        }

        String orderSource = detailData.optString("source");

        this.orderSource.setText(orderSource);

        //申请退款
        if (marketInfo != null && isJdPayPending(marketInfo.getManatype(), payStatus, payWay, applyRefundStatus)) {
            applyRefund.setVisibility(View.VISIBLE);
        } else {
            applyRefund.setVisibility(View.GONE);
        }

        // buildOrderAddress also renders the address. For an 11-character phone, substring(7, 11)
        // keeps the last four characters. A phone shorter than four characters leaves phoneTail as
        // it was.
        MarketOrderAddress address = buildOrderAddress(detailData, cargo);
        if (address.getPhone() != null && address.getPhone().length() >= 4) {
            phoneTail = address.getPhone().substring(address.getPhone().length() - 4, address.getPhone().length());
        }

        // The label is the company name plus priceTimeInfo in parentheses: name "A" with info "B"
        // gives "A(B)". A null name becomes empty.
        MarketCompanyEntity companyEntity = buildCompanyEntity(kuaidiComLogo, kuaidiComName, servicetype, payWay);
        StringBuilder priceBuilder = new StringBuilder();
        priceBuilder.append(StringUtils.nullToEmpty(companyEntity.getName()));
        if (StringUtils.isNotEmpty(priceTimeInfo)) {
            priceBuilder.append("(").append(priceTimeInfo).append(")");
        }
        orderCompanyInfo.setText(priceBuilder);

        // buildPayInfo also renders the pay section. The returned object is kept only as a button
        // tag.
        MarketOrderPayInfo payInfo = buildPayInfo(detailData, payMent, sentUnit, weight, price, orderCreatedTime, valins, count);

        fillMarkerOrder(detailData.optString("created"), tabIdName, address, courierMobile);

        // 留言/备注信息
        StringBuilder remarkBuilder = new StringBuilder();
        // An empty comment is replaced by "暂无留言" (no message). The "uncertain" checks below then
        // see this placeholder.
        if (StringUtils.isNullOrEmpty(comment)) {
            comment = "暂无留言";
        }
        remarkBuilder.append(comment);

        // For these order types, weight and count go into the remark unless the comment already
        // marks them uncertain. Comment "易碎", weight "2" and count "3" give "易碎/2公斤/3件", and
        // weight "0.0" is skipped. For all other types the weight goes on the goods name instead:
        // cargo "文件" with weight "1.5" shows "文件/1.5公斤".
        if (SentOrderType.isCargoInfoInRemark(sentOrderType)) {
            if (!comment.contains("重量不确定") && StringUtils.isNotEmpty(weight) && !"0.0".equalsIgnoreCase(weight)) {
                remarkBuilder.append("/").append(weight).append("公斤");
            }
            if (!comment.contains("数量不确定") && StringUtils.isNotEmpty(count)) {
                remarkBuilder.append("/").append(count).append("件");
            }
            goodsName.setText(cargo);
        } else {
            StringBuilder goodsInfo = new StringBuilder();
            goodsInfo.append(cargo);
            if (StringUtils.isNotEmpty(weight) && !"0.0".equalsIgnoreCase(weight)) {
                goodsInfo.append("/").append(weight).append("公斤");
            }
            goodsName.setText(goodsInfo);
        }

        remarkToCourier.setText(remarkBuilder.toString());

        // The button carries the address, company, pay info, role and type as tags, so listeners
        // attached to it can read them back from the view.
        orderRightBtn.setTag(R.id.tag_first, address);
        orderRightBtn.setTag(R.id.tag_second, companyEntity);
        orderRightBtn.setTag(R.id.tag_third, payInfo);
        orderRightBtn.setTag(R.id.tag_role, sentOrderType);
        orderRightBtn.setTag(R.id.tag_orderType, orderTypeCode);

        // A number counts only when it is non-empty and does not contain "UNKNOWN". The share
        // label, the tracking row, the tips and the button sets all depend on this.
        boolean hasExpNumber = StringUtils.isNotEmpty(kuaidiNum) && !kuaidiNum.contains("UNKNOWN");
        // Cancelled orders hide the share button. Otherwise the label chosen here decides the
        // "share" or "notice" stat type at click time.
        if ("CANCEL".equalsIgnoreCase(tabId)) {
            //已取消的不显示
            shareOrder.setVisibility(View.GONE);
        } else {
            if (hasExpNumber) {
                setShareButton("分享单号", R.drawable.icon_share_exp_number);
            } else {
                setShareButton("通知收件人", R.drawable.icon_share_order_no_expnumber);
            }
        }

        // 物流号
        if (hasExpNumber) {
            // For example, company "A" and number "123" show "A单号：123" in blue with an arrow and
            // open tracking. Without a number the row turns grey, loses its arrow and its click
            // listener.
            expNumber.setText(String.format("%s单号：%s", kuaidiComName, kuaidiNum));
            expNumber.setTextColor(ContextCompat.getColor(activity, R.color.blue_kuaidi100));
            expNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_market_right_arrow, 0);
            expNumber.setCompoundDrawablePadding(DensityUtils.dp2px(10f));
            expNumber.setOnClickListener(expNumberClickListener);
        } else {
            expNumber.setText("暂无快递单号");
            expNumber.setTextColor(ContextCompat.getColor(activity, R.color.grey_878787));
            expNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            expNumber.setCompoundDrawablePadding(DensityUtils.dp2px(10f));
            expNumber.setOnClickListener(null);
        }
        //tips控制
        if (!hasExpNumber && !"CANCEL".equals(tabId)) {
            //已经关闭过的tips不再显示
            if (!MarketSpUtils.getInstance().isCloseTips(expId)) {
                specialTipsLayout.setVisibility(View.VISIBLE);
            } else {
                specialTipsLayout.setVisibility(View.GONE);
            }
        } else {
            // Once a number exists or the order is cancelled, the stored dismissal for this expId
            // is removed and the tip is hidden.
            MarketSpUtils.getInstance().clearCloseTips(expId);
            specialTipsLayout.setVisibility(View.GONE);
        }

        // This is elapsed milliseconds since the server's createtime. For example, an
        // order created 90,000 ms ago gives 90000, which is fed to both the timer and
        // confirmTakeOrder. A device clock behind the server would give a negative value, so it is
        // clamped to 0.
        long diffMillis = System.currentTimeMillis() - createdTime;
        if (diffMillis < 0) {
            diffMillis = 0;
        }

        // Stops any timer left from an earlier load. Only the unpaid PRINTWAIT branch and the
        // GOTWAIT branch without a number call start again.
        orderCostTime.stop();

        //审核未通过
        if ("UNPASS".equals(tabId)) {
            // In the rejected state, contact details come from top-level jsonData rather than
            // detail.
            orderCurrentState.setText("审核不通过");

            String username = jsonData.optString("supercustname");
            username = StringUtils.nullToEmpty(username);
            if (StringUtils.isNotEmpty(username)) {
                orderCostTime.setText("如有疑问，请联系公司管理员:" + username);
            } else {
                orderCostTime.setText("如有疑问，请联系公司管理员");
            }

            String phone = jsonData.optString("supercustcontact");
            // The contact button appears only when a phone exists. The listener captures the local
            // phone, which is final.
            if (StringUtils.isNotEmpty(phone)) {
                orderMiddleBtn.setText("联系管理员");
                orderMiddleBtn.setVisibility(View.VISIBLE);
                orderMiddleBtn.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        // The shared phone field is set before contactCourier is called.
                        // dialCourier dials whatever that field holds.
                        MarketOrderDetailFragment2.this.phone = phone;
                        contactCourier();
                    }
                });
            }
        } else {
            //公用点击事件
            DebouncedClickListener deleteListener = new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    EventTracker.track("c_app_orderdetailpage_orderstatus_delete");
                    //跳转到取消界面
                    CancelOrderFragment cancelOrderFragment = CancelOrderFragment.newInstanceWithOptor(
                            null,
                            OrderType.cancelTypeOf(orderTypeCode),
                            sign,
                            optor,
                            expId);
                    FragmentNavigator.addFragmentWithAnim(
                            activity.getSupportFragmentManager(),
                            R.id.content_frame,
                            cancelOrderFragment,
                            true);
                }
            };
            //等待审核
            if ("CHECKWAIT".equals(tabId)) {
                // Waiting for review shows text only and attaches no new buttons.
                orderCurrentState.setText("下单成功");
                orderCostTime.setText("订单正在审核,请等待");
            }
            //订单取消
            else if ("CANCEL".equals(tabId)) {
                // The fallback covers a missing key. The empty check also covers a key that is
                // present but empty, because optString returns the stored "" in that case.
                String cancelMessage = detailData.optString("cancelmsg", "未填写原因");
                if (StringUtils.isNullOrEmpty(cancelMessage)) {
                    cancelMessage = "未填写原因";
                }
                // canceltype chooses the text. "customer" shows the reason, and "courier" shows
                // the reason, hides the tracking row and adds the complaint button. Any other
                // value shows a generic thank-you.
                if ("customer".equals(detailData.optString("canceltype"))) {
                    orderCurrentState.setText("订单取消成功");
                    orderTips.setText("取消原因：" + cancelMessage);
                } else if ("courier".equals(detailData.optString("canceltype"))) {
                    orderCurrentState.setText("快递员取消了您的订单");
                    orderTips.setText("取消原因：" + cancelMessage);
                    expNumber.setVisibility(View.GONE);

                    //显示投诉功能
                    orderMiddleBtn.setVisibility(View.VISIBLE);
                    orderMiddleBtn.setText(pendingFlag ? "投诉进度" : "投诉");
                    orderMiddleBtn.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        protected void onDebouncedClick(View v) {
                            // pendingFlag picks between progress (createArgs 1) and a new
                            // complaint (createArgs 2). Both pass expId and pendingOrder.
                            if (pendingFlag) {
                                Intent intent = new Intent(activity, ComplaintMainActivity.class);
                                intent.putExtras(ComplaintMainActivity.createArgs(1, expId, pendingOrder));
                                startActivity(intent);
                                EventTracker.track(StatEvent.AppEvent.C_APP_ORDERDETAILPAGE_ORDERSTATUS_COMPLAINT_PROGRESS);
                            } else {
                                EventTracker.track(StatEvent.AppEvent.C_APP_ORDERDETAILPAGE_ORDERSTATUS_COMPLAINT);
                                Intent intent = new Intent(activity, ComplaintMainActivity.class);
                                intent.putExtras(ComplaintMainActivity.createArgs(2, expId, pendingOrder));
                                startActivity(intent);
                            }
                        }
                    });


                } else {
                    orderCurrentState.setText("您的订单已取消");
                    orderTips.setText("感谢您的支持，期待再次为您服务");
                }
                // The cancel time comes from lastupDate, in the same slash format as the creation
                // time, and is shown in orange with a clock icon.
                orderCostTime.setText("取消时间:" + DateTimeUtils.convertDateFormat(
                        detailData.optString("lastupDate"),
                        "yyyy-MM-dd HH:mm:ss",
                        "yyyy/MM/dd HH:mm:ss"));
                orderCostTime.setTextColor(ContextCompat.getColor(activity, R.color.orange_ff7f02));
                orderCostTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_order_time_higliht, 0, 0, 0);
                orderCostTime.setCompoundDrawablePadding(DensityUtils.dp2px(6f));

                orderRightBtn.setText("再次寄件");
                orderRightBtn.setTextColor(ContextCompat.getColor(activity, R.color.white));
                orderRightBtn.setBackgroundResource(R.drawable.bg_btn_market_orange_selector);
                orderRightBtn.setVisibility(View.VISIBLE);
                orderRightBtn.setOnClickListener(sendAgainClickListener);
            }
            //微信支付失败
            else if ("Y".equalsIgnoreCase(wechatPayFail)) {
                //微信支付失败
                wechatPayTips.setVisibility(View.VISIBLE);
                // Tapping the tip shows a static two-step help dialog with no action buttons.
                wechatPayTips.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        DialogUtils.showTipDialog(activity,
                                "如何支付",
                                "1、保持微信账户余额充足\n2、微信支付--钱包--支付分，找到对应的支付订单完成支付",
                                "我知道了",
                                null,
                                null);
                    }
                });
                // A failed-payment state shows the amount as being charged. The time view becomes
                // a link to billing details.
                orderCurrentState.setText("订单金额" + price + "元，扣款中");
                orderCostTime.stop();
                orderCostTime.setText("查看详细价格 > ");
                orderCostTime.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        //跳转到明细界面
                        BillingTransformBean transformBean = new BillingTransformBean();
                        transformBean.setExpid(expId);
                        transformBean.setMarketSign(sign);
                        transformBean.setCom(kuaidiCom);
                        transformBean.setOptor(optor);
                        // Here price fills both payamount and totalprice, because no paid amount
                        // is known yet.
                        transformBean.setPayamount(price);
                        transformBean.setTotalprice(price);
                        transformBean.setPaycost(payCost);
                        transformBean.setType(orderTypeCode);
                        transformBean.setPayment(payMent);

                        addFragment(R.id.content_frame, BillingDetailFragment2.newInstance(BillingDetailsActivity.createArguments(transformBean)));
                    }
                });
            }
            //待支付
            else if ("SHIPPER".equals(payMent) && "WAITPAY".equals(payStatus)) {
                // For pay-after-send orders, an amount strictly over 100 shows the manual-payment
                // tip. "120" shows it and "100" does not.
                if (OrderType.isPayAfterSend(payMent)) {
                    //判断免密额度是否超出
                    double priceVal = NumberUtils.parseDoubleSafe(price);
                    if (priceVal > 100) {
                        wechatPayTips.setVisibility(View.VISIBLE);
                        content.setText("超出”先寄后付“免密扣款限额（100元），请手动完成支付");
                    }
                }
                orderCurrentState.setText("订单金额" + price + "元，请您核对");
                orderCostTime.stop();
                orderCostTime.setText("点击支付按钮可查看详细价格");

                // 支付按钮
                orderRightBtn.setVisibility(View.VISIBLE);
                orderRightBtn.setText("在线支付");
                orderRightBtn.setVisibility(View.VISIBLE);
                orderRightBtn.setTextColor(ContextCompat.getColor(activity, R.color.white));
                orderRightBtn.setBackgroundResource(R.drawable.bg_btn_market_orange_selector);
                // Opens the payment screen as an activity. The bean carries totalprice but no
                // payamount. The payment result then comes back through onEventPayResult.
                orderRightBtn.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        EventTracker.track("c_app_orderdetailpage_orderstatus_pay");
                        //跳转到支付明细界面
                        Intent intent = new Intent(activity, BillingDetailsActivity.class);

                        BillingTransformBean transformBean = new BillingTransformBean();
                        transformBean.setExpid(expId);
                        transformBean.setMarketSign(sign);
                        transformBean.setCom(kuaidiCom);
                        transformBean.setOptor(optor);
                        transformBean.setTotalprice(price);

                        transformBean.setPaycost(payCost);
                        transformBean.setType(orderTypeCode);
                        transformBean.setPayment(payMent);

                        intent.putExtras(BillingDetailsActivity.createArguments(transformBean));
                        startActivity(intent);
                    }
                });
            }
            //等待骑手打印
            else if ("PRINTWAIT".equals(tabId)) {
                // PRINTWAIT with payment done shows the paid amount. An empty payAmount, including
                // the derived case of zero or less, shows the thank-you text instead.
                if ("PAYED".equalsIgnoreCase(payStatus)) {
                    //已经完成支付
                    orderCurrentState.setText("订单已完成支付");
                    if (StringUtils.isNullOrEmpty(payAmount)) {
                        orderCostTime.setText("感谢您的支持，期待再次为您服务");
                    } else {
                        {
                            String payAmountTemp = payAmount;
                            View.OnClickListener listener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BillingTransformBean transformBean = new BillingTransformBean();
                                    transformBean.setExpid(expId);
                                    transformBean.setMarketSign(sign);
                                    transformBean.setCom(kuaidiCom);
                                    transformBean.setOptor(optor);
                                    // Both payamount and totalprice receive the paid amount here,
                                    // while the completed-order branch passes price as the total.
                                    transformBean.setPayamount(payAmountTemp);
                                    transformBean.setTotalprice(payAmountTemp);
                                    transformBean.setPaycost(payCost);
                                    transformBean.setType(orderTypeCode);
                                    transformBean.setPayment(payMent);

                                    addFragment(R.id.content_frame, BillingDetailFragment2.newInstance(BillingDetailsActivity.createArguments(transformBean)));
                                }
                            };
                            // Only the "详情" part is clickable. payAmount "10.5" gives "已经在线支付10.5元
                            // 详情" with "详情" coloured. The movement method is what lets the
                            // TextView pass taps to the span.
                            SpannableString ss = HighlightUtils.clickableHighlight(
                                    "已经在线支付" + payAmountTemp + "元  详情",
                                    "详情",
                                    AppContext.getColor(R.color.blue_kuaidi100),
                                    listener
                            );

                            orderCostTime.setText(ss);
                            orderCostTime.setMovementMethod(DebouncedLinkMovementMethod.getInstance());
                            orderTips.setText("感谢您的支持，期待再次为您服务");
                        }
                    }

                    // With a number, the stub and tracking buttons work, and the tips text opens
                    // tracking too. Without one, the tracking button looks disabled but still
                    // responds: it explains that the courier must enter a number and offers to
                    // call the courier.
                    if (hasExpNumber) {
                        orderFirstBtn.setText("电子存根");
                        orderMiddleBtn.setText("物流状态");
                        orderFirstBtn.setVisibility(View.VISIBLE);
                        orderMiddleBtn.setVisibility(View.VISIBLE);
                        orderTips.setOnClickListener(expNumberClickListener);
                        orderFirstBtn.setOnClickListener(payDetailClickListener);
                        orderMiddleBtn.setOnClickListener(expNumberClickListener);
                    } else {
                        orderMiddleBtn.setText("物流状态");
                        orderMiddleBtn.setVisibility(View.VISIBLE);
                        orderMiddleBtn.setBackgroundResource(R.drawable.bg_btn_market_disabled);
                        DebouncedClickListener listener = new DebouncedClickListener() {
                            @Override
                            protected void onDebouncedClick(View v) {
                                String message = "查看单号或跟踪物流状态，需要快递员在系统中录入单号才可实现，请联系快递员获取";
                                DialogUtils.showConfirmDialog(activity, message, "取消", "联系快递员", new DialogUtils.ConfirmListener() {
                                    @Override
                                    public void confirm() {
                                        if (marketInfo != null) {
                                            // phone is set just before contactCourier because
                                            // dialCourier dials that field.
                                            phone = marketInfo.getPhone();
                                            contactCourier();
                                        }
                                    }
                                });
                            }
                        };
                        orderMiddleBtn.setOnClickListener(listener);
                    }

                    // The evaluate button needs both iseval 0 and a courierinfo key. Otherwise the
                    // right button offers a new shipment.
                    if (detailData.optInt("iseval") == 0 && jsonData.has("courierinfo")) {
                        orderRightBtn.setText("评价");
                        orderRightBtn.setEms(6);
                        orderRightBtn.setTextColor(ContextCompat.getColor(activity, R.color.white));
                        orderRightBtn.setBackgroundResource(R.drawable.bg_btn_market_orange_selector);
                        orderRightBtn.setVisibility(View.VISIBLE);
                        orderRightBtn.setOnClickListener(onContactClickListener);
                    } else {
                        orderRightBtn.setText("再次寄件");
                        orderRightBtn.setTextColor(ContextCompat.getColor(activity, R.color.white));
                        orderRightBtn.setBackgroundResource(R.drawable.bg_btn_market_orange_selector);
                        orderRightBtn.setVisibility(View.VISIBLE);
                        orderRightBtn.setOnClickListener(sendAgainClickListener);
                    }
                } else {
                    orderCurrentState.setText("下单成功");
                    // The timer starts from the clamped elapsed time under the label "已经下单". For
                    // example, 90,000 ms shows ninety seconds already passed.
                    orderCostTime.setTime(diffMillis);
                    orderCostTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_order_time, 0, 0, 0);
                    orderCostTime.setCompoundDrawablePadding(DensityUtils.dp2px(6f));
                    orderCostTime.setLabel("已经下单");
                    orderCostTime.start();

                    // When marketInfo is null, "" is compared, so the generic processing tip is
                    // shown.
                    if ("Y".equals(marketInfo != null ? marketInfo.getExpgottime() : "")) {
                        orderTips.setText("该快递员取件时间不固定，建议先跟他约定取件时间");
                    } else {
                        orderTips.setText("订单处理中，如有疑问，请联系快递员");
                    }

                    orderFirstBtn.setText("取消订单");
                    orderFirstBtn.setVisibility(View.VISIBLE);
                    orderFirstBtn.setOnClickListener(deleteListener);

                    orderMiddleBtn.setVisibility(View.VISIBLE);
                    orderMiddleBtn.setText("联系快递员");
                    orderMiddleBtn.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        protected void onDebouncedClick(View v) {
                            if (marketInfo != null) {
                                phone = marketInfo.getPhone();
                                contactCourier();
                            }
                        }
                    });

                    // Past the elapsed limit from confirmTakeOrder, the right button becomes
                    // confirm pickup. For example, visitService 1 with 7 h elapsed (25,200,000 ms)
                    // exceeds 21,600,000 ms. Below the limit the button opens the "how to pay"
                    // help page.
                    if (marketInfo != null && confirmTakeOrder(diffMillis)) {
                        //判断是否显示确认取件
                        orderRightBtn.setTextColor(ContextCompat.getColor(activity, R.color.white));
                        orderRightBtn.setBackgroundResource(R.drawable.bg_btn_market_orange_selector);
                        orderRightBtn.setText("确认取件");
                        orderRightBtn.setVisibility(View.VISIBLE);
                        //确认取件事件
                        orderRightBtn.setOnClickListener(takeClickListener);
                    } else {
                        //显示如何支付
                        orderRightBtn.setText("如何支付？");
                        orderRightBtn.setVisibility(View.VISIBLE);
                        orderRightBtn.setOnClickListener(new DebouncedClickListener() {
                            @Override
                            protected void onDebouncedClick(View v) {
                                WebPageActivity.start(
                                        activity,
                                        "https://p.parcel.example/helpcentershow.jsp?id=7950941103996065"
                                );
                            }
                        });
                    }
                }
            }
            //已经接单
            else if ("GOTWAIT".equals(tabId)) {
                // The right button is styled up front so the confirm-pickup button set below
                // already has its look.
                orderCurrentState.setText("快递员已接单");
                orderRightBtn.setTextColor(ContextCompat.getColor(activity, R.color.white));
                orderRightBtn.setBackgroundResource(R.drawable.bg_btn_market_orange_selector);
                if (hasExpNumber) {
                    orderCostTime.setText("请保持电话畅通，以便取件时联系");
                    // With a number, cancelling is offered only when one of the three cancelable
                    // checks accepts orderTypeCode. Otherwise the stub button is shown. Tracking
                    // is offered in both cases.
                    if (!OrderType.isCancelableType(orderTypeCode)
                            && !OrderType.isCancelableSubType(orderTypeCode)
                            && !OrderType.isCancelableSpecialType(orderTypeCode)) {
                        orderFirstBtn.setText("电子存根");
                        orderMiddleBtn.setText("物流状态");
                        orderFirstBtn.setVisibility(View.VISIBLE);
                        orderMiddleBtn.setVisibility(View.VISIBLE);
                        orderMiddleBtn.setOnClickListener(expNumberClickListener);
                        orderFirstBtn.setOnClickListener(payDetailClickListener);
                    } else {
                        orderFirstBtn.setText("取消订单");
                        orderMiddleBtn.setText("物流状态");
                        orderFirstBtn.setVisibility(View.VISIBLE);
                        orderMiddleBtn.setVisibility(View.VISIBLE);
                        orderMiddleBtn.setOnClickListener(expNumberClickListener);
                        orderFirstBtn.setOnClickListener(deleteListener);
                    }
                } else {
                    // Without a number the timer restarts from the elapsed time, next to cancel
                    // and contact-courier buttons.
                    orderCostTime.setTime(diffMillis);
                    orderCostTime.setLabel("已经下单");
                    orderCostTime.start();

                    orderTips.setText("请保持电话畅通，以便取件时联系");
                    orderFirstBtn.setText("取消订单");
                    orderMiddleBtn.setText("联系快递员");
                    orderFirstBtn.setVisibility(View.VISIBLE);
                    orderMiddleBtn.setVisibility(View.VISIBLE);
                    orderFirstBtn.setOnClickListener(deleteListener);
                    orderMiddleBtn.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        protected void onDebouncedClick(View v) {
                            if (marketInfo != null) {
                                phone = marketInfo.getPhone();
                                contactCourier();
                            }
                        }
                    });
                }

                // This only sets the right button when the limit has passed. Otherwise the button
                // keeps whatever state it already had.
                if (marketInfo != null && confirmTakeOrder(diffMillis)) {
                    orderRightBtn.setText("确认取件");
                    orderRightBtn.setVisibility(View.VISIBLE);
                    //确认取件事件
                    orderRightBtn.setOnClickListener(takeClickListener);
                }
            } else {
                //已申请退款
                if ("APPLIED".equalsIgnoreCase(applyRefundStatus) || "CHECKPASS".equalsIgnoreCase(applyRefundStatus)) {
                    // APPLIED and CHECKPASS share one display: refund under way, the stub button
                    // and send again.
                    orderCurrentState.setText("已申请退款");
                    orderCostTime.setText("1-5个工作日内会退回到您的付款账号");
                    orderFirstBtn.setText("电子存根");
                    orderFirstBtn.setVisibility(View.VISIBLE);
                    orderFirstBtn.setOnClickListener(payDetailClickListener);

                    orderRightBtn.setText("再次寄件");
                    orderRightBtn.setVisibility(View.VISIBLE);
                    orderRightBtn.setOnClickListener(sendAgainClickListener);
                    orderRightBtn.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    orderRightBtn.setBackgroundResource(R.drawable.bg_btn_market_orange_selector);
                    orderRightBtn.setVisibility(View.VISIBLE);
                    orderRightBtn.setOnClickListener(sendAgainClickListener);
                } else if ("REFUSED".equalsIgnoreCase(applyRefundStatus)) {
                    //申请退款未通过
                    orderCurrentState.setText("退款申请未通过");
                    // The server's refund comment is shown when present, and otherwise a prompt to
                    // contact support. The support button uses serviceClickListener.
                    String refundComment = detailData.optString("refundcomment");
                    if (StringUtils.isNotEmpty(refundComment)) {
                        orderCostTime.setText(refundComment);
                    } else {
                        orderCostTime.setText("若有疑问，请与客服联系");
                    }

                    orderFirstBtn.setText("电子存根");
                    orderFirstBtn.setVisibility(View.VISIBLE);
                    orderFirstBtn.setOnClickListener(payDetailClickListener);

                    orderMiddleBtn.setText("联系客服");
                    orderMiddleBtn.setVisibility(View.VISIBLE);
                    orderMiddleBtn.setOnClickListener(serviceClickListener);


                    orderRightBtn.setText("再次寄件");
                    orderRightBtn.setVisibility(View.VISIBLE);
                    orderRightBtn.setOnClickListener(sendAgainClickListener);
                    orderRightBtn.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    orderRightBtn.setBackgroundResource(R.drawable.bg_btn_market_orange_selector);
                    orderRightBtn.setVisibility(View.VISIBLE);
                    orderRightBtn.setOnClickListener(sendAgainClickListener);
                } else if ("REFUNDED".equalsIgnoreCase(applyRefundStatus)) {
                    //退款成功
                    orderCurrentState.setText("退款成功");
                    orderCostTime.setText("感谢您的支持，期待再次为您服务");

                    orderRightBtn.setText("再次寄件");
                    orderRightBtn.setVisibility(View.VISIBLE);
                    orderRightBtn.setOnClickListener(sendAgainClickListener);
                    orderRightBtn.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    orderRightBtn.setBackgroundResource(R.drawable.bg_btn_market_orange_selector);
                    orderRightBtn.setVisibility(View.VISIBLE);
                    orderRightBtn.setOnClickListener(sendAgainClickListener);
                } else {
                    //订单已完成
                    //是否评价
                    if ("PAYED".equalsIgnoreCase(payStatus)) {
                        //已经完成支付
                        if (detailData.optInt("iseval") == 1) {
                            // For a paid order, iseval 1 reads as completed and any other value as
                            // paid.
                            orderCurrentState.setText("订单已完成");
                        } else {
                            orderCurrentState.setText("订单已完成支付");
                        }

                        // The paid amount with its details link is shown only for payWay "SHIPPER"
                        // (case-insensitive). Other pay ways overwrite the state text with
                        // "订单已完成".
                        if (StringUtils.isNullOrEmpty(payAmount)) {
                            orderCostTime.setText("感谢您的支持，期待再次为您服务");
                            orderTips.setText("");
                        } else if ("SHIPPER".equalsIgnoreCase(payWay)) {
                            {
                                // payAmount is reassigned earlier and cannot be captured
                                // directly, so the anonymous listener captures a copy.
                                String payAmountTemp = payAmount;
                                View.OnClickListener listener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        BillingTransformBean transformBean = new BillingTransformBean();
                                        transformBean.setExpid(expId);
                                        transformBean.setMarketSign(sign);
                                        transformBean.setCom(kuaidiCom);
                                        transformBean.setOptor(optor);
                                        transformBean.setPayamount(payAmountTemp);
                                        // Unlike the PRINTWAIT link, totalprice is the order price
                                        // here, while payamount is the paid or derived amount.
                                        transformBean.setTotalprice(price);
                                        transformBean.setPaycost(payCost);
                                        transformBean.setType(orderTypeCode);
                                        transformBean.setPayment(payMent);

                                        addFragment(R.id.content_frame, BillingDetailFragment2.newInstance(BillingDetailsActivity.createArguments(transformBean)));

                                    }
                                };

                                SpannableString ss = HighlightUtils.clickableHighlight("已经在线支付" + payAmountTemp + "元" + "  详情",
                                        "详情",
                                        AppContext.getColor(R.color.blue_kuaidi100),
                                        listener);

                                orderCostTime.setText(ss);
                                orderCostTime.setMovementMethod(DebouncedLinkMovementMethod.getInstance());
                                orderTips.setText("感谢您的支持，期待再次为您服务");
                            }
                        } else {
                            orderCurrentState.setText("订单已完成");
                            orderCostTime.setText("感谢您的支持，期待再次为您服务");
                            orderTips.setText("");
                        }
                    } else {
                        orderCurrentState.setText("订单已完成");
                        orderCostTime.setText("感谢您的支持，期待再次为您服务");
                        orderTips.setText("");
                    }

                    // The buttons follow the same rule as the paid PRINTWAIT state: stub and
                    // tracking with a number, and a disabled-looking tracking button that offers
                    // to call the courier without one.
                    if (hasExpNumber) {
                        orderFirstBtn.setText("电子存根");
                        orderMiddleBtn.setText("物流状态");
                        orderFirstBtn.setVisibility(View.VISIBLE);
                        orderMiddleBtn.setVisibility(View.VISIBLE);
                        orderFirstBtn.setOnClickListener(payDetailClickListener);
                        orderMiddleBtn.setOnClickListener(expNumberClickListener);
                    } else {
                        orderMiddleBtn.setText("物流状态");
                        orderMiddleBtn.setVisibility(View.VISIBLE);
                        orderMiddleBtn.setBackgroundResource(R.drawable.bg_btn_market_disabled);
                        DebouncedClickListener listener = new DebouncedClickListener() {
                            @Override
                            protected void onDebouncedClick(View v) {
                                String message = "查看单号或跟踪物流状态，需要快递员在系统中录入单号才可实现，请联系快递员获取";
                                DialogUtils.showConfirmDialog(activity, message, "取消", "联系快递员", new DialogUtils.ConfirmListener() {
                                    @Override
                                    public void confirm() {
                                        if (marketInfo != null) {
                                            phone = marketInfo.getPhone();
                                            contactCourier();
                                        }
                                    }
                                });
                            }
                        };
                        orderMiddleBtn.setOnClickListener(listener);
                    }

                    // The evaluate button appears only for an unevaluated order that has
                    // courierinfo. Every other case ends on send again.
                    if (detailData.optInt("iseval") == 0) {
                        if (jsonData.has("courierinfo")) {
                            orderRightBtn.setText("评价");
                            orderRightBtn.setEms(6);
                            orderRightBtn.setTextColor(ContextCompat.getColor(activity, R.color.white));
                            orderRightBtn.setBackgroundResource(R.drawable.bg_btn_market_orange_selector);
                            orderRightBtn.setVisibility(View.VISIBLE);
                            orderRightBtn.setOnClickListener(onContactClickListener);
                        } else {
                            orderRightBtn.setText("再次寄件");
                            orderRightBtn.setTextColor(ContextCompat.getColor(activity, R.color.white));
                            orderRightBtn.setBackgroundResource(R.drawable.bg_btn_market_orange_selector);
                            orderRightBtn.setVisibility(View.VISIBLE);
                            orderRightBtn.setOnClickListener(sendAgainClickListener);
                        }
                    } else {
                        orderRightBtn.setText("再次寄件");
                        orderRightBtn.setTextColor(ContextCompat.getColor(activity, R.color.white));
                        orderRightBtn.setBackgroundResource(R.drawable.bg_btn_market_orange_selector);
                        orderRightBtn.setVisibility(View.VISIBLE);
                        orderRightBtn.setOnClickListener(sendAgainClickListener);
                    }
                }

            }
        }
    }

    //下单成功，弹出分享弹窗
    private void showOrderSuccessDialog(String source, int orderType) {
        // Orders still waiting for acceptance get their own title and no body text. Every other
        // order gets the call-the-courier hint.
        String title = "下单成功";
        String content = "您的订单正在处理中，如果您对收件有要求，请电话联系快递员";
        if (SentOrderType.isWaitingAccept(source)) {
            title = "下单成功，等待接单";
            content = "";
        }
        ShareOrderDialog dialog = ShareOrderDialog.newInstance(
                title,
                content
        );
        // The first button starts a new shipment, and the second opens the share page for
        // pendingOrder. Each click and the dialog's display are tracked with properties for the
        // order type.
        dialog.setDismissListener(new ShareOrderDialog.Listener() {
            @Override
            public void onFirstButtonClick() {
                //再次寄件
                sendAgain();
                EventTracker.trackWithProperties("orderpage_success_pop_again", ShareStat.getPropertiesByOrderType(orderType));
            }

            @Override
            public void onSecondButtonClick() {
                //跳转分享页面
                ShareOrderFragment fragment = ShareOrderFragment.newInstance(pendingOrder);
                FragmentNavigator.addFragmentWithAnim(activity.getSupportFragmentManager(), R.id.content_frame, fragment, true);
                EventTracker.trackWithProperties("orderpage_success_pop_notice", ShareStat.getPropertiesByOrderType(orderType));
            }
        });
        dialog.show(activity.getSupportFragmentManager(), ShareOrderDialog.class.getSimpleName());

        EventTracker.trackWithProperties("orderpage_success_pop", ShareStat.getPropertiesByOrderType(orderType));
    }

    /**
     * The label must match the "分享单号" literal exactly, because the share click listener compares
     * it. That label gets 30dp start padding and the other gets 20dp. The relative call places the
     * icon at the text start, which is the right side in RTL layouts.
     */
    public void setShareButton(String title, int drawableRes) {
        shareOrder.setVisibility(View.VISIBLE);
        shareOrder.setText(title);
        if ("分享单号".equalsIgnoreCase(title)) {
            shareOrder.setPadding(DensityUtils.dp2px(30f), 0, DensityUtils.dp2px(10f), 0);
        } else {
            shareOrder.setPadding(DensityUtils.dp2px(20f), 0, DensityUtils.dp2px(10f), 0);
        }
        shareOrder.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0);//把图片添加到文字的左边
    }

    /**
     * Parses the address from the same detail object and adds the cargo name. It renders the
     * address as a side effect before returning it.
     */
    private MarketOrderAddress buildOrderAddress(JSONObject data, String goodsName) {
        MarketOrderAddress address = new MarketOrderAddress();
        address.parse(data);
        address.setCargo(goodsName);
        //显示地址信息
        showAddress(address);

        return address;
    }

    /**
     * Reads the kuaidiCom and kuaidiNum fields, so it must run after onOrderLoaded has assigned
     * them.
     */
    private MarketCompanyEntity buildCompanyEntity(String kuaidiComLogo, String kuaidiComName, String serviceType, String payway) {
        MarketCompanyEntity entity = new MarketCompanyEntity();
        entity.setLogo(kuaidiComLogo);
        entity.setCom(kuaidiCom);
        entity.setName(kuaidiComName);
        entity.setNum(kuaidiNum);
        entity.setPayway(payway);
        entity.setServicetype(serviceType);

        return entity;
    }

    /**
     * Most values arrive already extracted. payaccount, department and sendcompany are read here
     * from detail. Like buildOrderAddress, it renders before returning.
     */
    private MarketOrderPayInfo buildPayInfo(
            JSONObject data,
            String payMent,
            String sentUnit,
            String weight,
            String price,
            String orderCreatedTime,
            int valins,
            String count) {
        MarketOrderPayInfo payInfo = new MarketOrderPayInfo();
        payInfo.setSentunit(sentUnit);
        payInfo.setPayment(payMent);
        payInfo.setValins(valins);
        payInfo.setWeight(weight);
        payInfo.setPrice(price);

        payInfo.setCreatedTime(orderCreatedTime);
        payInfo.setPayaccount(data.optString("payaccount"));
        payInfo.setSendDepartment(data.optString("department"));
        payInfo.setSendCompany(data.optString("sendcompany"));
        payInfo.setCount(count);

        //显示支付信息
        showPayInfo(payInfo);

        return payInfo;
    }

    /**
     * diffMillis is in milliseconds, because it is computed from
     * System.currentTimeMillis(). The limits are 24*60*60*1000 = 86,400,000 ms (24 h) when
     * visitService is 0, and 6*60*60*1000 = 21,600,000 ms (6 h) when it is 1. Any other
     * visitService value never qualifies. marketInfo is dereferenced without a check, so callers
     * must test it for null first, as both callers here do.
     */
    private boolean confirmTakeOrder(long diffMillis) {
        return (marketInfo.getVisitService() == 0 && diffMillis > 24 * 60 * 60 * 1000L)
                || (marketInfo.getVisitService() == 1 && diffMillis > 6 * 60 * 60 * 1000L);
    }

    /**
     * Called after contactCourier, and dials the phone field, which every caller in this class
     * sets first. The call is logged against expId and sign with "after".
     */
    @Override
    protected void dialCourier() {
        EventTracker.track("c_app_orderdetailpage_orderstatus_call");
        CallUtils.call(activity, phone);
        //上报拨打电话信息
        ExpressApi.addCourierCallLog(expId, sign, phone, "after");
    }

    /**
     * 判断是否京东签约，是否已经支付，京东渠道退款状态
     */
    private boolean isJdPayPending(
            String manaType,
            String paystatus,
            String payway,
            String refundStatus) {
        // All four checks must pass. Once any refund status is recorded, the result turns false
        // and onOrderLoaded hides the refund button.
        if ("JDSEND".equalsIgnoreCase(manaType)
                && isOnlinePayWay(payway)
                && "PAYED".equalsIgnoreCase(paystatus)
                && (StringUtils.isNullOrEmpty(refundStatus))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Matches by substring, so any payway containing either token counts. Null or empty returns
     * false.
     */
    private boolean isOnlinePayWay(String payway) {
        if (StringUtils.isNullOrEmpty(payway)) {
            return false;
        }
        return payway.contains("WEIXIN") || payway.contains("ZHIFUBAO");
    }

    /**
     * Opens the courier comment dialog for the current expId and sign. As a field initializer it
     * exists before any load, so onOrderLoaded can attach it directly.
     */
    private DebouncedClickListener onContactClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            CourierCommentDialog dialog = CourierCommentDialog.newInstance(expId, sign);
            dialog.show(activity.getSupportFragmentManager(), CourierCommentDialog.class.getSimpleName());
        }
    };
}
