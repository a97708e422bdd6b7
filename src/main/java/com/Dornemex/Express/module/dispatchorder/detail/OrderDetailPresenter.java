/*
 * Drives the dispatch order detail screen as the presenter for an OrderContracts view. It fetches
 * the order through DispatchOrderViewModel, caches the result in that model, and tells the view
 * which panels, status texts, bottom bars and popups to show for the order's status code. Most
 * user actions on the screen read that cached order and then do one of two things: navigate to
 * another fragment or activity, or send a signed request whose success makes the view reload the
 * order. A single Disposable field holds whichever per-second countdown the current status needs;
 * it is disposed before each new render and by stopCountdown. The tag given to the constructor is
 * reused for every request and for cancelling requests when a loading dialog is dismissed.
 */
package com.Dornemex.Express.module.dispatchorder.detail;

import android.app.Activity;
import android.content.DialogInterface;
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
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.module.activity.RedPacketBean;
import com.Dornemex.Express.module.activity.RedPacketDialog;
import com.Dornemex.Express.module.cancelorder.CancelOrderFragment;
import com.Dornemex.Express.module.cancelorder.model.CourierStatusMapper;
import com.Dornemex.Express.module.comment.CommentDetailDialog;
import com.Dornemex.Express.module.comment.DispatchCommentDialog;
import com.Dornemex.Express.module.complaint.ComplaintMainActivity;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dispatch.DispatchFragment;
import com.Dornemex.Express.module.dispatchorder.contract.OrderContracts;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderDetail;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderViewModel;
import com.Dornemex.Express.module.idcard.GetIdCardInfoActivity;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.market.ElectronicStubFragment;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.dispatchorder.detail2.OrderDetailFragment;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.module.pay.PayEntry;
import com.Dornemex.Express.module.pay.basepay.FeedPageRouteBean;
import com.Dornemex.Express.module.pay.feed.FeedDetailFragment;
import com.Dornemex.Express.module.pay.tip.TipFragment;
import com.Dornemex.Express.module.payresult.PayResultBean;
import com.Dornemex.Express.module.payresult.PayResultFragment;
import com.Dornemex.Express.module.query.result.QueryResultNavigator;
import com.Dornemex.Express.module.query.result.SpecialCompanyChecker;
import com.Dornemex.Express.module.scan.QrCodeEncoder;
import com.Dornemex.Express.module.senddelivery.around.LandMarkHelper;
import com.Dornemex.Express.module.shareorder.ShareOrderFragment;
import com.Dornemex.Express.module.shareorder.ShareStat;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.tuia.TuiaLauncher;
import com.Dornemex.Express.module.web.OrderInfoUDeskWebActivity;
import com.Dornemex.Express.module.web.UDeskWebActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.google.zxing.WriterException;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.phone.CallUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.popup.PopupItem;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor registers this object with the view through setPresenter. The view then calls
 * the overridden action methods below, and the presenter calls back into the view to change what
 * is displayed.
 */
public class OrderDetailPresenter implements OrderContracts.AddressView {

    /**
     * Holds the dispatch id, express id and share source from the constructor. After a successful
     * load it also holds the order detail that almost every method reads through getOrderInfo.
     * Many actions return early when getOrderInfo is null.
     */
    private DispatchOrderViewModel orderModel;
    private OrderContracts.OrderEditView view;
    /**
     * The one timer for the current status: either the payment countdown for status "0" or the
     * elapsed-wait counter for "1"/"2". disposeCountdown clears it, so a reload never leaves two
     * timers ticking into the view.
     */
    private Disposable countdownDisposable;
    /**
     * Request tag. Every CommonObserver here returns it from setTag, and every loading dialog's
     * cancel listener passes it to RxHttpManager.cancel, which ties a dismissed dialog to its
     * running request.
     */
    private String tag;
    /**
     * True while the auto popup asked for at construction has not been shown. Whichever of
     * loadOrderDetail or showPendingPop displays the popup also clears the flag, so the popup
     * appears at most once per presenter.
     */
    private boolean pendingPop = false;

    /**
     * Registers with the view before building a fresh view model from the given ids and share
     * source. No network work happens here; the order is only fetched when loadOrderDetail is
     * called.
     */
    public OrderDetailPresenter(OrderContracts.OrderEditView view, long dispatchid, long expid, boolean autoShowPop, String shareSource, String tag) {
        this.view = view;
        this.view.setPresenter(this);
        orderModel = new DispatchOrderViewModel();
        orderModel.setExpid(expid);
        orderModel.setDispatchid(dispatchid);
        orderModel.setShareSource(shareSource);
        pendingPop = autoShowPop;
        this.tag = tag;
    }

    @Override
    public void start() {

    }

    /**
     * Leaves any running countdown alone; only stopCountdown disposes it.
     */
    @Override
    public void stop() {

    }

