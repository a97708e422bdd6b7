/*
 * Drives an order-detail screen: it fetches one order, stores it in the model, and fills the view
 * with a status-specific layout. The constructor registers the presenter with the view and seeds
 * the model with the order id and version. loadOrderDetail waits briefly, requests the order, and
 * on success hands the result to the model before any rendering helper reads it. The remaining
 * public methods handle view actions and read the order the last load stored, which is why many of
 * them return early while getOrderInfo() is still null. Shared state is the model, the one-shot
 * showSuccessTip flag, and the tag that groups this screen's network requests.
 */
package com.Dornemex.Express.module.jalviBex.order;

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
import com.Dornemex.Express.module.activity.RedPacketBean;
import com.Dornemex.Express.module.activity.RedPacketDialog;
import com.Dornemex.Express.module.cancelorder.CancelOrderFragment;
import com.Dornemex.Express.module.comment.CommentDetailDialog;
import com.Dornemex.Express.module.comment.CourierCommentDialog;
import com.Dornemex.Express.module.comment.DispatchCommentDialog;
import com.Dornemex.Express.module.complaint.ComplaintMainActivity;
import com.eltara.dateformat.DateTimeUtils;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.jalviBex.contract.FreshOrderDetailContract;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderDetail;
import com.Dornemex.Express.module.jalviBex.model.FreshSendOrderModel;
import com.Dornemex.Express.module.jalviBex.view.FreshSendFragment;
import com.Dornemex.Express.module.market.ElectronicStubFragment;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.module.pay.WeChatPayHelper;
import com.Dornemex.Express.module.pay.basepay.FeedPageRouteBean;
import com.Dornemex.Express.module.pay.confirmpay.ConfirmPayFragment;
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
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.QueryResultData;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.eltara.util.AppContext;
import com.eltara.util.phone.CallUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.widgets.tv.countdown.CountdownCallback;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Properties;
import java.util.concurrent.TimeUnit;

/**
 * Presenter half of the fresh-order-detail contract; it holds no Android lifecycle of its own and
 * reaches the activity and fragment manager only through the view.
 */
public class OrderDetailPresenter implements FreshOrderDetailContract.Presenter {

    /**
     * Screen being driven; every UI change and every navigation call goes through it.
     */
    private FreshOrderDetailContract.View view;
    /**
     * Holds the request identifiers and, after a successful load, the order info, extra cash-back
     * info, tab id and countdown.
     */
    private FreshSendOrderModel model;
    /**
     * Passed to each CommonObserver and to RxHttpManager.add so this screen's requests are grouped
     * under one key.
     */
    private String tag;
    /**
     * One-shot flag for the order-success popup; render and showSuccessTipIfNeeded both clear it
     * once the popup has been shown.
     */
    private boolean showSuccessTip;

    /**
     * setPresenter runs first so the view can call back into this object; orderVersion is stored
     * as the model's expid and orderid as its sign, and later requests and route beans use these
     * values.
     */
    public OrderDetailPresenter(FreshOrderDetailContract.View view, String orderid, long orderVersion, boolean showSuccessTip, String tag) {
        this.view = view;
        this.view.setPresenter(this);
        model = new FreshSendOrderModel();
        model.setExpid(orderVersion);
        model.setSign(orderid);
        this.tag = tag;
        this.showSuccessTip = showSuccessTip;
    }

