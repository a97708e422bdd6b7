/*
 * Base screen for showing one order's details. It reads OrderDetailParams from the fragment
 * arguments, waits a short moment, requests the order from the server, and rebuilds the list's
 * header and footer views on each successful response. The call order is initViews → initOrderData
 * → bindMenuViews → loadOrderInfo, and a pull to refresh repeats loadOrderInfo. onOrderInfoLoaded
 * clears the adapter's headers and footers and nulls every cached holder, then redraws the
 * summary, ads, subclass views, dialogs and a status card chosen by getSubOrderState. Every
 * renderer reads the shared orderModel, and each holder is created lazily once per load, usually
 * at header position 0. Subclasses supply the order-type specific parts: refreshOrderView,
 * updateOrderInfo, refreshData, cancelOrder, the share toggle and the cash-out switch.
 */
package com.Dornemex.Express.module.orderdetail.view;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.SmartRefreshListFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.channel.DeviceInfo2;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.module.activity.RedPacketBean;
import com.Dornemex.Express.module.activity.RedPacketDialog;
import com.Dornemex.Express.module.ads.AdsInterface;
import com.Dornemex.Express.module.ads.impl.FWImageAds;
import com.Dornemex.Express.module.ads.impl.OrderDetailBanner;
import com.Dornemex.Express.module.comment.CourierCommentDialog;
import com.Dornemex.Express.module.complaint.ComplaintMainActivity;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderDetail;
import com.Dornemex.Express.module.dispatchorder.view.AuthHolder;
import com.Dornemex.Express.module.dispatchorder.view.DesignateCourierHolder;
import com.Dornemex.Express.module.dispatchorder.view.DispatchOrderHolder;
import com.Dornemex.Express.module.dispatchorder.view.MarketTrackingHolder;
import com.Dornemex.Express.module.dispatchorder.view.OrderButtonsHolder;
import com.Dornemex.Express.module.dispatchorder.view.OrderDetailView;
import com.Dornemex.Express.module.dispatchorder.view.PayFinalView;
import com.Dornemex.Express.module.dispatchorder.view.PrepayView;
import com.Dornemex.Express.module.home.operactionads.OrderDetailOperactionAdsDialog;
import com.Dornemex.Express.module.market.ElectronicStubFragment;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.notifycation.NotificationUtil;
import com.Dornemex.Express.module.ordercommon.DateTextHelper;
import com.Dornemex.Express.module.ordercommon.view.ExpNumberView;
import com.Dornemex.Express.module.orderdetail.model.OrderDetailData;
import com.Dornemex.Express.module.orderdetail.model.OrderDetailParams;
import com.Dornemex.Express.module.orderdetail.model.OrderDetailType;
import com.Dornemex.Express.module.orderdetail.model.OrderState;
import com.Dornemex.Express.module.pay.basepay.FeedPageRouteBean;
import com.Dornemex.Express.module.pay.feed.FeedDetailFragment;
import com.Dornemex.Express.module.query.result.QueryResultNavigator;
import com.Dornemex.Express.module.query.result.SpecialCompanyChecker;
import com.Dornemex.Express.module.shareorder.ShareOrderForDispatchAndOfficeDialog;
import com.Dornemex.Express.module.shareorder.ShareOrderFragment;
import com.Dornemex.Express.module.shareorder.ShareStat;
import com.Dornemex.Express.module.shareorder.model.ShareOrderParams;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.wallet.CashOutHelpDialog;
import com.Dornemex.Express.module.wallet.CashOutMainActivity;
import com.Dornemex.Express.module.web.UDeskWebActivity;
import com.Dornemex.Express.module.web.ValisFeeWeb;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.QueryResultData;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.eltara.util.AppContext;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.log.LogHelper;
import com.eltara.util.number.NumberUtils;
import com.eltara.util.phone.CallUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.custom.FragmentSettingItem;
import com.eltara.widgets.popup.ActionPopup;
import com.eltara.widgets.popup.ItemPopupWindow;
import com.eltara.widgets.popup.PopupItem;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.widgets.tv.countdown.CountdownCallback;
import com.jalravex.httplib.RxMartinHttp;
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

import java.text.MessageFormat;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情页面基类
 */
public abstract class AbstractOrderDetailFragment extends SmartRefreshListFragment {


    /**
     * Bundle key under which the screen's OrderDetailParams is stored as a Serializable;
     * getDetailParams reads it back on every call.
     */
    public static final String ORDER_DETAIL_PARAMS_KEY = "OrderDetailParams";


    /**
     * Also used as the request tag for the detail and reminder observers and for the tracking
     * query registered in RxHttpManager.
     */
    public static final String TAG = "AbstractOrderDetailFragment";
    /**
     * Created empty in initOrderData and filled by bindDispatchDetail on each successful load;
     * every render and click handler reads order data from here, so most handlers assume a load
     * has already succeeded.
     */
    OrderDetailData orderModel;
    private RelativeLayout rootLayout;
    /**
     * 顶部通知栏
     */
    private View notificationView;
    /**
     * 顶部温馨提示
     */
    private View warningView;
    /**
     * Inflated at most once by showWarning; after inflation, warningView is used instead because a
     * ViewStub can only be inflated a single time.
     */
    private ViewStub warningStub;
    private TextView bottomWarningView;

    private OrderButtonsHolder menuHolder;
    private TextView shareOrderView;
    /**
     * When true, the first successful load that shows no ad popup opens the share dialog, and the
     * flag is then cleared so later refreshes don't reopen it.
     */
    boolean fromSubmitOrder = false;

    /**
     * 物流单号
     */
    private ExpNumberView expNumberHolder;
    /**
     * Null means the tracking-number header has not been added during the current load; clearViews
     * resets it so the next load adds a fresh header.
     */
    private View expNumberView;

    /**
     * Status card built by ensureCourierView. The status, cash-back and courier setters do nothing
     * while this is null, for example when a user-cancelled order without market info uses
     * cancelHolder instead.
     */
    private DispatchOrderHolder courierHolder;
    private DesignateCourierHolder noticeHolder;

    private AuthHolder courierInfoHolder;


    /**
     * 订单已取消
     */
    private DesignateCourierHolder cancelHolder;

    private View extraView;

    private ViewStub orderInfoStub;
    /**
     * 订单详情
     */
    private OrderDetailView detailHolder;
    private MarketTrackingHolder addressHolder;

    private View headerViewG;

    private View headerViewH;
    private View headerViewI;
    private OrderDetailView infoHolderJ;
    private PayFinalView extraHolder;
    private FragmentSettingItem settingItem;
    private TextView titleView;
    private TextView showDetailView;

    /**
     * 底部banner
     */
    private AdsInterface footerAdView;

    private AdsInterface headerAdView;
    private PrepayView headerHolderD;

    /**
     * Called after the ads are placed and before the popups and the status card are drawn in
     * onOrderInfoLoaded.
     */
    protected abstract void refreshOrderView();

    /**
     * 是否展示返现信息
     */
    abstract boolean shouldShowCashOut();


    /**
     * 显示警告
     */
    protected void showWarning(SpannableString text) {
        // The stub is inflated on first use only; a second inflate of the same ViewStub would fail
        // because it has already been removed from its parent.
        if (warningView == null) warningView = warningStub.inflate();
        TextView reasonTv = warningView.findViewById(R.id.tv_content);
        reasonTv.setText(text);
        warningView.setVisibility(View.VISIBLE);
        // Without a notification banner, the warning keeps the position its XML layout gives it
        // and nothing else is moved.
        if (notificationView == null) return;
        // Gives the warning a known id so the refresh layout can be anchored below it.
        warningView.setId(R.id.tag_second);

        // Stacks the warning directly under the notification banner.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) warningView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW, notificationView.getId());
        warningView.setLayoutParams(layoutParams);

        // The list then fills the space between the warning and the bottom menu; without this it
        // would stay anchored to the banner and overlap the warning.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ABOVE, R.id.ll_order_menu);
        params.addRule(RelativeLayout.BELOW, R.id.tag_second);
        refreshLayout.setLayoutParams(params);
    }

