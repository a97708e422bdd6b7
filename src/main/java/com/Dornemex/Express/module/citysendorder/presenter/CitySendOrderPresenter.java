/*
 * Drives the same-city delivery order detail screen: it loads the order through
 * CitySendOrderModel, stores it there, and tells the contract's View which header, status text,
 * courier card, countdown and bottom buttons to show for the order's tab id. The other public
 * methods are user actions from that screen (pay, cancel, complain, call, reorder, help, share,
 * track) that read the cached order from the model and open a fragment, activity, dialog or phone
 * call. getOrderInfo must succeed before most actions have data; several of them return early when
 * the model holds no order. One Disposable field holds the single running per-second timer; it is
 * stopped on each refresh and in onDestroy.
 */
package com.Dornemex.Express.module.citysendorder.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.interfaces.ResponseCallBack;
import com.Dornemex.Express.module.cancelorder.model.CitySendBussType;
import com.Dornemex.Express.module.citysend.view.CitySendFragment;
import com.Dornemex.Express.module.citysend.view.CitySentCancelOrderFragment;
import com.Dornemex.Express.module.citysendorder.contract.CitySendOrderContract;
import com.Dornemex.Express.module.citysendorder.model.CitySendOrderModel;
import com.Dornemex.Express.module.citysendorder.model.CitySentOrderInfo;
import com.Dornemex.Express.module.citysendorder.model.ConvertXzq2Pinyin;
import com.Dornemex.Express.module.complaint.ComplaintMainActivity;
import com.Dornemex.Express.module.dialog.DialogManager;
import com.Dornemex.Express.module.dialog.MyAlertDialog;
import com.Dornemex.Express.module.dispatch.model.DispatchCheckManager;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.module.pay.basepay.FeedPageRouteBean;
import com.Dornemex.Express.module.pay.citysent.CitySentFeedRuleUrl;
import com.Dornemex.Express.module.pay.citysent.CitySentOrderPayFragment;
import com.Dornemex.Express.module.pay.feedshow.FeedDetailFragment;
import com.Dornemex.Express.module.payresult.PayResultBean;
import com.Dornemex.Express.module.payresult.PayResultFragment;
import com.Dornemex.Express.module.query.result.QueryResultStartManager;
import com.Dornemex.Express.module.query.result.SFNumberCheck;
import com.Dornemex.Express.module.scan.QrCodeEncoder;
import com.Dornemex.Express.module.shareorder.ShareOrderFragment;
import com.Dornemex.Express.module.shareorder.ShareStat;
import com.Dornemex.Express.module.track.Kd100StatManager;
import com.Dornemex.Express.module.tuia.TuiaLauncher;
import com.Dornemex.Express.module.web.OrderInfoUDeskWebActivity;
import com.Dornemex.Express.module.web.UDeskWebActivity;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.Dornemex.Express.util.FragmentUtils;
import com.google.zxing.WriterException;
import com.eltara.util.AppContext;
import com.eltara.utils.date.MyDateUtil;
import com.eltara.util.screen.DensityUtils;
import com.eltara.utils.log.LogUtils;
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

public class CitySendOrderPresenter implements CitySendOrderContract.Presenter {
    /**
     * View this presenter drives; every UI change goes through it, and its activity hosts every
     * fragment transaction and intent started here.
     */
    private CitySendOrderContract.View mView;
    /**
     * Owns the sign, expid and the last loaded order; every action reads from it, so it must be
     * filled by getOrderInfo before those actions have data.
     */
    private CitySendOrderModel mModel;
    /**
     * The one active per-second timer, either the payment countdown (tab "0") or the pickup wait
     * count-up (tab "1"); shared by getOrderInfo, closeTimer and onDestroy so that at most one
     * timer updates the view.
     */
    private Disposable          mDisposable;
    /**
     * Tag given to every HTTP observer and to the Tuia launch, so requests can be cancelled as a
     * group, as the loading dialog in feedComplaint does.
     */
    private String              mHttpTag;
    /**
     * Set once in the constructor; with a tab id other than "0" it makes each successful load call
     * TuiaLauncher.launchDelayed.
     */
    private boolean             isFromSubmitOrder = false;//是否是从提交订单进入

