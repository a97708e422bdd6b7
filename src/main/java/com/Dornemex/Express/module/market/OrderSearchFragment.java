/*
 * Filters the already loaded order history by a search key and opens the detail of the order the
 * user picks. search copies matching orders from dataList into resultList, reports the key, and
 * refreshes the list. Tapping a result routes by order type to a detail fragment or a separate
 * screen. The SearchFragment base supplies the lists, views, adapter hookup and request tag.
 */
package com.Dornemex.Express.module.market;

import android.view.View;

import com.Dornemex.Express.api.DataReportApi;
import com.Dornemex.Express.base.SearchFragment;
import com.Dornemex.Express.module.citysendorder.CitySendOrderMainActivity;
import com.Dornemex.Express.module.dispatchorder.DispatchOrderFragment;
import com.Dornemex.Express.module.globalsentsorder.GlobalSentsOrderMainActivity;
import com.Dornemex.Express.module.market.MarketOrderDetailFragment2;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.module.senddelivery.cabinet.CabinetOrderDetailFragment;
import com.Dornemex.Express.pojo.resp.MarketOrderList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.widgets.decoration.DividerItemDecoration2;

import java.util.List;

/**
 * 搜索历史订单
 */
public class OrderSearchFragment extends SearchFragment<MarketOrderList.MarkerOrder> {

    /**
     * Passed to the adapter only once, when createAdapter runs; a boolean is passed by value, so
     * later changes do not reach an adapter that already exists.
     */
    public boolean searching = false;
    @Override
    protected void search(String key) {
        // With no loaded data, the previous results stay on screen and nothing is reported.
        if (dataList == null) {
            return;
        }
        resultList.clear();

        for (MarketOrderList.MarkerOrder markerOrder : dataList) {
            try {
                // A key matches by substring in any of five fields, checked left to right. An
                // empty key matches as soon as the send city is present.
                if (markerOrder.getSendCity().contains(key)
                        || markerOrder.getRecCity().contains(key)
                        || markerOrder.getSendName().contains(key)
                        || markerOrder.getRecName().contains(key)
                        || markerOrder.getTabIdName().contains(key))
                    resultList.add(markerOrder);
            } catch (Exception e) {
                // An order whose field check throws, for example on a null city, is left out,
                // while the remaining orders are still checked.
                e.printStackTrace();
            }
        }
        // The key is reported on every search that reaches this point, even when nothing matched.
        DataReportApi.uploadEventData(requestTag, "search_data", "order_search", "", key);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onSearchReady() {
        searchView.setHintText("搜索历史订单");
        recyclerView.addItemDecoration(new DividerItemDecoration2(DensityUtils.dp2px(10)));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The keyboard is hidden before leaving the result list.
                KeyboardUtils.hide(activity);
                final MarketOrderList.MarkerOrder markerOrder = (MarketOrderList.MarkerOrder) adapter.getItem(position);
                if (markerOrder != null) {
                    // Types are checked in this order and the first match wins; anything unmatched
                    // opens the general market order detail. Dispatch orders are opened by
                    // dispatch id and every other kind by sign and expid.
                    if (OrderType.isCabinetOrder(markerOrder.getType())) {
                        addFragment(CabinetOrderDetailFragment.newInstance(markerOrder.getSign(), markerOrder.getExpid()), CabinetOrderDetailFragment.class.getSimpleName());
                    }//上门揽件
                    else if (OrderType.isDispatchOrder(markerOrder.getType())) {
                        addFragment(DispatchOrderFragment.newInstance(markerOrder.getDispatchId(), markerOrder.getExpid()), DispatchOrderFragment.class.getSimpleName());
                    }//同城急送
                    else if (OrderType.isCitySendOrder(markerOrder.getType())) {
                        // City-send and global orders open their own activities rather than a
                        // fragment inside this screen.
                        CitySendOrderMainActivity.start(activity, markerOrder.getSign(), markerOrder.getExpid());
                    } else if (OrderType.isGlobalSentsOrder(markerOrder.getType())) {
                        GlobalSentsOrderMainActivity.start(activity, markerOrder.getSign(), markerOrder.getExpid());
                    } else {
                        addFragment(MarketOrderDetailFragment2.newInstance(markerOrder.getSign(), markerOrder.getExpid()), MarketOrderDetailFragment2.class.getSimpleName());
                    }
                }
            }
        });
    }

    @Override
    protected BaseQuickAdapter<MarketOrderList.MarkerOrder, BaseViewHolder> createAdapter(List<MarketOrderList.MarkerOrder> dataList) {
        return new MarketOrderSearchAdapter(dataList,searching);
    }
}
