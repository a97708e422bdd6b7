/*
 * Drives the detail screen of one big-parcel order by linking the view contract to an
 * OfficeOrderModel that is keyed by sign and exp id. getOrderInfo is the central path: it fetches
 * the order after a short delay and stores it in the model. It then clears the view and rebuilds
 * it section by section from the tab id status string, the warnings, the payment buttons and the
 * cashback state. The remaining methods are view-triggered actions that read the order stored by
 * the last successful load, often returning early while none is loaded. They open fragments in
 * content_frame, start activities, send tagged requests or record stats.
 */
package com.Dornemex.Express.module.order.offical.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.Kuaidi100Api;
import com.Dornemex.Express.module.activity.RedPacketBean;
import com.Dornemex.Express.module.activity.SendRedPacketDialog;
import com.Dornemex.Express.module.cancelorder.CancelOrderFragment;
import com.Dornemex.Express.module.comment.DispatchCommentDetailDialog;
import com.Dornemex.Express.module.comment.OpenMarketCommentDialog;
import com.Dornemex.Express.module.complaint.ComplaintMainActivity;
import com.Dornemex.Express.module.dialog.DialogManager;
import com.Dornemex.Express.module.dispatch.DispatchActivity;
import com.Dornemex.Express.module.dispatch.DispatchMainFragment;
import com.Dornemex.Express.module.dispatchorder.contract.DispatchOrderContract;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderInfo;
import com.Dornemex.Express.module.market.ElectronicStubFragment;
import com.Dornemex.Express.module.order.CashOutTimeLeft;
import com.Dornemex.Express.module.order.offical.BigSentWithDeBangFragment;
import com.Dornemex.Express.module.order.offical.OfficeFeelDetaillWechatPayFragment;
import com.Dornemex.Express.module.order.offical.model.OfficeOrderModel;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.module.ordertype.SentOrderType;
import com.Dornemex.Express.module.pay.PayEntry;
import com.Dornemex.Express.module.pay.basepay.FeedPageRouteBean;
import com.Dornemex.Express.module.pay.feedshow.FeedDetailFragment;
import com.Dornemex.Express.module.pay.market.MarketOrderPayFragment;
import com.Dornemex.Express.module.payresult.PayResultBean;
import com.Dornemex.Express.module.payresult.PayResultFragment;
import com.Dornemex.Express.module.query.result.QueryResultStartManager;
import com.Dornemex.Express.module.query.result.SFNumberCheck;
import com.Dornemex.Express.module.shareorder.ShareOrderFragment;
import com.Dornemex.Express.module.shareorder.ShareStat;
import com.Dornemex.Express.module.track.Kd100StatManager;
import com.Dornemex.Express.module.wallet.CashOutMainActivity;
import com.Dornemex.Express.module.web.UDeskWebActivity;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.QueryResultData;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.Dornemex.Express.util.FragmentUtils;
import com.eltara.util.AppContext;
import com.eltara.util.phone.CallUtils;
import com.eltara.utils.span.SpanTextUtils;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.popup.ActionItem;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.widgets.tv.countdown.Callback;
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
 * All state lives in the model and the fields below, so an action called before the first
 * successful load sees an empty model.
 */
public class BigSentDeBangPresenter implements DispatchOrderContract.BigSentDeBangPresenter {


    /**
     * The view is the only output channel, and every screen change goes through it.
     */
    private DispatchOrderContract.BigSentDeBangView mView;
    /**
     * Holds the last successfully loaded order, and every getter used below reads from it.
     */
    private OfficeOrderModel mModel;
    /**
     * Loaded from the "order_urge_state" preferences for tabs "1" and "2", under a key made of exp
     * id plus "courier", so exp id 123 reads "123courier".
     */
    private boolean hasCallCourier;
    /**
     * Same source as hasCallCourier, with the "service" suffix, for example "123service".
     */
    private boolean hasConnectService;
    /**
     * Passed to every request's setTag and to RxHttpManager.add, so all requests from this screen
     * are grouped under the caller's tag.
     */
    private String mHttpTag;
    /**
     * One-shot flag for the share dialog after an order is submitted. It is cleared the first time
     * the dialog is shown, either right after a load or when the operations ad dialog is
     * dismissed.
     */
    private boolean isFromSubmitOrder;

    /**
     * Registers itself with the view before anything else and seeds the model with exp id, sign
     * and the send location (through setTotalAvg); no request is made until getOrderInfo is
     * called.
     */
    public BigSentDeBangPresenter(DispatchOrderContract.BigSentDeBangView mView, String mSign, long mExpId,
                                  boolean isFromSubmitOrder, String sendLocation, String httpTag) {
        this.mView = mView;
        this.mView.setPresenter(this);
        this.mModel = new OfficeOrderModel();
        this.mModel.setExpid(mExpId);
        this.mModel.setSign(mSign);
        this.mModel.setTotalAvg(sendLocation);
        this.mHttpTag = httpTag;
        this.isFromSubmitOrder = isFromSubmitOrder;
    }

