/*
 * Drives the city-delivery order detail screen by turning a fetched order into view calls and by
 * handling the user actions the view forwards. loadOrderDetail waits briefly, requests the order
 * through the model, stores it, and then switches on the tab id string to pick the header text,
 * courier panel, menus and any per-second timer. One Disposable field is shared by the
 * unpaid-order countdown and the elapsed-wait counter. Each successful load cancels the running
 * timer before it may start a new one, and the view can stop it through stopCountdown. The
 * remaining methods read the stored order to open pay, rule, complaint, help, share, tracking and
 * dispatch screens, place phone calls, or send a fee complaint. Several of them return early while
 * model.getOrderInfo() is null.
 */
package com.Dornemex.Express.module.citysendorder.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.callback.FullResultCallback;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.module.citysend.view.CitySendFragment;
import com.Dornemex.Express.module.citysendorder.contract.CitySendOrderContract;
import com.Dornemex.Express.module.citysendorder.model.CityPinyinUtil;
import com.Dornemex.Express.module.citysendorder.model.CitySendOrderModel;
import com.Dornemex.Express.module.citysendorder.model.CitySendOrderResp;
import com.Dornemex.Express.module.cancelorder.CancelOrderFragment;
import com.Dornemex.Express.module.cancelorder.model.PayStatusMapper;
import com.Dornemex.Express.module.complaint.ComplaintMainActivity;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dispatch.model.CourierQueryService;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.module.pay.PayEntry;
import com.Dornemex.Express.module.pay.basepay.FeedPageRouteBean;
import com.Dornemex.Express.module.pay.feed.FeedDetailFragment;
import com.Dornemex.Express.module.pay.rule.RuleFragment;
import com.Dornemex.Express.module.pay.rule.RuleUrls;
import com.Dornemex.Express.module.payresult.PayResultBean;
import com.Dornemex.Express.module.payresult.PayResultFragment;
import com.Dornemex.Express.module.query.result.QueryResultNavigator;
import com.Dornemex.Express.module.query.result.SpecialCompanyChecker;
import com.Dornemex.Express.module.scan.QrCodeEncoder;
import com.Dornemex.Express.module.shareorder.ShareOrderFragment;
import com.Dornemex.Express.module.shareorder.ShareStat;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.tuia.TuiaLauncher;
import com.Dornemex.Express.module.web.OrderInfoUDeskWebActivity;
import com.Dornemex.Express.module.web.UDeskWebActivity;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.google.zxing.WriterException;
import com.eltara.util.AppContext;
import com.eltara.d.span.HighlightUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.log.LogHelper;
import com.eltara.util.phone.CallUtils;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.widgets.popup.PopupItem;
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
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Presenter side of CitySendOrderContract. It owns a CitySendOrderModel created in the constructor
 * and sends all display changes through the contract's View.
 */
public class CitySendOrderPresenterImpl implements CitySendOrderContract.Presenter {

    private CitySendOrderContract.View view;
    private CitySendOrderModel model;
    /**
     * Holds whichever interval subscription is running: the pay countdown for tab "0" or the
     * elapsed-wait counter for tab "1". Only one is tracked at a time, so starting a timer
     * overwrites the reference to any earlier one.
     */
    private Disposable countdownDisposable;
    /**
     * Passed to CommonObserver.setTag, RxHttpManager.cancel, PayEntry and TuiaLauncher. Requests
     * started here share this tag and can therefore be cancelled as a group.
     */
    private String tag;
    /**
     * Checked after a successful load; TuiaLauncher.launchDelayed runs only when this is true and
     * the tab id is not "0".
     */
    private boolean tuiaEnabled = false;

    /**
     * sign and expId go straight into the model. Later requests and navigation calls read them
     * back from the model to identify the order.
     */
    public CitySendOrderPresenterImpl(CitySendOrderContract.View view,
                                      String sign,
                                      long expId,
                                      boolean tuiaEnabled,
                                      String tag) {
        // Registers this presenter with the view before the view reference and model are stored.
        view.setPresenter(this);
        this.view = view;
        this.model = new CitySendOrderModel();
        model.setSign(sign);
        model.setExpId(expId);
        this.tag = tag;
        this.tuiaEnabled = tuiaEnabled;
    }