    /**
     * 延迟请求订单信息，并按订单状态渲染界面
     */
    @Override
    public void getOrderInfo() {
        // Waits 250 ms before requesting the order, then switches schedulers so the result arrives
        // on the UI thread.
        Observable.timer(250, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Object, ObservableSource<CitySentOrderInfo>>() {
                    @Override
                    public ObservableSource<CitySentOrderInfo> apply(Object o) throws Exception {
                        return mModel.getOrderInfo();
                    }
                })
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<CitySentOrderInfo>() {
                    @Override
                    protected String setTag() {
                        return mHttpTag;
                    }

                    @Override
                    protected void onError(String e) {
                        // Failure only ends the pull-to-refresh with false; the views already on
                        // screen are left as they were.
                        mView.endRefresh(false);
                    }

                    @Override
                    protected void onSuccess(CitySentOrderInfo citySentOrderInfo) {
                        mView.endRefresh(true);
                        // Checks run in a fixed order: an invalid token kicks the user out, and a
                        // server error shows an empty view with the message; neither stores the
                        // order nor touches the current layout.
                        if (citySentOrderInfo.isTokenInvalide()) {
                            mView.kickedOut();
                            return;
                        }
                        if (citySentOrderInfo.isServerError()) {
                            mView.setEmptyView(citySentOrderInfo.getMessage());
                            return;
                        }

                        // The order is stored before anything is drawn because the tab id, price,
                        // courier and timer values below are all read back through the model.
                        mModel.setCitySentOrderInfo(citySentOrderInfo);
                        // Stops any timer from a previous load so a refresh does not leave two
                        // intervals updating the same view.
                        closeTimer();
                        // Clears buttons, headers, footers and view state so each tab branch below
                        // builds the screen from scratch.
                        mView.hideBottomBtn();
                        mView.removeAllHeader();
                        mView.removeAllFooter();
                        mView.resetAllView();

                        /**
                         * 待支付的订单不显示订单详情
                         */
                        if (citySentOrderInfo.getOrderInfo() != null && !"0".equals(mModel.getTabId())) {
                            mView.showOrderInfoDetail(citySentOrderInfo.getOrderInfo());
                        }

                        if (mModel.showOperadsDialog()) {
                            mView.showOrderDetailOperactionsDialog(GolbalCache.adsOrderDetailPop);
                        }
                        /**从提交订单进入且订单不是待支付时请求推啊信息*/
                        if (!"0".equalsIgnoreCase(mModel.getTabId()) && isFromSubmitOrder) {
                            TuiaLauncher.launchDelayed(mHttpTag, mView.getAct());
                        }
                        // Renders by tab id; the case comments name the states. Any id without its
                        // own case, including "5", falls to the default courier view.
                        switch (mModel.getTabId()) {
                            case "0"://待支付
                                // Builds "请支付N元" and colours only the price substring orange, for
                                // example a price of 12.5 gives the text 请支付12.5元 with 12.5
                                // highlighted.
                                SpannableStringBuilder preStyledText = SpanTextUtils.spanColorBuilder(
                                        MessageFormat.format("请支付{0}元", mModel.getPrice() + ""),
                                        mModel.getPrice() + "",
                                        AppContext.getColor(R.color.orange_ff7f02));
                                mView.showPrePayView(preStyledText);
                                mView.showPrePayCountdown("剩余支付时间：" + mModel.getPayLeftTimeStr());
                                mView.addShowInfoFooter();
                                // The countdown runs only when seconds remain. Otherwise the else
                                // branch disposes any timer and removes the countdown view.
                                if (mModel.getOrderInfo().getPremanenttime() > 0) {
                                    mDisposable = Observable.interval(1, TimeUnit.SECONDS)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Consumer<Long>() {
                                                @Override
                                                public void accept(Long aLong) throws Exception {
                                                    // Counts the model's remaining seconds down in
                                                    // place, so getPayLeftTimeStr sees the new value.
                                                    // Starting at 2: tick one shows 1, tick two shows 0,
                                                    // tick three reaches -1, disposes the timer and
                                                    // removes the countdown view.
                                                    mModel.getOrderInfo().setPremanenttime(
                                                            mModel.getOrderInfo().getPremanenttime() - 1);
                                                    if (mModel.getOrderInfo().getPremanenttime() < 0) {
                                                        mDisposable.dispose();
                                                        mView.removePrePayCountDownView();
                                                        return;
                                                    }
                                                    mView.showPrePayCountdown("剩余支付时间：" + mModel.getPayLeftTimeStr());
                                                }
                                            }, new Consumer<Throwable>() {
                                                // Errors from the interval are swallowed; the
                                                // countdown simply stops updating.
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {
                                                }
                                            });
                                } else {
                                    if (mDisposable != null && !mDisposable.isDisposed()) {
                                        mDisposable.dispose();
                                    }
                                    mView.removePrePayCountDownView();
                                }
                                mView.showPrePayBtn();
                                break;
                            case "1"://待取件
                                mView.showCourierGetView();
                                setCourierInfo();
                                // Elapsed seconds since the order was placed; it is shown at once,
                                // then counted up each second below.
                                long waittime = mModel.getOrderInfo().getWaittime();
                                String waittimeFormat = formatWaitTime(waittime);
                                mView.showCourierGetStateAndTips(
                                        mModel.getOrderInfo().getTabIdName(),
                                        SpanTextUtils.spanColorBuilder("已下单：" + waittimeFormat,
                                                waittimeFormat,
                                                AppContext.getColor(R.color.orange_ff7f02)));
                                if (waittime > 0) {
                                    mDisposable = Observable.interval(1, TimeUnit.SECONDS)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Consumer<Long>() {
                                                // Each tick adds one second to this copy; the
                                                // model's waittime keeps the loaded value. For
                                                // example, 59 loaded shows 00:59, then 01:00 after
                                                // the first tick.
                                                private long waitTime = waittime;//保存等待的时长，增加在这个时长上

                                                @Override
                                                public void accept(Long aLong) throws Exception {
                                                    waitTime++;
                                                    String newWaittimeFormat = formatWaitTime(waitTime);
                                                    mView.showCourierGetStateAndTips(
                                                            mModel.getOrderInfo().getTabIdName(),
                                                            SpanTextUtils.spanColorBuilder("已下单：" + newWaittimeFormat,
                                                                    newWaittimeFormat,
                                                                    AppContext.getColor(R.color.orange_ff7f02)));
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {
                                                }
                                            });
                                }
                                mView.showCancelOrderAndContactServiceBtn();
                                break;
                            case "2"://已接单
                                mView.showCourierGetView();
                                mView.showCourierGetStateAndTips(
                                        mModel.getOrderInfo().getTabIdName(),
                                        new SpannableStringBuilder("配送员取件中，请保持手机畅通"));
                                mView.showCourierAcceptBtn();
                                setCourierInfo();
                                // Pickup code; when present it is drawn as a 260x40 dp barcode
                                // next to the code text.
                                String mGotCode = mModel.getOrderInfo().getGotcode();//取件码
                                if (StringUtils.isNotEmpty(mGotCode)) {
                                    try {
                                        mView.showBarCodeView(mGotCode, QrCodeEncoder.createBarcode(mGotCode, DensityUtils.dp2px(260), DensityUtils.dp2px(40)));
                                    } catch (WriterException e) {
                                        // If barcode encoding throws WriterException, the trace is
                                        // printed and no barcode view is shown; the rest of the
                                        // screen still renders.
                                        e.printStackTrace();
                                    }
                                }
                                break;
                            case "3"://已到达取件地
                                mView.showCourierGetView();
                                mView.showCourierGetStateAndTips(
                                        mModel.getOrderInfo().getTabIdName(),
                                        new SpannableStringBuilder("已到达取件地，请保持手机畅通"));
                                mView.showCourierGotPlace();
                                setCourierInfo();
                                String mGotCode2 = mModel.getOrderInfo().getGotcode();//取件码
                                if (StringUtils.isNotEmpty(mGotCode2)) {
                                    try {
                                        mView.showBarCodeView(mGotCode2, QrCodeEncoder.createBarcode(mGotCode2, DensityUtils.dp2px(260), DensityUtils.dp2px(40)));
                                    } catch (WriterException e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                            case "4":
                                // With a courier name the cancellation is shown on the courier
                                // card together with courier info; without one, the cancellation
                                // is shown in the designate-courier layout.
                                if (StringUtils.isNotEmpty(mModel.getCourierName())) {
                                    mView.showCourierGetView();
                                    mView.showCourierGetCancel(
                                            mModel.getOrderInfo().getTabIdName(),
                                            new SpannableStringBuilder("取消时间：")
                                                    .append(MyDateUtil.formatLong2Str(
                                                            mModel.getOrderInfo().getLastModifiedTime(),
                                                            "yyyy/MM/dd HH:mm:ss")),
                                            new SpannableStringBuilder("取消原因：" + mModel.getOrderInfo().getCancelmsg()));
                                    setCourierInfo();
                                } else {
                                    mView.showDesignateCourier(
                                            mModel.getOrderInfo().getTabIdName(),
                                            "取消时间：" + MyDateUtil.formatLong2Str(
                                                    mModel.getOrderInfo().getLastModifiedTime(),
                                                    "yyyy/MM/dd HH:mm:ss"),
                                            new SpannableStringBuilder("取消原因：" + mModel.getOrderInfo().getCancelmsg()));
                                }
                                // The contact-service button is offered only for orders that were
                                // paid.
                                if (mModel.getOrderInfo().isPayed()) {
                                    mView.showContactServiceBtn();
                                }
                                break;
                            case "6"://已送达
                                mView.showCourierGetView();
                                mView.showCourierGetStateAndTips(
                                        mModel.getOrderInfo().getTabIdName(),
                                        SpanTextUtils.spanColorBuilder(mModel.getOrderInfo().getFinishtime() + "送达",
                                                mModel.getOrderInfo().getFinishtime(),
                                                AppContext.getColor(R.color.orange_ff7f02)));
                                setCourierInfo();
                                mView.showContactCourierAndContactServiceBtn();
                                break;
                            case "7": {
                                SpannableStringBuilder styledText;
                                // On a pickup timeout " 取件超时" is appended and coloured red.
                                // lastIndexOf finds that appended phrase even if the cancel
                                // message has the same words, and index + 4 covers its four
                                // characters.
                                if (mModel.isTimeOut()) {
                                    String cancelMsg = "取消原因：" + mModel.getOrderInfo().getCancelmsg() + " 取件超时";
                                    int index = cancelMsg.lastIndexOf("取件超时");
                                    styledText = new SpannableStringBuilder(cancelMsg);
                                    styledText.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.red_ff0000)),
                                            index, index + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } else {
                                    styledText = new SpannableStringBuilder("取消原因：" + mModel.getOrderInfo().getCancelmsg());
                                }
                                if (StringUtils.isNotEmpty(mModel.getCourierName())) {
                                    mView.showCourierGetView();
                                    mView.showCourierGetCancel(
                                            mModel.getOrderInfo().getTabIdName(),
                                            new SpannableStringBuilder("取消时间：")
                                                    .append(MyDateUtil.formatLong2Str(mModel.getOrderInfo().getLastModifiedTime(), "yyyy/MM/dd HH:mm:ss")),
                                            styledText);
                                    setCourierInfo();
                                } else {
                                    mView.showDesignateCourier(mModel.getOrderInfo().getTabIdName(),
                                            "取消时间：" + MyDateUtil.formatLong2Str(
                                                    mModel.getOrderInfo().getLastModifiedTime(),
                                                    "yyyy/MM/dd HH:mm:ss"),
                                            styledText);
                                }
                                if (mModel.getOrderInfo().isPayed()) {
                                    mView.showContactServiceBtn();
                                }
                                break;
                            }
                            case "10"://预计送达
                                mView.showCourierGetView();
                                String expectTime = mModel.getOrderInfo().getExpectTime();
                                // Stays null when there is no expected time, and that null is
                                // passed straight to the view as the tip text.
                                SpannableStringBuilder styledText = null;
                                if (StringUtils.isNotEmpty(expectTime)) {
                                    styledText = SpanTextUtils.spanColorBuilder(
                                            "预计" + expectTime + "送达",
                                            expectTime,
                                            AppContext.getColor(R.color.orange_ff7f02));
                                }
                                mView.showCourierGetStateAndTips(
                                        mModel.getOrderInfo().getTabIdName(),
                                        styledText);
                                setCourierInfo();
                                mView.showContactCourierAndContactServiceBtn();
                                break;
                            default:
                                mView.showCourierGetView();
                                mView.showCourierGetStateAndTips(
                                        mModel.getOrderInfo().getTabIdName(),
                                        new SpannableStringBuilder("详情请联系配送员"));
                                setCourierInfo();
                                mView.showContactCourierAndContactServiceBtn();
                                break;
                        }
                        // Runs after every tab branch so the list picks up the headers, footers
                        // and views added above.
                        mView.notifyDataChange();
                    }
                });
    }

    /**
     * Disposes the timer and clears the field; safe to call repeatedly or when no timer was ever
     * started.
     */
    private void closeTimer() {
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * Formats seconds as mm:ss, adding an hour prefix from one hour up. For example, 125 gives
     * 02:05, and 3725 gives 1:02:05 (3725 % 3600 = 125, 3725 / 3600 = 1).
     */
    private static String formatWaitTime(long seconds) {
        // Only the remainder within the hour is passed to the mm:ss pattern, converted to
        // milliseconds; the hour count is added separately on the next line.
        String mmss = MyDateUtil.formatLong2Str((seconds % 3600) * 1000, "mm:ss");
        return seconds >= 3600 ? (seconds / 3600) + ":" + mmss : mmss;
    }

    @Override
    public void evalCourier() {
    }

    @Override
    public void payMoney() {
    }

    @Override
    public void callCourier() {
        // Without a courier phone the user gets a toast and no call is started.
        if (StringUtils.isEmpty(mModel.getCourierPhone())) {
            ToastUtil.toast("未获取到快递员的电话");
            return;
        }
        CallUtils.actionCall(mView.getAct(), mModel.getCourierPhone());
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
    }

    /**
     * Fills the courier card with name, tips and logo; called from most tab branches after the
     * courier view is shown.
     */
    private void setCourierInfo() {
        mView.showCourierGet_Courier(
                mModel.getCourierName(),
                mModel.getCourierTips(),
                mModel.getCourierLogo());
    }

    public CitySendOrderPresenter(CitySendOrderContract.View view,
                                  String sign,
                                  long expid,
                                  boolean isFromSubmitOrder,
                                  String tag) {
        // Registers this presenter with the view before storing it, then seeds a new model with
        // the order's sign and expid, which getOrderInfo needs to load the order.
        view.setPresenter(this);
        mView = view;
        mModel = new CitySendOrderModel();
        mModel.setSign(sign);
        mModel.setExpid(expid);
        mHttpTag = tag;
        this.isFromSubmitOrder = isFromSubmitOrder;
    }

    @Override
    public void getPrepayOrderInfoDetail() {
        // Does nothing until an order is loaded. The "show info" footer is swapped for the full
        // prepay order info; hidePrepayOrderInfo reverses the swap.
        if (mModel.getOrderInfo() == null) return;
        mView.removeShowInfoFooter();
        mView.addPrepayOrderInfo(mModel.getOrderInfo());
        mView.notifyDataChange();
    }

    @Override
    public void hidePrepayOrderInfo() {
        // Reverses getPrepayOrderInfoDetail by removing the prepay order info and putting the
        // "show info" footer back.
        mView.removePrepayOrderInfo();
        mView.addShowInfoFooter();
        mView.notifyDataChange();
    }

    @Override
    public void paySuccess() {
        // Records the pay event, then replaces the current fragment with a pay result showing the
        // expid and the paid amount from the model.
        Kd100StatManager.statCustomEvent("info_tcjisong_order_payed");
        PayResultBean mData = new PayResultBean();
        mData.setExpId(mModel.getExpId());
        mData.setIconRes(R.drawable.ico_pay_result_success);
        mData.setTitle("支付成功");
        mData.setContent("在线支付" + mModel.getPrice() + "元");
        FragmentUtils.hideAndShow(
                mView.getAct().getSupportFragmentManager(),
                R.id.content_frame,
                mView.getCurrentFragment(),
                PayResultFragment.newInstance(mData),
                true);
    }

    @Override
    public void courierGetCall() {
        // Falls back to calling customer service when no courier phone is known.
        if (StringUtils.isEmpty(mModel.getCourierPhone())) {
            contactService();
        } else {
            callCourier();
        }
    }

    @Override
    public void showPayDetail() {
        // Records the tap with properties for this order type, then slides in the fee detail page
        // keyed by expid and sign.
        Kd100StatManager.statCustomEvent("c_orderdetailpage_orderinformation_pricedetail",
                ShareStat.getPropertiesByOrderType(mModel.getOrderInfo().getOrderType()));
        FeedPageRouteBean bean = new FeedPageRouteBean();
        bean.setExpid(mModel.getExpId());
        bean.setSign(mModel.getSign());
        FragmentUtils.addFragmentRightInAndRighOut(
                mView.getAct().getSupportFragmentManager(),
                R.id.content_frame,
                FeedDetailFragment.newInstance(bean),
                true);
    }

    @Override
    public void payFeedRule() {
        String pinyinCity = null;
        try {
            // Removes every "市" from the sender city before converting it to pinyin. Any
            // exception, such as a missing city, is logged and leaves pinyinCity null, which is
            // then passed to the rule URL builder.
            pinyinCity = ConvertXzq2Pinyin.covnertCity2Pinyin(mModel.getOrderInfo().getSendcity().replaceAll("市", ""));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("city data is null");
        }
        FeedPageRouteBean bean = new FeedPageRouteBean();
        bean.setExpid(mModel.getExpId());
        bean.setSign(mModel.getSign());
        bean.setRuleUrl(CitySentFeedRuleUrl.getCitySentFeedRuleUrl(mModel.getOrderInfo().getOrderType(), pinyinCity));
        // Hides the detail fragment and shows the pay fragment, whose arguments carry expid, sign
        // and the order-type-specific rule URL.
        FragmentUtils.hideAndShow(
                mView.getAct().getSupportFragmentManager(),
                R.id.content_frame,
                mView.getCurrentFragment(),
                CitySentOrderPayFragment.newInstance(FeedDetailFragment.createArguments(bean)),
                true);
    }

    @Override
    public void shareOrder() {
        // Slides in the share page built from the model's market order.
        FragmentUtils.addFragmentRightInAndRighOut(
                mView.getAct().getSupportFragmentManager(),
                R.id.content_frame,
                ShareOrderFragment.newInstance(mModel.buildMarketOrder()),
                true);
    }

    @Override
    public void orderAgain(boolean boolTransferGoodsInfo) {
        // Before reordering, checks whether a dispatch exists; onException does nothing, so no
        // screen opens in that case.
        DispatchCheckManager.checkDispatchExists(mView.getAct(), mHttpTag, new ResponseCallBack<SpecialCourierBean>() {
            @Override
            public void onException(String mes) {
            }

            @Override
            public void onSuccess(SpecialCourierBean data) {
                // When a dispatch exists, the bundle carries it under "dispatch" and the detail
                // screen is replaced by a new send form.
                Bundle bundle = getBundle();
                bundle.putSerializable("dispatch", data);
                FragmentUtils.replaceFragment(
                        mView.getAct().getSupportFragmentManager(),
                        R.id.content_frame,
                        CitySendFragment.newInstance(bundle),
                        false);
            }

            @Override
            public void onFail(String message) {
                // Without a dispatch, the send form is shown over the hidden detail fragment
                // instead of replacing it.
                Bundle bundle = getBundle();
                FragmentUtils.hideAndShow(
                        mView.getAct().getSupportFragmentManager(),
                        R.id.content_frame,
                        mView.getCurrentFragment(),
                        CitySendFragment.newInstance(bundle),
                        true);
            }

            // Bundle shared by both paths: sender and receiver address entries always, and goods
            // info only when the caller asks to carry it over.
            private Bundle getBundle() {
                Bundle bundle = new Bundle();
                bundle.putSerializable("send", mModel.getSendBook());
                bundle.putSerializable("rec", mModel.getRecBook());
                if (boolTransferGoodsInfo) {//传递货物信息
                    bundle.putParcelable("goodsInfo", mModel.getCitySentGoodBean());
                }
                return bundle;
            }
        });
    }

    @Override
    public void complaint() {
        // Needs a loaded order. The complaint screen is opened with 1 as its first argument when
        // the order has been complained about and 2 otherwise; expid and market order are passed
        // in both cases.
        if (mModel.getOrderInfo() == null) return;
        if (mModel.getOrderInfo().isComplainted()) {
            Intent intent = new Intent(mView.getAct(), ComplaintMainActivity.class);
            intent.putExtras(ComplaintMainActivity.createArgs(1, mModel.getOrderInfo().getExpid() , mModel.buildMarketOrder()));
            mView.getCurrentFragment().startActivity(intent);
        } else {
            Intent intent = new Intent(mView.getAct(), ComplaintMainActivity.class);
            intent.putExtras(ComplaintMainActivity.createArgs(2, mModel.getOrderInfo().getExpid(), mModel.buildMarketOrder()));
            mView.getCurrentFragment().startActivity(intent);
        }
    }

    @Override
    public void feedComplaint() {
        if (mModel.getOrderInfo() == null) return;
        // A fee complaint already in progress opens the complaint screen directly; otherwise the
        // user must confirm in a dialog before a new one is submitted.
        if (mModel.getOrderInfo().isFeedComplainting()) {
            Intent intent = new Intent(mView.getAct(), ComplaintMainActivity.class);
            intent.putExtras(ComplaintMainActivity.createArgsWithType(1, 2, mModel.getOrderInfo().getExpid(), mModel.buildMarketOrder()));
            mView.getCurrentFragment().startActivity(intent);
        } else {
            DialogManager.showConfirmLeftDialog(mView.getAct(),
                    "由于快递员或平台原因取消订单导致扣除费用，可以发起费用申诉，核实后将退还费用",
                    "确认申诉",
                    "放弃申诉",
                    new DialogManager.Confirm() {
                        @Override
                        public void confirm() {
                            // Request body: expid, the model sign as dispatchid, and complaintKind
                            // 2. A JSON error is only printed and the request is still sent.
                            JSONObject commonBody = new JSONObject();
                            try {
                                commonBody.put("expid", mModel.getOrderInfo().getExpid());
                                commonBody.put("dispatchid", mModel.getSign());
                                commonBody.put("complaintKind", 2);//费用申诉
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            RxMartinHttp.createApi(MainApiService.class)
                                    .submitComplaint(ReqParamsHelper.getRequestParams("complaint", commonBody))
                                    .compose(Transformer.switchObservableSchedulers(
                                            MyAlertDialog.getLoadingDialog(mView.getAct(), true,
                                                    new DialogInterface.OnCancelListener() {
                                                        @Override
                                                        public void onCancel(DialogInterface dialog) {
                                                            // Cancelling the loading dialog cancels every
                                                            // request tagged with mHttpTag, not only this
                                                            // submission.
                                                            RxHttpManager.getInstance().cancel(mHttpTag);
                                                        }
                                                    })))
                                    .subscribe(new CommonObserver<BaseDataResult>() {
                                        @Override
                                        protected String setTag() {
                                            return mHttpTag;
                                        }

                                        @Override
                                        protected void onError(String e) {
                                            ToastUtil.toast("费用申诉申请失败");
                                        }

                                        @Override
                                        protected void onSuccess(BaseDataResult baseDataResult) {
                                            if (baseDataResult.isSuccess()) {
                                                // On success the order is marked locally with "Y"
                                                // and the view updates its reorder and fee complaint
                                                // area without reloading the order.
                                                mModel.getOrderInfo().setCostcomplain("Y");
                                                mView.showReorderAndFeedComplaint(true);
                                                ToastUtil.toast("费用申诉申请成功");
                                            } else {
                                                ToastUtil.toast("费用申诉申请失败," + baseDataResult.getMessage());
                                            }
                                        }
                                    });
                        }
                    });
        }
    }

    @Override
    public void getPopuMoreData() {
        // Builds the "more" menu from the tab id; an unknown id yields an empty list, which is
        // still passed to the view.
        List<ActionItem> actionItems = new ArrayList<>();
        switch (mModel.getTabId()) {
            case "0"://待支付
            case "1"://待取件
            case "2"://已接单
                actionItems.add(new ActionItem(mView.getAct(), "取消订单"));
                actionItems.add(new ActionItem(mView.getAct(), "帮助中心"));
                break;
            case "3"://已到达取件地
                actionItems.add(new ActionItem(mView.getAct(), "取消订单"));
                actionItems.add(new ActionItem(mView.getAct(), "帮助中心"));
                // The complaint entry appears only once an order is loaded, and it reads "投诉进度"
                // when a complaint already exists.
                if (mModel.getOrderInfo() != null) {
                    actionItems.add(new ActionItem(mView.getAct(),
                            mModel.getOrderInfo().isComplainted() ? "投诉进度" : "投诉"));
                }
                break;
            case "4":
            case "7":
                actionItems.add(new ActionItem(mView.getAct(), "帮助中心"));
                // For tabs "4" and "7" the complaint entry also requires that the order was paid.
                if (mModel.getOrderInfo() != null) {//只有支付过的才显示投诉
                    if (mModel.isOrderPayed()) {
                        actionItems.add(new ActionItem(mView.getAct(),
                                mModel.getOrderInfo().isComplainted() ? "投诉进度" : "投诉"));
                    }
                }
                break;
            case "5":
            case "6"://已送达
            case "10"://预计送达
                actionItems.add(new ActionItem(mView.getAct(), "帮助中心"));
                if (mModel.getOrderInfo() != null) {
                    actionItems.add(new ActionItem(mView.getAct(),
                            mModel.getOrderInfo().isComplainted() ? "投诉进度" : "投诉"));
                }
                break;
        }
        mView.showPopuMore(actionItems);
    }

    @Override
    public void cancelOrder() {
        // Needs a loaded order. The cancel page gets a business type derived from the tab id, the
        // order type both mapped and raw, the sign and expid.
        if (mModel.getOrderInfo() == null) return;
        FragmentUtils.hideAndShow(
                mView.getAct().getSupportFragmentManager(),
                R.id.content_frame,
                mView.getCurrentFragment(),
                CitySentCancelOrderFragment.newInstance(
                        CitySendBussType.getCancelBussType(mModel.getTabId()),
                        OrderType.getOrderType(mModel.getOrderInfo().getOrderType()),
                        mModel.getOrderInfo().getOrderType(),
                        mModel.getSign(),
                        mModel.getOrderInfo().getExpid()),
                true);
    }

    @Override
    public void contactService() {
        // Dials the model's service phone directly, with no empty check of its own.
        CallUtils.actionCall(mView.getAct(), mModel.getPhone());
    }

    @Override
    public void helperCenter() {
        if (mModel.getOrderInfo() == null) return;
        // Pending-payment orders, and tab "4" or "7" orders that were never paid, open the prepay
        // help web page; all other orders open the help page with complaint status, expid and
        // market order.
        if ("0".equals(mModel.getTabId())
                || ("4".equals(mModel.getTabId()) && !mModel.isOrderPayed())
                || ("7".equals(mModel.getTabId()) && !mModel.isOrderPayed())) {//待支付及未支付的订单跳转UDesk
            UDeskWebActivity.startWithPrepay(mView.getAct(), "https://m.help-center.example/help/?pagetype=1", true);
        } else {
            OrderInfoUDeskWebActivity.start(mView.getAct(), "https://m.help-center.example/help/?pagetype=1", mModel.getOrderInfo().isComplainted(), mModel.getOrderInfo().getExpid(), mModel.buildMarketOrder());
        }
    }

    @Override
    public void onDestroy() {
        // Stops the running timer so it no longer updates a destroyed view.
        closeTimer();
    }

    @Override
    public void go2QueryExp() {
        String kuaidiNumber = mModel.getKuaidiNumber();
        String kuaidiCom = mModel.getKuaidiCom();
        // phone4 stays null when the sender mobile is missing or shorter than 4 characters. For
        // example, "5550001" gives "0001".
        String phone4 = null;
        String phone = "";
        if (mModel.getOrderInfo() != null) {
            phone = mModel.getOrderInfo().getSendmobile();
            if (phone == null) {
                phone = "";
            }
        }
        if (phone.length() >= 4) {
            phone4 = phone.substring(phone.length() - 4);
        }
        // Tracking opens only when both the number and the company are known. The last four phone
        // digits are sent only when SFNumberCheck.isSFExp accepts the company; any other company
        // gets an empty string.
        if (StringUtils.isNotEmpty(kuaidiNumber) && StringUtils.isNotEmpty(kuaidiCom)) {
            Kd100StatManager.statCustomEvent("c_orderdetailpage_orderinformation_expressnum",
                    ShareStat.getPropertiesByOrderType(mModel.getOrderInfo().getOrderType()));
            QueryResultStartManager.queryExpressFromOrder(mView.getAct(), kuaidiNumber, kuaidiCom,
                    SFNumberCheck.isSFExp(kuaidiCom) ? phone4 : "");
        }
    }
}
