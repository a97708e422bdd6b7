/*
 * Shows courier companies in a display-only form on the same row layout as the selectable list.
 * Every row gets the compact look used there for unavailable companies, but without the reason
 * text. Logo, name, label and bottom separator vary per company. There is no selection, price,
 * click handling or shared state.
 */
package com.Dornemex.Express.module.dispatch.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;

import java.util.List;

public class AllCompanyAdapterForShow extends BaseQuickAdapter<AllCompanyBean,BaseViewHolder> {



    public AllCompanyAdapterForShow(List<AllCompanyBean> data) {
        super(R.layout.item_all_company, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCompanyBean item) {
        bindCompany(helper, item);
    }


    /**
     * Rows are recycled from a layout that can show prices, so every view this adapter never uses
     * is hidden explicitly on each bind.
     */
    protected void bindCompany(BaseViewHolder holder, AllCompanyBean companyBean) {
        //1、加载图片
        ImageLoader.load(DefaultOptions.failOptions()
                .setImageView(holder.getView(R.id.civ_company_logo))
                .setUrl(companyBean.getLogo())
                .setContext(mContext)
                .setWidth(DensityUtils.dp2px(30))
                .setHeight(DensityUtils.dp2px(30))
                .build());
        //2、设置快递公司名称
        holder.setText(R.id.tv_company_name,companyBean.getName());
        TextView tvPrice = holder.getView(R.id.tv_cost_price);

        TextView tvCompanyName = holder.getView(R.id.tv_company_name);

        ImageView ivSelectState = holder.getView(R.id.iv_select_state);

        // The name is centred vertically, since the estimated-time line below it is hidden.
        holder.setGone(R.id.tv_avg_time, false);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvCompanyName.getLayoutParams();
        layoutParams.topToTop = R.id.cl_company_content;
        layoutParams.bottomToBottom = R.id.cl_company_content;
        layoutParams.topMargin = 0;
        tvCompanyName.setLayoutParams(layoutParams);

        // INVISIBLE keeps the checkbox's space in the layout while hiding it.
        ivSelectState.setVisibility(View.INVISIBLE);
        holder.setGone(R.id.tv_cost_detail, false);
        holder.setGone(R.id.tv_total_price, false);
        holder.setGone(R.id.tv_cost_price, false);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvPrice.getLayoutParams();
        lp.topToTop = R.id.cl_company_content;
        lp.bottomToBottom = R.id.cl_company_content;
        lp.topMargin = 0;
        tvPrice.setLayoutParams(lp);
        // The background is always transparent, since rows here have no selected state.
        holder.itemView.setBackgroundColor(AppContext.getColor(R.color.transparent));

        holder.setGone(R.id.iv_arrow_more, false);

        //判断显示推荐
        if ("Y".equals(companyBean.getKdbest())) {
            holder.setImageResource(R.id.iv_label, R.drawable.label_tuijian);
        } else if (companyBean.getPayway() == 1) {
            holder.setImageResource(R.id.iv_label, R.drawable.icon_label_payoff);
        } else if (companyBean.getPayway() == 3) {
            holder.setImageResource(R.id.iv_label, R.drawable.icon_label_payonline);
        } else {
            holder.setImageDrawable(R.id.iv_label, null);
        }
        View view_bottom_line = holder.getView(R.id.view_bottom_line);

        // The last recommended company gets a 10dp full-width gap. Every other row sets up the
        // hairline but keeps it hidden.
        if (companyBean.isLastKdBeast()) {
            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) view_bottom_line.getLayoutParams();
            layoutParams2.height = DensityUtils.dp2px(10);
            layoutParams2.leftMargin = 0;
            layoutParams2.rightMargin = 0;
            layoutParams2.topMargin = 0;
            view_bottom_line.setLayoutParams(layoutParams2);
            view_bottom_line.setVisibility(View.VISIBLE);
        } else {
            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) view_bottom_line.getLayoutParams();
            layoutParams2.height = DensityUtils.dp2px(0.5f);
            layoutParams2.leftMargin = DensityUtils.dp2px(20);
            layoutParams2.rightMargin = DensityUtils.dp2px(20);
            layoutParams2.topMargin = DensityUtils.dp2px(16);
            view_bottom_line.setLayoutParams(layoutParams2);
            view_bottom_line.setVisibility(View.GONE);
        }

    }


}
