/*
 * Binds each company bean to one cell of the filter grid, showing its name and marking the cell
 * selected only when the bean's selected flag is exactly 1.
 */
package com.Dornemex.Express.module.senddelivery.around.filter;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.MoreComBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourierFilterAdapter extends BaseQuickAdapter<MoreComBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, MoreComBean item) {
        bindItem(helper, item);
    }

    public CourierFilterAdapter(List<MoreComBean> codeBeans) {
        super(R.layout.item_courier_filter, codeBeans);
    }

    protected void bindItem(final BaseViewHolder helper, MoreComBean item) {
        helper.setText(R.id.tv_filter_item, item.getName());
        // Any other flag value, 0 included, clears the selected state, so a recycled cell never
        // keeps an earlier choice.
        helper.getView(R.id.tv_filter_item).setSelected(item.getSelected() == 1);
    }
}
