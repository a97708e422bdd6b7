/*
 * Binds IntegralDataBean items into the cells of the points mall goods grid. A bean titled
 * EMPTY_GOOD_ITEM with credits -300 is drawn as a grey placeholder card with no price label. Any
 * other bean gets its image, its name, a status label and an optional remark tip. Image taps
 * report the item id through onGoodsDetailClick. Taps on the label or the small icon report it
 * through onGoodsExchangeClick, and only when the status is "2". The listener field is read when
 * the tap happens, so setting it after binding still takes effect.
 */
package com.Dornemex.Express.module.mall.entry.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.pojo.resp.mall.IntegralDataBean;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;

import java.util.List;

public class MallGoodsListAdapter extends BaseQuickAdapter {
    private GoodsClickListener listener;

    public MallGoodsListAdapter(List data) {
        super(R.layout.item_integral_mall_goods, data);
    }

    public void setGoodsClickListener(GoodsClickListener listener) {
        this.listener = listener;
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGoods(helper, (IntegralDataBean) item);
    }

    protected void bindGoods(BaseViewHolder helper, IntegralDataBean bean) {
        ImageView imageView = helper.getView(R.id.iv_mall_goods_image);
        TextView textView = helper.getView(R.id.tv_mall_goods_cost_integration);
        ImageView ico_view = helper.getView(R.id.iv_good_ico);
        TextView nameTextView = helper.getView(R.id.tv_mall_goods_name);

        //占位商品，显示成灰色
        if ("EMPTY_GOOD_ITEM".equals(bean.getTitle()) && -300 == (bean.getCredits())) {
            helper.setBackgroundRes(R.id.rl_goods_item_bg, R.drawable.bg_goods_item_grey);
            helper.setVisible(R.id.tv_mall_shop_tip, false);
            helper.setVisible(R.id.tv_mall_goods_cost_integration, false);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageResource(R.drawable.bg_mall_shop_null);
            imageView.setBackgroundColor(AppContext.getColor(R.color.transparent));
            // Cells are recycled, so clearing the image listener keeps a placeholder from carrying
            // a detail listener left by an earlier good.
            imageView.setOnClickListener(null);
            ico_view.setVisibility(View.GONE);
            helper.setText(R.id.tv_mall_goods_name, "敬请期待");
            nameTextView.setPadding(0, 0, 0, DensityUtils.dp2px(9.0F));
            helper.setTextColor(R.id.tv_mall_goods_name, AppContext.getColor(R.color.grey_ff919191));
        } else {
            helper.setText(R.id.tv_mall_goods_name, bean.getTitle());
            // The image is fetched at 165 x 135 dp, with only the top two corners rounded by 7 dp.
            ImageLoader.load(DefaultOptions.emptyOptions()
                    .setWidth(DensityUtils.dp2px(165.0F))
                    .setHeight(DensityUtils.dp2px(135.0F))
                    .setContext(mContext)
                    .setTransformation(new GranularRoundedCorners(DensityUtils.dp2px(7.0F), DensityUtils.dp2px(7.0F), 0.0F, 0.0F))
                    .setImageView(imageView)
                    .setUrl(bean.getExchangeImg())
                    .build()
            );

            // Status values are strings. "0" and "1" give a grey, non-clickable label and hide the
            // icon; "2" gives an orange, clickable label and shows the icon.
            if ("0".equals(bean.getStatus())) {//已抢光
                textView.setText("已抢光");
                textView.setTextColor(AppContext.getColor(R.color.grey_888888));
                textView.setClickable(false);
                ico_view.setVisibility(View.GONE);
            }

            if ("1".equals(bean.getStatus())) {//兑换完
                textView.setText("已兑换");
                // When isFree is "0", the claimed text replaces the exchanged text set just above.
                if ("0".equals(bean.getIsFree())) {//免费领取
                    textView.setText("已领取");
                }
                textView.setTextColor(AppContext.getColor(R.color.grey_888888));
                textView.setClickable(false);
                ico_view.setVisibility(View.GONE);
            }
            if ("2".equals(bean.getStatus())) {//未兑换
                if ("0".equals(bean.getIsFree())) {
                    textView.setText("免费领取");
                } else {
                    // %d formats the credits as an integer, so 500 credits puts 500 in front of
                    // the exchange text.
                    textView.setText(String.format("%d积分兑换", bean.getCredits()));
                }
                textView.setTextColor(AppContext.getColor(R.color.orange_ff7f02));
                textView.setClickable(true);
                ico_view.setVisibility(View.VISIBLE);
            }
            // A null or empty remark hides the tip. Otherwise the remark is shortened with
            // abbreviateTo at a limit of 10.
            if (StringUtils.isNullOrEmpty(bean.getRemark())) {
                helper.setVisible(R.id.tv_mall_shop_tip, false);
            } else {
                helper.setVisible(R.id.tv_mall_shop_tip, true);
                helper.setText(R.id.tv_mall_shop_tip, StringUtils.abbreviateTo(bean.getRemark(), 10));
            }

            helper.getView(R.id.iv_mall_goods_image).setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    if (listener != null) {
                        listener.onGoodsDetailClick(bean.getItemId());
                    }
                }
            });


        }

        // These two listeners are set for every bean, placeholders included. The status check
        // inside them stops taps on anything but status "2" from reaching the listener.
        ico_view.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if (!"2".equals(bean.getStatus())) return;
                if (listener != null) {
                    listener.onGoodsExchangeClick(bean.getItemId());
                }
            }
        });
        helper.getView(R.id.tv_mall_goods_cost_integration).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if (!"2".equals(bean.getStatus())) return;
                if (listener != null) {
                    listener.onGoodsExchangeClick(bean.getItemId());
                }
            }
        });
    }
}
