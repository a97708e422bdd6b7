/*
 * Binds each member history record to a list row. It shows the pay time and the total price, read
 * as hundredths and formatted to two decimals. The price gets a 元 suffix when canRefund() is true
 * and shows 已取消 otherwise, and the refund arrow shows only when refundLogic() is true.
 */
package com.Dornemex.Express.module.member.history.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.MemberHistoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import com.eltara.util.number.NumberUtils;

public class MemberHistoryAdapter extends BaseQuickAdapter<MemberHistoryBean, BaseViewHolder> {

    public MemberHistoryAdapter(@Nullable List<MemberHistoryBean> data) {
        super(R.layout.item_member_history, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MemberHistoryBean item) {
        helper.setText(R.id.tv_member_history_date, item.getPay_time());
        String priceStr = "";
        try {
            // Dividing by 100 turns, for example, 12345 into 123.45. If any step here throws, the
            // price text stays empty.
            priceStr = NumberUtils.formatDecimal((NumberUtils.parseFloat(item.getTotalprice()) / 100.0F), 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        helper.setText(R.id.tv_member_history_price, item.canRefund() ? priceStr + "元" : "已取消");
        helper.setVisible(R.id.iv_refund_arrow, item.refundLogic());
    }
}
