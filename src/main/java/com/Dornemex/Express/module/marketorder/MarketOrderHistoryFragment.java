/*
 * Lists orders older than thirty days, reusing MarketOrderListFragment with its own adapter and
 * request. refreshPage checks login and network state and then asks for the first 10 orders;
 * loadMore asks for 10 more starting at the current list size. Each request posts signed JSON to
 * getOrderList with an end date thirty days back. The callback replaces the list on refresh or
 * appends on load more, and posts the pending-pay count on the event bus. A forbidden reply clears
 * the list, prompts for login and posts ToggleBean(false).
 */
package com.Dornemex.Express.module.marketorder;

import android.text.style.ClickableSpan;
import android.view.View;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.model.IndexBean;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.MarketOrderList;
import com.Dornemex.Express.pojo.resp.MarketOrderList.MarkerOrder;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.animation.AlphaInAnimation;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eltara.util.NetworkUtils;
import com.eltara.dateformat.DateTimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
* 一个月前的寄件订单列表
*
* */
public class MarketOrderHistoryFragment extends MarketOrderListFragment {

    /**
     * Passed to the adapter and used as showDeleted, so each request sends "del": true.
     */
    @Override
    protected boolean isSpecialOrderMode() {
        return true;
    }

    @Override
    protected boolean isLoadOnInit() {
        return true;
    }

    @Override
    public String getTitleText() {
        return "一个月前的订单";
    }

    /**
     * Builds the history adapter. The empty view starts off and is turned on only where a state
     * check or response finds nothing to show. Header and footer stay visible with the empty view,
     * and the fade-in runs only the first time each item appears.
     */
    @Override
    protected BaseQuickAdapter<MarkerOrder, BaseViewHolder> refresh() {
        adapter8
                = new MarketOrderHistoryAdapter(dataList, isSpecialOrderMode());
        adapter8.addHeaderView(createSearchHeader());
        adapter8.setEmptyView(createEmptyView());
        adapter8.isUseEmpty(false);
        adapter8.setHeaderFooterEmpty(true,true);
        adapter8.openLoadAnimation(new AlphaInAnimation());
        adapter8.isFirstOnly(true);
        return adapter8;
    }

    @Override
    public void refreshPage() {
        // When logged out the list is cleared, the no-orders message is shown, and no request is
        // sent.
        if (Account.isLoggedOut()) {
            setPayVisible(false);
            dataList.clear();
            adapter8.notifyDataSetChanged();
            setHighlightText(
                    "没有您的寄件订单\n马上寄个快递让我派上用场吧~",
                    null, null);
            adapter8.isUseEmpty(true);
            return;
        }
        // 网络异常
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            setPayVisible(false);
            dataList.clear();
            adapter8.notifyDataSetChanged();
            setHighlightText(
                    "主人，您的网络异常\n" +
                    "快去开启网络吧~",
                    null, null);
            adapter8.isUseEmpty(true);
        }
        // handleAdsError true marks a refresh, so the callback replaces the list instead of
        // appending.
        requestOrderList(0, 10, getTabType(), getOrderStatusType(), true, isSpecialOrderMode());
    }

    @Override
    public void loadMore() {
        // The offset is the current list size; with 20 orders loaded, the next request asks for 10
        // starting at offset 20.
        requestOrderList(dataList.size(), 10, getTabType(), getOrderStatusType(), false, isSpecialOrderMode());
    }

    /**
     * Builds the request body. isgot is left out when it is 2 and orderStatus when it is 0; tab 0
     * with status 1 sends "isgot": 0 and "orderStatus": 1. handleAdsError is passed on as the
     * refresh flag.
     */
    protected void requestOrderList(int offset, int limit, int isgot, int orderStatus, boolean handleAdsError, boolean showDeleted) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("offset", offset);
            jo.put("limit", limit);
            if (isgot != 2) {
                jo.put("isgot", isgot);
            }
            if (orderStatus != 0) {
                jo.put("orderStatus", orderStatus);
            }
            if (showDeleted) {
                jo.put("del", true);
            }
            jo.put("startDate", "");
            // The end date is thirty days before today in yyyy-MM-dd, which limits results to
            // older orders; fromhistory is sent as 1.
            jo.put("endDate", DateTimeUtils.getDateThirtyDaysAgo("yyyy-MM-dd"));
            jo.put("fromhistory", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postOrderList(jo, handleAdsError);
    }

    /**
     * Posts the body, or an empty JSON object if it is null, and handles the reply on the adapter
     * and dataList.
     */
    private void postOrderList(JSONObject jo, boolean handleAdsError) {
        SignedStringRequest orderRequest = ApiRequests.postJson(
                "https://p.express.example/apicenter/order.dox",
                "getOrderList", jo == null ? new JSONObject() : jo,
                new ApiRequests.Callback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // Any reply makes the pay entry visible and re-enables load more, whatever
                        // its status.
                        setPayVisible(true);
                        setLoadMoreEnabled(true);
                        if (KuaidiApi.isSuccess(response)) {
                            Gson gson = new GsonBuilder().create();
                            MarketOrderList orderList = gson.fromJson(response.toString(), MarketOrderList.class);
                            // When the reply has no data, only a refresh clears the list and shows
                            // the empty message; a load more with no data leaves the list as it
                            // was.
                            if (orderList == null || orderList.getData() == null) {
                                if (handleAdsError) {
                                    dataList.clear();
                                    adapter8.notifyDataSetChanged();

                                    adapter8.isUseEmpty(true);
                                    setHighlightText(
                                            "没有您的寄件订单\n马上寄个快递让我派上用场吧~",
                                            null, null);
                                }
                            } else {
                                // 1、刷新的话清空数据
                                if (handleAdsError) {
                                    // On refresh the old list is dropped before the new page is
                                    // added, and an empty page switches on the no-orders message.
                                    dataList.clear();
                                    if (orderList.getData().isEmpty()) {
                                        adapter8.isUseEmpty(true);
                                        setHighlightText(
                                                "没有您的寄件订单\n马上寄个快递让我派上用场吧~",
                                                null, null);
                                    }
                                }
                                dataList.addAll(orderList.getData());
                                adapter8.notifyDataSetChanged();
                                // The server's pending-payment total is posted as IndexBean.index
                                // for other listeners.
                                int pendingPayCount = orderList.getPrepordertotal();
                                IndexBean indexBean = new IndexBean();
                                indexBean.index = pendingPayCount;
                                EventBus.getDefault().post(indexBean);
                            }
                        } else if (KuaidiApi.isForbidden(response)) {
                            // A forbidden reply clears the list, shows a logged-out message whose
                            // link opens login, shows the login dialog and posts
                            // ToggleBean(false).
                            dataList.clear();
                            adapter8.notifyDataSetChanged();

                            adapter8.isUseEmpty(true);
                            setHighlightText("您已登出,请重新登录",
                                    "",
                                    new ClickableSpan() {
                                        @Override
                                        public void onClick(View widget) {
                                            LoginLauncher.launchLogin(activity);
                                        }
                                    });
                            showLoginDialog();
                            EventBus.getDefault().post(new ToggleBean(false));
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // A failed request hides the pay entry and re-enables load more so the
                        // user can try again.
                        setPayVisible(false);
                        setLoadMoreEnabled(true);
                    }
                });
        // Queued with the "getOrderList" tag on the shared request queue.
        ExpressApplication.getInstance().addToRequestQueue(orderRequest, "getOrderList");
    }
}