    /**
     * Loads the order and renders the whole screen from it. A rejected response stops before
     * setOrderDetail, so the previously cached order, if any, stays in the model.
     */
    @Override
    public void loadOrderDetail() {
        // The timer's single tick, 250 ms after the call, is flat-mapped into the model's request.
        // The fetch therefore always starts after that delay, and the result is delivered on the
        // scheduler chosen by switchObservableSchedulers.
        Observable.timer(250L, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Object, ObservableSource<DispatchOrderDetail>>() {
                    @Override
                    public ObservableSource<DispatchOrderDetail> apply(Object o) throws Exception {
                        return orderModel.loadOrderDetail();
                    }
                })
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<DispatchOrderDetail>() {
                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(DispatchOrderDetail data) {
                        // Reported before validation, so the view leaves its loading state even
                        // when one of the checks below then shows an error instead of content.
                        view.onLoadComplete(true);
                        // The checks run in a fixed order: invalid token, server error, missing
                        // order detail, then the success flag. Each check ends the callback, so an
                        // invalid token never reaches showLoadError.
                        if (data.isTokenInvalide()) {
                            view.onTokenInvalid();

                            return;
                        }
                        if (data.isServerError()) {
                            view.showLoadError(data.getMessage());
                            return;
                        }
                        if (data.getOrderDetail() == null) {
                            view.showLoadError("数据异常");
                            return;
                        }
                        if (!data.isSuccess()) {
                            view.showLoadError(data.getMessage());
                            return;
                        }
                        // The new detail must be cached before anything below calls getStatus,
                        // getOrderInfo or the other model getters, because all later steps read
                        // through orderModel and not through data.
                        orderModel.setOrderDetail(data);
                        // Ends the previous render's timer before the status switch below may
                        // start a new one, so a reload of a status-"0" or "1"/"2" order does not
                        // stack two interval subscriptions.
                        disposeCountdown();
                        view.showContent();
                        view.showBaseInfo();
                        view.showContactInfo();
                        view.showGoodsInfo();
                        view.showServiceInfo();

                        // Status "0" orders do not get the order detail block. Every other status,
                        // including unknown codes, does.
                        if (data.getOrderDetail() != null && !"0".equals(orderModel.getStatus())) {
                            view.showOrderDetail(data.getOrderDetail());
                        }

                        // Ads come from the global cache. Banner ads take precedence over the
                        // single image ad, and when both are null no ad container is shown at all.
                        if (GolbalCache.mOrderBannerNativeAds != null) {
                            view.showBannerAdContainer();
                            view.showBannerAds(GolbalCache.mOrderBannerNativeAds);
                        } else if (GolbalCache.mFWImgNativeAd != null) {
                            view.showImageAdContainer();
                            view.showImageAd(GolbalCache.mFWImgNativeAd);
                        }

                        if (StringUtils.isNotEmpty(orderModel.getOrderInfo().getNotice())) {
                            view.showNotice(orderModel.getOrderInfo().getNotice());
                        } else {
                            view.hideNotice();
                        }

                        //加载广告
                        if (orderModel.hasPopAd()) {
                            // A pop ad wins over the auto popup. In that branch pendingPop is left
                            // unchanged, so a requested auto popup is kept for showPendingPop.
                            view.showPopAd(GolbalCache.adsOrderDetailPop);
                        } else if (pendingPop) {
                            view.showAutoPop(orderModel.getAutoPopData());
                            pendingPop = false;
                        }

                        showRedPacket();
                        //推啊广告埋点
                        if (!"0".equalsIgnoreCase(orderModel.getStatus())) {
                            if (pendingPop) {
                                TuiaLauncher.launchDelayed(tag, view.getHostActivity());
                            }
                        }

                        view.checkOrderCompleteness();
                        // Stays empty. It is only used as the discount text when getDiscount is
                        // zero or negative.
                        String expressId = "";
                        // The status code picks the layout. "0" awaits payment with a countdown,
                        // "1"/"2" wait for a courier with an elapsed timer, "3" shows the courier
                        // and appointment, "4"/"7" are cancelled, "5"/"6"/"10" show pickup and
                        // payment state, and "12" links to a reassigned order. Any other code
                        // skips the switch entirely.
                        switch (orderModel.getStatus()) {
                            case "0":
                                // Worked case: if getPrice gives 12.5, price is "12.5" and
                                // priceText is "12.5元". The digits at 0..4 are sized 35 dp and the
                                // unit at 4..5 is sized 12 dp, on top of the orange highlight. If
                                // highlightText returns null, sizing is skipped and null is passed
                                // on.
                                String price = orderModel.getPrice() + "";
                                String priceText = MessageFormat.format("{0}元", price);
                                SpannableStringBuilder priceSpannable = HighlightUtils.highlightText(priceText, price, AppContext.getColor(R.color.orange_ff7f02));
                                if (priceSpannable != null) {
                                    priceSpannable.setSpan(new AbsoluteSizeSpan(35, true), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    priceSpannable.setSpan(new AbsoluteSizeSpan(12, true), price.length(), priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                view.showWaitPayPrice(priceSpannable, orderModel.getDiscount() > 0 ? orderModel.getDiscount() + "" : expressId, orderModel.getPriceDesc());
                                view.showPayRemainTime("剩余支付时间：" + orderModel.getPayRemainTime());
                                view.showBottomBar();
                                // Payment countdown. Each tick subtracts one second from
                                // premanenttime in the cached order info and redraws the text
                                // through getPayRemainTime. Once the value goes below zero, the
                                // timer disposes itself without a last redraw. The first tick
                                // comes one second after subscribing, after the field already
                                // holds this subscription, so the dispose call reaches it. Errors
                                // go to an empty consumer.
                                countdownDisposable = Observable.interval(1L, TimeUnit.SECONDS)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Long>() {
                                            @Override
                                            public void accept(Long aLong) throws Exception {
                                                orderModel.getOrderInfo().setPremanenttime(orderModel.getOrderInfo().getPremanenttime() - 1);

                                                if (orderModel.getOrderInfo().getPremanenttime() < 0) {
                                                    countdownDisposable.dispose();
                                                    return;
                                                }

                                                view.showPayRemainTime("剩余支付时间：" + orderModel.getPayRemainTime());
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {

                                            }
                                        });
                                break;
                            case "1":
                            case "2":
                                view.showWaitingStatus(orderModel.getOrderInfo().getTabIdName(), orderModel.getWaitingTip(), null);
                                // waittime is the number of seconds the order has already waited.
                                // A value of zero or less shows no timer text and starts no
                                // interval.
                                long waitTime = orderModel.getOrderInfo().getWaittime();
                                if (waitTime > 0) {
                                    countdownDisposable = Observable.interval(1L, TimeUnit.SECONDS)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Consumer<Long>() {
                                                // A counter kept per subscription and seeded from
                                                // waittime. The model's waittime is never advanced,
                                                // so each reload restarts the count from whatever
                                                // the server reports.
                                                long elapsedSeconds = waitTime;
                                                private SpannableStringBuilder timeText;
                                                @Override
                                                public void accept(Long aLong) throws Exception {
                                                    elapsedSeconds += 1;
                                                    // The remainder below an hour is passed as
                                                    // milliseconds and formatted "mm:ss", with hours
                                                    // prepended only from 3600 s on. For example, 3725
                                                    // gives "1:" plus 125 s as "02:05", which is
                                                    // "1:02:05", while 125 alone gives "02:05". The
                                                    // highlight colours just the time part.
                                                    String time = (elapsedSeconds >= 3600 ? elapsedSeconds / 3600 + ":" : "") + DateTimeUtils.formatTime(elapsedSeconds % 3600 * 1000, "mm:ss");
                                                    timeText = HighlightUtils.highlightText("已经等待：" + time, time, AppContext.getColor(R.color.orange_ff7f02));
                                                    // Beyond 600 seconds the tip changes to the busy
                                                    // message; until then it keeps the model's
                                                    // getWaitingTip.
                                                    if (elapsedSeconds > 10 * 60) {
                                                        view.showWaitingStatus(orderModel.getOrderInfo().getTabIdName(), "快递员比较繁忙，请稍后", timeText);
                                                    } else {
                                                        view.showWaitingStatus(orderModel.getOrderInfo().getTabIdName(), orderModel.getWaitingTip(), timeText);
                                                    }
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {

                                                }
                                            });
                                } else {
                                    view.showWaitTime((SpannableStringBuilder) null);
                                }
                                view.showDefaultBottom();
                                break;
                            case "3":
                                // The status line has three forms. Without a filled door time it
                                // asks for the pickup time to be filled in. When timed out, the
                                // door time is orange and the timeout word is red. Otherwise only
                                // the door time is highlighted orange.
                                view.showCourierPanel();
                                if (!orderModel.getOrderInfo().isFilldoortime()) {
                                    view.showStatus(orderModel.getOrderInfo().getTabIdName(), new SpannableStringBuilder("待回填约定取件时间"));
                                } else if (orderModel.isTimeout()) {
                                    SpannableStringBuilder stringBuilder = HighlightUtils.highlightAll("预约上门时间：" + orderModel.getOrderInfo().getDoorTime() + " 已超时",
                                            new String[]{orderModel.getOrderInfo().getDoorTime(), "已超时"},
                                            new int[]{AppContext.getColor(R.color.orange_ff7f02), AppContext.getColor(R.color.red_ff0000)});
                                    view.showStatus(orderModel.getOrderInfo().getTabIdName(), stringBuilder);
                                } else {
                                    SpannableStringBuilder stringBuilder1 = HighlightUtils.highlightText("预约上门时间：" + orderModel.getOrderInfo().getDoorTime(), orderModel.getOrderInfo().getDoorTime(), AppContext.getColor(R.color.orange_ff7f02));
                                    view.showStatus(orderModel.getOrderInfo().getTabIdName(), stringBuilder1);
                                }
                                // Every call to updateExpressNumber passes the same placeholder.
                                // The placeholder is shown only when a company name exists but no
                                // tracking number does.
                                updateExpressNumber("暂无快递单号");

                                if (orderModel.getCourier() != null) {
                                    view.showCourier(orderModel.getCourier());
                                }
                                // A barcode of the pickup code, 260 by 40 dp, is shown only when
                                // the door time is filled and the code is non-empty. If encoding
                                // throws WriterException, the stack trace is printed and the code
                                // is simply not shown.
                                String orderId = orderModel.getOrderInfo().getGotcode();
                                boolean orderFlag = orderModel.getOrderInfo().isFilldoortime();
                                if (orderFlag && StringUtils.isNotEmpty(orderId)) {
                                    try {
                                        view.showGotCode(orderId, QrCodeEncoder.createBarcode(orderId, DensityUtils.dp2px(260.0F), DensityUtils.dp2px(40.0F)));
                                    } catch (WriterException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // A timed-out order gets its own bottom bar, which matches the red
                                // timeout text above.
                                if (orderModel.isTimeout()) {
                                    view.showTimeoutBottom();
                                } else {
                                    view.showDefaultBottom();
                                }
                                break;
                            case "4":
                                // A cancelled order shows its cancel reason and the last-modified
                                // time as the cancel time, formatted yyyy/MM/dd HH:mm:ss. When a
                                // courier is attached, the courier panel and courier card are
                                // shown as well, through the variant that takes a builder.
                                SpannableStringBuilder cancelSpannable = new SpannableStringBuilder("取消原因：" + orderModel.getOrderInfo().getCancelmsg());
                                if (orderModel.getCourier() == null) {
                                    view.showCanceledStatus(orderModel.getOrderInfo().getTabIdName(), "取消时间：" + DateTimeUtils.formatTime(orderModel.getOrderInfo().getLastModifiedTime(), "yyyy/MM/dd HH:mm:ss"), cancelSpannable);
                                } else {
                                    view.showCourierPanel();
                                    view.showCanceledStatusWithCourier(orderModel.getOrderInfo().getTabIdName(), new SpannableStringBuilder("取消时间：").append(DateTimeUtils.formatTime(orderModel.getOrderInfo().getLastModifiedTime(), "yyyy/MM/dd HH:mm:ss")), cancelSpannable);
                                    view.showCourier(orderModel.getCourier());
                                }

                                view.showCanceledBottom();
                                break;
                            case "5":
                            case "6":
                            case "10":
                                view.showCourierPanel();
                                // The pickup time falls back through emptyIfNull, so a missing
                                // gottime leaves just the label.
                                view.showStatus(orderModel.getOrderInfo().getTabIdName(), new SpannableStringBuilder("取件时间：").append(StringUtils.emptyIfNull(orderModel.getOrderInfo().getGottime())));
                                if (orderModel.getCourier() != null) {
                                    view.showCourier(orderModel.getCourier());
                                }
                                // Payment states are tested in order: isWechatPayFail, then
                                // isWaitPay, then isPayed. Only the first match renders. Failed
                                // payment shows the price with the status text, a help link and a
                                // tip to contact the courier. Waiting shows the model's price and
                                // button texts.
                                if (orderModel.getOrderInfo().isWechatPayFail()) {
                                    String wechatPrice = orderModel.getOrderInfo().getPrice() + "元" + orderModel.getOrderInfo().getPayStatusText();
                                    view.showPayPrice(HighlightUtils.highlightText(wechatPrice, orderModel.getOrderInfo().getPrice() + "", AppContext.getColor(R.color.orange_ff7f02)));
                                    view.showPayHelp(R.drawable.market_order_id_help, "如何支付", AppContext.getColor(R.color.blue_kuaidi100));
                                    view.showPayTip("若对价格有疑问，请先联系快递员再支付");
                                    updateExpressNumber("暂无快递单号");
                                } else if (orderModel.getOrderInfo().isWaitPay()) {
                                    view.showPayPrice(orderModel.getPayPriceText());
                                    view.showPayButtonText(orderModel.getPayButtonText());
                                    updateExpressNumber("暂无快递单号");
                                } else if (orderModel.getOrderInfo().isPayed()) {
                                    // An iseval of 0 marks an unevaluated order. It shows the
                                    // evaluation prompt and opens the comment dialog right away,
                                    // and this happens on every successful load while the order
                                    // stays unevaluated.
                                    if (orderModel.getOrderInfo().getIseval() == 0) {
                                        view.showEvaluation(new SpannableString("请评价本次取件服务"), new SpannableString("未评价"), true);
                                        showCommentDialog();
                                    } else {
                                        view.showEvaluation(new SpannableString("已匿名评价本次取件服务"), new SpannableString(orderModel.getOrderInfo().getEvalmsg()), false);
                                    }
                                    updateExpressNumber("暂无快递单号");
                                } else {
                                    updateExpressNumber("暂无快递单号");
                                }

                                view.showDefaultBottom();
                                break;
                            case "7":
                                SpannableStringBuilder textBuilder;
                                if (orderModel.isTimeout()) {
                                    // Only the trailing timeout word is coloured red. For a
                                    // cancelmsg of "ab", the text is "取消原因：ab 取件超时", lastIndexOf
                                    // finds index 8, and the red span covers 8..12. Using
                                    // lastIndexOf keeps the span on the suffix even if the cancel
                                    // message contains the same word.
                                    String status = "取消原因：" + orderModel.getOrderInfo().getCancelmsg() + " 取件超时";
                                    int index = status.lastIndexOf("取件超时");
                                    textBuilder = new SpannableStringBuilder(status);
                                    textBuilder.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.red_ff0000)),
                                            index, index + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } else {
                                    textBuilder = new SpannableStringBuilder("取消原因：" + orderModel.getOrderInfo().getCancelmsg());
                                }

                                if (orderModel.getCourier() == null) {
                                    view.showCanceledStatus(orderModel.getOrderInfo().getTabIdName(), "取消时间：" + DateTimeUtils.formatTime(orderModel.getOrderInfo().getLastModifiedTime(), "yyyy/MM/dd HH:mm:ss"), textBuilder);
                                } else {
                                    view.showCourierPanel();
                                    view.showCanceledStatusWithCourier(orderModel.getOrderInfo().getTabIdName(), new SpannableStringBuilder("取消时间：").append(DateTimeUtils.formatTime(orderModel.getOrderInfo().getLastModifiedTime(), "yyyy/MM/dd HH:mm:ss")), textBuilder);
                                    if (orderModel.getCourier() != null) {
                                        view.showCourier(orderModel.getCourier());
                                    }
                                }

                                view.showCanceledBottom();
                                break;
                            case "12":
                                // A reassigned order shows only a clickable line that opens the
                                // new order. This case sets no bottom bar.
                                view.showCourierPanel();
                                view.showStatus(orderModel.getOrderInfo().getTabIdName(), HighlightUtils.clickableHighlight("查看改派后的订单", "查看改派后的订单",
                                        AppContext.getColor(R.color.blue_kuaidi100),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                //跳转到改派后的订单
                                                openReassignedOrder();
                                            }
                                        }
                                ));
                                break;
                        }

                        //身份证未填写，动态检查开关
                        if (!"7".equals(orderModel.getStatus()) && !"4".equals(orderModel.getStatus()) && StringUtils.isEmpty(Account.getIdCard())) {
                            ExpressApi.checkDictFlag("dispatchOrder", tag, new Callback() {
                                @Override
                                public void callBack(Object data) {
                                    if (data == null || !(Boolean) data) {
                                        view.hideIdCardTip();
                                    } else {
                                        view.showIdCardTip();
                                    }
                                }
                            });
                        } else {
                            view.hideIdCardTip();
                        }

                        // Runs after all show and hide calls so that the view lays out once with
                        // the final set of panels.
                        view.refreshLayout();
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        // Only ends the loading state with false. The presenter shows no error
                        // text for network failures, and the previously cached order stays in
                        // place.
                        view.onLoadComplete(false);
                    }
                });

    }

