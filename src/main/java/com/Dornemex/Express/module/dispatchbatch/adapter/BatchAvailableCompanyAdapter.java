/*
 * Binds each available courier company on the batch-shipping page into a card showing its name,
 * discounted cost, struck-through list price and tip text. The discount badge appears only when
 * the list price exceeds the cost. The card's border, header fill, text colour and text weight all
 * follow the bean's selected flag, so a selection change shows only after that item is rebound.
 */
package com.Dornemex.Express.module.dispatchbatch.adapter;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.resp.AvailableBatchCompBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import com.eltara.util.number.NumberUtils;

/**
 * 类说明：创建批量寄件页-快递公司适配器
 */
public class BatchAvailableCompanyAdapter extends BaseQuickAdapter<AvailableBatchCompBean, BaseViewHolder> {

    public BatchAvailableCompanyAdapter(@Nullable List<AvailableBatchCompBean> data) {
        super(R.layout.layout_batch_company_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AvailableBatchCompBean data) {
        holder.setText(R.id.tv_company_name, data.getName())
                .setText(R.id.tv_discount_price, data.getCostTotalPrice())
                .setText(R.id.tv_origin_price, String.format("%s元", data.getLinePrice()))
                .setText(R.id.tv_tips, data.getTips());
        // Both prices are strings here, so each is parsed before subtracting. For example, list
        // "12" and cost "10" give 2, which shows the badge. A zero or negative difference hides it
        // with INVISIBLE, so the card keeps its height.
        double subPrice = NumberUtils.parseDouble(data.getLinePrice()) - NumberUtils.parseDouble(data.getCostTotalPrice());
        holder.getView(R.id.linearLayoutCompat4).setVisibility(subPrice > 0 ? View.VISIBLE : View.INVISIBLE);
        TextView originPrice = holder.getView(R.id.tv_origin_price);
        // OR-ing the flag keeps the paint's existing flags, and repeating it on a recycled view
        // has no further effect.
        originPrice.setPaintFlags(originPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        ConstraintLayout clRoot = holder.getView(R.id.cl_root);
        TextView companyName = holder.getView(R.id.tv_company_name);
        clRoot.setBackgroundResource(data.isSelected() ? R.drawable.bg_5dp_radius_solid_while_0082fa : R.drawable.bg_5dp_radius_solid_while_888888);
        companyName.setBackgroundResource(data.isSelected() ? R.drawable.bg_top_left_right_5dp_solid_0082fa : R.drawable.bg_top_left_right_5dp_solid_while);
        companyName.setTextColor(data.isSelected() ? 0xFFFFFFFF : 0xFF333333);
        companyName.setTypeface(data.isSelected() ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
    }
}
