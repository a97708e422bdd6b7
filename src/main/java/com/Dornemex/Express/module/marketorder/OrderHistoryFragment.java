/*
 * Lists older market orders through a Volley request, always in search mode and with auto-refresh
 * on. createAdapter builds a MarketOrderHistoryAdapter over the shared data list and stores it in
 * adapter7, which every later callback notifies. onRefresh and onLoadMore both go through
 * loadOrders, which builds the query JSON, and then requestOrders, which sends it and either
 * replaces data on a refresh or appends to it on a load-more. Logged-out, network and
 * expired-login states are shown through the adapter's empty view, with messages set by
 * setClickableSpanTextDefaultColor.
 */
package com.Dornemex.Express.module.marketorder;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.volley.ApiRequest;
import com.Dornemex.Express.api.volley.VolleyApi;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.event.PrepayTotalEvent;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginLauncher;
import com.Dornemex.Express.module.market.MarketChangeEvent;
import com.Dornemex.Express.module.market.OrderStatusType;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.MarketOrderList;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.animation.AlphaInAnimation;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eltara.util.NetworkUtils;
import com.eltara.utils.date.DateUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import com.Dornemex.Express.net.ResponseChecker;

public class OrderHistoryFragment extends BaseMarketOrderListFragment {


    @Override
    public @NonNull String getTitleText() {
        return "半年前的订单";
    }

    @Override
    protected BaseQuickAdapter<MarketOrderList.MarkerOrder, BaseViewHolder> createAdapter() {
        // The search header is added, and the empty view is prepared but switched off until a load
        // finds nothing to show; setHeaderFooterEmpty(true, true) keeps the header visible
        // alongside that empty view.
        adapter7 = new MarketOrderHistoryAdapter(data, isSearchMode());
        adapter7.addHeaderView(createSearchHeader());
        adapter7.setEmptyView(createEmptyView());
        adapter7.isUseEmpty(false);
        adapter7.setHeaderFooterEmpty(true, true);
        // The alpha animation runs only the first time each row appears.
        adapter7.openLoadAnimation(new AlphaInAnimation());
        adapter7.isFirstOnly(true);
        return adapter7;
    }

    @Override
    public void onLoadMore() {
        // The offset is the number of rows already held, so 20 loaded rows ask for rows 20 to 29
        // with a page of 10.
        loadOrders(data.size(), 10, getTabType(),
                getOrderStatusType(), false, isSearchMode());
    }

