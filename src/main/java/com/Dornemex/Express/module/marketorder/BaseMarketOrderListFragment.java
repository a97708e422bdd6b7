/*
 * Displays the user's sent orders as a paged, pull-to-refresh list, and turns row taps, button
 * taps and long presses on each card into detail screens, payment, cancellation, re-ordering,
 * sharing or deletion. Pages load through loadOrderList, which signs the parameters, fills the
 * inherited data list and sets the adapter's empty-view tip for empty, logged-out and failed
 * responses. Card handlers pick a branch first by order type, then by the tapped button's text,
 * and several fetch the full order through requestOrderInfo before building address books for a
 * new order. EventBus events reload the list, and MarketChangeEvent patches one row in place.
 */
package com.Dornemex.Express.module.marketorder;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.api.volley.VolleyApi;
import com.Dornemex.Express.api.volley.ApiRequest;
import com.Dornemex.Express.base.BaseRefreshLazyFragment;
import com.Dornemex.Express.event.ScoreSuccessEvent;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.event.LoginEvent;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.event.CancelEvent;
import com.Dornemex.Express.event.CancelOrderEvent2;
import com.Dornemex.Express.event.BatchPayEvent;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.bigsent.BigSentMainActivity;
import com.Dornemex.Express.module.bigsent.model.BigSentGoodBean;
import com.Dornemex.Express.module.cancelorder.CancelOrderFragment;
import com.Dornemex.Express.module.citysend.view.CitySentCancelOrderFragment;
import com.Dornemex.Express.module.citysendorder.CitySendOrderMainActivity;
import com.Dornemex.Express.module.citysendorder.model.CitySendOrderUtils;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dispatch.DispatchActivity;
import com.Dornemex.Express.module.dispatch.DispatchMainFragment;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatchorder.DispatchOrderMainActivity;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderInfo;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderModel;
import com.Dornemex.Express.module.jalviBex.FreshSendMainActivity;
import com.Dornemex.Express.module.jalviBex.view.FreshOrderFragment;
import com.Dornemex.Express.module.globalsentsorder.GlobalSentsOrderMainActivity;
import com.Dornemex.Express.module.globalsentsorder.model.ZalvaLixOrderInfo;
import com.Dornemex.Express.module.globalsentsorder.model.ZalvaLixOrderModel;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.market.BillingDetailsActivity;
import com.Dornemex.Express.module.market.MarketChangeEvent;
import com.Dornemex.Express.module.market.MarketOrderAdapter;
import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.module.market.MarketOrderDetailActivity;
import com.Dornemex.Express.module.market.MarketOrderSearchFragment;
import com.Dornemex.Express.module.market.OrderStatusType;
import com.Dornemex.Express.module.market.view.PlaceOrderAgainFragment;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.order.OfficeOrderActivity;
import com.Dornemex.Express.module.order.offical.ChangeCompanyActivity;
import com.Dornemex.Express.module.order.offical.OfficeFeelDetaillWechatPayFragment;
import com.Dornemex.Express.module.pay.basepay.FeedPageRouteBean;
import com.Dornemex.Express.module.pay.citysent.CitySentOrderPayFragment;
import com.Dornemex.Express.module.pay.citysent.CitySentFeedRuleUrl;
import com.Dornemex.Express.module.pay.dispatch.DispatchOrderPayFragment;
import com.Dornemex.Express.module.pay.feedshow.FeedDetailFragment;
import com.Dornemex.Express.module.pay.intpay.IntPayFragment;
import com.Dornemex.Express.module.pay.market.MarketOrderPayFragment;
import com.Dornemex.Express.module.poststation.PostStationOrderDetailActivity;
import com.Dornemex.Express.module.senddelivery.cabinet.CabinetOnlineOrderFragment;
import com.Dornemex.Express.module.senddelivery.cabinet.CabinetOrderDetailFragment;
import com.Dornemex.Express.module.shareorder.ShareOrderFragment;
import com.Dornemex.Express.module.shareorder.ShareStat;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginLauncher;
import com.Dornemex.Express.module.wishsent.WishSentOrderMainActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.ChangeCompanyParamsBean;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.market.BillingTransformBean;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;
import com.Dornemex.Express.pojo.resp.MarketOrderList;
import com.Dornemex.Express.pojo.resp.order.OrderPayInfoBean;
import com.Dornemex.Express.pojo.time.OrderSearchBean;
import com.Dornemex.Express.util.FragmentUtils;
import com.Dornemex.Express.wxapi.WxApiRegister;
import com.Dornemex.Express.wxapi.WxUtils;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.animation.AlphaInAnimation;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.util.NetworkUtils;
import com.eltara.utils.date.DateUtils;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.widgets.itemdecoration.MarketItemDecoration;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.Dornemex.Express.module.applink.AppLinkHelper;
import h0.OrderStatusUtils;
import h0.TabTypeUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.utils.log.LogUtils;
import com.Dornemex.Express.module.ordertype.SentOrderType;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.eltara.util.number.NumberUtils;
import com.eltara.util.phone.CallUtils;
import com.Dornemex.Express.net.ResponseChecker;
import com.eltara.text.StringUtils;

import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base list fragment whose request filter comes from getOrderStatusType and whose behaviour
 * changes with isSearchMode. refreshFirstPage is the host-facing reload that shows a loading
 * dialog. onRefresh and onLoadMore serve the pull gestures and load without one.
 */
public class BaseMarketOrderListFragment extends BaseRefreshLazyFragment<MarketOrderList.MarkerOrder> implements OrderListHost {
    /**
     * Page size for each page after the first. onLoadMore asks for this many orders starting at
     * the number already held, so after a first page of 20 the next request uses offset 20 and
     * limit 10.
     */
    protected static final int loadMoreSize = 10;
    /**
     * Page size for the first page. Both onRefresh and refreshFirstPage request offset 0 with this
     * limit.
     */
    protected static final int firstPageSize = 20;

    //emptyview控件
    private TextView emptyTipsView2;
    /**
     * Both empty-view text fields are assigned only in createEmptyView, which createAdapter calls.
     * setClickableSpanTextDefaultColor and setEmptyActionVisible dereference them, so neither may
     * run before the adapter has been created.
     */
    private TextView emptyActionView;

    //当前点击的是列表中的第几个
    protected int clickedPosition = -1;
    /**
     * Adapter built in createAdapter over the inherited data list. The load callbacks, onRefresh,
     * deletion and the in-place row update all go through it and assume it is already set.
     */
    MarketOrderAdapter adapter7;

