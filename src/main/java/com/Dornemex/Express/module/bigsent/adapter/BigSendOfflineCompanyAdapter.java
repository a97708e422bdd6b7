/*
 * Binds offline express brands into item_offline_company rows, where the selected brand gets a
 * tinted background and a checked box. Selection lives in each bean's selected flag.
 * update(position) moves it by clearing every flag, setting one, and redrawing all rows.
 */
package com.Dornemex.Express.module.bigsent.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.module.bigsent.model.ExpressBrandBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.widgets.KdCircleImageView;

import com.eltara.util.screen.DensityUtils;

import java.util.List;

public class BigSendOfflineCompanyAdapter extends BaseQuickAdapter<ExpressBrandBean, BaseViewHolder> {

    public BigSendOfflineCompanyAdapter(@Nullable List<ExpressBrandBean> data) {
        super(R.layout.item_offline_company, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressBrandBean item) {
        KdCircleImageView iv_com = helper.getView(R.id.iv_com);
        TextView textView = helper.getView(R.id.tv_time);
        // The time field is hidden on every row of this list.
        textView.setVisibility(View.GONE);
        // Background colour and checkbox image both follow item.isSelected(), so they always
        // change together.
        helper.setBackgroundColor(R.id.cl_root, ContextCompat.getColor(iv_com.getContext(), item.isSelected() ? R.color.offline_bg : R.color.white))
                .setText(R.id.tv_com, item.getBrandName())
                .setText(R.id.tv_money, String.valueOf(item.getPrice()))
                .setImageResource(R.id.iv_select_state, item.isSelected() ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
        // The logo is loaded at 22 dp square into the circular image view.
        ImageLoader2.load(ImageLoadConfig.newBuilder().into(iv_com).url(item.getLogo()).context(mContext).width(DensityUtils.dp2px(22)).height(DensityUtils.dp2px(22)).build());
    }

    /**
     * Leaves exactly one item selected, because all flags are cleared before one is set. position
     * must be a valid index of mData, or get throws IndexOutOfBoundsException. A full redraw is
     * used so the previously selected row loses its highlight too.
     */
    public void update(int position) {
        for (ExpressBrandBean bean : mData) {
            bean.setSelected(false);
        }
        mData.get(position).setSelected(true);
        notifyDataSetChanged();
    }

}
