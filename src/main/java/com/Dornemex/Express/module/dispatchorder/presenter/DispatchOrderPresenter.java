/*
 * Loads one dispatch order and turns its state into screen content, then handles every action the
 * order detail screen can trigger. getOrderInfo fetches the order through the model and stores the
 * result there. It then clears the view and renders the parts that match the order's tab id. For
 * some tab ids it also starts a once-per-second timer, held in a shared field and stopped on each
 * reload and in onDestroy. The remaining methods read that stored order to open pages, dialogs and
 * popups, or send edit, reminder and complaint requests. Successful edits ask the view to refresh,
 * which leads back into getOrderInfo.
 */
package com.Dornemex.Express.module.dispatchorder.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.Kuaidi100Api;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.module.activity.RedPacketBean;
import com.Dornemex.Express.module.activity.SendRedPacketDialog;
import com.Dornemex.Express.module.cancelorder.CancelOrderFragment;
import com.Dornemex.Express.module.cancelorder.model.DispatchBussType;
import com.Dornemex.Express.module.comment.DispatchCommentDetailDialog;
import com.Dornemex.Express.module.comment.DispatchCommentDialog;
import com.Dornemex.Express.module.complaint.ComplaintMainActivity;
import com.Dornemex.Express.module.dialog.DialogManager;
import com.Dornemex.Express.module.dialog.MyAlertDialog;
import com.Dornemex.Express.module.dispatch.DispatchActivity;
import com.Dornemex.Express.module.dispatch.DispatchFragment;
import com.Dornemex.Express.module.dispatch.DispatchMainFragment;
import com.Dornemex.Express.module.dispatchorder.contract.DispatchOrderContract;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderInfo;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderModel;
import com.Dornemex.Express.module.idcard.GetIdCardInfoActivity;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.market.ElectronicStubFragment;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.module.officeorder.OfficialOrderFragment;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.module.pay.PayEntry;
import com.Dornemex.Express.module.pay.basepay.FeedPageRouteBean;
import com.Dornemex.Express.module.pay.dispatch.DispatchOrderPayFragment;
import com.Dornemex.Express.module.pay.feedshow.FeedDetailFragment;
import com.Dornemex.Express.module.payresult.PayResultBean;
import com.Dornemex.Express.module.payresult.PayResultFragment;
import com.Dornemex.Express.module.query.result.QueryResultStartManager;
import com.Dornemex.Express.module.query.result.SFNumberCheck;
import com.Dornemex.Express.module.scan.QrCodeEncoder;
import com.Dornemex.Express.module.senddelivery.around.LandMarkManager;
import com.Dornemex.Express.module.shareorder.ShareOrderFragment;
import com.Dornemex.Express.module.shareorder.ShareStat;
import com.Dornemex.Express.module.track.Kd100StatManager;
import com.Dornemex.Express.module.tuia.TuiaLauncher;
import com.Dornemex.Express.module.web.OrderInfoUDeskWebActivity;
import com.Dornemex.Express.module.web.UDeskWebActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.Dornemex.Express.util.FragmentUtils;
import com.google.zxing.WriterException;
import com.eltara.common.database.table.AddressBook;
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
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the dispatch order detail screen. It owns a DispatchOrderModel that caches the
 * last loaded order, and every action method reads that cached data.
 */
public class DispatchOrderPresenter implements DispatchOrderContract.DispatchPresenter {
    /**
     * One-shot flag, set from the constructor. It lets the share-order dialog appear once after
     * the screen is reached from order submission, either on the first load or when the operations
     * ads dialog is dismissed. Whichever shows the dialog first clears the flag.
     */
    private boolean isFromSubmitOrder = false;
    /**
     * Holds the single running per-second timer, either the payment countdown or the waiting-time
     * counter. closeTimer disposes and clears it.
     */
    private Disposable mDisposable;
    private DispatchOrderContract.DispatchOrderView mView;
    private DispatchOrderModel mModel;
    /**
     * Tag returned by every request observer's setTag, and passed to RxHttpManager.cancel when a
     * loading dialog is cancelled. The tag links the two so that cancelling the dialog can reach
     * those requests.
     */
    private String mHttpTag;

    /**
     * Request code used by go2Auth when it starts the ID card screen. onActivityResult reacts only
     * to results that carry this code.
     */
    public static final int ID_CARD_AUTH_CODE = 1101;

    /**
     * Stores the ids and the average total in a new model and keeps the submit-order flag and
     * request tag. No request is made until getOrderInfo is called.
     */
    public DispatchOrderPresenter(DispatchOrderContract.DispatchOrderView view, long dispatchId, long expId,
                                  boolean isFromSubmitOrder, String totalAvg, String httpTag) {
        mView = view;
        // The view gets this presenter before mModel is assigned. Anything the view does inside
        // setPresenter therefore runs while mModel is still null.
        view.setPresenter(this);
        mModel = new DispatchOrderModel();
        mModel.setExpid(expId);
        mModel.setDispatchId(dispatchId);
        mModel.setTotalAvg(totalAvg);
        this.isFromSubmitOrder = isFromSubmitOrder;
        this.mHttpTag = httpTag;
    }

