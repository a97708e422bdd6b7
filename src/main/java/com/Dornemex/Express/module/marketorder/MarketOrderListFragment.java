/*
 * Shows the signed-in user's orders in a paged list with a search header, a footer link to older
 * orders and an empty-state view, and routes taps, button taps and long presses to the matching
 * screens. refreshPage and loadMore both go through requestOrderList and postOrderList, which fill
 * dataList, the list that adapter8 renders; changes to dataList here are followed by an adapter
 * notify call. Button taps are sorted first by courier role and then by OrderType, and each
 * handler picks its action by comparing the tapped TextView's label text. Re-order and share
 * actions first fetch the order detail and build address books or fragments from it, while
 * long-press deletion posts a request and removes the row on success. refresh() must run before
 * refreshPage, the delete callbacks and the EventBus handlers, because they use adapter8 and the
 * empty-view text views it creates.
 */
package com.Dornemex.Express.module.marketorder;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.SmartRefreshListFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.model.IntValueBean;
import com.Dornemex.Express.model.MarketChangeBean;
import com.Dornemex.Express.module.payresult.PayResultBean;
import com.Dornemex.Express.model.ScoreSuccessBean;
import com.Dornemex.Express.model.TextBean;
import com.Dornemex.Express.model.TimeRangeBean;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.bigsent.BigSentMainActivity;
import com.Dornemex.Express.module.bigsent.model.BigSentGoodBean;
import com.Dornemex.Express.module.cancelorder.CancelOrderFragment;
import com.Dornemex.Express.module.cancelorder.model.CourierStatusMapper;
import com.Dornemex.Express.module.cancelorder.model.PayStatusMapper;
import com.Dornemex.Express.module.citysendorder.CitySendOrderMainActivity;
import com.Dornemex.Express.module.citysendorder.model.ConvertXzq2Pinyin;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dialog.ConfirmDialog.ConfirmListener;
import com.Dornemex.Express.module.dispatch.DispatchMainActivity;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatchorder.DispatchOrderMainActivity;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderDetail;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderViewModel;
import com.Dornemex.Express.module.jalviBex.FreshSendMainActivity;
import com.Dornemex.Express.module.jalviBex.view.DispatchOrderFragment;
import com.Dornemex.Express.module.globalsents.GlobalSentsMainActivity;
import com.Dornemex.Express.module.globalsentsorder.GlobalSentsOrderMainActivity;
import com.Dornemex.Express.module.globalsentsorder.model.GlobalOrderDetail;
import com.Dornemex.Express.module.globalsentsorder.model.GlobalOrderViewHelper;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.market.BillingDetailsActivity;
import com.Dornemex.Express.module.market.MarketOrder;
import com.Dornemex.Express.module.market.MarketOrderAdapter;
import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.module.market.OrderSearchFragment;
import com.Dornemex.Express.module.market.MarketOrderDetailFragment2;
import com.Dornemex.Express.module.market.view.MarketOrderFragment;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.dispatchorder.detail2.OrderDetailFragment;
import com.Dornemex.Express.module.order.offical.OfficeFeelDetaillWechatPayFragment;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.module.ordertype.SentOrderType;
import com.Dornemex.Express.module.pay.basepay.FeedPageRouteBean;
import com.Dornemex.Express.module.pay.feed.FeedDetailFragment;
import com.Dornemex.Express.module.pay.plainpay.PlainPayFragment;
import com.Dornemex.Express.module.pay.rule.RuleFragment;
import com.Dornemex.Express.module.pay.rule.RuleUrls;
import com.Dornemex.Express.module.pay.tip.TipFragment;
import com.Dornemex.Express.module.pay.wechatpay.WechatPayFragment;
import com.Dornemex.Express.module.senddelivery.cabinet.CabinetOrderDetailFragment;
import com.Dornemex.Express.module.senddelivery.cabinet.CabinetOrderFragment2;
import com.Dornemex.Express.module.shareorder.ShareOrderFragment;
import com.Dornemex.Express.module.shareorder.ShareStat;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.wishsent.WishSentOrderMainActivity;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.market.BillingTransformBean;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;
import com.Dornemex.Express.pojo.resp.MarketOrderList;
import com.Dornemex.Express.pojo.resp.MarketOrderList.MarkerOrder;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.animation.AlphaInAnimation;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.NetworkUtils;
import com.eltara.util.phone.CallUtils;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.util.log.LogHelper;
import com.eltara.util.number.NumberUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.widgets.decoration.DividerItemDecoration2;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Date;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses can override the three protected hooks at the bottom to change the status filter sent
 * with each list request and to turn off long-press deletion and the personal-pay branch.
 */
public class MarketOrderListFragment extends SmartRefreshListFragment<MarkerOrder> {
    /**
     * Rows asked for on each load-more. loadMore uses the current row count as the offset, so
     * after a first page of 20 rows the next request is offset 20 with limit 10, then offset 30
     * with limit 10.
     */
    protected static final int pageSizeMore = 10;
    /**
     * Rows asked for by refreshPage, always starting at offset 0.
     */
    protected static final int pageSizeFirst = 20;
    /**
     * Created in refresh() over dataList; requestDelete, onNotifyInnerRefresh and the list
     * callbacks all go through it.
     */
    MarketOrderAdapter adapter8;
    /**
     * Tip text inside the empty view, assigned in createEmptyView and written by setHighlightText.
     */
    private TextView emptyTipsView2;
    /**
     * Button inside the empty view; its visibility is set by setOrderNowVisible whenever
     * setHighlightText runs.
     */
    private TextView orderNowView;
    /**
     * Row index last handed to a cancel screen by handleItemButton, handleCityItemButton,
     * handleDispatchItemButton or handleWishItemButton; it stays -1 until one of those cancel
     * branches runs and is never reset in this class.
     */
    protected int clickedPosition = -1;

    /**
     * Always asks the base class for a forced load, so each call reloads instead of reusing
     * earlier data.
     */
    @Override
    public boolean tryLoad() {
        return super.tryLoadWithForce(true);
    }

    /**
     * Builds adapter8 and attaches the search header, footer and empty view; the empty-view text
     * views used by setHighlightText exist only after this runs.
     */
    @Override
    protected BaseQuickAdapter<MarkerOrder, BaseViewHolder> refresh() {
        adapter8 = new MarketOrderAdapter(dataList, isSpecialOrderMode());
        adapter8.addHeaderView(createSearchHeader());
        adapter8.addFooterView(createFooter());
        adapter8.setEmptyView(createEmptyView());
        // The empty view starts switched off so it does not show before the first response;
        // refreshPage and handleList switch it on when they have no rows to show.
        adapter8.isUseEmpty(false);
        // While the empty view shows, the header is left out and the footer is kept, so the
        // older-orders link stays reachable with no rows.
        adapter8.setHeaderFooterEmpty(false, true);
        adapter8.openLoadAnimation(new AlphaInAnimation());
        // The alpha animation plays only the first time each row appears, not on every rebind
        // while scrolling.
        adapter8.isFirstOnly(true);
        return adapter8;
    }