    /**
     * Opens the order this one was reassigned to. It passes getNewSign under "data" and
     * getNewExpid under "data1" into a FragmentContainerActivity that hosts the other
     * OrderDetailFragment. A new activity is started, so the current screen stays underneath.
     */
    private void openReassignedOrder() {
        //跳转到改派后的订单
        if (orderModel.getOrderInfo() != null) {
            Bundle args = FragmentContainerActivity.newArguments(OrderDetailFragment.class.getName());
            args.putString("data", orderModel.getOrderInfo().getNewSign());
            args.putLong("data1", orderModel.getOrderInfo().getNewExpid());
            Intent intent = new Intent(view.getHostActivity(), FragmentContainerActivity.class);
            intent.putExtras(args);
            view.getHostActivity().startActivity(intent);
        }
    }

    /**
     * Hides the number row when no company name exists. Otherwise it shows the real tracking
     * number, or, when that is empty, the company name with the given placeholder text.
     */
    private void updateExpressNumber(String expNum) {
        if (StringUtils.isEmpty(orderModel.getOrderInfo().getKuaidiComName())) {
            view.hideExpressNumber();
        } else {
            if (StringUtils.isNotEmpty(orderModel.getExpressNumber())) {
                view.showExpressNumber(orderModel.getOrderInfo().getKuaidiComName(), orderModel.getExpressNumber());
            } else {
                view.showExpressNumberPlaceholder(orderModel.getOrderInfo().getKuaidiComName(), expNum);
            }
        }
    }

