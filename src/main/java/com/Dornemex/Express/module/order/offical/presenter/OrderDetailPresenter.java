/*
 * Presenter for an order-detail screen. It turns view events into navigation, analytics events and
 * network calls; screens are fragments added into R.id.content_frame, activities or dialogs. The
 * central path is onBack: after a 250 ms timer it requests the order and binds the result into the
 * model. It then renders, in order, the header, ads, a notice or pay tip, the popups, a status
 * block chosen by tab id, the pay status and the cash-back hint. Most other methods read what that
 * bind left in the model, so many return early while getOrderInfo() is null. The instance flags
 * autoPopupPending, courierUrged and serviceUrged persist between calls.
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
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.module.activity.RedPacketBean;
import com.Dornemex.Express.module.activity.SendRedPacketDialog;
import com.Dornemex.Express.module.cancelorder.CancelOrderFragment;
import com.Dornemex.Express.module.comment.DispatchCommentDetailDialog;
import com.Dornemex.Express.module.comment.DispatchCommentDialog;
import com.Dornemex.Express.module.comment.OpenMarketCommentDialog;
import com.Dornemex.Express.module.complaint.ComplaintMainActivity;
import com.Dornemex.Express.module.dialog.CommonDialogs;
import com.Dornemex.Express.module.dispatch.DispatchActivity;
import com.Dornemex.Express.module.dispatch.DispatchMainFragment;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderData;
import com.Dornemex.Express.module.market.ElectronicStubFragment;
import com.Dornemex.Express.module.order.offical.BigSentWithDeBangFragment;
import com.Dornemex.Express.module.order.offical.OfficeFeelDetaillWechatPayFragment;
import com.Dornemex.Express.module.pay.WeChatPayHelper;
import com.Dornemex.Express.module.pay.basepay.FeedPageRouteBean;
import com.Dornemex.Express.module.pay.feedshow.FeedDetailFragment;
import com.Dornemex.Express.module.pay.market.MarketOrderPayFragment;
import com.Dornemex.Express.module.payresult.PayResultBean;
import com.Dornemex.Express.module.payresult.PayResultFragment;
import com.Dornemex.Express.module.query.result.QueryResultLauncher;
import com.Dornemex.Express.module.query.result.SfExpressUtils;
import com.Dornemex.Express.module.shareorder.CourierTypeHelper;
import com.Dornemex.Express.module.shareorder.ShareOrderFragment;
import com.Dornemex.Express.module.track.StatManager;
import com.Dornemex.Express.module.wallet.CashOutMainActivity;
import com.Dornemex.Express.module.web.UDeskWebActivity;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.QueryResultData;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.Dornemex.Express.util.FragmentUtils;
import com.eltara.utils.ContextUtils;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.popup.MenuItem;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.widgets.tv.countdown.Callback;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import contract.OrderContract;
import com.eltara.util.phone.CallUtils;
import app.order.OrderDetailModel;
import order.type.ExpressType;
import order.type.OrderTypes;
import app.util.StringUtils;
import timing.TimeFormatter;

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
 * Several contract methods carry actions unrelated to their names. For example, handleBack opens
 * the price detail, onPause starts a prepay and cancelSearch handles cash-out, so read each body
 * for the action it performs.
 */
public class OrderDetailPresenter implements OrderContract.SearchPresenter {


    /**
     * Supplies the host activity and fragment used for every navigation and dialog, and receives
     * all rendering calls.
     */
    private OrderContract.OrderDetailView view;
    /**
     * Created in the constructor with expId, sign and extra info only. Order, dispatch and market
     * data appear only after onBack's request succeeds and calls bindOrderData.
     */
    private OrderDetailModel model;
    /**
     * Request key passed to each observer's setTag, to RxHttpManager.add and to
     * WeChatPayHelper.prePay, so this presenter's requests are grouped under one key.
     */
    private String tag;
    /**
     * One-shot flag for the automatic share popup. It starts as the constructor's autoSharePop,
     * and submit or a successful load clears it once the share params have been shown.
     */
    private boolean autoPopupPending;

    /**
     * Loaded in onBack for tabs "1" and "2" from the "order_urge_state" preferences under the key
     * expId + "courier"; for expId 123 the key is "123courier". It defaults to false.
     */
    private boolean courierUrged;

    /**
     * Loaded the same way as courierUrged, under expId + "service", for example "123service".
     */
    private boolean serviceUrged;

    /**
     * The view receives this presenter through onResult before the model exists. The model holds
     * only ids until the first successful onBack load.
     */
    public OrderDetailPresenter(OrderContract.OrderDetailView view, String sign, long expId, boolean autoSharePop, String extraInfo, String tag) {
        this.view = view;
        view.onResult(this);
        model = new OrderDetailModel();
        model.setExpId(expId);
        model.setSign(sign);
        model.setExtraInfo(extraInfo);
        this.tag = tag;
        this.autoPopupPending = autoSharePop;
    }

