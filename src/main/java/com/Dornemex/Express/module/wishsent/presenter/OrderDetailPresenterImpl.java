/*
 * Presenter for one order's detail screen. It loads the order after a short delay, stores the
 * server result in an OrderDetail model, and redraws the view according to the order's tab id:
 * price and payment countdown, courier wait timer, pickup code, cancel reasons, or payment and
 * rating prompts. The remaining methods are user actions (pay, call, cancel, complain, help, query
 * tracking, share, urge) that read from that cached model and open dialogs, fragments or
 * activities through the view's host activity. At most one per-second timer is kept in
 * countdownTimer; it is replaced on each reload and disposed in onDestroy.
 */
package com.Dornemex.Express.module.wishsent.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.module.cancelorder.CancelOrderFragment;
import com.Dornemex.Express.module.comment.CommentDetailDialog;
import com.Dornemex.Express.module.comment.CourierCommentDialog;
import com.Dornemex.Express.module.comment.DispatchCommentDialog;
import com.Dornemex.Express.module.complaint.ComplaintMainActivity;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderDetail;
import com.Dornemex.Express.module.wishsent.contract.OrderDetailContract;
import com.Dornemex.Express.module.market.BillingDetailsActivity;
import com.Dornemex.Express.module.market.view.MarketOrderFragment;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.module.pay.WeChatPayHelper;
import com.Dornemex.Express.module.payresult.PayResultBean;
import com.Dornemex.Express.module.payresult.PayResultFragment;
import com.Dornemex.Express.module.query.result.QueryResultNavigator;
import com.Dornemex.Express.module.query.result.SpecialCompanyChecker;
import com.Dornemex.Express.module.scan.QrCodeEncoder;
import com.Dornemex.Express.module.shareorder.ShareOrderFragment;
import com.Dornemex.Express.module.shareorder.ShareStat;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.OrderInfoUDeskWebActivity;
import com.Dornemex.Express.module.web.UDeskWebActivity;
import com.Dornemex.Express.module.wishsent.WishSentPayOrderFragment;
import com.Dornemex.Express.module.wishsent.model.OrderDetail;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.market.BillingTransformBean;
import com.google.zxing.WriterException;
import com.eltara.util.AppContext;
import com.eltara.util.phone.CallUtils;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.util.screen.DensityUtils;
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
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class OrderDetailPresenterImpl implements OrderDetailContract.Presenter {

    /**
     * The contract view; every UI change and every host activity or fragment lookup goes through
     * it.
     */
    private OrderDetailContract.View view;
    /**
     * Cached order state. It starts with only expId and sign, and handleDetail overwrites it via
     * loadFrom on each successful load; all actions read from it.
     */
    private OrderDetail model;
    /**
     * Handle of whichever per-second timer is running (payment countdown for tab 0, wait counter
     * for tabs 1 and 2). It is shared so that a reload or onDestroy can stop it through
     * cancelCountdown.
     */
    private Disposable countdownTimer;
    /**
     * Request tag passed to each CommonObserver via setTag and used with RxHttpManager.cancel to
     * abort the fee complaint request when its loading dialog is cancelled.
     */
    private String tag;
    // 是否需要刷新数据
    private boolean needsRefresh;

    /**
     * Binds the presenter to the view at once, so the view can call back before any data is
     * loaded. The model is seeded with the expId and sign that identify the order for later
     * requests and navigation.
     */
    public OrderDetailPresenterImpl(OrderDetailContract.View view, String sign, long expId, String tag) {
        this.view = view;
        this.view.setPresenter(this);
        model = new OrderDetail();
        model.setExpId(expId);
        model.setSign(sign);
        this.tag = tag;
    }


    /**
     * Waits 250 ms, then requests the order info from the model and switches schedulers so the
     * observer callbacks run on the UI side. Each call redraws the whole screen from scratch, so
     * it can be called again to refresh.
     */
    @Override
    public void loadOrderStatus() {
        Observable.timer(250L, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Object, ObservableSource<DispatchOrderDetail>>() {
                    @Override
                    public ObservableSource<DispatchOrderDetail> apply(Object o) throws Exception {
                        return model.requestOrderInfo();
                    }
                })
                .compose(Transformer.<DispatchOrderDetail>switchObservableSchedulers())
                .subscribe(new CommonObserver<DispatchOrderDetail>() {
                    @Override
                    protected String setTag() {
                        return OrderDetailPresenterImpl.this.tag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // A failed request hides the pay control and leaves the rest of the screen
                        // as it was.
                        view.setPayVisible(false);
                    }

                    @Override
                    protected void onSuccess(DispatchOrderDetail detail) {
                        handleDetail(detail);
                    }


                    // Order of work: session and server error checks first, then loadFrom, then
                    // stop the old timer and reset views, then draw the tab-specific content, and
                    // finally refreshList. Every later step reads the freshly loaded model, so
                    // loadFrom must come before them.
                    protected void handleDetail(final DispatchOrderDetail detail) {
                        // Pay visibility is turned back on before the early returns, so it is
                        // visible even when the login dialog or the load error is shown.
                        view.setPayVisible(true);

                        // An invalid token shows the login dialog and returns before loadFrom, so
                        // the model keeps its previous contents.
                        if (detail.isTokenInvalide()) {
                            view.showLoginDialog();
                            return;
                        }

                        // Server errors show the message and also return early; no view reset
                        // happens, so the last drawn state stays on screen.
                        if (detail.isServerError()) {
                            view.showLoadError(detail.getMessage());
                            return;
                        }
                        model.loadFrom(detail);

                        // 取消原有的倒计时Task
                        cancelCountdown();

                        // 重置ui
                        view.hideBottomMenu();
                        // Header and footer views are cleared because this runs again on every
                        // reload; without the clear, each refresh would add a second copy of them.
                        view.clearHeaderViews();
                        view.clearFooterViews();
                        view.resetViews();

                        // 显示详情入口
                        if (null != detail.getOrderDetail() && !"0".equals(model.getTabId())) {
                            // The order detail entry is shown only when the server sent one and
                            // the order is not in tab 0, where the prepay detail is used instead.
                            view.showOrderDetail(detail.getOrderDetail());
                        }

                        // A non-empty notice shows the warning bar; otherwise it is hidden
                        // explicitly, so a notice from an earlier load does not linger.
                        if (StringUtils.isNotEmpty(model.getOrderInfo().getNotice())) {
                            view.showWarning(model.getOrderInfo().getNotice());
                        } else {
                            view.hideWarning();
                        }

                        // Whether the ad pop-up appears is decided by the model; the ad content
                        // comes from the global cache, not from this response.
                        if (model.shouldShowDetailPop()) {
                            view.showAdDialog(GolbalCache.adsOrderDetailPop);
                        }

                        // 根据订单状态更新界面
                        switch (model.getTabId()) {
                            // Tab 0 (awaiting payment): shows the price, the pay cost, the
                            // dispatch tips and a live countdown of the remaining payment time.
                            case "0": // 待支付
                                // The price is turned into a String once and reused both as the
                                // highlight target and for the span lengths below.
                                String price = model.getPrice() + "";

                                String meta = "{0}元";
                                String priceText = MessageFormat.format(meta, price);


                                // Example: a price of 12.5 gives the text "12.5元". The highlight
                                // colours "12.5" orange, and the spans below make characters 0 to
                                // 4 large and character 4 small.
                                SpannableStringBuilder spannableString = HighlightUtils.highlightText(priceText, price, AppContext.getColor(R.color.orange_ff7f02));
                                // highlightText may return null, so the size spans are added only
                                // when a builder came back; the null is still passed on to
                                // showPrepayInfo.
                                if (spannableString != null) {
                                    // The number is drawn at 35 and the unit suffix at 12; the
                                    // second argument true makes both sizes density-independent
                                    // pixels.
                                    spannableString.setSpan(new AbsoluteSizeSpan(35, true), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new AbsoluteSizeSpan(12, true), price.length(), priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                // 展示支付信息
                                view.showPrepayInfo(spannableString, model.getPayCost() > 0 ? model.getPayCost() + "" : "", model.getDispatchTips());
                                // The first countdown text is drawn right away, so the label is
                                // not empty for the second before the first tick.
                                view.showPrepayCountDown("剩余支付时间：" + model.getPremanentTime());
                                view.showDetailFooter();

                                // 启动倒计时
                                countdownTimer = Observable.interval(1, TimeUnit.SECONDS)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Long>() {
                                            // Runs once per second on the main thread. It
                                            // decrements the remaining time stored in the order
                                            // info, so model.getPremanentTime reflects the new
                                            // value.
                                            @Override
                                            public void accept(Long atLong) throws Exception {
                                                // The decrement is written back to the model rather
                                                // than kept in a local counter, so other readers of
                                                // the order info see the same remaining time.
                                                model.getOrderInfo().setPremanenttime(model.getOrderInfo().getPremanenttime() - 1);
                                                // Once the value drops below zero the timer disposes
                                                // itself and stops updating. A value of 0 is still
                                                // displayed; the next tick reaches -1 and ends the
                                                // timer.
                                                if (model.getOrderInfo().getPremanenttime() < 0) {
                                                    countdownTimer.dispose();
                                                    return;
                                                }
                                                // Redraws the label with the newly decremented
                                                // value.
                                                view.showPrepayCountDown("剩余支付时间：" + model.getPremanentTime());
                                            }
                                        }, new Consumer<Throwable>() {
                                            // Timer errors are swallowed so they do not reach
                                            // RxJava's global error handler.
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                // 计时出错时不做处理
                                            }
                                        });
                                // Tab 0 ends here; the next case lists tabs 1 and 2 together
                                // because both fall through to the same waiting-for-courier
                                // layout.
                                break;
                            // Tabs 1 and 2 (waiting for a courier): shows the status name and
                            // service hint, with market branding when a market is attached.
                            case "1": // 等待快递员接单
                            case "2":
                                // With a market attached, the full variant adds the market logo
                                // and name; a null market name becomes an empty string instead of
                                // failing.
                                if (model.getMarketInfo() != null) {
                                    String marketName = StringUtils.nullToEmpty(model.getMarketInfo().getMktName());
                                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(marketName);
                                    // The wait-text slot is null here; the timer below fills it on
                                    // its first tick.
                                    view.showDesignateCourierFull(model.getOrderInfo().getTabIdName(),
                                            model.getServiceTimeHint(),
                                            null,
                                            model.getMarketInfo().getLogo(),
                                            spannableStringBuilder);
                                } else {
                                    view.showDesignateCourier(model.getOrderInfo().getTabIdName(), model.getServiceTimeHint(), null);
                                }
                                // waitTime is the number of seconds already waited, as reported by
                                // the server; it is final so the anonymous consumer can copy it.
                                final long waitTime = model.getOrderInfo().getWaittime();
                                // Only a positive wait time starts the counter; otherwise the wait
                                // text is cleared.
                                if (waitTime > 0) {
                                    // Unlike the tab 0 countdown, this counter counts up, and it
                                    // never disposes itself; it runs until cancelCountdown.
                                    countdownTimer = Observable.interval(1, TimeUnit.SECONDS)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Consumer<Long>() {
                                                // Per-subscription copy of the elapsed seconds,
                                                // increased on each tick without touching the model.
                                                long waitSeconds = waitTime;
                                                private SpannableStringBuilder waitText;

                                                @Override
                                                public void accept(Long aLong) throws Exception {
                                                    // Example: a waitTime of 890 becomes 891 on the
                                                    // first tick, which is formatted as 14:51.
                                                    waitSeconds++;
                                                    // Seconds are multiplied by 1000 because formatTime
                                                    // takes milliseconds.
                                                    String text = DateTimeUtils.formatTime(waitSeconds * 1000, "mm:ss");
                                                    waitText = HighlightUtils.highlightText("已经等待：" + text, text, AppContext.getColor(R.color.orange_ff7f02));
                                                    // Past 900 seconds (15 minutes) the service hint is
                                                    // replaced by a busy-courier message. With a start
                                                    // of 890, this first happens on the 11th tick, at
                                                    // 901.
                                                    if (waitSeconds > (15 * 60)) {
                                                        view.showDesignateCourier(model.getOrderInfo().getTabIdName(), "快递员比较繁忙，请稍后", waitText);
                                                    } else {
                                                        view.showDesignateCourier(model.getOrderInfo().getTabIdName(), model.getServiceTimeHint(), waitText);
                                                    }
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {
                                                    // 计时出错时不做处理
                                                }
                                            });
                                } else {
                                    // The cast to SpannableStringBuilder picks the overload of
                                    // setDesignateWaitText when passing null.
                                    view.setDesignateWaitText((SpannableStringBuilder) null);
                                }
                                // Both waiting tabs also show the courier company and the usable
                                // tracking number.
                                view.showOrderNumber(model.getOrderInfo().getKuaidiComName(), model.getValidKuaidiNum());
                                break;
                            // Tab 3 (awaiting pickup): shows the agreed door time, overdue state,
                            // market info and a pickup barcode.
                            case "3": // 待取件
                                view.showCourierGet();
                                view.showOrderNumber(model.getOrderInfo().getKuaidiComName(), model.getValidKuaidiNum());
                                // Before a door time has been filled in, the state line asks for
                                // it; no time or overdue check is done.
                                if (!model.getOrderInfo().isFilldoortime()) {
                                    view.setCourierState(model.getOrderInfo().getTabIdName(), new SpannableStringBuilder("待回填约定取件时间"));
                                } else {
                                    // When the door time has passed, the time is shown in orange
                                    // and an overdue word in red. The word is matched by text, so
                                    // it must appear in the built string.
                                    if (model.isPastDoorTime()) {
                                        // highlightTexts pairs each target string with the colour
                                        // at the same index in the second array.
                                        SpannableStringBuilder spannableStringBuilder = HighlightUtils.highlightTexts("预约上门时间：" + model.getOrderInfo().getDoorTime() + " 已超时",
                                                new String[]{model.getOrderInfo().getDoorTime(), "已超时"},
                                                new int[]{AppContext.getColor(R.color.orange_ff7f02), AppContext.getColor(R.color.red_ff0000)});
                                        view.setCourierState(model.getOrderInfo().getTabIdName(), spannableStringBuilder);
                                    } else {
                                        SpannableStringBuilder spannableStringBuilder = HighlightUtils.highlightText("预约上门时间：" + model.getOrderInfo().getDoorTime(), model.getOrderInfo().getDoorTime(), AppContext.getColor(R.color.orange_ff7f02));
                                        view.setCourierState(model.getOrderInfo().getTabIdName(), spannableStringBuilder);
                                    }
                                }

                                view.hideCourierGet();
                                if (model.getMarketInfo() != null) {
                                    view.setMarketInfo(model.getMarketInfo());
                                }
                                // The barcode is drawn only after a door time has been filled in
                                // and only when a non-empty pickup code exists.
                                final String gotcode = model.getOrderInfo().getGotcode();
                                if (model.getOrderInfo().isFilldoortime() && StringUtils.isNotEmpty(gotcode)) {
                                    try {
                                        // Encodes the code at 260 by 40 dp, converted to pixels
                                        // for the current screen density.
                                        Bitmap dCode = QrCodeEncoder.encode(gotcode,
                                                DensityUtils.dp2px(260),
                                                DensityUtils.dp2px(40));
                                        view.showBarcode(gotcode, dCode);
                                    } catch (WriterException e) {
                                        // An encoding failure only logs the exception; no barcode
                                        // is shown and the rest of the screen still renders.
                                        e.printStackTrace();
                                    }

                                }
                                model.isPastDoorTime();
                                break;
                            case "4": // 已取消
                                // Tab 4 (cancelled): shows the status, a cancel time formatted as
                                // yyyy/MM/dd HH:mm:ss, and the cancel reason. A null reason is
                                // concatenated as the text "null".
                                view.showCancelView(model.getOrderInfo().getTabIdName(), "取消时间：" + DateTimeUtils.formatTime(model.getOrderInfo().getLastModifiedTime(), "yyyy/MM/dd HH:mm:ss"), new SpannableStringBuilder("取消原因：" + model.getOrderInfo().getCancelmsg()));
                                // Shows a fixed tip with its leading label greyed; the bottom menu
                                // stays hidden for this tab.
                                SpannableStringBuilder spannableString1 = HighlightUtils.highlightText("寄件小窍门：调整取件时间或快递公司会帮您有效的匹配到合适的快递员", "寄件小窍门", AppContext.getColor(R.color.grey_878787));
                                view.showExpNumberText(spannableString1);
                                view.hideBottomMenu();
                                break;
                            // Tabs 5, 6 and 10 (picked up): shows the pickup time, tracking number
                            // and market, then either the final payment prompt or the rating
                            // state.
                            case "5": // 已取件
                            case "6":
                            case "10":
                                view.showCourierGet();
                                // A null pickup time becomes empty, so the label shows just its
                                // prefix.
                                view.setCourierState(model.getOrderInfo().getTabIdName(), new SpannableStringBuilder("取件时间：").append(StringUtils.nullToEmpty(model.getOrderInfo().getGottime())));
                                view.showOrderNumber(model.getOrderInfo().getKuaidiComName(), model.getValidKuaidiNum());
                                if (model.getMarketInfo() != null) {
                                    view.setMarketInfo(model.getMarketInfo());
                                }
                                // Unpaid orders get a final-pay prompt with the price highlighted.
                                // Only paid orders reach the rating branch, so an order that is
                                // neither shows no prompt.
                                if (model.getOrderInfo().isWaitPay()) {
                                    SpannableStringBuilder priceHint = HighlightUtils.highlightText("需支付" + model.getOrderInfo().getPrice() + "元", model.getOrderInfo().getPrice() + "", AppContext.getColor(R.color.orange_ff7f02));
                                    view.showPayFinal(priceHint);
                                } else if (model.getOrderInfo().isPayed()) {
                                    // 快递员评价(已支付且未评价才显示)
                                    if (model.getOrderInfo().getIseval() == 0) {
                                        // An iseval of 0 means not yet rated; in that case the
                                        // rating row is marked actionable and the rating dialog is
                                        // also opened right away.
                                        String evalText = "请评价本次取件服务";
                                        view.showComment(new SpannableString(evalText), new SpannableString("未评价"), true);
                                        // 弹出评价对话框
                                        showFeeDialog();
                                    } else {
                                        // An already rated order shows the stored evaluation
                                        // message, with the row not actionable.
                                        view.showComment(new SpannableString("已匿名评价本次取件服务"), new SpannableString(model.getOrderInfo().getEvalmsg()), false);
                                    }
                                    // The next-order button is shown only for paid orders, whether
                                    // or not they have been rated.
                                    view.showNextOrderButton();
                                }
                                break;
                            // Tab 7 (cancelled): builds the reason line, adding a red overdue
                            // suffix when the door time has passed, then picks the layout by
                            // whether a market is attached.
                            case "7": // 已取消
                                SpannableStringBuilder spannableStringBuilder;
                                // Whether the overdue suffix is added is decided by the model's
                                // door-time check, not by the cancel message.
                                if (model.isPastDoorTime()) {
                                    String tip = "取消原因：" + model.getOrderInfo().getCancelmsg() + " 取件超时";
                                    String targetHint = "取件超时";
                                    // lastIndexOf finds the suffix that was just appended.
                                    // Example: a cancel message "x" gives the tip text ending in "
                                    // 取件超时", and only that final occurrence is coloured, even if
                                    // the message itself contains the same words.
                                    int tipStart = tip.lastIndexOf(targetHint);

                                    spannableStringBuilder = new SpannableStringBuilder(tip);
                                    // The red span covers exactly the suffix characters, from
                                    // tipStart to tipStart plus its length.
                                    spannableStringBuilder.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.red_ff0000)),
                                            tipStart,
                                            tipStart + targetHint.length(),
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } else {
                                    spannableStringBuilder = new SpannableStringBuilder("取消原因：" + model.getOrderInfo().getCancelmsg());
                                }
                                // Without a market, the plain cancel view is used. With a market,
                                // the courier-state layout shows the cancel time and the reason as
                                // tips.
                                if (model.getMarketInfo() == null) {
                                    view.showCancelView(model.getOrderInfo().getTabIdName(), "取消时间：" + DateTimeUtils.formatTime(model.getOrderInfo().getLastModifiedTime(), "yyyy/MM/dd HH:mm:ss"), spannableStringBuilder);
                                } else {
                                    view.showCourierGet();
                                    view.setCourierStateWithTips(model.getOrderInfo().getTabIdName(),
                                            new SpannableStringBuilder("取消时间：").append(DateTimeUtils.formatTime(model.getOrderInfo().getLastModifiedTime(), "yyyy/MM/dd HH:mm:ss")),
                                            spannableStringBuilder
                                    );
                                    if (model.getMarketInfo() != null) {
                                        view.setMarketInfo(model.getMarketInfo());
                                    }
                                }
                                // Bottom buttons are chosen in priority order: fee complaint
                                // tickets when allowed, else complaint buttons for a courier-side
                                // cancel, else no menu.
                                if (model.getOrderInfo().canFeedComplaint()) {
                                    view.showTicketButtons(model.getOrderInfo().isFeedComplainting());
                                } else if (model.getOrderInfo().isCourierCancel()) {
                                    view.showComplaintButtons(model.getOrderInfo().isComplainted());
                                } else {
                                    view.hideBottomMenu();
                                }
                                break;
                        }
                        // Refreshes the list once after all the view changes above, for every tab,
                        // including ones not handled by the switch.
                        view.refreshList();
                    }
                });
    }

    /**
     * Disposes only a live timer and then clears the reference. A timer that disposed itself keeps
     * its reference until the next call, which is harmless because isDisposed is checked first.
     */
    private void cancelCountdown() {
        if (countdownTimer != null && !countdownTimer.isDisposed()) {
            countdownTimer.dispose();
            countdownTimer = null;
        }
    }

    @Override
    public void pay() {
        // Hands payment to the WeChat helper with the host activity, the order's expId and this
        // presenter's request tag.
        WeChatPayHelper.prePay(view.getHostActivity(), model.getExpId(), tag);
    }

    @Override
    public void showDetail() {
        // Does nothing until order info has been loaded. Otherwise it swaps the footer for the
        // prepay detail; refreshView reverses this.
        if (model.getOrderInfo() == null) {
            return;
        }
        view.hideDetailFooter();
        view.showPrepayDetail(model.getOrderInfo());
        view.refreshList();
    }

    @Override
    public void refreshView() {
        // Reverses showDetail: hides the prepay detail, restores the footer and refreshes the
        // list.
        view.hidePrepayDetail();
        view.showDetailFooter();
        view.refreshList();
    }

    @Override
    public void showPaySuccess() {
        // Builds a success result for this expId and shows the result fragment in the content
        // frame in place of this view's fragment; the final true is passed to FragmentNavigator.
        PayResultBean payResultBean = new PayResultBean();
        payResultBean.setExpId(model.getExpId());
        payResultBean.setIconRes(R.drawable.ico_pay_result_success);
        payResultBean.setTitle("支付成功");
        FragmentNavigator.showFragment(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame, view.getFragment(), PayResultFragment.newInstance(payResultBean), true);
    }

    @Override
    public void callCourier() {
        // A null or empty contact phone shows a toast and returns, so the dialer is never opened
        // with no number.
        if (StringUtils.isNullOrEmpty(model.getContactPhone())) {
            ToastUtil.show("未获取到快递员的电话");
            return;
        }
        CallUtils.callPhone(view.getHostActivity(), model.getContactPhone());
    }

    @Override
    public void openBillingDetails() {
        // Copies price and payment fields from the loaded order into a transfer bean and opens the
        // billing page as a fragment; without order info it does nothing.
        if (model.getOrderInfo() == null) {
            return;
        }
        BillingTransformBean billingTransformBean = new BillingTransformBean();
        billingTransformBean.setExpid(model.getOrderInfo().getExpid());
        billingTransformBean.setMarketSign(model.getOrderInfo().getSign());
        billingTransformBean.setCom(model.getOrderInfo().getKuaidiCom());
        // Numeric fields such as optor, price and paycost are turned into Strings by appending an
        // empty string, because the bean stores them as text.
        billingTransformBean.setOptor(model.getOrderInfo().getOptor() + "");
        billingTransformBean.setTotalprice(model.getOrderInfo().getPrice() + "");
        billingTransformBean.setType(model.getOrderInfo().getOrderType());
        billingTransformBean.setPayamount(model.getOrderInfo().getPayamount());
        billingTransformBean.setTotalprice(model.getOrderInfo().getPrice() + "");
        billingTransformBean.setPaycost(model.getOrderInfo().getPaycost() + "");

        // The arguments are built with BillingDetailsActivity's helper but shown in
        // WishSentPayOrderFragment inside the content frame.
        FragmentNavigator.addFragmentWithAnim(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame,
                WishSentPayOrderFragment.newInstance(BillingDetailsActivity.createArguments(billingTransformBean)), true);
    }

    @Override
    public void openBillingActivity() {
        // Same guard and core fields as openBillingDetails, but without payamount and paycost, and
        // it starts BillingDetailsActivity as a separate activity.
        if (model.getOrderInfo() == null) {
            return;
        }
        BillingTransformBean billingTransformBean = new BillingTransformBean();
        billingTransformBean.setExpid(model.getOrderInfo().getExpid());
        billingTransformBean.setMarketSign(model.getOrderInfo().getSign());
        billingTransformBean.setCom(model.getOrderInfo().getKuaidiCom());
        billingTransformBean.setOptor(model.getOrderInfo().getOptor() + "");
        billingTransformBean.setTotalprice(model.getOrderInfo().getPrice() + "");
        billingTransformBean.setType(model.getOrderInfo().getOrderType());

        Intent orderList = new Intent(view.getHostActivity(), BillingDetailsActivity.class);
        orderList.putExtras(BillingDetailsActivity.createArguments(billingTransformBean));
        view.getHostActivity().startActivity(orderList);
    }

    @Override
    public void openShareOrder() {
        // Opens the share screen with the order converted into a market order by the model.
        FragmentNavigator.addFragmentWithAnim(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame,
                ShareOrderFragment.newInstance(model.toMarketOrder()), true);
    }

    @Override
    public void showRedispatch(boolean isShowBtn) {
        // Replaces the current fragment with a new market order form prefilled from this order's
        // sign, address, company and pay info, with source label "android_again". isShowBtn is
        // passed to the address conversion.
        FragmentNavigator.replaceFragment(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame,
                MarketOrderFragment.newInstance(model.getSign(), model.toMarketOrderAddress(isShowBtn), model.toMarketCompany(), model.toPayInfo(), "android_again", true), false);
    }

    @Override
    public void toggleDetail(String state) {
        // The state argument is the current toggle tag. "hide" expands the detail and sets the tag
        // to "show"; any other value, including null, collapses it and sets "hide".
        if ("hide".equals(state)) {
            view.expandOrderDetail(model.getOrderInfo());
            view.setDetailToggleTag("show");
        } else {
            view.collapseOrderDetail();
            view.setDetailToggleTag("hide");
        }
    }

    @Override
    public void urgeOrder() {
        // Sends a reminder request through the model. Transport failures show a generic
        // server-error toast, and server-side rejections show the server's own message.
        model.requestReminder().compose(Transformer.<BaseDataResult>switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected String setTag() {
                        return OrderDetailPresenterImpl.this.tag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show("请求失败，服务器错误");
                    }

                    @Override
                    protected void onSuccess(BaseDataResult result) {
                        handleUrgeResult(result);
                    }

                    protected void handleUrgeResult(BaseDataResult result) {
                        if (result.isSuccess()) {
                            ToastUtil.show("已发送催单请求");
                        } else {
                            ToastUtil.show(result.getMessage());
                        }
                    }
                });
    }

    @Override
    public void confirm() {

    }

    @Override
    public void cancel() {

    }

    @Override
    public void onMessage(String msg) {

    }

    /**
     * Does nothing without order info. Otherwise it opens the complaint activity with mode 1 when
     * a complaint already exists and mode 2 when not, passing the expId and the order as a market
     * order.
     */
    @Override
    public void openComplaint() {
        if (model.getOrderInfo() == null) {
            return;
        }
        if (model.getOrderInfo().isComplainted()) {
            Intent intent = new Intent(view.getHostActivity(), ComplaintMainActivity.class);
            intent.putExtras(ComplaintMainActivity.createArgs(1,
                    model.getOrderInfo().getExpid(), model.toMarketOrder()));
            // The activity is started from the fragment rather than the activity, so fragment
            // result delivery stays tied to this screen.
            view.getFragment().startActivity(intent);

        } else {
            Intent intent = new Intent(view.getHostActivity(), ComplaintMainActivity.class);
            intent.putExtras(ComplaintMainActivity.createArgs(2,
                    model.getOrderInfo().getExpid(), model.toMarketOrder()));
            view.getFragment().startActivity(intent);
        }
    }

    /**
     * For an order with a fee complaint already in progress, opens the complaint activity (mode 1,
     * type 2). Otherwise it asks for confirmation and then submits a new fee complaint.
     */
    @Override
    public void feeComplaint() {
        if (model.getOrderInfo() == null) {
            return;
        }
        // 已经费用投诉
        if (model.getOrderInfo().isFeedComplainting()) {
            // 跳转到投诉进度页面
            Intent intent = new Intent(view.getHostActivity(), ComplaintMainActivity.class);
            intent.putExtras(ComplaintMainActivity.createArgsWithType(1,
                    2,
                    model.getOrderInfo().getExpid(),
                    model.toMarketOrder()));
            view.getFragment().startActivity(intent);
        } else {
            // Only the confirm listener is given, so choosing the cancel button sends nothing.
            DialogUtils.showConfirmDialog(view.getHostActivity(), "由于快递员或平台原因取消订单导致扣除费用，可以发起费用申诉，核实后将退还费用",
                    "放弃申诉",
                    "确认申诉",
                    new DialogUtils.ConfirmListener() {
                        @Override
                        public void confirm() {
                            // 请求费用申诉
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("expid", model.getOrderInfo().getExpid());
                                jsonObject.put("sign", model.getSign());
                                jsonObject.put("complaintKind", 2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The loading dialog is cancelable; cancelling it aborts every request
                            // that carries this presenter's tag.
                            RxMartinHttp.createApi(MainApiService.class)
                                    .submitComplaint(MessageParams.buildSignedParams("complaint", jsonObject))
                                    .compose(Transformer.<BaseDataResult>switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(view.getHostActivity(),
                                            true, new DialogInterface.OnCancelListener() {
                                                @Override
                                                public void onCancel(DialogInterface dialog) {
                                                    RxHttpManager.getInstance().cancel(tag);
                                                }
                                            })))
                                    .subscribe(new CommonObserver<BaseDataResult>() {
                                        @Override
                                        protected String setTag() {
                                            return OrderDetailPresenterImpl.this.tag;
                                        }

                                        @Override
                                        protected void onError(String errorMsg) {
                                            ToastUtil.show("费用申诉申请失败");
                                        }

                                        @Override
                                        protected void onSuccess(BaseDataResult result) {
                                            handleFeeResult(result);
                                        }

                                        protected void handleFeeResult(BaseDataResult result) {
                                            if (result.isSuccess()) {
                                                // On success the local order is marked as
                                                // fee-complained and the ticket buttons are redrawn,
                                                // so the UI updates without a reload.
                                                model.getOrderInfo().setCostcomplain("Y");
                                                view.showTicketButtons(true);
                                                ToastUtil.show("费用申诉申请成功");
                                            } else {
                                                ToastUtil.show("费用申诉申请失败," + result.getMessage());
                                            }
                                        }
                                    });
                        }
                    });
        }
    }

    /**
     * Builds the popup menu from the current tab. Every handled tab gets a help entry; tabs 0 to 3
     * also get a cancel entry; the complaint entry reads "投诉进度" when a complaint exists, else
     * "投诉".
     */
    @Override
    public void showMenu() {
        List<PopupItem> items = new ArrayList<>();
        String bnLabelCancel = "投诉";
        switch (model.getTabId()) {
            case "0": // 待支付
            case "1": // 等待快递员接单
            case "2":
                items.add(new PopupItem(view.getHostActivity(), "取消订单"));
                items.add(new PopupItem(view.getHostActivity(), "帮助中心"));
                // The complaint entry needs loaded order info because it reads the complaint flag.
                if (model.getOrderInfo() != null) {
                    items.add(new PopupItem(view.getHostActivity(), model.getOrderInfo().isComplainted() ? "投诉进度" : bnLabelCancel));
                }
                break;
            case "3": // 待取件
                items.add(new PopupItem(view.getHostActivity(), "取消订单"));
                items.add(new PopupItem(view.getHostActivity(), "帮助中心"));
                if (model.getOrderInfo() != null) {
                    items.add(new PopupItem(view.getHostActivity(), model.getOrderInfo().isComplainted() ? "投诉进度" : bnLabelCancel));
                }
                break;
            case "4": // 已取消
            case "7":
                items.add(new PopupItem(view.getHostActivity(), "帮助中心"));
                // In the cancelled tabs 4 and 7, the complaint entry appears only for paid orders.
                if (model.getOrderInfo() != null && model.isPaid() // 已支付才允许投诉
                ) {
                    items.add(new PopupItem(view.getHostActivity(), model.getOrderInfo().isComplainted() ? "投诉进度" : bnLabelCancel));
                }
                break;
            case "5": // 已取件
            case "6":
            case "10":
                items.add(new PopupItem(view.getHostActivity(), "帮助中心"));
                if (model.getOrderInfo() != null) {
                    items.add(new PopupItem(view.getHostActivity(), model.getOrderInfo().isComplainted() ? "投诉进度" : bnLabelCancel));
                }
                break;
        }
        // An unknown tab id falls through every case, so the menu is shown with an empty list.
        view.showPopupMenu(items);
    }

    @Override
    public void openTrack() {
        // Opens CancelOrderFragment for this order, with the optor taken from the order type, over
        // the current fragment; it does nothing before order info loads.
        if (model.getOrderInfo() == null) {
            return;
        }
        FragmentNavigator.showFragment(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame, view.getFragment(),
                CancelOrderFragment.newInstanceWithOptor(null,
                        OrderType.toOptor(model.getOrderInfo().getOrderType()),
                        model.getSign(),
                        null, model.getExpId())
                , true);
    }

    @Override
    public void openHelp() {
        if (model.getOrderInfo() == null) {
            return;
        }
        // Unpaid orders (tab 0, or tabs 4 and 7 without payment) open the plain help page. All
        // others open the order-aware page, which also receives the complaint flag, expId and
        // market order.
        if ("0".equals(model.getTabId()) ||
                ("4".equals(model.getTabId()) && !model.isPaid()) ||
                ("7".equals(model.getTabId()) && !model.isPaid())
        ) {
            UDeskWebActivity.start(view.getHostActivity(), "https://m.express-help.example/help/?pagetype=1");
            return;
        }
        OrderInfoUDeskWebActivity.start(view.getHostActivity(),
                "https://m.express-help.example/help/?pagetype=1",
                model.getOrderInfo().isComplainted(),
                model.getOrderInfo().getExpid(),
                model.toMarketOrder());


    }

    @Override
    public void showFeeDialog() {
        // Opens the courier rating dialog for this expId and sign; handleDetail also calls this
        // for paid, unrated orders in tabs 5, 6 and 10.
        if (model.getOrderInfo() == null) {
            return;
        }
        CourierCommentDialog
                .newInstance(
                        model.getOrderInfo().getExpid(),
                        model.getSign())
                .show(view.getHostActivity().getSupportFragmentManager(),
                        DispatchCommentDialog.class.getSimpleName());
    }

    @Override
    public void queryExpress() {
        // Opens tracking only when both the tracking number and company are non-empty. Companies
        // flagged by SpecialCompanyChecker also get the last four digits of the sender's phone.
        String number = model.getValidKuaidiNum();
        String company = model.getKuaidiCom();
        String couplet = model.getOrderInfo() != null ? model.getOrderInfo().getSendmobile() : "";
        // Example: a send mobile of 13800001234 becomes "1234". A value shorter than four
        // characters or null becomes null, and non-special companies get an empty string instead.
        if (couplet != null && couplet.length() >= 4) {
            couplet = couplet.substring(couplet.length() - 4);
        } else {
            couplet = null;
        }
        if (StringUtils.isNotEmpty(number) && StringUtils.isNotEmpty(company)) {
            QueryResultNavigator.showQueryResult(view.getHostActivity(), number, company, SpecialCompanyChecker.isSpecialCompany(company) ? couplet : "");
        }
    }

    /**
     * Stops any running countdown so its per-second ticks do not keep updating the view after it
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        cancelCountdown();
    }


    @Override
    public void showEvaluate() {
        // Shows the stored evaluation in a comment detail dialog; it needs loaded order info for
        // the evaluate data.
        if (model.getOrderInfo() == null) {
            return;
        }
        CommentDetailDialog
                .newInstance(model.getOrderInfo().getEvaluateInfo())
                .show(view.getHostActivity().getSupportFragmentManager(),
                        DispatchCommentDialog.class.getSimpleName());
    }

    @Override
    public void onResume() {
        // Refreshes the list once when the flag is set and then clears it, so later resumes do not
        // refresh again.
        if (needsRefresh) {
            view.refreshList();
            needsRefresh = false;
        }
    }

    @Override
    public void shareTrack(String vaueName) {
        // Records a share event under the given name, with properties derived from the order type;
        // before order info loads nothing is tracked.
        if (model.getOrderInfo() != null) {
            EventTracker.track(
                    vaueName,
                    ShareStat.getPropertiesByOrderType(model.getOrderInfo().getOrderType())
            );
        }
    }

}