    /**
     * Posts a getOrderInfo request that names the order by sign, expid and dispatch id and shows a
     * cancellable loading dialog. The response's detail object reaches callback only when
     * ResponseChecker reports success. An expired token opens the login-expired dialog instead,
     * and network errors or failures only toast, so callback is skipped in those cases.
     * shareDispatchOrder uses this dispatch-aware variant.
     */
    private void requestOrderInfoWithDispatch(String sign, long expid, long dispatchId, String somsg
            , final ResultCallback2<JSONObject> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sign", sign);
            jsonObject.put("expid", expid);
            jsonObject.put("dispatchid", dispatchId);

        } catch (JSONException e) {
            // A put failure is only printed; the request is still sent with whatever keys were
            // added before it.
            e.printStackTrace();
        }
        // Cancelling the dialog drops each queued request tagged getOrderInfo. requestOrderInfo
        // queues under the same tag, so a pending lookup from either method is dropped by either
        // dialog.
        showLoadingDialog(somsg, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ExpressApplication.getInstance().cancelPendingRequests("getOrderInfo");
            }
        });

        ApiRequest apiRequest = VolleyApi.post("https://api.example/apicenter/order.dox", "getOrderInfo"
                , jsonObject, new VolleyApi.ResponseListener() {
                    @Override
                    public void onError(VolleyError error) {
                        dismissLoadingDialog();
                        ToastUtil.showToast("");
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        dismissLoadingDialog();
                        // The checks run in order. Success passes the detail to the callback, and
                        // optJSONObject gives null when detail is absent. Token expiry comes next,
                        // then explicit failure. A response matching none of the three is ignored
                        // once the dialog closes.
                        if (ResponseChecker.isSuccess(result)) {
                            JSONObject detail = result.optJSONObject("detail");
                            callback.callBack(detail);
                        } else if (ResponseChecker.isTokenInvalide(result)) {
                            showLoginExpiredDialog();
                        } else if (ResponseChecker.isFail(result)) {
                            ToastUtil.showToast("");
                        }
                    }
                });
        // The request is queued with the same tag that the dialog's cancel listener uses, so the
        // two strings must stay in step if either is renamed.
        ExpressApplication.getInstance().addToRequestQueue(apiRequest, "getOrderInfo");
    }

    /**
     * Same flow as requestOrderInfoWithDispatch, but the order is named only by sign and expid.
     * Re-send, share and card actions that need the full order fields come through here. Because
     * onSuccess dismisses the dialog first, each callback runs after the loading dialog is gone.
     */
    private void requestOrderInfo(String sign,
                                  long expid, String somsg, final ResultCallback2<JSONObject> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sign", sign);
            jsonObject.put("expid", expid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showLoadingDialog(somsg, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ExpressApplication.getInstance().cancelPendingRequests("getOrderInfo");
            }
        });
        ApiRequest apiRequest = VolleyApi.post("https://api.example/apicenter/order.dox", "getOrderInfo"
                , jsonObject, new VolleyApi.ResponseListener() {
                    @Override
                    public void onError(VolleyError error) {
                        dismissLoadingDialog();
                        ToastUtil.showToast("");
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        dismissLoadingDialog();
                        if (ResponseChecker.isSuccess(result)) {
                            JSONObject detail = result.optJSONObject("detail");
                            callback.callBack(detail);
                        } else if (ResponseChecker.isTokenInvalide(result)) {
                            showLoginExpiredDialog();
                        } else if (ResponseChecker.isFail(result)) {
                            ToastUtil.showToast("");
                        }
                    }
                });
        ExpressApplication.getInstance().addToRequestQueue(apiRequest, "getOrderInfo");
    }

    /**
     * @param requestParams 请求参数对象
     * @param refresh       是否是刷新，刷新时先清空已有数据
     * @param isFirstPage   是否是第一页，第一页请求时显示加载框
     */
    private void loadOrderList(JSONObject requestParams, final boolean refresh, final boolean isFirstPage) {
        // Returns silently when the fragment has no Context, because the first-page loading dialog
        // is built from getContext().
        if (getContext() == null) {
            return;
        }
        // A null parameter object is replaced by an empty one, so the request is still signed and
        // sent without offset or filters.
        if (requestParams == null) {
            requestParams = new JSONObject();
        }
        // The parameters are wrapped by MessageParams.buildSignedParams under the method name
        // getOrderList. Only a first-page load composes the scheduler switch with a loading
        // dialog, whose cancel listener is empty. Later pages switch schedulers without any
        // dialog.
        RxMartinHttp.createApi(ExpressApiService.class)
                .getOrderList(MessageParams.buildSignedParams("getOrderList", requestParams))
                .compose(isFirstPage ? Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(getContext(), false, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                })) : Transformer.<MarketOrderList>switchObservableSchedulers())
                .subscribe(new CommonObserver<MarketOrderList>() {
                    @Override
                    protected void onSuccess(MarketOrderList response) {
                        // Both the refresh and the load-more indicators are finished on each
                        // response, whatever its outcome, so whichever gesture started the request
                        // stops spinning.
                        finishRefresh(true);
                        finishLoadMore(true);
                        if (response.isSuccess()) {
                            //post一个用来刷新小红点
                            EventBus.getDefault().post(new BatchPayEvent(response.getAbleBatchPayTotal()));

                            if (response.getData() != null) {
                                // On refresh the old rows are cleared before appending, so the
                                // list holds only the first page. An empty first page also
                                // switches the adapter to its empty view with the no-orders tip.
                                // Load-more pages skip the clear and append after the existing
                                // rows, which keeps onLoadMore's offset equal to data.size().
                                if (refresh) {
                                    data.clear();
                                    List<MarketOrderList.MarkerOrder> list = response.getData();
                                    if (list.isEmpty()) {
                                        adapter7.isUseEmpty(true);
                                        setClickableSpanTextDefaultColor("没有您的寄件订单\n马上寄个快递让我派上用场吧~", null, null);
                                    }
                                }
                                // The whole response list is appended at once and the adapter is
                                // redrawn in full rather than by inserted range.
                                data.addAll(response.getData());
                                adapter7.notifyDataSetChanged();
                            } else if (refresh) {
                                // A null data field on a load-more page changes nothing, but on a
                                // refresh it is handled like an empty first page.
                                data.clear();
                                adapter7.isUseEmpty(true);
                                setClickableSpanTextDefaultColor("没有您的寄件订单\n马上寄个快递让我派上用场吧~", null, null);
                                adapter7.notifyDataSetChanged();
                            }
                        } else if (response.isTokenInvalide()) {
                            // Expired token: the list is emptied and the tip gets a clickable span
                            // that opens quick login. The expiry dialog then appears, and
                            // ToggleBean(false) is posted on EventBus for other subscribers.
                            data.clear();
                            adapter7.isUseEmpty(true);
                            setClickableSpanTextDefaultColor("您已登出,请重新登录", "", new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    QuickLoginLauncher.startQuickLogin(activity);
                                }
                            });
                            adapter7.notifyDataSetChanged();
                            showLoginExpiredDialog();
                            EventBus.getDefault().post(new ToggleBean(false));
                        } else {
                            // Any other unsuccessful response also empties the list. Here the
                            // span's click calls onRefresh, so tapping the tip retries the first
                            // page.
                            data.clear();
                            adapter7.isUseEmpty(true);
                            setClickableSpanTextDefaultColor("", "", new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    onRefresh();
                                }
                            });
                            adapter7.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Transport errors only stop the indicators. Existing rows and the
                        // empty-view state stay as they were, so a failed load-more keeps the rows
                        // already shown.
                        finishRefresh(true);
                        finishLoadMore(true);
                    }

                    @Override
                    protected String setTag() {
                        // The observer is tagged with className, the same string passed to
                        // ExpressApi.cancelByTag in onRefresh and to RxHttpManager.cancel by
                        // several loading dialogs in this class.
                        return className;
                    }
                });
    }

    /**
     * 创建空布局
     */
    protected View createEmptyView() {
        // Inflated against the RecyclerView's parent without attaching it. The cast below requires
        // ll_empty_view to sit inside a SmartRefreshLayout in order_list_empty_view, or a
        // ClassCastException is thrown.
        View view = LayoutInflater.from(activity).inflate(R.layout.order_list_empty_view, (ViewGroup) recyclerView.getParent(), false);
        ImageView ivSad = view.findViewById(R.id.iv_sad);
        ivSad.setImageResource(R.drawable.bg_no_data);
        LinearLayout emptyLayout = view.findViewById(R.id.ll_empty_view);
        SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) emptyLayout.getLayoutParams();
        // The empty box is sized to the screen height minus 250 dp. For example, if dip2px(250)
        // gives 750 px on a 2,340 px tall screen, the box is 1,590 px tall.
        layoutParams.height = DensityUtils.getScreenHeight(activity) - DensityUtils.dip2px(250);
        emptyLayout.setLayoutParams(layoutParams);
        emptyTipsView2 = view.findViewById(R.id.tv_empty_coupon_tips);
        emptyActionView = view.findViewById(R.id.tv_order_now);
        // Tapping the empty view's action button opens the ordering flow through
        // AppLinkHelper.goToOrder.
        emptyActionView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                AppLinkHelper.goToOrder(activity);
            }
        });
        return view;
    }

    /**
     * 创建refresh的footer
     */
    protected View createFooterView() {
        // Footer inflated against the RecyclerView's parent for its layout params only.
        // createAdapter attaches it, and setHeaderFooterEmpty keeps it visible while the empty
        // view is showing.
        View view = LayoutInflater.from(activity).inflate(R.layout.market_order_item_footer, (ViewGroup) recyclerView.getParent(), false);
        TextView textView = view.findViewById(R.id.tv_footer_tips);
        textView.setText("查看半年前的订单");
        textView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // 查看历史订单
                EventTracker.trackEvent("");
                // Each tap pushes a new OrderHistoryFragment onto content_frame with a slide-in
                // from the right.
                addFragmentSlideRight(R.id.content_frame, new OrderHistoryFragment());
            }
        });

        return view;
    }

    /**
     * 创建搜索Header
     */
    protected View createSearchHeader() {
        // Builds a tappable search row with 10 dp left, top and right margins. Tapping it opens
        // MarketOrderSearchFragment, seeded with the currently loaded orders and this fragment's
        // search mode.
        View searchView = LayoutInflater.from(activity).inflate(R.layout.common_search_item, (ViewGroup) recyclerView.getParent(), false);
        RelativeLayout searchBar = searchView.findViewById(R.id.rl_search_view);
        ViewGroup.MarginLayoutParams marginLp = (ViewGroup.MarginLayoutParams) searchBar.getLayoutParams();
        marginLp.leftMargin = DensityUtils.dip2px(10);
        marginLp.topMargin = DensityUtils.dip2px(10);
        marginLp.rightMargin = DensityUtils.dip2px(10);
        searchBar.setBackgroundResource(R.drawable.bg_coupon_content);
        searchView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                EventTracker.trackEvent("c_app_orderpage_orderlist_search");
                MarketOrderSearchFragment fragment = new MarketOrderSearchFragment();
                fragment.setResults(data);
                fragment.marketMode = isSearchMode();
                addFragmentSlideRight(R.id.content_frame, fragment);
            }
        });
        return searchView;
    }

    /**
     * Delegates to tryLoadWithForce with true instead of using the base class's own tryLoad logic.
     */
    @Override
    public boolean tryLoad() {
        return super.tryLoadWithForce(true);
    }

    /**
     * 当前tab的分页请求
     *
     * @param offset          第一页0，第二页limit……
     * @param limit           每页条数
     * @param orderStatusType 订单状态类型
     */
    protected void loadOrders(int offset, int limit, @OrderStatusType int orderStatusType, boolean refresh) {
        // offset, limit and orderStatusType are always sent. keyword, startDate and endDate are
        // added only when non-empty, so a blank filter field leaves its key out of the request
        // entirely.
        JSONObject params = new JSONObject();
        try {
            params.put("offset", offset);
            params.put("limit", limit);
            params.put("orderStatusType", orderStatusType);
            // 增加查询条件到请求参数
            if (getParentFragment() != null && getParentFragment() instanceof OrderSearchHost) {
                // Filters apply only when the parent fragment is an OrderSearchHost. Its
                // getSearchBean must not return null, because the getters below are called without
                // a check.
                OrderSearchBean searchBean = ((OrderSearchHost) getParentFragment()).getSearchBean();
                if (StringUtils.isNotEmpty(searchBean.getKeyword())) {
                    params.put("keyword", searchBean.getKeyword());
                }
                if (StringUtils.isNotEmpty(searchBean.getStartDate())) {
                    params.put("startDate", searchBean.getStartDate());
                }
                if (StringUtils.isNotEmpty(searchBean.getEndDate())) {
                    params.put("endDate", searchBean.getEndDate());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // isFirstPage is passed as false, so onRefresh and onLoadMore never show the loading
        // dialog; only refreshFirstPage does.
        loadOrderList(params, refresh, false);
    }

    /**
     * A true argument hides emptyActionView and false shows it. setClickableSpanTextDefaultColor
     * supplies the flag from its test on the tips text.
     */
    public void setEmptyActionVisible(boolean visible) {
        emptyActionView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    protected int getTabType() {
        return 2;
    }

    /**
     * Builds the single MarketOrderAdapter over the shared data list and stores it in adapter7.
     * The footer and empty view are created here, after recyclerView exists, because both inflate
     * against its parent. Creating the empty view is also what assigns emptyTipsView2 and
     * emptyActionView.
     */
    @Override
    protected BaseQuickAdapter<MarketOrderList.MarkerOrder, BaseViewHolder> createAdapter() {
        adapter7 = new MarketOrderAdapter(data, isSearchMode());
        adapter7.setStatusType(getOrderStatusType());
        // 添加半年前的订单查看入口
        adapter7.addFooterView(createFooterView());
        //设置空布局
        adapter7.setEmptyView(createEmptyView());
        // The empty view stays off until a load result decides the list is empty, so the no-orders
        // tip does not appear before the first response.
        adapter7.isUseEmpty(false);
        //不会出现初次进入时因为没有数据而不显示FooterView的情况
        adapter7.setHeaderFooterEmpty(false, true);
        //初次情况可显示动画，第二次就不会再显示
        adapter7.openLoadAnimation(new AlphaInAnimation());
        adapter7.isFirstOnly(true);
        return adapter7;
    }

    /**
     * Requests app payment parameters for one order and hands them to the Wx SDK through
     * WxApiRegister. The request names expid, sign and couponId, with fixed payway and tradetype
     * values. type is consulted only when the response lacks usable parameters, to choose between
     * two error toasts.
     */
    public void requestWeChatPay(final long expid, final long couponId, String sign, int type) {
        if (getContext() == null) {
            return;
        }
        final JSONObject jsonObjectReq = new JSONObject();
        try {
            jsonObjectReq.put("expid", expid);
            jsonObjectReq.put("payway", "KDWEIXINAPP");
            jsonObjectReq.put("tradetype", "APP");
            jsonObjectReq.put("sign", sign);
            jsonObjectReq.put("couponid", couponId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(ExpressApiService.class).getPayInfoV2(MessageParams.buildSignedParams("payinfoV2", jsonObjectReq))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(getContext(), "", true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(className);
                    }
                })))
                .subscribe(new CommonObserver<OrderPayInfoBean>() {
                    @Override
                    protected void onSuccess(OrderPayInfoBean orderPayInfoBean) {
                        if (orderPayInfoBean.isSuccess()) {
                            OrderPayInfoBean.AppWxPayReq appWxPayReq = orderPayInfoBean.getAppwxpayreq();
                            // Payment is sent only when appwxpayreq exists and its prepayid,
                            // nonceStr and timeStamp are all non-empty. If any one is blank, the
                            // error toasts run instead.
                            if (appWxPayReq != null && StringUtils.isNotEmpty(appWxPayReq.getPrepayid()) && StringUtils.isNotEmpty(appWxPayReq.getNonceStr()) && StringUtils.isNotEmpty(appWxPayReq.getTimeStamp())) {
                                // The request JSON is stored in GolbalCache just before sendReq. A
                                // non-success response that is not a token error clears it to null
                                // below, while the missing-parameter toasts leave the earlier
                                // value in place.
                                GolbalCache.setLastRequestWeChatPayJson(jsonObjectReq);
                                WxApiRegister.getInstance().sendReq(WxUtils.getPayReq(appWxPayReq.getAppId(), appWxPayReq.getPartnerId(), appWxPayReq.getSign(), appWxPayReq.getPackageValue(), appWxPayReq.getPrepayid(), appWxPayReq.getNonceStr(), appWxPayReq.getTimeStamp()));
                            } else {
                                if (type == 3 && appWxPayReq == null) {
                                    ToastUtil.showErrorToast("");
                                } else {
                                    ToastUtil.showErrorToast("");
                                }

                            }
                        } else {
                            // An expired token goes straight to quick login, not to the expiry
                            // dialog that the list loads use.
                            if (orderPayInfoBean.isTokenInvalide()) {
                                QuickLoginLauncher.startQuickLogin(activity);
                            } else {
                                GolbalCache.setLastRequestWeChatPayJson(null);

                                ToastUtil.showErrorToast("" + orderPayInfoBean.getMessage());
                            }
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.showErrorToast("");
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }
                });
    }

    /**
     * Host-facing reload of the first page. It uses the same parameters as onRefresh's request:
     * offset 0, firstPageSize, the tab's status type and any non-empty search filters. It loads
     * with a loading dialog, and skips onRefresh's cancel, login and network checks.
     */
    @Override
    public void refreshFirstPage() {
        JSONObject params = new JSONObject();
        try {
            params.put("offset", 0);
            params.put("limit", firstPageSize);
            params.put("orderStatusType", getOrderStatusType());
            // 增加查询条件到请求参数
            if (getParentFragment() != null && getParentFragment() instanceof OrderSearchHost) {
                OrderSearchBean searchBean = ((OrderSearchHost) getParentFragment()).getSearchBean();
                if (StringUtils.isNotEmpty(searchBean.getKeyword())) {
                    params.put("keyword", searchBean.getKeyword());
                }
                if (StringUtils.isNotEmpty(searchBean.getStartDate())) {
                    params.put("startDate", searchBean.getStartDate());
                }
                if (StringUtils.isNotEmpty(searchBean.getEndDate())) {
                    params.put("endDate", searchBean.getEndDate());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // refresh clears the old rows, and isFirstPage turns on the loading dialog.
        loadOrderList(params, true, true);
    }

    @Override
    public void onLoadMore() {
        // The next offset is the number of rows already held. After a first page of 20 the request
        // is offset 20, limit 10; after that it is offset 30, limit 10.
        loadOrders(data.size(), loadMoreSize, getOrderStatusType(), false);
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Installs three touch listeners on the RecyclerView: row taps open a detail screen, button
     * taps act on the order, and long presses offer deletion. Each listener looks the order up by
     * adapter position and returns when getItem yields null.
     */
    @Override
    protected void setupViews(View parent) {
        super.setupViews(parent);
        // Adds 10 dp spacing between cards through MarketItemDecoration.
        recyclerView.addItemDecoration(new MarketItemDecoration(DensityUtils.dip2px(10)));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Row taps are refused while logged out and show the login-expired prompt. The
                // button-tap and long-press listeners have no such check.
                if (Account.isLoggedOut()) {
                    showLoginExpired(false);
                    return;
                }
                final MarketOrderList.MarkerOrder markerOrder = (MarketOrderList.MarkerOrder) adapter.getItem(position);
                if (markerOrder == null) {
                    return;
                }
                EventTracker.trackEvent("c_app_orderpage_orderlist_detail");
                // Arrival-station orders open their own detail screen only for types 108 and 209.
                // Any other arrival-station type just toasts, and the return keeps it out of the
                // routing chain below.
                if (OrderType.isArriveStationOrder(markerOrder.getType())) {
                    if (108 == markerOrder.getType() || 209 == markerOrder.getType()) {
                        PostStationOrderDetailActivity.Launcher.open(activity, markerOrder.getExpid(), markerOrder.getSign());
                    } else {
                        ToastUtil.showErrorToast("");
                    }
                    return;
                }
                // The checks below run in a fixed order and the first match wins, so a type
                // matching several OrderType predicates is routed by the earliest. Big-sent orders
                // and any non-market type both open OfficeOrderActivity, and only market orders
                // reach MarketOrderDetailActivity.
                if (OrderType.isCitySend(markerOrder.getType())) {
                    CitySendOrderMainActivity.start(activity, markerOrder.getSign(), markerOrder.getExpid());
                    return;
                }
                if (OrderType.isCabinet(markerOrder.getType())) {
                    addFragmentSlideRight(R.id.content_frame, CabinetOrderDetailFragment.newInstance(markerOrder.getSign(), markerOrder.getExpid()));
                } else if (OrderType.isDispatch(markerOrder.getType())) {
                    DispatchOrderMainActivity.start(activity, markerOrder.getDispatchId(), markerOrder.getExpid());
                } else if (OrderType.isWishSentOrder(markerOrder.getType())) {
                    WishSentOrderMainActivity.start(activity, markerOrder.getSign(), markerOrder.getExpid());
                } else if (OrderType.isZalvaLix(markerOrder.getType())) {
                    GlobalSentsOrderMainActivity.start(activity, markerOrder.getSign(), markerOrder.getExpid());
                } else if (OrderType.isFreshOrder(markerOrder.getType())) {//鲜递
                    //跳转到FragmentContainerActivity承载详情页
                    Bundle bundle = FragmentContainerActivity.newArguments(FreshOrderFragment.class.getName());
                    bundle.putString("sign", markerOrder.getSign());
                    bundle.putString("expid", String.valueOf(markerOrder.getExpid()));

                    // The fresh-order detail is hosted by FragmentContainerActivity with
                    // FLAG_ACTIVITY_SINGLE_TOP. expid travels as a String here, unlike the long
                    // passed to the other detail screens.
                    Intent freshIntent = new Intent(activity, FragmentContainerActivity.class);
                    freshIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    freshIntent.putExtras(bundle);
                    startActivity(freshIntent);
                } else if (OrderType.isBigSentOrder(markerOrder.getType())) {
                    OfficeOrderActivity.startOfficeOrder(activity, markerOrder.getExpid(), markerOrder.getSign());
                } else if (!(OrderType.isMarketOrder(markerOrder.getType()))) {
                    OfficeOrderActivity.startOfficeOrder(activity, markerOrder.getExpid(), markerOrder.getSign());
                } else {
                    Intent i = new Intent(activity, MarketOrderDetailActivity.class);
                    i.putExtras(MarketOrderDetailActivity.newArguments(markerOrder.getSign(), markerOrder.getExpid()));
                    startActivity(i);
                }
            }
        });

        //获取条目内部的子View的点击事件回调
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Button taps inside a card are routed to one handler per order family. Each
                // handler then branches on the tapped TextView's text, so taps on children that
                // are not TextViews do nothing.
                final MarketOrderList.MarkerOrder markerOrder = (MarketOrderList.MarkerOrder) adapter.getItem(position);
                if (markerOrder == null) {
                    return;
                }
                // Arrival-station buttons work only for types 108 and 209, the same rule as for
                // row taps.
                if (OrderType.isArriveStationOrder(markerOrder.getType())) {
                    if (108 == markerOrder.getType() || 209 == markerOrder.getType()) {
                        handlePostStationClick(view, markerOrder);
                    } else {
                        ToastUtil.showErrorToast("");
                    }
                    return;
                }

                // Cabinet orders and plain market orders share handleCommonClick, while big-sent
                // and other non-market types share handleOfficeClick. As with row taps, the order
                // of these tests decides the route.
                if (OrderType.isDispatch(markerOrder.getType())) {
                    handleDispatchClick(view, position, markerOrder);
                } else if (OrderType.isWishSentOrder(markerOrder.getType())) {//心愿单
                    handleWishClick(view, position, markerOrder);
                } else if (OrderType.isCitySend(markerOrder.getType())) {//同城急送
                    handleCitySendClick(view, position, markerOrder);
                } else if (OrderType.isZalvaLix(markerOrder.getType())) {//全球寄
                    handleGlobalClick(view, position, markerOrder);
                } else if (OrderType.isCabinet(markerOrder.getType())) {//快递柜
                    handleCommonClick(view, markerOrder);
                } else if (OrderType.isFreshOrder(markerOrder.getType())) {//鲜递
                    handleFreshClick(view, markerOrder);
                } else if (OrderType.isBigSentOrder(markerOrder.getType())) {//大件
                    handleOfficeClick(view, markerOrder, position);
                } else if (!(OrderType.isMarketOrder(markerOrder.getType()))) {
                    handleOfficeClick(view, markerOrder, position);
                } else {
                    handleCommonClick(view, markerOrder);
                }
            }
        });
        //设置条目的长按事件
        recyclerView.addOnItemTouchListener(new OnItemLongClickListener() {
            // Long press offers deletion under a rule that differs per order family. Confirming
            // calls deleteOrderBySign, or deleteDispatchOrder for dispatch orders, with the
            // position captured at press time.
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // 如果是搜索模式，无法删除
                if (isSearchMode()) {
                    return;
                }
                final MarketOrderList.MarkerOrder markerOrder = (MarketOrderList.MarkerOrder) adapter.getItem(position);
                if (markerOrder == null) {
                    return;
                }
                // Among arrival-station orders only type 108 can be deleted. Type 209 opens a
                // detail screen on tap but is refused here.
                if (OrderType.isArriveStationOrder(markerOrder.getType())) {
                    if (108 == markerOrder.getType()) {
                        DialogUtils.showDialog(activity, "", "", "", "", new ConfirmDialog.DialogButtonListener() {
                            @Override
                            public void onConfirm() {
                                deleteOrderBySign(markerOrder.getExpid(), markerOrder.getSign(), position);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        ToastUtil.showErrorToast("");
                    }
                    return;
                }

                // Cabinet orders cannot be deleted from the list; the toast is the only response.
                if (OrderType.isCabinet(markerOrder.getType())) {
                    ToastUtil.showErrorToast("快递柜订单暂时不支持删除");
                } else if (OrderType.isZalvaLix(markerOrder.getType())) {
                    // ZalvaLix, city-send and dispatch orders ask OrderType whether their current
                    // tabId allows deletion. A refusal shows an explanatory dialog with no button
                    // listener instead of the confirm dialog.
                    if (OrderType.canDeleteZalvaLixTab(markerOrder.getTabId())) {
                        DialogUtils.showDialog(activity, "", "", "", "", new ConfirmDialog.DialogButtonListener() {
                            @Override
                            public void onConfirm() {
                                deleteOrderBySign(markerOrder.getExpid(), markerOrder.getSign(), position);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        DialogUtils.showDialog(activity, "", markerOrder.getTabIdName() + "的订单不能删除", "", null, null);
                    }
                } else if (OrderType.isCitySend(markerOrder.getType())) {
                    if (OrderType.canDeleteCitySendTab(markerOrder.getTabId())) {
                        DialogUtils.showDialog(activity, "", "", "", "", new ConfirmDialog.DialogButtonListener() {
                            @Override
                            public void onConfirm() {
                                deleteOrderBySign(markerOrder.getExpid(), markerOrder.getSign(), position);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        DialogUtils.showDialog(activity, "", "配送中的订单不能删除", "", null, null);
                    }
                } else if (OrderType.isDispatch(markerOrder.getType())) {
                    if (OrderType.canDeleteDispatchTab(markerOrder.getTabId())) {
                        DialogUtils.showDialog(activity, "", "", "", "", new ConfirmDialog.DialogButtonListener() {
                            @Override
                            public void onConfirm() {
                                // Dispatch orders are deleted by dispatch id instead of sign.
                                deleteDispatchOrder(markerOrder.getExpid(), markerOrder.getDispatchId(), position);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        DialogUtils.showDialog(activity, "", "只有取消的订单和已取件后处于在途中和签收的订单才能删除", "", null, null);
                    }
                } else if (OrderType.isCitySend(markerOrder.getType())) {
                    if (OrderType.canDeleteMiniProgramTab(markerOrder.getTabId())) {
                        DialogUtils.showDialog(activity, "", "", "", "", new ConfirmDialog.DialogButtonListener() {
                            @Override
                            public void onConfirm() {
                                deleteOrderBySign(markerOrder.getExpid(), markerOrder.getSign(), position);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        DialogUtils.showDialog(activity, "", "只有取消的订单和已取件后处于在途中和签收的订单才能删除", "", null, null);
                    }
                } else {//已确认或下单超过三天的订单才可以删
                    // created is parsed with the pattern yyyy-MM-dd HH:mm:ss. When parsing yields
                    // null the age test is skipped, so only confirmation makes the order
                    // deletable.
                    Date createdDate = DateUtils.parseDate(markerOrder.getCreated(), "yyyy-MM-dd HH:mm:ss");
                    boolean shouldDelete = false;

                    // Remaining orders can be deleted once confirmed, or when more than three days
                    // have passed since creation. 3 * 24 * 60 * 60 * 1000 is 259,200,000 ms. An
                    // unconfirmed order created 71 hours ago gets the 72-hour refusal dialog,
                    // while one created 73 hours ago gets the confirm dialog.
                    if (markerOrder.isOrderConfirmed() || (createdDate != null && System.currentTimeMillis() - createdDate.getTime() > 3 * 24 * 60 * 60 * 1000L)) {
                        shouldDelete = true;
                    }
                    if (shouldDelete) {
                        DialogUtils.showDialog(activity, "", "", "", "", new ConfirmDialog.DialogButtonListener() {
                            @Override
                            public void onConfirm() {
                                EventTracker.trackEvent("c_app_orderpage_ordercard_delete");
                                deleteOrderBySign(markerOrder.getExpid(), markerOrder.getSign(), position);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        DialogUtils.showDialog(activity, "", "该订单72小时之内不可删除", "", null, null);
                    }
                }
            }
        });
    }

    /**
     * Reloads only while the fragment is visible; hidden tabs ignore the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDispatchOrderRefresh(CancelOrderEvent2 event) {
        if (isVisible()) {
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(LoginEvent event) {
        loadData();
    }

    /**
     * Without a threadMode, EventBus calls this on the thread that posted the PayResultEvent, so
     * loadData runs on that thread.
     */
    @Subscribe
    public void onEventPayResult(PayResultEvent event) {
        if (isVisible()) {
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshUi(CancelEvent event) {
        if (isVisible()) {
            loadData();
        }
    }

    @Subscribe
    public void onEventScoreSuccess(ScoreSuccessEvent event) {
        if (isVisible()) {
            loadData();
        }
    }

    /**
     * 通知刷新列表中对应的订单
     *
     * @param event
     */
    @Subscribe
    public void onNotifyInnerRefresh(MarketChangeEvent event) {
        // Patches the first row whose expid matches the event with its new kuaidiNum, tabId and
        // tabIdName, without a network request. The adapter index adds getHeaderLayoutCount
        // because headers occupy the first positions: with one header, data index 3 is notified as
        // item 4. If no expid matches, nothing changes.
        int size = data.size();
        for (int i = 0; i < size; i++) {
            MarketOrderList.MarkerOrder markerOrder = data.get(i);
            // 根据expid进行匹配
            if (markerOrder.getExpid() != event.getExpid()) {
                continue;
            }
            // 刷新
            markerOrder.setKuaidiNum(event.getKuaidiNum());
            markerOrder.setTabId(event.getTabId());
            markerOrder.setTabIdName(event.getTabIdName());
            adapter7.notifyItemChanged(i + adapter7.getHeaderLayoutCount());
            break;
        }
    }

    @Subscribe
    public void onPayResult(PayResultEvent event) {
        if (isVisible()) {
            loadData();
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * A true value disables long-press deletion and hides the pay entry in handleCommonClick. It
     * is also passed to the adapter and to the search fragment.
     */
    protected boolean isSearchMode() {
        return false;
    }

    /**
     * Status filter sent as orderStatusType on each page request and handed to the adapter. This
     * base returns 0, and subclasses may override it.
     */
    protected int getOrderStatusType() {
        return 0;
    }

    /**
     * Pull-to-refresh path. Any request tagged with className is cancelled first, so an earlier
     * page still in flight cannot land after this one. Logged-out or offline states empty the list
     * locally and show a matching tip without calling the server. Otherwise the first page is
     * requested without a loading dialog.
     */
    @Override
    public void onRefresh() {
        // 强制取消该tab的请求
        ExpressApi.cancelByTag(className);
        if (Account.isLoggedOut()) {
            finishRefresh(false);
            data.clear();
            setClickableSpanTextDefaultColor("没有寄件订单\n马上寄个快递让我派上用场吧~", null, null);
            adapter7.isUseEmpty(true);
            adapter7.notifyDataSetChanged();
            return;
        } else if (!NetworkUtils.isNetworkAvailable(activity)) {
            finishRefresh(false);
            data.clear();
            setClickableSpanTextDefaultColor("主人，您的网络异常\n快去开启网络吧~", null, null);
            adapter7.isUseEmpty(true);
            adapter7.notifyDataSetChanged();
            return;
        }
        loadOrders(0, firstPageSize, getOrderStatusType(), true);
    }

    /**
     * 空布局设置特定的文本，并给其中的一段设置点击事件
     *
     * @param tipsText
     * @param clickStr
     * @param clickSpan
     */
    @Override
    protected void setClickableSpanTextDefaultColor(String tipsText, String clickStr, ClickableSpan clickSpan) {
        // Sets the empty-view tip. When tipsText, clickStr and clickSpan are all non-null, the
        // first occurrence of clickStr is coloured and made clickable. clickStr must occur in
        // tipsText, because indexOf returns -1 otherwise and setSpan rejects a negative start.
        // With any of the three null, only the plain text is set.
        emptyTipsView2.setText(tipsText);
        setEmptyActionVisible(tipsText == null || !tipsText.contains(""));
        if (tipsText != null && clickStr != null && clickSpan != null) {
            int startIndex = tipsText.indexOf(clickStr);
            int endIndex = startIndex + clickStr.length();
            SpannableString spannableStr = new SpannableString(tipsText);
            //设定指定位置textview的前景色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(appContext, R.color.blue_kuaidi100));
            spannableStr.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStr.setSpan(clickSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            emptyTipsView2.setText(spannableStr);
            // A ClickableSpan in a TextView receives taps only under LinkMovementMethod. Once set,
            // it stays on emptyTipsView2 for later plain texts too.
            emptyTipsView2.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Target of the remark dialog's lambda. It forwards the entered text to updateOrderRemark with
     * the row's position.
     */
    private void onRemarkConfirmed(MarketOrderList.MarkerOrder mailOrder, int position, String remark) {
        updateOrderRemark(remark, mailOrder, position);
    }

    /**
     * Builds the receiver side of an AddressBook from a parsed order detail. Re-send paths use it
     * when the recipient is carried over to the new order.
     */
    private AddressBook toReceiverAddressBook(MarketOrderAddress marketOrderAddress) {
        AddressBook addressBook = new AddressBook();
        addressBook.setName(marketOrderAddress.getRecName());
        // Each '#' in the string returned by formatXzqName is replaced by ','; for example A#B#C
        // becomes A,B,C.
        addressBook.setXzqName(StringUtils.formatXzqName(marketOrderAddress.getRecXzq()).replaceAll("#", ","));
        addressBook.setAddress(marketOrderAddress.getRecAddress());

        // The number is stored as a mobile if PhoneRegex accepts it as one, otherwise as a fixed
        // line if it matches that pattern. A number matching neither leaves both phone fields
        // unset.
        if (PhoneRegex.isMobile(marketOrderAddress.getRecMobile())) {
            addressBook.setPhone(marketOrderAddress.getRecMobile());
        } else if (PhoneRegex.isFixedPhone(marketOrderAddress.getRecMobile())) {
            addressBook.setFixedPhone(marketOrderAddress.getRecMobile());
        }
        return addressBook;
    }

    /**
     * 设置订单备注
     *
     * @param remark
     * @param mailOrder
     * @param position
     */
    private void updateOrderRemark(final String remark, final MarketOrderList.MarkerOrder mailOrder, final int position) {
        // Sends the new remark with kuaidiNum and expId. On success the row object takes the
        // remark and the given position is redrawn. A null or unsuccessful result changes nothing
        // and shows nothing, and transport errors toast the error message. Cancelling the dialog
        // cancels only requests tagged updateOrderRemark.
        final JSONObject jsonObjectReq = new JSONObject();
        try {
            jsonObjectReq.put("orderRemark", remark);
            jsonObjectReq.put("kuaidiNum", mailOrder.getKuaidiNum());
            jsonObjectReq.put("expId", mailOrder.getExpid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(ExpressApiService.class)
                .updateOrderRemark(MessageParams.buildSignedParams("updateOrderRemark", jsonObjectReq))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(getActivity(), true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel("updateOrderRemark");
                    }
                })))
                .subscribe(new CommonObserver<BaseDataResult<Object>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<Object> resultBean) {
                        if (resultBean == null) {
                            return;
                        }
                        if (resultBean.isSuccess()) {
                            mailOrder.setOrderComment(remark);
                            // The same object is written back at position, so position must still
                            // point at this order when the response arrives.
                            data.set(position, mailOrder);
                            adapter.notifyItemChanged(position);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.showToast(errorMsg);
                    }

                    @Override
                    protected String setTag() {
                        return "updateOrderRemark";
                    }

                });
    }

    /**
     * Reports a share-button tap. btn_type is set to share or notice from the tapped button's text
     * and added to the per-order-type properties from ShareStat.
     */
    private void trackShareClick(MarketOrderList.MarkerOrder marketOrder, TextView textView) {
        String btnType = "".equalsIgnoreCase(textView.getText().toString()) ?
                "share" : "notice";
        Properties properties = ShareStat.getPropertiesByOrderType(marketOrder.getType());
        properties.setProperty("btn_type", btnType);
        EventTracker.trackEvent("orderpage_share_btn", properties);
    }

    /**
     * 执行删除订单操作
     *
     * @param jsObj 删除请求的参数
     */
    private void deleteOrderRequest(JSONObject jsObj, int position) {
        // Shared by both delete variants: jsObj is posted as an exclusiveVisit request and the row
        // at position is removed on success. Any other result toasts the server message. This
        // loading dialog has no cancel listener.
        showLoadingDialog("", null);
        sendRequest("https://api.example/apicenter/kdmkt.dox", "exclusiveVisit", jsObj, new VolleyApi.ResponseListener() {
            @Override
            public void onError(VolleyError error) {
                dismissLoadingDialog();
                ToastUtil.showToast("");
            }

            @Override
            public void onSuccess(JSONObject result) {
                dismissLoadingDialog();
                final String message = result.optString("message");
                if (ResponseChecker.isSuccess(result)) {
                    ToastUtil.showToast("");
                    // Removing through the adapter updates the rows on screen without reloading
                    // the page.
                    adapter7.remove(position);
                } else {
                    ToastUtil.showToast("" + message);
                }
            }
        });
    }

    /**
     * Builds the SENTODRDEL payload for dispatch orders. The order is named by expid and
     * dispatchid, with the user id as openid and platform APP.
     */
    private void deleteDispatchOrder(long expid, long dispatchId, int position) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "SENTODRDEL");
            jsonObject.put("expid", expid);
            jsonObject.put("platform", "APP");
            jsonObject.put("dispatchid", dispatchId);
            jsonObject.put("openid", Account.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        deleteOrderRequest(jsonObject, position);
    }

    /**
     * Same payload as deleteDispatchOrder, except the order is named by sign instead of
     * dispatchid.
     */
    private void deleteOrderBySign(long expid, String sign, int position) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "SENTODRDEL");
            jsonObject.put("expid", expid);
            jsonObject.put("platform", "APP");
            jsonObject.put("sign", sign);
            jsonObject.put("openid", Account.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        deleteOrderRequest(jsonObject, position);
    }

    /**
     * Handles city-send card buttons. One label opens CitySentCancelOrderFragment with tab and
     * cancel types derived from the order. Otherwise a tabId of 0 opens the order screen whatever
     * the button says, and an order waiting for payment opens the city-send pay page. Any other
     * case does nothing.
     */
    private void handleCitySendClick(View view, int position, MarketOrderList.MarkerOrder markerOrder) {
        if (view instanceof TextView) {
            TextView operate = (TextView) view;
            String operateText = operate.getText().toString();
            if (("").equals(operateText)) {
                // clickedPosition records which row opened the cancel screen. It starts at -1 and
                // is set only on these cancel taps.
                clickedPosition = position;
                addFragmentSlideRight(R.id.content_frame
                        , CitySentCancelOrderFragment.newInstance(TabTypeUtils.getTabType(markerOrder.getTabId())
                                , OrderType.toCancelType(markerOrder.getType()), markerOrder.getType()
                                , markerOrder.getSign(), markerOrder.getExpid()));
            } else if (("0").equals(markerOrder.getTabId())) {
                CitySendOrderMainActivity.start(activity, markerOrder.getSign(), markerOrder.getExpid());
            } else if (markerOrder.isWaitPay()) {
                // If the send city cannot be parsed, the exception is logged and a null city is
                // passed to getCitySentFeedRuleUrl, so the pay page still opens.
                String parsedCity = null;
                try {
                    parsedCity = CitySendOrderUtils.parseCity(markerOrder.getSendCity().replaceAll("", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.logError("city data is null");
                }
                FeedPageRouteBean feedPageRouteBean = new FeedPageRouteBean();
                feedPageRouteBean.setExpid(markerOrder.getExpid());
                feedPageRouteBean.setSign(markerOrder.getSign());
                feedPageRouteBean.setRuleUrl(CitySentFeedRuleUrl.getCitySentFeedRuleUrl(markerOrder.getType(), parsedCity));
                FragmentUtils.replaceFragment(activity.getSupportFragmentManager(), R.id.content_frame
                        , CitySentOrderPayFragment.newInstance(FeedDetailFragment.createArguments(feedPageRouteBean)), true);
            }
        }
    }

    /**
     * Handles dispatch-order buttons. The text chooses among cancel, urge, opening the order
     * screen, a pay page, sharing through shareDispatchOrder, or fetching the order to place it
     * again. Cancel passes the dispatch id, timeout flag and payway. In the main branch, tabId 0
     * and a failed WeChat payment both open DispatchOrderMainActivity before the waiting-payment
     * check is reached.
     */
    private void handleDispatchClick(View view, int position, MarketOrderList.MarkerOrder markerOrder) {
        if (getContext() == null) {
            return;
        }
        if (view instanceof TextView) {

            TextView operate = (TextView) view;
            String operateText = operate.getText().toString();
            String somsg = "";
            if (("").equals(operateText)) {
                clickedPosition = position;
                addFragmentSlideRight(R.id.content_frame
                        , CancelOrderFragment.newInstanceWithDispatch(OrderStatusUtils.getTabType(markerOrder.getTabId(), markerOrder.istimeout())
                                , OrderType.toCancelType(markerOrder.getType())
                                , markerOrder.istimeout()
                                , markerOrder.getDispatchId()
                                , markerOrder.getExpid()
                                , markerOrder.getPayway()));
            } else if (!("").equals(operateText) && !("").equals(operateText)) {
                if (!("").equals(operateText) && !""
                        .equalsIgnoreCase(operateText)) {
                    if (("").equals(operateText)) {
                        DispatchOrderModel urgeModel = new DispatchOrderModel();
                        urgeModel.setDispatchId(markerOrder.getDispatchId());
                        urgeModel.setExpId(markerOrder.getExpid());
                        // Sends an urge for this dispatch order and toasts the outcome. A server
                        // refusal shows the server's own message.
                        urgeModel.sendUrge().compose(Transformer.<BaseDataResult>switchObservableSchedulers()).subscribe(new CommonObserver<BaseDataResult>() {
                            @Override
                            protected void onSuccess(BaseDataResult bean) {
                                if (bean.isSuccess()) {
                                    ToastUtil.showErrorToast("已发送催单请求");
                                } else {
                                    ToastUtil.showErrorToast(bean.getMessage());
                                }
                            }

                            @Override
                            protected void onError(String errorMsg) {
                                ToastUtil.showErrorToast("");
                            }

                            @Override
                            protected String setTag() {
                                return className;
                            }
                        });

                    } else if (("0").equals(markerOrder.getTabId())) {
                        DispatchOrderMainActivity.start(activity, markerOrder.getDispatchId(), markerOrder.getExpid());
                    } else if (OrderType.isWechatPayway(markerOrder.getPayway()) && markerOrder.isWechatPayFail()) {
                        // 微信支付失败的订单进入订单详情
                        DispatchOrderMainActivity.start(activity, markerOrder.getDispatchId(), markerOrder.getExpid());
                    } else if (markerOrder.isWaitPay()) {
                        FeedPageRouteBean feedPageRouteBean = new FeedPageRouteBean();
                        feedPageRouteBean.setExpid(markerOrder.getExpid());
                        feedPageRouteBean.setDispatchId(markerOrder.getDispatchId());
                        feedPageRouteBean.setPayway(markerOrder.getPayway());
                        DispatchOrderPayFragment fragment = DispatchOrderPayFragment.newInstance(FeedDetailFragment.createArguments(feedPageRouteBean));
                        FragmentUtils.replaceFragment(activity.getSupportFragmentManager(), R.id.content_frame
                                , fragment, true);
                    }
                } else {
                    shareDispatchOrder(markerOrder, operate);
                }
            } else {
                // Re-order path: fetches the dispatch order detail behind a cancellable loading
                // dialog and stores it on the model. It then opens DispatchActivity at tab 0 with
                // the sender address book. A failed response or missing orderInfo toasts instead.
                DispatchOrderModel model = new DispatchOrderModel();
                model.setDispatchId(markerOrder.getDispatchId());
                model.setExpId(markerOrder.getExpid());
                model.getOrderInfo().compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(getContext(), somsg, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(className);
                    }
                }))).subscribe(new CommonObserver<DispatchOrderInfo>() {
                    @Override
                    protected void onSuccess(DispatchOrderInfo dispatchOrderInfo) {
                        if (dispatchOrderInfo.isSuccess() && dispatchOrderInfo.getOrderInfo() != null) {
                            model.setOrderInfo(dispatchOrderInfo);
                            // The button text is read again when the response arrives. It decides
                            // whether the receiver address and goods info are copied too, or only
                            // the sender.
                            boolean isSameOrder = ("").equals(operate.getText().toString());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("send", model.getSenderAddressBook());
                            if (isSameOrder) {
                                bundle.putSerializable("rec", model.getReceiverAddressBook());
                                bundle.putParcelable("goodsInfo", model.getGoodsInfo());
                            }
                            Intent intent = new Intent(activity, DispatchActivity.class);
                            intent.putExtra("fragmentName", DispatchMainFragment.class.getName());
                            intent.putExtra("TabPosition", 0);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtil.showErrorToast("");
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.showErrorToast("");
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }
                });
                // This tracking event fires as soon as the request is subscribed, before any
                // response, so it is logged even when the fetch fails.
                EventTracker.trackEvent(("").equals(operate.getText().toString()) ? "c_orderlist_ordercard_resend" : "c_app_orderpage_ordercard_sendagain");
            }
        }
    }

    /**
     * Handles fresh-order buttons. The branches are cancel, the detail screen after a failed
     * WeChat payment, fee details when paid, and the market pay page when waiting for payment. The
     * rest are sharing, or a detail fetch followed by FreshSendMainActivity for a new order.
     */
    private void handleFreshClick(View view, MarketOrderList.MarkerOrder markerOrder) {
        if (view instanceof TextView) {
            TextView operate = (TextView) view;
            String operateText = operate.getText().toString();
            String somsg = "";
            if (("").equals(operateText)) {//取消的入口
                FragmentUtils.addFragment(activity.getSupportFragmentManager(), R.id.content_frame
                        , CancelOrderFragment.newInstanceWithOptor(null
                                , OrderType.toCancelType(markerOrder.getType())
                                , markerOrder.getSign()
                                , null
                                , markerOrder.getExpid()), true);
            } else if (!("").equals(operateText)
                    && !("").equals(operateText)) {
                if (!("").equals(operateText) && !""
                        .equalsIgnoreCase(operateText)) {
                    if (OrderType.isWechatPayway(markerOrder.getPayway()) && markerOrder.isWechatPayFail()) {
                        // 微信支付失败的订单进入订单详情
                        Bundle bundle = FragmentContainerActivity.newArguments(FreshOrderFragment.class.getName());
                        bundle.putString("sign", markerOrder.getSign());
                        bundle.putString("expid", String.valueOf(markerOrder.getExpid()));

                        Intent freshIntent = new Intent(activity, FragmentContainerActivity.class);
                        freshIntent.putExtras(bundle);
                        startActivity(freshIntent);
                    } else if (OrderType.isPaidStatus(markerOrder.getPaystatus())) {
                        addFragmentSlideRight(R.id.content_frame, OfficeFeelDetaillWechatPayFragment.newInstance(markerOrder.getExpid(), markerOrder.getSign(), NumberUtils.toDouble(markerOrder.getPrice()), markerOrder.getKuaidiCom()));
                    } else if (markerOrder.isWaitPay()) {
                        FeedPageRouteBean feedPageRouteBean = new FeedPageRouteBean();
                        feedPageRouteBean.setExpid(markerOrder.getExpid());
                        feedPageRouteBean.setSign(markerOrder.getSign());

                        FragmentUtils.replaceFragment(activity.getSupportFragmentManager(), R.id.content_frame
                                , MarketOrderPayFragment.newInstance(FeedDetailFragment.createArguments(feedPageRouteBean)), true);
                    }
                } else {
                    shareOrder(markerOrder, operate);
                }
            } else {
                // 请求订单详情补齐订单信息后重新寄件
                requestOrderInfo(markerOrder.getSign(), markerOrder.getExpid(), somsg, new ResultCallback2<JSONObject>() {
                    @Override
                    public void callBack(JSONObject jsonObject) {
                        // Runs only after a successful detail response. The order's sentOrderType
                        // is set, then FreshSendMainActivity starts with the sender address book.
                        // When the button text matches the label checked below, the receiver and a
                        // DispatchGoodBean of valins, weight and cargo are added.
                        MarketOrderAddress marketOrderAddress = new MarketOrderAddress();
                        marketOrderAddress.parseFrom(jsonObject);

                        String kuaidiCom = jsonObject.optString("kuaidiCom");
                        String kuaidiComLogo = jsonObject.optString("kuaidiComLogo");
                        String kuaidiComName = jsonObject.optString("kuaidiComName");
                        String cargo = jsonObject.optString("cargo");
                        String payway = jsonObject.optString("payway");
                        String servicetype = jsonObject.optString("servicetype");
                        String comment = jsonObject.optString("comment");
                        String count = jsonObject.optString("count");
                        String weight = jsonObject.optString("weight");
                        String sentOrderType = jsonObject.optString("sentOrderType");
                        markerOrder.setSentOrderType(sentOrderType);

                        MarketCompanyEntity marketCompanyEntity = new MarketCompanyEntity();
                        marketCompanyEntity.setLogo(kuaidiComLogo);
                        marketCompanyEntity.setCom(kuaidiCom);
                        marketCompanyEntity.setName(kuaidiComName);
                        marketCompanyEntity.setPayway(payway);
                        marketCompanyEntity.setServicetype(servicetype);

                        marketOrderAddress.setCargo(cargo);
                        marketOrderAddress.setComment(comment);

                        String payment = jsonObject.optString("payment");
                        String sentunit = jsonObject.optString("sentunit");
                        // optInt yields 0 when valins is missing or not numeric, so the new order
                        // then starts with a zero value.
                        int valins = jsonObject.optInt("valins");
                        MarketOrderPayInfo marketOrderPayInfo = new MarketOrderPayInfo();
                        marketOrderPayInfo.setSentunit(sentunit);
                        marketOrderPayInfo.setPayment(payment);
                        marketOrderPayInfo.setValins(valins);
                        marketOrderPayInfo.setCount(count);
                        marketOrderPayInfo.setWeight(weight);
                        marketOrderPayInfo.setPayaccount(jsonObject.optString("payaccount"));
                        marketOrderPayInfo.setSendDepartment(jsonObject.optString("department"));
                        marketOrderPayInfo.setSendCompany(jsonObject.optString("sendcompany"));

                        String caozuoType = ("").equals(operate.getText().toString()) ? "c_orderlist_ordercard_resend" : "c_app_orderpage_ordercard_sendagain";
                        EventTracker.trackEvent(caozuoType);

                        AddressBook addressBook = toSenderAddressBook(marketOrderAddress);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("send", addressBook);
                        if (("").equals(operate.getText().toString())) {
                            bundle.putSerializable("rec", toReceiverAddressBook(marketOrderAddress));
                            DispatchGoodBean dispatchGoodBean = new DispatchGoodBean();
                            dispatchGoodBean.setValins(valins);
                            dispatchGoodBean.setWeight(weight);
                            dispatchGoodBean.setCargo(cargo);
                            bundle.putParcelable("goodsInfo", dispatchGoodBean);
                        }
                        Intent intent = new Intent(activity, FreshSendMainActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);

                    }
                });
            }
        }
    }

    /**
     * Handles ZalvaLix-order buttons: cancel, a phone call through CallUtils, or the international
     * pay page for an order waiting payment. Otherwise it re-queries the order and opens
     * DispatchActivity at tab index 4 with the sender and global info. It returns early without a
     * Context, because CallUtils and the loading dialog need one.
     */
    private void handleGlobalClick(View view, int position, MarketOrderList.MarkerOrder markerOrder) {
        if (getContext() == null) {
            return;
        }
        if (view instanceof TextView) {
            TextView operate = (TextView) view;
            String operateText = operate.getText().toString();
            if (("").equals(operateText)) {
                clickedPosition = position;

                FragmentUtils.addFragment(activity.getSupportFragmentManager(), R.id.content_frame
                        , CancelOrderFragment.newInstanceWithOptor(null
                                , OrderType.toCancelType(markerOrder.getType())
                                , markerOrder.getSign()
                                , null
                                , markerOrder.getExpid()), true);
            } else if ("".equals(operateText)) {
                CallUtils.call(getContext(), "");
            } else if (!("").equals(operateText)
                    && !""
                    .equalsIgnoreCase(operateText)) {
                if (markerOrder.isWaitPay()) {
                    FeedPageRouteBean feedPageRouteBean = new FeedPageRouteBean();
                    feedPageRouteBean.setSign(markerOrder.getSign());
                    feedPageRouteBean.setExpid(markerOrder.getExpid());
                    feedPageRouteBean.setCurrentType(markerOrder.getCurrent_type());

                    FragmentUtils.addFragment(activity.getSupportFragmentManager(), R.id.content_frame
                            , IntPayFragment.newInstanceWithExpId(feedPageRouteBean
                                    , markerOrder.getExpid(), markerOrder.getKuaidiCom()), true);

                }
            } else {// 重新查询订单信息，填充后再次下单
                ZalvaLixOrderModel model = new ZalvaLixOrderModel();
                model.setExpId(markerOrder.getExpid());
                model.setSign(markerOrder.getSign());
                model.queryOrder().compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(getContext(), true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(className);
                    }
                }))).subscribe(new CommonObserver<ZalvaLixOrderInfo>() {
                    @Override
                    protected void onSuccess(ZalvaLixOrderInfo zalvaLixOrderInfo) {
                        model.setOrderInfo(zalvaLixOrderInfo);
                        // If the query leaves the model without order info, nothing opens and no
                        // message is shown.
                        if (model.getOrderInfo() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("send", model.getSendAddressBook());
                            bundle.putParcelable("global", model.getGlobalInfo());

                            Intent intent = new Intent(activity, DispatchActivity.class);
                            intent.putExtra("fragmentName", DispatchMainFragment.class.getName());
                            intent.putExtra("TabPosition", 4);
                            intent.putExtras(bundle);
                            startActivity(intent);

                        }

                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.showErrorToast("");
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }
                });

                EventTracker.trackEvent(("").equals(operate.getText().toString()) ? "c_orderlist_ordercard_resend" : "c_app_orderpage_ordercard_sendagain");
            }
        }
    }

    /**
     * 几个类型明确的可以使用公用的处理逻辑
     */
    private void handleCommonClick(View view, MarketOrderList.MarkerOrder marketOrder) {
        if (view instanceof TextView) {
            TextView operate = (TextView) view;
            String operateText = operate.getText().toString();
            String somsg = "";

            if (("").equals(operateText)) {//取消的入口
                EventTracker.trackEvent("c_app_orderpage_ordercard_cancle");
                FragmentUtils.addFragment(activity.getSupportFragmentManager(), R.id.content_frame
                        , CancelOrderFragment.newInstanceWithOptor(null
                                , OrderType.toCancelType(marketOrder.getType())
                                , marketOrder.getSign()
                                , marketOrder.getOptor()
                                , marketOrder.getExpid()), true);
            } else if (!("").equals(operateText) && !"".equalsIgnoreCase(operateText)) {
                if (("").equals(operateText) || ("").equals(operateText)) {
                    requestOrderInfo(marketOrder.getSign(), marketOrder.getExpid(), somsg, new ResultCallback2<JSONObject>() {
                        @Override
                        public void callBack(JSONObject jsonObject) {
                            ToastUtil.showToast("获取订单详情成功");
                            MarketOrderAddress marketOrderAddress = new MarketOrderAddress();
                            marketOrderAddress.parseFrom(jsonObject);

                            String kuaidiCom = jsonObject.optString("kuaidiCom");
                            String kuaidiComLogo = jsonObject.optString("kuaidiComLogo");
                            String kuaidiComName = jsonObject.optString("kuaidiComName");
                            String cargo = jsonObject.optString("cargo");
                            String payway = jsonObject.optString("payway");
                            String servicetype = jsonObject.optString("servicetype");
                            String comment = jsonObject.optString("comment");
                            String count = jsonObject.optString("count");
                            String weight = jsonObject.optString("weight");
                            String sentOrderType = jsonObject.optString("sentOrderType");
                            // sentOrderType from the detail is stored on the row before the
                            // routing below reads it back through getSentOrderType, so this
                            // assignment must stay ahead of those checks.
                            marketOrder.setSentOrderType(sentOrderType);

                            MarketCompanyEntity marketCompanyEntity = new MarketCompanyEntity();
                            marketCompanyEntity.setLogo(kuaidiComLogo);
                            marketCompanyEntity.setCom(kuaidiCom);
                            marketCompanyEntity.setName(kuaidiComName);
                            marketCompanyEntity.setPayway(payway);
                            marketCompanyEntity.setServicetype(servicetype);

                            marketOrderAddress.setCargo(cargo);
                            marketOrderAddress.setComment(comment);

                            String payment = jsonObject.optString("payment");
                            String sentunit = jsonObject.optString("sentunit");
                            int valins = jsonObject.optInt("valins");
                            MarketOrderPayInfo marketOrderPayInfo = new MarketOrderPayInfo();
                            marketOrderPayInfo.setSentunit(sentunit);
                            marketOrderPayInfo.setPayment(payment);
                            marketOrderPayInfo.setValins(valins);
                            marketOrderPayInfo.setCount(count);
                            marketOrderPayInfo.setWeight(weight);
                            marketOrderPayInfo.setPayaccount(jsonObject.optString("payaccount"));
                            marketOrderPayInfo.setSendDepartment(jsonObject.optString("department"));
                            marketOrderPayInfo.setSendCompany(jsonObject.optString("sendcompany"));

                            // After tracking, routing follows sentOrderType. Cabinet orders get
                            // CabinetOnlineOrderFragment with the address only, big-sent orders
                            // get BigSentMainActivity with the sender, and dispatch orders get
                            // DispatchActivity at tab 0 with the sender. Anything else gets
                            // PlaceOrderAgainFragment with address, company and pay info tagged
                            // android_again.
                            EventTracker.trackEvent("c_app_orderpage_ordercard_sendagain");

                            // 判断是否是快递柜订单
                            if (SentOrderType.isCabinet(marketOrder.getSentOrderType())) {
                                addFragmentSlideRight(R.id.content_frame, CabinetOnlineOrderFragment.newInstanceWithPayInfo(marketOrder.getSign(), marketOrderAddress, null, null));
                            } else if (SentOrderType.isBigSent(marketOrder.getSentOrderType())) {
                                Intent intent = new Intent(activity, BigSentMainActivity.class);
                                intent.putExtra("send", toSenderAddressBook(marketOrderAddress));
                                activity.startActivity(intent);
                            } else if (SentOrderType.isDispatch(marketOrder.getSentOrderType())) {
                                AddressBook addressBook = toSenderAddressBook(marketOrderAddress);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("send", addressBook);
                                Intent intent = new Intent(activity, DispatchActivity.class);
                                intent.putExtra("fragmentName", DispatchMainFragment.class.getName());
                                intent.putExtra("TabPosition", 0);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                addFragmentSlideRight(R.id.content_frame, PlaceOrderAgainFragment.newInstance(marketOrder.getSign(), marketOrderAddress, marketCompanyEntity, marketOrderPayInfo, "android_again"));
                            }
                        }
                    });
                } else if (!isSearchMode() && marketOrder.isPersionalWaitPay() && !marketOrder.isCanceledOrder()) {
                    // Reached only outside search mode, for a personal order that is waiting for
                    // payment and not cancelled. Otherwise the tap does nothing.
                    EventTracker.trackEvent("c_app_orderpage_ordercard_pay");

                    BillingTransformBean billingTransformBean = new BillingTransformBean();
                    billingTransformBean.setExpid(marketOrder.getExpid());
                    billingTransformBean.setMarketSign(marketOrder.getSign());
                    billingTransformBean.setCom(marketOrder.getKuaidiCom());
                    billingTransformBean.setOptor(marketOrder.getOptor());
                    billingTransformBean.setTotalprice(marketOrder.getPrice());
                    billingTransformBean.setType(marketOrder.getType());
                    Intent intent = new Intent(activity, BillingDetailsActivity.class);
                    intent.putExtras(BillingDetailsActivity.createBundle(billingTransformBean));
                    startActivity(intent);
                }
            } else {
                EventTracker.trackEvent("c_app_orderpage_ordercard_share");
                shareOrder(marketOrder, operate);
            }
        }
    }

    /**
     * Handles big-sent and other non-market orders. Cancel first asks the server whether the order
     * can switch company, except for type 46. Other labels cover complaint, the detail screen
     * after a failed payment, fee details, payment, remark editing, sharing and re-ordering.
     */
    private void handleOfficeClick(View view, MarketOrderList.MarkerOrder markerOrder, int position) {
        if (view instanceof TextView) {

            TextView operate = (TextView) view;
            String operateText = operate.getText().toString();
            String somsg = "";
            if (("").equals(operateText)) {//取消的入口
                // Type 46 skips the couldChangeOrder check and goes straight to
                // CancelOrderFragment.
                if (46 != markerOrder.getType()) {
                    RxMartinHttp.createApi(ExpressApiService.class)
                            .couldChangeOrder("couldChangeOrder",
                                    Account.getToken(), String.valueOf(markerOrder.getType()), String.valueOf(markerOrder.getExpid()))
                            .compose(Transformer.switchObservableSchedulers())
                            .subscribe(new CommonObserver<ChangeCompanyParamsBean>() {
                                @Override
                                protected void onSuccess(ChangeCompanyParamsBean changeCompanyParamsBean) {
                                    // The switch-company screen opens only when the response
                                    // exists, succeeded, its data matches the fixed string
                                    // compared here, and changeOrderType is non-empty. Any other
                                    // response, and any error, falls back to CancelOrderFragment.
                                    if (changeCompanyParamsBean != null && changeCompanyParamsBean.isSuccess() && TextUtils.equals(changeCompanyParamsBean.getData(), "") && !TextUtils.isEmpty(changeCompanyParamsBean.getChangeOrderType())) {
                                        ChangeCompanyActivity.startChangeCompanyWithDetails(activity, String.valueOf(markerOrder.getExpid()), markerOrder.getSign(), false, changeCompanyParamsBean.getChangeOrderType(), changeCompanyParamsBean.getKuaidiComName());
                                    } else {
                                        FragmentUtils.addFragment(activity.getSupportFragmentManager(), R.id.content_frame
                                                , CancelOrderFragment.newInstanceWithOptor(null
                                                        , OrderType.toCancelType(markerOrder.getType())
                                                        , markerOrder.getSign()
                                                        , null
                                                        , markerOrder.getExpid()), true);
                                    }
                                }

                                @Override
                                protected void onError(String errorMsg) {
                                    FragmentUtils.addFragment(activity.getSupportFragmentManager(), R.id.content_frame
                                            , CancelOrderFragment.newInstanceWithOptor(null
                                                    , OrderType.toCancelType(markerOrder.getType())
                                                    , markerOrder.getSign()
                                                    , null
                                                    , markerOrder.getExpid()), true);
                                }

                                @Override
                                protected String setTag() {
                                    return className;
                                }
                            });
                } else {
                    FragmentUtils.addFragment(activity.getSupportFragmentManager(), R.id.content_frame
                            , CancelOrderFragment.newInstanceWithOptor(null
                                    , OrderType.toCancelType(markerOrder.getType())
                                    , markerOrder.getSign()
                                    , null
                                    , markerOrder.getExpid()), true);
                }
            } else if (!("").equals(operateText)
                    && !("").equals(operateText)) {
                if (!("").equals(operateText) && !""
                        .equalsIgnoreCase(operateText)) {
                    if (("").equals(operateText)) {
                        OfficeOrderActivity.startOfficeOrderFromComplaint(activity, markerOrder.getExpid(), markerOrder.getSign());
                    } else if (OrderType.isWechatPayway(markerOrder.getPayway()) && markerOrder.isWechatPayFail()) {
                        // 微信支付失败的订单进入订单详情
                        OfficeOrderActivity.startOfficeOrder(activity, markerOrder.getExpid(), markerOrder.getSign());
                    } else if (OrderType.isPaidStatus(markerOrder.getPaystatus())) {
                        addFragmentSlideRight(R.id.content_frame, OfficeFeelDetaillWechatPayFragment.newInstance(markerOrder.getExpid(), markerOrder.getSign(), NumberUtils.toDouble(markerOrder.getPrice()), markerOrder.getKuaidiCom()));
                    } else if (markerOrder.isWaitPay()) {
                        // Type 3 orders pay through MarketOrderPayFragment. Any other order
                        // waiting payment calls requestWeChatPay directly with coupon id 0 and
                        // type 0.
                        if (3 == markerOrder.getType()) {
                            FeedPageRouteBean feedPageRouteBean = new FeedPageRouteBean();
                            feedPageRouteBean.setExpid(markerOrder.getExpid());
                            feedPageRouteBean.setSign(markerOrder.getSign());

                            FragmentUtils.replaceFragment(activity.getSupportFragmentManager(), R.id.content_frame
                                    , MarketOrderPayFragment.newInstance(FeedDetailFragment.createArguments(feedPageRouteBean)), true);
                        } else {
                            requestWeChatPay(markerOrder.getExpid(), 0, markerOrder.getSign(), 0);
                        }
                    } else if (("").equals(operateText) || ("").equals(operateText)) {
                        // The remark dialog is prefilled with the current order comment. Its
                        // result goes through onRemarkConfirmed to updateOrderRemark with this
                        // row's position.
                        String title = StringUtils.isEmpty(markerOrder.getOrderComment()) ? "" : "";
                        DialogUtils.showConfirmDialog(activity, title, markerOrder.getOrderComment(),
                                AppContext.getString(R.string.operation_confirm),
                                AppContext.getString(R.string.operation_cancel), 30,
                                remark -> onRemarkConfirmed(markerOrder, position, remark));
                    }
                } else {
                    shareOrder(markerOrder, operate);
                }
            } else {
                // Re-order path for office orders: fetch the detail, then route by sentOrderType.
                // A big-sent order type also goes to the big-sent tab even when sentOrderType does
                // not say so.
                requestOrderInfo(markerOrder.getSign(), markerOrder.getExpid(), somsg, new ResultCallback2<JSONObject>() {
                    @Override
                    public void callBack(JSONObject jsonObject) {
                        ToastUtil.showToast("获取订单详情成功");
                        MarketOrderAddress marketOrderAddress = new MarketOrderAddress();
                        marketOrderAddress.parseFrom(jsonObject);

                        String kuaidiCom = jsonObject.optString("kuaidiCom");
                        String kuaidiComLogo = jsonObject.optString("kuaidiComLogo");
                        String kuaidiComName = jsonObject.optString("kuaidiComName");
                        String cargo = jsonObject.optString("cargo");
                        String payway = jsonObject.optString("payway");
                        String servicetype = jsonObject.optString("servicetype");
                        String comment = jsonObject.optString("comment");
                        String count = jsonObject.optString("count");
                        String weight = jsonObject.optString("weight");
                        String sentOrderType = jsonObject.optString("sentOrderType");
                        markerOrder.setSentOrderType(sentOrderType);

                        MarketCompanyEntity marketCompanyEntity = new MarketCompanyEntity();
                        marketCompanyEntity.setLogo(kuaidiComLogo);
                        marketCompanyEntity.setCom(kuaidiCom);
                        marketCompanyEntity.setName(kuaidiComName);
                        marketCompanyEntity.setPayway(payway);
                        marketCompanyEntity.setServicetype(servicetype);

                        marketOrderAddress.setCargo(cargo);
                        marketOrderAddress.setComment(comment);

                        String payment = jsonObject.optString("payment");
                        String sentunit = jsonObject.optString("sentunit");
                        int valins = jsonObject.optInt("valins");
                        MarketOrderPayInfo marketOrderPayInfo = new MarketOrderPayInfo();
                        marketOrderPayInfo.setSentunit(sentunit);
                        marketOrderPayInfo.setPayment(payment);
                        marketOrderPayInfo.setValins(valins);
                        marketOrderPayInfo.setCount(count);
                        marketOrderPayInfo.setWeight(weight);
                        marketOrderPayInfo.setPayaccount(jsonObject.optString("payaccount"));
                        marketOrderPayInfo.setSendDepartment(jsonObject.optString("department"));
                        marketOrderPayInfo.setSendCompany(jsonObject.optString("sendcompany"));

                        String caozuoType = ("").equals(operate.getText().toString()) ? "c_orderlist_ordercard_resend" : "c_app_orderpage_ordercard_sendagain";
                        EventTracker.trackEvent(caozuoType);

                        // 判断是否是快递柜订单
                        if (SentOrderType.isCabinet(markerOrder.getSentOrderType())) {
                            addFragmentSlideRight(R.id.content_frame, CabinetOnlineOrderFragment.newInstanceWithPayInfo(markerOrder.getSign(), marketOrderAddress, null, null));
                        } else if (SentOrderType.isBigSent(markerOrder.getSentOrderType())
                                || OrderType.isBigSentOrder(markerOrder.getType())) {
                            Intent intent = new Intent(activity, DispatchActivity.class);
                            intent.putExtra("fragmentName", DispatchMainFragment.class.getName());
                            // Tab index 3 of DispatchActivity receives the sender. When the button
                            // text matches, it also receives the receiver and a BigSentGoodBean of
                            // weight and cargo.
                            intent.putExtra("TabPosition", 3);
                            intent.putExtra("send", toSenderAddressBook(marketOrderAddress));
                            if (("").equals(operate.getText().toString())) {
                                intent.putExtra("rec", toReceiverAddressBook(marketOrderAddress));
                                BigSentGoodBean bigSentGoodBean = new BigSentGoodBean();
                                bigSentGoodBean.setWeight(weight);
                                bigSentGoodBean.setCargo(cargo);
                                intent.putExtra("goodsInfo", bigSentGoodBean);
                            }
                            activity.startActivity(intent);
                        } else if (SentOrderType.isDispatch(markerOrder.getSentOrderType())) {
                            AddressBook addressBook = toSenderAddressBook(marketOrderAddress);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("send", addressBook);
                            if (("").equals(operate.getText().toString())) {
                                bundle.putSerializable("rec", toReceiverAddressBook(marketOrderAddress));
                                DispatchGoodBean dispatchGoodBean = new DispatchGoodBean();
                                dispatchGoodBean.setValins(valins);
                                dispatchGoodBean.setWeight(weight);
                                dispatchGoodBean.setCargo(cargo);
                                bundle.putParcelable("goodsInfo", dispatchGoodBean);
                                // fromOrderList is set only when the receiver and goods are
                                // carried over.
                                bundle.putBoolean("fromOrderList", true);
                            }
                            Intent intent = new Intent(activity, DispatchActivity.class);
                            intent.putExtra("fragmentName", DispatchMainFragment.class.getName());
                            intent.putExtra("TabPosition", 0);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            addFragmentSlideRight(R.id.content_frame, PlaceOrderAgainFragment.newInstance(markerOrder.getSign(), marketOrderAddress, marketCompanyEntity, marketOrderPayInfo, "android_again"));
                        }
                    }
                });
            }
        }
    }

    /**
     * Handles buttons on arrival-station orders of types 108 and 209. It follows handleOfficeClick
     * branch for branch, except that cancel goes straight to CancelOrderFragment and there is no
     * remark editing.
     */
    private void handlePostStationClick(View view, MarketOrderList.MarkerOrder markerOrder) {
        if (view instanceof TextView) {
            TextView operate = (TextView) view;
            String operateText = operate.getText().toString();
            String somsg = "";

            if (("").equals(operateText)) {
                FragmentUtils.addFragment(activity.getSupportFragmentManager(), R.id.content_frame
                        , CancelOrderFragment.newInstanceWithOptor(null
                                , OrderType.toCancelType(markerOrder.getType())
                                , markerOrder.getSign()
                                , null
                                , markerOrder.getExpid()), true);
            } else if (!("").equals(operateText)
                    && !("").equals(operateText)) {
                if (!("").equals(operateText) && !""
                        .equalsIgnoreCase(operateText)) {
                    if (("").equals(operateText)) {
                        OfficeOrderActivity.startOfficeOrderFromComplaint(activity, markerOrder.getExpid(), markerOrder.getSign());
                    } else if (OrderType.isWechatPayway(markerOrder.getPayway()) && markerOrder.isWechatPayFail()) {
                        // 微信支付失败的订单进入订单详情
                        OfficeOrderActivity.startOfficeOrder(activity, markerOrder.getExpid(), markerOrder.getSign());
                    } else if (OrderType.isPaidStatus(markerOrder.getPaystatus())) {
                        addFragmentSlideRight(R.id.content_frame, OfficeFeelDetaillWechatPayFragment.newInstance(markerOrder.getExpid(), markerOrder.getSign(), NumberUtils.toDouble(markerOrder.getPrice()), markerOrder.getKuaidiCom()));
                    } else if (markerOrder.isWaitPay()) {
                        if (3 == markerOrder.getType()) {
                            FeedPageRouteBean feedPageRouteBean = new FeedPageRouteBean();
                            feedPageRouteBean.setExpid(markerOrder.getExpid());
                            feedPageRouteBean.setSign(markerOrder.getSign());

                            FragmentUtils.replaceFragment(activity.getSupportFragmentManager(), R.id.content_frame
                                    , MarketOrderPayFragment.newInstance(FeedDetailFragment.createArguments(feedPageRouteBean)), true);
                        } else {
                            requestWeChatPay(markerOrder.getExpid(), 0, markerOrder.getSign(), 0);
                        }
                    }
                } else {
                    shareOrder(markerOrder, operate);
                }
            } else {
                requestOrderInfo(markerOrder.getSign(), markerOrder.getExpid(), somsg, new ResultCallback2<JSONObject>() {
                    @Override
                    public void callBack(JSONObject jsonObject) {
                        ToastUtil.showToast("获取订单详情成功");
                        MarketOrderAddress marketOrderAddress = new MarketOrderAddress();
                        marketOrderAddress.parseFrom(jsonObject);

                        String kuaidiCom = jsonObject.optString("kuaidiCom");
                        String kuaidiComLogo = jsonObject.optString("kuaidiComLogo");
                        String kuaidiComName = jsonObject.optString("kuaidiComName");
                        String cargo = jsonObject.optString("cargo");
                        String payway = jsonObject.optString("payway");
                        String servicetype = jsonObject.optString("servicetype");
                        String comment = jsonObject.optString("comment");
                        String count = jsonObject.optString("count");
                        String weight = jsonObject.optString("weight");
                        String sentOrderType = jsonObject.optString("sentOrderType");
                        markerOrder.setSentOrderType(sentOrderType);

                        MarketCompanyEntity marketCompanyEntity = new MarketCompanyEntity();
                        marketCompanyEntity.setLogo(kuaidiComLogo);
                        marketCompanyEntity.setCom(kuaidiCom);
                        marketCompanyEntity.setName(kuaidiComName);
                        marketCompanyEntity.setPayway(payway);
                        marketCompanyEntity.setServicetype(servicetype);

                        marketOrderAddress.setCargo(cargo);
                        marketOrderAddress.setComment(comment);

                        String payment = jsonObject.optString("payment");
                        String sentunit = jsonObject.optString("sentunit");
                        int valins = jsonObject.optInt("valins");
                        MarketOrderPayInfo marketOrderPayInfo = new MarketOrderPayInfo();
                        marketOrderPayInfo.setSentunit(sentunit);
                        marketOrderPayInfo.setPayment(payment);
                        marketOrderPayInfo.setValins(valins);
                        marketOrderPayInfo.setCount(count);
                        marketOrderPayInfo.setWeight(weight);
                        marketOrderPayInfo.setPayaccount(jsonObject.optString("payaccount"));
                        marketOrderPayInfo.setSendDepartment(jsonObject.optString("department"));
                        marketOrderPayInfo.setSendCompany(jsonObject.optString("sendcompany"));

                        String caozuoType = ("").equals(operate.getText().toString()) ? "c_orderlist_ordercard_resend" : "c_app_orderpage_ordercard_sendagain";
                        EventTracker.trackEvent(caozuoType);

                        // 判断是否是快递柜订单
                        if (SentOrderType.isCabinet(markerOrder.getSentOrderType())) {
                            addFragmentSlideRight(R.id.content_frame, CabinetOnlineOrderFragment.newInstanceWithPayInfo(markerOrder.getSign(), marketOrderAddress, null, null));
                        } else if (SentOrderType.isBigSent(markerOrder.getSentOrderType())
                                || OrderType.isBigSentOrder(markerOrder.getType())) {
                            Intent intent = new Intent(activity, DispatchActivity.class);
                            intent.putExtra("fragmentName", DispatchMainFragment.class.getName());
                            intent.putExtra("TabPosition", 3);
                            intent.putExtra("send", toSenderAddressBook(marketOrderAddress));
                            if (("").equals(operate.getText().toString())) {
                                intent.putExtra("rec", toReceiverAddressBook(marketOrderAddress));
                                BigSentGoodBean bigSentGoodBean = new BigSentGoodBean();
                                bigSentGoodBean.setWeight(weight);
                                bigSentGoodBean.setCargo(cargo);
                                intent.putExtra("goodsInfo", bigSentGoodBean);
                            }
                            activity.startActivity(intent);
                        } else if (SentOrderType.isDispatch(markerOrder.getSentOrderType())) {
                            AddressBook addressBook = toSenderAddressBook(marketOrderAddress);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("send", addressBook);
                            if (("").equals(operate.getText().toString())) {
                                bundle.putSerializable("rec", toReceiverAddressBook(marketOrderAddress));
                                DispatchGoodBean dispatchGoodBean = new DispatchGoodBean();
                                dispatchGoodBean.setValins(valins);
                                dispatchGoodBean.setWeight(weight);
                                dispatchGoodBean.setCargo(cargo);
                                bundle.putParcelable("goodsInfo", dispatchGoodBean);
                                bundle.putBoolean("fromOrderList", true);
                            }
                            Intent intent = new Intent(activity, DispatchActivity.class);
                            intent.putExtra("fragmentName", DispatchMainFragment.class.getName());
                            intent.putExtra("TabPosition", 0);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            addFragmentSlideRight(R.id.content_frame, PlaceOrderAgainFragment.newInstance(markerOrder.getSign(), marketOrderAddress, marketCompanyEntity, marketOrderPayInfo, "android_again"));
                        }
                    }
                });
            }
        }
    }

    /**
     * Handles wish-order buttons: cancel (recording clickedPosition), urge by expid only, or the
     * order screen when tabId is 0. An order waiting payment opens BillingDetailsActivity. The
     * rest are sharing, or a detail fetch followed by PlaceOrderAgainFragment.newInstanceWithWish.
     */
    private void handleWishClick(View view, int position, MarketOrderList.MarkerOrder markerOrder) {
        if (view instanceof TextView) {

            TextView operate = (TextView) view;
            String operateText = operate.getText().toString();
            String somsg = "";
            if (("").equals(operateText)) {
                clickedPosition = position;
                FragmentUtils.addFragment(activity.getSupportFragmentManager(), R.id.content_frame
                        , CancelOrderFragment.newInstanceWithOptor(null
                                , OrderType.toCancelType(markerOrder.getType())
                                , markerOrder.getSign()
                                , null
                                , markerOrder.getExpid()), true);
            } else if (!("").equals(operateText)
                    && !("").equals(operateText)) {
                if (!("").equals(operateText) && !""
                        .equalsIgnoreCase(operateText)) {
                    if (("").equals(operateText)) {
                        // Unlike the dispatch urge, no dispatch id is set on the model here.
                        DispatchOrderModel urgeModel = new DispatchOrderModel();
                        urgeModel.setExpId(markerOrder.getExpid());
                        urgeModel.sendUrge().compose(Transformer.<BaseDataResult>switchObservableSchedulers()).subscribe(new CommonObserver<BaseDataResult>() {
                            @Override
                            protected void onSuccess(BaseDataResult baseDateResult) {
                                if (baseDateResult.isSuccess()) {
                                    ToastUtil.showErrorToast("已发送催单请求");
                                } else {
                                    ToastUtil.showErrorToast(baseDateResult.getMessage());
                                }
                            }

                            @Override
                            protected void onError(String errorMsg) {
                                ToastUtil.showErrorToast("");
                            }

                            @Override
                            protected String setTag() {
                                return className;
                            }
                        });
                    } else if (("0").equals(markerOrder.getTabId())) {
                        WishSentOrderMainActivity.start(activity, markerOrder.getSign(), markerOrder.getExpid());
                    } else if (markerOrder.isWaitPay()) {
                        // 待支付的请求
                        BillingTransformBean billingTransformBean = new BillingTransformBean();
                        billingTransformBean.setExpid(markerOrder.getExpid());
                        billingTransformBean.setMarketSign(markerOrder.getSign());
                        billingTransformBean.setCom(markerOrder.getKuaidiCom());
                        billingTransformBean.setOptor(markerOrder.getOptor());
                        billingTransformBean.setTotalprice(markerOrder.getPrice());
                        billingTransformBean.setType(markerOrder.getType());
                        Intent intent = new Intent(activity, BillingDetailsActivity.class);
                        intent.putExtras(BillingDetailsActivity.createBundle(billingTransformBean));
                        startActivity(intent);
                    }
                } else {
                    shareOrder(markerOrder, operate);
                }
            } else {// 重新请求订单详情，填充数据后再次下单
                requestOrderInfo(markerOrder.getSign(), markerOrder.getExpid(), somsg, new ResultCallback2<JSONObject>() {
                    @Override
                    public void callBack(JSONObject jsonObject) {
                        ToastUtil.showToast("获取订单详情成功");
                        MarketOrderAddress marketOrderAddress = new MarketOrderAddress();
                        marketOrderAddress.parseFrom(jsonObject);

                        String kuaidiCom = jsonObject.optString("kuaidiCom");
                        String kuaidiComLogo = jsonObject.optString("kuaidiComLogo");
                        String kuaidiComName = jsonObject.optString("kuaidiComName");
                        String cargo = jsonObject.optString("cargo");
                        String payway = jsonObject.optString("payway");
                        String servicetype = jsonObject.optString("servicetype");
                        String comment = jsonObject.optString("comment");
                        String count = jsonObject.optString("count");
                        String weight = jsonObject.optString("weight");

                        MarketCompanyEntity marketCompanyEntity = new MarketCompanyEntity();
                        marketCompanyEntity.setLogo(kuaidiComLogo);
                        marketCompanyEntity.setCom(kuaidiCom);
                        marketCompanyEntity.setName(kuaidiComName);
                        marketCompanyEntity.setPayway(payway);
                        marketCompanyEntity.setServicetype(servicetype);

                        marketOrderAddress.setCargo(cargo);
                        marketOrderAddress.setComment(comment);

                        String payment = jsonObject.optString("payment");
                        String sentunit = jsonObject.optString("sentunit");
                        int valins = jsonObject.optInt("valins");
                        MarketOrderPayInfo marketOrderPayInfo = new MarketOrderPayInfo();
                        marketOrderPayInfo.setSentunit(sentunit);
                        marketOrderPayInfo.setPayment(payment);
                        marketOrderPayInfo.setValins(valins);
                        marketOrderPayInfo.setCount(count);
                        marketOrderPayInfo.setWeight(weight);
                        marketOrderPayInfo.setPayaccount(jsonObject.optString("payaccount"));
                        marketOrderPayInfo.setSendDepartment(jsonObject.optString("department"));
                        marketOrderPayInfo.setSendCompany(jsonObject.optString("sendcompany"));

                        String caozuoType = ("").equals(operate.getText().toString()) ? "c_orderlist_ordercard_resend" : "c_app_orderpage_ordercard_sendagain";
                        EventTracker.trackEvent(caozuoType);

                        // Pay info is forwarded only when the button text matches the label tested
                        // here. Otherwise null goes in its place.
                        boolean isAgain = ("").equals(operate.getText().toString());
                        addFragmentSlideRight(R.id.content_frame, PlaceOrderAgainFragment.newInstanceWithWish(markerOrder.getSign(), marketOrderAddress, marketCompanyEntity, isAgain ? marketOrderPayInfo : null, "android_again", true));
                    }
                });
            }
        }
    }

    /**
     * 由订单数据中的寄件人信息生成地址簿
     *
     * @param marketOrderAddress
     * @return
     */
    private AddressBook toSenderAddressBook(MarketOrderAddress marketOrderAddress) {
        // Sender-side twin of toReceiverAddressBook, applying the same region formatting and phone
        // classification to the send fields.
        AddressBook addressBook = new AddressBook();
        addressBook.setName(marketOrderAddress.getSendName());
        addressBook.setXzqName(StringUtils.formatXzqName(marketOrderAddress.getSendXzq()).replaceAll("#", ","));
        addressBook.setAddress(marketOrderAddress.getSendAddress());

        if (PhoneRegex.isMobile(marketOrderAddress.getSendMobile())) {
            addressBook.setPhone(marketOrderAddress.getSendMobile());
        } else if (PhoneRegex.isFixedPhone(marketOrderAddress.getSendMobile())) {
            addressBook.setFixedPhone(marketOrderAddress.getSendMobile());
        }
        return addressBook;
    }

    /**
     * 分享带有dispatchid的订单
     */
    private void shareDispatchOrder(final MarketOrderList.MarkerOrder marketOrder, final TextView textView) {
        // Fetches the order through the dispatch-aware lookup and copies the sender and receiver
        // mobiles onto the row object. It then records the share tap and opens ShareOrderFragment
        // for that row.
        requestOrderInfoWithDispatch(marketOrder.getSign(), marketOrder.getExpid(), marketOrder.getDispatchId(), "", new ResultCallback2<JSONObject>() {
            @Override
            public void callBack(JSONObject jsonObject) {
                MarketOrderAddress marketOrderAddress = new MarketOrderAddress();
                marketOrderAddress.parseFrom(jsonObject);
                marketOrder.setSendmobile(marketOrderAddress.getSendMobile());
                marketOrder.setRecmobile(marketOrderAddress.getRecMobile());
                trackShareClick(marketOrder, textView);
                addFragmentSlideRight(R.id.content_frame, ShareOrderFragment.newInstance(marketOrder));
            }
        });
    }

    /**
     * @param marketOrder
     */
    private void shareOrder(final MarketOrderList.MarkerOrder marketOrder, final TextView textView) {
        // Same as shareDispatchOrder, except the order is looked up by sign and expid through
        // requestOrderInfo.
        requestOrderInfo(marketOrder.getSign(), marketOrder.getExpid(), "", new ResultCallback2<JSONObject>() {
            @Override
            public void callBack(JSONObject jsonObject) {
                MarketOrderAddress marketOrderAddress = new MarketOrderAddress();
                marketOrderAddress.parseFrom(jsonObject);
                // 手机号赋值
                marketOrder.setSendmobile(marketOrderAddress.getSendMobile());
                marketOrder.setRecmobile(marketOrderAddress.getRecMobile());
                // 进行分享埋点
                trackShareClick(marketOrder, textView);

                addFragmentSlideRight(R.id.content_frame, ShareOrderFragment.newInstance(marketOrder));
            }
        });
    }

}
