/*
 * Shows courier remark labels as a simple list, one item_remark_courier row per MarketLabel, with
 * the row text from the label and its selected state from the label's flag.
 */
package com.Dornemex.Express.module.market.adapter;

import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.market.bean.MarketLabel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RemarkTagAdapter extends BaseQuickAdapter<MarketLabel, BaseViewHolder> {
    public RemarkTagAdapter(List<MarketLabel> data) {
        super(R.layout.item_remark_courier, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketLabel item) {
        bindLabel(helper, item);
    }

    protected void bindLabel(BaseViewHolder holder, MarketLabel marketLabel) {
        TextView remarkTextView = (TextView) holder.getView(R.id.tv_remark_item);
        remarkTextView.setText(marketLabel.getLabel());
        // The selected state is read from the bean on every bind, so a toggle shows only after the
        // bean is updated and the row is bound again.
        remarkTextView.setSelected(marketLabel.isSelected());
    }

}
