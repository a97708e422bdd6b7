/*
 * Loads one dispatch order's detail and turns it into view calls. It also sends the user's actions
 * on that screen to other screens, dialogs, calls and tracking events. Order data lives in one
 * OrderDetailHelper, created in the constructor from the sign, expid and order code. That helper
 * is filled only when loadDetail succeeds. Most action methods read getOrderInfo4 from it, so they
 * either return early or depend on a load having finished. The pendingDisplay flag is one-shot and
 * is cleared by whichever of handleDetail or flushPendingDisplay shows the pending info first.
 * requestTag groups every request this presenter starts under one key.
 */
package com.Dornemex.Express.module.orderdetail.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.module.activity.RedPacketBean;
import com.Dornemex.Express.module.activity.RedPacketDialog;
import com.Dornemex.Express.module.bigsent.BigSentMainActivity;
import com.Dornemex.Express.module.cancelorder.CancelOrderFragment;
import com.Dornemex.Express.module.comment.CommentDetailDialog;
import com.Dornemex.Express.module.comment.CourierCommentDialog;
import com.Dornemex.Express.module.comment.DispatchCommentDialog;
import com.Dornemex.Express.module.complaint.ComplaintMainActivity;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dispatch.DispatchFragment;
import com.Dornemex.Express.module.dispatchorder.contract.OrderDetailContract;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderDetail;
import com.Dornemex.Express.module.market.ElectronicStubFragment;
import com.Dornemex.Express.module.dispatch.DurationFormatter;
import com.Dornemex.Express.module.dispatchorder.detail2.OrderDetailFragment;
import com.Dornemex.Express.module.order.offical.OfficeFeelDetaillWechatPayFragment;
import com.Dornemex.Express.module.dispatchorder.detail3.OrderDetailHelper;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.module.ordertype.SentOrderType;
import com.Dornemex.Express.module.pay.PayEntry;
import com.Dornemex.Express.module.pay.basepay.FeedPageRouteBean;
import com.Dornemex.Express.module.pay.feed.FeedDetailFragment;
import com.Dornemex.Express.module.pay.wechatpay.WechatPayFragment;
import com.Dornemex.Express.module.payresult.PayResultBean;
import com.Dornemex.Express.module.payresult.PayResultFragment;
import com.Dornemex.Express.module.query.result.QueryResultNavigator;
import com.Dornemex.Express.module.query.result.SpecialCompanyChecker;
import com.Dornemex.Express.module.shareorder.ShareOrderFragment;
import com.Dornemex.Express.module.shareorder.ShareStat;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.wallet.CashOutMainActivity;
import com.Dornemex.Express.module.web.UDeskWebActivity;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.QueryResultData;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.eltara.util.AppContext;
import com.eltara.util.phone.CallUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.popup.PopupItem;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.widgets.tv.countdown.CountdownCallback;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

/**
 * Implements the order-detail contract as a passive controller: it holds no views of its own and
 * drives everything through the contract's View methods. It keeps all order state in the helper
 * instead of in its own fields.
 */
public class OrderDetailPresenter implements OrderDetailContract.Presenter {

    /**
     * Receives every rendering call, and supplies the host activity and fragment used for
     * navigation, dialogs and phone calls.
     */
    private OrderDetailContract.View view;
    /**
     * Starts with only expid, sign and order code. Tab id, order info, market info and order
     * status become available only after loadFromDispatchData runs in a successful load.
     */
    private OrderDetailHelper orderModel;
    /**
     * True when the caller asked for the pending info to be shown. It is set to false right after
     * showPendingInfo, so the info appears at most once per presenter unless a caller sets it
     * again.
     */
    private boolean pendingDisplay;

    /**
     * Returned from setTag of both CommonObservers, added with the logistics query to
     * RxHttpManager, and handed to PayEntry. Every request of this screen is therefore registered
     * under the same key.
     */
    private String requestTag;

    /**
     * The view receives the presenter before orderModel, requestTag and pendingDisplay are
     * assigned. Anything the view does inside setPresenter therefore sees those fields unset; it
     * should only keep the reference there.
     */
    public OrderDetailPresenter(OrderDetailContract.View view
            , String orderSign, long orderExpid, boolean pendingDisplay, String orderId, String requestTag) {
        this.view = view;
        view.setPresenter(this);

        this.orderModel = new OrderDetailHelper();
        orderModel.setExpid(orderExpid);
        orderModel.setSign(orderSign);
        orderModel.setOrderCode(orderId);

        this.requestTag = requestTag;
        this.pendingDisplay = pendingDisplay;
    }

