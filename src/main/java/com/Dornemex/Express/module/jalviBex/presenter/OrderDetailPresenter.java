/*
 * Drives an order detail screen by reading a FreshSendOrder model and pushing text, spans, dialogs
 * and fragment changes into an OrderContract.OrderEditView. The model starts with only the order
 * sign and expId. onBack is the loading path: after a 250 ms timer it requests the order details,
 * stores them with applyOrderDetail, then renders status text, ads, payment bar, tips and the
 * coupon cash-back hint according to the order tab id. Most other interface callbacks are user
 * actions that read the loaded model and open activities, fragments or dialogs, or log stat
 * events. Many of them return early while getOrderInfo() is null. The requestTag string groups
 * this presenter's network requests.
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
import com.Dornemex.Express.module.jalviBex.model.FreshSendOrder;
import com.Dornemex.Express.module.market.ElectronicStubFragment;
import com.Dornemex.Express.module.pay.WeChatPayHelper;
import com.Dornemex.Express.module.pay.basepay.FeedPageRouteBean;
import com.Dornemex.Express.module.pay.feedshow.FeedDetailFragment;
import com.Dornemex.Express.module.pay.fresh.FreshConfirmOrderPayFragment;
import com.Dornemex.Express.module.pay.market.MarketOrderPayFragment;
import com.Dornemex.Express.module.payresult.PayResultBean;
import com.Dornemex.Express.module.payresult.PayResultFragment;
import com.Dornemex.Express.module.query.result.SfExpressUtils;
import com.Dornemex.Express.module.query.result.QueryResultLauncher;
import com.Dornemex.Express.module.shareorder.ShareOrderFragment;
import com.Dornemex.Express.module.shareorder.CourierTypeHelper;
import com.Dornemex.Express.module.track.StatManager;
import com.Dornemex.Express.module.wallet.CashOutMainActivity;
import com.Dornemex.Express.module.web.UDeskWebActivity;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.QueryResultData;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.Dornemex.Express.util.FragmentUtils;
import com.eltara.utils.ContextUtils;
import com.eltara.utils.span.SpanUtils;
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

import java.util.Properties;
import java.util.concurrent.TimeUnit;

import contract.OrderContract;
import order.type.OrderTypes;
import com.eltara.util.phone.CallUtils;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import app.util.StringUtils;
import com.Dornemex.Express.module.order.CashOutTimeLeft;

/**
 * Each contract callback is mapped to one concrete action below, so read the body rather than the
 * callback name: for example loadData opens the complaint screen and onBack performs the detail
 * request.
 */
public class OrderDetailPresenter implements OrderContract.PaymentPresenter {
    /**
     * Created in the constructor and filled by applyOrderDetail in onBack; rendering and
     * navigation all read from it, and the getOrderInfo() null checks skip work while it holds no
     * order info.
     */
    private FreshSendOrder orderModel;
    private OrderContract.OrderEditView view;
    /**
     * True when the screen was opened right after payment. It only ever goes from true to false,
     * cleared by onSubmit or by a successful load that shows the pay-success tip, so that tip
     * appears at most once per presenter.
     */
    private boolean pendingPaySuccess;
    /**
     * Used as the tag for CommonObserver subscriptions, the RxHttpManager logistics query and the
     * WeChat prepay call, so those requests can be handled as a group under one tag.
     */
    private String requestTag;

    /**
     * Only seeds the model with expId and sign and stores the flags; no request is made here,
     * since loading starts in onBack.
     */
    public OrderDetailPresenter(OrderContract.OrderEditView view, String sign, long expId, boolean pendingPaySuccess, String requestTag) {
        this.view = view;
        // Registers this presenter with the view before the model exists, so the view must not
        // call back into it during onResult.
        view.onResult(this);
        this.orderModel = new FreshSendOrder();
        this.orderModel.setExpId(expId);
        this.orderModel.setOrderSign(sign);
        this.requestTag = requestTag;
        this.pendingPaySuccess = pendingPaySuccess;
    }

