package com.Dornemex.Express.module.time;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.FailImageLoadingListener;
import com.Dornemex.Express.util.CompanyLogoUtils;
import com.eltara.text.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.kd100app.pojo.time.TimeListBean;

import com.eltara.util.AppContext;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 时效列表的适配器
 */
public class TimeListAdapter extends BaseQuickAdapter<TimeListBean, BaseViewHolder> {

    /**
     * One layout per row showing company, estimated days, total price and the count of places to
     * order.
     */
    public TimeListAdapter(@NonNull List<TimeListBean> data) {
        super(R.layout.layout_time_list, data);

    }

    @Override
    protected void convert(BaseViewHolder viewHolder, TimeListBean item) {
        viewHolder.setText(R.id.tv_company_name, item.companyName);
        viewHolder.setVisible(R.id.iv_least_time, item.leastTime == 1);
        viewHolder.setVisible(R.id.iv_least_price, item.leastPrice == 1);
        // Each half falls back on its own. For example, avgTime "3" and totalPrice "12" give
        // "预计3天可到达 | 12元".
        StringBuilder buffer = new StringBuilder();
        if (StringUtils.isEmpty(item.avgTime)) {
            buffer.append("暂无到达时间");
        } else {
            buffer.append("预计" + item.avgTime + "天可到达");
        }
        if (StringUtils.isEmpty(item.totalPrice)) {
            buffer.append(" | 暂无价格");
        } else {
            buffer.append(" | " + item.totalPrice + "元");
        }
        viewHolder.setText(R.id.tv_time_and_price, buffer.toString());
        int marketCount = item.marketCount;
        // Zero or a negative count uses the separate "none available" string instead of formatting
        // 0.
        if (marketCount <= 0) {
            viewHolder.setText(R.id.tv_available_place_order, AppContext.getString(R.string.non_available_place_order));
        } else {
            viewHolder.setText(R.id.tv_available_place_order, AppContext.getString(R.string.available_place_order, marketCount));
        }
        CompanyLogoUtils.loadImage((CircleImageView) viewHolder.getView(R.id.iv_com_logo)
                , item.logo, new FailImageLoadingListener(R.drawable.kd100_loading_fail));

    }

}
