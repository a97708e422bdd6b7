/*
 * Binds one row per batch order, showing the route, the cargo and weight, and the cost price. It
 * also shows an optional over-weight rate and a struck-through list price. Each optional view is
 * set in both branches, so a recycled row never keeps the previous order's state.
 */
package com.Dornemex.Express.module.dispatchbatch.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.dispatch.model.DispatchFeedBean4Batch;
import com.Dornemex.Express.util.SpannableUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import com.eltara.util.number.NumberUtils;

/**
 * 类说明：批量寄件 - 主订单数据适配器
 */

public class BatchCompanyPriceInfoAdapter extends BaseQuickAdapter<DispatchFeedBean4Batch, BaseViewHolder> {

    public BatchCompanyPriceInfoAdapter(@Nullable List<DispatchFeedBean4Batch> data) {
        super(R.layout.item_batch_all_comapny_price_info, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DispatchFeedBean4Batch data) {
        holder.setText(R.id.tv_city, String.format("%s-%s", data.getSendCity(), data.getRecCity()))
                .setText(R.id.tv_goods, String.format("%s/%skg", data.getCargo(), data.getWeight()))
                .setText(R.id.tv_cost_price, String.format("￥%s", data.getCostTotalPrice()));

        TextView tvLinkPrice = holder.getView(R.id.tv_total_price);

        // The over-weight rate is compared as a number. When it is positive, the row reads 续重
        // followed by the rate as ￥rate/kg in orange. Otherwise the view is made INVISIBLE through
        // setVisible.
        if (data.getLineOverWeightPrice() > 0) {
            //续重部分高橙色
            SpannableStringBuilder overText = new SpannableStringBuilder()
                    .append("续重")
                    .append(SpannableUtil.color(Color.parseColor("#FF7F02"), String.format("￥%s/kg", data.getLineOverWeightPrice())));
            holder.setText(R.id.tv_over_price, overText)
                    .setVisible(R.id.tv_over_price, true);
        } else {
            holder.setVisible(R.id.tv_over_price, false);
        }

        // The list price is a string that is parsed for this comparison, while the cost is
        // compared directly. For example, list "20" against cost 15 shows 原价￥20 struck through. An
        // equal or lower list price removes the view with GONE.
        if (NumberUtils.parseDouble(data.getLinePrice()) > data.getCostTotalPrice()) {
            tvLinkPrice.setVisibility(View.VISIBLE);
            tvLinkPrice.setText(String.format("原价￥%s", data.getLinePrice()));
            tvLinkPrice.getPaint().setFlags(tvLinkPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvLinkPrice.setVisibility(View.GONE);
        }

    }
}
