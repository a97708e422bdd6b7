/*
 * Filters an already loaded list of market orders by a typed keyword and opens the matching detail
 * screen when a result is tapped. The base search class supplies the shared state used here
 * (searchView, resultView, results as the full source list, items as the list shown) and calls
 * createAdapter, initSearchView and query. query refills items in place and then refreshes the
 * adapter, so the adapter keeps showing the same list object it was built over.
 */
package com.Dornemex.Express.module.market;

import android.view.View;

import androidx.annotation.NonNull;

import com.Dornemex.Express.api.AddressSearchApi;
import com.Dornemex.Express.base.BaseSearchFragment;
import com.Dornemex.Express.module.citysendorder.CitySendOrderMainActivity;
import com.Dornemex.Express.module.dispatchorder.DispatchOrderFragment;
import com.Dornemex.Express.module.globalsentsorder.GlobalSentsOrderMainActivity;
import com.Dornemex.Express.module.market.view.DesignatedCourierOrderDetailFragment;
import com.Dornemex.Express.module.senddelivery.cabinet.CabinetOrderDetailFragment;
import com.Dornemex.Express.pojo.resp.MarketOrderList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.widgets.itemdecoration.MarketItemDecoration;

import com.eltara.util.screen.DensityUtils;

import java.util.List;

import com.Dornemex.Express.module.ordertype.OrderType;

public class MarketOrderSearchFragment extends BaseSearchFragment<MarketOrderList.MarkerOrder> {

    /**
     * Read only when createAdapter runs, so changing it afterwards does not affect an adapter that
     * already exists.
     */
    public boolean marketMode = false;

    @NonNull
    @Override
    protected BaseQuickAdapter<MarketOrderList.MarkerOrder, BaseViewHolder> createAdapter(List<MarketOrderList.MarkerOrder> items) {
        return new MarketOrderSearchAdapter(items,marketMode);
    }

    @Override
    protected void initSearchView() {
        searchView.setHintText("搜索历史订单");
        resultView.addItemDecoration(new MarketItemDecoration(DensityUtils.dp2px(10.0f)));
        resultView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The keyboard is hidden before navigating so it does not stay open over the
                // detail screen.
                KeyboardUtils.hideSoftKeyboard(activity);
                MarketOrderList.MarkerOrder data = (MarketOrderList.MarkerOrder) adapter.getItem(position);
                // The order type picks the destination: cabinet, dispatch and all other orders
                // open a fragment in the content area, while city-send and global orders start
                // their own activities. Dispatch orders are looked up by dispatch id rather than
                // by sign.
                if (data != null) {
                    if (OrderType.isCabinetOrder(data.getType())) {
                        addFragmentToContent(CabinetOrderDetailFragment.newInstance(data.getSign(), data.getExpid()), CabinetOrderDetailFragment.class.getSimpleName());
                    } else if (OrderType.isDispatchOrder(data.getType())) {
                        // 调度的下单详情
                        addFragmentToContent(DispatchOrderFragment.newInstance(data.getDispatchId(), data.getExpid()), DispatchOrderFragment.class.getSimpleName());
                    } else if (OrderType.isCitySendOrder(data.getType())) {
                        CitySendOrderMainActivity.start(activity, data.getSign(), data.getExpid());
                    } else if (OrderType.isGlobalSentsOrder(data.getType())) {
                        GlobalSentsOrderMainActivity.start(activity, data.getSign(), data.getExpid());
                    } else {
                        addFragmentToContent(DesignatedCourierOrderDetailFragment.newInstance(data.getSign(), data.getExpid()),
                                DesignatedCourierOrderDetailFragment.class.getSimpleName());
                    }
                }
            }
        });
    }

    @Override
    protected void query(String keyword) {
        // With no loaded source list there is nothing to filter, so items and the display are left
        // as they were.
        if (results == null) {
            return;
        }
        // items is cleared and refilled rather than replaced, because the adapter holds this same
        // list object.
        items.clear();
        for (MarketOrderList.MarkerOrder result : results) {
            try {
                // A case-sensitive substring match over five fields; for example, keyword "Hang"
                // matches a send city of "Hangzhou" but not "hangzhou". An empty keyword matches
                // every order whose five fields are all non-null.
                if (result.getSendCity().contains(keyword) || result.getRecCity().contains(keyword)
                        || result.getSendName().contains(keyword) || result.getRecName().contains(keyword)
                        || result.getTabIdName().contains(keyword)) {
                    items.add(result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reported on every query, including queries that match nothing.
        AddressSearchApi.reportSearch(className, "search_data", "order_search", "", keyword);
        resultView.getAdapter().notifyDataSetChanged();
    }
}
