/*
 * Binds each batch order's fee breakdown as a summary plus an expandable detail panel. The summary
 * holds the route, total cost and cargo line. The panel lists list price, first-weight,
 * over-weight, night, insured-value and full-reduction fees, along with the coupon and billing
 * mode. Expansion is read from each bean's own flag, so opening or closing a row means changing
 * that bean and rebinding it. Every optional fee row is toggled with setGone in both branches,
 * which keeps a recycled row from showing another order's fees.
 */
package com.Dornemex.Express.module.dispatchbatch.adapter;

import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.dispatch.model.DispatchFeedBean4Batch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;

import com.Dornemex.Express.util.ext.NumberExtKtKt;

import java.text.MessageFormat;
import java.util.List;

import com.eltara.util.number.NumberUtils;

public class BatchFeedDetailAdapter extends BaseQuickAdapter<DispatchFeedBean4Batch, BaseViewHolder> {

    private int expandPosition;
    public BatchFeedDetailAdapter(@Nullable List<DispatchFeedBean4Batch> data) {
        super(R.layout.item_batch_feed_detail, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, DispatchFeedBean4Batch data) {

        helper.setText(R.id.tv_send_city, String.format("%s - %s", data.getSendCity(), data.getRecCity()));

        helper.setText(R.id.tv_price, MessageFormat.format("{0}元", NumberExtKtKt.format(data.getCostTotalPrice(), "0.##")));

        // The cargo line grows in steps: first cargo/weight kg, then a bracketed first-weight note
        // only when a first-weight price exists. An over-weight rate is added inside the note only
        // when that rate is also positive. For example, cargo 文件, weight 3, first-weight price 10
        // over 1 kg and rate 2 give 文件/3kg （首重10元/kg 续重2元/kg）, with the numbers formatted as
        // written.
        StringBuilder builder = new StringBuilder();
        builder.append(data.getCargo()).append("/");
        builder.append(NumberExtKtKt.formatString(data.getWeight(), "0.##")).append("kg");
        if (data.getLineFirstWeightPrice() > 0) {
            builder.append(" （首重").append(MessageFormat.format("{0}元", NumberExtKtKt.format(data.getLineFirstWeightPrice(), "0.##")))
                    .append("/");

            // A first weight of exactly 1 prints just kg, so the note reads as a per-kg price. Any
            // other value, such as 2, prints 2kg, giving 10元/2kg.
            builder.append(data.getFirstWeight() == 1 ? "kg"
                    : String.format("%skg", NumberExtKtKt.format(data.getFirstWeight(), "0.##")));

            if (data.getLineOverWeightPrice() > 0) {
                builder.append(String.format(" 续重%s元/kg", NumberExtKtKt.format(data.getLineOverWeightPrice(), "0.##")));
            }
            builder.append("）");
        }

        helper.setText(R.id.tv_goods_info, builder.toString());

        helper.setText(R.id.tv_service_type_name, "");

        //优惠券信息
        if (data.getNewCouponPrice() > 0) {
            String content2 = MessageFormat.format("已优惠抵扣{0}元", NumberExtKtKt.format(data.getNewCouponPrice(), "0.##"));
            helper.setText(R.id.tv_coupon_info, content2);
            helper.setGone(R.id.tv_coupon_info, true);
        } else {
            helper.setGone(R.id.tv_coupon_info, false);
        }

        helper.setText(R.id.tv_weight_type_value, data.isVolume() ? "体积重计费" : "重量计费");
        helper.setText(R.id.tv_origin_price, MessageFormat.format("{0}元", NumberExtKtKt.formatString(data.getLinePrice(), "0.##")));
        // The list-price row is shown on every bind, unlike the conditional fee rows below it.
        helper.setGone(R.id.tv_origin_label, true);
        helper.setGone(R.id.tv_origin_price, true);

        // setGone shows the panel for true and removes it for false. The arrow icon is switched in
        // step, so it points up while the panel is open.
        helper.setGone(R.id.cl_feed_detail, data.isExpand());
        if(data.isExpand()){
            helper.setImageResource(R.id.iv_more, R.drawable.list_icon_arrow_up);
        } else {
            helper.setImageResource(R.id.iv_more, R.drawable.list_icon_arrow_down);
        }

        // 夜间费，有才显示
        if (data.getNightFee() > 0) {
            helper.setGone(R.id.tv_night_fee_label, true);
            helper.setGone(R.id.tv_night_fee_price, true);
            helper.setText(R.id.tv_night_fee_price, MessageFormat.format("{0}元", NumberExtKtKt.format(data.getNightFee(), "0.##")));
        } else {
            helper.setGone(R.id.tv_night_fee_label, false);
            helper.setGone(R.id.tv_night_fee_price, false);
        }

        // 保价费
        if (data.getValinsPrice() > 0) {
            helper.setGone(R.id.tv_valins_label, true);
            helper.setGone(R.id.tv_valins_money, true);
            helper.setText(R.id.tv_valins_money, MessageFormat.format("{0}元", NumberExtKtKt.format(data.getValinsPrice(), "0.##")));
        } else {
            helper.setGone(R.id.tv_valins_label, false);
            helper.setGone(R.id.tv_valins_money, false);
        }

        // 首重费用
        if (data.getLineFirstWeightPrice() > 0) {
            helper.setGone(R.id.tv_first_weight_label, true);
            helper.setGone(R.id.tv_first_weight_price, true);
            // A first weight of 0 gives the bare label 首重. Any other value adds the weight, for
            // example 首重 (1kg).
            helper.setText(R.id.tv_first_weight_label, data.getFirstWeight() == 0 ? "首重" : String.format("首重 (%skg)", NumberExtKtKt.format(data.getFirstWeight(), "0.##")));
            helper.setText(R.id.tv_first_weight_price, MessageFormat.format("{0}元", NumberExtKtKt.format(data.getLineFirstWeightPrice(), "0.##")));
        } else {
            helper.setGone(R.id.tv_first_weight_label, false);
            helper.setGone(R.id.tv_first_weight_price, false);
        }

        // 续重费用
        if (data.getLineOverPrice() > 0) {
            helper.setGone(R.id.tv_sencond_weight_label, true);
            // The row appears whenever the over-weight total is positive. The per-kg rate is named
            // in the label only when both the over weight and that rate are non-zero.
            String label = (data.getOverWeight() == 0 || data.getLineOverWeightPrice() == 0) ? "续重" : String.format("续重 (%s元/kg)", NumberExtKtKt.format(data.getLineOverWeightPrice(), "0.##"));
            helper.setText(R.id.tv_sencond_weight_label, label);
            helper.setGone(R.id.tv_sencond_weight_price, true);
            helper.setText(R.id.tv_sencond_weight_price, MessageFormat.format("{0}元", NumberExtKtKt.format(data.getLineOverPrice(), "0.##")));
        } else {
            helper.setGone(R.id.tv_sencond_weight_label, false);
            helper.setGone(R.id.tv_sencond_weight_price, false);
        }

        //满减优惠金额，FullSubPrice
        if (NumberUtils.parseDouble(data.getFullSubPrice()) > 0) {
            // The full-reduction amount is a string that is parsed only for the check above. It is
            // shown in orange with a leading minus sign.
            helper.setGone(R.id.tv_discounts_amount_label, true);
            helper.setGone(R.id.tv_discounts_amount, true);
            helper.setText(R.id.tv_discounts_amount, MessageFormat.format("-{0}元", NumberExtKtKt.formatString(data.getFullSubPrice(), "0.##")));
            helper.setTextColor(R.id.tv_discounts_amount, AppContext.getColor(R.color.orange_ff7f02));
        } else {
            helper.setGone(R.id.tv_discounts_amount_label, false);
            helper.setGone(R.id.tv_discounts_amount, false);
        }
    }

    public void setExpandPosition(int expandPosition) {
        this.expandPosition = expandPosition;
        this.notifyDataSetChanged();
    }
}
