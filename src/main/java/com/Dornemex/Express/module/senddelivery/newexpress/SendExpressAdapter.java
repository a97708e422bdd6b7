/*
 * Binds each MarketIndexInfo into an item_courier_nine cell of a BaseQuickAdapter list. convert
 * hands every row to bindCourierItem, which sets the tips background by position and shows or
 * hides the tips label. It then sets the service name, loads the logo at 20dp square and greys the
 * name when the service is disabled.
 */
package com.Dornemex.Express.module.senddelivery.newexpress;

import android.widget.ImageView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.pojo.resp.order.market.MarketIndexInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;

import java.util.List;

/**
 * 选择快递的适配器(小九宫格)
 */
public class SendExpressAdapter extends BaseQuickAdapter<MarketIndexInfo, BaseViewHolder> {

    public SendExpressAdapter(List<MarketIndexInfo> data) {
        super(R.layout.item_courier_nine, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketIndexInfo item) {
        bindCourierItem(helper, item);
    }

    /**
     * 绑定服务item
     */
    protected void bindCourierItem(BaseViewHolder helper, MarketIndexInfo cor) {

        // Adapter position 0 gets item_service_tag_bg and every other row gets
        // item_service_tag_bg_position0. Both branches set a drawable on every bind, so a recycled
        // holder never keeps the background of its previous row.
        if (helper.getAdapterPosition() == 0) {
            helper.setBackgroundRes(R.id.tv_tips,R.drawable.item_service_tag_bg);
        }else {
            helper.setBackgroundRes(R.id.tv_tips,R.drawable.item_service_tag_bg_position0);
        }

        // The tips label is shown only for non-empty text. In this adapter library setGone with
        // true makes the view visible and false hides it. The else branch keeps a recycled row
        // from showing an earlier row's tips.
        if (StringUtils.isNotEmpty(cor.getTips())){
            helper.setText(R.id.tv_tips,cor.getTips());
            helper.setGone(R.id.tv_tips,true);
        }else{
            helper.setGone(R.id.tv_tips,false);
        }

        helper.setText(R.id.tv_service_name, cor.getName());
        // The logo is requested at 20dp by 20dp, converted to pixels for the current screen
        // density.
        ImageLoader.load(DefaultOptions.newBuilder()
                .width(DensityUtils.dp2px(20.0F))
                .height(DensityUtils.dp2px(20.0F))
                .url(cor.getLogo())
                .context(mContext)
                .imageView((ImageView) helper.getView(R.id.iv_service_icon))
                .build());

        // Only an enable flag of N, in either case, gets grey 888888. Any other value gets dark
        // 333, including null, because equalsIgnoreCase is called on the literal.
        if ("N".equalsIgnoreCase(cor.getEnAble())){
            helper.setTextColor(R.id.tv_service_name, AppContext.getColor(R.color.grey_888888));
        }else {
            helper.setTextColor(R.id.tv_service_name, AppContext.getColor(R.color.black_333));
        }
    }
}
