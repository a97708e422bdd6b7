/*
 * Binds a RecyclerView list that mixes points-detail rows and order rows through BRVAH's
 * multi-item adapter. The constructor maps each item type to its layout, and convert hands every
 * row to bindItem, which chooses what to fill by the item's type. Detail rows get a formatted
 * time, a description and a signed, coloured credit amount; order rows get a rounded thumbnail, a
 * title and a credits value.
 */
package com.Dornemex.Express.module.mall.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.ImageLoaderConfig;
import com.Dornemex.Express.module.mall.detail.adapter.IntegralDetailItem;
import com.Dornemex.Express.pojo.resp.mall.IntegralDetailBean;
import com.Dornemex.Express.pojo.resp.mall.IntegralOrder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;
import com.eltara.utils.date.DateUtils;
import com.eltara.util.screen.DensityUtils;

import java.util.List;

public class IntegralDetailMyOrderAdapter extends BaseMultiItemQuickAdapter<IntegralDetailItem,BaseViewHolder> {

    public IntegralDetailMyOrderAdapter(List data) {
        super(data);
        addItemType(IntegralDetailItem.TYPE_ORDER, R.layout.item_integral_my_order);
        addItemType(IntegralDetailItem.TYPE_DETAIL, R.layout.item_integral_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralDetailItem item) {
        // All binding work is in bindItem, so a subclass can override it without touching the base
        // adapter's hook.
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper, IntegralDetailItem item){
        switch (item.getItemType()){
            case IntegralDetailItem.TYPE_DETAIL:
                IntegralDetailBean.DataBean bean = item.getDetailBean();
                helper.setText(R.id.tv_integral_detail_time, DateUtils.formatTime(bean.getCreateTime(),"yyyy/MM/dd HH:mm"));
                helper.setText(R.id.tv_integral_detail_title,bean.getDescription());


                // addorcut picks the sign and colour: 1 adds, so 50 credits show as +50 in the
                // parsed colour, and 2 deducts, showing -50 in red. Any other value sets neither
                // the text nor the colour of the count view.
                if (bean.getAddorcut() == 1){
                    helper.setText(R.id.tv_integral_detail_count,"+"+bean.getCredits());
                    helper.setTextColor(R.id.tv_integral_detail_count,Color.parseColor("#ff09bb07"));
                }else if (bean.getAddorcut() == 2){
                    helper.setText(R.id.tv_integral_detail_count,"-"+bean.getCredits());
                    helper.setTextColor(R.id.tv_integral_detail_count, AppContext.getColor(R.color.red_ff0000));
                }

                break;
            case IntegralDetailItem.TYPE_ORDER:
                IntegralOrder order = item.getOrderBean();

                // The thumbnail is requested at 100 by 60 dp converted to pixels, with corners
                // rounded to a 4 dp radius, and is loaded from the order's small image URL.
                ImageLoader.display(ImageLoaderConfig.newBuilder()
                        .setWidth(DensityUtils.dp2px(100f))
                        .setHeight(DensityUtils.dp2px(60f))
                        .setContext(mContext)
                        .setTransformation(new RoundedCorners(DensityUtils.dp2px(4f)))
                        .setImageView((ImageView) helper.getView(R.id.iv_my_order_pic))
                        .setUrl(order.getSmallimg())
                        .build());

                helper.setText(R.id.tv_my_order_title,order.getTitle());
                helper.setText(R.id.tv_details,order.getCredits());
                break;
        }
    }
}
