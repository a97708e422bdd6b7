/*
 * Drives the detail screen of an international-shipping order. It fetches the order through
 * GlobalOrderHelper, maps the order's tab id to a status branch, and pushes text, market branding,
 * a wait timer, tracking numbers and declaration sections to the DispatchContract view. The helper
 * holds the shared state: the constructor seeds it with the order's expId and sign, onBack
 * refreshes it from the server, and most other handlers read the cached order from it, so several
 * of them return early while no order is cached. User actions go out as fragment transactions,
 * activities, dialogs and network calls whose observers carry this presenter's tag. At most one
 * one-second timer runs at a time, started while the order waits for a courier and disposed on
 * every reload and in onDestroy.
 */
package com.Dornemex.Express.module.globalsentsorder.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.module.cancelorder.CancelOrderFragment;
import com.Dornemex.Express.module.comment.DispatchCommentDialog;
import com.Dornemex.Express.module.comment.OpenMarketCommentDialog;
import com.Dornemex.Express.module.complaint.ComplaintMainActivity;
import com.Dornemex.Express.module.dialog.CommonDialogs;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.globalsents.GlobalSentsFragment;
import com.Dornemex.Express.module.globalsentsorder.DeclarationFragment;
import com.Dornemex.Express.module.globalsentsorder.DeclarationInfoFragment;
import com.Dornemex.Express.module.globalsentsorder.model.GlobalOrderDetailResult;
import com.Dornemex.Express.module.globalsentsorder.model.GlobalOrderHelper;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.module.pay.basepay.FeedPageRouteBean;
import com.Dornemex.Express.module.pay.feedshow.FeedDetailFragment;
import com.Dornemex.Express.module.pay.intpay.IntPayFragment;
import com.Dornemex.Express.module.payresult.PayResultBean;
import com.Dornemex.Express.module.payresult.PayResultFragment;
import com.Dornemex.Express.module.query.result.QueryResultLauncher;
import com.Dornemex.Express.module.query.result.SfExpressUtils;
import com.Dornemex.Express.module.shareorder.CourierTypeHelper;
import com.Dornemex.Express.module.shareorder.ShareOrderFragment;
import com.Dornemex.Express.module.track.StatManager;
import com.Dornemex.Express.module.web.UDeskWebActivity;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.resp.order.BaseOrderInfoBean;
import com.Dornemex.Express.pojo.resp.order.zalvalix.GlobalOrderInfoBean;
import com.Dornemex.Express.util.FragmentUtils;
import com.eltara.utils.ContextUtils;
import com.eltara.utils.date.DateUtils;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.popup.PopupItem;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import contract.DispatchContract;
import contract.OrderExpressContract;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import com.eltara.utils.log.LogUtils;
import order.type.OrderTypes;
import com.eltara.util.phone.CallUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class GlobalOrderDetailPresenter implements OrderExpressContract.ExpressPresenter, DispatchContract.Presenter {

    /**
     * Screen this presenter renders into; it also supplies the host activity and fragment used for
     * every navigation below.
     */
    private DispatchContract.GlobalOrderView view;
    /**
     * Holds the order identity (expId, sign) from construction and the latest server result after
     * each successful onBack; almost every handler reads order data from here.
     */
    private GlobalOrderHelper orderHelper;
    /**
     * Handle of the wait-time ticker started in onBack's status 0 branch; non-null only while that
     * ticker is live.
     */
    private Disposable countdownDisposable;
    /**
     * Request tag returned from each observer's setTag and passed to RxHttpManager.cancel, so a
     * cancel by this tag reaches requests started by this presenter.
     */
    private String tag;
    /**
     * True when the screen was opened right after placing an order; whichever of onBack's
     * over-limit dialog or submit() runs first clears it, so each fires at most once and they
     * exclude each other.
     */
    private boolean isFromSubmitOrder;
    private boolean extraFlag;

    /**
     * Registers itself with the view before anything else, then seeds the helper with the order
     * keys that requestOrderInfo and the navigation targets later read back.
     */
    public GlobalOrderDetailPresenter(DispatchContract.GlobalOrderView view, String sign, long expId, boolean isFromSubmitOrder, boolean extraFlag, String tag) {
        super();
        this.view = view;
        view.setPresenter(this);
        this.orderHelper = new GlobalOrderHelper();
        this.orderHelper.setExpId(expId);
        this.orderHelper.setSign(sign);
        this.tag = tag;
        this.isFromSubmitOrder = isFromSubmitOrder;
        this.extraFlag = extraFlag;
    }

    /**
     * Stops the wait-time ticker if one is running and drops the handle, so a second call, or a
     * call when no ticker was started, does nothing.
     */
    private void disposeCountdown() {
        if(this.countdownDisposable != null && !this.countdownDisposable.isDisposed()) {
            this.countdownDisposable.dispose();
            this.countdownDisposable = null;
        }
    }

    /**
     * Shows the tracking-number row only when a carrier name is known; a blank company name leaves
     * the row untouched.
     */
    private void showExpressNumberInfo() {
        if(StringUtils.isBlank(this.orderHelper.getCompanyName())) {
            return;
        }

        this.view.showExpNumberAndCopy(this.orderHelper.getCompanyName(), this.orderHelper.getNum());
        // numberSource picks the follow-up: 2 adds an entry for the second number, 1 hides the
        // global loading indicator, and any other value does nothing more. loadExpress branches on
        // the same values.
        if(this.orderHelper.getNumberSource() == 2) {
            this.view.showSecondNumberEntry();
        }
        else if(this.orderHelper.getNumberSource() != 1) {
        }
        else {
            this.view.hideGlobalLoading();
        }
    }

    /**
     * Returns the hint unchanged unless the order is waiting for payment; in that case it first
     * shows a payment banner and returns a fixed "please pay soon" hint instead. The status
     * branches in onBack call it before building their header.
     */
    private String applyWaitPayHint(String hint) {
        String result = hint;
        if(this.orderHelper.getOrderInfo().isWaitPay()) {
            // A non-blank current_type other than "0" selects the top-up banner, which shows
            // getPayprice; a blank or "0" value selects the plain banner, which shows getPrice.
            if(!StringUtils.isBlank(this.orderHelper.getOrderInfo().getCurrent_type()) && !"0".equalsIgnoreCase(this.orderHelper.getOrderInfo()
                    .getCurrent_type())) {
                // The amount is passed a second time as a string so that part of the text is
                // colored. For example a payprice of 12.5 gives the top-up text with "12.5" in
                // orange.
                this.view.showPayFinalWithHelp(SpanUtils.createColoredText("需补" + this.orderHelper.getOrderInfo().getPayprice() + "元", this
                        .orderHelper.getOrderInfo().getPayprice() + "", ContextUtils.getColor(R.color.orange_ff7f02)));
            }
            else {
                this.view.showPayFinal(SpanUtils.createColoredText("需支付" + this.orderHelper.getOrderInfo().getPrice() + "元", this.orderHelper
                        .getOrderInfo().getPrice() + "", ContextUtils.getColor(R.color.orange_ff7f02)));
            }

            result = "正在为您安排取件，请尽快支付";
        }

        return result;
    }

    /**
     * Does nothing; the ticker is released in onDestroy, not here.
     */
    @Override
    public void destroy() {
    }

    /**
     * Logs a price-detail event tagged with the order type, then opens FeedDetailFragment keyed by
     * the order's expid with its sign as title. The order must already be loaded, since
     * getOrderInfo() is dereferenced with no check.
     */
    @Override
    public void handleBack() {
        StatManager.onEventWithProps("c_orderdetailpage_orderinformation_pricedetail", CourierTypeHelper
                .getCourierTypeProperties(this.orderHelper.getOrderInfo().getOrderType()));
        FeedPageRouteBean routeBean = new FeedPageRouteBean();
        routeBean.setPageId(this.orderHelper.getOrderInfo().getExpid());
        routeBean.setTitle(this.orderHelper.getOrderInfo().getSign());
        FragmentUtils.addFragmentRightInAndRighOut(this.view.getHostActivity().getSupportFragmentManager(), R.id
                .content_frame, FeedDetailFragment.newInstance(routeBean), true);
    }

    /**
     * Opens the complaint screen in mode 1 when the order is already complained about and mode 2
     * otherwise, passing the expid and a market order built by the helper. It does nothing before
     * an order is loaded.
     */
    @Override
    public void loadData() {
        if(this.orderHelper.getOrderInfo() == null) {
            return;
        }

        if(this.orderHelper.getOrderInfo().isComplainted()) {
            Intent intent = new Intent(this.view.getHostActivity(), ComplaintMainActivity.class);
            intent.putExtras(ComplaintMainActivity.createArgs(1, this.orderHelper.getOrderInfo().getExpid(), this.orderHelper
                    .buildMarketOrder()));
            this.view.getFragment().startActivity(intent);
        }
        else {
            Intent intent = new Intent(this.view.getHostActivity(), ComplaintMainActivity.class);
            intent.putExtras(ComplaintMainActivity.createArgs(2, this.orderHelper.getOrderInfo().getExpid(), this.orderHelper
                    .buildMarketOrder()));
            this.view.getFragment().startActivity(intent);
        }
    }

    /**
     * The stat event reads the order type before any null check, so this needs a loaded order.
     * numberSource 2 looks up the second tracking number via refreshExpress, 1 looks up the
     * primary one via queryExpressNumber, and any other value only logs the event.
     */
    @Override
    public void loadExpress() {
        StatManager.onEventWithProps("c_orderdetailpage_orderinformation_expressnum", CourierTypeHelper
                .getCourierTypeProperties(this.orderHelper.getOrderInfo().getOrderType()));
        if(this.orderHelper.getNumberSource() == 2) {
            this.refreshExpress();
        }
        else if(this.orderHelper.getNumberSource() != 1) {
        }
        else {
            this.queryExpressNumber();
        }
    }

    @Override
    public void onBack() {
        // Waits 250 ms and then requests the order; the helper builds the request from the expId
        // and sign set in the constructor. The observer's tag ties the request to RxHttpManager
        // cancellation.
        Observable.timer(250L, TimeUnit.MILLISECONDS).flatMap(new Function<Long, ObservableSource<GlobalOrderDetailResult>>() {
            @Override
            public ObservableSource<GlobalOrderDetailResult> apply(Long delay) throws Exception {
                return GlobalOrderDetailPresenter.this.orderHelper.requestOrderInfo();
            }
        }).compose(Transformer.switchObservableSchedulers()).subscribe(new CommonObserver<GlobalOrderDetailResult>() {
            @Override
            protected void onError(String message) {
                // Any transport failure only ends the pull-to-refresh as failed; the previously
                // rendered order stays on screen.
                GlobalOrderDetailPresenter.this.view.finishRefresh(false);
            }

            @Override
            protected void onSuccess(GlobalOrderDetailResult result) {
                // The refresh indicator ends as successful before the result is checked, so an
                // expired token or a server error also end it this way and then stop on their own
                // dialog or error view.
                GlobalOrderDetailPresenter.this.view.finishRefresh(true);
                int statusIndex = 0;
                if(result.isTokenInvalide()) {
                    GlobalOrderDetailPresenter.this.view.showLoginExpiredDialog();
                    return;
                }
                else if(result.isServerError()) {
                    GlobalOrderDetailPresenter.this.view.showLoadError(result.getMessage());
                    return;
                }

                // Stores the new result first, because every later step reads the order, market
                // info and tab id from the helper rather than from result.
                GlobalOrderDetailPresenter.this.orderHelper.updateFrom(result);
                // Kills the previous ticker before any branch can start a new one, so repeated
                // refreshes never leave two timers running.
                GlobalOrderDetailPresenter.this.disposeCountdown();
                // Resets the menu bar, headers, footers and views so the branch below rebuilds the
                // screen from nothing; without this a refresh would stack a second set of
                // sections.
                GlobalOrderDetailPresenter.this.view.hideMenuBar();
                GlobalOrderDetailPresenter.this.view.removeAllHeaders();
                GlobalOrderDetailPresenter.this.view.removeAllFooters();
                GlobalOrderDetailPresenter.this.view.clearViews();
                if(StringUtils.notBlank(GlobalOrderDetailPresenter.this.orderHelper.getOrderInfo().getNotice())) {
                    GlobalOrderDetailPresenter.this.view.showWarningMessage(GlobalOrderDetailPresenter.this.orderHelper.getOrderInfo().getNotice());
                }
                else {
                    GlobalOrderDetailPresenter.this.view.hideWarning();
                }

                GlobalOrderDetailPresenter.this.view.showGlobalOrderInfo(result.getDetail());
                // The helper decides whether the cached order-detail ad from GolbalCache is shown.
                if(GlobalOrderDetailPresenter.this.orderHelper.shouldShowOrderDetailPop()) {
                    GlobalOrderDetailPresenter.this.view.showOperationAdsDialog(GolbalCache.adsOrderDetailPop);
                }

                // Logs whether the over-limit dialog's conditions hold: the flag, whether an order
                // is cached, and whether the declared manifest value is above getCustomstart.
                LogUtils.logError(GlobalOrderDetailPresenter.this.tag, "isFromSubmitOrder=" + GlobalOrderDetailPresenter.this
                        .isFromSubmitOrder + "|" + (GlobalOrderDetailPresenter.this.orderHelper.getOrderInfo() != null) + "|" + (GlobalOrderDetailPresenter.this
                        .orderHelper.getOrderInfo() != null && GlobalOrderDetailPresenter.this.orderHelper.getOrderInfo().getManifestValue() > GlobalOrderDetailPresenter
                        .this.orderHelper.getOrderInfo().getCustomstart()));
                // Warns once about a declaration above the threshold, only on the screen opened
                // after submitting. Clearing the flag first keeps later refreshes, and submit(),
                // from acting on it again. Example: manifestValue 6000 with customstart 5000 shows
                // the dialog; 5000 against 5000 does not.
                if(GlobalOrderDetailPresenter.this.isFromSubmitOrder && GlobalOrderDetailPresenter.this.orderHelper.getOrderInfo() != null && (GlobalOrderDetailPresenter
                        .this.orderHelper.getOrderInfo().getManifestValue() > GlobalOrderDetailPresenter.this.orderHelper.getOrderInfo()
                        .getCustomstart())) {
                    LogUtils.logError(GlobalOrderDetailPresenter.this.tag, "showDialog");
                    GlobalOrderDetailPresenter.this.isFromSubmitOrder = false;
                    CommonDialogs.showCenteredDialogNoCancel(GlobalOrderDetailPresenter.this.view.getHostActivity(), "申报物品超额", "你申报的物品超过了国内出口关税起征点（约为5000人民币），可能会产生部分关税，具体信息请在顾问电话联系你时咨询", "我知道了", null, null);
                    LogUtils.logError(GlobalOrderDetailPresenter.this.tag, "showDialog done");
                }

                // Maps tab id "1".."11" onto statusIndex 0..10, so "1" leaves the initial 0 and
                // "7" gives 6. Any other id gives -1, which matches no case below, so only the
                // shared setup above and refreshList run.
                switch(GlobalOrderDetailPresenter.this.orderHelper.getTabId()) {
                    case "1": {
                        break;
                    }
                    case "2": {
                        statusIndex = 1;
                        break;
                    }
                    case "3": {
                        statusIndex = 2;
                        break;
                    }
                    case "4": {
                        statusIndex = 3;
                        break;
                    }
                    case "5": {
                        statusIndex = 4;
                        break;
                    }
                    case "6": {
                        statusIndex = 5;
                        break;
                    }
                    case "7": {
                        statusIndex = 6;
                        break;
                    }
                    case "8": {
                        statusIndex = 7;
                        break;
                    }
                    case "9": {
                        statusIndex = 8;
                        break;
                    }
                    case "10": {
                        statusIndex = 9;
                        break;
                    }
                    case "11": {
                        statusIndex = 10;
                        break;
                    }
                    default: {
                        statusIndex = -1;
                        break;
                    }
                }

                // Fallback title used by every branch when the market info has a blank mktName.
                String defaultMarketName = "星帆国际寄件";
                switch(statusIndex) {
                    // Status 0: the order has been placed and is waiting for pickup. With market
                    // info it shows the logo and name; without it, the plain info header with the
                    // accept-time text.
                    case 0: {
                        if(GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo() != null) {
                            String marketName = "";
                            if(!StringUtils.isBlank(GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo().getMktName())) {
                                marketName = GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo().getMktName();
                            }
                            else {
                                marketName = defaultMarketName;
                            }

                            SpannableStringBuilder marketTitle = new SpannableStringBuilder(marketName);
                            GlobalOrderDetailPresenter.this.view.showDesignateCourier(GlobalOrderDetailPresenter.this.orderHelper.getOrderInfo()
                                    .getTabIdName(), GlobalOrderDetailPresenter.this.orderHelper.getAcceptTimeText(), null, GlobalOrderDetailPresenter.this
                                    .orderHelper.getMarketInfo().getLogo(), marketTitle);
                        }
                        else {
                            GlobalOrderDetailPresenter.this.view.showDesignateCourierInfo(GlobalOrderDetailPresenter.this.orderHelper.getOrderInfo()
                                    .getTabIdName(), GlobalOrderDetailPresenter.this.orderHelper.getAcceptTimeText(), null);
                        }

                        // waittime is read as seconds already waited; a positive value starts a
                        // ticker, and zero or negative clears and hides the courier detail.
                        long waitTime = GlobalOrderDetailPresenter.this.orderHelper.getOrderInfo().getWaittime();
                        if(waitTime > 0) {
                            // Ticks once a second on an IO scheduler and delivers on the main
                            // thread, because the accept handler touches the view.
                            GlobalOrderDetailPresenter.this.countdownDisposable = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                                // Starts from the server's wait time and adds one per tick.
                                // Example: waittime 1795 reaches 1801 after six ticks, and from
                                // then on every tick calls showDesignateCourierView until the
                                // ticker is disposed.
                                long elapsedSeconds = waitTime;
                                private SpannableStringBuilder hintText;

                                @Override
                                public void accept(Long tick) throws Exception {
                                    this.elapsedSeconds += 1;
                                    if (this.elapsedSeconds > 1800) {
                                        //等待时间超过30分钟 不再显示重试
                                        GlobalOrderDetailPresenter.this.view.showDesignateCourierView();
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable error) throws Exception {
                                }
                            });
                        }
                        else {
                            GlobalOrderDetailPresenter.this.view.updateDesignateCourierDetail(null);

                            GlobalOrderDetailPresenter.this.view.hideDesignateCourier();
                        }

                        break;
                    }
                    // Status 1 (tab "2"): shows the pickup-arrangement hint, or the payment hint
                    // if payment is due, and shows or removes the declaration section depending on
                    // whether the helper reports packaged cargo.
                    case 1: {
                        String hint = "正在为您安排取件";
                        hint =  GlobalOrderDetailPresenter.this.applyWaitPayHint(hint);

                        if(GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo() != null) {
                            String marketName = "";
                            if(!StringUtils.isBlank(GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo().getMktName())) {
                                marketName = GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo().getMktName();
                            }
                            else {
                                marketName = defaultMarketName;
                            }

                            SpannableStringBuilder marketTitle = new SpannableStringBuilder(marketName);
                            GlobalOrderDetailPresenter.this.view.showDesignateCourier(GlobalOrderDetailPresenter.this.orderHelper.getOrderInfo()
                                    .getTabIdName(), hint, null, GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo().getLogo
                                    (), marketTitle);
                            GlobalOrderDetailPresenter.this.view.showDesignateCourierView();
                        }
                        else {
                            GlobalOrderDetailPresenter.this.view.showDesignateCourierInfo(GlobalOrderDetailPresenter.this.orderHelper.getOrderInfo()
                                    .getTabIdName(), hint, null);
                        }

                        if(GlobalOrderDetailPresenter.this.orderHelper.isPackagedCargo()) {
                            GlobalOrderDetailPresenter.this.view.showDeclaration();
                        }
                        else {
                            GlobalOrderDetailPresenter.this.view.removeDeclaration();
                        }

                        break;
                    }
                    // Status 2 (tab "3"): the same header as status 1 with a keep-your-phone-on
                    // hint, and no declaration or tracking-number handling.
                    case 2: {
                        String hint = "请保持电话畅通";
                        hint = GlobalOrderDetailPresenter.this.applyWaitPayHint(hint);

                        if(GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo() != null) {
                            String marketName = "";
                            if(!StringUtils.isBlank(GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo().getMktName())) {
                                marketName = GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo().getMktName();
                            }
                            else {
                                marketName = defaultMarketName;
                            }

                            SpannableStringBuilder marketTitle = new SpannableStringBuilder(marketName);
                            GlobalOrderDetailPresenter.this.view.showDesignateCourier(GlobalOrderDetailPresenter.this.orderHelper.getOrderInfo()
                                    .getTabIdName(), hint, null, GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo().getLogo
                                    (), marketTitle);
                            GlobalOrderDetailPresenter.this.view.showDesignateCourierView();
                        }
                        else {
                            GlobalOrderDetailPresenter.this.view.showDesignateCourierInfo(GlobalOrderDetailPresenter.this.orderHelper.getOrderInfo()
                                    .getTabIdName(), hint, null);
                        }

                        break;
                    }
                    // Statuses 3 and 6 (tabs "4" and "7") share the cancelled layout: cancel time
                    // from getLastModifiedTime formatted as yyyy/MM/dd HH:mm:ss, and the cancel
                    // reason from getCancelmsg. Without market info it uses showCancelView instead
                    // of the courier header. Both paths end with the refresh bar.
                    case 3:
                    case 6: {
                        if(GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo() != null) {
                            String marketName = "";
                            if(!StringUtils.isBlank(GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo().getMktName())) {
                                marketName = GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo().getMktName();
                            }
                            else {
                                marketName = defaultMarketName;
                            }

                            SpannableStringBuilder marketTitle = new SpannableStringBuilder(marketName);
                            String cancelTime = "取消时间：" + DateUtils.formatTime(GlobalOrderDetailPresenter.this.orderHelper.getOrderInfo()
                                    .getLastModifiedTime(), "yyyy/MM/dd HH:mm:ss");

                            SpannableStringBuilder cancelReason = new SpannableStringBuilder("取消原因：" + GlobalOrderDetailPresenter
                                    .this.orderHelper.getOrderInfo().getCancelmsg());
                            GlobalOrderDetailPresenter.this.view.showDesignateCourier(GlobalOrderDetailPresenter.this.orderHelper.getOrderInfo()
                                    .getTabIdName(), cancelTime, cancelReason, GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo().getLogo(), marketTitle);
                            GlobalOrderDetailPresenter.this.view.showDesignateCourierView();
                        }
                        else {
                            String cancelTime = "取消时间：" + DateUtils.formatTime(GlobalOrderDetailPresenter.this.orderHelper.getOrderInfo()
                                    .getLastModifiedTime(), "yyyy/MM/dd HH:mm:ss");

                            SpannableStringBuilder cancelReason = new SpannableStringBuilder("取消原因：" + GlobalOrderDetailPresenter.this.orderHelper.getOrderInfo()
                                    .getCancelmsg());
                            GlobalOrderDetailPresenter.this.view.showCancelView(GlobalOrderDetailPresenter.this.orderHelper.getOrderInfo()
                                    .getTabIdName(), cancelTime, cancelReason);
                        }

                        GlobalOrderDetailPresenter.this.view.showRefreshBar();
                        break;
                    }
                    // Statuses 4 and 5 (tabs "5" and "6") build the hint from the tab name and the
                    // transport status name joined by a colon, unless a pending payment replaces
                    // it, then show the tracking-number row and the not-login bar.
                    case 4:
                    case 5: {
                        String hint = GlobalOrderDetailPresenter.this.orderHelper.getOrderInfo().getTabIdName() + "：" + GlobalOrderDetailPresenter
                                .this.orderHelper.getOrderInfo().getTransStatusName();
                        hint = GlobalOrderDetailPresenter.this.applyWaitPayHint(hint);

                        if(GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo() != null) {
                            String marketName = "";
                            if(!StringUtils.isBlank(GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo().getMktName())) {
                                marketName = GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo().getMktName();
                            }
                            else {
                                marketName = defaultMarketName;
                            }

                            SpannableStringBuilder marketTitle = new SpannableStringBuilder(marketName);
                            GlobalOrderDetailPresenter.this.view.showDesignateCourier(GlobalOrderDetailPresenter.this.orderHelper.getOrderInfo()
                                    .getTabIdName(), hint, null, GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo().getLogo
                                    (), marketTitle);
                            GlobalOrderDetailPresenter.this.view.showDesignateCourierView();
                        }
                        else {
                            GlobalOrderDetailPresenter.this.view.showDesignateCourierInfo(GlobalOrderDetailPresenter.this.orderHelper.getOrderInfo()
                                    .getTabIdName(), hint, null);
                        }

                        GlobalOrderDetailPresenter.this.showExpressNumberInfo();
                        GlobalOrderDetailPresenter.this.view.showNotLoginBar();
                        break;
                    }
                    // Status 7 (tab "8"): shows the route-preparation hint, the tracking number,
                    // the declaration section when the cargo is packaged, and the not-login bar.
                    case 7: {
                        String hint = "正在为您准备国际线路";
                        hint = GlobalOrderDetailPresenter.this.applyWaitPayHint(hint);

                        if(GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo() != null) {
                            String marketName = "";
                            if(!StringUtils.isBlank(GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo().getMktName())) {
                                marketName = GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo().getMktName();
                            }
                            else {
                                marketName = defaultMarketName;
                            }

                            SpannableStringBuilder marketTitle = new SpannableStringBuilder(marketName);
                            GlobalOrderDetailPresenter.this.view.showDesignateCourier(GlobalOrderDetailPresenter.this.orderHelper.getOrderInfo()
                                    .getTabIdName(), hint, null, GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo().getLogo
                                    (), marketTitle);
                            GlobalOrderDetailPresenter.this.view.showDesignateCourierView();
                        }
                        else {
                            GlobalOrderDetailPresenter.this.view.showDesignateCourierInfo(GlobalOrderDetailPresenter.this.orderHelper.getOrderInfo()
                                    .getTabIdName(), hint, null);
                        }

                        GlobalOrderDetailPresenter.this.showExpressNumberInfo();
                        if(GlobalOrderDetailPresenter.this.orderHelper.isPackagedCargo()) {
                            GlobalOrderDetailPresenter.this.view.showDeclaration();
                        }
                        else {
                            GlobalOrderDetailPresenter.this.view.removeDeclaration();
                        }

                        GlobalOrderDetailPresenter.this.view.showNotLoginBar();
                        break;
                    }
                    // Status 8 (tab "9"): shows the thank-you hint, the tracking number and the
                    // not-login bar.
                    case 8: {
                        String hint = "感谢您使用星帆国际寄件服务";
                        hint = GlobalOrderDetailPresenter.this.applyWaitPayHint(hint);

                        if(GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo() != null) {
                            String marketName = "";
                            if(!StringUtils.isBlank(GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo().getMktName())) {
                                marketName = GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo().getMktName();
                            }
                            else {
                                marketName = defaultMarketName;
                            }

                            SpannableStringBuilder marketTitle = new SpannableStringBuilder(marketName);
                            GlobalOrderDetailPresenter.this.view.showDesignateCourier(GlobalOrderDetailPresenter.this.orderHelper.getOrderInfo()
                                    .getTabIdName(), hint, null, GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo().getLogo
                                    (), marketTitle);
                            GlobalOrderDetailPresenter.this.view.showDesignateCourierView();
                        }
                        else {
                            GlobalOrderDetailPresenter.this.view.showDesignateCourierInfo(GlobalOrderDetailPresenter.this.orderHelper.getOrderInfo()
                                    .getTabIdName(), hint, null);
                        }

                        GlobalOrderDetailPresenter.this.showExpressNumberInfo();
                        GlobalOrderDetailPresenter.this.view.showNotLoginBar();
                        break;
                    }
                    // Status 9 (tab "10"): shows the heading-to-warehouse hint, the tracking
                    // number, and the declaration section when the cargo is packaged.
                    case 9: {
                        String hint = "正在发往国际仓";
                        hint = GlobalOrderDetailPresenter.this.applyWaitPayHint(hint);

                        if(GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo() != null) {
                            String marketName = "";
                            if(!StringUtils.isBlank(GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo().getMktName())) {
                                marketName = GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo().getMktName();
                            }
                            else {
                                marketName = defaultMarketName;
                            }

                            SpannableStringBuilder marketTitle = new SpannableStringBuilder(marketName);
                            GlobalOrderDetailPresenter.this.view.showDesignateCourier(GlobalOrderDetailPresenter.this.orderHelper.getOrderInfo()
                                    .getTabIdName(), hint, null, GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo().getLogo
                                    (), marketTitle);
                            GlobalOrderDetailPresenter.this.view.showDesignateCourierView();
                        }
                        else {
                            GlobalOrderDetailPresenter.this.view.showDesignateCourierInfo(GlobalOrderDetailPresenter.this.orderHelper.getOrderInfo()
                                    .getTabIdName(), hint, null);
                        }

                        GlobalOrderDetailPresenter.this.showExpressNumberInfo();
                        if(GlobalOrderDetailPresenter.this.orderHelper.isPackagedCargo()) {
                            GlobalOrderDetailPresenter.this.view.showDeclaration();
                        }
                        else {
                            GlobalOrderDetailPresenter.this.view.removeDeclaration();
                        }

                        break;
                    }
                    // Status 10 (tab "11"): shows the keep-your-phone-on hint and the tracking
                    // number.
                    case 10: {
                        String hint = "请保持电话畅通";
                        hint = GlobalOrderDetailPresenter.this.applyWaitPayHint(hint);

                        if(GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo() != null) {
                            String marketName = "";
                            if(!StringUtils.isBlank(GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo().getMktName())) {
                                marketName = GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo().getMktName();
                            }
                            else {
                                marketName = defaultMarketName;
                            }

                            SpannableStringBuilder marketTitle = new SpannableStringBuilder(marketName);
                            GlobalOrderDetailPresenter.this.view.showDesignateCourier(GlobalOrderDetailPresenter.this.orderHelper.getOrderInfo()
                                    .getTabIdName(), hint, null, GlobalOrderDetailPresenter.this.orderHelper.getMarketInfo().getLogo
                                    (), marketTitle);
                            GlobalOrderDetailPresenter.this.view.showDesignateCourierView();
                        }
                        else {
                            GlobalOrderDetailPresenter.this.view.showDesignateCourierInfo(GlobalOrderDetailPresenter.this.orderHelper.getOrderInfo()
                                    .getTabIdName(), hint, null);
                        }

                        GlobalOrderDetailPresenter.this.showExpressNumberInfo();
                        break;
                    }
                }

                // Runs after every branch, including the unmatched -1 case, so the list always
                // reflects the rebuilt headers and footers.
                GlobalOrderDetailPresenter.this.view.refreshList();
            }

            @Override
            protected String setTag() {
                return GlobalOrderDetailPresenter.this.tag;
            }
        });
    }

    /**
     * Dials the contact number the helper reports. A blank number only shows a toast, and no
     * dialer is opened.
     */
    @Override
    public void callCourier() {
        if(StringUtils.isBlank(this.orderHelper.getContactPhone())) {
            ToastUtil.show("未获取到快递员的电话");
            return;
        }

        CallUtils.callPhone(this.view.getHostActivity(), this.orderHelper.getContactPhone());
    }

    @Override
    public void onClose() {
    }

    /**
     * Opens the market comment dialog for the loaded order, registered under
     * DispatchCommentDialog's simple class name as its fragment tag. It does nothing before an
     * order is loaded.
     */
    @Override
    public void onConfirm() {
        if(this.orderHelper.getOrderInfo() == null) {
            return;
        }

        OpenMarketCommentDialog.newInstance(this.orderHelper.getOrderInfo().getExpid(), this.orderHelper.getSign()).show(this.view
                .getHostActivity().getSupportFragmentManager(), DispatchCommentDialog.class.getSimpleName());
    }

    /**
     * Releases the wait-time ticker so it stops calling into the view once the screen is gone.
     */
    @Override
    public void onDestroy() {
        this.disposeCountdown();
    }

    /**
     * Hides this fragment and shows the cancel-order screen, passing the service type name derived
     * from the order type together with the sign and expId.
     */
    @Override
    public void onEnter() {
        if(this.orderHelper.getOrderInfo() == null) {
            return;
        }

        FragmentUtils.hideAndShow(this.view.getHostActivity().getSupportFragmentManager(), R.id.content_frame, this.view
                .getFragment(), CancelOrderFragment.newInstanceWithOptor(null, OrderTypes.serviceTypeName(this.orderHelper.getOrderInfo()
                .getOrderType()), this.orderHelper.getSign(), null, this.orderHelper.getExpId()), true);
    }

    /**
     * Forwards eventName to the stats tracker with the order's courier-type properties; nothing is
     * logged until an order is loaded.
     */
    @Override
    public void onInput(String eventName) {
        if(this.orderHelper.getOrderInfo() != null) {
            StatManager.onEventWithProps(eventName, CourierTypeHelper.getCourierTypeProperties(this.orderHelper.getOrderInfo()
                    .getOrderType()));
        }
    }

    @Override
    public void onPause() {
    }

    /**
     * Sends a reminder request for the order. Success toasts a fixed confirmation, a non-success
     * reply toasts the server's message, and a transport error toasts a generic failure.
     */
    @Override
    public void onRefreshData() {
        this.orderHelper.requestReminder().compose(Transformer.switchObservableSchedulers()).subscribe(new CommonObserver<BaseDataResult>() {
            @Override
            protected void onError(String message) {
                ToastUtil.show("请求失败，服务器错误");
            }

            @Override
            protected void onSuccess(BaseDataResult result) {
                if(result.isSuccess()) {
                    ToastUtil.show("已发送催单请求");
                    return;
                }

                ToastUtil.show(result.getMessage());
            }

            @Override
            protected String setTag() {
                return GlobalOrderDetailPresenter.this.tag;
            }
        });
    }

    /**
     * Builds the overflow menu: tab "1" lists cancel and help, and every other tab lists help
     * only.
     */
    @Override
    public void onReload() {
        List<PopupItem> menuItems = new ArrayList<PopupItem>();
        switch(this.orderHelper.getTabId()) {
            case "1": {
                menuItems.add(new PopupItem(this.view.getHostActivity(), "取消订单"));
                menuItems.add(new PopupItem(this.view.getHostActivity(), "帮助中心"));
                break;
            }
            default: {
                menuItems.add(new PopupItem(this.view.getHostActivity(), "帮助中心"));
                break;
            }
        }

        this.view.showPopupMenu(menuItems);
    }

    /**
     * Adds the share-order screen built from the helper's market order.
     */
    @Override
    public void onResume() {
        FragmentUtils.addFragmentRightInAndRighOut(this.view.getHostActivity().getSupportFragmentManager(), R.id
                .content_frame, ShareOrderFragment.newInstance(this.orderHelper.buildMarketOrder()), true);
    }

    @Override
    public void onScroll() {
    }

    @Override
    public void onSelect(String value) {
    }

    /**
     * Opens the international pay screen keyed by expid, titled with the sign and tagged with
     * current_type. The order must be loaded, since getOrderInfo() is dereferenced directly.
     */
    @Override
    public void onShow() {
        FeedPageRouteBean routeBean = new FeedPageRouteBean();
        routeBean.setPageId(this.orderHelper.getOrderInfo().getExpid());
        routeBean.setTitle(this.orderHelper.getOrderInfo().getSign());
        routeBean.setTag(this.orderHelper.getOrderInfo().getCurrent_type());
        FragmentUtils.hideAndShow(this.view.getHostActivity().getSupportFragmentManager(), R.id
                .content_frame, this.view.getFragment(), IntPayFragment.newInstance(routeBean), true);
    }

    /**
     * Logs the paid event and shows the payment-success result screen for this expId.
     */
    @Override
    public void onTapMore() {
        StatManager.onEvent("info_global_order_payed");
        PayResultBean resultBean = new PayResultBean();
        resultBean.setId(this.orderHelper.getExpId());
        resultBean.setIconRes(R.drawable.ico_pay_result_success);
        resultBean.setTitle("支付成功");
        FragmentUtils.hideAndShow(this.view.getHostActivity().getSupportFragmentManager(), R.id
                .content_frame, this.view.getFragment(), PayResultFragment.newInstance(resultBean), true);
    }

    /**
     * Toggles the detail section: the state "hide" expands it, flips the tag to "show" and logs
     * the event, and any other state collapses it and sets "hide".
     */
    @Override
    public void onTextChanged(String state) {
        if("hide".equals(state)) {
            this.view.showOrderDetail(this.orderHelper.getOrderInfo());
            this.view.setExpandTag("show");
            StatManager.onEventWithProps("c_orderdetailpage_orderinformation_showmore", CourierTypeHelper
                    .getCourierTypeProperties(this.orderHelper.getOrderInfo().getOrderType()));
        }
        else {
            this.view.collapseOrderDetail();
            this.view.setExpandTag("hide");
        }
    }

    /**
     * Looks up the second tracking number. The sender mobile is cut to its last four characters,
     * for example "13912345678" becomes "5678", and a value shorter than four characters becomes
     * null.
     */
    @Override
    public void refreshExpress() {
        GlobalOrderInfoBean orderInfo = this.orderHelper.getOrderInfo();
        if(orderInfo == null) {
            return;
        }

        String kuaidiNum2 = orderInfo.getKuaidiNum2();
        String kuaidiCom2 = orderInfo.getKuaidiCom2();
        String phoneTail = orderInfo.getSendmobile();
        if(phoneTail != null && phoneTail.length() >= 4) {
            int length = phoneTail.length();
            phoneTail = phoneTail.substring(length - 4);
        }
        else {
            phoneTail = null;
        }

        // Launches only when both the number and the carrier are non-blank; otherwise it silently
        // does nothing. The phone tail is passed only for carriers SfExpressUtils.isSfExpress
        // accepts, and every other carrier gets "".
        if(StringUtils.notBlank(kuaidiNum2) && StringUtils.notBlank(kuaidiCom2)) {
            QueryResultLauncher.launch(this.view.getHostActivity(), kuaidiNum2, kuaidiCom2, (!SfExpressUtils.isSfExpress(kuaidiCom2) ?
                    "" : phoneTail));
        }
    }

    /**
     * With a fee complaint already running it opens the complaint screen directly; otherwise it
     * asks for confirmation before posting a new fee appeal.
     */
    @Override
    public void reset() {
        if(this.orderHelper.getOrderInfo() == null) {
            return;
        }

        if(this.orderHelper.getOrderInfo().isFeedComplainting()) {
            Intent intent = new Intent(this.view.getHostActivity(), ComplaintMainActivity.class);
            intent.putExtras(ComplaintMainActivity.createArgsWithType(1, 2, this.orderHelper.getOrderInfo().getExpid(), this.orderHelper
                    .buildMarketOrder()));
            this.view.getFragment().startActivity(intent);
        }
        else {
            CommonDialogs.showCancelableConfirmDialog(this.view.getHostActivity(), "由于快递员或平台原因取消订单导致扣除费用，可以发起费用申诉，核实后将退还费用", "确认申诉", "放弃申诉", new CommonDialogs.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    // A JSON error while filling the params is only printed, and the request is
                    // still sent with whatever fields were set.
                    JSONObject params = new JSONObject();
                    try {
                        params.put("expid", GlobalOrderDetailPresenter.this.orderHelper.getOrderInfo().getExpid());
                        params.put("sign", GlobalOrderDetailPresenter.this.orderHelper.getSign());
                        params.put("complaintKind", 2);
                    }
                    catch(Exception e) {
                        e.printStackTrace();
                    }

                    // The params are wrapped into a signed body under the "complaint" key before
                    // posting.
                    Map<String, Object> body = MessageRequestParams.buildSignedBody("complaint", params);
                    RxMartinHttp.createApi(ExpressApiService.class).postOrderReceipt(body).compose(Transformer
                            .switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(GlobalOrderDetailPresenter.this
                            .view.getHostActivity(), true, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Cancelling the loading dialog cancels every request registered under
                            // this presenter's tag, including the appeal below, which uses the
                            // same tag.
                            RxHttpManager.getInstance().cancel(GlobalOrderDetailPresenter.this.tag);
                        }
                    }))).subscribe(new CommonObserver<BaseDataResult>() {
                        @Override
                        protected void onError(String message) {
                            ToastUtil.show("费用申诉申请失败");
                        }

                        @Override
                        protected void onSuccess(BaseDataResult result) {
                            if(result.isSuccess()) {
                                // Marks the cached order as appealed so that showPayActions(true)
                                // reflects the new state without reloading the order.
                                GlobalOrderDetailPresenter.this.orderHelper.getOrderInfo().setCostcomplain("Y");
                                GlobalOrderDetailPresenter.this.view.showPayActions(true);
                                ToastUtil.show("费用申诉申请成功");
                                return;
                            }

                            ToastUtil.show("费用申诉申请失败," + result.getMessage());
                        }

                        @Override
                        protected String setTag() {
                            return GlobalOrderDetailPresenter.this.tag;
                        }
                    });
                }
            });
        }
    }

    /**
     * Replaces the current screen with the global-send form, prefilled from the helper's
     * address-book and send data.
     */
    @Override
    public void setLoading(boolean loading) {
        Bundle args = new Bundle();
        args.putSerializable("send", this.orderHelper.buildAddressBook());
        args.putParcelable("global", this.orderHelper.buildGlobalSents());
        FragmentUtils.replaceFragment(this.view.getHostActivity().getSupportFragmentManager(), R.id.content_frame, GlobalSentsFragment.newInstance(args), false);
    }

    /**
     * Hides this screen and shows the declaration-info screen for this expId.
     */
    @Override
    public void showExpressResult() {
        FragmentUtils.hideAndShow(this.view.getHostActivity().getSupportFragmentManager(), R.id
                .content_frame, this.view.getFragment(), DeclarationInfoFragment.newInstance(this.orderHelper
                .getExpId()), true);
    }

    /**
     * Looks up the primary tracking number with the same four-character phone-tail rule and
     * carrier check as refreshExpress.
     */
    @Override
    public void queryExpressNumber() {
        BaseOrderInfoBean orderInfo = this.orderHelper.getOrderInfo();
        if(orderInfo == null) {
            return;
        }

        String kuaidiNum = orderInfo.getKuaidiNum();
        String kuaidiCom = orderInfo.getKuaidiCom();
        String phoneTail = orderInfo.getSendmobile();
        if(phoneTail != null && phoneTail.length() >= 4) {
            int length = phoneTail.length();
            phoneTail = phoneTail.substring(length - 4);
        }
        else {
            phoneTail = null;
        }

        if(StringUtils.notBlank(kuaidiNum) && StringUtils.notBlank(kuaidiCom)) {
            QueryResultLauncher.launch(this.view.getHostActivity(), kuaidiNum, kuaidiCom, (!SfExpressUtils.isSfExpress(kuaidiCom) ?
                    "" : phoneTail));
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void onStop() {
    }

    /**
     * Opens the pay screen once when the screen came from order submission, then clears the flag
     * so a later call, or the over-limit dialog in onBack, does not act again.
     */
    @Override
    public void submit() {
        if(this.isFromSubmitOrder) {
            this.onShow();
            this.isFromSubmitOrder = false;
        }
    }

    /**
     * Opens the help-center web page through UDeskWebActivity, only once an order is loaded.
     */
    @Override
    public void retry() {
        if(this.orderHelper.getOrderInfo() == null) {
            return;
        }

        UDeskWebActivity.startWithPrepay(view.getHostActivity(), "https://m.help-center.example/help/?pagetype=1", true);
    }

    /**
     * Hides this screen and shows the declaration screen for this expId.
     */
    @Override
    public void cancelExpress() {
        FragmentUtils.hideAndShow(this.view.getHostActivity().getSupportFragmentManager(), R.id
                .content_frame, this.view.getFragment(), DeclarationFragment.newInstance(this.orderHelper.getExpId
                ()), true);
    }

}
