/*
 * Builds one row per dispatch order for the batch fee-detail list, writing the route, price, cargo
 * and each fee line into the item layout. BaseQuickAdapter calls convert for each row, and convert
 * hands the row to bindDetail. bindDetail reads only the order bean and the shared couponCount
 * field, so every row that has no coupon applied shows the same available-coupon count. Calling
 * setCouponCount replaces that count and rebinds every row.
 */
package com.Dornemex.Express.module.dispatchbatch.adapter;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.dispatch.model.DispatchOrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;

import java.text.MessageFormat;
import java.util.List;

/**
 * 费用详情Adapter
 */
public class BachFeedDetailAdapter extends BaseQuickAdapter<DispatchOrderBean, BaseViewHolder> {
    /**
     * Number of usable coupons, shown only on rows whose order has no coupon applied. It starts at
     * 0, which hides the coupon row until setCouponCount gives a positive value.
     */
    private int couponCount;

    public BachFeedDetailAdapter(List<DispatchOrderBean> data) {
        super(R.layout.item_batch_feed_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DispatchOrderBean item) {
        bindDetail(holder, item);
    }

    /**
     * Every branch sets both visibility and text for the views it owns, so a recycled row never
     * keeps an older order's state. In this library, setGone(id, true) makes the view VISIBLE and
     * false makes it GONE, so true here means "show".
     */
    protected void bindDetail(BaseViewHolder helper, final DispatchOrderBean entity) {
        helper.setText(R.id.tv_send_city, entity.getSendCity())
                .setText(R.id.tv_rec_city, entity.getRecCity())
                .setText(R.id.tv_price, MessageFormat.format("{0}元", entity.getCostTotalPrice()))
                .setText(R.id.tv_goods_info, entity.getCargo() + "/" + entity.getWeight() + "公斤")
                .setText(R.id.tv_service_type_name, "");

        if (entity.getNewCouponPrice() > 0) {
            helper.setText(R.id.tv_coupon_info, MessageFormat.format("已优惠抵扣{0}元", entity.getNewCouponPrice()));
            helper.setGone(R.id.tv_coupon_info, true);
        } else {
            helper.setGone(R.id.tv_coupon_info, false);
        }

        // The label and price views are shown in both branches. Only their content changes: a
        // positive first-weight price shows the first-kilogram line, and otherwise the row falls
        // back to the order's total price under a total label.
        if (entity.getFirstWeightPrice() > 0) {
            helper.setText(R.id.tv_first_weight_label, "1公斤首重");
            helper.setText(R.id.tv_first_weight_price, MessageFormat.format("{0}元", entity.getFirstWeightPrice()));
            helper.setGone(R.id.tv_first_weight_label, true);
            helper.setGone(R.id.tv_first_weight_price, true);
        } else {
            helper.setText(R.id.tv_first_weight_label, "总费用");
            helper.setText(R.id.tv_first_weight_price, MessageFormat.format("{0}元", entity.getTotalPrice()));
            helper.setGone(R.id.tv_first_weight_label, true);
            helper.setGone(R.id.tv_first_weight_price, true);
        }

        if (entity.getOverWeight() > 0) {
            // MessageFormat fills the placeholders in order. For example, a price of 2 per
            // kilogram, an overweight of 3 and an over total of 6 read "2元/公斤x3=6元". Numbers use
            // locale grouping, so 1234.5 becomes "1,234.5".
            helper.setText(R.id.tv_sencond_weight_price, MessageFormat.format("{0}元/公斤x{1}={2}元", entity.getOverWeighPrice(), entity.getOverWeight(), entity.getOverTotalPrice()));
            helper.setGone(R.id.tv_sencond_weight_price, true);
            helper.setGone(R.id.tv_sencond_weight_label, true);
        } else {
            helper.setGone(R.id.tv_sencond_weight_price, false);
            helper.setGone(R.id.tv_sencond_weight_label, false);
        }

        // Coupon-use row: an applied coupon shows its deduction, for example "-5元>". With no
        // coupon applied, a positive couponCount shows how many are usable. If neither holds, the
        // label and info are hidden.
        if (entity.getNewCouponPrice() > 0) {
            helper.setGone(R.id.tv_coupon_use_label, true);
            helper.setGone(R.id.tv_coupon_use_info, true);
            helper.setText(R.id.tv_coupon_use_info, MessageFormat.format("-{0}元>", entity.getNewCouponPrice()));
            helper.setTextColor(R.id.tv_coupon_use_info, AppContext.getColor(R.color.orange_ff7f02));
        } else {
            if (couponCount > 0) {
                helper.setTextColor(R.id.tv_coupon_use_info, AppContext.getColor(R.color.orange_ff7f02));
                helper.setText(R.id.tv_coupon_use_info, MessageFormat.format("{0}张可用的优惠券>", couponCount));
                helper.setGone(R.id.tv_coupon_use_label, true);
                helper.setGone(R.id.tv_coupon_use_info, true);
            } else {
                helper.setGone(R.id.tv_coupon_use_label, false);
                helper.setGone(R.id.tv_coupon_use_info, false);
            }
        }
        // The child click listener is registered on every bind so the adapter's item-child click
        // callback gets taps on the coupon text, even when the text is hidden.
        helper.addOnClickListener(R.id.tv_coupon_use_info);

        // The detail block and the arrow icon both follow the order's expand flag, so toggling
        // that flag and rebinding opens or closes the row.
        helper.setGone(R.id.cl_feed_detail, entity.isExpand());
        if (entity.isExpand()) {
            helper.setImageResource(R.id.iv_more, R.drawable.list_icon_arrow_up);
        } else {
            helper.setImageResource(R.id.iv_more, R.drawable.list_icon_arrow_down);
        }

        // The night fee and insured-value fee rows show only for positive amounts. Zero or
        // negative amounts hide both the label and the value.
        if (entity.getNightFee() > 0) {
            helper.setGone(R.id.tv_night_fee_label, true);
            helper.setGone(R.id.tv_night_fee_price, true);

            helper.setText(R.id.tv_night_fee_price, MessageFormat.format("{0}元", entity.getNightFee()));
        } else {
            helper.setGone(R.id.tv_night_fee_label, false);
            helper.setGone(R.id.tv_night_fee_price, false);
        }

        if (entity.getValinsPrice() > 0) {
            helper.setGone(R.id.tv_valins_label, true);
            helper.setGone(R.id.tv_valins_money, true);
            helper.setText(R.id.tv_valins_money, MessageFormat.format("{0}元", entity.getValinsPrice()));
        } else {
            helper.setGone(R.id.tv_valins_label, false);
            helper.setGone(R.id.tv_valins_money, false);
        }
    }

    /**
     * Rebinds the whole list, because every row without an applied coupon shows this count.
     */
    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
        notifyDataSetChanged();
    }
}
