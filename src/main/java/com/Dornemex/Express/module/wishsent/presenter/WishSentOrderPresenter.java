/*
 * Drives the detail screen for one dispatch order: it fetches the order through the model after a
 * 250 ms delay, stores the response in the model, rebuilds the view according to the model's tab
 * id, and then answers the view's actions (pay, cancel, complain, fee appeal, share, reorder,
 * tracking). The view and presenter reference each other, linked in the constructor through
 * setPresenter, and most actions read order state from the model, so many return early while no
 * order info is stored. A single Disposable holds the one-second interval behind either the prepay
 * countdown or the courier wait counter. getOrderInfo clears it before each rebuild and onDestroy
 * clears it when the screen goes away. Each network observer here is tagged with the same HTTP
 * tag, so cancelling the loading dialog can abort them together.
 */
package com.Dornemex.Express.module.wishsent.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.cancelorder.CancelOrderFragment;
import com.Dornemex.Express.module.comment.DispatchCommentDetailDialog;
import com.Dornemex.Express.module.comment.OpenMarketCommentDialog;
import com.Dornemex.Express.module.complaint.ComplaintMainActivity;
import com.Dornemex.Express.module.dialog.DialogManager;
import com.Dornemex.Express.module.dialog.MyAlertDialog;
import com.Dornemex.Express.module.dispatchorder.contract.DispatchOrderContract;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderInfo;
import com.Dornemex.Express.module.market.BillingDetailsActivity;
import com.Dornemex.Express.module.market.view.PlaceOrderAgainFragment;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.module.pay.PayEntry;
import com.Dornemex.Express.module.payresult.PayResultBean;
import com.Dornemex.Express.module.payresult.PayResultFragment;
import com.Dornemex.Express.module.query.result.QueryResultStartManager;
import com.Dornemex.Express.module.query.result.SFNumberCheck;
import com.Dornemex.Express.module.scan.QrCodeEncoder;
import com.Dornemex.Express.module.shareorder.ShareOrderFragment;
import com.Dornemex.Express.module.shareorder.ShareStat;
import com.Dornemex.Express.module.track.Kd100StatManager;
import com.Dornemex.Express.module.web.OrderInfoUDeskWebActivity;
import com.Dornemex.Express.module.web.UDeskWebActivity;
import com.Dornemex.Express.module.wishsent.WishSentBillingDetailFragmentForShow;
import com.Dornemex.Express.module.wishsent.model.WishSentModel;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.market.BillingTransformBean;
import com.Dornemex.Express.util.FragmentUtils;
import com.google.zxing.WriterException;
import com.eltara.util.AppContext;
import com.eltara.utils.date.MyDateUtil;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.phone.CallUtils;
import com.eltara.utils.span.SpanTextUtils;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.popup.ActionItem;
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

/**
 * Presenter implementation for the dispatch-order contract, specialised to the WishSentView, with
 * a WishSentModel as the only source of order data.
 */
public class WishSentOrderPresenter implements DispatchOrderContract.Presenter {

    /**
     * View this presenter renders into and gets the activity, fragment manager and current
     * fragment from; set once in the constructor.
     */
    private DispatchOrderContract.WishSentView mView;
    /**
     * Holds the sign, the exp id and the last successful order response, which every render and
     * action reads.
     */
    private WishSentModel mModel;
    /**
     * The only running one-second interval, either the prepay countdown or the wait counter; a new
     * one must not be assigned before closeTimer has released the old one.
     */
    private Disposable mDisposable;
    /**
     * Read and reset in onOperactionAdsDialogDismiss so the share dialog follows the ads dialog at
     * most once per true value.
     */
    private boolean isFromSubmitOrder;
    /**
     * Tag attached to each HTTP observer and to the prepay call; cancelling by this tag aborts
     * requests started from this screen.
     */
    private String mHttpTag;

    /**
     * Registers itself on the view and seeds a fresh model with the exp id and sign before any
     * request can be made.
     */
    public WishSentOrderPresenter(DispatchOrderContract.WishSentView view, String sign, long expId, String httpTag) {
        this.mView = view;
        view.setPresenter(this);
        mModel = new WishSentModel();
        mModel.setExpid(expId);
        mModel.setSign(sign);
        this.mHttpTag = httpTag;

    }


    /**
     * Disposes the current interval and drops the reference, so a later closeTimer or a fresh
     * assignment never touches a stopped subscription.
     */
    private void closeTimer() {
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }


    /**
     * Loads the order and redraws the whole screen. The 250 ms timer only delays the model
     * request, and the response is handled on the schedulers chosen by
     * Transformer.switchObservableSchedulers.
     */
    @Override
    public void getOrderInfo() {
        Observable.timer(250, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Object, ObservableSource<DispatchOrderInfo>>() {
                    @Override
                    public ObservableSource<DispatchOrderInfo> apply(Object o) throws Exception {
                        return mModel.getOrderInfo();
                    }
                })
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<DispatchOrderInfo>() {
                    @Override
                    protected String setTag() {
                        return mHttpTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Ends the pull-to-refresh with a failure flag; the screen keeps whatever
                        // it showed before.
                        mView.endRefresh(false);
                    }

                    @Override
                    protected void onSuccess(DispatchOrderInfo resp) {

                        // The refresh indicator is ended before any check, so it also stops on a
                        // kicked-out or server-error response.
                        mView.endRefresh(true);
                        if (resp.isTokenInvalide()) {
                            mView.kickedOut();
                            return;
                        }

                        if (resp.isServerError()) {
                            mView.setEmptyView(resp.getMessage());
                            return;
                        }

                        // Only a response that passed both checks replaces the stored order; every
                        // later model getter in this method reads this new data.
                        mModel.setDispatchOrderInfo(resp);
                        // The timer is stopped before the views are reset, because the switch
                        // below may start a new interval into the same field; otherwise repeated
                        // refreshes would stack countdowns.
                        closeTimer();
                        mView.hideBottomBtn();
                        mView.removeAllHeader();
                        mView.removeAllFooter();
                        mView.resetAllView();
                        // Tab "0" gets no order profile, since its prepay block is drawn instead
                        // in the switch below.
                        if (null != resp.getOrderInfo()
                                && !"0".equals(mModel.getTabId()))
                            mView.showOrderProfile(resp.getOrderInfo());

                        if (StringUtils.isNotEmpty(mModel.getOrderInfoBean().getNotice())) {
                            mView.showWarning(mModel.getOrderInfoBean().getNotice());
                        } else {
                            mView.hideWarning();
                        }

                        // The operations ads popup is shown from the globally cached data whenever
                        // the model says so, independent of the tab.
                        if (mModel.showOperadsDialog()) {
                            mView.showOrderDetailOperactionsDialog(GolbalCache.adsOrderDetailPop);
                        }
                        // One branch per tab id builds that state's header, tips and buttons; a
                        // tab id not listed here gets only the shared steps above and the final
                        // notifyDataChange.
                        switch (mModel.getTabId()) {
                            case "0": {
                                // The price text is passed to MessageFormat as a String, so no
                                // number formatting or grouping is applied to it.
                                String startPriceTextSource = mModel.getPPrice() + "";
                                String startPriceText = MessageFormat.format("{0}元", startPriceTextSource);
                                SpannableStringBuilder startPriceTextSp = SpanTextUtils.spanColorBuilder(startPriceText,
                                        startPriceTextSource,
                                        AppContext.getColor(R.color.orange_ff7f02));
                                // Two size spans split the text at the price length, e.g. price
                                // "12.5" gives "12.5元": 35sp over indices 0 to 4 and 12sp over the
                                // single trailing character at 4 to 5.
                                if (startPriceTextSp != null) {
                                    startPriceTextSp.setSpan(new AbsoluteSizeSpan(35, true),
                                            0, startPriceTextSource.length(),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    startPriceTextSp.setSpan(new AbsoluteSizeSpan(12, true),
                                            startPriceTextSource.length(),
                                            startPriceText.length(),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }

                                // The coupon text is empty unless the coupon price is positive, so
                                // a zero coupon shows nothing.
                                mView.showPrePayView(
                                        startPriceTextSp,
                                        mModel.getCouponPrice() > 0 ? (mModel.getCouponPrice() + "") : "",
                                        mModel.getFeedDetailTips()
                                );

                                mView.showPrePayCountdown("剩余支付时间：" + mModel.getPayLeftTimeStr());
                                mView.addShowInfoFooter();
                                // Countdown: each tick subtracts one second from the stored
                                // remaining time and re-renders it; e.g. a remaining time of 2
                                // shows 1, then 0, and on the third tick it reaches -1 and the
                                // interval disposes itself.
                                mDisposable = Observable.interval(1, TimeUnit.SECONDS)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Long>() {
                                            @Override
                                            public void accept(Long aLong) throws Exception {
                                                // The remaining time is written back into the order
                                                // bean, so getPayLeftTimeStr reflects it on the next
                                                // render.
                                                mModel.getOrderInfoBean().setPremanenttime(mModel.getOrderInfoBean().getPremanenttime() - 1);
                                                if (mModel.getOrderInfoBean().getPremanenttime() < 0) {
                                                    mDisposable.dispose();
                                                } else {
                                                    mView.showPrePayCountdown("剩余支付时间：" + mModel.getPayLeftTimeStr());
                                                }
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {

                                            }
                                        });

                                break;
                            }
                            case "1":
                            // Tabs "1" and "2" show the same designate-courier header; the
                            // five-argument form adds the market logo and name when market info
                            // exists.
                            case "2": {

                                long waitTime = mModel.getOrderInfoBean().getWaittime();

                                if (mModel.getMarketInfo() != null) {
                                    String marketName = StringUtils.getString(mModel.getMarketInfo().getMktName());
                                    SpannableStringBuilder marketNameSp = new SpannableStringBuilder(marketName);
                                    mView.showDesignateCourier(mModel.getOrderInfoBean().getTabIdName(),
                                            mModel.getWait2GotTips(),
                                            null,
                                            mModel.getMarketInfo().getLogo(),
                                            marketNameSp);
                                } else {
                                    mView.showDesignateCourier(mModel.getOrderInfoBean().getTabIdName(), mModel.getWait2GotTips(), null);
                                }

                                // Count-up: the wait counter starts from the server's wait time
                                // and adds one per second; with no positive wait time no interval
                                // starts and the third line is cleared.
                                if (waitTime > 0) {
                                    mDisposable = Observable.interval(1, TimeUnit.SECONDS)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Consumer<Long>() {
                                                // Copy of the starting wait time kept inside the
                                                // consumer so each tick advances this instance's own
                                                // counter.
                                                long waittime = waitTime;
                                                SpannableStringBuilder thirdLinesText;

                                                @Override
                                                public void accept(Long aLong) throws Exception {
                                                    waittime += 1;
                                                    // Seconds are turned into milliseconds for the
                                                    // formatter, e.g. 125 seconds becomes 125000 ms
                                                    // before being formatted with the pattern "mm:ss".
                                                    String time = MyDateUtil.formatLong2Str(waittime * 1000, "mm:ss");
                                                    thirdLinesText = SpanTextUtils.spanColorBuilder("已经等待：" + time,
                                                            time,
                                                            AppContext.getColor(R.color.orange_ff7f02));
                                                    // Beyond 900 seconds of waiting the tip line
                                                    // switches to the busy message, e.g. a start of 899
                                                    // shows the normal tip on the first tick (900) and
                                                    // the busy text from the next tick (901).
                                                    if (waittime > 900) {
                                                        mView.showDesignateCourier(mModel.getOrderInfoBean().getTabIdName(),
                                                                "快递员比较繁忙，请稍后", thirdLinesText);
                                                    } else {
                                                        mView.showDesignateCourier(mModel.getOrderInfoBean().getTabIdName(),
                                                                mModel.getWait2GotTips(), thirdLinesText);
                                                    }
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {

                                                }
                                            });
                                } else {
                                    mView.showDesignateCourierThirdLine(null);
                                }

                                mView.showExpressNumber(mModel.getOrderInfoBean().getKuaidiComName(), mModel.getKuaidiNumber());
                                break;
                            }
                            case "3": {

                                // Tab "3" shows the picked-up layout; the state line depends on
                                // whether a door time was filled in and, if so, whether the model
                                // reports it as timed out.
                                mView.showCourierGetView();
                                mView.showExpressNumber(mModel.getOrderInfoBean().getKuaidiComName(), mModel.getKuaidiNumber());

                                if (!mModel.getOrderInfoBean().isFilldoortime()) {
                                    mView.showCourierGetStateAndTips(mModel.getOrderInfoBean().getTabIdName(),
                                            new SpannableStringBuilder("待回填约定取件时间"));
                                } else if (mModel.isTimeOut()) {
                                    // When timed out, the door time is coloured orange and the
                                    // appended timeout marker red, each found in the text by the
                                    // span helper.
                                    String bottomText = "预约上门时间：" + mModel.getOrderInfoBean().getDoorTime() + " 已超时";
                                    SpannableStringBuilder spannableStringBuilder = SpanTextUtils.spanColorBuilder(bottomText
                                            , new String[]{mModel.getOrderInfoBean().getDoorTime(), "已超时"}
                                            , new int[]{AppContext.getColor(R.color.orange_ff7f02), AppContext.getColor(R.color.red_ff0000)});
                                    mView.showCourierGetStateAndTips(mModel.getOrderInfoBean().getTabIdName(), spannableStringBuilder);
                                } else {
                                    String bottomText = "预约上门时间：" + mModel.getOrderInfoBean().getDoorTime();
                                    SpannableStringBuilder spannableStringBuilder = SpanTextUtils.spanColorBuilder(bottomText
                                            , mModel.getOrderInfoBean().getDoorTime(), AppContext.getColor(R.color.orange_ff7f02));
                                    mView.showCourierGetStateAndTips(mModel.getOrderInfoBean().getTabIdName(), spannableStringBuilder);
                                }

                                mView.showContactCourierBtn();

                                if (mModel.getMarketInfo() != null) {
                                    mView.showCourierGet_Courier(mModel.getMarketInfo());
                                }

                                String gotCode = mModel.getOrderInfoBean().getGotcode();
                                // The barcode is only built once a door time exists and the got
                                // code is non-empty; its 260x40 dp size is converted to pixels
                                // first.
                                if (mModel.getOrderInfoBean().isFilldoortime() && StringUtils.isNotEmpty(gotCode)) {
                                    try {
                                        mView.showBarCodeView(gotCode,
                                                QrCodeEncoder.createBarcode(gotCode, DensityUtils.dp2px(260), DensityUtils.dp2px(40)));
                                    } catch (WriterException e) {
                                        // On an encoding failure the barcode view is simply not
                                        // shown; the rest of the screen still renders.
                                        e.printStackTrace();
                                    }
                                }

                                mModel.isTimeOut();
                                break;
                            }
                            case "4": {
                                // The cancel time comes from the order's last-modified time,
                                // formatted as year/month/day with seconds.
                                mView.showCancelView(mModel.getOrderInfoBean().getTabIdName(),
                                        "取消时间：" + MyDateUtil.formatLong2Str(
                                                mModel.getOrderInfoBean().getLastModifiedTime(), "yyyy/MM/dd HH:mm:ss"),
                                        new SpannableStringBuilder("取消原因：" + mModel.getOrderInfoBean().getCancelmsg()));
                                // Only the leading tip label is coloured grey; the rest of the
                                // sentence keeps the default colour.
                                SpannableStringBuilder tipsSp = SpanTextUtils.spanColorBuilder("寄件小窍门：调整取件时间或快递公司会帮您有效的匹配到合适的快递员"
                                        , "寄件小窍门", AppContext.getColor(R.color.grey_878787));
                                mView.showTips(tipsSp);
                                mView.showReOrder();
                                break;
                            }
                            case "5":
                            case "6":
                            // Tabs "5", "6" and "10" share the picked-up layout with the got time;
                            // the payment and comment area below depends on whether the order
                            // waits for payment or is paid.
                            case "10": {

                                mView.showCourierGetView();
                                mView.showCourierGetStateAndTips(mModel.getOrderInfoBean().getTabIdName(),
                                        new SpannableStringBuilder("取件时间：").append(StringUtils.getString(mModel.getOrderInfoBean().getGottime())));
                                mView.showExpressNumber(mModel.getOrderInfoBean().getKuaidiComName(),
                                        mModel.getKuaidiNumber());
                                if (null != mModel.getMarketInfo()) {
                                    mView.showCourierGet_Courier(mModel.getMarketInfo());
                                }
                                if (mModel.getOrderInfoBean().isWaitPay()) {

                                    // The price is coloured by matching its own string inside the
                                    // sentence, so the digits stand out from the surrounding
                                    // words.
                                    SpannableStringBuilder moneySp = SpanTextUtils.spanColorBuilder("需支付" + mModel.getOrderInfoBean().getPrice() + "元",
                                            mModel.getOrderInfoBean().getPrice() + "",
                                            AppContext.getColor(R.color.orange_ff7f02));
                                    mView.showPayFinal(moneySp);

                                } else if (mModel.getOrderInfoBean().isPayed()) {
                                    // An evaluation value of 0 shows the clickable
                                    // not-yet-evaluated row and also opens the comment dialog
                                    // straight away through evalCourier.
                                    if (mModel.getOrderInfoBean().getIseval() == 0) {

                                        SpannableString title = new SpannableString("请评价本次取件服务");
                                        SpannableString commentState = new SpannableString("未评价");
                                        mView.showCommentView(title, commentState, true);
                                        evalCourier();

                                    } else {

                                        SpannableString title = new SpannableString("已匿名评价本次取件服务");
                                        // Once evaluated, the row shows the stored evaluation
                                        // message and the final flag turns off interaction.
                                        SpannableString commentState = new SpannableString(mModel.getOrderInfoBean().getEvalmsg());
                                        mView.showCommentView(title, commentState, false);

                                    }
                                    mView.showAgainBtn();
                                }

                                break;
                            }
                            case "7": {

                                SpannableStringBuilder commentSp;
                                if (mModel.isTimeOut()) {
                                    // The timeout marker is appended after the reason, and
                                    // lastIndexOf finds that appended copy even if the reason text
                                    // contains the same words; the span covers its 4 characters.
                                    String cancelTip = "取消原因：" + mModel.getOrderInfoBean().getCancelmsg() + " 取件超时";
                                    int start = cancelTip.lastIndexOf("取件超时");
                                    commentSp = new SpannableStringBuilder(cancelTip);
                                    commentSp.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.red_ff0000)),
                                            start, start + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } else {
                                    commentSp = new SpannableStringBuilder("取消原因：" + mModel.getOrderInfoBean().getCancelmsg());

                                }
                                // Whether a market took the order picks the layout: no market info
                                // gives the plain cancel view, otherwise the picked-up layout with
                                // a cancel state.
                                if (mModel.getMarketInfo() == null) {
                                    //没有接单，显示取消界面
                                    mView.showCancelView(mModel.getOrderInfoBean().getTabIdName(),
                                            "取消时间：" + MyDateUtil.formatLong2Str(mModel.getOrderInfoBean().getLastModifiedTime(), "yyyy/MM/dd HH:mm:ss"),
                                            commentSp);
                                } else {
                                    //取件界面
                                    mView.showCourierGetView();
                                    mView.showCourierGetCancel(mModel.getOrderInfoBean().getTabIdName(),
                                            new SpannableStringBuilder("取消时间：").append(MyDateUtil.formatLong2Str(mModel.getOrderInfoBean().getLastModifiedTime(), "yyyy/MM/dd HH:mm:ss")),
                                            commentSp);
                                    if (mModel.getMarketInfo() != null) {
                                        mView.showCourierGet_Courier(mModel.getMarketInfo());
                                    }
                                }

                                // Fee-appeal buttons take precedence over the courier-cancel
                                // complaint buttons; if neither applies only the reorder button
                                // appears.
                                if (mModel.getOrderInfoBean().canFeedComplaint()) {
                                    mView.showReorderAndFeedComplaint(mModel.getOrderInfoBean().isFeedComplainting());
                                } else if (mModel.getOrderInfoBean().isCourierCancel()) {
                                    mView.showReorderAndComplaint(mModel.getOrderInfoBean().isComplainted());
                                } else {
                                    mView.showReOrder();
                                }

                                break;
                            }
                        }

                        // Single refresh of the list after all header, footer and view changes of
                        // this render.
                        mView.notifyDataChange();
                    }
                });
    }

    @Override
    public void prepay() {
        // Payment is handed to the pay entry with this screen's activity, the exp id and the HTTP
        // tag.
        PayEntry.prePayDispatch(mView.getAct(), mModel.getExpId(), mHttpTag);
    }

    /**
     * Swaps the show-info footer for the expanded prepay details; does nothing before an order has
     * been loaded.
     */
    @Override
    public void getPrepayOrderInfoDetail() {
        if (mModel.getOrderInfoBean() == null) return;
        mView.removeShowInfoFooter();
        mView.addPrepayOrderInfo(mModel.getOrderInfoBean());
        mView.notifyDataChange();
    }

    /**
     * Reverse of getPrepayOrderInfoDetail: removes the details and puts the show-info footer back.
     */
    @Override
    public void hidePrepayOrderInfo() {
        mView.removePrepayOrderInfo();
        mView.addShowInfoFooter();
        mView.notifyDataChange();
    }

    @Override
    public void paySuccess() {

        // Builds a success result for this exp id and shows the result fragment in the content
        // frame, hiding the current fragment.
        PayResultBean payResult = new PayResultBean();
        payResult.setExpId(mModel.getExpId());
        payResult.setIconRes(R.drawable.ico_pay_result_success);
        payResult.setTitle("支付成功");

        FragmentUtils.hideAndShow(mView.getAct().getSupportFragmentManager(),
                R.id.content_frame,
                mView.getCurrentFragment(),
                PayResultFragment.newInstance(payResult),
                true);
    }

    @Override
    public void callCourier() {
        // Without a courier phone in the model a toast is shown and no call is attempted.
        if (StringUtils.isEmpty(mModel.getPhone())) {
            ToastUtil.toast("未获取到快递员的电话");
            return;
        }
        CallUtils.actionCall(mView.getAct(), mModel.getPhone());
    }

    @Override
    public void showPayDetail() {
        if (mModel.getOrderInfoBean() == null) return;
        // Copies price, payment amount and cost fields from the loaded order into a billing bean;
        // the fragment receives the same arguments BillingDetailsActivity would build.
        BillingTransformBean bean = new BillingTransformBean();
        bean.setExpid(mModel.getOrderInfoBean().getExpid());
        bean.setMarketSign(mModel.getOrderInfoBean().getSign());
        bean.setCom(mModel.getOrderInfoBean().getKuaidiCom());
        bean.setOptor(mModel.getOrderInfoBean().getOptor() + "");
        bean.setTotalprice(mModel.getOrderInfoBean().getPrice() + "");
        bean.setType(mModel.getOrderInfoBean().getOrderType());
        bean.setPayamount(mModel.getOrderInfoBean().getPayamount());
        bean.setTotalprice(mModel.getOrderInfoBean().getPrice() + "");
        bean.setPaycost(mModel.getOrderInfoBean().getPaycost() + "");

        FragmentUtils.addFragmentRightInAndRighOut(mView.getAct().getSupportFragmentManager(),
                R.id.content_frame, WishSentBillingDetailFragmentForShow.newInstance(BillingDetailsActivity.createArguments(bean)), true);
    }

    @Override
    public void payLeftMoney() {
        if (mModel.getOrderInfoBean() == null) return;
        // Builds the same billing bean as showPayDetail but without payamount and paycost, and
        // opens the billing activity rather than a fragment.
        BillingTransformBean bean = new BillingTransformBean();
        bean.setExpid(mModel.getOrderInfoBean().getExpid());
        bean.setMarketSign(mModel.getOrderInfoBean().getSign());
        bean.setCom(mModel.getOrderInfoBean().getKuaidiCom());
        bean.setOptor(mModel.getOrderInfoBean().getOptor() + "");
        bean.setTotalprice(mModel.getOrderInfoBean().getPrice() + "");
        bean.setType(mModel.getOrderInfoBean().getOrderType());

        Intent intent = new Intent(mView.getAct(), BillingDetailsActivity.class);
        intent.putExtras(BillingDetailsActivity.createArguments(bean));
        mView.getAct().startActivity(intent);

    }

    @Override
    public void shareOrder() {
        // Opens the share fragment for the model's market order, animated in from the right.
        FragmentUtils.addFragmentRightInAndRighOut(mView.getAct().getSupportFragmentManager(),
                R.id.content_frame,
                ShareOrderFragment.newInstance(mModel.getMarketOrder()),
                true);
    }

    @Override
    public void orderAgain(boolean isSamePerson) {
        // Replaces the current fragment with the reorder form, prefilled from the model's address
        // for the same or a swapped person, company and pay info.
        FragmentUtils.replaceFragment(mView.getAct().getSupportFragmentManager(),
                R.id.content_frame,
                PlaceOrderAgainFragment.newInstanceWithWish(mModel.getSign(),
                        mModel.getAddress(isSamePerson),
                        mModel.getCompayEntity(),
                        mModel.getPayInfo(),
                        "android_again",
                        true),
                false);
    }

    @Override
    public void expandOrHideOrderDetail(String tag) {

        // The tag is the current state: "hide" expands the details and flips the tag to "show";
        // any other value, including null, collapses them and sets "hide".
        if ("hide".equals(tag)) {
            mView.showOrderInfoDetail(mModel.getOrderInfoBean());
            mView.setExpandOrderDetailTag("show");
        } else {
            mView.hideOrderInfoDetail();
            mView.setExpandOrderDetailTag("hide");
        }

    }

    @Override
    public void reminder() {
        // Sends a reminder request; a server refusal shows the server's own message, while a
        // transport error shows a fixed failure toast.
        mModel.reminder()
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected String setTag() {
                        return mHttpTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.toast("请求失败，服务器错误");
                    }

                    @Override
                    protected void onSuccess(BaseDataResult resp) {
                        if (resp.isSuccess()) {
                            ToastUtil.toast("已发送催单请求");
                        } else {
                            ToastUtil.toast(resp.getMessage());
                        }
                    }
                });
    }

    @Override
    public void cancelOrder() {
        // Opens the cancel form over the current fragment, passing the order type mapped through
        // OrderType plus the sign and exp id.
        if (mModel.getOrderInfoBean() == null) return;

        FragmentUtils.hideAndShow(mView.getAct().getSupportFragmentManager(),
                R.id.content_frame,
                mView.getCurrentFragment(),
                CancelOrderFragment.newInstanceWithOptor(
                        null,
                        OrderType.getOrderType(mModel.getOrderInfoBean().getOrderType()), mModel.getSign(), null
                        , mModel.getExpId()),
                true);

    }

    @Override
    public void helperCenter() {
        if (mModel.getOrderInfoBean() == null) return;
        // Tab "0", and tabs "4" or "7" when the order was not prepaid, open the prepay help page;
        // every other state opens the order-info help page that also carries complaint status, exp
        // id and market order.
        if ("0".equals(mModel.getTabId()) ||
                ("4".equals(mModel.getTabId()) && !mModel.isOrderPrePayed()) ||
                ("7".equals(mModel.getTabId()) && !mModel.isOrderPrePayed())) {

            UDeskWebActivity.startWithPrepay(mView.getAct(),
                    "https://m.eltara.com/help/?pagetype=1", true);
        } else {
            OrderInfoUDeskWebActivity.start(mView.getAct(),
                    "https://m.eltara.com/help/?pagetype=1"
                    , mModel.getOrderInfoBean().isComplainted(), mModel.getOrderInfoBean().getExpid()
                    , mModel.getMarketOrder());
        }
    }

    @Override
    public void complaint() {
        // Both branches start the complaint activity from the current fragment; only the first
        // createArgs argument differs, 1 when a complaint already exists and 2 otherwise.
        if (mModel.getOrderInfoBean() == null) return;
        if (mModel.getOrderInfoBean().isComplainted()) {
            //跳转投诉进度查询页面
            Intent intent = new Intent(mView.getAct(), ComplaintMainActivity.class);
            intent.putExtras(
                    ComplaintMainActivity.createArgs(1,
                            mModel.getOrderInfoBean().getExpid(), mModel.getMarketOrder()));
            mView.getCurrentFragment().startActivity(intent);
        } else {
            //跳转投诉发起页面
            Intent intent = new Intent(mView.getAct(), ComplaintMainActivity.class);
            intent.putExtras(
                    ComplaintMainActivity.createArgs(2,
                            mModel.getOrderInfoBean().getExpid(), mModel.getMarketOrder()));
            mView.getCurrentFragment().startActivity(intent);
        }
    }

    @Override
    public void feedComplaint() {
        if (mModel.getOrderInfoBean() == null) return;
        // An appeal already in progress opens the progress page with type 2; otherwise the user
        // must confirm before the appeal is posted.
        if (mModel.getOrderInfoBean().isFeedComplainting()) {
            //跳转投诉进度查询页面
            Intent intent = new Intent(mView.getAct(), ComplaintMainActivity.class);
            intent.putExtras(
                    ComplaintMainActivity.createArgsWithType(1,
                            2, mModel.getOrderInfoBean().getExpid(), mModel.getMarketOrder()));
            mView.getCurrentFragment().startActivity(intent);
        } else {
            //直接提交费用申诉给后台
            DialogManager.showConfirmLeftDialog(mView.getAct(),
                    "由于快递员或平台原因取消订单导致扣除费用，可以发起费用申诉，核实后将退还费用",
                    "确认申诉",
                    "放弃申诉",
                    new DialogManager.Confirm() {
                        @Override
                        public void confirm() {
                            // Request body with the exp id, the sign and complaint kind 2, wrapped
                            // by ReqParamsHelper under the "complaint" method.
                            JSONObject requestJo = new JSONObject();
                            try {
                                requestJo.put("expid", mModel.getOrderInfoBean().getExpid());
                                requestJo.put("sign", mModel.getSign());
                                requestJo.put("complaintKind", 2);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            RxMartinHttp.createApi(MainApiService.class)
                                    .submitComplaint(ReqParamsHelper.getRequestParams("complaint", requestJo))
                                    .compose(Transformer.switchObservableSchedulers(MyAlertDialog.getLoadingDialog(mView.getAct(), true,
                                            new DialogInterface.OnCancelListener() {
                                                @Override
                                                public void onCancel(DialogInterface dialog) {
                                                    RxHttpManager.getInstance().cancel(mHttpTag);
                                                }
                                            })))
                                    .subscribe(new CommonObserver<BaseDataResult>() {
                                        @Override
                                        protected String setTag() {
                                            return mHttpTag;
                                        }

                                        @Override
                                        protected void onError(String errorMsg) {
                                            ToastUtil.toast("费用申诉申请失败");
                                        }

                                        @Override
                                        protected void onSuccess(BaseDataResult resp) {

                                            if (resp.isSuccess()) {
                                                // On success the order bean is marked locally and
                                                // the buttons are redrawn in the in-progress state,
                                                // without refetching the order.
                                                mModel.getOrderInfoBean().setCostcomplain("Y");
                                                mView.showReorderAndFeedComplaint(true);
                                                ToastUtil.toast("费用申诉申请成功");
                                            } else {
                                                ToastUtil.toast("费用申诉申请失败," + resp.getMessage());
                                            }
                                        }
                                    });

                        }
                    });

        }
    }

    @Override
    public void getPopuMoreData() {
        // Builds the overflow menu by tab; a tab id not listed leaves the list empty, and the
        // empty list is still passed to the view.
        List<ActionItem> popuItemDataList = new ArrayList<>();
        switch (mModel.getTabId()) {
            case "0":
            case "1":
            case "2": {
                popuItemDataList.add(new ActionItem(mView.getAct(), "取消订单"));
                popuItemDataList.add(new ActionItem(mView.getAct(), "帮助中心"));
                if (mModel.getOrderInfoBean() != null) {
                    // The complaint entry reads "progress" when a complaint exists and plain
                    // "complaint" otherwise; it is left out while no order info is loaded.
                    String complaintProgress = mModel.getOrderInfoBean().isComplainted() ? "投诉进度" : "投诉";
                    popuItemDataList.add(new ActionItem(mView.getAct(), complaintProgress));
                }
                break;
            }
            case "3": {
                popuItemDataList.add(new ActionItem(mView.getAct(), "取消订单"));
                popuItemDataList.add(new ActionItem(mView.getAct(), "帮助中心"));
                if (mModel.getOrderInfoBean() != null) {
                    String complaintProgress = mModel.getOrderInfoBean().isComplainted() ? "投诉进度" : "投诉";
                    popuItemDataList.add(new ActionItem(mView.getAct(), complaintProgress));
                }
                break;
            }
            case "4":
            case "7": {
                popuItemDataList.add(new ActionItem(mView.getAct(), "帮助中心"));
                // For tabs "4" and "7" the complaint entry also requires that the order was
                // prepaid.
                if (mModel.getOrderInfoBean() != null && mModel.isOrderPrePayed()) {
                    String complaintProgress = mModel.getOrderInfoBean().isComplainted() ? "投诉进度" : "投诉";
                    popuItemDataList.add(new ActionItem(mView.getAct(), complaintProgress));
                }
                break;
            }
            case "5":
            case "6":
            case "10": {
                popuItemDataList.add(new ActionItem(mView.getAct(), "帮助中心"));
                if (mModel.getOrderInfoBean() != null) {
                    String complaintProgress = mModel.getOrderInfoBean().isComplainted() ? "投诉进度" : "投诉";
                    popuItemDataList.add(new ActionItem(mView.getAct(), complaintProgress));
                }
            }
        }
        mView.showPopuMore(popuItemDataList);
    }

    @Override
    public void evalCourier() {
        // Opens the courier evaluation dialog for this exp id and sign; getOrderInfo also calls it
        // automatically for unevaluated paid orders.
        if (mModel.getOrderInfoBean() == null) return;
        OpenMarketCommentDialog.newInstance(mModel.getOrderInfoBean().getExpid(), mModel.getSign())
                .show(mView.getAct().getSupportFragmentManager(), "DispatchCommentDialog");
    }

    @Override
    public void go2QueryExp() {
        // Tracking needs both a number and a company; if either is empty nothing is opened.
        String expNo = mModel.getKuaidiNumber();
        String expCom = mModel.getKuaidiCom();

        String sendMobile;
        if (mModel.getOrderInfoBean() != null) {
            sendMobile = mModel.getOrderInfoBean().getSendmobile();
        } else sendMobile = "";

        String phoneLastFour = null;
        // Only a sender mobile of at least 4 characters yields a tail, e.g. "5551234" gives
        // "1234"; shorter or missing numbers leave it null.
        if (sendMobile != null && sendMobile.length() >= 4) {
            phoneLastFour = sendMobile.substring(sendMobile.length() - 4);
        }

        if (StringUtils.isNotEmpty(expNo) && StringUtils.isNotEmpty(expCom)) {

            //顺丰单号查询需要传寄件人手机尾号
            QueryResultStartManager.queryExpressFromOrder(mView.getAct(), expNo, expCom, SFNumberCheck.isSFExp(expCom) ? phoneLastFour : "");

        }
    }

    @Override
    public void onDestroy() {
        // Releases the interval when the screen is destroyed so no tick reaches a view that is
        // gone.
        closeTimer();
    }

    @Override
    public void showCommentDetail() {
        // Shows the stored evaluation in a detail dialog; does nothing before an order has been
        // loaded.
        if (mModel.getOrderInfoBean() == null) return;
        DispatchCommentDetailDialog.newInstance(mModel.getOrderInfoBean().getEvaluateInfo())
                .show(mView.getAct().getSupportFragmentManager(), "DispatchCommentDialog");
    }

    @Override
    public void onOperactionAdsDialogDismiss() {
        // Shows the share dialog only when the flag is set and clears it, so later dismissals do
        // not show it again.
        if (isFromSubmitOrder) {
            mView.showShareOrderDialog();
            isFromSubmitOrder = false;
        }
    }

    @Override
    public void shareDialogEventStat(String actionPosition) {
        // Sends the share event with properties chosen by the order type; without loaded order
        // info no event is sent.
        if (mModel.getOrderInfoBean() != null) {
            Kd100StatManager.statCustomEvent(actionPosition, ShareStat.getPropertiesByOrderType(mModel.getOrderInfoBean().getOrderType()));
        }
    }

    @Override
    public void shareBtnStat(String eventName) {
    }
}