    /**
     * Disposes and forgets the current timer. Calling it with no timer, or with one already
     * disposed, does nothing.
     */
    private void disposeCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    /**
     * 每次页面加载完后，检查订单详情的红包信息，若有则显示
     */
    private void showRedPacket() {
        // A red packet dialog appears only when both card type and card money are non-empty; the
        // card title is copied as given. The mini program path, id and share text are fixed here,
        // not taken from the order. The dialog is shown on the host activity's fragment manager,
        // tagged with its class name.
        OrderInfoBean detailBean = orderModel.getOrderInfo();
        if (detailBean != null) {
            if (!StringUtils.isEmpty(detailBean.getCardtype())
                    && !StringUtils.isEmpty(detailBean.getCardMoney())) {
                RedPacketBean redPacketBean = new RedPacketBean();
                redPacketBean.setCardMoney(detailBean.getCardMoney());
                redPacketBean.setCardType(detailBean.getCardtype());
                redPacketBean.setCardTitle(detailBean.getCardTitle());
                redPacketBean.setMiniProgramPath("pages/shuangshiyi/index");
                redPacketBean.setMiniProgramId("<MINI_PROGRAM_ORIGINAL_ID>");
                redPacketBean.setShareText("双11退货就上速运通，寄件只需1元，10元寄件券免费领！");
                RedPacketDialog dialog = RedPacketDialog.newInstance(redPacketBean);
                dialog.show(view.getHostActivity().getSupportFragmentManager(), RedPacketDialog.class.getSimpleName());
            }
        }
    }