    /**
     * Empty, so loading starts only through an explicit getOrderInfo call.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    /**
     * Each call rebuilds the whole screen from a fresh response, so pull-to-refresh and the first
     * load share this path.
     */
    @Override
    public void getOrderInfo() {
        //延时250毫秒后请求订单信息
        Observable.timer(250, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Object, ObservableSource<DispatchOrderInfo>>() {
                    @Override
                    public ObservableSource<DispatchOrderInfo> apply(Object o) throws Exception {
                        return mModel.getOrderInfo();
                    }
                }).compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<DispatchOrderInfo>() {
                    @Override
                    protected String setTag() {
                        return mHttpTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        //网络请求错误
                        mView.endRefresh(false);
                    }

                    @Override
                    protected void onSuccess(DispatchOrderInfo orderInfo) {
                        // The refresh ends before any check, so the indicator stops even when the
                        // token is invalid or the server reports an error.
                        mView.endRefresh(true);
                        //登录别处
                        if (orderInfo.isTokenInvalide()) {
                            mView.kickedOut();
                            return;
                        }
                        // Both early returns happen before the model is updated, so the previously
                        // loaded order remains in the model.
                        if (orderInfo.isServerError()) {
                            mView.setEmptyView(orderInfo.getMessage());
                            return;
                        }

                        // Stored first because the tab id, order bean, market info and cash info
                        // read below all come from the model.
                        mModel.setDispatchOrderInfo(orderInfo);

                        //动态改变页面元素
                        mView.hideBottomBtn();
                        // All dynamic sections are cleared before the rebuild so repeated
                        // refreshes do not stack headers, footers or buttons.
                        mView.removeAllHeader();
                        mView.removeAllFooter();
                        mView.resetAllView();
                        mView.hideBottomWarning();

                        if (orderInfo.getOrderInfo() != null) {
                            mView.showOrderProfile(orderInfo.getOrderInfo());
                        }

                        //Banner广告
                        if (GolbalCache.mOrderBannerNativeAds != null) {
                            //如果服务器有数据则添加
                            mView.removeBanner();
                            // A cached banner wins; the floating ad is added only when no banner
                            // is cached.
                            mView.addBanner(GolbalCache.mOrderBannerNativeAds);

                        } else if (GolbalCache.mFWImgNativeAd != null) {
                            //浮标广告
                            //如果服务器有数据则添加
                            mView.removeFloatAds();
                            mView.addFloatAds(GolbalCache.mFWImgNativeAd);
                        }

                        //处理警告
                        handlerWarning();
                        //判断是否需要显示运营广告
                        if (mModel.showOperadsDialog()) {
                            // The operations ad dialog takes priority; when it shows, the share
                            // dialog waits for onOperactionAdsDialogDismiss instead.
                            mView.showOrderDetailOperactionsDialog(GolbalCache.adsOrderDetailPop);
                        } else if(isFromSubmitOrder){
                            mModel.getDialogBodyTips();
                            // Shown at most once per presenter, because the flag is cleared right
                            // after.
                            mView.showShareOrderDialog(mModel.getShareOrderParams());
                            isFromSubmitOrder = false;
                        }

                        // Runs on every successful load, so the coupon dialog can appear again on
                        // each refresh while the order carries card data.
                        showSendCouponDialog();

                        //停止自动刷新
                        mModel.stop();
                        //隐藏分享按钮
                        mView.hideShareBtn();
                        //处理订单状态
                        switch (mModel.getTabId()) {
                            //待接单
                            case "0":
                                //等待快递员接单
                                mView.showCourierGetView();
                                mView.showCourierGet_Courier(mModel.getMarketInfo());
                                // Elapsed wait is now minus creation time, clamped at 0, so a
                                // creation time 1000 ms ahead of the device clock gives -1000 and
                                // then 0.
                                long waitTime = System.currentTimeMillis() - mModel.getOrderInfoBean().getCreatetime();
                                if (waitTime < 0) {
                                    waitTime = 0;
                                }

                                // The model reports the elapsed time through the callback, and
                                // each report replaces the state tips with the given text.
                                mModel.aleadyWaitTime(waitTime, new Callback<StringBuilder>() {
                                    @Override
                                    public void callBack(StringBuilder stringBuilder) {
                                        mView.showCourierGetStateAndTips(mModel.getOrderInfoBean().getTabIdName(),
                                                new SpannableStringBuilder(stringBuilder));
                                    }
                                });
                                //重新发单，分享
                                mView.showReOrderAndShareOrderBtn();
                                break;
                            //待取件
                            case "1":
                            case "2":
                                // The urge state is read per order from private preferences, keyed
                                // by exp id, on every load of these two tabs.
                                SharedPreferences sp = mView.getAct().getSharedPreferences("order_urge_state", Context.MODE_PRIVATE);
                                hasCallCourier = sp.getBoolean((mModel.getExpId() + "courier"), false);
                                hasConnectService = sp.getBoolean((mModel.getExpId() + "service"), false);
                                //等待快递员揽件
                                mView.showCourierGetView();
                                mView.showCourierGet_Courier(mModel.getMarketInfo());
                                // Without a door time a contact reminder is shown; with one, the
                                // tip is "预约时间：" plus the time, and only the time part is colored
                                // orange.
                                if (StringUtils.isEmpty(mModel.getOrderInfoBean().getDoorTime())) {
                                    mView.showCourierGetStateAndTips(mModel.getOrderInfoBean().getTabIdName(), new SpannableStringBuilder("请保持电话畅通，以便取件时联系"));
                                } else {
                                    SpannableStringBuilder builder = SpanTextUtils.spanColorBuilder("预约时间：" + mModel.getOrderInfoBean().getDoorTime(), mModel.getOrderInfoBean().getDoorTime(), AppContext.getColor(R.color.orange_ff7f02));
                                    mView.showCourierGetStateAndTips(mModel.getOrderInfoBean().getTabIdName(), builder);
                                }

                                //重新发单，分享
                                mView.showReOrderAndShareOrderBtn();
                                break;
                            //快递运送中
                            case "5":
                                mView.showCourierGetView();
                                mView.showCourierGet_Courier(mModel.getMarketInfo());
                                // The placeholder text is shown first and replaced when the
                                // logistics query below finishes or fails.
                                mView.showCourierGetStateAndTips(mModel.getOrderInfoBean().getTabIdName(), new SpannableStringBuilder("正在查询最新物流状态..."));

                                // The buttons depend on the payment state, which is worked out in
                                // setBtnContent.
                                setBtnContent();
                                //重新发单，分享
                                mView.showReOrderAndShareOrderBtn();

                                //请求物流信息，列出在途的物流信息
                                RxHttpManager.getInstance()
                                        .add(mHttpTag, Observable.create(new ObservableOnSubscribe<QueryResultData>() {
                                                    @Override
                                                    public void subscribe(ObservableEmitter<QueryResultData> emitter) throws Exception {
                                                        // Queries tracking by company and number from the
                                                        // model; the emitter sends this one result.
                                                        QueryResultData queryResultData = Kuaidi100Api.query(mModel.getKuaidiCom(), mModel.getKuaidiNumber(), null);
                                                        emitter.onNext(queryResultData);
                                                    }
                                                }).compose(Transformer.switchObservableSchedulers())
                                                .subscribe(new Consumer<QueryResultData>() {
                                                    @Override
                                                    public void accept(QueryResultData queryResultData) throws Exception {
                                                        //获取最新物流信息进行显示
                                                        if (StringUtils.isEmpty(mModel.getOrderInfoBean().getTransStatusName())) {
                                                            // With no transport status name, only the logistics
                                                            // detail is shown. Otherwise the transport status name and a
                                                            // colon are put in front of the detail.
                                                            mView.showCourierGetStateAndTips(mModel.getOrderInfoBean().getTabIdName(), new SpannableStringBuilder(StringUtils.getString(queryResultData.getLogisticsDetail())));
                                                        } else {
                                                            // With status name "运输中" and detail "X", the tip
                                                            // reads "运输中：X"; getString keeps null parts out of
                                                            // the text.
                                                            mView.showCourierGetStateAndTips(mModel.getOrderInfoBean().getTabIdName(), new SpannableStringBuilder(StringUtils.getString(mModel.getOrderInfoBean().getTransStatusName())).append("：").append(StringUtils.getString(queryResultData.getLogisticsDetail())));
                                                        }
                                                    }
                                                }, new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {
                                                        // Any error in the query replaces the placeholder
                                                        // with a "try later" message.
                                                        mView.showCourierGetStateAndTips(mModel.getOrderInfoBean().getTabIdName(), new SpannableStringBuilder("物流好像迷路了，请稍后再查询"));
                                                    }
                                                })
                                        );
                                break;
                            //以签收
                            case "6":
                                //已签收
                                mView.showCourierGetView();
                                mView.showCourierGet_Courier(mModel.getMarketInfo());
                                // The transport status name becomes the label, falling back to
                                // "签收时间" when empty, so the tip reads label, a colon, then the
                                // last update time.
                                String signStatus = StringUtils.getString(mModel.getOrderInfoBean().getTransStatusName());

                                if (StringUtils.isEmpty(signStatus)) {
                                    signStatus = "签收时间";
                                }
                                mView.showCourierGetStateAndTips(mModel.getOrderInfoBean().getTabIdName(),
                                        new SpannableStringBuilder()
                                                .append(signStatus)
                                                .append("：")
                                                .append(StringUtils.getString(mModel.getOrderInfoBean().getLastupDate()))
                                );
                                // Signed orders can still be waiting for payment, so the payment
                                // buttons are recomputed here too.
                                setBtnContent();

                                //重新发单，分享
                                mView.showReOrderAndShareOrderBtn();
                                break;
                            //已揽件
                            case "10":
                                mView.showCourierGetView();
                                mView.showCourierGet_Courier(mModel.getMarketInfo());
                                // Collected orders show the pickup time from getGottime instead of
                                // the last update time.
                                mView.showCourierGetStateAndTips(mModel.getOrderInfoBean().getTabIdName(), new SpannableStringBuilder("取件时间：").append(StringUtils.getString(mModel.getOrderInfoBean().getGottime())));

                                setBtnContent();
                                //重新发单，分享
                                mView.showReOrderAndShareOrderBtn();
                                break;
                            //已取消，已关闭
                            case "4":
                            case "7":
                                // Cancellation shows two lines, the cancel time from the last
                                // update and the reason from getCancelmsg.
                                SpannableStringBuilder cancelReason = new SpannableStringBuilder("取消原因：" + mModel.getOrderInfoBean().getCancelmsg());
                                mView.showCourierGetView();
                                mView.showCourierGetCancel(mModel.getOrderInfoBean().getTabIdName(),
                                        new SpannableStringBuilder("取消时间："). append(StringUtils.getString(mModel.getOrderInfoBean().getLastupDate())),
                                        cancelReason);

                                // Unlike the other branches, courier info is shown here only when
                                // market info exists.
                                if (mModel.getMarketInfo() != null) {
                                    mView.showCourierGet_Courier(mModel.getMarketInfo());
                                }
                                // Cancelled or closed orders get only the reorder button, without
                                // share.
                                mView.showReOrder();
                                break;
                            //已改派
                            case "12":
                                //已改派，可查看改派后的订单
                                mView.showCourierGetView();
                                // The whole phrase is colored and clickable, and a tap opens the
                                // new order produced by the reassignment.
                                mView.showReDispatch(mModel.getOrderInfoBean().getTabIdName(), SpanTextUtils.spanColorBuilder("查看改派后的订单", "查看改派后的订单", AppContext.getColor(R.color.blue_kuaidi100), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        go2OfficeDetail();
                                    }
                                }));
                                break;

                            default:
                                mView.showCourierGetView();
                                mView.showCourierGet_Courier(mModel.getMarketInfo());
                                String orderType = StringUtils.getString(mModel.getOrderInfoBean().getTransStatusName());
                                // The label defaults to "时间". A "未知" label clears the tips with an
                                // empty builder instead of showing "未知：time".
                                if (StringUtils.isEmpty(orderType)) {
                                    orderType = "时间";
                                }
                                if (!"未知".equalsIgnoreCase(orderType)) {
                                    mView.showCourierGetStateAndTips(mModel.getOrderInfoBean().getTabIdName(),
                                            new SpannableStringBuilder()
                                                    .append(orderType)
                                                    .append("：")
                                                    .append(StringUtils.getString(mModel.getOrderInfoBean().getLastupDate()))
                                    );
                                } else {
                                    mView.showCourierGetStateAndTips(mModel.getOrderInfoBean().getTabIdName(),
                                            new SpannableStringBuilder()
                                    );
                                }
                                setBtnContent();
                                //重新发单，分享
                                mView.showReOrderAndShareOrderBtn();
                                break;
                        }

