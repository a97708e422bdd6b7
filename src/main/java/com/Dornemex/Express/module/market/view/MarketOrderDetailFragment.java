/*
 * Shows one order's detail page and picks its status text and bottom buttons from the order JSON.
 * initViews copies the parent's views into local names, schedules the first load, wires the
 * listeners that do not depend on the order, and places a cached ad. The overridden onExtraParsed
 * receives each loaded order. It fills the addresses, company, cargo and remark, then picks a
 * state from tabId, payment, pay status and refund status. Event bus handlers reload the page on
 * refresh, complaint, payment and login events. initViews must run before any parse, because every
 * field read in onExtraParsed is one of the aliases it assigns.
 */
package com.Dornemex.Express.module.market.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.callback.TextViewBinder;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.event.ComplaintRefreshEvent;
import com.Dornemex.Express.event.LoginEvent;
import com.Dornemex.Express.event.EventMarketOrderRefresh;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.module.ads.AdViewCallback;
import com.Dornemex.Express.module.ads.provider.NativeImageAd;
import com.Dornemex.Express.module.ads.provider.SendExpressBannerAd;
import com.Dornemex.Express.module.cancelorder.CancelOrderFragment;
import com.Dornemex.Express.module.complaint.ComplaintMainActivity;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.comment.CourierCommentDialog;
import com.Dornemex.Express.module.market.BillingDetailFragment2;
import com.Dornemex.Express.module.market.BillingDetailsActivity;
import com.Dornemex.Express.module.market.CourierDetailFragment;
import com.Dornemex.Express.module.market.MarketOrder;
import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.module.market.MarketOrderDetailActivity;
import com.Dornemex.Express.module.market.PlaceOrderFromCourierAroundActivity;
import com.Dornemex.Express.module.market.order3.EyeToggleTextFormatter;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.module.ordertype.SentOrderType;
import com.Dornemex.Express.module.shareorder.ShareOrderDialog;
import com.Dornemex.Express.module.shareorder.ShareOrderFragment;
import com.Dornemex.Express.module.shareorder.ShareStat;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.track.StatEvent;
import com.Dornemex.Express.module.web.OrderInfoUDeskWebActivity;
import com.Dornemex.Express.module.web.UDeskWebActivity;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.market.BillingTransformBean;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;
import com.eltara.util.AppContext;
import com.eltara.util.ClipboardUtil;
import com.eltara.util.phone.CallUtils;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.number.NumberUtils;
import com.eltara.d.span.DebouncedLinkMovementMethod;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.widgets.tv.countdown.CountTimeView;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reuses the inherited detail layout and its click listeners under local names. As a
 * TextViewBinder it can show phone numbers behind a masked/shown toggle through bind.
 */
public class MarketOrderDetailFragment extends DesignatedCourierOrderDetailFragment implements TextViewBinder {

    /**
     * Read from the arguments in initViews. The first onExtraParsed that sees it true shows the
     * submit-success dialog and clears it, so later reloads of the same order do not show the
     * dialog again.
     */
    private boolean fromSubmitOrder;

    /**
     * Recomputed from detail.complaint on every parse. It is passed to the order-info help page.
     * It also picks mode 1 or mode 2 for ComplaintMainActivity on the courier-cancelled screen.
     */
    private boolean complaintFlag;

    /**
     * Last four characters of the sender phone, taken only when the phone is at least four long;
     * for example "5550123" gives "0123". A shorter phone leaves the earlier value in place.
     */
    private String phoneTail;

    /**
     * Copied from detail.orderSource on each parse; becomes an empty string when the key is
     * absent, because optString returns that.
     */
    private String orderSource;

    // This page's names for the views and listeners of DesignatedCourierOrderDetailFragment; the
    // views are taken over in initViews.
    private Button leftButton, bottomButton, rightButton;
    /**
     * Elapsed-time view for the waiting states. It is started only where setTime and start are
     * called, and stopped in the pay states and in onDestroyView.
     */
    private CountTimeView statusSubTitle;
    private TextView orderStatusTitle, orderStatusDesc, kuaidiNumText, toggleMoreText, payTipsText;
    private TextView senderName, senderPhone, senderAddress, receiverName, receiverPhone, receiverAddress;
    private TextView applyRefundView;
    private View orderInfoView, helpView, shareView, pendingStatusView, addressLine;
    private ViewGroup contentContainer, adImageContainer, payTipsLayout, moreInfoLayout;
    /**
     * Rows for the cargo line and the creation time, filled during each parse.
     */
    private DesignatedCourierOrderDetailItem cargoItem, createdTimeItem;
    /**
     * These four are copied once, when the instance is built. Subclass field initializers run
     * after the parent constructor and its initializers, so they hold whatever the parent fields
     * held then; later changes to the parent fields are not seen through these names.
     */
    private final DebouncedClickListener trackListener = trackNumberClickListener;
    private final DebouncedClickListener reorderListener = sendAgainClickListener;
    private final DebouncedClickListener orderActionListener = editClickListener;
    private final DebouncedClickListener overtimeListener = gotConfirmListener;

    /**
     * detail.orderType read with optInt, so 0 when missing. It feeds the cancel type, every
     * BillingTransformBean, the tag on orderInfoView and the order-type tracking properties.
     */
    private int orderTypeCode;

