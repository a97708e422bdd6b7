/*
 * Presents the detail screen for one international shipping order. The constructor binds to the
 * view and seeds a GlobalOrderViewHelper with the exp id and sign. loadData fetches the detail
 * after a short delay, hands it to that helper and resets the view. It then fills the status
 * header, product badge, pay tip, tracking number and buttons according to the tab id string. The
 * other methods are user actions the view forwards here; most read order state from the helper and
 * open a fragment, activity, dialog or request in the host activity's content_frame, and some
 * check the order info for null first while others assume a detail is already loaded.
 */
package com.Dornemex.Express.module.globalsentsorder.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;


import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.cancelorder.CancelOrderFragment;
import com.Dornemex.Express.module.comment.CourierCommentDialog;
import com.Dornemex.Express.module.comment.DispatchCommentDialog;
import com.Dornemex.Express.module.complaint.ComplaintMainActivity;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dispatchorder.mvp.contract.GlobalOrderView;
import com.Dornemex.Express.module.dispatchorder.mvp.contract.OrderActionView;
import com.Dornemex.Express.module.globalsents.GlobalSentsFragment;
import com.Dornemex.Express.module.globalsentsorder.DeclarationFragment;
import com.Dornemex.Express.module.globalsentsorder.DeclarationInfoFragment;
import com.Dornemex.Express.module.globalsentsorder.model.GlobalOrderDetail;
import com.Dornemex.Express.module.globalsentsorder.model.GlobalOrderViewHelper;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.module.pay.basepay.FeedPageRouteBean;
import com.Dornemex.Express.module.pay.feed.FeedDetailFragment;
import com.Dornemex.Express.module.pay.plainpay.PlainPayFragment;
import com.Dornemex.Express.module.payresult.PayResultBean;
import com.Dornemex.Express.module.payresult.PayResultFragment;
import com.Dornemex.Express.module.query.result.QueryResultNavigator;
import com.Dornemex.Express.module.query.result.SpecialCompanyChecker;
import com.Dornemex.Express.module.shareorder.ShareOrderFragment;
import com.Dornemex.Express.module.shareorder.ShareStat;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.UDeskWebActivity;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.resp.order.zalvalix.GlobalOrderInfoBean;
import com.Dornemex.Express.util.FragmentUtils;
import com.eltara.util.AppContext;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.util.log.LogHelper;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Sits behind GlobalOrderView: the view calls these OrderActionView methods, and this class calls
 * back into the view to change what is shown.
 */
public class OrderDetailPresenter implements OrderActionView {
    private GlobalOrderView view;
    private String tag;
    /**
     * True when the screen was opened right after placing the order. It gates both the over-value
     * tax dialog in loadData and the automatic pay page in handleFromSubmitOrder, and each path
     * clears it, so once one of them has cleared it the other no longer acts.
     */
    private boolean fromSubmitOrder;
    private boolean shouldLoad;
    /**
     * Holds the exp id and sign from the constructor plus the fetched detail; the status text,
     * buttons and every action below read order state through it.
     */
    private GlobalOrderViewHelper orderData;

    /**
     * Registers with the view before anything else so the view can call back into this presenter;
     * odrderId becomes the helper's sign and expId its exp id.
     */
    public OrderDetailPresenter(GlobalOrderView view, String odrderId, long expId, boolean isfromsubmitOrder, boolean shouldLoad, String tag) {
        this.view = view;
        view.setPresenter(this);
        orderData = new GlobalOrderViewHelper();
        orderData.setExpId(expId);
        orderData.setSign(odrderId);
        this.tag = tag;
        this.fromSubmitOrder = isfromsubmitOrder;
        this.shouldLoad = shouldLoad;
    }