    @Override
    public void loadOrderDetail() {
        // The 250 ms timer delays the detail request, and flatMap swaps the single timer tick for
        // the model's fetch Observable; results come back through switchObservableSchedulers.
        Observable.timer(250, TimeUnit.MILLISECONDS)
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        //网络请求订单详情
                        return model.fetchOrderInfo();
                    }
                })
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        // The fetch result is cast to DispatchOrderDetail here, so the model's
                        // Observable must emit that type or this cast throws ClassCastException.
                        render((DispatchOrderDetail) o);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String msg) {
                        // A failed request only hides the pay area; render turns it back on for
                        // any response that arrives, including token and server errors.
                        view.setPayVisible(false);
                    }

                    // Splits one response three ways: an invalid token sends the user to login, a
                    // server error shows the empty state with its message, and only the remaining
                    // case fills the screen.
                    protected void render(DispatchOrderDetail orderDetail) {

                        view.setPayVisible(true);
                        if (orderDetail.isTokenInvalide()) {
                            // Nothing else is rendered on this path, so the screen keeps whatever
                            // it showed before.
                            LoginLauncher.launchLogin(view.getHostActivity());
                        } else if (orderDetail.isServerError()) {
                            // The message comes from the response itself, so the empty state shows
                            // the server's own text.
                            view.showEmptyState(orderDetail.getMessage());
                        } else {//业务请求成功

                            //预加载的新的数据保存
                            model.loadFromDispatch(orderDetail);

                            view.showCourierGet();
                            view.showOrderAddress(model.getOrderInfo());
                            view.hideOrderInfo();
                            // Starts the detail section collapsed; toggleMoreInfo reads this same
                            // "hide" tag to decide whether the next tap expands it.
                            view.setDetailTag("hide");
                            view.hideOrderMenu();


                            // The bottom warning is set only when cash info exists; otherwise
                            // whatever warning the view already had is left in place.
                            if (orderDetail.getCashInfo() != null) {
                                view.setBottomWarning(orderDetail.getCashInfo().getDescription());
                            }
                            //显示广告
                            if (GolbalCache.mOrderBannerNativeAds != null) {
                                view.hideFooterAd();
                                view.showFooterAd(GolbalCache.mOrderBannerNativeAds);
                            } else if (GolbalCache.mFWImgNativeAd != null) {
                                view.hideHeaderAd();
                                view.showHeaderAd(GolbalCache.mFWImgNativeAd);
                            }

                            //显示催单提醒
                            updateHurryInfo();

                            // An ads popup takes priority, and the success popup is considered
                            // only when the model says no ad should show.
                            if (model.shouldShowAdsPop()) {
                                view.showAdDialog(GolbalCache.adsOrderDetailPop);
                            } else if (showSuccessTip) {
                                // With dispatch tips present, the share popup shows them under a
                                // fixed heading in orange; without tips, the plain success popup
                                // is used.
                                String tips = model.getDispatchTips();
                                if (StringUtils.isNotEmpty(tips)) {
                                    view.showShareOrderPop("下单成功，等待接单", tips, AppContext.getColor(R.color.orange_ff7f02));
                                } else {
                                    view.showOrderSuccessPop();
                                }
                                // Cleared inside the branch only, so if an ad popup displaced it,
                                // the success tip is still pending for a later render or for
                                // showSuccessTipIfNeeded.
                                showSuccessTip = false;
                            }

                            //红包活动
                            showRedPacket();
                            // Stops any countdown left by an earlier load, so a reload never runs
                            // two timers; tab "0" below starts a fresh one.
                            model.stopCountDown();

                            //分享按钮
                            if (!"7".equalsIgnoreCase(model.getTabId()) && !"4".equalsIgnoreCase(model.getTabId())) {
                                if (StringUtils.isEmpty(model.getValidKuaidiNum())) {
                                    view.setShareOrderText("", R.drawable.icon_share_order_no_expnumber);
                                } else {
                                    view.setShareOrderText("", R.drawable.icon_share_exp_number);
                                }
                            } else {
                                view.hideShareOrder();
                            }

                            // getTabId must be non-null here, because a switch on a null String
                            // throws NullPointerException.
                            switch (model.getTabId()) {
                                case "0":
                                    // Each case shows the courier header and market info and then
                                    // sets its own header text and bottom buttons.
                                    view.showCourierGet();
                                    view.showMarketInfo(model.getMarketInfo());

                                    //订单创建后的倒计时
                                    long now = System.currentTimeMillis();
                                    // Elapsed time since creation, e.g. now 1,000,090,000 and
                                    // createtime 1,000,000,000 give 90,000; a createtime ahead of
                                    // the device clock would be negative, so it is clamped to 0.
                                    long timerDuration = now - model.getOrderInfo().getCreatetime();
                                    timerDuration = (timerDuration < 0) ? 0 : timerDuration;
                                    // The model drives the ticks; each update redraws the header
                                    // with the tab name and the countdown text the model supplies.
                                    model.startCountDown(timerDuration, new CountdownCallback<StringBuilder>() {
                                        @Override
                                        public void onUpdate(StringBuilder text) {
                                            view.updateCourierGet(model.getOrderInfo().getTabIdName(), new SpannableStringBuilder(text));
                                        }
                                    });
                                    // Only cancelling is offered in this status.
                                    view.showCancelButtonOnly();
                                    break;
                                case "1":

                                    view.showCourierGet();
                                    view.showMarketInfo(model.getMarketInfo());
                                    // With no door time, a fixed reminder to keep the phone
                                    // reachable is shown; otherwise the whole door-time string is
                                    // the text and is highlighted in orange.
                                    if (StringUtils.isEmpty(model.getOrderInfo().getDoorTime())) {
                                        view.updateCourierGet(model.getOrderInfo().getTabIdName(), new SpannableStringBuilder("请保持电话畅通，以便取件时联系"));
                                    } else {
                                        SpannableStringBuilder doorTimeHighlight = HighlightUtils.highlightText(model.getOrderInfo().getDoorTime() + "",
                                                model.getOrderInfo().getDoorTime(), AppContext.getColor(R.color.orange_ff7f02));
                                        view.updateCourierGet(model.getOrderInfo().getTabIdName(), doorTimeHighlight);
                                    }
                                    // This status gets the cancel-order button set, unlike the
                                    // cancel-only layout of tab "0".
                                    view.showCancelOrderButtons();
                                    break;
                                case "4":
                                case "7":
                                    // The cancel message becomes the reason line; it is built
                                    // before the header call because updateCourierGetDetail takes
                                    // it as a separate argument.
                                    SpannableStringBuilder reason = new SpannableStringBuilder("" + model.getOrderInfo().getCancelmsg());
                                    view.showCourierGet();
                                    // Cancelled-style tabs use the detail variant of the header,
                                    // with the last update time as the main text and the reason
                                    // below.
                                    view.updateCourierGetDetail(model.getOrderInfo().getTabIdName(), new SpannableStringBuilder("")
                                            .append(StringUtils.emptyIfNull(model.getOrderInfo().getLastupDate())), reason);

                                    // Only these tabs guard against missing market info; every
                                    // other case passes it to the view unchecked.
                                    if (model.getMarketInfo() != null) {
                                        view.showMarketInfo(model.getMarketInfo());
                                    }
                                    // Cancelled-style orders show the pay button set instead of
                                    // calling updatePayButtons.
                                    view.showPayButtons();
                                    break;
                                case "5":
                                    view.showCourierGet();
                                    view.showMarketInfo(model.getMarketInfo());
                                    // The header starts empty and is filled in when the logistics
                                    // query below completes or fails.
                                    view.updateCourierGet(model.getOrderInfo().getTabIdName(), new SpannableStringBuilder(""));
                                    updatePayButtons();

                                    //补查物流信息
                                    RxHttpManager.getInstance().add(tag, Observable.create(new ObservableOnSubscribe<QueryResultData>() {
                                        @Override
                                        public void subscribe(ObservableEmitter<QueryResultData> emitter) throws Exception {
                                            QueryResultData result = ExpressApi.queryExpress(model.getKuaidiCom(), model.getValidKuaidiNum(), null);
                                            emitter.onNext(result);
                                        }
                                    }).compose(Transformer.<QueryResultData>switchObservableSchedulers()).subscribe(new Consumer<QueryResultData>() {
                                        @Override
                                        public void accept(QueryResultData queryResultData) throws Exception {
                                            // With no transit status name, the logistics detail
                                            // stands alone; otherwise it is appended after the
                                            // status name, and null parts become empty.
                                            if (StringUtils.isEmpty(model.getOrderInfo().getTransStatusName())) {
                                                view.updateCourierGet(model.getOrderInfo().getTabIdName(), new SpannableStringBuilder(StringUtils.emptyIfNull(queryResultData.getLogisticsDetail())));
                                            } else {
                                                view.updateCourierGet(model.getOrderInfo().getTabIdName(), new SpannableStringBuilder(StringUtils.emptyIfNull(model.getOrderInfo().getTransStatusName()))
                                                        .append("").append(StringUtils.emptyIfNull(queryResultData.getLogisticsDetail())));
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            // Any failure of the query replaces the header with a
                                            // fixed message asking the user to try again later.
                                            view.updateCourierGet(model.getOrderInfo().getTabIdName(), new SpannableStringBuilder("物流好像迷路了，请稍后再查询"));
                                        }
                                    }));
                                    break;
                                case "6":
                                    view.showCourierGet();
                                    view.showMarketInfo(model.getMarketInfo());
                                    // A null transit status name becomes empty, so the header
                                    // never shows the text "null" for it.
                                    String transStatusName = StringUtils.emptyIfNull(model.getOrderInfo().getTransStatusName());
                                    transStatusName = StringUtils.isEmpty(transStatusName) ? "" : transStatusName;
                                    // The header shows the transit status followed by the last
                                    // update time; the default case below builds the same text.
                                    view.updateCourierGet(model.getOrderInfo().getTabIdName(), new SpannableStringBuilder()
                                            .append(transStatusName).append("")
                                            .append(StringUtils.emptyIfNull(model.getOrderInfo().getLastupDate())));
                                    updatePayButtons();
                                    break;
                                // For this tab the header shows the pickup time.
                                case "10":
                                    view.showCourierGet();
                                    view.showMarketInfo(model.getMarketInfo());
                                    view.updateCourierGet(model.getOrderInfo().getTabIdName(), new SpannableStringBuilder("")
                                            .append(StringUtils.emptyIfNull(model.getOrderInfo().getGottime())));
                                    updatePayButtons();
                                    break;
                                // Unlisted tab ids fall back to the same layout as tab "6".
                                default:
                                    view.showCourierGet();
                                    view.showMarketInfo(model.getMarketInfo());
                                    String defaultTransStatusName = StringUtils.emptyIfNull(model.getOrderInfo().getTransStatusName());
                                    defaultTransStatusName = StringUtils.isEmpty(defaultTransStatusName) ? "" : defaultTransStatusName;
                                    view.updateCourierGet(model.getOrderInfo().getTabIdName(), new SpannableStringBuilder().append(defaultTransStatusName).append("")
                                            .append(StringUtils.emptyIfNull(model.getOrderInfo().getLastupDate())));
                                    updatePayButtons();
                                    break;
                            }

                            // The express number row is skipped for the two cancelled-style tabs,
                            // matching the share-button rule above.
                            if (!"4".equals(model.getTabId()) && !"7".equals(model.getTabId())) {
                                view.showExpNumber(model.getOrderInfo().getKuaidiComName(),
                                        model.getValidKuaidiNum());
                            }

                            //返现信息
                            updateCashBackInfo();

                            // Asks the view to redraw its list after all the sections above have
                            // changed.
                            view.refreshOrderList();
                        }
                    }
                });

    }

    /**
     * 返现提示
     */
    private void updateCashBackInfo() {
        // Cash-back text appears only when extra info exists and the tab is not "4" or "7"; status
        // values other than 0, 1, 2, 3 and 5 leave the courier info untouched.
        boolean couponTip = model.getExtraInfo() != null && !"4".equals(model.getTabId()) && !"7".equals(model.getTabId());
        if (couponTip) {
            // Statuses 0 and 2 differ only in branch; both enable the actions and highlight the
            // formatted price in orange.
            if (model.getExtraInfo().getStatus() == 0) {
                view.showCourierActionsWith(true);
                String startTip = "";
                String tip = startTip + model.getExtraInfo().getFormattedPrice() + "";
                view.updateCourierInfo(HighlightUtils.highlightText(tip, model.getExtraInfo().getFormattedPrice(), AppContext.getColor(R.color.orange_ff7f02)));

            } else if (model.getExtraInfo().getStatus() == 1) {
                view.showCourierActionsWith(true);
                String startTip = "";
                String midTip = model.getExtraInfo().getFormattedPrice() + "";

                String tip = startTip + midTip;
                String afterTip = "";
                // leftTime is multiplied by 1000 before it is added to the current millisecond
                // clock, e.g. leftTime 3600 puts the formatted deadline 3,600,000 ms, one hour,
                // from now; with no time left no deadline is appended.
                if (model.getExtraInfo().getLeftTime() > 0) {
                    afterTip = DateTimeUtils.formatTime(System.currentTimeMillis() + model.getExtraInfo().getLeftTime() * 1000, "yyyy-MM-dd HH:mm") + "";
                    tip += afterTip;
                }
                if (StringUtils.isNotEmpty(tip)) {
                    SpannableStringBuilder span = HighlightUtils.highlightText(tip, model.getExtraInfo().getFormattedPrice(), AppContext.getColor(R.color.orange_ff7f02));
                    // start and end bracket the deadline text that follows the price, so with an
                    // empty afterTip the range is zero-length.
                    int start = startTip.length() + midTip.length();
                    int end = start + afterTip.length();
                    // The whole tip is sized 10 dip (the true flag), then the deadline range is
                    // coloured dark.
                    span.setSpan(new AbsoluteSizeSpan(10, true), 0, tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.black_333)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (StringUtils.isNotEmpty(afterTip)) {
                        // The deadline range is recomputed by searching for afterTip in the final
                        // text before the orange span is laid over it.
                        start = tip.indexOf(afterTip);
                        end = start + afterTip.length();
                    }
                    span.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    view.updateCourierInfo(span);
                }

            } else if (model.getExtraInfo().getStatus() == 2) {
                view.showCourierActionsWith(true);
                String startTip = "";
                String tip = startTip + model.getExtraInfo().getFormattedPrice() + "";
                view.updateCourierInfo(HighlightUtils.highlightText(tip, model.getExtraInfo().getFormattedPrice(), AppContext.getColor(R.color.orange_ff7f02)));

            } else if (model.getExtraInfo().getStatus() == 3) {
                //已超出提现有效期
                view.hideCourierActions();
                // Status 3 removes the actions and shows a fixed message saying the cash-back
                // validity has expired.
                view.updateCourierInfo(new SpannableStringBuilder("已超出返现有效期，提现资格已失效"));
            } else if (model.getExtraInfo().getStatus() == 5) {
                // Status 5 shows the actions with false passed in, unlike the true used by
                // statuses 0, 1 and 2.
                view.showCourierActionsWith(false);
                String startTip = "";
                String midTip = model.getExtraInfo().getFormattedPrice() + "";
                String tip = startTip + midTip + "";
                if (StringUtils.isNotEmpty(tip)) {
                    SpannableStringBuilder span = HighlightUtils.highlightText(tip, model.getExtraInfo().getFormattedPrice(), AppContext.getColor(R.color.orange_ff7f02));

                    // The dark colour runs from the end of the price to the end of the tip, over a
                    // text already sized to 10 dip.
                    int start = startTip.length() + midTip.length();
                    int end = tip.length();
                    span.setSpan(new AbsoluteSizeSpan(10, true), 0, tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.black_333)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    //高亮固定长度的11个字符
                    start = tip.indexOf("");
                    end = start + 11;
                    span.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    view.updateCourierInfo(span);

                }
            }
        }

    }

    /**
     * 显示催单按钮
     */
    private void updateHurryInfo() {
        // A server notice takes priority over everything else; without one, a call prompt is
        // considered only for tab ids "0", "1" and "10".
        if (StringUtils.isNotEmpty(model.getOrderInfo().getNotice())) {
            view.showNoticeWarning(model.getOrderInfo().getNotice());
        } else if ("0".equals(model.getTabId())
                || "1".equals(model.getTabId())
                || "10".equals(model.getTabId())) {
            // The out-of-range door-time check comes before the negative check, so the model's
            // first true answer picks the prompt.
            if (model.isDoorTimeOutOfRange()) {
                // The clickable span calls a phone number through CallUtils with the host activity
                // when tapped.
                SpannableString pushBtnText = HighlightUtils.clickableHighlight("",
                        "", AppContext.getColor(R.color.blue_kuaidi100), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CallUtils.call(view.getHostActivity(), "");
                            }
                        });
                view.showWarningText(pushBtnText);
            } else if (model.isDoorTimeNegative()) {

                SpannableString pushBtnText = HighlightUtils.clickableHighlight("",
                        "", AppContext.getColor(R.color.blue_kuaidi100), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CallUtils.call(view.getHostActivity(), "");
                            }
                        });
                view.showWarningText(pushBtnText);

            } else {
                //不显示催单按钮
                view.hideWarning();
            }

        } else {
            view.hideWarning();
        }
    }

    /**
     * 底部支付按钮
     */
    private void updatePayButtons() {

        //微信支付失败
        if (model.getOrderInfo().isWechatPayFail()) {
            // The price is highlighted within its own text, so the whole price string is coloured
            // orange.
            view.showPayFinal(HighlightUtils.highlightText(model.getOrderInfo().getPrice() + "",
                    "" + model.getOrderInfo().getPrice(), AppContext.getColor(R.color.orange_ff7f02)));

            view.setPayFinalInfo(R.drawable.market_order_id_help, "", AppContext.getColor(R.color.blue_kuaidi100));
            view.setPayFinalText("");
        } else if (model.getOrderInfo().isWetchatScorePayLater()) {
            //微信支付分后付款
            view.showPayFinal(model.getPriceText());
            // The help link beside the price opens the explanation that onPayHelpClick shows for
            // this case.
            view.setPayFinalInfo(R.drawable.market_order_id_help, "如何完成支付", AppContext.getColor(R.color.blue_kuaidi100));

        } else if (model.hasWechatScorePayWaitConfirm()) {
            view.showPayFinal(model.getPriceText());
            // Awaiting confirmation and waiting to pay produce the same footer: the model's price
            // text and its default button text.
            view.setPayFinalText(model.getDefaultText());
        } else if (model.getOrderInfo().isWaitPay()) {

            view.showPayFinal(model.getPriceText());
            view.setPayFinalText(model.getDefaultText());

        } else if (model.getOrderInfo().isPayed()) {


            String kuaidiNum = model.getOrderInfo().getKuaidiNum();

            // Paid orders get the action buttons only when the express number is non-empty and
            // does not contain "UNKNOWN"; otherwise the menu is hidden.
            if (StringUtils.isNotEmpty(kuaidiNum)
                    && !kuaidiNum.contains("UNKNOWN")) {
                view.showPayActionButtons();
            } else {
                view.hideOrderMenu();
            }
        } else {

            // Orders matching none of the payment states show no bottom menu.
            view.hideOrderMenu();
        }

    }

    /**
     * 参与活动获得红包，订单详情页展示
     */
    private void showRedPacket() {
        // The red-packet dialog needs loaded order info and both a card type and a card amount;
        // any one missing shows nothing.
        OrderInfoBean orderInfo = model.getOrderInfo();
        if (orderInfo != null) {


            if (StringUtils.isEmpty(orderInfo.getCardtype())
                    || StringUtils.isEmpty(orderInfo.getCardMoney())) {
                return;
            }

            // The bean carries the card fields from the order plus a fixed mini-program path and
            // share title.
            RedPacketBean bean = new RedPacketBean();
            bean.setCardMoney(orderInfo.getCardMoney());
            bean.setCardType(orderInfo.getCardtype());
            bean.setCardTitle(orderInfo.getCardTitle());
            bean.setPath("pages/shuangshiyi/index");
            bean.setMiniProgramId("");
            bean.setShareTitle("双11退货就上迅邮，寄件只需1元，10元寄件券免费领！");

            // The dialog is shown on the host activity's fragment manager under its class simple
            // name as the tag.
            RedPacketDialog.newInstance(bean).show(view.getHostActivity().getSupportFragmentManager(),
                    RedPacketDialog.class.getSimpleName());
        }
    }

    //*************************************  View Press *****************************************

    @Override
    public void goPay() {

        // Payment is delegated using the model's expid and this screen's request tag.
        WeChatPayHelper.prePay(view.getHostActivity(), model.getExpid(), tag);
    }




    @Override
    public void showHurryItem() {

        // Swaps the prepay footer for the full order detail; hideHurryItem reverses the swap, and
        // both refresh the list afterwards.
        if (model.getOrderInfo() == null) return;
        view.hidePrepayFooter();
        view.showOrderDetail(model.getOrderInfo());
        view.refreshOrderList();

    }

    @Override
    public void hideHurryItem() {
        view.hideOrderDetail();
        view.showPrepayFooter();
        view.refreshOrderList();

    }

    @Override
    public void showPaySuccess() {
        // The result page is built from the model's expid and a success icon and is added over
        // this fragment in the content frame.
        PayResultBean bean = new PayResultBean();
        bean.setExpId(model.getExpid());
        bean.setIconRes(R.drawable.ico_pay_result_success);
        bean.setTitle("");

        FragmentNavigator.addFragment(
                view.getHostActivity().getSupportFragmentManager(),
                R.id.content_frame,
                view.asFragment(),
                PayResultFragment.newInstance(bean),
                true);
    }

    @Override
    public void callCourier() {
        // Without a contact phone, the user gets a toast and no call is attempted.
        if (StringUtils.isEmpty(model.getContactPhone())) {
            ToastUtil.show("未获取到快递员的电话");
            return;
        }
        CallUtils.call(view.getHostActivity(), model.getContactPhone());
    }

    @Override
    public void openPriceDetail() {
        // The price-detail page is opened only after a load, and the event is tracked with
        // properties derived from the order type.
        if (model.getOrderInfo() == null) {
            return;
        }
        EventTracker.track("c_orderdetailpage_orderinformation_pricedetail",
                ShareStat.getPropertiesByOrderType(model.getOrderInfo().getOrderType()));

        // The route bean takes expid and sign from the loaded order info, not from the values
        // given to the constructor.
        FeedPageRouteBean feedBean = new FeedPageRouteBean();
        feedBean.setExpid(model.getOrderInfo().getExpid());
        feedBean.setSign(model.getOrderInfo().getSign());
        FragmentNavigator.addFragment(
                view.getHostActivity().getSupportFragmentManager(),
                R.id.content_frame,
                view.asFragment(),
                FeedDetailFragment.newInstance(feedBean),
                true);
    }

    @Override
    public void onPayHelpClick() {

        if (model.getOrderInfo() == null) {
            return;
        }
        // The help tap picks by payment state in the same order as onPayClick: failure tip,
        // pay-later explanation, confirmation page, else the WeChat pay page.
        if (model.hasWechatPayFail()) {
            DialogUtils.showTipDialog(view.getHostActivity(), "",
                    "",
                    "",
                    null, null);
        } else if (model.hasWechatScorePayLater()) {
            DialogUtils.showTipDialog(view.getHostActivity(), "如何完成支付",
                    "快递单号有第一条在途中的物流信息时会由微信支付分发起扣款",
                    "", null, null);
        } else if (model.hasWechatScorePayWaitConfirm()) {
            openPayDetail();
        } else {
            FeedPageRouteBean feedBean = new FeedPageRouteBean();
            feedBean.setExpid(model.getOrderInfo().getExpid());
            feedBean.setSign(model.getOrderInfo().getSign());
            // switchFragment is given no current fragment, unlike the addFragment calls that pass
            // view.asFragment(); the pay page's arguments are built from the same feed route bean.
            FragmentNavigator.switchFragment(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame,
                    WechatPayFragment.parseArguments(FeedDetailFragment.buildArguments(feedBean)),
                    true);
        }
    }

    /**
     * No null check is made here; both callers return early when the order info is missing before
     * reaching this method.
     */
    private void openPayDetail() {
        EventTracker.track("c_orderdetailpage_orderinformation_pricedetail",
                ShareStat.getPropertiesByOrderType(model.getOrderInfo().getOrderType()));

        FeedPageRouteBean feedBean = new FeedPageRouteBean();
        feedBean.setExpid(model.getOrderInfo().getExpid());
        feedBean.setSign(model.getOrderInfo().getSign());
        // Opens the confirm-pay page on top of this fragment, with the same route bean shape as
        // openPriceDetail.
        FragmentNavigator.addFragment(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame,
                view.asFragment(),
                ConfirmPayFragment.newInstance(feedBean), true);
    }

    @Override
    public void onPayClick() {
        if (model.getOrderInfo() == null) {
            return;
        }

        // WeChat pay failure and pay-score pay-later both lead to the price detail; only a pending
        // confirmation opens the confirm page.
        if (model.hasWechatPayFail()) {
            openPriceDetail();
        } else if (model.hasWechatScorePayLater()) {
            openPriceDetail();
        } else if (model.hasWechatScorePayWaitConfirm()) {
            openPayDetail();
        } else {
            FeedPageRouteBean feedBean = new FeedPageRouteBean();
            feedBean.setExpid(model.getOrderInfo().getExpid());
            feedBean.setSign(model.getOrderInfo().getSign());
            FragmentNavigator.switchFragment(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame,
                    WechatPayFragment.parseArguments(FeedDetailFragment.buildArguments(feedBean)),
                    true);
        }
    }

    @Override
    public void shareOrder() {
        // Adds the share page to the back stack with the order summary the model builds.
        FragmentNavigator.addFragmentToBackStack(
                view.getHostActivity().getSupportFragmentManager(),
                R.id.content_frame,
                ShareOrderFragment.newInstance(model.buildMarkerOrder()),
                true);
    }

    @Override
    public void sendAgain(boolean withReceiver) {
        // The sender is always prefilled; the receiver and goods info are added under "rec" and
        // "goodsInfo" only when withReceiver is true.
        Bundle bundle = new Bundle();
        bundle.putSerializable("send", model.buildSenderAddressBook());
        if (withReceiver) {
            bundle.putSerializable("rec", model.buildReceiverAddressBook());
            bundle.putParcelable("goodsInfo", model.buildGoodInfo());
        }
        // This screen is replaced by the send form rather than stacked under it.
        FragmentNavigator.replaceFragment(
                view.getHostActivity().getSupportFragmentManager(),
                R.id.content_frame,
                FreshSendFragment.newInstance(bundle),
                false);
    }

    @Override
    public void toggleMoreInfo(String state) {
        // The view passes its current tag; "hide" expands the details and flips the tag to "show",
        // while any other value collapses them, and only expansion is tracked.
        if ("hide".equals(state)) {
            view.showOrderInfo(model.getOrderInfo());
            view.setDetailTag("show");
            EventTracker.track("c_orderdetailpage_orderinformation_showmore",
                    ShareStat.getPropertiesByOrderType(model.getOrderInfo().getOrderType()));
        } else {
            view.hideOrderInfo();
            view.setDetailTag("hide");
        }
    }

    public void hurryOrder() {
        //发送催单请求
        model.sendReminder()
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        handleResult((BaseDataResult) o);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String msg) {
                        ToastUtil.show("");
                    }

                    protected void handleResult(BaseDataResult response) {
                        // A successful response shows a fixed confirmation; otherwise the server's
                        // message is shown.
                        if (response.isSuccess()) {
                            ToastUtil.show("已发送催单请求");
                        } else {
                            ToastUtil.show(response.getMessage());
                        }
                    }
                });

    }

    @Override
    public void complain() {
        if (model.getOrderInfo() == null) {
            return;
        }
        // The two branches differ only in the mode passed to createArgs: 1 when the order is
        // already complained about, 2 when it is not.
        if (model.getOrderInfo().isComplainted()) {
            Intent intent = new Intent(view.getHostActivity(), ComplaintMainActivity.class);
            intent.putExtras(ComplaintMainActivity.createArgs(1, model.getOrderInfo().getExpid(), model.buildMarkerOrder()));
            view.asFragment().startActivity(intent);
        } else {
            Intent intent = new Intent(view.getHostActivity(), ComplaintMainActivity.class);
            intent.putExtras(ComplaintMainActivity.createArgs(2, model.getOrderInfo().getExpid(), model.buildMarkerOrder()));
            view.asFragment().startActivity(intent);
        }
    }

    public void onSenderClick() {
    }

    public void onReceiverClick() {
    }

    @Override
    public void cancelOrder() {
        if (model.getOrderInfo() == null) {
            return;
        }
        // The cancel page takes the parsed order type, the model's sign, the operator turned into
        // a String, and the order's expid.
        FragmentNavigator.addFragment(
                view.getHostActivity().getSupportFragmentManager(),
                R.id.content_frame,
                view.asFragment(),
                CancelOrderFragment.newInstanceWithOptor(
                        null,
                        OrderType.parse(model.getOrderInfo().getOrderType()),
                        model.getSign(),
                        model.getOrderInfo().getOptor() + "",
                        model.getOrderInfo().getExpid()),
                true);
    }

    @Override
    public void contactService() {
        // Customer service opens only after the order has loaded, though the page address passed
        // does not depend on the order.
        if (model.getOrderInfo() == null) {
            return;
        }
        UDeskWebActivity.startWithPrepay(view.getHostActivity(), "https://m.express-help.example/help/?pagetype=1", true);
    }

    @Override
    public void commentCourier() {
        if (model.getOrderInfo() == null) {
            return;
        }

        // The comment dialog is keyed by the loaded order's expid and the model's sign.
        CourierCommentDialog.newInstance(model.getOrderInfo().getExpid(), model.getSign())
                .show(view.getHostActivity().getSupportFragmentManager(),
                        CourierCommentDialog.class.getSimpleName());
    }

    @Override
    public void queryExpress() {
        //单号缺失时不可跳转
        String expnum = model.getValidKuaidiNum();
        String kuaidiCom = model.getKuaidiCom();
        OrderInfoBean orderInfo = model.getOrderInfo();
        // The last four digits of the sender's mobile are kept, e.g. "5551234567" gives "4567"; a
        // null or shorter number leaves tel4 null.
        String tel = orderInfo != null ? model.getOrderInfo().getSendmobile() : "";
        String tel4 = null;
        if (tel != null && tel.length() >= 4) {
            tel4 = tel.substring(tel.length() - 4);
        }
        // Nothing happens unless both the express number and the company are non-empty.
        if (StringUtils.isNotEmpty(expnum)
                && StringUtils.isNotEmpty(kuaidiCom)) {

            EventTracker.track("c_orderdetailpage_orderinformation_expressnum",
                    ShareStat.getPropertiesByOrderType(model.getOrderInfo().getOrderType()));
            // The phone digits are passed only when SpecialCompanyChecker flags the company;
            // otherwise an empty string is sent.
            QueryResultNavigator.showQueryResult(view.getHostActivity(), expnum, kuaidiCom,
                    SpecialCompanyChecker.isSpecialCompany(kuaidiCom) ? tel4 : "");
        }
    }

    public void onGoodsClick() {

    }

    @Override
    public void showComment() {
        if (model.getOrderInfo() == null) {
            return;
        }
        // The evaluation info comes from the loaded order; the dialog's fragment tag uses
        // DispatchCommentDialog's name while the dialog itself is a CommentDetailDialog.
        CommentDetailDialog.newInstance(model.getOrderInfo().getEvaluateInfo())
                .show(view.getHostActivity().getSupportFragmentManager(),
                        DispatchCommentDialog.class.getSimpleName());
    }

    public void showSuccessTipIfNeeded() {
        // Shares the flag with render, so the success popup appears at most once, whichever path
        // reaches it first.
        if (showSuccessTip) {
            view.showOrderSuccessPop();
            showSuccessTip = false;
        }
    }

    @Override
    public void trackShareClick(String btnType) {
        // Adds the tapped button type to the order-type properties before tracking the share
        // event.
        Properties pr = ShareStat.getPropertiesByOrderType(model.getOrderInfo().getOrderType());
        pr.setProperty("btn_type", btnType);
        EventTracker.track("orderpage_share_btn", pr);
    }

    @Override
    public void trackEvent(String eventName) {
        // Tracking is skipped entirely until the order info has loaded.
        if (model.getOrderInfo() != null) {
            EventTracker.track(eventName, ShareStat.getPropertiesByOrderType(model.getOrderInfo().getOrderType()));
        }
    }

    @Override
    public void openElectronicStub() {
        //电子面单
        ElectronicStubFragment electronicFragment = ElectronicStubFragment.newInstance(model.buildMarketOrderAddress(),
                model.buildMarketCompany(),
                model.buildMarketOrderPayInfo());
        FragmentNavigator.addFragment(
                view.getHostActivity().getSupportFragmentManager(),
                R.id.content_frame,
                view.asFragment(),
                electronicFragment,
                true);
    }

    @Override
    public void cashOut() {
        // Status 0 only explains that cash-back needs logistics data first, status 1 opens the
        // cash-out screen for this expid, and other statuses do nothing.
        if (model.getExtraInfo() == null) return;
        if (model.getExtraInfo().getStatus() == 0) {
            ToastUtil.show("当订单有物流信息后，才可以领取返现金额哦~");
        } else if (model.getExtraInfo().getStatus() == 1) {
            CashOutMainActivity.start(view.getHostActivity(), model.getExpid());
        }
    }

    public void refreshOrderManager() {
        //刷新orderManager
        view.loadData();
    }


    public void onAttach() {

    }

    @Override
    public void onDetach() {

    }

}