    /**
     * Adds the row divider and three touch listeners: row tap opens a detail screen, child-view
     * tap runs a button action, and long press offers deletion.
     */
    @Override
    protected void initViews(View view) {
        super.initViews(view);

        // Gap between rows, 10dp converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new DividerItemDecoration2(DensityUtils.dp2px(10.0F)));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A logged-out user gets the login dialog and no detail screen is opened.
                if (Account.isLoggedOut()) {
                    showLoginDialog(false);
                    return;
                }
                final MarkerOrder item = (MarkerOrder) adapter.getItem(position);
                // A tap that resolves to no data item is ignored.
                if (item == null) {
                    return;
                }
                EventTracker.track("c_app_orderpage_orderlist_detail");
                // Type checks run top to bottom and the first match picks the screen;
                // arrive-station orders only show a toast, and any type matched by none of the
                // checks falls through to OrderDetailFragment.
                if (OrderType.isArriveStationOrder(item.getType())) {//到站寄
                    ToastUtil.showCenter("\u5230\u7ad9\u5bc4\u6682\u4e0d\u652f\u6301App\u67e5\u8be2\uff0c\u8bf7\u524d\u5f80\u5c0f\u7a0b\u5e8f\u67e5\u770b");
                } else if (OrderType.isCitySendOrder(item.getType())) {
                    CitySendOrderMainActivity.start(activity, item.getSign(), item.getExpid());
                } else if (OrderType.isCabinetOrder(item.getType())) {
                    // Cabinet and market orders open as fragments inside content_frame, while the
                    // other types start their own activity.
                    addFragment(R.id.content_frame, CabinetOrderDetailFragment.newInstance(item.getSign(), item.getExpid()));
                } else if (OrderType.isDispatchOrder(item.getType())) {
                    DispatchOrderMainActivity.start(activity, item.getDispatchId(), item.getExpid());
                } else if (OrderType.isWishSentOrder(item.getType())) {//心愿送
                    WishSentOrderMainActivity.start(activity, item.getSign(), item.getExpid());
                } else if (OrderType.isZalvaLixOrder(item.getType())) {//国际件
                    GlobalSentsOrderMainActivity.start(activity, item.getSign(), item.getExpid());
                } else if (OrderType.isFreshSendOrder(item.getType())) {
                    // The fresh-send detail gets "sign" and a string "expid", while the fallback
                    // detail below gets "data" and a long "data1"; each key set must match what
                    // its target fragment reads.
                    Bundle args = FragmentContainerActivity.newArguments(DispatchOrderFragment.class.getName());
                    args.putString("sign", item.getSign());
                    args.putString("expid", String.valueOf(item.getExpid()));
                    Intent intent = new Intent(activity, FragmentContainerActivity.class);
                    intent.putExtras(args);
                    startActivity(intent);
                } else if (OrderType.isMarketOrder(item.getType())) {
                    addFragment(R.id.content_frame,
                            MarketOrderDetailFragment2.newInstance(item.getSign(), item.getExpid()));
                } else {
                    Bundle args = FragmentContainerActivity.newArguments(OrderDetailFragment.class.getName());
                    args.putString("data", item.getSign());
                    args.putLong("data1", item.getExpid());
                    Intent intent = new Intent(activity, FragmentContainerActivity.class);
                    intent.putExtras(args);
                    startActivity(intent);
                }
            }
        });
        // Child-view taps come from buttons inside a row; the handler chosen here reads the
        // button's label to decide what to do.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                final MarkerOrder item = (MarkerOrder) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                if (OrderType.isArriveStationOrder(item.getType())) {//到站寄
                    ToastUtil.showCenter("App\u6682\u4e0d\u652f\u6301\u5230\u7ad9\u5bc4\u4ea7\u54c1\uff0c\u8bf7\u524d\u5f80\u5c0f\u7a0b\u5e8f\u4f53\u9a8c");
                } else {
                    // Role is checked before type, so every courier-role order goes to
                    // handleDispatchItemButton whatever its type.
                    if (OrderType.isCourierRole(item.getRole())) {
                        handleDispatchItemButton(view, position, item);
                    } else if (OrderType.isWishSentOrder(item.getType())) {
                        handleWishItemButton(view, position, item);
                    } else if (OrderType.isCitySendOrder(item.getType())) {
                        handleCityItemButton(view, position, item);
                    } else if (OrderType.isZalvaLixOrder(item.getType())) {
                        // Global orders use handleItemButton, which fetches detail through
                        // GlobalOrderViewHelper instead of fetchOrderDetail.
                        handleItemButton(view, position, item);
                    } else if (OrderType.isCabinetOrder(item.getType())) {
                        // Cabinet orders share handleSendAgainButton with market and common
                        // orders.
                        handleSendAgainButton(view, item);
                    } else if (OrderType.isFreshSendOrder(item.getType())) {
                        handleOrderButton(view, item);
                    } else if (OrderType.isMarketOrder(item.getType()) || OrderType.isCommonSentOrder(item.getType())) {
                        handleSendAgainButton(view, item);
                    } else {
                        // Types none of the checks above match use the generic handler, which
                        // picks its target from the sentOrderType in the fetched detail.
                        handleOrderButtonByType(view, item);
                    }
                }
            }
        });
        // Long press asks to delete the row; each order type has its own rule for which tab states
        // allow it.
        recyclerView.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // Deletion is turned off whenever a subclass reports special-order mode.
                if (isSpecialOrderMode()) {
                    return;
                }
                final MarkerOrder order = (MarkerOrder) adapter.getItem(position);
                if (order == null) {
                    return;
                }
                if (OrderType.isArriveStationOrder(order.getType())) {
                    ToastUtil.showCenter("App\u6682\u4e0d\u652f\u6301\u5230\u7ad9\u5bc4\u4ea7\u54c1\uff0c\u8bf7\u524d\u5f80\u5c0f\u7a0b\u5e8f\u4f53\u9a8c");
                } else if (OrderType.isCabinetOrder(order.getType())) {
                    ToastUtil.showCenter("\u5feb\u9012\u67dc\u8ba2\u5355\u6682\u65f6\u4e0d\u652f\u6301\u5220\u9664");
                } else if (OrderType.isZalvaLixOrder(order.getType())) {//国际件
                    // Delete is offered only when OrderType allows it for the row's current tab;
                    // otherwise an info dialog names the tab.
                    if (OrderType.canDeleteZalvaLixTab(order.getTabId())) {
                        DialogUtils.showDialog(activity, "\u63d0\u793a", "\u5220\u9664\u540e\u8be5\u8ba2\u5355\u65e0\u6cd5\u6062\u590d\uff0c\u786e\u8ba4\u5220\u9664\u8be5\u8ba2\u5355\u5417"
                                , "\u5220\u9664", "\u53d6\u6d88", new ConfirmListener() {

                                    @Override
                                    public void onCancel() {
                                    }

                                    @Override
                                    public void onConfirm() {
                                        // Deletion runs only after the user confirms; the position
                                        // captured at long-press time is the row removed on
                                        // success.
                                        deleteOrder(order.getExpid(), order.getSign(), position);
                                    }
                                });
                    } else {
                        DialogUtils.showDialog(activity, "\u63d0\u793a", order.getTabIdName() + "\u7684\u8ba2\u5355\u4e0d\u80fd\u5220\u9664"
                                , "\u6211\u77e5\u9053\u4e86", null, null);
                    }
                } else if (OrderType.isCitySendOrder(order.getType())) {
                    // City orders follow the same confirm-then-delete flow, gated by the city tab
                    // rule.
                    if (OrderType.canDeleteCitySendTab(order.getTabId())) {
                        DialogUtils.showDialog(activity, "\u63d0\u793a", "\u5220\u9664\u540e\u8be5\u8ba2\u5355\u65e0\u6cd5\u6062\u590d\uff0c\u786e\u8ba4\u5220\u9664\u8be5\u8ba2\u5355\u5417", "\u5220\u9664", "\u53d6\u6d88", new ConfirmListener() {

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                deleteOrder(order.getExpid(), order.getSign(), position);
                            }

                        });

                    } else {
                        DialogUtils.showDialog(activity, "\u63d0\u793a", "\u914d\u9001\u4e2d\u7684\u8ba2\u5355\u4e0d\u80fd\u5220\u9664", "\u6211\u77e5\u9053\u4e86", null, null);
                    }
                } else if (OrderType.isDispatchOrder(order.getType())) {
                    // Dispatch orders are deleted by dispatch id through deleteDispatchOrder
                    // rather than by sign.
                    if (OrderType.canDeleteDispatchTab(order.getTabId())) {
                        DialogUtils.showDialog(activity, "\u63d0\u793a", "\u5220\u9664\u540e\u8be5\u8ba2\u5355\u65e0\u6cd5\u6062\u590d\uff0c\u786e\u8ba4\u5220\u9664\u8be5\u8ba2\u5355\u5417", "\u5220\u9664", "\u53d6\u6d88", new ConfirmListener() {

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                deleteDispatchOrder(order.getExpid(), order.getDispatchId(), position);
                            }

                        });

                    } else {
                        DialogUtils.showDialog(activity, "\u63d0\u793a", "\u53ea\u6709\u53d6\u6d88\u7684\u8ba2\u5355\u548c\u5df2\u53d6\u4ef6\u540e\u5904\u4e8e\u5728\u9014\u4e2d\u548c\u7b7e\u6536\u7684\u8ba2\u5355\u624d\u80fd\u5220\u9664", "\u6211\u77e5\u9053\u4e86", null, null);
                    }
                } else if (OrderType.isMiniProgramOrder(order.getType())) {
                    // Mini-program orders use the sign-based delete, gated by their own tab rule.
                    if (OrderType.canDeleteMiniProgramTab(order.getTabId())) {
                        DialogUtils.showDialog(activity, "\u63d0\u793a", "\u5220\u9664\u540e\u8be5\u8ba2\u5355\u65e0\u6cd5\u6062\u590d\uff0c\u786e\u8ba4\u5220\u9664\u8be5\u8ba2\u5355\u5417", "\u5220\u9664", "\u53d6\u6d88", new ConfirmListener() {

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                deleteOrder(order.getExpid(), order.getSign(), position);
                            }
                        });
                    } else {
                        DialogUtils.showDialog(activity, "\u63d0\u793a", "\u53ea\u6709\u53d6\u6d88\u7684\u8ba2\u5355\u548c\u5df2\u53d6\u4ef6\u540e\u5904\u4e8e\u5728\u9014\u4e2d\u548c\u7b7e\u6536\u7684\u8ba2\u5355\u624d\u80fd\u5220\u9664", "\u6211\u77e5\u9053\u4e86", null, null);
                    }
                } else {
                    // Any other type may be deleted once confirmed or once older than 3 * 24 * 60
                    // * 60 * 1000 = 259,200,000 ms (72 hours), a product that still fits in an
                    // int. An order created two days ago is 172,800,000 ms old and gets the info
                    // dialog; an unparseable date yields null, so only a confirmed order is
                    // deletable.
                    Date date = DateTimeUtils.parseDate(order.getCreated(), "yyyy-MM-dd HH:mm:ss");
                    if (order.isOrderConfirmed()
                            || (date != null && System.currentTimeMillis() - date.getTime() > 3 * 24 * 60 * 60 * 1000)) {

                        DialogUtils.showDialog(activity, "\u63d0\u793a", "\u5220\u9664\u540e\u8be5\u8ba2\u5355\u65e0\u6cd5\u6062\u590d\uff0c\u786e\u8ba4\u5220\u9664\u8be5\u8ba2\u5355\u5417"
                                , "\u5220\u9664", "\u53d6\u6d88", new ConfirmListener() {

                                    @Override
                                    public void onCancel() {
                                    }

                                    @Override
                                    public void onConfirm() {
                                        // Among the delete paths, only this fallback branch sends
                                        // a tracking event.
                                        EventTracker.track("c_app_orderpage_ordercard_delete");
                                        deleteOrder(order.getExpid(), order.getSign(), position);
                                    }
                                });

                    } else {//弹窗提示
                        DialogUtils.showDialog(activity, "\u63d0\u793a", "\u8be5\u8ba2\u535572\u5c0f\u65f6\u4e4b\u5185\u4e0d\u53ef\u5220\u9664"
                                , "\u6211\u77e5\u9053\u4e86", null, null);
                    }
                }
            }
        });
    }

    /**
     * Handles buttons on fresh-send rows; a view that is not a TextView is ignored, and the action
     * is picked by matching the button's label text.
     */
    private void handleOrderButton(View view, final MarkerOrder item) {
        if (view instanceof TextView) {
            TextView button = (TextView) view;
            if ("\u53d6\u6d88\u8ba2\u5355".equals(button.getText().toString())) {
                // The cancel screen gets a null operator here, unlike handleSendAgainButton, which
                // passes the row's operator.
                FragmentNavigator.addFragmentWithAnim(activity.getSupportFragmentManager(),
                        R.id.content_frame,
                        CancelOrderFragment.newInstanceWithOptor(null, OrderType.toCancelType(item.getType()), item.getSign(), null, item.getExpid()),
                        true);
            } else if ("\u91cd\u65b0\u4e0b\u5355".equals(button.getText().toString()) || "\u518d\u4e0b\u4e00\u5355".equals(button.getText().toString())) {//重新下单
                // Both re-order labels fetch the full order detail first; the new-order screen
                // opens only from the success callback.
                fetchOrderDetail(item.getSign(), item.getExpid(), "\u52a0\u8f7d\u4e2d", new Callback<JSONObject>() {
                    @Override
                    public void callBack(JSONObject object) {
                        handleOrder(object);
                    }

                    public void handleOrder(JSONObject object) {
                        MarketOrderAddress address = new MarketOrderAddress();
                        address.parse(object);
                        String com = object.optString("kuaidiCom");
                        String logoUrl = object.optString("kuaidiComLogo");
                        String deliveryCom = object.optString("kuaidiComName");
                        String goodName = object.optString("cargo");
                        String payWay = object.optString("payway");
                        String serviceType = object.optString("servicetype");
                        String remark = object.optString("comment");
                        String counts = object.optString("count");
                        String dunweight = object.optString("weight");
                        String sentOrderType = object.optString("sentOrderType");
                        // Stores the detail's sentOrderType on the row object itself, so the list
                        // item keeps it after this call.
                        item.setSentOrderType(sentOrderType);
                        MarketCompanyEntity company = new MarketCompanyEntity();
                        company.setLogo(logoUrl);
                        company.setCom(com);
                        company.setName(deliveryCom);
                        company.setPayway(payWay);
                        company.setServicetype(serviceType);
                        address.setCargo(goodName);
                        address.setComment(remark);

                        String payment = object.optString("payment");
                        String sentUnit = object.optString("sentunit");
                        int valins = object.optInt("valins");
                        MarketOrderPayInfo payInfo = new MarketOrderPayInfo();
                        payInfo.setSentunit(sentUnit);
                        payInfo.setPayment(payment);
                        payInfo.setValins(valins);
                        payInfo.setCount(counts);
                        payInfo.setWeight(dunweight);

                        payInfo.setPayaccount(object.optString("payaccount"));
                        payInfo.setSendDepartment(object.optString("department"));
                        payInfo.setSendCompany(object.optString("sendcompany"));

                        // One label is tracked as c_orderlist_ordercard_resend and the other as
                        // c_app_orderpage_ordercard_sendagain; the same test below decides how
                        // much data is carried over.
                        EventTracker.track("\u91cd\u65b0\u4e0b\u5355".equals(button.getText().toString()) ? "c_orderlist_ordercard_resend"
                                : "c_app_orderpage_ordercard_sendagain");

                        // The sender address book is always passed, so the new order starts from
                        // the same sender.
                        AddressBook send = toSenderAddressBook(address);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("send", send);

                        // Only the label tracked as resend also carries the receiver and the goods
                        // (declared value, weight and cargo).
                        if ("\u91cd\u65b0\u4e0b\u5355".equals(button.getText().toString())) {
                            bundle.putSerializable("rec", toReceiverAddressBook(address));

                            DispatchGoodBean goodBean = new DispatchGoodBean();
                            goodBean.setValins(valins);
                            goodBean.setWeight(dunweight);
                            goodBean.setCargo(goodName);

                            bundle.putParcelable("goodsInfo", goodBean);
                        }

                        Intent intent = new Intent(activity, FreshSendMainActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            } else if ("\u5206\u4eab\u5355\u53f7".equals(button.getText().toString())
                    || "\u901a\u77e5\u6536\u4ef6\u4eba".equalsIgnoreCase(button.getText().toString())) {
                // Both share labels open the share screen after fetching phone numbers in
                // openShareOrder.
                openShareOrder(item, button);
            } else {
                //微信支付失败的订单跳转到订单详情
                if (OrderType.isWechatPayway(item.getPayway()) && item.isWechatPayFail()) {
                    Bundle args = FragmentContainerActivity.newArguments(DispatchOrderFragment.class.getName());
                    args.putString("sign", item.getSign());
                    args.putString("expid", String.valueOf(item.getExpid()));
                    Intent intent = new Intent(activity, FragmentContainerActivity.class);
                    intent.putExtras(args);
                    startActivity(intent);
                } else if (OrderType.isPaidStatus(item.getPaystatus())) {
                    addFragment(R.id.content_frame, OfficeFeelDetaillWechatPayFragment.newInstance(
                            item.getExpid(), item.getSign(), NumberUtils.toDouble(item.getPrice()), item.getKuaidiCom()));
                } else if (item.isWaitPay()) {
                    FeedPageRouteBean feedPageRouteBean = new FeedPageRouteBean();
                    feedPageRouteBean.setExpid(item.getExpid());
                    feedPageRouteBean.setSign(item.getSign());
                    FragmentNavigator.addFragmentBottomAnim(activity.getSupportFragmentManager(),
                            R.id.content_frame,
                            WechatPayFragment.parseArguments(FeedDetailFragment.buildArguments(feedPageRouteBean)), true);
                }
            }
        }
    }

    /**
     * Fetches the order detail so the row carries sender and receiver mobiles before it is handed
     * to the share screen.
     */
    private void openShareOrder(final MarkerOrder item, TextView button) {
        fetchOrderDetail(item.getSign(), item.getExpid(), "\u52a0\u8f7d\u4e2d", new Callback<JSONObject>() {
            @Override
            public void callBack(JSONObject object) {
                handleShare(object);
            }

            public void handleShare(JSONObject object) {
                MarketOrderAddress address = new MarketOrderAddress();
                address.parse(object);
                // Both phones are written onto the row object before
                // ShareOrderFragment.newInstance receives it, so the share screen sees them.
                item.setSendmobile(address.getSendMobile());
                item.setRecmobile(address.getRecMobile());
                trackShareClick(item, button);
                addFragment(R.id.content_frame, ShareOrderFragment.newInstance(item));
            }
        });
    }


    /**
     * Button handler for order types with no dedicated handler; the re-order target is chosen from
     * the sentOrderType returned in the detail, not from the row's type.
     */
    private void handleOrderButtonByType(View view, final MarkerOrder item) {
        if (view instanceof TextView) {
            TextView button = (TextView) view;

            if ("\u53d6\u6d88\u8ba2\u5355".equals(button.getText().toString())) {//取消订单
                FragmentNavigator.addFragmentWithAnim(activity.getSupportFragmentManager(),
                        R.id.content_frame,
                        CancelOrderFragment.newInstanceWithOptor(null, OrderType.toCancelType(item.getType()), item.getSign(), null, item.getExpid()),
                        true);
            } else if ("\u91cd\u65b0\u4e0b\u5355".equals(button.getText().toString()) || "\u518d\u4e0b\u4e00\u5355".equals(button.getText().toString())) {//重新下单
                fetchOrderDetail(item.getSign(), item.getExpid(), "\u52a0\u8f7d\u4e2d", new Callback<JSONObject>() {
                    @Override
                    public void callBack(JSONObject object) {
                        handleOrder(object);
                    }

                    public void handleOrder(JSONObject object) {
                        // A toast reports that the detail loaded before navigation starts.
                        ToastUtil.show("\u83b7\u53d6\u8ba2\u5355\u8be6\u60c5\u6210\u529f");
                        MarketOrderAddress address = new MarketOrderAddress();
                        address.parse(object);
                        String com = object.optString("kuaidiCom");
                        String logoUrl = object.optString("kuaidiComLogo");
                        String deliveryCom = object.optString("kuaidiComName");
                        String goodName = object.optString("cargo");
                        String payWay = object.optString("payway");
                        String serviceType = object.optString("servicetype");
                        String remark = object.optString("comment");
                        String counts = object.optString("count");
                        String dunweight = object.optString("weight");
                        String sentOrderType = object.optString("sentOrderType");
                        item.setSentOrderType(sentOrderType);
                        MarketCompanyEntity company = new MarketCompanyEntity();
                        company.setLogo(logoUrl);
                        company.setCom(com);
                        company.setName(deliveryCom);
                        company.setPayway(payWay);
                        company.setServicetype(serviceType);

                        address.setCargo(goodName);
                        address.setComment(remark);

                        String payment = object.optString("payment");
                        String sentUnit = object.optString("sentunit");
                        int valins = object.optInt("valins");
                        MarketOrderPayInfo payInfo = new MarketOrderPayInfo();
                        payInfo.setSentunit(sentUnit);
                        payInfo.setPayment(payment);
                        payInfo.setValins(valins);
                        payInfo.setCount(counts);
                        payInfo.setWeight(dunweight);

                        payInfo.setPayaccount(object.optString("payaccount"));
                        payInfo.setSendDepartment(object.optString("department"));
                        payInfo.setSendCompany(object.optString("sendcompany"));

                        EventTracker.track("\u91cd\u65b0\u4e0b\u5355".equals(button.getText().toString()) ? "c_orderlist_ordercard_resend"
                                : "c_app_orderpage_ordercard_sendagain");

                        // sentOrderType decides the target: cabinet opens CabinetOrderFragment2,
                        // big-sent and dispatch start their own activities, and anything else
                        // opens MarketOrderFragment with company and pay info.
                        if (SentOrderType.isCabinet(item.getSentOrderType())) {
                            addFragment(R.id.content_frame,
                                    CabinetOrderFragment2.newInstance(item.getSign(), address, null, null));
                        } else if (SentOrderType.isBigSent(item.getSentOrderType())) {
                            Intent intent = new Intent(activity, BigSentMainActivity.class);
                            intent.putExtra("send", toSenderAddressBook(address));
                            // As in handleOrderButton, only the label tracked as resend adds the
                            // receiver and goods; the other label keeps just the sender.
                            if ("\u91cd\u65b0\u4e0b\u5355".equals(button.getText().toString())) {
                                intent.putExtra("rec", toReceiverAddressBook(address));

                                BigSentGoodBean goodBean = new BigSentGoodBean();
                                goodBean.setWeight(dunweight);
                                goodBean.setCargo(goodName);
                                intent.putExtra("goodsInfo", goodBean);
                            }
                            activity.startActivity(intent);
                        } else if (SentOrderType.isDispatch(item.getSentOrderType())) {
                            AddressBook send = toSenderAddressBook(address);

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("send", send);
                            if ("\u91cd\u65b0\u4e0b\u5355".equals(button.getText().toString())) {
                                bundle.putSerializable("rec", toReceiverAddressBook(address));

                                DispatchGoodBean goodBean = new DispatchGoodBean();
                                goodBean.setValins(valins);
                                goodBean.setWeight(dunweight);
                                goodBean.setCargo(goodName);

                                bundle.putParcelable("goodsInfo", goodBean);
                            }
                            Intent intent = new Intent(activity, DispatchMainActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            // The "android_again" value is passed as the source of the new market
                            // order.
                            addFragment(R.id.content_frame,
                                    MarketOrderFragment.newInstance(item.getSign(), address, company, payInfo, "android_again"));
                        }
                    }
                });
            } else if ("\u5206\u4eab\u5355\u53f7".equals(button.getText().toString())
                    || "\u901a\u77e5\u6536\u4ef6\u4eba".equalsIgnoreCase(button.getText().toString())) {
                openShareOrder(item, button);
            } else {
                //微信支付失败的订单跳转到订单详情
                if (OrderType.isWechatPayway(item.getPayway()) && item.isWechatPayFail()) {
                    Bundle args = FragmentContainerActivity.newArguments(OrderDetailFragment.class.getName());
                    args.putString("data", item.getSign());
                    args.putLong("data1", item.getExpid());
                    Intent intent = new Intent(activity, FragmentContainerActivity.class);
                    intent.putExtras(args);
                    startActivity(intent);
                } else if (OrderType.isPaidStatus(item.getPaystatus())) {
                    addFragment(R.id.content_frame, OfficeFeelDetaillWechatPayFragment.newInstance(
                            item.getExpid(), item.getSign(), NumberUtils.toDouble(item.getPrice()), item.getKuaidiCom()));
                } else if (item.isWaitPay()) {
                    FeedPageRouteBean feedPageRouteBean = new FeedPageRouteBean();
                    feedPageRouteBean.setExpid(item.getExpid());
                    feedPageRouteBean.setSign(item.getSign());
                    FragmentNavigator.addFragmentBottomAnim(activity.getSupportFragmentManager(),
                            R.id.content_frame,
                            WechatPayFragment.parseArguments(FeedDetailFragment.buildArguments(feedPageRouteBean)), true);
                }

            }
        }
    }

    /**
     * Handles buttons on cabinet, market and common rows: cancel, share, send again, or a personal
     * payment.
     */
    private void handleSendAgainButton(View view, final MarkerOrder item) {
        if (view instanceof TextView) {
            TextView button = (TextView) view;

            if ("\u53d6\u6d88\u8ba2\u5355".equals(button.getText().toString())) {//取消订单
                EventTracker.track("c_app_orderpage_ordercard_cancle");
                // Unlike the other cancel paths, this one passes the row's operator to the cancel
                // screen.
                FragmentNavigator.addFragmentWithAnim(activity.getSupportFragmentManager(),
                        R.id.content_frame,
                        CancelOrderFragment.newInstanceWithOptor(null, OrderType.toCancelType(item.getType()), item.getSign(), item.getOptor(), item.getExpid()),
                        true);
            } else if ("\u5206\u4eab\u5355\u53f7".equals(button.getText().toString())
                    || "\u901a\u77e5\u6536\u4ef6\u4eba".equalsIgnoreCase(button.getText().toString())) {
                EventTracker.track("c_app_orderpage_ordercard_share");
                openShareOrder(item, button);
            } else if ("\u518d\u6b21\u5bc4\u4ef6".equals(button.getText().toString())) {//再次寄件
                fetchOrderDetail(item.getSign(), item.getExpid(), "\u52a0\u8f7d\u4e2d", new Callback<JSONObject>() {
                    @Override
                    public void callBack(JSONObject object) {
                        handleOrder(object);
                    }

                    public void handleOrder(JSONObject object) {
                        ToastUtil.show("\u83b7\u53d6\u8ba2\u5355\u8be6\u60c5\u6210\u529f");
                        MarketOrderAddress address = new MarketOrderAddress();
                        address.parse(object);
                        String com = object.optString("kuaidiCom");
                        String logoUrl = object.optString("kuaidiComLogo");
                        String deliveryCom = object.optString("kuaidiComName");
                        String goodName = object.optString("cargo");
                        String payWay = object.optString("payway");
                        String serviceType = object.optString("servicetype");
                        String remark = object.optString("comment");
                        String counts = object.optString("count");
                        String dunweight = object.optString("weight");
                        String sentOrderType = object.optString("sentOrderType");
                        item.setSentOrderType(sentOrderType);
                        MarketCompanyEntity company = new MarketCompanyEntity();
                        company.setLogo(logoUrl);
                        company.setCom(com);
                        company.setName(deliveryCom);
                        company.setPayway(payWay);
                        company.setServicetype(serviceType);
                        address.setCargo(goodName);
                        address.setComment(remark);

                        String payment = object.optString("payment");
                        String sentUnit = object.optString("sentunit");
                        int valins = object.optInt("valins");
                        MarketOrderPayInfo payInfo = new MarketOrderPayInfo();
                        payInfo.setSentunit(sentUnit);
                        payInfo.setPayment(payment);
                        payInfo.setValins(valins);
                        payInfo.setCount(counts);
                        payInfo.setWeight(dunweight);

                        payInfo.setPayaccount(object.optString("payaccount"));
                        payInfo.setSendDepartment(object.optString("department"));
                        payInfo.setSendCompany(object.optString("sendcompany"));

                        EventTracker.track("c_app_orderpage_ordercard_sendagain");

                        if (SentOrderType.isCabinet(item.getSentOrderType())) {
                            addFragment(R.id.content_frame,
                                    CabinetOrderFragment2.newInstance(item.getSign(), address, null, null));
                        } else if (SentOrderType.isBigSent(item.getSentOrderType())) {
                            Intent intent = new Intent(activity, BigSentMainActivity.class);
                            intent.putExtra("send", toSenderAddressBook(address));
                            activity.startActivity(intent);
                        } else if (SentOrderType.isDispatch(item.getSentOrderType())) {
                            AddressBook send = toSenderAddressBook(address);

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("send", send);

                            Intent intent = new Intent(activity, DispatchMainActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            addFragment(R.id.content_frame,
                                    MarketOrderFragment.newInstance(item.getSign(), address, company, payInfo, "android_again"));
                        }
                    }
                });
            } else if (!isSpecialOrderMode() && item.isPersionalWaitPay()
                    && !item.isCanceledOrder()) {
                EventTracker.track("c_app_orderpage_ordercard_pay");
                // The bill carries id, sign, carrier, operator, price and type over to
                // BillingDetailsActivity.
                BillingTransformBean bill = new BillingTransformBean();
                bill.setExpid(item.getExpid());
                bill.setMarketSign(item.getSign());
                bill.setCom(item.getKuaidiCom());
                bill.setOptor(item.getOptor());
                bill.setTotalprice(item.getPrice());
                bill.setType(item.getType());

                Intent intent = new Intent(activity, BillingDetailsActivity.class);
                intent.putExtras(BillingDetailsActivity.createArguments(bill));
                startActivity(intent);
            }
        }
    }

    /**
     * Sends the share-button event with the type-based properties plus btn_type, which is "share"
     * for the share label and "notice" for any other label.
     */
    private void trackShareClick(MarkerOrder item, TextView button) {
        String btn_type = "\u5206\u4eab\u5355\u53f7".equalsIgnoreCase(button.getText().toString()) ? "share" : "notice";
        Properties properties = ShareStat.getPropertiesByOrderType(item.getType());
        properties.setProperty("btn_type", btn_type);
        EventTracker.trackWithProperties("orderpage_share_btn", properties);
    }

    /**
     * Copies sender fields into a new AddressBook, replacing each "#" region separator with a
     * comma; "A#B#C" becomes "A,B,C" and a null region becomes an empty string.
     */
    private AddressBook toSenderAddressBook(MarketOrderAddress address) {
        AddressBook send = new AddressBook();
        send.setName(address.getSendName());
        send.setXzqName(StringUtils.nullToEmpty(address.getSendXzq()).replaceAll("#", ","));
        send.setAddress(address.getSendAddress());
        // A mobile number fills phone, a landline fills fixedPhone, and a number that is neither
        // leaves both empty.
        if (PhoneUtils.isMobileNumber(address.getSendMobile())) {
            send.setPhone(address.getSendMobile());
        } else if (PhoneUtils.isLandlineNumber(address.getSendMobile())) {
            send.setFixedPhone(address.getSendMobile());
        }
        return send;
    }

    /**
     * Receiver counterpart of toSenderAddressBook, with the same region and phone rules.
     */
    private AddressBook toReceiverAddressBook(MarketOrderAddress address) {
        AddressBook rec = new AddressBook();
        rec.setName(address.getRecName());
        rec.setXzqName(StringUtils.nullToEmpty(address.getRecXzq()).replaceAll("#", ","));
        rec.setAddress(address.getRecAddress());
        if (PhoneUtils.isMobileNumber(address.getRecMobile())) {
            rec.setPhone(address.getRecMobile());
        } else if (PhoneUtils.isLandlineNumber(address.getRecMobile())) {
            rec.setFixedPhone(address.getRecMobile());
        }
        return rec;
    }

    /**
     * Button handler for global orders: cancel, call an adviser, re-order through
     * GlobalOrderViewHelper, or pay through PlainPayFragment.
     */
    private void handleItemButton(View view, final int position, final MarkerOrder item) {
        if (view instanceof TextView) {
            TextView button = (TextView) view;
            if ("\u53d6\u6d88\u8ba2\u5355".equals(button.getText().toString())) {//取消订单
                // Records the row before opening the cancel screen.
                clickedPosition = position;
                FragmentNavigator.addFragmentWithAnim(activity.getSupportFragmentManager(),
                        R.id.content_frame,
                        CancelOrderFragment.newInstanceWithOptor(null, OrderType.toCancelType(item.getType()), item.getSign(), null, item.getExpid()),
                        true);
            } else if ("\u8054\u7cfb\u987e\u95ee".equals(button.getText().toString())) {
                CallUtils.call(activity, "0000-00000000");
            } else if ("\u518d\u4e0b\u4e00\u5355".equals(button.getText().toString()) || "\u91cd\u65b0\u4e0b\u5355".equalsIgnoreCase(button.getText().toString())) {//重新下单
                GlobalOrderViewHelper viewHelper = new GlobalOrderViewHelper();
                viewHelper.setExpId(item.getExpid());
                viewHelper.setSign(item.getSign());
                // The loading dialog can be cancelled, and cancelling it cancels every request
                // tagged with requestTag, the same tag this observer returns from setTag.
                viewHelper.fetchOrderInfo()
                        .compose(Transformer.switchObservableSchedulers(
                                LoadingDialogHelper.createLoadingDialog(
                                        activity,
                                        true,
                                        new DialogInterface.OnCancelListener() {
                                            @Override
                                            public void onCancel(DialogInterface dialog) {
                                                RxHttpManager.getInstance().cancel(requestTag);
                                            }
                                        }
                                )
                        )).subscribe(new CommonObserver<GlobalOrderDetail>() {
                    @Override
                    protected void onSuccess(GlobalOrderDetail data) {
                        handleDetail(data);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.showCenter("\u83b7\u53d6\u8ba2\u5355\u8be6\u60c5\u5931\u8d25");
                    }

                    protected void handleDetail(GlobalOrderDetail data) {
                        viewHelper.applyDetail(data);
                        // The global order screen opens only when applyDetail leaves order info on
                        // the helper; otherwise the success callback does nothing.
                        if (viewHelper.getOrderInfo() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("send", viewHelper.toAddressBook());
                            bundle.putParcelable("global", viewHelper.toGlobalSents());

                            Intent intent = new Intent(activity, GlobalSentsMainActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                });
                // This tracking runs right after subscribing, before the detail returns, so the
                // event is sent even when the fetch fails.
                EventTracker.track("\u91cd\u65b0\u4e0b\u5355".equals(button.getText().toString()) ? "c_orderlist_ordercard_resend"
                        : "c_app_orderpage_ordercard_sendagain");
            } else {
                // Only a waiting order opens PlainPayFragment, which also gets the row's
                // current_type; any other state does nothing.
                if (item.isWaitPay()) {
                    //支付
                    FeedPageRouteBean feedPageRouteBean = new FeedPageRouteBean();
                    feedPageRouteBean.setSign(item.getSign());
                    feedPageRouteBean.setExpid(item.getExpid());
                    feedPageRouteBean.setCurrentType(item.getCurrent_type());
                    FragmentNavigator.addFragmentWithAnim(activity.getSupportFragmentManager(),
                            R.id.content_frame,
                            PlainPayFragment.newInstance(feedPageRouteBean),
                            true);
                }


            }

        }
    }

    /**
     * Button handler for city orders: cancel, open the order screen for tab "0", or show the pay
     * rule sheet for a waiting order.
     */
    private void handleCityItemButton(View view, final int position, final MarkerOrder item) {
        if (view instanceof TextView) {
            TextView button = (TextView) view;
            if ("\u53d6\u6d88\u8ba2\u5355".equals(button.getText().toString())) {//取消订单
                clickedPosition = position;
                // City cancel derives a pay status from the tab id and passes the raw order type
                // as well as the cancel type.
                addFragment(R.id.content_frame,
                        CancelOrderFragment.newInstanceWithOrderTypeInt(
                                PayStatusMapper.toPayStatus(item.getTabId()),
                                OrderType.toCancelType(item.getType()),
                                item.getType(), item.getSign(), item.getExpid()));
            } else if ("0".equals(item.getTabId())) {
                CitySendOrderMainActivity.start(activity, item.getSign(), item.getExpid());
            } else {
                if (item.isWaitPay()) {
                    String sendCityCode = null;
                    try {
                        // One fixed character is removed from the send city before it is turned
                        // into a pinyin code; any exception, such as a null send city, is logged
                        // and leaves the code null.
                        sendCityCode = ConvertXzq2Pinyin.covnertCity2Pinyin(item.getSendCity().replaceAll("\u5e02", ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogHelper.log("city data is null");
                    }
                    FeedPageRouteBean feedPageRouteBean = new FeedPageRouteBean();
                    feedPageRouteBean.setExpid(item.getExpid());
                    feedPageRouteBean.setSign(item.getSign());
                    // The rule URL is built from the order type and the city code, which can be
                    // null when the conversion above failed.
                    feedPageRouteBean.setRuleUrl(RuleUrls.buildRuleUrl(item.getType(), sendCityCode));

                    FragmentNavigator.addFragmentBottomAnim(activity.getSupportFragmentManager(),
                            R.id.content_frame,
                            RuleFragment.parseArguments(RuleFragment.buildArguments(feedPageRouteBean)),
                            true);

                }

            }
        }
    }

    /**
     * Button handler for courier-role rows: cancel, re-order, share, remind the courier, open the
     * order screen, or pay a tip.
     */
    private void handleDispatchItemButton(View view, final int position, final MarkerOrder item) {
        if (view instanceof TextView) {
            TextView button = (TextView) view;
            if ("\u53d6\u6d88\u8ba2\u5355".equals(button.getText().toString())) {//取消订单
                clickedPosition = position;
                // Courier cancel maps tab id and timeout together to a courier status and passes
                // dispatch id and payway through.
                addFragment(R.id.content_frame,
                        CancelOrderFragment.newInstanceWithDispatch(
                                CourierStatusMapper.toCourierStatus(item.getTabId(), item.istimeout()),
                                OrderType.toCancelType(item.getType()),
                                item.istimeout(),
                                item.getDispatchId(),
                                item.getExpid(),
                                item.getPayway()));
            } else if ("\u91cd\u65b0\u4e0b\u5355".equals(button.getText().toString()) || "\u518d\u4e0b\u4e00\u5355".equals(button.getText().toString())) {//再下一单
                DispatchOrderViewModel viewModel = new DispatchOrderViewModel();
                viewModel.setOrderId(item.getDispatchId());
                viewModel.setExpId(item.getExpid());
                // The loading dialog cancels requests tagged requestTag, matching this observer's
                // setTag.
                viewModel.fetchOrderInfo().compose(Transformer.switchObservableSchedulers(
                        LoadingDialogHelper.createLoadingDialog(getContext(), "\u52a0\u8f7d\u4e2d", true, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                RxHttpManager.getInstance().cancel(requestTag);
                            }
                        }))).subscribe(new CommonObserver<DispatchOrderDetail>() {
                    @Override
                    protected void onSuccess(DispatchOrderDetail data) {
                        handleDetail(data);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.showCenter("\u83b7\u53d6\u8ba2\u5355\u8be6\u60c5\u5931\u8d25");
                    }

                    protected void handleDetail(DispatchOrderDetail data) {
                        // A reply that is not a success or has no order detail shows the failure
                        // toast and opens nothing.
                        if (!data.isSuccess() || data.getOrderDetail() == null) {
                            ToastUtil.showCenter("\u83b7\u53d6\u8ba2\u5355\u8be6\u60c5\u5931\u8d25");
                            return;
                        }
                        viewModel.bindDetail(data);
                        // Only the label tracked as resend adds the receiver and goods; the other
                        // label starts from the sender alone.
                        boolean isAgain = "\u91cd\u65b0\u4e0b\u5355".equals(button.getText().toString()) ? true : false;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("send", viewModel.buildSenderAddressBook());
                        if (isAgain) {
                            bundle.putSerializable("rec", viewModel.buildReceiverAddressBook());
                            bundle.putParcelable("goodsInfo", viewModel.buildGoodBean());
                        }

                        Intent intent = new Intent(activity, DispatchMainActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                EventTracker.track("\u91cd\u65b0\u4e0b\u5355".equals(button.getText().toString()) ? "c_orderlist_ordercard_resend"
                        : "c_app_orderpage_ordercard_sendagain");
            } else if ("\u5206\u4eab\u5355\u53f7".equals(button.getText().toString())
                    || "\u901a\u77e5\u6536\u4ef6\u4eba".equalsIgnoreCase(button.getText().toString())) {
                openShareOrder(item, button);
            } else if ("\u50ac\u5355".equals(button.getText().toString())) {
                DispatchOrderViewModel viewModel = new DispatchOrderViewModel();
                viewModel.setOrderId(item.getDispatchId());
                viewModel.setExpId(item.getExpid());
                viewModel.remindCourier().compose(com.jalravex.httplib.utils.Transformer.switchObservableSchedulers()).subscribe(new CommonObserver<BaseDataResult>() {

                    @Override
                    protected void onSuccess(BaseDataResult data) {
                        handleResult(data);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.showCenter("\u8bf7\u6c42\u5931\u8d25\uff0c\u670d\u52a1\u5668\u9519\u8bef");
                    }

                    protected void handleResult(BaseDataResult data) {
                        if (data.isSuccess()) {
                            ToastUtil.showCenter("\u5df2\u53d1\u9001\u50ac\u5355\u8bf7\u6c42");
                        } else {
                            ToastUtil.showCenter(data.getMessage());
                        }
                    }
                });
            } else if ("0".equals(item.getTabId())) {
                DispatchOrderMainActivity.start(activity, item.getDispatchId(), item.getExpid());
            } else {//支付

                // A failed WeChat payment opens the order screen; otherwise a waiting order opens
                // the tip sheet with dispatch id and payway, and any other state does nothing.
                if (OrderType.isWechatPayway(item.getPayway()) && item.isWechatPayFail()) {
                    DispatchOrderMainActivity.start(activity, item.getDispatchId(), item.getExpid());
                } else {
                    if (item.isWaitPay()) {
                        FeedPageRouteBean feedPageRouteBean = new FeedPageRouteBean();
                        feedPageRouteBean.setExpid(item.getExpid());
                        feedPageRouteBean.setDispatchId(item.getDispatchId());
                        feedPageRouteBean.setPayway(item.getPayway());
                        TipFragment tipFragment = TipFragment.parseArguments(TipFragment.buildArguments(feedPageRouteBean));
                        FragmentNavigator.addFragmentBottomAnim(activity.getSupportFragmentManager(),
                                R.id.content_frame,
                                tipFragment,
                                true);
                    }
                }


            }

        }
    }

    /**
     * Button handler for wish orders: cancel, re-order into MarketOrderFragment, share, remind,
     * open the order screen, or pay through BillingDetailsActivity.
     */
    private void handleWishItemButton(View view,
                                      final int position,
                                      final MarkerOrder item) {
        if (view instanceof TextView) {
            TextView button = (TextView) view;
            if ("\u53d6\u6d88\u8ba2\u5355".equals(button.getText().toString())) {//取消订单
                // Records the row before opening the cancel screen.
                clickedPosition = position;
                FragmentNavigator.addFragmentWithAnim(activity.getSupportFragmentManager(),
                        R.id.content_frame,
                        CancelOrderFragment.newInstanceWithOptor(null, OrderType.toCancelType(item.getType()), item.getSign(), null, item.getExpid()),
                        true);
            } else if ("\u91cd\u65b0\u4e0b\u5355".equals(button.getText().toString()) || "\u518d\u4e0b\u4e00\u5355".equals(button.getText().toString())) {//重新下单
                fetchOrderDetail(item.getSign(), item.getExpid(), "\u52a0\u8f7d\u4e2d", new Callback<JSONObject>() {
                    @Override
                    public void callBack(JSONObject object) {
                        handleOrder(object);
                    }

                    public void handleOrder(JSONObject object) {
                        ToastUtil.show("\u83b7\u53d6\u8ba2\u5355\u8be6\u60c5\u6210\u529f");
                        MarketOrderAddress address = new MarketOrderAddress();
                        address.parse(object);
                        String com = object.optString("kuaidiCom");
                        String logoUrl = object.optString("kuaidiComLogo");
                        String deliveryCom = object.optString("kuaidiComName");
                        String goodName = object.optString("cargo");
                        String payWay = object.optString("payway");
                        String serviceType = object.optString("servicetype");
                        String remark = object.optString("comment");
                        String counts = object.optString("count");
                        String dunweight = object.optString("weight");

                        MarketCompanyEntity company = new MarketCompanyEntity();
                        company.setLogo(logoUrl);
                        company.setCom(com);
                        company.setName(deliveryCom);
                        company.setPayway(payWay);
                        company.setServicetype(serviceType);

                        address.setCargo(goodName);
                        address.setComment(remark);

                        String payment = object.optString("payment");
                        String sentUnit = object.optString("sentunit");
                        int valins = object.optInt("valins");

                        MarketOrderPayInfo payInfo = new MarketOrderPayInfo();
                        payInfo.setSentunit(sentUnit);
                        payInfo.setPayment(payment);
                        payInfo.setValins(valins);
                        payInfo.setCount(counts);
                        payInfo.setWeight(dunweight);

                        payInfo.setPayaccount(object.optString("payaccount"));
                        payInfo.setSendDepartment(object.optString("department"));
                        payInfo.setSendCompany(object.optString("sendcompany"));

                        EventTracker.track("\u91cd\u65b0\u4e0b\u5355".equals(button.getText().toString()) ? "c_orderlist_ordercard_resend"
                                : "c_app_orderpage_ordercard_sendagain");

                        // Pay info is carried over only for the label tracked as resend; the other
                        // label passes null, and the trailing true flag is passed for both.
                        boolean isAgain = "\u91cd\u65b0\u4e0b\u5355".equals(button.getText().toString()) ? true : false;
                        addFragment(R.id.content_frame,
                                MarketOrderFragment.newInstance(item.getSign(),
                                        address,
                                        company,
                                        isAgain ? payInfo : null,
                                        "android_again", true)
                        );
                    }
                });
            } else if ("\u5206\u4eab\u5355\u53f7".equals(button.getText().toString())
                    || "\u901a\u77e5\u6536\u4ef6\u4eba".equalsIgnoreCase(button.getText().toString())) {
                openShareOrder(item, button);
            } else if ("\u50ac\u5355".equals(button.getText().toString())) {
                DispatchOrderViewModel viewModel = new DispatchOrderViewModel();
                // Unlike the courier-role remind call, only the express id is set on the view
                // model here.
                viewModel.setExpId(item.getExpid());
                viewModel.remindCourier().compose(com.jalravex.httplib.utils.Transformer.switchObservableSchedulers()).subscribe(new CommonObserver<BaseDataResult>() {

                    @Override
                    protected void onSuccess(BaseDataResult data) {
                        handleResult(data);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.showCenter("\u8bf7\u6c42\u5931\u8d25\uff0c\u670d\u52a1\u5668\u9519\u8bef");
                    }

                    protected void handleResult(BaseDataResult data) {
                        if (data.isSuccess()) {
                            ToastUtil.showCenter("\u5df2\u53d1\u9001\u50ac\u5355\u8bf7\u6c42");
                        } else {
                            ToastUtil.showCenter(data.getMessage());
                        }
                    }
                });
            } else if ("0".equals(item.getTabId())) {
                WishSentOrderMainActivity.start(activity, item.getSign(), item.getExpid());
            } else {//支付
                // Only a waiting order opens the billing screen; other states do nothing.
                if (item.isWaitPay()) {
                    BillingTransformBean bill = new BillingTransformBean();
                    bill.setExpid(item.getExpid());
                    bill.setMarketSign(item.getSign());
                    bill.setCom(item.getKuaidiCom());
                    bill.setOptor(item.getOptor());
                    bill.setTotalprice(item.getPrice());
                    bill.setType(item.getType());

                    Intent intent = new Intent(activity, BillingDetailsActivity.class);
                    intent.putExtras(BillingDetailsActivity.createArguments(bill));
                    startActivity(intent);
                }


            }

        }
    }

    /**
     * Builds the delete request for a dispatch order, which carries dispatchid where deleteOrder
     * carries sign; both go through requestDelete.
     */
    private void deleteDispatchOrder(long expId, long dispatchId, final int position) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", "SENTODRDEL");
            params.put("expid", expId);
            params.put("platform", "APP");
            params.put("dispatchid", dispatchId);
            // The current user's id is sent as openid together with the order keys.
            params.put("openid", Account.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestDelete(params, position);
    }

    /**
     * Builds the sign-based delete request used for every non-dispatch type.
     */
    private void deleteOrder(long expId, String sign, final int position) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", "SENTODRDEL");
            params.put("expid", expId);
            params.put("platform", "APP");
            params.put("sign", sign);
            params.put("openid", Account.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requestDelete(params, position);
    }

    /**
     * Posts the delete and, only on a success reply, removes the row at the captured position
     * without reloading the list.
     */
    private void requestDelete(JSONObject params, final int position) {
        // No cancel listener is given, so this progress dialog does not cancel the request.
        showProgressDialog("\u5220\u9664\u8ba2\u5355", null);
        sendRequest("https://api.example/apicenter/kdmkt.dox",
                "exclusiveVisit", params, new ApiRequests.Callback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        closeLoadingDialog();
                        // The message is read first so a failure toast can append it; it is an
                        // empty string when the key is absent.
                        String message = json.optString("message");
                        if (KuaidiApi.isSuccess(json)) {
                            ToastUtil.show("\u5220\u9664\u6210\u529f");
                            // Removing through adapter8 keeps the list and the adapter in step
                            // without a full refresh.
                            adapter8.remove(position);
                        } else {
                            ToastUtil.show("\u5220\u9664\u5931\u8d25," + message);
                        }
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        closeLoadingDialog();
                        ToastUtil.show("\u5220\u9664\u5931\u8d25");
                    }
                });
    }

    /**
     * this header layout to search order
     *
     * @return header view
     */
    protected View createSearchHeader() {
        // Inflated against the list's parent with attachToRoot false, so layout params resolve
        // without the view being added twice.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.market_order_item_search_header,
                (ViewGroup) recyclerView.getParent(), false);

        RelativeLayout rl_search_view = headerView.findViewById(R.id.rl_search_view);
        rl_search_view.setBackgroundResource(R.drawable.bg_coupon_content);

        // The whole header is the tap target; DebouncedClickListener passes on repeated quick taps
        // only once.
        headerView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                EventTracker.track("c_app_orderpage_orderlist_search");
                OrderSearchFragment orderSearchFragment = new OrderSearchFragment();
                // The search screen gets dataList and the current special-order flag before it is
                // added.
                orderSearchFragment.setDataList(dataList);
                orderSearchFragment.searching = isSpecialOrderMode();
                addFragment(R.id.content_frame, orderSearchFragment);
            }
        });
        return headerView;
    }

    /**
     * the footer layout to show orders older than one month
     *
     * @return footer view
     */
    protected View createFooter() {
        // Footer shown below the rows, and also while the empty view shows, as set in refresh().
        View footerView = LayoutInflater.from(activity).inflate(R.layout.market_order_item_footer,
                (ViewGroup) recyclerView.getParent(), false);
        TextView tv_footer_tips = footerView.findViewById(R.id.tv_footer_tips);
        tv_footer_tips.setText("\u67e5\u770b\u4e00\u4e2a\u6708\u524d\u7684\u8ba2\u5355");

        tv_footer_tips.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                EventTracker.track("c_orderlist_1monthago");
                // Older orders open in MarketOrderHistoryFragment inside content_frame.
                addFragment(R.id.content_frame, new MarketOrderHistoryFragment());
            }
        });

        return footerView;
    }

    /**
     * Builds the empty-state view and keeps its tip text and order-now button in fields for
     * setHighlightText.
     */
    protected View createEmptyView() {
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.order_list_empty_view,
                (ViewGroup) recyclerView.getParent(), false);
        ImageView iv_sad = emptyView.findViewById(R.id.iv_sad);
        iv_sad.setImageResource(R.drawable.bg_no_data);

        LinearLayout ll_empty_view = emptyView.findViewById(R.id.ll_empty_view);
        // The cast requires the block's layout params to be SmartRefreshLayout.LayoutParams.
        SmartRefreshLayout.LayoutParams params = (SmartRefreshLayout.LayoutParams) ll_empty_view.getLayoutParams();
        // Height is screen height minus 250dp; if 250dp is 750px on a 2000px-tall screen, the
        // block is 1250px tall.
        params.height = DensityUtils.getScreenHeight(activity) - DensityUtils.dp2px(250.0F);
        ll_empty_view.setLayoutParams(params);

        emptyTipsView2 = emptyView.findViewById(R.id.tv_empty_coupon_tips);
        orderNowView = emptyView.findViewById(R.id.tv_order_now);
        orderNowView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The order-now button hands off to AppLinkHelper.launch.
                AppLinkHelper.launch(activity);
            }
        });
        return emptyView;
    }

    /**
     * Shows the empty-state message and, when target and span are both given, makes the first
     * occurrence of target in original tappable.
     */
    @Override
    protected void setHighlightText(String original, String target, ClickableSpan clickableSpan) {
        emptyTipsView2.setText(original);
        // The order-now button is shown only when original contains a fixed substring; a null
        // original hides it.
        setOrderNowVisible(original == null || !original.contains("\u5bc4\u4ef6"));
        if (original != null && target != null && clickableSpan != null) {
            // endIndex is startIndex plus the target length; for "abc retry" and target "retry"
            // the span covers indexes 4 to 9.
            int startIndex = original.indexOf(target);
            int endIndex = startIndex + target.length();

            SpannableString spString = new SpannableString(original);
            spString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_kuaidi100)),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spString.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            emptyTipsView2.setText(spString);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            emptyTipsView2.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Passing true hides the button with GONE and passing false shows it.
     */
    public void setOrderNowVisible(boolean isVisible) {
        orderNowView.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * Posts a Volley request tagged "getOrderInfo". Cancelling the progress dialog cancels every
     * request with that tag. The callback runs only on a success response, and it receives json's
     * "detail" object, which is null when that key is missing or is not an object. A forbidden
     * response calls showLoginDialog, a server error shows a toast, and any other failure code does
     * nothing.
     */
    private void fetchOrderDetail(String sign, long expId, String content, final Callback<JSONObject> callback) {
        // Only sign and expid are sent; the JSON errors caught here are just printed.
        JSONObject params = new JSONObject();
        try {
            params.put("sign", sign);
            params.put("expid", expId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showProgressDialog(content, new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                ExpressApplication.getInstance().cancelPendingRequests("getOrderInfo");
            }
        });

        SignedStringRequest request = ApiRequests.postJson(
                "https://api.example/apicenter/order.dox",
                "getOrderInfo", params,
                new ApiRequests.Callback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        closeLoadingDialog();
                        if (KuaidiApi.isSuccess(json)) {
                            JSONObject detail = json.optJSONObject("detail");
                            callback.callBack(detail);
                        } else if (KuaidiApi.isForbidden(json)) {
                            showLoginDialog();
                        } else if (KuaidiApi.isServerError(json)) {
                            ToastUtil.show("\u7cfb\u7edf\u5f02\u5e38\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5");
                        }
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        closeLoadingDialog();
                        ToastUtil.show("\u7cfb\u7edf\u5f02\u5e38\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5");
                    }
                });
        // The tag here must match the one the dialog's cancel listener uses, or cancelling the
        // dialog will not stop this request.
        ExpressApplication.getInstance().addToRequestQueue(request, "getOrderInfo");
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Reloads after a pay result, but only while this fragment is visible.
     */
    @Subscribe
    public void onEventPayResult(PayResultBean bean) {
        if (this.isVisible()) {
            loadData();
        }
    }

    /**
     * Reloads after a score success, but only while visible.
     */
    @Subscribe
    public void onEventScoreSuccess(ScoreSuccessBean event) {
        if (this.isVisible()) {
            loadData();
        }
    }

    /**
     * Runs on the main thread and reloads whether or not the fragment is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(TextBean event) {
        //重新登录时，刷新列表。
        loadData();
    }

    /**
     * Updates the first row whose expid equals the event's getUserId(), writing the carrier
     * number, tab id and tab name, then redraws just that row.
     */
    @Subscribe
    public void onNotifyInnerRefresh(MarketOrder order) {
        final int orderSize = dataList.size();
        MarkerOrder item;
        for (int i = 0; i < orderSize; i++) {
            item = dataList.get(i);
            if (item.getExpid() == order.getUserId()) {
                item.setKuaidiNum(order.getExpressCompany());
                item.setTabId(order.getStatus());
                item.setTabIdName( order.getSendName());
                // Adapter positions count the header, so with one header the row at list index 3
                // is adapter position 4.
                adapter8.notifyItemChanged(adapter8.getHeaderLayoutCount()+i);
                break;
            }
        }

    }

    /**
     * Reloads on the main thread when a market change arrives and the fragment is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshUi(MarketChangeBean event) {
        if (this.isVisible()) {
            loadData();
        }
    }

    /**
     * Same visible-only reload, triggered by a TimeRangeBean event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDispatchOrderRefresh(TimeRangeBean event) {
        if (this.isVisible()) {
            loadData();
        }
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Refreshes the red dot first, then either shows a local empty state (logged out or offline)
     * or requests the first page.
     */
    @Override
    public void refreshPage() {
        ExpressApi.refreshRedDot();
        if (Account.isLoggedOut()) {
            // The pay control is hidden here and shown again by postOrderList after any reply,
            // success or error.
            setPayVisible(false);
            dataList.clear();
            setHighlightText("\u6ca1\u6709\u5bc4\u4ef6\u8ba2\u5355\n\u9a6c\u4e0a\u5bc4\u4e2a\u5feb\u9012\u8ba9\u6211\u6d3e\u4e0a\u7528\u573a\u5427~", null, null);
            adapter8.isUseEmpty(true);
            adapter8.notifyDataSetChanged();
        } else if (!NetworkUtils.isNetworkAvailable(activity)) {
            setPayVisible(false);
            dataList.clear();
            setHighlightText("\u4e3b\u4eba\uff0c\u60a8\u7684\u7f51\u7edc\u5f02\u5e38\n\u5feb\u53bb\u5f00\u542f\u7f51\u7edc\u5427~", null, null);
            adapter8.isUseEmpty(true);
            adapter8.notifyDataSetChanged();
        } else {
            // A refresh always starts at offset 0 with pageSizeFirst and replaces the list once
            // the reply arrives.
            requestOrderList(0, pageSizeFirst, getOrderStatusType(), true);
        }
    }

    @Override
    public void loadMore() {
        // The offset is the row count already loaded, so pages follow on from the last row.
        requestOrderList(dataList.size(), pageSizeMore, getOrderStatusType(), false);
    }

    /**
     * Packs paging and the status filter into JSON; isRefresh decides whether the reply replaces
     * or extends dataList.
     */
    protected void requestOrderList(int offset, int limit, int orderStatusType, boolean isRefresh) {
        JSONObject params = new JSONObject();
        try {
            params.put("offset", offset);
            params.put("limit", limit);
            params.put("orderStatusType", orderStatusType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postOrderList(params, isRefresh);
    }

    private void postOrderList(JSONObject params, boolean isRefresh) {
        // A null params object is replaced by an empty one so the signed request is still sent.
        if (params == null) {
            params = new JSONObject();
        }
        RxMartinHttp.createApi(MainApiService.class)
                .getOrderList(MessageParams.buildSignedParams("getOrderList", params))
                .compose(com.jalravex.httplib.utils.Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<MarketOrderList>() {

                    @Override
                    protected void onSuccess(MarketOrderList data) {
                        handleList(data);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    // A network error shows the pay control and ends the load-more spinner but
                    // leaves the list and empty view unchanged.
                    @Override
                    protected void onError(String errorMsg) {
                        setPayVisible(true);
                        finishLoadMore(true);

                    }

                    protected void handleList(MarketOrderList data) {
                        setPayVisible(true);
                        finishLoadMore(true);
                        if (data.isSuccess()) {
                            // Each successful reply posts the batch-payable total for other
                            // subscribers.
                            EventBus.getDefault().post(new IntValueBean(data.getAbleBatchPayTotal()));
                            // A reply with no data list shows the empty text on a refresh; on a
                            // load-more the loaded rows stay as they were.
                            if (data.getData() == null) {
                                if (isRefresh) {
                                    dataList.clear();
                                    adapter8.isUseEmpty(true);
                                    setHighlightText("\u6ca1\u6709\u60a8\u7684\u5bc4\u4ef6\u8ba2\u5355\n\u9a6c\u4e0a\u5bc4\u4e2a\u5feb\u9012\u8ba9\u6211\u6d3e\u4e0a\u7528\u573a\u5427~", null, null);
                                    adapter8.notifyDataSetChanged();
                                }
                                return;
                            }

                            // A refresh clears the old rows before appending, and an empty page
                            // switches the empty view on.
                            if (isRefresh) {
                                dataList.clear();
                                if (data.getData().isEmpty()) {
                                    adapter8.isUseEmpty(true);
                                    setHighlightText("\u6ca1\u6709\u60a8\u7684\u5bc4\u4ef6\u8ba2\u5355\n\u9a6c\u4e0a\u5bc4\u4e2a\u5feb\u9012\u8ba9\u6211\u6d3e\u4e0a\u7528\u573a\u5427~", null, null);
                                }
                            }
                            // On a load-more the new page is appended after the rows already
                            // shown.
                            dataList.addAll(data.getData());
                            adapter8.notifyDataSetChanged();

                        } else {
                            // An invalid token clears the list, shows a login link, calls
                            // showLoginDialog and posts ToggleBean(false). Any other failure on a
                            // refresh shows a retry link that calls refreshPage again. On a load-more
                            // the loaded list is left as it was.
                            if (data.isTokenInvalide()) {
                                dataList.clear();
                                adapter8.isUseEmpty(true);
                                setHighlightText("\u60a8\u5df2\u767b\u51fa,\u8bf7\u91cd\u65b0\u767b\u5f55",
                                        "\u91cd\u65b0\u767b\u5f55",
                                        new ClickableSpan() {
                                            @Override
                                            public void onClick(View widget) {
                                                LoginLauncher.launchLogin(activity);
                                            }
                                        });
                                adapter8.notifyDataSetChanged();
                                showLoginDialog();
                                EventBus.getDefault().post(new ToggleBean(false));
                            } else if (isRefresh) {
                                dataList.clear();
                                adapter8.isUseEmpty(true);
                                setHighlightText("\u670d\u52a1\u5668\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5",
                                        "\u7a0d\u540e\u91cd\u8bd5",
                                        new ClickableSpan() {
                                            @Override
                                            public void onClick(View widget) {
                                                MarketOrderListFragment.this.refreshPage();
                                            }
                                        });
                                adapter8.notifyDataSetChanged();
                            }
                        }
                    }
                });

    }

    /**
     * Default is false; subclasses returning true change the adapter, the search flag, long press
     * and the personal-pay branch.
     */
    protected boolean isSpecialOrderMode() {
        return false;
    }

    /**
     * Returns 2 unless a subclass overrides it.
     */
    protected int getTabType() {
        return 2;
    }

    /**
     * Sent as orderStatusType on every list request; 0 unless a subclass overrides it.
     */
    protected int getOrderStatusType() {
        return 0;
    }
}