    /**
     * Opens CourierCommentDialog for this order; expId is unboxed here, so it must be non-null. It
     * is used in the paid PRINTWAIT state and the completed state when iseval is 0 and courierinfo
     * is present.
     */
    DebouncedClickListener contactListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View view) {
            CourierCommentDialog.newInstance(MarketOrderDetailFragment.this.expId.longValue(), MarketOrderDetailFragment.this.sign)
                    .show(MarketOrderDetailFragment.this.hostActivity.getSupportFragmentManager(), CourierCommentDialog.class.getSimpleName());
        }
    };

    /**
     * Stops the elapsed-time view and cancels requests tagged "getOrderInfo". This keeps the timer
     * and a late response from outliving the view they update.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        statusSubTitle.stop();
        ExpressApplication.getInstance().cancelPendingRequests("getOrderInfo");
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * There are three outcomes. A market whose role type is THRID gets the plain help page plus a
     * tracking event. Otherwise, once markerOrder has been built by a parse, the order-aware help
     * page gets complaintFlag, expId and the order. Before any of this data exists, only a toast
     * is shown.
     */
    private void openHelp() {
        if (marketInfo != null && "THRID".equalsIgnoreCase(marketInfo.getRoletype())) {
            EventTracker.track(StatEvent.AppEvent.C_APP_ORDERDETAILPAGE_HELP);
            UDeskWebActivity.start(hostActivity, "https://m.courier.example/help/?pagetype=1");
        } else if (markerOrder != null) {
            OrderInfoUDeskWebActivity.start(hostActivity, "https://m.courier.example/help/?pagetype=1", complaintFlag, expId.longValue(), markerOrder);
            EventTracker.track("c_app_orderdetailpage_orderinformation_help");
        } else {
            ToastUtil.show("\u6570\u636e\u52a0\u8f7d\u4e2d\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        }
    }

    /**
     * Packs sign and exp_id into the arguments. isFromSubmitOrder is left out, so getBoolean reads
     * it as false in initViews.
     */
    public static MarketOrderDetailFragment newInstance(String sign, long expId) {
        Bundle bundle = new Bundle();
        bundle.putString("sign", sign);
        bundle.putLong("exp_id", expId);
        MarketOrderDetailFragment fragment = new MarketOrderDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the two-argument factory, but also stores the submit flag that triggers the one-time
     * success dialog.
     */
    public static MarketOrderDetailFragment newInstance(String sign, long expId, boolean isFromSubmitOrder) {
        Bundle bundle = new Bundle();
        bundle.putString("sign", sign);
        bundle.putLong("exp_id", expId);
        bundle.putBoolean("isFromSubmitOrder", isFromSubmitOrder);
        MarketOrderDetailFragment fragment = new MarketOrderDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets up the page once per view. The order is fixed: parent views are bound, aliases are
     * copied, the flag is read, a delayed load is queued, then the listeners are installed. A
     * cached banner ad is preferred over a cached image ad, and at most one of them is inserted.
     */
    @Override
    protected void initViews(View view) {
        // Runs first so the parent's view fields are filled in before they are copied into this
        // page's names below.
        super.initViews(view);
        leftButton = bottomLeftButton;
        bottomButton = bottomMiddleButton;
        rightButton = bottomRightButton;
        statusSubTitle = countTimeView;
        orderStatusTitle = orderStateText;
        orderStatusDesc = orderTipsText;
        kuaidiNumText = expNumberText;
        toggleMoreText = switchText;
        payTipsText = contentText;
        senderName = sendNameText;
        senderPhone = phoneText;
        senderAddress = sendAddressText;
        receiverName = recNameText;
        receiverPhone = recPhoneText;
        receiverAddress = recAddressText;
        applyRefundView = jdApplyRefundText;
        orderInfoView = courierView;
        helpView = contractLayout;
        shareView = notifyRecLayout;
        pendingStatusView = completeImage;
        addressLine = splitView;
        contentContainer = rootLayout;
        adImageContainer = contentRootLayout;
        payTipsLayout = wechatPayTipsLayout;
        moreInfoLayout = detailLayout;
        cargoItem = goodsItem;
        createdTimeItem = orderTimeItem;
        // getArguments is null when the fragment is built without either factory; the submit flag
        // then stays false.
        if (getArguments() != null) {
            fromSubmitOrder = getArguments().getBoolean("isFromSubmitOrder");
        }
        // The first load runs 200 ms later on the main looper, so loadOrderInfo and the view
        // updates it leads to start on the UI thread. sign and expId are read when the runnable
        // fires, not when it is posted.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                MarketOrderDetailFragment fragment = MarketOrderDetailFragment.this;
                fragment.loadOrderInfo(fragment.sign, MarketOrderDetailFragment.this.expId.longValue());
            }
        }, 200L);
        // Must follow the alias assignments, because it installs listeners on orderInfoView,
        // applyRefundView and bottomButton.
        initClickListeners();
        // The banner ad in GolbalCache takes precedence; the image ad is used only when no banner
        // is cached.
        if (GolbalCache.mOrderBannerNativeAds != null) {
            AdViewCallback adView = new SendExpressBannerAd(hostActivity, contentContainer, GolbalCache.mOrderBannerNativeAds);
            adView.onAdShow();
            adView.onAdClick();
            // Removing the view first prevents addView from throwing IllegalStateException when
            // this container is already its parent. Index 2 places it as the third child; the
            // container needs at least two children or addView throws IndexOutOfBoundsException.
            contentContainer.removeView(adView.getAdView());
            contentContainer.addView(adView.getAdView(), 2);
        } else if (GolbalCache.mFWImgNativeAd != null) {
            // Image ad sized to a 100 dp square, converted to pixels for the current density.
            AdViewCallback adView = new NativeImageAd(hostActivity, adImageContainer, DensityUtils.dp2px(100.0F),
                    DensityUtils.dp2px(100.0F), GolbalCache.mFWImgNativeAd);
            adView.onAdShow();
            adView.onAdClick();
            adImageContainer.removeView(adView.getAdView());
            adImageContainer.addView(adView.getAdView());
        }
    }

    /**
     * Installs the three listeners that need no order data, so they work even before the first
     * response arrives.
     */
    private void initClickListeners() {
        // Tracks the tap, then pushes CourierDetailFragment for this sign and operator into
        // content_frame through FragmentNavigator.
        orderInfoView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                EventTracker.track("c_app_orderdetailpage_orderinformation_comment");
                CourierDetailFragment fragment = CourierDetailFragment.newInstance(MarketOrderDetailFragment.this.sign, MarketOrderDetailFragment.this.operator);
                FragmentNavigator.addFragment(MarketOrderDetailFragment.this.hostActivity.getSupportFragmentManager(),
                        com.Dornemex.Express.R.id.content_frame, fragment, true);
            }
        });
        // Refund request: expid and sign are signed as the "applyRefund" call and sent with a
        // cancelable loading dialog. On success the refund entry is hidden and the page reloads.
        applyRefundView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                JSONObject params = new JSONObject();
                try {
                    params.put("expid", MarketOrderDetailFragment.this.expId);
                    params.put("sign", MarketOrderDetailFragment.this.sign);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RxMartinHttp.createApi(MainApiService.class)
                        .applyRefund(MessageParams.buildSignedParams("applyRefund", params))
                        .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(MarketOrderDetailFragment.this.hostActivity, true,
                        dialog -> cancelApplyRefund(dialog)))).subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        handleResult((BaseDataResult) result);
                    }

                    // Ties this request to httpTag, the same tag that cancelApplyRefund cancels.
                    @Override
                    protected String setTag() {
                        return MarketOrderDetailFragment.this.httpTag;
                    }

                    @Override
                    protected void onError(String message) {
                        ToastUtil.show("");
                    }

                    // A null result gets a toast. On success the button is hidden at once, so it
                    // cannot be tapped again before startRefresh brings the new state. Any other
                    // result shows the server's message.
                    protected void handleResult(BaseDataResult result) {
                        if (result == null) {
                            ToastUtil.show("");
                        } else if (result.isSuccess()) {
                            ToastUtil.show("\u7533\u8bf7\u9000\u6b3e\u6210\u529f");
                            MarketOrderDetailFragment.this.applyRefundView.setVisibility(View.GONE);
                            MarketOrderDetailFragment.this.startRefresh();
                        } else {
                            ToastUtil.show(""
                                    + result.getMessage());
                        }
                    }
                });
            }

            private void cancelApplyRefund(DialogInterface dialog) {
                RxMartinHttp.cancel(MarketOrderDetailFragment.this.httpTag);
            }
        });
        // Acts only on the button's current text. An empty label returns at once, and sendAgain
        // runs only for the one matching label.
        bottomButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                String text = MarketOrderDetailFragment.this.bottomButton.getText().toString();
                if (StringUtils.isEmpty(text)) {
                    return;
                }
                if ("".equalsIgnoreCase(text)) {
                    MarketOrderDetailFragment.this.sendAgain();
                }
            }
        });
    }

    /**
     * Needs a non-empty sign and a non-zero expid. CHANGEMKT switches this page to the event's
     * order: it loads market info and reloads whatever the event names, even another order. Other
     * deal types refresh only when expid and sign both match this page. For example, with page
     * 42/"a", an event 42/"a" refreshes and 43/"a" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(EventMarketOrderRefresh event) {
        if (!StringUtils.isEmpty(event.sign) && event.expid != 0L) {
            if ("CHANGEMKT".equals(event.dealtype)) {
                // The market info callback rebroadcasts the changed market as a MarketOrder
                // through postMarketChange.
                loadMarketInfo(event.sign, (Callback<MarketInfo>) info -> postMarketChange(event, info));
                loadOrderInfo(event.sign, event.expid);
                return;
            }
            if (event.expid == expId.longValue() && sign != null && sign.equals(event.sign)) {
                startRefresh();
            }
        }
    }

    /**
     * Static, so it keeps no reference to the fragment. It copies sign, join sign, logo and market
     * name from the loaded info, and the expid from the event, into a new MarketOrder posted on
     * the default bus.
     */
    private static void postMarketChange(EventMarketOrderRefresh event, MarketInfo info) {
        MarketOrder order = new MarketOrder();
        order.setSign(info.getSign());
        order.setJoinSign(info.getJoinSign());
        order.setLogo(info.getLogo());
        order.setMktName(info.getMktName());
        order.setExpId(event.expid);
        EventBus.getDefault().post(order);
    }

    /**
     * Has no threadMode, so EventBus delivers it on the posting thread, unlike onEventRefresh,
     * which is forced onto MAIN.
     */
    @Subscribe
    public void onComplaintRefresh(ComplaintRefreshEvent event) {
        startRefresh();
    }

    /**
     * Ignores the event's contents: any payment result reloads this page's own sign and expId
     * directly with loadOrderInfo.
     */
    @Subscribe
    public void onEventPayResult(PayResultEvent event) {
        loadOrderInfo(sign, expId.longValue());
    }

    /**
     * A login change triggers the same refresh as a complaint update.
     */
    @Subscribe
    public void onEventLogin(LoginEvent event) {
        startRefresh();
    }

    /**
     * When the host is PlaceOrderFromCourierAroundActivity or MarketOrderDetailActivity, back
     * finishes that activity. Any other host gets goBack.
     */
    @Override
    public void onLeftClick() {
        if (hostActivity instanceof PlaceOrderFromCourierAroundActivity) {
            hostActivity.finish();
            return;
        }
        if (hostActivity instanceof MarketOrderDetailActivity) {
            hostActivity.finish();
            return;
        }
        goBack();
    }

    /**
     * Called with each loaded order. data must contain a detail object: optJSONObject returns null
     * otherwise, and the next line would dereference it. The method first fills the static
     * sections, then walks a chain of states. Within each state, later assignments to a button
     * replace earlier ones.
     */
    @Override
    protected void onExtraParsed(JSONObject data) {
        JSONObject detail = data.optJSONObject("detail");
        // These inherited fields must be set before buildCompanyEntity runs, because it reads
        // them, as do the billing beans created on later taps.
        kuaidiNum = detail.optString("kuaidiNum");
        kuaidiCom = detail.optString("kuaidiCom");
        String kuaidiComLogo = detail.optString("kuaidiComLogo");
        String kuaidiComName = detail.optString("kuaidiComName");
        String tabId = detail.optString("tabId");
        String tabIdName = detail.optString("tabIdName");
        String cargo = detail.optString("cargo");
        String payment = detail.optString("payment");
        String sentUnit = detail.optString("sentunit");
        String serviceType = detail.optString("servicetype");
        String weight = detail.optString("weight");
        String price = detail.optString("price");
        String payAmount = detail.optString("payamount");
        String payCost = detail.optString("paycost");
        orderSource = detail.optString("orderSource");
        // courierinfo is optional. Without it courierMobile is null, and the "rate courier"
        // choices further down are not offered.
        JSONObject courierJson = data.optJSONObject("courierinfo");
        String courierMobile = courierJson != null ? courierJson.optString("mobile") : null;
        // Cleared on every parse so text from an earlier state does not remain; only some branches
        // set it again.
        orderStatusDesc.setText("");
        // without a pay amount, show the price minus what was already paid
        if (StringUtils.isEmpty(payAmount)) {
            // Example: price "30" and paycost "12.5" give remaining 17.5, so payAmount becomes
            // "17.5". With price "10" and paycost "10", remaining is 0, so the fixed value is used
            // instead. String.valueOf keeps one decimal, so 18 becomes "18.0".
            double paid = NumberUtils.parseDouble(payCost);
            double remaining = NumberUtils.parseDouble(price) - paid;
            if (remaining <= 0.0) {
                payAmount = "";
            } else {
                payAmount = String.valueOf(remaining);
            }
        }
        String created = detail.optString("created");
        DesignatedCourierOrderDetailItem timeItem = this.createdTimeItem;
        // Rewrites the server's dash-separated timestamp with slashes for the creation time row.
        timeItem.setContent(DateTimeUtils.convertDateFormat(created, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss"));
        String payStatus = detail.optString("paystatus");
        String wechatPayFail = detail.optString("wechatpayfail");
        String payWay = detail.optString("payway");
        String priceTimeInfo = detail.optString("priceTimeInfo");
        String createdTime = DateTimeUtils.convertDateFormat(created, "yyyy-MM-dd HH:mm:ss", "");
        // optInt and optLong return 0 for missing keys. A missing createtime makes elapsed equal
        // to the whole current epoch time, which isPickupOvertime always treats as overtime.
        orderTypeCode = detail.optInt("orderType");
        long createTime = detail.optLong("createtime");
        int valins = detail.optInt("valins");
        String comment = detail.optString("comment");
        String count = detail.optString("count");
        String refundStatus = detail.optString("refundStatus");
        String sentOrderType = detail.optString("sentOrderType");
        complaintFlag = "".equals(detail.optString("complaint"));
        // Shown only for the first parse after submitting; clearing the flag keeps reloads from
        // showing the dialog again.
        if (fromSubmitOrder) {
            showSubmitSuccessDialog(sentOrderType, orderTypeCode);
            fromSubmitOrder = false;
        }
        // Set on every parse. setOnClickListener replaces the earlier listener, so listeners do
        // not pile up across reloads.
        helpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MarketOrderDetailFragment.this.openHelp();
            }
        });
        // Uses the toggle's own label as its state. Each tap flips the label, swaps the up/down
        // arrow drawable, and shows or hides moreInfoLayout.
        toggleMoreText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                if ("".equalsIgnoreCase(MarketOrderDetailFragment.this.toggleMoreText.getText().toString())) {
                    MarketOrderDetailFragment.this.toggleMoreText.setText("");
                    MarketOrderDetailFragment.this.toggleMoreText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            com.Dornemex.Express.R.drawable.designated_courier_up, 0);
                    MarketOrderDetailFragment.this.moreInfoLayout.setVisibility(View.VISIBLE);
                } else {
                    MarketOrderDetailFragment.this.toggleMoreText.setText("");
                    MarketOrderDetailFragment.this.toggleMoreText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            com.Dornemex.Express.R.drawable.designated_courier_down, 0);
                    MarketOrderDetailFragment.this.moreInfoLayout.setVisibility(View.GONE);
                }
            }
        });
        // The order number line is a clickable highlight in the link color. Tapping it copies
        // expId to the clipboard; the "" + expId concatenation turns the Long into text.
        SpannableString orderNumberText = HighlightUtils.clickableHighlight(String.format("", String.valueOf(expId)),
                "",
                ContextCompat.getColor(AppContext.getContext(), com.Dornemex.Express.R.color.blue_kuaidi100),
                new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardUtil.copyToClipboard(MarketOrderDetailFragment.this.hostActivity, "" + MarketOrderDetailFragment.this.expId);
                ToastUtil.show("");
            }
        });
        orderNumberItem.setContent(orderNumberText);
        // The refund entry appears only once marketInfo is loaded and canApplyRefund passes;
        // before the market info arrives it stays hidden.
        if (marketInfo != null && canApplyRefund(marketInfo.getManatype(), payStatus, payWay, refundStatus)) {
            applyRefundView.setVisibility(View.VISIBLE);
        } else {
            applyRefundView.setVisibility(View.GONE);
        }
        // parseAddress also renders both addresses and the divider height as a side effect.
        MarketOrderAddress address = parseAddress(detail, cargo);
        if (address.getSendPhone() != null && address.getSendPhone().length() >= 4) {
            phoneTail = address.getSendPhone().substring(address.getSendPhone().length() - 4, address.getSendPhone().length());
        }
        // Company line: the entity name, plus priceTimeInfo in parentheses when present. For
        // example, name N and info T give "N(T)", and name N with no info gives just "N".
        MarketCompanyEntity entity = buildCompanyEntity(kuaidiComLogo, kuaidiComName, serviceType, payWay);
        StringBuilder builder = new StringBuilder();
        builder.append(StringUtils.nullToEmpty(entity.getName()));
        if (StringUtils.isNotEmpty(priceTimeInfo)) {
            builder.append("(");
            builder.append(priceTimeInfo);
            builder.append(")");
        }
        companyItem.setContent(builder.toString());
        // buildPayInfo also pushes the pay details into the inherited views through fillPayInfo.
        MarketOrderPayInfo info = buildPayInfo(detail, payment, sentUnit, weight, price, createdTime, valins, count);
        // Builds the order used by sharing, complaints and help from the raw created time, tab
        // name, address and courier mobile.
        fillMarkerOrder(detail.optString("created"), tabIdName, address, courierMobile);
        StringBuilder remarkBuilder = new StringBuilder();
        String remark = StringUtils.isEmpty(comment) ? "" : comment;
        remarkBuilder.append(remark);
        // Market-type orders keep the cargo plain and may extend the remark with weight and count.
        // Other orders append "/weight" and a unit to the cargo, skipping an empty or "0.0"
        // weight; for example, cargo "Books" with weight "2.5" gives "Books/2.5" and the unit.
        if (SentOrderType.isMarketType(sentOrderType)) {
            if (!remark.contains("") && StringUtils.isNotEmpty(weight)
                    && !"0.0".equalsIgnoreCase(weight)) {
                remarkBuilder.append("/");
                remarkBuilder.append(weight);
                remarkBuilder.append("");
            }
            if (!remark.contains("") && StringUtils.isNotEmpty(count)) {
                remarkBuilder.append("/");
                remarkBuilder.append(count);
                remarkBuilder.append("");
            }
            cargoItem.setContent(cargo);
        } else {
            StringBuilder cargoBuilder = new StringBuilder();
            cargoBuilder.append(cargo);
            if (StringUtils.isNotEmpty(weight) && !"0.0".equalsIgnoreCase(weight)) {
                cargoBuilder.append("/");
                cargoBuilder.append(weight);
                cargoBuilder.append("");
            }
            cargoItem.setContent(cargoBuilder.toString());
        }
        remarkItem.setContent(remarkBuilder.toString());
        // Stores the parsed objects on orderInfoView under fixed tag ids, so code holding only
        // that view can read them back with getTag.
        orderInfoView.setTag(com.Dornemex.Express.R.id.tag_first, address);
        orderInfoView.setTag(com.Dornemex.Express.R.id.tag_second, entity);
        orderInfoView.setTag(com.Dornemex.Express.R.id.tag_third, info);
        orderInfoView.setTag(com.Dornemex.Express.R.id.tag_role, sentOrderType);
        orderInfoView.setTag(com.Dornemex.Express.R.id.tag_orderType, Integer.valueOf(orderTypeCode));
        // 1 when a tracking number exists and does not contain UNKNOWN, else 0. Every later state
        // that offers tracking branches on it.
        int hasKuaidiNum;
        if (StringUtils.isNotEmpty(kuaidiNum) && !kuaidiNum.contains("UNKNOWN")) {
            hasKuaidiNum = 1;
        } else {
            hasKuaidiNum = 0;
        }
        // Cancelled orders hide the share entry. Others show it, opening ShareOrderFragment with
        // the markerOrder built above.
        if ("CANCEL".equalsIgnoreCase(tabId)) {
            shareView.setVisibility(View.GONE);
        } else {
            shareView.setVisibility(View.VISIBLE);
            shareView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View view) {
                    FragmentNavigator.addFragment(MarketOrderDetailFragment.this.hostActivity.getSupportFragmentManager(),
                            com.Dornemex.Express.R.id.content_frame, ShareOrderFragment.newInstance(MarketOrderDetailFragment.this.markerOrder),
                            true);
                }
            });
        }
        // With a number, the text becomes a tracking link. Without one, a placeholder is shown and
        // the drawables and listener are cleared, so a tracking state left over from an earlier
        // parse does not persist.
        if (hasKuaidiNum != 0) {
            kuaidiNumText.setText(kuaidiNum);
            kuaidiNumText.setTextColor(Color.parseColor(""));
            kuaidiNumText.setOnClickListener(trackListener);
        } else {
            kuaidiNumText.setText("\u5feb\u9012\u5355\u53f7\u5728\u5feb\u9012\u5458\u63fd\u4ef6\u540e\u663e\u793a");
            kuaidiNumText.setTextColor(Color.parseColor(""));
            kuaidiNumText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            kuaidiNumText.setCompoundDrawablePadding(DensityUtils.dp2px(10.0F));
            kuaidiNumText.setOnClickListener(null);
        }
        // Time since creation in milliseconds, clamped at 0 when createtime is ahead of the device
        // clock. For example, a createtime 5000 ms in the future gives 0, not -5000.
        long elapsed = System.currentTimeMillis() - createTime;
        if (elapsed < 0L) {
            elapsed = 0L;
        }
        // Resets the bottom area so each state below shows only the buttons it sets.
        hideBottomViews();
        // Rejected orders show the company admin's name when supercustname is present. The contact
        // button appears only when supercustcontact exists, and it calls that contact by first
        // assigning it to courierPhone.
        if ("UNPASS".equals(tabId)) {
            orderStatusTitle.setText("");
            String superCustName = StringUtils.nullToEmpty(data.optString("supercustname"));
            if (StringUtils.isNotEmpty(superCustName)) {
                statusSubTitle.setText("\u5982\u6709\u7591\u95ee\uff0c\u8bf7\u8054\u7cfb\u516c\u53f8\u7ba1\u7406\u5458:" + superCustName);
            } else {
                statusSubTitle.setText("\u5982\u6709\u7591\u95ee\uff0c\u8bf7\u8054\u7cfb\u516c\u53f8\u7ba1\u7406\u5458");
            }
            String superContact = data.optString("supercustcontact");
            if (StringUtils.isNotEmpty(superContact)) {
                rightButton.setText("");
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View clickedView) {
                        MarketOrderDetailFragment.this.courierPhone = superContact;
                        MarketOrderDetailFragment.this.contactCourier();
                    }
                });
            }
        } else {
            // Built once per parse and shared by the states that allow cancelling. The cancel type
            // is derived from orderTypeCode when the tap happens.
            DebouncedClickListener cancelOrderListener = new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View view) {
                    EventTracker.track("c_app_orderdetailpage_orderstatus_delete");
                    FragmentNavigator.addFragment(MarketOrderDetailFragment.this.hostActivity.getSupportFragmentManager(),
                            com.Dornemex.Express.R.id.content_frame,
                            CancelOrderFragment.newInstanceWithOptor(null, OrderType.toCancelType(MarketOrderDetailFragment.this.orderTypeCode), MarketOrderDetailFragment.this.sign, MarketOrderDetailFragment.this.operator, MarketOrderDetailFragment.this.expId.longValue()), true);
                }
            };
            // Awaiting check: only the pending marker and the status texts are set, so no bottom
            // buttons are shown.
            if ("CHECKWAIT".equals(tabId)) {
                pendingStatusView.setVisibility(View.VISIBLE);
                orderStatusTitle.setText("");
                statusSubTitle.setText("");
            } else if ("CANCEL".equals(tabId)) {
                String cancelMsg = detail.optString("cancelmsg", "");
                if (StringUtils.isEmpty(cancelMsg)) {
                    cancelMsg = "";
                }
                if ("customer".equals(detail.optString("canceltype"))) {
                    orderStatusTitle.setText("\u8ba2\u5355\u53d6\u6d88\u6210\u529f");
                    orderStatusDesc.setText(new StringBuilder("").append(cancelMsg));
                } else if ("courier".equals(detail.optString("canceltype"))) {
                    orderStatusTitle.setText("\u5feb\u9012\u5458\u53d6\u6d88\u4e86\u60a8\u7684\u8ba2\u5355");
                    orderStatusDesc.setText(new StringBuilder("").append(cancelMsg));
                    kuaidiNumText.setVisibility(View.GONE);
                    rightButton.setVisibility(View.VISIBLE);
                    rightButton.setText(complaintFlag ? "" : "");
                    rightButton.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        protected void onDebouncedClick(View view) {
                            // With complaintFlag set, ComplaintMainActivity opens in mode 1 and
                            // tracks the progress event. Otherwise it opens in mode 2 and tracks
                            // the new-complaint event first.
                            if (MarketOrderDetailFragment.this.complaintFlag) {
                                Intent intent = new Intent(MarketOrderDetailFragment.this.hostActivity, ComplaintMainActivity.class);
                                intent.putExtras(ComplaintMainActivity.createArgs(1, MarketOrderDetailFragment.this.expId.longValue(), MarketOrderDetailFragment.this.markerOrder));
                                MarketOrderDetailFragment.this.startActivity(intent);
                                EventTracker.track(StatEvent.AppEvent.C_APP_ORDERDETAILPAGE_ORDERSTATUS_COMPLAINT_PROGRESS);
                            } else {
                                EventTracker.track(StatEvent.AppEvent.C_APP_ORDERDETAILPAGE_ORDERSTATUS_COMPLAINT);
                                Intent intent = new Intent(MarketOrderDetailFragment.this.hostActivity, ComplaintMainActivity.class);
                                intent.putExtras(ComplaintMainActivity.createArgs(2, MarketOrderDetailFragment.this.expId.longValue(), MarketOrderDetailFragment.this.markerOrder));
                                MarketOrderDetailFragment.this.startActivity(intent);
                            }
                        }
                    });
                } else {
                    orderStatusTitle.setText("\u60a8\u7684\u8ba2\u5355\u5df2\u53d6\u6d88");
                    orderStatusDesc.setText("\u611f\u8c22\u60a8\u7684\u652f\u6301\uff0c\u671f\u5f85\u518d\u6b21\u4e3a\u60a8\u670d\u52a1");
                }
                statusSubTitle.setText("" + DateTimeUtils.convertDateFormat(detail.optString("lastupDate"),
                        "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss"));
                statusSubTitle.setTextColor(ContextCompat.getColor(hostActivity, com.Dornemex.Express.R.color.orange_ff7f02));
                statusSubTitle.setCompoundDrawablesWithIntrinsicBounds(com.Dornemex.Express.R.drawable.ico_order_time_higliht, 0, 0,
                        0);
                statusSubTitle.setCompoundDrawablePadding(DensityUtils.dp2px(6.0F));
                bottomButton.setText("");
                bottomButton.setVisibility(View.VISIBLE);
                bottomButton.setOnClickListener(reorderListener);
            } else if ("".equalsIgnoreCase(wechatPayFail)) {
                payTipsLayout.setVisibility(View.VISIBLE);
                payTipsLayout.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View view) {
                        DialogUtils.showAlertDialog(MarketOrderDetailFragment.this.hostActivity, "",
                                "",
                                "", (String) null, (ConfirmDialog.OnDialogClickListener) null);
                    }
                });
                orderStatusTitle.setText("" + price + "");
                statusSubTitle.stop();
                statusSubTitle.setText("\u67e5\u770b\u8be6\u7ec6\u4ef7\u683c > ");
                statusSubTitle.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View clickedView) {
                        BillingTransformBean bean = new BillingTransformBean();
                        bean.setExpid(MarketOrderDetailFragment.this.expId);
                        bean.setMarketSign(MarketOrderDetailFragment.this.sign);
                        bean.setCom(MarketOrderDetailFragment.this.kuaidiCom);
                        bean.setOptor(MarketOrderDetailFragment.this.operator);
                        bean.setPayamount(price);
                        bean.setTotalprice(price);
                        bean.setPaycost(payCost);
                        bean.setType(MarketOrderDetailFragment.this.orderTypeCode);
                        bean.setPayment(payment);
                        MarketOrderDetailFragment.this.addFragment(com.Dornemex.Express.R.id.content_frame,
                                BillingDetailFragment2.newInstance9(BillingDetailsActivity.createArguments(bean)));
                    }
                });
            } else {
                // Sender pays and payment is pending. The pay-later tip appears only when
                // pay-later is allowed and the price is above 100; "120" shows it, while exactly
                // "100" does not. The return keeps the tab-based states below from also applying.
                if ("SHIPPER".equals(payment) && "WAITPAY".equals(payStatus)) {
                    if (OrderType.isPayLaterEligible(payment) && NumberUtils.parseDouble(price) > 100.0) {
                        payTipsLayout.setVisibility(View.VISIBLE);
                        payTipsText.setText("\u8d85\u51fa\u201d\u5148\u5bc4\u540e\u4ed8\u201c\u514d\u5bc6\u6263\u6b3e\u9650\u989d\uff08100\u5143\uff09\uff0c\u8bf7\u624b\u52a8\u5b8c\u6210\u652f\u4ed8");
                    }
                    // Highlights the price substring inside the title in the yellow color.
                    SpannableStringBuilder priceBuilder = HighlightUtils.highlightText("" + price
                            + "", price,
                            AppContext.getColor(com.Dornemex.Express.R.color.yellow_FF9632));
                    orderStatusTitle.setText(priceBuilder);
                    statusSubTitle.stop();
                    statusSubTitle.setText("\u70b9\u51fb\u652f\u4ed8\u6309\u94ae\u53ef\u67e5\u770b\u8be6\u7ec6\u4ef7\u683c");
                    rightButton.setVisibility(View.VISIBLE);
                    rightButton.setText("");
                    // Opens BillingDetailsActivity as a separate activity, unlike the other
                    // billing links, which push BillingDetailFragment2 into content_frame.
                    rightButton.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        protected void onDebouncedClick(View clickedView) {
                            EventTracker.track("c_app_orderdetailpage_orderstatus_pay");
                            Intent intent = new Intent(MarketOrderDetailFragment.this.hostActivity, BillingDetailsActivity.class);
                            BillingTransformBean bean = new BillingTransformBean();
                            bean.setExpid(MarketOrderDetailFragment.this.expId);
                            bean.setMarketSign(MarketOrderDetailFragment.this.sign);
                            bean.setCom(MarketOrderDetailFragment.this.kuaidiCom);
                            bean.setOptor(MarketOrderDetailFragment.this.operator);
                            bean.setTotalprice(price);
                            bean.setPaycost(payCost);
                            bean.setType(MarketOrderDetailFragment.this.orderTypeCode);
                            bean.setPayment(payment);
                            intent.putExtras(BillingDetailsActivity.createArguments(bean));
                            MarketOrderDetailFragment.this.startActivity(intent);
                        }
                    });
                    return;
                }
                // Waiting for printing. If already paid, the page shows a completed layout and
                // returns early. Otherwise it shows a running elapsed-time counter with cancel and
                // contact or overtime actions.
                if ("PRINTWAIT".equals(tabId)) {
                    if ("PAYED".equalsIgnoreCase(payStatus)) {
                        orderStatusTitle.setText("\u8ba2\u5355\u5df2\u5b8c\u6210\u652f\u4ed8");
                        if (StringUtils.isEmpty(payAmount)) {
                            statusSubTitle.setText("\u611f\u8c22\u60a8\u7684\u652f\u6301\uff0c\u671f\u5f85\u518d\u6b21\u4e3a\u60a8\u670d\u52a1");
                        } else {
                            // Copied into a local that is never reassigned, because payAmount is
                            // reassigned above and so cannot be captured by the anonymous
                            // listener.
                            String paidAmount = payAmount;
                            String paidText = "" + paidAmount + "";
                            int linkColor = AppContext.getColor(com.Dornemex.Express.R.color.blue_kuaidi100);
                            View.OnClickListener billingListener;
                            billingListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View clickedView) {
                                    BillingTransformBean bean = new BillingTransformBean();
                                    bean.setExpid(MarketOrderDetailFragment.this.expId);
                                    bean.setMarketSign(MarketOrderDetailFragment.this.sign);
                                    bean.setCom(MarketOrderDetailFragment.this.kuaidiCom);
                                    bean.setOptor(MarketOrderDetailFragment.this.operator);
                                    bean.setPayamount(paidAmount);
                                    bean.setTotalprice(paidAmount);
                                    bean.setPaycost(payCost);
                                    bean.setType(MarketOrderDetailFragment.this.orderTypeCode);
                                    bean.setPayment(payment);
                                    MarketOrderDetailFragment.this.addFragment(com.Dornemex.Express.R.id.content_frame,
                                            BillingDetailFragment2.newInstance9(BillingDetailsActivity.createArguments(bean)));
                                }
                            };
                            SpannableString paidSpan = HighlightUtils.clickableHighlight(paidText, "", linkColor, billingListener);
                            statusSubTitle.setText(paidSpan);
                            statusSubTitle.setMovementMethod(DebouncedLinkMovementMethod.getInstance());
                            orderStatusDesc.setText("\u611f\u8c22\u60a8\u7684\u652f\u6301\uff0c\u671f\u5f85\u518d\u6b21\u4e3a\u60a8\u670d\u52a1");
                        }
                        // With a tracking number, left and right give tracking and the order
                        // action, and the description also opens tracking. Without one, the right
                        // button gets the disabled background and a dialog that offers to call the
                        // market's phone.
                        if (hasKuaidiNum != 0) {
                            rightButton.setText("");
                            leftButton.setText("");
                            leftButton.setVisibility(View.VISIBLE);
                            rightButton.setVisibility(View.VISIBLE);
                            orderStatusDesc.setOnClickListener(trackListener);
                            rightButton.setOnClickListener(orderActionListener);
                            leftButton.setOnClickListener(trackListener);
                        } else {
                            rightButton.setText("");
                            rightButton.setVisibility(View.VISIBLE);
                            rightButton.setBackgroundResource(com.Dornemex.Express.R.drawable.bg_btn_market_disabled);
                            DebouncedClickListener noNumberListener = new DebouncedClickListener() {
                                @Override
                                protected void onDebouncedClick(View clickedView) {
                                    DialogUtils.showConfirmDialog(MarketOrderDetailFragment.this.hostActivity,
                                            "\u67e5\u770b\u5355\u53f7\u6216\u8ddf\u8e2a\u7269\u6d41\u72b6\u6001\uff0c\u9700\u8981\u5feb\u9012\u5458\u5728\u7cfb\u7edf\u4e2d\u5f55\u5165\u5355\u53f7\u624d\u53ef\u5b9e\u73b0\uff0c\u8bf7\u8054\u7cfb\u5feb\u9012\u5458\u83b7\u53d6",
                                            "", "",
                                            new DialogUtils.OnConfirmListener() {
                                        @Override
                                        public void confirm() {
                                            if (MarketOrderDetailFragment.this.marketInfo != null) {
                                                MarketOrderDetailFragment.this.courierPhone = MarketOrderDetailFragment.this.marketInfo.getPhone();
                                                MarketOrderDetailFragment.this.contactCourier();
                                            }
                                        }
                                    });
                                }
                            };
                            rightButton.setOnClickListener(noNumberListener);
                        }
                        // Runs after the block above, so when the courier is not yet rated and
                        // courierinfo exists, the comment action replaces the right button set
                        // there. Otherwise the bottom button is shown.
                        if (detail.optInt("iseval") == 0 && data.has("courierinfo")) {
                            rightButton.setText("");
                            rightButton.setVisibility(View.VISIBLE);
                            rightButton.setOnClickListener(contactListener);
                        } else {
                            bottomButton.setText("");
                            bottomButton.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                    pendingStatusView.setVisibility(View.VISIBLE);
                    orderStatusTitle.setText("");
                    // Starts counting from the clamped elapsed time, so the counter shows time
                    // since creation rather than since this view opened.
                    statusSubTitle.setTime(elapsed);
                    statusSubTitle.setCompoundDrawablesWithIntrinsicBounds(com.Dornemex.Express.R.drawable.ico_order_time, 0, 0, 0);
                    statusSubTitle.setCompoundDrawablePadding(DensityUtils.dp2px(6.0F));
                    statusSubTitle.setLabel("");
                    statusSubTitle.start();
                    // The description depends on marketInfo.getExpgottime; when marketInfo is null
                    // the comparison is made with an empty string.
                    if ("".equals(marketInfo != null ? marketInfo.getExpgottime() : "")) {
                        orderStatusDesc.setText("\u8be5\u5feb\u9012\u5458\u53d6\u4ef6\u65f6\u95f4\u4e0d\u56fa\u5b9a\uff0c\u5efa\u8bae\u5148\u8ddf\u4ed6\u7ea6\u5b9a\u53d6\u4ef6\u65f6\u95f4");
                    } else {
                        orderStatusDesc.setText("\u8ba2\u5355\u5904\u7406\u4e2d\uff0c\u5982\u6709\u7591\u95ee\uff0c\u8bf7\u8054\u7cfb\u5feb\u9012\u5458");
                    }
                    leftButton.setText("");
                    leftButton.setOnClickListener(cancelOrderListener);
                    leftButton.setVisibility(View.VISIBLE);
                    // Whichever branch below runs sets the right button again, so its label and
                    // listener are the ones that end up shown.
                    rightButton.setVisibility(View.VISIBLE);
                    rightButton.setText("");
                    rightButton.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        protected void onDebouncedClick(View view) {
                            if (MarketOrderDetailFragment.this.marketInfo != null) {
                                MarketOrderDetailFragment fragment = MarketOrderDetailFragment.this;
                                fragment.courierPhone = fragment.marketInfo.getPhone();
                                MarketOrderDetailFragment.this.contactCourier();
                            }
                        }
                    });
                    // Example: with visit service 1, an order 7 hours old (25,200,000 ms) exceeds
                    // 21,600,000 ms and gets the overtime action. With marketInfo null, the right
                    // button instead opens the help page.
                    if (marketInfo != null && isPickupOvertime(elapsed)) {
                        rightButton.setText("");
                        rightButton.setVisibility(View.VISIBLE);
                        rightButton.setOnClickListener(overtimeListener);
                    } else {
                        rightButton.setText("");
                        rightButton.setVisibility(View.VISIBLE);
                        rightButton.setOnClickListener(new DebouncedClickListener() {
                            @Override
                            protected void onDebouncedClick(View view) {
                                WebPageActivity.openUrl(MarketOrderDetailFragment.this.hostActivity,
                                        "https://p.courier.example/helpcentershow.jsp?id=7950941103996065");
                            }
                        });
                    }
                } else {
                    // A copy that is never reassigned, so the billing listener below can capture
                    // it.
                    String amount = payAmount;
                    // Courier accepted. With a tracking number, direct, brand and platform orders
                    // get cancel on the left and tracking on the right; other orders get tracking
                    // on the left and the order action on the right. Without a number, the elapsed
                    // counter runs with cancel and contact. Overtime then replaces the right
                    // button.
                    if ("GOTWAIT".equals(tabId)) {
                        orderStatusTitle.setText("\u5feb\u9012\u5458\u5df2\u63a5\u5355");
                        if (hasKuaidiNum != 0) {
                            statusSubTitle.setText("\u8bf7\u4fdd\u6301\u7535\u8bdd\u7545\u901a\uff0c\u4ee5\u4fbf\u53d6\u4ef6\u65f6\u8054\u7cfb");
                            if (!OrderType.isDirectOrder(orderTypeCode) && !OrderType.isBrandOrder(orderTypeCode) && !OrderType.isPlatformOrder(orderTypeCode)) {
                                rightButton.setText("");
                                leftButton.setText("");
                                rightButton.setVisibility(View.VISIBLE);
                                leftButton.setVisibility(View.VISIBLE);
                                leftButton.setOnClickListener(trackListener);
                                rightButton.setOnClickListener(orderActionListener);
                            } else {
                                leftButton.setText("");
                                rightButton.setText("");
                                rightButton.setVisibility(View.VISIBLE);
                                leftButton.setVisibility(View.VISIBLE);
                                rightButton.setOnClickListener(trackListener);
                                leftButton.setOnClickListener(cancelOrderListener);
                            }
                        } else {
                            statusSubTitle.setTime(elapsed);
                            statusSubTitle.setLabel("");
                            statusSubTitle.start();
                            orderStatusDesc.setText("\u8bf7\u4fdd\u6301\u7535\u8bdd\u7545\u901a\uff0c\u4ee5\u4fbf\u53d6\u4ef6\u65f6\u8054\u7cfb");
                            leftButton.setText("");
                            rightButton.setText("");
                            leftButton.setVisibility(View.VISIBLE);
                            rightButton.setVisibility(View.VISIBLE);
                            leftButton.setOnClickListener(cancelOrderListener);
                            rightButton.setOnClickListener(new DebouncedClickListener() {
                                @Override
                                protected void onDebouncedClick(View view) {
                                    if (MarketOrderDetailFragment.this.marketInfo != null) {
                                        MarketOrderDetailFragment fragment = MarketOrderDetailFragment.this;
                                        fragment.courierPhone = fragment.marketInfo.getPhone();
                                        MarketOrderDetailFragment.this.contactCourier();
                                    }
                                }
                            });
                        }
                        if (marketInfo != null && isPickupOvertime(elapsed)) {
                            rightButton.setText("");
                            rightButton.setVisibility(View.VISIBLE);
                            rightButton.setOnClickListener(overtimeListener);
                        }
                    } else if (!"APPLIED".equalsIgnoreCase(refundStatus) && !"CHECKPASS".equalsIgnoreCase(refundStatus)) {
                        if ("REFUSED".equalsIgnoreCase(refundStatus)) {
                            orderStatusTitle.setText("\u9000\u6b3e\u7533\u8bf7\u672a\u901a\u8fc7");
                            String refundComment = detail.optString("refundcomment");
                            if (StringUtils.isNotEmpty(refundComment)) {
                                statusSubTitle.setText(refundComment);
                            } else {
                                statusSubTitle.setText("");
                            }
                            leftButton.setText("");
                            leftButton.setVisibility(View.VISIBLE);
                            leftButton.setOnClickListener(orderActionListener);
                            rightButton.setText("");
                            rightButton.setVisibility(View.VISIBLE);
                            rightButton.setOnClickListener(reorderListener);
                        } else if ("REFUNDED".equalsIgnoreCase(refundStatus)) {
                            orderStatusTitle.setText("");
                            statusSubTitle.setText("\u611f\u8c22\u60a8\u7684\u652f\u6301\uff0c\u671f\u5f85\u518d\u6b21\u4e3a\u60a8\u670d\u52a1");
                            rightButton.setText("");
                            rightButton.setVisibility(View.VISIBLE);
                            rightButton.setOnClickListener(reorderListener);
                        } else {
                            if ("PAYED".equalsIgnoreCase(payStatus)) {
                                if (detail.optInt("iseval") == 1) {
                                    orderStatusTitle.setText("");
                                } else {
                                    orderStatusTitle.setText("\u8ba2\u5355\u5df2\u5b8c\u6210\u652f\u4ed8");
                                }
                                if (StringUtils.isEmpty(amount)) {
                                    statusSubTitle.setText("\u611f\u8c22\u60a8\u7684\u652f\u6301\uff0c\u671f\u5f85\u518d\u6b21\u4e3a\u60a8\u670d\u52a1");
                                    orderStatusDesc.setText("");
                                } else if ("SHIPPER".equalsIgnoreCase(payWay)) {
                                    View.OnClickListener billingListener;
                                    SpannableString paidSpan = HighlightUtils.clickableHighlight(""
                                            + amount + "", "",
                                            AppContext.getColor(com.Dornemex.Express.R.color.blue_kuaidi100),
                                            billingListener = new View.OnClickListener() {
                                        @Override
                                        public void onClick(View clickedView) {
                                            BillingTransformBean bean = new BillingTransformBean();
                                            bean.setExpid(MarketOrderDetailFragment.this.expId);
                                            bean.setMarketSign(MarketOrderDetailFragment.this.sign);
                                            bean.setCom(MarketOrderDetailFragment.this.kuaidiCom);
                                            bean.setOptor(MarketOrderDetailFragment.this.operator);
                                            bean.setPayamount(amount);
                                            bean.setTotalprice(amount);
                                            bean.setPaycost(payCost);
                                            bean.setType(MarketOrderDetailFragment.this.orderTypeCode);
                                            bean.setPayment(payment);
                                            MarketOrderDetailFragment.this.addFragment(com.Dornemex.Express.R.id.content_frame,
                                                    BillingDetailFragment2.newInstance9(BillingDetailsActivity.createArguments(bean)));
                                        }
                                    });
                                    statusSubTitle.setText(paidSpan);
                                    statusSubTitle.setMovementMethod(DebouncedLinkMovementMethod.getInstance());
                                    orderStatusDesc.setText("\u611f\u8c22\u60a8\u7684\u652f\u6301\uff0c\u671f\u5f85\u518d\u6b21\u4e3a\u60a8\u670d\u52a1");
                                } else {
                                    orderStatusTitle.setText("");
                                    statusSubTitle.setText("\u611f\u8c22\u60a8\u7684\u652f\u6301\uff0c\u671f\u5f85\u518d\u6b21\u4e3a\u60a8\u670d\u52a1");
                                    orderStatusDesc.setText("");
                                }
                            } else {
                                pendingStatusView.setVisibility(View.VISIBLE);
                                orderStatusTitle.setText("");
                                statusSubTitle.setText("\u611f\u8c22\u60a8\u7684\u652f\u6301\uff0c\u671f\u5f85\u518d\u6b21\u4e3a\u60a8\u670d\u52a1");
                                orderStatusDesc.setText("");
                            }
                            // With a tracking number the right button gets the order action and
                            // the left one tracking. Without it, the left button gets the
                            // explain-and-call dialog.
                            if (hasKuaidiNum != 0) {
                                rightButton.setText("");
                                leftButton.setText("");
                                leftButton.setVisibility(View.VISIBLE);
                                rightButton.setVisibility(View.VISIBLE);
                                rightButton.setOnClickListener(orderActionListener);
                                leftButton.setOnClickListener(trackListener);
                            } else {
                                leftButton.setText("");
                                leftButton.setVisibility(View.VISIBLE);
                                DebouncedClickListener noNumberListener = new DebouncedClickListener() {
                                    @Override
                                    protected void onDebouncedClick(View clickedView) {
                                        DialogUtils.showConfirmDialog(MarketOrderDetailFragment.this.hostActivity,
                                                "\u67e5\u770b\u5355\u53f7\u6216\u8ddf\u8e2a\u7269\u6d41\u72b6\u6001\uff0c\u9700\u8981\u5feb\u9012\u5458\u5728\u7cfb\u7edf\u4e2d\u5f55\u5165\u5355\u53f7\u624d\u53ef\u5b9e\u73b0\uff0c\u8bf7\u8054\u7cfb\u5feb\u9012\u5458\u83b7\u53d6",
                                                "", "",
                                                new DialogUtils.OnConfirmListener() {
                                            @Override
                                            public void confirm() {
                                                if (MarketOrderDetailFragment.this.marketInfo != null) {
                                                    MarketOrderDetailFragment.this.courierPhone = MarketOrderDetailFragment.this.marketInfo.getPhone();
                                                    MarketOrderDetailFragment.this.contactCourier();
                                                }
                                            }
                                        });
                                    }
                                };
                                leftButton.setOnClickListener(noNumberListener);
                            }
                            // Runs after the block above and always resets the left button: to the
                            // comment action when unrated with courierinfo, otherwise to
                            // reordering.
                            if (detail.optInt("iseval") == 0 && data.has("courierinfo")) {
                                leftButton.setText("");
                                leftButton.setVisibility(View.VISIBLE);
                                leftButton.setOnClickListener(contactListener);
                            } else {
                                leftButton.setText("");
                                leftButton.setVisibility(View.VISIBLE);
                                leftButton.setOnClickListener(reorderListener);
                            }
                        }
                    } else {
                        // Refund applied or approved: an informational subtitle, with the order
                        // action on the left and reordering on the right.
                        orderStatusTitle.setText("");
                        statusSubTitle.setText("1-5\u4e2a\u5de5\u4f5c\u65e5\u5185\u4f1a\u9000\u56de\u5230\u60a8\u7684\u4ed8\u6b3e\u8d26\u53f7");
                        leftButton.setText("");
                        leftButton.setVisibility(View.VISIBLE);
                        leftButton.setOnClickListener(orderActionListener);
                        rightButton.setText("");
                        rightButton.setVisibility(View.VISIBLE);
                        rightButton.setOnClickListener(reorderListener);
                    }
                }
            }
        }
    }

    /**
     * The title and message depend on whether sentOrderType is a dispatch type. The first button
     * sends again and the second opens sharing with markerOrder. Showing the dialog and each
     * button tap are tracked with properties for this orderType.
     */
    private void showSubmitSuccessDialog(String sentOrderType, int orderType) {
        String title;
        String message;
        if (SentOrderType.isDispatchType(sentOrderType)) {
            title = "\u4e0b\u5355\u6210\u529f\uff0c\u7b49\u5f85\u63a5\u5355";
            message = "";
        } else {
            title = "";
            message = "\u60a8\u7684\u8ba2\u5355\u6b63\u5728\u5904\u7406\u4e2d\uff0c\u5982\u679c\u60a8\u5bf9\u6536\u4ef6\u6709\u8981\u6c42\uff0c\u8bf7\u7535\u8bdd\u8054\u7cfb\u5feb\u9012\u5458";
        }
        ShareOrderDialog dialog = ShareOrderDialog.newInstance(title, message);
        dialog.setDismissListener(new ShareOrderDialog.Listener() {
            @Override
            public void onFirstButtonClick() {
                MarketOrderDetailFragment.this.sendAgain();
                EventTracker.track("orderpage_success_pop_again",
                        ShareStat.getPropertiesByOrderType(orderType));
            }

            @Override
            public void onSecondButtonClick() {
                FragmentNavigator.addFragment(MarketOrderDetailFragment.this.hostActivity.getSupportFragmentManager(),
                        com.Dornemex.Express.R.id.content_frame, ShareOrderFragment.newInstance(MarketOrderDetailFragment.this.markerOrder),
                        true);
                EventTracker.track("orderpage_success_pop_notice",
                        ShareStat.getPropertiesByOrderType(orderType));
            }
        });
        dialog.show(hostActivity.getSupportFragmentManager(), ShareOrderDialog.class.getSimpleName());
        EventTracker.track("orderpage_success_pop", ShareStat.getPropertiesByOrderType(orderType));
    }

    /**
     * Parses the sender and receiver fields from detail, attaches the cargo, and renders them
     * before returning the address for tagging and fillMarkerOrder.
     */
    private MarketOrderAddress parseAddress(JSONObject detail, String cargo) {
        MarketOrderAddress address = new MarketOrderAddress();
        address.parse(detail);
        address.setCargo(cargo);
        showAddress(address);
        return address;
    }

    /**
     * The layout listener removes itself on its first callback, so it runs once, after the new
     * address text is laid out. Line counts 1, 2 and 3 or more map to 36, 54 and 72 dp of divider
     * height.
     */
    private void showAddress(MarketOrderAddress address) {
        senderAddress.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                MarketOrderDetailFragment.this.senderAddress.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // line height follows how many lines the sender address takes
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) MarketOrderDetailFragment.this.addressLine.getLayoutParams();
                if (MarketOrderDetailFragment.this.senderAddress.getLineCount() == 1) {
                    layoutParams.height = DensityUtils.dp2px(36.0F);
                } else if (MarketOrderDetailFragment.this.senderAddress.getLineCount() == 2) {
                    layoutParams.height = DensityUtils.dp2px(54.0F);
                } else {
                    layoutParams.height = DensityUtils.dp2px(72.0F);
                }
                MarketOrderDetailFragment.this.addressLine.setLayoutParams(layoutParams);
            }
        });
        senderName.setText(address.getSendName());
        // A phone that already contains * is shown as given. Any other phone is bound with its
        // masked form, so the toggle can reveal it. Both phones must be non-null here, because
        // contains is called on them.
        if (address.getSendPhone().contains("*")) {
            senderPhone.setText(address.getSendPhone());
        } else {
            String phone = address.getSendPhone();
            String maskedPhone = PhoneUtils.maskPhone(phone);
            bind(senderPhone, phone, maskedPhone, maskedPhone);
        }
        if (address.getRecPhone().contains("*")) {
            receiverPhone.setText(address.getRecPhone());
        } else {
            String phone = address.getRecPhone();
            String maskedPhone = PhoneUtils.maskPhone(phone);
            bind(receiverPhone, phone, maskedPhone, maskedPhone);
        }
        // Region parts are separated by #; for example, "A#B#C" with address "D" shows as "A B C
        // D".
        StringBuilder sendBuilder = new StringBuilder().append(address.getSendXzq().replaceAll("#", " ")).append(" ")
                .append(address.getSendAddr());
        senderAddress.setText(sendBuilder);
        receiverName.setText(address.getRecName());
        StringBuilder recBuilder = new StringBuilder().append(address.getRecXzq().replaceAll("#", " ")).append(" ")
                .append(address.getRecAddr());
        receiverAddress.setText(recBuilder);
    }

    /**
     * Reads kuaidiCom and kuaidiNum from the fields, so it must run after onExtraParsed has set
     * them for this order.
     */
    private MarketCompanyEntity buildCompanyEntity(String logo, String name, String serviceType, String payWay) {
        MarketCompanyEntity entity = new MarketCompanyEntity();
        entity.setLogo(logo);
        entity.setCom(kuaidiCom);
        entity.setName(name);
        entity.setNum(kuaidiNum);
        entity.setPayway(payWay);
        entity.setServicetype(serviceType);
        return entity;
    }

    /**
     * Collects the pay details from the parsed strings and from payaccount, department and
     * sendcompany, then shows them through fillPayInfo before returning.
     */
    private MarketOrderPayInfo buildPayInfo(JSONObject detail, String payment, String sentUnit, String weight, String price, String createdTime, int valins,
            String count) {
        MarketOrderPayInfo info = new MarketOrderPayInfo();
        info.setSentunit(sentUnit);
        info.setPayment(payment);
        info.setValins(valins);
        info.setWeight(weight);
        info.setPrice(price);
        info.setCreatedTime(createdTime);
        info.setPayaccount(detail.optString("payaccount"));
        info.setSendDepartment(detail.optString("department"));
        info.setSendCompany(detail.optString("sendcompany"));
        info.setCount(count);
        fillPayInfo(info);
        return info;
    }

    // 24 hours without door-to-door service, 6 hours with it
    private boolean isPickupOvertime(long elapsed) {
        // && binds tighter than ||, so this means (visit 0 and over 24 h) or (visit 1 and over 6
        // h); any other visit value never counts. For example, 10 h (36,000,000 ms) is overtime
        // only with visit 1. marketInfo must be non-null, which both callers check.
        return marketInfo.getVisitService() == 0 && elapsed > 86400000L || marketInfo.getVisitService() == 1 && elapsed > 21600000L;
    }

    /**
     * Dials whatever courierPhone was last assigned, as each contact listener here does before
     * calling contactCourier. The call is then logged against this order's expId and sign.
     */
    @Override
    protected void dialCourier() {
        EventTracker.track("c_app_orderdetailpage_orderstatus_call");
        CallUtils.call(hostActivity, courierPhone);
        ExpressApi.addCourierCallLog(expId.longValue(), sign, courierPhone, "after");
    }

    /**
     * All four conditions must hold: the market's manatype matches, the pay way passes
     * isWechatPay, the order is PAYED, and refundStatus is empty, meaning no refund has been
     * started.
     */
    private boolean canApplyRefund(String manaType, String payStatus, String payWay, String refundStatus) {
        return "JDSEND".equalsIgnoreCase(manaType) && isWechatPay(payWay) && "PAYED".equalsIgnoreCase(payStatus) && StringUtils.isEmpty(refundStatus);
    }

    /**
     * A null or empty payWay returns false before the contains calls, which would otherwise be
     * made on null.
     */
    private boolean isWechatPay(String payWay) {
        boolean empty = StringUtils.isEmpty(payWay);
        boolean result = false;
        if (empty) {
            return false;
        }
        return payWay.contains("WEIXIN") || payWay.contains("") ? true : result;
    }

    /**
     * Creates a new EyeToggleTextFormatter for each call and hands it the view together with the
     * full, masked and shown texts.
     */
    @Override
    public void bind(TextView view, String text, String maskedText, String shownText) {
        new EyeToggleTextFormatter().bind(view, text, maskedText, shownText);
    }
}