    /**
     * 隐藏警告
     */
    protected void hideWarning() {
        // Only hides; the inflated view is kept so a later showWarning reuses it.
        if (warningView != null && warningView.getVisibility() == View.VISIBLE)
            warningView.setVisibility(View.GONE);
    }


    /**
     * Order matters: orderModel must exist before the share click handler and the request use it,
     * and the menu views must be bound before the load callback resets menuHolder and hides
     * shareOrderView.
     */
    @Override
    protected void initViews(View view) {
        super.initViews(view);
        initOrderData();
        bindMenuViews(view);
        loadOrderInfo();
    }

    /**
     * The banner is re-evaluated on every resume, so it disappears once the user has enabled
     * notifications in system settings and returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The banner appears only while notifications are off and AppDataCache reports the prompt
        // as due; in every other case it is hidden.
        if (!NotificationUtil.isNotificationEnabled() && AppDataCache.getInstance().isSystemNotificationDue()) {
            showNotificationBanner();
        } else {
            hideNotificationBanner();
        }
    }

    /**
     * Creates the 48dp banner once and inserts it at the top of rootLayout, then re-anchors the
     * other views so none overlap. If a warning already exists, the order is banner, warning,
     * list; otherwise the list sits directly under the banner. Both layouts keep the list above
     * the bottom menu.
     */
    private void showNotificationBanner() {
        if (notificationView == null) {
            notificationView = LayoutInflater.from(activity).inflate(R.layout.layout_open_system_notification, rootLayout, false);
            notificationView.setId(R.id.tag_first);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(48f));
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, R.id.rl_root);
            notificationView.setLayoutParams(params);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            if (warningView != null) {
                warningView.setId(R.id.tag_second);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params2.addRule(RelativeLayout.BELOW, R.id.tag_first);
                warningView.setLayoutParams(params2);
                params1.addRule(RelativeLayout.ABOVE, R.id.ll_order_menu);
                params1.addRule(RelativeLayout.BELOW, R.id.tag_second);
            } else {
                params1.addRule(RelativeLayout.ABOVE, R.id.ll_order_menu);
                params1.addRule(RelativeLayout.BELOW, R.id.tag_first);
            }

