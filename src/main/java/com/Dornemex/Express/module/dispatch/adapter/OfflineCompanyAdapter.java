/*
 * Binds offline courier options as single-select rows, each showing a logo, name, estimated
 * arrival days, total price and a checkbox image, with a tinted background on the selected row.
 * update(position) moves the selection by clearing every item's flag, setting the one at position
 * and rebinding all rows, so at most one item is selected after it runs.
 */
package com.Dornemex.Express.module.dispatch.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.widgets.KdCircleImageView;

import com.eltara.util.screen.DensityUtils;

import java.util.List;

import com.eltara.text.StringUtils;

public class OfflineCompanyAdapter extends BaseQuickAdapter<AllCompanyBean, BaseViewHolder> {

    public OfflineCompanyAdapter(@Nullable List<AllCompanyBean> data) {
        super(R.layout.item_offline_company, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AllCompanyBean item) {
        KdCircleImageView ivCom = (KdCircleImageView) holder.getView(R.id.iv_com);
        TextView tvTimes = holder.getView(R.id.tv_time);
        // The arrival text is hidden when totalAvg is empty, although the formatted text is still
        // set on it below.
        tvTimes.setVisibility(StringUtils.isEmpty(item.getTotalAvg()) ? View.GONE : View.VISIBLE);
        holder.setBackgroundColor(R.id.cl_root, ContextCompat.getColor(ivCom.getContext(), item.isSelected() ? R.color.offline_bg : R.color.white))
                .setText(R.id.tv_com, item.getName())
                .setText(R.id.tv_time, String.format("预计%s天到达", item.getTotalAvg()))
                .setText(R.id.tv_money, item.getTotalprice())
                .setImageResource(R.id.iv_select_state, item.isSelected() ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
        ImageLoader2.loadImage(
                ImageLoadConfig
                        .newDefaultBuilder()
                        .setTarget(ivCom)
                        .setUrl(item.getLogo())
                        .setContext(mContext)
                        .setWidth(DensityUtils.dp2px(22))
                        .setHeight(DensityUtils.dp2px(22))
                        .build());
    }

    /**
     * position must be a valid index into the data; an out-of-range value makes get throw after
     * every item has already been cleared.
     */
    public void update(int position){
        for(AllCompanyBean item:mData){
            item.setSelected(false);
        }
        mData.get(position).setSelected(true);
        // A full refresh is used because the previously selected row, wherever it sits, must also
        // be rebound to drop its highlight.
        notifyDataSetChanged();
    }

}