    /**
     * 优惠券相关提示
     */
    private void showCouponHint() {
        // Tabs 4 and 7 are the ones whose onBack branch shows a cancel message, and the hint is
        // never shown for them or when there is no dispatch info. Statuses other than 0, 1, 2, 3
        // and 5 leave the hint unchanged.
        boolean isTagCondition = orderModel.getDispatchInfo() != null &&
                !"4".equals(orderModel.getOrderTabId()) &&
                !"7".equals(orderModel.getOrderTabId());

        if (isTagCondition) {
            // Status 0 is the state in which cancelPayment only shows a toast that cash back needs
            // logistics info first; the amount part of the hint is coloured orange.
            if (orderModel.getDispatchInfo().getStatus() == 0) {
                view.setEditEnabled(true);
                String msg = "已用优惠券，最高可返" + orderModel.getDispatchInfo().getAmount() + "";
                view.showEditHint(SpanUtils.createColoredText(msg, orderModel.getDispatchInfo().getAmount(), ContextUtils.getColor(R.color.orange_ff7f02)));
            } else if (orderModel.getDispatchInfo().getStatus() == 1) {
                view.setEditEnabled(true);
                String msg = "已用优惠券，最高可返" + orderModel.getDispatchInfo().getAmount() + "";
                String time = "";
                String countDown = "";
                // The countdown line is added only for a positive remaining time; otherwise time
                // and countDown stay empty and finalMsg equals msg.
                if (orderModel.getDispatchInfo().getRemainTime() > 0) {
                    time = CashOutTimeLeft.getTime(orderModel.getDispatchInfo().getRemainTime()).toString();
                    countDown = "\n可提现时间还剩：" + time;
                }
                String finalMsg = msg + countDown;
                // finalMsg always starts with the fixed prefix, so this check never fails.
                if (StringUtils.notBlank(finalMsg)) {
                    SpannableStringBuilder spannableString = SpanUtils.createColoredText(finalMsg, orderModel.getDispatchInfo().getAmount(), ContextUtils.getColor(R.color.orange_ff7f02));
                    // Worked case: msg of 12 chars plus a 15-char countdown line gives start 12
                    // and end 27, so the countdown line is grey and everything is 10 dip. With no
                    // countdown, start and end are both msg.length(), and the grey and orange
                    // spans below are empty.
                    int start = msg.length();
                    int end = finalMsg.length();
                    // The second argument true makes the size 10 dip rather than 10 pixels; it
                    // covers the whole text, amount included.
                    spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(ContextUtils.getColor(R.color.black_333)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Narrows the orange range from the whole countdown line to just the time
                    // text, found by its first occurrence in finalMsg.
                    if (StringUtils.notBlank(time)) {
                        start = finalMsg.indexOf(time);
                        end = start + time.length();
                    }
                    spannableString.setSpan(new ForegroundColorSpan(ContextUtils.getColor(R.color.orange_ff7f02)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    view.showEditHint(spannableString);
                }
            } else if (orderModel.getDispatchInfo().getStatus() == 2) {
                // Status 2 means the cash back has been paid out; the edit area switches to its
                // progress state, and no enable change is made here.
                view.showEditProgress();
                String msg = "该订单已返现" + orderModel.getDispatchInfo().getAmount() + "";
                view.showEditHint(SpanUtils.createColoredText(msg, orderModel.getDispatchInfo().getAmount(), ContextUtils.getColor(R.color.orange_ff7f02)));
            } else if (orderModel.getDispatchInfo().getStatus() == 3) {
                // Status 3 is the expired case, so the message carries no amount and no colouring.
                view.hideEditProgress();
                String msg = "已超出返现有效期，提现资格已失效";
                view.showEditHint(new SpannableStringBuilder(msg));
            } else if (orderModel.getDispatchInfo().getStatus() == 5) {
                // Status 5 disables the edit control, so the view treats it as not actionable even
                // though the same amount text is shown.
                view.setEditEnabled(false);
                String msg = "已用优惠券，最高可返" + orderModel.getDispatchInfo().getAmount() + "";
                if (StringUtils.notBlank(msg)) {
                    SpannableStringBuilder spannableString = SpanUtils.createColoredText(msg, orderModel.getDispatchInfo().getAmount(), ContextUtils.getColor(R.color.orange_ff7f02));
                    // start and end are both msg.length(), so this grey span and the size span end
                    // where the text ends; the grey span is empty.
                    int start = msg.length();
                    int end = msg.length();
                    spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(ContextUtils.getColor(R.color.black_333)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // indexOf("") returns 0, so start is 0 and end is 11; the orange span covers
                    // characters 0 to 10 of msg.
                    start = msg.indexOf("");
                    end = start + 11;
                    spannableString.setSpan(new ForegroundColorSpan(ContextUtils.getColor(R.color.orange_ff7f02)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    view.showEditHint(spannableString);
                }
            }
        }
    }

    /**
     * 展示订单提示信息
     */
    private void showOfflinePayNotice() {
        // A server-supplied notice takes priority over the built-in notes; for tabs 0, 1 and 10
        // without a notice, the note depends on whether the order is paid through WeChat Pay score
        // or WeChat Pay.
        if (StringUtils.notBlank(orderModel.getOrderInfo().getNotice())) {
            view.showJumpTip(orderModel.getOrderInfo().getNotice());
        } else if ("0".equals(orderModel.getOrderTabId())
                || "1".equals(orderModel.getOrderTabId())
                || "10".equals(orderModel.getOrderTabId())) {
            if (orderModel.isWechatScoreOrder()) {
                // The link text and the dialled number are both passed as empty strings; tapping
                // the link calls CallUtils with the host activity.
                SpannableString spannableString = SpanUtils.createLinkText("本单已使用免密支付，请勿再线下支付给快递员，如有争议可拨打客服热线（000-000-0000）解决", "", ContextUtils.getColor(R.color.blue_kuaidi100), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallUtils.call(view.getHostActivity(), "");
                    }
                });
                view.showEditNote(spannableString);
            } else if (orderModel.isWechatPayOrder()) {
                SpannableString spannableString = SpanUtils.createLinkText("本单请在示例物流平台支付，请勿再线下支付给快递员，如有争议可拨打客服热线（000-000-0000）解决", "", ContextUtils.getColor(R.color.blue_kuaidi100), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallUtils.call(view.getHostActivity(), "");
                    }
                });
                view.showEditNote(spannableString);
            } else {
                // Tabs 0, 1 and 10 that use neither WeChat payment kind fall back to the same
                // showRetry call as every other tab.
                view.showRetry();
            }
        } else {
            view.showRetry();
        }
    }

    /**
     * 根据支付状态刷新支付栏
     */
    private void updatePayButtons() {
        // The checks run in order and the first match wins, so a failed WeChat payment is shown
        // even if a later pay-state check would also hold. Called from onBack for tab 5, tab 10
        // and the default tab.
        if (orderModel.getOrderInfo().isWechatPayFail()) {
            // The price text is both the whole string and the highlighted part, so the entire
            // price is orange.
            view.showMessage(SpanUtils.createColoredText(orderModel.getOrderInfo().getPrice() + "", orderModel.getOrderInfo().getPrice() + "", ContextUtils.getColor(R.color.orange_ff7f02)));
            view.showEditStatus(R.drawable.market_order_id_help, "", ContextUtils.getColor(R.color.blue_kuaidi100));
            view.showEditCode("");
        } else if (orderModel.getOrderInfo().isWetchatScorePayLater()) {
            view.showMessage(orderModel.getPriceSpannable());
            view.showEditStatus(R.drawable.market_order_id_help, "如何完成支付", ContextUtils.getColor(R.color.blue_kuaidi100));
        } else if (orderModel.isWechatScorePayWaitConfirm()) {
            view.showMessage(orderModel.getPriceSpannable());
            view.showEditLink(orderModel.getConfirmPayText());
        } else if (orderModel.getOrderInfo().isWaitPay()) {
            view.showMessage(orderModel.getPriceSpannable());
            view.showEditLink(orderModel.getConfirmPayText());
        } else if (orderModel.getOrderInfo().isPayed()) {
            // A paid order counts as having a tracking number only when the number is non-blank
            // and does not contain "UNKNOWN"; otherwise showNoData is used, the same as for
            // unknown pay states.
            if (StringUtils.notBlank(orderModel.getOrderInfo().getKuaidiNum()) && !orderModel.getOrderInfo().getKuaidiNum().contains("UNKNOWN")) {
                view.showEditError();
            } else {
                view.showNoData();
            }
        } else {
            view.showNoData();
        }
    }

    /**
     * 展示红包弹窗
     */
    private void showRedPacketDialog() {
        // The dialog needs both a card type and a card amount. It is checked on every successful
        // load, so it can appear again on each reload while those fields are present.
        OrderInfoBean orderInfoBean = orderModel.getOrderInfo();
        if (orderInfoBean != null && !StringUtils.isBlank(orderInfoBean.getCardtype())
                && !StringUtils.isBlank(orderInfoBean.getCardMoney())) {
            RedPacketBean redPacketBean = new RedPacketBean();
            redPacketBean.setMoney(orderInfoBean.getCardMoney());
            redPacketBean.setCardType(orderInfoBean.getCardtype());
            redPacketBean.setTitle(orderInfoBean.getCardTitle());
            // Page path, image and share text are fixed values; only amount, card type and title
            // come from the order.
            redPacketBean.setPagePath("pages/shuangshiyi/index");
            redPacketBean.setImageUrl("");
            redPacketBean.setShareDesc("双11退货就上示例物流，寄件只需1元，10元寄件券免费领！");
            SendRedPacketDialog.newInstance(redPacketBean).show(view.getHostActivity().getSupportFragmentManager(), SendRedPacketDialog.class.getSimpleName());
        }
    }

    /**
     * Logs the same price-detail event as handleBack, then hides the host fragment and adds the
     * fresh confirm-pay fragment to the back stack. Reached from onShow and confirmPayment when
     * the WeChat score payment awaits confirmation.
     */
    private void openFreshConfirmPay() {
        StatManager.onEventWithProps("c_orderdetailpage_orderinformation_pricedetail", CourierTypeHelper.getCourierTypeProperties(orderModel.getOrderInfo().getOrderType()));
        FeedPageRouteBean routeBean = new FeedPageRouteBean();
        routeBean.setPageId(orderModel.getOrderInfo().getExpid());
        routeBean.setTitle(orderModel.getOrderInfo().getSign());
        FragmentUtils.hideAndAddFragment(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame, this.view.getHostFragment(), FreshConfirmOrderPayFragment.newInstance(routeBean), true);
    }

    @Override
    public void start() {
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The sender address is always passed. Receiver address and goods info are added only when
        // isLoading is true, so false opens the dispatch screen with just the sender filled in.
        Bundle bundle = new Bundle();
        bundle.putSerializable("send", orderModel.getSenderAddressBook());
        if (isLoading) {
            bundle.putSerializable("rec", orderModel.getReceiverAddressBook());
            bundle.putParcelable("goodsInfo", orderModel.toFreshSendGoodInfo());
        }
        Intent intent = new Intent(this.view.getHostActivity(), DispatchActivity.class);
        intent.putExtra("fragmentName", DispatchMainFragment.class.getName());
        // Opens DispatchActivity hosting DispatchMainFragment with tab position 7.
        intent.putExtra("TabPosition", 7);
        intent.putExtras(bundle);
        this.view.getHostActivity().startActivity(intent);
    }

    @Override
    public void loadData() {
        // Opens the complaint screen: mode 1 for an order that already has a complaint, mode 2
        // otherwise, both built from the expid and a market-order copy of the model.
        if (orderModel.getOrderInfo() == null) {
            return;
        }
        if (orderModel.getOrderInfo().isComplainted()) {
            Intent intentComplain = new Intent(this.view.getHostActivity(), ComplaintMainActivity.class);
            intentComplain.putExtras(ComplaintMainActivity.createArgs(1, orderModel.getOrderInfo().getExpid(), orderModel.toMarketOrder()));
            // Started from the host fragment rather than the activity.
            view.getHostFragment().startActivity(intentComplain);
        } else {
            // 投诉单
            Intent intentComplain = new Intent(this.view.getHostActivity(), ComplaintMainActivity.class);
            intentComplain.putExtras(ComplaintMainActivity.createArgs(2, orderModel.getOrderInfo().getExpid(), orderModel.toMarketOrder()));
            view.getHostFragment().startActivity(intentComplain);
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public void showTwo() {
        //跳转综合查询结果页面
        String kuaidiNum = orderModel.getKuaidiNum();
        String kuaidicom = orderModel.getKuaidiCom();
        String phoneLast4 = null;
        String mobile = orderModel.getOrderInfo() != null ? this.orderModel.getOrderInfo().getSendmobile() : "";
        // A missing or short mobile leaves phoneLast4 null; a mobile ending in 5678 gives "5678".
        // The digits are passed only when SfExpressUtils reports the courier company as SF
        // Express, otherwise an empty string is passed.
        if (mobile != null && mobile.length() >= 4) {
            phoneLast4 = mobile.substring(mobile.length() - 4);
        }
        // The query screen opens only when both the tracking number and the company code are
        // present; otherwise the tap does nothing and no event is logged.
        if (StringUtils.notBlank(kuaidiNum) && StringUtils.notBlank(kuaidicom)) {
            StatManager.onEventWithProps("c_orderdetailpage_orderinformation_expressnum", CourierTypeHelper.getCourierTypeProperties(orderModel.getOrderInfo().getOrderType()));
            QueryResultLauncher.launch(this.view.getHostActivity(), kuaidiNum, kuaidicom, SfExpressUtils.isSfExpress(kuaidicom) ? phoneLast4 : "");
        }
    }

    @Override
    public void retry() {
        if (orderModel.getOrderInfo() == null) {
            return;
        }
        // Opens the help-centre page in the UDesk web activity, with the prepay flag set to true.
        UDeskWebActivity.startWithPrepay(view.getHostActivity(), "https://m.help-center.example/help/?pagetype=1", true);
    }


    @Override
    public void stop() {
        if (orderModel.getOrderInfo() == null) {
            return;
        }
        // Resets the view from the loaded order: input cleared, status redrawn from the order
        // info, progress bar hidden.
        view.clearInput();
        view.showOrderStatus(orderModel.getOrderInfo());
        view.hideProgressBar();

    }

    @Override
    public void handleBack() {
        if (orderModel.getOrderInfo() == null) {
            return;
        }
        // Shows the fee detail page by hiding the host fragment and adding FeedDetailFragment for
        // this expid and sign. confirmPayment reuses this for prepaid orders and for orders whose
        // door time is invalid.
        StatManager.onEventWithProps("c_orderdetailpage_orderinformation_pricedetail", CourierTypeHelper.getCourierTypeProperties(orderModel.getOrderInfo().getOrderType()));
        FeedPageRouteBean routeBean = new FeedPageRouteBean();
        routeBean.setPageId(orderModel.getOrderInfo().getExpid());
        routeBean.setTitle(orderModel.getOrderInfo().getSign());
        FragmentUtils.hideAndAddFragment(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame, this.view.getHostFragment(), FeedDetailFragment.newInstance(routeBean), true);
    }

    @Override
    public void onTextChanged(String label) {
        // The label is the current state of the toggle: "hide" means collapsed, so full order info
        // is shown and the label becomes "show"; any other label collapses the section. The stat
        // event is logged only when expanding.
        if ("hide".equals(label)) {
            view.showOrderInfo(orderModel.getOrderInfo());
            view.showSubtitle("show");
            StatManager.onEventWithProps("c_orderdetailpage_orderinformation_showmore", CourierTypeHelper.getCourierTypeProperties(orderModel.getOrderInfo().getOrderType()));
        } else {
            view.showOrderEmpty();
            view.showSubtitle("hide");
        }
    }

    @Override
    public void onShow() {
        if (orderModel.getOrderInfo() == null) {
            return;
        }
        // The checks run in order and the first match wins: prepaid orders get a non-cancellable
        // dialog, an invalid door time gets the explanation that WeChat Pay score deducts once the
        // first in-transit tracking record exists, an order awaiting WeChat score confirmation
        // goes to the fresh confirm page, and all others open the market pay fragment sliding up
        // from the bottom.
        if (orderModel.isPrepaid()) {
            CommonDialogs.showCenteredDialogNoCancel(view.getHostActivity(), "", "", "", null, null);
            return;
        }
        if (orderModel.isDoorTimeInvalid()) {
            CommonDialogs.showCenteredDialogNoCancel(view.getHostActivity(), "如何完成支付", "快递单号有第一条在途中的物流信息时会由微信支付分发起扣款", "", null, null);
            return;
        }
        if (orderModel.isWechatScorePayWaitConfirm()) {
            openFreshConfirmPay();
            return;
        }

        FeedPageRouteBean routeBean = new FeedPageRouteBean();
        routeBean.setPageId(orderModel.getOrderInfo().getExpid());
        routeBean.setTitle(orderModel.getOrderInfo().getSign());
        FragmentUtils.addFragmentSlideBottom(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame, MarketOrderPayFragment.newInstance(FeedDetailFragment.createArguments(routeBean)), true);
    }

    @Override
    public void onSubmit() {
        // Consumes the pay-success flag without waiting for a reload, so a later successful onBack
        // will not show the tip again.
        if (pendingPaySuccess) {
            view.clearEditInput();
            pendingPaySuccess = false;
        }
    }

    @Override
    public void cancelPayment() {
        // Only statuses 0 and 1 react: 0 explains that cash back needs logistics info first, and 1
        // opens cash-out for this expId. These match the statuses in which showCouponHint enables
        // the edit control.
        if (orderModel.getDispatchInfo() == null) return;
        if (orderModel.getDispatchInfo().getStatus() == 0) {
            ToastUtil.show("当订单有物流信息后，才可以领取返现金额哦~");
        } else if (orderModel.getDispatchInfo().getStatus() == 1) {
            CashOutMainActivity.start(view.getHostActivity(), orderModel.getExpId());
        }
    }

    @Override
    public void onConfirm() {
        if (orderModel.getOrderInfo() == null) {
            return;
        }
        // Opens the rating dialog keyed by the order's expid and the model's sign.
        OpenMarketCommentDialog.newInstance(orderModel.getOrderInfo().getExpid(), orderModel.getSign()).show(view.getHostActivity().getSupportFragmentManager(), OpenMarketCommentDialog.class.getSimpleName());
    }

    @Override
    public void confirmPayment() {
        if (orderModel.getOrderInfo() == null) {
            return;
        }
        // The same decision order as onShow, except prepaid and invalid-door-time orders go to the
        // fee detail page through handleBack instead of a dialog.
        if (orderModel.isPrepaid()) {
            handleBack();
            return;
        }
        if (orderModel.isDoorTimeInvalid()) {
            handleBack();
            return;
        }
        if (orderModel.isWechatScorePayWaitConfirm()) {
            openFreshConfirmPay();
            return;
        }
        FeedPageRouteBean routeBean = new FeedPageRouteBean();
        routeBean.setPageId(orderModel.getOrderInfo().getExpid());
        routeBean.setTitle(orderModel.getOrderInfo().getSign());
        FragmentUtils.addFragmentSlideBottom(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame, MarketOrderPayFragment.newInstance(FeedDetailFragment.createArguments(routeBean)), true);
    }


    @Override
    public void onBack() {
        //查询订单详情。
        Observable.timer(250, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Object, ObservableSource<DispatchOrderData>>() {
                    @Override
                    public ObservableSource<DispatchOrderData> apply(Object o) throws Exception {
                        return orderModel.requestOrderInfo();
                    }
                })
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<DispatchOrderData>() {
                    @Override
                    protected void onSuccess(DispatchOrderData detail) {
                        // The view is made visible before the token and server-error checks, so it
                        // shows even when loading stops early; only onError hides it.
                        view.setVisible(true);
                        if (detail.isTokenInvalide()) {
                            view.onLoginExpired();
                            return;
                        }
                        if (detail.isServerError()) {
                            view.showToast(detail.getMessage());
                            return;
                        }
                        // applyOrderDetail must run before any rendering below, because every
                        // later step reads the model rather than detail.
                        orderModel.applyOrderDetail(detail);
                        view.showContent();
                        view.showHeader();
                        view.showLoadingDialog();
                        view.showPayInfo();
                        view.showPopupMenu();
                        if (detail.getData() != null) {
                            view.showOrderDetail(detail.getData());
                        }
                        // Only one ad is shown: the cached order banner native ad takes priority,
                        // and the image native ad is used only when no banner is cached.
                        if (GolbalCache.mOrderBannerNativeAds != null) {
                            view.showNativeAdContainer();
                            view.showNativeAd(GolbalCache.mOrderBannerNativeAds);
                        } else if (GolbalCache.mFWImgNativeAd != null) {
                            view.scrollToTop();
                            view.showBannerAd(GolbalCache.mFWImgNativeAd);
                        }
                        showOfflinePayNotice();
                        // The pop-up ad wins over the pay-success tip. In that case
                        // pendingPaySuccess stays true, so onSubmit or the next load can still
                        // handle it.
                        if (orderModel.shouldShowAdPop()) {
                            view.showSplashAd(GolbalCache.adsOrderDetailPop);
                        } else if (pendingPaySuccess) {
                            String wechatPayTip = orderModel.getWechatPayTip();
                            if (StringUtils.notBlank(wechatPayTip)) {
                                // The tip text from the model is shown with the "order placed,
                                // waiting for pickup" heading; without a tip the edit area is just
                                // cleared.
                                view.showEditColorText("下单成功，等待接单", wechatPayTip, ContextUtils.getColor(R.color.orange_ff7f02));
                            } else {
                                view.clearEditInput();
                            }
                            pendingPaySuccess = false;
                        }
                        showRedPacketDialog();
                        // Stops any countdown before the tab switch, so case "0" starts a fresh
                        // one after it.
                        orderModel.stopCountdown();
                        // Tabs 4 and 7 hide the retry area; every other tab shows a tip whose icon
                        // depends on whether a tracking number exists.
                        if ("7".equalsIgnoreCase(orderModel.getOrderTabId())
                                || "4".equalsIgnoreCase(orderModel.getOrderTabId())) {
                            view.hideRetry();
                        } else {
                            if (StringUtils.isBlank(orderModel.getKuaidiNum())) {
                                view.showColoredTip("", R.drawable.icon_share_order_no_expnumber);
                            } else {
                                view.showColoredTip("", R.drawable.icon_share_exp_number);
                            }
                        }
                        switch (orderModel.getOrderTabId()) {
                            case "0":
                                view.hideEmptyState();
                                view.showMarket(orderModel.getMarketInfo());
                                // This is the time elapsed since the order was created, not the
                                // time remaining. Created 90,000 ms ago gives 90000; a creation
                                // time in the future would give a negative value, which is clamped
                                // to 0.
                                long countdownMs = System.currentTimeMillis() - orderModel.getOrderInfo().getCreatetime();
                                if (countdownMs < 0) {
                                    countdownMs = 0;
                                }
                                //开始计时
                                orderModel.startCountdown(countdownMs, new Callback<StringBuilder>() {
                                    @Override
                                    public void callBack(StringBuilder stringBuilder) {
                                        view.showPromptText(orderModel.getOrderInfo().getTabIdName(), new SpannableStringBuilder(stringBuilder));
                                    }
                                });
                                view.showEditCleared();
                                break;

                            case "1":
                                view.hideEmptyState();
                                view.showMarket(orderModel.getMarketInfo());
                                // Without a door time, the prompt asks the user to keep their
                                // phone reachable for pickup; with one, the door time is shown and
                                // coloured orange.
                                if (StringUtils.isBlank(orderModel.getOrderInfo().getDoorTime())) {
                                    view.showPromptText(orderModel.getOrderInfo().getTabIdName(), new SpannableStringBuilder("请保持电话畅通，以便取件时联系"));
                                } else {
                                    view.showPromptText(orderModel.getOrderInfo().getTabIdName(), SpanUtils.createColoredText(orderModel.getOrderInfo().getDoorTime() + "", orderModel.getOrderInfo().getDoorTime(), ContextUtils.getColor(R.color.orange_ff7f02)));
                                }
                                view.dismissPopup();
                                break;
                            case "4":
                            case "7":
                                // Adding "" turns the cancel message into text even when it is
                                // null. The three parts are tab name, last update time and cancel
                                // reason.
                                SpannableStringBuilder cancelReason = new SpannableStringBuilder(orderModel.getOrderInfo().getCancelmsg() + "");
                                view.hideEmptyState();
                                view.showThreePartText(orderModel.getOrderInfo().getTabIdName(), new SpannableStringBuilder("").append(StringUtils.nullToEmpty(orderModel.getOrderInfo().getLastupDate())), cancelReason);
                                // The only branch that checks the market info for null before
                                // showing it.
                                if (orderModel.getMarketInfo() != null) {
                                    view.showMarket(orderModel.getMarketInfo());
                                }
                                view.showSwipeHint();
                                break;
                            case "5":
                                view.hideEmptyState();
                                view.showMarket(orderModel.getMarketInfo());
                                // An empty prompt is shown first and replaced when the logistics
                                // query below finishes.
                                view.showPromptText(orderModel.getOrderInfo().getTabIdName(), new SpannableStringBuilder(""));
                                updatePayButtons();
                                //查询实时物流信息
                                RxHttpManager.getInstance().add(requestTag, Observable.create(new ObservableOnSubscribe<QueryResultData>() {
                                            @Override
                                            public void subscribe(ObservableEmitter<QueryResultData> emitter) throws Exception {
                                                emitter.onNext(ExpressApi.query(orderModel.getKuaidiCom(), orderModel.getKuaidiNum(), null));
                                            }
                                        }).compose(Transformer.switchObservableSchedulers())
                                        .subscribe(new Consumer<QueryResultData>() {
                                            @Override
                                            public void accept(QueryResultData queryResultData) throws Exception {
                                                //更新物流信息
                                                if (StringUtils.isBlank(orderModel.getOrderInfo().getTransStatusName())) {
                                                    view.showPromptText(orderModel.getOrderInfo().getTabIdName(), new SpannableStringBuilder(StringUtils.nullToEmpty(queryResultData.getLogisticsDetail())));
                                                } else {
                                                    view.showPromptText(orderModel.getOrderInfo().getTabIdName(), new SpannableStringBuilder(StringUtils.nullToEmpty(orderModel.getOrderInfo().getTabIdName())).append("").append(queryResultData.getLogisticsDetail()));
                                                }
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                // Any query failure replaces the prompt with a
                                                // "logistics seem lost, try again later" message.
                                                view.showPromptText(orderModel.getOrderInfo().getTabIdName(), new SpannableStringBuilder("物流好像迷路了，请稍后再查询"));
                                            }
                                        }));
                                break;


                            case "10":
                                view.hideEmptyState();
                                view.showMarket(orderModel.getMarketInfo());
                                // Shows the tab name with the pickup time, using empty text when
                                // the time is null.
                                view.showPromptText(orderModel.getOrderInfo().getTabIdName(), new SpannableStringBuilder("").append(StringUtils.nullToEmpty(orderModel.getOrderInfo().getGottime())));
                                updatePayButtons();
                                break;
                            default:
                                view.hideEmptyState();
                                view.showMarket(orderModel.getMarketInfo());
                                // The transport status name is followed by the last update time;
                                // null parts become empty text.
                                String status = StringUtils.nullToEmpty(orderModel.getOrderInfo().getTransStatusName());
                                if (StringUtils.isBlank(status)) {
                                    status = "";
                                }
                                view.showPromptText(orderModel.getOrderInfo().getTabIdName(), new SpannableStringBuilder().append(status).append("").append(StringUtils.nullToEmpty(orderModel.getOrderInfo().getLastupDate())));
                                updatePayButtons();
                                break;
                        }
                        // The courier name and tracking number line is skipped for tabs 4 and 7,
                        // as in the retry and coupon logic.
                        if (!"4".equals(orderModel.getOrderTabId()) && !"7".equals(orderModel.getOrderTabId())) {
                            view.showTwoText(orderModel.getOrderInfo().getKuaidiComName(), orderModel.getKuaidiNum());
                        }
                        // The coupon hint runs last, after the model is updated, and the progress
                        // bar is hidden only on this full success path.
                        showCouponHint();
                        view.hideProgressBar();
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Any request failure hides the content view; no message is shown.
                        view.setVisible(false);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }
                });
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onResume() {
        // Opens the share-order page, sliding in from the right, with a market-order copy of the
        // model.
        FragmentUtils.addFragmentSlideRight(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame, ShareOrderFragment.newInstance(orderModel.toMarketOrder()), true);
    }

    @Override
    public void onPause() {
        // Starts WeChat prepay for this expId under the page's request tag.
        WeChatPayHelper.prePay(view.getHostActivity(), orderModel.getExpId(), requestTag);
    }

    @Override
    public void onTapMore() {
        // Opens the pay result page with the success icon and an empty title, hiding the host
        // fragment.
        PayResultBean bean = new PayResultBean();
        bean.setId(orderModel.getExpId());
        bean.setIconRes(R.drawable.ico_pay_result_success);
        bean.setTitle("");
        FragmentUtils.hideAndAddFragment(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame, this.view.getHostFragment(), PayResultFragment.newInstance(bean), true);
    }

    @Override
    public void onClose() {
        // Hides the edit dialog, the warning and the progress bar in one call.
        view.hideEditDialog();
        view.hideWarning();
        view.hideProgressBar();

    }

    @Override
    public void callCourier() {
        // A blank courier phone gives a toast instead of a call.
        if (StringUtils.isBlank(orderModel.getCourierPhone())) {
            ToastUtil.show("未获取到快递员的电话");
        } else {
            CallUtils.call(view.getHostActivity(), orderModel.getCourierPhone());
        }
    }

    @Override
    public void onScroll() {
        if (orderModel.getOrderInfo() == null) {
            return;
        }
        // The dialog shows the stored evaluation, and the tag passed is DispatchCommentDialog's
        // simple name.
        DispatchCommentDetailDialog.newInstance(orderModel.getOrderInfo().getEvaluateInfo()).show(view.getHostActivity().getSupportFragmentManager(),
                DispatchCommentDialog.class.getSimpleName());
    }

    @Override
    public void refreshPayment() {
        // Delegates entirely to the view; the model is not reloaded here.
        view.refreshView();
    }

    @Override
    public void onRefreshData() {
        // Sends the reminder request. Success shows "reminder sent", a server refusal shows the
        // server's message, and a transport error shows an empty toast.
        orderModel.requestReminder()
                .compose(Transformer.<BaseDataResult>switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected void onSuccess(BaseDataResult result) {
                        if (result.isSuccess()) {
                            ToastUtil.show("已发送催单请求");
                        } else {
                            ToastUtil.show(result.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show("");
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }
                });
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onInput(String triggerStat) {
        // The caller chooses the event name; courier-type properties are added, and nothing is
        // logged before order info loads.
        if (orderModel.getOrderInfo() != null) {
            StatManager.onEventWithProps(triggerStat, CourierTypeHelper.getCourierTypeProperties(orderModel.getOrderInfo().getOrderType()));
        }
    }

    @Override
    public void onReload() {

    }

    @Override
    public void onSelect(String link) {
        // Copies the courier-type properties, adds btn_type set to the clicked link, and logs the
        // share-button event.
        Properties property = CourierTypeHelper.getCourierTypeProperties(orderModel.getOrderInfo().getOrderType());
        property.setProperty("btn_type", link);
        StatManager.onEventWithProps("orderpage_share_btn", property);
    }

    @Override
    public void onEnter() {
        if (orderModel.getOrderInfo() == null) {
            return;
        }
        // Opens cancel-order with the service type name, sign, operator text and expid; adding ""
        // turns the operator value into a string.
        FragmentUtils.hideAndAddFragment(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame, this.view.getHostFragment(), CancelOrderFragment.newInstanceWithOptor(null, OrderTypes.serviceTypeName(orderModel.getOrderInfo().getOrderType()), orderModel.getSign(), orderModel.getOrderInfo().getOptor() + "",
                orderModel.getOrderInfo().getExpid()), true);
    }

    @Override
    public void loadPayment() {
        // Builds the electronic stub page from three conversions of the model: address, courier
        // company and pay info.
        ElectronicStubFragment fragment = ElectronicStubFragment.newInstance(orderModel.toMarketOrderAddress(), orderModel.toMarketCompanyEntity(), orderModel.toMarketOrderPayInfo());
        FragmentUtils.hideAndAddFragment(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame, this.view.getHostFragment(), fragment, true);
    }
}
