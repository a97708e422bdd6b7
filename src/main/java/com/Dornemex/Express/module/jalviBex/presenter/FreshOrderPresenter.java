/*
 * Builds and drives the detail screen for one order. The constructor binds this presenter to the
 * view and seeds a FreshOrderModel with the order id and sign. getOrderInfo then fetches the
 * detail, stores it in the model and rebuilds every section of the screen, branching on the
 * order's tab id and payment state. The other public methods answer user actions: most of them
 * read the order info cached by the last successful load, return early while it is null, and open
 * a fragment, dialog or activity on the view's activity. Requests are tagged with mHttpTag so they
 * can be grouped by that tag, and isFromSubmitOrder is a one-shot flag read by both the load
 * callback and the ads-dialog dismissal.
 */
package com.Dornemex.Express.module.jalviBex.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderDetail;
import com.Dornemex.Express.module.jalviBex.model.FreshOrderModel;
import com.Dornemex.Express.module.market.ElectronicStubFragment;
import com.Dornemex.Express.module.order.CashOutTimeLeft;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.module.pay.PayEntry;
import com.Dornemex.Express.module.pay.basepay.FeedPageRouteBean;
import com.Dornemex.Express.module.pay.feedshow.FeedDetailFragment;
import com.Dornemex.Express.module.pay.fresh.FreshConfirmOrderPayFragment;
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

import java.util.Properties;
import java.util.concurrent.TimeUnit;

/**
 * Implements the fresh-order presenter contract; the screen content comes from the model state
 * filled by getOrderInfo.
 */
public class FreshOrderPresenter implements DispatchOrderContract.FreshPresenter{

    /**
     * Holds the order id, the sign and the last successfully fetched detail; nearly every getter
     * used below reads from that detail, so action methods reflect the most recent load.
     */
    private FreshOrderModel mModel;
    private DispatchOrderContract.FreshView mView;
    /**
     * The same tag goes to each CommonObserver's setTag and to RxHttpManager.add, so all requests
     * this presenter starts share one tag.
     */
    private String mHttpTag;

    /**
     * Cleared right after the share dialog is shown, either in the load callback or in
     * onOperactionAdsDialogDismiss, so a later reload never shows the dialog a second time.
     */
    private boolean isFromSubmitOrder;//是否是从下单成功后跳转而来，如果是，展示分享对话框

    /**
     * The optor argument is stored in the model as its sign, and the view gets this presenter
     * through setPresenter before any load can start.
     */
    public FreshOrderPresenter(DispatchOrderContract.FreshView view, String optor, long expId,boolean fromSubmitOrder , String httpTag){
        mView = view;
        view.setPresenter(this);
        mModel = new FreshOrderModel();
        mModel.setExpid(expId);
        mModel.setSign(optor);
        mHttpTag = httpTag;
        isFromSubmitOrder = fromSubmitOrder;
    }

