/*
 * Reuses MarketOrderAdapter's binding for history rows and then hides some controls: share, order
 * again and the red dot for normal orders, and the operation button for city-send orders.
 */
package com.Dornemex.Express.module.marketorder;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.market.MarketOrderAdapter;
import com.Dornemex.Express.pojo.resp.MarketOrderList.MarkerOrder;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 历史订单的Adapter，隐藏分享、再次下单等操作入口
 */
public class MarketOrderHistoryAdapter extends MarketOrderAdapter {
    /**
     * Sends every row through bindItem so the override below applies.
     */
    @Override
    protected void convert(BaseViewHolder helper, MarkerOrder o) {
        bindItem(helper, o);
    }

    public MarketOrderHistoryAdapter(List<MarkerOrder> dataList, boolean specialOrderMode) {
        super(dataList, specialOrderMode);
    }

    /**
     * The parent binds first and the hiding comes after, so it is not undone; item types other
     * than the two cases keep the parent's result.
     */
    @Override
    protected void bindItem(BaseViewHolder helper, MarkerOrder item) {
        super.bindItem(helper, item);

        switch (item.getItemType()) {
            case MarkerOrder.NORMAL:
                helper.setGone(R.id.tv_share_order, false);
                helper.setGone(R.id.tv_place_order_again, false);
                helper.setGone(R.id.iv_red_point, false);
                break;
            case MarkerOrder.CITY_SEND:
                helper.setGone(R.id.tv_operation_button, false);
                break;
        }
    }
}
