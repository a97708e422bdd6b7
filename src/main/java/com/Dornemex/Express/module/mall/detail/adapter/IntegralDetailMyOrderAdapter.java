/*
 * Binds a mixed list of points-history entries and exchange orders into RecyclerView rows. The
 * constructor maps each IntegralDetailItem type to its own layout. convert fills the row from
 * whichever bean the item carries, formats timestamps as year/month/day hour:minute, and loads
 * order thumbnails through the app's image loader.
 */
package com.Dornemex.Express.module.mall.detail.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.ImageOptions;
import com.Dornemex.Express.pojo.resp.mall.IntegralDetailBean;
import com.Dornemex.Express.pojo.resp.mall.IntegralOrder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.utils.ContextUtils;
import com.eltara.utils.date.DateUtils;
import com.eltara.util.screen.DensityUtils;

import java.util.List;

public class IntegralDetailMyOrderAdapter extends BaseMultiItemQuickAdapter<IntegralDetailItem, BaseViewHolder> {

    public IntegralDetailMyOrderAdapter(@Nullable List<IntegralDetailItem> data) {
        super(data);
        // Each type value maps to one layout, so these values must match the constants that
        // IntegralDetailItem returns from getItemType.
        addItemType(IntegralDetailItem.TYPE_ORDER, R.layout.item_integral_my_order);
        addItemType(IntegralDetailItem.TYPE_DETAIL, R.layout.item_integral_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralDetailItem item) {
        switch (item.getItemType()) {
            case IntegralDetailItem.TYPE_DETAIL:
                // Only the row at adapter position 1 hides its divider. Visibility is set in both
                // branches because view holders are reused and would otherwise keep the previous
                // row's state.
                if (helper.getAdapterPosition() == 1) {
                    helper.setVisible(R.id.view_item_line, false);
                } else {
                    helper.setVisible(R.id.view_item_line, true);
                }
                IntegralDetailBean.DataBean detailBean = item.getDetailBean();
                helper.setText(R.id.tv_integral_detail_time, DateUtils.formatTime(detailBean.getCreateTime(), "yyyy/MM/dd HH:mm"));
                helper.setText(R.id.tv_integral_detail_title, detailBean.getDescription());
                // An addorcut of 1 shows the credits with a plus sign in dark grey, and 2 shows
                // them with a minus sign in red, so 30 credits reads +30 or -30. Any other value
                // sets neither the text nor the colour.
                if (detailBean.getAddorcut() == 1) {
                    helper.setText(R.id.tv_integral_detail_count, "+" + detailBean.getCredits());
                    helper.setTextColor(R.id.tv_integral_detail_count, Color.parseColor("#ff333333"));
                } else if (detailBean.getAddorcut() == 2) {

                    helper.setText(R.id.tv_integral_detail_count, "-" + detailBean.getCredits());
                    helper.setTextColor(R.id.tv_integral_detail_count, ContextUtils.getColor(R.color.red_ff5b5b));

                }
                break;
            case IntegralDetailItem.TYPE_ORDER:
                if (helper.getAdapterPosition() == 1) {
                    helper.setVisible(R.id.view_order_item_line, false);
                } else {
                    helper.setVisible(R.id.view_order_item_line, true);
                }
                IntegralOrder order = item.getOrderBean();
                // The thumbnail is requested at 50dp square with 4dp rounded corners, and the same
                // drawable is shown while loading and on failure.
                ImageLoader.displayWithConfig(
                        ImageOptions.newBuilder()
                                .width(DensityUtils.dp2px(50.0F))
                                .height(DensityUtils.dp2px(50.0F))
                                .context(mContext)
                                .transformation(new RoundedCorners(DensityUtils.dp2px(4.0F)))
                                .placeHolder(R.drawable.kd100_loading_fail)
                                .errorHolder(R.drawable.kd100_loading_fail)
                                .imageView(helper.getView(R.id.iv_my_order_pic))
                                .url(order.getSmallimg())
                                .build()
                );
                helper.setText(R.id.tv_my_order_title, order.getTitle());
                // Order credits are shown without a sign, as the order bean returns them.
                helper.setText(R.id.tv_details, order.getCredits());
                helper.setText(R.id.tv_my_order_time, DateUtils.formatTime(order.getCreateTime(), "yyyy/MM/dd HH:mm"));
                break;
        }
    }
}
