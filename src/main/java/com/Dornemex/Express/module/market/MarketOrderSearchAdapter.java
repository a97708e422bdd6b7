/*
 * Reuses the market order row binding for search results, then hides some row elements depending
 * on item type.
 */
package com.Dornemex.Express.module.market;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.resp.MarketOrderList;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MarketOrderSearchAdapter extends MarketOrderAdapter {

    @Override
    protected void convert(BaseViewHolder helper, MarketOrderList.MarkerOrder item) {
        bindItem(helper, item);
    }

    public MarketOrderSearchAdapter(List<MarketOrderList.MarkerOrder> data, boolean isPersonalMode) {
        super(data, isPersonalMode);
    }



    /**
     * Runs after the shared binding, so these hides win over views the base made visible. Type 0
     * loses the divider line and special-operation block, type 5 loses the operation button and
     * red dot, and type 2 or any other type keeps the base result.
     */
    @Override
    protected void bindItem(BaseViewHolder holder, MarketOrderList.MarkerOrder item) {
        super.bindItem(holder, item);

        int itemType = item.getItemType();
        switch (itemType) {
            case 0:
                holder.setGone(R.id.view_divider_line, false);
                holder.setGone(R.id.rl_special_operation, false);
                break;
            case 2:
                break;
            case 5:
                holder.setGone(R.id.tv_operation_button, false);
                holder.setGone(R.id.iv_red_point, false);
                break;

        }
    }


}
