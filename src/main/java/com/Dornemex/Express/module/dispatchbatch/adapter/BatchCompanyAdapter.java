/*
 * Shows the company list for batch dispatch by reusing the single-order company adapter, then
 * reshaping each row. After the parent binds a row, this subclass hides the arrow, the average
 * time, the total price and the cost detail, and re-anchors the company name and cost price to the
 * row's vertical centre. Usable companies show an estimated total with the number enlarged. A
 * selected company shows the sum of the per-recipient fee details passed to setPriceDetails
 * instead of its own price, so those details must be set before the rows bind.
 */
package com.Dornemex.Express.module.dispatchbatch.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.dispatch.adapter.AllCompanyAdapter;
import com.Dornemex.Express.module.dispatch.model.DispatchFeedBean4Batch;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.text.StringUtils;

import java.text.MessageFormat;
import java.util.List;

public class BatchCompanyAdapter extends AllCompanyAdapter {
    //所选公司按收件人查得的运费明细
    private List<DispatchFeedBean4Batch> priceDetails;

    public BatchCompanyAdapter(List<AllCompanyBean> data) {
        super(data);
    }

    /**
     * Rebinds every row, since only the selected row's text depends on these details. Passing null
     * or an empty list makes the selected row fall back to the company's own price.
     */
    public void setPriceDetails(List<DispatchFeedBean4Batch> priceDetails) {
        this.priceDetails = priceDetails;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, AllCompanyBean item) {
        bindCompany(holder, item);
    }

    @Override
    protected void bindCompany(BaseViewHolder helper, AllCompanyBean entity) {
        // The parent binds first, and this method then overrides its layout, so any view the
        // parent shows can be hidden again here.
        super.bindCompany(helper, entity);
        //隐藏标签,设置公司名称居中
        TextView tvCompanyName = helper.getView(R.id.tv_company_name);
        TextView tvAvgTime = helper.getView(R.id.tv_avg_time);
        ImageView iv_arrow_more = helper.getView(R.id.iv_arrow_more);

        // Pinning the name's bottom to the content container while clearing the top margin centres
        // it vertically once the tags below it are gone.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvCompanyName.getLayoutParams();
        iv_arrow_more.setVisibility(View.GONE);
        tvAvgTime.setVisibility(View.GONE);
        params.topMargin = 0;
        params.bottomToBottom = R.id.cl_company_content;
        tvCompanyName.setLayoutParams(params);

        helper.setGone(R.id.tv_total_price, false);

        helper.setGone(R.id.tv_cost_detail, false);
        TextView tvCostPrice = helper.getView(R.id.tv_cost_price);
        // Constraining the cost price to both the top and bottom of the container centres it in
        // the row.
        ConstraintLayout.LayoutParams costPriceParams = (ConstraintLayout.LayoutParams) tvCostPrice.getLayoutParams();
        costPriceParams.topToTop = R.id.cl_company_content;
        costPriceParams.bottomToBottom = R.id.cl_company_content;
        costPriceParams.topMargin = 0;
        tvCostPrice.setLayoutParams(costPriceParams);

        // 预计费用
        if (entity.isUseable()) {
            // The span covers only the formatted number, located with indexOf in the full string,
            // and shows it at 17dp (the true flag means dip units). The rest of the text keeps the
            // view's own size.
            String totalPrice = MessageFormat.format("预计总价{0}元", StringUtils.formatPrice(entity.getCostTotalPrice()));
            SpannableString costPrice = new SpannableString(totalPrice);
            int startIndex = totalPrice.indexOf(StringUtils.formatPrice(entity.getCostTotalPrice()));
            AbsoluteSizeSpan normalSize = new AbsoluteSizeSpan(17, true);
            costPrice.setSpan(normalSize, startIndex, startIndex + StringUtils.formatPrice(entity.getCostTotalPrice()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCostPrice.setText(costPrice);
        } else {
            tvCostPrice.setText("暂不支持批量");
        }
        // 选中公司的预计总价按各收件人的运费明细合计
        if (entity.isUseable() && entity.isSelected() && priceDetails != null && !priceDetails.isEmpty()) {
            // This block runs after the one above and replaces its text. For example, details of
            // 12.5 and 8 give a total of 20.5, and the formatted total is enlarged the same way.
            double total = 0;
            for (DispatchFeedBean4Batch detail : priceDetails) {
                total += detail.getCostTotalPrice();
            }
            String totalPrice = MessageFormat.format("预计总价{0}元", StringUtils.formatPrice(total));
            SpannableString costPrice = new SpannableString(totalPrice);
            int startIndex = totalPrice.indexOf(StringUtils.formatPrice(total));
            costPrice.setSpan(new AbsoluteSizeSpan(17, true), startIndex, startIndex + StringUtils.formatPrice(total).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCostPrice.setText(costPrice);
        }
    }
}
