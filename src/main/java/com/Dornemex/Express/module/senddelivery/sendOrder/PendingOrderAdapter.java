/*
 * Binds pending-order list rows for a quick-adapter list, one PendOrderBean per row. The adapter's
 * convert callback casts each item and passes it to bindOrderItem, which fills the row from the
 * bean. Subclasses override bindOrderItem to change the shared row, as the search adapter does.
 */
package com.Dornemex.Express.module.senddelivery.sendOrder;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.resp.pendorder.PendOrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.dateformat.DateTimeUtils;

import java.util.List;

/**
 * 待下单列表 适配器
 */
public class PendingOrderAdapter extends BaseQuickAdapter {

    /**
     * Rows inflate from a single fixed layout, and data is the list the adapter displays.
     */
    public PendingOrderAdapter(List data) {
        super(R.layout.layout_pengding_order_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // A non-PendOrderBean item fails here with ClassCastException, because the list is
        // raw-typed and nothing checks element types.
        bindOrderItem(holder, (PendOrderBean) item);
    }

    protected void bindOrderItem(BaseViewHolder holder, PendOrderBean bean) {

        // The time splitter returns an array whose elements 1 and 2 are joined by a space. When
        // the array is null or has fewer than three elements, the create-time text is not set by
        // this method.
        String[] valueArray = DateTimeUtils.splitDateWithRelativeDay(bean.getCreateTime());
        if (valueArray != null && valueArray.length > 2) {
            holder.setText(R.id.tv_market_create_time, valueArray[1] + " " + valueArray[2]);
        }


        holder.setText(R.id.tv_market_sent_city, bean.getSendcity());
        holder.setText(R.id.tv_market_addresser, bean.getSendName());
        holder.setText(R.id.tv_market_rec_city, bean.getReccity());
        holder.setText(R.id.tv_market_receiver, bean.getRecName());
        // The courier name is always this fixed placeholder, since no courier is chosen for a
        // pending order yet.
        holder.setText(R.id.tv_market_courier_name, "暂未选择快递员");
        // Registering both child views sends their taps to the adapter's item-child click callback
        // rather than the row click.
        holder.addOnClickListener(R.id.tv_cancel_order);
        holder.addOnClickListener(R.id.tv_place_order_now);
    }
}
