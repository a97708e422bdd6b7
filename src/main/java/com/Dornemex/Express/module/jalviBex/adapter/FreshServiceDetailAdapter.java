/*
 * Renders each courier service type as a row showing the price after coupon, with the list price
 * struck through when a coupon applies. It also shows the corner mark, the included-service text
 * and an optional arrival time. convert delegates to renderServiceDetail, and the list starts from
 * the data passed to the constructor.
 */
package com.Dornemex.Express.module.jalviBex.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.resp.freshorder.ServiceTypesRsp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.number.NumberUtils;
import com.eltara.text.StringUtils;

import java.util.List;

public class FreshServiceDetailAdapter extends BaseQuickAdapter<ServiceTypesRsp,BaseViewHolder> {
    public FreshServiceDetailAdapter(@Nullable List<ServiceTypesRsp> data) {
        super(R.layout.layout_fresh_service_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceTypesRsp item) {
        renderServiceDetail(helper,item);
    }

    protected void renderServiceDetail(BaseViewHolder helper, ServiceTypesRsp item) {
        // The shown price is the list price minus the coupon, floored at zero: price 10 with
        // coupon 3 shows 7, and coupon 12 shows 0 rather than -2.
        double price = Math.max(0,item.getPrice() - item.getCouponPrice());
        TextView tvCouponInfo = helper.getView(R.id.tv_coupon_info);
        if(item.getCouponPrice() > 0){
            tvCouponInfo.setText(String.format("￥%s", NumberUtils.formatNumber(item.getPrice())));
            // OR-ing the flag keeps the paint's other flags. Rows with no coupon only hide this
            // view, so a recycled row with the flag still set stays invisible.
            tvCouponInfo.getPaint().setFlags(tvCouponInfo.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 设置中划线
            tvCouponInfo.setVisibility(View.VISIBLE);
        }else{
            tvCouponInfo.setVisibility(View.GONE);
        }

        helper.getView(R.id.root).setSelected(item.isSelected());
        helper.setText(R.id.tv_corner_mark,item.getServiceType())
                .setText(R.id.tv_price,String.format("%s", NumberUtils.formatNumber(price)));
        // The introduction text always starts with " 起" and appends the included service only when
        // there is one.
        if(StringUtils.isNotEmpty(item.getIncludeService())){
            helper.setText(R.id.tv_introduce,String.format(" 起 %s",item.getIncludeService()));
        }else{
            helper.setText(R.id.tv_introduce," 起");
        }
        helper.setText(R.id.tv_time,item.getPredictArrive());
        // setGone with true makes the view visible, so the time row shows only when predictArrive
        // is non-empty.
        helper.setGone(R.id.tv_time,StringUtils.isNotEmpty(item.getPredictArrive()));
    }
}
