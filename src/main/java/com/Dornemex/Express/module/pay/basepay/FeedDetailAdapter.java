/*
 * Binds fee rows for the pay lists: each row's item type picks one of three layouts, and normal
 * and coupon rows fill the same label, description and sub-description views, then take margins
 * and text sizes from four overridable getters. Subclasses change only those getters or the coupon
 * binding, so every variant shares this one binding path.
 */
package com.Dornemex.Express.module.pay.basepay;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.resp.pay.FeedDetailBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;

import java.util.List;

public class FeedDetailAdapter extends BaseMultiItemQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item is cast to FeedDetailDataBean, so the list may hold only that type; separator
        // rows reach bindItem but match neither branch and keep their layout as inflated.
        bindItem(helper, (FeedDetailBean.FeedDetailDataBean) item);
    }

    public FeedDetailAdapter(List data) {
        super(data);
        // Each item type maps to its own layout, and the type values come from FeedDetailDataBean.
        addItemType(FeedDetailBean.FeedDetailDataBean.ITEM_NORMAL, R.layout.item_feed_detail);
        addItemType(FeedDetailBean.FeedDetailDataBean.ITEM_CHOOSE_COUPON, R.layout.item_feed_detail_coupon);
        addItemType(FeedDetailBean.FeedDetailDataBean.ITEM_SEP_LINE, R.layout.item_feed_detail_sep_line);
    }

    //绑定不同类型的item
    protected void bindItem(BaseViewHolder helper, FeedDetailBean.FeedDetailDataBean item) {
        if (item.getItemType() == FeedDetailBean.FeedDetailDataBean.ITEM_CHOOSE_COUPON) {//优惠券item
            bindCouponItem(helper, item);
        } else if (item.getItemType() == FeedDetailBean.FeedDetailDataBean.ITEM_NORMAL) {//普通item
            bindNormalItem(helper, item);
        }
    }

    //普通item
    private void bindNormalItem(BaseViewHolder helper, FeedDetailBean.FeedDetailDataBean item) {
        helper.setText(R.id.tv_fee_label, item.getLabel());
        helper.setText(R.id.tv_feed_desc, item.getDesc());
        // Descriptions with a positive price are dark; zero or negative prices are shown in
        // orange.
        helper.setTextColor(R.id.tv_feed_desc, AppContext.getColor(item.getPrice() > 0 ? R.color.black_333 : R.color.orange_ff7f02));
        // Rows are recycled, so visibility is set in both branches; otherwise a row without tips
        // could keep another row's sub-text shown.
        if (StringUtils.isNotEmpty(item.getTips())) {
            helper.setGone(R.id.tv_feed_sub_desc, true);
            helper.setText(R.id.tv_feed_sub_desc, item.getTips());
        } else {
            helper.setGone(R.id.tv_feed_sub_desc, false);
        }
        applyMargins(helper);
        applyTextSizes(helper);
    }

    //优惠券item
    protected void bindCouponItem(BaseViewHolder helper, FeedDetailBean.FeedDetailDataBean item) {
        helper.setText(R.id.tv_fee_label, item.getLabel());
        helper.setText(R.id.tv_feed_desc, item.getDesc());
        helper.setTextColor(R.id.tv_feed_desc, AppContext.getColor(item.getPrice() > 0 ? R.color.black_333 : R.color.orange_ff7f02));
        // Unlike the normal row, the sub-text is written before the check, so it is set even when
        // tips is empty and the view is hidden.
        helper.setText(R.id.tv_feed_sub_desc, item.getTips());
        //小字
        if (StringUtils.isNotEmpty(item.getTips())) {
            helper.setGone(R.id.tv_feed_sub_desc, true);
            helper.setText(R.id.tv_feed_sub_desc, item.getTips());
        } else {
            helper.setGone(R.id.tv_feed_sub_desc, false);
        }
        //给外层加的margin
        applyMargins(helper);
        applyTextSizes(helper);
    }

    //给外层加的父属性ConstraintLayout.LayoutParams
    private void applyMargins(BaseViewHolder helper) {
        // The params objects are changed in place; with the default getters both the label and the
        // description sit 30dp in from the edges.
        ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) helper.getView(R.id.tv_fee_label).getLayoutParams();
        params1.leftMargin = getLabelMargin();
        TextView tvDesc = helper.getView(R.id.tv_feed_desc);
        ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) tvDesc.getLayoutParams();
        params2.rightMargin = getDescMargin();
    }

    //给文字textSize
    private void applyTextSizes(BaseViewHolder helper) {
        TextView tvLabel = helper.getView(R.id.tv_fee_label);
        TextView tvDesc = helper.getView(R.id.tv_feed_desc);
        TextView tvSubDesc = helper.getView(R.id.tv_feed_sub_desc);
        tvLabel.setTextSize(getLabelTextSize());
        // The description shares the label's size, so one getter controls both; the
        // sub-description has its own.
        tvDesc.setTextSize(getLabelTextSize());
        tvSubDesc.setTextSize(getSubDescTextSize());
    }

    protected int getLabelMargin() {
        return DensityUtils.dp2px(30);
    }

    protected int getDescMargin() {
        return DensityUtils.dp2px(30);
    }

    /**
     * Returned sizes go to TextView.setTextSize, which reads them as sp.
     */
    protected int getLabelTextSize() {
        return 16;
    }

    protected int getSubDescTextSize() {
        return 13;
    }

}
