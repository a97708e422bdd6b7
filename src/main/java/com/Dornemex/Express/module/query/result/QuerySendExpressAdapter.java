/*
 * Binds QuerySendExpressBean items to item_courier_nine rows, each with a name, a 20 dp logo
 * loaded from the item's URL and an optional tips label whose background depends on the row
 * position.
 */
package com.Dornemex.Express.module.query.result;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.pojo.resp.QuerySendExpressBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.eltara.util.screen.DensityUtils;

import java.util.List;

import com.eltara.text.StringUtils;

public class QuerySendExpressAdapter extends BaseQuickAdapter<QuerySendExpressBean, BaseViewHolder> {
    public QuerySendExpressAdapter(@Nullable List<QuerySendExpressBean> expressBeanList) {
        super(R.layout.item_courier_nine,expressBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuerySendExpressBean item) {
        // The tag background depends only on position: row 0 gets one drawable and every later row
        // gets the other.
        if (helper.getAdapterPosition() == 0) {
            helper.setBackgroundRes(R.id.tv_tips, R.drawable.item_service_tag_bg);
        } else {
            helper.setBackgroundRes(R.id.tv_tips, R.drawable.item_service_tag_bg_position0);
        }
        if (StringUtils.isNotEmpty(item.getTips())) {

            helper.setText(R.id.tv_tips,item.getTips());
            // In this adapter library setGone's flag means visible, so the label shows only when
            // the tips text is non-empty and is hidden otherwise.
            helper.setGone(R.id.tv_tips,true);
        } else {

            helper.setGone(R.id.tv_tips,false);
        }


        helper.setText(R.id.tv_service_name,item.getName());

        // The 20 dp size is converted to pixels so the loader sizes the image for the icon view.
        ImageLoader2.load(ImageLoadConfig.builder()
                .setWidth(DensityUtils.dp2px(20.0F))
                .setHeight(DensityUtils.dp2px(20.0F))
                .setUrl(item.getLogo())
                .setContext(mContext)
                .setImageView((ImageView) helper.getView(R.id.iv_service_icon))
                .build());
    }
}