    /**
     * 开始加载订单详情
     */
    @Override
    public void loadDetail() {

        // Waits 250 ms on a timer and then switches to the helper's order request, so the network
        // call starts only after the delay. The single response goes through the shared scheduler
        // transformer to a CommonObserver tagged with requestTag.
        Observable.timer(250L, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Object, ObservableSource<DispatchOrderDetail>>() {
                    @Override
                    public ObservableSource<DispatchOrderDetail> apply(Object o) throws Exception {
                        return orderModel.requestOrderInfo();
                    }

                })
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<DispatchOrderDetail>() {
                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    // A failed request only reports an unsuccessful finish. Nothing is bound and
                    // orderModel keeps whatever it held before.
                    @Override
                    protected void onError(String errorMsg) {
                        view.onLoadFinished(false);
                    }

                    @Override
                    protected void onSuccess(DispatchOrderDetail response) {
                        handleDetail(response);
                    }

                    // Reports a finished load first, even for an invalid token or a server error.
                    // Those two cases return before loadFromDispatchData, so the helper's earlier
                    // data is left untouched and no layout is bound.
                    protected void handleDetail(DispatchOrderDetail detail) {

                        view.onLoadFinished(true);

                        if (detail.isTokenInvalide()) {
                            view.onTokenInvalid();
                            return;
                        }

                        if (detail.isServerError()) {
                            view.showServerError(detail.getMessage());
                            return;
                        }

                        // Every later step reads tab id, order info or market info from the
                        // helper, so this copy must come before any binding, ad, tip or switch
                        // below.
                        orderModel.loadFromDispatchData(detail);

                        view.showDetailLayout();
                        view.bindOrderHeader();

                        view.bindOrderAddress();
                        view.bindOrderGoods();
                        view.bindOrderButtons();


                        // The extra info block is bound only when the response carries an order
                        // detail object; otherwise the view is not told anything about it.
                        if (detail.getOrderDetail() != null) {
                            view.showExtraInfo(detail.getOrderDetail());
                        }

                        // The cached banner ads win over the cached image ad. The image ad is
                        // shown only when no banner ads are cached, and with neither cached no ad
                        // layout is shown.
                        if (GolbalCache.mOrderBannerNativeAds != null) {
                            view.showBannerAdLayout();
                            view.bindBannerNativeAds(GolbalCache.mOrderBannerNativeAds);
                        } else if (GolbalCache.mFWImgNativeAd != null) {
                            view.showImageAdLayout();
                            view.bindImageNativeAd(GolbalCache.mFWImgNativeAd);
                        }

                        showPaymentTip();

                        // A pop ad takes precedence over the pending info. When the ad is shown,
                        // pendingDisplay stays true, so flushPendingDisplay can still show the
                        // pending info later, once.
                        if (orderModel.shouldShowAdPop()) {
                            view.showDetailPopAd(GolbalCache.adsOrderDetailPop);
                        } else if (pendingDisplay) {
                            // The pending info is prepared right before it is read, so
                            // getPendingInfo returns data built from the order just loaded.
                            orderModel.preparePendingInfo();

                            view.showPendingInfo(orderModel.getPendingInfo());
                            pendingDisplay = false;
                        }

                        // Runs on every successful load, so each reload of an order that carries
                        // card data shows the red packet dialog again.
                        showRedPacket();

                        // Runs before the switch on every load, so a countdown started by an
                        // earlier load in case "0" is stopped before this load may start a new
                        // one.
                        orderModel.stopCountdown();

                        // Clears the status area first; each branch below then shows only the
                        // parts it needs, such as progress info, action layout or canceled layout.
                        view.resetStatusLayout();
                        switch (orderModel.getTabId()) {
                            case "0":

                                view.showStatusLayout();
                                view.showProgressInfo(orderModel.getMarketInfo());
                                // Time elapsed since the order was created, clamped at zero when
                                // the device clock is behind the creation time. For example, now
                                // 1,000,000 and createtime 1,000,500 give -500, which becomes 0.
                                long delta = System.currentTimeMillis() - orderModel.getOrderInfo4().getCreatetime();
                                delta = delta < 0 ? 0L : delta;
                                orderModel.startCountdown(delta, new CountdownCallback<StringBuilder>() {
                                    @Override
                                    public void onUpdate(StringBuilder strings) {
                                        // Called on each countdown tick with the new text, and
                                        // rebinds the whole status description with the tab name
                                        // each time.
                                        view.showStatusDesc(orderModel.getOrderInfo4().getTabIdName()
                                                , new SpannableStringBuilder(strings));
                                    }
                                });

                                view.showActionLayout();
                                break;

                            case "1":
                            case "2":
                                view.showStatusLayout();

                                view.showProgressInfo(orderModel.getMarketInfo());
                                // Without a door time, a fixed reminder to keep the phone
                                // reachable is shown. Otherwise the door time is prefixed with a
                                // label and only the time part is colored orange.
                                if (StringUtils.isEmpty(orderModel.getOrderInfo4().getDoorTime())) {
                                    String tip = "请保持电话畅通，以便取件时联系";
                                    view.showStatusDesc(orderModel.getOrderInfo4().getTabIdName(), new SpannableStringBuilder(tip));
                                } else {
                                    SpannableStringBuilder foregroundColorSpan = HighlightUtils.highlightText(
                                            "预约时间：" + orderModel.getOrderInfo4().getDoorTime()
                                            , orderModel.getOrderInfo4().getDoorTime()
                                            , AppContext.getColor(R.color.orange_ff7f02));
                                    view.showStatusDesc(orderModel.getOrderInfo4().getTabIdName(), foregroundColorSpan);
                                }

                                view.showActionLayout();
                                break;

                            case "12":   // 已改派 --> 跳转至新订单
                                // The whole link text is both the content and the highlighted
                                // target, so the entire line is clickable. This branch shows no
                                // progress info and no action layout.
                                SpannableString jumpLinkSpan = HighlightUtils.clickableHighlight("查看改派后的订单", "查看改派后的订单"
                                        , AppContext.getColor(R.color.blue_kuaidi100)
                                        , new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                openReorderPage();
                                            }
                                        });

                                view.showStatusLayout();
                                view.showStatusDesc(orderModel.getOrderInfo4().getTabIdName(), jumpLinkSpan);
                                break;

                            case "5":
                                view.showStatusLayout();

                                view.showProgressInfo(orderModel.getMarketInfo());
                                view.showStatusDesc(orderModel.getOrderInfo4().getTabIdName(), new SpannableStringBuilder("正在查询最新物流状态..."));

                                // The placeholder text above is visible only until the
                                // asynchronous logistics query below replaces it with a result or
                                // with an error text.
                                updatePayStatus();
                                view.showActionLayout();

                                // 查询最新物流信息
                                RxHttpManager.getInstance().add(requestTag, Observable
                                        .create(new ObservableOnSubscribe<QueryResultData>() {
                                            @Override
                                            public void subscribe(ObservableEmitter<QueryResultData> e) throws Exception {
                                                e.onNext(ExpressApi.queryExpress(orderModel.getKuaidiCom(), orderModel.getValidKuaidiNum(), null));
                                            }
                                        })
                                        .compose(Transformer.switchObservableSchedulers())
                                        .subscribe(new Consumer<QueryResultData>() {
                                            @Override
                                            public void accept(QueryResultData queryResultData) throws Exception {
                                                onQueryResult(queryResultData);
                                            }

                                            public void onQueryResult(QueryResultData queryResultData) throws Exception {
                                                // With no transport status name, only the raw
                                                // logistics detail is shown. Otherwise the transport
                                                // status name is prefixed, e.g. "<status name>：<detail>".
                                                if (StringUtils.isEmpty(orderModel.getOrderInfo4().getTransStatusName())) {
                                                    String logisticsDetail = StringUtils.nullToEmpty(queryResultData.getLogisticsDetail());
                                                    view.showStatusDesc(orderModel.getOrderInfo4().getTabIdName(), new SpannableStringBuilder(logisticsDetail));
                                                } else {
                                                    SpannableStringBuilder builder = new SpannableStringBuilder(StringUtils.nullToEmpty(orderModel.getOrderInfo4().getTransStatusName()))
                                                            .append("：").append(StringUtils.nullToEmpty(queryResultData.getLogisticsDetail()));
                                                    view.showStatusDesc(orderModel.getOrderInfo4().getTabIdName(), builder);
                                                }
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                onQueryError(throwable);
                                            }

                                            // Any failure of the logistics query replaces the
                                            // placeholder with a fixed "logistics lost, try later"
                                            // message under the same tab name.
                                            public void onQueryError(Throwable throwable) throws Exception {
                                                view.showStatusDesc(orderModel.getOrderInfo4().getTabIdName(), new SpannableStringBuilder("物流好像迷路了，请稍后再查询"));
                                            }
                                        }));
                                break;

                            case "6":     // 已签收
                                view.showStatusLayout();

                                view.showProgressInfo(orderModel.getMarketInfo());

                                String statusName = StringUtils.nullToEmpty(orderModel.getOrderInfo4().getTransStatusName());
                                // Falls back to the sign-time label when the transport status name
                                // is null or empty. For example, an empty name with last update
                                // "2-1 10:00" shows "签收时间：2-1 10:00".
                                String realStatusName = StringUtils.isEmpty(statusName) ? "签收时间" : statusName;

                                view.showStatusDesc(orderModel.getOrderInfo4().getTabIdName(), new SpannableStringBuilder()
                                        .append(realStatusName).append("：")
                                        .append(StringUtils.nullToEmpty(orderModel.getOrderInfo4().getLastupDate())));

                                updatePayStatus();
                                view.showActionLayout();
                                break;

                            case "10":
                                view.showStatusLayout();

                                view.showProgressInfo(orderModel.getMarketInfo());
                                // The pickup time is shown after a fixed label; a null gottime
                                // leaves just the label.
                                view.showStatusDesc(orderModel.getOrderInfo4().getTabIdName(), new SpannableStringBuilder("取件时间：")
                                        .append(StringUtils.nullToEmpty(orderModel.getOrderInfo4().getGottime())));

                                updatePayStatus();
                                view.showActionLayout();

                                break;

                            case "4":   // 取消
                            case "7":
                                view.showStatusLayout();

                                // Cancelled orders show the cancel time and reason through
                                // showCancelDesc instead of showStatusDesc, and the canceled
                                // layout instead of the action layout.
                                SpannableStringBuilder reasonMsg = new SpannableStringBuilder("取消原因：" + orderModel.getOrderInfo4().getCancelmsg());
                                view.showCancelDesc(orderModel.getOrderInfo4().getTabIdName(), new SpannableStringBuilder("取消时间：")
                                        .append(StringUtils.nullToEmpty(orderModel.getOrderInfo4().getLastupDate())), reasonMsg);

                                // Unlike the other branches, progress info is shown here only when
                                // market info exists.
                                if (orderModel.getMarketInfo() != null) {
                                    view.showProgressInfo(orderModel.getMarketInfo());
                                }

                                view.showCanceledLayout();
                                break;

                            default:
                                view.showStatusLayout();

                                view.showProgressInfo(orderModel.getMarketInfo());
                                statusName = StringUtils.nullToEmpty(orderModel.getOrderInfo4().getTransStatusName());
                                // An empty status name becomes the generic time label. The status
                                // name that means unknown produces an empty description, so no
                                // label and no time are shown for it.
                                if (StringUtils.isEmpty(statusName)) {
                                    statusName = "时间";
                                }

                                if (!"未知".equalsIgnoreCase(statusName)) {
                                    view.showStatusDesc(orderModel.getOrderInfo4().getTabIdName(), new SpannableStringBuilder().append(statusName).append("：")
                                            .append(StringUtils.nullToEmpty(orderModel.getOrderInfo4().getLastupDate())));
                                } else {
                                    view.showStatusDesc(orderModel.getOrderInfo4().getTabIdName(), new SpannableStringBuilder());
                                }

                                updatePayStatus();
                                view.showActionLayout();
                                break;
                        }

                        // Uses the same cancelled tab ids as the switch, so express company and
                        // number are shown for every order that is not in the cancelled branch.
                        if (!"4".equals(orderModel.getTabId()) && !"7".equals(orderModel.getTabId())) {
                            // 未取消的订单展示快递公司和单号
                            view.showExpressInfo(orderModel.getOrderInfo4().getKuaidiComName(), orderModel.getValidKuaidiNum());
                        }

                        // The content-changed notice comes last, so the view is told once, after
                        // every binding of this load.
                        showRebateInfo();
                        view.notifyContentChanged();
                    }

                });
    }

    /**
     * 查看改派之后的订单详情
     */
    private void openReorderPage() {

        // Opens a new detail screen for the reassigned order, using its new sign and new expid
        // with pending display requested and no order code. It does nothing until order info is
        // loaded.
        if (orderModel.getOrderInfo4() == null || orderModel.getOrderInfo4() == null)
            return;

        FragmentNavigator.showFragment(view.getHostActivity().getSupportFragmentManager()
                , R.id.content_frame
                , view.getHostFragment()
                , OrderDetailFragment.newInstance(orderModel.getOrderInfo4().getNewSign()
                        , orderModel.getOrderInfo4().getNewExpid(), true, null), true);
    }

    /**
     * 展示返利信息
     */
    private void showRebateInfo() {

        // True whenever order status exists and the tab is not one of the cancelled ids, not only
        // when the order has finished. The rebate area is skipped entirely otherwise.
        boolean isOrderComplete =
                orderModel.getOrderStatus() != null
                        && !"4".equals(orderModel.getTabId())
                        && !"7".equals(orderModel.getTabId());

        if (!isOrderComplete) {
            return;
        }

        // Branches on status 0, 1, 2, 3 and 5. Any other status value leaves the rebate tip and
        // cash-out state untouched.
        if (orderModel.getOrderStatus().getStatus() == 0) {

            view.setCashOutEnabled(true);
            String tipStart = "已用优惠券，最高可返";
            String tipEnd = orderModel.getOrderStatus().getFormattedPrice() + "元";
            view.showRebateTip(HighlightUtils.highlightText(tipStart + tipEnd
                    , orderModel.getOrderStatus().getFormattedPrice(), AppContext.getColor(R.color.orange_ff7f02)));

        } else if (orderModel.getOrderStatus().getStatus() == 1) {
            // 待提现
            view.setCashOutEnabled(true);
            String tipStart = "已用优惠券，最高可返";
            String tipEnd = orderModel.getOrderStatus().getFormattedPrice() + "元";
            String cashOutTimeTip = "";
            String availableTime = "";
            // The remaining-time line is added only for a positive left time, formatted by
            // DurationFormatter. Zero or a negative value adds nothing.
            if (orderModel.getOrderStatus().getLeftTime() > 0) {
                availableTime = DurationFormatter.format(orderModel.getOrderStatus().getLeftTime()).toString();
                cashOutTimeTip = "\n可提现时间还剩：" + availableTime;
            }
            String content = tipStart + tipEnd + cashOutTimeTip;

            if (StringUtils.isNotEmpty(content)) {
                // start is the index just after the price sentence. For example, a 10-char prefix
                // plus "3.50元" (5 chars) gives start 15. With no remaining-time line, start and
                // end both equal the content length, so the two color spans below cover an empty
                // range.
                int start = tipStart.length() + tipEnd.length();
                int end = content.length();
                SpannableStringBuilder builder = HighlightUtils.highlightText(content
                        , orderModel.getOrderStatus().getFormattedPrice(), AppContext.getColor(R.color.orange_ff7f02));
                // Sets size 10 in dip units, since the second argument is true, over the whole
                // text, including the highlighted price.
                builder.setSpan(new AbsoluteSizeSpan(10, true), 0, content.length()
                        , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Colors the appended line black from the end of the price sentence to the end of
                // the text. The orange span below is set after it, over the same or a narrower
                // range.
                builder.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.black_333)), start
                        , content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                // 有剩余时间时只高亮剩余时间
                if (StringUtils.isNotEmpty(availableTime)) {
                    // When a remaining time exists, the orange range narrows from the whole
                    // appended line to just the duration text, found by its first occurrence in
                    // content.
                    start = content.indexOf(availableTime);
                    end = start + availableTime.length();
                }
                builder.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02))
                        , start
                        , end
                        , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.showRebateTip(builder);
            }

        } else if (orderModel.getOrderStatus().getStatus() == 2) {
            // 已返现
            view.showRebateFinished();
            // Status 2 marks the rebate as paid out and shows the paid amount with the price
            // highlighted; cash-out enablement is not changed here.
            String tipStart = "该订单已返现";
            String tipEnd = orderModel.getOrderStatus().getFormattedPrice() + "元";
            view.showRebateTip(HighlightUtils.highlightText(tipStart + tipEnd
                    , orderModel.getOrderStatus().getFormattedPrice(), AppContext.getColor(R.color.orange_ff7f02)));

        } else if (orderModel.getOrderStatus().getStatus() == 3) {
            // 无返现资格
            view.showRebateExpired();

            // Status 3 shows a plain, unstyled expiry message after switching the view to its
            // expired state.
            String tip = "已超出返现有效期，提现资格已失效";
            view.showRebateTip(new SpannableStringBuilder(tip));
        } else if (orderModel.getOrderStatus().getStatus() == 5) {
            // "已用优惠券，最高可返xx元\n提现中，请勿重复提现"
            view.setCashOutEnabled(false);
            // Status 5 disables cash-out while a withdrawal is in progress, and shows the same
            // price sentence followed by an in-progress line.
            String tipStart = "已用优惠券，最高可返";
            String tipEnd = orderModel.getOrderStatus().getFormattedPrice() + "元";

            String content = tipStart + tipEnd;

            String cashOutTimeTip = "\n提现中，请勿重复提现";

            content += cashOutTimeTip;


            if (StringUtils.isNotEmpty(content)) {
                final int start = tipStart.length() + tipEnd.length();
                SpannableStringBuilder builder = HighlightUtils.highlightText(content
                        , orderModel.getOrderStatus().getFormattedPrice(), AppContext.getColor(R.color.orange_ff7f02));
                builder.setSpan(new AbsoluteSizeSpan(10, true), 0, content.length()
                        , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                builder.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.black_333)), start
                        , content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                // The in-progress line starts with a newline that does not occur earlier, so
                // indexOf returns the end of the price sentence. For the 10+5 char example the
                // orange range is 15 to 26.
                int cashOutTimeStart = content.indexOf(cashOutTimeTip);
                int cashOutTimeEnd = cashOutTimeStart + cashOutTimeTip.length();
                builder.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02))
                        , cashOutTimeStart
                        , cashOutTimeEnd
                        , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.showRebateTip(builder);
            }
        }
    }

    /**
     * 展示支付提示
     */
    private void showPaymentTip() {
        // A server-provided notice on the order always wins. Without one, a pay notice appears
        // only for tabs "0", "1" and "10", and only for score-pay or in-app-pay orders; every
        // other case hides the notice.
        if (orderModel.getOrderInfo4() != null && StringUtils.isNotEmpty(orderModel.getOrderInfo4().getNotice())) {
            view.showNotice(orderModel.getOrderInfo4().getNotice());
        } else if ("0".equals(orderModel.getTabId())
                || "1".equals(orderModel.getTabId())
                || "10".equals(orderModel.getTabId())) {

            if (orderModel.canUseWechatScores()) {
                String tipStart = "本单已使用免密支付，请勿再线下支付给快递员，如有争议可拨打客服热线";
                String tipMiddle = "（400-123-4567）";
                String tipEnd = "解决";
                String content = tipStart + tipMiddle + tipEnd;

                // Only the hotline part in the middle of the sentence is clickable and colored;
                // tapping it dials the same hotline through CallUtils.
                SpannableString builder = HighlightUtils.clickableHighlight(content, tipMiddle
                        , AppContext.getColor(R.color.blue_kuaidi100)
                        , new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CallUtils.call(view.getHostActivity(), "400-123-4567");
                            }
                        });
                view.showPayNotice(builder);
            } else if (orderModel.isWechatPayOrder()) {

                String tipStart = "本单请在捷运宝平台支付，请勿再线下支付给快递员，如有争议可拨打客服热线";
                String tipMiddle = "（400-123-4567）";
                String tipEnd = "解决";
                String content = tipStart + tipMiddle + tipEnd;

                SpannableString builder = HighlightUtils.clickableHighlight(content, tipMiddle
                        , AppContext.getColor(R.color.blue_kuaidi100)
                        , new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CallUtils.call(view.getHostActivity(), "400-123-4567");
                            }
                        });
                view.showPayNotice(builder);
            } else {
                view.hideNotice();
            }
        } else {
            view.hideNotice();
        }
    }

    /**
     * 更新支付状态
     */
    private void updatePayStatus() {
        // Only the first matching pay state is rendered, in this order: deduction failed, score
        // pay later, score pay waiting for confirmation, waiting for payment, paid. Called only
        // from tabs "5", "6", "10" and the default branch.
        if (orderModel.getOrderInfo4().isWechatPayFail()) {
            // 微信扣款失败
            SpannableStringBuilder wechatFailPrice = HighlightUtils.highlightText(
                    orderModel.getOrderInfo4().getPrice() + "元扣款中"
                    , "" + orderModel.getOrderInfo4().getPrice(), AppContext.getColor(R.color.orange_ff7f02));
            view.showPrice(wechatFailPrice);
            view.showPayHelpEntry(R.drawable.market_order_id_help
                    , "如何支付"
                    , AppContext.getColor(R.color.blue_kuaidi100));
            view.showPriceTip("若对价格有疑问，请先联系快递员再支付");

        } else if (orderModel.getOrderInfo4().isWetchatScorePayLater()) {
            view.showPrice(orderModel.buildPriceText());
            view.showPayHelpEntry(R.drawable.market_order_id_help
                    , "如何完成支付"
                    , AppContext.getColor(R.color.blue_kuaidi100));

        } else if (orderModel.isScorePayWaitConfirm()) {
            view.showPrice(orderModel.buildPriceText());
            view.showPayButton(orderModel.getPayButtonInfo());

        } else if (orderModel.getOrderInfo4().isWaitPay()) {
            // 待支付
            view.showPrice(orderModel.buildPriceText());
            view.showPayButton(orderModel.getPayButtonInfo());

        } else if (orderModel.getOrderInfo4().isPayed()) {
            // 已支付

            String subJobId = orderModel.getOrderInfo4().getKuaidiNum();
            // The paid state is shown only when the express number is non-empty and does not
            // contain "UNKNOWN"; otherwise the pay state is hidden even for a paid order.
            boolean showSubJobId = StringUtils.isNotEmpty(subJobId) && !subJobId.contains("UNKNOWN");
            if (showSubJobId) {
                view.showPaidState();
            } else {
                view.hidePayState();
            }
        } else {
            view.hidePayState();
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * 展示红包
     */
    private void showRedPacket() {
        // Shows the red packet dialog only when order info exists and both card type and card
        // money are non-empty. The card title may still be empty.
        OrderInfoBean orderDetailInfo = orderModel.getOrderInfo4();

        // 如果订单详情信息为空、或者红包类型为空，或者红包金额为空，则不展示红包
        if (null == orderDetailInfo || StringUtils.isEmpty(orderDetailInfo.getCardtype())
                || StringUtils.isEmpty(orderDetailInfo.getCardMoney())) {
            return;
        }

        RedPacketBean redPacketInfo = new RedPacketBean();

        redPacketInfo.setCardMoney(orderDetailInfo.getCardMoney());
        redPacketInfo.setCardType(orderDetailInfo.getCardtype());
        redPacketInfo.setCardTitle(orderDetailInfo.getCardTitle());
        redPacketInfo.setMiniProgramPath("pages/shuangshiyi/index");
        redPacketInfo.setMiniProgramId("YOUR_MINI_PROGRAM_ID");
        redPacketInfo.setShareText("双11退货就上捷运宝，寄件只需1元，10元寄件券免费领！");

        RedPacketDialog redPacketDialog = RedPacketDialog.newInstance(redPacketInfo);
        redPacketDialog.show(view.getHostActivity().getSupportFragmentManager(), RedPacketDialog.class.getSimpleName());
    }

    @Override
    public void pay() {
        // Payment is started for this order's expid, and the request is tagged with the same
        // requestTag as the screen's other calls.
        PayEntry.prePayDispatch(view.getHostActivity(), orderModel.getExpid(), requestTag);
    }

    @Override
    public void refreshContent() {
        // Does nothing until a load has filled order info. Otherwise it swaps the error view for
        // the prepay detail and then notifies the view once.
        if (orderModel.getOrderInfo4() == null) {
            return;
        }

        view.hideErrorView();
        view.showPrepayDetail(orderModel.getOrderInfo4());
        view.notifyContentChanged();
    }

    @Override
    public void showErrorState() {
        // The reverse of refreshContent: shows the error view, hides the prepay detail and
        // notifies the view.
        view.showErrorView();
        view.hidePrepayDetail();
        view.notifyContentChanged();
    }

    @Override
    public void showPaySuccess() {
        // Builds a success result for this expid and opens the pay result screen on top of the
        // host fragment in the content frame.
        PayResultBean resultBean = new PayResultBean();
        resultBean.setExpId(orderModel.getExpid());
        resultBean.setIconRes(R.drawable.ico_pay_result_success);
        resultBean.setTitle("支付成功");
        FragmentNavigator.showFragment(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame
                , view.getHostFragment(), PayResultFragment.newInstance(resultBean), true);
    }

    @Override
    public void onViewResumed() {

    }

    @Override
    public void onViewPaused() {

    }

    @Override
    public void callCourier() {
        // A missing courier phone, null or empty, gives a toast instead of starting a call.
        if (StringUtils.isEmpty(orderModel.getCourierPhone())) {
            ToastUtil.show("未获取到快递员的电话");
        } else {
            CallUtils.call(view.getHostActivity(), orderModel.getCourierPhone());
        }
    }

    @Override
    public void openPriceDetail() {
        // Tracks the price-detail event with properties for the order type, then opens the fee
        // detail screen for the loaded expid and sign.
        if (orderModel.getOrderInfo4() == null) {
            return;
        }

        EventTracker.track("c_orderdetailpage_orderinformation_pricedetail"
                , ShareStat.getPropertiesByOrderType(orderModel.getOrderInfo4().getOrderType()));

        FeedPageRouteBean feedPageRouteBean = new FeedPageRouteBean();
        feedPageRouteBean.setExpid(orderModel.getOrderInfo4().getExpid());
        feedPageRouteBean.setSign(orderModel.getOrderInfo4().getSign());
        FragmentNavigator.showFragment(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame
                , view.getHostFragment(), FeedDetailFragment.newInstance(feedPageRouteBean), true);
    }

    @Override
    public void showPayHelp() {
        // Uses the same precedence as updatePayStatus: deduction failed, then pay later, then each
        // shows a tip dialog. Waiting for confirmation opens the score-pay fee page. Any other
        // state opens the payment sheet from the bottom, with arguments built from the fee detail
        // route for this order.
        if (orderModel.getOrderInfo4() == null) {
            return;
        }

        if (orderModel.isWechatPayFailed()) {
            DialogUtils.showTipDialog(view.getHostActivity()
                    , "如何支付"
                    , "1、保持微信账户余额充足\n2、微信支付--钱包--支付分，找到对应的支付订单完成支付"
                    , "我知道了", null, null);
        } else if (orderModel.isScorePayLater()) {
            DialogUtils.showTipDialog(view.getHostActivity()
                    , "如何完成支付"
                    , "快递单号有第一条在途中的物流信息时会由微信支付分发起扣款"
                    , "我知道了", null, null);
        } else if (orderModel.isScorePayWaitConfirm()) {
            FragmentNavigator.showFragment(view.getHostActivity().getSupportFragmentManager()
                    , R.id.content_frame
                    , view.getHostFragment()
                    , OfficeFeelDetaillWechatPayFragment.newInstance(orderModel.getOrderInfo4().getExpid()
                            , orderModel.getOrderInfo4().getSign()
                            , orderModel.getOrderInfo4().getPrice()
                            , orderModel.getKuaidiCom())
                    , true);
        } else {
            FeedPageRouteBean feedPageRouteBean = new FeedPageRouteBean();
            feedPageRouteBean.setExpid(orderModel.getOrderInfo4().getExpid());
            feedPageRouteBean.setSign(orderModel.getOrderInfo4().getSign());
            FragmentNavigator.addFragmentBottomAnim(view.getHostActivity().getSupportFragmentManager()
                    , R.id.content_frame
                    , WechatPayFragment.parseArguments(FeedDetailFragment.buildArguments(feedPageRouteBean))
                    , true);
        }
    }

    @Override
    public void openShareOrder() {
        // Opens the share screen with an order object the helper builds from the loaded data.
        FragmentNavigator.addFragmentWithAnim(view.getHostActivity().getSupportFragmentManager()
                , R.id.content_frame
                , ShareOrderFragment.newInstance(orderModel.buildMarketOrder())
                , true);
    }

    @Override
    public void openSendOrder(boolean withReceiver) {
        // Big-sent orders go to their own activity with CLEAR_TOP and the sender built from the
        // market order address. Other orders replace the current fragment with the dispatch screen
        // and a sender from buildSenderAddressBook. withReceiver adds the receiver and goods in
        // both paths.
        if (SentOrderType.isBigSent(orderModel.getOrderInfo4().getSentOrderType())) {
            Intent intent = new Intent(view.getHostActivity(), BigSentMainActivity.class);
            intent.putExtra("send"
                    , orderModel.buildAddressBook(orderModel.buildMarketOrderAddress()));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (withReceiver) {
                intent.putExtra("rec", orderModel.buildReceiverAddressBook());
                intent.putExtra("goodsInfo", orderModel.buildBigSentGoodBean());
            }

            view.getHostActivity().startActivity(intent);
        } else {

            Bundle bundle = new Bundle();
            bundle.putSerializable("send", orderModel.buildSenderAddressBook());
            if (withReceiver) {
                bundle.putSerializable("rec", orderModel.buildReceiverAddressBook());
                bundle.putParcelable("goodsInfo", orderModel.buildDispatchGoodBean());
            }

            FragmentNavigator.replaceFragment(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame
                    , DispatchFragment.newInstance(bundle), false);
        }

    }

    @Override
    public void toggleMore(String currentFlag) {
        // The flag string is kept by the view. Only "hide" expands and tracks the event; any other
        // value, including null, collapses and sets the flag back to "hide".
        if ("hide".equals(currentFlag)) {
            view.showMoreInfo(orderModel.getOrderInfo4());
            view.setMoreFlag("show");

            EventTracker.track("c_orderdetailpage_orderinformation_showmore"
                    , ShareStat.getPropertiesByOrderType(orderModel.getOrderInfo4().getOrderType()));
        } else {
            view.hideMoreInfo();
            view.setMoreFlag("hide");
        }
    }

    @Override
    public void urgeOrder() {
        // Sends the remind-courier request under requestTag. A transport error shows a fixed
        // server-error toast. A reply that is not a success shows the server's own message.
        orderModel.remindCourier()
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show("请求失败，服务器错误");
                    }

                    @Override
                    protected void onSuccess(BaseDataResult response) {
                        handleResult(response);
                    }

                    protected void handleResult(BaseDataResult result) {
                        if (result.isSuccess()) {
                            ToastUtil.show("已发送催单请求");
                        } else {
                            ToastUtil.show(result.getMessage());
                        }
                    }
                });
    }

    @Override
    public void openComplaint() {
        if (orderModel.getOrderInfo4() == null) {
            return;
        }

        // Mode 1 is used for an order already complained about, and mode 2 otherwise. Both modes
        // pass the expid and a built market order, and start the activity from the host fragment.
        if (orderModel.getOrderInfo4().isComplainted()) {
            Intent intent = new Intent(view.getHostActivity(), ComplaintMainActivity.class);
            Bundle bundle = ComplaintMainActivity.createArgs(1
                    , orderModel.getOrderInfo4().getExpid(), orderModel.buildMarketOrder());
            intent.putExtras(bundle);

            view.getHostFragment().startActivity(intent);
        } else {
            Intent intent = new Intent(view.getHostActivity(), ComplaintMainActivity.class);
            Bundle bundle = ComplaintMainActivity.createArgs(2
                    , orderModel.getOrderInfo4().getExpid(), orderModel.buildMarketOrder());
            intent.putExtras(bundle);

            view.getHostFragment().startActivity(intent);
        }
    }

    @Override
    public void showMoreMenu() {
        List<PopupItem> menus = new ArrayList<>();

        // Tabs "0", "1" and "2" get a cancel entry before the help entry; every other tab gets
        // only the help entry.
        switch (orderModel.getTabId()) {
            case "0":
            case "1":
            case "2":
                menus.add(new PopupItem(view.getHostActivity(), "取消订单"));
                menus.add(new PopupItem(view.getHostActivity(), "帮助中心"));
                break;

            default:
                menus.add(new PopupItem(view.getHostActivity(), "帮助中心"));
                break;
        }

        view.showMenuPopup(menus);
    }

    @Override
    public void openOrderEdit() {
        if (orderModel.getOrderInfo4() == null) {
            return;
        }

        // Opens the cancel screen with the order type code, the helper's sign, the operator value
        // turned into a string with + "", and the expid.
        FragmentNavigator.showFragment(view.getHostActivity().getSupportFragmentManager()
                , R.id.content_frame, view.getHostFragment()
                , CancelOrderFragment.newInstanceWithOptor(null, OrderType.getTypeCode(orderModel.getOrderInfo4().getOrderType())
                        , orderModel.getSign(), orderModel.getOrderInfo4().getOptor() + "", orderModel.getOrderInfo4().getExpid())
                , true);
    }

    @Override
    public void openHelpCenter() {
        // The help page opens only after order info is loaded, although the URL itself does not
        // depend on the order.
        if (orderModel.getOrderInfo4() == null) {
            return;
        }

        String answerUrl = "https://m.express-app.example/help/?pagetype=1";

        UDeskWebActivity.startWithPrepay(view.getHostActivity(), answerUrl, true);
    }

    @Override
    public void showCourierDialog() {
        if (orderModel.getOrderInfo4() == null) {
            return;
        }

        // The courier dialog is created for the loaded expid and the helper's sign, and is shown
        // under its class name as the tag.
        CourierCommentDialog courierCommentDialog = CourierCommentDialog.newInstance(orderModel.getOrderInfo4().getExpid(), orderModel.getSign());
        courierCommentDialog.show(view.getHostActivity().getSupportFragmentManager(), CourierCommentDialog.class.getSimpleName());
    }

    @Override
    public void openExpressInfo() {

        String expressNumber = orderModel.getValidKuaidiNum();
        String companyNumber = orderModel.getKuaidiCom();
        OrderInfoBean orderInfoBean = orderModel.getOrderInfo4();
        // Keeps only the last four characters of the sender mobile. For example, "13800001234"
        // becomes "1234". A null value or one shorter than four becomes null.
        String senderPhoneNumber = orderInfoBean != null ? orderModel.getOrderInfo4().getSendmobile() : "";
        if (senderPhoneNumber != null && senderPhoneNumber.length() >= 4) {
            senderPhoneNumber = senderPhoneNumber.substring(senderPhoneNumber.length() - 4);
        } else {
            senderPhoneNumber = null;
        }

        // The query screen opens only when both express number and company code are non-empty. The
        // phone suffix is passed only for companies SpecialCompanyChecker flags; other companies
        // get an empty string.
        if (StringUtils.isNotEmpty(expressNumber) && StringUtils.isNotEmpty(companyNumber)) {
            EventTracker.track("c_orderdetailpage_orderinformation_expressnum"
                    , ShareStat.getPropertiesByOrderType(orderModel.getOrderInfo4().getOrderType()));
            QueryResultNavigator.showQueryResult(view.getHostActivity(), expressNumber, companyNumber
                    , SpecialCompanyChecker.isSpecialCompany(companyNumber) ? senderPhoneNumber : "");
        }
    }

    @Override
    public void showEvaluate() {
        if (orderModel.getOrderInfo4() == null) {
            return;
        }

        // Shows the evaluation stored on the loaded order; nothing happens before a load.
        CommentDetailDialog commentDetailDialog = CommentDetailDialog.newInstance(orderModel.getOrderInfo4().getEvaluateInfo());
        commentDetailDialog.show(view.getHostActivity().getSupportFragmentManager(), DispatchCommentDialog.class.getSimpleName());
    }

    @Override
    public void flushPendingDisplay() {
        // Shows the pending info held back in handleDetail, for example while the pop ad was
        // shown, and clears the flag so it cannot be shown twice.
        if (pendingDisplay) {
            view.showPendingInfo(orderModel.getPendingInfo());
            pendingDisplay = false;
        }
    }

    @Override
    public void trackShareButton(String btnType) {
        // Starts from the order-type properties and adds the button type under "btn_type" before
        // sending the share-button event.
        Properties properties = ShareStat.getPropertiesByOrderType(orderModel.getOrderInfo4().getOrderType());
        properties.setProperty("btn_type", btnType);

        EventTracker.track("orderpage_share_btn", properties);
    }

    @Override
    public void trackEvent(String eventName) {
        // Events are sent only after order info is loaded, so calls made before the first
        // successful load are dropped.
        if (orderModel.getOrderInfo4() != null) {
            EventTracker.track(eventName, ShareStat.getPropertiesByOrderType(orderModel.getOrderInfo4().getOrderType()));
        }
    }

    @Override
    public void openRebateList() {
        // Opens the rebate screen with the address, company and pay info, each built by the helper
        // from the loaded order.
        ElectronicStubFragment electronicStubFragment = ElectronicStubFragment.newInstance(orderModel.buildMarketOrderAddress()
                , orderModel.buildCompanyEntity(), orderModel.buildMarketOrderPayInfo());
        FragmentNavigator.showFragment(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame
                , view.getHostFragment(), electronicStubFragment, true);
    }

    /**
     * 去提现
     */
    @Override
    public void openCashOut() {
        // Status 0 means the rebate cannot be claimed yet and only shows a toast. Status 1 opens
        // the cash-out activity for this expid. Any other status, or no status, does nothing.
        if (orderModel.getOrderStatus() == null) {
            return;
        }

        if (orderModel.getOrderStatus().getStatus() == 0) {
            ToastUtil.show("当订单有物流信息后，才可以领取返现金额哦~");
        } else if (orderModel.getOrderStatus().getStatus() == 1) {
            // 提现
            CashOutMainActivity.start(view.getHostActivity(), orderModel.getExpid());
        }
    }

    @Override
    public void showEmptyTrack() {
        // Passes straight to the view, with no check on the loaded order.
        view.showEmptyTrackView();
    }
}