                        //订单未取消时显示快递单号
                        if (!"4".equals(mModel.getTabId()) && !"7".equals(mModel.getTabId())) {
                            mView.showExpressNumber(mModel.getOrderInfoBean().getKuaidiComName(), mModel.getKuaidiNumber());
                        }

                        // Cashback runs after the switch so its tips are added to the courier
                        // section built above.
                        handlerCashOutMoney();

                        // Notified once at the end so the list redraws after all sections have
                        // been set.
                        mView.notifyDataChange();
                    }
                });
    }


    /**
     * Opens a new order detail screen for the reassigned order, using the new sign and new exp id,
     * hiding the current fragment in content_frame.
     */
    private void go2OfficeDetail() {
        if (mModel.getOrderInfoBean() == null || mModel.getOrderInfoBean() == null) {
            return;
        }
        FragmentUtils.hideAndShow(mView.getAct().getSupportFragmentManager(),
                R.id.content_frame, mView.getCurrentFragment(),
                BigSentWithDeBangFragment.newInstance(mModel.getOrderInfoBean().getNewSign(),
                        mModel.getOrderInfoBean().getNewExpid(), true, null), true);


    }

    /**
     * Cashback tips are shown only when cash info exists and the order is not cancelled or closed.
     * Status 0, 1, 2, 3 and 5 each have a branch, and any other status shows nothing.
     */
    private void handlerCashOutMoney() {
        boolean canshowCashOutInfo = mModel.getCashInfo() != null &&
                !"4".equals(mModel.getTabId()) && !"7".equals(mModel.getTabId());
        //处理提现
        if (canshowCashOutInfo) {
            if (mModel.getCashInfo().getStatus() == 0) {

                // Status 0 shows the max refund with the price colored orange.
                mView.showCashOutMoney(true);

                String text = "已用优惠券，最高可返" + mModel.getCashInfo().getFormattedPrice() + "元";
                SpannableStringBuilder moneyBuilder = SpanTextUtils.spanColorBuilder(text, mModel.getCashInfo().getFormattedPrice(), AppContext.getColor(R.color.orange_ff7f02));
                mView.showCourierCourierTips(moneyBuilder);
            } else if (mModel.getCashInfo().getStatus() == 1) {

                mView.showCashOutMoney(true);

                String text = "已用优惠券，最高可返" + mModel.getCashInfo().getFormattedPrice() + "元";

                String leftTime = "";
                String centent = "";
                // The remaining time is appended only when it is positive; otherwise centent is
                // empty and the text is just the max-refund line.
                if (mModel.getCashInfo().getLeftTime() > 0) {
                    leftTime = CashOutTimeLeft.getTime(mModel.getCashInfo().getLeftTime()).toString();
                    centent = "\n可提现时间还剩：" + leftTime;
                }
                text += centent;

                if (StringUtils.isNotEmpty(text)) {

                    SpannableStringBuilder moneyBuilder = SpanTextUtils.spanColorBuilder(text, mModel.getCashInfo().getFormattedPrice(), AppContext.getColor(R.color.orange_ff7f02));


                    // The tail range is the appended part. With a 15-char base text and a 4-char
                    // time, centent is 13 chars, text is 28, startIndex is 15 and endIndex is 28.
                    int startIndex = text.length() - centent.length();
                    int endIndex = text.length();

                    // Sizes the whole text to 10 dp (the true flag means dip), overriding any size
                    // set by spanColorBuilder.
                    moneyBuilder.setSpan(new AbsoluteSizeSpan(10, true), 0, text.length(), Spanned
                            .SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
                    // Colors the appended remaining-time line dark grey, leaving the first line as
                    // built.
                    moneyBuilder.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.black_333)), startIndex, endIndex, Spanned
                            .SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色


                    int startIndex2 = startIndex;
                    int endIndex2 = endIndex;
                    // Only the time value inside the tail is colored orange. When there is no
                    // time, both indexes stay at text.length(), giving an empty span at the end.
                    if (StringUtils.isNotEmpty(leftTime)) {
                        // In the example above, indexOf returns 24, so the orange span covers 24
                        // to 28.
                        startIndex2 = text.indexOf(leftTime);
                        endIndex2 = startIndex2 + leftTime.length();
                    }
                    moneyBuilder.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)), startIndex2, endIndex2, Spanned
                            .SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色

                    mView.showCourierCourierTips(moneyBuilder);
                }

            } else if (mModel.getCashInfo().getStatus() == 2) {
                //已提现
                mView.showCashMoneyHelp();

                // Status 2 means the cashback was already paid out; the help entry replaces the
                // cash-out button.
                String text = "该订单已返现" + mModel.getCashInfo().getFormattedPrice() + "元";


                SpannableStringBuilder moneyBuilder = SpanTextUtils.spanColorBuilder(text, mModel.getCashInfo().getFormattedPrice(), AppContext.getColor(R.color.orange_ff7f02));
                mView.showCourierCourierTips(moneyBuilder);
            } else if (mModel.getCashInfo().getStatus() == 3) {
                //已过期
                mView.hideCashOut();
                mView.showCourierCourierTips(new SpannableStringBuilder("已超出返现有效期，提现资格已失效"));
            } else if (mModel.getCashInfo().getStatus() == 5) {
                //返现中

                mView.showCashOutMoney(false);
                String text = "已用优惠券，最高可返" + mModel.getCashInfo().getFormattedPrice() + "元";
                String centent = "\n提现中，请勿重复提现";
                text = text + centent;
                if (StringUtils.isNotEmpty(text)) {

                    SpannableStringBuilder moneyBuilder = SpanTextUtils.spanColorBuilder(text, mModel.getCashInfo().getFormattedPrice(), AppContext.getColor(R.color.orange_ff7f02));


                    int startIndex = text.length() - centent.length();
                    int endIndex = text.length();


                    moneyBuilder.setSpan(new AbsoluteSizeSpan(10, true), 0, text.length(), Spanned
                            .SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
                    moneyBuilder.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.black_333)), startIndex, endIndex, Spanned
                            .SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色


                    // The fixed suffix holds a newline that the base text lacks, so indexOf finds
                    // it at the end and the orange span covers the same range as the grey one.
                    int startIndex2 = text.indexOf(centent);
                    int endIndex2 = startIndex2 + centent.length();

                    moneyBuilder.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)), startIndex2, endIndex2, Spanned
                            .SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色

                    mView.showCourierCourierTips(moneyBuilder);
                }

            }
        }
    }

    /**
     * 处理订单警示信息
     */
    private void handlerWarning() {
        //有后台返回的警示
        if (mModel.getOrderInfoBean() != null && StringUtils.isNotEmpty(mModel.getOrderInfoBean().getNotice())) {
            // A server notice always wins; the local payment warnings below apply only when the
            // notice is empty or the order bean is missing.
            mView.showWarning(mModel.getOrderInfoBean().getNotice());
            //没有后台返回的警示，自己判断
        } else {
            // Local warnings apply only while the order is waiting for acceptance ("0"), waiting
            // for collection ("1") or collected ("10"). The password-free payment check comes
            // before the plain online payment check.
            if ("0".equals(mModel.getTabId()) || "1".equals(mModel.getTabId()) || "10".equals(mModel.getTabId())) {

                //微信免密支付
                if (mModel.isWechatScoresPay()) {
                    String text = "本单已使用免密支付，请勿再线下支付给快递员，如有争议可拨打客服热线（400-123-4567）解决";
                    // The parenthesised hotline part is colored and clickable, and a tap dials the
                    // same number through CallUtils.
                    SpannableString spanString = SpanTextUtils.spanColorBuilder(text, "（400-123-4567）",
                            AppContext.getColor(R.color.blue_kuaidi100),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CallUtils.actionCall(mView.getAct(), "400-123-4567");
                                }
                            });
                    mView.showWarning(spanString);
                }
                //wechatPay
                else if (mModel.isWechatPay()) {
                    String text = "本单请在示例平台支付，请勿再线下支付给快递员，如有争议可拨打客服热线（400-123-4567）解决";
                    SpannableString spanString = SpanTextUtils.spanColorBuilder(text, "（400-123-4567）",
                            AppContext.getColor(R.color.blue_kuaidi100),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CallUtils.actionCall(mView.getAct(), "400-123-4567");
                                }
                            });
                    mView.showWarning(spanString);
                } else {
                    // For other payment types, or any other tab, the warning area is hidden.
                    mView.hideWarning();
                }
            } else {
                mView.hideWarning();
            }
        }
    }

    /**
     * 设置按钮文字及点击事件
     */
    private void setBtnContent() {
        //微信免密支付，扣款失败
        if (mModel.getOrderInfoBean().isWechatPayFail()) {
            // On payment failure the price is shown as "N元扣款中" with the price colored, for example
            // "12.5元扣款中", and a bottom warning is added.
            mView.showPayFinal(SpanTextUtils.spanColorBuilder(mModel.getOrderInfoBean().getPrice() + "元扣款中", mModel.getOrderInfoBean().getPrice() + "", AppContext.getColor(R.color.orange_ff7f02)));
            mView.showPayBtnText(R.drawable.market_order_id_help, "如何支付", AppContext.getColor(R.color.blue_kuaidi100));
            mView.showBottomWarning("若对价格有疑问，请先联系快递员再支付");
            //微信免密支付，待扣款
        } else if (mModel.getOrderInfoBean().isWetchatScorePayLater()) {
            mView.showPayFinal(mModel.getPayText());
            mView.showPayBtnText(R.drawable.market_order_id_help, "如何完成支付", AppContext.getColor(R.color.blue_kuaidi100));
            //免密支付未完成，等待快递员确认价格
        } else if (mModel.isWechatScoreWaitConfirm()) {
            mView.showPayFinal(mModel.getPayText());
            mView.showPayBtnText(mModel.getPayBtnText());
        } else if (mModel.getOrderInfoBean().isWaitPay()) {
            mView.showPayFinal(mModel.getPayText());
            mView.showPayBtnText(mModel.getPayBtnText());
        } else if (mModel.getOrderInfoBean().isPayed()) {
            // The electronic stub button appears only for a paid order with a non-empty express
            // number that does not contain "UNKNOWN".
            if (StringUtils.isNotEmpty(mModel.getOrderInfoBean().getKuaidiNum()) &&
                    !mModel.getOrderInfoBean().getKuaidiNum().contains("UNKNOWN")) {
                mView.showElecAndAgainBtn();
            } else {
                mView.showAgainBtn();
            }
        } else {
            mView.showAgainBtn();
        }
    }

    /**
     * 下单送优惠券
     */
    private void showSendCouponDialog() {
        OrderInfoBean office = mModel.getOrderInfoBean();

        if (office != null && !StringUtils.isEmpty(office.getCardtype()) && !StringUtils.isEmpty(office.getCardMoney())) {
            RedPacketBean bean = new RedPacketBean();
            bean.setTotalMoney(office.getCardMoney());
            bean.setCardType(office.getCardtype());
            bean.setTitle(office.getCardTitle());
            bean.setMinPath("pages/shuangshiyi/index");
            bean.setMinId("YOUR_MINI_PROGRAM_ID");
            bean.setShareText("双11退货就上示例平台，寄件只需1元，10元寄件券免费领！");
            // The dialog is shown through the activity's fragment manager under a fixed tag.
            SendRedPacketDialog.newInstance(bean).show(mView.getAct().getSupportFragmentManager(), "SendRedPacketDialog");
        }
    }

    /**
     * 选择支付方式，显示预支付界面
     */
    @Override
    public void prepay() {
        // Prepayment is handled entirely by PayEntry, which gets the exp id and this screen's
        // request tag.
        PayEntry.prePayDispatch(mView.getAct(), mModel.getExpId(), mHttpTag);
    }

    /**
     * 点击查看支付详情
     */
    @Override
    public void getPrepayOrderInfoDetail() {

        // Swaps the "show info" footer for the prepay detail block; hidePrepayOrderInfo reverses
        // the swap.
        if (mModel.getOrderInfoBean() == null) {
            return;
        }
        mView.removeShowInfoFooter();
        mView.addPrepayOrderInfo(mModel.getOrderInfoBean());
        mView.notifyDataChange();
    }

    @Override
    public void hidePrepayOrderInfo() {
        mView.removePrepayOrderInfo();
        mView.addShowInfoFooter();
        mView.notifyDataChange();
    }

    /**
     * 支付成功后提示界面
     */
    @Override
    public void paySuccess() {
        // Builds a success result for this exp id and shows it over the current fragment, without
        // reloading the order.
        PayResultBean payResultBean = new PayResultBean();
        payResultBean.setExpId(mModel.getExpId());
        payResultBean.setIconRes(R.drawable.ico_pay_result_success);
        payResultBean.setTitle("支付成功");
        FragmentUtils.hideAndShow(mView.getAct().getSupportFragmentManager(), R.id.content_frame, mView.getCurrentFragment(),
                PayResultFragment.newInstance(payResultBean), true);
    }

    /**
     * 拨打快递员电话
     */
    @Override
    public void callCourier() {
        // An empty courier phone gives a toast instead of a call attempt.
        if (StringUtils.isEmpty(mModel.getPhone())) {
            ToastUtil.toast("未获取到快递员的电话");
            return;
        }
        CallUtils.actionCall(mView.getAct(), mModel.getPhone());
    }


    @Override
    public void showPayDetail() {

        if (mModel.getOrderInfoBean() == null) {
            return;
        }

        // The stat event is recorded before navigation, with properties derived from the order
        // type.
        Kd100StatManager.statCustomEvent("c_orderdetailpage_orderinformation_pricedetail",
                ShareStat.getPropertiesByOrderType(mModel.getOrderInfoBean().getOrderType()));

        FeedPageRouteBean pageRouteBean = new FeedPageRouteBean();
        // The expid and sign come from the loaded order bean, not from the constructor arguments.
        pageRouteBean.setExpid(mModel.getOrderInfoBean().getExpid());
        pageRouteBean.setSign(mModel.getOrderInfoBean().getSign());

        FragmentUtils.hideAndShow(mView.getAct().getSupportFragmentManager(), R.id.content_frame, mView.getCurrentFragment(),
                FeedDetailFragment.newInstance(pageRouteBean), true);
    }

    /**
     * 支付剩余费用
     */
    @Override
    public void payLeftMoney() {
        if (mModel.getOrderInfoBean() == null) {
            return;
        }

        //微信支付失败，提示如何支付
        if (mModel.isWechatPayFail()) {

            DialogManager.showIknowDialog(mView.getAct(),
                    "如何支付",
                    "1、保持微信账户余额充足\n2、微信支付--钱包--支付分，找到对应的支付订单完成支付"
                    , "我知道了", null, null);
            //微信免密支付待扣款
        } else if (mModel.isWechatScorePayLater()) {
            DialogManager.showIknowDialog(mView.getAct(),
                    "如何完成支付",
                    "快递单号有第一条在途中的物流信息时会由微信支付分发起扣款"
                    , "我知道了", null, null);
        } else if (mModel.isWechatScoreWaitConfirm()) {
            // While waiting for price confirmation, the fee detail screen opens with expid, sign,
            // price and company.
            FragmentUtils.hideAndShow(mView.getAct().getSupportFragmentManager(), R.id.content_frame,
                    mView.getCurrentFragment(),
                    OfficeFeelDetaillWechatPayFragment.newInstance(mModel.getOrderInfoBean().getExpid(),
                            mModel.getOrderInfoBean().getSign(),
                            mModel.getOrderInfoBean().getPrice(), mModel.getKuaidiCom()), true);

        } else {
            FeedPageRouteBean pageRouteBean = new FeedPageRouteBean();
            pageRouteBean.setExpid(mModel.getOrderInfoBean().getExpid());
            pageRouteBean.setSign(mModel.getOrderInfoBean().getSign());

            // Otherwise the market pay screen slides in from the bottom, with arguments built from
            // the same expid and sign route bean.
            FragmentUtils.addFragmentBottomEnterBottomExit(mView.getAct().getSupportFragmentManager(), R.id.content_frame,
                    MarketOrderPayFragment.newInstance(FeedDetailFragment.createArguments(pageRouteBean)), true);
        }
    }


    @Override
    public void feedComplaint() {

    }


    @Override
    public void shareOrder() {
        // The share screen slides in from the right with the market order taken from the model.
        FragmentUtils.addFragmentRightInAndRighOut(mView.getAct().getSupportFragmentManager(), R.id.content_frame,
                ShareOrderFragment.newInstance(mModel.getMarketOrder()), true);
    }

    @Override
    public void orderAgain(boolean withRecAndGoods) {
        // Big-parcel orders open the dispatch page on tab 3 with the sender address converted for
        // big sends and CLEAR_TOP set. Other orders open tab 0 with the sender book.
        if (SentOrderType.isBigSentOrder(mModel.getOrderInfoBean().getSentOrderType())) {

            //其他大件发单页
            Intent intent = new Intent(mView.getAct(), DispatchActivity.class);
            intent.putExtra("fragmentName", DispatchMainFragment.class.getName());
            intent.putExtra("TabPosition", 3);

            //寄件人的地址
            intent.putExtra("send", mModel.getBigSendAddress(mModel.getMarketOrderAddress()));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Recipient and goods are copied only when the caller asks for them; otherwise only
            // the sender is prefilled.
            if (withRecAndGoods) {
                intent.putExtra("rec", mModel.getRecBook());
                intent.putExtra("goodsInfo", mModel.getBigSendGoodBean());
            }

            mView.getAct().startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("send", mModel.getSendBook());
            if (withRecAndGoods) {
                bundle.putSerializable("rec", mModel.getRecBook());
                // The regular branch passes goods as a Parcelable inside a Bundle, while the
                // big-parcel branch passes a different goods bean straight on the intent.
                bundle.putParcelable("goodsInfo", mModel.getDispatchGoodBean());
            }

            Intent intent = new Intent(mView.getAct(), DispatchActivity.class);
            intent.putExtra("fragmentName", DispatchMainFragment.class.getName());
            intent.putExtra("TabPosition", 0);
            intent.putExtras(bundle);//寄件人的地址
            mView.getAct().startActivity(intent);
        }

    }

    @Override
    public void expandOrHideOrderDetail(String currentTag) {
        // "hide" means the detail is collapsed, so the detail is expanded and the tag flipped to
        // "show". Any other tag collapses it, and the stat is sent only on expand.
        if ("hide".equals(currentTag)) {
            mView.showOrderInfoDetail(mModel.getOrderInfoBean());
            mView.setExpandOrderDetailTag("show");
            //在使用者点击展开时发送统计
            Kd100StatManager.statCustomEvent("c_orderdetailpage_orderinformation_showmore",
                    ShareStat.getPropertiesByOrderType(mModel.getOrderInfoBean().getOrderType()));
        } else {
            mView.hideOrderInfoDetail();
            mView.setExpandOrderDetailTag("hide");
        }
    }


    @Override
    public void reminder() {
        // The reminder result is only toasted: a network error gives a fixed message, and a failed
        // result shows the server's message.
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
                        if (result.isSuccess()) {
                            ToastUtil.toast("已发送催单请求");
                        } else {
                            ToastUtil.toast(result.getMessage());
                        }
                    }
                });
    }

    @Override
    public void complaint() {
        if (mModel.getOrderInfoBean() == null) {
            return;
        }
        // An order that was already complained about opens the complaint screen with mode 1,
        // otherwise mode 2. Both start from the current fragment.
        if (mModel.getOrderInfoBean().isComplainted()) {
            // 已投诉
            Intent intent = new Intent(mView.getAct(), ComplaintMainActivity.class);
            intent.putExtras(ComplaintMainActivity.createArgs(1, mModel.getOrderInfoBean().getExpid(), mModel.getMarketOrder()));
            mView.getCurrentFragment().startActivity(intent);
        } else {
            Intent intent = new Intent(mView.getAct(), ComplaintMainActivity.class);
            intent.putExtras(ComplaintMainActivity.createArgs(2, mModel.getOrderInfoBean().getExpid(), mModel.getMarketOrder()));
            mView.getCurrentFragment().startActivity(intent);
        }
    }

    @Override
    public void getPopuMoreData() {
        List<ActionItem> actionItems = new ArrayList<>();
        // Tabs "0", "1" and "2" get a cancel entry before help; every other tab gets only help.
        switch (mModel.getTabId()) {
            case "0":
            case "1":
            case "2":
                actionItems.add(new ActionItem(mView.getAct(), "取消订单"));
                actionItems.add(new ActionItem(mView.getAct(), "帮助中心"));
                break;
            default:
                actionItems.add(new ActionItem(mView.getAct(), "帮助中心"));
                break;
        }

        mView.showPopuMore(actionItems);
    }

    @Override
    public void cancelOrder() {
        if (mModel.getOrderInfoBean() == null) {
            return;
        }

        // The optor value is turned into a string by concatenation and passed along with the order
        // type, sign and expid.
        FragmentUtils.hideAndShow(mView.getAct().getSupportFragmentManager(), R.id.content_frame,
                mView.getCurrentFragment(),
                CancelOrderFragment.newInstanceWithOptor(null, OrderType.getOrderType(mModel.getOrderInfoBean().getOrderType()),
                        mModel.getSign(),
                        mModel.getOrderInfoBean().getOptor() + "",
                        mModel.getOrderInfoBean().getExpid()), true);
    }

    @Override
    public void helperCenter() {
        if (mModel.getOrderInfoBean() == null) {
            return;
        }

        // Opens the help web page with the prepay flag set, but only once an order is loaded.
        UDeskWebActivity.startWithPrepay(mView.getAct(), "https://m.example/help/?pagetype=1", true);
    }

    @Override
    public void evalCourier() {
        if (mModel.getOrderInfoBean() == null) {
            return;
        }
        // The rating dialog gets the order's expid and the sign kept by the model.
        OpenMarketCommentDialog.newInstance(mModel.getOrderInfoBean().getExpid(), mModel.getSign()).show(mView.getAct().getSupportFragmentManager(), "OpenMarketCommentDialog");
    }

    //快递查询
    @Override
    public void go2QueryExp() {

        // Nothing happens when the number or company is empty; the sender phone suffix is computed
        // before that check.
        String number = mModel.getKuaidiNumber();
        String com = mModel.getKuaidiCom();
        String postfix;
        //读取寄件人电话后四位
        OrderInfoBean orderInfoBean = mModel.getOrderInfoBean();
        String sendMobile = "";
        if (orderInfoBean != null) {
            sendMobile = mModel.getOrderInfoBean().getSendmobile();
        }
        // The postfix is the last four digits of the sender mobile, so "13800001234" gives "1234".
        // A shorter or missing mobile gives null.
        if (sendMobile != null && sendMobile.length() >= 4) {
            postfix = sendMobile.substring(sendMobile.length() - 4);
        } else {
            postfix = null;
        }
        if (StringUtils.isEmpty(number) || StringUtils.isEmpty(com)) {
            return;
        }
        Kd100StatManager.statCustomEvent("c_orderdetailpage_orderinformation_expressnum",
                ShareStat.getPropertiesByOrderType(mModel.getOrderInfoBean().getOrderType()));
        // The phone postfix is passed only when SFNumberCheck.isSFExp accepts the company; other
        // companies get an empty string.
        if (SFNumberCheck.isSFExp(com)) {
            QueryResultStartManager.queryExpressFromOrder(mView.getAct(), number, com, postfix);
        } else {
            QueryResultStartManager.queryExpressFromOrder(mView.getAct(), number, com, "");
        }
    }

    @Override
    public void onDestroy() {
        // Stops the model's auto refresh, the same stop that getOrderInfo calls after each load.
        mModel.stop();
    }


    /**
     * 查看评论详情
     */
    @Override
    public void showCommentDetail() {

        if (mModel.getOrderInfoBean() == null) {
            return;
        }
        // The comment dialog shows the evaluation info stored on the loaded order.
        DispatchCommentDetailDialog.newInstance(mModel.getOrderInfoBean().getEvaluateInfo()).show(mView.getAct().getSupportFragmentManager(), "DispatchCommentDialog");
    }

    @Override
    public void onOperactionAdsDialogDismiss() {
        // Shows the share dialog deferred by the operations ad dialog, and clears the flag so it
        // cannot show twice.
        if (isFromSubmitOrder){
            mView.showShareOrderDialog(mModel.getShareOrderParams());
            isFromSubmitOrder = false;
        }
    }

    @Override
    public void shareBtnStat(String btnType) {
        // Adds btn_type to the properties derived from the order type before sending the event.
        Properties properties = ShareStat.getPropertiesByOrderType(mModel.getOrderInfoBean().getOrderType());
        properties.setProperty("btn_type", btnType);
        Kd100StatManager.statCustomEvent("orderpage_share_btn", properties);
    }

    @Override
    public void shareDialogEventStat(String event) {

        // Skipped while no order is loaded, since the properties need the order type.
        if (mModel.getOrderInfoBean() != null) {
            Kd100StatManager.statCustomEvent(event,
                    ShareStat.getPropertiesByOrderType(mModel.getOrderInfoBean().getOrderType()));
        }
    }

    @Override
    public void go2ElectronicStub() {

        // The stub screen gets the market address, company entity and payment info from the model
        // and opens over the current fragment.
        ElectronicStubFragment mainFragment = ElectronicStubFragment.newInstance(
                mModel.getMarketOrderAddress(),
                mModel.getMarketCompanyEnity(),
                mModel.getPayInfo()
        );

        FragmentUtils.hideAndShow(mView.getAct().getSupportFragmentManager(), R.id.content_frame, mView.getCurrentFragment(),
                mainFragment, true);
    }

    @Override
    public void cashOutMoney() {
        // Status 0 explains that cashback needs logistics info first, and status 1 opens cash-out
        // for this exp id. Any other status does nothing.
        if (mModel.getCashInfo() == null) {
            return;
        }

        if (mModel.getCashInfo().getStatus() == 0) {
            ToastUtil.toast("当订单有物流信息后，才可以领取返现金额哦~");

        } else if (mModel.getCashInfo().getStatus() == 1) {
            CashOutMainActivity.start(mView.getAct(), mModel.getExpId());
        }
    }

    @Override
    public void cashOutMoneyHelp() {
        mView.showCashOutHelpDialog();
    }
}