    protected void loadOrders(int offset, int limit, @MarketChangeEvent.TabType int fromTab,
                              @OrderStatusType int orderType, boolean isRefresh, boolean isSearchMode) {
        JSONObject json = new JSONObject();
        try {
            json.put("offset", offset);
            json.put("limit", limit); // 设置每页请求个数
            // isgot is sent only when fromTab isn't 2, and orderStatus only when orderType isn't
            // 0; del is added in search mode, which this class always uses.
            if (fromTab != 2) {
                json.put("isgot", fromTab);
            }
            if (orderType != 0) {
                json.put("orderStatus", orderType);
            }
            if (isSearchMode) {
                json.put("del", true);
            }

            // 设置查询时间段
            json.put("startDate", "2007-01-01");
            // The range runs from a fixed start to today, and fromhistory is sent as 1; a
            // JSONException is only logged, and whatever fields were already set are still sent.
            json.put("endDate", DateUtils.getToday());
            json.put("fromhistory", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestOrders(json, isRefresh);
    }

    /**
     * Both callbacks stop the refresh spinner and end the load-more state first, so neither
     * outcome leaves the list in a loading state.
     */
    private void requestOrders(JSONObject json, final boolean isRefresh) {
        ApiRequest request = VolleyApi.request("https://api.example/apicenter/order.dox", "getOrderList",
                json == null ? new JSONObject() : json, new VolleyApi.ResponseListener() {

                    @Override
                    public void onError(VolleyError error) {
                        setRefreshing(false);
                        finishLoadMore(true);
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        setRefreshing(false);
                        finishLoadMore(true);
                        // A successful response is parsed whole with Gson into MarketOrderList.
                        if (ResponseChecker.isSuccess(response)) {
                            GsonBuilder gb = new GsonBuilder();
                            Gson gson = gb.create();
                            MarketOrderList orderlist = gson.fromJson(response.toString(), MarketOrderList.class);
                            // With no data, a refresh clears the list and shows the empty message,
                            // while a load-more returns and leaves the current rows as they are.
                            if (null == orderlist || orderlist.getData() == null) {
                                if (isRefresh) {
                                    data.clear();
                                    adapter7.notifyDataSetChanged();
                                    //没有数据展示空页面
                                    adapter7.isUseEmpty(true);
                                    setClickableSpanTextDefaultColor("没有您的寄件订单\n马上寄个快递让我派上用场吧~", null, null);
                                }
                                return;
                            }

                            // A refresh replaces the rows, and an empty page also switches on the
                            // empty view; a load-more appends to the rows already shown.
                            if (isRefresh) {
                                data.clear();
                                if (orderlist.getData().isEmpty()) {
                                    //没有数据展示空页面
                                    adapter7.isUseEmpty(true);
                                    setClickableSpanTextDefaultColor("没有您的寄件订单\n马上寄个快递让我派上用场吧~", null, null);
                                }
                            }

                            data.addAll(orderlist.getData());
                            adapter7.notifyDataSetChanged();

                            // The prepaid order total from each successful page is posted as a
                            // PrepayTotalEvent for any subscriber.
                            int prepayTotal = orderlist.getPrepordertotal();
                            PrepayTotalEvent prepayTotalEvent = new PrepayTotalEvent();
                            prepayTotalEvent.prepayTotal = prepayTotal;
                            EventBus.getDefault().post(prepayTotalEvent);

                        } else if (ResponseChecker.isLoginExpired(response)) {
                            // An expired login empties the list, puts a relogin link that starts
                            // quick login in the empty view, shows the expiry dialog and posts
                            // ToggleBean(false). Any other failure code changes nothing beyond
                            // stopping the spinner.
                            data.clear();
                            adapter7.notifyDataSetChanged();
                            adapter7.isUseEmpty(true);
                            setClickableSpanTextDefaultColor("您已登出,请重新登录", "重新登录", new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    QuickLoginLauncher.startQuickLogin(activity);
                                }
                            });
                            showLoginExpiredDialog();
                            EventBus.getDefault().post(new ToggleBean(false));
                        }
                    }
                });
        // The request is queued under the tag getOrderList.
        ExpressApplication.getInstance().addToRequestQueue(request, "getOrderList");
    }

    @Override
    public void onRefresh() {
        // Logged-out users get the empty message, and no request is sent.
        if (Account.isLoggedOut()) {
            setRefreshing(false);
            data.clear();
            adapter7.notifyDataSetChanged();
            //没有数据展示空页面
            setClickableSpanTextDefaultColor("没有您的寄件订单\n马上寄个快递让我派上用场吧~", null, null);
            adapter7.isUseEmpty(true);
            return;
        }
        // Without a network, the list is cleared and the network message is shown, and the code
        // then continues to the refresh request below.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            setRefreshing(false);
            data.clear();
            adapter7.notifyDataSetChanged();
            //没有网络展示空页面
            setClickableSpanTextDefaultColor("主人，您的网络异常\n快去开启网络吧~", null, null);
            adapter7.isUseEmpty(true);
        }
        // A refresh always restarts at offset 0 with a page of 10.
        loadOrders(0, 10, getTabType(),
                getOrderStatusType(), true, isSearchMode());
    }

    @Override
    protected boolean isSearchMode() {
        // Always true, so every query carries del and the adapter is built in search mode.
        return true;
    }

    @Override
    protected boolean shouldAutoRefresh() {
        return true;
    }
}