    @Override
    public void loadOrderDetail() {

        // The 250 ms timer delays the order request, and flatMap swaps the timer tick for
        // model.requestOrderInfo(). The Transformer compose moves the work off the main thread and
        // delivers the result back on it.
        Observable.timer(250, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Object, ObservableSource<CitySendOrderResp>>() {

                    @Override
                    public ObservableSource<CitySendOrderResp> apply(Object o) throws Exception {
                        return model.requestOrderInfo();
                    }

                })
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<CitySendOrderResp>() {
                    @Override
                    protected void onError(String msg) {
                        // A failed request only hides the pay area. Whatever the screen already
                        // showed, and any timer still running, stays as it was.
                        view.setPayVisible(false);
                    }

                    @Override
                    protected void onSuccess(CitySendOrderResp order) {
                        handleResult(order);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    // Renders one fetched order. A token-invalid or server-error response returns
                    // before setOrderData, so the model keeps the previous order and no timer is
                    // touched.
                    private void handleResult(CitySendOrderResp order) {
                        // Runs before the early-return checks, so the pay area becomes visible
                        // even when the login dialog or the error hint follows.
                        view.setPayVisible(true);
                        if (order.isTokenInvalide()) {
                            view.showLoginDialog();
                            return;
                        }
                        if (order.isServerError()) {
                            view.setHint(order.getMessage());
                            return;
                        }
                        // The order must be stored first, because every getter used below (tab id,
                        // price, courier names, timers) reads it from the model.
                        model.setOrderData(order);
                        // Stops the timer from an earlier load. Without this, a reload would leave
                        // two intervals both writing to the title or the courier text.
                        cancelCountdown();
                        view.hideOrderMenu();
                        view.showSenderInfo();
                        view.showReceiverInfo();
                        view.showCourierGetView();
                        // Detail rows are pushed only for tabs other than "0". An unpaid order
                        // never receives them, even when the response contains a detail object.
                        if (order.getDetail() != null && !"0".equals(model.getTabId())) {
                            view.updateOrderInfo(order.getDetail());
                        }
                        if (model.shouldShowDetailPop()) {
                            view.showAds(GolbalCache.adsOrderDetailPop);
                        }
                        if (!"0".equalsIgnoreCase(model.getTabId()) && tuiaEnabled) {
                            TuiaLauncher.launchDelayed(tag, view.getHostActivity());//城配订单详情页 tuia追踪
                        }
                        // Switches on the tab id string. A null tab id throws NullPointerException
                        // here, and any value not listed, including "5", falls to the default
                        // branch.
                        switch (model.getTabId()) {
                            case "0":
                                // Tab "0" is an unpaid order. For a price of 12.5 the header reads
                                // "请支付12.5元", and only the "12.5" part is coloured orange.
                                SpannableStringBuilder builder = HighlightUtils.highlightText(
                                        MessageFormat.format("请支付{0}元", model.getPrice() + ""),
                                        model.getPrice() + "",
                                        AppContext.getColor(R.color.orange_ff7f02));
                                view.setHeaderText(builder);
                                view.setTitle("剩余支付时间：" + model.getPremanentTimeText());
                                view.showEmpty();
                                // The countdown starts only while time remains. Each tick runs its
                                // work on the main thread and subtracts one second from
                                // premanenttime, which is stored in the order info itself.
                                if (model.getOrderInfo().getPremanenttime() > 0) {
                                    countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Consumer<Long>() {

                                                @Override
                                                public void accept(Long aLong) throws Exception {
                                                    tick(aLong);
                                                }

                                                // Decrements first, then checks the result. Starting
                                                // from 2, the ticks give 1 and 0, and the title is
                                                // updated for both. The third tick gives -1, which
                                                // stops the timer and calls showError, so the error
                                                // appears one second after the display reaches zero.
                                                private void tick(Long it) throws Exception {
                                                    model.getOrderInfo().setPremanenttime(model.getOrderInfo().getPremanenttime() - 1);
                                                    if (model.getOrderInfo().getPremanenttime() < 0L) {
                                                        // Disposes through the field, which still points at
                                                        // this subscription unless a later load has replaced
                                                        // it.
                                                        countdownDisposable.dispose();
                                                        view.showError();
                                                    } else {
                                                        view.setTitle("剩余支付时间：" + model.getPremanentTimeText());
                                                    }
                                                }

                                            }, new Consumer<Throwable>() {

                                                @Override
                                                public void accept(Throwable throwable) throws Exception {
                                                    onTimerError(throwable);
                                                }

                                                // The empty error consumer keeps RxJava from routing
                                                // timer errors to its global error handler. A timer
                                                // error therefore ends the countdown silently.
                                                private void onTimerError(Throwable it) throws Exception {

                                                }

                                            });
                                } else {
                                    // When no time is left, any tracked timer is stopped and the
                                    // error state is shown at once, without a countdown.
                                    if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                                        countdownDisposable.dispose();
                                    }
                                    view.showError();
                                }
                                // Called in both branches, once the header, title and timer state
                                // are set.
                                view.refreshOrder();
                                break;
                            // Tab "1" shows how long ago the order was placed. The count starts
                            // from the server's waittime in seconds and goes up by one each
                            // second.
                            case "1":
                                view.showCourierInfo();
                                showCourierLabels();
                                // Declared final so the anonymous timer subscriber below can copy
                                // it.
                                final long waitTime = model.getOrderInfo().getWaittime();
                                String secondText = formatWaitTime(waitTime);
                                view.setCourierGetInfo(model.getOrderInfo().getTabIdName(),
                                        HighlightUtils.highlightText("已下单：" + secondText, secondText,
                                                AppContext.getColor(R.color.orange_ff7f02)));
                                // With a wait time of zero or less the initial text is shown once
                                // and never advanced.
                                if (waitTime > 0L) {
                                    // counts the elapsed time up from the server's wait time
                                    countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Consumer<Long>() {

                                                // Holds this subscriber's own copy of the counter.
                                                // It is never written back to the model, so a reload
                                                // restarts the count from the server value.
                                                long seconds = waitTime;

                                                @Override
                                                public void accept(Long aLong) throws Exception {
                                                    tick(aLong);
                                                }

                                                private void tick(Long it) throws Exception {
                                                    seconds += 1;
                                                    // The local String shadows the long field, which is
                                                    // why the formatting call reads it as this.seconds.
                                                    String seconds = formatWaitTime(this.seconds);
                                                    view.setCourierGetInfo(
                                                            model.getOrderInfo().getTabIdName(),
                                                            HighlightUtils.highlightText("已下单：" + seconds, seconds,
                                                                    AppContext.getColor(R.color.orange_ff7f02)));
                                                }

                                            }, new Consumer<Throwable>() {

                                                @Override
                                                public void accept(Throwable throwable) throws Exception {
                                                    onTimerError(throwable);
                                                }

                                                private void onTimerError(Throwable it) throws Exception {

                                                }

                                            });
                                }
                                // The cancel menu is shown whether or not the counter started.
                                view.showCancelableMenu();
                                break;
                            // Tab "2" means the courier is on the way to pick up. When a pickup
                            // code exists, it is drawn as a code image 260 dp wide and 40 dp high,
                            // converted to pixels.
                            case "2":
                                view.showCourierInfo();
                                view.setCourierGetInfo(model.getOrderInfo().getTabIdName(),
                                        new SpannableStringBuilder("配送员取件中，请保持手机畅通"));
                                view.showActionMenu();
                                showCourierLabels();
                                String gotcode = model.getOrderInfo().getGotcode();
                                if (StringUtils.isNotEmpty(gotcode)) {
                                    try {
                                        view.showBarcode(gotcode, QrCodeEncoder.encode(gotcode, DensityUtils.dp2px(260),
                                                DensityUtils.dp2px(40)));
                                    } catch (WriterException e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                            // Tab "3" matches tab "2" except for the arrival message and the
                            // double action menu.
                            case "3":
                                view.showCourierInfo();
                                view.setCourierGetInfo(model.getOrderInfo().getTabIdName(),
                                        new SpannableStringBuilder("已到达取件地，请保持手机畅通"));
                                view.showDoubleActionMenu();
                                showCourierLabels();
                                String gotcode02 = model.getOrderInfo().getGotcode();
                                if (StringUtils.isNotEmpty(gotcode02)) {
                                    try {
                                        view.showBarcode(gotcode02,
                                                QrCodeEncoder.encode(gotcode02, DensityUtils.dp2px(260),
                                                        DensityUtils.dp2px(40)));
                                    } catch (WriterException e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                            // Tab "4" is a cancelled order. If a courier or market name exists,
                            // the courier panel shows the cancel time and reason; otherwise a
                            // separate cancel panel does. The single action menu appears only for
                            // paid orders.
                            case "4":
                                if (StringUtils.isNotEmpty(model.getCourierOrMarketName())) {
                                    view.showCourierInfo();
                                    view.setCourierGetInfoWithDetail(model.getOrderInfo().getTabIdName(),
                                            new SpannableStringBuilder("取消时间：")
                                                    .append(DateTimeUtils.formatTime(model.getOrderInfo().getLastModifiedTime(), "yyyy/MM/dd HH:mm:ss")),
                                            new SpannableStringBuilder("取消原因：" + model.getOrderInfo().getCancelmsg()));
                                    showCourierLabels();
                                } else {
                                    view.showCancelInfo(model.getOrderInfo().getTabIdName(),
                                            "取消时间：" + DateTimeUtils.formatTime(model.getOrderInfo().getLastModifiedTime(), "yyyy/MM/dd HH:mm:ss"),
                                            new SpannableStringBuilder("取消原因：" + model.getOrderInfo().getCancelmsg()));
                                }
                                if (model.getOrderInfo().isPayed()) {
                                    view.showSingleActionMenu();
                                }
                                break;
                            // Tab "6" shows the finish time followed by "送达", with only the finish
                            // time coloured orange.
                            case "6":
                                view.showCourierInfo();
                                view.setCourierGetInfo(model.getOrderInfo().getTabIdName(),
                                        HighlightUtils.highlightText(model.getOrderInfo().getFinishtime() + "送达",
                                                model.getOrderInfo().getFinishtime(),
                                                AppContext.getColor(R.color.orange_ff7f02)));
                                showCourierLabels();
                                view.showActionMenu();
                                break;
                            // Tab "7" is also a cancellation. When the model reports a negative
                            // door time, "取件超时" is appended to the reason and coloured red.
                            case "7":
                                final SpannableStringBuilder reason;
                                if (model.isDisdoorTimeNegative()) {
                                    String text = "取消原因：" + model.getOrderInfo().getCancelmsg() + " " + "取件超时";
                                    String redString = "取件超时";
                                    // lastIndexOf finds the appended suffix even if the cancel
                                    // message already contains the same words. For the message "X"
                                    // the text is "取消原因：X 取件超时", and the red span covers the last
                                    // four characters.
                                    int pos = text.lastIndexOf(redString);
                                    reason = new SpannableStringBuilder(text);
                                    reason.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.red_ff0000)), pos,
                                            pos + redString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } else {
                                    reason = new SpannableStringBuilder("取消原因：" +
                                            model.getOrderInfo().getCancelmsg());
                                }
                                if (StringUtils.isNotEmpty(model.getCourierOrMarketName())) {
                                    view.showCourierInfo();
                                    view.setCourierGetInfoWithDetail(model.getOrderInfo().getTabIdName(),
                                            new SpannableStringBuilder("取消时间：")
                                                    .append(DateTimeUtils.formatTime(model.getOrderInfo().getLastModifiedTime(), "yyyy/MM/dd HH:mm:ss")),
                                            reason);
                                    showCourierLabels();
                                } else {
                                    view.showCancelInfo(model.getOrderInfo().getTabIdName(),
                                            "取消时间：" + DateTimeUtils.formatTime(model.getOrderInfo().getLastModifiedTime(), "yyyy/MM/dd HH:mm:ss"),
                                            reason);
                                }
                                if (model.getOrderInfo().isPayed()) {
                                    view.showSingleActionMenu();
                                }
                                break;
                            // Tab "10" shows the expected delivery time. If expectTime is empty,
                            // msgSpan stays null and null is passed to setCourierGetInfo.
                            case "10":
                                view.showCourierInfo();
                                String expectTime = model.getOrderInfo().getExpectTime();
                                SpannableStringBuilder msgSpan = null;
                                if (StringUtils.isNotEmpty(expectTime)) {
                                    String msg = "预计" + expectTime + "送达";
                                    msgSpan = HighlightUtils.highlightText(msg, expectTime, AppContext.getColor(R.color.orange_ff7f02));
                                }
                                view.setCourierGetInfo(model.getOrderInfo().getTabIdName(),
                                        msgSpan);
                                showCourierLabels();
                                view.showActionMenu();
                                break;
                            // Used for any tab id not listed above. It shows a generic "contact
                            // the courier" message together with the action menu.
                            default:
                                view.showCourierInfo();
                                view.setCourierGetInfo(model.getOrderInfo().getTabIdName(),
                                        new SpannableStringBuilder("详情请联系配送员"));
                                showCourierLabels();
                                view.showActionMenu();
                                break;
                        }
                        // Reached by every tab branch, but not by the token-invalid or
                        // server-error returns.
                        view.showHeader();
                    }

                });

    }

    /**
     * Clears the reference only when the timer was still active. An already disposed Disposable
     * stays in the field, which is harmless because isDisposed is checked first.
     */
    private void cancelCountdown() {
        if (countdownDisposable != null) {
            if (!countdownDisposable.isDisposed()) {
                countdownDisposable.dispose();
                countdownDisposable = null;
            }
        }
    }

    /**
     * Produces mm:ss below one hour and adds an unpadded hour count from 3600 seconds up. For 3725
     * seconds, 125000 ms go to the formatter and the result is prefixed with "1:". For 125
     * seconds, the formatter output is returned unchanged.
     */
    private static String formatWaitTime(long seconds) {
        String mmss = DateTimeUtils.formatTime((seconds % 3600) * 1000, "mm:ss");
        return seconds >= 3600 ? (seconds / 3600) + ":" + mmss : mmss;
    }

    /**
     * Fills the courier panel from the model: the courier-or-market name, the market name (which
     * may be null) and the market logo.
     */
    private void showCourierLabels() {
        view.setCourierDetail(model.getCourierOrMarketName(),
                model.getMarketNameOrNull(), model.getMarketLogo());
    }

    /**
     * Starts the city-send payment flow using the order's expId and sign from the model.
     */
    @Override
    public void goToPay() {
        PayEntry.payCitySent(view.getHostActivity(),
                model.getExpId(), model.getSign(), tag);
    }

    /**
     * Lets the view stop whichever timer is running, through the same path a reload uses.
     */
    @Override
    public void stopCountdown() {
        cancelCountdown();
    }

    /**
     * This lifecycle hook and the two below do nothing, so timers keep running until stopCountdown
     * or the next successful load.
     */
    @Override
    public void onPause() {

    }

    @Override
    public void onViewResumed() {

    }

    @Override
    public void onViewPaused() {

    }

    /**
     * Does nothing until an order has been stored. Afterwards it shows the price and order
     * sections, then the header.
     */
    @Override
    public void showOrderDetail() {
        if (model.getOrderInfo() == null) return;
        view.showPriceInfo();
        view.showOrderInfo(model.getOrderInfo());
        view.showHeader();
    }

    /**
     * Shows the time, empty and header sections, independently of the order data.
     */
    @Override
    public void onLoadError() {
        view.showTimeInfo();
        view.showEmpty();
        view.showHeader();
    }

    /**
     * Records a tracking event and builds the result page from the model, for example "在线支付12.5元"
     * for a price of 12.5, then switches the host fragment to that result page.
     */
    @Override
    public void showPaySuccess() {
        EventTracker.onEvent("info_tcjisong_order_payed");
        PayResultBean bean = new PayResultBean();
        bean.setExpId(model.getExpId());
        bean.setIconRes(R.drawable.ico_pay_result_success);
        bean.setTitle("支付成功");
        bean.setContent("在线支付" + model.getPrice() + "元");
        FragmentNavigator.switchFragment(view.getHostActivity().getSupportFragmentManager(),
                R.id.content_frame,
                view.getHostFragment(),
                PayResultFragment.newInstance(bean), true);
    }

    /**
     * Shows a toast and returns when no valid courier phone is available; otherwise it dials the
     * number.
     */
    @Override
    public void callCourier() {
        if(StringUtils.isEmpty(model.getValidCourierTel())){
            ToastUtil.show("未获取到快递员的电话");
            return;
        }
        CallUtils.call(view.getHostActivity(), model.getValidCourierTel());
    }

    /**
     * Needs a stored order, because it reads the order type for the tracking event before opening
     * the price detail page with expId and sign.
     */
    @Override
    public void openPriceDetail() {
        EventTracker.onEventWithParams("c_orderdetailpage_orderinformation_pricedetail", ShareStat.getPropertiesByOrderType(model.getOrderInfo().getOrderType()));
        FeedPageRouteBean bean = new FeedPageRouteBean();
        bean.setExpid(model.getExpId());
        bean.setSign(model.getSign());
        FragmentNavigator.addFragment(view.getHostActivity().getSupportFragmentManager(),
                R.id.content_frame, FeedDetailFragment.newInstance(bean), true);
    }

    /**
     * Removes "市" from the sender city before converting it to pinyin, so "深圳市" becomes "深圳"
     * first. Any exception, including a null city, is logged and leaves city null, and the rule
     * URL is then built with a null city.
     */
    @Override
    public void openPayPage() {
        String city = null;
        try {
            city = CityPinyinUtil.toPinyin(
                    model.getOrderInfo().getSendcity().replaceAll("市", ""));
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.log("city data is null");
        }
        FeedPageRouteBean bean = new FeedPageRouteBean();
        bean.setExpid(model.getExpId());
        bean.setSign(model.getSign());
        // The order type comes from the stored order, so this line needs the order to be loaded,
        // just as the tracking call above does.
        bean.setUrl(RuleUrls.buildRuleUrl(model.getOrderInfo().getOrderType(), city));
        FragmentNavigator.switchFragment(
                view.getHostActivity().getSupportFragmentManager(),
                R.id.content_frame,
                view.getHostFragment(),
                RuleFragment.parseArguments(RuleFragment.buildArguments(bean)),
                true
        );
    }

    /**
     * Opens the share page with the market order built by the model from the current order.
     */
    @Override
    public void openShareOrder() {
        FragmentNavigator.addFragment(view.getHostActivity().getSupportFragmentManager(),
                R.id.content_frame,
                ShareOrderFragment.newInstance(model.buildMarketOrder()), true);
    }

    /**
     * Looks up a special courier before reopening the city-send form. On success the current
     * fragment is replaced and the result is added under "dispatch". On failure the form opens
     * through switchFragment without it. A warning leads to no navigation.
     */
    @Override
    public void loadDispatchInfo(final boolean withGoodsInfo) {
        CourierQueryService.querySpecialCourier(view.getHostActivity(), tag,
                new FullResultCallback<SpecialCourierBean>() {
                    @Override
                    public void onSuccess(SpecialCourierBean specialCourierBean) {
                        Bundle b = buildArgs();
                        b.putSerializable("dispatch", specialCourierBean);
                        FragmentNavigator.replaceFragment(view.getHostActivity().getSupportFragmentManager(),
                                R.id.content_frame, CitySendFragment.newInstance(b), false);
                    }

                    @Override
                    public void onWarning(String s) {

                    }

                    @Override
                    public void onFailure(String s) {
                        Bundle b = buildArgs();
                        FragmentNavigator.switchFragment(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame,
                                view.getHostFragment(), CitySendFragment.newInstance(b), true);
                    }

                    // Both callbacks build the same sender and receiver addresses. Goods info is
                    // added only when the caller asked for it.
                    private Bundle buildArgs() {
                        Bundle b = new Bundle();
                        b.putSerializable("send", model.buildSenderAddress());
                        b.putSerializable("rec", model.buildReceiverAddress());
                        if (withGoodsInfo) {
                            b.putParcelable("goodsInfo", model.buildGoodBean());
                        }
                        return b;
                    }
                });
    }

    //投诉
    @Override
    public void openComplaint() {
        // Uses mode 1 for an order that already has a complaint and mode 2 to start a new one. The
        // rest of the extras are identical.
        if (model.getOrderInfo() == null) return;
        if (model.getOrderInfo().isComplainted()) {
            //已投诉
            Intent intent = new Intent(view.getHostActivity(), ComplaintMainActivity.class);
            intent.putExtras(ComplaintMainActivity
                    .createArgs(1,
                            model.getOrderInfo().getExpid(), model.buildMarketOrder()));
            view.getHostFragment().startActivity(intent);
        } else {
            //发起投诉
            Intent intent = new Intent(view.getHostActivity(), ComplaintMainActivity.class);
            intent.putExtras(ComplaintMainActivity
                    .createArgs(2,
                            model.getOrderInfo().getExpid(), model.buildMarketOrder()));
            view.getHostFragment().startActivity(intent);
        }
    }

    //费用申诉
    @Override
    public void submitFeeComplaint() {
        // If a fee appeal is in progress, it opens the complaint screen to show the appeal's
        // progress. Otherwise it asks for confirmation and then posts the appeal.
        if (model.getOrderInfo() == null) return;
        if (model.getOrderInfo().isFeedComplainting()) {
            //申诉进度
            Intent intent = new Intent(view.getHostActivity(), ComplaintMainActivity.class);
            intent.putExtras(ComplaintMainActivity
                    .createArgsWithType(1,
                            2,
                            model.getOrderInfo().getExpid(), model.buildMarketOrder()));
            view.getHostFragment().startActivity(intent);
        } else {
            //费用申诉
            DialogUtils.showConfirmDialog(view.getHostActivity(),
                    "由于快递员或平台原因取消订单导致扣除费用，可以发起费用申诉，核实后将退还费用",
                    "放弃申诉", "确认申诉", new DialogUtils.ConfirmListener() {
                        @Override
                        public void confirm() {
                            // Sends the order's expid, the sign as dispatchid, and complaintKind
                            // 2. A JSON error is only printed, and the request still goes out with
                            // whatever fields were set.
                            JSONObject params = new JSONObject();
                            try {
                                params.put("expid", model.getOrderInfo().getExpid());
                                params.put("dispatchid", model.getSign());
                                params.put("complaintKind", 2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The request body is signed under the "complaint" name. Cancelling
                            // the loading dialog cancels every request registered under this
                            // presenter's tag, not only this one.
                            RxMartinHttp.createApi(MainApiService.class)
                                    .submitComplaint(MessageParams.buildSignedParams("complaint", params))
                                    .compose(Transformer.switchObservableSchedulers(
                                            LoadingDialogHelper.createLoadingDialog(view.getHostActivity(), true, new DialogInterface.OnCancelListener() {
                                                @Override
                                                public void onCancel(DialogInterface dialogInterface) {
                                                    RxHttpManager.getInstance().cancel(tag);
                                                }
                                            })))
                                    .subscribe(new CommonObserver<BaseDataResult>() {
                                        @Override
                                        protected void onError(String msg) {
                                            ToastUtil.show("费用申诉申请失败");
                                        }

                                        @Override
                                        protected void onSuccess(BaseDataResult result) {
                                            if (result.isSuccess()) {
                                                // Marks the fee complaint on the stored order
                                                // without reloading it, so later checks on this
                                                // order see the new state.
                                                model.getOrderInfo().setCostcomplain("Y");
                                                view.setCourierVisible(true);
                                                ToastUtil.show("费用申诉申请成功");
                                            } else {
                                                ToastUtil.show("费用申诉申请失败," + result.getMessage());
                                            }
                                        }

                                        @Override
                                        protected String setTag() {
                                            return tag;
                                        }
                                    });
                        }
                    });
        }
    }

    /**
     * Builds the popup items by tab. Tabs "3", "5", "6" and "10" add a complaint entry once an
     * order is stored. Tab ids not listed, such as "8", produce an empty menu.
     */
    @Override
    public void showHelpMenu() {
        List<PopupItem> menus = new ArrayList<>();
        switch (model.getTabId()) {
            case "0":
            case "1":
            case "2":
                menus.add(new PopupItem(view.getHostActivity(), "取消订单"));
                menus.add(new PopupItem(view.getHostActivity(), "帮助中心"));
                break;
            case "3":
                menus.add(new PopupItem(view.getHostActivity(), "取消订单"));
                menus.add(new PopupItem(view.getHostActivity(), "帮助中心"));
                if (model.getOrderInfo() != null) {
                    menus.add(new PopupItem(view.getHostActivity(),
                            model.getOrderInfo().isComplainted() ?
                                    "投诉进度" : "投诉"));
                }
                break;
            case "4":
            case "7":
                menus.add(new PopupItem(view.getHostActivity(), "帮助中心"));
                // For cancelled tabs the complaint entry appears only when the order was paid. Its
                // label switches to the progress text once a complaint exists.
                if (model.getOrderInfo() != null && model.isPayed()) {
                    menus.add(new PopupItem(view.getHostActivity(),
                            model.getOrderInfo().isComplainted() ?
                                    "投诉进度" : "投诉"));
                }
                break;
            case "5":
            case "6":
            case "10":
                menus.add(new PopupItem(view.getHostActivity(), "帮助中心"));
                if (model.getOrderInfo() != null) {
                    menus.add(new PopupItem(view.getHostActivity(),
                            model.getOrderInfo().isComplainted() ?
                                    "投诉进度" : "投诉"));
                }
                break;
        }
        view.showPopupMenu(menus);
    }

    /**
     * Opens the cancel or progress page. The tab id is mapped to a pay status and the order type
     * is given both as a code and as its raw value.
     */
    @Override
    public void openOrderProgress() {
        if (model.getOrderInfo() == null) return;
        FragmentNavigator.switchFragment(view.getHostActivity().getSupportFragmentManager(),
                R.id.content_frame,
                view.getHostFragment(),
                CancelOrderFragment.newInstanceWithOrderTypeInt(
                        PayStatusMapper.toPayStatus(model.getTabId()),
                        OrderType.toTypeCode(model.getOrderInfo().getOrderType()),
                        model.getOrderInfo().getOrderType(),
                        model.getSign(),
                        model.getOrderInfo().getExpid()
                ), true);
    }

    @Override
    public void openHelpCenter() {
        if (model.getOrderInfo() == null) return;
        // Because && binds tighter than ||, the plain help page is chosen for tab "0" or for an
        // unpaid order in tab "4" or "7". A paid tab "4" order goes to the help page with
        // complaint progress.
        if ("0".equals(model.getTabId()) || ("4".equals(model.getTabId())
                && !model.isPayed() || ("7".equals(model.getTabId())
                && !model.isPayed()))) {
            //普通帮助中心webview
            UDeskWebActivity.start(view.getHostActivity(),
                    "https://m.express-help.example/help/?pagetype=1");
        } else {
            //带投诉进度的帮助中心
            OrderInfoUDeskWebActivity.start(view.getHostActivity(),
                    "https://m.express-help.example/help/?pagetype=1",
                    model.getOrderInfo().isComplainted(),
                    model.getOrderInfo().getExpid(), model.buildMarketOrder());
        }
    }

    @Override
    public void openExpressTrack() {
        // For a sender mobile of "13800001234" the code is "1234". A number shorter than four
        // characters leaves the code null.
        String kuaidiNum = model.getValidKuaidiNum();
        String kuaidiCom = model.getKuaidiCom();
        String tel = model.getOrderInfo() != null ? model.getOrderInfo().getSendmobile() : "";
        String code = null;
        if (tel != null && tel.length() >= 4) {
            code = tel.substring(tel.length() - 4);
        }
        // Navigates only when both the tracking number and the company are present. The phone code
        // is passed only to companies flagged as special; all others receive an empty string.
        if (StringUtils.isNotEmpty(kuaidiNum)
                && StringUtils.isNotEmpty(kuaidiCom)) {
            EventTracker.onEventWithParams("c_orderdetailpage_orderinformation_expressnum", ShareStat.getPropertiesByOrderType(model.getOrderInfo().getOrderType()));
            QueryResultNavigator.showQueryResult(view.getHostActivity(), kuaidiNum, kuaidiCom,
                    SpecialCompanyChecker.isSpecialCompany(kuaidiCom) ? code : "");
        }
    }

    @Override
    public void callSender() {
        // Dials the sender courier phone from the model without checking whether it is empty.
        CallUtils.call(view.getHostActivity(), model.getSendCourierPhone());
    }

    @Override
    public void callOrSendCourier() {
        // Falls back to calling the sender courier when no valid courier phone exists. Because
        // callCourier runs only when a number is present, its toast never appears on this path.
        if(StringUtils.isEmpty(model.getValidCourierTel())){
            callSender();
        }else{
            callCourier();
        }
    }

}