    /**
     * Both lifecycle hooks are empty. The running timer is released only through onDestroy and
     * through the reset at the start of each successful load.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    /**
     * Fetches the order, checks the reply, and rebuilds the whole detail screen from it. The steps
     * are: reset the screen, then ads and notice, then dialogs, then the centre view chosen by tab
     * id, then the ID card prompt, and finally one notifyDataChange call.
     */
    @Override
    public void getOrderInfo() {
        // The request is delayed by 250 ms with a one-shot timer, and flatMap then switches to the
        // model's order request.
        Observable.timer(250, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Object, ObservableSource<DispatchOrderInfo>>() {
                    @Override
                    public ObservableSource<DispatchOrderInfo> apply(Object o) throws Exception {
                        return mModel.getOrderInfo();
                    }
                })
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<DispatchOrderInfo>() {

                    // The shared tag lets a loading dialog's cancel listener elsewhere in this
                    // class cancel requests by tag.
                    @Override
                    protected String setTag() {
                        return mHttpTag;
                    }

                    // A transport failure only stops the refresh indicator with a failed state.
                    // Whatever was on screen before stays in place.
                    @Override
                    protected void onError(String errorMsg) {
                        mView.endRefresh(false);
                    }

                    @Override
                    protected void onSuccess(DispatchOrderInfo dispatchOrderInfo) {
                        // The refresh indicator stops as successful as soon as any reply arrives,
                        // even if a check below later rejects it.
                        mView.endRefresh(true);
                        // The checks run in this order: invalid token kicks the user out, then
                        // server error, then a missing order, then a non-success flag. The first
                        // match ends the load without touching the model or the screen.
                        if (dispatchOrderInfo.isTokenInvalide()) {
                            mView.kickedOut();
                            return;
                        }
                        if (dispatchOrderInfo.isServerError()) {
                            mView.setEmptyView(dispatchOrderInfo.getMessage());
                            return;
                        }
                        // A reply with no order body shows a fixed empty-view text. The reply's
                        // own message is not used here.
                        if (dispatchOrderInfo.getOrderInfo() == null) {
                            mView.setEmptyView("数据异常");
                            return;
                        }

                        if (!dispatchOrderInfo.isSuccess()) {
                            mView.setEmptyView(dispatchOrderInfo.getMessage());
                            return;
                        }

                        // The reply is cached before rendering. All later getters, here and in the
                        // action methods, read from this cached order.
                        mModel.setDispatchOrderInfo(dispatchOrderInfo);

                        // Stops the previous load's timer before the switch below can start a new
                        // one. Without this, two timers would tick at once and the old one would
                        // keep changing the old data.
                        closeTimer();
                        // Bottom button, headers, footers, views and bottom warning are all
                        // cleared. Each successful load then rebuilds the screen from this cleared
                        // state instead of adding to the previous one.
                        mView.hideBottomBtn();
                        mView.removeAllHeader();
                        mView.removeAllFooter();
                        mView.resetAllView();
                        mView.hideBottomWarning();

                        // The order profile is skipped for tab "0". That tab shows the pre-pay
                        // view built further down instead.
                        if (dispatchOrderInfo.getOrderInfo() != null
                                && !"0".equals(mModel.getTabId())) {
                            mView.showOrderProfile(dispatchOrderInfo.getOrderInfo());
                        }

                        //显示轮播广告
                        if (GolbalCache.mOrderBannerNativeAds != null) {
                            mView.removeBanner();
                            mView.addBanner(GolbalCache.mOrderBannerNativeAds);
                        } else
                            //显示浮标广告
                            if (GolbalCache.mFWImgNativeAd != null) {
                                //移除浮标广告
                                mView.removeFloatAds();
                                // Float ads are only considered when no banner ad is cached. Each
                                // load therefore adds at most one of the two ad kinds.
                                mView.addFloatAds(GolbalCache.mFWImgNativeAd);
                            }

                        //后台通知栏数据
                        if (StringUtils.isNotEmpty(mModel.getOrderInfoBean().getNotice())) {
                            // A non-empty notice from the order is shown as a warning. An empty
                            // notice hides any warning left over from earlier.
                            mView.showWarning(mModel.getOrderInfoBean().getNotice());
                        } else {
                            mView.hideWarning();
                        }

                        // Keeps the flag's value from before the share dialog step below clears
                        // it. The later launcher check still needs to know whether the screen came
                        // from order submission.
                        boolean fromSubmitOrder = isFromSubmitOrder;
                        //显示遮罩广告
                        if (mModel.showOperadsDialog()) {
                            // When the operations ads dialog is shown, the share-order dialog is
                            // held back. onOperactionAdsDialogDismiss shows it after that dialog
                            // closes, so only one of the two dialogs appears at a time.
                            mView.showOrderDetailOperactionsDialog(GolbalCache.adsOrderDetailPop);
                        } else {
                            //下单页面跳转过来的 显示分享单号弹窗
                            if (isFromSubmitOrder) {
                                mView.showShareOrderDialog(mModel.getShareOrderParams());
                                // Clearing the flag stops reloads and refreshes from showing the
                                // share dialog again.
                                isFromSubmitOrder = false;
                            }
                        }

                        //中健红包-返回优惠券
                        showSendCouponDialog();

                        //触发推啊
                        if (!"0".equalsIgnoreCase(mModel.getTabId()) && fromSubmitOrder) {
                            // The delayed launch fires only for a screen reached from order
                            // submission whose tab id is not "0". The copied flag is used because
                            // the field may already be false.
                            TuiaLauncher.launchDelayed(mHttpTag, mView.getAct());
                        }

                        // The share button is hidden for every tab. No branch of the switch below
                        // shows it again.
                        mView.hideShareBtn();

                        //根据订单状态显示相应中心view
                        switch (mModel.getTabId()) {
                            // Tab "0" shows the price view, a payment countdown, the info footer
                            // and a timer that ticks the countdown down.
                            case "0":
                                //待支付 窗口处理
                                String numberStr = "" + mModel.getPPrice();
                                // If getPPrice gives 12, then numberStr is "12" and fullStr is
                                // "12元". The number part is coloured orange inside the full text.
                                String fullStr = MessageFormat.format("{0}元", numberStr);
                                SpannableStringBuilder builder = SpanTextUtils.spanColorBuilder(fullStr, numberStr, AppContext.getColor(R.color.orange_ff7f02));
                                if (builder != null) {
                                    // The digits [0, numberStr.length()) get a 35 dip size and the
                                    // trailing unit [numberStr.length(), fullStr.length()) gets 12
                                    // dip. For "12元" these are the ranges 0–2 and 2–3. The spans
                                    // are skipped if the span helper returns null.
                                    builder.setSpan(new AbsoluteSizeSpan(35, true), 0, numberStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    builder.setSpan(new AbsoluteSizeSpan(12, true), numberStr.length(), fullStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                // A coupon price of zero or less becomes an empty string.
                                // Otherwise the number is sent as text.
                                mView.showPrePayView(builder,
                                        mModel.getCouponPrice() > 0 ? ("" + mModel.getCouponPrice()) : "",
                                        mModel.getFeedDetailTips());

                                mView.showPrePayCountdown("剩余支付时间：" + mModel.getPayLeftTimeStr());

                                //底部中心view-location
                                mView.addShowInfoFooter();

                                // Ticks once a second. Each tick lowers the remaining payment time
                                // stored in the cached order and shows it again.
                                mDisposable = Observable.interval(1, TimeUnit.SECONDS)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Long>() {
                                            @Override
                                            public void accept(Long aLong) throws Exception {
                                                // The cached order itself is changed here, so
                                                // getPayLeftTimeStr reads the lowered value right
                                                // after.
                                                mModel.getOrderInfoBean().setPremanenttime(mModel.getOrderInfoBean().getPremanenttime() - 1);
                                                // If the remaining time starts at 3, ticks set it to
                                                // 2, 1 and 0 and show each value. The fourth tick
                                                // sets it to -1, disposes the timer and skips the
                                                // update, so 0 is the last value shown.
                                                if (mModel.getOrderInfoBean().getPremanenttime() < 0) {
                                                    mDisposable.dispose();
                                                    return;
                                                }
                                                mView.showPrePayCountdown("剩余支付时间：" + mModel.getPayLeftTimeStr());
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                            }
                                        });
                                break;
                            // Tabs "1" and "2" share this branch. It shows the tab name with the
                            // wait tip and, when a wait time is known, a third line with a running
                            // "waited" clock.
                            case "1":
                            case "2":
                                //已下单 派件
                                mView.showDesignateCourier(mModel.getOrderInfoBean().getTabIdName(), mModel.getWait2GotTips(), null);
                                // The wait time is counted in seconds, as the hour and minute
                                // split below shows. Zero or less means there is no clock and the
                                // third line is cleared.
                                long waittime = mModel.getOrderInfoBean().getWaittime();
                                if (waittime > 0) {
                                    //每秒更新已等待时间
                                    mDisposable = Observable.interval(1, TimeUnit.SECONDS)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Consumer<Long>() {
                                                // The counter is copied into a field of the
                                                // consumer. The captured local is effectively final
                                                // and cannot be increased, so each tick needs its
                                                // own changeable copy.
                                                long waittime3 = waittime;
                                                SpannableStringBuilder thirdLinesText;

                                                @Override
                                                public void accept(Long aLong) throws Exception {
                                                    waittime3 += 1;
                                                    // With 3725 seconds, the value is at least 3600, so
                                                    // the text starts with "1:". The remaining 125
                                                    // seconds (125000 ms) are then formatted with the
                                                    // pattern mm:ss. Under an hour, the text has no hour
                                                    // prefix.
                                                    String timeStr = (waittime3 >= 3600 ? waittime3 / 3600 + ":" : "") + MyDateUtil.formatLong2Str(waittime3 % 3600 * 1000, "mm:ss");
                                                    thirdLinesText = SpanTextUtils.spanColorBuilder("已经等待：" + timeStr, timeStr, AppContext.getColor(R.color.orange_ff7f02));
                                                    // Past 600 seconds the tip switches to the busy
                                                    // message. Starting from 598 seconds, the first tick
                                                    // gives 599, the second gives 600 (still the normal
                                                    // tip), and the third gives 601, which shows the
                                                    // busy text.
                                                    if (waittime3 > 600) {
                                                        //等待超过了10分钟，显示'快递员比较繁忙，请稍后'
                                                        mView.showDesignateCourier(mModel.getOrderInfoBean().getTabIdName(), "快递员比较繁忙，请稍后", thirdLinesText);
                                                    } else {
                                                        mView.showDesignateCourier(mModel.getOrderInfoBean().getTabIdName(), mModel.getWait2GotTips(), thirdLinesText);
                                                    }
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {

                                                }
                                            });
                                } else {
                                    // Clears any third line a previous render may have left when
                                    // no wait time is known.
                                    mView.showDesignateCourierThirdLine(null);
                                }

                                // Tabs "1" and "2" get the re-order and share buttons.
                                mView.showReOrderAndShareOrderBtn();
                                break;
                            // Tab "3" shows the pickup view. Its state line depends on whether a
                            // door time was filled in and, if so, whether isTimeOut reports it as
                            // overdue.
                            case "3":
                                //待取件
                                //上门时间 是否填过
                                //是否填写了上门时间
                                mView.showCourierGetView();

                                // With no door time filled in, a fixed prompt is shown. The
                                // timeout check is not reached in that case.
                                if (!mModel.getOrderInfoBean().isFilldoortime()) {
                                    //没填
                                    mView.showCourierGetStateAndTips(mModel.getOrderInfoBean().getTabIdName(), new SpannableStringBuilder("待回填约定取件时间"));
                                } else {
                                    //填过 判断是否超时
                                    if (mModel.isTimeOut()) {
                                        //已超时
                                        SpannableStringBuilder builder2 = SpanTextUtils.spanColorBuilder("预约上门时间：" + mModel.getOrderInfoBean().getDoorTime() + " 已超时",
                                                new String[]{mModel.getOrderInfoBean().getDoorTime(), "已超时"},
                                                new int[]{AppContext.getColor(R.color.orange_ff7f02), AppContext.getColor(R.color.red_ff0000)});
                                        // The overdue text colours the door time orange and the
                                        // overdue suffix red. The two colour arrays pair up with
                                        // the two substrings by index.
                                        mView.showCourierGetStateAndTips(mModel.getOrderInfoBean().getTabIdName(), builder2);
                                    } else {
                                        //未超时
                                        SpannableStringBuilder builder2 = SpanTextUtils.spanColorBuilder("预约上门时间：" + mModel.getOrderInfoBean().getDoorTime(),
                                                mModel.getOrderInfoBean().getDoorTime(),
                                                AppContext.getColor(R.color.orange_ff7f02));

                                        mView.showCourierGetStateAndTips(mModel.getOrderInfoBean().getTabIdName(), builder2);
                                    }
                                }

                                //提供单号页面可见
                                showExpressNumber("暂无快递单号");

                                //快递员
                                if (mModel.getMarketInfo() != null) {
                                    //快递员信息
                                    mView.showCourierGet_Courier(mModel.getMarketInfo());
                                }

                                //条形码
                                String gotcode = mModel.getOrderInfoBean().getGotcode();
                                // The barcode needs both a filled door time and a non-empty pickup
                                // code. Otherwise no barcode view is added.
                                if (mModel.getOrderInfoBean().isFilldoortime() && StringUtils.isNotEmpty(gotcode)) {
                                    try {
                                        // The barcode is 260 by 40 dp, converted to pixels for the
                                        // current screen density.
                                        Bitmap sxBm = QrCodeEncoder.createBarcode(gotcode, DensityUtils.dp2px(260), DensityUtils.dp2px(40));
                                        mView.showBarCodeView(gotcode, sxBm);
                                    } catch (WriterException e) {
                                        // If encoding fails, the stack trace is printed and the
                                        // barcode view is simply not shown. The rest of the tab
                                        // still renders.
                                        e.printStackTrace();
                                    }
                                }

                                //取件超时 显示催单和分享 否则 显示重新下单和分享
                                if (mModel.isTimeOut()) {
                                    // An overdue pickup gets the reminder and share buttons.
                                    // Otherwise it gets re-order and share, the same as tabs "1"
                                    // and "2".
                                    mView.showReminderAndShareOrderBtn();
                                } else {
                                    mView.showReOrderAndShareOrderBtn();
                                }
                                break;
                            // Tab "4" shows the cancel reason and the last-modified time formatted
                            // as yyyy/MM/dd HH:mm:ss. A plain cancel view is used when there is no
                            // market info, and the courier layout with courier details when there
                            // is.
                            case "4":
                                //原因
                                SpannableStringBuilder builder3 = new SpannableStringBuilder("取消原因：" + mModel.getOrderInfoBean().getCancelmsg());
                                //是否存在快递员
                                if (mModel.getMarketInfo() == null) {
                                    //取消中心view
                                    mView.showCancelView(mModel.getOrderInfoBean().getTabIdName(),
                                            "取消时间：" + MyDateUtil.formatLong2Str(mModel.getOrderInfoBean().getLastModifiedTime(), "yyyy/MM/dd HH:mm:ss"),
                                            builder3);
                                } else {
                                    //加载快递员信息布局
                                    mView.showCourierGetView();
                                    //显示快递员 取消
                                    mView.showCourierGetCancel(mModel.getOrderInfoBean().getTabIdName(),
                                            new SpannableStringBuilder("取消时间：").append(MyDateUtil.formatLong2Str(mModel.getOrderInfoBean().getLastModifiedTime(), "yyyy/MM/dd HH:mm:ss")),
                                            builder3);

                                    //快递员信息
                                    mView.showCourierGet_Courier(mModel.getMarketInfo());
                                }

                                //重新下单
                                mView.showReOrder();
                                break;
                            // Tabs "5", "6" and "10" show the pickup time and the courier, then
                            // one payment state. The payment checks run in order: pay-creation
                            // failure first, then waiting to pay, then paid, then none. Only the
                            // first match is rendered, and every path shows the express number
                            // row.
                            case "5":
                            case "6":
                            case "10":
                                //加载快递员信息布局
                                mView.showCourierGetView();
                                //显示取件时间
                                mView.showCourierGetStateAndTips(mModel.getOrderInfoBean().getTabIdName(), new SpannableStringBuilder("取件时间：").append(StringUtils.getString(mModel.getOrderInfoBean().getGottime())));

                                //快递员信息
                                if (mModel.getMarketInfo() != null) {
                                    mView.showCourierGet_Courier(mModel.getMarketInfo());
                                }

                                // 支付部分 预计支付
                                //只要微信 创建信息失败 就显示此类支付红字
                                if (mModel.getOrderInfoBean().isWechatPayFail()) {
                                    //已完成 需要支付
                                    SpannableStringBuilder spannableStringBuilder7 = SpanTextUtils.spanColorBuilder(mModel.getOrderInfoBean().getPrice() + "元" + mModel.getOrderInfoBean().getPayStatusText(), mModel.getOrderInfoBean().getPrice() + "", AppContext.getColor(R.color.orange_ff7f02));
                                    // The failure state shows the price and pay status text, a
                                    // help button, and a bottom warning. The help button leads to
                                    // payLeftMoney, which explains how to pay instead of opening a
                                    // pay page.
                                    mView.showPayFinal(spannableStringBuilder7);
                                    //帮助 -支付
                                    mView.showPayBtnText(R.drawable.market_order_id_help, "如何支付", AppContext.getColor(R.color.blue_kuaidi100));
                                    mView.showBottomWarning("若对价格有疑问，请先联系快递员再支付");

                                    showExpressNumber("暂无快递单号");
                                    //待付款
                                } else if (mModel.getOrderInfoBean().isWaitPay()) {
                                    //预计费用
                                    mView.showPayFinal(mModel.getPayText());
                                    mView.showPayBtnText(mModel.getPayBtnText());

                                    //提供单号页面可见
                                    showExpressNumber("暂无快递单号");

                                    //已支付 显示评价
                                } else if (mModel.getOrderInfoBean().isPayed()) {
                                    // An eval flag of 0 means no comment yet. In that case
                                    // evalCourier also opens the comment dialog, which happens
                                    // again on every load while the flag stays 0.
                                    if (mModel.getOrderInfoBean().getIseval() == 0) {
                                        mView.showCommentView(new SpannableString("请评价本次取件服务"), new SpannableString("未评价"), true);
                                        //评价快递员
                                        evalCourier();
                                    } else {
                                        //已评价
                                        mView.showCommentView(new SpannableString("已匿名评价本次取件服务"), new SpannableString(mModel.getOrderInfoBean().getEvalmsg()), false);
                                    }

                                    showExpressNumber("暂无快递单号");
                                } else {
                                    //提供单号页面可见
                                    showExpressNumber("暂无快递单号");
                                }

                                //重新下单、分享单号
                                mView.showReOrderAndShareOrderBtn();
                                break;
                            // Tab "7" follows the same layout as tab "4". When isTimeOut is true,
                            // a red overdue suffix is added to the cancel reason.
                            case "7":
                                //已退款
                                SpannableStringBuilder spannableStringBuilder2;
                                if (mModel.isTimeOut()) {
                                    //原因
                                    String price3 = "取消原因：" + mModel.getOrderInfoBean().getCancelmsg() + " 取件超时";
                                    // lastIndexOf finds the suffix that was just appended, even if
                                    // the cancel message contains the same words. The span covers
                                    // exactly the suffix's 4 characters from that index.
                                    int timeoutStart = price3.lastIndexOf("取件超时");
                                    spannableStringBuilder2 = new SpannableStringBuilder(price3);
                                    spannableStringBuilder2.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.red_ff0000)), timeoutStart, timeoutStart + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } else {
                                    //原因
                                    spannableStringBuilder2 = new SpannableStringBuilder("取消原因：" + mModel.getOrderInfoBean().getCancelmsg());
                                }

                                //是否存在快递员
                                if (mModel.getMarketInfo() == null) {
                                    //取消中心view
                                    mView.showCancelView(mModel.getOrderInfoBean().getTabIdName(),
                                            "取消时间：" + MyDateUtil.formatLong2Str(mModel.getOrderInfoBean().getLastModifiedTime(), "yyyy/MM/dd HH:mm:ss"),
                                            spannableStringBuilder2);
                                } else {
                                    //加载快递员信息布局
                                    mView.showCourierGetView();
                                    //显示快递员 取消
                                    mView.showCourierGetCancel(mModel.getOrderInfoBean().getTabIdName(),
                                            new SpannableStringBuilder("取消时间：").append(MyDateUtil.formatLong2Str(mModel.getOrderInfoBean().getLastModifiedTime(), "yyyy/MM/dd HH:mm:ss")),
                                            spannableStringBuilder2);

                                    //快递员信息
                                    if (mModel.getMarketInfo() != null) {
                                        mView.showCourierGet_Courier(mModel.getMarketInfo());
                                    }
                                }

                                //重新下单
                                mView.showReOrder();
                                break;
                            // Tab "12" shows the tab name with a clickable link-coloured text.
                            // Tapping it calls go2OfficeDetail, which opens the order the current
                            // one was moved to.
                            case "12":
                                //官方确认已改派
                                mView.showCourierGetView();
                                mView.showReDispatch(mModel.getOrderInfoBean().getTabIdName(),
                                        SpanTextUtils.spanColorBuilder("查看改派后的订单", "查看改派后的订单", AppContext.getColor(R.color.blue_kuaidi100), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                //新官方订单页
                                                go2OfficeDetail();
                                            }
                                        })
                                );
                                break;
                            // Any other tab id renders no centre view. The ID card step and
                            // notifyDataChange below still run.
                            default:
                        }

                        //显示身份认证view
                        if (!"7".equals(mModel.getTabId())
                                && !"4".equals(mModel.getTabId())
                                && StringUtils.isEmpty(Account.getIdCard())) {
                            // The ID card prompt is never shown for tabs "7" and "4", or when an
                            // ID card value is already stored. In other cases a dictionary lookup
                            // for "dispatchOrder" decides it asynchronously.
                            Kuaidi100Api.getDictNameByVal("dispatchOrder", mHttpTag, new RequestCallBack<Boolean>() {
                                @Override
                                public void callBack(Boolean aBoolean) {
                                    // Only a non-null true shows the prompt. A null or false
                                    // result hides it.
                                    if (aBoolean != null && aBoolean.booleanValue()) {
                                        mView.showIdCardAuthView();
                                    } else {
                                        mView.hideIdCardAuthView();
                                    }
                                }
                            });
                        } else {
                            mView.hideIdCardAuthView();
                        }

                        // A single notify after all header, footer and view changes. Without it
                        // the list would not pick up the rebuilt rows.
                        mView.notifyDataChange();
                    }
                });

    }

    /**
     * Opens the official order page in a container activity. The new sign goes under "data" and
     * the new expid under "data1". Nothing happens if no order is cached.
     */
    private void go2OfficeDetail() {
        if (mModel.getOrderInfoBean() != null) {
            Bundle bundle = FragmentContainerActivity.newArguments(OfficialOrderFragment.class.getName());
            bundle.putString("data", mModel.getOrderInfoBean().getNewSign());
            bundle.putLong("data1", mModel.getOrderInfoBean().getNewExpid());
            Intent intent = new Intent(mView.getAct(), FragmentContainerActivity.class);
            intent.putExtras(bundle);
            mView.getAct().startActivity(intent);
        }
    }

    /**
     * With no company name, the express header is removed entirely, even if a tracking number
     * exists. With a name, the number is shown if present, and otherwise the name is shown with
     * the given hint.
     */
    private void showExpressNumber(String hint) {
        if (StringUtils.isEmpty(mModel.getOrderInfoBean().getKuaidiComName())) {
            mView.removeExpHeader();
            return;
        }

        if (StringUtils.isNotEmpty(mModel.getKuaidiNumber())) {
            mView.showExpressNumber(mModel.getOrderInfoBean().getKuaidiComName(), mModel.getKuaidiNumber());
        } else {
            mView.showNoExpres(mModel.getOrderInfoBean().getKuaidiComName(), hint);
        }
    }

    /**
     * Disposes the timer only if it is still live, then drops the reference. Calling it again or
     * with no timer does nothing.
     */
    private void closeTimer() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            // Clearing the field means the next check sees no timer, instead of a disposed one.
            mDisposable = null;
        }
    }

    /**
     * Opens the red packet dialog only when the order carries both a card type and a card money
     * value. The title comes from the order, while the mini-program path and share text are fixed.
     */
    private void showSendCouponDialog() {
        OrderInfoBean orderInfoBean = mModel.getOrderInfoBean();
        if (orderInfoBean != null
                && !StringUtils.isEmpty(orderInfoBean.getCardtype())
                && !StringUtils.isEmpty(orderInfoBean.getCardMoney())) {
            RedPacketBean redPacketBean = new RedPacketBean();
            redPacketBean.setTotalMoney(orderInfoBean.getCardMoney());
            redPacketBean.setCardType(orderInfoBean.getCardtype());
            redPacketBean.setTitle(orderInfoBean.getCardTitle());
            redPacketBean.setMinPath("pages/shuangshiyi/index");
            redPacketBean.setMinId("YOUR_MINI_PROGRAM_ID");
            redPacketBean.setShareText("双11退货就上速邮宝，寄件只需1元，10元寄件券免费领！");

            // The dialog is shown on every successful load whose order carries card data,
            // including reloads after edits.
            SendRedPacketDialog.newInstance(redPacketBean)
                    .show(mView.getAct().getSupportFragmentManager(), "SendRedPacketDialog");
        }
    }

    /**
     * Starts the pre-pay flow for the model's expid. The result is handled by PayEntry, not by
     * this presenter.
     */
    @Override
    public void prepay() {
        //预支付页面
        PayEntry.prePayDispatch(mView.getAct(), mModel.getExpId(), mHttpTag);
    }

    /**
     * Swaps the info footer for the full pre-pay order info. The footer is removed first so the
     * two are not shown together, and nothing happens with no cached order.
     */
    @Override
    public void getPrepayOrderInfoDetail() {
        if (mModel.getOrderInfoBean() == null) return;

        //移除BottomFooter
        mView.removeShowInfoFooter();

        mView.addPrepayOrderInfo(mModel.getOrderInfoBean());

        mView.notifyDataChange();
    }

    /**
     * Reverses getPrepayOrderInfoDetail by removing the pre-pay info and adding the info footer
     * back.
     */
    @Override
    public void hidePrepayOrderInfo() {
        mView.removePrepayOrderInfo();

        mView.addShowInfoFooter();

        mView.notifyDataChange();
    }

    /**
     * 支付成功跳转页面
     */
    @Override
    public void paySuccess() {
        // Replaces the current fragment with a pay result page built from the model's expid, the
        // success icon and the success title.
        PayResultBean payResultBean = new PayResultBean();
        payResultBean.setExpId(mModel.getExpId());//order_expid
        payResultBean.setIconRes(R.drawable.ico_pay_result_success);
        payResultBean.setTitle("支付成功");
        FragmentUtils.hideAndShow(mView.getAct().getSupportFragmentManager(),
                R.id.content_frame,
                mView.getCurrentFragment(),
                PayResultFragment.newInstance(payResultBean),
                true);
    }

    /**
     * 拨打快递员电话
     */
    @Override
    public void callCourier() {
        // An empty courier phone only shows a toast. Otherwise the call action starts with that
        // number.
        if (StringUtils.isEmpty(mModel.getPhone())) {
            ToastUtil.toast("未获取到快递员的电话");
        } else {
            CallUtils.actionCall(mView.getAct(), mModel.getPhone());
        }
    }

    /**
     * 查看费用详情
     */
    @Override
    public void showPayDetail() {
        // Records the price detail event with properties for the order type, then slides in the
        // fee detail page keyed by expid and dispatch id.
        if (mModel.getOrderInfoBean() == null) return;

        Kd100StatManager.statCustomEvent("c_orderdetailpage_orderinformation_pricedetail",
                ShareStat.getPropertiesByOrderType(mModel.getOrderInfoBean().getOrderType()));

        FeedPageRouteBean bean = new FeedPageRouteBean();
        bean.setExpid(mModel.getExpId());//order_expid
        bean.setDispatchId(mModel.getDispatchId());//dispatchid

        FragmentUtils.addFragmentRightInAndRighOut(mView.getAct().getSupportFragmentManager(),
                R.id.content_frame,
                FeedDetailFragment.newInstance(bean),
                true);
    }

    /**
     * 支付剩余金额
     */
    @Override
    public void payLeftMoney() {
        // When pay creation failed, a dialog explains how to pay and no page opens. Otherwise the
        // order pay page opens with the expid, the dispatch id and the order's payway.
        if (mModel.getOrderInfoBean() == null) return;

        //微信支付是否创建订单失败
        if (mModel.isWechatPayFail()) {
            DialogManager.showIknowDialog(mView.getAct(), "如何支付",
                    "1、保持微信账户余额充足\n" +
                            "2、微信支付--钱包--支付分，找到对应的支付订单完成支付", "我知道了", null,
                    null);
        } else {
            //其他支付方式
            FeedPageRouteBean bean = new FeedPageRouteBean();
            // This expid comes from the cached order bean, while showPayDetail uses the model's
            // own expid.
            bean.setExpid(mModel.getOrderInfoBean().getExpid());//order_expid
            bean.setDispatchId(mModel.getDispatchId());//dispatchid
            bean.setPayway(mModel.getOrderInfoBean().getPaywayen());
            FragmentUtils.hideAndShow(mView.getAct().getSupportFragmentManager(),
                    R.id.content_frame,
                    mView.getCurrentFragment(),
                    DispatchOrderPayFragment.newInstance(FeedDetailFragment.createArguments(bean)),
                    true);
        }
    }

    /**
     * 分享运单给朋友
     */
    @Override
    public void shareOrder() {
        // Slides in the share page built from the model's market order.
        FragmentUtils.addFragmentRightInAndRighOut(mView.getAct().getSupportFragmentManager(),
                R.id.content_frame,
                ShareOrderFragment.newInstance(mModel.getMarketOrder()),
                true);
    }

    /**
     * 重新下单
     */
    @Override
    public void orderAgain(boolean copyOrderAgain) {
        // The sender is always copied. When copyOrderAgain is true, the receiver and goods are
        // copied too and "fromOrderList" is set. The dispatch main page then opens on tab position
        // 0.
        Bundle bundle = new Bundle();
        bundle.putSerializable("send", mModel.getSendBook());
        if (copyOrderAgain) {
            bundle.putSerializable("rec", mModel.getRecBook());
            bundle.putParcelable("goodsInfo", mModel.getDispatchGoodBean());
            bundle.putBoolean("fromOrderList", true);
        }
        Intent intent = new Intent(mView.getAct(), DispatchActivity.class);
        intent.putExtra("fragmentName", DispatchMainFragment.class.getName());
        intent.putExtra("TabPosition", 0);
        intent.putExtras(bundle);
        mView.getAct().startActivity(intent);
    }

    @Override
    public void expandOrHideOrderDetail(String oldText) {
        // The view's tag string drives the toggle. "hide" expands the details and records the
        // event, and any other value, null included, collapses them.
        if ("hide".equals(oldText)) {
            //展开
            mView.showOrderInfoDetail(mModel.getOrderInfoBean());
            mView.setExpandOrderDetailTag("show");

            Kd100StatManager.statCustomEvent("c_orderdetailpage_orderinformation_showmore",
                    ShareStat.getPropertiesByOrderType(mModel.getOrderInfoBean().getOrderType()));
        } else {
            mView.hideOrderInfoDetail();
            mView.setExpandOrderDetailTag("hide");
        }
    }

    @Override
    public void reminder() {
        // Sends the reminder request. Success shows a fixed toast, a non-success reply shows the
        // server message, and a transport error shows a fixed failure toast.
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
                    protected void onSuccess(BaseDataResult result) {
                        //noinspection ConstantConditions
                        if (result.isSuccess()) {
                            ToastUtil.toast("已发送催单请求");
                        } else {
                            //noinspection ConstantConditions
                            ToastUtil.toast(result.getMessage());
                        }
                    }
                });
    }

    @Override
    public void complaint() {
        // Opens the complaint screen with the order's expid and market order. The first argument
        // is 1 when isComplainted is true and 2 otherwise. Nothing happens with no cached order.
        if (mModel.getOrderInfoBean() == null) return;

        //已部分投过诉，就继续投诉
        if (mModel.getOrderInfoBean().isComplainted()) {
            Intent intent = new Intent(mView.getAct(), ComplaintMainActivity.class);
            intent.putExtras(ComplaintMainActivity.createArgs(1,
                    mModel.getOrderInfoBean().getExpid(), mModel.getMarketOrder()));
            mView.getCurrentFragment().startActivity(intent);
        } else {
            //首次投诉
            Intent intent = new Intent(mView.getAct(), ComplaintMainActivity.class);
            intent.putExtras(ComplaintMainActivity.createArgs(2,
                    mModel.getOrderInfoBean().getExpid(), mModel.getMarketOrder()));
            mView.getCurrentFragment().startActivity(intent);
        }
    }

    @Override
    public void feedComplaint() {
        // An order already in a fee complaint opens the complaint screen directly. Otherwise a
        // confirm dialog comes first, and only confirming sends the request.
        if (mModel.getOrderInfoBean() == null) return;

        //已经申诉过,直接进入申诉详情界面
        if (mModel.getOrderInfoBean().isFeedComplainting()) {
            Intent intent = new Intent(mView.getAct(), ComplaintMainActivity.class);
            intent.putExtras(ComplaintMainActivity.createArgsWithType(
                    1,
                    2,
                    mModel.getOrderInfoBean().getExpid(),
                    mModel.getMarketOrder()));
            mView.getCurrentFragment().startActivity(intent);
        } else
            //费用申诉，弹框提醒
            DialogManager.showConfirmLeftDialog(mView.getAct(),
                    "由于快递员或平台原因取消订单导致扣除费用，可以发起费用申诉，核实后将退还费用",
                    "确认申诉", "放弃申诉", new DialogManager.Confirm() {
                        @Override
                        public void confirm() {
                            // The request body carries expid, dispatchid and complaintKind 2.
                            JSONObject object = new JSONObject();
                            try {
                                object.put("expid", mModel.getOrderInfoBean().getExpid());
                                object.put("dispatchid", mModel.getDispatchId());
                                object.put("complaintKind", 2);
                            } catch (Exception e) {
                                // A failure while building the body is only printed. The request
                                // is still sent with whatever fields were added.
                                e.printStackTrace();
                            }

                            RxMartinHttp.createApi(MainApiService.class)
                                    .submitComplaint(ReqParamsHelper.getRequestParams("complaint", object))
                                    .compose(Transformer.switchObservableSchedulers(MyAlertDialog.getLoadingDialog(mView.getAct(), true, new DialogInterface.OnCancelListener() {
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
                                        protected void onSuccess(BaseDataResult result) {
                                            //费用申诉额状态改变
                                            //noinspection ConstantConditions
                                            if (result.isSuccess()) {
                                                // On success the cached order is marked locally and
                                                // the buttons are updated in place, without
                                                // reloading the order.
                                                mModel.getOrderInfoBean().setCostcomplain("Y");
                                                mView.showReorderAndFeedComplaint(true);
                                                ToastUtil.toast("费用申诉申请成功");
                                            } else {
                                                ToastUtil.toast("费用申诉申请失败," + result.getMessage());
                                            }
                                        }
                                    });
                        }
                    });
    }

    @Override
    public void getPopuMoreData() {
        // Builds the overflow menu for the current tab id. Labels and conditions differ by tab,
        // and the list is always passed to the view, even when empty.
        List<ActionItem> items = new ArrayList<>();

        switch (mModel.getTabId()) {
            // Tabs "0", "1" and "2" fall through to the same three items: cancel, modify and help.
            case "0":
                //待支付
            case "1":
                //已下单
            case "2":
                //已派件
                items.add(new ActionItem(mView.getAct(), "取消订单"));
                items.add(new ActionItem(mView.getAct(), "修改订单"));
                items.add(new ActionItem(mView.getAct(), "帮助中心"));
                break;
            case "3":
                //已接单
                items.add(new ActionItem(mView.getAct(), "取消订单"));
                items.add(new ActionItem(mView.getAct(), "修改订单"));
                items.add(new ActionItem(mView.getAct(), "帮助中心"));

                if (mModel.getOrderInfoBean() != null) {
                    items.add(new ActionItem(mView.getAct(), mModel.getOrderInfoBean().isComplainted() ? "投诉进度" : "投诉"));
                }
                break;
            case "4":
                //已取消
            case "7":
                //已退款
                items.add(new ActionItem(mView.getAct(), "帮助中心"));
                if (mModel.getOrderInfoBean() != null) {
                    // For tabs "4" and "7", the complaint item appears only when the order was
                    // pre-paid and an order is cached. Its label then shows progress if a
                    // complaint already exists.
                    if (mModel.isOrderPrePayed()) {
                        items.add(new ActionItem(mView.getAct(), mModel.getOrderInfoBean().isComplainted() ? "投诉进度" : "投诉"));
                    }
                }
                break;
            case "5":
                //已完成
            case "6":
                //已支付
            case "10":
                //待评价
                items.add(new ActionItem(mView.getAct(), "帮助中心"));

                //投诉和投诉进度
                if (mModel.getOrderInfoBean() != null) {
                    items.add(new ActionItem(mView.getAct(), mModel.getOrderInfoBean().isComplainted() ? "投诉进度" : "投诉"));
                }
                break;
            default:
        }

        // An unknown tab id leaves the list empty, and the view still receives it.
        mView.showPopuMore(items);
    }

    @Override
    public void cancelOrder() {
        // Replaces the current fragment with the cancel page. The cancel type comes from the tab
        // id and isTimeOut, and the order type, the one-hour flag, ids, payway and the modifiable
        // flag are passed too. The last argument is true only for tabs "1", "2" and "3".
        if (mModel.getOrderInfoBean() == null) return;

        FragmentUtils.hideAndShow(mView.getAct().getSupportFragmentManager(),
                R.id.content_frame,
                mView.getCurrentFragment(),
                CancelOrderFragment.newInstanceWithModifyOptions(DispatchBussType.getCancelBussType(mModel.getTabId(), mModel.isTimeOut()),
                        OrderType.getOrderType(mModel.getOrderInfoBean().getOrderType()),
                        mModel.isOneHourMore(),
                        mModel.getDispatchId(),
                        mModel.getOrderInfoBean().getExpid(),
                        mModel.getOrderInfoBean().getPaywayen(),
                        mModel.getOrderInfoBean().isModifyable(),
                        "1".equals(mModel.getTabId()) || "2".equals(mModel.getTabId()) || "3".equals(mModel.getTabId())),
                true);
    }

    @Override
    public void helperCenter() {
        if (mModel.getOrderInfoBean() == null) return;

        // The pre-pay help page is used for tab "0", and for tabs "4" and "7" when the order was
        // not pre-paid. Every other case opens the order-aware help page with the complaint state,
        // expid and market order.
        if ("0".equals(mModel.getTabId()) ||
                ("4".equals(mModel.getTabId()) && !mModel.isOrderPrePayed()) ||
                ("7".equals(mModel.getTabId()) && !mModel.isOrderPrePayed())
        )
            UDeskWebActivity.startWithPrepay(mView.getAct(), "https://m.help-center.example/help/?pagetype=1", true);
        else
            OrderInfoUDeskWebActivity.start(mView.getAct(),
                    "https://m.help-center.example/help/?pagetype=1",
                    mModel.getOrderInfoBean().isComplainted(),
                    mModel.getOrderInfoBean().getExpid(),
                    mModel.getMarketOrder());
    }

    @Override
    public void evalCourier() {
        if (mModel.getOrderInfoBean() == null) return;

        // Opens the comment dialog for the cached order's expid and the dispatch id. getOrderInfo
        // also calls this on its own for paid orders that have not been evaluated.
        DispatchCommentDialog.newInstance(mModel.getOrderInfoBean().getExpid(), mModel.getDispatchId())
                .show(mView.getAct().getSupportFragmentManager(), "DispatchCommentDialog");
    }

    /**
     * 使用运单号查询，跳转查询结果
     */
    @Override
    public void go2QueryExp() {
        // Opens the query result only when both the tracking number and the company code are
        // non-empty. Otherwise nothing happens.
        String kuaidiNumber = mModel.getKuaidiNumber();
        String kuaidiCom = mModel.getKuaidiCom();
        String skm = mModel.getOrderInfoBean() != null ? mModel.getOrderInfoBean().getSendmobile() : "";
        // Keeps the last 4 characters of the sender mobile, so "12345678" gives "5678". A null
        // value, or one shorter than 4 characters, gives null.
        skm = skm == null || skm.length() < 4 ? null
                : skm.substring(skm.length() - 4);
        // The shortened mobile is passed only when SFNumberCheck accepts the company code.
        // Otherwise an empty string goes in its place.
        if (StringUtils.isNotEmpty(kuaidiNumber) && StringUtils.isNotEmpty(kuaidiCom)) {
            Kd100StatManager.statCustomEvent("c_orderdetailpage_orderinformation_expressnum",
                    ShareStat.getPropertiesByOrderType(mModel.getOrderInfoBean().getOrderType()));

            QueryResultStartManager.queryExpressFromOrder(mView.getAct(), kuaidiNumber, kuaidiCom,
                    SFNumberCheck.isSFExp(kuaidiCom) ? skm : "");
        }
    }

    @Override
    public void onDestroy() {
        // Stops the running timer, so it no longer ticks after the screen is destroyed.
        closeTimer();
    }

    @Override
    public void showCommentDetail() {
        if (mModel.getOrderInfoBean() == null) return;

        // Shows the cached order's evaluate info in the detail dialog. Nothing happens with no
        // cached order.
        DispatchCommentDetailDialog.newInstance(mModel.getOrderInfoBean().getEvaluateInfo())
                .show(mView.getAct().getSupportFragmentManager(), "DispatchCommentDialog");
    }

    @Override
    public void onOperactionAdsDialogDismiss() {
        // Shows the share dialog that getOrderInfo held back while the operations ads dialog was
        // open. The flag is cleared so it shows only once.
        if (isFromSubmitOrder) {
            mView.showShareOrderDialog(mModel.getShareOrderParams());
            isFromSubmitOrder = false;
        }
    }

    @Override
    public void shareBtnStat(String btnType) {
        // Adds the button type to the order-type properties before recording the share button
        // event. This reads the cached order without a null check.
        Properties properties = ShareStat.getPropertiesByOrderType(mModel.getOrderInfoBean().getOrderType());
        properties.setProperty("btn_type", btnType);

        Kd100StatManager.statCustomEvent("orderpage_share_btn", properties);
    }

    @Override
    public void shareDialogEventStat(String eventId) {
        // Records the given event with order-type properties, and only when an order is cached.
        if (mModel.getOrderInfoBean() != null) {
            Kd100StatManager.statCustomEvent(eventId,
                    ShareStat.getPropertiesByOrderType(mModel.getOrderInfoBean().getOrderType()));
        }
    }

    @Override
    public void go2Auth() {
        // Starts the ID card screen from the current fragment. Its result comes back through
        // onActivityResult with ID_CARD_AUTH_CODE.
        mView.getCurrentFragment().startActivityForResult(new Intent(mView.getAct(), GetIdCardInfoActivity.class), ID_CARD_AUTH_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for the ID card request are handled, and only an OK result changes
        // anything.
        if (requestCode == ID_CARD_AUTH_CODE) {
            //RESULT_CANCELED、RESULT_OK、RESULT_FIRST_USER
            if (resultCode == mView.getAct().RESULT_OK) {
                // Storing a non-empty ID card value means later loads skip the lookup and keep the
                // prompt hidden.
                Account.setIdCard("authed");
                mView.hideIdCardAuthView();
            }
        }
    }

    @Override
    public void modifyOrder() {
        // The modify dialog opens only for a cached order that is still modifiable. Otherwise a
        // toast says the order was already modified once.
        if (mModel.getOrderInfoBean() == null || !mModel.getOrderInfoBean().isModifyable()) {
            ToastUtil.toast("已经修改过一次订单信息，若要修改其他信息，请直接与快递员联系");
        } else {
            mView.showModifyDialog();
        }
    }

    @Override
    public void modifySendInfo() {
        // Passes the sender book with the "send" type to the edit dialog. modifyRecInfo and
        // modifyCompany do the same with the receiver book and with the expid.
        mView.showModifySendDialog(mModel.getSendBook(), "send");
    }

    @Override
    public void modifyRecInfo() {
        mView.showModifyRecDialog(mModel.getRecBook(), "receiver");
    }

    @Override
    public void modifyCompany() {
        mView.showModifyCompanyDialog(mModel.getExpId());
    }

    @Override
    public void submitModifySendData(AddressBook sendBook) {
        //修改寄件人信息
        JSONObject object = new JSONObject();
        try {
            // The edited sender's phone, name, region and address are sent with the expid. Build
            // errors are only printed, and the request is still sent.
            object.put("expid", mModel.getExpId());
            object.put("sendMobile", sendBook.getPhone());
            object.put("sendName", sendBook.getName());
            object.put("sendxzq", sendBook.getXzqName());
            object.put("sendAddr", sendBook.getAddress());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request runs behind a cancellable loading dialog that cancels by this presenter's
        // tag.
        RxMartinHttp.createApi(MainApiService.class)
                .modifySentInfo(ReqParamsHelper.getRequestParams("modifySentInfo", object))
                .compose(Transformer.switchObservableSchedulers(MyAlertDialog.getLoadingDialog(mView.getAct(), true, new DialogInterface.OnCancelListener() {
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
                        ToastUtil.toast("修改寄件人信息失败，请稍后重试");
                    }

                    @Override
                    protected void onSuccess(BaseDataResult result) {
                        // Success closes the dialog and refreshes, which reloads the order. Status
                        // "1201" offers re-ordering with the edited sender instead, and any other
                        // failure shows the server message.
                        if (result.isSuccess()) {
                            mView.hideModifyDialog();
                            ToastUtil.toast("修改成功");
                            mView.onRefresh();
                        } else if ("1201".equals(result.getStatus())) {
                            //建议重新下单
                            mView.showReOrderDialog(sendBook);
                        } else {
                            ToastUtil.toast(result.getMessage());
                        }
                    }
                });
    }

    @Override
    public void submitModifyRecData(AddressBook recBook) {
        //修改收件人信息
        JSONObject object = new JSONObject();
        try {
            object.put("expid", mModel.getExpId());
            // The receiver's mobile is used when it is non-empty. Otherwise the fixed phone is
            // sent in the same "recMobile" field.
            if (StringUtils.isNotEmpty(recBook.getPhone())) {
                object.put("recMobile", recBook.getPhone());
            } else {
                object.put("recMobile", recBook.getFixedPhone());
            }
            object.put("recName", recBook.getName());
            object.put("recxzq", recBook.getXzqName());
            object.put("recAddr", recBook.getAddress());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Uses the same service method as the sender edit. Only the request name passed to
        // ReqParamsHelper and the payload differ.
        RxMartinHttp.createApi(MainApiService.class)
                .modifySentInfo(ReqParamsHelper.getRequestParams("modifyRecInfo", object))
                .compose(Transformer.switchObservableSchedulers(MyAlertDialog.getLoadingDialog(mView.getAct(), true, new DialogInterface.OnCancelListener() {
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
                        ToastUtil.toast("修改收件人信息失败，请稍后重试");
                    }

                    @Override
                    protected void onSuccess(BaseDataResult result) {
                        if (result.isSuccess()) {
                            mView.hideModifyDialog();
                            mView.onRefresh();
                            ToastUtil.toast("修改成功");
                        } else {
                            ToastUtil.toast(result.getMessage());
                        }
                    }
                });
    }

    @Override
    public void submitModifyCompanyData(List<AllCompanyBean> companyList) {
        //修改快递公司
        JSONObject object = new JSONObject();
        try {
            object.put("expid", mModel.getExpId());

            // Joins the company codes with commas and then drops the trailing comma. For codes a
            // and b, "a,b," becomes "a,b". An empty list stays an empty string because of the
            // length check.
            StringBuilder companyListStr = new StringBuilder();
            for (AllCompanyBean company : companyList) {
                companyListStr.append(company.getKuaidiCom()).append(",");
            }
            if (companyListStr.length() > 0)
                companyListStr.deleteCharAt(companyListStr.length() - 1);

            object.put("coms", companyListStr.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(MainApiService.class)
                .modifySentInfo(ReqParamsHelper.getRequestParams("modifySentComInfo", object))
                .compose(Transformer.switchObservableSchedulers(MyAlertDialog.getLoadingDialog(mView.getAct(), true, new DialogInterface.OnCancelListener() {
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
                        ToastUtil.toast("修改快递公司失败，请稍后重试");
                    }

                    @Override
                    protected void onSuccess(BaseDataResult result) {
                        if (result.isSuccess()) {
                            mView.hideModifyDialog();
                            ToastUtil.toast("修改成功");
                            mView.onRefresh();
                        } else {
                            ToastUtil.toast(result.getMessage());
                        }
                    }
                });
    }

    @Override
    public void modifyAndReOrder(AddressBook sendBook) {
        // Closes the edit dialog, then replaces the current page with a new dispatch form. The
        // form gets the current-location landmark, the edited sender, the cached receiver and the
        // cached goods.
        mView.hideModifyDialog();

        Bundle bundle = new Bundle();
        bundle.putSerializable("place_order_address", LandMarkManager.getLandMarkFromCurrentLocation());
        bundle.putSerializable("send", sendBook);
        bundle.putSerializable("rec", mModel.getRecBook());
        bundle.putParcelable("goodsInfo", mModel.getDispatchGoodBean());
        FragmentUtils.replaceFragment(mView.getAct().getSupportFragmentManager(),
                R.id.content_frame,
                DispatchFragment.newInstance(bundle),
                false);
    }

    @Override
    public void go2ElectronicStub() {
        // Builds the electronic stub page from the order address, company and pay info, and shows
        // it in place of the current fragment.
        ElectronicStubFragment electronicStubFragment=ElectronicStubFragment.newInstance(mModel.getMarketOrderAddress(),mModel.getMarketCompanyEnity(),mModel.getPayInfo());
        FragmentUtils.hideAndShow(mView.getAct().getSupportFragmentManager(),R.id.content_frame,
                mView.getCurrentFragment(),electronicStubFragment,true);
    }
}
