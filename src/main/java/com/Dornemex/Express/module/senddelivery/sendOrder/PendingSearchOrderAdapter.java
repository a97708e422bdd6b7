/*
 * Reuses the pending-order row binding for search results and then adjusts two views afterwards.
 * Because setGone runs after super.bindOrderItem, the divider line and the special-operation row
 * are hidden on every search row.
 */
package com.Dornemex.Express.module.senddelivery.sendOrder;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.resp.pendorder.PendOrderBean;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 搜索待下单列表 适配器
 */
public class PendingSearchOrderAdapter extends PendingOrderAdapter {

    public PendingSearchOrderAdapter(List<PendOrderBean> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindOrderItem(holder, (PendOrderBean) item);
    }

    @Override
    protected void bindOrderItem(BaseViewHolder holder, PendOrderBean bean) {
        super.bindOrderItem(holder, bean);
        // Must come after the super call so it applies on top of the shared binding.
        holder.setGone(R.id.view_divider_line, false);
        holder.setGone(R.id.rl_special_operation, false);
    }
}
