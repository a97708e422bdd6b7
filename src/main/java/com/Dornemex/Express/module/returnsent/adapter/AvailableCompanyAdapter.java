/*
 * Binds each AvailableComBean to a carrier card showing name, cost price, a struck-through
 * original price with a 元 suffix, and tips. The discount row appears only when the original price
 * is above the cost. It uses INVISIBLE, so the row keeps its space and cards stay the same height.
 * Every card gets the same blue background, white bold name and text styling on each bind.
 */
package com.Dornemex.Express.module.returnsent.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.resp.AvailableComBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import e2.DecimalFormatUtils;

import java.util.List;

import com.eltara.util.number.NumberUtils;

public class AvailableCompanyAdapter extends BaseQuickAdapter<AvailableComBean, BaseViewHolder> {


    public AvailableCompanyAdapter(@Nullable List<AvailableComBean> data) {
        super(R.layout.layout_return_sent_company_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AvailableComBean item) {
        helper.setText(R.id.tv_company_name, item.getName()).
                setText(R.id.tv_discount_price, item.getCostTotalPrice()).
                setText(R.id.tv_origin_price, String.format("%s元", DecimalFormatUtils.format(item.getLinePrice(), "0.##"))).
                setText(R.id.tv_tips, item.getTips());

        // For example, a line price of 12 and a cost of 10 give 2 > 0, so the row shows; equal
        // prices give 0 and it is hidden.
        boolean hasDiscount = NumberUtils.toDouble(item.getLinePrice()) - NumberUtils.toDouble(item.getCostTotalPrice()) > 0;

        helper.getView(R.id.linearLayoutCompat4).setVisibility(hasDiscount ? View.VISIBLE : View.INVISIBLE);

        TextView textView = helper.getView(R.id.tv_origin_price);
        // 添加删除线
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        ConstraintLayout clRoot = helper.getView(R.id.cl_root);
        TextView tvCompanyName = helper.getView(R.id.tv_company_name);
        // These styles are set on every bind with no condition, so no card differs by position or
        // data.
        clRoot.setBackgroundResource(R.drawable.bg_5dp_radius_solid_while_0082fa);
        tvCompanyName.setBackgroundResource(R.drawable.bg_top_left_right_5dp_solid_0082fa);
        tvCompanyName.setTextColor(Color.WHITE);
        tvCompanyName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

    }


}
