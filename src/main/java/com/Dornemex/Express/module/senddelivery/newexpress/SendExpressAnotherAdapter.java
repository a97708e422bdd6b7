/*
 * Binds MarketIndexInfo rows into the item_courier_tow_span layout. convert delegates to
 * bindTowSpanItem, which toggles the tips label, sets the name and the marketing message, and
 * loads the logo at 22dp square. Unlike SendExpressAdapter, it sets no per-position background and
 * no disabled colouring.
 */
package com.Dornemex.Express.module.senddelivery.newexpress;

import android.widget.ImageView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.pojo.resp.order.market.MarketIndexInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;

import java.util.List;

public class SendExpressAnotherAdapter extends BaseQuickAdapter<MarketIndexInfo, BaseViewHolder> {

    public SendExpressAnotherAdapter(List<MarketIndexInfo> data) {
        super(R.layout.item_courier_tow_span, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketIndexInfo item) {
        bindTowSpanItem(helper, item);
    }

    /**
     * 绑定两列服务item
     */
    protected void bindTowSpanItem(BaseViewHolder helper, MarketIndexInfo item) {

        // Both branches are needed because holders are recycled: a row without tips must hide a
        // label that an earlier row left visible.
        if (StringUtils.isNotEmpty(item.getTips())){
            helper.setText(R.id.tv_tips,item.getTips());
            helper.setGone(R.id.tv_tips,true);
        }else{
            helper.setGone(R.id.tv_tips,false);
        }

        helper.setText(R.id.tv_service_name, item.getName());
        ImageLoader.load(DefaultOptions.newBuilder()
                .width(DensityUtils.dp2px(22.0F))
                .height(DensityUtils.dp2px(22.0F))
                .url(item.getLogo())
                .context(mContext)
                .imageView((ImageView) helper.getView(R.id.iv_service_icon))
                .build());
        // getMktmsg is set on every bind, so a null message clears the text left by a recycled
        // row.
        helper.setText(R.id.tv_service_tips,item.getMktmsg());

    }
}