    @Override
    public void goToPay() {
        // Hands the express id and request tag to PayEntry, which starts payment from the host
        // activity.
        PayEntry.prePayDispatch(view.getHostActivity(), orderModel.getExpid(), tag);
    }

    @Override
    public void editOrder() {
        // Does nothing until an order has loaded. The edit panel is then bound to the cached order
        // info, and the layout is refreshed so that the panel takes its space.
        if (orderModel.getOrderInfo() == null) {
            return;
        }
        view.showOrderEditPanel();
        /*需要传递给编辑页面的内容*/
        view.bindOrderEditPanel(orderModel.getOrderInfo());
        view.refreshLayout();
    }

    @Override
    public void cancelEditOrder() {
        // Reverses editOrder and brings the bottom bar back, then relayouts.
        view.hideOrderEditPanel();
        view.showBottomBar();
        view.refreshLayout();
    }

    /**
     * 支付成功
     */
    @Override
    public void onPaySuccess() {
        // Builds the success result for the current express id and switches from the host fragment
        // to PayResultFragment inside content_frame.
        PayResultBean payResultBean = new PayResultBean();
        payResultBean.setExpId(orderModel.getExpid());
        payResultBean.setIconRes(R.drawable.ico_pay_result_success);
        payResultBean.setTitle("支付成功");
        FragmentNavigator.switchFragment(view.getHostActivity()
                        .getSupportFragmentManager(),
                R.id.content_frame,
                view.getHostFragment(),
                PayResultFragment.newInstance(payResultBean),
                true);
    }

    @Override
    public void callCourier() {
        // Without a courier phone the user gets a toast instead of a dial attempt.
        if (StringUtils.isEmpty(orderModel.getCourierPhone())) {
            ToastUtil.show("未获取到快递员的电话");
            return;
        }
        CallUtils.call(view.getHostActivity(), orderModel.getCourierPhone());
    }

    /**
     * 显示价格明细，也就是订单明细
     */
    @Override
    public void showPriceDetail() {
        // Ignored until the order has loaded, because the tracking event needs the order type.
        // FeedDetailFragment is added over the current screen with the express id and dispatch id.
        if (orderModel.getOrderInfo() == null) {
            return;
        }
        EventTracker.track("c_orderdetailpage_orderinformation_pricedetail", ShareStat.getPropertiesByOrderType(orderModel.getOrderInfo().getOrderType()));
        FeedPageRouteBean routeBean = new FeedPageRouteBean();
        routeBean.setExpid(orderModel.getExpid());
        routeBean.setDispatchId(orderModel.getDispatchid());
        FragmentNavigator.addFragment(
                view.getHostActivity()
                        .getSupportFragmentManager(),
                R.id.content_frame,
                FeedDetailFragment.newInstance(routeBean),
                true
        );
    }

    @Override
    public void showPayDetail() {
        if (orderModel.getOrderInfo() == null) {
            return;
        }

        // Pay-score orders get a static dialog on how to pay. Other orders open TipFragment, built
        // from FeedDetailFragment arguments that also carry the pay way, in place of the host
        // fragment.
        if (orderModel.isPayScoreOrder()) {
            DialogUtils.showTipDialog(view.getHostActivity(), "如何支付",
                    "1、保持微信账户余额充足\n" +
                            "2、微信支付--钱包--支付分，找到对应的支付订单完成支付",
                    "我知道了", (String) null, (ConfirmDialog.Callback) null);
        } else {
            FeedPageRouteBean routeBean = new FeedPageRouteBean();
            routeBean.setExpid(orderModel.getOrderInfo().getExpid());
            routeBean.setDispatchId(orderModel.getDispatchid());
            routeBean.setPayway(orderModel.getOrderInfo().getPaywayen());
            FragmentNavigator.switchFragment(
                    view.getHostActivity()
                            .getSupportFragmentManager(),
                    R.id.content_frame,
                    view.getHostFragment(),
                    TipFragment.newInstance(FeedDetailFragment.buildArguments(routeBean)),
                    true
            );
        }


    }

    /**
     * 跳转到分享界面展示单号分享信息
     */
    @Override
    public void shareOrder() {
        // The share page is keyed by the order's sign, not by its ids.
        FragmentNavigator.addFragment(
                view.getHostActivity()
                        .getSupportFragmentManager(),
                R.id.content_frame,
                ShareOrderFragment.newInstance(orderModel.getSign()),
                true
        );
    }

    /**
     * 重新下单，为true时同时带入收件人和物品信息
     *
     * @param isReDispatched
     */
    @Override
    public void reDispatch(boolean isReDispatched) {
        // The sender is always carried over. Receiver and goods info are added only when
        // isReDispatched is true. The new DispatchFragment replaces the current content with false
        // as the last argument, whereas the other navigations here pass true.
        Bundle bundle = new Bundle();
        bundle.putSerializable("send", orderModel.getSender());
        if (isReDispatched) {
            bundle.putSerializable("rec", orderModel.getReceiver());
            bundle.putParcelable("goodsInfo", orderModel.getGoodsInfo());
        }
        FragmentNavigator.replaceFragment(view.getHostActivity().getSupportFragmentManager(),
                R.id.content_frame,
                DispatchFragment.newInstance(bundle),
                false);
    }

    /**
     * 展开或关闭额外信息展示
     *
     * @param closeAllExtroInfo
     */
    @Override
    public void toggleExtraInfo(String closeAllExtroInfo) {
        // The argument is the state the view stored last. "hide" means the extra sections are
        // hidden, so they are shown and the state becomes "show", with a tracking event. Any other
        // value, including null, hides them and stores "hide".
        if ("hide".equals(closeAllExtroInfo)) {
            view.showExtraInfo(orderModel.getOrderInfo());
            //将展示状态标记为show，待下次隐藏时使用
            view.setExtraInfoState("show");
            EventTracker.track("c_orderdetailpage_orderinformation_showmore", ShareStat.getPropertiesByOrderType(orderModel.getOrderInfo().getOrderType()));
        } else {
            //隐藏除订单基本信息外的所有信息栏目
            view.hideExtraInfo();
            //将展示状态标记为hide，待下次展示时使用
            view.setExtraInfoState("hide");
        }
    }