    /**
     * Reopens the send flow. withReceiver decides whether the receiver address and goods info
     * travel along with the sender address.
     */
    @Override
    public void sendAgain(boolean withReceiver) {
        // Dispatch-type orders reopen the dispatch page on its fourth tab
        if (ExpressType.isDispatchOrder(model.getOrderInfo().getSentOrderType())) {
            // Dispatch orders go to tab index 3, with the sender built from the market-order
            // address conversion. The dispatch-specific goods info is added only when withReceiver
            // is set.
            Intent intent = new Intent(view.getHostActivity(), DispatchActivity.class);
            intent.putExtra("fragmentName", DispatchMainFragment.class.getName());
            intent.putExtra("TabPosition", 3);
            intent.putExtra("send", model.convertAddress(model.toMarketOrderAddress()));
            // With CLEAR_TOP, an existing DispatchActivity in the task has the activities above it
            // finished instead of a second copy being stacked on top; only this branch sets the
            // flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (withReceiver) {
                intent.putExtra("rec", model.getRecAddress());
                intent.putExtra("goodsInfo", model.getDispatchGoodsInfo());
            }
            view.getHostActivity().startActivity(intent);
            return;
        }
        // Other order types go to tab index 0. The addresses are put as Serializable and the goods
        // info as Parcelable in a Bundle merged into the intent.
        Bundle bundle = new Bundle();
        bundle.putSerializable("send", model.getSendAddress());
        if (withReceiver) {
            bundle.putSerializable("rec", model.getRecAddress());
            bundle.putParcelable("goodsInfo", model.getGoodsInfo());
        }
        Intent intent = new Intent(view.getHostActivity(), DispatchActivity.class);
        intent.putExtra("fragmentName", DispatchMainFragment.class.getName());
        intent.putExtra("TabPosition", 0);
        intent.putExtras(bundle);
        view.getHostActivity().startActivity(intent);
    }

    /**
     * Opens the complaint screen with mode 1 when the order reports isComplainted and mode 2
     * otherwise. Both pass the expid and the market-order conversion and start from the host
     * fragment.
     */
    @Override
    public void complain() {
        if (model.getOrderInfo() == null) {
            return;
        }
        if (model.getOrderInfo().isComplainted()) {
            Intent intent = new Intent(view.getHostActivity(), ComplaintMainActivity.class);
            intent.putExtras(ComplaintMainActivity.buildArguments(1, model.getOrderInfo().getExpid(), model.toMarketOrder()));
            view.getHostFragment().startActivity(intent);
        } else {
            Intent intent = new Intent(view.getHostActivity(), ComplaintMainActivity.class);
            intent.putExtras(ComplaintMainActivity.buildArguments(2, model.getOrderInfo().getExpid(), model.toMarketOrder()));
            view.getHostFragment().startActivity(intent);
        }
    }

    @Override
    public void queryExpressNumber() {
        String kuaidiNum = model.getKuaidiNum();
        String com = model.getKuaidiCom();
        String phone = model.getOrderInfo() != null ? model.getOrderInfo().getSendmobile() : "";
        // Keeps the last four characters of the sender's mobile; for example, "13800001234"
        // becomes "1234". A null or shorter number gives null.
        String phone_end = phone != null && phone.length() >= 4 ? phone.substring(phone.length() - 4) : null;
        // Both the tracking number and the carrier code must be non-blank; otherwise nothing is
        // logged or launched. The phone tail is sent only when the isSfExpress check accepts the
        // carrier, and an empty string is sent otherwise.
        if (StringUtils.notBlank(kuaidiNum) && StringUtils.notBlank(com)) {
            StatManager.onEventWithProps("c_orderdetailpage_orderinformation_expressnum", CourierTypeHelper.getCourierTypeProperties(model.getOrderInfo().getOrderType()));

            QueryResultLauncher.launch(view.getHostActivity(), kuaidiNum, com, SfExpressUtils.isSfExpress(com) ? phone_end : "");
        }
    }

    @Override
    public void start() {

    }

    /**
     * Requires loaded order info, then opens the help page in UDeskWebActivity with its prepay
     * flag set to true.
     */
    @Override
    public void retry() {
        if (model.getOrderInfo() == null) {
            return;
        }

        UDeskWebActivity.startWithPrepay(view.getHostActivity(), "https://m.courier.example/help/?pagetype=1", true);
    }

    /**
     * Re-renders the status section from the bound order info; before the first load it does
     * nothing.
     */
    @Override
    public void stop() {
        if (model.getOrderInfo() == null) {
            return;
        }
        view.clearInput();
        view.showOrderStatus(model.getOrderInfo());
        view.hideProgressBar();
    }

    /**
     * Logs the price-detail event and opens FeedDetailFragment for this order's expid and sign,
     * hiding the host fragment behind it.
     */
    @Override
    public void handleBack() {
        if (model.getOrderInfo() == null) {
            return;
        }
        StatManager.onEventWithProps("c_orderdetailpage_orderinformation_pricedetail", CourierTypeHelper.getCourierTypeProperties(model.getOrderInfo().getOrderType()));
        FeedPageRouteBean feedPageRouteBean = new FeedPageRouteBean();
        feedPageRouteBean.setExpid(model.getOrderInfo().getExpid());
        feedPageRouteBean.setSign(model.getOrderInfo().getSign());

        FragmentUtils.hideAndAddFragment(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame, view.getHostFragment(), FeedDetailFragment.newInstance(feedPageRouteBean), true);
    }

    @Override
    public void reset() {

    }

    /**
     * Works as a toggle. The incoming text "hide" expands the full order info and sets the
     * subtitle to "show"; any other text collapses the section and sets the subtitle to "hide".
     * The subtitle therefore always carries the state to pass on the next call.
     */
    @Override
    public void onTextChanged(String text) {
        if ("hide".equals(text)) {
            view.showOrderInfo(model.getOrderInfo());
            view.showSubtitle("show");
            StatManager.onEventWithProps("c_orderdetailpage_orderinformation_showmore", CourierTypeHelper.getCourierTypeProperties(model.getOrderInfo().getOrderType()));
        } else {
            view.showOrderEmpty();
            view.showSubtitle("hide");
        }
    }

    /**
     * Shows the pending share popup at most once. If onBack already showed it, the flag is false
     * and this does nothing.
     */
    @Override
    public void submit() {
        if (autoPopupPending) {
            view.showParams(model.toShareOrderParams());
            autoPopupPending = false;
        }
    }

    /**
     * The checks run in a fixed priority, and the first match returns: pay failed, then pay-later
     * score, then WeChat pay order, then the default market pay sheet. All the dialogs shown here
     * cannot be cancelled.
     */
    @Override
    public void onShow() {
        if (model.getOrderInfo() == null) {
            return;
        }
        if (model.isWechatPayFailed()) {
            CommonDialogs.showCenteredDialogNoCancel(view.getHostActivity(),
                    "",
                    "",
                    "", null, null);
            return;
        }

        if (model.isWechatScoreLater()) {
            CommonDialogs.showCenteredDialogNoCancel(view.getHostActivity(),
                    "如何完成支付",
                    "快递单号有第一条在途中的物流信息时会由微信支付分发起扣款",
                    "", null, null);
            return;
        }
        // The pay-order detail fragment gets the expid, sign, price and carrier code, and hides
        // the host fragment.
        if (model.isWechatPayOrder()) {
            FragmentUtils.hideAndAddFragment(view.getHostActivity().getSupportFragmentManager(),
                    R.id.content_frame, view.getHostFragment(),
                    OfficeFeelDetaillWechatPayFragment.newInstance(
                            model.getOrderInfo().getExpid(),
                            model.getOrderInfo().getSign(),
                            model.getOrderInfo().getPrice(),
                            model.getKuaidiCom()), true);
            return;
        }

        // Default path: slides MarketOrderPayFragment up from the bottom, on top of the host
        // without hiding it. Its arguments are built by FeedDetailFragment.createArguments from
        // the expid and sign.
        FeedPageRouteBean feedPageRouteBean = new FeedPageRouteBean();
        feedPageRouteBean.setExpid(model.getOrderInfo().getExpid());
        feedPageRouteBean.setSign(model.getOrderInfo().getSign());

        FragmentUtils.addFragmentSlideBottom(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame,
                MarketOrderPayFragment.newInstance(FeedDetailFragment.createArguments(feedPageRouteBean)),
                true);
    }

    /**
     * Adds the chosen share type as "btn_type" to the courier-type properties before logging. It
     * reads order info without a null check, so it assumes a completed load.
     */
    @Override
    public void onSelect(String shareType) {
        Properties properties = CourierTypeHelper.getCourierTypeProperties(model.getOrderInfo().getOrderType());
        properties.setProperty("btn_type", shareType);
        StatManager.onEventWithProps("orderpage_share_btn", properties);
    }

    /**
     * The argument is used as the analytics event name itself, with the courier-type properties
     * attached. Nothing is logged before order info is loaded.
     */
    @Override
    public void onInput(String surplusTime) {
        if (model.getOrderInfo() != null) {
            StatManager.onEventWithProps(surplusTime, CourierTypeHelper.getCourierTypeProperties(model.getOrderInfo().getOrderType()));
        }
    }

    /**
     * Opens cancellation with the service type name derived from the order type, the model's sign,
     * the optor number as text (optor 5 becomes "5") and the expid.
     */
    @Override
    public void onEnter() {
        if (model.getOrderInfo() == null) {
            return;
        }
        FragmentUtils.hideAndAddFragment(view.getHostActivity().getSupportFragmentManager(),
                R.id.content_frame,
                view.getHostFragment(),
                CancelOrderFragment.newInstanceWithOptor(null,
                        OrderTypes.serviceTypeName(model.getOrderInfo().getOrderType()),
                        model.getSign(),
                        model.getOrderInfo().getOptor() + "", model.getOrderInfo().getExpid()),
                true);
    }

    /**
     * Builds the electronic stub page from the model's address, company and pay-info conversions,
     * and hides the host fragment.
     */
    @Override
    public void loadSearch() {
        ElectronicStubFragment fragment = ElectronicStubFragment.newInstance(model.toMarketOrderAddress(),
                model.toMarketCompany(),
                model.toMarketPayInfo());
        FragmentUtils.hideAndAddFragment(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame, view.getHostFragment(), fragment, true);
    }

    /**
     * Slides the share page in from the right, over the host fragment, for the current
     * market-order conversion.
     */
    @Override
    public void onResume() {
        FragmentUtils.addFragmentSlideRight(view.getHostActivity().getSupportFragmentManager(),
                R.id.content_frame,
                ShareOrderFragment.newInstance(model.toMarketOrder()),
                true);
    }

    /**
     * Starts a prepay for the model's expId, registered under this presenter's tag.
     */
    @Override
    public void onPause() {
        WeChatPayHelper.prePay(view.getHostActivity(), model.getExpId(), tag);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onClose() {
        view.hideEmptyState();
        view.hideContent();
        view.hideProgressBar();
    }

    /**
     * A blank courier phone shows a toast instead of dialling.
     */
    @Override
    public void callCourier() {
        if (StringUtils.isBlank(model.getCourierPhone())) {
            ToastUtil.show("未获取到快递员的电话");
            return;
        }
        CallUtils.call(view.getHostActivity(), model.getCourierPhone());
    }

    /**
     * Acts on the dispatch cash-back status. Status 0 shows a toast that cash-back can be claimed
     * only after logistics info exists, status 1 opens cash-out for this expId, and any other
     * status does nothing.
     */
    @Override
    public void cancelSearch() {
        if (model.getDispatchInfo() == null) return;
            if (model.getDispatchInfo().getStatus() == 0) {
                ToastUtil.show("当订单有物流信息后，才可以领取返现金额哦~");
            } else if (model.getDispatchInfo().getStatus() == 1) {
                CashOutMainActivity.start(view.getHostActivity(), model.getExpId());
            }
    }

    /**
     * Opens the comment dialog for the loaded order's expid and the model's sign.
     */
    @Override
    public void onConfirm() {
        if (model.getOrderInfo() == null) {
            return;
        }
        OpenMarketCommentDialog.newInstance(model.getOrderInfo().getExpid(), model.getSign()).show(view.getHostActivity().getSupportFragmentManager(), OpenMarketCommentDialog.class.getSimpleName());
    }

    /**
     * Shows the pay-result page with the success icon for the model's expId.
     */
    @Override
    public void onTapMore() {
        PayResultBean payResultBean = new PayResultBean();
        payResultBean.setExpId(model.getExpId());
        payResultBean.setIconRes(R.drawable.ico_pay_result_success);
        payResultBean.setTitle("");
        FragmentUtils.hideAndAddFragment(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame, view.getHostFragment(), PayResultFragment.newInstance(payResultBean), true);
    }

    /**
     * Stops the countdown that tab "0" starts in onBack; its callback writes into the view on
     * every tick.
     */
    @Override
    public void onDestroy() {
        model.stopCountdown();
    }

    /**
     * Tabs "0", "1" and "2" get a two-item popup menu, and every other tab id gets one item.
     */
    @Override
    public void onReload() {
        List<MenuItem> items = new ArrayList<>();
        switch (model.getTabId()) {
            case "0":
            case "1":
            case "2":
                items.add(new MenuItem(view.getHostActivity(), ""));
                items.add(new MenuItem(view.getHostActivity(), ""));
                break;
            default:
                items.add(new MenuItem(view.getHostActivity(), ""));
        }

        view.showPopupMenu(items);
    }

    /**
     * Shows the evaluation detail for the loaded order.
     */
    @Override
    public void onScroll() {
        if (model.getOrderInfo() == null) {
            return;
        }

        DispatchCommentDetailDialog.newInstance(model.getOrderInfo().getEvaluateInfo())
                .show(view.getHostActivity().getSupportFragmentManager(), DispatchCommentDialog.class.getSimpleName());
    }

    @Override
    public void refreshSearch() {
        view.showWarning();
    }

    /**
     * Sends a reminder request. A successful result toasts that the request was sent, and a failed
     * result toasts the server's message.
     */
    @Override
    public void onRefreshData() {
        model.requestReminder()
                .compose(Transformer.switchObservableSchedulers()).subscribe(new CommonObserver<BaseDataResult>() {
            @Override
            protected void onSuccess(BaseDataResult data) {
                if (data.isSuccess()) {
                    ToastUtil.show("已发送催单请求");
                } else {
                    ToastUtil.show(data.getMessage());
                }
            }

            @Override
            protected void onError(String errorMsg) {
                ToastUtil.show("");
            }

            @Override
            protected String setTag() {
                return tag;
            }
        });
    }

    /**
     * Target of the tab "12" link. It opens the reassigned order using the new sign and new expid
     * reported by the current order.
     */
    private void jumpToReassignedOrder() {
        if (model.getOrderInfo() == null || model.getOrderInfo() == null) {
            return;
        }
        FragmentUtils.hideAndAddFragment(view.getHostActivity().getSupportFragmentManager(),
                R.id.content_frame,
                view.getHostFragment(),
                BigSentWithDeBangFragment.newInstance(model.getOrderInfo().getNewSign(), model.getOrderInfo().getNewExpid(), true, null),
                true);
    }

    /**
     * Loads or reloads the whole screen. The 250 ms timer delays the order request, and
     * Transformer applies the observable scheduler switch.
     */
    @Override
    public void onBack() {
        Observable.timer(250, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Object, ObservableSource<DispatchOrderData>>() {
                    @Override
                    public ObservableSource<DispatchOrderData> apply(Object aLong) throws Exception {
                        return model.requestOrderInfo();
                    }
                })
                .compose(Transformer.switchObservableSchedulers()).subscribe(new CommonObserver<DispatchOrderData>() {
            @Override
            protected void onSuccess(DispatchOrderData data) {
                // The view is made visible before the result is checked, so a token or server
                // error still leaves it visible with the previously bound data.
                view.setVisible(true);
                // An invalid token calls showSuccessDialog and a server error shows the message.
                // In both cases the model is not rebound and nothing below runs.
                if (data.isTokenInvalide()) {
                    view.showSuccessDialog();
                    return;
                } else if (data.isServerError()) {
                    view.showToast(data.getMessage());
                    return;
                }
                // Must come first, because every render call below reads the freshly bound model.
                model.bindOrderData(data);
                view.showOrderHeader();
                view.showOrderAddress();
                view.showLoadingDialog();
                view.showContent();
                view.hideDetailDialog();

                if (data.getOrderDetail() != null) {
                    view.showOrderDetail(data.getOrderDetail());
                }
                // Ads come from the static GolbalCache. The order banner native ads take
                // precedence, the image native ad is used only when the banner is null, and with
                // neither no ad is shown.
                if (GolbalCache.mOrderBannerNativeAds != null) {
                    view.showNativeAdContainer();
                    view.showNativeAd(GolbalCache.mOrderBannerNativeAds);
                } else if (GolbalCache.mFWImgNativeAd != null) {
                    view.scrollToTop();
                    view.showBannerAd(GolbalCache.mFWImgNativeAd);
                }
                showNoticeOrPayTip();

                // The detail-pop ad takes precedence over the automatic share popup.
                // autoPopupPending then stays true, so submit can still show the share popup
                // later.
                if (model.shouldShowDetailPop()) {
                    view.showSplashAd(GolbalCache.adsOrderDetailPop);
                } else if (autoPopupPending) {
                    model.fetchSpecialCourier();
                    view.showParams(model.toShareOrderParams());
                    autoPopupPending = false;
                }

                // Runs on every successful load, so the red-packet dialog appears again on each
                // reload while the order carries card data.
                showRedPacketDialog();
                // Stops any countdown from a previous load before the tab switch, so a reload into
                // tab "0" does not leave two countdowns updating the prompt.
                model.stopCountdown();
                view.hideRetry();
                // The tab id string picks the status block. Tabs "4" and "7" take a
                // cancelled-style layout, and the others show market info, a prompt and, except
                // for "1", "2" and "12", the pay status.
                switch (model.getTabId()) {
                    case "0": {
                        view.showEmptyState();
                        view.showMarket(model.getMarketInfo());
                        // Elapsed time since creation feeds the countdown. It is clamped at zero
                        // when createtime is later than the device clock; for example, now 1000
                        // and created 1500 gives -500, which becomes 0.
                        long time = System.currentTimeMillis() - model.getOrderInfo().getCreatetime();
                        if (time < 0) time = 0;
                        model.startCountdown(time, new Callback<StringBuilder>() {
                            @Override
                            public void callBack(StringBuilder stringBuilder) {
                                view.showPromptText(model.getOrderInfo().getTabIdName(), new SpannableStringBuilder(stringBuilder));
                            }
                        });
                        view.clearDetailInput();
                        break;
                    }
                    case "1":
                    case "2": {
                        // Restores the per-order urge flags for tabs "1" and "2" from private
                        // preferences.
                        SharedPreferences p = view.getHostActivity().getSharedPreferences("order_urge_state", Context.MODE_PRIVATE);
                        courierUrged = p.getBoolean(model.getExpId() + "courier", false);
                        serviceUrged = p.getBoolean(model.getExpId() + "service", false);
                        view.showEmptyState();
                        view.showMarket(model.getMarketInfo());
                        // With no door time, the prompt asks the user to keep their phone
                        // reachable. Otherwise the door-time text is shown, with the door time
                        // itself colored orange.
                        if (StringUtils.isBlank(model.getOrderInfo().getDoorTime())) {
                            view.showPromptText(model.getOrderInfo().getTabIdName(), new SpannableStringBuilder("请保持电话畅通，以便取件时联系"));
                        } else {
                            SpannableStringBuilder builder =
                                    SpanUtils.createColoredText(model.getOrderInfo().getDoorTime() + "", model.getOrderInfo().getDoorTime(), ContextUtils.getColor(R.color.orange_ff7f02));
                            view.showPromptText(model.getOrderInfo().getTabIdName(), builder);
                        }
                        view.clearDetailInput();
                        break;
                    }
                    // Tabs "4" and "7" show the last update date and the cancel message in a
                    // three-part text. Market info appears only when present, and the company and
                    // number row and the coupon hint are skipped below.
                    case "4":
                    case "7": {
                        SpannableStringBuilder builder =
                                new SpannableStringBuilder("" + model.getOrderInfo().getCancelmsg());
                        view.showEmptyState();
                        view.showThreePartText(model.getOrderInfo().getTabIdName(),
                                new SpannableStringBuilder("").append(StringUtils.nullToEmpty(model.getOrderInfo().getLastupDate())),
                                builder);
                        if (model.getMarketInfo() != null) {
                            view.showMarket(model.getMarketInfo());
                        }
                        view.showSwipeHint();
                        break;
                    }
                    // The tab "12" status line holds a clickable link that calls
                    // jumpToReassignedOrder.
                    case "12": {
                        view.showEmptyState();
                        view.showDetailTitle(model.getOrderInfo().getTabIdName(),
                                SpanUtils.createLinkText("查看改派后的订单", "查看改派后的订单",
                                        ContextUtils.getColor(R.color.blue_kuaidi100), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                jumpToReassignedOrder();
                                            }
                                        }));
                        break;
                    }
                    // Tab "5" first shows an empty prompt and the pay status. It then fetches the
                    // logistics detail asynchronously, and the subscription is registered under
                    // tag.
                    case "5": {
                        view.showEmptyState();
                        view.showMarket(model.getMarketInfo());
                        view.showPromptText(model.getOrderInfo().getTabIdName(), new SpannableStringBuilder(""));
                        showPayStatus();
                        view.clearDetailInput();
                        RxHttpManager.getInstance().add(tag, Observable.create(new ObservableOnSubscribe<QueryResultData>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<QueryResultData> emitter) throws Exception {
                                        // The query call runs inside subscribe, so it executes
                                        // when the chain is subscribed, on the scheduler that
                                        // Transformer assigns.
                                        emitter.onNext(ExpressApi.queryExpress(model.getKuaidiCom(), model.getKuaidiNum(), null));
                                    }
                                })
                                .compose(Transformer.switchObservableSchedulers())
                                .subscribe(new Consumer<QueryResultData>() {
                                    @Override
                                    public void accept(QueryResultData data) throws Exception {
                                        // With a blank transport status name, the prompt is the
                                        // logistics detail alone. Otherwise the tab name comes
                                        // first and the detail is appended.
                                        if (StringUtils.isBlank(model.getOrderInfo().getTransStatusName())) {
                                            view.showPromptText(model.getOrderInfo().getTabIdName(), new SpannableStringBuilder(StringUtils.nullToEmpty(data.getLogisticsDetail())));
                                        } else {
                                            view.showPromptText(model.getOrderInfo().getTabIdName(), new SpannableStringBuilder(StringUtils.nullToEmpty(model.getOrderInfo().getTabIdName()))
                                                    .append("")
                                                    .append(data.getLogisticsDetail()));
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // Any query failure replaces the prompt with a message
                                        // that the logistics info could not be found and to query
                                        // again later.
                                        view.showPromptText(model.getOrderInfo().getTabIdName(), new SpannableStringBuilder("物流好像迷路了，请稍后再查询"));
                                    }
                                }));
                        break;
                    }
                    // Tab "6" prompt: transport status name followed by the last update date, each
                    // null turned into empty.
                    case "6": {
                        view.showEmptyState();
                        view.showMarket(model.getMarketInfo());

                        String trans_status = StringUtils.nullToEmpty(model.getOrderInfo().getTransStatusName());
                        if (StringUtils.isBlank(trans_status)) {
                            trans_status = "";
                        }
                        view.showPromptText(model.getOrderInfo().getTabIdName(),
                                new SpannableStringBuilder().append(trans_status)
                                        .append("")
                                        .append(StringUtils.nullToEmpty(model.getOrderInfo().getLastupDate())));
                        showPayStatus();
                        view.clearDetailInput();
                        break;
                    }
                    // Tab "10" prompt ends with the pickup time from getGottime.
                    case "10": {
                        view.showEmptyState();
                        view.showMarket(model.getMarketInfo());
                        view.showPromptText(model.getOrderInfo().getTabIdName(), new SpannableStringBuilder("")
                                .append(StringUtils.nullToEmpty(model.getOrderInfo().getGottime())));
                        showPayStatus();
                        view.clearDetailInput();
                        break;
                    }
                    default: {
                        view.showEmptyState();
                        view.showMarket(model.getMarketInfo());

                        String trans_status = StringUtils.nullToEmpty(model.getOrderInfo().getTransStatusName());
                        if (StringUtils.isBlank(trans_status)) {
                            trans_status = "";
                        }
                        // When the transport status name is empty, the prompt is cleared rather
                        // than showing a date on its own.
                        if (!"".equalsIgnoreCase(trans_status))
                            view.showPromptText(model.getOrderInfo().getTabIdName(),
                                    new SpannableStringBuilder().append(trans_status)
                                            .append("")
                                            .append(StringUtils.nullToEmpty(model.getOrderInfo().getLastupDate())));
                        else
                            view.showPromptText(model.getOrderInfo().getTabIdName(), new SpannableStringBuilder());
                        showPayStatus();
                        view.clearDetailInput();
                    }
                }
                // Every tab except "4" and "7" shows the carrier name and tracking number row.
                if (!"4".equals(model.getTabId()) && !"7".equals(model.getTabId())) {
                    view.showTwoText(model.getOrderInfo().getKuaidiComName(), model.getKuaidiNum());
                }
                showCouponInfo();

                view.hideProgressBar();
            }

            // Load failures hide the screen and leave the model's previous data untouched.
            @Override
            protected void onError(String errorMsg) {
                view.setVisible(false);
            }

            @Override
            protected String setTag() {
                return tag;
            }
        });
    }

    @Override
    public void cancelDelay() {

    }

    /**
     * Renders the cash-back hint from the dispatch info status. It applies only when dispatch info
     * exists and the tab is not "4" or "7"; statuses 0, 1, 2, 3 and 5 are handled and any other
     * status shows nothing.
     */
    private void showCouponInfo() {
        boolean isNewVersion = model.getDispatchInfo() != null && !"4".equals(model.getTabId()) && !"7".equals(model.getTabId());
        if (isNewVersion) {
            if (model.getDispatchInfo().getStatus() == 0) {
                view.setDetailEnabled(true);
                String temp = "已用优惠券，最高可返" + model.getDispatchInfo().getAmount() + "";
                view.showDetailHint(SpanUtils.createColoredText(temp, model.getDispatchInfo().getAmount(), ContextUtils.getColor(R.color.orange_ff7f02)));
            } else if (model.getDispatchInfo().getStatus() == 1) {
                view.setDetailEnabled(true);
                String temp = "已用优惠券，最高可返" + model.getDispatchInfo().getAmount() + "";

                // Status 1 appends a second line with the formatted remaining time, but only when
                // the remaining time is positive.
                long distance = model.getDispatchInfo().getRemainingTime();
                String distanceText = "";
                String distanceStr;
                if (distance > 0) {
                    distanceStr = TimeFormatter.format(model.getDispatchInfo().getRemainingTime()).toString();
                    distanceText = "\n可提现时间还剩：" + distanceStr;
                } else {
                    distanceStr = "";
                }
                String fullText = temp + distanceText;

                if (StringUtils.notBlank(fullText)) {
                    SpannableStringBuilder builder = SpanUtils.createColoredText(fullText, model.getDispatchInfo().getAmount(), ContextUtils.getColor(R.color.orange_ff7f02));
                    int idx_start = temp.length();
                    int idx_end = fullText.length();
                    // Spans layer in order: the whole text at 10dp, then black from the end of the
                    // first line to the end. When a time string exists, that substring is
                    // recolored orange. For example, with a first line of 14 chars, a full text of
                    // 30 and the time found at index 25, the spans cover 0–30, then 14–30, then
                    // 25–30.
                    builder.setSpan(new AbsoluteSizeSpan(10, true), 0, idx_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(ContextUtils.getColor(R.color.black_333)),
                            idx_start, idx_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (StringUtils.notBlank(distanceStr)) {
                        idx_start = fullText.indexOf(distanceStr);
                        idx_end = idx_start + distanceStr.length();
                    }
                    builder.setSpan(new ForegroundColorSpan(ContextUtils.getColor(R.color.orange_ff7f02)),
                            idx_start, idx_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    view.showDetailHint(builder);
                }
            } else if (model.getDispatchInfo().getStatus() == 2) {
                view.showDetailProgress();
                String temp = "该订单已返现" + model.getDispatchInfo().getAmount() + "";
                view.showDetailHint(SpanUtils.createColoredText(temp, model.getDispatchInfo().getAmount(), ContextUtils.getColor(R.color.orange_ff7f02)));
            } else if (model.getDispatchInfo().getStatus() == 3) {
                view.hideDetailProgress();
                view.showDetailHint(new SpannableStringBuilder("已超出返现有效期，提现资格已失效"));
            } else if (model.getDispatchInfo().getStatus() == 5) {
                view.setDetailEnabled(false);
                String temp = "已用优惠券，最高可返" + model.getDispatchInfo().getAmount() + "";
                String fullText = temp + "";

                if (StringUtils.notBlank(fullText)) {
                    SpannableStringBuilder builder = SpanUtils.createColoredText(fullText, model.getDispatchInfo().getAmount(), ContextUtils.getColor(R.color.orange_ff7f02));
                    int idx_start = temp.length();
                    int idx_end = fullText.length();
                    builder.setSpan(new AbsoluteSizeSpan(10, true), 0, idx_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(ContextUtils.getColor(R.color.black_333)),
                            idx_start, idx_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    idx_start = fullText.indexOf("");
                    idx_end = idx_start + 11;
                    builder.setSpan(new ForegroundColorSpan(ContextUtils.getColor(R.color.orange_ff7f02)),
                            idx_start, idx_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    view.showDetailHint(builder);
                }
            }
        }
    }

    /**
     * A non-blank notice wins and stops here. After that, tabs other than "0", "1" and "10" show
     * the retry view. Within those three tabs, the pay-score and platform-pay orders get a note
     * with a tappable call link, and all other orders get the retry view.
     */
    private void showNoticeOrPayTip() {

        if (model.getOrderInfo() != null && StringUtils.notBlank(model.getOrderInfo().getNotice())) {
            view.showJumpTip(model.getOrderInfo().getNotice());
            return;
        }

        if (!"0".equals(model.getTabId())
                && !"1".equals(model.getTabId())
                && !"10".equals(model.getTabId())) {
            view.showRetry();
            return;
        }

        if (model.isWechatScoresOrder()) {
            SpannableString spannableString = SpanUtils.createLinkText("本单已使用免密支付，请勿再线下支付给快递员，如有争议可拨打客服热线（400-000-0000）解决",
                    "",
                    ContextUtils.getColor(R.color.blue_kuaidi100),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CallUtils.call(view.getHostActivity(), "");
                        }
                    });

            view.showSubNote(spannableString);
        } else if (model.isPlatformPayOrder()) {
            SpannableString spannableString = SpanUtils.createLinkText("本单请在速递通平台支付，请勿再线下支付给快递员，如有争议可拨打客服热线（400-000-0000）解决",
                    "",
                    ContextUtils.getColor(R.color.blue_kuaidi100),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CallUtils.call(view.getHostActivity(), "");
                        }
                    });
            view.showSubNote(spannableString);
        } else {
            view.showRetry();
        }
    }

    /**
     * The first matching pay state wins: pay failed, pay-later score, WeChat pay order, waiting
     * for payment, then paid. A paid order hides the warning only when its tracking number is
     * non-blank and does not contain "UNKNOWN"; otherwise, and for any unmatched state, the
     * no-data view is shown.
     */
    private void showPayStatus() {
        if (model.getOrderInfo().isWechatPayFail()) {
            view.showMessage(SpanUtils.createColoredText(model.getOrderInfo().getPrice() + "",
                    model.getOrderInfo().getPrice() + "",
                    ContextUtils.getColor(R.color.orange_ff7f02)));
            view.showDetailStatus(R.drawable.market_order_id_help,
                    "",
                    ContextUtils.getColor(R.color.blue_kuaidi100));
            view.showDetailCode("");
        } else if (model.getOrderInfo().isWetchatScorePayLater()) {
            view.showMessage(model.getPriceSpannable());
            view.showDetailStatus(R.drawable.market_order_id_help, "如何完成支付", ContextUtils.getColor(R.color.blue_kuaidi100));
        } else if (model.isWechatPayOrder()) {
            view.showMessage(model.getPriceSpannable());
            view.showDetailLink(model.getConfirmPayText());
        } else if (model.getOrderInfo().isWaitPay()) {
            view.showMessage(model.getPriceSpannable());
            view.showDetailLink(model.getConfirmPayText());
        } else if (model.getOrderInfo().isPayed()) {
            if (StringUtils.notBlank(model.getOrderInfo().getKuaidiNum()) && !model.getOrderInfo().getKuaidiNum().contains("UNKNOWN")) {
                view.hideDetailWarning();
            } else {
                view.showNoData();
            }
        } else {
            view.showNoData();
        }
    }

    /**
     * Shown only when the loaded order has a non-blank card type and card money. The bean carries
     * those values plus the card title, a mini-program path and a share description.
     */
    private void showRedPacketDialog() {
        OrderInfoBean orderInfo = model.getOrderInfo();
        if (orderInfo != null && !StringUtils.isBlank(orderInfo.getCardtype()) && !StringUtils.isBlank(orderInfo.getCardMoney())) {
            RedPacketBean redPacketBean = new RedPacketBean();
            redPacketBean.setCardMoney(orderInfo.getCardMoney());
            redPacketBean.setCardType(orderInfo.getCardtype());
            redPacketBean.setCardTitle(orderInfo.getCardTitle());
            redPacketBean.setMiniProgramPath("pages/shuangshiyi/index");
            redPacketBean.setWebUrl("");
            redPacketBean.setShareDescription("双11退货就上速递通，寄件只需1元，10元寄件券免费领！");
            SendRedPacketDialog.newInstance(redPacketBean)
                    .show(view.getHostActivity().getSupportFragmentManager(), SendRedPacketDialog.class.getSimpleName());
        }
    }

}