            refreshLayout.setLayoutParams(params1);
            rootLayout.addView(notificationView);
        }
        // Runs on every call, including when the banner was built by an earlier resume; the click
        // listeners below are re-attached each time and replace the previous ones.
        notificationView.setVisibility(View.VISIBLE);

        notificationView.findViewById(R.id.tv_go2_open_system_notification).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Opens the system notification settings for this app's package, then records the
                // prompt so the banner is not due again right away.
                NotificationUtil.openNotificationSettings(activity, DeviceInfo2.getPackageName(activity));
                AppDataCache.getInstance().markNotificationPrompted();
                hideNotificationBanner();
            }
        });

        notificationView.findViewById(R.id.iv_close_push_notify).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Closing the banner also records the prompt, the same way as opening settings
                // does.
                AppDataCache.getInstance().markNotificationPrompted();
                hideNotificationBanner();
            }
        });


    }

    /**
     * Hides the banner instead of removing it, so the layout rules set in showNotificationBanner
     * stay valid for a later show.
     */
    private void hideNotificationBanner() {
        if (notificationView != null)
            notificationView.setVisibility(View.GONE);
    }

    /**
     * Pull-to-refresh repeats the full detail request, which rebuilds every header and footer.
     */
    @Override
    public void refreshPage() {
        super.refreshPage();
        loadOrderInfo();
    }

    /**
     * The title bar's right action is handed to the subclass's refreshData.
     */
    @Override
    public void onRightTextClick() {
        refreshData();
    }

    abstract void refreshData();

    /**
     * Without arguments this returns a new empty OrderDetailParams, so callers such as
     * getSubOrderState and buildRequestParams still get an object rather than null.
     */
    protected OrderDetailParams getDetailParams() {
        if (getArguments() != null)
            return (OrderDetailParams) getArguments().getSerializable(ORDER_DETAIL_PARAMS_KEY);
        else
            return new OrderDetailParams();
    }

    /**
     * Binds the views that survive reloads: the bottom menu, the warning stub, the root layout,
     * the bottom warning text and the share button.
     */
    protected void bindMenuViews(View rootView) {
        LinearLayout ll = rootView.findViewById(R.id.ll_order_menu);
        warningStub = rootView.findViewById(R.id.view_stub_warning);
        rootLayout = rootView.findViewById(R.id.rl_root);
        bottomWarningView = rootView.findViewById(R.id.tv_bottom_warning);
        shareOrderView = rootView.findViewById(R.id.tv_share_order);
        menuHolder = new OrderButtonsHolder(ll);
        shareOrderView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The tracked button type is picked from the share label's current text, so the
                // event separates the two wordings the button can show.
                trackShareClick("".equalsIgnoreCase(shareOrderView.getText().toString()) ? "share" : "notice");
                openShareFragment();
            }
        });
    }


    /**
     * Copies the identifiers the request and the later actions need (dispatch id, expid, sign,
     * average total) into the new model. Without arguments only an empty model is created and
     * fromSubmitOrder stays false.
     */
    protected void initOrderData() {
        orderModel = new OrderDetailData();
        if (getArguments() == null) {
            LogHelper.log("");
            return;
        }
        OrderDetailParams params = getDetailParams();
        orderModel.setDispatchId(params.getDispatchId());
        orderModel.setExpid(params.getExpid());
        orderModel.setSign(params.getSign());
        orderModel.setTotalAvg(params.getTotalAvg());
        fromSubmitOrder = params.isFromSubmitOrder();
    }

    /**
     * Reads the order type from orderModel's order info, so it assumes a detail response has
     * already been bound.
     */
    private void trackShareClick(String btnName) {
        Properties properties = ShareStat.getPropertiesByOrderType(orderModel.getOrderInfo().getOrderType());
        properties.setProperty("btn_type", btnName);
        EventTracker.track("orderpage_share_btn", properties);
    }

    /**
     * 打开分享界面
     */
    protected void openShareFragment() {
        // Opens the share screen in the main content frame, using a marker order built from the
        // loaded model.
        FragmentNavigator.addFragment(
                getActivity().getSupportFragmentManager(), R.id.content_frame,
                ShareOrderFragment.newInstance(orderModel.buildMarkerOrder()), true);
    }

    abstract void setShareEnabled(boolean enabled);

    /**
     * Waits 250 ms, then switches to the signed getOrderInfo request built from
     * buildRequestParams. Because the JSON is built inside apply, a JSONException goes to onError
     * just like a network failure. Success goes to onOrderInfoLoaded; failure only ends the
     * refresh through setPayVisible(false), and the screen keeps whatever it showed before.
     */
    protected void loadOrderInfo() {
        Observable.timer(250, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Object, ObservableSource<DispatchOrderDetail>>() {
                    @Override
                    public ObservableSource<DispatchOrderDetail> apply(Object o) throws Exception {
                        return RxMartinHttp.createApi(MainApiService.class).getOrderInfo(MessageParams.buildSignedParams("getOrderInfo", buildRequestParams()));
                    }
                })
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<DispatchOrderDetail>() {

                    @Override
                    protected void onSuccess(DispatchOrderDetail result) {
                        onOrderInfoLoaded(result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        setPayVisible(false);
                    }

                    @Override
                    protected String setTag() {
                        return TAG;
                    }

                });
    }

    /**
     * 订单信息加载完成
     */
    protected void onOrderInfoLoaded(DispatchOrderDetail dispatchDetail) {
        // Ends the refresh animation with a success flag before any checks, so even a null or
        // error response stops the spinner.
        setPayVisible(true);
        if (dispatchDetail == null)
            return;
        // An invalid token is handled by the inherited onTokenInvalid, and a server error by the
        // empty view; in both cases the previous content is not cleared.
        if (dispatchDetail.isTokenInvalide()) {

            onTokenInvalid();

        } else if (dispatchDetail.isServerError()) {
            showServerError(dispatchDetail.getMessage());
        } else {
            orderModel.bindDispatchDetail(dispatchDetail);

            // The teardown order matters: the menu is reset and all adapter headers and footers
            // are removed before clearViews drops the cached holders. The ensure and show methods
            // below then create new views for this response instead of updating detached ones.
            resetMenu();
            adapter.removeAllHeaderView();
            adapter.removeAllFooterView();
            clearViews();
            hideWarningBar();
            bindOrderSummary(orderModel.getOrderInfo());

            // The footer banner takes priority; the header image ad is used only when no banner is
            // cached. Each ad is removed before it is shown so its view is never added to a parent
            // twice.
            if (GolbalCache.mOrderBannerNativeAds != null) {
                removeFooterAd();
                showFooterAd(GolbalCache.mOrderBannerNativeAds);
            } else if (GolbalCache.mFWImgNativeAd != null) {
                removeHeaderAd();
                showHeaderAd(GolbalCache.mFWImgNativeAd);
            }


            refreshOrderView();
            // The ad popup takes precedence. If it shows, fromSubmitOrder stays true and the share
            // dialog waits for a later load that has no popup.
            if (orderModel.shouldShowAdPop()) {
                showAdDialog(GolbalCache.adsOrderDetailPop);
            } else if (fromSubmitOrder) {
                showShareDialog(orderModel.buildShareParams());
                fromSubmitOrder = false;
            }

            orderModel.onDetailLoaded();
            // 红包
            showRedPacketDialog();
            // The share text button is hidden after every successful load; the menu buttons set by
            // the status renderers are the share entry from then on.
            hideShareButton();
            renderOrderStatus(dispatchDetail);
        }
    }

    private void renderOrderStatus(DispatchOrderDetail dispatchDetail) {
        // Nothing is drawn when the response has no order detail; the summary footer and the ads
        // added earlier in onOrderInfoLoaded stay.
        if (dispatchDetail.getOrderDetail() == null) {
            return;
        }
        // An UNKNOWN sub-order type shows a toast and stops before any status card, order info,
        // tracking header or adapter refresh is done.
        if (getDetailParams().getSubOrderType() == OrderDetailType.UNKNOWN) {
            ToastUtil.show("暂不支持改类型产品查看");
            return;
        }
        // Each state draws its own card and menu; a state without a case draws no status card, but
        // the order info and tracking header below are still updated.
        switch (getSubOrderState()) {
            case User_Cancel:
                showUserCancelStatus();
                break;
            case Pending_Order:
                showPendingOrderStatus();
                break;
            case Collecting:
                showCollectingStatus();
                break;
            case System_Cancel:
                showSystemCancelStatus();
                break;
            case Order_State_Other:
                showOtherStateStatus();
                break;
            case Have_Been_Received:
                showReceivedStatus();
                break;
            case Picked_Up:
                showPickedUpStatus();
                break;
            case On_The_Way:
                showOnTheWayStatus();
                break;
            default:
                break;
        }
        // updateExpressInfo runs after the status card, and both insert at header position 0, so
        // the tracking-number header ends up above the courier card.
        updateOrderInfo(dispatchDetail);
        updateExpressInfo();
        if (shouldShowCashOut()) showCashOutTip();
        // Needed because the views above were added or changed after the adapter last laid out its
        // items.
        adapter.notifyDataSetChanged();
    }

    /**
     * 展示返现提示
     */
    private void showCashOutTip() {
        // Cash-back text is drawn only when cash-back info exists and the order status is neither
        // "4" nor "7"; the branches below then switch on the cash-back status value.
        boolean isConditionModel = orderModel.getCashBackInfo() != null && !"4".equals(orderModel.getOrderStatus()) && !"7".equals(orderModel.getOrderStatus());
        if (isConditionModel) {
            // Status 0: the cash-back line is shown with its arrow, and the amount is highlighted
            // in orange inside the text.
            if (orderModel.getCashBackInfo().getStatus() == 0) {
                showCashOutAction(true);
                showCourierInfo(HighlightUtils.highlightText("" + orderModel.getCashBackInfo().getAmount() + "", orderModel.getCashBackInfo().getAmount()
                        , AppContext.getColor(R.color.orange_ff7f02)));
            } else if (orderModel.getCashBackInfo().getStatus() == 1) {
                // Status 1: the amount line is followed by the deadline date when the deadline is
                // positive; a zero or negative deadline adds no date.
                showCashOutAction(true);
                String cashOutPrefix = "" + orderModel.getCashBackInfo().getAmount() + "";
                long deadline = orderModel.getCashBackInfo().getDeadline();
                String dateSuffix = "";
                String byDate;
                if (deadline > 0) {
                    byDate = DateTextHelper.formatDate(orderModel.getCashBackInfo().getDeadline()).toString();
                    dateSuffix = "" + byDate;
                } else {
                    byDate = "";
                }
                String cashOutTip = cashOutPrefix + dateSuffix;
                if (StringUtils.isNotEmpty(cashOutTip)) {
                    // Span layering on the combined text: 10sp over all of it, dark grey from the
                    // end of the prefix to the end, then orange over the date. For example, with a
                    // 6-character prefix, a 16-character tip and a 10-character date found at
                    // index 6, the grey span covers 6–16 and the orange span then recolours 6–16.
                    SpannableStringBuilder spannableStringBuilder = HighlightUtils.highlightText(cashOutTip,
                            orderModel.getCashBackInfo().getAmount(),
                            AppContext.getColor(R.color.orange_ff7f02));
                    int prefixLength = cashOutPrefix.length();
                    int tipLength = cashOutTip.length();
                    spannableStringBuilder.setSpan(new AbsoluteSizeSpan(10, true), 0, tipLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.black_333)), prefixLength, tipLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Without a date, the last orange span reuses the original bounds, which run
                    // from the end of the prefix to the end of the tip.
                    if (StringUtils.isNotEmpty(byDate)) {
                        prefixLength = cashOutTip.indexOf(byDate);
                        tipLength = prefixLength + byDate.length();
                    }
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)), prefixLength, tipLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    showCourierInfo(spannableStringBuilder);
                }
            } else if (orderModel.getCashBackInfo().getStatus() == 2) {
                // Status 2 shows the cash-out button instead of the clickable cash-back line; its
                // click opens the help dialog.
                showCashOutButton();
                showCourierInfo(HighlightUtils.highlightText("" + orderModel.getCashBackInfo().getAmount() + "", orderModel.getCashBackInfo().getAmount()
                        , AppContext.getColor(R.color.orange_ff7f02)));
            } else if (orderModel.getCashBackInfo().getStatus() == 3) {
                // Status 3 hides both cash-out elements and writes a fixed expiry message into the
                // cash-back text.
                hideCashOutTip();
                showCourierInfo(new SpannableStringBuilder("已超出返现有效期，提现资格已失效"));
            } else if (orderModel.getCashBackInfo().getStatus() == 5) {
                // Status 5 shows the cash-back line without an arrow. Its click handler is still
                // set, but onCashOutClick acts only on statuses 0 and 1.
                showCashOutAction(false);
                String cashOutPrefix = "" + orderModel.getCashBackInfo().getAmount() + "";
                String cashOutTip = cashOutPrefix + "";
                if (StringUtils.isNotEmpty(cashOutTip)) {
                    SpannableStringBuilder spannableStringBuilder = HighlightUtils.highlightText(cashOutTip,
                            orderModel.getCashBackInfo().getAmount(),
                            AppContext.getColor(R.color.orange_ff7f02));
                    int prefixLength = cashOutPrefix.length();
                    int tipLength = cashOutTip.length();
                    spannableStringBuilder.setSpan(new AbsoluteSizeSpan(10, true), 0, tipLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.black_333)), prefixLength, tipLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    prefixLength = cashOutTip.indexOf("");
                    // Marks a fixed 11-character range in orange, starting at the computed index.
                    tipLength = prefixLength + 11;
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)), prefixLength, tipLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    showCourierInfo(spannableStringBuilder);
                }
            }
        }
    }

    private void hideCashOutTip() {
        // No-op when no courier card exists for this load.
        if (courierHolder != null) {
            courierHolder.setCashOutButtonVisible(false).setCashBackVisible(false);
        }
    }

    /**
     * 提现标签
     */
    private void showCashOutButton() {
        // Shows the button and hides the cash-back line; the click opens CashOutHelpDialog.
        if (courierHolder != null) {
            courierHolder.setCashOutButtonVisible(true).setCashBackVisible(false).setOnCashOutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCashOutDialog();
                }
            });
        }
    }

    /**
     * Shown on the activity's fragment manager, tagged with the dialog's class name.
     */
    private void openCashOutDialog() {
        new CashOutHelpDialog().show(activity.getSupportFragmentManager(), CashOutHelpDialog.class.getSimpleName());
    }

    /**
     * Writes only into the courier card; it does nothing when the status path used the separate
     * cancel card.
     */
    private void showCourierInfo(SpannableStringBuilder spannableStringBuilder) {
        if (courierHolder != null) {
            courierHolder.setCashBackText(spannableStringBuilder);
        }
    }

    /**
     * 展示返现信息
     */
    private void showCashOutAction(boolean showTags) {
        // Shows the cash-back line, hides the cash-out button, and shows the arrow only when
        // showTags is true.
        if (courierHolder != null) {
            courierHolder.setCashOutButtonVisible(false).setCashBackArrowVisible(showTags).setCashBackVisible(true).setOnCashBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCashOutClick();
                }
            });
        }
    }

    /**
     * Status 0 shows a toast and status 1 opens the cash-out screen with the model's cash-out id;
     * any other status does nothing.
     */
    private void onCashOutClick() {
        if (orderModel.getCashBackInfo() == null) return;
        if (orderModel.getCashBackInfo().getStatus() == 0) {
            ToastUtil.show("当订单有物流信息后，才可以领取返现金额哦~");
        } else if (orderModel.getCashBackInfo().getStatus() == 1) {
            CashOutMainActivity.start(getActivity(), orderModel.getCashOutId());
        }
    }

    /**
     * Cancelled orders, whether cancelled by the user or by the system, get no tracking-number
     * header.
     */
    protected void updateExpressInfo() {
        OrderState subOrderState = getSubOrderState();
        if (OrderState.User_Cancel != subOrderState && OrderState.System_Cancel != subOrderState) {
            showExpNumber(orderModel.getOrderInfo().getKuaidiComName(), orderModel.getKuaidiNumber());
        }
    }


    abstract void updateOrderInfo(DispatchOrderDetail dispatchDetail);

    /**
     * 展示快递信息
     */
    protected void showExpNumber(String expName, String expNumber) {
        // The header is created once per load and inserted at position 0. The query button's
        // listener is bound only at creation, while the market listener below is re-bound on every
        // call.
        if (expNumberView == null) {
            expNumberView = inflateLayout(R.layout.dispatch_order_exp_number);
            expNumberHolder = new ExpNumberView(expNumberView, true);
            adapter.addHeaderView(expNumberView, 0);
            expNumberHolder.setOnQueryClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    openExpressQuery();
                }
            });
        }

        expNumberHolder.setData(expName, expNumber)
                .setOnMarketClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openMarketFragment();
                    }
                });
    }

    /**
     * 打开电子面单
     */
    private void openMarketFragment() {
        // Opens the electronic waybill screen for the model's market id, market sign and market
        // order id, replacing this fragment in the content frame.
        ElectronicStubFragment fragment =
                ElectronicStubFragment.newInstance(orderModel.getMarketId(),
                        orderModel.getMarketSign(), orderModel.getMarketOrderId());
        FragmentNavigator.switchFragment(
                getActivity().getSupportFragmentManager(), R.id.content_frame, this, fragment, true);
    }

    /**
     * 待下单
     */
    protected void showPendingOrderStatus() {
        // The courier card must exist before the market info and the countdown text are written
        // into it.
        ensureCourierView();
        showMarketInfo(orderModel.getMarketInfo());
        // Elapsed time since the order was created, clamped at zero. A creation time 90 000 ms in
        // the past gives 90000; one 5 000 ms ahead of the device clock gives −5000, which becomes
        // 0.
        long spendTimeMills = System.currentTimeMillis() - orderModel.getOrderInfo().getCreatetime();
        spendTimeMills = spendTimeMills < 0 ? 0 : spendTimeMills;
        // On each countdown tick, the callback rewrites the status line with the formatted value
        // under the order's tab title.
        orderModel.startCountdown(spendTimeMills, new CountdownCallback<StringBuilder>() {
            @Override
            public void onUpdate(StringBuilder value) {
                setStatusTextBuilder(orderModel.getOrderInfo().getTabIdName(),
                        new SpannableStringBuilder(value));
            }
        });
        bindMenuButtons();
    }


    /**
     * 设置状态文本
     *
     * @param statusKey     状态key
     * @param statusContent 状态文本
     */
    protected void setStatusText(String statusKey, SpannableString statusContent) {
        // Like setStatusTextBuilder, but also places a trailing icon next to the status; it does
        // nothing without a courier card.
        if (courierHolder != null) {
            courierHolder.setTitle(statusKey)
                    .setStatusWithIcon(statusContent, R.drawable.ico_batch_recoginze_next);
        }
    }

    /**
     * 重新下单
     */
    protected void openReorder() {
        if (orderModel.getOrderInfo() == null) return;
        if (orderModel.getOrderInfo() == null) return;
        // Opens a new detail screen for the replacement order, using its new expid and sign, in
        // place of this one.
        OrderDetailParams params = new OrderDetailParams();
        params.setExpid(orderModel.getOrderInfo().getNewExpid());
        params.setSign(orderModel.getOrderInfo().getNewSign());
        OfficeOrderDetailFragment fragment = OfficeOrderDetailFragment.newInstance(params);
        FragmentNavigator.switchFragment(
                getActivity().getSupportFragmentManager(), R.id.content_frame, this, fragment, true);
    }

    /**
     * 取件中 状态
     */
    protected void showCollectingStatus() {
        // Without a door time, a fixed hint asks the user to keep the phone reachable; otherwise
        // the door time is highlighted in orange inside the status text.
        ensureCourierView();
        showMarketInfo(orderModel.getMarketInfo());
        if (StringUtils.isEmpty(orderModel.getOrderInfo().getDoorTime())) {
            setStatusTextBuilder(orderModel.getOrderInfo().getTabIdName(),
                    new SpannableStringBuilder("请保持电话畅通，以便取件时联系"));
        } else {
            SpannableStringBuilder spannableStringBuilder = HighlightUtils.highlightText(""
                            + orderModel.getOrderInfo().getDoorTime(),
                    orderModel.getOrderInfo().getDoorTime(),
                    AppContext.getColor(R.color.orange_ff7f02));
            setStatusTextBuilder(orderModel.getOrderInfo().getTabIdName(),
                    spannableStringBuilder);
        }
        bindMenuButtons();
    }

    /**
     * 已揽件 状态
     */
    protected void showPickedUpStatus() {
        ensureCourierView();
        showMarketInfo(orderModel.getMarketInfo());

        // A missing pickup time is turned into an empty string, so no "null" text appears.
        setStatusTextBuilder(orderModel.getOrderInfo().getTabIdName(),
                new SpannableStringBuilder("").append(StringUtils.nullToEmpty(orderModel.getOrderInfo().getGottime())));
        bindMenuButtons();
    }

    /**
     * 其他状态
     */
    protected void showOtherStateStatus() {
        ensureCourierView();
        showMarketInfo(orderModel.getMarketInfo());
        // The status line is built from the transport status name and the last update time; when
        // the name fails the check, the status line is cleared instead.
        String tabName = StringUtils.nullToEmpty(orderModel.getOrderInfo().getTransStatusName());
        if (StringUtils.isEmpty(tabName)) {
            tabName = "";
        }
        if (!"".equalsIgnoreCase(tabName)) {
            setStatusTextBuilder(orderModel.getOrderInfo().getTabIdName(), new SpannableStringBuilder()
                    .append(tabName)
                    .append("")
                    .append(StringUtils.nullToEmpty(orderModel.getOrderInfo().getLastupDate())));
        } else {
            setStatusTextBuilder(orderModel.getOrderInfo().getTabIdName(), new SpannableStringBuilder());
        }
        bindMenuButtons();

    }


    /**
     * 已签收
     */
    protected void showReceivedStatus() {
        ensureCourierView();
        showMarketInfo(orderModel.getMarketInfo());
        // Always shows the transport status name followed by the last update time; missing values
        // become empty strings.
        String tabName = StringUtils.nullToEmpty(orderModel.getOrderInfo().getTransStatusName());
        if (StringUtils.isEmpty(tabName)) {
            tabName = "";
        }
        setStatusTextBuilder(orderModel.getOrderInfo().getTabIdName(), new SpannableStringBuilder()
                .append(tabName)
                .append("")
                .append(StringUtils.nullToEmpty(orderModel.getOrderInfo().getLastupDate())));
        bindMenuButtons();
    }

    protected void showOnTheWayStatus() {
        ensureCourierView();
        showMarketInfo(orderModel.getMarketInfo());
        // The status line is blank at first and is filled when the tracking query below returns.
        setStatusTextBuilder(orderModel.getOrderInfo().getTabIdName(), new SpannableStringBuilder(""));
        bindMenuButtons();
        // The query runs through ExpressApi with the carrier code and tracking number and is
        // registered under TAG in RxHttpManager. The status is written through
        // setStatusTextBuilder, so it goes to whichever courier card exists when the result
        // arrives.
        RxHttpManager.getInstance()
                .add(TAG,
                        Observable.create(new ObservableOnSubscribe<QueryResultData>() {
                            @Override
                            public void subscribe(ObservableEmitter<QueryResultData> emitter) throws Exception {
                                emitter.onNext(
                                        ExpressApi.queryExpress(orderModel.getKuaidiCom(),
                                                orderModel.getKuaidiNumber(), null));
                            }
                        }).compose(Transformer.switchObservableSchedulers())
                                .subscribe(new Consumer<QueryResultData>() {
                                    @Override
                                    public void accept(QueryResultData queryResultData) throws Exception {
                                        // With no transport status name, only the logistics detail
                                        // is shown; otherwise the tab title is placed before it.
                                        if (StringUtils
                                                .isEmpty(orderModel.getOrderInfo().getTransStatusName())) {
                                            setStatusTextBuilder(
                                                    orderModel.getOrderInfo().getTabIdName(),
                                                    new SpannableStringBuilder(
                                                            StringUtils.nullToEmpty(queryResultData.getLogisticsDetail())));
                                        } else {
                                            setStatusTextBuilder(
                                                    orderModel.getOrderInfo().getTabIdName(),
                                                    new SpannableStringBuilder(
                                                            StringUtils.nullToEmpty(orderModel
                                                                    .getOrderInfo().getTabIdName()))
                                                            .append("")
                                                            .append(queryResultData
                                                                    .getLogisticsDetail()));
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // Any failure replaces the status line with a fixed
                                        // message telling the user to query again later.
                                        setStatusTextBuilder(orderModel.getOrderInfo().getTabIdName(),
                                                new SpannableStringBuilder("物流好像迷路了，请稍后再查询"));
                                    }
                                }));

    }

    protected void bindMenuButtons() {
        // Shows both buttons and the divider. The left button turns sharing off through the
        // subclass hook; the right one is tracked as "notice" and opens the share screen.
        menuHolder.showLeft().showRight().showDivider()
                .setLeftButton("", new DebouncedClickListener() {

                    @Override
                    protected void onDebouncedClick(View v) {
                        setShareEnabled(false);
                    }
                })
                .setRightButton("", new DebouncedClickListener() {

                    @Override
                    protected void onDebouncedClick(View v) {
                        trackShareClick("notice");
                        openShareFragment();
                    }
                });
    }

    /**
     * 用户取消
     */
    protected void showUserCancelStatus() {
        SpannableStringBuilder span;
        // When the model asks for it, a four-character red span is placed at the computed index in
        // the cancel message.
        if (orderModel.needHighlightCancelMsg()) {
            String text = "" + orderModel.getOrderInfo().getCancelmsg() + "";
            int index = text.lastIndexOf("");
            span = new SpannableStringBuilder(text);
            span.setSpan(
                    new ForegroundColorSpan(AppContext.getColor(R.color.red_ff0000)),
                    index, index + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            span = new SpannableStringBuilder("" + orderModel.getOrderInfo().getCancelmsg());
        }
        // Without market info, the dedicated cancel card shows the title, the formatted
        // last-modified time and the reason. With market info, the courier card shows the same
        // data as two status lines plus the market details.
        if (orderModel.getMarketInfo() == null) {
            showCancelView(
                    orderModel.getOrderInfo().getTabIdName(),
                    ""
                            + DateTimeUtils.formatTime(orderModel.getOrderInfo().getLastModifiedTime(),"yyyy/MM/dd HH:mm:ss"),
                    span);
        } else {
            ensureCourierView();
            setStatusTexts(
                    orderModel.getOrderInfo().getTabIdName(),
                    new SpannableStringBuilder("")
                            .append(DateTimeUtils.formatTime(orderModel.getOrderInfo().getLastModifiedTime(),"yyyy/MM/dd HH:mm:ss")),
                    span);
            if (orderModel.getMarketInfo() != null) {
                showMarketInfo(orderModel.getMarketInfo());
            }
        }
        // A cancelled order keeps only the left menu button.
        bindPrimaryButton();

    }

    protected void showCancelView(String tabName, String canceledTime, SpannableStringBuilder reason) {
        // Created once per load and inserted at header position 0; later calls only update the
        // texts.
        if (cancelHolder == null) {
            View cancelView = inflateLayout(R.layout.dispatch_cancel_view);
            cancelHolder = new DesignateCourierHolder(cancelView);
            adapter.addHeaderView(cancelView, 0);
        }
        cancelHolder.setTitle(tabName)
                .setTime(canceledTime)
                .setReason(reason);
    }

    /**
     * 根据不同tab处理订单状态
     *
     * @return 订单状态
     */
    protected OrderState getSubOrderState() {
        // Without order info the state falls back to Order_State_Other. Otherwise the order's tab
        // id is mapped by the handler of the sub-order type taken from the arguments.
        OrderInfoBean mOfficeOrderDetail = orderModel.getOrderInfo();
        if (mOfficeOrderDetail == null) {
            return OrderState.Order_State_Other;
        }
        String state = mOfficeOrderDetail.getTabId();
        return getDetailParams().getSubOrderType().getHandler().createDetail(state);
    }


    /**
     * 系统取消
     */
    protected void showSystemCancelStatus() {
        // Always uses the courier card: the first line is the last update time and the second is
        // the cancel message.
        SpannableStringBuilder span = new SpannableStringBuilder(""
                + orderModel.getOrderInfo().getCancelmsg());
        ensureCourierView();
        setStatusTexts(orderModel.getOrderInfo().getTabIdName(), new SpannableStringBuilder("")
                        .append(StringUtils.nullToEmpty(orderModel.getOrderInfo().getLastupDate())),
                span
        );
        if (orderModel.getMarketInfo() != null) {
            showMarketInfo(orderModel.getMarketInfo());
        }
        bindPrimaryButton();
    }

    /**
     * 绑定主按钮
     */
    public void bindPrimaryButton() {
        // Hides the right button and the divider; the left button turns sharing back on through
        // setShareEnabled(true).
        menuHolder.hideRight().hideDivider()
                .setLeftButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setShareEnabled(true);
                    }
                });
    }

    /**
     * 快递员信息
     *
     * @param marketInfo 快递员信息
     */
    protected void showMarketInfo(MarketInfo marketInfo) {
        // Null market info leaves the card unchanged; without a courier card nothing is written
        // either.
        if (marketInfo == null) {
            return;
        }
        if (courierHolder != null) {
            courierHolder
                    .setCourierName(marketInfo.getMktName())
                    .setNotice(marketInfo.getNotice())
                    .setLogo(marketInfo.getLogo())
                    .setOnCallClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callCourier();
                        }
                    });

        }
    }

    /**
     * 拨打快递员电话
     */
    private void callCourier() {
        // When no courier phone number is available, a toast is shown instead of opening the
        // dialer.
        if (StringUtils.isEmpty(orderModel.getCourierTel())) {
            ToastUtil.show("未获取到快递员的电话");
            return;
        }
        CallUtils.dial(getActivity(), orderModel.getCourierTel());
    }

    /**
     * 设置状态文本
     *
     * @param tabName 状态标题
     * @param status  状态内容
     */
    protected void setStatusTextBuilder(String tabName, SpannableStringBuilder status) {
        // Sets the title and a single status line; it does nothing without a courier card.
        if (courierHolder != null) {
            courierHolder.setTitle(tabName)
                    .setStatus(status);
        }
    }

    protected void setStatusTexts(String tabName, SpannableStringBuilder status, SpannableStringBuilder extra) {
        // Variant that sets two status lines, used by both cancel states for the time and the
        // reason.
        if (courierHolder != null) {
            courierHolder.setTitle(tabName)
                    .setStatusLines(status, extra);
        }
    }

    protected void ensureCourierView() {
        // Inflated at most once per load and inserted at header position 0. The status renderers
        // call this before writing, so their setters have a target.
        if (courierHolder == null) {
            View courierView = inflateLayout(R.layout.dispatch_order_courier_get);
            courierHolder = new DispatchOrderHolder(courierView);
            adapter.addHeaderView(courierView, 0);
        }
    }

    @Override
    public int getLayoutId() {
        // Layout that holds rl_root, the order menu, the warning stub, the bottom warning and the
        // share button looked up in bindMenuViews.
        return R.layout.framgent_dispach_order;
    }

    @Override
    public String getTitle() {
        return "";
    }


    @Override
    public int getRightIconRes() {
        // Icon for the title bar's right action.
        return R.drawable.ico_popu_more;
    }

    protected void showRedPacketDialog() {
        // Shown only when the order carries both a card type and a card amount; the other dialog
        // fields are fixed texts and a fixed page path. It appears again on every successful load
        // that meets the condition.
        OrderInfoBean mOfficeOrderDetail = orderModel.getOrderInfo();
        if (mOfficeOrderDetail == null) {
            return;
        }
        if (StringUtils.isEmpty(mOfficeOrderDetail.getCardtype())
                || StringUtils.isEmpty(mOfficeOrderDetail.getCardMoney())) {
            return;
        }
        RedPacketBean redPacketBean = new RedPacketBean();
        redPacketBean.setCardMoney(mOfficeOrderDetail.getCardMoney());
        redPacketBean.setCardType(mOfficeOrderDetail.getCardtype());
        redPacketBean.setCardTitle(mOfficeOrderDetail.getCardTitle());
        redPacketBean.setPagePath("pages/shuangshiyi/index");
        redPacketBean.setSubTitle("");
        redPacketBean.setDescription("双11退货就上寄件宝，寄件只需1元，10元寄件券免费领！");
        RedPacketDialog.newInstance(redPacketBean)
                .show(getActivity().getSupportFragmentManager(), RedPacketDialog.class.getSimpleName());
    }

    /**
     * Lets the caller attach OrderDetailParams to an instance of the concrete subclass.
     */
    public abstract AbstractOrderDetailFragment withParams(OrderDetailParams params);

    /**
     * Triggered from the more-menu popup in showMorePopup.
     */
    abstract void cancelOrder();

    private void hideShareButton() {
        shareOrderView.setVisibility(View.GONE);
    }

    public void showShareDialog(ShareOrderParams params) {
        // Choosing the "share to friend" action opens the share screen and records a notice event;
        // showing the dialog records its own event.
        ShareOrderForDispatchAndOfficeDialog shareDialog = ShareOrderForDispatchAndOfficeDialog.newInstance(params);
        shareDialog.setListener(new ShareOrderForDispatchAndOfficeDialog.ShareListener() {
            @Override
            public void onShareToFriend() {
                openShareFragment();
                trackOrderEvent("orderpage_success_pop_notice");
            }
        });
        shareDialog.show(activity.getSupportFragmentManager(), ShareOrderForDispatchAndOfficeDialog.class.getSimpleName());
        trackOrderEvent("orderpage_success_pop");
    }

    /**
     * Skips tracking when no order info is loaded, because the properties depend on the order
     * type.
     */
    private void trackOrderEvent(String success_pop) {
        if (orderModel.getOrderInfo() != null) {
            Properties properties = ShareStat.getPropertiesByOrderType(orderModel.getOrderInfo().getOrderType());
            EventTracker.track(success_pop, properties);
        }
    }

    protected void showAdDialog(NativeAds nativeAd) {
        // The call comes from an asynchronous load callback, so the fragment may already be
        // detached; the child fragment manager ties the dialog's lifetime to this fragment.
        if (!isAdded()) return;
        OrderDetailOperactionAdsDialog dialog = OrderDetailOperactionAdsDialog.newInstance(nativeAd);
        dialog.show(getChildFragmentManager(), OrderDetailOperactionAdsDialog.class.getSimpleName());
    }

    /**
     * 订单页面头部广告
     */
    public void showHeaderAd(NativeAds nativeAd) {
        // The 100dp × 100dp image ad is created once from the cached native ad and then reused.
        // Each call adds its view to rootLayout, so removeHeaderAd must run first to avoid adding
        // a view that already has a parent.
        if (headerAdView == null) {
            headerAdView = new FWImageAds(activity,
                    rootLayout, DensityUtils.dp(100f),
                    DensityUtils.dp(100f), GolbalCache.mFWImgNativeAd);
            headerAdView.createAdsView();
        }
        headerAdView.showAds();
        rootLayout.addView(headerAdView.getAdsView());
    }

    public void removeHeaderAd() {
        // Detaches the header ad's view but keeps the ad object for reuse.
        if (headerAdView != null) {
            rootLayout.removeView(headerAdView.getAdsView());
        }
    }

    protected void removeFooterAd() {
        // Guards against an ad whose view was never created.
        if (footerAdView != null && footerAdView.getAdsView() != null) {
            adapter.removeFooterView(footerAdView.getAdsView());
        }
    }

    protected void showFooterAd(NativeAds nativeAd) {
        // The banner is created once and reused. Its view is added as the first footer, ahead of
        // the address footer added later by bindOrderSummary.
        if (footerAdView == null) {
            footerAdView = new OrderDetailBanner(activity,
                    ((ViewGroup) recyclerView.getParent()), nativeAd);
            footerAdView.createAdsView();
        }
        footerAdView.showAds();
        adapter.addFooterView(footerAdView.getAdsView(), 0);
    }

    private View inflateLayout(int layoutResID) {
        // Uses the list's parent for layout parameters but does not attach, so the adapter decides
        // where the view goes as a header or footer.
        return LayoutInflater.from(activity).inflate(layoutResID,
                ((ViewGroup) recyclerView.getParent()), false);
    }

    /**
     * 订单简述
     */
    protected void bindOrderSummary(OrderInfoBean bookInfo) {
        // The address footer is built once per load. Its detail stub and expand toggle start in
        // the "hide" state, and toggleDetail switches on that tag.
        if (bookInfo == null) {
            return;
        }
        if (addressHolder == null) {
            View addressView = inflateLayout(R.layout.dispatch_order_detail);
            orderInfoStub = addressView.findViewById(R.id.view_stub_order_info);

            addressHolder = new MarketTrackingHolder(addressView.findViewById(R.id.common_order_address));
            adapter.addFooterView(addressView);
            // 展开/收起订单详情
            showDetailView = addressView.findViewById(R.id.tv_click_2_show_detail);
            showDetailView.setTag("hide");
            showDetailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleDetail(String.valueOf(showDetailView.getTag()));
                }
            });
        }
        // The pay line follows a priority order: the server's pay status text, then a positive
        // refund amount, then the price of a paid order; otherwise it stays null. For example, an
        // empty status with a refund of 12 highlights "12" in orange.
        SpannableStringBuilder prefix = null;
        String payStatus = bookInfo.getPayStatusText();
        if (StringUtils.isNotEmpty(payStatus)) {
            prefix = new SpannableStringBuilder(payStatus);
        } else if (bookInfo.getBackamount() > 0) {
            String returnWords = bookInfo.getBackamount() + "";
            prefix = HighlightUtils.highlightText(returnWords,
                    bookInfo.getBackamount() + "",
                    AppContext.getColor(R.color.orange_ff7f02));
        } else if (bookInfo.isPayed() && bookInfo.getPrice() > 0) {
            String payedWords = bookInfo.getPrice() + "";
            prefix = HighlightUtils.highlightText(payedWords,
                    bookInfo.getPrice() + "",
                    AppContext.getColor(R.color.orange_ff7f02));
        }
        addressHolder
                .setSendCity(bookInfo.getSendcity())
                .setSendName(bookInfo.getSendName())
                .setRecCity(bookInfo.getReccity())
                .setRecName(bookInfo.getRecName())
                .setPayInfo(prefix, AppContext.getColor(R.color.grey_878787))
                .setPriceTimeInfo(bookInfo.getPriceTimeInfo(), AppContext.getColor(R.color.grey_878787));
    }

    public void toggleDetail(String showState) {
        // The view tag works as a two-state switch: "hide" expands the detail and stores "show",
        // and any other tag collapses it and stores "hide".
        if ("hide".equals(showState)) {
            bindOrderDetail(orderModel.getOrderInfo());
            setDetailTag("show");
            EventTracker.track("c_orderdetailpage_orderinformation_showmore", ShareStat.getPropertiesByOrderType(orderModel.getOrderInfo().getOrderType()));
        } else {
            collapseDetail();
            setDetailTag("hide");
        }

    }

    private void setDetailTag(String hide) {
        // The toggle view exists only after bindOrderSummary has built the address footer.
        if (showDetailView != null) {
            showDetailView.setTag(hide);
        }
    }

    /**
     * 收起订单详情
     */
    private void collapseDetail() {
        // The expanded detail is hidden, not removed, so expanding again reuses the same holder.
        if (detailHolder != null) {
            detailHolder.hide();
        }
        showDetailView.setText("点击展开订单详情");
        showDetailView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.arrow_down, 0);

    }


    /**
     * 订单详情
     */
    protected void bindOrderDetail(OrderInfoBean bookInfo) {
        // clearViews nulls this holder while the new address footer brings a fresh stub, so the
        // stub is inflated once per footer.
        if (detailHolder == null) {
            detailHolder = new OrderDetailView(orderInfoStub.inflate());
        }
        detailHolder.show();
        // The region part has its "#" separators removed and is then joined with the street
        // address; for example "A#B#" plus "Street 1" gives "ABStreet 1".
        StringBuilder senderAddr = new StringBuilder()
                .append(StringUtils.nullToEmpty(bookInfo.getSendxzq()).replaceAll("#", ""))
                .append(bookInfo.getSendaddr());
        StringBuilder recAddr = new StringBuilder()
                .append(StringUtils.nullToEmpty(bookInfo.getRecxzq()).replaceAll("#", ""))
                .append(bookInfo.getRecaddr());
        boolean payed = bookInfo.isPayed();
        detailHolder.setPayedState(payed);
        // The service type and door time rows become visible only when values exist; the rows are
        // not hidden again here when the values are empty.
        if (StringUtils.isNotEmpty(bookInfo.getServicetype())) {
            detailHolder.setServiceTypeVisible(true);
            detailHolder.setServiceType(bookInfo.getServicetype());
        }
        if (StringUtils.isNotEmpty(bookInfo.getDoorTime())) {
            detailHolder.setDoorTimeVisible(true);
            detailHolder.setDoorTime(bookInfo.getDoorTime());
        }

        // Fills the rest of the detail from the order info. The cargo line joins the cargo name,
        // the optional description and the weight with slashes.
        detailHolder.setSender(bookInfo.getSendName(),
                        bookInfo.getSendmobile(),
                        senderAddr.toString())
                .setReceiver(bookInfo.getRecName(),
                        bookInfo.getRecmobile(),
                        recAddr.toString())
                .setPrice(bookInfo.getPrice() + "")
                .setPayway(bookInfo.getPayway())
                .setCargo(bookInfo.getCargo()
                        + (StringUtils.isNotEmpty(bookInfo.getCargoDesc()) ?
                        "/" + bookInfo.getCargoDesc().replaceAll(
                                ",", "/").replaceAll(
                                "", "/")
                        : "")
                        + "/" + bookInfo.getWeight() + "")
                .setComment(bookInfo.getComment())
                .setExpid(bookInfo.getExpid() + "")
                .showPayInfo()
                .setPriceDetailVisible(bookInfo.isPayed())
                .setOnPriceDetailClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPriceDetail();
                    }
                })
                .setValinsPay(bookInfo.geValinsPayStr())
                .setClaimEntry(bookInfo.canApplyValins() && bookInfo.getValinspay() > 0.0, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ValisFeeWeb.start(activity, "https://m.express.example/app/frame/claim.jsp");
                    }
                })
                .showValinsInfo()
                .setCreateTime(DateTimeUtils.convertDateFormat(bookInfo.getCreated(),
                        "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss"))
                .setSource(bookInfo.getSource())
                .showOrderExtras();
        // A cost price is shown only when the pay type is not "1" and the value is positive. The
        // value is divided by 100 with two decimals, so 1250 becomes "12.50", and a formatting
        // failure clears the row.
        if (!"1".equalsIgnoreCase(bookInfo.getPaytype()) && bookInfo.getCostprice() > 0) {
            try {
                String costPrice = NumberUtils.formatDecimal(bookInfo.getCostprice() / 100f, 2);
                detailHolder.setCostPrice(HighlightUtils.highlight(MessageFormat.format("{0}元（以实际支付时抵扣金额为准)", costPrice), costPrice + "", AppContext.getColor(R.color.orange_ff7f02)));
            } catch (Exception e) {
                e.printStackTrace();
                detailHolder.setCostPrice((SpannableStringBuilder) null);
            }
        } else {
            detailHolder.setCostPrice((SpannableStringBuilder) null);
        }
        showDetailView.setText("点击收起订单详情");
        showDetailView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.arrow_up, 0);
        // Posted so the scroll runs after the list has laid out the expanded detail; scrolling to
        // the last item brings the address footer into view.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        });

    }

    /**
     *  打开价格明细
     */
    protected void openPriceDetail() {
        // Needs loaded order info for the expid, the sign and the tracked order type, and opens
        // the price breakdown in place of this screen.
        if (orderModel.getOrderInfo() == null) return;
        EventTracker.track("c_orderdetailpage_orderinformation_pricedetail", ShareStat.getPropertiesByOrderType(orderModel.getOrderInfo().getOrderType()));
        FeedPageRouteBean pageRouteBean = new FeedPageRouteBean();
        pageRouteBean.setExpid(orderModel.getOrderInfo().getExpid());
        pageRouteBean.setSign(orderModel.getOrderInfo().getSign());
        FragmentNavigator.switchFragment(getActivity().getSupportFragmentManager(), R.id.content_frame,
                this, FeedDetailFragment.newInstance(pageRouteBean), true);
    }

    /**
     * 隐藏订单底部提示
     */
    private void hideWarningBar() {
        // Called on each successful load before the content is redrawn.
        if (bottomWarningView != null) {
            bottomWarningView.setVisibility(View.GONE);
        }
    }


    /**
     * Drops every lazily created holder after the adapter's headers and footers are removed, so
     * the next ensure or show call inflates and adds a new view instead of updating one that is no
     * longer in the list. expNumberHolder is replaced together with expNumberView.
     */
    private void clearViews() {
        extraView = null;
        headerHolderD = null;
        headerViewG = null;
        headerViewH = null;
        headerViewI = null;
        infoHolderJ = null;

        addressHolder = null;
        detailHolder = null;
        noticeHolder = null;
        cancelHolder = null;

        settingItem = null;
        courierHolder = null;
        extraHolder = null;
        expNumberView = null;
    }

    /**
     * 重置底部菜单
     */
    protected void resetMenu() {
        // Clears the bottom menu so that only the buttons bound by the current status path remain.
        menuHolder.reset();
    }

    protected void showServerError(String tip) {
        // The empty view is created once. The error image and the retry text are set on each call,
        // and tapping the clickable part reloads the data.
        if (adapter.getEmptyView() == null) {
            adapter.setEmptyView(createEmptyView(((ViewGroup) recyclerView.getParent())));
            adapter.notifyDataSetChanged();
        }
        setEmptyImage(R.drawable.bg_no_server_error);
        setEmptyTip(tip + "", "", new ClickableSpan() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }


    @Override
    public void setPayVisible(boolean show) {
        // Passes the load result to the refresh layout: true from a received response, false from
        // a failed request.
        refreshLayout.finishRefresh(show);

    }

    protected void urgeOrder() {
        // On success, the server's result flag chooses between a confirmation toast and the server
        // message; a request failure shows its own toast.
        orderModel.remindCourier()
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<String>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<String> result) {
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
                        return TAG;
                    }
                });
    }

    protected void openComplaint() {
        // Opens the complaint screen with mode 1 when the order already has a complaint and mode 2
        // otherwise, passing the expid and the model's sign.
        if (orderModel.getOrderInfo() == null) return;
        if (orderModel.getOrderInfo().isComplainted()) {
            Intent intent = new Intent(getActivity(), ComplaintMainActivity.class);
            intent.putExtras(ComplaintMainActivity.createArgsWithSign(1, orderModel.getOrderInfo().getExpid(), orderModel.getSign()));
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), ComplaintMainActivity.class);
            intent.putExtras(ComplaintMainActivity.createArgsWithSign(2, orderModel.getOrderInfo().getExpid(), orderModel.getSign()));
            startActivity(intent);
        }
    }

    /**
     * Adds the given items to the popup and anchors it under the title bar's right icon.
     */
    protected void showMorePopup(List<PopupItem> menu) {

        ActionPopup popup = new ActionPopup(activity);
        for (PopupItem item : menu) {
            popup.addItem(item);
        }

        popup.setOnItemSelectListener(new ItemPopupWindow.OnItemSelectListener() {
            @Override
            public void onItemClick(PopupItem popupItem, int position) {
                // Dispatches by the item's visible text, so the labels must match these strings
                // exactly; any other item is ignored.
                switch (popupItem.text.toString()) {
                    case "投诉":
                    case "投诉进度":
                        openComplaint();
                        break;

                    case "帮助中心":
                        openHelpCenter();
                        break;

                    case "取消订单":
                        cancelOrder();
                        break;

                    default:
                        break;
                }
            }
        });
        popup.show(getTitleBar().getIvRight());
    }

    public void openHelpCenter() {
        // Does nothing until order info has loaded, then opens the help page in the web activity.
        if (orderModel.getOrderInfo() == null) return;
        UDeskWebActivity.start(getActivity(), "https://m.express.example/help/?pagetype=1", true);

    }

    /**
     * 快递员评价
     */
    protected void showFeedbackDialog() {
        // The rating dialog needs the order's expid and the model's sign, so it is skipped until
        // order info has loaded.
        if (orderModel.getOrderInfo() == null) return;
        CourierCommentDialog dialog =
                CourierCommentDialog.newInstance(orderModel.getOrderInfo().getExpid(), orderModel.getSign());
        dialog.show(getActivity().getSupportFragmentManager(), CourierCommentDialog.class.getSimpleName());
    }

    /**
     * 查询物流
     */
    protected void openExpressQuery() {
        // Only the last four digits of the sender's mobile are passed, and only for carriers
        // flagged by SpecialCompanyChecker. A number ending in 4321 gives "4321", and one shorter
        // than four digits gives null. Nothing opens unless both the tracking number and the
        // carrier code are present.
        String expNumber = orderModel.getKuaidiNumber();
        String comCode = orderModel.getKuaidiCom();
        final OrderInfoBean mOfficeOrderDetail = orderModel.getOrderInfo();
        String phoneNum = mOfficeOrderDetail != null
                ? orderModel.getOrderInfo().getSendmobile() : "";
        String phoneTail = null;
        if (phoneNum != null && phoneNum.length() >= 4) {
            phoneTail = phoneNum.substring(phoneNum.length() - 4);
        }
        if (StringUtils.isNotEmpty(expNumber) && StringUtils.isNotEmpty(comCode)) {
            EventTracker.track("c_orderdetailpage_orderinformation_expressnum", ShareStat.getPropertiesByOrderType(orderModel.getOrderInfo().getOrderType()));
            QueryResultNavigator.open(getActivity(), expNumber, comCode,
                    SpecialCompanyChecker.isSpecialCompany(comCode) ? phoneTail : "");
        }
    }

    /**
     * 获取订单状态参数
     *
     * @return 请求参数
     */
    protected JSONObject buildRequestParams() throws JSONException {
        // The request carries only the expid from the arguments; loadOrderInfo adds the signature
        // around it.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("expid", getDetailParams().getExpid());

        return jsonParam;
    }
}