    @Override
    public void getOrderInfo() {
        // The request starts only after a 250 ms timer fires; flatMap replaces the timer's tick
        // with the model's detail observable, so the tick value itself is ignored.
        Observable.timer(250, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Object, ObservableSource<DispatchOrderDetail>>() {
                    @Override
                    public ObservableSource<DispatchOrderDetail> apply(Object o) throws Exception {
                        return mModel.getOrderInfo();
                    }
                })
                .compose(Transformer.<DispatchOrderDetail>switchObservableSchedulers())
                .subscribe(new CommonObserver<DispatchOrderDetail>() {
                    @Override
                    protected String setTag() {
                        // Tags this load with the presenter's shared tag.
                        return mHttpTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // On failure only the refresh indicator is ended, with false; whatever the
                        // screen showed before stays in place.
                        mView.endRefresh(false);
                    }

                    @Override
                    protected void onSuccess(DispatchOrderDetail dispatchOrderInfo) {
                        // The refresh ends as successful as soon as a body arrives, even when the
                        // checks below then find an invalid token or a server error.
                        mView.endRefresh(true);
                        // The token and server-error checks run before the detail is stored, so a
                        // rejected response leaves the model with its previous detail.
                        if(dispatchOrderInfo.isTokenInvalide()){
                            mView.kickedOut();
                            return;
                        }
                        if(dispatchOrderInfo.isServerError()){
                            mView.setEmptyView(dispatchOrderInfo.getMessage());
                            return;
                        }

                        // Stored before the screen is rebuilt, because every mModel getter below
                        // and in the action methods reads this detail.
                        mModel.setDispatchOrderInfo(dispatchOrderInfo);

                        // All headers, footers, bottom buttons and warnings are cleared first, so
                        // a repeated load, such as a pull-to-refresh, rebuilds the screen instead
                        // of stacking duplicates.
                        mView.hideBottomBtn();
                        mView.removeAllHeader();
                        mView.removeAllFooter();

                        mView.resetAllView();
                        mView.hideBottomWarning();

                        //添加头部订单概要信息，无论是什么类型的订单，这个都是必须的，所以不进行判断
                        if(null != dispatchOrderInfo.getOrderDetail())
                            mView.showOrderProfile(dispatchOrderInfo.getOrderDetail());

                        //添加Banner广告
                        if(GolbalCache.mOrderBannerNativeAds != null){
                            // A cached banner ad takes priority; the floating ad is used only when
                            // no banner is cached. Each one is removed before it is added, so
                            // reloads keep at most one copy.
                            mView.removeBanner();
                            mView.addBanner(GolbalCache.mOrderBannerNativeAds);
                        }else if(GolbalCache.mFWImgNativeAd != null){
                            mView.removeFloatAds();
                            mView.addFloatAds(GolbalCache.mFWImgNativeAd);
                        }

                        // Runs after hideBottomWarning and resetAllView, so the warning it sets is
                        // not cleared again during this load.
                        handlerWarning();

                        //展示运营广告对话框
                        if(mModel.showOperadsDialog()){
                            // When the operations ads dialog is shown, the share dialog is skipped
                            // here and isFromSubmitOrder stays true; onOperactionAdsDialogDismiss
                            // shows it once that dialog closes.
                            mView.showOrderDetailOperactionsDialog(GolbalCache.adsOrderDetailPop);
                        }else {
                            //如果是下单成功后第一次加载订单页,展示分享给好友对话框
                            if (isFromSubmitOrder) {
                                // With model tips the dialog gets a fixed title and an orange text
                                // colour; without them the default dialog is used.
                                String tips = mModel.getDialogBodyTips();
                                if (StringUtils.isNotEmpty(tips)) {
                                    mView.showShareOrderDialog("下单成功，等待接单",
                                            tips,
                                            AppContext.getColor(R.color.orange_ff7f02));
                                }else{
                                    mView.showShareOrderDialog();
                                }
                                // Reset so that later reloads of the same screen do not show the
                                // share dialog again.
                                isFromSubmitOrder = false;
                            }
                        }

                        //展示发送红包对话框
                        showSendCouponDialog();

                        mModel.stop();

                        //分享按钮
                        if(!"7".equalsIgnoreCase(mModel.getTabId()) && !"4".equalsIgnoreCase(mModel.getTabId())){
                            if(StringUtils.isEmpty(mModel.getKuaidiNumber())){
                                mView.showShareOrderBtnText("通知收件人", R.drawable.icon_share_order_no_expnumber);
                            }else{
                                mView.showShareOrderBtnText("分享单号", R.drawable.icon_share_exp_number);
                            }
                        }else{
                            mView.hideShareBtn();
                        }

                        //根据订单状态展示内容和底部按钮
                        switch (mModel.getTabId()){
                            case "0"://待接单

                                //快递员信息
                                mView.showCourierGetView();
                                mView.showCourierGet_Courier(mModel.getMarketInfo());

                                //状态和时间，需要在这里单独处理
                                long gapTime = System.currentTimeMillis() - mModel.getOrderInfoBean().getCreatetime();
                                gapTime = gapTime < 0 ?0 :gapTime;
                                // The model delivers the wait text through the callback; each
                                // delivery is shown together with the tab name as the state tips.
                                mModel.aleadyWaitTime(gapTime, new Callback<StringBuilder>() {
                                    @Override
                                    public void callBack(StringBuilder stringBuilder) {
                                        mView.showCourierGetStateAndTips(mModel.getOrderInfoBean().getTabIdName(),
                                                new SpannableStringBuilder(stringBuilder));
                                    }
                                });
                                //取消按钮
                                mView.showCancelBtnOnly();
                                break;
                            case "1"://待取件
                                //快递员信息
                                mView.showCourierGetView();
                                mView.showCourierGet_Courier(mModel.getMarketInfo());
                                // Without a door time a generic keep-your-phone-reachable tip is
                                // shown. With a door time of, say, "10:00-12:00", the text becomes
                                // "预约时间：10:00-12:00" and only the time part is coloured orange.
                                if(StringUtils.isEmpty(mModel.getOrderInfoBean().getDoorTime())){
                                    mView.showCourierGetStateAndTips(mModel.getOrderInfoBean().getTabIdName(),
                                            new SpannableStringBuilder("请保持电话畅通，以便取件时联系"));
                                }else{
                                    SpannableStringBuilder doorTimeSb = SpanTextUtils.spanColorBuilder("预约时间："+mModel.getOrderInfoBean().getDoorTime(),
                                            mModel.getOrderInfoBean().getDoorTime(),
                                            AppContext.getColor(R.color.orange_ff7f02));
                                    mView.showCourierGetStateAndTips(mModel.getOrderInfoBean().getTabIdName(), doorTimeSb);
                                }
                                mView.showContactCourierBtn();
                                break;
                            case "4":
                            case "7":
                                // The cancel reason is joined as plain text, while the cancel time
                                // goes through StringUtils.getString before it is appended.
                                SpannableStringBuilder cancelSb = new SpannableStringBuilder("取消原因："+mModel.getOrderInfoBean().getCancelmsg());
                                //取消订单信息
                                mView.showCourierGetView();
                                mView.showCourierGetCancel(mModel.getOrderInfoBean().getTabIdName(),
                                        new SpannableStringBuilder("取消时间：")
                                                .append(StringUtils.getString(mModel.getOrderInfoBean().getLastupDate())),
                                        cancelSb);
                                //有接单人信息展示接单人
                                if(mModel.getMarketInfo() != null)
                                    mView.showCourierGet_Courier(mModel.getMarketInfo());

                                mView.showReOrder();
                                break;
                            case "5":
                                //快递员信息
                                mView.showCourierGetView();
                                mView.showCourierGet_Courier(mModel.getMarketInfo());

                                mView.showCourierGetStateAndTips(mModel.getOrderInfoBean().getTabIdName(),
                                        new SpannableStringBuilder("正在查询最新物流状态..."));
                                // The buttons are set before the logistics query starts, so they
                                // do not wait on the network; the placeholder tip stays until the
                                // query answers.
                                setBtnContent();
                                //查询最新的状态和时间
                                RxHttpManager.getInstance().add(mHttpTag,io.reactivex.Observable.create(new ObservableOnSubscribe<QueryResultData>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<QueryResultData> emitter) throws Exception {
                                        emitter.onNext(Kuaidi100Api.query( mModel.getKuaidiCom(),
                                                mModel.getKuaidiNumber(), null));
                                    }
                                }).compose(Transformer.<QueryResultData>switchObservableSchedulers())
                                        .subscribe(new Consumer<QueryResultData>() {
                                            @Override
                                            public void accept(QueryResultData queryResultData) throws Exception {
                                                // With no transport status name, only the logistics
                                                // detail is shown. Otherwise the transport status name and "："
                                                // are placed in front of it.
                                                if(StringUtils.isEmpty(mModel.getOrderInfoBean().getTransStatusName())){
                                                    mView.showCourierGetStateAndTips(mModel.getOrderInfoBean().getTabIdName(),
                                                            new SpannableStringBuilder(StringUtils.getString(queryResultData.getLogisticsDetail())));
                                                }else {
                                                    mView.showCourierGetStateAndTips(mModel.getOrderInfoBean().getTabIdName(),
                                                            new SpannableStringBuilder((StringUtils.getString(mModel.getOrderInfoBean().getTransStatusName())))
                                                                    .append("：")
                                                                    .append(StringUtils.getString(queryResultData.getLogisticsDetail())));
                                                }

                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                // Replaces the placeholder with a lost-in-transit
                                                // message whenever the query fails.
                                                mView.showCourierGetStateAndTips(mModel.getOrderInfoBean().getTabIdName(),
                                                        new SpannableStringBuilder("物流好像迷路了，请稍后再查询"));
                                            }
                                        }));

                                break;
                            case "6":
                                //快递员信息
                                mView.showCourierGetView();
                                mView.showCourierGet_Courier(mModel.getMarketInfo());
                                // Label falls back to "签收时间" when the transport status name is
                                // empty, giving e.g. "签收时间：" followed by the last update time.
                                String completeString = StringUtils.getString(mModel.getOrderInfoBean().getTransStatusName());
                                completeString = StringUtils.isEmpty(completeString) ? "签收时间" : completeString;
                                mView.showCourierGetStateAndTips(mModel.getOrderInfoBean().getTabIdName(),
                                        new SpannableStringBuilder()
                                                .append(completeString)
                                                .append("：")
                                                .append(StringUtils.getString(mModel.getOrderInfoBean().getLastupDate())));
                                setBtnContent();
                                break;
                            case "10":
                                // Tab "10" shows the pickup time (gottime) instead of the last
                                // update time.
                                mView.showCourierGetView();
                                mView.showCourierGet_Courier(mModel.getMarketInfo());
                                mView.showCourierGetStateAndTips(mModel.getOrderInfoBean().getTabIdName(),
                                        new SpannableStringBuilder("取件时间：")
                                                .append(StringUtils.getString(mModel.getOrderInfoBean().getGottime())));
                                setBtnContent();
                                break;
                            default:
                                // Any other tab id uses the transport status name as the label, or
                                // "时间" when it is empty, followed by the last update time.
                                mView.showCourierGetView();
                                mView.showCourierGet_Courier(mModel.getMarketInfo());
                                String text_default = StringUtils.getString(mModel.getOrderInfoBean().getTransStatusName());
                                text_default = StringUtils.isEmpty(text_default) ? "时间" :text_default;
                                mView.showCourierGetStateAndTips(mModel.getOrderInfoBean().getTabIdName(),
                                        new SpannableStringBuilder().append(text_default)
                                                .append("：")
                                                .append(StringUtils.getString(mModel.getOrderInfoBean().getLastupDate())));
                                setBtnContent();
                                break;
                        }

                        //展示查询物流的快递单号
                        if(!"4".equals(mModel.getTabId()) && !"7".equals(mModel.getTabId())){
                            mView.showExpressNumber(mModel.getOrderInfoBean().getKuaidiComName(), mModel.getKuaidiNumber());
                        }

                        // Runs last, after the tab content has been built, so its tips are set on
                        // the finished courier section.
                        handlerCashOutMoney();

                        // A single notify after all the view changes above refreshes the list
                        // once.
                        mView.notifyDataChange();

                    }
                });
    }

    /**
     * Shows the cash-back section only when cash info exists and the tab is not "4" or "7".
     * Statuses 0, 1, 2, 3 and 5 each get their own tips and controls; any other status shows
     * nothing.
     */
    private void handlerCashOutMoney() {
        //展示返现提示
        boolean showCashOut = ((mModel.getCashInfo() != null && !"4".equals(mModel.getTabId()) && !"7".equals(mModel.getTabId())) ? true : false);

        if(showCashOut){
            // Status 0: the amount is shown as clickable, and the tips colour only the formatted
            // price orange.
            if(mModel.getCashInfo().getStatus() == 0){//没有物流信息
                mView.showCashOutMoney(true);

                String tips = "已用优惠券，最高可返"+mModel.getCashInfo().getFormattedPrice()+"元";
                mView.showCourierCourierTips(SpanTextUtils.spanColorBuilder(tips,
                        mModel.getCashInfo().getFormattedPrice(),
                        AppContext.getColor(R.color.orange_ff7f02)));

            }else if(mModel.getCashInfo().getStatus() == 1){//可提现
                mView.showCashOutMoney(true);

                String tips = "已用优惠券，最高可返"+mModel.getCashInfo().getFormattedPrice()+"元";

                String timeTips = "";
                String leftTime = "";
                // A second line with the remaining time is added only when the left time is
                // positive; otherwise timeTips and leftTime stay empty and the tips are a single
                // line.
                if(mModel.getCashInfo().getLeftTime() > 0){
                    leftTime = CashOutTimeLeft.getTime(mModel.getCashInfo().getLeftTime()).toString();
                    timeTips = "\n可提现时间还剩："+leftTime;
                }
                tips += timeTips;
                if(StringUtils.isNotEmpty(tips)){

                    SpannableStringBuilder spanColorBuilder = SpanTextUtils.spanColorBuilder(tips,
                            mModel.getCashInfo().getFormattedPrice(),
                            AppContext.getColor(R.color.orange_ff7f02));

                    // Worked example: with price "5" the first line "已用优惠券，最高可返5元" has 12 chars;
                    // with leftTime "2天" the suffix "\n可提现时间还剩：2天" has 11, so tips has 23 chars.
                    // prisStart is then 12 and prisNewStart is 23. The whole text gets 10dp size,
                    // chars 12 to 23 turn dark grey, and leftTime is coloured orange on top of
                    // that.
                    int prisStart = tips.length() - timeTips.length();
                    int prisNewStart = tips.length();
                    // The second argument true makes the size 10 in dip, not pixels.
                    spanColorBuilder.setSpan(new AbsoluteSizeSpan(10, true),0, prisNewStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanColorBuilder.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.black_333)),prisStart, prisNewStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                    // Defaults to the end of the text, so with no left time the orange span below
                    // covers zero characters.
                    int colorStart = prisNewStart;

                    if(StringUtils.isNotEmpty(leftTime)){
                        // Looks up where leftTime starts, which is inside the suffix appended
                        // above.
                        colorStart = tips.indexOf(leftTime);
                    }

                    spanColorBuilder.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)),colorStart, colorStart + leftTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mView.showCourierCourierTips(spanColorBuilder);
                }

            }else if(mModel.getCashInfo().getStatus() == 2){//已提现
                // Status 2: already cashed out, so a help entry is shown instead of a clickable
                // amount.
                mView.showCashMoneyHelp();

                String tips = "该订单已返现"+mModel.getCashInfo().getFormattedPrice()+"元";

                mView.showCourierCourierTips(SpanTextUtils.spanColorBuilder(tips,
                        mModel.getCashInfo().getFormattedPrice(),
                        AppContext.getColor(R.color.orange_ff7f02)));
            }else if(mModel.getCashInfo().getStatus() == 3){//过期
                // Status 3: expired, so the cash-out control is hidden and only an expiry tip
                // remains.
                mView.hideCashOut();
                mView.showCourierCourierTips(new SpannableStringBuilder("已超出返现有效期，提现资格已失效"));
            }else if(mModel.getCashInfo().getStatus() == 5){//5：申请重复，金额不可点击
                // Status 5: a withdrawal is already pending, so the amount is shown but not
                // clickable.
                mView.showCashOutMoney(false);

                String tips = "已用优惠券，最高可返"+mModel.getCashInfo().getFormattedPrice()+"元";

                String timeTips = "\n提现中，请勿重复提现";
                tips += timeTips;
                if(StringUtils.isNotEmpty(tips)){

                    SpannableStringBuilder spanColorBuilder = SpanTextUtils.spanColorBuilder(tips,
                            mModel.getCashInfo().getFormattedPrice(),
                            AppContext.getColor(R.color.orange_ff7f02));

                    int prisStart = tips.length() - timeTips.length();
                    int prisNewStart = tips.length();
                    spanColorBuilder.setSpan(new AbsoluteSizeSpan(10, true),0, prisNewStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanColorBuilder.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.black_333)),prisStart, prisNewStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The suffix starts with a line break, so indexOf finds it right after the
                    // first line, and the orange span covers the same range as the grey span.
                    int colorStart = tips.indexOf(timeTips);
                    int colorEnd = colorStart + timeTips.length();

                    spanColorBuilder.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)),colorStart, colorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mView.showCourierCourierTips(spanColorBuilder);
                }

            }
        }
    }

    /**
     * 显示底部提示
     */
    private void handlerWarning() {
        //也用notice处理
        if(StringUtils.isNotEmpty(mModel.getOrderInfoBean().getNotice())){
            // A non-empty server notice takes priority and replaces any payment warning below.
            mView.showWarning(mModel.getOrderInfoBean().getNotice());
            return;
        }

        // The payment warnings apply only to tabs "0", "1" and "10"; all other tabs hide the
        // warning. The score-pay check comes before the plain-pay check, so an order matching both
        // gets the score-pay text.
        if("0".equals(mModel.getTabId()) || "1".equals(mModel.getTabId()) || "10".equals(mModel.getTabId())){
            //先判断是否使用微信支付

            if(mModel.isWechatScoresPay()){
                //微信免密支付
                SpannableString warningContent = SpanTextUtils.spanColorBuilder(
                        "本单已使用免密支付，请勿再线下支付给快递员，如有争议可拨打客服热线（010-5555-0100）解决",
                        "（010-5555-0100）",
                        AppContext.getColor(R.color.blue_kuaidi100),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only the highlighted hotline part of the warning is clickable,
                                // and clicking it starts a call from the view's activity.
                                CallUtils.actionCall(mView.getAct(),"010-5555-0100");
                            }
                        });
                mView.showWarning(warningContent);
                return;
            }else
            if(mModel.isWechatPay()){
                //微信普通支付
                SpannableString warningContent = SpanTextUtils.spanColorBuilder(
                        "本单请在示例快递平台支付，请勿再线下支付给快递员，如有争议可拨打客服热线（010-5555-0100）解决",
                        "（010-5555-0100）",
                        AppContext.getColor(R.color.blue_kuaidi100),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CallUtils.actionCall(mView.getAct(),"010-5555-0100");
                            }
                        });
                mView.showWarning(warningContent);
                return;
            }else{
                // Neither payment mode matches, so any warning left from an earlier state is
                // hidden.
                mView.hideWarning();
            }
        }else {
            mView.hideWarning();
        }

    }

    /**
     * The payment and bottom buttons are picked by ordered checks, and the first match wins:
     * failed charge, score pay later, waiting for score confirmation, waiting for payment, paid,
     * and finally the order-again button.
     */
    private void setBtnContent() {

        // A failed charge shows the price with "元扣款中", a how-to-pay help button and a bottom
        // warning about price questions.
        if(mModel.getOrderInfoBean().isWechatPayFail()){
            //扣款失败，显示扣款中
            mView.showPayFinal(SpanTextUtils.spanColorBuilder(mModel.getOrderInfoBean().getPrice() + "元扣款中",
                    mModel.getOrderInfoBean().getPrice()+"",
                    AppContext.getColor(R.color.orange_ff7f02)));
            mView.showPayBtnText(R.drawable.market_order_id_help,
                    "如何支付",
                    AppContext.getColor(R.color.blue_kuaidi100));
            //提示
            mView.showBottomWarning("若对价格有疑问，请先联系快递员再支付");
        }else if(mModel.getOrderInfoBean().isWetchatScorePayLater()){
            //待完成支付
            mView.showPayFinal(mModel.getPayText());
            mView.showPayBtnText(R.drawable.market_order_id_help,
                    "如何完成支付",
                    AppContext.getColor(R.color.blue_kuaidi100));
        }else if(mModel.isWechatScoreWaitConfirm()){
            //等待微信支付分确认
            mView.showPayFinal(mModel.getPayText());
            // While waiting for confirmation, the model's pay text and button text are used, as in
            // the wait-pay case below.
            mView.showPayBtnText(mModel.getPayBtnText());
        }else if(mModel.getOrderInfoBean().isWaitPay()){
            mView.showPayFinal(mModel.getPayText());
            mView.showPayBtnText(mModel.getPayBtnText());

        }else if(mModel.getOrderInfoBean().isPayed()){
            // A paid order gets the electronic-stub button only when the tracking number is
            // non-empty and does not contain "UNKNOWN"; e.g. "UNKNOWN123" gets only the
            // order-again button.
            boolean fhAvilible = StringUtils.isNotEmpty(mModel.getOrderInfoBean().getKuaidiNum()) && !mModel.getOrderInfoBean().getKuaidiNum().contains("UNKNOWN");
            if(fhAvilible){
                mView.showElecAndAgainBtn();
            }else{
                mView.showAgainBtn();
            }
        }else{
            mView.showAgainBtn();
        }
    }

    /**
     * Shows the red-packet dialog on every successful load whose order info has a non-empty card
     * type and card money; the title comes from the order, and the remaining share fields are
     * fixed.
     */
    private void showSendCouponDialog() {
        OrderInfoBean orderInfoBean = mModel.getOrderInfoBean();
        if (null != orderInfoBean && !StringUtils.isEmpty(orderInfoBean.getCardtype())
                && !StringUtils.isEmpty(orderInfoBean.getCardMoney())) {

            RedPacketBean cardPacketBean = new RedPacketBean();
            cardPacketBean.setTotalMoney(orderInfoBean.getCardMoney());
            cardPacketBean.setCardType(orderInfoBean.getCardtype());
            cardPacketBean.setTitle(orderInfoBean.getCardTitle());
            cardPacketBean.setMinPath("pages/shuangshiyi/index");
            cardPacketBean.setMinId("YOUR_MINI_PROGRAM_ID");
            cardPacketBean.setShareText("双11退货就上示例快递，寄件只需1元，10元寄件券免费领！");

            SendRedPacketDialog.newInstance(cardPacketBean).show(mView.getAct().getSupportFragmentManager(), "SendRedPacketDialog");
        }
    }

    @Override
    public void prepay() {
        // Starts the prepay flow for this order id, with the shared request tag.
        PayEntry.prePayDispatch(mView.getAct(),mModel.getExpId(), mHttpTag);
    }

    @Override
    public void getPrepayOrderInfoDetail() {
        // Does nothing until a load has stored order info.
        if(mModel.getOrderInfoBean() == null){
            return;
        }
        // Swaps the show-info footer for the prepay details; hidePrepayOrderInfo does the reverse
        // swap.
        mView.removeShowInfoFooter();
        mView.addPrepayOrderInfo(mModel.getOrderInfoBean());
        mView.notifyDataChange();
    }

    @Override
    public void hidePrepayOrderInfo() {
        // Reverse of getPrepayOrderInfoDetail: removes the prepay details and puts the show-info
        // footer back.
        mView.removePrepayOrderInfo();
        mView.addShowInfoFooter();
        mView.notifyDataChange();
    }

    @Override
    public void paySuccess() {
        // The result page gets this order id, a success icon and a fixed title, then replaces the
        // current fragment in the content frame.
        PayResultBean payResultBean = new PayResultBean();
        payResultBean.setExpId(mModel.getExpId());
        payResultBean.setIconRes(R.drawable.ico_pay_result_success);
        payResultBean.setTitle("支付成功");

        FragmentUtils.hideAndShow(mView.getAct().getSupportFragmentManager(),
                R.id.content_frame,
                mView.getCurrentFragment(),
                PayResultFragment.newInstance(payResultBean),
                true);
    }

    @Override
    public void callCourier() {
        // An empty courier phone gives a toast instead of a call.
        if(StringUtils.isEmpty(mModel.getPhone())){ToastUtil.toast("未获取到快递员的电话");return;}
        CallUtils.actionCall(mView.getAct(), mModel.getPhone());
    }

    @Override
    public void showPayDetail() {

        if(mModel.getOrderInfoBean() == null)
            return;
        // Logs the price-detail event with properties derived from the order type before opening
        // the fee detail page for this expid and sign.
        Kd100StatManager.statCustomEvent("c_orderdetailpage_orderinformation_pricedetail", ShareStat.getPropertiesByOrderType(mModel.getOrderInfoBean().getOrderType()));
        FeedPageRouteBean routeBean = new FeedPageRouteBean();
        routeBean.setExpid(mModel.getOrderInfoBean().getExpid());
        routeBean.setSign(mModel.getOrderInfoBean().getSign());
        FragmentUtils.hideAndShow(mView.getAct().getSupportFragmentManager(),
                R.id.content_frame,
                mView.getCurrentFragment(),
                FeedDetailFragment.newInstance(routeBean),
                true);
    }

    /**
     * Checks in a fixed order: a failed automatic charge and a pending score payment each show an
     * explanatory dialog, waiting for score confirmation opens the confirm-pay page, and
     * everything else opens the market pay fragment from the bottom.
     */
    @Override
    public void payLeftMoney() {

        if(mModel.getOrderInfoBean() == null)
            return;
        //如果微信自动扣费失败
        if(mModel.isWechatPayFail()) {
            DialogManager.showIknowDialog(mView.getAct(),
                    "如何支付",
                    "1、保持微信账户余额充足\n2、微信支付--钱包--支付分，找到对应的支付订单完成支付",
                    "我知道了",
                    null, null);
            return;
        }

        if(mModel.isWechatScorePayLater()){
            //待完成支付
            DialogManager.showIknowDialog(mView.getAct(),
                    "如何完成支付",
                    "快递单号有第一条在途中的物流信息时会由微信支付分发起扣款",
                    "我知道了",
                    null, null);
            return;
        }

        if(mModel.isWechatScoreWaitConfirm()){
            wechatWaitConfirmPay();
            return;
        }

        //其余情况进入支付页
        FeedPageRouteBean routeBean = new FeedPageRouteBean();
        routeBean.setExpid(mModel.getOrderInfoBean().getExpid());
        routeBean.setSign(mModel.getOrderInfoBean().getSign());

        FragmentUtils.addFragmentBottomEnterBottomExit(mView.getAct().getSupportFragmentManager(),
                R.id.content_frame,
                MarketOrderPayFragment.newInstance(FeedDetailFragment.createArguments(routeBean)),
                true);
    }

    /**
     * 微信支付分支付
     */
    private void wechatWaitConfirmPay(){
        // Logs the same price-detail event as showPayDetail, then shows the confirm-pay fragment
        // in place of the current one.
        Kd100StatManager.statCustomEvent("c_orderdetailpage_orderinformation_pricedetail", ShareStat.getPropertiesByOrderType(mModel.getOrderInfoBean().getOrderType()));
        FeedPageRouteBean routeBean = new FeedPageRouteBean();
        routeBean.setExpid(mModel.getOrderInfoBean().getExpid());
        routeBean.setSign(mModel.getOrderInfoBean().getSign());

        FragmentUtils.hideAndShow(mView.getAct().getSupportFragmentManager(),
                R.id.content_frame,
                mView.getCurrentFragment(),
                FreshConfirmOrderPayFragment.newInstance(routeBean),
                true);
    }

    /**
     * Same routing as payLeftMoney, except that a failed charge or a pending score payment opens
     * the pay detail page instead of a dialog.
     */
    @Override
    public void checkFeedDetail() {
        if(mModel.getOrderInfoBean() == null)
            return;
        //如果微信自动扣费失败,跳转支付明细
        if(mModel.isWechatPayFail()){
            showPayDetail();
            return;
        }

        //如果没有完成支付，跳转支付明细
        if(mModel.isWechatScorePayLater()){
            showPayDetail();
            return;
        }

        //等待微信支付分确认时，跳转支付页
        if(mModel.isWechatScoreWaitConfirm()){
            wechatWaitConfirmPay();
            return;
        }

        //其余情况进入支付页
        FeedPageRouteBean routeBean = new FeedPageRouteBean();
        routeBean.setExpid(mModel.getOrderInfoBean().getExpid());
        routeBean.setSign(mModel.getOrderInfoBean().getSign());

        FragmentUtils.addFragmentBottomEnterBottomExit(mView.getAct().getSupportFragmentManager(),
                R.id.content_frame,
                MarketOrderPayFragment.newInstance(FeedDetailFragment.createArguments(routeBean)),
                true);
    }

    @Override
    public void shareOrder() {

        //分享单号
        FragmentUtils.addFragmentRightInAndRighOut(mView.getAct().getSupportFragmentManager(),
                R.id.content_frame,
                ShareOrderFragment.newInstance(mModel.getMarketOrder()),
                true);
    }

    @Override
    public void orderAgain(boolean showMark) {
        // The sender book is always passed. The receiver book and goods info are added only when
        // showMark is true, so without it the new order starts with the sender alone.
        Bundle data = new Bundle();
        data.putSerializable("send",mModel.getSendBook());
        if (showMark) {
            data.putSerializable("rec",mModel.getRecBook());
            data.putParcelable("goodsInfo",mModel.getDispatchGoodBean());
        }
        Intent intent = new Intent(mView.getAct(), DispatchActivity.class);
        intent.putExtra("fragmentName", DispatchMainFragment.class.getName());
        // The dispatch screen opens on tab position 7.
        intent.putExtra("TabPosition",7);
        intent.putExtras(data);
        mView.getAct().startActivity(intent);
    }

    @Override
    public void onOperactionAdsDialogDismiss() {
        // Shows the share dialog that the load skipped while the ads dialog was open, then clears
        // the flag so it appears once.
        if(isFromSubmitOrder){
            mView.showShareOrderDialog();
            isFromSubmitOrder = false;
        }
    }

    @Override
    public void expandOrHideOrderDetail(String order) {

        // The order string is the current tag: "hide" means collapsed, so the details are shown
        // and the tag becomes "show"; any other value collapses them and sets "hide". Only
        // expanding logs a stat event.
        if("hide".equals(order)){
            //未展开
            mView.showOrderInfoDetail(mModel.getOrderInfoBean());
            mView.setExpandOrderDetailTag("show");
            Kd100StatManager.statCustomEvent("c_orderdetailpage_orderinformation_showmore", ShareStat.getPropertiesByOrderType(mModel.getOrderInfoBean().getOrderType()));
        }else{
            //展开了
            mView.hideOrderInfoDetail();
            mView.setExpandOrderDetailTag("hide");
        }
    }

    @Override
    public void shareBtnStat(String btnType) {
        // Adds the pressed button type to the order-type properties before logging the
        // share-button event.
        Properties properties = ShareStat.getPropertiesByOrderType(mModel.getOrderInfoBean().getOrderType());
        properties.setProperty("btn_type", btnType);
        Kd100StatManager.statCustomEvent("orderpage_share_btn", properties);
    }

    @Override
    public void shareDialogEventStat(String eventId) {
        // Logs nothing until order info has been loaded.
        if(null != mModel.getOrderInfoBean()) {
            Kd100StatManager.statCustomEvent(eventId, ShareStat.getPropertiesByOrderType(mModel.getOrderInfoBean().getOrderType()));
        }
    }

    @Override
    public void go2ElectronicStub() {
        //电子存根页面

        ElectronicStubFragment stubFragment = ElectronicStubFragment.newInstance(mModel.getMarketOrderAddress(),mModel.getMarketCompanyEnity(),mModel.getPayInfo());
        // The stub page is built from the model's address, company and pay info and replaces the
        // current fragment.
        FragmentUtils.hideAndShow(mView.getAct().getSupportFragmentManager(),
                R.id.content_frame,
                mView.getCurrentFragment(),
                stubFragment,
                true);
    }

    @Override
    public void reminder() {
        // Sends the reminder request under the shared tag. A failed request gives a fixed error
        // toast; a reply that is not successful shows the server's own message.
        mModel.reminder()
                .compose(Transformer.<BaseDataResult>switchObservableSchedulers())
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
                    protected void onSuccess(BaseDataResult baseDataResult) {


                        if(baseDataResult.isSuccess()){
                            ToastUtil.toast("已发送催单请求");
                        }else{
                            ToastUtil.toast(baseDataResult.getMessage());
                        }
                    }
                });
    }

    @Override
    public void cashOutMoney() {

        // Only statuses 0 and 1 react: 0 explains that logistics info is needed first, 1 opens the
        // cash-out activity for this order; other statuses and missing cash info do nothing.
        if(mModel.getCashInfo() == null)
            return;

        if(mModel.getCashInfo().getStatus() == 0){//没有物流信息
            ToastUtil.toast("当订单有物流信息后，才可以领取返现金额哦~");
        }else if(mModel.getCashInfo().getStatus() == 1){//可提现
            CashOutMainActivity.start(mView.getAct(), mModel.getExpId());
        }
    }

    @Override
    public void cashOutMoneyHelp() {
        // Opens the cash-out help dialog on the view.
        mView.showCashOutHelpDialog();
    }

    @Override
    public void complaint() {

        if(mModel.getOrderInfoBean() == null)
            return;

        // The first argument to createArgs is 1 when the order was already complained about and 2
        // when it was not; the activity is started from the current fragment in both cases.
        if(mModel.getOrderInfoBean().isComplainted()){
            //已经投诉过
            Intent intent = new Intent(mView.getAct(), ComplaintMainActivity.class);
            intent.putExtras(ComplaintMainActivity.createArgs(1, mModel.getOrderInfoBean().getExpid(), mModel.getMarketOrder()));
            mView.getCurrentFragment().startActivity(intent);
        }else{
            //未投诉
            Intent intent = new Intent(mView.getAct(), ComplaintMainActivity.class);
            intent.putExtras(ComplaintMainActivity.createArgs(2, mModel.getOrderInfoBean().getExpid(), mModel.getMarketOrder()));
            mView.getCurrentFragment().startActivity(intent);
        }
    }

    @Override
    public void cancelOrder() {
        if(mModel.getOrderInfoBean() == null)
            return;

        // Replaces the current fragment with the cancel page, passing the order type, sign, optor
        // as a string and expid.
        FragmentUtils.hideAndShow(mView.getAct().getSupportFragmentManager(),
                R.id.content_frame,
                mView.getCurrentFragment(),
                CancelOrderFragment.newInstanceWithOptor(null,
                        OrderType.getOrderType(mModel.getOrderInfoBean().getOrderType()),
                        mModel.getSign(),
                        mModel.getOrderInfoBean().getOptor()+"",
                        mModel.getOrderInfoBean().getExpid()),
                true);
    }

    @Override
    public void helperCenter() {

        if(mModel.getOrderInfoBean() == null)
            return;

        // Needs loaded order info only for the null check; the help page address itself is fixed.
        UDeskWebActivity.startWithPrepay(mView.getAct(), "https://m.helpcenter.example/help/?pagetype=1",true);
    }

    @Override
    public void evalCourier() {

        if(mModel.getOrderInfoBean() == null)
            return;
        // Opens the comment dialog for this order's expid and the model's sign.
        OpenMarketCommentDialog.newInstance(mModel.getOrderInfoBean().getExpid(), mModel.getSign())
                .show(mView.getAct().getSupportFragmentManager(),"OpenMarketCommentDialog");
    }

    @Override
    public void go2QueryExp() {
        // Reads the tracking number, the company and the sender's mobile from the loaded order.
        String queryNumber = mModel.getKuaidiNumber();
        String com = mModel.getKuaidiCom();

        String phoneNumber = mModel.getOrderInfoBean() != null ? mModel.getOrderInfoBean().getSendmobile() : "";
        String phoneLast4number = null;
        if(phoneNumber != null && phoneNumber.length() >= 4){
            // Keeps the last four digits of the sender's mobile; a number ending in "5678" gives
            // "5678", and numbers shorter than four chars leave it null.
            phoneLast4number = phoneNumber.substring(phoneNumber.length() - 4);
        }

        if(StringUtils.isNotEmpty(queryNumber) && StringUtils.isNotEmpty(com)){
            Kd100StatManager.statCustomEvent("c_orderdetailpage_orderinformation_expressnum", ShareStat.getPropertiesByOrderType(mModel.getOrderInfoBean().getOrderType()));
            // Runs only when both the number and the company are non-empty. The four digits are
            // passed only when SFNumberCheck accepts the company; for any other company an empty
            // string is passed.
            QueryResultStartManager.queryExpressFromOrder(mView.getAct(), queryNumber, com,
                    SFNumberCheck.isSFExp(com) ? phoneLast4number : "");
        }

    }

    @Override
    public void showCommentDetail() {

        if(mModel.getOrderInfoBean() == null)
            return;

        // Shows the evaluation details of the loaded order in a dialog.
        DispatchCommentDetailDialog.newInstance(mModel.getOrderInfoBean().getEvaluateInfo())
                .show(mView.getAct().getSupportFragmentManager(),"DispatchCommentDialog");
    }

    @Override
    public void subscribe() {


    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void feedComplaint() {

    }

    @Override
    public void getPopuMoreData() {

    }
}