    /**
     * 发送催单请求
     */
    @Override
    public void urgeOrder() {
        // Sends the urge request through the model. A success flag toasts a fixed confirmation, a
        // rejection toasts the server message, and a network error toasts a generic failure.
        // Nothing is reloaded either way.
        orderModel.urgeOrder()
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult data) {
                        if (data.isSuccess()) {
                            ToastUtil.show("已发送催单请求");
                        } else {
                            ToastUtil.show(data.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        ToastUtil.show("请求失败，服务器错误");
                    }
                });
    }

    /**
     * 查看是否已投诉，
     * 如果已经投诉，展示投诉详情
     * 如果没有，则展示投诉界面
     */
    @Override
    public void complain() {
        // Both branches open ComplaintMainActivity for the same express id and sign. Only the
        // first createArgs value differs: 1 when a complaint already exists, 2 otherwise. The
        // activity is started from the host fragment.
        if (orderModel.getOrderInfo() == null) {
            return;
        }

        if (orderModel.getOrderInfo().isComplainted()) {
            Intent complaintIntent = new Intent(view.getHostActivity(), ComplaintMainActivity.class);
            complaintIntent.putExtras(ComplaintMainActivity.createArgs(1,
                    orderModel.getOrderInfo().getExpid(),
                    orderModel.getSign()));
            view.getHostFragment().startActivity(complaintIntent);
        } else {
            Intent complaintIntent = new Intent(view.getHostActivity(), ComplaintMainActivity.class);
            complaintIntent.putExtras(ComplaintMainActivity.createArgs(2,
                    orderModel.getOrderInfo().getExpid(),
                    orderModel.getSign()));
            view.getHostFragment().startActivity(complaintIntent);
        }
    }

    /**
     * 请求进行费用申诉
     */
    @Override
    public void feeComplain() {
        if (orderModel.getOrderInfo() == null) {
            return;
        }
        // A fee complaint already in progress opens the complaint activity through
        // createArgsWithType with values 1 and 2. Otherwise the user must confirm a dialog before
        // any request is sent.
        if (orderModel.getOrderInfo().isFeedComplainting()) {
            Intent complaintIntent = new Intent(view.getHostActivity(), ComplaintMainActivity.class);
            complaintIntent.putExtras(
                    ComplaintMainActivity.createArgsWithType(
                            1,
                            2,
                            orderModel.getOrderInfo().getExpid(),
                            orderModel.getSign()
                    )
            );
            view.getHostFragment().startActivity(complaintIntent);
        } else {
            DialogUtils.showConfirmDialog(view.getHostActivity(),
                    "由于快递员或平台原因取消订单导致扣除费用，可以发起费用申诉，核实后将退还费用",
                    "放弃申诉",
                    "确认申诉",
                    new DialogUtils.ConfirmListener() {
                        @Override
                        public void confirm() {
                            // If putting a field throws, the stack trace is printed and the
                            // request is still sent with the fields that were added before the
                            // failure.
                            JSONObject params = new JSONObject();
                            try {
                                params.put("expid", orderModel.getOrderInfo().getExpid());
                                params.put("dispatchid", orderModel.getDispatchid());
                                params.put("complaintKind", 2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Parameters are wrapped and signed under the method name "complaint"
                            // before submitComplaint posts them. A loading dialog shows meanwhile,
                            // and dismissing it cancels requests with this tag.
                            Map<String, Object> realParams = MessageParams.buildSignedParams("complaint", params);
                            RxMartinHttp.createApi(MainApiService.class)
                                    .submitComplaint(realParams)
                                    .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.create(view.getHostActivity(), true, new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            RxHttpManager.getInstance().cancel(tag);
                                        }
                                    })))
                                    .subscribe(new CommonObserver<BaseDataResult>() {
                                        @Override
                                        protected String setTag() {
                                            return OrderDetailPresenter.this.tag;
                                        }

                                        @Override
                                        protected void onSuccess(BaseDataResult data) {
                                            if (data.isSuccess()) {
                                                // Marks the cached order info and the view as
                                                // fee-complained right away, without reloading. A
                                                // later reload replaces this local mark with the
                                                // server's value.
                                                orderModel.getOrderInfo().setCostcomplain("Y");
                                                view.setFeeComplained(true);
                                                ToastUtil.show("费用申诉申请成功");
                                            } else {
                                                ToastUtil.show("费用申诉申请失败," + data.getMessage());
                                            }
                                        }

                                        @Override
                                        protected void onError(String errorMessage) {
                                            ToastUtil.show("费用申诉申请失败");
                                        }
                                    });
                        }
                    }
            );
        }
    }


    /**
     * 按订单状态生成更多菜单的选项列表
     */
    @Override
    public void onMoreClick() {
        // Builds the more-menu for the current status. Statuses "0" through "3" offer cancel,
        // modify and help; "3" also offers a complaint entry once loaded. Cancelled "4"/"7" offer
        // help, plus complaint only when canComplain. "5"/"6"/"10" offer help and complaint. The
        // complaint label reads progress when a complaint exists. Any other status leaves the list
        // empty, and it is still passed to showMoreMenu.
        List<PopupItem> actionList = new ArrayList<>();
        switch (orderModel.getStatus()) {
            case "0":
                actionList.add(new PopupItem(view.getHostActivity(), "取消订单"));
                actionList.add(new PopupItem(view.getHostActivity(), "修改订单"));
                actionList.add(new PopupItem(view.getHostActivity(), "帮助中心"));
                break;
            case "1":
            case "2":
                actionList.add(new PopupItem(view.getHostActivity(), "取消订单"));
                actionList.add(new PopupItem(view.getHostActivity(), "修改订单"));
                actionList.add(new PopupItem(view.getHostActivity(), "帮助中心"));
                break;
            case "3":
                actionList.add(new PopupItem(view.getHostActivity(), "取消订单"));
                actionList.add(new PopupItem(view.getHostActivity(), "修改订单"));
                actionList.add(new PopupItem(view.getHostActivity(), "帮助中心"));
                /*判断投诉进度展示权限*/
                if (orderModel.getOrderInfo() != null) {
                    actionList.add(new PopupItem(view.getHostActivity(), orderModel.getOrderInfo().isComplainted() ? "投诉进度" : "投诉"));
                }
                break;
            case "7":
            case "4":
                actionList.add(new PopupItem(view.getHostActivity(), "帮助中心"));

                if (orderModel.getOrderInfo() != null) {
                    if (orderModel.canComplain()) {
                        actionList.add(new PopupItem(view.getHostActivity(), orderModel.getOrderInfo().isComplainted() ? "投诉进度" : "投诉"));
                    }
                }
                break;
            case "5":
            case "6":
            case "10":
                actionList.add(new PopupItem(view.getHostActivity(), "帮助中心"));
                if (orderModel.getOrderInfo() != null) {
                    actionList.add(new PopupItem(view.getHostActivity(), orderModel.getOrderInfo().isComplainted() ? "投诉进度" : "投诉"));
                }
                break;
        }
        view.showMoreMenu(actionList);
    }

    @Override
    public void cancelOrder() {
        if (orderModel.getOrderInfo() == null) {
            return;
        }

        // CourierStatusMapper combines status and timeout into the cancel page's status. The last
        // argument is true only for "1", "2" and "3", the statuses before pickup that the load
        // renders with waiting or courier panels.
        FragmentNavigator.switchFragment(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame, view.getHostFragment(),
                CancelOrderFragment.newInstanceWithModifyOptions(
                        CourierStatusMapper.map(orderModel.getStatus(), orderModel.isTimeout()),
                        OrderType.toCancelOrderType(orderModel.getOrderInfo().getOrderType()),
                        orderModel.getOrderSource(),
                        orderModel.getDispatchid(),
                        orderModel.getOrderInfo().getExpid(),
                        orderModel.getOrderInfo().getPaywayen(),
                        orderModel.getOrderInfo().isModifyable(),
                        "1".equals(orderModel.getStatus()) || "2".equals(orderModel.getStatus()) || "3".equals(orderModel.getStatus())), true);
    }

    @Override
    public void openHelpCenter() {
        if (orderModel.getOrderInfo() == null) {
            return;
        }
        // Status "0", and cancelled orders that cannot be complained about, get the plain help
        // page. Every other loaded order opens the help page variant that also receives the
        // complaint state, express id and sign.
        if ("0".equals(orderModel.getStatus()) || ("4".equals(orderModel.getStatus()) && !orderModel.canComplain()) || ("7".equals(orderModel.getStatus()) && !orderModel.canComplain())) {
            UDeskWebActivity.start(view.getHostActivity(), "https://m.express-help.example/help/?pagetype=1", true);
        } else {
            OrderInfoUDeskWebActivity.start(view.getHostActivity(),
                    "https://m.express-help.example/help/?pagetype=1",
                    orderModel.getOrderInfo().isComplainted(),
                    orderModel.getOrderInfo().getExpid(),
                    orderModel.getSign());
        }
    }

    @Override
    public void showCommentDialog() {
        if (orderModel.getOrderInfo() == null) {
            return;
        }
        // Opens the rating dialog for this express id and dispatch id. loadOrderDetail also calls
        // this automatically for paid, unevaluated orders.
        DispatchCommentDialog.newInstance(orderModel.getOrderInfo().getExpid(), orderModel.getDispatchid())
                .show(view.getHostActivity().getSupportFragmentManager(), DispatchCommentDialog.class.getSimpleName());
    }

    @Override
    public void queryExpress() {
        // The last four digits of the sender's mobile go along only for companies where
        // needPhoneSuffix is true; other companies get an empty suffix. For example, "13800001234"
        // yields "1234". A mobile shorter than four characters leaves the suffix null. The query
        // is skipped unless both the number and the company code are non-empty.
        String expNum = orderModel.getExpressNumber();
        String company = orderModel.getCompanyCode();
        String mobile = orderModel.getOrderInfo() != null ? orderModel.getOrderInfo().getSendmobile() : "";
        String fourPhoneNum = null;
        if (mobile != null && mobile.length() >= 4) {
            fourPhoneNum = mobile.substring(mobile.length() - 4);
        }
        if (StringUtils.isNotEmpty(expNum) && StringUtils.isNotEmpty(company)) {
            EventTracker.track("c_orderdetailpage_orderinformation_expressnum", ShareStat.getPropertiesByOrderType(orderModel.getOrderInfo().getOrderType()));
            QueryResultNavigator.open(view.getHostActivity(), expNum, company, SpecialCompanyChecker.needPhoneSuffix(company) ? fourPhoneNum : "");
        }
    }

    @Override
    public void stopCountdown() {
        // Lets the view end the timer, for example when it leaves the screen; otherwise the
        // interval keeps posting to the view.
        disposeCountdown();
    }

    @Override
    public void showEvaluateDetail() {
        if (orderModel.getOrderInfo() == null) {
            return;
        }
        // Shows the stored evaluation from the cached order info. It is ignored until an order has
        // loaded.
        CommentDetailDialog.newInstance(orderModel.getOrderInfo().getEvaluateInfo())
                .show(view.getHostActivity().getSupportFragmentManager(), DispatchCommentDialog.class.getSimpleName());
    }

    @Override
    public void showPendingPop() {
        // Shows the auto popup if it is still pending and clears the flag, so neither this method
        // nor loadOrderDetail can show it a second time.
        if (pendingPop) {
            view.showAutoPop(orderModel.getAutoPopData());
            pendingPop = false;
        }
    }

    /**
     * 跳转到修改页面进行订单修改
     */
    @Override
    public void modifyOrder() {
        // A missing order and an order that is no longer modifiable get the same toast, which says
        // the order was already modified once.
        if (orderModel.getOrderInfo() == null || !orderModel.getOrderInfo().isModifyable()) {
            ToastUtil.show("已经修改过一次订单信息，若要修改其他信息，请直接与快递员联系");
            return;
        }
        view.showModifyOptions();
    }

    /**
     * 展示电子面单
     */
    @Override
    public void showElectronicStub() {
        // The stub page receives the model's stub company, number and code, and replaces the host
        // fragment in content_frame.
        ElectronicStubFragment fragment = ElectronicStubFragment.newInstance(orderModel.getStubCompany(),
                orderModel.getStubNumber(),
                orderModel.getStubCode());
        FragmentNavigator.switchFragment(view.getHostActivity().getSupportFragmentManager(),
                R.id.content_frame,
                view.getHostFragment(),
                fragment,
                true);
    }

    /**
     * 选择寄件人
     */
    @Override
    public void selectSender() {
        // Passes the current sender and the key "send" so that the view's picker can tell which
        // side is being chosen.
        view.selectSender(orderModel.getSender(), "send");
    }

    /**
     * 选择收件人
     */
    @Override
    public void selectReceiver() {
        // Passes the current receiver with the key "receiver".
        view.selectReceiver(orderModel.getReceiver(), "receiver");
    }

    @Override
    public void showFeeComplaintDetail() {
        // Delegates to the view with the express id only; no order data is checked here.
        view.showFeeComplaintDetail(orderModel.getExpid());
    }

    /**
     * 修改寄件人信息
     *
     * @param contactBean
     */
    @Override
    public void modifySender(AddressBook contactBean) {
        // Sends the picked contact as the new sender, signed under "modifySentInfo". A
        // JSONException only prints its trace, and the request is still sent.
        JSONObject params = new JSONObject();
        try {
            params.put("expid", orderModel.getExpid());
            params.put("sendMobile", contactBean.getPhone());
            params.put("sendName", contactBean.getName());
            params.put("sendxzq", contactBean.getXzqName());
            params.put("sendAddr", contactBean.getAddress());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> realParams = MessageParams.buildSignedParams("modifySentInfo", params);
        RxMartinHttp.createApi(MainApiService.class)
                .modifySentInfo(realParams)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.create(view.getHostActivity(), true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(tag);
                    }
                })))
                .subscribe(new CommonObserver<BaseDataResult>() {

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult data) {
                        if (data.isSuccess()) {
                            view.dismissModifyPanel();
                            ToastUtil.show("修改成功");
                            view.reloadOrder();
                        } else if ("1201".equals(data.getStatus())) {
                            view.showReDispatchDialog(contactBean);
                        } else {
                            ToastUtil.show(data.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        ToastUtil.show("修改寄件人信息失败，请稍后重试");
                    }
                });
    }


    /**
     * 修改收件人信息
     *
     * @param contactBean
     */
    @Override
    public void modifyReceiver(AddressBook contactBean) {
        // The receiver's mobile is used when present; otherwise the fixed-line phone is sent under
        // the same recMobile key. The body is signed under "modifyRecInfo".
        JSONObject params = new JSONObject();
        try {
            params.put("expid", orderModel.getExpid());
            if (StringUtils.isNotEmpty(contactBean.getPhone())) {
                params.put("recMobile", contactBean.getPhone());
            } else {
                params.put("recMobile", contactBean.getFixedPhone());
            }
            params.put("recName", contactBean.getName());
            params.put("recxzq", contactBean.getXzqName());
            params.put("recAddr", contactBean.getAddress());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> realParams = MessageParams.buildSignedParams("modifyRecInfo", params);
        RxMartinHttp.createApi(MainApiService.class)
                .modifySentInfo(realParams)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.create(view.getHostActivity(), true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(tag);
                    }
                })))
                .subscribe(new CommonObserver<BaseDataResult>() {

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult data) {
                        // On success the modify panel closes and the order reloads. A rejection
                        // only toasts the server message.
                        if (data.isSuccess()) {
                            view.dismissModifyPanel();
                            view.reloadOrder();
                            ToastUtil.show("修改成功");
                        } else {
                            ToastUtil.show(data.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        ToastUtil.show("修改收件人信息失败，请稍后重试");
                    }
                });
    }

    /**
     * 修改快递公司
     */
    @Override
    public void modifyCompanies(List<AllCompanyBean> comList) {
        JSONObject params = new JSONObject();
        try {
            params.put("expid", orderModel.getExpid());
            StringBuilder builder = new StringBuilder();
            // Joins the company codes with commas and drops the trailing comma. For example, codes
            // "a" and "b" give "a,b," and then "a,b". For an empty list the builder stays empty
            // and the trimming is skipped.
            for (AllCompanyBean item : comList) {
                builder.append(item.getKuaidiCom()).append(",");
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            params.put("coms", builder.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The joined codes travel under "coms", signed under "modifySentComInfo".
        Map<String, Object> realParams = MessageParams.buildSignedParams("modifySentComInfo", params);
        RxMartinHttp.createApi(MainApiService.class)
                .modifySentInfo(realParams)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.create(view.getHostActivity(), true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(tag);
                    }
                })))
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult data) {
                        if (data.isSuccess()) {
                            view.dismissModifyPanel();
                            ToastUtil.show("修改成功");
                            view.reloadOrder();
                        } else {
                            ToastUtil.show(data.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        ToastUtil.show("修改快递公司失败，请稍后重试");
                    }
                });
    }

    /**
     * 以新的寄件人信息重新下单
     */
    @Override
    public void reDispatchWithSender(AddressBook contactBean) {
        // Closes the modify panel, then starts a fresh dispatch. The bundle carries the current
        // landmark, the new sender and the old receiver and goods. As in reDispatch, the fragment
        // replaces the content with false as the last argument.
        view.dismissModifyPanel();


        Bundle bundle = new Bundle();
        bundle.putSerializable("place_order_address", LandMarkHelper.getCurrentLandMark());
        bundle.putSerializable("send", contactBean);
        bundle.putSerializable("rec", orderModel.getReceiver());
        bundle.putParcelable("goodsInfo", orderModel.getGoodsInfo());

        FragmentNavigator.replaceFragment(view.getHostActivity().getSupportFragmentManager(),
                R.id.content_frame,
                DispatchFragment.newInstance(bundle),
                false);

    }

    /**
     * 分享按钮埋点
     */
    @Override
    public void trackShareClick(String eventId) {
        // Starts from the properties for this order type and adds the button id as "btn_type", so
        // every share button reports under one event name.
        Properties properties = ShareStat.getPropertiesByOrderType(orderModel.getOrderInfo().getOrderType());
        properties.setProperty("btn_type", eventId);
        EventTracker.track("orderpage_share_btn", properties);
    }

    @Override
    public void trackEvent(String eventId) {
        // Silently drops the event until an order has loaded, because the properties depend on the
        // order type.
        if (orderModel.getOrderInfo() != null) {
            EventTracker.track(eventId, ShareStat.getPropertiesByOrderType(orderModel.getOrderInfo().getOrderType()));
        }
    }

    @Override
    public void goToIdCardAuth() {
        // Started from the host fragment, so the result is delivered to that fragment.
        // onActivityResult below acts on it when given this request code.
        view.getHostFragment().startActivityForResult(new Intent(view.getHostActivity(), GetIdCardInfoActivity.class), REQUEST_CODE_ID_CARD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for the ID card request counts. It stores a non-empty marker in
        // Account, so the next load's ID check at the tip step hides the tip without asking the
        // server, and the tip is hidden right away.
        if (requestCode == REQUEST_CODE_ID_CARD && resultCode == Activity.RESULT_OK) {
            Account.setIdCard("authed");
            view.hideIdCardTip();
        }
    }

    /**
     * Shared by goToIdCardAuth and onActivityResult; both must use the same value for the result
     * to be recognised.
     */
    public static final int REQUEST_CODE_ID_CARD = 1101;

}