    /**
     * Results arrive in CommonObserver callbacks tagged with this presenter's tag, on threads
     * chosen by Transformer.switchObservableSchedulers.
     */
    @Override
    public void loadData() {
        // 延迟250毫秒后加载订单详情
        Observable.timer(250, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, ObservableSource<GlobalOrderDetail>>() {
                    @Override
                    public ObservableSource<GlobalOrderDetail> apply(Long aLong) throws Exception {
                        // flatMap turns the single timer tick into the detail request, so the
                        // fetch only starts once the delay has passed.
                        return orderData.fetchOrderInfo();
                    }
                })
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<GlobalOrderDetail>() {
                    @Override
                    protected void onSuccess(GlobalOrderDetail orderDetail) {
                        // 显示内容主体
                        view.setPayVisible(true);
                        // A token-invalid reply stops here with a login prompt, before
                        // applyDetail, so none of the view resets or status updates below run.
                        if (orderDetail.isTokenInvalide()) {
                            view.showLoginDialog();
                            return;
                        }


                        // A server error shows its message in the error view and likewise skips
                        // applyDetail and everything after it.
                        if (orderDetail.isServerError()) {
                            view.showErrorView(orderDetail.getMessage());
                            return;
                        }

                        // Hands the reply to the helper before the view is rebuilt from the
                        // helper's getters below.
                        orderData.applyDetail(orderDetail);
                        // 取消上一次的计时
                        disposeTimer();

                        // Bottom bar, header, footer and view state are cleared so a reload starts
                        // from an empty screen rather than stacking onto what the previous pass
                        // added.
                        view.hideBottomBar();

                        view.clearHeaderViews();

                        view.clearFooterViews();

                        view.resetViews();

                        // 加载通知
                        if (StringUtils.isNotEmpty(orderData.getOrderInfo().getNotice())) {
                            view.showWarningView(orderData.getOrderInfo().getNotice());
                        } else {
                            view.hideWarning();
                        }

                        // The raw detail goes to the view separately from the status header that
                        // the switch below sets up.
                        view.showOrderDetail(orderDetail.getDetail());

                        // 是否展示广告
                        if (orderData.shouldShowDetailPop()) {
                            // The ad content comes from a global cache, not from this reply; the
                            // helper only decides whether to show it.
                            view.showAdDialog(GolbalCache.adsOrderDetailPop);
                        }
                        // Logs the flag, whether order info exists and whether the manifest value
                        // exceeds customstart, the same three terms tested just below.
                        LogHelper.debug(tag, "isFromSubmitOrder=" + fromSubmitOrder + "|"
                                + (orderData.getOrderInfo() != null) + "|"
                                + (orderData.getOrderInfo() != null && orderData.getOrderInfo().getManifestValue() > orderData.getOrderInfo().getCustomstart()));
                        // 从下单进入且申报价值超过起征点时，才展示此弹窗
                        if (fromSubmitOrder && orderData.getOrderInfo() != null && orderData.getOrderInfo().getManifestValue() > orderData.getOrderInfo().getCustomstart()) {
                            LogHelper.debug(tag, "showDialog");
                            // Cleared before the dialog so a later reload of this screen does not
                            // show it again; it also keeps handleFromSubmitOrder from opening the
                            // pay page afterwards.
                            fromSubmitOrder = false;
                            // Single-button tip with no listener; it only tells the user that
                            // declared goods above the export duty threshold may incur tax.
                            DialogUtils.showTipDialog(view.getHostActivity(), "申报物品超额", "你申报的物品超过了国内出口关税起征点（约为5000人民币），可能会产生部分关税，具体信息请在顾问电话联系你时咨询", "我知道了", null, null);
                            LogHelper.debug(tag, "showDialog done");
                        }

                        // 根据状态类型，设置UI
                        String transStatus = orderData.getTabId();
                        //产品名称
                        String mktName;
                        String mktStatusDes;
                        // Tab id is compared as a string; a value not listed below reaches
                        // default, so only the common steps above and the list refresh run.
                        switch (transStatus) {
                            // Waiting state: the header uses the helper's accept tip text instead
                            // of applyPayTip, and a per-second timer starts when the server gives
                            // a positive wait time.
                            case "1":
                                if (orderData.getProductInfo() != null) {
                                    // An empty market name falls back to a fixed product title;
                                    // every case below repeats this same fallback before building
                                    // the name span.
                                    mktName = StringUtils.isEmpty(orderData.getProductInfo().getMktName()) ?
                                            "示例快递国际寄件" : orderData.getProductInfo().getMktName();
                                    SpannableStringBuilder sb = new SpannableStringBuilder(mktName);
                                    // With product info the header also shows its logo and name;
                                    // without it the plain status view is used.
                                    view.showStatusWithProduct(orderData.getOrderInfo().getTabIdName(), orderData.getAcceptTipText(), null, orderData.getProductInfo().getLogo(), sb);
                                } else {
                                    view.showStatus(orderData.getOrderInfo().getTabIdName(), orderData.getAcceptTipText(), null);
                                }

                                // 计时操作
                                long waitTime = orderData.getOrderInfo().getWaittime();
                                // A positive waittime starts the timer; zero or below instead
                                // clears the designated courier info and hides the call button.
                                if (waitTime > 0) {
                                    // Kept in timerDisposable so disposeTimer on the next
                                    // successful load or on release stops it; ticks come from the
                                    // io scheduler and are observed on the main thread, where the
                                    // view calls run.
                                    timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Consumer<Long>() {
                                                // Starts at the server's waittime, treated as
                                                // seconds by the 30 * 60 limit below, and grows by
                                                // one per tick.
                                                long elapsed = waitTime;
                                                private SpannableStringBuilder countdownText;

                                                @Override
                                                public void accept(Long aLong) throws Exception {
                                                    elapsed += 1;

                                                    // Beyond 30 minutes in total the countdown is
                                                    // hidden, e.g. a waittime of 1790 reaches 1801 on
                                                    // the 11th tick; the timer keeps running, so
                                                    // hideCountdown repeats on every later tick.
                                                    if (elapsed > 30 * 60) {
                                                        view.hideCountdown();
                                                    }
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {

                                                }
                                            });
                                } else {
                                    // The cast selects the SpannableStringBuilder overload of
                                    // setDesignateCourierInfo for the null argument.
                                    view.setDesignateCourierInfo((SpannableStringBuilder) null);
                                    view.hideCallButton();
                                }
                                break;

                            // Pickup being arranged: applyPayTip may replace the text and show an
                            // amount due, and package cargo also gets the declaration entry.
                            case "2":
                                mktStatusDes = applyPayTip("正在为您安排取件");
                                if (orderData.getProductInfo() != null) {
                                    mktName = StringUtils.isEmpty(orderData.getProductInfo().getMktName()) ?
                                            "示例快递国际寄件" : orderData.getProductInfo().getMktName();
                                    SpannableStringBuilder sb = new SpannableStringBuilder(mktName);
                                    view.showStatusWithProduct(orderData.getOrderInfo().getTabIdName(), mktStatusDes, null, orderData.getProductInfo().getLogo(), sb);
                                    view.hideCountdown();
                                } else {
                                    view.showStatus(orderData.getOrderInfo().getTabIdName(), mktStatusDes, null);
                                }
                                // 包裹且未申报时展示补充申报入口
                                if (orderData.isPackageCargo()) {
                                    view.showDeclaration();
                                } else {
                                    view.hideDeclaration();
                                }
                                break;

                            // Awaiting pickup contact: same header handling as above but with no
                            // declaration entry and no tracking number.
                            case "3":
                                mktStatusDes = applyPayTip("请保持电话畅通");
                                if (orderData.getProductInfo() != null) {
                                    mktName = StringUtils.isEmpty(orderData.getProductInfo().getMktName()) ?
                                            "示例快递国际寄件" : orderData.getProductInfo().getMktName();
                                    SpannableStringBuilder sb = new SpannableStringBuilder(mktName);
                                    view.showStatusWithProduct(orderData.getOrderInfo().getTabIdName(), mktStatusDes, null, orderData.getProductInfo().getLogo(), sb);
                                    view.hideCountdown();
                                } else {
                                    view.showStatus(orderData.getOrderInfo().getTabIdName(), mktStatusDes, null);
                                }
                                break;

                            // Cancelled states 4 and 7 show cancel time and reason, and offer a
                            // reorder button rather than the again-order button used by later
                            // states.
                            case "4":
                            case "7":
                                if (orderData.getProductInfo() != null) {
                                    mktName = StringUtils.isEmpty(orderData.getProductInfo().getMktName()) ?
                                            "示例快递国际寄件" : orderData.getProductInfo().getMktName();
                                    SpannableStringBuilder sb = new SpannableStringBuilder(mktName);
                                    // Last modified time is formatted as year/month/day with
                                    // 24-hour time and shown as the cancel time; the reason goes
                                    // in as the third, span argument.
                                    view.showStatusWithProduct(orderData.getOrderInfo().getTabIdName(),
                                            "取消时间：" + DateTimeUtils.formatTime(orderData.getOrderInfo().getLastModifiedTime(), "yyyy/MM/dd HH:mm:ss"),
                                            new SpannableStringBuilder("取消原因：" + orderData.getOrderInfo().getCancelmsg()),
                                            orderData.getProductInfo().getLogo(),
                                            sb);
                                    view.hideCountdown();
                                } else {
                                    // Without product info a separate cancel view is used, still
                                    // with the same time and reason text.
                                    view.showCancelView(orderData.getOrderInfo().getTabIdName(),
                                            "取消时间：" + DateTimeUtils.formatTime(orderData.getOrderInfo().getLastModifiedTime(), "yyyy/MM/dd HH:mm:ss"),
                                            new SpannableStringBuilder("取消原因：" + orderData.getOrderInfo().getCancelmsg()));
                                }
                                view.showReorderButton();
                                break;

                            // States 5 and 6 join tab name and transport status name with a
                            // full-width colon, e.g. tab name A and status B give "A：B", before
                            // applyPayTip may replace the whole text.
                            case "5":
                            case "6":
                                String status = orderData.getOrderInfo().getTabIdName() + "：" + orderData.getOrderInfo().getTransStatusName();
                                status = applyPayTip(status);

                                if (orderData.getProductInfo() != null) {
                                    mktName = StringUtils.isEmpty(orderData.getProductInfo().getMktName()) ?
                                            "示例快递国际寄件" : orderData.getProductInfo().getMktName();
                                    SpannableStringBuilder sb = new SpannableStringBuilder(mktName);
                                    view.showStatusWithProduct(orderData.getOrderInfo().getTabIdName(), status, null, orderData.getProductInfo().getLogo(), sb);
                                    view.hideCountdown();
                                } else {
                                    view.showStatus(orderData.getOrderInfo().getTabIdName(), status, null);
                                }
                                // Adds carrier and tracking number when the helper has a carrier
                                // name; states 5 to 11 except 7 do this.
                                showRichContent();

                                view.showAgainOrderButton();
                                break;

                            // Preparing the international route: shows the tracking number and,
                            // for package cargo, the declaration entry, plus the again-order
                            // button.
                            case "8":
                                mktStatusDes = applyPayTip("正在为您准备国际线路");
                                if (orderData.getProductInfo() != null) {
                                    mktName = StringUtils.isEmpty(orderData.getProductInfo().getMktName()) ?
                                            "示例快递国际寄件" : orderData.getProductInfo().getMktName();
                                    SpannableStringBuilder sb = new SpannableStringBuilder(mktName);
                                    view.showStatusWithProduct(orderData.getOrderInfo().getTabIdName(), mktStatusDes, null, orderData.getProductInfo().getLogo(), sb);
                                    view.hideCountdown();
                                } else {
                                    view.showStatus(orderData.getOrderInfo().getTabIdName(), mktStatusDes, null);
                                }
                                showRichContent();
                                if (orderData.isPackageCargo()) {
                                    view.showDeclaration();
                                } else {
                                    view.hideDeclaration();
                                }

                                view.showAgainOrderButton();
                                break;

                            // Finished state: tracking number and again-order button, but no
                            // declaration entry.
                            case "9":
                                mktStatusDes = applyPayTip("感谢您使用示例快递国际寄件服务");
                                if (orderData.getProductInfo() != null) {
                                    mktName = StringUtils.isEmpty(orderData.getProductInfo().getMktName()) ?
                                            "示例快递国际寄件" : orderData.getProductInfo().getMktName();
                                    SpannableStringBuilder sb = new SpannableStringBuilder(mktName);
                                    view.showStatusWithProduct(orderData.getOrderInfo().getTabIdName(), mktStatusDes, null, orderData.getProductInfo().getLogo(), sb);
                                    view.hideCountdown();
                                } else {
                                    view.showStatus(orderData.getOrderInfo().getTabIdName(), mktStatusDes, null);
                                }
                                showRichContent();

                                view.showAgainOrderButton();
                                break;

                            // On the way to the international warehouse: tracking number and
                            // declaration entry for package cargo, without the again-order button.
                            case "10":
                                mktStatusDes = applyPayTip("正在发往国际仓");
                                if (orderData.getProductInfo() != null) {
                                    mktName = StringUtils.isEmpty(orderData.getProductInfo().getMktName()) ?
                                            "示例快递国际寄件" : orderData.getProductInfo().getMktName();
                                    SpannableStringBuilder sb = new SpannableStringBuilder(mktName);
                                    view.showStatusWithProduct(orderData.getOrderInfo().getTabIdName(), mktStatusDes, null, orderData.getProductInfo().getLogo(), sb);
                                    view.hideCountdown();
                                } else {
                                    view.showStatus(orderData.getOrderInfo().getTabIdName(), mktStatusDes, null);
                                }
                                showRichContent();
                                if (orderData.isPackageCargo()) {
                                    view.showDeclaration();
                                } else {
                                    view.hideDeclaration();
                                }
                                break;

                            // Same status text as state 3, but this state also shows the tracking
                            // number.
                            case "11":
                                mktStatusDes = applyPayTip("请保持电话畅通");
                                if (orderData.getProductInfo() != null) {
                                    mktName = StringUtils.isEmpty(orderData.getProductInfo().getMktName()) ?
                                            "示例快递国际寄件" : orderData.getProductInfo().getMktName();
                                    SpannableStringBuilder sb = new SpannableStringBuilder(mktName);
                                    view.showStatusWithProduct(orderData.getOrderInfo().getTabIdName(), mktStatusDes, null, orderData.getProductInfo().getLogo(), sb);
                                    view.hideCountdown();
                                } else {
                                    view.showStatus(orderData.getOrderInfo().getTabIdName(), mktStatusDes, null);
                                }
                                showRichContent();
                                break;

                            default:
                                break;
                        }

                        // 底部操作
                        view.notifyListChanged();
                    }

                    // The tag returned here is the same one the fee appeal's loading dialog passes
                    // to RxHttpManager.cancel.
                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String msg) {
                        // A failed request only hides the main content; no error view or toast is
                        // shown here.
                        view.setPayVisible(false);
                    }
                });
    }

    /**
     * Returns s unchanged unless the order waits for payment; then it also pushes a highlighted
     * amount to the view and returns a fixed text about arranging pickup and paying soon, so the
     * view side effect happens only in the waiting-pay case.
     */
    private String applyPayTip(String s) {
        // 待支付时展示需支付的金额，其他状态文案不变
        if (orderData.getOrderInfo().isWaitPay()) {
            // 已经追加费用了
            if (!StringUtils.isEmpty(orderData.getOrderInfo().getCurrent_type())
                    && !"0".equalsIgnoreCase(orderData.getOrderInfo().getCurrent_type())) {
                // A non-empty current_type other than "0" counts as an extra charge, so the amount
                // shown is payprice, with its own text highlighted in orange inside the sentence.
                view.showPayFinalWithTips(HighlightUtils.highlightText("需补" + orderData.getOrderInfo().getPayprice() + "元",
                        orderData.getOrderInfo().getPayprice() + "", AppContext.getColor(R.color.orange_ff7f02)));
            } else {
                // Otherwise the full price is shown as the amount to pay, with the same orange
                // highlight.
                view.showPayFinal(HighlightUtils.highlightText("需支付" + orderData.getOrderInfo().getPrice() + "元",
                        orderData.getOrderInfo().getPrice() + "", AppContext.getColor(R.color.orange_ff7f02)));
            }

            s = "正在为您安排取件，请尽快支付";
        }
        return s;
    }

    /**
     * 展示内容主体的图文版
     */
    private void showRichContent() {
        // Without a carrier name nothing is shown here, not even the tracking number.
        if (StringUtils.isEmpty(orderData.getExpressComName())) {
            return;
        }

        view.showExpNumber(orderData.getExpressComName(), orderData.getExpressNum());
        // Index 2 calls showInternationalFlag and 1 showDomesticFlag; any other value shows the
        // number with no flag, and queryTrack uses the same mapping to pick the second or first
        // tracking number.
        if (orderData.getExpressIndex() == 2) {
            view.showInternationalFlag();
        } else if (orderData.getExpressIndex() == 1) {
            view.showDomesticFlag();
        }
    }

    /**
     * Disposes and forgets the countdown only when one is live; with no timer, or one already
     * disposed, it does nothing.
     */
    private void disposeTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    /**
     * At most one countdown is tracked: loadData disposes the old one before a tab "1" pass may
     * start a new one.
     */
    private Disposable timerDisposable;

    @Override
    public void refreshOrder() {

    }

    @Override
    public void showPriceTip() {

    }

    @Override
    public void shareToMiniProgram(String wxlite) {

    }

    @Override
    public void addTip() {

    }

    @Override
    public void contactCustomerService() {

    }

    @Override
    public void showCourierDetail() {

    }

    /**
     * Builds a success result for this exp id and hides the detail screen behind the result page
     * in content_frame.
     */
    @Override
    public void onPaySuccess() {
        EventTracker.trackEvent("info_global_order_payed");
        PayResultBean pay = new PayResultBean();
        pay.setExpId(orderData.getExpId());
        pay.setIconRes(R.drawable.ico_pay_result_success);
        pay.setTitle("支付成功");

        FragmentUtils.hideAndShow(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame,
                view.getHostFragment(), PayResultFragment.newInstance(pay), true);
    }

    /**
     * With no contact phone it only shows a toast; otherwise it hands the number to CallUtils with
     * the host activity.
     */
    @Override
    public void callCourier() {
        if (StringUtils.isEmpty(orderData.getContactPhone())) {
            ToastUtil.show("未获取到快递员的电话");
            return;
        }

        CallUtils.call(view.getHostActivity(), orderData.getContactPhone());
    }

    /**
     * Adds the fee detail page over the current one with expid and sign taken from the order info,
     * which must already be loaded since it is read without a null check.
     */
    @Override
    public void showFeeDetail() {
        // 费用明细
        EventTracker.trackEventWithParams("c_orderdetailpage_orderinformation_pricedetail", ShareStat.getPropertiesByOrderType(orderData.getOrderInfo().getOrderType()));
        FeedPageRouteBean mFeedBean = new FeedPageRouteBean();
        mFeedBean.setExpid(orderData.getOrderInfo().getExpid());
        mFeedBean.setSign(orderData.getOrderInfo().getSign());

        FragmentUtils.addFragment(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame, FeedDetailFragment.newInstance(mFeedBean),
                true);
    }

    /**
     * Same route data as showFeeDetail plus current_type, the field applyPayTip uses to choose
     * between the extra-charge and full-price amounts; the detail is hidden behind the pay page.
     */
    @Override
    public void payOrder() {
        FeedPageRouteBean mFeedBean = new FeedPageRouteBean();
        mFeedBean.setExpid(orderData.getOrderInfo().getExpid());
        mFeedBean.setSign(orderData.getOrderInfo().getSign());
        mFeedBean.setCurrentType(orderData.getOrderInfo().getCurrent_type());
        FragmentUtils.hideAndShow(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame, view.getHostFragment(),
                PlainPayFragment.newInstance(mFeedBean),
                true);
    }

    /**
     * Adds the share page over the detail, passing the order converted by the helper's
     * toMarkerOrder.
     */
    @Override
    public void shareOrder() {
        FragmentUtils.addFragment(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame,
                ShareOrderFragment.newInstance(orderData.toMarkerOrder()), true);
    }

    @Override
    public void sendAgain(boolean useDefault) {
        Bundle data = new Bundle();
        // The address data goes as a Serializable and the global info as a Parcelable, so the form
        // must read them back with the matching Bundle getters under these keys.
        data.putSerializable("send", orderData.toAddressBook());
        data.putParcelable("global", orderData.toGlobalSents());
        // Replaces the detail screen rather than stacking on it. The stored send and global info
        // are passed under "send" and "global". The form loads once shown; here it is shown at once.
        GlobalSentsFragment form = GlobalSentsFragment.newInstance(data);
        form.setUserVisibleHint(true);
        FragmentUtils.replaceFragment(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame, form, false);
    }

    /**
     * The tag is the current toggle state: "hide" expands the full info, switches the state to
     * "show" and logs an event; any other value, null included, collapses and switches to "hide".
     */
    @Override
    public void toggleMoreInfo(String tag) {
        if ("hide".equals(tag)) {
            view.fillOrderInfo(orderData.getOrderInfo());
            view.setDetailToggleState("show");
            EventTracker.trackEventWithParams("c_orderdetailpage_orderinformation_showmore", ShareStat.getPropertiesByOrderType(orderData.getOrderInfo().getOrderType()));
        } else {
            view.collapseOrderInfo();
            view.setDetailToggleState("hide");
        }
    }

    /**
     * Sends a reminder through the helper; a success result toasts a fixed confirmation, a failed
     * result toasts the server message, and a request error a generic server-error text.
     */
    @Override
    public void urgeOrder() {
        orderData.fetchReminder()
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected void onSuccess(BaseDataResult baseDataResult) {
                        if (baseDataResult.isSuccess()) {
                            ToastUtil.show("已发送催单请求");
                        } else {
                            ToastUtil.show(baseDataResult.getMessage());
                        }
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String msg) {
                        ToastUtil.show("请求失败，服务器错误");
                    }
                });
    }

    /**
     * Both branches start the same activity from the host fragment; only the first createArgs
     * argument differs, 1 when a complaint already exists and 2 for a new one.
     */
    @Override
    public void complain() {
        if (orderData.getOrderInfo() == null) {
            return;
        }
        // 投诉详情
        if (orderData.getOrderInfo().isComplainted()) {
            Intent intent = new Intent(view.getHostActivity(), ComplaintMainActivity.class);
            intent.putExtras(ComplaintMainActivity.createArgs(1, orderData.getOrderInfo().getExpid(), orderData.toMarkerOrder()));
            view.getHostFragment().startActivity(intent);
        } else {
            // 发起投诉
            Intent intent = new Intent(view.getHostActivity(), ComplaintMainActivity.class);
            intent.putExtras(ComplaintMainActivity.createArgs(2, orderData.getOrderInfo().getExpid(), orderData.toMarkerOrder()));
            view.getHostFragment().startActivity(intent);
        }
    }

    /**
     * An appeal already in progress opens the complaint activity via createArgsWithType; otherwise
     * a confirm dialog explains the fee appeal and, only on confirm, posts the complaint request
     * directly.
     */
    @Override
    public void appealFee() {
        if (orderData.getOrderInfo() == null) {
            return;
        }
        if (orderData.getOrderInfo().isFeedComplainting()) {
            Intent intent = new Intent(view.getHostActivity(), ComplaintMainActivity.class);
            intent.putExtras(ComplaintMainActivity.createArgsWithType(1, 2, orderData.getOrderInfo().getExpid(), orderData.toMarkerOrder()));
            view.getHostFragment().startActivity(intent);
        } else {
            DialogUtils.showConfirmDialog(view.getHostActivity(), "由于快递员或平台原因取消订单导致扣除费用，可以发起费用申诉，核实后将退还费用", "放弃申诉", "确认申诉", new DialogUtils.ConfirmListener() {
                @Override
                public void confirm() {
                    //发起请求
                    JSONObject json = new JSONObject();
                    try {
                        // expid comes from the order info while sign comes from the helper.
                        json.put("expid", orderData.getOrderInfo().getExpid());
                        json.put("sign", orderData.getSign());
                        json.put("complaintKind", 2);
                    } catch (Exception e) {
                        // A failed put is only logged; the request below still goes out with
                        // whatever fields were set.
                        e.printStackTrace();
                    }
                    // Params are signed under the "complaint" name, and this scheduler transformer
                    // also shows a loading dialog that the user can cancel.
                    RxMartinHttp.createApi(MainApiService.class)
                            .submitComplaint(MessageParams.buildSignedParams("complaint", json))
                            .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(view.getHostActivity(), true, new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    // Cancelling the dialog calls RxHttpManager.cancel with this
                                    // presenter's tag, the tag the observer below reports from
                                    // setTag.
                                    RxHttpManager.getInstance().cancel(tag);
                                }
                            })))
                            .subscribe(new CommonObserver<BaseDataResult>() {
                                @Override
                                protected void onSuccess(BaseDataResult baseDataResult) {
                                    if (baseDataResult.isSuccess()) {
                                        // The order info is updated locally with "Y" so the
                                        // complaint buttons change without reloading the detail.
                                        orderData.getOrderInfo().setCostcomplain("Y");
                                        view.showComplaintButtons(true);
                                        ToastUtil.show("费用申诉申请成功");
                                    } else {
                                        ToastUtil.show("费用申诉申请失败," + baseDataResult.getMessage());
                                    }
                                }

                                @Override
                                protected String setTag() {
                                    return tag;
                                }

                                @Override
                                protected void onError(String msg) {
                                    ToastUtil.show("费用申诉申请失败");
                                }
                            });
                }
            });
        }
    }

    /**
     * Tab "1" offers cancel order before help center; every other tab offers only help center.
     */
    @Override
    public void showMoreMenu() {
        List<PopupItem> list = new ArrayList<>();
        switch (orderData.getTabId()) {
            case "1":
                list.add(new PopupItem(view.getHostActivity(), "取消订单"));
                list.add(new PopupItem(view.getHostActivity(), "帮助中心"));
                break;
            default:
                list.add(new PopupItem(view.getHostActivity(), "帮助中心"));
                break;
        }
        view.showMorePopup(list);
    }

    /**
     * Hides the detail behind the cancel page, passing the order type converted by
     * OrderType.convert, the sign and the exp id.
     */
    @Override
    public void cancelOrder() {
        if (orderData.getOrderInfo() == null) {
            return;
        }

        FragmentUtils.hideAndShow(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame, view.getHostFragment(),
                CancelOrderFragment.newInstanceWithOptor(null,
                        OrderType.convert(orderData.getOrderInfo().getOrderType()),
                        orderData.getSign(), null, orderData.getExpId()),
                true);
    }

    /**
     * Opens the help page in the web activity only when order info is loaded; the page itself does
     * not depend on the order.
     */
    @Override
    public void openHelpCenter() {
        if (orderData.getOrderInfo() == null) {
            return;
        }
        UDeskWebActivity.startWithPrepay(view.getHostActivity(), "https://m.parcel-help.example/help/?pagetype=1", true);
    }

    /**
     * The dialog shown is a CourierCommentDialog, registered under DispatchCommentDialog's simple
     * name as its fragment tag.
     */
    @Override
    public void commentCourier() {
        if (orderData.getOrderInfo() == null) {
            return;
        }
        String orderId = orderData.getSign();

        CourierCommentDialog.newInstance(orderData.getOrderInfo().getExpid(), orderId).show(view.getHostActivity()
                .getSupportFragmentManager(), DispatchCommentDialog.class.getSimpleName());
    }

    /**
     * Looks up the first tracking number; nothing opens unless both number and carrier are
     * non-empty.
     */
    @Override
    public void queryFirstTrack() {
        GlobalOrderInfoBean globalOrder = orderData.getOrderInfo();
        if (globalOrder == null) {
            return;
        }
        String kuaidiNumber = globalOrder.getKuaidiNum();
        String kuaidiCompany = globalOrder.getKuaidiCom();
        String mobile = globalOrder.getSendmobile();
        String postfix = null;
        // Keeps the sender mobile's last four digits, e.g. a number ending 5678 gives "5678"; they
        // are passed only for carriers SpecialCompanyChecker flags, others get an empty string,
        // and a mobile under four digits leaves null.
        if (mobile != null && mobile.length() >= 4) {
            postfix = mobile.substring(mobile.length() - 4);
        }

        if (StringUtils.isNotEmpty(kuaidiNumber) && StringUtils.isNotEmpty(kuaidiCompany)) {
            boolean isSpecial = SpecialCompanyChecker.isSpecialCompany(kuaidiCompany);
            QueryResultNavigator.showQueryResult(view.getHostActivity(), kuaidiNumber, kuaidiCompany, (isSpecial ? postfix : ""));
        }
    }

    /**
     * Same as queryFirstTrack but reads the second tracking number and carrier.
     */
    @Override
    public void querySecondTrack() {
        GlobalOrderInfoBean globalOrder = orderData.getOrderInfo();
        if (globalOrder == null) {
            return;
        }
        String kuaidiNumber = globalOrder.getKuaidiNum2();
        String kuaidiCompany = globalOrder.getKuaidiCom2();
        String mobile = globalOrder.getSendmobile();
        String postfix = null;
        if (mobile != null && mobile.length() >= 4) {
            postfix = mobile.substring(mobile.length() - 4);
        }

        if (StringUtils.isNotEmpty(kuaidiNumber) && StringUtils.isNotEmpty(kuaidiCompany)) {
            boolean isSpecial = SpecialCompanyChecker.isSpecialCompany(kuaidiCompany);

            QueryResultNavigator.showQueryResult(view.getHostActivity(), kuaidiNumber, kuaidiCompany, (isSpecial ? postfix : ""));
        }
    }

    /**
     * Logs the tap using the order type, read without a null check, then picks the track by
     * express index: 2 second, 1 first, any other value does nothing.
     */
    @Override
    public void queryTrack() {
        EventTracker.trackEventWithParams("c_orderdetailpage_orderinformation_expressnum"
                , ShareStat.getPropertiesByOrderType(orderData.getOrderInfo().getOrderType()));
        if (orderData.getExpressIndex() == 2) {
            querySecondTrack();
        } else if (orderData.getExpressIndex() == 1) {
            queryFirstTrack();
        }
    }

    /**
     * Stops the countdown so it no longer calls into the view once the host is released.
     */
    @Override
    public void release() {
        disposeTimer();
    }

    @Override
    public void openCoupon() {
    }

    /**
     * Opens the pay page once for a screen reached from placing an order and clears the flag; if
     * loadData already cleared it for the tax dialog, this does nothing.
     */
    @Override
    public void handleFromSubmitOrder() {
        if (fromSubmitOrder) {
            payOrder();
            fromSubmitOrder = false;
        }
    }

    /**
     * Drops the event when no order info is loaded, since its properties are built from the order
     * type.
     */
    @Override
    public void onEvent(String eventName) {
        if (orderData.getOrderInfo() != null) {
            EventTracker.trackEventWithParams(eventName,
                    ShareStat.getPropertiesByOrderType(orderData.getOrderInfo().getOrderType()));
        }
    }

    /**
     * Hides the detail behind the declaration info page for this exp id.
     */
    @Override
    public void showDeclarationInfo() {
        FragmentUtils.hideAndShow(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame,
                view.getHostFragment(), DeclarationInfoFragment.newInstance(orderData.getExpId()),
                true);
    }

    /**
     * Hides the detail behind the declaration page; loadData shows this entry for package cargo in
     * tabs 2, 8 and 10.
     */
    @Override
    public void showDeclaration() {
        FragmentUtils.hideAndShow(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame,
                view.getHostFragment(), DeclarationFragment.newInstance(orderData.getExpId()),
                true);
    }
}
