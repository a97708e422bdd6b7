/*
 * Binds an office order's base bill rows into a list, with each row's desc as the title and its
 * value in the weight view. The tips view depends on position: the first row gets styled text
 * whose trailing phrase is a link, and the whole view is also clickable, both opening the pricing
 * rule page through WebPageActivity. Every other row shows the item's added description instead.
 */
package com.Dornemex.Express.module.pay.office.adapter;

import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.resp.pay.OfficeOrderBillBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;

import java.util.List;

public class OfficeOrdFeeAdapter extends BaseQuickAdapter<OfficeOrderBillBean.BaseBillBean, BaseViewHolder> {

    /**
     * Context used to launch the web page from either click handler.
     */
    private FragmentActivity activity;
    public OfficeOrdFeeAdapter(@Nullable List<OfficeOrderBillBean.BaseBillBean> data, FragmentActivity activity) {
        super(R.layout.item_office_order_base_bill, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OfficeOrderBillBean.BaseBillBean item) {
        // The holder's position decides this, not the item, so the link row follows whichever item
        // is currently first.
        if (helper.getAdapterPosition() == 0) {
            SpannableString styleSpan = SpanUtils.createLinkText("包裹体积与重量取重计算，查看计费规则 >", "查看计费规则 >", AppContext.getColor(R.color.blue_kuaidi100), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebPageActivity.start(activity,"https://m.express.example/app/templates/priceRule.jsp");
                }
            });
            helper.getView(R.id.tv_item_base_bill_tips).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebPageActivity.start(activity,"https://m.express.example/app/templates/priceRule.jsp");
                }
            });
            helper.setText(R.id.tv_item_base_bill_tips, styleSpan);
        } else {
            // Recycled holders that last showed the first row would otherwise keep its click
            // handler, so it is cleared here.
            helper.getView(R.id.tv_item_base_bill_tips).setOnClickListener(null);
            helper.setText(R.id.tv_item_base_bill_tips, item.getDescAdd());
        }
        helper.setText(R.id.tv_item_base_bill_title, item.getDesc()).setText(R.id.tv_item_base_bill_weight, item.getValue());
    }
}
