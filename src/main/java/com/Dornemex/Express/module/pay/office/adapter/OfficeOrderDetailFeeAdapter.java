/*
 * Binds order detail items into a fee row of a title and a value, with the value's color and
 * optional click handler taken from the item. A missing handler is cleared so a recycled row does
 * not keep another item's listener.
 */
package com.Dornemex.Express.module.pay.office.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.pay.office.OfficeOrderDetailItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OfficeOrderDetailFeeAdapter extends BaseQuickAdapter<OfficeOrderDetailItem, BaseViewHolder> {

    public OfficeOrderDetailFeeAdapter(@Nullable List<OfficeOrderDetailItem> data) {
        super(R.layout.layout_office_order_detail_fee_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OfficeOrderDetailItem item) {
        helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_value, item.getValue());
        TextView tvValue = helper.getView(R.id.tv_value);
        // The item supplies a color resource id, which is resolved against the view's context; an
        // id with no matching resource throws.
        tvValue.setTextColor(ContextCompat.getColor(tvValue.getContext(), item.getValueColor()));
        if (item.getClickListener() != null) {
            tvValue.setOnClickListener(item.getClickListener());
        } else {
            tvValue.setOnClickListener(null);
        }
    }
}
